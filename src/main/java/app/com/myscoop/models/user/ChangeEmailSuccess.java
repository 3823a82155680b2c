/*
 * Carries the address Gson reads from the email_change_to key.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class ChangeEmailSuccess {
  @SerializedName("email_change_to") private String email;

  /**
   * Gives an empty string, not null, when the key was absent or null.
   */
  public String getEmail() {
    if (email == null) return "";
    else return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
