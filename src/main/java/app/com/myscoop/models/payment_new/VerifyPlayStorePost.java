/*
 * Holds a package name, subscription id and token set together by the constructor, with plain
 * getters and setters; no value is checked, so null or empty strings pass through unchanged.
 */
package app.com.myscoop.models.payment_new;

public class VerifyPlayStorePost {
    /**
     * These snake_case field names carry no serialization annotation, so they become the keys if
     * the object is serialized by field name.
     */
    private String package_name;
    private String subscription_id;
    private String token;

    public VerifyPlayStorePost(String package_name, String subscription_id, String token) {
        this.package_name = package_name;
        this.subscription_id = subscription_id;
        this.token = token;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getToken() {
        return token;
    }

    public void setPackage_name(String Package_name) {
        this.package_name = Package_name;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
