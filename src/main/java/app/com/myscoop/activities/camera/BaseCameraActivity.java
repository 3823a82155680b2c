/*
 * Shared camera-screen logic that subclasses drive through public methods and the empty hook
 * methods. Video is recorded as a list of segments: RecordListener starts or closes a segment on
 * the recording GL view, and a ticker on the main thread adds 100 ms to totalTime until the limit
 * is reached. After each change the segment list is mirrored into cacheService. initCamera must
 * run before the camera methods, and initControls must run before progress can be shown. For
 * location, a fused-location result runs through a geocoder lookup, a place lookup and then a
 * weather lookup on background threads, and the results reach the registered listeners on the UI
 * thread.
 */
package app.com.myscoop.activities.camera;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.FlashMode;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.Weather;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.services.google.GooglePlaceServiceInterface;
import app.com.myscoop.utils.CameraConstants;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Base of the camera screens: the camera view, flash, focus, zoom and filters, recording in
 * segments (listPaths, totalTime in ms), music played while recording, photos, and the location
 * and weather the templates show.
 */
@EActivity
public class BaseCameraActivity extends BaseActivity {
    /**
     * The request code passed with the permission request in requestAllPermissions.
     */
    private static final int PERMISSIONS_REQUEST = 1;

    @Extra
    public boolean isComment;
    @Extra
    public boolean isExclusive;
    @Extra
    public String mGroupSocial;
    @Extra
    public long mMissionId;
    @Inject
    GooglePlaceServiceInterface placeService;
    @Inject
    WeatherServiceInterface weatherService;

