// Stands in for TickSeekBar: a seek bar whose progress snaps to labelled ticks.
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The range, start progress and tick count come from the layout's tsb_min, tsb_max, tsb_progress
 * and tsb_ticks_count attributes (0 to 100, no ticks by default); custom tick texts give the tick
 * count when the layout gives none. With two or more ticks the progress snaps to the nearest one.
 * A change of progress, by touch or by setProgress, is reported through onSeeking.
 */
public class TickSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float textSize;
    private float min;
    private float max;
    private float progress;
    private int ticksCount;
    private String[] tickTexts;
    private OnSeekChangeListener listener;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only these four attributes are read from the layout; the library's view also takes its
     * colour, size and tick-text attributes from there.
     */
    public TickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        min = floatAttribute(attrs, "tsb_min", 0);
        max = floatAttribute(attrs, "tsb_max", 100);
        ticksCount = (int) floatAttribute(attrs, "tsb_ticks_count", 0);
        progress = adjust(floatAttribute(attrs, "tsb_progress", min));
    }

    private static float floatAttribute(AttributeSet attrs, String name, float defaultValue) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeFloatValue(i, attrs.getAttributeIntValue(i, (int) defaultValue));
                }
            }
        }
        return defaultValue;
    }

    public void customTickTexts(String[] tickTexts) {
        this.tickTexts = tickTexts;
        requestLayout();
        invalidate();
    }

    public void setMax(float max) {
        this.max = max;
        setProgress(progress);
        invalidate();
    }

    public void setProgress(float progress) {
        float adjusted = adjust(progress);
        if (adjusted != this.progress) {
            this.progress = adjusted;
            if (listener != null) {
                listener.onSeeking(new SeekParams(getProgress()));
            }
        }
        invalidate();
    }

    public int getProgress() {
        return Math.round(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private int ticks() {
        if (ticksCount >= 2) {
            return ticksCount;
        }
        return tickTexts != null ? tickTexts.length : 0;
    }

    private float adjust(float value) {
        float clamped = Math.max(min, Math.min(max, value));
        int ticks = ticks();
        if (ticks < 2 || max <= min) {
            return clamped;
        }
        float step = (max - min) / (ticks - 1);
        return min + Math.round((clamped - min) / step) * step;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float xFor(float value) {
        float fraction = max > min ? (value - min) / (max - min) : 0;
        return trackLeft() + fraction * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (int) (thumbRadius * 20);
        int height = getPaddingTop() + getPaddingBottom() + (int) (thumbRadius * 2 + textSize * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + thumbRadius;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), y, trackRight(), y, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawLine(trackLeft(), y, xFor(progress), y, paint);
        int ticks = ticks();
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < ticks; i++) {
            float x = xFor(min + i * (max - min) / (ticks - 1));
            canvas.drawCircle(x, y, thumbRadius / 3, paint);
            if (tickTexts != null && i < tickTexts.length) {
                canvas.drawText(tickTexts[i], x, y + thumbRadius + textSize * 1.2f, paint);
            }
        }
        canvas.drawCircle(xFor(progress), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                seekTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        float fraction = width > 0 ? (x - trackLeft()) / width : 0;
        setProgress(min + fraction * (max - min));
    }
}
