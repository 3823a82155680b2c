// Stands in for Play services' location API (play-services-location 17): a GoogleApiClient's location listener.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
