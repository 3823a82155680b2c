/*
 * Vertical slider for the brush size: onDraw turns progress into the thumb's y, and onTouchEvent
 * turns the finger's y back into progress. Both keep one thumb radius clear at each end, so the
 * whole thumb stays inside the view, and the listener, if one is set, hears each change.
 */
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
 * Vertical slider for the brush size: a thin white track down the middle with a round thumb.
 * Progress runs from 0 at the bottom to 100 at the top and starts at 50; each touch or drag moves
 * the thumb to the finger and reports the progress and the thumb's height in pixels.
 */
public class VerticleSeekBar extends View {
    private static final float THUMB_RADIUS_DP = 8f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress = 50f;
    private IChangedProgress iChangedProgress;

    public VerticleSeekBar(Context context) {
        super(context);
        init();
    }

    public VerticleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        trackPaint.setColor(Color.WHITE);
        trackPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        thumbPaint.setColor(Color.WHITE);
    }

    public void setiChangedProgress(IChangedProgress iChangedProgress) {
        this.iChangedProgress = iChangedProgress;
    }

    /**
     * Read again from the display metrics on each call.
     */
    private float thumbRadius() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, THUMB_RADIUS_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = thumbRadius();
        float centerX = getWidth() / 2f;
        canvas.drawLine(centerX, radius, centerX, getHeight() - radius, trackPaint);
        // With a height of 216 and a radius of 8 the track is 200 px: progress 50 gives y 108,
        // progress 100 gives 8.
        float thumbY = radius + (getHeight() - 2 * radius) * (100f - progress) / 100f;
        canvas.drawCircle(centerX, thumbY, radius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float radius = thumbRadius();
        float track = getHeight() - 2 * radius;
        // The track > 0 check skips touches while the view is too short for the thumb, as before
        // layout, which also avoids dividing by zero below.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && track > 0) {
            // The finger's y is clamped to the track's ends, so progress stays between 0 and 100.
            float position = Math.max(radius, Math.min(getHeight() - radius, event.getY()));
            // Height 216, radius 8, finger at y 58: 100 * (216 - 8 - 58) / 200 = 75.
            progress = 100f * (getHeight() - radius - position) / track;
            invalidate();
            if (iChangedProgress != null) {
                // position is the clamped y in the view's pixels, not the finger's raw y.
                iChangedProgress.onChanged(progress, position);
            }
        }
        // Returning true for every event, UP too, keeps the moves of the gesture coming to this
        // view after its DOWN.
        return true;
    }

    public interface IChangedProgress {
        void onChanged(float progress, float position);
    }
}
