/*
 * Lets the user pick a video through the system chooser, copies it to a local file on a background
 * thread and sends it to a trim screen. When the trim screen returns OK, it loads the result into
 * an embedded player that follows the parent activity's recording progress. A pick flows from the
 * click handlers through onActivityResult, saveFile and trimVideo, then back through
 * onActivityResult into refreshVideoFrame. The picked video is shared with the parent activity
 * through the cacheService entry, the selectedVideo field and the player field. The progress
 * callbacks play, pause and seek that player; they do nothing until a video has been loaded.
 */
package app.com.myscoop.fragments.Templates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoActivity_;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.Weather;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_menu_comment)
public class CommentFragment extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {
    /**
     * Request code for the chooser, kept apart from CompareFragment.TRIM_VIDEO_REQUEST_CODE so
     * onActivityResult can tell a pick result from a trim result.
     */
    public static int PICK_VIDEO_REQUEST_CODE = 136;
    @ViewById(R.id.parentView)
    View parentView;

    @ViewById(R.id.flSelfie)
    FrameLayout flSelfie;

    @ViewById(R.id.simpleExoPlayerView)
    SimpleExoPlayerView simpleExoPlayerView;
    @ViewById(R.id.llAddVideo)
    LinearLayout llAddVideo;
    @ViewById(R.id.flPlayer)
    FrameLayout flPlayer;
    @ViewById(R.id.tv_signature)
    TextView tvSignature;
    SimpleExoPlayer player;
    /**
     * Null or empty means no video is loaded, which checkEnoughData and blinkMissingFields both
     * treat as missing input.
     */
    String selectedVideo;
    /**
     * Debounce flag: a second tap within a second of the first is ignored, so at most one chooser
     * opens per burst of taps.
     */
    boolean enableClick = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void checkEnoughData() {
        // Reports to the parent activity whether this template has its one required input, a
        // non-empty video path.
        getParentActivity().setEnoughData(selectedVideo != null && !selectedVideo.isEmpty());
    }

    @Click(R.id.flSelfie)
    void addSefieFrameClick() {
        if (enableClick) {
            enableClick = false;
            // Handler() binds to the current looper; click handlers run on the main thread, so the
            // reset runs there 1000 ms later.
            new Handler().postDelayed(() -> enableClick = true, 1000);
            try {
                // The video cannot be swapped while the camera records, or once recorded segments
                // exist in listPaths.
                if (getParentActivity() != null && getParentActivity().mCameraView.isRecording()) {
                    return;
                }

                if (getParentActivity().listPaths.size() > 0) {
                    return;
                }

                Intent intent = new Intent();
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent,
                            getResources().getString(R.string.gallery)), PICK_VIDEO_REQUEST_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any other failure, such as a null parent activity on the second check, is only
                // logged and the click does nothing.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        if (selectedVideo == null || selectedVideo.isEmpty()) {
            getParentActivity().startBlinkAnimation(flSelfie);
        }
    }

    @Click(R.id.flPlayer)
    void flPlayClick() {
        if (getParentActivity() != null && getParentActivity().mCameraView.isRecording()) {
            return;
        }
        // addSefieFrameClick repeats the recording check and also applies the debounce and segment
        // checks.
        addSefieFrameClick();
    }

