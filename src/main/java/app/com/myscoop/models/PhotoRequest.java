package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Avatar or cover update body: the uploaded file's id, empty to remove the photo.
 */
public class PhotoRequest {

    @SerializedName("image_id")
    private String imageId;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }
}
