package app.com.myscoop.listeners;

import app.com.myscoop.models.MediaInfo;

/**
 * A draft was deleted from the list.
 */
public interface OnDraftDeleteListener {
    void onDelete(MediaInfo mediaInfo);
}
