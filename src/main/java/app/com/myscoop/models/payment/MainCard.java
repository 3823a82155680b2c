/*
 * Describes a saved payment card read from JSON: zip code, brand, expiry month and year, last four
 * digits and holder name. Its string getters never return null.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class MainCard implements Serializable {
    @SerializedName("address_zip")@Nullable
    private String addressZip;
    @SerializedName("brand")@Nullable
    private String brand;
    /**
     * Expiry month and year are primitive ints, so a missing key leaves 0, and callers cannot tell
     * that apart from a zero the server sent.
     */
    @SerializedName("exp_month")@Nullable
    private int expMonth;
    @SerializedName("exp_year")@Nullable
    private int expYear;
    @SerializedName("last4")@Nullable
    private String last4;
    @SerializedName("name")@Nullable
    private String name;

    /**
     * Like the other string getters here, this returns an empty string in place of a null field,
     * whether the null comes from a missing key or a null setter argument.
     */
    public String getAddressZip() {
        return addressZip == null ? "" : addressZip;
    }

    public String getBrand() {
        return brand == null ? "" : brand;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public String getLast4() {
        return last4 == null ? "" : last4;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setExpMonth(int expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(int expYear) {
        this.expYear = expYear;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setName(String name) {
        this.name = name;
    }
}
