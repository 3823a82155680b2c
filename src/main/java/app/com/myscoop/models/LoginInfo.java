package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Sign-in request body; username holds either the username or the email.
 */
public class LoginInfo {

    @SerializedName("username")
    private String username;

    @SerializedName("password")
    private String password;

    public LoginInfo(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