    @AfterViews
    void initializeView() {
        // Fills the signature with the parent's location and time text once views are bound;
        // onLocationChanged refreshes it later.
        tvSignature.setText(getParentActivity().getVerifyLocationTime());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PICK_VIDEO_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    // The dialog stays up until the trim result arrives, or until saveFile fails.
                    showProgressDialog();
                    // The chosen URI is cached first; refreshVideoFrame later reads back whatever
                    // the cache then holds.
                    cacheService.setSelectedCompareVideo(uri.toString());
                    saveFile(uri);
                }
            }
        } else if (requestCode == CompareFragment.TRIM_VIDEO_REQUEST_CODE) {
            hideProgressDialog();
            if (resultCode == Activity.RESULT_OK) {
                refreshVideoFrame();
            }
        }
    }

    @Background
    void saveFile(Uri uri) {
        try {
            // The copy goes under the app's external files directory, so no storage permission is
            // involved in writing it.
            String filePath = getActivity().getExternalFilesDir("") + Constants.PHOTO_PATH;
            File outputDir = new File(filePath);
            outputDir.mkdirs();
            // Fixed name: every pick overwrites the previous temporary copy.
            File tempFile = new File(outputDir, "temp_file_for_trim.mp4");
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, so the loop stops there.
                while ((len = inputStream.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            // trimVideo is a UI-thread method, so the generated subclass posts this call to the
            // main thread before starting the trim screen.
            trimVideo(tempFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // This runs on a background thread, so hiding the dialog is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(this::hideProgressDialog);
        }
    }

    @UiThread
    void trimVideo(String path) {
        TrimVideoActivity_.intent(this)
                .videoPath(path)
                .templateMode(TemplateMode.COMMENT)
                .startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
    }

    /**
     * Builds a fresh paused player for the given path or URI, releasing any previous one first so
     * two players never hold decoders at once.
     */
    private void initExoPlayer(String videoPlayPath) {
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        if (player != null) {
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setPlayer(player);
        // Takes the first child of the player view and its first child as the video SurfaceView,
        // and raises that surface above other surfaces in the window, such as a camera preview.
        FrameLayout adOverlay = (FrameLayout) simpleExoPlayerView.getChildAt(0);
        if (adOverlay != null) {
            SurfaceView surfaceView = (SurfaceView) adOverlay.getChildAt(0);
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(true);
            }
        }

        BandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exoplayer2example"), bandwidthMeterA);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(videoPlayPath),
                dataSourceFactory, extractorsFactory, null, null);
        player.prepare(mediaSource);
        // Plays at one tenth of full volume.
        player.setVolume(0.1f);
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
        // Prepared but paused; playback starts only from onProgressStarted.
        player.setPlayWhenReady(false);
    }

    /**
     * Called after a successful trim; it loads the cached video, hides the add-video prompt and
     * turns photo mode off. checkEnoughData runs even when nothing was cached.
     */
    private void refreshVideoFrame() {
        selectedVideo = cacheService.getSelectedCompareVideo();
        if (selectedVideo != null && !selectedVideo.isEmpty()) {
            getParentActivity().updatePlayerLayout(selectedVideo, flPlayer);
            initExoPlayer(selectedVideo);
            getParentActivity().enablePhotoMode(false);
            showAddVideo(false);
        }
        checkEnoughData();
    }

    private void showAddVideo(boolean value) {
        llAddVideo.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops the player without releasing it and clears the cache entry, so a later
     * refreshVideoFrame finds no video.
     */
    private void clearVideoAndBlur() {
        simpleExoPlayerView.setVisibility(View.GONE);
        if (player != null) {
            player.stop();
        }
        cacheService.setSelectedCompareVideo(null);
        selectedVideo = null;
        showAddVideo(true);
    }

    /**
     * When the recorded time already exceeds the video length, seeks 100 ms before the end so the
     * last frame shows, e.g. duration 5000 and recorded 6000 seeks to 4900. A recorded time of 0
     * skips this.
     */
    private void showTheLastVideoFrame() {
        double currentRecordingDuration = ((TemplatesActivity3) getActivity()).getTotalRecordTime();
        if (player != null && currentRecordingDuration != 0 && currentRecordingDuration > player.getDuration()) {
            player.seekTo(player.getDuration() - 100);
        }
    }

    @Override
    public void onProgressStarted() {
        // Playback starts only while the recorded time is still shorter than the video; past its
        // end the video stays on its last frame.
        double currentRecordingDuration = ((TemplatesActivity3) getActivity()).getTotalRecordTime();
        if (player != null && currentRecordingDuration < player.getDuration()) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onProgressPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onProgressZero() {
        if (player != null) {
            player.setPlayWhenReady(false);
            // Seeks to 100 rather than 0, so the first frame is shown instead of a possibly blank
            // start.
            player.seekTo(100);
        }
        getParentActivity().enablePhotoMode(false);
    }

    /**
     * Rewinds the video to the recorded time left after a segment is removed, e.g. 3000 with an
     * 8000-long video seeks to 3000; a video no longer than that time is left as it is.
     */
    public void onDeleteSegment(double currentRecordingDuration) {
        if (player != null && player.getDuration() > currentRecordingDuration) {
            player.seekTo((long) currentRecordingDuration);
        }
    }

    @Override
    public void resetAll() {
        clearVideoAndBlur();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the last-frame view only while the parent is in comment mode.
        if (getParentActivity().templateMode == TemplateMode.COMMENT)
            showTheLastVideoFrame();
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared so the progress callbacks skip the released player.
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.COMMENT;
    }

    /**
     * Returns null once the view has been destroyed, because the generated subclass clears
     * tvSignature then.
     */
    public String getVerifyString() {
        if (tvSignature != null) {
            return tvSignature.getText().toString();
        }
        return null;
    }

    public Bitmap getScreenshot() {
        // Renders parentView, the whole template layout including the signature, through the
        // parent activity's bitmap helper.
        return getParentActivity().getBitmapFromCacheView(parentView);
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
        // The location can change after the view is destroyed, hence the null check.
        if (tvSignature != null) {
            tvSignature.setText(getParentActivity().getVerifyLocationTime());
        }
    }

}
