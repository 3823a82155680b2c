/*
 * Pairs a scoop id with comment text, set only by the constructor; with no getters, the fields are
 * read only by Gson-style reflection.
 */
package app.com.myscoop.models.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentItem implements Serializable {
    @SerializedName("scoop_id")
    private long scoopId;

    @SerializedName("body")
    private String body;

    public CommentItem(long scoopId, String body) {
        this.body = body;
        this.scoopId = scoopId;
    }
}
