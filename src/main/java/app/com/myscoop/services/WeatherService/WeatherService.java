/*
 * Fetches current weather for a coordinate pair with a blocking Retrofit call and returns an
 * already completed Bolts task that holds either the result or an error.
 */
package app.com.myscoop.services.WeatherService;

import app.com.myscoop.models.Weather;
import app.com.myscoop.services.authentication.AuthenticationSecurityInterface;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.BaseAuthenticationRequiredService;
import app.com.myscoop.services.network.NetworkProviderInterface;
import app.com.myscoop.utils.CameraConstants;

import bolts.Task;

import retrofit2.Response;

public class WeatherService extends BaseAuthenticationRequiredService implements  WeatherServiceInterface {

    private RestWeatherServiceInterface restWeatherServiceInterface;

    /**
     * The base class needs the security interface, so the object passed must implement it too, or
     * construction fails with ClassCastException.
     */
    public WeatherService(NetworkProviderInterface networkProviderInterface, AuthenticationServiceInterface authenticationServiceInterface, RestWeatherServiceInterface restWeatherServiceInterface) {
        super(networkProviderInterface, (AuthenticationSecurityInterface) authenticationServiceInterface);
        this.restWeatherServiceInterface = restWeatherServiceInterface;
    }

    @Override
    public Task<Weather> getWeather(double longitude, double latitude) {
        Task<Weather> result;
        try {
            // Blocks the calling thread. The query is longitude, then a comma, then latitude; for
            // example 2.35 and 48.85 give "2.35,48.85".
            Response<Weather> response = restWeatherServiceInterface.getWeather(CameraConstants.WEATHER_API_XU_KEY, longitude+","+latitude).execute();
            result = response.isSuccessful() ? Task.forResult(response.body()) : Task.<Weather>forError(new Exception(response.errorBody().string()));
        } catch (Exception e) {
            e.printStackTrace();
            result = Task.forError(e);
        }
        return result;
    }
}
