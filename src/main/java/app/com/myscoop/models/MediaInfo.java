/*
 * ORMLite entity for a locally saved media draft, stored in the DRAFTMEDIA table with one column
 * per annotated field. The long constructor fills the post details when a draft is created. The
 * album list, saved flag, uploaded id, parent name and the row id are set separately, and the
 * constructor leaves them unset. Before posting, the two convert methods copy these fields into an
 * exclusive or a public post request. The type and the attached draft item live only in memory.
 */
package app.com.myscoop.models;

import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@DatabaseTable(tableName = "DRAFTMEDIA")
public class MediaInfo implements Serializable{
    public MediaInfo() {

    }

    /**
     * This field has no DatabaseField, so it is not stored and reads 0 after a draft is loaded
     * from the table.
     */
    private int type = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The primary key is not generated, so the caller must assign a unique id before saving. The
     * long constructor leaves it at 0, and two drafts with the same id map to the same row.
     */
    @DatabaseField(canBeNull = false, id = true, columnName = "id", generatedId = false)
    public long id;

    /**
     * Positional constructor with many adjacent Strings and floats, so argument order must match
     * exactly. It does not set id, album_name, isSavedByUser, uploadedMediaId, parentName or type.
     */
    public MediaInfo(long createdTime, long mediaId, long eventsId, String eventTag, long categoryId, String categoryName, long userId, int postType,  String path, String videoThumbPath, String caption, String location, float latitude, float longitude,String city,String country, float eventLatitude, float eventLongitude, int templateId, boolean isShareFacebook, boolean isShareTW, String category,String title, String content, String articleLocation, String localTime, String ids, String strIds, String articleThumb, String link, String mediaRatio, String songName, String videoLenght, boolean isPriceOff, String countryCode, double mediaSize, String mediaResolution, String mediaFormat, int price, String deviceName, long missionId, int missionType, long parentId, String tookAt) {
        this.createdTime = createdTime;
        this.mediaId = mediaId;
        this.eventsId = eventsId;
        this.eventTag = eventTag;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.userId = userId;
        this.postType = postType;
        this.path = path;
        this.caption = caption;
        this.location = location;
        this.latitude = latitude;
        this.city=city;
        this.country=country;
        this.longitude = longitude;
        this.eventLatitude = eventLatitude;
        this.eventLongitude = eventLongitude;
        this.templateId = templateId;
        this.isShareFacebook = isShareFacebook;
        this.IsShareTW = isShareTW;
        this.category = category;
        this.title = title;
        this.content = content;
        this.articleLocation = articleLocation;
        this.localTime = localTime;
        this.ids = ids;
        this.strIds = strIds;
        this.articleThumb = articleThumb;
        this.videoThumbPath = videoThumbPath;
        this.link = link;
        this.mediaRatio = mediaRatio;
        this.songName = songName;
        this.videoLenght = videoLenght;
        this.isPriceOff = isPriceOff;
        this.countryCode = countryCode;
        this.mediaSize = mediaSize;
        this.mediaResolution = mediaResolution;
        this.mediaFormat = mediaFormat;
        this.price = price;
        this.deviceName = deviceName;
        this.missionId = missionId;
        this.missionType = missionType;
        this.parentId = parentId;
        this.tookAt = tookAt;
    }

    /**
     * Copied into the public post request; the exclusive conversion does not pass it.
     */
    @DatabaseField(columnName = "parent_id")
    public long parentId;

    /**
     * Not a DatabaseField, so the linked draft item is not persisted and is null on rows read back
     * from the database.
     */
    private MyDraftItem myDraftItem = null;


    /**
     * Holds a bracketed, comma-separated list that getListPhotos splits into photo entries.
     */
    @DatabaseField(columnName = "album_name")
    public String album_name;


    /**
     * Persisted flag set through setSavedByUser; the constructor leaves it false.
     */
    @DatabaseField(columnName = "isSavedByUser")
    public boolean isSavedByUser;

    /**
     * Kept as a String, unlike the numeric mediaId, and filled only through setUploadedMediaId.
     */
    @DatabaseField(columnName = "uploaded_media_id")
    public String uploadedMediaId;

