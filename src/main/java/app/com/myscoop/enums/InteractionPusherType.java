/*
 * Seven interaction kinds, from views to caption edits, as plain constants.
 */
package app.com.myscoop.enums;

public enum InteractionPusherType {

    VIEWS,
    REPLIES,
    COMMENT,
    FAVORITE,
    DOWNLOAD,
    FAVORITE_HIGHLIGHT,
    EDIT_CAPTION

}
