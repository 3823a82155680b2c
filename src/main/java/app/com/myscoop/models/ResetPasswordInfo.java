/*
 * Wraps the single value sent for a password reset, written under the JSON key email_username.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordInfo {

    @SerializedName("email_username")
    public String email_username;

    /**
     * The argument fills email_username, so a username can be passed here as well as an email.
     */
    public ResetPasswordInfo(String email) {
        this.email_username = email;
    }


    public String getEmail_username() {
        return email_username;
    }

    public void setEmail_username(String email_username) {
        this.email_username = email_username;
    }
}
