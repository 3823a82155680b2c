/*
 * Runs a 100 ms polling loop that mirrors an ExoPlayer's position into a time label, a seek bar
 * and several overlay views. updateProgressBar tears down any existing Timer and task and
 * schedules a fresh MyTimerTask. Each run of that task posts to the activity's UI thread to read
 * the player and update the views. onCancelTimer stops the loop and nulls the Timer, and
 * updateProgressBar creates a new one on its next call, so the two may be called in either order.
 * Each tick also reports a finished video to OnDetectTheVideoStoppedListener. Once the player is
 * ready and playing, each tick hides the spinner, thumbnail and controls.
 */
package app.com.myscoop.manager;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.com.myscoop.listeners.OnDetectTheVideoStoppedListener;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.TimeObject;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class VideoTimerManager {
    TextView timeText;
    ProgressBar progressBar;
    SeekBar seekBar;
    /**
     * Replaced by updateProgressBar after cancellation, because a cancelled java.util.Timer cannot
     * schedule new tasks.
     */
    Timer timer = new Timer();
    MyTimerTask timerTask;
    SimpleExoPlayer player;
    private TimeObject mTimeObject = new TimeObject();
    ImageView thumbnailView;
    Activity activity;
    ImageView playButtonView;
    ImageView pauseButtonView;
    LinearLayout controlsLayout;
    OnDetectTheVideoStoppedListener videoStoppedListener;
    private AuthenticationServiceInterface mAuthenticationService;
    public VideoTimerManager(Activity activity, ImageView playButtonView, ImageView pauseButtonView,
                             SeekBar seekBar, SimpleExoPlayer player, TextView timeText, ProgressBar progressBar,
                             LinearLayout controlsLayout, ImageView thumbnailView,
                             OnDetectTheVideoStoppedListener videoStoppedListener,
                             AuthenticationServiceInterface authenticationService){
        this.activity = activity;
        this.playButtonView = playButtonView;
        this.seekBar = seekBar;
        this.player = player;
        this.timeText = timeText;
        this.progressBar = progressBar;
        this.pauseButtonView = pauseButtonView;
        this.thumbnailView = thumbnailView;
        this.controlsLayout = controlsLayout;
        this.videoStoppedListener = videoStoppedListener;
        this.mAuthenticationService = authenticationService;
    }

    /**
     * Calling this again does nothing more, since both fields are nulled after they are cancelled.
     */
    public void onCancelTimer(){
        if(timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void updateProgressBar() {
        try {
            onCancelTimer();
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;

            }
            // A new task is made on every call, because java.util.Timer rejects a TimerTask that
            // was already scheduled or cancelled.
            timerTask = new MyTimerTask(mAuthenticationService);

            if(timer == null)
                timer = new Timer();

            // The first tick runs immediately (delay 0) and then every 100 ms, so the label
            // refreshes about ten times a second.
            timer.schedule(timerTask, 0, 100);
        } catch (Exception e) {
            // A scheduling failure is only logged, and no ticks run until the next call succeeds.
            e.printStackTrace();
        }
    }

    /**
     * Being an inner class, each tick reads the outer manager's current fields; only the
     * authentication service is passed in, for formatting the total time.
     */
    class MyTimerTask extends TimerTask {
        private AuthenticationServiceInterface mAuthenticationService;
        public MyTimerTask(AuthenticationServiceInterface authenticationService){
            this.mAuthenticationService = authenticationService;
        }
        /**
         * Runs on the Timer thread: the player is read and views are touched only inside
         * runOnUiThread.
         */
        @Override
        public void run() {
            // Skips posting to the UI thread when there is no player; the posted Runnable repeats
            // the check because it runs later.
            if(player == null){
                return;
            }

            if(activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(player == null){
                            return;
                        }

                        long totalDuration = player.getDuration();
                        long currentDuration = player.getCurrentPosition();

                        String remainTime = mTimeObject.milliSecondsToTimer(totalDuration - currentDuration, null);
                        String currentTime = mTimeObject.milliSecondsToTimer(currentDuration, null);
                        String totalTime = mTimeObject.milliSecondsToTimer(totalDuration, mAuthenticationService);

                        // For a 200000 ms video at 50000 ms this gives 50000 * 100 / 200000 = 25,
                        // the same 0-100 scale the seek listener converts back into a position.
                        int progressPercent = (int) (( currentDuration*100) / (totalDuration));

                        if(player != null && videoStoppedListener != null){
                            // This runs on every tick, so while the player stays in STATE_ENDED
                            // the listener is notified again every 100 ms until the timer is
                            // cancelled.
                            if (player.getPlaybackState() == ExoPlayer.STATE_ENDED) {
                                videoStoppedListener.onVideoStopped();
                            }
                        }

                        // With no time label, every view update below is skipped, including seek
                        // bar progress and buffering.
                        if(timeText != null) {
                            // The overlays change only when the player is both ready and set to
                            // play; while buffering or paused they are left as they are.
                            if(player != null && player.getPlaybackState() == ExoPlayer.STATE_READY && player.getPlayWhenReady()) {
                                if(progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.INVISIBLE);
                                }

                                if(thumbnailView != null && thumbnailView.getVisibility() == View.VISIBLE){
                                    thumbnailView.setVisibility(View.GONE);
                                }

                                // Brings the play button in line with a player that started by
                                // other means, so that a later tap toggles it to paused.
                                if(playButtonView != null && !playButtonView.isSelected() && player.getPlayWhenReady()){
                                    playButtonView.setVisibility(View.VISIBLE);
                                    playButtonView.setSelected(true);
                                }

                                if(controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE){
                                    controlsLayout.setVisibility(View.GONE);
                                }

                                // Swaps a visible pause button for the play button.
                                if(pauseButtonView != null && pauseButtonView.getVisibility() == View.VISIBLE){
                                    pauseButtonView.setVisibility(View.GONE);
                                    playButtonView.setVisibility(View.VISIBLE);
                                }
                            }

                            // The label and bar are updated only while the formatted remaining
                            // time is under five characters; that length depends on TimeObject's
                            // format.
                            if (remainTime.length() < 5) {
                                // With a seek bar the label shows "current / total"; without one
                                // it shows only the time remaining.
                                if (seekBar != null) {
                                    timeText.setText(currentTime +" / "+totalTime);
                                } else {
                                    timeText.setText(remainTime);
                                }
                                if (seekBar != null) {
                                    seekBar.setProgress(progressPercent);
                                }
                            }
                            // The buffered percentage is copied into the secondary progress until
                            // it reaches 100, after which it is no longer rewritten.
                            if (seekBar != null && player != null && seekBar.getSecondaryProgress() != 100) {
                                seekBar.setSecondaryProgress(player.getBufferedPercentage());
                            }
                        }
                    }
                });
            }
        }
    }
}
