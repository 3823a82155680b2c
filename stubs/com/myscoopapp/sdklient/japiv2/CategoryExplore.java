// Stands in for the MyScoop API client's CategoryExplore: a category of the explore list, read by Gson.
package com.myscoopapp.sdklient.japiv2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** JSON names as in the app's models/Category. */
public class CategoryExplore implements Serializable {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("icon_url")
    private String iconUrl;
    @SerializedName("isFavorite")
    private boolean favorite;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isFavorite() {
        return favorite;
    }
}
