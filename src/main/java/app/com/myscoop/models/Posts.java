/*
 * Represents one timeline post as Gson fills it from JSON, each @SerializedName naming the key it
 * comes from, alongside client-side state such as layout type, acceptance, the last favorite
 * update time and a just-viewed flag. Getters smooth the raw payload: several turn absent text
 * into an empty string, the sold-out and repost-disabled flags are each read from two key
 * spellings and set together, and getMediaFiles takes the first media_resources entry before the
 * single media_files object. Replies nest as further Posts in replyTimelines, and clone gives a
 * separate Posts object for callers that edit a copy.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.models.mission.MissionResponse;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import org.joda.time.DateTime;

public class Posts extends BaseEntity implements Cloneable{
    private TIMELINE_ITEM_TYPE timeline_item_type = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT; //Used for differentiating each timeline item type
    /**
     * Counters from the payload; Gson leaves each at 0 when its key is absent.
     */
    @SerializedName("view")
    private int views;
    @SerializedName("download")
    private int download;
    @SerializedName("comment")
    private int comment;
    @SerializedName("favorite")
    private int favorite;
    @SerializedName("action")
    private int action;

    @SerializedName("category")
    @Nullable
    private Category category;

    @SerializedName("current_time")
    @Nullable
    private DateTime current_time;

    @SerializedName("media_resources")
    @Nullable
    private List<MediaFiles> mediaResources;

    private BigDecimal offerPrice;

    @SerializedName("price")
    private float price;

    @SerializedName("device")
    @Nullable
    private String device;

    @SerializedName("is_reposted")
    private boolean isReposted;

    /**
     * Same flag under two key spellings, isSoldout here and is_soldout below; isSoldout() is true
     * if either is, and setSoldout writes both so they stay equal.
     */
    @SerializedName("isSoldout")
    private boolean isSoldout;

    @SerializedName("is_soldout")
    private boolean is_soldout;

    @SerializedName("is_album")
    private boolean isAlbum;

    @SerializedName("isFavorite")
    private boolean isFavorite;

    @SerializedName("isPin")
    private boolean isPin;

    /**
     * Package-private with no setter, so apart from deserialization only same-package code can
     * change it.
     */
    @SerializedName("price_is_off")
    boolean price_is_off;

    private boolean isAccepted;

    @SerializedName("reply")
    private int reply;

    @SerializedName("mission_id")
    private int missionId;

    /**
     * Filled by setMissionResponse or by Gson under the key missionResponse, kept apart from the
     * int missionId.
     */
    private MissionResponse missionResponse;

    @SerializedName("parent_id")
    private long parentId;

    @SerializedName("user")
    @Nullable
    protected User user;

    @SerializedName("media_files")
    @Nullable
    private MediaFiles mediaFiles;

    /**
     * Stored apart from the category object; setting one leaves the other unchanged.
     */
    @SerializedName("categories_id")
    private long categoryId;

    /**
     * Repost flag under two key spellings; isDisableRepost() ORs them and setDisableRepost writes
     * both.
     */
    @SerializedName("disableRepost")
    private boolean disableRepost;

    @SerializedName("disable_repost")
    private boolean disable_repost;

    private boolean is_changed;

    @SerializedName("caption")
    @Nullable
    private String caption;

    @SerializedName("link")
    @Nullable
    private String link;

    @SerializedName("location")
    @Nullable
    private String location;

    @SerializedName("longitude")
    private float longitude;

    @SerializedName("event_longitude")
    private float eventLongitude;

    @SerializedName("event_latitude")
    private float eventLatitude;

    @SerializedName("latitude")
    private float latitude;

    @SerializedName("user_active")
    private int user_active;

    @SerializedName("user_active_display_name")
    @Nullable
    private String user_active_display_name;

    @SerializedName("length")
    @Nullable
    private String lengthVideo;

    @SerializedName("template_id")
    private int templateId;

    @SerializedName("song_name")
    @Nullable
    private String song_name;

    @SerializedName("media_id")
    @Nullable
    private String mediaId;

    @SerializedName("media_size")
    private int mediaSize;

    @SerializedName("media_resolution")
    @Nullable
    private String mediaResolution;

    @SerializedName("media_ratio")
    @Nullable
    private String mediaRatio;

    @SerializedName("media_format")
    @Nullable
    private String mediaFormat;

    /**
     * Each reply is itself a Posts, so replies can hold replies; null when the key is missing.
     */
    @SerializedName("replies")
    @Nullable
    private List<Posts> replyTimelines;

    @SerializedName("share_link")
    @Nullable
    private String shareLink;

    @SerializedName("isView")
    private boolean isView = false;

    /**
     * Client-side long with no explicit key; this class only stores and returns it.
     */
    private long theLastTimeUpdatedFavorite;

    private boolean isJustView;

    @SerializedName("watermark_step")
    private int watermarkStep;

    @SerializedName("is_purchased")
    private boolean isPurchased;

    /**
     * Starts at 0 until the type_of_reply key or setTypeOfReply changes it.
     */
    @SerializedName("type_of_reply")
    private int typeOfReply = 0;

    @SerializedName("message_action")
    @Nullable
    private String message_action;

    @SerializedName("scoop_mention_username")
    @Nullable
    private String scoop_mention_username;

    @SerializedName("isReportScoop")
    private boolean isReportScoop;

    @SerializedName("scoop_hashtags")
    @Nullable
    private String scoop_hashtags;

    @SerializedName("took_at")
    private String tookAt;

    @SerializedName("country_name")
    private String country;

    @SerializedName("city")
    private String city;

    private int scoop_type;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * Never null: a missing caption comes back as an empty string, while setCaption still stores
     * null as given.
     */
    public String getCaption() {return caption == null ? "" : caption;}
    public void setCaption(@Nullable String caption) {this.caption = caption;}

    @Nullable
    public Category getCategory() {
        return category;
    }
    public void setCategory(@Nullable Category category) {this.category = category;}

    public long getCategoryId() {return categoryId;}
    public void setCategoryId(long categoryId) {this.categoryId = categoryId;}

    @Nullable
    public DateTime getCurrent_time(){
        return current_time;
    }

    public String getDevice() {
        // Null becomes an empty string; otherwise every occurrence of the text null is removed and
        // the ends trimmed, so "Pixel null" gives "Pixel" and "null" alone gives an empty string.
        return device == null ? "" : device.replace("null", "").trim();
    }
    public void setDevice(@Nullable String device) {this.device = device;}

    public MissionResponse getMissionResponse() {
        return missionResponse;
    }

    public void setMissionResponse(MissionResponse missionResponse) {
        this.missionResponse = missionResponse;
    }

    public boolean isAccepted() {
        return isAccepted;
    }

    public void setAccepted(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    @Nullable
    public User getUser() {
        return user;
    }
    public void setUser(@Nullable User user) {this.user = user;}

    @Nullable
    public MediaFiles getMediaFiles() {
        // Picks the first media_resources entry if the list has one, else media_files, else a new
        // empty MediaFiles, so every branch returns an object; while the list is non-empty,
        // setMediaFiles does not change what this returns.
        if (mediaResources != null && mediaResources.size() > 0) {
            return mediaResources.get(0);
        } else if (mediaFiles != null) {
            return mediaFiles;
        } else {
            return new MediaFiles();
        }
    }

    @Nullable
    public List<MediaFiles> getMediaResources() {
        return mediaResources;
    }

    public void setMediaFiles(@Nullable MediaFiles mediaFiles) {this.mediaFiles = mediaFiles;}

    public boolean isDisableRepost() {return disableRepost || disable_repost;}
    public void setDisableRepost(boolean disableRepost) {
        // Writing both fields keeps a false value from being outweighed by a leftover true in the
        // other, since the getter ORs them.
        this.disableRepost = disableRepost;
        this.disable_repost = disableRepost;
    }

    public boolean isIs_changed() {return is_changed;}
    public void setIs_changed(boolean is_changed) {this.is_changed = is_changed;}

    @Nullable
    public String getLink() {return link;}
    public void setLink(@Nullable String link) {this.link = link;}

    @Nullable
    public String getLocation() {return location;}
    public void setLocation(@Nullable String location) {this.location = location;}

    public float getLongitude() {return longitude;}
    public void setLongitude(float longitude) {this.longitude = longitude;}

    public float getEventLongitude() {return eventLongitude;}

    public float getEventLatitude() {return eventLatitude;}

    public float getLatitude() {return latitude;}
    public void setLatitude(float latitude) {this.latitude = latitude;}

    @Nullable
    public String getLengthVideo() {return lengthVideo;}
    public void setLengthVideo(@Nullable String lengthVideo) {this.lengthVideo = lengthVideo;}

    public int getTemplateId() {return templateId;}
    public void setTemplateId(int templateId) {this.templateId = templateId;}

    @Nullable
    public String getSong_name() {return song_name;}
    public void setSong_name(@Nullable String song_name) {this.song_name = song_name;}

    public int getDownload() {return download;}
    public void setDownload(int download) {this.download = download;}

    public int getFavorite() {
        return favorite;
    }
    /**
     * setFavorite(int) sets the favorite count while setFavorite(boolean) sets the isFavorite
     * flag, so passing true and passing 1 change different fields.
     */
    public void setFavorite(int favorite) {this.favorite = favorite;}
    public void setFavorite(boolean favorite) {isFavorite = favorite;}

    public int getComment() {
        return comment;
    }
    public void setComment(int comment) {this.comment = comment;}

    public boolean isFavorite() {return isFavorite;}

    /**
     * Returns the stored value as is, null when unset; getMediaResolution, getMediaRatio and
     * getMediaFormat behave the same.
     */
    public String getMediaId() {return mediaId == null ? null : mediaId;}
    public void setMediaId(@Nullable String mediaId) {this.mediaId = mediaId;}

    public int getMediaSize() {return mediaSize;}

    public String getMediaSizeInMB() {
        // Divides mediaSize by 1000 and formats one decimal in the default locale: 12345 gives
        // 12.345, shown as "12.3 MB" where the separator is a point; the float cast keeps the
        // fraction, so 999 gives "1.0 MB" rather than 0.
        return String.format("%.1f", (float) mediaSize / 1000) + " MB";
    }

    public String getMediaResolution() {return mediaResolution == null ? null : mediaResolution;}

    public String getMediaRatio() {return mediaRatio == null ? null : mediaRatio;}
    public void setMediaRatio(@Nullable String mediaRatio) {this.mediaRatio = mediaRatio;}

    public String getMediaFormat() {return mediaFormat == null ? null : mediaFormat;}

    public String getShareLink() {return shareLink;}

    public long getParentId() {return parentId;}
    public void setParentId(long parentId) {this.parentId = parentId;}

    public List<Posts> getReplyTimelines() {return replyTimelines;}
    public void setReplyTimelines(@Nullable List<Posts> replyTimelines) {this.replyTimelines = replyTimelines;}

    @Override
    public Posts clone() {
        Posts copy;
        try {
            copy = (Posts) super.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning is refused the trace is printed and null returned, so callers must handle
            // a null copy.
            e.printStackTrace();
            return null;
        }
        return copy;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isSoldout() {
        return isSoldout || is_soldout;
    }

    public void setSoldout(boolean soldout) {
        // Both spellings get the same value, so isSoldout() afterwards reports exactly what was
        // passed.
        isSoldout = soldout;
        is_soldout = soldout;
    }

    public boolean isView() {
        return isView;
    }

    public void setView(boolean view) {
        isView = view;
    }

    public BigDecimal getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(BigDecimal offerPrice) {
        this.offerPrice = offerPrice;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public TIMELINE_ITEM_TYPE getTimeline_item_type() {
        return timeline_item_type;
    }

    public void setTimeline_item_type(TIMELINE_ITEM_TYPE timeline_item_type) {
        this.timeline_item_type = timeline_item_type;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public long getTheLastTimeUpdatedFavorite() {
        return theLastTimeUpdatedFavorite;
    }

    public void setTheLastTimeUpdatedFavorite(long theLastTimeUpdatedFavorite) {
        this.theLastTimeUpdatedFavorite = theLastTimeUpdatedFavorite;
    }

    public boolean isJustView() {
        return isJustView;
    }

    public void setJustView(boolean justView) {
        isJustView = justView;
    }

    public boolean isReposted() {
        return isReposted;
    }

    public void setReposted(boolean reposted) {
        isReposted = reposted;
    }

    public int getWatermarkStep() {
        return watermarkStep;
    }

    public void setWatermarkStep(int watermarkStep) {
        this.watermarkStep = watermarkStep;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public boolean isPurchased() {
        return isPurchased;
    }

    public void setPurchased(boolean purchased) {
        isPurchased = purchased;
    }

    public boolean isPin() {
        return isPin;
    }

    public void setPin(boolean pin) {
        isPin = pin;
    }

    public int getMissionId() {
        return missionId;
    }

    public void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public int getTypeOfReply() {
        return typeOfReply;
    }

    public void setTypeOfReply(int typeOfReply) {
        this.typeOfReply = typeOfReply;
    }

    public String getUser_active_display_name() {
        // Prefixes U+200E, the Unicode left-to-right mark, so the result is never null or empty: a
        // null name yields just that mark.
        return "\u200E" + (user_active_display_name == null ? "" : user_active_display_name);
    }

    public void setUser_active_display_name(@Nullable String user_active) {
        this.user_active_display_name = user_active;
    }

    public int getUser_active() {
        return user_active;
    }

    public void setUser_active(int user_active) {
        this.user_active = user_active;
    }

    public String getMessage_action() {
        return message_action;
    }

    public void setMessage_action(@Nullable String message_action) {
        this.message_action = message_action;
    }

    public boolean isReportScoop() {
        return isReportScoop;
    }

    public void setReportScoop(boolean reportScoop) {
        isReportScoop = reportScoop;
    }

    public boolean isPrice_is_off() {
        return price_is_off;
    }

    @Nullable
    public String getScoop_hashtags() {
        return scoop_hashtags;
    }

    public void setScoop_hashtags(@Nullable String scoop_hashtags) {
        this.scoop_hashtags = scoop_hashtags;
    }

    public String getTookAt() {
        return tookAt == null ? "" : tookAt;
    }

    public void setTookAt(String tookAt) {
        this.tookAt = tookAt;
    }

    public int getScoop_type() {
        return scoop_type;
    }

    public void setScoop_type(int scoop_type) {
        this.scoop_type = scoop_type;
    }

    public String getScoop_mention_username() {
        // Null becomes an empty string, matching getCaption.
        return scoop_mention_username == null ? "" : scoop_mention_username;
    }

    public void setScoop_mention_username(@Nullable String scoop_mention_username) {
        this.scoop_mention_username = scoop_mention_username;
    }
}
