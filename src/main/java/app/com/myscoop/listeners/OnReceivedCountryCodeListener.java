package app.com.myscoop.listeners;

/**
 * A country was picked: its name, dialling code and ISO code.
 */
public interface OnReceivedCountryCodeListener {
    void onReceivedCountryCode(String countryCode, String phoneCode, String isoCode);
}
