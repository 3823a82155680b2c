package app.com.myscoop.models.payment_new;

/**
 * Subscription event: type is "verify", "cancel" or "expire".
 */
public class SubscriptionPusher {
    private String type;

    public String getType() {
        return type;
    }
}
