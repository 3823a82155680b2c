package app.com.myscoop.listeners;

import app.com.myscoop.models.MediaInfo;

public interface OnDraftDeleteListener {
    void onDelete(MediaInfo mediaInfo);
}
