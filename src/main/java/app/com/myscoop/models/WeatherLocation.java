/*
 * Location block of a weather response, where lat and lon arrive as strings rather than numbers.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class WeatherLocation {
    @SerializedName("lat")
    public String Lat;

    @SerializedName("lon")
    public String Lon;

    @SerializedName("name")
    public String Name;

    @SerializedName("country")
    public String Country;

    @SerializedName("region")
    public String Region;

    public double SeaLevel;
}
