package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that can be pinched to zoom, up to 4 times, and dragged. The first gesture starts
 * from the picture as its scale type shows it, which counts as zoom 1; the picture is kept
 * covering the view where it is larger and centred where it is smaller. A new image, or another
 * scale type set from outside, returns to the plain scale type. With touch disabled, or the view
 * disabled, touches are handled as in a plain image view.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    protected final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    /**
     * The scale type shown before the gestures switched to MATRIX; null while not zoomed.
     */
    private ScaleType originalScaleType;
    private float baseScale;
    private boolean enableTouch = true;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setEnableTouch(boolean enableTouch) {
        this.enableTouch = enableTouch;
    }

    protected boolean canTouch() {
        return enableTouch && isEnabled() && getDrawable() != null;
    }

    /**
     * 1 until a gesture zooms in.
     */
    public float getCurrentZoom() {
        if (originalScaleType == null) {
            return 1f;
        }
        matrix.getValues(values);
        return values[Matrix.MSCALE_X] / baseScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            originalScaleType = null;
        }
        super.setScaleType(scaleType);
    }

    protected void resetZoom() {
        ScaleType scaleType = originalScaleType;
        if (scaleType != null) {
            setScaleType(scaleType);
        }
    }

    /**
     * Takes over the matrix the scale type currently draws with, so the switch does not move the
     * picture.
     */
    protected void startMatrix() {
        if (originalScaleType != null) {
            return;
        }
        matrix.set(getImageMatrix());
        matrix.getValues(values);
        baseScale = values[Matrix.MSCALE_X];
        ScaleType scaleType = getScaleType();
        super.setScaleType(ScaleType.MATRIX);
        originalScaleType = scaleType;
        setImageMatrix(matrix);
    }

    protected void zoomBy(float factor, float focusX, float focusY) {
        startMatrix();
        float zoom = getCurrentZoom();
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        matrix.postScale(newZoom / zoom, newZoom / zoom, focusX, focusY);
        keepInView();
    }

    /**
     * The picture's bounds as drawn now, in view coordinates.
     */
    protected RectF getImageRect() {
        RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    private void keepInView() {
        RectF rect = getImageRect();
        matrix.postTranslate(fitOffset(rect.left, rect.right, getWidth()), fitOffset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * The shift that centres a picture smaller than the view, or closes a gap at either edge of a
     * larger one.
     */
    private static float fitOffset(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch()) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    startMatrix();
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInView();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag carries on from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
        }
        return true;
    }
}
