// Stands in for the Maps SDK (play-services-maps 17): a marker on a map.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> markers;
    private LatLng position;
    private final String snippet;

    /** Keeps itself in the map's list of markers until removed. */
    public Marker(String id, MarkerOptions options, List<Marker> markers) {
        this.id = id;
        this.markers = markers;
        position = options.position;
        snippet = options.snippet;
        markers.add(this);
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getSnippet() {
        return snippet;
    }

    public void remove() {
        markers.remove(this);
    }

    /** The placeholder map shows no info windows. */
    public void showInfoWindow() {
    }

    public void hideInfoWindow() {
    }
}
