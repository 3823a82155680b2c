/*
 * Gson model of one activity entry on a post: the acting user's id, username and profile, a
 * message_action string, and the comment involved, if any. The comment is parsed into a full
 * NewComment under the key "comment". Keys missing from the JSON leave null, or 0 for the id.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class PostActivityInfo {

    @SerializedName("id")
    private long id;

    @SerializedName("username")
    private String username;

    @SerializedName("profile")
    private Profile profile;

    @SerializedName("message_action")
    private String message_action;

    /**
     * The nested comment object is parsed with NewComment's own mappings; it is null when the key
     * is absent.
     */
    @SerializedName("comment")
    private NewComment newComment;

    public long getId() {
        return id;
    }

    public String getMessage_action() {
        return message_action;
    }

    public NewComment getNewComment() {
        return newComment;
    }

    public Profile getProfile() {
        return profile;
    }

    public String getUsername() {
        return username;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMessage_action(String message_action) {
        this.message_action = message_action;
    }

    public void setNewComment(NewComment newComment) {
        this.newComment = newComment;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
