/*
 * A post payload with the same extra fields as PostsGalleryInfo, except that it sends
 * type_of_reply where that class sends scoop_type. The constructor assigns every inherited and
 * local field, forces price to 0 when price_is_off is set, and then stores tookAt and
 * type_of_reply. Afterwards, only category, country code, event and two of the tokens can be read
 * or changed through accessors.
 */
package app.com.myscoop.services.posts;

import com.google.gson.annotations.SerializedName;

public class PostsPublicInfo extends PostsCommonInfo {

    /**
     * Sent as a number under "categories_id", while CloneExclusiveInfo sends that key as a string.
     */
    @SerializedName("categories_id")
    private int categoryId;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("events_id")
    private int eventId;
    /**
     * The tokens are sent in the JSON body. The tumblr pair has no getter or setter here, so it
     * keeps its constructor value.
     */
    @SerializedName("facebook_token")
    private String facebookToken;
    @SerializedName("twitter_access_token")
    private String twitterToken;
    @SerializedName("twitter_access_token_secret")
    private String twitterTokenSecret;
    @SerializedName("tumblr_token")
    private String tumblrToken;
    @SerializedName("tumblr_secret")
    private String tumblrSecret;
    @SerializedName("timeout_delete")
    private int timeout_delete;
    /**
     * parent_id and timeout_delete have no accessors either, so they keep the values given to the
     * constructor.
     */
    @SerializedName("parent_id")
    private long parent_id;

    @SerializedName("song_name")
    private String song_name;

    /**
     * Set only from the constructor's last argument; there is no getter or setter for it.
     */
    @SerializedName("type_of_reply")
    private int type_of_reply;

    /**
     * The argument order differs from PostsGalleryInfo: tookAt comes before type_of_reply and
     * there is no is_shareable. Code that builds both types must order the arguments for each one.
     */
    public PostsPublicInfo(boolean price_is_off, long parent_id, String caption, int categoryId, int eventId, String title, String location, double latitude, double longitude, String city, String country, float eventLatitude, float eventLongitude, String facebookToken, String twitterToken, String twitterTokenSecret, String tumblrToken, String tumblrSecret, int templateId, String countryCode, int timeout_delete, String vedio_length, String link, double mediaSize, String media_resolution, String media_ratio, String mediaFormat, int song_id, String song_name, float price, String device, String tookAt, int type_of_reply) {

        this.price_is_off = price_is_off;
        this.parent_id = parent_id;
        this.caption = caption;
        this.categoryId = categoryId;
        this.eventId = eventId;
        this.location = location;
        this.latitude = latitude;
        // eventLatitude and eventLongitude fill the event coordinate fields, not latitude and
        // longitude.
        this.eventLatitude = eventLatitude;
        this.eventLongitude = eventLongitude;
        this.longitude = longitude;
        this.city = city;
        this.country = country;
        this.facebookToken = facebookToken;
        this.twitterToken = twitterToken;
        this.twitterTokenSecret = twitterTokenSecret;
        this.tumblrToken = tumblrToken;
        this.tumblrSecret = tumblrSecret;
        this.templateId = templateId;
        this.countryCode = countryCode;
        this.timeout_delete = timeout_delete;
        this.videoLength = vedio_length;
        this.link = link;
        // The size becomes text, for example a mediaSize of 1024.0 gives "1024.0 KB", and 0 gives
        // "0.0 KB".
        this.media_size = mediaSize + " KB";
        this.media_resolution = media_resolution;
        this.media_ration = media_ratio;
        this.mediaFormat = mediaFormat;
        this.song_id = song_id;
        this.song_name = song_name;
        this.price = price;
        this.deviceName = device;
        // Runs after price is assigned, so price_is_off overrides any price argument and the value
        // sent is 0.
        if (price_is_off)
            this.price = 0;

        this.tookAt = tookAt;
        // Assigned last, from the final constructor argument, so a swapped argument order would
        // put another int here with no error.
        this.type_of_reply = type_of_reply;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getEventId() {
        return eventId;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public String getTwitterToken() {
        return twitterToken;
    }

    public String getTwitterTokenSecret() {
        return twitterTokenSecret;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public void setTwitterToken(String twitterToken) {
        this.twitterToken = twitterToken;
    }

    public void setTwitterTokenSecret(String twitterTokenSecret) {
        this.twitterTokenSecret = twitterTokenSecret;
    }

}
