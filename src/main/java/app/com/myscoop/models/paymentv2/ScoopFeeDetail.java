/*
 * Describes a fee breakdown read through Gson keys: a code and message, a subtotal, commission and
 * transaction fees, a commission info text and a total. The class only stores these values. It
 * computes no total from the parts, so each amount stays whatever the JSON supplied.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

public class ScoopFeeDetail implements Serializable {
    @SerializedName("code")
    @Nullable
    private int code;

    @SerializedName("commissionFee")
    @Nullable
    private BigDecimal commissionFee;
    @SerializedName("commissionFeeInfo")
    @Nullable
    private String commissionFeeInfo;

    @SerializedName("message")
    @Nullable
    private String message;

    @SerializedName("subTotal")
    @Nullable
    private BigDecimal subTotal;

    @SerializedName("total")
    @Nullable
    private BigDecimal total;

    @SerializedName("transactionFee")
    @Nullable
    private BigDecimal transactionFee;

    public int getCode() {
        return code;
    }

    public BigDecimal getCommissionFee() {
        return commissionFee;
    }

    /**
     * This getter and getMessage return an empty string for null. The BigDecimal getters return
     * null when their keys are missing.
     */
    public String getCommissionFeeInfo() {
        return commissionFeeInfo == null ? "" : commissionFeeInfo;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public BigDecimal getTransactionFee() {
        return transactionFee;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCommissionFee(BigDecimal commissionFee) {
        this.commissionFee = commissionFee;
    }

    public void setCommissionFeeInfo(String commissionFeeInfo) {
        this.commissionFeeInfo = commissionFeeInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public void setTransactionFee(BigDecimal transactionFee) {
        this.transactionFee = transactionFee;
    }
}
