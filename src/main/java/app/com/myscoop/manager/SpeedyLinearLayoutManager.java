/*
 * Linear layout manager whose smooth scrolls run much faster than default. smoothScrollToPosition
 * builds a LinearSmoothScroller with a fixed speed per pixel and starts it; the constructors pass
 * straight through to LinearLayoutManager.
 */
package app.com.myscoop.manager;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
        /**
         * Milliseconds to scroll one inch; divided by the screen's dpi to get time per pixel.
         */
        private static final float MILLISECONDS_PER_INCH = 5f;
        public SpeedyLinearLayoutManager(Context context) {
            super(context);
        }

        public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }
        @Override
                public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                                   int position) {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // At 480 dpi this gives 5/480 ≈ 0.0104 ms per pixel, so a 1000-pixel scroll
                    // takes about 10 ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }
                @Override
                public PointF computeScrollVectorForPosition (int targetPosition) {
                    // Delegates to the library, which gets the scroll direction from this layout
                    // manager.
                    return super.computeScrollVectorForPosition(targetPosition);
                }
            };

            // The target must be set before the scroller starts.
            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }
