/*
 * Request body pairing an email with the verification code entered for it; unset fields stay null.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class ConfirmVerifyEmail {
  @SerializedName("email") private String email;
  @SerializedName("code") private String code;

  public void setEmail(String email) {
    this.email = email;
  }

  public void setCode(String code) {
    this.code = code;
  }
}
