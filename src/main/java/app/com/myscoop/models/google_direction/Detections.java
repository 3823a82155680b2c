/*
 * Holds detection results read by Gson, where each list entry is a DetectLanguage array, so the
 * JSON is an array of arrays.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class Detections {
    @SerializedName("detections")
    @Nullable
    private ArrayList<DetectLanguage[]> detections;

    /**
     * Returns null, not an empty list, when the key is missing.
     */
    public ArrayList<DetectLanguage[]> getDetections() {
        return detections;
    }

    public void setDetections(ArrayList<DetectLanguage[]> detections) {
        this.detections = detections;
    }
}
