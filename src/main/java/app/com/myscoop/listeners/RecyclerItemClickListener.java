/*
 * Turns touches on a RecyclerView into item click and long-click callbacks without taking the
 * touch stream away from the list. Every intercepted event goes to a GestureDetector. Its
 * long-press handler reports the item view under the finger. Its single-tap handler also searches
 * that item for the deepest visible view that was hit, so the listener learns which inner view was
 * tapped. The position reported is always the item view's position, not the inner view's.
 */
package app.com.myscoop.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // Event coordinates are relative to the RecyclerView, which is what
                // findChildViewUnder expects.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    // Long presses report the whole item view; the inner-view search below runs
                    // only for taps.
                    mListener.onItemLongClick(child, recyclerView.getChildPosition(child));
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && mListener != null) {
                    List<View> viewList = new ArrayList<>();
                    // An item view without children has nothing deeper to hit
                    if (child instanceof ViewGroup) {
                        // Raw screen coordinates are passed because the search compares them
                        // against getLocationOnScreen, not against parent-relative positions.
                        getViewHierarchyUnderChild((ViewGroup) child, e.getRawX(), e.getRawY(), viewList);
                    }
                    View clickedView;
                    // Falls back to the item view when no inner view contains the point, for
                    // example a tap on the item's own padding.
                    clickedView = viewList.size() > 0 ? viewList.get(0) : child;

                    mListener.onItemClick(clickedView, recyclerView.getChildPosition(child));
                    return true;
                }
                return false;
            }

        });
        mGestureDetector.setIsLongpressEnabled(true);
    }

    public void getViewHierarchyUnderChild(ViewGroup vg, float x, float y, List<View> viewList) {
        int[] location = new int[2];
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            child.getLocationOnScreen(location);
            int childLeft = location[0];
            int childRight = childLeft + child.getWidth();
            int childTop = location[1];
            int childBottom = childTop + child.getHeight();

            if (child.isShown() && x >= childLeft && x <= childRight
                    && y >= childTop && y <= childBottom) {
                viewList.add(0, child);
            }
            // Recurses even when this group was not hit, but only views that contain the point are
            // ever added.
            if (child instanceof ViewGroup) {
                getViewHierarchyUnderChild((ViewGroup) child, x, y, viewList);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Returning false lets the RecyclerView and the item views keep handling the gesture while
        // the detector only observes, so onTouchEvent below is never invoked for this listener.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
