/*
 * Represents a comment on a scoop, mapped from JSON, with its author user and its timestamps kept
 * as unparsed strings.
 */
package app.com.myscoop.models.comment;

import app.com.myscoop.models.User;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {


    @SerializedName("id")
    private long id;

    @SerializedName("body")
    private String body;

    @SerializedName("scoop_id")
    private long scoopId;

    /**
     * createdAt and currentTime are package-visible and have no setters, so only deserialisation
     * or same-package code fills them.
     */
    @SerializedName("created_at")
    String createdAt;

    @SerializedName("current_time")
    String currentTime;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("user")
    private User user;

    /**
     * Unlike the other fields it has no SerializedName, so Gson uses the key localId; setLocalId
     * sets it directly.
     */
    long localId;


    public String getBody() {
        return body;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public long getId() {
        return id;
    }

    public long getLocalId() {
        return localId;
    }

    public long getScoopId() {
        return scoopId;
    }

    public User getUser() {
        return user;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
