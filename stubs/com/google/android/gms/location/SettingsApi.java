// Stands in for Play services' location API (play-services-location 17): the settings check through a GoogleApiClient.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

/**
 * No GoogleApiClient can hold LocationServices.API here, so the check fails as the real one does
 * for such a client; SettingsClient answers the check.
 */
public final class SettingsApi {
    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        throw new IllegalStateException("GoogleApiClient is not configured to use the LocationServices.API Api");
    }
}
