/*
 * Response for a topic's posts: totals for views, posts and replies, a favourite flag and the post
 * list. All of them are read-only once Gson fills them.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicsScoopsInfo {
    /**
     * These keys are PascalCase, such as TotalViews, unlike the snake_case keys in other models.
     */
    @SerializedName("TotalViews")
    private int mTotalViews;

    @SerializedName("TotalPosts")
    private int mTotalPosts;

    @SerializedName("TotalReplies")
    private int mTotalReplies;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Declared after isFavorite(), but Gson maps it like any other field.
     */
    @SerializedName("list")
    private List<Posts> mPostsList;

    public List<Posts> getmPostsList() {
        return mPostsList;
    }

    public TopicsScoopsInfo() {
    }

    public int getmTotalPosts() {
        return mTotalPosts;
    }

    public int getmTotalReplies() {
        return mTotalReplies;
    }

    public int getmTotalViews() {
        return mTotalViews;
    }
}
