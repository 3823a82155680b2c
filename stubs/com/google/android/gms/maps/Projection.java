// Stands in for the Maps SDK (play-services-maps 17): between the world and a map's view, for one camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Web Mercator as the real maps: at zoom z the world is 256 * 2^z dp wide. Points are kept as
 * fractions of the world, x from the 180th meridian west to east, y from the top down.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final float density;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public VisibleRegion getVisibleRegion() {
        // a map not laid out yet (in a hidden page) shows just its target, which the round trip
        // below would not give back exactly
        if (width == 0 || height == 0) {
            return new VisibleRegion(new LatLngBounds(camera.target, camera.target));
        }
        double world = worldPixels(camera.zoom);
        double x = x(camera.target);
        double y = y(camera.target);
        double halfWidth = width / 2.0 / world;
        double halfHeight = height / 2.0 / world;
        return new VisibleRegion(new LatLngBounds(point(x - halfWidth, y + halfHeight), point(x + halfWidth, y - halfHeight)));
    }

    /** The camera that shows the bounds at the largest zoom, padding px from each side of the view. */
    CameraPosition fit(LatLngBounds bounds, int padding) {
        if (width == 0 || height == 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
        }
        double west = x(bounds.southwest);
        double spanX = x(bounds.northeast) - west;
        if (spanX < 0) {
            spanX += 1;
        }
        double north = y(bounds.northeast);
        double spanY = y(bounds.southwest) - north;
        // a view no larger than the padding still shows the bounds' centre; a single point gives an
        // infinite zoom, which the map brings down to its largest
        double scale = Math.min(Math.max(1, width - 2.0 * padding) / spanX, Math.max(1, height - 2.0 * padding) / spanY);
        float zoom = (float) (Math.log(scale / worldPixels(0)) / Math.log(2));
        return new CameraPosition(point(west + spanX / 2, north + spanY / 2), zoom);
    }

    private double worldPixels(float zoom) {
        return 256 * density * Math.pow(2, zoom);
    }

    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(point.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng point(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }
}
