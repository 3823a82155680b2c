/*
 * Collects an email plus password, token and secret token for a payout request. It has only the
 * implicit no-argument constructor, so values are set through the setters.
 */
package app.com.myscoop.models.paymentv2;

public class PayoutRequest {
    /**
     * Starts as null. The other three fields start as empty strings, so their getters return ""
     * until a setter runs.
     */
    private String email;
    private String password = "";
    private String token = "";
    private String secretToken = "";

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public String getSecretToken() {
        return secretToken;
    }

    public String getToken() {
        return token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
