package app.com.myscoop.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical colour bar, white at the top through the hues to black at the bottom, drawn as a
 * rounded strip 6 dp wide in the middle of the view. Touching or dragging along it picks the
 * colour at the finger's height. There is no alpha bar, so colours are always opaque.
 */
public class ColorSeekBarOnly extends View {
    private static final int[] COLORS = {Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN,
            Color.BLUE, Color.MAGENTA, Color.BLACK};
    private static final float BAR_WIDTH_DP = 6f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private OnColorChangeListener onColorChangeListener;

    public ColorSeekBarOnly(Context context) {
        super(context);
    }

    public ColorSeekBarOnly(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColorSeekBarOnly(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_WIDTH_DP, getResources().getDisplayMetrics());
        barRect.set((w - barWidth) / 2, 0, (w + barWidth) / 2, h);
        barPaint.setShader(new LinearGradient(0, 0, 0, h, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(barRect, barRect.width() / 2, barRect.width() / 2, barPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) && getHeight() > 0) {
            float position = Math.max(0, Math.min(getHeight(), event.getY()));
            if (onColorChangeListener != null) {
                onColorChangeListener.onColorChangeListener((int) position, 255, colorAt(position / getHeight()), position);
            }
        }
        return true;
    }

    /**
     * fraction runs from 0 at the top to 1 at the bottom; the colour is blended between the two
     * neighbouring stops.
     */
    private int colorAt(float fraction) {
        float scaled = fraction * (COLORS.length - 1);
        int index = Math.min((int) scaled, COLORS.length - 2);
        float t = scaled - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public interface OnColorChangeListener {
        /**
         * colorBarPosition and position are the picked height in pixels from the top;
         * alphaBarPosition is always 255.
         */
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color, float position);
    }
}
