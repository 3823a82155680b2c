/*
 * Serializable record of an id, a User and a media id, which Gson fills from the keys id, user and
 * media_id.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReplyTimeline implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("user")
    private User user;

    /**
     * Kept as a String rather than a number, so the value passes through exactly as the JSON gives
     * it.
     */
    @SerializedName("media_id")
    private String media_id;

    public ReplyTimeline() {

    }

    public long getId() {
        return id;
    }

    public String getMedia_id() {
        return media_id;
    }

    /**
     * user is set only by deserialization, because the class has no setter for it.
     */
    public User getUser() {
        return user;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }


}
