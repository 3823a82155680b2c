/*
 * Draws a dashed vertical stroke down the horizontal centre of the view, spanning its measured
 * height.
 */
package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class DottedLine extends View {

    Path linePath;
    Paint linePaint;

    /**
     * Set in onMeasure; zero until the first measure pass.
     */
    private int mViewHeight;
    private int mViewWidth;

    public DottedLine(Context context) {
        super(context);
        init();
    }

    public DottedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DottedLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#f83f4b"));
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.STROKE);
        linePath = new Path();
        // The constructors run init before any measure, when both sizes are 0, so that first path
        // is a single point.
        linePath.moveTo(mViewWidth / 2, 0); // used for first point
        linePath.lineTo(mViewWidth / 2, mViewHeight);
        // Dashes and gaps are 5 px each, starting with a dash.
        DashPathEffect dashPath = new DashPathEffect(new float[]{5, 5}, (float) 0);
        linePaint.setPathEffect(dashPath);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding the paint and path on each draw picks up the size stored by onMeasure.
        init();
        canvas.drawPath(linePath, linePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }
}
