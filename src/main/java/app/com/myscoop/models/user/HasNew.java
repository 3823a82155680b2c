/*
 * Gson-mapped set of three flags read from has_exclusive, has_message and has_notification. The
 * fields are primitive booleans, so any key absent from the JSON reads back as false through its
 * isHas getter.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class HasNew {
  @SerializedName("has_exclusive") private boolean hasExclusive;
  @SerializedName("has_message") private boolean hasMessage;
  @SerializedName("has_notification") private boolean hasNotification;

  public boolean isHasExclusive() {
    return hasExclusive;
  }

  public boolean isHasMessage() {
    return hasMessage;
  }

  public boolean isHasNotification() {
    return hasNotification;
  }

  public void setHasExclusive(boolean hasExclusive) {
    this.hasExclusive = hasExclusive;
  }

  public void setHasMessage(boolean hasMessage) {
    this.hasMessage = hasMessage;
  }

  public void setHasNotification(boolean hasNotification) {
    this.hasNotification = hasNotification;
  }
}
