/*
 * Gson model for a password-change response carrying a message and a user token, read only through
 * getters.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordResult implements Serializable {
    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    @SerializedName("message")
    private String message;
    @SerializedName("user_token")
    private String userToken;
}
