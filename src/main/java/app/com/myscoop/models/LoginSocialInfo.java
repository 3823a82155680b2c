/*
 * Request body for a social login, serialized by Gson into snake_case keys such as token,
 * device_token and oauth_access_token. Callers build it through the long constructor, whose
 * argument order differs from the field order, and may adjust single values through setters before
 * sending. The social platform value exists only in memory and never reaches the JSON.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class LoginSocialInfo {

    @SerializedName("token")
    private String accessToken;

    @SerializedName("device_token")
    private String deviceToken;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("email")
    private String email;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("type")
    private String type;

    @SerializedName("oauth_access_token")
    private String outhAccessToken;

    @SerializedName("oauth_access_token_secret")
    private String tokenSecret;

    @SerializedName("device_flatform")
    private String platform;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("latitude")
    private float latitude;

    /**
     * Gson skips transient fields, so this value is absent from the request JSON and comes back
     * null after parsing.
     */
    private transient String socialPlatform;

    /**
     * Arguments are positional and many are adjacent Strings, so a swap still compiles. Note that
     * phone maps to phoneNumber, platform feeds device_flatform while socialPlatform stays local,
     * and latitude comes before longitude even though the fields declare longitude first.
     */
    public LoginSocialInfo(String accessToken, String deviceToken, String email, String phone,String birthday, String outhAccessToken, String tokenSecret, String platform, String socialPlatform, String type, float latitude, float longitude) {
        this.accessToken = accessToken;
        this.deviceToken = deviceToken;
        this.email = email;
        this.phoneNumber = phone;
        this.outhAccessToken = outhAccessToken;
        this.tokenSecret = tokenSecret;
        this.platform = platform;
        this.socialPlatform = socialPlatform;
        this.birthday = birthday;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getDeviceToken() {
        // Null becomes an empty string, so callers never see null here. The field itself stays
        // null, and Gson, which omits null fields by default, then sends no device_token key.
        return deviceToken == null ? "" : deviceToken;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The float field widens to double here, while getLongitude keeps float; for example, 10.5f
     * reads back as 10.5.
     */
    public double getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getOuthAccessToken() {
        return outhAccessToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSocialPlatform() {
        return socialPlatform;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public String getType() {
        return type;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setOuthAccessToken(String outhAccessToken) {
        this.outhAccessToken = outhAccessToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSocialPlatform(String socialPlatform) {
        this.socialPlatform = socialPlatform;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }

    public void setType(String type) {
        this.type = type;
    }
}
