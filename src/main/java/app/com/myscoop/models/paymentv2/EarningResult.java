/*
 * Adds the list of earning entries to the paging fields inherited from BaseResult, so one paged
 * earnings response maps to a single object.
 */
package app.com.myscoop.models.paymentv2;

import com.google.gson.annotations.SerializedName;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;

public class EarningResult extends BaseResult {
    @SerializedName("items")
    @Nullable
    private ArrayList<EarningItem> items;

    public ArrayList<EarningItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<EarningItem> items) {
        this.items = items;
    }
}
