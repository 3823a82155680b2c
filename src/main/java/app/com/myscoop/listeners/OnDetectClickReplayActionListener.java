package app.com.myscoop.listeners;

/**
 * The replay button of a finished video was tapped.
 */
public interface OnDetectClickReplayActionListener {
    void onClickedReplayButtton();
}
