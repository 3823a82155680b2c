/*
 * Maps one saved draft to a row of the ORMLite table EARLYDRAFT, with one column per field. The
 * music item, the list of VideoRecordInfo and the photo path list are not stored as objects: the
 * full constructor turns each into a JSON string with Gson. The getters parse those strings back
 * on every call. The second music item, musicItem2, is not a constructor parameter and has to be
 * assigned directly.
 */
package app.com.myscoop.models;

import app.com.myscoop.enums.TemplateMode;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

/**
 * Table holding a saved draft; list and music values are stored as JSON
 */

@DatabaseTable(tableName = "EARLYDRAFT")
public class MyDraftItem implements Serializable {

    public MyDraftItem() {
    }

    /**
     * Pass every field in one call; use the empty constructor for ORMLite. Gson writes a null
     * musicItem, listPaths or photos argument as the JSON text null, which the getters read back
     * as null.
     */
    public MyDraftItem(long id, boolean isVideoMode, TemplateMode templateMode,
                       String mGroupSocial,
                       Orientation scoopOrientation, String strVerityLocationTime,
                       boolean isHeadphonePlugged,
                       String overlayPath, boolean isAnonyMouse,
                       MusicItem musicItem,
                       List<VideoRecordInfo> listPaths,
                       String photoPath,
                       List<String> photos,
                       long userId, String selectedCompareVideo,
                       boolean fromDefaultCam,
                       int mediaRatio) {
        this.id = id;
        this.isVideoMode = isVideoMode;
        this.templateMode = templateMode;
        this.mGroupSocial = mGroupSocial;
        this.scoopOrientation = scoopOrientation;
        this.strVerityLocationTime = strVerityLocationTime;
        this.isHeadphonePlugged = isHeadphonePlugged;
        this.overlayPath = overlayPath;
        this.isAnonyMouse = isAnonyMouse;
        this.musicItem = new Gson().toJson(musicItem);
        this.listPaths = new Gson().toJson(listPaths);
        this.photoPath = photoPath;
        this.photos = new Gson().toJson(photos);
        this.userId = userId;
        this.selectedCompareVideo=selectedCompareVideo;
        this.fromDefaultCam=fromDefaultCam;
        this.mediaRatio=mediaRatio;
    }

    /**
     * The primary key is not generated. The caller picks the id, so two drafts built with the same
     * id refer to the same row.
     */
    @DatabaseField(canBeNull = false, columnName = "id", id = true)
    public long id;

    @DatabaseField(columnName = "isVideoMode")
    public boolean isVideoMode;

    @DatabaseField(columnName = "templateMode")
    public TemplateMode templateMode;

    @DatabaseField(columnName = "mediaRatio")
    public int mediaRatio;

    @DatabaseField(columnName = "mGroupSocial")
    public String mGroupSocial;

    @DatabaseField(columnName = "scoopOrientation")
    public Orientation scoopOrientation;

    @DatabaseField(columnName = "strVerityLocationTime")
    public String strVerityLocationTime;

    @DatabaseField(columnName = "isHeadphonePlugged")
    public boolean isHeadphonePlugged;

    @DatabaseField(columnName = "overlayPath")
    public String overlayPath;

    @DatabaseField(columnName = "isAnonyMouse")
    public boolean isAnonyMouse;

    @DatabaseField(columnName = "musicItem")
    public String musicItem; // gson MusicItem

    @DatabaseField(columnName = "listPaths")
    public String listPaths; // gson list of VideoRecordInfo

    @DatabaseField(columnName = "photoPath")
    public String photoPath;

    @DatabaseField(columnName = "photos")
    public String photos; // gson list of photo paths


    @DatabaseField(columnName = "userId")
    public long userId;


    @DatabaseField(columnName = "selectedCompareVideo")
    public String selectedCompareVideo;

    /**
     * Holds the JSON of a MusicItem, or null or empty when there is none; getMusicItem2 treats
     * both cases as absent.
     */
    @DatabaseField(columnName = "musicItem2")
    public String musicItem2;

    @DatabaseField(columnName = "fromDefaultCam")
    public boolean fromDefaultCam;

    /**
     * Parses a new list on every call, so changes to the returned list are not saved unless it is
     * serialized back into listPaths. The anonymous TypeToken keeps the element type, so entries
     * come back as VideoRecordInfo and not as generic maps.
     */
    public List<VideoRecordInfo> getListPaths() {
        return new Gson().fromJson(listPaths, new TypeToken<List<VideoRecordInfo>>() {
        }.getType());
    }

    /**
     * Unlike getMusicItem2, there is no empty-string check; the stored text goes straight to Gson.
     */
    public MusicItem getMusicItem() {
        return new Gson().fromJson(musicItem, MusicItem.class);
    }

    public MusicItem getMusicItem2() {
        // Returns null without calling Gson when the column was never set or was saved as an empty
        // string.
        if (musicItem2!=null && !musicItem2.isEmpty())
        return new Gson().fromJson(musicItem2, MusicItem.class);
        else
            return null;
    }

    /**
     * Returns a new list of path strings on each call, parsed from the photos JSON; a null column
     * gives null.
     */
    public List<String> getPhotos() {
        return new Gson().fromJson(photos, new TypeToken<List<String>>() {
        }.getType());
    }


}
