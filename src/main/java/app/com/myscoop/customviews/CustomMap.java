package app.com.myscoop.customviews;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.MapView;

/**
 * Map view used by the event templates; its lifecycle calls are forwarded by the fragment.
 */
public class CustomMap extends MapView {
    public CustomMap(Context context) {
        super(context);
    }

    public CustomMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
