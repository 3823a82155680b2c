/*
 * Plays a welcome video while it works out the device's location, then returns the coordinates to
 * the caller as the activity result. initViews builds the API client and shows the failure texts;
 * once coarse-location permission is held, onInitRequestLocation connects the client and checks
 * the device's location settings. handleLocation overrides the parent's location hook and runs on
 * a background thread. It stores the coordinates, reverse-geocodes them, and when both a region
 * and a country name are found, shows them on the UI thread and stops updates. The accept button
 * either retries or returns the stored latitude and longitude.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.utils.VideoUtils;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_verify_location)
public class VerifyLocationActivity extends ConnectLocationApiActivity {

    @ViewById(R.id.vvPreview)
    VideoView previewVideo;
    @ViewById(R.id.tvYourLocation)
    TextView locationText;
    @ViewById(R.id.tvAccept)
    TextView acceptText;
    @ViewById(R.id.tvInformAboutLocation)
    TextView informText;

    /**
     * Public so that the launching screen can use this code when it starts this activity for a
     * result.
     */
    public static final int VERIFY_LOCATION_REQUEST_CODE = 523;
    private static final int REQUEST_LOCATION_SETTING_CODE = 92;
    /**
     * Request code for the settings-resolution dialog; onActivityResult reconnects the client when
     * it returns.
     */
    private static final int REQUEST_GPS_POST_SCOOP_ACTIVITY = 1002;


    private void onInitRequestLocation() {
        showProgressDialog(true);

        connectApiClient();
        // High accuracy, a normal update interval of 10 s (10 * 1000 ms) and updates accepted as
        // often as every 3 s (3 * 1000 ms).
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(3 * 1000);

        LocationSettingsRequest.Builder locationSettingsBuilder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        // Asks the settings check to always offer the resolution dialog when the device settings
        // fall short.
        final boolean alwaysShow = true;
        locationSettingsBuilder.setAlwaysShow(alwaysShow);
        PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient,
                locationSettingsBuilder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();

                // SUCCESS needs no action here. RESOLUTION_REQUIRED opens the system dialog, whose
                // answer returns through onActivityResult. SETTINGS_CHANGE_UNAVAILABLE can only be
                // fixed in Settings, so only a toast is shown. Any other code is ignored.
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            status.startResolutionForResult(VerifyLocationActivity.this, REQUEST_GPS_POST_SCOOP_ACTIVITY);
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Toast.makeText(VerifyLocationActivity.this, "Please turn on location in Settings", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    private void stopUpdatingLocation() {
        try {
            // Updates are removed only from a connected client; after the disconnect, a retry
            // relies on onInitRequestLocation calling connectApiClient again.
            if (apiClient != null && apiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
                apiClient.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    @Override
    void handleLocation(Location location) {
        Geocoder geocoder;
        List<Address> addresses = null;
        // Uses the default locale, so place names come back in the device's language.
        geocoder = new Geocoder(this, Locale.getDefault());

        try {
            // The coordinates are stored before geocoding, so they stay set even if
            // getFromLocation throws IOException, and onAcceptClicked then treats them as a fix.
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // at most one result
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A null or empty address list shows nothing and leaves updates running.
        if (addresses != null && addresses.size() > 0) {
            String cityName;
            // The admin area is preferred, and the locality is used only when the admin area is
            // null; for example, a null admin area, locality "Lyon" and country "France" give
            // "Lyon, France".
            if (addresses.get(0).getAdminArea() != null) {
                cityName = addresses.get(0).getAdminArea();
            } else {
                cityName = addresses.get(0).getLocality();
            }

            String countryName;
            countryName = addresses.get(0).getCountryName();

            // Both parts must be non-null and not blank before the name is shown and updates stop;
            // otherwise updates stay active.
            if (cityName != null && !cityName.trim().equals("") &&
                    countryName != null && !countryName.trim().equals("")) {
                showLocationName(cityName + ", " + countryName);
                stopUpdatingLocation();
            }
        }
    }

    @UiThread
    void showLocationName(String name) {
        // Replaces the failure texts set in initViews with the verification prompt and the agree
        // label.
        locationText.setText(name);
        informText.setText(getResources().getString(R.string.hey_scooper_we_need_verify_your_location));
        acceptText.setText(getResources().getString(R.string.i_agree));
    }

    @AfterViews
    void initViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        buildApiClient();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the window may draw outside the screen's normal limits.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        showProgressDialog(true);
        // Starts in the failure state with a try-again button, an unknown location and the
        // cannot-create message; showLocationName overwrites all three once a name is found.
        acceptText.setText(getResources().getString(R.string.try_again));
        locationText.setText(getResources().getString(R.string.unknown));
        informText.setText(getResources().getString(R.string.sorry_scoopers_your_account_cannot_create));
        // Location work starts at once only with coarse permission; otherwise it starts when the
        // user grants it, and a refusal just hides the progress dialog.
        if (isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            onInitRequestLocation();
        } else {
            requestLocationPermissions(new RequestPermissionInterface() {
                @Override
                public void onPermissionAccepted() {
                    onInitRequestLocation();
                }

                @Override
                public void onPermissionNotAccepted() {
                    hideProgressDialog();
                }
            });
        }
    }

    @Click(R.id.tvAccept)
    void onAcceptClicked() {
        // A latitude and longitude of exactly 0 mean no fix has been stored yet, so the button
        // reruns the permission check and location request instead of returning.
        if (latitude == 0 && longitude == 0) {
            if (isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                onInitRequestLocation();
            } else {
                requestLocationPermissions(new RequestPermissionInterface() {
                    @Override
                    public void onPermissionAccepted() {
                        onInitRequestLocation();
                    }

                    @Override
                    public void onPermissionNotAccepted() {
                        hideProgressDialog();
                    }
                });
            }
        } else {
            Intent intent = new Intent();
            // Both values go in as floats under the keys "latitude" and "longitude", so the caller
            // must read them as floats.
            intent.putExtra("latitude", latitude);
            intent.putExtra("longitude", longitude);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Click(R.id.ivClose)
    void onCloseClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The client is reconnected only for the settings dialog's request code, but the progress
        // dialog is hidden for every result.
        if (requestCode == REQUEST_GPS_POST_SCOOP_ACTIVITY) {
            connectApiClient();
        }
        hideProgressDialog();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        // Playback stops on pause and onResume starts the welcome video again, so the video plays
        // only while the screen is in the foreground.
        previewVideo.stopPlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VideoUtils.playVideo(previewVideo, this, R.raw.welcome_video);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
