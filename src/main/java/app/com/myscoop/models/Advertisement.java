/*
 * Gson-mapped advertisement with a file id, photo and title, read through getters. file_id is a
 * primitive long, so a missing key leaves it at 0.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class Advertisement extends BaseEntity {
    @SerializedName("file_id")
    @Nullable
    long file_id;
    @SerializedName("photo")
    @Nullable
    Image photo;
    @SerializedName("title")
    @Nullable
    String title;

    public long getFile_id() {
        return file_id;
    }

    public Image getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }
}
