/*
 * Holds a payout profile parsed from JSON: personal and address fields plus a nested BankInfo with
 * the bank details. Every getter replaces null with a default, either an empty string or an empty
 * BankInfo. Screens can therefore read any field without null checks, even when a key is omitted.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class PayoutAccount implements Serializable {
    @SerializedName("address")@Nullable
    private String address;
    /**
     * Gson fills this only from the exact key detail_medthod. Changing the annotation string
     * changes which JSON key is read, and any other key leaves the field null.
     */
    @SerializedName("detail_medthod")@Nullable
    private BankInfo bankInfo;
    @SerializedName("city")@Nullable
    private String city;
    @SerializedName("country")@Nullable
    private String country;
    /**
     * Date of birth stays the raw string from date_of_birth; this class does no parsing or format
     * check.
     */
    @SerializedName("date_of_birth")@Nullable
    private String dob;
    @SerializedName("email")@Nullable
    private String email;
    @SerializedName("first_name")@Nullable
    private String firstName;
    @SerializedName("last_name")@Nullable
    private String lastName;
    @SerializedName("postal_code")@Nullable
    private String postalCode;

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * When bankInfo is null, a new BankInfo is built on each call and is not stored. Its getters
     * all return empty strings, and setters called on it do not reach this account.
     */
    public BankInfo getBankInfo() {
        return bankInfo == null ? new BankInfo() : bankInfo;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public String getDob() {
        return dob == null ? "" : dob;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public String getPostalCode() {
        return postalCode == null ? "" : postalCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBankInfo(BankInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
