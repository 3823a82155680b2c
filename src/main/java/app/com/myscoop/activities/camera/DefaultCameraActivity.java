/*
 * Drives a Camera2 camera from an activity: it opens the device on a background thread once the
 * TextureView has a surface, runs a preview session that also feeds a 1920x1080 JPEG reader, and
 * switches to a preview-plus-MediaRecorder session while filming. A tap on record either takes a
 * photo into mFile or starts or stops a segment, and each kept segment joins listPaths with its
 * length from the progress ticker. The session and capture callbacks are separate objects that
 * receive this activity. Next opens the portrait or landscape edit activity with the captured
 * media and this screen's settings.
 */
package app.com.myscoop.activities.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.Templates.EmptyFragment;
import app.com.myscoop.fragments.Templates.EmptyFragment_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.Weather;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CameraConstants;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;

/**
 * The first default camera: a Camera2 preview on a TextureView that films segments with a
 * MediaRecorder or takes photos with an ImageReader, then opens the edit screen.
 */
@EActivity(R.layout.activity_camera_default)
public class DefaultCameraActivity extends BaseCameraActivity {
    @Inject
    AuthenticationServiceInterface authenticationService;

    TextureView textureView;
    FrameLayout flashContainer;
    LinearLayout templatesLayout;
    LinearLayout addMusicLayout;
    FrameLayout musicContainer;
    LinearLayout switchCameraLayout;
    FrameLayout recordAnimationContainer;
    FrameLayout recordingAnimationContainer;
    RecyclerView indicatorRecyclerView;
    FrameLayout indicatorContainer;
    FrameLayout backButtonContainer;
    FrameLayout closeTemplateContainer;
    View nextView;
    FrameLayout startRecordContainer;
    FrameLayout recordPauseContainer;
    ImageView insideRecordImage;
    ImageView quoteRecordImage;
    FrameLayout recordingContainer;
    FrameLayout acceptContainer;
    LineProgressBar progressBar;
    TextView recordingText;
    FrameLayout deleteSegmentContainer;
    LinearLayout menuMainLayout;
    FrameLayout recordContainer;
    LinearLayout flashLayout3;
    ImageView flashImage;
    LinearLayout reporterLayout;
    FrameLayout templatesContainer;
    ImageView draftImage;
    FrameLayout draftContainer;
    TextView draftText;
    LinearLayout draftLayout;
    TextView countPhotoText;
    ViewPager templateViewPager;
    RelativeLayout templatesPanel;
    TextView templateTitleView;
    TextView templateDescView;
    RecyclerView templatesRecyclerView;
    RelativeLayout templatesPanel2;
    RelativeLayout templatesPanel3;
    TextView templateTitleView2;
    TextView templateDescView2;
    RecyclerView templatesRecyclerView2;
    FrameLayout allControlContainer;
    ImageView focusImage;

    /**
     * Passed to the edit screen; closing a template sets it back to CAMERA.
     */
    TemplateMode templateMode = TemplateMode.CAMERA;
    EmptyFragment multipleShotFragment = new EmptyFragment_();
    /**
     * Target of the next still: takePicture sets it before capturing and savePhoto writes to it.
     */
    File mFile;
    CameraCaptureSession mCameraCaptureSession;
    CaptureRequest.Builder mPreviewBuilder;
    /**
     * Rebuilt on every openCamera, so zoom starts at 1 for each camera.
     */
    TextureViewTouchEvent textureViewTouchEvent;
    /**
     * One recorder for the activity's whole life: reset after each segment or failed start so it
     * can be configured again, released in onDestroy.
     */
    MediaRecorder mMediaRecorder = new MediaRecorder();
    String mNextVideoAbsolutePath;
    boolean mIsRecordingVideo;

