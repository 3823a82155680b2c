/*
 * Holds one mission as read from JSON, each field bound to its key by @SerializedName, and
 * Serializable lets a whole instance be written out by Java serialization along with its nested
 * MissionUser and User. Most String getters turn null into an empty string so callers can use the
 * result without a null check. getLanguage and the object getters return the stored value, null
 * included. isSelected is the one field with no @SerializedName and is changed here only through
 * setSelected.
 */
package app.com.myscoop.models.mission;

import app.com.myscoop.models.User;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class MissionResponse implements Serializable {

    /**
     * id and parentId are longs while the other numeric keys are ints. A key absent from the JSON
     * leaves a primitive at 0, 0f or false, so a 0 here cannot be told apart from a missing value.
     */
    @SerializedName("id")
    @Nullable
    private long id;
    @SerializedName("accepted")
    @Nullable
    private int accepted;
    @SerializedName("bg_url")
    @Nullable
    private String bgUrl;
    @SerializedName("city")
    @Nullable
    private String city;
    @SerializedName("country_code")
    @Nullable
    private String countryCode;
    @SerializedName("created_at")
    @Nullable
    private String createdAt;
    @SerializedName("description")
    @Nullable
    private String description;
    /**
     * expireTime and expireTimeString are two separate strings from the JSON, and neither is
     * derived from the other in this class.
     */
    @SerializedName("expire_time")
    @Nullable
    private String expireTime;
    @SerializedName("expire_time_string")
    @Nullable
    private String expireTimeString;
    @SerializedName("hashtag")
    @Nullable
    private String hashtag;
    @SerializedName("language")
    @Nullable
    private String language;
    /**
     * latitude and longitude are floats, which hold about seven significant digits, so a
     * coordinate sent with more digits loses the extra ones on reading.
     */
    @SerializedName("latitude")
    @Nullable
    private float latitude;
    @SerializedName("longitude")
    @Nullable
    private float longitude;
    @SerializedName("max_price")
    @Nullable
    private int maxPrice;
    @SerializedName("mission_type")
    @Nullable
    private int missionType;
    @SerializedName("parent_id")
    @Nullable
    private long parentId;
    @SerializedName("publisher")
    @Nullable
    private int publisher;
    @SerializedName("rejected")
    @Nullable
    private int rejected;
    /**
     * scoopers and templates are kept as raw strings, and nothing in this class parses them.
     */
    @SerializedName("scoopers")
    @Nullable
    private String scoopers;
    @SerializedName("templates")
    @Nullable
    private String templates;
    @SerializedName("updated_at")
    @Nullable
    private String updatedAt;
    /**
     * user is a MissionUser while userReceive is a full User; MissionUser.toUser can build a User
     * from the former.
     */
    @SerializedName("user")
    @Nullable
    private MissionUser user;
    @SerializedName("count_scoopers")
    @Nullable
    private int countScoopers;
    /**
     * isExpired is taken as sent and is not recomputed from expireTime here.
     */
    @SerializedName("is_expired")
    @Nullable
    private boolean isExpired;
    @SerializedName("user_receive")
    @Nullable
    private User userReceive;
    @SerializedName("scooper_username")
    @Nullable
    private String scooperUsername;
    @SerializedName("youAreAccepted")
    @Nullable
    private boolean youAreAccepted;
    @SerializedName("location_name")
    @Nullable
    private String locationName;
    @SerializedName("sharelink")
    @Nullable
    private String sharelink;
    @SerializedName("status")
    @Nullable
    private int status;
    private boolean isSelected;

    public int getAccepted() {
        return accepted;
    }

    /**
     * Null maps to "" here and in most String getters: after setBgUrl(null), getBgUrl() returns
     * "", so isEmpty() can be called directly.
     */
    public String getBgUrl() {
        return bgUrl == null ? "" : bgUrl;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public String getCreatedAt() {
        return createdAt == null ? "" : createdAt;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public String getExpireTimeString() {
        return expireTimeString == null ? "" : expireTimeString;
    }

    public String getHashtag() {
        return hashtag == null ? "" : hashtag;
    }

    public long getId() {
        return id;
    }

    /**
     * Unlike most String getters here, this returns the stored value as is, so it is null when the
     * key was absent or setLanguage(null) was called.
     */
    public String getLanguage() {
        return language;
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getMissionType() {
        return missionType;
    }

    public long getParentId() {
        return parentId;
    }

    public int getPublisher() {
        return publisher;
    }

    public int getRejected() {
        return rejected;
    }

    public String getScoopers() {
        return scoopers == null ? "" : scoopers;
    }

    public String getTemplates() {
        return templates == null ? "" : templates;
    }

    public String getUpdatedAt() {
        return updatedAt == null ? "" : updatedAt;
    }

    /**
     * getUser and getUserReceive return null when their keys were absent, so check before
     * dereferencing.
     */
    public MissionUser getUser() {
        return user;
    }

    public int getCountScoopers() {
        return countScoopers;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public User getUserReceive() {
        return userReceive;
    }

    public String getScooperUsername() {
        return scooperUsername == null ? "" : scooperUsername;
    }

    public boolean isYouAreAccepted() {
        return youAreAccepted;
    }

    public String getLocationName() {
        return locationName == null ? "" : locationName;
    }

    public String getSharelink() {
        return sharelink == null ? "" : sharelink;
    }

    /**
     * status is returned as the raw int from the JSON, and this class attaches no meaning to its
     * values.
     */
    public int getStatus() {
        return status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }

    /**
     * Setters store the argument as given, null included; the null-to-empty mapping happens only
     * on read, so the field itself can still hold null.
     */
    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setExpireTimeString(String expireTimeString) {
        this.expireTimeString = expireTimeString;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public void setRejected(int rejected) {
        this.rejected = rejected;
    }

    public void setScoopers(String scoopers) {
        this.scoopers = scoopers;
    }

    public void setTemplates(String templates) {
        this.templates = templates;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUser(MissionUser user) {
        this.user = user;
    }

    public void setCountScoopers(int countScoopers) {
        this.countScoopers = countScoopers;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    /**
     * For Java serialization of a MissionResponse to succeed, the User stored here must itself be
     * Serializable.
     */
    public void setUserReceive(User userReceive) {
        this.userReceive = userReceive;
    }

    public void setScooperUsername(String scooperUsername) {
        this.scooperUsername = scooperUsername;
    }

    public void setYouAreAccepted(boolean youAreAccepted) {
        this.youAreAccepted = youAreAccepted;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setSharelink(String sharelink) {
        this.sharelink = sharelink;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Changing the selection flag touches no other field.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
