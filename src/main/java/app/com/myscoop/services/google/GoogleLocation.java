/*
 * Holds a latitude and longitude that Gson fills from the JSON members "lat" and "lng"; the
 * getters return them unchanged.
 */
package app.com.myscoop.services.google;

import com.google.gson.annotations.SerializedName;

public class GoogleLocation {

    @SerializedName("lat")
    private double mLatitude;

    @SerializedName("lng")
    private double mLongitude;

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
