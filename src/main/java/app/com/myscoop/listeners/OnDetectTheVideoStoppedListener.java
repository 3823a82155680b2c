package app.com.myscoop.listeners;

public interface OnDetectTheVideoStoppedListener {
    void onVideoStopped();
}
