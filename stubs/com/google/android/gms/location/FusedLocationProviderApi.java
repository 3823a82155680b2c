// Stands in for Play services' location API (play-services-location 17): location updates through a GoogleApiClient.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

/**
 * No GoogleApiClient can hold LocationServices.API here, so both calls fail as the real ones do
 * for such a client; FusedLocationProviderClient gives the locations.
 */
public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api");
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api");
    }
}
