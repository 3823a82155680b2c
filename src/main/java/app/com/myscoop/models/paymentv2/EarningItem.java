/*
 * Represents one earning entry inside the items list of EarningResult, with each field read
 * through the Gson key named in its annotation. The getters for from, thumb and to turn null into
 * an empty string. The getters for createdDate, price and transactionPayoutStatus return the
 * stored value, which may be null.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

import org.joda.time.DateTime;

public class EarningItem implements Serializable {
    @SerializedName("createdDate")
    @Nullable
    private DateTime createdDate;

    @SerializedName("from")
    @Nullable
    private String from;

    /**
     * As a primitive, id holds 0 when the key is absent and cannot be null.
     */
    @SerializedName("id")
    private long id;

    /**
     * Defaults to false when the isAlbum key is absent. Its accessor pair is isAlbum and setAlbum,
     * not a get and set pair named after the field.
     */
    @SerializedName("isAlbum")
    private boolean isAlbum;

    @SerializedName("price")
    @Nullable
    private BigDecimal price;

    @SerializedName("thumb")
    @Nullable
    private String thumb;

    @SerializedName("to")
    @Nullable
    private String to;

    @SerializedName("transactionPayoutStatus")
    @Nullable
    private String transactionPayoutStatus;

    public DateTime getCreatedDate() {
        return createdDate;
    }

    public String getFrom() {
        return from == null ? "" : from;
    }

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getThumb() {
        return thumb == null ? "" : thumb;
    }

    public String getTo() {
        return to == null ? "" : to;
    }

    /**
     * Unlike the from, thumb and to getters, this returns null rather than an empty string when
     * the status is missing.
     */
    public String getTransactionPayoutStatus() {
        return transactionPayoutStatus;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public void setCreatedDate(DateTime createdDate) {
        this.createdDate = createdDate;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTransactionPayoutStatus(String transactionPayoutStatus) {
        this.transactionPayoutStatus = transactionPayoutStatus;
    }
}
