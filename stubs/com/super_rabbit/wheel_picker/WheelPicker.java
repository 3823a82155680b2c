// Stands in for the super_rabbit WheelPicker: a vertical wheel of whole numbers.
package com.super_rabbit.wheel_picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the current value between its neighbours; dragging up or down by one row steps the value.
 * The range comes from the layout's min and max attributes, 0 up by default.
 */
public class WheelPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final int minValue;
    private final int maxValue;
    private int value;
    private float lastY;
    private float dragOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getFontSpacing() * 1.5f);
        minValue = intAttribute(attrs, "min", 0);
        maxValue = intAttribute(attrs, "max", Integer.MAX_VALUE);
        value = minValue;
    }

    private static int intAttribute(AttributeSet attrs, String name, int defaultValue) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (name.equals(attrs.getAttributeName(i))) {
                    return attrs.getAttributeIntValue(i, defaultValue);
                }
            }
        }
        return defaultValue;
    }

    public void scrollToValue(String value) {
        try {
            this.value = Math.max(minValue, Math.min(maxValue, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return;
        }
        dragOffset = 0;
        invalidate();
    }

    public String getCurrentItem() {
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight() + (int) paint.measureText("00000");
        int height = getPaddingTop() + getPaddingBottom() + itemHeight * 3;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2 + dragOffset;
        for (int step = -2; step <= 2; step++) {
            long item = (long) value + step;
            if (item < minValue || item > maxValue) {
                continue;
            }
            paint.setColor(step == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(String.valueOf(item), x, centerY + step * itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                while (dragOffset >= itemHeight && value > minValue) {
                    value--;
                    dragOffset -= itemHeight;
                }
                while (dragOffset <= -itemHeight && value < maxValue) {
                    value++;
                    dragOffset += itemHeight;
                }
                if ((value == minValue && dragOffset > 0) || (value == maxValue && dragOffset < 0)) {
                    dragOffset = 0;
                }
                invalidate();
                return true;
            // Releasing drops any part-row offset at once, so a drag changes the value by whole
            // rows only and the wheel never keeps moving; the library's wheel flings and settles
            // with animation.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
