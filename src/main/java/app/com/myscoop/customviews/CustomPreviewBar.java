/*
 * Draws a scrubber thumb: a box as wide as the view height times an aspect ratio, filled with an
 * optional preview bitmap and outlined with a white stroke. The box is centred on a horizontal
 * pixel position but kept inside the view. Touches and setPosition both move it, and each move
 * goes through drawAtPostion, which reports the position to the listener as a fraction of the bar
 * width. The bar size is read in onDraw, so widths and fractions only hold after the first draw.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CustomPreviewBar extends View {
    /**
     * Cached view size in pixels; it stays zero until the first onDraw copies getWidth and
     * getHeight.
     */
    int barHeight;
    int barWidth;

    float position = 0;

    float thumbWidth = 0;

    /**
     * Width-to-height ratio of the thumb; a 90 px tall bar at 16:9 gives a 160 px thumb.
     */
    double ratio = 16f / 9;

    Bitmap previewBitmap;
    Rect bounds;

    Paint bitmapPaint;
    Paint borderPaint;
    float borderStrokeWidth = 4;
    OnProgressUpdateInterface progressListener;
    /**
     * Requested position as a fraction of the bar width, applied on the next draw; 0 means nothing
     * is pending.
     */
    float pendingPosition = 0;

    public CustomPreviewBar(Context context) {
        super(context);
        init();
    }

    public CustomPreviewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomPreviewBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomPreviewBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Centres a box of the given width on position, then shifts it to stay inside: with viewWidth
     * 1000 and width 160, position 500 gives 420..580, 30 gives 0..160 and 990 gives 840..1000.
     */
    private Rect calculateRect(float position, float viewWidth, float viewHeight, float width){
        if (position - width/2 < 0)
            return new Rect(0,0, (int) width, (int) viewHeight);
        if (position + width/2 > viewWidth)
            return new Rect((int) (viewWidth - width),0, (int) viewWidth, (int) viewHeight);
        return new Rect((int) (position - width/2),0, (int) (position + width/2), (int) viewHeight);
    }

    /**
     * The only place the listener hears of a move, so touches and setPosition report the same way.
     */
    private void drawAtPostion(float x){
        this.position = x;
        if (progressListener != null)
            progressListener.onUpdate(x * 1f / barWidth);
        invalidate();
    }

    private void init() {
        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStyle(Paint.Style.FILL);

        // At construction barHeight is still 0, so this gives 0 and onDraw computes the real width
        // later.
        thumbWidth = (float) (barHeight * ratio);

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(0xffffffff);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (barWidth == 0 || barHeight == 0){
            barWidth = getWidth();
            barHeight = getHeight();
        }

        if (thumbWidth == 0){
            thumbWidth = (int) (barHeight * ratio);
        }

        // The fraction becomes pixels only here, once the width is known; drawAtPostion
        // invalidates, so this frame draws nothing and the next draws the thumb in its new place.
        if (pendingPosition != 0){
            position = pendingPosition * barWidth;
            drawAtPostion(position);
            pendingPosition = 0;
            return;
        }

        bounds = calculateRect(position, barWidth, barHeight, thumbWidth);
        if (previewBitmap != null)
            canvas.drawBitmap(previewBitmap, null, bounds, bitmapPaint);
        canvas.drawRect(bounds, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true for the down event keeps the following move events coming to this view.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                drawAtPostion(e.getX());
                break;
        }

        return true;
    }

    public void setOnProgressUpdateInterface(OnProgressUpdateInterface listener){
        progressListener = listener;
    }

    public void setPosition(float pos){
        pendingPosition = pos;
        invalidate();
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        invalidate();
    }

    public void setRatio(double ratio){
        this.ratio = ratio;
        // Before the first draw barHeight is 0, so the width stays 0 and onDraw recomputes it.
        thumbWidth = (float) (barHeight * ratio);
        invalidate();
    }

    public interface OnProgressUpdateInterface{
        void onUpdate(float perCent);
    }


}
