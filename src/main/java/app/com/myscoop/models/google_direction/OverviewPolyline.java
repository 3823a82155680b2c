/*
 * Holds the points string that Gson reads from the points key; it is passed on as received and is
 * not decoded here.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class OverviewPolyline {
    @SerializedName("points")
    @Nullable
    private String points;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
