/*
 * Runs the compare template, whose left frame shows either a still photo (from the in-app camera
 * or the gallery) or a picked video that plays in step with the host activity's recording. A tap
 * on the frame opens an action dialog. Each of its choices starts an activity whose result comes
 * back to onActivityResult. Photos go through cacheService into refreshSelfieFrame. Videos are
 * copied on a background thread, sent to the trim activity, and loaded by refreshVideoFrame into
 * an ExoPlayer. The fields selfieBitmap, selectedVideo and isVideoLeft hold which source is
 * active. The parent activity is kept informed through enablePhotoMode and setEnoughData, and its
 * progress-bar callbacks play, pause and seek the player.
 */
package app.com.myscoop.fragments.Templates;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoActivity_;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.activities.camera.TemplatesActivity3;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.dialogs.ActionCameraDialog;
import app.com.myscoop.dialogs.ActionCameraDialog_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.interfaces.SelectPhotoInterface;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.Weather;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import jp.wasabeef.blurry.Blurry;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The LineProgressBar.IProgressEvents callbacks below are what keep the left video aligned with
 * the recorded time in the parent activity.
 */
@EFragment(R.layout.fragment_menu_compare)
public class CompareFragment extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {
    private static String TAG = "HEADPHONE";
    /**
     * Each request code picks its branch in onActivityResult, so the four values must stay
     * distinct.
     */
    public static int TAKE_PHOTO_REQUEST_CODE = 123;
    public static int GALLERY_PHOTO_REQUEST_CODE = 135;
    public static int PICK_VIDEO_REQUEST_CODE = 136;
    public static int TRIM_VIDEO_REQUEST_CODE = 111;

    @ViewById(R.id.ivSelfie) ImageView ivSelfie;
    @ViewById(R.id.ivBlur) ImageView ivBlur;
    @ViewById(R.id.flSelfie) FrameLayout flSelfie;
    @ViewById(R.id.tv_signature) TextView tvSignature;
    @ViewById(R.id.simpleExoPlayerView) SimpleExoPlayerView simpleExoPlayerView;
    @ViewById(R.id.llHeadset) LinearLayout llHeadset;
    @ViewById(R.id.parentView) View parentView;

    SimpleExoPlayer player;
    ActionCameraDialog actionCameraDialog;
    /**
     * A non-null value means a photo fills the frame; refreshVideoFrame sets it back to null when
     * a video replaces it.
     */
    Bitmap selfieBitmap;
    String selectedVideo;
    /**
     * Set to true once a video fills the frame. It decides whether the progress callbacks drive
     * the player and whether frame taps are blocked after segments exist.
     */
    public boolean isVideoLeft = false;
    /**
     * Debounce flag: false for one second after a tap so a double tap cannot open the dialog
     * twice.
     */
    boolean enableClick = true;
    long currentPosition = 0;

