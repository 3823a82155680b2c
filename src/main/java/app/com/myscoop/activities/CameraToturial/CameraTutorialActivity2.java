/*
 * Streams a tutorial video in a VideoView, with a playback progress bar, a buffering spinner, a
 * thumbnail shown before playback and a skip/close control that records the tutorial as seen and
 * finishes. setUpViews calls init, which sets the URI and registers the prepared, completion,
 * error and info listeners, then starts playback. The prepared callback stores the MediaPlayer and
 * starts progressRunnable, a 20 ms polling loop on handler that moves the bar and hides the
 * overlays once playback advances. Completion switches to a close/replay state, and ivPlay
 * restarts playback. mediaPlayer, handler and retriedAfterError are shared by these callbacks and
 * by the pause and resume hooks.
 */
package app.com.myscoop.activities.CameraToturial;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.utils.Util;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_camera_toturial_2)
public class CameraTutorialActivity2 extends BaseActivity {

    @ViewById(R.id.videoView)
    VideoView videoView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.skip_image)
    ImageView skipImage;
    @ViewById(R.id.progress_bar_2)
    ProgressBar progressBarTwo;

    @ViewById(R.id.fl_ready_to_scoop)
    LinearLayout flReadyToScoop;
    @ViewById(R.id.skip_tv)
    TextView skipTv;
    @ViewById(R.id.ivPlay)
    ImageView ivPlay;
    @ViewById(R.id.image_view)
    ImageView imageView;
    @ViewById(R.id.progress_bar_3)
    ProgressBar progressBarThree;

    /**
     * Assigned only in the prepared callback; while it is null progressRunnable does nothing and
     * does not repost.
     */
    MediaPlayer mediaPlayer;
    Handler handler = new Handler();
    /**
     * Limits the error listener to one re-init; onPrepared resets it, so each successful prepare
     * allows one more retry.
     */
    private boolean retriedAfterError = false;

    /**
     * Each tick copies the playback position into progressBar and reposts itself 20 ms later. An
     * exception skips the repost and so ends the loop.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (progressBar != null && mediaPlayer != null) {
                    // A position above 0 while playing means real frames are showing, so the
                    // thumbnail and loading spinner can be hidden.
                    if (mediaPlayer.getCurrentPosition() > 0 && mediaPlayer.isPlaying()) {
                        if (imageView.getVisibility() == View.VISIBLE) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                        if (progressBarThree.getVisibility() == View.VISIBLE) {
                            progressBarThree.setVisibility(View.GONE);
                        }
                    }
                    progressBar.setProgress(mediaPlayer.getCurrentPosition());
                    handler.postDelayed(progressRunnable, 20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void init() {
        try {
            progressBar.setProgress(0);
            videoView.setVideoURI(Uri.parse("https://media.example/public/videos/tutorial.mp4"));
            videoView.setOnPreparedListener(mediaPlayer -> {
                try {
                    // The duration in milliseconds becomes the bar maximum, so a position maps
                    // directly onto it; for example, a 90000 ms video at 45000 ms fills half the
                    // bar.
                    int finalTime = mediaPlayer.getDuration();
                    this.mediaPlayer = mediaPlayer;
                    retriedAfterError = false;
                    progressBar.setMax(finalTime);
                    progressBar.setProgress(0);
                    progressBarTwo.setVisibility(View.GONE);
                    progressBarThree.setVisibility(View.GONE);
                    skipTv.setText("Skip");
                    skipImage.setImageResource(R.drawable.ic_backward);
                    ivPlay.setVisibility(View.GONE);
                    imageView.setVisibility(View.INVISIBLE);
                    // Removing before posting keeps a single polling loop when prepare fires again
                    // after a retry.
                    handler.removeCallbacks(progressRunnable);
                    handler.postDelayed(progressRunnable, 20);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            videoView.setOnCompletionListener(mediaPlayer -> {
                try {
                    skipTv.setText("Close");
                    skipImage.setImageResource(R.drawable.icon_close_white);
                    ivPlay.setVisibility(View.VISIBLE);
                    // Rewinding makes ivPlay replay from the start, and the thumbnail covers the
                    // rewound frame meanwhile.
                    videoView.seekTo(0);
                    imageView.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(progressRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            // Retries the whole setup once, only when the network is available. Otherwise returning
            // false leaves the error to VideoView's default handling.
            videoView.setOnErrorListener((mediaPlayer, what, extra) -> {
                if (!retriedAfterError && Util.isNetworkAvailable(this)) {
                    retriedAfterError = true;
                    init();
                    return true;
                }
                return false;
            });

            videoView.setOnInfoListener((mediaPlayer, what, extra) -> {
                // Buffering start shows progressBarTwo; buffering end or the first rendered frame
                // hides it. Other codes return false, leaving them to the default handling.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        progressBarTwo.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        progressBarTwo.setVisibility(View.GONE);
                        break;
                    default:
                        return false;
                }

                return true;
            });

            videoView.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void setUpViews() {
        init();
        // Tapping the ready-to-scoop area saves the seen flag and finishes the activity.
        flReadyToScoop.setOnClickListener(view -> updateShowedTutorial());
        ivPlay.setOnClickListener(view -> {
            try {
                videoView.start();
                progressBar.setProgress(0);
                progressBarTwo.setVisibility(View.GONE);
                skipTv.setText("Skip");
                skipImage.setImageResource(R.drawable.ic_backward);
                ivPlay.setVisibility(View.GONE);
                // This spinner stays until progressRunnable sees playback advancing and hides it.
                progressBarThree.setVisibility(View.VISIBLE);
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable, 20);
            } catch (Exception e) {
                // On failure the whole setup is rebuilt by init, which sets the URI again and
                // restarts playback.
                init();
                e.printStackTrace();
            }
        });

        // Glide's frame option takes a time in microseconds, so this requests an early frame of
        // the video as the thumbnail for imageView.
        RequestOptions options = new RequestOptions().frame(1);

        Glide.with(this)
                .load("https://media.example/public/videos/tutorial.mp4")
                .apply(options)
                .into(imageView);
    }

    private void updateShowedTutorial() {
        // The polling loop is stopped before finishing so it no longer touches this activity's
        // views.
        handler.removeCallbacks(progressRunnable);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", true);
        editor.apply();
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
        // Pausing the video also stops the polling loop; the null check covers a pause before
        // views are bound.
        try {
            if (videoView != null) {
                videoView.pause();
                handler.removeCallbacks(progressRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (videoView != null) {
                // start resumes the VideoView from where onPause left it.
                videoView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
