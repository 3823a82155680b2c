/*
 * Fixed set of five sticker dialog styles, whose ordinals follow the declaration order.
 */
package app.com.myscoop.models;

public enum StickerDialogStyle {
    HashTagSticker,
    PhoneSticker,
    TextSticker,
    MultipleLineTextSticker,
    QuoteSticker
}
