// Stands in for Play services' fused location provider (play-services-location 17): locations come from Android's
// LocationManager (its GPS and network providers).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A request first gets the newest location the providers already know, then each new one. Without
 * location permission, LocationManager's SecurityException reaches the caller as the real client's.
 */
public class FusedLocationProviderClient {
    /** By callback, for every client: the app removes updates through a new client. */
    private static final Map<LocationCallback, android.location.LocationListener> LISTENERS = new HashMap<>();

    private final LocationManager manager;

    FusedLocationProviderClient(Context context) {
        // the application's: one location service for every screen, as on a device
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation(manager));
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        android.location.LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        Looper target = looper != null ? looper : Looper.myLooper();
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                manager.requestLocationUpdates(provider, request.fastestInterval(), 0, listener, target);
            }
        }
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        Location last = lastLocation(manager);
        if (last != null) {
            new Handler(target).post(() -> {
                synchronized (LISTENERS) {
                    if (LISTENERS.get(callback) != listener) {
                        return;
                    }
                }
                listener.onLocationChanged(last);
            });
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) {
            manager.removeUpdates(listener);
        }
        return Tasks.forResult(null);
    }

    /** The newest location the GPS and network providers know, or null. */
    static Location lastLocation(LocationManager manager) {
        Location newest = null;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
