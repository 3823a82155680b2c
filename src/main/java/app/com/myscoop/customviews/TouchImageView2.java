package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * TouchImageView that a double tap zooms to twice the size around the tap, or back to the whole
 * picture when it is zoomed. translateToStart and translateToEnd slide the picture so that its
 * left or right edge lines up with the view's, for the side-by-side compare layout.
 */
public class TouchImageView2 extends TouchImageView {
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private GestureDetector gestureDetector;

    public TouchImageView2(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getCurrentZoom() > 1f) {
                    resetZoom();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    public void translateToStart() {
        if (getDrawable() == null) {
            return;
        }
        startMatrix();
        RectF rect = getImageRect();
        matrix.postTranslate(-rect.left, 0);
        setImageMatrix(matrix);
    }

    public void translateToEnd() {
        if (getDrawable() == null) {
            return;
        }
        startMatrix();
        RectF rect = getImageRect();
        matrix.postTranslate(getWidth() - rect.right, 0);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canTouch()) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
