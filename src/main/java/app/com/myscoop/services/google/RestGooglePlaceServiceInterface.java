/*
 * Retrofit declarations for the place search, autocomplete and geocode endpoints. The paths are
 * relative, so the base URL configured on the Retrofit instance decides the host. Each annotated
 * argument becomes a query parameter; Retrofit leaves out any @Query whose value is null. Every
 * response is parsed into GoogleResponseResult wrapping a list.
 */
package app.com.myscoop.services.google;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestGooglePlaceServiceInterface {

    @GET("place/search/json")
    Call<GoogleResponseResult<List<NearbyPlace>>> getNearbyLocations(@Query("location") String location, @Query("radius") int radius, @Query("key") String apiKey, @Query("language") String language);

    @GET("place/search/json")
    Call<GoogleResponseResult<List<NearbyPlace>>> getNearbyLocationsWithKeyWord(@Query("location") String location,
            @Query("radius") int radius, @Query("keyword") String keyWord,
            @Query("key") String apiKey, @Query("language") String language);

    /**
     * The argument named location is sent as the "input" query text; no location parameter is sent
     * here, only the radius.
     */
    @GET("place/autocomplete/json")
    Call<GoogleResponseResult<List<AutocompletePrediction>>> getNearbyLocationsWithTextSearch(@Query("input") String location,
            @Query("radius") int radius, @Query("key") String apiKey, @Query("language") String language);

    /**
     * latlng expects the "lat,lng" text that GooglePlaceService.getStringLocation builds.
     */
    @GET("geocode/json")
    Call<GoogleResponseResult<List<String>>> getStringLocation(@Query("latlng") String location,
            @Query("key") String apiKey, @Query("language") String language);


}
