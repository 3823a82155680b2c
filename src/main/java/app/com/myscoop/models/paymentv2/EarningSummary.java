/*
 * Gathers earning totals, a payout fee, a primary email and a cash-out history, each read through
 * the Gson key in its annotation. The history list holds CashoutHistory entries.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class EarningSummary implements Serializable {
    /**
     * The Java name differs from the JSON key history, so a change to the key means a change to
     * the annotation, not to the field.
     */
    @SerializedName("history")
    @Nullable
    private ArrayList<CashoutHistory> cashoutHistories;

    @SerializedName("earning")
    @Nullable
    private BigDecimal earning;

    @SerializedName("payoutFee")
    @Nullable
    private BigDecimal payoutFee;

    @SerializedName("primaryEmail")
    @Nullable
    private String primaryEmail;

    @SerializedName("totalEarning")
    @Nullable
    private BigDecimal totalEarning;

    /**
     * Returns the stored list itself, or null when history is absent, so callers that iterate must
     * check for null first.
     */
    public ArrayList<CashoutHistory> getCashoutHistories() {
        return cashoutHistories;
    }

    public BigDecimal getEarning() {
        return earning;
    }

    public BigDecimal getPayoutFee() {
        return payoutFee;
    }

    /**
     * Only this getter maps null to an empty string. The list and amount getters return null when
     * their keys are missing.
     */
    public String getPrimaryEmail() {
        return primaryEmail == null ? "" : primaryEmail;
    }

    public BigDecimal getTotalEarning() {
        return totalEarning;
    }

    public void setCashoutHistories(ArrayList<CashoutHistory> cashoutHistories) {
        this.cashoutHistories = cashoutHistories;
    }

    public void setEarning(BigDecimal earning) {
        this.earning = earning;
    }

    public void setPayoutFee(BigDecimal payoutFee) {
        this.payoutFee = payoutFee;
    }

    public void setPrimaryEmail(String primaryEmail) {
        this.primaryEmail = primaryEmail;
    }

    public void setTotalEarning(BigDecimal totalEarning) {
        this.totalEarning = totalEarning;
    }
}
