/*
 * Wraps a list of Transaction records with two summary totals, totalEarned and totalPaid, kept as
 * the strings read from JSON.
 */
package app.com.myscoop.models.payment;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

public class TransactionsHistory implements Serializable {
    @SerializedName("totalEarned")@Nullable
    private String totalEarned;
    @SerializedName("totalPaid")@Nullable
    private String totalPaid;
    @SerializedName("transactions")@Nullable
    private ArrayList<Transaction> transactions;

    public String getTotalEarned() {
        return totalEarned == null ? "" : totalEarned;
    }

    public String getTotalPaid() {
        return totalPaid == null ? "" : totalPaid;
    }

    /**
     * A null list yields a new empty ArrayList on each call, and it is not stored. Adding to that
     * result does not change this history until setTransactions is called. A non-null list is
     * returned directly, so changes to it do persist.
     */
    public ArrayList<Transaction> getTransactions() {
        return transactions == null ? new ArrayList<>() : transactions;
    }

    public void setTotalEarned(String totalEarned) {
        this.totalEarned = totalEarned;
    }

    public void setTotalPaid(String totalPaid) {
        this.totalPaid = totalPaid;
    }

    public void setTransactions(ArrayList<Transaction> transactions) {
        this.transactions = transactions;
    }
}
