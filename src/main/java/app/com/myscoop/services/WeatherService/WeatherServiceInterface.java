/*
 * Contract for fetching current weather for a coordinate pair as a Bolts task.
 */
package app.com.myscoop.services.WeatherService;

import app.com.myscoop.models.Weather;

import bolts.Task;

public interface WeatherServiceInterface {
    Task<Weather> getWeather(double longitude, double latitude);
}
