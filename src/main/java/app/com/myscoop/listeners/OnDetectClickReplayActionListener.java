package app.com.myscoop.listeners;

public interface OnDetectClickReplayActionListener {
    void onClickedReplayButtton();
}
