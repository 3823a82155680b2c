/*
 * Holds a flat set of post fields for Gson to write as JSON, each under the key in its
 * @SerializedName; the constructor fills every field and the class declares no setters.
 */
package app.com.myscoop.services.posts;

import com.google.gson.annotations.SerializedName;

public class CloneExclusiveInfo {
    @SerializedName("id")
    String id;

    @SerializedName("type")
    String type;

    @SerializedName("caption")
    String caption;

    /**
     * Sent under the key "ids". The constructor keeps the caller's array reference rather than a
     * copy, so later changes to that array show up in the JSON.
     */
    @SerializedName("ids")
    long[] receiverIds;

    @SerializedName("latitude")
    double latitude;

    @SerializedName("longitude")
    double longitude;

    @SerializedName("location_article")
    String location_article;

    @SerializedName("categories_id")
    String categories_id;

    public CloneExclusiveInfo
            (
                    String id, String type, String caption, long[] receiverIds,
                    double latitude, double longitude, String location_article, String categories_id
            ) {
        this.id = id;
        this.type = type;
        this.caption = caption;
        this.receiverIds = receiverIds;
        this.latitude = latitude;
        this.longitude = longitude;
        this.location_article = location_article;
        this.categories_id = categories_id;
    }
}
