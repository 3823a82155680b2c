/*
 * Gson-mapped pair of flags from the is_enable and open_maintenance keys. The capitalised field
 * name does not matter to Gson because SerializedName fixes the key, and absent keys read as
 * false.
 */
package app.com.myscoop.models.user;

import com.google.gson.annotations.SerializedName;

public class IapConfig {
  @SerializedName("is_enable") private boolean IsEnable;
  @SerializedName("open_maintenance") private boolean openMaintenance;

  public boolean isEnable() {
    return IsEnable;
  }

  public boolean isOpenMaintenance() {
    return openMaintenance;
  }

  public void setEnable(boolean enable) {
    IsEnable = enable;
  }

  public void setOpenMaintenance(boolean openMaintenance) {
    this.openMaintenance = openMaintenance;
  }
}
