/*
 * Groups two fee breakdown entries, each a FeeObject, read from the JSON keys fee_of_msc and
 * fee_of_stripe.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class FeeDetail implements Serializable {
    @SerializedName("fee_of_msc")@Nullable
    private FeeObject feeMsc;
    @SerializedName("fee_of_stripe")@Nullable
    private FeeObject feeStripe;

    /**
     * Returns null when the key was absent, because no default object is substituted.
     */
    public FeeObject getFeeMsc() {
        return feeMsc;
    }

    public FeeObject getFeeStripe() {
        return feeStripe;
    }

    public void setFeeMsc(FeeObject feeMsc) {
        this.feeMsc = feeMsc;
    }

    public void setFeeStripe(FeeObject feeStripe) {
        this.feeStripe = feeStripe;
    }
}
