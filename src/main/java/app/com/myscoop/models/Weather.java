/*
 * Root Gson model of a weather response, holding the location object and the current-conditions
 * object.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class Weather {
    @SerializedName("location")
    public WeatherLocation Location;

    @SerializedName("current")
    public WeatherCurrent Current;
}
