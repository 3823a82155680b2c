package app.com.myscoop.listeners;

public interface OnDetectVideoPlayingListener {
    void onVideoStartPlaying(String scoopId, boolean isPlaying);
}