    private CameraDevice mCameraDevice;
    private ImageReader mImageReader;
    private Rect mSensorArea;
    /**
     * Index into getCameraIdList, not a lens direction; toggled between 0 and 1.
     */
    private int mCamId = 0;
    /**
     * Video orientation hint in portrait; 90 until a camera reports its own.
     */
    private int mSensorOrientation = 90;
    /**
     * Set when onPause closed an open device, so onResume reopens only then; the first open comes
     * from the surface listener.
     */
    private boolean mCameraClosedOnPause;
    /**
     * totalTime in ms when the current segment began.
     */
    private double segmentStartTime;
    private HandlerThread backgroundThread;
    private Handler backgroundHandler;
    /**
     * Created with the activity on the UI thread, so the ticker runs there and can set the text.
     */
    private final Handler progressHandler = new Handler();
    private final Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // Adds 100 ms per tick and shows whole seconds: 12300 reads "12s". The chain runs
            // until stopRecordingVideo or onDestroy removes it.
            totalTime += 100;
            recordingText.setText((int) (totalTime / 1000) + "s");
            progressHandler.postDelayed(this, 100);
        }
    };

    void setUpActivity() {
        // Injection comes first because initDB reads authenticationService.
        mCoreApplication.getApplicationComponent().inject(this);
        initActivity();
        initControls(progressBar, recordingText);
        initDB();
        deleteCachePhotos();
        // The thread must exist before the camera opens, since its handler receives every camera
        // and image callback.
        backgroundThread = new HandlerThread("DefaultCamera");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Only availability matters; size changes and frame updates are ignored.
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        // Location updates start only when location permission is already granted.
        if (hasLocationPermission()) {
            startUpdateLocation(new DefaultCameraInfoListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens only if onPause closed the device and the surface is still there.
        if (mCameraClosedOnPause && mCameraDevice == null && textureView != null && textureView.isAvailable()) {
            mCameraClosedOnPause = false;
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // A running segment is stopped and saved before the device closes.
        if (mIsRecordingVideo) {
            stopRecordingVideo();
        }
        // Only the device is closed here; reader, recorder and background thread stay for onResume
        // and are freed in onDestroy.
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
            mCameraClosedOnPause = true;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker so it can't touch views after destruction.
        progressHandler.removeCallbacks(progressTicker);
        if (mCameraDevice != null) {
            mCameraDevice.close();
        }
        if (mImageReader != null) {
            mImageReader.close();
        }
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
        }
        mMediaRecorder.release();
        super.onDestroy();
    }

    // ----------------------------- Camera2 -----------------------------

    private void openCamera() {
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            String[] ids = manager.getCameraIdList();
            // Returns with no camera, or when requestAllPermissions() reports false.
            if (ids.length == 0 || !requestAllPermissions()) {
                return;
            }
            // The index is clamped to the list: with one camera, mCamId 1 gives index 0 and the
            // same camera again.
            String cameraId = ids[Math.min(mCamId, ids.length - 1)];
            // Active array size: the full sensor area the zoom crop is cut from.
            mSensorArea = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            mSensorOrientation = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_ORIENTATION);
            textureViewTouchEvent = new TextureViewTouchEvent();
            // The old reader is closed before a new one is made, e.g. after switching camera.
            if (mImageReader != null) {
                mImageReader.close();
            }
            // Fixed 1920x1080 JPEG, one image at a time; savePhoto runs for each on the background
            // thread.
            mImageReader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 1);
            mImageReader.setOnImageAvailableListener(reader -> savePhoto(reader.acquireLatestImage()), backgroundHandler);
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    mCameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    // The given camera is closed, but the field is cleared only if it still holds
                    // it, so a late callback from the old camera after a switch can't drop the new
                    // one.
                    if (mCameraDevice == camera) {
                        mCameraDevice = null;
                    }
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    camera.close();
                    if (mCameraDevice == camera) {
                        mCameraDevice = null;
                    }
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void savePhoto(Image image) {
        // Copies the JPEG bytes out of the single plane before writing them to mFile.
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed after the write so the reader's single slot is free for the next photo; a failed
        // write is only printed.
        image.close();
    }

    private Surface getPreviewSurface() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // Buffer size fixed at 1920x1080, the same as the recorder's video size.
        texture.setDefaultBufferSize(1920, 1080);
        return new Surface(texture);
    }

    private void createPreviewSession() {
        try {
            Surface surface = getPreviewSurface();
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewBuilder.addTarget(surface);
            // The reader surface is in the preview session so stills can be captured without
            // rebuilding it.
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()), new PreviewStateCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    void setUpCaptureRequestBuilder(CaptureRequest.Builder builder) {
        // Only auto control mode is set on stills; no flash setting is applied here.
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
    }

    void updatePreview() {
        try {
            // Replaces the repeating request with the builder's current state, e.g. after a zoom
            // change.
            mCameraCaptureSession.setRepeatingRequest(mPreviewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    void setListener() {
        // The listener is the object made by openCamera and is attached on the UI thread.
        runOnUiThread(() -> textureView.setOnTouchListener(textureViewTouchEvent));
    }

    /**
     * The preview is running: the controls can be used again.
     */
    void startPreview() {
        showCameraControl(true);
    }

    void unlockFocus() {
        try {
            // A one-off capture cancels any autofocus trigger, then the repeating preview restarts
            // from the same builder.
            mPreviewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
            mCameraCaptureSession.capture(mPreviewBuilder.build(), null, backgroundHandler);
            updatePreview();
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void startRecordingVideo() {
        try {
            // The directory is made first, then the segment path joins it with the current
            // millisecond.
            new File(getVideoDirectory()).mkdirs();
            mNextVideoAbsolutePath = getVideoDirectory() + System.currentTimeMillis() + Constants.VIDEO_FORMAT;
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setOutputFile(mNextVideoAbsolutePath);
            mMediaRecorder.setVideoEncodingBitRate(2500000);
            mMediaRecorder.setVideoFrameRate(30);
            mMediaRecorder.setVideoSize(1920, 1080);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // In portrait the file is tagged with the sensor orientation, e.g. 90; in landscape
            // with 0.
            mMediaRecorder.setOrientationHint(scoopOrientation == Orientation.PORTRAIT ? mSensorOrientation : 0);
            // getSurface only works after prepare, so prepare comes before the session is built.
            mMediaRecorder.prepare();
            Surface previewSurface = getPreviewSurface();
            Surface recorderSurface = mMediaRecorder.getSurface();
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            mPreviewBuilder.addTarget(previewSurface);
            mPreviewBuilder.addTarget(recorderSurface);
            // The preview session is closed and replaced by one holding only the preview and
            // recorder surfaces.
            mCameraCaptureSession.close();
            mCameraDevice.createCaptureSession(Arrays.asList(previewSurface, recorderSurface), new RecordingStateCallback(this), backgroundHandler);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the recorder is reset for reuse, and the preview session is rebuilt
            // if the device is still open.
            mMediaRecorder.reset();
            if (mCameraDevice != null) {
                createPreviewSession();
            }
        }
    }

    /**
     * Recording has started: the segment's time runs on the progress bar.
     */
    void startProgress2() {
        // The segment's length is later totalTime minus this.
        segmentStartTime = totalTime;
        // Switch, flash and template controls are hidden while filming.
        showCameraControl(false);
        progressBar.setProgressState(LineProgressBar.ProgressState.Started);
        progressHandler.postDelayed(progressTicker, 100);
    }

    private void stopRecordingVideo() {
        // Flag and ticker are cleared before the stop so no time is counted after it.
        mIsRecordingVideo = false;
        progressHandler.removeCallbacks(progressTicker);
        boolean stopped = true;
        try {
            // stop throws when the segment holds no valid data, e.g. stopped at once; the file is
            // then deleted and not listed, while totalTime keeps the time counted.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            stopped = false;
            new File(mNextVideoAbsolutePath).delete();
        }
        // reset makes the same recorder ready for the next startRecordingVideo.
        mMediaRecorder.reset();
        if (stopped) {
            // Length in ms: a segment begun at 2000 and stopped at 6100 is 4100 long.
            listPaths.add(new VideoRecordInfo(mNextVideoAbsolutePath, totalTime - segmentStartTime));
            cacheService.setListPath(listPaths);
        }
        progressBar.setProgressState(LineProgressBar.ProgressState.Paused);
        checkToEnableNextButton();
        // Back to the preview-plus-still session.
        createPreviewSession();
    }

    private void takePicture() {
        try {
            new File(getPhotoDirectory()).mkdirs();
            // mFile is chosen before the capture so savePhoto, running later on the background
            // thread, knows where to write.
            mFile = new File(getPhotoDirectory() + System.currentTimeMillis() + Constants.JPG);
            CaptureRequest.Builder captureBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(mImageReader.getSurface());
            setUpCaptureRequestBuilder(captureBuilder);
            mCameraCaptureSession.capture(captureBuilder.build(), new CaptureCompletedCallback(this), backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private String getVideoDirectory() {
        // Same base as photos; only the appended Constants path differs.
        return (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
    }

    private String getPhotoDirectory() {
        return (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
    }

    /**
     * Pinch zoom: the preview request is cropped to a centred part of the sensor.
     */
    class TextureViewTouchEvent implements View.OnTouchListener {
        private float fingerSpacing = 0;
        private float zoomLevel = 1.0f;
        private Rect zoom;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Fewer than two fingers, or no sensor area yet, resets the spacing so the next pinch
            // starts fresh.
            if (event.getPointerCount() < 2 || mSensorArea == null) {
                fingerSpacing = 0;
                return true;
            }
            float spacing = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
            // The first two-finger event only records the spacing; later events zoom by how much
            // it changed.
            if (fingerSpacing != 0) {
                // 200 px of finger travel changes zoom by 1, clamped to 1..4: spreading 100 px
                // from 1.0 gives 1.5.
                zoomLevel = Math.max(1.0f, Math.min(4.0f, zoomLevel + (spacing - fingerSpacing) / 200f));
                // A centred rect of the active array: a 4000x3000 area at zoom 2 gives 2000x1500
                // starting at 1000,750.
                int cropWidth = (int) (mSensorArea.width() / zoomLevel);
                int cropHeight = (int) (mSensorArea.height() / zoomLevel);
                int left = (mSensorArea.width() - cropWidth) / 2;
                int top = (mSensorArea.height() - cropHeight) / 2;
                zoom = new Rect(left, top, left + cropWidth, top + cropHeight);
                // Set on the repeating builder and applied at once by updatePreview.
                mPreviewBuilder.set(CaptureRequest.SCALER_CROP_REGION, zoom);
                updatePreview();
            }
            fingerSpacing = spacing;
            return true;
        }

        Rect getZoom() {
            return zoom;
        }

        void setZoom(Rect zoom) {
            this.zoom = zoom;
        }

        float getFingerSpacing() {
            return fingerSpacing;
        }

        void setFingerSpacing(float fingerSpacing) {
            this.fingerSpacing = fingerSpacing;
        }

        float getZoomLevel() {
            return zoomLevel;
        }

        void setZoomLevel(float zoomLevel) {
            this.zoomLevel = zoomLevel;
        }
    }

    // ----------------------------- Controls -----------------------------

    void onRecordClick() {
        // Ignored until both the device and a session exist.
        if (mCameraDevice == null || mCameraCaptureSession == null) {
            return;
        }
        // Photo mode takes a still; video mode toggles the segment.
        if (!isVideoMode) {
            takePicture();
        } else if (mIsRecordingVideo) {
            stopRecordingVideo();
        } else {
            startRecordingVideo();
        }
    }

    void onSwitchCameraClick() {
        // The lens can't change while filming.
        if (mIsRecordingVideo) {
            return;
        }
        // Toggles 0 and 1; the old device is closed before openCamera builds the new one.
        mCamId = 1 - mCamId;
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        openCamera();
    }

    void onFlashClick() {
        flashClick(flashImage);
    }

    void onDeleteSegmentClick() {
        // Acts only when not filming and progressBar.deleteSegment() reports true.
        if (!mIsRecordingVideo && progressBar.deleteSegment()) {
            deleteSegment();
            checkToEnableNextButton();
        }
    }

    void onShowTemplatesClick() {
        templatesPanel.setVisibility(View.VISIBLE);
    }

    void onHideTemplatesClick() {
        templatesPanel.setVisibility(View.GONE);
    }

    void onBackClick() {
        finish();
    }

    void onCloseTemplateClick() {
        // Back to plain camera mode with the close-template button hidden.
        templateMode = TemplateMode.CAMERA;
        enableExistTemplate(false);
    }

    void onDraftClick() {
        DraftActivity_.intent(this).start();
    }

    /**
     * Opens the edit screen with the recorded segments, or with the photo taken.
     */
    void onNextClick() {
        // Video needs at least one segment and a totalTime of at least Constants.MIN_VIDEO_LENGTH;
        // photo mode goes through with whatever photoPath holds.
        if (isVideoMode && (listPaths.isEmpty() || totalTime < Constants.MIN_VIDEO_LENGTH)) {
            return;
        }
        if (isVideoMode) {
            // The segment list is saved to cacheService before leaving.
            cacheService.setListPath(listPaths);
        }
        if (scoopOrientation == Orientation.PORTRAIT) {
            EditPhotoVideoPortraitActivity_.intent(this).isVideoMode(isVideoMode).templateMode(templateMode).scoopOrientation(scoopOrientation)
                    .mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment).isExclusive(isExclusive).photoPath(photoPath).start();
        } else {
            // Any orientation other than PORTRAIT is passed on as LANDSCAPE.
            EditPhotoVideoLandScapeActivity_.intent(this).isVideoMode(isVideoMode).templateMode(templateMode).scoopOrientation(Orientation.LANDSCAPE)
                    .mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment).isExclusive(isExclusive).photoPath(photoPath).start();
        }
    }

    void checkToEnableDraftIcon(boolean enable) {
        // Drafts show only when enabled and nothing has been filmed or taken yet.
        draftLayout.setVisibility(enable && listPaths.isEmpty() && photoPath == null ? View.VISIBLE : View.GONE);
    }

    void checkToEnableNextButton() {
        // Next stays INVISIBLE so it keeps its place; delete is GONE while there are no segments.
        acceptContainer.setVisibility(!listPaths.isEmpty() || photoPath != null ? View.VISIBLE : View.INVISIBLE);
        deleteSegmentContainer.setVisibility(listPaths.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void enableBackButton(boolean enable) {
        backButtonContainer.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    void enableExistTemplate(boolean enable) {
        closeTemplateContainer.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    void showCameraControl(boolean show) {
        // Posted to the UI thread so camera callbacks on the background thread can call it.
        runOnUiThread(() -> {
            switchCameraLayout.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            flashLayout3.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            templatesContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        });
    }

    /**
     * No template is shown on this screen, so only the place is kept.
     */
    void updateLocationForAllTemplate(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        cacheService.setCurrentLatLng(latLng);
    }

    @Background
    public void deleteCachePhotos() {
        // @Background runs this off the UI thread; listFiles gives null when the folder doesn't
        // exist, leaving nothing to delete.
        File[] files = new File(getPhotoDirectory()).listFiles();
        if (files != null) {
            for (File file : files) {
                deletePhotoFile(file.getPath());
            }
        }
    }

    /**
     * Shows how many posts and drafts the user has waiting.
     */
    @Background
    public void initDB() {
        try {
            DatabaseHelper helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            long userId = authenticationService.getCurrentUser().getId();
            // The user's MediaInfo rows plus every draft row: 2 and 3 show "5".
            long count = helper.getDao(MediaInfo.class).queryForEq("userId", userId).size() + helper.getDao(MyDraftItem.class).countOf();
            // Views are changed on the UI thread since this runs in the background.
            runOnUiThread(() -> {
                draftText.setText(String.valueOf(count));
                draftContainer.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            });
        } catch (Exception e) {
            // On failure the badge stays as it was.
            e.printStackTrace();
        }
    }
}
