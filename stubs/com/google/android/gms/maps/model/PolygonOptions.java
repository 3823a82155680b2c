// Stands in for the Maps SDK (play-services-maps 17): an area to draw. The placeholder map draws none.
package com.google.android.gms.maps.model;

public final class PolygonOptions {
    public PolygonOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolygonOptions fillColor(int color) {
        return this;
    }
}
