package app.com.myscoop.listeners;

/**
 * A page that plays videos and pauses or resumes them as tabs change.
 */
public interface OnControlVideoListener {
    void onPauseVideo();

    void onResumeVideo();

    void onResumeVideoWhenSwitchTab();
}
