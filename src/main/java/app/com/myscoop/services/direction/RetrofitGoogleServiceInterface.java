/*
 * Retrofit mapping of the directions request: a GET on directions/json with origin, destination
 * and key as query parameters.
 */
package app.com.myscoop.services.direction;

import app.com.myscoop.models.google_direction.DirectionRoute;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RetrofitGoogleServiceInterface {

    @GET("directions/json")
    Call<DirectionRoute> getDirection(@Query("origin") String origin, @Query("destination") String destination, @Query("key") String apiKey);
}
