/*
 * Builds a rounded-rectangle path from the view's size in onSizeChanged and clips child drawing to
 * it in dispatchDraw, so the clip is only as current as the last size change.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

/**
 * Frame layout whose children are clipped to a rectangle with 8 dp rounded corners.
 */
public class RoundedCornerFrameLayout extends FrameLayout {
    private static final float CORNER_RADIUS_DP = 8f;

    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float cornerRadius;

    public RoundedCornerFrameLayout(Context context) {
        super(context);
        init();
    }

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The radius is converted from dp to pixels once, at construction, with the display
        // density of that moment; 8 dp is 24 px at density 3.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Saving before clipping and restoring to that count limits the clip to the children, so
        // drawing after this call is not clipped.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
