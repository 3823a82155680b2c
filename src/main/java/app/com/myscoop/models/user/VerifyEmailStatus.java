/*
 * Answer carrying one boolean status; false when the key is absent.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class VerifyEmailStatus {
  @SerializedName("status") private boolean status;

  public boolean getStatus() {
    return status;
  }
}
