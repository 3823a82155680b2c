/*
 * Holds the four values needed to register a payout bank account: account number, routing number,
 * banking country and currency. It is a mutable bean filled by one constructor call. It carries no
 * name annotations, so a reflection-based serializer would emit the snake_case field names exactly
 * as they are written.
 */
package app.com.myscoop.models.payment;

public class AddPayoutBankRequest {
    private String account_number;
    private String routing_number;
    private String banking_country;
    private String currency;

    /**
     * Stores each argument unchanged; nothing here rejects null or empty values.
     */
    public AddPayoutBankRequest(String account_number, String routing_number, String banking_country, String currency) {
        this.account_number = account_number;
        this.routing_number = routing_number;
        this.banking_country = banking_country;
        this.currency = currency;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getBanking_country() {
        return banking_country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getRouting_number() {
        return routing_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setBanking_country(String banking_country) {
        this.banking_country = banking_country;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRouting_number(String routing_number) {
        this.routing_number = routing_number;
    }
}
