/*
 * Receives a fee quote from JSON: the fee, the total price and an optional FeeDetail breakdown.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

public class GetFeeResponse implements Serializable {
    /**
     * Fee and totalPrice are primitive floats, so a missing key leaves them at 0 rather than null.
     */
    @SerializedName("fee")@Nullable
    private float fee;
    @SerializedName("fee_detail")@Nullable
    private FeeDetail feeDetail;
    @SerializedName("total_price")@Nullable
    private float totalPrice;

    public float getFee() {
        return fee;
    }

    public FeeDetail getFeeDetail() {
        // A null breakdown yields a new empty FeeDetail on each call. That object is never stored
        // here, so edits to it are lost.
        return feeDetail == null ? new FeeDetail() : feeDetail;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setFee(float fee) {
        this.fee = fee;
    }

    public void setFeeDetail(FeeDetail feeDetail) {
        this.feeDetail = feeDetail;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }
}
