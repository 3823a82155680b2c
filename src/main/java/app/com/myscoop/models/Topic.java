/*
 * Topic with a title, colour, hashtag, description, favourite flag, counters and a list of posts,
 * which Gson maps from JSON keys that mostly differ from the field names. Getters and setters read
 * and write the fields unchanged.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.List;

public class Topic extends BaseEntity {
    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * Read from the JSON key color and kept as a string, with no parsing here.
     */
    @SerializedName("color")
    @Nullable
    private String colorCode;

    @SerializedName("hashtag")
    @Nullable
    private String hashTag;

    @SerializedName("description")
    @Nullable
    private String description;

    /**
     * The JSON key is the camel-case isFavorite, unlike the snake_case keys around it.
     */
    @SerializedName("isFavorite")
    @Nullable
    private boolean isFavorite;

    /**
     * The counters are primitives, so missing keys read as 0. number_scoop, total_views and
     * total_comments feed the posts, views and comments counts.
     */
    @SerializedName("number_scoop")
    @Nullable
    private int numberOfPosts;

    @SerializedName("total_views")
    @Nullable
    private int numberOfViews;

    @SerializedName("total_comments")
    @Nullable
    private int numberOfComment;

    /**
     * Null when the response has no scoops array, and getListPosts returns it as is.
     */
    @SerializedName("scoops")
    @Nullable
    private List<Posts> listPosts;

    public String getColorCode() {
        return colorCode;
    }

    public String getDescription() {
        return description;
    }

    public String getHashTag() {
        return hashTag;
    }

    public List<Posts> getListPosts() {
        return listPosts;
    }

    public int getNumberOfComment() {
        return numberOfComment;
    }

    public int getNumberOfPosts() {
        return numberOfPosts;
    }

    public int getNumberOfViews() {
        return numberOfViews;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setListPosts(List<Posts> listPosts) {
        this.listPosts = listPosts;
    }

    public void setNumberOfComment(int numberOfComment) {
        this.numberOfComment = numberOfComment;
    }

    public void setNumberOfPosts(int numberOfPosts) {
        this.numberOfPosts = numberOfPosts;
    }

    public void setNumberOfViews(int numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
