/*
 * Chooses whether a media item is saved as a draft or posted.
 */
package app.com.myscoop.models;

public enum MediaPostMode {
    MEDIA_SAVE_DRAFT,MEDIA_POST;
}
