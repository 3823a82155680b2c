/*
 * Animated pie indicator: a full white disc with a black wedge that grows clockwise from the top.
 * startProgress resets the wedge and starts a Handler loop that widens it by 5 degrees every 100
 * ms and requests a redraw. stopProgress only clears the running flag; the loop ends at its next
 * tick and leaves the last wedge drawn.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleProgressBar extends View {


    Paint backgroundPaint;
    Paint progressPaint;
    boolean running;
    /**
     * Until startProgress runs, these values show a 270-degree wedge starting at the three o'clock
     * position.
     */
    float startAngle = 0, sweepAngle = 270;
    Handler handler;
    Runnable progressRunnable;
    RectF bounds;

    public CircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init (Context context) {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(0);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setColor(Color.WHITE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressPaint.setStrokeWidth(0);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLACK);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are taken from the measured size on the first draw with a non-zero width and are
        // kept afterwards, so a later resize is not picked up.
        if (bounds == null || bounds.width() == 0) {
            bounds = new RectF();
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
        Log.d("PieProgress",startAngle+" "+sweepAngle);
        // With useCenter set to true, filled wedges are drawn instead of open arcs, which gives
        // the pie look.
        canvas.drawArc(bounds, 0, 360, true, backgroundPaint);
        canvas.drawArc(bounds, startAngle, sweepAngle, true, progressPaint);
    }

    public void startProgress() {
        running = true;
        // 270 degrees points straight up, because canvas angles start at three o'clock and run
        // clockwise.
        startAngle = 270;
        sweepAngle = 0;
        if (handler == null) {
            // The Handler binds to the calling thread's Looper, so startProgress must be called
            // from a thread that has one, normally the UI thread.
            handler = new Handler();
        }
        if (handler != null) {
            // Drops any pending tick of an earlier loop so that only the new loop keeps ticking.
            handler.removeCallbacks(progressRunnable);
        }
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
        // Wraps once past a full turn: the 73rd tick takes 360 to 365 and resets to 0, so one
        // cycle lasts about 7.3 s.
        if (sweepAngle > 360) {
            sweepAngle = 0;
        }
        invalidate();
    }

}
