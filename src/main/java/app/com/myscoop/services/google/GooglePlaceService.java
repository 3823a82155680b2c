/*
 * Wraps the Retrofit place and geocode endpoints in blocking calls that return already-completed
 * Bolts tasks. Each method builds a Call from the REST interface injected in the constructor and
 * runs it with execute(), which blocks the calling thread until the response arrives. A 2xx
 * response becomes Task.forResult holding the body's results list. A non-success status becomes
 * Task.forError carrying the raw error body text, and any thrown exception also becomes a faulted
 * task. Nothing is shared between calls except the REST interface field.
 */
package app.com.myscoop.services.google;

import android.location.Location;

import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;

import bolts.Task;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GooglePlaceService extends BaseAuthenticationRequiredService implements GooglePlaceServiceInterface {


    private RestGooglePlaceServiceInterface mRestGooglePlaceService;

    /**
     * The authentication service is cast to AuthenticationSecurityInterface for the superclass, so
     * the object passed in must implement that interface too, or construction throws
     * ClassCastException.
     */
    public GooglePlaceService(NetworkProviderInterface networkProviderInterface ,
            AuthenticationServiceInterface authenticationService,
            RestGooglePlaceServiceInterface restGooglePlaceService) {
        super(networkProviderInterface, (AuthenticationSecurityInterface) authenticationService);
        this.mRestGooglePlaceService = restGooglePlaceService;
    }

    @Override
    public Task<List<NearbyPlace>> getNearbyPlaces(String location, int radius, String language, String apiKey) {

        // The REST method takes apiKey before language, the reverse of this method's parameter
        // order, so the arguments at this call must follow the REST signature.
        Call<GoogleResponseResult<List<NearbyPlace>>> locationsCall = mRestGooglePlaceService.getNearbyLocations(location, radius, apiKey,language);
        try {
            Response<GoogleResponseResult<List<NearbyPlace>>> locationCallResponse = locationsCall.execute();
            // isSuccessful() is true only for 2xx codes; if body() were null, the
            // NullPointerException from getResults() would land in the catch below and return a
            // faulted task.
            if (locationCallResponse.isSuccessful()) {
                return Task.forResult(locationCallResponse.body().getResults());
            } else {
                // string() reads the raw error text; an IOException while reading it is caught
                // below as well.
                return Task.forError(new Exception(locationCallResponse.errorBody().string()));
            }
        } catch (Exception e) {
            // Covers IOException from execute() and any runtime error; the failure is returned
            // inside the task rather than thrown, so callers must inspect the task's error.
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<NearbyPlace>> getNearbyPlacesWithKeyWord(String location, int radius,
            String keyWord, String language, String apiKey) {

        // Same flow as getNearbyPlaces, with keyWord sent as the "keyword" query parameter; apiKey
        // again goes before language to match the REST signature.
        Call<GoogleResponseResult<List<NearbyPlace>>> locationsCall = mRestGooglePlaceService.getNearbyLocationsWithKeyWord(location, radius, keyWord, apiKey,language);
        try {
            Response<GoogleResponseResult<List<NearbyPlace>>> locationCallResponse = locationsCall.execute();
            if (locationCallResponse.isSuccessful()) {
                return Task.forResult(locationCallResponse.body().getResults());
            } else {
                return Task.forError(new Exception(locationCallResponse.errorBody().string()));
            }
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<AutocompletePrediction>> getNearbyPlacesWithTextSearch(String input,
            int radius, String language, String apiKey) {

        // Targets the autocomplete endpoint, so the results are parsed as AutocompletePrediction
        // objects instead of NearbyPlace.
        Call<GoogleResponseResult<List<AutocompletePrediction>>> locationsCall = mRestGooglePlaceService.getNearbyLocationsWithTextSearch(input, radius, apiKey,language);
        try {
            Response<GoogleResponseResult<List<AutocompletePrediction>>> locationCallResponse = locationsCall.execute();
            if (locationCallResponse.isSuccessful()) {
                return Task.forResult(locationCallResponse.body().getResults());
            } else {
                return Task.forError(new Exception(locationCallResponse.errorBody().string()));
            }
        } catch (Exception e) {
            return Task.forError(e);
        }
    }

    @Override
    public Task<List<String>> getStringLocation(Location location, String apiKey) {

        // The coordinates are joined as "lat,lng" by string concatenation; for example, latitude
        // 48.85 and longitude 2.35 give "48.85,2.35". The language is fixed to "en" whatever the
        // device locale.
        Call<GoogleResponseResult<List<String>>> locationsCall = mRestGooglePlaceService.getStringLocation(location.getLatitude()+","+location.getLongitude(), apiKey,"en");
        try {
            Response<GoogleResponseResult<List<String>>> locationCallResponse = locationsCall.execute();
            if (locationCallResponse.isSuccessful()) {
                return Task.forResult(locationCallResponse.body().getResults());
            } else {
                return Task.forError(new Exception(locationCallResponse.errorBody().string()));
            }
        } catch (Exception e) {
            return Task.forError(e);
        }
    }
}
