/*
 * Extends Posts with the NewComment objects that Gson fills from the JSON "comments" array. The
 * list stays null when that key is absent.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Reply extends Posts {
    @SerializedName("comments")
    List<NewComment> newCommentList;


    public List<NewComment> getNewCommentList() {
        return newCommentList;
    }

    public void setNewCommentList(List<NewComment> newCommentList) {
        this.newCommentList = newCommentList;
    }
}
