package app.com.myscoop.customviews.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Full-screen viewer frame whose content can be dragged up or down. Released past a quarter of
 * the height, or flung, the content slides off and the listener hears the swipe finished with
 * isEnd true; otherwise it slides back and isEnd is false. A child or the screen can stop a
 * gesture from becoming a swipe with requestDisallowInterceptTouchEvent(true).
 */
public class SwipeBackLayout extends FrameLayout {
    private static final float SWIPE_BACK_FACTOR = 0.25f;

    private final ViewDragHelper dragHelper;
    private OnSwipeBackListener swipeBackListener;
    private boolean isVideo;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void setSwipeBackListener(OnSwipeBackListener swipeBackListener) {
        this.swipeBackListener = swipeBackListener;
    }

    /**
     * Recorded for the screen; images and videos swipe the same way.
     */
    public void setVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (finishing) {
            finishing = false;
            if (swipeBackListener != null && getChildCount() > 0) {
                View child = getChildAt(0);
                swipeBackListener.onViewSwipeFinished(child, child.getTop() != 0);
            }
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return child == getChildAt(0);
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return getHeight();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return Math.max(-getHeight(), Math.min(getHeight(), top));
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            return 0;
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            if (swipeBackListener != null) {
                swipeBackListener.onViewPositionChanged(changedView, Math.abs(top) / (float) getHeight(), SWIPE_BACK_FACTOR);
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            int top = releasedChild.getTop();
            boolean fling = Math.abs(yvel) > dragHelper.getMinVelocity() && Math.signum(yvel) == Math.signum(top);
            int finalTop = 0;
            if (Math.abs(top) > getHeight() * SWIPE_BACK_FACTOR || fling) {
                finalTop = top > 0 ? getHeight() : -getHeight();
            }
            finishing = true;
            dragHelper.settleCapturedViewAt(0, finalTop);
            invalidate();
        }
    }

    public interface OnSwipeBackListener {
        /**
         * swipeBackFraction is how far the content is dragged, as a fraction of the height;
         * swipeBackFactor is the fraction past which a release closes.
         */
        void onViewPositionChanged(View mView, float swipeBackFraction, float swipeBackFactor);

        void onViewSwipeFinished(View mView, boolean isEnd);
    }
}
