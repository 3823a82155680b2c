/*
 * Checks whether location providers are on and, if not, offers a dialog that opens the system
 * location settings. canGetLocation returns true only when both the GPS and network providers are
 * enabled. A caller that gets false can call onShowSettingsAlertForLocation, whose OK button opens
 * the settings screen for a result under the given request code, so the activity can check again
 * when the user returns.
 */
package app.com.myscoop.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import app.com.myscoop.R;

public class LocationUtils {


    public static boolean canGetLocation(Context context) {

        LocationManager service = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // getting GPS status
        boolean isGPSEnabled = false;
        // Any exception from the provider query counts as disabled, so a failed lookup gives false
        // instead of propagating.
        try {
            isGPSEnabled = service
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            isGPSEnabled = false;
        }
        // getting network status
        boolean isNetworkEnabled = false;
        try {
            isNetworkEnabled = service
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            isNetworkEnabled = false;
        }

        // Both providers must be on; GPS on with network off still returns false.
        if (!isGPSEnabled || !isNetworkEnabled) {
            return false;
        } else {
            return true;
        }
    }


    public static void onShowSettingsAlertForLocation(final Activity activity, final int requestCode) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        alertDialog.setMessage(activity.getResources().getString(R.string.ask_open_location_setting));

        alertDialog.setPositiveButton(activity.getResources().getString(R.string.OK),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The outcome returns to this activity's onActivityResult under
                        // requestCode.
                        activity.startActivityForResult(intent, requestCode);
                    }
                });

        alertDialog.setNegativeButton(activity.getResources().getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }
}
