/*
 * Holds one route from a directions response: its geometry, plus distance and duration as floats
 * that stay 0 when their keys are missing.
 */
package app.com.myscoop.models.mapbox;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class Route {
    @SerializedName("geometry")
    @Nullable
    private Geometry geometry;

    @SerializedName("distance")
    @Nullable
    private float distance;

    @SerializedName("duration")
    @Nullable
    private float duration;

    public float getDistance() {
        return distance;
    }

    public float getDuration() {
        return duration;
    }

    public Geometry getGeometry() {
        // Returns a new empty Geometry when the key was missing, so chained calls such as
        // getGeometry().getCoordinates() never meet null; the new object is not stored.
        return geometry == null ? new Geometry() : geometry;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }
}
