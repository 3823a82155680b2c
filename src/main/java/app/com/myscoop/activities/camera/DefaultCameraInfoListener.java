package app.com.myscoop.activities.camera;

import app.com.myscoop.models.Weather;

import com.google.android.gms.maps.model.LatLng;

/**
 * Forwards location results to DefaultCameraActivity and always dismisses its progress dialog.
 * Weather updates are ignored.
 */
class DefaultCameraInfoListener implements BaseCameraActivity.IInfo {
    final DefaultCameraActivity activity;

    DefaultCameraInfoListener(DefaultCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelUpdate() {
        activity.hideProgressDialog();
    }

    @Override
    public void updateWeather(Weather weather) {

    }

    @Override
    public void updateLocation(String country, String district, String timeZone, String city, LatLng latLng, String format) {
        // A null or empty city leaves the cache and the templates unchanged, but the dialog is
        // still hidden.
        if (city != null && city.length() > 0) {
            activity.cacheService.setLocation(district);
            activity.cacheService.setCityName(city);
            activity.cacheService.setTemperature(timeZone);
            // Template updates are posted to the UI thread whatever thread calls this.
            activity.runOnUiThread(() -> activity.updateLocationForAllTemplate(country, district, timeZone, city, null, latLng, format));
        }
        activity.hideProgressDialog();
    }
}
