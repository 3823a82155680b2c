/*
 * Asks for one runtime permission at a time and runs a completion callback only once that
 * permission is held. requestPermissions skips the check below API 23, and checkRequestPermissions
 * either completes at once or gives the request a unique code and keeps the callback in a map. The
 * callback stays there until onRequestPermissionsResult removes it and runs it on a grant. The two
 * Play services checks call GoogleApiAvailability and compare the status with SUCCESS.
 */
package app.com.myscoop.activities;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.EActivity;

@EActivity
public class VerifyPhoneActivity extends BaseActivity {

    /**
     * Pending callbacks keyed by request code; an entry lives from the request until its result
     * arrives or the user declines the rationale.
     */
    private final Map<Integer, SignUpBirthdayActivity.OnCompleteListener>
            permissionsListeners = new HashMap<>();

    /**
     * Next request code; it starts at 4000 and rises by one per request, so the first two requests
     * use 4000 and 4001, and concurrent requests never share a key.
     */
    private int nextPermissionsRequestCode = 4000;

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        return status == ConnectionResult.SUCCESS;
    }

    private boolean canReadSmsWithoutPermission() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
        return status == ConnectionResult.SUCCESS;
    }

    private void requestPermissions(final String permission, int rationaleTitle, int rationaleMessage,
                                    SignUpBirthdayActivity.OnCompleteListener onComplete) {
        // Below API 23, permissions are granted at install time, so the callback runs at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (onComplete != null) {
                onComplete.onComplete();
            }
            return;
        }
        checkRequestPermissions(permission, rationaleTitle, rationaleMessage, onComplete);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkRequestPermissions(final String permission, int rationaleTitle,
                                         int rationaleMessage, SignUpBirthdayActivity.OnCompleteListener onComplete) {
        // Already granted: control skips to the else branch and completes without a prompt.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            final int requestCode = nextPermissionsRequestCode;
            nextPermissionsRequestCode += 1;
            permissionsListeners.put(requestCode, onComplete);

            // When a rationale is due, the system request is made only after the user presses yes.
            if (shouldShowRequestPermissionRationale(permission)) {
                new AlertDialog.Builder(VerifyPhoneActivity.this)
                        .setTitle(rationaleTitle)
                        .setMessage(rationaleMessage)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(new String[]{permission}, requestCode);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Declining drops the callback, so it never runs for this request.
                                permissionsListeners.remove(requestCode);
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            } else {
                // This is the framework's array overload, not the private four-argument method
                // above.
                requestPermissions(new String[]{permission}, requestCode);
            }
        } else if (onComplete != null) {
            onComplete.onComplete();
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The entry is removed whatever the outcome, so a denial also discards the callback.
        SignUpBirthdayActivity.OnCompleteListener onComplete = permissionsListeners.remove(requestCode);
        if (onComplete != null) {
            // Only the first result is checked, since each request asks for exactly one
            // permission; an empty array, as after a cancelled request, counts as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                onComplete.onComplete();
            }
        }
    }

}
