// Stands in for Play services' location API (play-services-location 17): what a location request reports to.
package com.google.android.gms.location;

public class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
