package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a verification email request; time picks the wait before the code can be resent.
 */
public class SendVerifyEmail {
  @SerializedName("time") private String time;

  public String getTime() {
    return time;
  }
}
