/*
 * Finger-painting surface: each one-finger stroke builds a smoothed Path that is drawn live over
 * an off-screen bitmap. On finger up the stroke is baked into that bitmap and stored with its
 * color and width in listFingerDraws. The list drives redrawing: onSizeChanged replays it onto a
 * new canvas, and undo erases the bitmap, drops the last stroke and replays the rest. A listener
 * hears about moves, finished strokes and an empty replay. The bitmap, made in onSizeChanged, must
 * exist before onDraw, touch_up or undo run.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends FrameLayout {
    /**
     * Movements smaller than this many pixels on both axes add no point to the path.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private Path mPath;
    public int width, height;
    private float mX, mY;
    private Paint mPaint;
    private FingerDraw fingerDraw;
    private int CurrentColor = Color.parseColor("#8425db");
    private List<FingerDraw> listFingerDraws = new ArrayList<FingerDraw>();
    /**
     * radius is the width applied at the start of the next stroke. defaultStrokeWidth is the base
     * that setStrokeWidth scales from.
     */
    float radius,defaultStrokeWidth=15;
    private Paint mBitmapPaint;
    private boolean isClickable=true;
    Context context;

    /**
     * Storing each stroke's own color and width lets a replay reproduce it after the paint has
     * changed.
     */
    public class FingerDraw {
        public Path path;
        public int color;
        public float strokeWidth;

        FingerDraw(Path path, int color, float strokeWidth) {
            this.path = path;
            this.color = color;
            this.strokeWidth = strokeWidth;
        }
    }

    public DrawingView(Context context) {
        super(context);
        init(context);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        // FrameLayout skips onDraw by default, and this enables it.
        setWillNotDraw(false);
        this.context=context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(CurrentColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(defaultStrokeWidth);

        mPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
        radius = defaultStrokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The committed strokes come first and the stroke in progress is drawn over them with the
        // current paint.
        canvas.drawBitmap(mBitmap, 0f, 0f, mBitmapPaint);
        if (mPath != null) {
            canvas.drawPath(mPath, mPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is created only at the first size. Later size changes keep it and replay the
        // strokes on top of its existing pixels, since drawColor with TRANSPARENT in the default
        // mode does not erase.
        if (mBitmap == null) {
            Log.d("MYLOG", w + " " + h);
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(Color.TRANSPARENT);
        if (listFingerDraws != null) {
            if (listFingerDraws.size() > 0)
                reDraw(listFingerDraws);
        }
    }

    /**
     * Setting the bitmap to null lets the next onSizeChanged create a new one.
     */
    public void clearMemory() {
        if (mBitmap != null) {
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
        if (mCanvas != null) {
            mCanvas.drawColor(Color.TRANSPARENT);
            mCanvas = null;
        }
        System.gc();
    }

    /**
     * Only the list is emptied, so strokes already baked into the bitmap stay visible.
     */
    public void reset() {
        if (listFingerDraws != null) {
            if (listFingerDraws.size() > 0)
                listFingerDraws.clear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isClickable)
            return false;
        float x = event.getX();
        float y = event.getY();

        // The action is not masked, so secondary-pointer events fall to the default case and are
        // ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                if (drawingViewListener != null) {
                    drawingViewListener.onDragging();
                }
                break;
            case MotionEvent.ACTION_UP:
                touch_up();
                if (drawingViewListener != null) {
                    drawingViewListener.onDragFinished();
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    /**
     * A new Path is made for each stroke so the Path already stored for the previous stroke is not
     * extended.
     */
    private void touch_start(float x, float y) {
        mPaint.setStrokeWidth(radius);
        mPaint.setColor(CurrentColor);
        mPath = new Path();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }

    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The last point is the control point and the midpoint is the end, which smooths
            // corners. For example, a move from (100,100) to (110,104) curves to (105,102).
            mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            mX = x;
            mY = y;
        }
    }

    private void touch_up() {
        // The line to the last point draws the tail that the midpoint curves leave out, before the
        // path is baked and stored.
        mPath.lineTo(mX, mY);
        mCanvas.drawPath(mPath, mPaint);
        fingerDraw = new FingerDraw(mPath, CurrentColor, mPaint.getStrokeWidth());
        listFingerDraws.add(fingerDraw);

        if (drawingViewListener != null) {
            drawingViewListener.onDrawed();
        }
    }

    /**
     * Keeps the caller's list itself and draws every stroke over the current bitmap, so the caller
     * clears the bitmap first when it needs a clean replay. The paint is left with the last
     * stroke's color and width until touch_start sets them again.
     */
    public void reDraw(List<FingerDraw> listFingerDraws) {
        this.listFingerDraws = listFingerDraws;

        if (drawingViewListener != null && this.listFingerDraws.size() == 0) {
            drawingViewListener.onEmpty();
        }
        if (this.listFingerDraws.size() > 0) {
            for (int i = 0; i < this.listFingerDraws.size(); i++) {
                fingerDraw = this.listFingerDraws.get(i);
                mPath = fingerDraw.path;
                mPaint.setColor(fingerDraw.color);
                mPaint.setStrokeWidth(fingerDraw.strokeWidth);
                mCanvas.drawPath(mPath, mPaint);
            }
        }
        invalidate();

    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        CurrentColor = color;
    }

    public void setStrokeWidth(float strokeWidth) {
        // Maps the value linearly as 15 + value*0.9. For example, 0 gives 15, 50 gives 60 and 100
        // gives 105.
        strokeWidth = defaultStrokeWidth+strokeWidth*defaultStrokeWidth/100*6;
        mPaint.setStrokeWidth(strokeWidth);
        radius = strokeWidth;
    }

    public void setRadius(float radius) {
        mPaint.setStrokeWidth(radius);
        this.radius = radius;
    }

    /**
     * The bitmap is erased before the check, so with no strokes it ends blank without a redraw.
     * Resetting the removed Path matters because mPath may still reference it, and onDraw would
     * otherwise paint it again.
     */
    public void undo() {
        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (listFingerDraws.size() == 0) {
            return;
        }
        listFingerDraws.get(listFingerDraws.size() - 1).path.reset();
        listFingerDraws.remove(listFingerDraws.size() - 1);
        reDraw(listFingerDraws);
    }

    public interface DrawingViewInterface {
        void onDrawed();

        void onDragging();

        void onDragFinished();

        void onEmpty();
    }

    DrawingViewInterface drawingViewListener;

    public void setDrawingViewInterface(DrawingViewInterface listener) {
        drawingViewListener = listener;
    }

    /**
     * Returns the view's own bitmap, which later strokes keep drawing into.
     */
    public Bitmap saveDrawing() {
        return mBitmap;
    }

    public List<FingerDraw> getListFingerDraws() {
        return listFingerDraws;
    }

    /**
     * Replaces the list without redrawing. onSizeChanged or reDraw shows it later.
     */
    public void setListFingerDraws(List<FingerDraw> listFingerDraws) {
        this.listFingerDraws = listFingerDraws;
    }

    @Override
    public void setClickable(boolean clickable){
        isClickable=clickable;
    }
}
