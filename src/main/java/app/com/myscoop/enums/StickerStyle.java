/*
 * Twelve sticker styles, from added image to quote, as constants.
 */
package app.com.myscoop.enums;

public enum StickerStyle {

    ADD_IMAGE,
    PHONE,
    LOCATION,
    HASHTAG,
    BY_USERNAME,
    TEXT,
    DAY_OF_WEEK,
    TIME,
    TEMP,
    DATE,
    EMOJI,
    QUOTE
}
