package app.com.myscoop.customviews.Stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

import app.com.myscoop.enums.StickerStyle;

/**
 * Something StickerView draws and lets the user move, scale and turn. It has its own size, and
 * its matrix places it in the sticker view.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private StickerStyle stickerStyle;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public Matrix getMatrix() {
        return matrix;
    }

    public void setStickerStyle(StickerStyle stickerStyle) {
        this.stickerStyle = stickerStyle;
    }

    /**
     * x and y are in the sticker view's coordinates.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
