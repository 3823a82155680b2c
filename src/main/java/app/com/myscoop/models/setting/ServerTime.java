/*
 * Gson-mapped holder for the server clock reply. The current_gmt_time, future_minutes and
 * pass_minutes JSON keys bind to the three fields through SerializedName, and Serializable lets
 * the object pass through Java serialization. A key missing from the JSON leaves its field at the
 * default: null for the time string and 0 for both minute counts.
 */
package app.com.myscoop.models.setting;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class ServerTime implements Serializable {
  @Nullable @SerializedName("current_gmt_time") private String currentGmtTime;

  @Nullable @SerializedName("future_minutes") private int futureMinutes;

  @Nullable @SerializedName("pass_minutes") private int passMinutes;

  public String getCurrentGmtTime() {
    return currentGmtTime;
  }

  public int getFutureMinutes() {
    return futureMinutes;
  }

  public int getPassMinutes() {
    return passMinutes;
  }

  public void setCurrentGmtTime(String currentGmtTime) {
    this.currentGmtTime = currentGmtTime;
  }

  public void setFutureMinutes(int futureMinutes) {
    this.futureMinutes = futureMinutes;
  }

  public void setPassMinutes(int passMinutes) {
    this.passMinutes = passMinutes;
  }
}
