/*
 * Lets the map take over drag gestures inside a scrolling container: when scrolling is enabled,
 * the view asks its parent to stop intercepting touches from finger down until finger up.
 */
package app.com.myscoop.customviews.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;

public class MyMapView extends MapView {
    /**
     * Off by default, so touch events pass through unchanged until setEnableScroll(true) is
     * called.
     */
    private boolean enableScroll = false;

    public MyMapView(@NonNull Context context) {
        super(context);
    }

    public MyMapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(enableScroll) {
            ViewParent parent;
            switch(ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    parent = this.getParent();
                    // Blocking interception at the start of the gesture means later move events
                    // reach the map instead of being taken over by the parent as a scroll.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    parent = this.getParent();
                    // Lifting the block only on ACTION_UP lets the parent intercept the next
                    // gesture normally.
                    parent.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // The map always gets the event, whether or not the flag is set.
        return super.dispatchTouchEvent(ev);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }
}
