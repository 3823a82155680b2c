/*
 * Holds one rating record as Gson reads it: status, score, comment, the id in user_was_rated, a
 * user object with a separate user_id, and a current_time stamp. There are no setters, so values
 * come only from deserialization.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class RatingInfo extends BaseEntity {

    @SerializedName("status")
    private int status;

    @SerializedName("user_was_rated")
    private long user_was_rated;

    @SerializedName("score")
    private float score;

    @SerializedName("comment")
    private String comment;

    @SerializedName("current_time")
    @Nullable
    private DateTime current_time;

    @SerializedName("user")
    private User user;

    @SerializedName("user_id")
    private long user_id;

    public int getStatus() {
        return status;
    }

    public long getUser_was_rated() {
        return user_was_rated;
    }

    public float getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public DateTime getCurrent_time() {
        return current_time;
    }

    public User getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }
}