    @DatabaseField(columnName = "createdTime")
    public long createdTime;
    @DatabaseField(columnName = "mediaId")
    public long mediaId;
    @DatabaseField(columnName = "events_id")
    public long eventsId;
    @DatabaseField(columnName = "event_tag")
    public String eventTag;
    @DatabaseField(columnName = "categories_id")
    public long categoryId;
    @DatabaseField(columnName = "category_name")
    public String categoryName;
    @DatabaseField(columnName = "userId")
    public long userId;
    @DatabaseField(columnName = "postType")
    public int postType;
    /**
     * path and caption are declared non-null, so saving a draft with either one null fails in
     * ORMLite.
     */
    @DatabaseField(columnName = "path", canBeNull = false)
    public String path;
    @DatabaseField(columnName = "caption", canBeNull = false)
    public String caption;
    @DatabaseField(columnName = "location")
    public String location;
    @DatabaseField(columnName = "latitude")
    public float latitude;
    @DatabaseField(columnName = "city")
    public String city;
    @DatabaseField(columnName = "country")
    public String country;
    @DatabaseField(columnName = "longitude")
    public float longitude;
    @DatabaseField(columnName = "event_latitude")
    public float eventLatitude;
    @DatabaseField(columnName = "event_longitude")
    public float eventLongitude;
    @DatabaseField(columnName = "templateId")
    public int templateId;
    @DatabaseField(columnName = "IsShareFB")
    public boolean isShareFacebook;
    @DatabaseField(columnName = "IsShareTW")
    public boolean IsShareTW;
    @DatabaseField(columnName = "category")
    public String category;
    @DatabaseField(columnName = "title")
    public String title;
    @DatabaseField(columnName = "content")
    public String content;
    @DatabaseField(columnName = "article_location")
    public String articleLocation;
    @DatabaseField(columnName = "localTime")
    public String localTime;
    /**
     * convertToPostExclusiveInfo parses this string with Long.valueOf, so for exclusive posts it
     * must hold a single whole number.
     */
    @DatabaseField(columnName = "Ids")
    public String ids;
    @DatabaseField(columnName = "strIds")
    public String strIds;
    @DatabaseField(columnName = "templateThumnail")
    public String articleThumb;
    /**
     * Explicitly nullable column, set by the constructor or by setVideoThumbPath.
     */
    @DatabaseField(columnName = "videoThumbPath", canBeNull = true)
    public String videoThumbPath;
    @DatabaseField(columnName = "link")
    public String link;
    @DatabaseField(columnName = "media_ratio")
    public String mediaRatio;
    @DatabaseField(columnName = "song_name")
    public String songName;
    /**
     * Stored as text and passed unchanged to both post requests.
     */
    @DatabaseField(columnName = "video_lenght")
    public String videoLenght;
    @DatabaseField(columnName = "is_price_off")
    public boolean isPriceOff;
    @DatabaseField(columnName = "country_code")
    public String countryCode;
    @DatabaseField(columnName = "media_size")
    public double mediaSize;
    @DatabaseField(columnName = "media_resolution")
    public String mediaResolution;
    @DatabaseField(columnName = "media_format")
    public String mediaFormat;
    @DatabaseField(columnName = "price")
    public int price;
    @DatabaseField(columnName = "deviceName")
    public String deviceName;
    @DatabaseField(columnName = "mission_id")
    public long missionId;
    @DatabaseField(columnName = "mission_type")
    public int missionType;
    @DatabaseField(columnName = "took_at")
    public String tookAt;

    public String getAlbum_name() {
        return album_name;
    }

    /**
     * Strips every [ and ] (even inside entries), splits on commas and trims each part, so
     * "[a.jpg, b.jpg]" gives a.jpg and b.jpg. A null or empty column gives an empty list, but "[]"
     * gives one empty string, and a comma inside a path splits it in two.
     */
    public List<String> getListPhotos() {
        if (album_name == null || album_name.isEmpty()) {
            return new ArrayList<>();
        }
        String items = album_name;
        items = items.replace("[", "");
        items = items.replace("]", "");
        List<String> temp = new ArrayList<>(Arrays.asList(items.split(",")));
        List<String> listPhotos = new ArrayList<>();
        for (String item : temp) {
            listPhotos.add(item.trim());
        }
        return listPhotos;
    }

    public MyDraftItem getMyDraftItem() {
        return myDraftItem;
    }

    public String getTookAt() {
        return tookAt;
    }

    public PostsExclusiveInfo convertToPostExclusiveInfo() {
        // ids must parse as a long: "42" becomes the one-element array {42}, while null, "" or
        // "1,2" throws NumberFormatException. mediaId is sent as text, so 17 becomes "17";
        // missionType is applied afterwards through a setter.
        PostsExclusiveInfo info = new PostsExclusiveInfo(isPriceOff, caption, mediaId + "", location, new long[]{Long.valueOf(ids)}, templateId, latitude, longitude, city, country, eventLatitude, eventLongitude, videoLenght, link, mediaSize, deviceName, mediaResolution, mediaRatio, mediaFormat, price, missionId, 0,tookAt);
        info.setMissionType(missionType);
        return info;
    }

    public PostsPublicInfo convertToPostsPublicInfo() {
        // categoryId and eventsId are cast to int, so values above Integer.MAX_VALUE wrap around;
        // for example, 2147483648 becomes -2147483648. Several arguments are fixed null or numeric
        // constants rather than draft fields, and mission id and type are applied afterwards
        // through setters.
        PostsPublicInfo info = new PostsPublicInfo(isPriceOff, parentId, caption, (int) categoryId, (int) eventsId, mediaId + "", location, latitude, longitude, city, country, eventLatitude, eventLongitude, null, null, null, null, null, templateId, countryCode, 0, videoLenght, link, mediaSize, mediaResolution, mediaRatio, mediaFormat, 0, songName, price, deviceName, tookAt,1);
        info.setMissionId(missionId);
        info.setMissionType(missionType);
        return info;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    /**
     * Stored in its own column and set through setParentName, since the constructor does not fill
     * it.
     */
    @DatabaseField(columnName = "parent_name")
    public String parentName;




    public String getUploadedMediaId() {
        return uploadedMediaId;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }




    public void setMediaSize(double mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMyDraftItem(MyDraftItem myDraftItem) {
        this.myDraftItem = myDraftItem;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setSavedByUser(boolean savedByUser) {
        isSavedByUser = savedByUser;
    }

    public void setTookAt(String tookAt) {
        this.tookAt = tookAt;
    }

    public void setUploadedMediaId(String uploadedMediaId) {
        this.uploadedMediaId = uploadedMediaId;
    }

    public void setVideoLenght(String videoLenght) {
        this.videoLenght = videoLenght;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        this.videoThumbPath = videoThumbPath;
    }
}
