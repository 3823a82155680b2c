/*
 * Runs a Camera2 preview for the host DefaultCameraActivity2, films segments and takes stills. A
 * background thread receives camera and image callbacks, while the main thread runs the recording
 * timer and writes to the host's fields. openCamera sizes the preview and still reader and opens
 * the device, whose onOpened builds a session of preview plus still reader; starting a segment
 * replaces it with preview plus MediaRecorder, and stopping restores it. State is split between
 * this fragment (device, session, recorder, flags) and the host (totalTime, listPaths, photoPath,
 * progress bar). onResume must start the background thread before any open, and onPause stops a
 * running segment before closing.
 */
package app.com.myscoop.activities.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.camera.AnimationImageView;
import app.com.myscoop.customviews.camera.AutoFitTextureView;
import app.com.myscoop.models.FlashMode;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.utils.CameraConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The default camera of DefaultCameraActivity2: a Camera2 preview on a TextureView that films
 * segments with a MediaRecorder and takes stills with an ImageReader. Segments and stills are
 * handed to the host activity the way its own camera path does: segments go to listPaths with
 * their length, and a still is written to photoPath before callbackFromCapture runs.
 */
@EFragment(R.layout.fragment_default_cam_1)
public class DefaultCamFragment1 extends Fragment {
    private static final String TAG = "DefaultCamFragment1";
    /**
     * Interval of the recording ticker in milliseconds; each tick adds exactly this much to the
     * host's totalTime, so recorded length is counted in 100 ms steps rather than read from the
     * recorder.
     */
    private static final long TICK_MS = 100;

    @ViewById(R.id.texture)
    AutoFitTextureView textureView;
    @ViewById(R.id.img_focus)
    AnimationImageView focusImage;
    @ViewById(R.id.top_black_view)
    View topBlackView;
    @ViewById(R.id.bottom_black_view)
    View bottomBlackView;
    @ViewById(R.id.test_view)
    View testView;

    /** 0 is the back camera, 1 the front one. */
    private int mCamId = 0;
    private boolean mIsRecordingVideo = false;
    /**
     * Only applyFlash reads this: in photo mode the preview never lights the torch.
     */
    private boolean isVideoMode = true;
    private FlashMode flashMode = FlashMode.Off;
    /**
     * Code for the framing read by changeRatio; 169 leaves the whole view uncovered.
     */
    private int ratio = 169;

