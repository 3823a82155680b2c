/*
 * Fixed once built: all nine values go in through the constructor, and there are no setters or
 * getters.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-up request body. Only the email or the phone pair is set, the other is null.
 */
public class RegisterInfo {

    @SerializedName("email")
    private String email;

    @SerializedName("phone_number")
    private String phoneNumber;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("birthday")
    private String birthday;

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    /**
     * The coordinates are primitive floats, so they always appear in the JSON, unlike null
     * strings, which Gson leaves out by default; an unknown location is sent as whatever the
     * caller passed, such as 0.0.
     */
    @SerializedName("latitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("device_token")
    private String deviceToken;

    public RegisterInfo(String email, String phoneNumber, String countryCode, String birthday, String username, String password, float latitude, float longitude, String deviceToken) {
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
        this.birthday = birthday;
        this.username = username;
        this.password = password;
        this.latitude = latitude;
        this.longitude = longitude;
        this.deviceToken = deviceToken;
    }
}
