/*
 * Carries bank account display data (holder name, bank name and last four digits) that Gson reads
 * through the key mapping on each field.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class BankInfo implements Serializable {
    @SerializedName("account_holder_name")@Nullable
    private String accountName;
    @SerializedName("bank_name")@Nullable
    private String bankName;
    @SerializedName("last4")@Nullable
    private String last4;

    /**
     * Each getter turns a null field, whether from a missing JSON key or a null setter argument,
     * into an empty string. Setters store null as given.
     */
    public String getAccountName() {
        return accountName == null ? "" : accountName;
    }

    public String getBankName() {
        return bankName == null ? "" : bankName;
    }

    public String getLast4() {
        return last4 == null ? "" : last4;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }
}
