package app.com.myscoop.listeners;

public interface OnReceivedCountryCodeListener {
    void onReceivedCountryCode(String countryCode, String phoneCode, String isoCode);
}
