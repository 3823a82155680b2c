/*
 * Wraps an array of interest category ids for Gson to send under the key ids.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InterestCategoryIds implements Serializable {
    @SerializedName("ids")
    Long[] list_ids;

    public InterestCategoryIds(Long[] list_ids) {
        this.list_ids = list_ids;
    }
}
