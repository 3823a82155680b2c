package app.com.myscoop.models.mission;

/**
 * Caption update body. Fields carry no SerializedName, so their names are the JSON keys.
 */
public class MissionDesc {
    private String description;
    private long id;

    public MissionDesc(String description, long id) {
        this.description = description;
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }
}
