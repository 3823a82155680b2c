/*
 * Declares the place lookups the app calls, each returning a Bolts Task that ends either with the
 * results list or with the error that stopped it. Three methods take a location string and a
 * radius; getStringLocation takes an Android Location.
 */
package app.com.myscoop.services.google;

import android.location.Location;

import bolts.Task;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

public interface GooglePlaceServiceInterface {

    Task<List<NearbyPlace>> getNearbyPlaces(String location, int radius, String language ,String apiKey);
    Task<List<NearbyPlace>> getNearbyPlacesWithKeyWord(String location, int radius,
            String keyWord, String language ,String apiKey);
    Task<List<AutocompletePrediction>> getNearbyPlacesWithTextSearch(String input, int radius, String language,String apiKey);
    Task<List<String>> getStringLocation(Location location, String apiKey);
}
