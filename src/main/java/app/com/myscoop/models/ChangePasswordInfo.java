package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Change-password request body: the current password, the new one and its retyped copy.
 */
public class ChangePasswordInfo {

    @SerializedName("old_password")
    private String oldPassword;

    @SerializedName("new_password")
    private String newPassword;

    @SerializedName("confirm_password")
    private String confirmPassword;

    public ChangePasswordInfo(String oldPassword, String newPassword, String confirmPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.confirmPassword = confirmPassword;
    }
}
