/*
 * Animated ring indicator: a translucent track circle with a round-capped coloured arc that grows
 * clockwise from the top. Geometry is recomputed from the current size on every draw and inset by
 * half the stroke so the line stays inside the view. startProgress resets the arc and runs a 100
 * ms Handler loop that adds 5 degrees per tick. stopProgress clears the running flag, and the loop
 * ends at its next tick, leaving the arc as it was.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CircleProgressBar2 extends View {

    float strokeWidth;
    Paint trackPaint, progressPaint;
    int progressIndex = 0;
    boolean running;
    float startAngle = 0, sweepAngle = 0;
    Handler handler;
    Runnable progressRunnable;
    RectF bounds;
    float centerX, centerY;
    float radius;

    public CircleProgressBar2(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressBar2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CircleProgressBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // 3.8 dp is scaled by display density and kept as a float, so at density 2 this is 7.6 px
        // with no rounding.
        strokeWidth = dptopx(3.8f);
        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#2Effffff"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#15f7f2"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setAntiAlias(true);

        bounds = new RectF();
    }

    private float dptopx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // Integer-halved width minus half the stroke, so the stroke's outer edge meets the view
        // edge. A 100 px view with a 10 px stroke gives radius 45 and bounds from 5,5 to 95,95.
        radius = (getWidth() / 2) - strokeWidth / 2;
        bounds.set(strokeWidth / 2 + 0, strokeWidth / 2 + 0, getWidth() - strokeWidth / 2, getHeight() - strokeWidth / 2);
        canvas.drawCircle(centerX, centerY, radius, trackPaint);
        // With useCenter set to false, only the stroked arc is drawn, without lines to the centre.
        canvas.drawArc(bounds, startAngle, sweepAngle, false, progressPaint);
    }

    public void startProgress() {
        running = true;
        startAngle = 270;
        sweepAngle = 0;
        // Cancels the pending tick of an earlier loop on the old Handler before a fresh Handler
        // and Runnable replace both.
        if (handler != null) {
            handler.removeCallbacks(progressRunnable);
        }
        // Created on the calling thread's Looper, so startProgress should be called from a thread
        // that has one, normally the UI thread.
        handler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (running) {
                    updateProgress();
                    handler.postDelayed(this, 100);
                } else {
                    handler.removeCallbacks(this);
                }
            }
        };
        handler.postDelayed(progressRunnable, 0);
    }

    public void stopProgress() {
        running = false;
    }

    public void updateProgress() {
        Log.d("PieProgress","updateProgress");
        sweepAngle += 5;
        // Wraps once past a full turn: after 72 ticks the arc is 360 degrees and the next tick
        // resets it, so one cycle takes about 7.3 s.
        if (sweepAngle > 360) {
            sweepAngle = 0;
        }
        invalidate();
    }
}
