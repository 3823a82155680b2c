package app.com.myscoop.customviews.AutoTextSizeEditText;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text whose text size shrinks, down to the minimum size (8 sp unless set), so that its text
 * (or its hint while empty) fits its width on one line. The size given by the layout or
 * setTextSize is the largest used. With the size cache on, the same text at the same width and
 * largest size reuses the size found last time.
 */
public class AutoFitEditText extends AppCompatEditText {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private float minTextSize;
    private boolean enableSizeCache = true;
    private String cachedText;
    private int cachedWidth;
    private float cachedMaxTextSize;
    private float cachedSize;

    public AutoFitEditText(Context context) {
        super(context);
        init();
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoFitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        maxTextSize = getTextSize();
    }

    /**
     * In pixels.
     */
    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        cachedText = null;
        adjustTextSize();
    }

    public void setEnableSizeCache(boolean enableSizeCache) {
        this.enableSizeCache = enableSizeCache;
        cachedText = null;
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    public void adjustTextSize() {
        // onTextChanged already runs while the super constructor sets the text, before init.
        if (maxTextSize == 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText() == null || getText().length() == 0 ? getHint() : getText();
        String key = text == null ? "" : text.toString();
        float size;
        if (enableSizeCache && key.equals(cachedText) && width == cachedWidth && maxTextSize == cachedMaxTextSize) {
            size = cachedSize;
        } else {
            size = fitSize(key, width);
            cachedText = key;
            cachedWidth = width;
            cachedMaxTextSize = maxTextSize;
            cachedSize = size;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private float fitSize(String text, int width) {
        if (width <= 0 || text.isEmpty()) {
            return maxTextSize;
        }
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(maxTextSize);
        float textWidth = paint.measureText(text);
        // Text width grows in proportion to the size, so one division gives the fitting size.
        return textWidth > width ? Math.max(minTextSize, maxTextSize * width / textWidth) : maxTextSize;
    }
}
