/*
 * Describes one sticker either by bitmaps or by integer thumb and source values, together with a
 * StickerStyle. Each constructor fills only one of these two forms and leaves the other at null or
 * 0.
 */
package app.com.myscoop.models;

import android.graphics.Bitmap;

import app.com.myscoop.enums.StickerStyle;


public class StickerItem {
    public Bitmap bmThumb;

    public int thumb;

    public Bitmap bmSource;

    public int source;

    //default sticker style is EMOJI
    public StickerStyle stickerStyle = StickerStyle.EMOJI;

    /**
     * Sets only the source bitmap. bmThumb stays null and the style keeps the EMOJI default.
     */
    public StickerItem(Bitmap bmSource) {
        this.bmSource = bmSource;
    }

    /**
     * Behaves like the three-argument int constructor called with a source of 0.
     */
    public StickerItem(StickerStyle stickerStyle, int thumb) {
        this.thumb = thumb;
        this.source = 0;
        this.stickerStyle = stickerStyle;
    }

    public StickerItem(StickerStyle stickerStyle, int thumb, int source) {
        this.thumb = thumb;
        this.source = source;
        this.stickerStyle = stickerStyle;
    }

    public StickerItem(StickerStyle stickerStyle, Bitmap bmThumb, Bitmap bmSource) {
        this.bmThumb = bmThumb;
        this.bmSource = bmSource;
        this.stickerStyle = stickerStyle;
    }
}
