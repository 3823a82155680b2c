/*
 * Request body with one logo string, sent under the JSON key logo.
 */
package app.com.myscoop.models.payment_new;

public class UploadLogoInfo {
    private String logo;

    public UploadLogoInfo(String logo) {
        this.logo = logo;
    }
}