    private CameraDevice cameraDevice;
    private CameraCaptureSession captureSession;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private MediaRecorder mediaRecorder;
    private Size previewSize;
    /**
     * Degrees the sensor is turned, 90 when the camera doesn't report it; used both as the JPEG
     * orientation and as the recorder's orientation hint.
     */
    private int sensorOrientation;
    /**
     * File of the segment being filmed; stopRecordingVideo either adds it to the host's list or
     * deletes it.
     */
    private String videoPath;
    /**
     * Host totalTime in ms when the current segment started; the segment's length is totalTime
     * minus this, and a failed stop rolls totalTime back to it.
     */
    private double segmentStartTime;
    private HandlerThread backgroundThread;
    /**
     * Null between onPause and the next onResume; device, session and image callbacks all run on
     * its thread.
     */
    private Handler backgroundHandler;
    /**
     * The ticker is posted here so it runs on the UI thread and can touch the host's views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            // Ends the chain when the fragment is detached or filming has stopped.
            DefaultCameraActivity2 activity = getHost2();
            if (activity == null || !mIsRecordingVideo) {
                return;
            }
            activity.totalTime += TICK_MS;
            if (activity.recordingText != null) {
                // Shows whole seconds, truncated: a totalTime of 2350 ms reads "2s".
                activity.recordingText.setText((int) (activity.totalTime / 1000) + "s");
            }
            activity.onRecordTimeUpdated();
            // The progress line runs to the longest allowed length; at its end the host stops the
            // segment.
            if (activity.lineProgressBar != null && activity.lineProgressBar.getCurrentProgress() >= 100f) {
                activity.onProgressComplete();
            } else {
                // The chain reschedules itself only here, so it ends at full progress, on stop, or
                // when closeCamera removes it.
                mainHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            // The camera opens only once the TextureView has a surface, because the preview
            // session needs it.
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
    };

    @AfterViews
    void initViews() {
        // Every touch is consumed; only lifting a finger passes its point to focusImage.
        textureView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                focusImage.startFocusing(event.getX(), event.getY());
            }
            return true;
        });
        // Applies the stored ratio now that the bar views exist; a changeRatio call made before
        // the view existed only saved the value.
        changeRatio(ratio);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The thread must exist before openCamera, since the device and image callbacks are given
        // its handler.
        backgroundThread = new HandlerThread("DefaultCamFragment1");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // When the surface survived the pause no availability callback will come, so the camera is
        // opened directly.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    @Override
    public void onPause() {
        // A running segment is closed first: recordListener stops and saves it before closeCamera
        // would release the recorder.
        if (mIsRecordingVideo) {
            recordListener();
        }
        closeCamera();
        // Runs after closeCamera; quitSafely lets messages already queued run before the thread
        // ends, and the handler stays null until onResume.
        backgroundThread.quitSafely();
        backgroundThread = null;
        backgroundHandler = null;
        super.onPause();
    }

    private DefaultCameraActivity2 getHost2() {
        // Casts without checking, so the host must be a DefaultCameraActivity2; null when the
        // fragment is detached.
        return (DefaultCameraActivity2) getActivity();
    }

    // ----------------------------- Camera -----------------------------

    private void openCamera() {
        // Without the CAMERA permission nothing opens and nothing is logged.
        if (getActivity() == null || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
        try {
            // No lens facing the wanted way leaves the camera closed.
            String cameraId = findCameraId(manager);
            if (cameraId == null) {
                return;
            }
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            sensorOrientation = orientation != null ? orientation : 90;
            // Preview and video share this size; photos use the largest JPEG size, which may have
            // another shape.
            previewSize = choosePreviewSize(map.getOutputSizes(SurfaceTexture.class));
            Size photoSize = largest(map.getOutputSizes(ImageFormat.JPEG));
            // maxImages is 1, so savePhoto must close each image before the reader can deliver the
            // next.
            imageReader = ImageReader.newInstance(photoSize.getWidth(), photoSize.getHeight(), ImageFormat.JPEG, 1);
            imageReader.setOnImageAvailableListener(reader -> savePhoto(reader.acquireLatestImage()), backgroundHandler);
            // The sensor is landscape, so in portrait the preview is the size turned around.
            textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
            // Callbacks arrive on the background thread; onOpened builds the preview session at
            // once, and a disconnect or error drops the device so later guards see null.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice camera) {
                    cameraDevice = camera;
                    createPreviewSession();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice camera) {
                    camera.close();
                    cameraDevice = null;
                }

                @Override
                public void onError(@NonNull CameraDevice camera, int error) {
                    Log.e(TAG, "Camera error " + error);
                    camera.close();
                    cameraDevice = null;
                }
            }, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "Cannot open the camera", e);
        }
    }

    private String findCameraId(CameraManager manager) throws CameraAccessException {
        // mCamId 1 asks for the front lens, any other value the back lens; the first id facing
        // that way is returned.
        int facing = mCamId == 1 ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        for (String id : manager.getCameraIdList()) {
            Integer lensFacing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (lensFacing != null && lensFacing == facing) {
                return id;
            }
        }
        return null;
    }

    /**
     * The largest 16:9 size up to 1920x1080, else the first one offered.
     */
    private Size choosePreviewSize(Size[] sizes) {
        Size chosen = null;
        for (Size size : sizes) {
            // 16:9 means width*9 == height*16: 1920x1080 gives 17280 on both sides and is kept,
            // 2560x1440 is 16:9 but wider than 1920 and skipped, and between 1280x720 and
            // 1920x1080 the wider wins.
            if (size.getWidth() * 9 == size.getHeight() * 16 && size.getWidth() <= 1920
                    && (chosen == null || size.getWidth() > chosen.getWidth())) {
                chosen = size;
            }
        }
        // An empty array throws here; the fallback is the first size in the order the camera
        // listed them.
        return chosen != null ? chosen : sizes[0];
    }

    private Size largest(Size[] sizes) {
        Size chosen = sizes[0];
        for (Size size : sizes) {
            // Compares pixel counts, keeping the earlier size on a tie; the product is taken as
            // long so it can't overflow int.
            if ((long) size.getWidth() * size.getHeight() > (long) chosen.getWidth() * chosen.getHeight()) {
                chosen = size;
            }
        }
        return chosen;
    }

    private void closeCamera() {
        // The ticker goes first so no tick touches the host once the recorder is gone.
        mainHandler.removeCallbacks(recordTicker);
        // Session closes before device, then reader and recorder; each field is nulled so a second
        // call does nothing.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private Surface previewSurface() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        // The camera writes frames at previewSize into this texture; a new Surface wraps it on
        // each call.
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        return new Surface(texture);
    }

