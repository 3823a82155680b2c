/*
 * Gson model of one notification: its title and text, creation and current times, a type code, an
 * unseen count, a linked mission id and post, and either a single user or a list of users.
 * getmUsers merges the two user fields into one list view. Missing string and object keys give
 * null, and missing numeric keys give 0.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Notification implements Serializable {


    @SerializedName("title")
    @Nullable
    private String title;

    @SerializedName("context")
    @Nullable
    private String context;

    @SerializedName("context_without_name")
    @Nullable
    String context_without_name;

    @SerializedName("created_at")
    @Nullable
    String created_at;

    @SerializedName("current_time")
    @Nullable
    String currentTime;

    public long getMission_id() {
        return mission_id;
    }

    /**
     * The field is a primitive, so a missing mission_id leaves 0 and never null, whatever the
     * annotation says.
     */
    @SerializedName("mission_id")
    @Nullable
    private long mission_id;

    public String getContext() {
        return context;
    }

    public String getContext_without_name() {
        return context_without_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCurrentTime() {
        return currentTime;
    }



    public int getOthers_number() {
        return others_number;
    }

    public void setOthers_number(int others_number) {
        this.others_number = others_number;
    }

    @SerializedName("others_number")
    @Nullable
    int others_number;

    /**
     * Setting a user makes getmUsers return only that user and ignore the users list.
     */
    public void setmUser(@Nullable User mUser) {
        this.mUser = mUser;
    }

    @SerializedName("user")
    @Nullable
    private User mUser;

    // a single user takes precedence over the users list
    public List<User> getmUsers() {
        // A new one-element list is made only for the single user. Otherwise the mUsers field
        // itself is returned, which may be null, and changes the caller makes to it change this
        // object.
        ArrayList<User> list = new ArrayList<>();
        if (mUser != null) {
            list.add(mUser);
            return list;
        } else {
            return mUsers;
        }
    }

    @SerializedName("users")
    @Nullable
    private List<User> mUsers;

    /**
     * Primitive: a missing unseen key reads as 0.
     */
    @SerializedName("unseen")
    @Nullable
    private int unseen;

    @SerializedName("type")
    @Nullable
    private int type;


    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public User getmUser() {
        return mUser;
    }

    @Nullable
    public int getUnseen() {
        return unseen;
    }

    public int getType() {
        return type;
    }

    public Posts getPosts() {
        return posts;
    }

    /**
     * The JSON key "scoop" fills posts.
     */
    @SerializedName("scoop")
    private Posts posts;


}
