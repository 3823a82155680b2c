/*
 * Current-conditions block whose Java names differ from the JSON keys, for example "temperature"
 * fills TempC and "feelslike" fills FeelslikeC. Numeric fields stay 0.0 when their key is absent.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class WeatherCurrent {
    @SerializedName("wind_speed")
    public double Wind;

    @SerializedName("wind_dir")
    public String WindDir;

    @SerializedName("feelslike")
    public double FeelslikeC;

    @SerializedName("temperature")
    public double TempC;

    @SerializedName("humidity")
    public double Humidity;

    @SerializedName("cloudcover")
    public double CloudCover;

    @SerializedName("visibility")
    public double Visibility;

    /**
     * Nested object that stays null when the key is absent.
     */
    @SerializedName("condition")
    public WeatherCondition Condition;

}
