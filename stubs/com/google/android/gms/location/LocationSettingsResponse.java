// Stands in for Play services' location API (play-services-location 17): a passed settings check.
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
