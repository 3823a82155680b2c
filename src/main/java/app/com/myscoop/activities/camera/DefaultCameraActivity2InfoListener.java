/*
 * Listener that gets location and weather updates for DefaultCameraActivity2. Weather goes to the
 * discovery fragment when one exists. A location with a city name is cached and then pushed to all
 * templates on the UI thread. The progress dialog is hidden whether the update is cancelled, empty
 * or filled.
 */
package app.com.myscoop.activities.camera;

import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

class DefaultCameraActivity2InfoListener implements BaseCameraActivity.IInfo {
    final DefaultCameraActivity2 activity;

    DefaultCameraActivity2InfoListener(DefaultCameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelUpdate() {
        activity.hideProgressDialog();
    }

    @Override
    public void updateWeather(Weather weather) {
        // No discovery fragment means the weather is dropped.
        if (activity.discoveryFragment != null) {
            activity.discoveryFragment.updateWeather(weather);
        }
    }

    @Override
    public void updateLocation(String placeName, String address, String temperature, String cityName, LatLng latLng, String countryCode) {
        // A null or empty city skips the cache and the template update, but still hides the dialog
        // below.
        if (cityName != null && cityName.length() > 0) {
            activity.cacheService.setLocation(address);
            activity.cacheService.setCityName(cityName);
            activity.cacheService.setTemperature(temperature);
            // The three cache writes happen on the calling thread; only the template update is
            // posted to the UI thread.
            activity.runOnUiThread(() -> activity.updateLocationForAllTemplate(placeName, address, temperature, cityName, null, latLng, countryCode));
        }
        activity.hideProgressDialog();
    }
}
