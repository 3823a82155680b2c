/*
 * Answer carrying a single count under the key total; 0 if absent.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class TotalFollow {
  @SerializedName("total") private int total;

  public int getTotal() {
    return total;
  }
}
