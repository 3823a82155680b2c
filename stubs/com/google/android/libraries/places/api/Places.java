// Stands in for the Places SDK: its clients ask the backend replacement's Google Places endpoints.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public class Places {
    private static volatile String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient(apiKey);
    }
}
