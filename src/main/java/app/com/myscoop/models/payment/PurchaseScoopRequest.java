/*
 * Pairs a type string with a long item id, both given to the constructor with no validation and
 * changeable by setters.
 */
package app.com.myscoop.models.payment;

public class PurchaseScoopRequest {
    private String type;
    private long item_id;

    public PurchaseScoopRequest(String type, long item_id) {
        this.type = type;
        this.item_id = item_id;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getType() {
        return type;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
