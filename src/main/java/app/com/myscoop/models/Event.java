/*
 * Gson model for an event, extending GroupSocial, with a title, hashtag, file id, background image
 * URL, end time and its posts. getTitle and getHashTag return an empty string instead of null, so
 * their results can go straight into text. The other getters may return null.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class Event extends GroupSocial {

    @SerializedName("title")
    private String title;
    @SerializedName("hashtag")
    private String hashTag;
    @SerializedName("file_id")
    private String fileId;
    @SerializedName("imageBackground")
    private String imageBackgroundUrl;
    @SerializedName("time_end")
    private DateTime timeEnd;
    /**
     * Only the isFavorite key is read here, unlike Category, which also accepts favorite.
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("scoops")
    List<Posts> listPosts;

    public String getFileId() {
        return fileId;
    }

    public String getHashTag() {
        // A payload without a hashtag key yields "" rather than null.
        return hashTag == null ? "" : hashTag;
    }

    public String getImageBackgroundUrl() {
        return imageBackgroundUrl;
    }

    public List<Posts> getListPosts() {
        return listPosts;
    }

    public DateTime getTimeEnd() {
        return timeEnd;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isFavorite(){
        return isFavorite;
    }

    public void setFavorite(boolean favorite){
        isFavorite = favorite;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setImageBackgroundUrl(String imageBackgroundUrl) {
        this.imageBackgroundUrl = imageBackgroundUrl;
    }

    public void setListPosts(List<Posts> listPosts) {
        this.listPosts = listPosts;
    }

    public void setTimeEnd(DateTime timeEnd) {
        this.timeEnd = timeEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
