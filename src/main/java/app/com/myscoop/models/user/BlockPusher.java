/*
 * Gson-mapped pair of ids read from the user_id and user_was_blocked keys; both are long, so an
 * absent key leaves 0 rather than null.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class BlockPusher {
  @SerializedName("user_id") private long userId;
  @SerializedName("user_was_blocked") private long userWasBlocked;

  public long getUserId() {
    return userId;
  }

  public long getUserWasBlocked() {
    return userWasBlocked;
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setUserWasBlocked(long userWasBlocked) {
    this.userWasBlocked = userWasBlocked;
  }
}
