/*
 * Holds the list of routes that Gson reads from the routes key.
 */
package app.com.myscoop.models.google_direction;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class DirectionRoute {
    @SerializedName("routes")
    @Nullable
    private ArrayList<Route> routes;

    /**
     * A missing list yields a new empty list on each call, so callers can loop without a null
     * check, but items added to it are not kept.
     */
    public ArrayList<Route> getRoutes() {
        return routes == null ? new ArrayList<>() : routes;
    }

    public void setRoutes(ArrayList<Route> routes) {
        this.routes = routes;
    }
}
