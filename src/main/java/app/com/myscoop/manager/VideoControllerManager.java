/*
 * Wires a play button and a seek bar to an ExoPlayer, and hands periodic UI refresh to a
 * VideoTimerManager that the constructor builds. The play button's selected state is the one flag
 * for whether playback is wanted. Tapping the button toggles that flag and sets playWhenReady to
 * match. The seek listener reads the same flag to decide whether to resume after a drag. Dragging
 * pauses the player, seeks in proportion to the bar on each user-driven change, and restarts the
 * timer so the label and bar catch up at once. Outside code can observe the start and end of a
 * drag through OnSeekBarEventListener.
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

import com.google.android.exoplayer2.SimpleExoPlayer;

public class VideoControllerManager {
    ImageView playButton;
    SimpleExoPlayer player;
    SeekBar seekBar;

    public VideoTimerManager videoTimerManager;

    OnSeekBarEventListener seekBarEventListener;

    public VideoControllerManager(Activity activity, SimpleExoPlayer player, SeekBar seekBar, ImageView playButton,
                                  ImageView pauseButtonView, TextView timeText, ProgressBar progressBar,
                                  LinearLayout controllerLayout, ImageView thumbnailView,
                                  OnDetectTheVideoStoppedListener videoStoppedListener,
                                  AuthenticationServiceInterface authenticationService){
        this.player = player;
        this.seekBar = seekBar;
        this.playButton = playButton;
        // Both attach methods test these fields for null when they run, so the assignments above
        // must come first or no listener is installed.
        onAddSeekBarListener();
        onAddButtonPlayListener();

        videoTimerManager = new VideoTimerManager(activity, playButton,pauseButtonView, seekBar, player, timeText, progressBar, controllerLayout, thumbnailView, videoStoppedListener, authenticationService);

    }

    private void onAddButtonPlayListener() {
        if(playButton != null) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(player != null) {
                        // The selection is toggled first and then read back, so the player follows
                        // the button: a deselected button becomes selected and playback starts.
                        playButton.setSelected(!playButton.isSelected());

                        if (playButton.isSelected()) {
                            player.setPlayWhenReady(true);
                        } else {
                            player.setPlayWhenReady(false);
                        }
                    }
                }
            });
        }
    }

    private void onAddSeekBarListener() {
        if(seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (player != null) {
                            // progress is a percentage of the total duration
                            int newTime = (int) (player.getDuration() * seekBar.getProgress() / 100L);
                            // For a 200000 ms clip at progress 25, the target is 200000 * 25 / 100
                            // = 50000 ms; the multiplication is done in long before the cast to
                            // int.
                            player.seekTo(newTime);

                            // Restarting the timer task refreshes the time text and bar right away
                            // at the new position, instead of waiting for the next tick.
                            videoTimerManager.updateProgressBar();
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    // Playback is held while the thumb is dragged, but the button's selected state
                    // is left alone so the stop handler knows whether to resume.
                    if (player != null && player.getPlayWhenReady()) {
                        player.setPlayWhenReady(false);
                    }

                    if(seekBarEventListener != null){
                        seekBarEventListener.onStartTrackingTouch();
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Resumes only if the button still marks playback as wanted, so a video that
                    // was paused before the drag stays paused.
                    if (player != null && playButton.isSelected()) {
                        player.setPlayWhenReady(true);
                    }

                    if(seekBarEventListener != null){
                        seekBarEventListener.onStopTrackingTouch();
                    }
                }
            });
        }
    }

    /**
     * Only one observer is held: a later call replaces the earlier one, and passing null turns the
     * callbacks off.
     */
    public void setOnSeekBarEventListener(OnSeekBarEventListener seekBarEventListener){
        this.seekBarEventListener = seekBarEventListener;
    }

    /**
     * Called after the controller has itself paused or resumed the player for the drag.
     */
    public interface OnSeekBarEventListener{
        void onStartTrackingTouch();
        void onStopTrackingTouch();
    }

}
