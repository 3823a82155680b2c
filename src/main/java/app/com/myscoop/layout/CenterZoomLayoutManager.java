/*
 * LinearLayoutManager that, after each scroll along its orientation, rescales every attached child
 * according to how far its center lies from the middle of the list. Both scroll overrides use the
 * same linear formula and the two constants mShrinkAmount and mShrinkDistance. A scroll request
 * along the other axis returns 0, so nothing moves on that axis.
 */
package app.com.myscoop.layout;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {

    public CenterZoomLayoutManager(Context context) {
        super(context);
    }

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) return 0;
        // Scaling runs after the parent scroll so that it uses the children's new positions.
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        float mid = getWidth() / 2.0f;
        float d1 = mShrinkDistance * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0f;
            // The distance is capped at d1, so every child at or beyond d1 from the middle gets
            // the smallest scale, 0.8.
            float d = Math.min(d1, Math.abs(mid - childMid));
            // full size at the center, shrinking to (1 - mShrinkAmount) at distance d1
            float scale = 1f + ((1f - mShrinkAmount) - 1f) * (d - 0) / (d1 - 0);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        return scrolled;
    }

    private final float mShrinkAmount = 0.2f;
    private final float mShrinkDistance = 0.9f;

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) return 0;
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        float mid = getHeight() / 2.0f;
        float d1 = mShrinkDistance * mid;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.0f;
            // Same rule as the horizontal case, using top and bottom edges and the list height.
            float d = Math.min(d1, Math.abs(mid - childMid));
            // full size at the center, shrinking to (1 - mShrinkAmount) at distance d1
            float scale = 1f + ((1f - mShrinkAmount) - 1f) * (d - 0) / (d1 - 0);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        return scrolled;
    }
}
