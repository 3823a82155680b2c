/*
 * Represents one point for the Maps clustering library, which reads position, title and snippet
 * through the ClusterItem getters. Those three values are final and set once by one of three
 * constructors. The marker icon and the mission id are extra data carried with the point, and they
 * are the only parts that setters can change later.
 */
package app.com.myscoop.models.google_direction;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MyItem implements ClusterItem {
    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private BitmapDescriptor bitmapDescriptor;
    private long missionId;

    /**
     * Title and snippet become empty strings, the icon stays null and the mission id stays 0.
     */
    public MyItem(double lat, double lng) {
        mPosition = new LatLng(lat, lng);
        mTitle = "";
        mSnippet = "";
    }

    /**
     * Stores the icon and the mission id with the point; title and snippet are empty strings.
     */
    public MyItem(double lat, double lng, BitmapDescriptor markerColor, long missionId) {
        mPosition = new LatLng(lat, lng);
        mTitle = "";
        mSnippet = "";
        this.bitmapDescriptor = markerColor;
        this.missionId = missionId;
    }

    /**
     * Keeps title and snippet as given, null included; the icon stays null and the mission id
     * stays 0.
     */
    public MyItem(double lat, double lng, String title, String snippet) {
        mPosition = new LatLng(lat, lng);
        mTitle = title;
        mSnippet = snippet;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getSnippet() {
        return mSnippet;
    }

    public long getMissionId() {
        return missionId;
    }

    public BitmapDescriptor getBitmapDescriptor() {
        return bitmapDescriptor;
    }

    public void setBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.bitmapDescriptor = bitmapDescriptor;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }
}
