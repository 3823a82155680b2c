package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay that marks where the camera focuses: each touch handed to onTouchEvent draws a white
 * ring around that point, which is cleared one second later.
 */
public class FocusView extends View {
    private static final float RADIUS_DP = 36f;
    private static final long SHOW_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX, focusY;
    private boolean showing;
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            showing = false;
            invalidate();
        }
    };

    public FocusView(Context context) {
        super(context);
        init();
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        focusX = event.getX();
        focusY = event.getY();
        showing = true;
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, SHOW_MS);
        invalidate();
        // Not consumed, so touches landing on the overlay still reach the camera view below it.
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawCircle(focusX, focusY,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP, getResources().getDisplayMetrics()), paint);
        }
    }
}
