/*
 * Pairs a country code and name with a Flag that holds its emoji. Gson or the constructor fills
 * it, and it is Serializable, so it can be passed whole, together with its Flag. The code and name
 * getters turn null into an empty string, but getFlag can still return null.
 */
package app.com.myscoop.models.mission;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class CountryFlag implements Serializable {
    @SerializedName("country_code")
    @Nullable
    private String countryCode;

    @SerializedName("country_name")
    @Nullable
    private String countryName;

    @SerializedName("flag")
    @Nullable
    private Flag flag;

    public CountryFlag(@Nullable String countryCode, @Nullable String countryName, @Nullable Flag flag) {
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.flag = flag;
    }

    public String getCountryCode() {
        return countryCode == null ? "" : countryCode;
    }

    public String getCountryName() {
        return countryName == null ? "" : countryName;
    }

    /**
     * Callers must check for null here before calling getEmoji.
     */
    @Nullable
    public Flag getFlag() {
        return flag;
    }

    public void setCountryCode(@Nullable String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(@Nullable String countryName) {
        this.countryName = countryName;
    }

    public void setFlag(@Nullable Flag flag) {
        this.flag = flag;
    }
}
