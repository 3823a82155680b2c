// Stands in for the Maps SDK (play-services-maps 17): a latitude/longitude rectangle.
package com.google.android.gms.maps.model;

/** A rectangle may cross the 180th meridian: then southwest.longitude > northeast.longitude. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Nothing is checked here, while the Maps SDK rejects null corners and throws
     * IllegalArgumentException when the southern latitude exceeds the northern.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude && containsLongitude(point.longitude);
    }

    private boolean containsLongitude(double longitude) {
        return southwest.longitude <= northeast.longitude
                ? southwest.longitude <= longitude && longitude <= northeast.longitude
                : southwest.longitude <= longitude || longitude <= northeast.longitude;
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        /** Widens the rectangle to the point, the shorter way round in longitude as the real one. */
        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(west)) {
                west = longitude;
                east = longitude;
            } else if (!new LatLngBounds(new LatLng(south, west), new LatLng(north, east)).containsLongitude(longitude)) {
                if (((west - longitude) % 360 + 360) % 360 < ((longitude - east) % 360 + 360) % 360) {
                    west = longitude;
                } else {
                    east = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
