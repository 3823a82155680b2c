/*
 * The circle colour comes from the view's first styleable attribute at construction and can be
 * changed later through setColor. onDraw recomputes the centre and radius from the current size on
 * every pass, so a resize needs no extra handling.
 */
package app.com.myscoop.customviews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.com.myscoop.R;

/**
 * ImageView that paints a filled circle behind its image, because the circle is drawn before
 * super.onDraw.
 */
public class CircleBackgroundColor extends ImageView {


    /**
     * Replaced in init by the attribute value, or by red when the attribute is absent, because
     * init runs from every constructor.
     */
    int color = Color.parseColor("#ff4924");
    Paint paint;
    float centerX, centerY;
    float radius;

    public CircleBackgroundColor(Context context) {
        super(context);
        init(context, null);
    }

    public CircleBackgroundColor(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleBackgroundColor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public CircleBackgroundColor(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleBackgroundColor, 0, 0);
        try {
            // Index 0 is the first attribute declared in the CircleBackgroundColor styleable.
            color = a.getColor(0, Color.RED);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reapplied on each draw so a colour stored by setColor after init takes effect.
        paint.setColor(color);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // The radius is the larger half-dimension, so on a non-square view the circle reaches past
        // the shorter sides. For example, 100x60 gives centre (50,30) and radius 50; halving is
        // integer, so a width of 101 also gives 50.
        radius = centerX > centerY ? centerX : centerY;
        canvas.drawCircle(centerX, centerY, radius, paint);
        super.onDraw(canvas);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate(); // causes onDraw and redraws circle
    }

}
