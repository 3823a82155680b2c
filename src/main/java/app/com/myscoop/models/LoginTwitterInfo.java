/*
 * Request body for a Twitter login, mapped by Gson to email, phone_number, the OAuth token and
 * secret, and the device token and platform. It is filled through the constructor, whose argument
 * order matches the field order, with setters for later changes. Unlike LoginSocialInfo, it sends
 * no token, birthday, type or coordinates.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class LoginTwitterInfo {
    @SerializedName("email")
    private String email;
    @SerializedName("phone_number")
    private String phoneNumber;
    @SerializedName("oauth_access_token")
    private String accessToken;
    @SerializedName("oauth_access_token_secret")
    private String tokenSecret;
    @SerializedName("device_token")
    private String deviceToken;
    /**
     * The JSON key is spelled device_flatform, the same key LoginSocialInfo uses; renaming it here
     * would change the request body.
     */
    @SerializedName("device_flatform")
    private String devicePlatform;

    /**
     * Every argument is a String, so the compiler cannot catch swapped positions such as
     * accessToken and tokenSecret.
     */
    public LoginTwitterInfo(String email, String phoneNumber, String accessToken, String tokenSecret, String deviceToken, String devicePlatform) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
        this.deviceToken = deviceToken;
        this.devicePlatform = devicePlatform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDevicePlatform() {
        return devicePlatform;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDevicePlatform(String devicePlatform) {
        this.devicePlatform = devicePlatform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = tokenSecret;
    }
}
