/*
 * Customizes how map clusters of MyItem are drawn. Single items use their own bitmap icon, and
 * every cluster bubble uses one fixed translucent colour, whatever its size bucket.
 */
package app.com.myscoop.extensions;

import android.content.Context;
import android.graphics.Color;

import app.com.myscoop.models.google_direction.MyItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class MyCustomRenderer extends DefaultClusterRenderer<MyItem> {

    public MyCustomRenderer(Context context, GoogleMap map,
                            ClusterManager<MyItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MyItem item, MarkerOptions markerOptions) {
        // Replaces the default marker icon with the item's own descriptor.
        markerOptions.icon(item.getBitmapDescriptor());
    }

    @Override
    protected int getColor(int bucket) {
        // Parsed as #AARRGGBB, so alpha b3 (179 of 255) is about 70% opacity. The bucket argument
        // is ignored.
        return Color.parseColor("#b3fb3f5b");
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MyItem> cluster) {
        // Only groups of more than one item are rendered as a cluster
        return cluster.getSize() > 1;
    }
}
