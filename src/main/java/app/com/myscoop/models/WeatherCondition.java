/*
 * Maps the condition object's "text" to CloudsStatus and "icon" to IconUrl, both kept as strings.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class WeatherCondition {
    @SerializedName("text")
    public String CloudsStatus;

    @SerializedName("icon")
    public String IconUrl;
}
