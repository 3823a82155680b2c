/*
 * Runs the comment template screen: the user picks a video from the gallery and it is shown
 * muted-down in a player over the camera preview. The chosen item is copied on a background thread
 * to a fixed temp file and opened in the trim activity; when trimming succeeds, refreshVideoFrame
 * reads the path now held by cacheService, builds a fresh ExoPlayer for it and reports to the
 * parent activity whether enough data exists. The recording progress callbacks pause, start and
 * seek that player so it keeps pace with the recording, and resetAll clears the video and shows
 * the add-video prompt again. The signature text mirrors the parent activity's verify location
 * time whenever the location changes.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.models.Weather;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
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

/**
 * Layout is fragment_menu_comment; the class also receives recording progress events through
 * LineProgressBar.IProgressEvents.
 */
@EFragment(R.layout.fragment_menu_comment)
public class CommentFragment2 extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {

    /**
     * Request code for the gallery chooser, distinct from CompareFragment.TRIM_VIDEO_REQUEST_CODE,
     * which marks the trim activity's result.
     */
    public static int PICK_VIDEO_REQUEST_CODE = 136;

    @ViewById(R.id.parentView)
    View parentView;
    @ViewById(R.id.flSelfie)
    FrameLayout selfieFrame;

    @ViewById(R.id.simpleExoPlayerView)
    SimpleExoPlayerView playerView;
    /**
     * Owned by this fragment: initExoPlayer releases any previous instance before creating a new
     * one, and onDestroy releases it and sets it to null.
     */
    SimpleExoPlayer player;

    @ViewById(R.id.llAddVideo)
    LinearLayout addVideoLayout;

    @ViewById(R.id.flPlayer)
    FrameLayout playerContainer;

    @ViewById(R.id.tv_signature)
    TextView signatureText;

    /**
     * Path of the video currently shown, read back from cacheService after trimming; null or empty
     * means no video, which checkEnoughData and blinkMissingFields both treat as missing.
     */
    String selectedVideoPath;

