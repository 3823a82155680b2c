/*
 * One timeline entry: an optional TimelinePosts, an action message, and the acting user's id and
 * display name, all filled by Gson. getScoop hands the post out as its Posts supertype, while
 * setScoop requires the TimelinePosts subtype.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Timelines extends BaseEntity {

    @SerializedName("scoop")
    @Nullable
    private TimelinePosts scoop;

    @SerializedName("message_action")
    @Nullable
    private String message_action;

    /**
     * A primitive, so a missing user_active key leaves 0 rather than null.
     */
    @SerializedName("user_active")
    @Nullable
    private int user_active;

    @SerializedName("user_active_display_name")
    @Nullable
    private String user_active_display_name;


    public Timelines() {
    }

    @Nullable
    public String getMessage_action() {
        return message_action;
    }

    /**
     * Returns null when the JSON has no scoop object.
     */
    @Nullable
    public Posts getScoop() {
        return scoop;
    }

    @Nullable
    public int getUser_active() {
        return user_active;
    }

    @Nullable
    public String getUser_active_display_name() {
        return user_active_display_name;
    }

    public void setMessage_action(@Nullable String message_action) {
        this.message_action = message_action;
    }

    public void setScoop(@Nullable TimelinePosts scoop) {
        this.scoop = scoop;
    }

    public void setUser_active(@Nullable int user_active) {
        this.user_active = user_active;
    }

    public void setUser_active_display_name(@Nullable String user_active_display_name) {
        this.user_active_display_name = user_active_display_name;
    }
}
