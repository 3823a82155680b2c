// Stands in for the Places SDK: asks the backend replacement's Google Places endpoints (system property myscoop.server).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Calls GET place/autocomplete/json and place/details/json under
 * ext/maps.googleapis.com/maps/api/ in the background. A failed call or a status other than OK
 * or ZERO_RESULTS fails the task with an ApiException.
 */
public class PlacesClient {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "places");
        thread.setDaemon(true);
        return thread;
    });

    private final String apiKey;

    public PlacesClient(String apiKey) {
        this.apiKey = apiKey;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        return call(() -> {
            JsonObject answer = get("place/autocomplete/json?input=" + encode(request.getQuery()));
            List<AutocompletePrediction> predictions = new ArrayList<>();
            if (answer.has("predictions")) {
                predictions = new Gson().fromJson(answer.get("predictions"), new TypeToken<List<AutocompletePrediction>>() {}.getType());
            }
            return new FindAutocompletePredictionsResponse(predictions);
        });
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        return call(() -> {
            JsonObject answer = get("place/details/json?fields=place_id,geometry&place_id=" + encode(request.getPlaceId()));
            LatLng latLng = null;
            JsonObject result = answer.getAsJsonObject("result");
            if (result != null && result.has("geometry")) {
                JsonObject location = result.getAsJsonObject("geometry").getAsJsonObject("location");
                latLng = new LatLng(location.get("lat").getAsDouble(), location.get("lng").getAsDouble());
            }
            // The Place carries only coordinates, null when the reply has no result or geometry;
            // the Places SDK's Place also gives its id through getId.
            return new FetchPlaceResponse(new Place(latLng));
        });
    }

    private <T> Task<T> call(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                source.setResult(work.call());
            } catch (ApiException e) {
                source.setException(e);
            } catch (Exception e) {
                source.setException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString())));
            }
        });
        return source.getTask();
    }

    private JsonObject get(String pathAndQuery) throws IOException, ApiException {
        String server = System.getProperty("myscoop.server", "http://127.0.0.1:8080/");
        URL url = new URL(server + "ext/maps.googleapis.com/maps/api/" + pathAndQuery + "&key=" + encode(apiKey));
        JsonObject answer;
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(reader).getAsJsonObject();
        }
        String status = answer.has("status") ? answer.get("status").getAsString() : "OK";
        if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) {
            // Every failing status gets code ERROR here, with Google's status name only as the
            // message, where the Places SDK reports codes from PlacesStatusCodes.
            throw new ApiException(new Status(CommonStatusCodes.ERROR, status));
        }
        return answer;
    }

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }
}