    /**
     * Glide decodes a frame of the video as a bitmap asynchronously. Blurry then draws a blurred
     * copy into the view, which is made visible only when that bitmap arrives.
     */
    public static void getBlurVideoThumb(String videoRecordedPath, ImageView blurIv, Context context) {
        Glide.with(context).asBitmap().load(videoRecordedPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap rawBitmap, @Nullable Transition<? super Bitmap> transition) {
                blurIv.setVisibility(View.VISIBLE);
                Blurry.with(context).from(rawBitmap).into(blurIv);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Releasing frees the player's decoders. Setting the field to null makes every later player !=
     * null check skip playback calls.
     */
    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The signature shows the parent's verify-location string, or stays empty if the fragment has
     * no parent activity yet.
     */
    @AfterViews void initializeView() {
        tvSignature.setText(getParentActivity() != null ? getParentActivity().getVerifyLocationTime() : "");
    }

    /**
     * Taps are ignored while the camera records, and also once a video is on the left and segments
     * exist, because changing the source would desync the recorded parts. The video option is
     * offered only in video mode before any segment. A null parent makes the later calls throw,
     * and the catch swallows that.
     */
    @Click(R.id.flSelfie) void addSefieFrameClick() {
        if (enableClick) {
            enableClick = false;
            // The Handler is bound to the main looper, so the flag is re-enabled on the UI thread
            // 1000 ms later.
            new Handler().postDelayed(() -> enableClick = true, 1000);
            try {
                if (getParentActivity() != null && getParentActivity().mCameraView.isRecording()) return;
                if (isVideoLeft && getParentActivity().listPaths.size() > 0) return;
                if (actionCameraDialog == null) initActionCameraDialog();
                actionCameraDialog.setEnableVideo(getParentActivity().isVideoMode && getParentActivity().listPaths.size() == 0);
                actionCameraDialog.show(getChildFragmentManager(), "");
                getParentActivity().setIsShowingLandscapeDialog(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes photo taps to the same debounced handler. The recording check here runs before the
     * debounce flag is touched.
     */
    @Click(R.id.ivSelfie)
    void ivSelfieClick(){
        if (getParentActivity() != null && getParentActivity().mCameraView.isRecording()) return;
        addSefieFrameClick();
    };

    /**
     * The dialog is built once and reused. Every callback first clears the landscape-dialog flag
     * so the parent knows the sheet is gone.
     */
    private void initActionCameraDialog() {
        actionCameraDialog = new ActionCameraDialog_();
        actionCameraDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogAnimation);
        actionCameraDialog.setSelectPhotoInterface(new SelectPhotoInterface() {
            @Override
            public void onSelectVideo() {
                try {
                    getParentActivity().setIsShowingLandscapeDialog(false);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    // CATEGORY_OPENABLE asks for a URI that can be opened as a stream, which
                    // saveFile needs for openInputStream.
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), PICK_VIDEO_REQUEST_CODE);
                    } catch (ActivityNotFoundException ex) {
                        // Shown when no installed app can handle the chooser intent.
                        Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectGallery() {
                try {
                    getParentActivity().setIsShowingLandscapeDialog(false);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    try {
                        startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), GALLERY_PHOTO_REQUEST_CODE);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDismiss() {
                try {
                    getParentActivity().setIsShowingLandscapeDialog(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTakePhoto() {
                try {
                    getParentActivity().setIsShowingLandscapeDialog(false);
                    // Opens the square camera in photo-only compare mode. Its result arrives as
                    // TAKE_PHOTO_REQUEST_CODE, and refreshSelfieFrame then reads the image path
                    // from cacheService.
                    SquareCameraActivity_.intent(getActivity()).templateMode(TemplateMode.COMPARE).isPhotoOnly(true).startForResult(TAKE_PHOTO_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a new player for each video and releases any previous one first, so only one instance
     * holds decoders.
     */
    private void initExoPlayer(String videoPath) {
        simpleExoPlayerView.setVisibility(View.VISIBLE);
        // Create a default TrackSelector
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // Create the player
        LoadControl loadControl = new DefaultLoadControl();
        if (player != null) player.release();
        player =
                ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
        simpleExoPlayerView.setUseController(false);
        simpleExoPlayerView.requestFocus();
        simpleExoPlayerView.setPlayer(player);
        // Assumes the player view's first child is a FrameLayout whose first child is the
        // SurfaceView. A different layout makes these casts throw. Media-overlay z-order puts this
        // surface above other SurfaceViews in the window instead of behind them.
        FrameLayout videoFrameLayout = (FrameLayout) simpleExoPlayerView.getChildAt(0);
        if (videoFrameLayout != null) {
            SurfaceView surfaceView = (SurfaceView) videoFrameLayout.getChildAt(0);
            if (surfaceView != null)
                surfaceView.setZOrderMediaOverlay(true);
        }
        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter2 = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "exoplayer2example"), bandwidthMeter2);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        MediaSource videoSource = new ExtractorMediaSource(Uri.parse(videoPath),
                dataSourceFactory, extractorsFactory, null, null);
        // Prepare the player with the source.
        player.prepare(videoSource);
        // Plays at low volume, only once, and prepared but paused: playback begins only when
        // onProgressStarted fires.
        player.setVolume(0.1f);
        player.setRepeatMode(ExoPlayer.REPEAT_MODE_OFF);
        // Every listener method is empty, so player state changes and errors cause no reaction
        // here.
        player.addListener(new ExoPlayer.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest) {}

            @Override
            public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {}

            @Override
            public void onLoadingChanged(boolean isLoading) {
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

            @Override
            public void onRepeatModeChanged(int repeatMode) {}

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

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
     * Resumes the video only while the recorded total is below the video duration. For example,
     * with a duration of 8000 and 3000 recorded it plays, but with 8200 recorded it stays paused.
     * A failed cast of the activity is caught.
     */
    @Override
    public void onProgressStarted() {
        try {
            double currentProgress = ((TemplatesActivity3) getActivity()).getTotalRecordTime();
            if (player != null && isVideoLeft
                    && currentProgress < player.getDuration()) player.setPlayWhenReady(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressPause() {
        // Pauses the video whenever the recording bar pauses, so both positions stay equal.
        if (player != null && isVideoLeft) player.setPlayWhenReady(false);
    }

    /**
     * When progress returns to zero, the video is paused and moved to 100 rather than 0. Photo
     * mode is re-enabled only if no video fills the frame.
     */
    @Override
    public void onProgressZero() {
        if (player != null && isVideoLeft) {
            player.setPlayWhenReady(false);
            player.seekTo(100);
        }
        getParentActivity().enablePhotoMode(!isVideoLeft);
    }

    /**
     * After returning from another screen in compare mode with a video, the player is repositioned
     * to match the recorded time.
     */
    @Override
    public void onResume() {
        super.onResume();
        TemplateMode state = getParentActivity().templateMode;
        if (state == TemplateMode.COMPARE && isVideoLeft) showTheLastVideoFrame();
    }

    /**
     * Deleting a segment rewinds the video to the new recorded total. For example, with a duration
     * of 8000 and the total falling to 4000, it seeks to 4000. If the video is shorter than the
     * total, its position is left alone.
     */
    public void onDeleteSegment(double currentRecordingDuration) {
        if (player != null && isVideoLeft && player.getDuration() > currentRecordingDuration)
            player.seekTo((long) currentRecordingDuration);
    }

    /**
     * The local bitmap shadows the field, so the chosen selfie is untouched. The frame snapshot is
     * saved under a timestamp name, the callback gets the saved path, and then the snapshot is
     * recycled, so it is unusable after onPath.
     */
    public void getSelfieBitmap(IPathCallback iPathCallback){
        try {
            Bitmap selfieBitmap = getParentActivity().getBitmapFromCacheView(flSelfie);
            getParentActivity().saveBitmap(selfieBitmap, System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    if (iPathCallback != null) iPathCallback.onPath(path);
                    selfieBitmap.recycle();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Captures the whole template view through the parent's cache helper, or returns null when
     * detached.
     */
    public Bitmap getScreenshot(){
        return getParentActivity() != null ? getParentActivity().getBitmapFromCacheView(parentView) : null;
    }


    /**
     * Once recording has run past the video's end, this shows a frame near the end. For example,
     * with a duration of 5000 and 6000 recorded, it seeks to 4900. Nothing happens at zero
     * progress or without a player.
     */
    private void showTheLastVideoFrame() {
        try {
            double currentProgress = ((TemplatesActivity3) getActivity()).getTotalRecordTime();
            if (player == null || currentProgress == 0) return;
            if (currentProgress > player.getDuration()) player.seekTo(player.getDuration() - 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        super.onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
        // The signature is re-rendered after each location update, since the verify string depends
        // on it; the null check covers calls before views are bound.
        if (tvSignature != null) tvSignature.setText(getParentActivity() != null ? getParentActivity().getVerifyLocationTime() : "");
    }

    /**
     * The template counts as complete when either a photo or a non-empty video path is present,
     * and the parent is told each time.
     */
    private void checkEnoughData() {
        try {
            boolean enough = (selfieBitmap != null || (selectedVideo != null && !selectedVideo.isEmpty()));
            getParentActivity().setEnoughData(enough);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The video is cleared and photo mode enabled at once, but the bitmap arrives later through
     * Glide. The trailing checkEnoughData can therefore report false before the callback reports
     * true.
     */
    private void refreshSelfieFrame() {
        try {
            String path = cacheService.getSmallBitmap();
            if (path != null && !path.isEmpty()) {
                Glide.with(getActivity()).asBitmap().load(path).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap rawBitmap, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is stored in the field, so blinkMissingFields and
                        // checkEnoughData see it as chosen.
                        CompareFragment.this.selfieBitmap = rawBitmap;
                        ivSelfie.setVisibility(View.VISIBLE);
                        ivSelfie.setImageBitmap(selfieBitmap);
                        checkEnoughData();
                    }
                });
                clearVideoAndBlur();
                getParentActivity().enablePhotoMode(true);
                isVideoLeft = false;
            }
            checkEnoughData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The video path comes from cacheService. A present photo is dropped, then the player and
     * blurred backdrop are set up and photo mode is turned off. An empty or missing path changes
     * nothing except the completeness report.
     */
    private void refreshVideoFrame() {
        try {
            selectedVideo = cacheService.getSelectedCompareVideo();
            if (selectedVideo != null && !selectedVideo.isEmpty()) {
                if (selfieBitmap != null) {
                    selfieBitmap = null;
                    ivSelfie.setVisibility(View.INVISIBLE);
                }
                initExoPlayer(selectedVideo);
                getBlurVideoThumb(selectedVideo, ivBlur, getActivity());
                isVideoLeft = true;
                getParentActivity().enablePhotoMode(false);
            }
            checkEnoughData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A picked video stores its URI, shows progress and copies the file in the background. The
     * trim result always hides that progress, but it refreshes the frame only on success. A
     * gallery image URI is stored as the small-bitmap path so refreshSelfieFrame loads it with
     * Glide.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri videoUri = data.getData();
                if (videoUri != null) {
                    showProgressDialog();
                    cacheService.setSelectedCompareVideo(videoUri.toString());
                    saveFile(videoUri);
                }
            }
        } else if (requestCode == TRIM_VIDEO_REQUEST_CODE) {
            hideProgressDialog();
            if (resultCode == Activity.RESULT_OK) refreshVideoFrame();
        }
        else if (requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshSelfieFrame();
        } else if (requestCode == GALLERY_PHOTO_REQUEST_CODE && data != null) {
            Uri imageUri = data.getData();
            if (imageUri == null) return;
            cacheService.setSmallBitmap(imageUri.toString());
            refreshSelfieFrame();
        }
    }

    /**
     * Runs off the UI thread. It copies the picked content into one fixed temp file in 1 KB
     * chunks, overwriting any earlier copy, and then hands the path to trimVideo. On failure the
     * progress dialog is dismissed on the UI thread, provided the fragment is still attached.
     */
    @Background void saveFile(Uri videoUri) {
        try {
            File outputDir = new File(getActivity().getExternalFilesDir("") + Constants.PHOTO_PATH);
            outputDir.mkdirs();
            File tempFile = new File(outputDir, "temp_file_for_trim.mp4");
            try (InputStream in = getActivity().getContentResolver().openInputStream(videoUri);
                 OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buf = new byte[1024];
                int len;
                // The loop ends when read returns -1 at end of stream, or returns 0.
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
            trimVideo(tempFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            Activity activity = getActivity();
            if (activity != null) activity.runOnUiThread(() -> hideProgressDialog());
        }
    }

    /**
     * Posted to the UI thread. Starting from this fragment routes the trim result back to its own
     * onActivityResult with TRIM_VIDEO_REQUEST_CODE.
     */
    @UiThread void trimVideo(String path) {
        TrimVideoActivity_.intent(this).videoPath(path).templateMode(TemplateMode.COMMENT).startForResult(TRIM_VIDEO_REQUEST_CODE);
    }

    /**
     * Clears both sources. The null checks allow calls before views are bound.
     */
    @Override
    public void resetAll() {
        // Reset photo
        selfieBitmap = null;
        if (ivSelfie != null) {
            ivSelfie.setImageBitmap(null);
            ivSelfie.setVisibility(View.INVISIBLE);
        }
        // Reset Video
        clearVideoAndBlur();
    }

    /**
     * The player is stopped, not released, and the next initExoPlayer releases it. Clearing the
     * cached path keeps refreshVideoFrame from reloading the old video.
     */
    private void clearVideoAndBlur() {
        // Reset Video
        if (simpleExoPlayerView != null) simpleExoPlayerView.setVisibility(View.GONE);
        if (player != null) player.stop();
        if (ivBlur != null) ivBlur.setVisibility(View.INVISIBLE);
        cacheService.setSelectedCompareVideo(null);
        selectedVideo = null;
    }

    /**
     * Returns null before views are bound, otherwise the signature as shown.
     */
    public String getVerifyString() {
        if (tvSignature == null) return null;
        return tvSignature.getText().toString();
    }

    /**
     * The headset hint is visible only in image mode.
     */
    public void changeCameraMode(boolean isImage) {
        if (llHeadset != null) llHeadset.setVisibility(isImage ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.COMPARE;
    }

    /**
     * Blinks the frame when the active source is missing: no photo in photo mode, or no video path
     * in video mode.
     */
    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        try {
            if ((selfieBitmap == null && !isVideoLeft) || ((selectedVideo == null || selectedVideo.isEmpty()) && isVideoLeft)) {
                getParentActivity().startBlinkAnimation(flSelfie);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
