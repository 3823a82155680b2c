/*
 * Holds one discussion entry as Gson reads it from JSON, with each field filled from the key named
 * in its @SerializedName. The user, scoop and mission keys bring nested objects of their own
 * types. Numeric ids start at 0 and stay 0 when their key is absent, while strings and nested
 * objects stay null. It implements Serializable, so Java serialization writes the nested objects
 * along with it and needs them to be serializable too.
 */
package app.com.myscoop.models.discussion;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Discussion implements Serializable {
    /**
     * Zero is the value for an absent id, because Gson builds the object through its implicit
     * no-arg constructor and leaves the initializer in place when the key is missing.
     */
    @SerializedName("id")
    private long id = 0;

    @SerializedName("banner_type")
    private int bannerType = 0;

    @SerializedName("title")
    private String title;

    @SerializedName("image_url")
    private String imageUrl;

    @SerializedName("link")
    private String link;

    @SerializedName("user_id")
    private long userId = 0;

    @SerializedName("mission_id")
    private long missionId = 0;

    /**
     * Unlike the other ids this one is kept as text, so compare it with equals.
     */
    @SerializedName("scoop_id")
    private String scoopId;

    @SerializedName("hashtag")
    private String hashtag;


    @SerializedName("user")
    private User user;

    /**
     * The JSON key is scoop, but the field and its accessors are named posts, and renaming the
     * field leaves the key unchanged.
     */
    @SerializedName("scoop")
    private Posts posts;

    @SerializedName("mission")
    private MissionResponse missionResponse;

    public int getBannerType() {
        return bannerType;
    }

    public String getHashtag() {
        return hashtag;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Gives an empty string instead of null when no link was sent, so callers can test isEmpty()
     * directly; the other String getters may return null.
     */
    public String getLink() {
        return link == null ? "" : link;
    }

    public long getMissionId() {
        return missionId;
    }

    public MissionResponse getMissionResponse() {
        return missionResponse;
    }

    public Posts getPosts() {
        return posts;
    }

    public String getScoopId() {
        return scoopId;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public long getUserId() {
        return userId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setHashtag(String hashtag) {
        this.hashtag = hashtag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public void setMissionResponse(MissionResponse missionResponse) {
        this.missionResponse = missionResponse;
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }

    public void setScoopId(String scoopId) {
        this.scoopId = scoopId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
