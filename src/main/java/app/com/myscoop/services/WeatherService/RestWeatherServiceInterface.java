/*
 * Retrofit GET to /current, sending the API key and location as query parameters.
 */
package app.com.myscoop.services.WeatherService;

import app.com.myscoop.models.Weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestWeatherServiceInterface
{
    @GET("/current")
    Call<Weather> getWeather(@Query("access_key") String access_key, @Query("query") String query);
}
