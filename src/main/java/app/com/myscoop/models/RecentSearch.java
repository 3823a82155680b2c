/*
 * Holds one recent search entry. Gson maps the JSON key "context" onto searchInput, and the rest
 * of its state comes from BaseEntity.
 */
package app.com.myscoop.models;

import com.google.gson.annotations.SerializedName;

public class RecentSearch extends BaseEntity {
    @SerializedName("context")
    private String searchInput;

    public RecentSearch() {
    }


    public String getSearchInput() {
        return searchInput;
    }

    public void setSearchInput(String searchInput) {
        this.searchInput = searchInput;
    }
}