    /**
     * Tap guard for the gallery chooser; it is set false on an accepted tap and restored one
     * second later.
     */
    boolean clickAllowed = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Releasing frees the player's decoders; the null assignment stops later progress
        // callbacks from touching a released player.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    private void checkEnoughData() {
        // Null and empty paths both count as missing, so the activity only gets true once a
        // trimmed video path is set.
        getParentActivity2().setEnoughData(selectedVideoPath != null && !selectedVideoPath.isEmpty());
    }

    @AfterViews
    void setupVerifyText() {
        // Runs once the views are bound so the signature shows the current verify text straight
        // away; onLocationChanged keeps it updated afterwards.
        signatureText.setText(getParentActivity2().getVerifyLocationTime());
    }

    @Click(R.id.signatureFrame)
    void pickVideoFromGallery() {
        // Ignore repeated taps for one second
        if (clickAllowed) {
            clickAllowed = false;
            // The Handler posts on the calling thread's looper, so the flag resets on the UI
            // thread 1000 ms later; it is reset even when one of the checks below returns early.
            new Handler().postDelayed(() -> clickAllowed = true, 1000);
        } else {
            return;
        }
        try {
            // The chooser does not open while recording or once the activity already holds
            // recorded segments in listPaths; any exception in this block is printed and
            // swallowed.
            if (getParentActivity2() != null && getParentActivity2().isRecording()) {
                return;

            } else if (getParentActivity2().listPaths.size() > 0) {
                return;
            }
            // Asks for any openable video through GET_CONTENT wrapped in a chooser titled with the
            // gallery string; the result comes back to onActivityResult under
            // PICK_VIDEO_REQUEST_CODE.
            Intent intent = new Intent();
            intent.setType("video/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), PICK_VIDEO_REQUEST_CODE);

            } catch (ActivityNotFoundException ex) {
                // Shown when no installed app can handle the request.
                Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the tap during recording and otherwise defers to pickVideoFromGallery, which repeats
     * that check and adds the one-second tap guard.
     */
    @Click(R.id.circleImageView)
    void onPickVideoClicked() {
        if (getParentActivity2() != null && getParentActivity2().isRecording()) {
            return;
        }
        pickVideoFromGallery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles two requests: a successful pick stores the URI string in cacheService, shows the
        // progress dialog and starts the background copy; the trim result always hides that
        // dialog, but only RESULT_OK reloads the video.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A successful pick can still carry no Intent, or an Intent without a URI; both are
            // ignored and no dialog is shown.
            if (data == null) {
                return;
            }
            Uri selectedVideoUri = data.getData();
            if (selectedVideoUri != null) {
                showProgressDialog();
                cacheService.setSelectedCompareVideo(selectedVideoUri.toString());
                copyVideoToTempFile(selectedVideoUri);
            }

        } else if (requestCode == CompareFragment.TRIM_VIDEO_REQUEST_CODE) {

            hideProgressDialog();

            if (resultCode == Activity.RESULT_OK) {

                refreshVideoFrame();

            }
        }
    }

    /**
     * Runs off the UI thread, streaming the picked content in 1 KB chunks into one fixed file name
     * under the app's external files directory plus PHOTO_PATH, so each pick overwrites the
     * previous temp file. On success the trim screen opens and the progress dialog stays up until
     * its result; on any failure the dialog is hidden on the UI thread, provided the fragment is
     * still attached.
     */
    @Background
    void copyVideoToTempFile(Uri uri) {
        try {
            File outputDir = new File(getActivity().getExternalFilesDir("") + Constants.PHOTO_PATH);
            outputDir.mkdirs();

            File tempFile = new File(outputDir, "temp_file_for_trim.mp4");
            try (InputStream inputStream = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream output = new FileOutputStream(tempFile)) {

                byte[] buf = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; try-with-resources closes
                // both streams even when the copy fails.
                while ((len = inputStream.read(buf)) > 0) {
                    output.write(buf, 0, len);
                }
            }

            openTrimVideo(tempFile.getPath());

        } catch (Exception e) {
            e.printStackTrace();
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(this::hideProgressDialog);
            }
        }
    }

    /**
     * Needs the UI thread to start an activity; the COMMENT mode and TRIM_VIDEO_REQUEST_CODE make
     * the result come back to the trim branch of onActivityResult.
     */
    @UiThread
    void openTrimVideo(String path) {
        TrimVideoActivity_.intent(this).videoPath(path).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
    }

    /**
     * Reads the path from cacheService again, since that value, not the URI stored at pick time,
     * decides what is shown; with no usable path the player and layout stay as they were, but
     * checkEnoughData still reports false.
     */
    private void refreshVideoFrame() {
        selectedVideoPath = cacheService.getSelectedCompareVideo();
        if (selectedVideoPath != null && !selectedVideoPath.isEmpty()) {
            getParentActivity2().updatePlayerLayout(selectedVideoPath, playerContainer);
            initExoPlayer(selectedVideoPath);
            getParentActivity2().enablePhotoMode(false);

            showAddVideo(false);
        }
        checkEnoughData();
    }

    /**
     * Builds a new player for each video, releasing the old one first so two players never hold
     * decoders at once. Controls are hidden, volume is set to 0.1 and playWhenReady stays false,
     * so playback only starts from onProgressStarted.
     */
    private void initExoPlayer(String path) {
        playerView.setVisibility(View.VISIBLE);
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        if (player != null) {
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);

        // Let the video surface draw above the camera preview
        FrameLayout frameLayout = (FrameLayout) playerView.getChildAt(0);
        if (frameLayout != null) {
            SurfaceView surfaceView = (SurfaceView) frameLayout.getChildAt(0);
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(true);
            }
        }

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The local file path is parsed into a Uri and read through a default data source, which
        // also serves file Uris; the user agent string only matters for network requests.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exoplayer2example"), bandwidthMeter);
        ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource mediaSource = new ExtractorMediaSource(Uri.parse(path), dataSourceFactory, extractorsFactory, null, null);
        player.prepare(mediaSource);
        player.setVolume(0.1f);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);
        // Every callback is empty, so player state changes and playback errors are not acted on
        // here.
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

        player.setPlayWhenReady(false);
    }

    /**
     * GONE rather than INVISIBLE, so the prompt frees its layout space while a video is shown.
     */
    private void showAddVideo(boolean show) {
        addVideoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops playback without releasing the player, clears the path both here and in cacheService,
     * and brings back the add-video prompt; a later refreshVideoFrame then finds no path.
     */
    private void clearVideoAndBlur() {

        playerView.setVisibility(View.GONE);

        if (player != null)
            player.stop();

        cacheService.setSelectedCompareVideo(null);
        selectedVideoPath = null;

        showAddVideo(true);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.COMMENT;
    }

    public Bitmap getScreenshot() {
        // Captures the whole template root, including the player area, through the parent
        // activity's cache-view bitmap helper.
        return getParentActivity2().getBitmapFromCacheView(parentView);
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        // Besides the base checks, the selfie frame blinks whenever no video path is set.
        if (selectedVideoPath == null || selectedVideoPath.isEmpty()) {
            getParentActivity2().startBlinkAnimation(selfieFrame);
        }
    }

    public String getVerifyString() {
        // Returns null before the views are bound, and the displayed text afterwards.
        if (signatureText != null) {
            return signatureText.getText().toString();
        }
        return null;
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address, Weather weather, LatLng latLng, String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
        // The text is taken from the parent activity rather than from the verifyLocationTime
        // argument, and the update is skipped while the view is not bound.
        if (signatureText != null) {
            signatureText.setText(getParentActivity2().getVerifyLocationTime());
        }
    }

    /**
     * When the recorded time exceeds the video length, seeks to 100 ms before the end; for example
     * a record time of 12000 against a duration of 10000 seeks to 9900. A record time of 0 or a
     * missing player leaves the position unchanged.
     */
    private void showTheLastVideoFrame() {
        double position = ((DefaultCameraActivity2) getActivity()).getTotalRecordTime();

        if (player != null && position != 0) {
            double duration = player.getDuration();
            if (position > duration) {
                player.seekTo(player.getDuration() - 100);
            }
        }
    }

    @Override
    public void resetAll() {
        // Resetting the template only clears the chosen video; the player object stays for reuse.
        clearVideoAndBlur();
    }

    @Override
    public void onProgressZero() {

        // Pauses and seeks to 100 ms rather than 0 when recording progress returns to zero.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(100);
        }

        getParentActivity2().enablePhotoMode(false);
    }

    @Override
    public void onProgressStarted() {
        // Playback starts only while the recorded time is still below the video length; for
        // example 4000 against 10000 plays, while 10000 leaves the player paused.
        double position = ((DefaultCameraActivity2) getActivity()).getTotalRecordTime();

        if (player != null) {
            double duration = player.getDuration();
            if (position < duration)
                player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onProgressPause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Moves the player back to the given position after a segment is removed, truncated to a long,
     * but only when that position is still before the end of the video.
     */
    public void onDeleteSegment(double position) {

        if (player == null) return;
        double duration = player.getDuration();

        if (duration > position) {
            player.seekTo((long) position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the comment template, the player is moved near the end when the recording
        // has already run past the video.
        if (getParentActivity2().templateMode == TemplateMode.COMMENT) {
            showTheLastVideoFrame();
        }
    }
}
