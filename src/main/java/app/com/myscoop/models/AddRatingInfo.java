/*
 * Request body carrying a user id, a rating score and a comment under Gson's snake_case keys; only
 * the constructor sets them.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class AddRatingInfo {
    public AddRatingInfo(long user_id,int score, String comment){
        this.user_id = user_id;
        this.score = score;
        this.comment = comment;
    }
    @SerializedName("user_id")
    long user_id;
    @SerializedName("score")
    int score;
    @SerializedName("comment")
    String comment;
}