    /**
     * Assigned in initCamera. switchCamera, nextFilter, previousFilter and the photo methods use
     * it without a null check, so initCamera must have run first.
     */
    public CameraRecordGLSurfaceView mCameraView;
    public boolean isVideoMode = true;
    /**
     * False while a segment is being started or closed.
     */
    public boolean canRecord = true;
    /**
     * Each entry is one closed segment with its path and length in ms. The entries are kept in
     * recording order, so the last one is the newest.
     */
    public List<VideoRecordInfo> listPaths = new ArrayList<>();
    /**
     * Counted by the ticker in 100 ms steps, not read from the files, and lowered again when
     * segments are deleted.
     */
    public double totalTime;
    public String photoPath;
    public String overlayPath;
    public String city;
    public String countryCode;
    /**
     * Index 0 is applied for the back camera and index 1 for the front camera, both in initCamera
     * and in switchCamera.
     */
    public String[] effectConfigs = {"", "@beautify face 1 480 640"};
    public Animation fadeIn;
    public Animation fadeOut;
    /**
     * Asset loader for the native filter library. It decodes the named file from the app's assets,
     * and any failure yields null instead of an exception.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            try {
                try (InputStream in = getAssets().open(name)) {
                    return BitmapFactory.decodeStream(in);
                }
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            // The bitmap is recycled once the library reports that it is done with it, so it must
            // not be used afterwards.
            bmp.recycle();
        }
    };

    private LineProgressBar recordProgressBar;
    private TextView recordTimeText;
    private FlashMode flashMode = FlashMode.Off;
    private int filterIndex = 0;
    /**
     * 0 means there is no music limit. Otherwise it holds the music track's duration in ms, which
     * getMaxRecordTime prefers.
     */
    private double maxMusicTime;
    private MediaPlayer musicPlayer;
    /**
     * Copied into a local when the segment closes, so that the asynchronous end callback records
     * the file that was actually written.
     */
    private String recordingPath;
    /**
     * The value of totalTime when the running segment started. The segment's length is totalTime
     * minus this value.
     */
    private double segmentStartTime;
    /**
     * Bound to the main looper so that the ticker can update views directly.
     */
    private final Handler recordHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 100 ms until the limit is reached. At that point it does not repost,
     * and onProgressComplete closes the segment.
     */
    private final Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            totalTime += 100;
            if (recordTimeText != null) {
                // Shows whole seconds; for example, 12300 ms is shown as "12s".
                recordTimeText.setText((int) (totalTime / 1000) + "s");
            }
            onRecordTimeUpdated();
            // Checked after the increment. With a limit of 15000, a tick from 14900 gives 15000,
            // which ends recording.
            if (totalTime >= getMaxRecordTime()) {
                onProgressComplete();
            } else {
                recordHandler.postDelayed(this, 100);
            }
        }
    };
    /**
     * Only one listener of each kind is kept; a later startUpdateLocation call replaces the
     * earlier one.
     */
    private IInfo infoListener;
    private ILocationListener locationListener;
    private LocationCallback locationCallback;

    /**
     * Receives the place, temperature and weather found for the device's location.
     */
    public interface IInfo {
        /**
         * getWeatherInfo passes the cached place string as both placeName and address.
         */
        void updateLocation(String placeName, String address, String temperature, String cityName, LatLng latLng, String countryCode);

        void updateWeather(Weather weather);

        /**
         * Called when location permission or GPS is missing; the ILocationListener gets no such
         * call.
         */
        void onCancelUpdate();
    }

    /**
     * Told of each fix from the current location, with the geocoder's admin area passed as admin.
     */
    public interface ILocationListener {
        void onLocationUpdated(double latitude, double longitude, String countryCode, String admin, String city, String address, Weather weather);
    }

    /**
     * Resets the in-memory recording state only. It neither clears cacheService nor deletes files.
     */
    public void initActivity() {
        initAnimations();
        canRecord = true;
        listPaths = new ArrayList<>();
        totalTime = 0;
    }

    /**
     * Runs on a background thread, so fadeIn and fadeOut can still be null right after
     * initActivity returns.
     */
    @Background
    void initAnimations() {
        fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        fadeIn.setFillAfter(true);
        fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(200);
        fadeOut.setFillAfter(true);
    }

    /**
     * Both views are null-checked where they are used, so recording also works without calling
     * this.
     */
    public void initControls(LineProgressBar lineProgressBar, TextView recordingText) {
        recordProgressBar = lineProgressBar;
        recordTimeText = recordingText;
    }

    /**
     * Runs on a background thread. A front camera starts with effectConfigs[1] and a back camera
     * with effectConfigs[0].
     */
    @Background
    public void initCamera(CameraRecordGLSurfaceView cameraView, boolean isFrontCamera) {
        mCameraView = cameraView;
        mCameraView.presetCameraForward(isFrontCamera);
        mCameraView.setFilterWithConfig(isFrontCamera ? effectConfigs[1] : effectConfigs[0]);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed, so the volume does not change; both hooks run in order.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            onVolumeKeyPressed();
            onCaptureRequested();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Closes a running segment so that it is kept in listPaths before the screen pauses.
        if (mCameraView != null && mCameraView.isRecording()) {
            RecordListener();
        }
        pauseMusic();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removes the registration made in requestLocationUpdates so that no fix arrives after
        // destroy.
        if (locationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(locationCallback);
        }
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        super.onDestroy();
    }

    // ----------------------------- Hooks -----------------------------

    protected void onVolumeKeyPressed() {
    }

    protected void onCaptureRequested() {
    }

    /**
     * Called on every tick, after totalTime has grown.
     */
    protected void onRecordTimeUpdated() {
    }

    /**
     * Called each time a segment has closed and been added to listPaths.
     */
    protected void updateAcceptButton() {
    }

    /**
     * Called after every closed segment, whatever its length; the base class does nothing here.
     */
    protected void onRecordingTooShort() {
    }

    /**
     * The maximum length was reached: the running segment is closed.
     */
    protected void onProgressComplete() {
        // Does nothing if no segment is running.
        if (mCameraView != null && mCameraView.isRecording()) {
            RecordListener();
        }
    }

    /**
     * Only the photo and overlay paths are cleared; segments stay.
     */
    protected void reset() {
        photoPath = null;
        overlayPath = null;
    }

    protected void resetCache() {
        clearCache();
    }

    // ----------------------------- Recording -----------------------------

    /**
     * Starts a new segment, or closes the running one.
     */
    public void RecordListener() {
        // canRecord blocks a second call while a start or end is still pending; the completion
        // callbacks set it back to true.
        if (mCameraView == null || !canRecord) {
            return;
        }
        canRecord = false;
        if (mCameraView.isRecording()) {
            // The ticker is stopped first so that totalTime is frozen before the segment's length
            // is taken.
            recordHandler.removeCallbacks(recordTicker);
            pauseMusic();
            String path = recordingPath;
            // For example, a segment started at 5000 that is stopped at 8200 gives a length of
            // 3200 ms.
            double recordTime = totalTime - segmentStartTime;
            // The completion is moved to the UI thread, where listPaths and the views are touched.
            mCameraView.endRecording(() -> runOnUiThread(() -> {
                listPaths.add(new VideoRecordInfo(path, recordTime));
                cacheService.setListPath(listPaths);
                canRecord = true;
                if (recordProgressBar != null) {
                    recordProgressBar.setProgressState(LineProgressBar.ProgressState.Paused);
                }
                updateAcceptButton();
                onRecordingTooShort();
            }));
        } else {
            // Makes sure the draft folder exists; the file is named after the current time in ms.
            new File(getDraftDirectory()).mkdirs();
            recordingPath = getDraftDirectory() + System.currentTimeMillis() + Constants.VIDEO_FORMAT;
            // On failure only canRecord is restored, and the ticker and the music do not start.
            mCameraView.startRecording(recordingPath, success -> runOnUiThread(() -> {
                canRecord = true;
                if (!success) {
                    return;
                }
                segmentStartTime = totalTime;
                // The music starts only once recording is confirmed, and it resumes from where
                // pauseMusic left it, so it stays in step with the video.
                if (musicPlayer != null) {
                    musicPlayer.start();
                }
                if (recordProgressBar != null) {
                    recordProgressBar.setProgressState(LineProgressBar.ProgressState.Started);
                }
                recordHandler.postDelayed(recordTicker, 100);
            }));
        }
    }

    /**
     * The music length wins when set; for example, a 30000 ms track caps recording at 30000.
     * Without music, business types 2 and 3 get the 2-minute constant and every other type,
     * including 0 when there is no auth service, gets the 1-minute constant.
     */
    private double getMaxRecordTime() {
        if (maxMusicTime > 0) {
            return maxMusicTime;
        }
        int businessType = mAuthenticationService != null ? mAuthenticationService.getCurrentUser().getBusinessType() : 0;
        return businessType == 2 || businessType == 3 ? Constants.MAX_VIDEO_LENGTH_IN_MS_2_MIN : Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;
    }

    /**
     * Removes the last recorded segment.
     */
    public void deleteSegment() {
        if (listPaths.isEmpty()) {
            return;
        }
        // The newest segment is removed and its file deleted, and totalTime drops by its length,
        // floored at 0; for example, 8200 minus 3200 gives 5000. The music is not rewound here.
        VideoRecordInfo last = listPaths.remove(listPaths.size() - 1);
        deletePhotoFile(last.Path);
        totalTime = Math.max(0, totalTime - last.RecordTime);
        cacheService.setListPath(listPaths);
    }

    /**
     * Deletes every segment file, empties the list, zeroes totalTime and mirrors the empty list
     * into the cache.
     */
    public void deleteAllSegment() {
        for (VideoRecordInfo info : listPaths) {
            deletePhotoFile(info.Path);
        }
        listPaths.clear();
        totalTime = 0;
        cacheService.setListPath(listPaths);
    }

    /**
     * Clears only the cached values; listPaths and the files on disk are left as they are.
     */
    public void clearCache() {
        cacheService.setListPath(new ArrayList<>());
        cacheService.setMusicItem(null);
        cacheService.setAttachLink(null);
    }

    /**
     * Asks before throwing away what was recorded; on yes the screen starts over.
     */
    public void showConfirmToDeleteAllSegment(Orientation orientation) {
        // Yes runs the overridable reset and resetCache; No only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("Discard what you recorded?")
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    reset();
                    resetCache();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ----------------------------- Music -----------------------------

    public void initMusicPlayer(MusicItem musicItem) {
        // Replaces any earlier player and prepares synchronously, which blocks the calling thread,
        // then uses the track length as the recording limit. On any failure the player is released
        // and set to null, and maxMusicTime keeps its previous value.
        try {
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(musicItem.musicUrl);
            musicPlayer.prepare();
            setMaxMusicTime(musicPlayer.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
            if (musicPlayer != null) {
                musicPlayer.release();
            }
            musicPlayer = null;
        }
    }

    public void pauseMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * Releases the player and clears the cached music item.
     */
    public void deleteMusic() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        cacheService.setMusicItem(null);
    }

    /**
     * Recording stops at this length (ms) while music is added; 0 removes the limit.
     */
    public void setMaxMusicTime(double maxMusicTime) {
        this.maxMusicTime = maxMusicTime;
    }

    /**
     * Seeks the music to the given position in ms; for example, after a deletion leaves 5000 ms of
     * video, passing 5000 resumes the music at 5 s.
     */
    public void onDeleteSegmentMusic(double totalTime) {
        if (musicPlayer != null) {
            musicPlayer.seekTo((int) totalTime);
        }
    }

    /**
     * Reports only wired headsets.
     */
    public boolean isHeadphonePlugged() {
        return ((AudioManager) getSystemService(AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    // ----------------------------- Camera -----------------------------

    public void pauseCamera() {
        if (mCameraView != null) {
            mCameraView.onPause();
        }
    }

    public void resumeCamera() {
        if (mCameraView != null) {
            mCameraView.onResume();
        }
    }

    /**
     * Switches between the front and back camera; the flash option is shown for the back one.
     */
    public void switchCamera(LinearLayout flashLayout) {
        // Switching applies the fixed per-camera entry of effectConfigs, which replaces any filter
        // picked with nextFilter; filterIndex is left unchanged.
        mCameraView.switchCamera();
        boolean isBack = mCameraView.isCameraBackForward();
        mCameraView.setFilterWithConfig(isBack ? effectConfigs[0] : effectConfigs[1]);
        if (flashLayout != null) {
            // INVISIBLE keeps the flash button's space in the layout.
            flashLayout.setVisibility(isBack ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void changeCameraMode(boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
        checkVideoFlash();
    }

    /**
     * Flash on means the torch while filming, and the flash while taking a photo.
     */
    public void checkVideoFlash() {
        // On maps to the torch for video and the flash for photos; Auto maps to off for video and
        // auto for photos; Off is always off.
        if (mCameraView == null) {
            return;
        }
        String mode;
        if (flashMode == FlashMode.On) {
            mode = isVideoMode ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_ON;
        } else if (flashMode == FlashMode.Auto) {
            mode = isVideoMode ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_AUTO;
        } else {
            mode = Camera.Parameters.FLASH_MODE_OFF;
        }
        mCameraView.setFlashLightMode(mode);
    }

    /**
     * Cycles the flash Off, On, Auto.
     */
    public void flashClick(ImageView flashImage) {
        // Off goes to On, On goes to Auto, and Auto goes back to Off; the icon and the camera are
        // updated to match.
        flashMode = flashMode == FlashMode.Off ? FlashMode.On : flashMode == FlashMode.On ? FlashMode.Auto : FlashMode.Off;
        flashImage.setImageResource(flashMode == FlashMode.On ? R.drawable.flash_on : flashMode == FlashMode.Auto ? R.drawable.flash_auto : R.drawable.flash_off);
        checkVideoFlash();
    }

    public void flashClick2(ImageView flashImage, ImageView flashImage2) {
        flashClick(flashImage);
        // The second image simply mirrors the icon the first one got.
        flashImage2.setImageDrawable(flashImage.getDrawable());
    }

    public void setFocus(MotionEvent event) {
        // Passes coordinates as fractions of the view size; for example, a tap at x=540 on a view
        // 1080 wide gives 0.5. It is skipped while the view has no size.
        if (mCameraView != null && mCameraView.getWidth() > 0 && mCameraView.getHeight() > 0) {
            mCameraView.focusAtPoint(event.getX() / mCameraView.getWidth(), event.getY() / mCameraView.getHeight(), null);
        }
    }

    public void setZoomCamera(int zoom) {
        if (mCameraView == null || mCameraView.cameraInstance().getParams() == null) {
            return;
        }
        Camera.Parameters params = mCameraView.cameraInstance().getParams();
        if (params.isZoomSupported()) {
            // Clamped to 0 through getMaxZoom; for example, 50 with a maximum of 30 gives 30, and
            // -2 gives 0.
            params.setZoom(Math.max(0, Math.min(zoom, params.getMaxZoom())));
            mCameraView.cameraInstance().setParams(params);
        }
    }

    public int nextFilter() {
        // Wraps forward, so the last index goes back to 0.
        filterIndex = (filterIndex + 1) % CameraConstants.EFFECT_CONFIGS.length;
        mCameraView.setFilterWithConfig(CameraConstants.EFFECT_CONFIGS[filterIndex]);
        return filterIndex;
    }

    public int previousFilter() {
        // Adding the length keeps the operand non-negative, because Java's % keeps the sign; index
        // 0 goes to length minus 1.
        filterIndex = (filterIndex - 1 + CameraConstants.EFFECT_CONFIGS.length) % CameraConstants.EFFECT_CONFIGS.length;
        mCameraView.setFilterWithConfig(CameraConstants.EFFECT_CONFIGS[filterIndex]);
        return filterIndex;
    }

    // ----------------------------- Photos -----------------------------

    public void takePhoto(IPathCallback callback) {
        // The bitmap is saved on a background thread under the current time plus Constants.JPG,
        // and the path is handed to the callback on the UI thread.
        mCameraView.takePicture(bitmap -> saveBitmap(bitmap, System.currentTimeMillis() + Constants.JPG,
                path -> runOnUiThread(() -> callback.onPath(path))), null, null, 1.0f, true);
    }

    public void takePhotoSquare(CameraGLSurfaceView.TakePictureCallback callback) {
        mCameraView.takePicture(callback, null, null, 1.0f, true);
    }

    public void saveBitmap(Bitmap bitmap, String fileName, Events.IOnFinish onFinish) {
        // PNG is used only when the name ends in ".png"; anything else is written as JPEG.
        saveBitmap(bitmap, fileName, fileName.endsWith(".png"), onFinish);
    }

    /**
     * Writes the bitmap to the photo folder and passes on the file's path.
     */
    @Background
    public void saveBitmap(Bitmap bitmap, String fileName, boolean isPng, Events.IOnFinish onFinish) {
        // The app's external files folder is used when CameraConstants.isInternal is set,
        // otherwise the shared external storage root, with PHOTO_PATH appended.
        String directory = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
        new File(directory).mkdirs();
        File file = new File(directory + fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called even when writing failed, with a path that may then hold no file.
        onFinish.onFinish(file.getPath());
    }

    /**
     * Returns a new bitmap rotated 90 degrees clockwise and leaves the input as it was.
     */
    public Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Uses the same root rule as saveBitmap, with DRAFT_PATH instead of PHOTO_PATH.
     */
    private String getDraftDirectory() {
        return (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
    }

    // ----------------------------- Screen -----------------------------

    /**
     * Gives the screen's content a 9:16 frame in portrait and 16:9 in landscape.
     */
    public void checkAndFixNewRatioScreen() {
        // Resizes the first child of the content view; if there is none, it does nothing.
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (content == null) {
            return;
        }
        ViewGroup.LayoutParams params = content.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait keeps the full display width and takes its height from getScreenHeight9x16;
            // landscape keeps the full height instead.
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getScreenHeight9x16();
        } else {
            params.width = getScreenWidth16x9();
            params.height = getResources().getDisplayMetrics().heightPixels;
        }
        content.setLayoutParams(params);
    }

    public Animation getLandscapeToPortrait() {
        return rotation(90, 0);
    }

    public Animation getPortraitToLandcape() {
        return rotation(0, 90);
    }

    private Animation rotation(float from, float to) {
        // Rotates around the view's centre for 300 ms and keeps the end angle afterwards.
        Animation animation = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        return animation;
    }

    // ----------------------------- Permissions and location -----------------------------

    /**
     * True when the camera, microphone, storage and location are allowed; otherwise they are
     * asked for under request code 1.
     */
    public boolean requestAllPermissions() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        // At the first missing permission, all four are requested together and false is returned.
        for (String permission : permissions) {
            if (!isPermissionGranted(this, permission)) {
                ActivityCompat.requestPermissions(this, permissions, PERMISSIONS_REQUEST);
                return false;
            }
        }
        return true;
    }

    public boolean hasLocationPermission() {
        // Either fine or coarse location is enough.
        return isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)
                || isPermissionGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean isEnableGPS() {
        // Only the GPS provider is checked, not network location.
        return ((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public void turnGPSOn() {
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public void startUpdateLocation(IInfo listener) {
        infoListener = listener;
        requestLocationUpdates();
    }

    public void startUpdateLocation(ILocationListener listener) {
        locationListener = listener;
        requestLocationUpdates();
    }

    private void requestLocationUpdates() {
        // Without permission or GPS, only an IInfo listener is told, and no updates are requested.
        if (!hasLocationPermission() || !isEnableGPS()) {
            if (infoListener != null) {
                infoListener.onCancelUpdate();
            }
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(this);
        // An earlier registration is removed first, so at most one callback is active.
        if (locationCallback != null) {
            client.removeLocationUpdates(locationCallback);
        }
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Results without a last location are skipped.
                if (locationResult.getLastLocation() != null) {
                    onLocationChanged(locationResult.getLastLocation());
                }
            }
        };
        try {
            // High accuracy every 10 s, delivered on the main looper. The SecurityException is
            // caught and only logged.
            client.requestLocationUpdates(LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(10000),
                    locationCallback, Looper.getMainLooper());
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the place of the location, then its address and its weather, and tells the
     * listener.
     */
    public void onLocationChanged(Location location) {
        getLocation(location);
    }

    @Background
    public void getLocation(Location location) {
        String admin = null;
        try {
            // Uses English names and a single result. If the lookup fails or finds nothing, city
            // and countryCode keep their values from an earlier fix and admin stays null.
            List<Address> addresses = new Geocoder(this, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                city = addresses.get(0).getLocality();
                admin = addresses.get(0).getAdminArea();
                countryCode = addresses.get(0).getCountryCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stored in the cache even when null.
        cacheService.setCity(city);
        cacheService.setCountryCode(countryCode);
        cacheService.setDistrict(admin);
        getStringLocation(location);
    }

    @Background
    public void getStringLocation(Location location) {
        // The first place result is cached, but the weather is fetched whether or not the place
        // lookup succeeded; on failure the cache keeps its previous place.
        placeService.getStringLocation(location, getString(R.string.google_play_api_key)).continueWith(task -> {
            if (!task.isFaulted() && task.getResult() != null && !task.getResult().isEmpty()) {
                cacheService.setLocation(task.getResult().get(0));
            }
            getWeatherInfo(location, true);
            return null;
        });
    }

    /**
     * Fetches the weather at the location; with isCurrentLocation the listeners also get the
     * place found before.
     */
    @Background
    public void getWeatherInfo(Location location, boolean isCurrentLocation) {
        weatherService.getWeather(location.getLatitude(), location.getLongitude()).continueWith(task -> {
            // A failed request yields a null weather, which is cached, and then the temperature is
            // null too.
            Weather weather = task.isFaulted() ? null : task.getResult();
            cacheService.setWeather(weather);
            // Rounded to whole degrees; for example, 23.6 becomes "24°C".
            String temperature = weather != null && weather.Current != null ? Math.round(weather.Current.TempC) + "°C" : null;
            String address = cacheService.getLocation();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The fields are copied into locals so that the UI-thread lambdas see the values of
            // this fix.
            String cityName = city;
            String code = countryCode;
            if (infoListener != null) {
                // the listeners put the weather on the templates' views
                IInfo listener = infoListener;
                // The place is sent only for the current location, but the weather is always sent.
                if (isCurrentLocation) {
                    runOnUiThread(() -> listener.updateLocation(address, address, temperature, cityName, latLng, code));
                }
                runOnUiThread(() -> listener.updateWeather(weather));
            }
            // This listener is told only for the current location, with the district read back
            // from the cache.
            if (locationListener != null && isCurrentLocation) {
                ILocationListener locListener = locationListener;
                String district = cacheService.getDistrict();
                runOnUiThread(() -> locListener.onLocationUpdated(location.getLatitude(), location.getLongitude(), code,
                        district, cityName, address, weather));
            }
            return null;
        });
    }
}
