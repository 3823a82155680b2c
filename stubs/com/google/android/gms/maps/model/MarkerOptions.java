// Stands in for the Maps SDK (play-services-maps 17): what a new marker looks like.
package com.google.android.gms.maps.model;

/** The placeholder map draws no markers: only the position and snippet are kept. */
public final class MarkerOptions {
    LatLng position;
    String snippet;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions title(String title) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        return this;
    }

    public MarkerOptions infoWindowAnchor(float u, float v) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}
