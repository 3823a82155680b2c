/*
 * Groups a price with a scoop_id and a user_offer id, all set by the constructor. The fields carry
 * no serialization annotations, so any reflective mapping uses these snake_case names as written.
 */
package app.com.myscoop.models.chat;

import java.math.BigDecimal;

public class ScoopOffer {

    private BigDecimal price;
    private long scoop_id;
    private long user_offer;

    public ScoopOffer(BigDecimal price, long scoop_id, long user_offer) {
        this.price = price;
        this.scoop_id = scoop_id;
        this.user_offer = user_offer;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public long getScoop_id() {
        return scoop_id;
    }

    public long getUser_offer() {
        return user_offer;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setScoop_id(long scoop_id) {
        this.scoop_id = scoop_id;
    }

    public void setUser_offer(long user_offer) {
        this.user_offer = user_offer;
    }
}
