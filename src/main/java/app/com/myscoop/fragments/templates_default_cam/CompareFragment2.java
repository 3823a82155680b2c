/*
 * Runs the compare page of the camera screen, which holds one piece of media shown beside the
 * recording: either a photo, taken with the square camera or picked from the gallery, or a video
 * that is picked, copied to a temp file and trimmed. Picker and camera results come back through
 * onActivityResult, which stores the chosen path in cacheService and calls refreshSelfieFrame or
 * refreshVideoFrame. These two methods clear each other's media and set isVideoLeft, which later
 * checks read to tell which kind is present. The progress-bar callbacks start, pause and rewind
 * the muted-down video player in step with recording. checkEnoughData reports to the parent
 * activity whether any media is present.
 */
package app.com.myscoop.fragments.templates_default_cam;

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
import app.com.myscoop.activities.camera.DefaultCameraActivity2;
import app.com.myscoop.activities.camera.SquareCameraActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.dialogs.ActionCameraDialog;
import app.com.myscoop.dialogs.ActionCameraDialog_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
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
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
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

@EFragment(R.layout.fragment_menu_compare)
public class CompareFragment2 extends BaseTemplateFragment implements LineProgressBar.IProgressEvents {

    //region INSTANCE FIELDS
    public static int GALLERY_PHOTO_REQUEST_CODE = 135;
    /**
     * Request codes that onActivityResult branches on, so each must differ from the others.
     */
    public static int TAKE_PHOTO_REQUEST_CODE = 123;
    public static int PICK_VIDEO_REQUEST_CODE = 136;
    public static int TRIM_VIDEO_REQUEST_CODE = 111;
    private static String TAG = "HEADPHONE";
    @ViewById(R.id.parentView)
    View parentView;

    /**
     * Frame holding the selfie.
     */
    @ViewById(R.id.flSelfie)
    FrameLayout selfieFrame;

    @ViewById(R.id.ivSelfie)
    ImageView selfieImage;

    @ViewById(R.id.tv_signature)
    TextView signatureText;

    @ViewById(R.id.simpleExoPlayerView)
    SimpleExoPlayerView playerView;
    /**
     * Created by initExoPlayer, which releases any previous instance first; released for good in
     * onDestroy.
     */
    SimpleExoPlayer player;
    @ViewById(R.id.ivBlur)
    ImageView blurImage;
    @ViewById(R.id.llHeadset)
    LinearLayout headsetLayout;
    /**
     * True once a video has been loaded by refreshVideoFrame and false after a photo; playback
     * callbacks and blinkMissingFields act on the video only while it is true.
     */
    public boolean isVideoLeft = false;
    /**
     * Created lazily on the first click in showActionDialog and reused afterwards.
     */
    ActionCameraDialog actionCameraDialog;
    /**
     * Non-null only after Glide delivers the photo, so a photo still loading counts as missing.
     */
    Bitmap selfieBitmap;
    String videoPath;
    /**
     * Click debounce flag; showActionDialog clears it and a handler sets it back 1000 ms later.
     */
    boolean clickReady = true;
    long lastTimestamp = 0;
    //endregion

    //region METHODS

