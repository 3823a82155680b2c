/*
 * Gson response model pairing a total profile count with a list of users; the list stays null when
 * its key is absent.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BlockedUser extends BaseEntity {
    @SerializedName("total_profiles")
    private int mTotal;
    @SerializedName("users")
    private List<User> mUsers;

    public int getmTotal() {
        return mTotal;
    }

    public List<User> getmUsers() {
        return mUsers;
    }
}
