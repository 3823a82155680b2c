package app.com.myscoop.listeners;

/**
 * A video started or stopped playing, with the id of its scoop as text.
 */
public interface OnDetectVideoPlayingListener {
    void onVideoStartPlaying(String scoopId, boolean isCountView);
}
