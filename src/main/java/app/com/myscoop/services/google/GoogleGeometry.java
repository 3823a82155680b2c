/*
 * Gson fills this holder from the "location" key inside a place's "geometry" object, and it only
 * stores and returns that value.
 */
package app.com.myscoop.services.google;

import com.google.gson.annotations.SerializedName;

public class GoogleGeometry {

    @SerializedName("location")
    private GoogleLocation mGoogleLocation;

    public GoogleLocation getGoogleLocation() {

        return mGoogleLocation;
    }

    public void setGoogleLocation(GoogleLocation googleLocation) {
        mGoogleLocation = googleLocation;
    }
}
