/*
 * Wrapper that Gson fills from the data key, giving a Detections object, or null when the key is
 * absent.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class DetectionData {
    @SerializedName("data")
    @Nullable
    private Detections data;

    public Detections getData() {
        return data;
    }

    public void setData(Detections data) {
        this.data = data;
    }
}
