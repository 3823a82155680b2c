// Stands in for the Maps SDK (play-services-maps 17): a camera move, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.function.Function;

public final class CameraUpdate {
    final Function<Projection, CameraPosition> move;

    CameraUpdate(Function<Projection, CameraPosition> move) {
        this.move = move;
    }
}