    private void createPreviewSession() {
        // Guards against a device closed or a surface destroyed before this ran.
        if (cameraDevice == null || !textureView.isAvailable()) {
            return;
        }
        try {
            Surface surface = previewSurface();
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            // The still reader is part of the preview session so captureStillPicture can target it
            // without rebuilding the session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    // The session field is set only here; updatePreview then starts the repeating
                    // request.
                    captureSession = session;
                    updatePreview();
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "Preview session failed");
                }
            }, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot start the preview", e);
        }
    }

    private void updatePreview() {
        // Returns quietly before a session exists, so flash or mode changes made early take effect
        // when the next session starts.
        if (captureSession == null || previewBuilder == null) {
            return;
        }
        // Reapplies auto control and the current flash settings on every call, then replaces the
        // repeating request.
        previewBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        applyFlash(previewBuilder, false);
        try {
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Cannot update the preview", e);
        }
    }

    /**
     * Flash on means the torch while filming, and the flash while taking a photo.
     */
    private void applyFlash(CaptureRequest.Builder builder, boolean isStill) {
        // On in video mode for the preview lights the torch; On for a still fires the flash on
        // every shot; Auto for a still fires it when exposure needs it; every other case,
        // including a photo-mode preview with On or Auto, turns the flash off. The two still
        // branches set only the exposure mode and leave FLASH_MODE as the template has it.
        if (flashMode == FlashMode.On && isVideoMode && !isStill) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
        } else if (flashMode == FlashMode.On && isStill) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_ALWAYS_FLASH);
        } else if (flashMode == FlashMode.Auto && isStill) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
        } else {
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    // ----------------------------- Photo -----------------------------

    public void captureStillPicture() {
        // Does nothing until the preview session is ready.
        if (cameraDevice == null || captureSession == null) {
            return;
        }
        try {
            CaptureRequest.Builder captureBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(imageReader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            // The JPEG is rotated by sensorOrientation alone; the device's current rotation is not
            // used.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation);
            applyFlash(captureBuilder, true);
            // No capture callback is given: the result arrives through the reader's listener,
            // which calls savePhoto on the background thread.
            captureSession.capture(captureBuilder.build(), null, backgroundHandler);
        } catch (CameraAccessException e) {
            Log.e(TAG, "Cannot take the photo", e);
        }
    }

    private void savePhoto(Image image) {
        // acquireLatestImage returns null when no image is waiting.
        if (image == null) {
            return;
        }
        // One file per still, named by the current millisecond, inside the draft directory.
        File file = new File(getDraftDirectory(), System.currentTimeMillis() + Constants.JPG);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A JPEG image carries the whole compressed file in its single plane, so its bytes are
            // written unchanged.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            out.write(bytes);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save the photo", e);
            // A failed write ends here after the image is closed, and the host is not called back.
            return;
        } finally {
            // Closing in finally frees the reader's only slot whether or not the write worked.
            image.close();
        }
        DefaultCameraActivity2 activity = getHost2();
        if (activity != null) {
            // Host fields are set on the UI thread because this method runs on the background
            // thread.
            activity.runOnUiThread(() -> {
                activity.photoPath = file.getPath();
                activity.callbackFromCapture();
            });
        }
    }

    // ----------------------------- Video -----------------------------

    /**
     * Starts a new segment, or closes the running one.
     */
    public void recordListener() {
        // mIsRecordingVideo becomes true only after the recording session is configured and the
        // recorder started.
        if (mIsRecordingVideo) {
            stopRecordingVideo();
        } else {
            startRecordingVideo();
        }
    }

    private void startRecordingVideo() {
        DefaultCameraActivity2 activity = getHost2();
        // Nothing starts without the host, an open device and a live preview surface.
        if (activity == null || cameraDevice == null || !textureView.isAvailable()) {
            return;
        }
        try {
            // A new file per segment, named by the current millisecond.
            videoPath = getDraftDirectory() + System.currentTimeMillis() + Constants.VIDEO_FORMAT;
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: sources, then output format, then file, sizes and
            // encoders, then prepare; a setter out of order throws IllegalStateException, caught
            // below.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoPath);
            mediaRecorder.setVideoEncodingBitRate(2500000);
            mediaRecorder.setVideoFrameRate(30);
            // The video matches the preview size, which choosePreviewSize keeps at most 1920 wide.
            mediaRecorder.setVideoSize(previewSize.getWidth(), previewSize.getHeight());
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOrientationHint(sensorOrientation);
            // prepare must come before getSurface, which only then has a surface to give.
            mediaRecorder.prepare();

            // The preview session is closed and replaced by one holding the preview and recorder
            // surfaces only, without the still reader.
            if (captureSession != null) {
                captureSession.close();
                captureSession = null;
            }
            Surface preview = previewSurface();
            Surface recorder = mediaRecorder.getSurface();
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            previewBuilder.addTarget(preview);
            previewBuilder.addTarget(recorder);
            cameraDevice.createCaptureSession(Arrays.asList(preview, recorder), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    // Runs on the background thread and starts frames flowing to both surfaces
                    // before the recorder starts.
                    updatePreview();
                    // Recorder start, flag, start time and ticker are set together on the UI
                    // thread, where the ticker and recordListener also run.
                    activity.runOnUiThread(() -> {
                        mediaRecorder.start();
                        mIsRecordingVideo = true;
                        segmentStartTime = activity.totalTime;
                        if (activity.lineProgressBar != null) {
                            activity.lineProgressBar.setProgressState(LineProgressBar.ProgressState.Started);
                        }
                        mainHandler.postDelayed(recordTicker, TICK_MS);
                    });
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    // The recorder is freed and the flag stays false, so filming never starts.
                    Log.e(TAG, "Recording session failed");
                    if (mediaRecorder != null) {
                        mediaRecorder.release();
                        mediaRecorder = null;
                    }
                }
            }, backgroundHandler);
        } catch (IOException | CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "Cannot start recording", e);
            // Any setup failure frees the half-configured recorder.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
        }
    }

    private void stopRecordingVideo() {
        DefaultCameraActivity2 activity = getHost2();
        // The flag and ticker are cleared before stopping, so no tick counts time past the stop.
        mIsRecordingVideo = false;
        mainHandler.removeCallbacks(recordTicker);
        boolean isSaved = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // A segment stopped right after it started has no frames.
            isSaved = false;
            // The unusable file is deleted and not added to the list.
            new File(videoPath).delete();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        if (activity != null) {
            if (isSaved) {
                // Length in ms from the ticker: a segment begun at 3000 and stopped at 7500 is
                // 4500 long.
                activity.listPaths.add(new VideoRecordInfo(videoPath, activity.totalTime - segmentStartTime));
            } else {
                // A failed segment gives back the time the ticker counted for it.
                activity.totalTime = segmentStartTime;
            }
            // The list is stored in cacheService after every stop, saved or not.
            activity.cacheService.setListPath(activity.listPaths);
            if (activity.lineProgressBar != null) {
                activity.lineProgressBar.setProgressState(LineProgressBar.ProgressState.Paused);
            }
            activity.updateAcceptButton();
            activity.onRecordingTooShort();
        }
        // Returns to the preview-plus-still session so photos work again.
        createPreviewSession();
    }

    private String getDraftDirectory() {
        // Internal storage uses the app's external files dir, otherwise the shared external
        // storage root; Constants.DRAFT_PATH is appended as a string.
        String directory = (CameraConstants.isInternal ? getActivity().getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
        // Created on every call; mkdirs does nothing when the directory exists.
        new File(directory).mkdirs();
        return directory;
    }

    // ----------------------------- Controls -----------------------------

    public void switchCamera() {
        // Ignored while filming, since closeCamera would release the recorder mid-segment.
        if (mIsRecordingVideo) {
            return;
        }
        // Toggles between 0 and 1; device, reader and recorder are closed and built again for the
        // new lens.
        mCamId = mCamId == 0 ? 1 : 0;
        closeCamera();
        openCamera();
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashMode = flashMode;
        // Takes effect at once when a session exists.
        updatePreview();
    }

    public void changeCameraMode(boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
        updatePreview();
    }

    /**
     * Covers the preview outside the chosen frame with the black bars: 169 is 9:16, 11 square and
     * 1015 is 10:15, all across the full width.
     */
    public void changeRatio(int ratio) {
        this.ratio = ratio;
        // Without a view only the ratio is saved; initViews applies it later.
        if (getView() == null) {
            return;
        }
        // Posted so the view has been laid out and reports its real width and height.
        getView().post(() -> {
            if (getView() == null) {
                return;
            }
            int width = getView().getWidth();
            int height = getView().getHeight();
            // For a 1080x1920 view: 11 gives frameHeight 1080 and bars of 420; 1015 gives 1620 and
            // bars of 150; 169 gives 1920 and no bars.
            int frameHeight = ratio == 11 ? width : ratio == 1015 ? width * 15 / 10 : height;
            // Clamped at 0 when the frame is taller than the view, e.g. 1015 in a 1080x1500 view
            // gives 1620.
            int bar = Math.max(0, (height - frameHeight) / 2);
            setHeight(topBlackView, bar);
            setHeight(bottomBlackView, bar);
        });
    }

    private void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Reuses the view's own layout params; setLayoutParams asks for a new layout.
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Lays the preview out again after the screen turned.
     */
    public void dynamicCameraPreview() {
        if (previewSize != null) {
            // previewSize is null until the camera has been opened once; width and height are
            // swapped as in openCamera.
            textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());
        }
        changeRatio(ratio);
    }

    public int getmCamId() {
        return mCamId;
    }

    public boolean ismIsRecordingVideo() {
        return mIsRecordingVideo;
    }
}
