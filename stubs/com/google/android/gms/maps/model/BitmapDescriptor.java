// Stands in for the Maps SDK (play-services-maps 17): a marker image. The placeholder map draws none, so none is kept.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
