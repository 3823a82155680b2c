/*
 * Represents one payment record parsed from JSON: its creation time, the package, the payer and
 * payee users, the related Posts entry, the amounts, a type and a cashed-out flag. String getters
 * fall back to empty strings. Object fields and primitives are returned as stored, so
 * getCreatedAt, getPackageInfo, getPayee, getPayer and getScoop may return null.
 */
package app.com.myscoop.models.payment;

import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;

import org.joda.time.DateTime;

public class Transaction implements Serializable {
    @SerializedName("created_at")@Nullable
    private DateTime createdAt;
    @SerializedName("package")@Nullable
    private PacketInfo packageInfo;
    @SerializedName("payee")@Nullable
    private User payee;
    @SerializedName("payer")@Nullable
    private User payer;
    /**
     * Price and totalAmount are kept as the strings received, so any arithmetic needs parsing by
     * the caller.
     */
    @SerializedName("price")@Nullable
    private String price;
    @SerializedName("scoop")@Nullable
    private Posts scoop;
    @SerializedName("total_amount")@Nullable
    private String totalAmount;
    @SerializedName("type")@Nullable
    private String type;
    /**
     * This flag is stored as an int, not a boolean, and a missing key leaves it at 0. The class
     * gives no meaning to any other value.
     */
    @SerializedName("was_cashed_out")@Nullable
    private int wasCashedOut;

    /**
     * No default replaces a missing created_at, so this can return null.
     */
    public DateTime getCreatedAt() {
        return createdAt;
    }

    public PacketInfo getPackageInfo() {
        return packageInfo;
    }

    public User getPayee() {
        return payee;
    }

    public User getPayer() {
        return payer;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public Posts getScoop() {
        return scoop;
    }

    public String getTotalAmount() {
        return totalAmount == null ? "" : totalAmount;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public int getWasCashedOut() {
        return wasCashedOut;
    }

    public void setCreatedAt(DateTime createdAt) {
        this.createdAt = createdAt;
    }

    public void setPackageInfo(PacketInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public void setPayee(User payee) {
        this.payee = payee;
    }

    public void setPayer(User payer) {
        this.payer = payer;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScoop(Posts scoop) {
        this.scoop = scoop;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWasCashedOut(int wasCashedOut) {
        this.wasCashedOut = wasCashedOut;
    }
}
