/*
 * Draws a filled disc ringed by a shadowed stroke, sized from the view's width. init reads the
 * fill colour, builds both paints and sets a provisional centre. A one-shot layout listener then
 * moves the centre to half the laid-out width and uses that value for both axes, so the view is
 * expected to be square. setColor and setTrokeColor change the fill or ring paint and repaint.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import app.com.myscoop.R;

public class CircleColor extends View {

    int fillColor = Color.BLACK;
    Paint strokePaint, fillPaint;
    public static int STROKE_WIDTH = 2;
    float centerX = 0, centerY = 0;
    int strokeHalf = 0;
    Handler handler;
    Context context;

    public CircleColor(Context context) {
        super(context);
        init(context, null);
    }

    public CircleColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CircleColor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleColor, 0, 0);
        try {
            fillColor = a.getColor(0, Color.BLACK);
        } finally {
            a.recycle();
        }

        handler = new Handler();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);

        // dp2px reads the context field, which is assigned at the top of this method, so that
        // assignment must stay first.
        int strokeWidth = dp2px(STROKE_WIDTH);

        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        // Integer halving, so a 5 px stroke gives strokeHalf 2.
        strokeHalf = strokeWidth / 2;

        // Shadow layers on drawn shapes are rendered under a software layer, hence the switch
        // before the shadow is set on the ring paint.
        setLayerType(View.LAYER_TYPE_SOFTWARE, strokePaint);
        strokePaint.setShadowLayer(4, 0, 0, Color.parseColor("#80000000"));

        // Provisional centre, used only until the first global layout replaces it.
        centerX = centerY = dp2px(17.3f);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @TargetApi(16)
            public void onGlobalLayout() {
                centerX = getWidth() / 2;
                centerY = centerX;
                // The listener removes itself after the first pass, so later size changes do not
                // move the centre.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    public int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 17.3 dp at density 2 gives
        // 34.6 + 0.5, which becomes 35.
        return (int) (dp * scale + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // With a 4 px stroke on a 70 px view, strokeHalf is 2. The ring is centred at radius 29
        // and spans 27 to 31, leaving 4 px for the shadow, and the disc below fills radius 27 up
        // to the ring's inner edge.
        canvas.drawCircle(centerX, centerY, (getWidth() / 2) - strokeHalf * 3, strokePaint);
        canvas.drawCircle(centerX, centerY, (getWidth() / 2) - strokeHalf * 4, fillPaint);
    }

    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setTrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

}
