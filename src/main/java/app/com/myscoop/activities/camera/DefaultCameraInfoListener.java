/*
 * Listener that gets location updates for DefaultCameraActivity. A location with a non-empty city
 * name is cached and passed to all templates on the UI thread. Cancel and every location update
 * close the progress dialog.
 */
package app.com.myscoop.activities.camera;

import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

class DefaultCameraInfoListener implements BaseCameraActivity.IInfo {
    final DefaultCameraActivity activity;

    DefaultCameraInfoListener(DefaultCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelUpdate() {
        activity.hideProgressDialog();
    }

    /**
     * Weather updates have no effect for this activity.
     */
    @Override
    public void updateWeather(Weather weather) {

    }

    @Override
    public void updateLocation(String placeName, String address, String temperature, String cityName, LatLng latLng, String countryCode) {
        // With a null or empty city nothing is cached or updated, though the dialog is still
        // hidden.
        if (cityName != null && cityName.length() > 0) {
            activity.cacheService.setLocation(address);
            activity.cacheService.setCityName(cityName);
            activity.cacheService.setTemperature(temperature);
            // Only the template update is posted to the UI thread; the cache writes above run on
            // the calling thread.
            activity.runOnUiThread(() -> activity.updateLocationForAllTemplate(placeName, address, temperature, cityName, null, latLng, countryCode));
        }
        activity.hideProgressDialog();
    }
}
