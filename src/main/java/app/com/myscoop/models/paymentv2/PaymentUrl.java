/*
 * Wraps the single paymentUrl value read from a response. The getter turns a missing or null value
 * into an empty string, so callers never receive null.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class PaymentUrl implements Serializable {
    @SerializedName("paymentUrl")
    @Nullable
    private String paymentUrl;

    public String getPaymentUrl() {
        return paymentUrl == null ? "" : paymentUrl;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }
}
