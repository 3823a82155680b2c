/*
 * Draws a round color swatch: a shadowed white ring around a filled circle whose color callers
 * set. Its center and size come from the view's width once layout has run. Callers can then move
 * the circle down the view or shrink it relative to that width. The stroke width is converted from
 * dp to pixels and halved into an offset that insets both circles.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class ColorIndicator extends View {

    Context context;

    float centerX = 0, centerY = 0;
    int strokeOffset = 0;
    public static int STROKE_WIDTH = 2;
    float fullWidth = 0, diameter = 0;

    Paint strokePaint;
    Paint fillPaint;

    Handler handler;
    public ColorIndicator(Context context) {
        super(context);
        init(context);
    }

    public ColorIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    @TargetApi(21)
    public ColorIndicator(Context context, AttributeSet attrs, int defStyle,
                          int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        handler = new Handler();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.WHITE);
        // STROKE_WIDTH is read only here, so changing it affects only views created afterwards.
        int pixels = dp2px(STROKE_WIDTH);
        strokePaint.setStrokeWidth(pixels);
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.BLACK);
        fillPaint.setStyle(Paint.Style.FILL);
        // With the default 2 dp at density 2, pixels is 4 and the offset is 2, so the ring's
        // radius is 8 px and the fill's 10 px less than half the diameter.
        strokeOffset = pixels/2;
        // software layer so the shadow layer is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE , strokePaint);
        // Add shadow
        strokePaint.setShadowLayer(10.0f, 0.0f, 2.0f, Color.parseColor("#80000000"));
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(16)
            @Override
            public void onGlobalLayout() {
                // centerY starts equal to centerX, so the circle first sits at the top of the
                // view.
                centerX = getWidth()/2;
                centerY = centerX;
                fullWidth = getWidth();
                diameter = getWidth();
                // keep listening until the view has been laid out
                if (centerX != 0) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public int dp2px(float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2 dp at density 1.75
        // gives 3.5 + 0.5, which becomes 4.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawCircle(centerX, centerY,
                (diameter/2) - strokeOffset*4, strokePaint);
        // The fill's radius is one offset smaller, which is exactly the inner edge of the ring's
        // stroke, since that stroke is two offsets wide and centered on the ring's radius.
        canvas.drawCircle(centerX, centerY,
                (diameter/2) - strokeOffset*5, fillPaint);
    }

    // set the color of the circle only
    public void setColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * The new color shows only at the next redraw.
     */
    public void setColorWithoutInvalidate(int color) {
        fillPaint.setColor(color);
    }

    // set only the vertical position
    public void setPostion(float y) {
        // y is the top of the circle's square. Values that would push it past either edge are
        // ignored, not clamped.
        if (y < 0) return;
        if (y > getHeight() - getWidth()) return;
        centerY = y + getWidth()/2;
        invalidate();
    }

    // set size in percentage of the original width of this indicator
    public float setSize(float percentage) {
        // Before layout fullWidth is 0, so the diameter is 0. Example: 50 percent of a 100 px
        // width gives a diameter of 50.
        if (percentage < 20) percentage = 20;
        diameter = (percentage * fullWidth) / 100;
        invalidate();
        // The result is the ring's diameter at its stroke center, e.g. 50 - 16 = 34 with an offset
        // of 2.
        return diameter - strokeOffset*4*2;
    }
}
