/*
 * Base of the post payloads in this package: Gson writes each field under its @SerializedName key,
 * and PostsExclusiveInfo, PostsGalleryInfo and PostsPublicInfo extend it. Those subclasses fill
 * these fields directly in their constructors, which package access allows. Getters and setters
 * cover only some fields, while others such as link, price and price_is_off have neither and are
 * set through that package access. Coordinates come in two pairs: latitude and longitude as
 * doubles, and eventLatitude and eventLongitude as floats.
 */
package app.com.myscoop.services.posts;

import app.com.myscoop.enums.MISSION_TYPE;

import com.google.gson.annotations.SerializedName;

public class PostsCommonInfo {
    @SerializedName("caption")
    protected String caption;

    @SerializedName("city")
    protected String city;
    @SerializedName("country_name")
    protected String country;
    @SerializedName("template_id")
    protected int templateId;

    public String getCaption() {
        return caption;
    }

    /**
     * Event coordinates are floats, unlike the double latitude and longitude, so they keep roughly
     * seven significant digits instead of about fifteen.
     */
    public float getEventLatitude() {
        return eventLatitude;
    }

    public float getEventLongitude() {
        return eventLongitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation() {
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getMissionId() {
        return missionId;
    }

    public int getMissionType() {
        return missionType;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTookAt() {
        return tookAt;
    }

    @SerializedName("event_latitude")
    protected float eventLatitude;
    @SerializedName("event_longitude")
    protected float eventLongitude;

    @SerializedName("latitude")
    protected double latitude;

    @SerializedName("location")
    protected String location;

    @SerializedName("longitude")
    protected double longitude;

    @SerializedName("link")
    String link;

    /**
     * Holds a display string rather than a number. The subclass constructors append " KB" to a
     * double, so 512.0 becomes "512.0 KB", while setMedia_size stores whatever string it is given
     * with no suffix added.
     */
    @SerializedName("media_size")
    String media_size;

    @SerializedName("media_format")
    String mediaFormat;

    @SerializedName("device")
    String deviceName;

    @SerializedName("took_at")
    String tookAt;

    @SerializedName("length")
    String videoLength;

    @SerializedName("media_resolution")
    String media_resolution;

    @SerializedName("media_ratio")
    String media_ration;

    @SerializedName("song_id")
    int song_id;

    @SerializedName("price")
    float price;

    /**
     * When true, each subclass constructor overwrites price with 0 after assigning it, so the
     * price sent is 0 whatever price argument was passed.
     */
    @SerializedName("price_is_off")
    boolean price_is_off;

    @SerializedName("mission_id")
    long missionId;

    int missionType = MISSION_TYPE.PRIVATE.ordinal();

    /**
     * Serialized as "media_resources"; setAlbum_name stores the given array reference, so later
     * edits to that array reach the JSON.
     */
    @SerializedName("media_resources")
    String[] album_name;

    public void setAlbum_name(String[] album_name) {
        this.album_name = album_name;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setEventLatitude(float eventLatitude) {
        this.eventLatitude = eventLatitude;
    }

    public void setEventLongitude(float eventLongitude) {
        this.eventLongitude = eventLongitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMedia_size(String media_size) {
        this.media_size = media_size;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTookAt(String tookAt) {
        this.tookAt = tookAt;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }
}
