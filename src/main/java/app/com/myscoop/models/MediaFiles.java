/*
 * Gson-mapped set of URLs or ids for one uploaded media item, with getters that smooth over
 * missing values. Both quality getters return the media id, and the 320 thumbnail falls back to
 * the plain thumbnail. A missing watermark reads as an empty string, and the type string decides
 * whether the item is a video.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MediaFiles implements Serializable {
    @SerializedName("q2000k")
    @Nullable
    private String q2000k;
    @SerializedName("q400k")
    @Nullable
    private String q400k;
    @SerializedName("watermark")
    @Nullable
    private String watermark;
    @SerializedName("thumb")
    @Nullable
    private String thumb;
    @SerializedName("media_id")
    @Nullable
    private String media_id;
    @SerializedName("thumb_320")
    @Nullable
    private String thumb_320;

    @SerializedName("thumb_webp")
    @Nullable
    private String thumbWebp;

    @SerializedName("type")
    @Nullable
    private String type;
    public static final String VIDEO_TYPE="video";
    public static final String IMAGE_TYPE="image";
    @Nullable
    public String getMedia_id() {
        return media_id;
    }
    /**
     * Returns media_id rather than the q2000k field; getQ400k does the same, so both give equal
     * results.
     */
    @Nullable
    public String getQ2000k() {
        return getMedia_id();
    }
    @Nullable

    public String getQ400k() {
        return getMedia_id();
    }
    @Nullable

    public String getThumb() {
        return thumb;
    }

    @Nullable
    public String getThumbWebp() {
        return thumbWebp;
    }

    @Nullable
    public String getThumb_320() {
        // When no thumb_320 arrived, the plain thumb is used, which may itself be null.
        return thumb_320==null?thumb:thumb_320;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public String getWatermark() {
        return watermark==null?"":watermark;
    }

    public boolean isVideo(){
        // The comparison is case-insensitive, so "Video" counts; a null type is treated as not a
        // video.
        return type==null?false:type.equalsIgnoreCase(VIDEO_TYPE);
    }

    public void setMedia_id(@Nullable String media_id) {
        this.media_id = media_id;
    }

    public void setThumb_320(@Nullable String thumb_320) {
        this.thumb_320 = thumb_320;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}
