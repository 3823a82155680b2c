package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

/**
 * Request body the server derives the user's country code from.
 */
public class CountryCodeInfo {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
