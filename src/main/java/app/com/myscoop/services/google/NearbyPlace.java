/*
 * Represents one place from a nearby-search response: Gson fills the name and the geometry from
 * the JSON keys shown, and the coordinates are reached through the geometry and its location.
 */
package app.com.myscoop.services.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NearbyPlace implements Serializable {

    @SerializedName("name")
    private String name;


    @SerializedName("geometry")
    private GoogleGeometry mGoogleGeometry;

    public GoogleGeometry getGoogleGeometry() {

        return mGoogleGeometry;
    }

    public String getName() {
        return name;
    }

    public void setGoogleGeometry(GoogleGeometry googleGeometry) {
        mGoogleGeometry = googleGeometry;
    }

    public void setName(String name) {
        this.name = name;
    }
}
