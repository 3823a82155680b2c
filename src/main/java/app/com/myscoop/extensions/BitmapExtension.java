/*
 * Redraws bitmaps onto a new ARGB_8888 canvas of a requested size. ResizeBitmap works out target
 * dimensions and hands them to Resize. Resize draws the source scaled about the canvas centre.
 */
package app.com.myscoop.extensions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

public class BitmapExtension {

    public static Bitmap Resize(Bitmap image, int maxWidth, int maxHeight) {

        try {
            Bitmap background = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);

            float originalWidth = image.getWidth();
            float originalHeight = image.getHeight();
            // Integer division: an odd width such as 101 gives a midpoint of 50, not 50.5.
            float originalMiddleX = image.getWidth() / 2;
            float originalMiddleY = image.getHeight() / 2;

            float scaleX = maxWidth / originalWidth;
            float scaleY = maxHeight / originalHeight;

            float middleX = maxWidth / 2.0f;
            float middleY = maxHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Each axis is scaled on its own about the canvas centre, so the source always fills
            // the target exactly. Aspect ratio is kept only when the caller passes matching
            // dimensions.
            scaleMatrix.setScale(scaleX, scaleY, middleX, middleY);

            Canvas canvas = new Canvas(background);
            canvas.setMatrix(scaleMatrix);
            // Offsetting by the difference between the two centres puts the source centre on the
            // canvas centre before the scale is applied.
            canvas.drawBitmap(image, middleX - originalMiddleX, middleY - originalMiddleY, new Paint(Paint.FILTER_BITMAP_FLAG));
            return background;
        } catch (OutOfMemoryError e) {
            // On memory exhaustion the original, unscaled bitmap is returned, so the result may
            // not have the requested size.
            System.gc();
            return image;
        }
    }

    public static Bitmap ResizeBitmap(Bitmap bitmap, int MaxWidth, int MaxHeight) {
        if (bitmap == null) {
            return null;
        }

        int inWidth = MaxWidth;
        int inHeight = MaxHeight;

        // If the bitmap is within both limits, the targets stay at MaxWidth by MaxHeight and the
        // image is stretched to exactly that size.
        if (bitmap.getWidth() > MaxWidth || bitmap.getHeight() > MaxHeight) {
            // Wider images clamp the width and scale the height by the same ratio. For example,
            // 2000x1000 with limits of 1000x1000 gives ratio 2 and a result of 1000x500. Square
            // images take the else branch.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                float ratio = (float) bitmap.getWidth() / (1.0f * MaxWidth);
                inHeight = (int) ((float) bitmap.getHeight() / ratio);
            } else {
                float ratio = (float) bitmap.getHeight() / (1.0f * MaxHeight);
                inWidth = (int) ((float) bitmap.getWidth() / ratio);
            }
        }

        return Resize(bitmap, inWidth, inHeight);
    }
}
