/*
 * Holds a route geometry as a type string and a list of coordinates, each kept as a raw Gson
 * JsonArray for the caller to read.
 */
package app.com.myscoop.models.mapbox;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class Geometry {
    @SerializedName("type")
    @Nullable
    private String type;

    @SerializedName("coordinates")
    @Nullable
    private ArrayList<JsonArray> coordinates;

    public ArrayList<JsonArray> getCoordinates() {
        // Null becomes a fresh empty list that is not stored, so anything added to it is lost.
        return coordinates == null ? new ArrayList<>() : coordinates;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setCoordinates(ArrayList<JsonArray> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }
}
