/*
 * Holds the routes list that Gson reads from the routes key; getRoutes returns a new empty list
 * when the key is absent, so callers need no null check.
 */
package app.com.myscoop.models.mapbox;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class DirectionRoute {
    @SerializedName("routes")
    @Nullable
    private ArrayList<Route> routes;

    public ArrayList<Route> getRoutes() {
        return routes == null ? new ArrayList<>() : routes;
    }

    public void setRoutes(ArrayList<Route> routes) {
        this.routes = routes;
    }
}
