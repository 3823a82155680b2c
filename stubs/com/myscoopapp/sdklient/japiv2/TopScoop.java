// Stands in for the MyScoop API client's TopScoop: a top scoop of a hashtag, read by Gson.
package com.myscoopapp.sdklient.japiv2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** JSON names as in the app's models (Profile, Posts, MediaFiles). */
public class TopScoop implements Serializable {
    @SerializedName("user_id")
    private String userId;
    @SerializedName("display_name")
    private String displayName;
    @SerializedName("avatar_url")
    private String avatarUrl;
    @SerializedName("thumb_320")
    private String thumbnailUrl;
    @SerializedName("is_album")
    private boolean isAlbum;

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public boolean isIsAlbum() {
        return isAlbum;
    }
}
