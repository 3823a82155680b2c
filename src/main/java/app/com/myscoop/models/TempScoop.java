/*
 * Row of the OrmLite table TEMPSCOOP, keyed by scoopId. The constructor turns the list of media
 * links into one JSON string column, and getMediaFullLinks parses that column back into a list.
 * Both steps must therefore use the same ArrayList<String> shape.
 */
package app.com.myscoop.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

@DatabaseTable(tableName = "TEMPSCOOP")
public class TempScoop implements Serializable {

    /**
     * id = true makes this the column OrmLite uses to identify a row when looking it up by id.
     */
    @DatabaseField(id = true, unique = true, columnName = "scoopId")
    public long scoopId;

    @DatabaseField(columnName = "isAlbum")
    public boolean isAlbum;

    @DatabaseField(canBeNull = true, columnName = "mediaFullLinks")
    public String mediaFullLinks;

    @DatabaseField(canBeNull = true, columnName = "sharedLink")
    public String sharedLink;

    @DatabaseField(columnName = "time")
    public long time;


    public TempScoop(){}

    /**
     * The id arrives as text and is parsed with Long.parseLong. A non-numeric or null id throws
     * NumberFormatException after mediaFullLinks is set but before any other field is.
     */
    public TempScoop(ArrayList<String> mediaLinks, String id, boolean isAlbum, String link, long time) {

        Gson gson = new Gson();
        // For example, the links a and b become the string ["a","b"].
        this.mediaFullLinks = gson.toJson(mediaLinks);
        this.scoopId = Long.parseLong(id);
        this.isAlbum = isAlbum;
        this.sharedLink = link;
        this.time = time;

    }

    /**
     * Parses the column again on each call and returns a new list. A null column gives null.
     */
    public ArrayList<String> getMediaFullLinks() {
        Gson gson = new Gson();
        // The TypeToken keeps the generic ArrayList<String> type, which a plain class literal
        // would lose.
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        return gson.fromJson(mediaFullLinks, listType);
    }
}
