/*
 * Checks and requests fine and coarse location permission for an activity and reports the outcome
 * to a PermissionsListener. requestLocationPermissions first reports any permissions that need a
 * rationale, then asks for both. The activity has to pass its permission results to
 * onRequestPermissionsResult, which acts only on request code 0.
 */
package app.com.myscoop.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.com.myscoop.interfaces.PermissionsListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the location permissions and reports the outcome to its listener.
 */
public class PermissionsManager {
    /**
     * Results that carry any other request code are ignored by onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 0;
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private final PermissionsListener listener;

    public PermissionsManager(PermissionsListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true as soon as either permission is granted, so coarse-only access counts.
     */
    public static boolean areLocationPermissionsGranted(Context context) {
        for (String permission : LOCATION_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Permissions the user has refused before are passed to onExplanationNeeded, then all of them
     * are requested.
     */
    public void requestLocationPermissions(Activity activity) {
        List<String> permissionsToExplain = new ArrayList<>();
        for (String permission : LOCATION_PERMISSIONS) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                permissionsToExplain.add(permission);
            }
        }
        if (!permissionsToExplain.isEmpty()) {
            listener.onExplanationNeeded(permissionsToExplain);
        }
        // The request is sent right after the listener returns, whether or not an explanation was
        // reported.
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_PERMISSIONS_CODE);
    }

    /**
     * Any granted location permission counts as granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS_CODE) {
            return;
        }
        boolean granted = false;
        // Example: {DENIED, GRANTED} gives true; an empty array gives false.
        for (int result : grantResults) {
            granted |= result == PackageManager.PERMISSION_GRANTED;
        }
        listener.onPermissionResult(granted);
    }
}
