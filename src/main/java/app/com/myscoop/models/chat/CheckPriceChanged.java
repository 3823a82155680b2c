/*
 * Holds a price-check reply mapped from the JSON keys price, scoop_type, data and is_changed; each
 * getter returns its field unchanged, and the setters let code build or alter the object directly.
 */
package app.com.myscoop.models.chat;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class CheckPriceChanged {

    @SerializedName("price")
    private BigDecimal price;
    @SerializedName("scoop_type")
    private int scoop_type;
    @SerializedName("data")
    private boolean data;
    @SerializedName("is_changed")
    private boolean is_changed;

    public BigDecimal getPrice() {
        return price;
    }

    public int getScoop_type() {
        return scoop_type;
    }

    public boolean isData() {
        return data;
    }

    public boolean isIs_changed() {
        return is_changed;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setIs_changed(boolean is_changed) {
        this.is_changed = is_changed;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setScoop_type(int scoop_type) {
        this.scoop_type = scoop_type;
    }
}
