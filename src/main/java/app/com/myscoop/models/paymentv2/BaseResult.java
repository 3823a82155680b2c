/*
 * Carries the next-page value and the total shared by paged result payloads, read through the Gson
 * keys next and total. Subclasses such as EarningResult add their own item list.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.io.Serializable;
import java.math.BigDecimal;

public class BaseResult implements Serializable {
    @SerializedName("next")
    @Nullable
    private NextPage nextPage;

    @SerializedName("total")
    @Nullable
    private BigDecimal total;

    public NextPage getNextPage() {
        return nextPage;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setNextPage(NextPage nextPage) {
        this.nextPage = nextPage;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }
}
