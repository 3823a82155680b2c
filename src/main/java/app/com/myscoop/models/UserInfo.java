/*
 * Holds a user's birth date, registration country and full name, each bound by Gson to its JSON
 * key. All three are plain strings with no format checks.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class UserInfo
{
    @SerializedName("birth_date")
    private String birthDay;

    @SerializedName("register_country")
    private String registerCountry;

    @SerializedName("fullname")
    private String fullName;

    /**
     * Stores the three values as given; null is accepted for any of them.
     */
    public UserInfo(String birthDay, String registerCountry, String fullName) {
        this.birthDay = birthDay;
        this.registerCountry = registerCountry;
        this.fullName = fullName;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }
}
