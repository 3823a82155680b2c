/*
 * Holds the record returned for a payout, read through the Gson key in each annotation: ids,
 * dates, gateway details, the receiver, amounts, fees and several status strings. Every String and
 * BigDecimal getter returns its field as stored, so any of them may be null when the key is
 * missing. None of them maps null to an empty string, as some other models in this package do.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;

public class PayoutResponse implements Serializable {
    @SerializedName("createdDate")
    @Nullable
    private DateTime createdDate;

    /**
     * finalStatus, status and transactionStatus are three separate strings kept as sent; this
     * class does not combine or check them.
     */
    @SerializedName("finalStatus")
    @Nullable
    private String finalStatus;

    @SerializedName("gateway")
    @Nullable
    private String gateway;

    @SerializedName("gatewayResultId")
    @Nullable
    private String gatewayResultId;

    @SerializedName("id")
    @Nullable
    private long id;

    @SerializedName("modifiedDate")
    @Nullable
    private DateTime modifiedDate;

    /**
     * Four amounts arrive as BigDecimal: payoutFee, payoutGatewayFee, sendAmount and totalAmount.
     * No relation among them is computed here. Any arithmetic, such as adding the fees, is left to
     * callers, which must handle null values first.
     */
    @SerializedName("payoutFee")
    @Nullable
    private BigDecimal payoutFee;

    @SerializedName("payoutGatewayFee")
    @Nullable
    private BigDecimal payoutGatewayFee;

    @SerializedName("receiver")
    @Nullable
    private String receiver;

    @SerializedName("sendAmount")
    @Nullable
    private BigDecimal sendAmount;

    @SerializedName("status")
    @Nullable
    private String status;

    @SerializedName("totalAmount")
    @Nullable
    private BigDecimal totalAmount;

    @SerializedName("transactionStatus")
    @Nullable
    private String transactionStatus;

    /**
     * Like id, this primitive holds 0 when userId is missing from the JSON.
     */
    @SerializedName("userId")
    @Nullable
    private long userId;

    /**
     * Kept as a String exactly as received; this class never parses or compares it.
     */
    @SerializedName("version")
    @Nullable
    private String version;

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public String getFinalStatus() {
        return finalStatus;
    }

    public String getGateway() {
        return gateway;
    }

    public String getGatewayResultId() {
        return gatewayResultId;
    }

    public long getId() {
        return id;
    }

    public DateTime getModifiedDate() {
        return modifiedDate;
    }

    public BigDecimal getPayoutFee() {
        return payoutFee;
    }

    public BigDecimal getPayoutGatewayFee() {
        return payoutGatewayFee;
    }

    public String getReceiver() {
        return receiver;
    }

    public BigDecimal getSendAmount() {
        return sendAmount;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public long getUserId() {
        return userId;
    }

    public String getVersion() {
        return version;
    }

    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }

    public void setFinalStatus(String finalStatus) {
        this.finalStatus = finalStatus;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGatewayResultId(String gatewayResultId) {
        this.gatewayResultId = gatewayResultId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModifiedDate(DateTime modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public void setPayoutFee(BigDecimal payoutFee) {
        this.payoutFee = payoutFee;
    }

    public void setPayoutGatewayFee(BigDecimal payoutGatewayFee) {
        this.payoutGatewayFee = payoutGatewayFee;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setSendAmount(BigDecimal sendAmount) {
        this.sendAmount = sendAmount;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
