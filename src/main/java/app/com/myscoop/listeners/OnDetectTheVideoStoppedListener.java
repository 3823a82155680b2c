package app.com.myscoop.listeners;

/**
 * A video played to its end or was stopped.
 */
public interface OnDetectTheVideoStoppedListener {
    void onVideoStopped();
}
