/*
 * Forwards every scroll offset change to a listener and reports when scrolling has come to rest.
 * Each vertical change restarts a 200 ms delayed runnable. When that runnable finally fires after
 * a finger-driven scroll and the finger is up, onEndScroll is called. onTouchEvent keeps the
 * touching and scrolling flags that gate this, and a tap with no movement reports the end
 * immediately.
 */
package app.com.myscoop.customviews.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {
    private Runnable mScrollingRunnable;
    private boolean mIsTouching;
    private boolean mIsScrolling;
    private OnScrollListener mOnScrollListener = null;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Only vertical offset changes restart the timer; horizontal-only changes still reach
        // onScrollChanged below.
        if (Math.abs(oldt - t) > 0) {
            if (mScrollingRunnable != null) {
                // Cancelling the pending runnable makes only the last change in a burst count.
                // Changes at 0, 50 and 120 ms lead to one check at 320 ms.
                this.removeCallbacks(mScrollingRunnable);
            }
            // Reports the end of the scroll once no further scroll change arrives within 200 ms
            mScrollingRunnable = new Runnable() {
                @Override
                public void run() {
                    // mIsScrolling is set only by ACTION_MOVE. A fling after lifting the finger
                    // therefore still reports its end. A scroll started in code without touch
                    // never calls onEndScroll.
                    if (mIsScrolling && !mIsTouching) {
                        if (mOnScrollListener != null) {
                            mOnScrollListener.onEndScroll(MyNestedScrollView.this);
                        }
                    }
                    // Resetting after each quiet period means the next end report needs a new move
                    // gesture.
                    mIsScrolling = false;
                    mScrollingRunnable = null;
                }
            };
            postDelayed(mScrollingRunnable, 200L);
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsTouching = true;
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mIsTouching = true;
                mIsScrolling = true;
                break;
            case MotionEvent.ACTION_UP:
                // A down followed by an up with no move produces no scroll changes to wait for, so
                // the end is reported right away.
                if (mIsTouching && !mIsScrolling) {
                    if (mOnScrollListener != null) {
                        mOnScrollListener.onEndScroll(MyNestedScrollView.this);
                    }
                }
                mIsTouching = false;
                break;
        }

        return super.onTouchEvent(ev);
    }

    public OnScrollListener getOnScrollListener() {
        return mOnScrollListener;
    }

    public void setOnScrollListener(OnScrollListener l) {
        this.mOnScrollListener = l;
    }

    public interface OnScrollListener {
         void onEndScroll(MyNestedScrollView scrollView);

         void onScrollChanged(MyNestedScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
