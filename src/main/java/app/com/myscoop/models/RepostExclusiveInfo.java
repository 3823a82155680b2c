/*
 * Request body for reposting an exclusive. The constructor takes every value at once, and Gson
 * writes each field under its snake_case key. There are no getters or setters, so the values are
 * fixed after construction, except that code in this package can reach price_is_off directly.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class RepostExclusiveInfo {
    /**
     * Package-private, unlike the other fields, so classes in this package can read or change it
     * directly.
     */
    @SerializedName("price_is_off")
    boolean price_is_off;

    @SerializedName("exclusive_id")
    private int exclusiveId;

    @SerializedName("caption")
    private String caption;

    @SerializedName("location")
    private String location;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("categories_id")
    private int categoryId;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("events_id")
    private int eventId;

    @SerializedName("price")
    private float price;

    /**
     * The social tokens and secrets travel in the same body. A null argument is left out of the
     * JSON, because Gson skips null fields by default.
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


    /**
     * Argument order matters here. Neighbouring parameters share types: two doubles, several ints
     * and five token Strings in a row. Swapped arguments therefore still compile and are
     * serialized under the wrong keys.
     */
    public RepostExclusiveInfo(boolean price_is_off, int exclusiveId, String caption, String location, double latitude, double longitude, int categoryId, String countryCode, int eventId, float price, String facebookToken, String twitterToken, String twitterTokenSecret,
                               String tumblrToken, String tumblrSecret) {
        this.price_is_off = price_is_off;
        this.exclusiveId = exclusiveId;
        this.caption = caption;
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        this.categoryId = categoryId;
        this.countryCode = countryCode;
        this.eventId = eventId;
        this.price = price;
        this.facebookToken = facebookToken;
        this.twitterToken = twitterToken;
        this.twitterTokenSecret = twitterTokenSecret;
        this.tumblrToken = tumblrToken;
        this.tumblrSecret = tumblrSecret;
    }

}
