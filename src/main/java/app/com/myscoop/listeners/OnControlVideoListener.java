package app.com.myscoop.listeners;

public interface OnControlVideoListener {
    void onPauseVideo();

    void onResumeVideo();

    void onResumeVideoWhenSwitchTab();
}
