/*
 * Describes one cash-out entry, read through the Gson keys requestedDate, status,
 * statusDescription and total. These entries arrive inside the history list of EarningSummary.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;

public class CashoutHistory implements Serializable {
    @SerializedName("requestedDate")
    @Nullable
    private DateTime requestedDate;

    @SerializedName("status")
    @Nullable
    private String status;

    @SerializedName("statusDescription")
    @Nullable
    private String statusDescription;

    @SerializedName("total")
    @Nullable
    private BigDecimal total;

    public DateTime getRequestedDate() {
        return requestedDate;
    }

    /**
     * Returns an empty string when status is missing, so callers can compare or show it without a
     * null check. The date and total getters give no such default and can return null.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStatusDescription() {
        return statusDescription == null ? "" : statusDescription;
    }

    /**
     * May be null when total is absent from the JSON, so check it before any BigDecimal
     * arithmetic.
     */
    public BigDecimal getTotal() {
        return total;
    }

    public void setRequestedDate(DateTime requestedDate) {
        this.requestedDate = requestedDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
