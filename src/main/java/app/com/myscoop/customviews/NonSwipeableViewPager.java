/*
 * Puts ViewPager touch handling behind one flag. While the flag is false the pager neither
 * intercepts nor handles touches, so its children get every touch.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * View pager whose swiping can be switched off. Pages still change through setCurrentItem.
 */
public class NonSwipeableViewPager extends ViewPager {
    private boolean enableSwipe = true;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so with swiping off the superclass never sees the event and
        // starts no drag.
        return enableSwipe && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableSwipe && super.onTouchEvent(ev);
    }
}
