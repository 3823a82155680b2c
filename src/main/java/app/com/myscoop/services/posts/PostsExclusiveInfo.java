/*
 * A post payload that adds receiver ids and a response type to the shared PostsCommonInfo fields,
 * all filled by one constructor and serialized together by Gson. A receiver username is kept
 * beside them with its own getter and setter.
 */
package app.com.myscoop.services.posts;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class PostsExclusiveInfo extends PostsCommonInfo {
    /**
     * The annotation marks this array as allowed to be null. It shares the "ids" key with
     * CloneExclusiveInfo.
     */
    @SerializedName("ids")
    @Nullable
    private long[] receiverIds;
    @SerializedName("response_type")
    protected int responseType;

    String receiverUsername;

    public PostsExclusiveInfo(boolean price_is_off, String caption, String title, String location, long[] receiverIds, int templateId, double latitude, double longitude, String city, String country, float eventLatitude, float eventLongitude, String vedio_length, String link, double mediaSize, String deviceName, String media_resolution, String media_ratio, String mediaFormat, float price, long missionId, int responseType, String tookAt) {
        this.price_is_off = price_is_off;
        this.caption = caption;
        this.location = location;
        this.receiverIds = receiverIds;
        this.templateId = templateId;
        this.latitude = latitude;
        this.longitude = longitude;

        this.city = city;
        this.country = country;
        this.eventLatitude = eventLatitude;
        this.eventLongitude = eventLongitude;

        this.videoLength = vedio_length;
        this.link = link;
        // Turns the size into a labelled string with no unit conversion, for example 2048.5 gives
        // "2048.5 KB".
        this.media_size = mediaSize + " KB";
        this.media_resolution = media_resolution;
        this.media_ration = media_ratio;
        this.mediaFormat = mediaFormat;
        this.price = price;
        this.missionId = missionId;
        this.deviceName = deviceName;

        // Runs after price was assigned, so a post with price_is_off set always ends with price 0
        // no matter what price was passed.
        if (price_is_off)
            this.price = 0;
        this.responseType = responseType;
        this.tookAt = tookAt;
    }

    public void setReceiverIds(long[] receiverIds) {
        this.receiverIds = receiverIds;
    }

    public long[] getReceiverIds() {
        return receiverIds;
    }

    public String getReceiverUsername() {
        return receiverUsername;
    }

    public void setReceiverUsername(String receiverUsername) {
        this.receiverUsername = receiverUsername;
    }
}
