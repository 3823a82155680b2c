/*
 * Gson model holding the single register_country value, with a getter and setter.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("register_country")
    private String registerCountry;

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }
}
