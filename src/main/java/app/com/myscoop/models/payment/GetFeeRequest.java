/*
 * Bundles a fee query: a type string, a float price and a time zone string, set through the
 * constructor and changeable by setters.
 */
package app.com.myscoop.models.payment;

public class GetFeeRequest {
    private String type;
    private float price;
    private String time_zone;

    /**
     * Stores the arguments unchanged. Price is a float, so a value such as 0.1 is held only
     * approximately.
     */
    public GetFeeRequest(String type, float price, String time_zone) {
        this.type = type;
        this.price = price;
        this.time_zone = time_zone;
    }

    public float getPrice() {
        return price;
    }

    public String getTime_zone() {
        return time_zone;
    }

    public String getType() {
        return type;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setTime_zone(String time_zone) {
        this.time_zone = time_zone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
