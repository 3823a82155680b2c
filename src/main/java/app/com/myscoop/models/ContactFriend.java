/*
 * Gson response model with a profile total, a list of users and an array of ids, read through
 * getters. mTotal is primitive, so an absent key reads as 0.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class ContactFriend extends BaseEntity {

    @SerializedName("total_profiles")
    @Nullable
    int mTotal;
    @SerializedName("users")
    @Nullable
    List<User> mUsers;
    @SerializedName("list_ids")
    @Nullable
    Integer[] list_ids;

    public Integer[] getList_ids() {
        return list_ids;
    }

    public int getmTotal() {
        return mTotal;
    }

    public List<User> getmUsers() {
        return mUsers;
    }
}
