// Stands in for the Places SDK: a place's details.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Place {
    public enum Field {
        ID,
        LAT_LNG
    }

    /**
     * Google's type names; one Gson meets that is not listed here reads as null.
     */
    public enum Type {
        @SerializedName("country") COUNTRY,
        @SerializedName("administrative_area_level_1") ADMINISTRATIVE_AREA_LEVEL_1,
        @SerializedName("locality") LOCALITY,
        @SerializedName("political") POLITICAL,
        @SerializedName("geocode") GEOCODE,
        @SerializedName("establishment") ESTABLISHMENT,
        @SerializedName("point_of_interest") POINT_OF_INTEREST,
        @SerializedName("route") ROUTE
    }

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
