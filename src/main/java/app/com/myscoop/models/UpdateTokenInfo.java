/*
 * Request body that ties a user id and user token to a device token and a device_flatform value.
 * All four are Strings, set together in the constructor or one at a time through setters, and Gson
 * writes them under snake_case keys.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class UpdateTokenInfo {
    /**
     * The fields are package-private, so code in this package can bypass the setters.
     */
    @SerializedName("user_id")
    String userId;

    @SerializedName("user_token")
    String userToken;

    @SerializedName("device_token")
    String deviceToken;

    @SerializedName("device_flatform")
    String deviceFlatform;

    public String getDeviceFlatform() {
        return deviceFlatform;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setDeviceFlatform(String deviceFlatform) {
        this.deviceFlatform = deviceFlatform;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    /**
     * Parameters run userId, userToken, deviceToken, deviceFlatform. All are Strings, so swapped
     * arguments still compile.
     */
    public UpdateTokenInfo(String userId, String userToken, String deviceToken, String deviceFlatform) {
        this.userId = userId;
        this.userToken = userToken;
        this.deviceToken = deviceToken;
        this.deviceFlatform = deviceFlatform;
    }


}
