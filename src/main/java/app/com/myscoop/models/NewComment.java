/*
 * Gson model of a comment, or a reply to one, on a post. Each @SerializedName maps a JSON key to a
 * field, and several keys differ from the field names. Counters such as likes, dislike, comment
 * and reply are kept apart from the boolean flags isLike, isDislike and isComment, and the two are
 * never kept in step. Getters return stored values as they are, except caption and content, which
 * turn null into an empty string. Fields missing from the JSON keep Java defaults: null, 0 or
 * false.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.joda.time.DateTime;

public class NewComment extends BaseEntity {

    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("media_id")
    private String media_id;
    /**
     * The JSON key "length" fills lengthVideo, and it stays a string.
     */
    @SerializedName("length")
    private String lengthVideo;
    @SerializedName("current_time")
    private DateTime current_time;
    @SerializedName("view")
    private int views;
    /**
     * Null when the JSON has no replies array; the reply count is a separate field.
     */
    @SerializedName("replies")
    @Nullable
    private List<ReplyTimeline> replyTimelines;
    /**
     * The numeric category id and the nested Category object are set separately, and nothing keeps
     * them consistent.
     */
    @SerializedName("categories_id")
    private int categories_id;
    @SerializedName("categories")
    private Category category;
    @SerializedName("caption")
    private String caption;
    @SerializedName("content")
    private String content;
    @SerializedName("post_id")
    private long post_id;
    /**
     * events_id and the nested event object are independent; either one can be set without the
     * other.
     */
    @SerializedName("events_id")
    private long eventsId;
    @SerializedName("parent_id")
    private long parent_id;
    @SerializedName("location")
    private String location;
    /**
     * A missing coordinate reads as 0, the same as a real 0 value.
     */
    @SerializedName("latitude")
    private float latitude;
    @SerializedName("longitude")
    private float longitude;
    @SerializedName("user")
    private User user;
    @SerializedName("event")
    private Event event;
    /**
     * The JSON key "template_id" fills scoopType.
     */
    @SerializedName("template_id")
    private int scoopType;
    @SerializedName("title")
    private String title;
    @SerializedName("isLike")
    private boolean isLike;
    @SerializedName("isDislike")
    private boolean isDislike;
    @SerializedName("isComment")
    private boolean isComment;
    @SerializedName("isPin")
    private boolean isPin;
    @SerializedName("isRescoop")
    private boolean isRescoop;
    /**
     * Count of replies from the server; it is not derived from replyTimelines.
     */
    @SerializedName("reply")
    private int reply;
    @SerializedName("likes")
    private int likes;
    /**
     * Count of dislikes under the key "dislike", separate from the isDislike flag for the current
     * viewer.
     */
    @SerializedName("dislike")
    private int dislikes;
    @SerializedName("thumb")
    private boolean thumb;
    /**
     * Count of comments; the boolean isComment is a different field.
     */
    @SerializedName("comment")
    private int comment;
    @SerializedName("repost")
    private int repost;
    @SerializedName("comment_localtime")
    private String comment_localtime;
    @SerializedName("comment_mention_username")
    private String comment_mention_username;
    @SerializedName("country_code")
    private String country_code;
    private boolean isReplyComment;

    /**
     * Never returns null; a missing caption gives "".
     */
    public String getCaption() {
        return caption == null ? "" : caption;
    }

    public int getCategories_id() {
        return categories_id;
    }

    public Category getCategory() {
        return category;
    }

    public int getComment() {
        return comment;
    }

    public String getComment_localtime() {
        return comment_localtime;
    }

    public String getComment_mention_username() {
        return comment_mention_username;
    }

    /**
     * Never returns null; missing content gives "".
     */
    public String getContent() {
        return content == null ? "" : content;
    }

    public String getCountry_code() {
        return country_code;
    }

    public DateTime getCurrent_time() {
        return current_time;
    }

    public int getDislikes() {
        return dislikes;
    }

    public Event getEvent() {
        return event;
    }

    public long getEventsId() {
        return eventsId;
    }

    public float getLatitude() {
        return latitude;
    }

    public String getLengthVideo() {
        return lengthVideo;
    }

    public int getLikes() {
        return likes;
    }

    public String getLocation() {
        return location;
    }

    public float getLongitude() {
        return longitude;
    }

    public String getMedia_id() {
        return media_id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public long getPost_id() {
        return post_id;
    }

    public int getReply() {
        return reply;
    }

    @Nullable
    public List<ReplyTimeline> getReplyTimelines() {
        return replyTimelines;
    }

    public int getRepost() {
        return repost;
    }

    public int getScoopType() {
        return scoopType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public User getUser() {
        return user;
    }

    public int getViews() {
        return views;
    }

    public boolean isComment() {
        return isComment;
    }

    public boolean isDislike() {
        return isDislike;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isPin() {
        return isPin;
    }

    public boolean isReplyComment() {
        return isReplyComment;
    }

    public boolean isRescoop() {
        return isRescoop;
    }

    public boolean isThumb() {
        return thumb;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setCategories_id(int categories_id) {
        this.categories_id = categories_id;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    /**
     * Overloaded with setComment(boolean): an int argument sets the comment count, and a boolean
     * sets the isComment flag.
     */
    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public void setComment_localtime(String comment_localtime) {
        this.comment_localtime = comment_localtime;
    }

    public void setComment_mention_username(String comment_mention_username) {
        this.comment_mention_username = comment_mention_username;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setDislike(boolean dislike) {
        isDislike = dislike;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    public void setPost_id(long post_id) {
        this.post_id = post_id;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public void setReplyComment(boolean replyComment) {
        isReplyComment = replyComment;
    }

    public void setRepost(int repost) {
        this.repost = repost;
    }

    public void setRescoop(boolean rescoop) {
        isRescoop = rescoop;
    }

    public void setScoopType(int scoopType) {
        this.scoopType = scoopType;
    }

    public void setThumb(boolean thumb) {
        this.thumb = thumb;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setViews(int views) {
        this.views = views;
    }
}
