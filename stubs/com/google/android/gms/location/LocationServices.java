// Stands in for Play services' location API (play-services-location 17): its entry points.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public class LocationServices {
    /** Building a GoogleApiClient with it fails: there is no Play services client to connect to. */
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("LocationServices.API",
            new Api.AbstractClientBuilder<Api.Client, Api.ApiOptions.NoOptions>() {
                @Override
                public Api.Client buildClient(Context context, Looper looper, ClientSettings settings,
                        Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks callbacks,
                        GoogleApiClient.OnConnectionFailedListener failed) {
                    throw new UnsupportedOperationException("No Google Play services here");
                }
            }, new Api.ClientKey<>());
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
    public static final SettingsApi SettingsApi = new SettingsApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    /**
     * The activity goes unused; the client always reports the settings satisfied.
     */
    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient();
    }
}
