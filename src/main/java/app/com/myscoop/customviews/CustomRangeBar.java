/*
 * Draws a selectable range: an outlined box between two bitmap handles, with start and end held as
 * pixel offsets. Touches drag either handle or the whole box, keeping the span between minWidth
 * and maxWidth pixels, which initMaxMin derives from minSeconds, maxSeconds and the video
 * duration. Every change reaches the listener as start and end fractions of the width. Size,
 * handle width, default end and limits are filled in by onDraw, so setVideoDuration may come
 * before layout.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.com.myscoop.R;

public class CustomRangeBar extends View {
    int barColor;

    Paint barPaint;
    Paint handlePaint;

    public onUpdateRangeInterface onUpdateRange;

    boolean draggingLeft, draggingRight, draggingCenter;

    /**
     * Extra pixels around each handle that still count as a hit.
     */
    int touchSlop = 50;
    int handleWidth = 0;

    RectF selectedRect;
    Rect leftHandle, rightHandle;

    /**
     * Span limits in pixels; maxWidth is the full width until initMaxMin replaces it.
     */
    int minWidth = 300, maxWidth;

    int width, height;

    int videoDuration = 0;
    int minSeconds = 3, maxSeconds = 90;
    int barStrokeWidth = 10;

    /**
     * Range edges in pixels; an end of 0 means unset and makes onDraw choose a default.
     */
    int startPosition = 0, endPosition = 0;
    float touchX, touchY;

    /**
     * Finger distance from each edge when a centre drag starts, so the range keeps its width while
     * it moves.
     */
    int leftTouchOffset, rightTouchOffset;

    public CustomRangeBar(Context context) {
        super(context);
        init();
    }

    public CustomRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomRangeBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        barColor = Color.parseColor("#fedf32");

        barPaint = new Paint();
        barPaint.setColor(barColor);
        barPaint.setStrokeWidth(barStrokeWidth);
        barPaint.setStyle(Paint.Style.STROKE);

        handlePaint = new Paint();
        handlePaint.setFilterBitmap(true);
        handlePaint.setDither(true);
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(barColor);
        handlePaint.setStyle(Paint.Style.FILL);
    }

    private boolean isOnHandle(Rect rect, float x, float y){
        return rect != null && rect.left - touchSlop < x && x < rect.right + touchSlop
                && rect.top - touchSlop < y && y < rect.bottom + touchSlop;
    }

    private boolean isOnRectF(RectF rect, float x, float y){
        return rect.left < x && x < rect.right && rect.top < y && y < rect.bottom;
    }

    /**
     * Rounds half up to scale decimals: scale 2 gives pow 100, 1.236 becomes 123.6, its fraction
     * 0.6 adds 1 to make 124.6, truncation leaves 124 and the result is 1.24.
     */
    private float round2(float number, int scale) {
        // Remove the decimal
        int pow = 10;
        for (int i = 1; i < scale; i++)
            pow *= 10;
        float tmp = number * pow;
        tmp = (tmp - (int) tmp) >= 0.5f ? tmp + 1 : tmp;
        return ((float) ((int) tmp)) / pow;
    }

    public float getEndPecent(){
        return endPosition * 1f / width;
    }

    public float getStartPecent(){
        return startPosition * 1f / width;
    }

    /**
     * Integer division: width 900 and duration 30 give minWidth 90 and maxWidth 2700, so maxWidth
     * can exceed the width. Before layout width is 0, both become 0, and the zero minWidth makes
     * onDraw call this again.
     */
    public void initMaxMin(int duration){
        if (duration == 0)
            return;
        minWidth = minSeconds * width / duration;
        maxWidth = maxSeconds * width / duration;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (width == 0 || height == 0){
            width = getWidth();
            height = getHeight();
            maxWidth = width;
        }

        if (handleWidth == 0){
            // About a fifth of the height, e.g. 19 px for a 100 px tall bar.
            handleWidth = (int) (height * 0.193);
        }

        // The default end covers maxSeconds of video: width 900 and duration 180 give 450. With
        // duration 0 the float division is infinite, Math.round gives Integer.MAX_VALUE and the
        // clamp makes it the full width.
        if (endPosition == 0){
            endPosition = Math.round(maxSeconds * width * 1f / videoDuration);
            if (endPosition > width)
                endPosition = width;
            if (onUpdateRange != null){
                onUpdateRange.onUpdateRange(getStartPecent(), getEndPecent());
            }
        }

        if (minWidth == 0){
            initMaxMin(videoDuration);
        }

        // The outline is inset by the handle width on both sides; this inner area is also what
        // starts a centre drag.
        selectedRect = new RectF(startPosition + handleWidth, 0, endPosition - handleWidth, height);
        canvas.drawRect(selectedRect, barPaint);

        leftHandle = new Rect(startPosition, 0, startPosition + handleWidth, height);
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.scrubber_left),
                null, leftHandle, handlePaint);

        rightHandle = new Rect(endPosition - handleWidth, 0, endPosition, height);
        canvas.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.scrubber_right),
                null, rightHandle, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();

        switch (event.getAction()){
            // Handles are tested before the box and the left one first, so where the slop areas
            // overlap the left handle wins.
            case MotionEvent.ACTION_DOWN:
                if (isOnHandle(leftHandle, touchX, touchY)){
                    draggingLeft = true;
                    break;
                }
                if (isOnHandle(rightHandle, touchX, touchY)){
                    draggingRight = true;
                    break;
                }

                if (isOnRectF(selectedRect, touchX, touchY)){
                    draggingCenter = true;
                    leftTouchOffset = (int) (touchX - startPosition);
                    rightTouchOffset = (int) (endPosition - touchX);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (draggingLeft){
                    // Keep at least minWidth, then at most maxWidth, then not below 0: with end
                    // 600, minWidth 90 and maxWidth 450, a touch at 560 gives 510 and a touch at
                    // 100 gives 150; the 0 clamp comes last and wins.
                    if (touchX <= endPosition - minWidth)
                        startPosition = (int) touchX;
                    else
                        startPosition = endPosition - minWidth;
                    if (startPosition + maxWidth < endPosition){
                        startPosition = endPosition - maxWidth;
                    }
                    if (startPosition < 0)
                        startPosition = 0;
                    if (onUpdateRange != null){
                        onUpdateRange.onUpdateRange(getStartPecent(), getEndPecent());
                    }
                }else if (draggingRight){
                    // Clamp to the width, then to maxWidth, then to minWidth; the minimum is
                    // applied last, so it wins over the other two.
                    endPosition = (int) touchX;
                    if (endPosition > width)
                        endPosition = width;
                    if (startPosition + maxWidth < endPosition)
                        endPosition = startPosition + maxWidth;
                    if (endPosition < startPosition + minWidth)
                        endPosition =  startPosition + minWidth;
                    if (onUpdateRange != null){
                        onUpdateRange.onUpdateRange(getStartPecent(), getEndPecent());
                    }
                }else if (draggingCenter){
                    // The range moves only while both edges stay strictly inside the bar;
                    // otherwise it stays where it was.
                    if (touchX + rightTouchOffset < width && touchX - leftTouchOffset > 0){
                        Log.d("postion", ""+startPosition);
                        Log.d("startRight", ""+endPosition);
                        Log.d("minRight", ""+(startPosition + minWidth));
                        startPosition = (int) touchX - leftTouchOffset;
                        endPosition = (int) touchX + rightTouchOffset;

                        if (onUpdateRange != null){
                            onUpdateRange.onUpdateRange(getStartPecent(), getEndPecent());
                        }
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Releases every drag and reports the final range once more.
                draggingLeft = draggingRight = draggingCenter = false;
                if (onUpdateRange != null){
                    onUpdateRange.onUpdateRange(getStartPecent(), getEndPecent());
                }
                break;
        }
        return true;
    }

    public void setOnUpdateRange(onUpdateRangeInterface onUpdateRange) {
        this.onUpdateRange = onUpdateRange;
    }

    /**
     * An end of 0 or less means the full width. Before layout width is 0, so both edges become 0
     * and onDraw later picks the default end.
     */
    public void setRange(float start, float end){
        startPosition = (int) (width * start);
        endPosition = (int) (width * end);
        if (endPosition <= 0){
            endPosition = width;
        }
        invalidate();
    }

    /**
     * seconds is passed to initMaxMin unchanged.
     */
    public void setVideoDuration(int seconds){
        videoDuration = seconds;
        initMaxMin(videoDuration);
    }

    public interface onUpdateRangeInterface{
        void onUpdateRange(float start, float end);
    }
}
