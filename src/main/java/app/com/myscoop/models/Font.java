/*
 * Pairs a display title with an asset name; both are set in the constructor and can be changed
 * through setters.
 */
package app.com.myscoop.models;

public class Font {

    public Font(String _title, String _assetName) {
        title = _title;
        assetName = _assetName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public String getAssetName() {
        return assetName;
    }

    private String title;

    private String assetName;
}
