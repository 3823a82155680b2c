/*
 * Request body for a password reset by phone number that carries the new password twice, as
 * new_password and retype_new_password. The constructor stores both as given.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class ConfirmResetPassword {
    public ConfirmResetPassword(String phone_number,String new_password,String retype_new_password){
        this.phone_number = phone_number;
        this.new_password = new_password;
        this.retype_new_password = retype_new_password;
    }
    @SerializedName("phone_number")
    private String phone_number;
    @SerializedName("new_password")
    private String new_password;
    @SerializedName("retype_new_password")
    private String retype_new_password;
}
