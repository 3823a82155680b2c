/*
 * Request body for checking whether an email, a phone number with country code, or a username
 * already exists. Any argument may be null, and Gson leaves null fields out of the JSON by
 * default.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class CheckExistInfo {
    public CheckExistInfo(@Nullable String email,@Nullable String phone_number, @Nullable String country_code, @Nullable String username){
        this.email = email;
        this.phone_number = phone_number;
        this.country_code = country_code;
        this.username = username;
    }
    @SerializedName("email")
    @Nullable
    String email;
    @SerializedName("phone_number")
    @Nullable
    String phone_number;
    @SerializedName("country_code")
    @Nullable
    String country_code;
    @SerializedName("username")
    @Nullable
    String username;
}
