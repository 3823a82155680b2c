package app.com.myscoop.customviews.AutoTextSize;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shrinks its text size, from the size it was given (in the layout or by
 * setTextSize) down to 8 sp, until the text fits its width within its max lines, and within its
 * height unless that wraps the content. The fit is made as soon as the text is set, so
 * getTextSize right after setText reads the fitted size; screens use a hidden one as a ruler.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE_SP = 8f;

    private float maxTextSize;
    private float minTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        resizeText();
    }

    @Override
    public void setTextSize(int unit, float size) {
        maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        resizeText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        resizeText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            resizeText();
        }
    }

    private void resizeText() {
        // onTextChanged already runs while the super constructor sets the text, before init.
        if (maxTextSize == 0) {
            return;
        }
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0) {
            return;
        }
        int height = Integer.MAX_VALUE;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        }
        CharSequence text = getText();
        float size = maxTextSize;
        if (text.length() > 0 && !fits(text, maxTextSize, width, height)) {
            // Binary search between the smallest size and the largest, to half a pixel.
            float low = minTextSize;
            float high = maxTextSize;
            while (high - low > 0.5f) {
                float mid = (low + high) / 2;
                if (fits(text, mid, width, height)) {
                    low = mid;
                } else {
                    high = mid;
                }
            }
            size = low;
        }
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    private boolean fits(CharSequence text, float size, int width, int height) {
        TextPaint paint = new TextPaint(getPaint());
        paint.setTextSize(size);
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), true);
        return layout.getLineCount() <= getMaxLines() && layout.getHeight() <= height;
    }
}
