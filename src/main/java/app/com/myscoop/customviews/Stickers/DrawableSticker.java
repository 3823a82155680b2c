/*
 * Sticker whose size is the drawable's intrinsic size and whose draw paints that drawable through
 * the sticker's matrix.
 */
package app.com.myscoop.customviews.Stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Sticker showing a drawable at its own size.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        int save = canvas.save();
        // The matrix is concatenated between a save and a restore, so its move, scale and turn
        // apply to this drawable only.
        canvas.concat(getMatrix());
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
