// Stands in for the jude SwipeBackHelper's SwipeBackLayout: dragging the screen from its left edge closes the activity.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the activity's content. A drag that starts within the edge percent of the width moves the
 * content right; released past 30% of the width, or flung right, it slides out, the listeners hear
 * onScrollToClose and the activity finishes. Otherwise it slides back.
 */
class SwipeBackLayout extends FrameLayout {
    /**
     * No scrim or edge shadow is drawn while dragging, and swiping cannot be disabled, unlike the
     * library's layout.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private float edgePercent = 0.1f;
    private boolean closed;

    SwipeBackLayout(Activity activity) {
        super(activity);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    void setEdgePercent(float edgePercent) {
        this.edgePercent = edgePercent;
        updateEdgeSize();
    }

    void addListener(SwipeListener listener) {
        listeners.add(listener);
    }

    void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    private void updateEdgeSize() {
        if (getWidth() > 0) {
            dragHelper.setEdgeSize(Math.max(1, (int) (getWidth() * edgePercent)));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateEdgeSize();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return content != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onEdgeTouch();
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(getWidth(), left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            float percent = getWidth() > 0 ? (float) left / getWidth() : 0;
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                listener.onScroll(percent, left);
            }
            if (left >= getWidth() && !closed) {
                closed = true;
                for (SwipeListener listener : new ArrayList<>(listeners)) {
                    listener.onScrollToClose();
                }
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean close = xvel > 0 || releasedChild.getLeft() > getWidth() * SCROLL_THRESHOLD;
            dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeBackLayout.this);
        }
    }
}
