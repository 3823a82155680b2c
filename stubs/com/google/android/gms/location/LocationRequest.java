// Stands in for Play services' location API (play-services-location 17): how often a request wants locations.
package com.google.android.gms.location;

/**
 * The priority is taken and not kept: every request here listens to both the GPS and network
 * providers.
 */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval = 3600000;
    private long fastestInterval = -1;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    /** The shortest time between two locations; unset, a sixth of the interval as in the real one. */
    long fastestInterval() {
        return fastestInterval >= 0 ? fastestInterval : interval / 6;
    }
}
