package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * A report category the user can pick when reporting a scoop.
 */
public class Report extends BaseEntity {

    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
