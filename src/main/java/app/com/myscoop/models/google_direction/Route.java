/*
 * Holds one route's overview polyline, read by Gson from the overview_polyline key; the getter
 * returns null when that key is missing.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

public class Route {
    @SerializedName("overview_polyline")
    @Nullable
    private OverviewPolyline polyline;

    public OverviewPolyline getPolyline() {
        return polyline;
    }

    public void setPolyline(OverviewPolyline polyline) {
        this.polyline = polyline;
    }
}
