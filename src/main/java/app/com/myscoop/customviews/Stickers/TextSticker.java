/*
 * Text sticker drawing: the setters store the text, colour, alignment, font and alpha, resizeText
 * turns the text, paint and alignment into a StaticLayout and the sticker's width and height, and
 * draw paints the background drawable and then that layout inside the padding, under getMatrix().
 * draw uses the stored layout, so new text or alignment shows only after resizeText runs.
 */
package app.com.myscoop.customviews.Stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * Sticker of text over a background drawable. resizeText lays the text out at 28 sp, no wider
 * than 80% of the screen, and sizes the sticker to it with an 8 dp padding; setTypeface does
 * that itself, since the font changes the size. setAlpha hides (0) or shows (255) the whole
 * sticker.
 */
public class TextSticker extends Sticker {
    private static final float TEXT_SIZE_SP = 28f;
    private static final float PADDING_DP = 8f;

    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private String text = "";
    private int textColor = Color.WHITE;
    private int alpha = 255;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout staticLayout;
    private int width;
    private int height;
    private final int padding;

    public TextSticker(Context context) {
        this.context = context;
        // The text size is turned from sp into pixels once, with the display metrics at
        // construction.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                context.getResources().getDisplayMetrics());
        // Builds a layout for the empty text, so draw, getWidth and getHeight have values before
        // any text is set.
        resizeText();
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        // Null becomes the empty string, so resizeText never hands null to StaticLayout.
        this.text = text == null ? "" : text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        resizeText();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void resizeText() {
        // On a 1080 px wide screen this gives 864 px.
        int maxWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        int textWidth = (int) Math.ceil(StaticLayout.getDesiredWidth(text, textPaint));
        // The layout is as wide as the text on one line, up to maxWidth, and wraps beyond it: a
        // desired width of 1000 on that screen wraps at 864. The minimum of 1 keeps the width
        // positive for empty text, whose desired width is 0.
        staticLayout = new StaticLayout(text, textPaint, Math.max(1, Math.min(textWidth, maxWidth)),
                alignment, 1f, 0f, false);
        // The padding is added on both sides, around the layout.
        width = staticLayout.getWidth() + 2 * padding;
        height = staticLayout.getHeight() + 2 * padding;
    }

    @Override
    public void draw(Canvas canvas) {
        // The save count lets restoreToCount undo both the concat and the later translate.
        int save = canvas.save();
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        }
        textPaint.setColor(textColor);
        // The sticker's alpha scales the colour's own: colour alpha 200 with sticker alpha 128
        // gives 100, and sticker alpha 0 gives 0.
        textPaint.setAlpha(Color.alpha(textColor) * alpha / 255);
        // Moves the text inside the padding, matching the 2 * padding added to the size.
        canvas.translate(padding, padding);
        staticLayout.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
