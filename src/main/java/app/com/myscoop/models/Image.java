/*
 * Gson- and Java-serializable holder for a single nullable image path, read from the JSON key
 * path.
 */
package app.com.myscoop.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
    @Nullable
    public String getPath() {
        return path;
    }

    public void setPath(@Nullable String path) {
        this.path = path;
    }

    @SerializedName("path")
    @Nullable
    private String path;


}