    private void checkEnoughData() {
        try {
            // True when either medium is present: a loaded photo, or a non-empty video path. An
            // empty string for videoPath counts as no video. Any exception, including from the
            // parent lookup, is only printed.
            getParentActivity2().setEnoughData(selfieBitmap != null || (videoPath != null && !videoPath.isEmpty()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the video player and its blurred background.
     */
    private void clearVideoAndBlur() {
        if (playerView != null) playerView.setVisibility(View.GONE);
        if (player != null) {
            // The player is stopped but kept; it is released only by initExoPlayer or onDestroy.
            player.stop();
        }
        if (blurImage != null) blurImage.setVisibility(View.INVISIBLE);
        // Clearing the cached selection means a later refreshVideoFrame finds no video.
        cacheService.setSelectedCompareVideo(null);
        videoPath = null;
    }

    public static void getBlurVideoThumb(String path, ImageView imageView, Context context) {
        // The image view stays in its current visibility until the bitmap arrives, then it is
        // shown and filled with a blurred copy of the loaded bitmap.
        Glide.with(context)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imageView.setVisibility(View.VISIBLE);
                        Blurry.with(context)
                                .from(resource)
                                .into(imageView);
                    }
                });
    }

    private void initActionCameraDialog() {
        // Every callback below first clears the landscape-dialog flag that showActionDialog set,
        // then launches its picker or camera.
        actionCameraDialog = new ActionCameraDialog_();
        actionCameraDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogAnimation);
        actionCameraDialog.setSelectPhotoInterface(new SelectPhotoInterface() {
            @Override
            public void onDismiss() {
                try {
                    getParentActivity2().setIsShowingLandscapeDialog(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectGallery() {
                try {
                    getParentActivity2().setIsShowingLandscapeDialog(false);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    //check if at least one file manager exists
                    try {
                        // Started from the fragment, so the result returns to this fragment's
                        // onActivityResult under GALLERY_PHOTO_REQUEST_CODE; the chooser throws
                        // ActivityNotFoundException when no app can handle the intent.
                        startActivityForResult(
                                Intent.createChooser(intent, getResources().getString(R.string.gallery)),
                                GALLERY_PHOTO_REQUEST_CODE);
                    } catch (ActivityNotFoundException anfe) {
                        //alert user that file manager not working
                        Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSelectVideo() {
                try {
                    getParentActivity2().setIsShowingLandscapeDialog(false);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("video/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    //check if at least one file manager exists
                    try {
                        // The result returns under PICK_VIDEO_REQUEST_CODE, where the video is
                        // cached and copied for trimming.
                        startActivityForResult(
                                Intent.createChooser(intent, getResources().getString(R.string.gallery)),
                                PICK_VIDEO_REQUEST_CODE);
                    } catch (ActivityNotFoundException anfe) {
                        //alert user that file manager not working
                        Toast.makeText(getActivity(), "Please install a File Manager.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTakePhoto() {
                try {
                    getParentActivity2().setIsShowingLandscapeDialog(false);
                    // Opens the square camera in compare mode for a single photo, requesting
                    // TAKE_PHOTO_REQUEST_CODE.
                    SquareCameraActivity_.intent(getActivity())
                            .templateMode(TemplateMode.COMPARE)
                            .isPhotoOnly(true)
                            .startForResult(TAKE_PHOTO_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initExoPlayer(String path) {
        // Each call builds a new player for the given path.
        playerView.setVisibility(View.VISIBLE);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        if (player != null) {
            // The old instance is released before being replaced, so only one player holds
            // decoding resources at a time.
            player.release();
        }
        player = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector, loadControl);
        playerView.setUseController(false);
        playerView.requestFocus();
        playerView.setPlayer(player);

        // Reaches into the player view's first child and that child's first child to find the
        // video surface. Marking it as a media overlay makes it draw above other surfaces in the
        // window, such as the camera preview.
        FrameLayout frameLayout = (FrameLayout) playerView.getChildAt(0);
        if (frameLayout != null) {
            SurfaceView surfaceView = (SurfaceView) frameLayout.getChildAt(0);
            if (surfaceView != null) {
                surfaceView.setZOrderMediaOverlay(true);
            }
        }

        bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory =
                new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "exoplayer2example"), bandwidthMeter);

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The path string is parsed into a Uri, so both content URIs and file paths are accepted
        // as the source.
        ExtractorMediaSource videoSource = new ExtractorMediaSource(Uri.parse(path),
                dataSourceFactory, extractorsFactory, null, null);

        player.prepare(videoSource);
        // Plays at one tenth of full volume and stops at the end instead of looping.
        player.setVolume(0.1f);
        player.setRepeatMode(Player.REPEAT_MODE_OFF);

        // Every callback in this listener is empty, so it does not change playback.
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

        // Prepared but paused; onProgressStarted starts playback when recording begins.
        player.setPlayWhenReady(false);
    }

    private void refreshSelfieFrame() {
        try {
            // The path comes from cacheService, written in onActivityResult for gallery picks.
            String path = cacheService.getSmallBitmap();
            if (path != null && !path.isEmpty()) {
                // Loading is asynchronous; selfieBitmap is set and checkEnoughData called again
                // only when Glide delivers the bitmap.
                Glide.with(getActivity())
                        .asBitmap()
                        .load(path)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                selfieBitmap = resource;
                                selfieImage.setVisibility(View.VISIBLE);
                                selfieImage.setImageBitmap(selfieBitmap);
                                checkEnoughData();
                            }
                        });
                // Runs immediately, before the photo arrives, so the video and its cached
                // selection are dropped at once and only one medium remains.
                clearVideoAndBlur();
                //We can add only 1 photo or video
                getParentActivity2().enablePhotoMode(true);
                isVideoLeft = false;
            }
            // Called right away and again after the load; for example, choosing a photo while a
            // video is showing first reports false (video cleared, bitmap not yet loaded), then
            // true once the bitmap is set.
            checkEnoughData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshVideoFrame() {
        try {
            // Reads the selection that onActivityResult stored; videoPath is overwritten here even
            // when the cache holds nothing.
            videoPath = cacheService.getSelectedCompareVideo();
            if (videoPath != null && !videoPath.isEmpty()) {
                // Drops a current photo so only one medium remains; the cached photo path is left
                // as it is.
                if (selfieBitmap != null) {
                    selfieBitmap = null;
                    selfieImage.setVisibility(View.INVISIBLE);
                }
                initExoPlayer(videoPath);
                getBlurVideoThumb(videoPath, blurImage, getActivity());
                // Set after the player is built, so progress callbacks drive this video from now
                // on.
                isVideoLeft = true;
                //We can add only 1 photo or video
                getParentActivity2().enablePhotoMode(false);
            }
            checkEnoughData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTheLastVideoFrame() {
        try {
            double totalRecordTime = ((DefaultCameraActivity2) getActivity()).getTotalRecordTime();
            // Compared directly with the player's duration in milliseconds. For example, a 5000 ms
            // video with 7000 of recording time seeks to 4900, showing a frame just before the
            // end.
            if (player != null && totalRecordTime != 0 && totalRecordTime > player.getDuration()) {
                player.seekTo(player.getDuration() - 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void showVerifyLocationTime() {
        // Runs once views are bound; shows an empty string when there is no parent activity.
        signatureText.setText(getParentActivity2() != null ? getParentActivity2().getVerifyLocationTime() : "");
    }

    @Background
    void copyVideoForTrim(Uri uri) {
        try {
            // Always writes to the same temp_file_for_trim.mp4, so each pick overwrites the
            // previous copy.
            String path = getActivity().getExternalFilesDir("") + Constants.PHOTO_PATH;
            File outputDir = new File(path);
            outputDir.mkdirs();
            File tempFile = new File(outputDir, "temp_file_for_trim.mp4");
            try (InputStream is = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1 KB chunks until read signals the end of the stream; both streams are
                // closed by try-with-resources.
                while ((length = is.read(buffer)) > 0) {
                    os.write(buffer, 0, length);
                }
            }
            // On success the progress dialog stays up; it is hidden when the trim result arrives
            // in onActivityResult.
            openTrimVideo(tempFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the dialog shown in onActivityResult is hidden on the UI thread, since
            // this method runs on a background thread.
            Activity activity = getActivity();
            if (activity != null) {
                activity.runOnUiThread(this::hideProgressDialog);
            }
        }
    }

    @UiThread
    void openTrimVideo(String path) {
        // Started from the fragment, so the result returns here under TRIM_VIDEO_REQUEST_CODE.
        TrimVideoActivity_.intent(this)
                .videoPath(path)
                .templateMode(TemplateMode.COMMENT)
                .startForResult(TRIM_VIDEO_REQUEST_CODE);
    }

    @Click(R.id.llAddMedia)
    void showActionDialog() {
        if (clickReady) {
            clickReady = false;
            // The flag is reset after 1000 ms even when a check below returns early; for example,
            // a second tap 300 ms after the first is ignored.
            new Handler().postDelayed(() -> clickReady = true, 1000);
            try {
                //ignore clicks while recording
                if (getParentActivity2() != null && getParentActivity2().isRecording()) {
                    return;
                }

                //don't reopen the picker once segments were recorded with the selected video
                if (isVideoLeft && getParentActivity2().listPaths.size() > 0) {
                    return;
                }
                if (actionCameraDialog == null) {
                    initActionCameraDialog();
                }
                // The video option is offered only in video mode before any segment exists.
                actionCameraDialog.setEnableVideo(getParentActivity2().isVideoMode && getParentActivity2().listPaths.size() == 0);
                actionCameraDialog.show(getChildFragmentManager(), "");
                // Cleared again by each callback of the dialog.
                getParentActivity2().setIsShowingLandscapeDialog(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void blinkMissingFields() {
        super.blinkMissingFields();
        try {
            // Blinks the frame when the current kind of media is missing: in photo mode a null
            // bitmap, in video mode a null or empty path.
            if ((selfieBitmap == null && !isVideoLeft) || ((videoPath == null || videoPath.isEmpty()) && isVideoLeft)) {
                getParentActivity2().startBlinkAnimation(selfieFrame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.flPlayer)
    void onPlayerClick() {
        //ignore clicks while recording
        if (getParentActivity2() != null && getParentActivity2().isRecording()) {
            return;
        }
        // Goes through the same debounce and checks as a tap on the add-media area.
        showActionDialog();
    }

    public void changeCameraMode(boolean frontCam) {
        if (headsetLayout != null) {
            // The headset hint is shown only with the front camera and kept in the layout
            // otherwise.
            headsetLayout.setVisibility(frontCam ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public Bitmap getScreenshot() {
        // Null when there is no parent activity.
        return getParentActivity2() != null ? getParentActivity2().getBitmapFromCacheView(parentView) : null;
    }

    public void getSelfieBitmap(IPathCallback pathCallback) {
        try {
            // Captures whatever the selfie frame currently shows and saves it under a timestamp
            // name with a .jpeg extension.
            Bitmap bitmap = getParentActivity2().getBitmapFromCacheView(selfieFrame);
            getParentActivity2().saveBitmap(bitmap, System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    if (pathCallback != null) {
                        pathCallback.onPath(path);
                    }
                    // Recycled only after the save has finished and the callback has run, because
                    // the save works on this bitmap.
                    bitmap.recycle();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected TemplateMode getTemplateModeFromFragment() {
        return TemplateMode.COMPARE;
    }

    public String getVerifyString() {
        return signatureText == null ? null : signatureText.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Video flow: show progress, cache the picked URI, copy it on a background thread, trim
        // it, then load it in refreshVideoFrame.
        if (requestCode == PICK_VIDEO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    showProgressDialog();
                    cacheService.setSelectedCompareVideo(String.valueOf(uri));
                    copyVideoForTrim(uri);
                }
            }
        } else if (requestCode == TRIM_VIDEO_REQUEST_CODE) {
            // Hidden whatever the trim result, since the copy step left the dialog showing.
            hideProgressDialog();
            if (resultCode == Activity.RESULT_OK) {
                refreshVideoFrame();
            }
        } else if ((requestCode == TAKE_PHOTO_REQUEST_CODE && resultCode == Activity.RESULT_OK)
                || (requestCode == GALLERY_PHOTO_REQUEST_CODE && data != null)) {
            if (requestCode == GALLERY_PHOTO_REQUEST_CODE) {
                Uri uri = data.getData();
                if (uri == null) {
                    return;
                } else {
                    // The gallery URI is stored as the photo path that refreshSelfieFrame reads.
                    cacheService.setSmallBitmap(String.valueOf(uri));

                }
            }
            refreshSelfieFrame();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onDeleteSegment(double time) {
        // Rewinds the video to the given position, only when that position lies within the video;
        // the cast drops any fraction, so 2500.7 seeks to 2500 ms.
        if (player != null && isVideoLeft && player.getDuration() > time)
            player.seekTo((long) time);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(String city, String adminArea, String countryCode, String address,
                                  Weather weather, LatLng latLng, String verifyLocationTime) {
        super.onLocationChanged(city, adminArea, countryCode, address, weather, latLng, verifyLocationTime);
        if (signatureText != null) {
            // The text is re-read from the parent rather than taken from verifyLocationTime.
            signatureText.setText(getParentActivity2() != null ? getParentActivity2().getVerifyLocationTime() : "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onProgressPause() {
        // Pauses the video with the recording; a photo or a missing player leaves nothing to do.
        if (player != null && isVideoLeft) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onProgressStarted() {
        try {
            double totalRecordTime = ((DefaultCameraActivity2) getActivity()).getTotalRecordTime();
            // Playback starts only while the recorded time is still shorter than the video; past
            // its end the video stays paused.
            if (player != null && isVideoLeft && totalRecordTime < player.getDuration()) {
                player.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressZero() {
        if (player != null && isVideoLeft) {
            // Rewinds to 100 ms and pauses when the progress returns to zero.
            player.setPlayWhenReady(false);
            player.seekTo(100);
        }
        // Photo mode is enabled only when no video is selected.
        getParentActivity2().enablePhotoMode(!isVideoLeft);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentActivity2().templateMode == TemplateMode.COMPARE && isVideoLeft) {
            // On return to a compare page that holds a video, shows a frame near its end if
            // recording already ran past it.
            showTheLastVideoFrame();
        }
    }

    @Override
    public void resetAll() {
        //Clear selfie and video layout
        selfieBitmap = null;
        if (selfieImage != null) {
            selfieImage.setImageBitmap(null);
            selfieImage.setVisibility(View.INVISIBLE);
        }
        clearVideoAndBlur();
    }
//endregion
}
