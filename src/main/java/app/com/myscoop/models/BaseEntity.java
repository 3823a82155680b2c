package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

import java.io.Serializable;

/**
 * Base of the server entities: the "id" and "created_at" every one of them carries.
 */
public class BaseEntity implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("created_at")
    private DateTime createdAt;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DateTime getCreatedAt() {
        return createdAt;
    }
}
