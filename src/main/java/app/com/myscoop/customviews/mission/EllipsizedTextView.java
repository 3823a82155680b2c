package app.com.myscoop.customviews.mission;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Caption that shows its first two lines; when the text is longer, the second line is cut and
 * the ellipsis text (for example "... More") is appended. expand(lines) shows that many lines
 * instead, and any new text collapses it again.
 */
public class EllipsizedTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 2;

    /**
     * No initializers: setText already runs from the super constructor, before field
     * initializers would.
     */
    private CharSequence fullText;
    private CharSequence ellipsizeText;
    private int ellipsizeIndex;
    private int visibleLines;
    private boolean ellipsized;
    private boolean internalChange;

    public EllipsizedTextView(Context context) {
        super(context);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * ellipsizeIndex more characters are dropped from the cut line, besides room for the
     * ellipsis itself.
     */
    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        this.ellipsizeText = ellipsizeText;
        this.ellipsizeIndex = ellipsizeIndex;
    }

    public void expand(int lines) {
        visibleLines = lines;
        ellipsized = false;
        setTextInternal(fullText);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!internalChange) {
            fullText = text;
            visibleLines = COLLAPSED_LINES;
            ellipsized = false;
        }
        super.setText(text, type);
    }

    private void setTextInternal(CharSequence text) {
        internalChange = true;
        setText(text);
        internalChange = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (ellipsized || fullText == null || layout == null || layout.getLineCount() <= visibleLines) {
            return;
        }
        CharSequence ellipsis = ellipsizeText == null ? "" : ellipsizeText;
        int end = Math.max(0, layout.getLineEnd(visibleLines - 1) - ellipsis.length() - ellipsizeIndex);
        ellipsized = true;
        // The displayed text still equals fullText here, so the layout offsets index into it.
        setTextInternal(new SpannableStringBuilder(fullText.subSequence(0, end)).append(ellipsis));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
