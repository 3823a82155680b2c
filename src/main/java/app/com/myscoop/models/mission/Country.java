package app.com.myscoop.models.mission;

/**
 * A country in the mission location picker: ISO code, centre coordinates and name, plus whether
 * it is ticked in the list.
 */
public class Country {
    private String countryCode;
    private double latitude;
    private double longitude;
    private String countryName;
    private boolean selected;

    public Country(String countryCode, double latitude, double longitude, String countryName) {
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryName() {
        return countryName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
