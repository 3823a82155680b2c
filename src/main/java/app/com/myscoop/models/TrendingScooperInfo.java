/*
 * Same shape as TrendingScoopInfo, but the list holds User objects. It reads the keys list and
 * hasNew.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingScooperInfo {
    @SerializedName("list")
    private List<User> mUsers;

    /**
     * A primitive, so a missing hasNew key reads as false.
     */
    @SerializedName("hasNew")
    private boolean isHasNew;

    public List<User> getmUsers() {
        return mUsers;
    }

    public TrendingScooperInfo() {
    }

    public boolean isHasNew() {
        return isHasNew;
    }

    public void setHasNew(boolean hasNew) {
        isHasNew = hasNew;
    }

    public void setmUsers(List<User> mUsers) {
        this.mUsers = mUsers;
    }
}
