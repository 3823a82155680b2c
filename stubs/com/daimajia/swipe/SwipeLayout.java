// Stands in for the daimajia SwipeLayout: dragging the surface to the left reveals the bottom view.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The first child is the bottom view, laid out at the right edge, and the last child the surface
 * above it. The surface slides left by at most the bottom view's width; on release it settles
 * open or closed. The bottom view is hidden while the layout is closed. A tap on a closed layout
 * clicks its row when it sits in an AdapterView.
 */
public class SwipeLayout extends FrameLayout {
    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    public interface DoubleClickListener {
        void onDoubleClick(SwipeLayout layout, boolean surface);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private final GestureDetector gestureDetector;
    private final int minFlingVelocity;
    private DoubleClickListener doubleClickListener;
    private boolean swipeEnabled = true;
    /** The surface's offset from where it is laid out: 0 when closed, minus the drag distance when open. */
    private int surfaceOffset;
    private int surfaceLeft;
    private int eventCounter;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, which reads the drag edge and show mode from the layout's attributes,
     * this constructor reads neither. So the only gesture possible is a leftward drag that reveals
     * a bottom view on the right.
     */
    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (surfaceOffset == 0) {
                    performAdapterViewItemClick();
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    View surface = getSurfaceView();
                    boolean onSurface = surface != null && e.getX() >= surface.getLeft() && e.getX() < surface.getRight();
                    doubleClickListener.onDoubleClick(SwipeLayout.this, onSurface);
                }
                return true;
            }
        });
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void close(boolean smooth) {
        View surface = getSurfaceView();
        if (surface == null || surfaceOffset == 0) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, surfaceLeft, surface.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            surface.offsetLeftAndRight(-surfaceOffset);
            surfaceOffset = 0;
            dispatchSwipeEvent(false);
        }
    }

    private View getSurfaceView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View getBottomView() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private int getDragDistance() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View surface = getSurfaceView();
        View bottomView = getBottomView();
        if (surface == null || bottomView == null) {
            return;
        }
        int edge = getWidth() - getPaddingRight();
        // The bottom view stays fixed at the right edge while the surface slides over it, as in
        // the library's LayDown mode. The library's default PullOut mode moves the bottom view
        // along with the surface.
        bottomView.layout(edge - bottomView.getMeasuredWidth(), bottomView.getTop(), edge, bottomView.getBottom());
        surfaceLeft = surface.getLeft();
        surfaceOffset = Math.max(surfaceOffset, -getDragDistance());
        surface.offsetLeftAndRight(surfaceOffset);
        bottomView.setVisibility(surfaceOffset == 0 ? INVISIBLE : VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return super.onTouchEvent(event) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchSwipeEvent(boolean opening) {
        View surface = getSurfaceView();
        View bottom = getBottomView();
        if (bottom != null) {
            bottom.setVisibility(surfaceOffset == 0 ? INVISIBLE : VISIBLE);
        }
        eventCounter++;
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (eventCounter == 1) {
                if (opening) {
                    listener.onStartOpen(this);
                } else {
                    listener.onStartClose(this);
                }
            }
            listener.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
        }
        if (surfaceOffset == 0) {
            eventCounter = 0;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onClose(this);
            }
        } else if (surfaceOffset == -getDragDistance()) {
            eventCounter = 0;
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onOpen(this);
            }
        }
    }

    private void performAdapterViewItemClick() {
        View item = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof AdapterView)) {
            item = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof AdapterView) {
            AdapterView<?> adapterView = (AdapterView<?>) parent;
            int position = adapterView.getPositionForView(item);
            if (position != AdapterView.INVALID_POSITION) {
                adapterView.performItemClick(item, position, adapterView.getItemIdAtPosition(position));
            }
        }
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView() && getBottomView() != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(surfaceLeft - getDragDistance(), Math.min(surfaceLeft, left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - surfaceLeft;
            if (dx != 0) {
                dispatchSwipeEvent(dx < 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            // Here the choice between open and closed uses one fixed threshold of half the drag
            // distance, while the library's threshold depends on whether the row was open or
            // closed before the drag. For example, with a 200-pixel bottom view and no fling, a
            // release at offset -120 gives 120 > 100, so the surface settles open at surfaceLeft -
            // 200.
            boolean open = xvel < -minFlingVelocity || (xvel <= minFlingVelocity && -surfaceOffset > getDragDistance() / 2);
            dragHelper.settleCapturedViewAt(surfaceLeft - (open ? getDragDistance() : 0), releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
