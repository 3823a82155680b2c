/*
 * Done callbacks taking either a saved image path string or a Bitmap, each with width and height.
 */
package app.com.myscoop.interfaces;

import android.graphics.Bitmap;

public interface StickerInterface {

    void onDoneClick(String savedImage,int width,int height);

    void onDoneClick(Bitmap savedImage, int width, int height);
}
