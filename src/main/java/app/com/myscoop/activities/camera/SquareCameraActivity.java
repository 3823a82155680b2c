/*
 * Runs a camera screen that captures a photo, or records video segments when not photo-only, with
 * swipeable filters, then frames the shot as square, 3:4 or compare and hands it on according to
 * the template mode. onAfterViews sets up the camera, filters, touch handling and preview frames.
 * onResume first calls isEdit, which restores a cached photo or cached video segments from
 * cacheService and can skip resuming the camera. A capture goes from takePhoto2 to onSaveClick,
 * which crops through image views, rotates for portrait, saves a JPEG and then opens an editor,
 * stores a path, or starts a crop screen.
 */
package app.com.myscoop.activities.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.EditVideoPhotos.CropPhotoPortraitActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity_;
import app.com.myscoop.activities.Templates.HandleTouchEvent;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.customviews.FocusView;
import app.com.myscoop.customviews.InstaDotView.InstaDotView;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.SquareImageView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.fragments.SimplePagerAdapter;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.utils.CameraConstants;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

@EActivity(R.layout.activity_square_camera)
public class SquareCameraActivity extends BaseCameraActivity implements HandleTouchEvent.ITouchEvent,
        SensorOrientationChangeNotifier.Listener, LineProgressBar.IProgressEvents {
    /**
     * Request code that onSaveClick passes to startForResult for the landscape editor;
     * onActivityResult finishes this screen when that request returns RESULT_OK.
     */
    public static int EDIT_SELFIE_REQUEST_CODE = 561;
    /**
     * Points at the most recently created instance. It is assigned in onAfterViews and cleared
     * in onDestroy when it still points at this instance.
     */
    public static SquareCameraActivity mCurrentInstance;

    /**
     * Returns the static instance, which is null before any onAfterViews has run and after the
     * current instance is destroyed.
     */
    public static SquareCameraActivity getInstance() {
        return mCurrentInstance;
    }

    /**
     * The number of segments already recorded, restored with the cached paths.
     */
    int segmentIndex;

    /**
     * isEdit calls this with the number of restored segment paths, so recording continues after
     * the segments already cached.
     */
    public void setIndex(int index) {
        segmentIndex = index;
    }

    /**
     * When true, the default save branch stores the photo as the cropped path and opens a 1:1 crop
     * screen with request code 117 instead of finishing.
     */
    @Extra
    boolean isCropRequested;
    @ViewById(R.id.surfaceView)
    CameraRecordGLSurfaceView surfaceView;
    @ViewById(R.id.touchView)
    View touchView;
    @ViewById(R.id.ivFlash)
    ImageView flashIcon;
    @ViewById(R.id.llFlash)
    LinearLayout flashContainer;
    @ViewById(R.id.llSwitchCamera)
    LinearLayout switchCameraContainer;
    @ViewById(R.id.ivInsideRecord)
    ImageView insideRecordIcon;
    @ViewById(R.id.takeSelfieTV)
    TextView takeSelfieText;
    @ViewById(R.id.flRecordAnimation)
    FrameLayout recordAnimationLayout;
    @ViewById(R.id.flDeleteSegment)
    FrameLayout deleteSegmentLayout;
    @ViewById(R.id.focusView)
    FocusView focusView;
    @ViewById(R.id.flRetake)
    FrameLayout retakeLayout;
    @ViewById(R.id.flNext)
    FrameLayout nextLayout;
    @ViewById(R.id.flRecord)
    FrameLayout recordLayout;
    @ViewById(R.id.llMenuMain)
    LinearLayout menuMainLayout;
    @ViewById(R.id.flRecordPause)
    FrameLayout recordPauseLayout;
    @ViewById(R.id.ivPreview)
    ImageView previewImage;
    @ViewById(R.id.squareImageView)
    SquareImageView squareImageView;
    /**
     * The latest captured or restored frame. It stays null until a capture or restore, and
     * onOrientationChange only animates controls while it is null. Each cropping step in
     * onSaveClick replaces it.
     */
    Bitmap capturedBitmap;
    @ViewById(R.id.llSquare)
    LinearLayout squareLayout;
    @ViewById(R.id.ll34)
    LinearLayout layout34;
    @ViewById(R.id.llCompare)
    LinearLayout compareLayout;
    @ViewById(R.id.ivCompare)
    ImageView compareImage;
    @ViewById(R.id.flTemplates)
    FrameLayout templatesLayout;
    @ViewById(R.id.llReporter)
    LinearLayout reporterLayout;
    @ViewById(R.id.iv34)
    ImageView image34;
    @ViewById(R.id.lineProgressBar)
    LineProgressBar lineProgressBar;
    @ViewById(R.id.tvRecording)
    TextView recordingText;
    @ViewById(R.id.flStartRecord)
    FrameLayout startRecordLayout;
    @ViewById(R.id.instaDotView)
    InstaDotView instaDotView;
    /**
     * Built in initFilters rather than bound from the layout; its current item is the index of the
     * active filter, shared by setBeautifulFace and the swipe handlers.
     */
    ViewPager viewPager;
    @ViewById(R.id.flFlash)
    FrameLayout flashFrame;
    @ViewById(R.id.flClose)
    FrameLayout closeLayout;

    /**
     * Sensor-derived orientation, updated on every onOrientationChange; takePhoto2 copies it into
     * scoopOrientation at capture time when orientation-aware.
     */
    Orientation currentOrientation = Orientation.LANDSCAPE;

    /**
     * Chooses the save branch in onSaveClick, decides whether isEdit restores anything, and turns
     * on the selfie hint for BREAKING_NEWS and SPORT.
     */
    @Extra
    TemplateMode templateMode = TemplateMode.CAMERA;
    @Extra
    boolean isOrientationAware = false;
    /**
     * Only read in REVIEW mode, where 0, 1 and 2 pick the first, second or third cached bitmap to
     * restore; the default of -1 or any other value restores nothing.
     */
    @Extra
    int photoPosition = -1;
    /**
     * When true the flash control is hidden and initFilters moves the pager off filter 0 through
     * setBeautifulFace.
     */
    @Extra
    boolean beautifulFaceEnabled = false;
    @Extra
    public boolean isSquare = true;
    @Extra
    public boolean is34 = false;
    @Extra
    public boolean isPhotoOnly = true;
    /**
     * Cleared by onProgressStarted and set again by onProgressPause and onProgressZero. It blocks
     * double-tap camera switching and swipe filter changes while a segment is being recorded.
     */
    boolean isNotRecording = true;
    /**
     * True only while setBeautifulFace has moved the pager, so turning beauty off reverts only a
     * change it made itself.
     */
    boolean beautifulFaceApplied = false;

    /**
     * Puts the progress UI into the paused state after restored segments are loaded: controls
     * visible and the bar marked Paused.
     */
    private void handleResumeLineProgressBar() {
        onProgressPause();
        lineProgressBar.setProgressState(LineProgressBar.ProgressState.Paused);
    }

    private void initFilters() {
        // Registers the native filter library's image-loading callback before any filter page is
        // built.
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        viewPager = new ViewPager(this);
        // One pager page per effect config, and the dot indicator gets the same count so its dots
        // match the pages.
        SimplePagerAdapter adapter = new SimplePagerAdapter(getSupportFragmentManager(),
                CameraConstants.EFFECT_CONFIGS.length);
        viewPager.setAdapter(adapter);
        instaDotView.setNoOfPages(CameraConstants.EFFECT_CONFIGS.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A user swipe clears the beauty flag, so a later switch to the front camera does
                // not undo the user's own filter choice. ViewPager also reports programmatic
                // setCurrentItem calls here, which is why setBeautifulFace sets the flag after its
                // call.
                beautifulFaceApplied = false;
                instaDotView.onPageChange(position);
                Log.d("Position", "" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Applied last because setBeautifulFace reads the pager's current item, which exists only
        // once the adapter is set.
        setBeautifulFace(beautifulFaceEnabled);
    }

    /**
     * Shows each framing overlay whose flag is set. More than one can be visible at once, and
     * onSaveClick crops through every one that is enabled.
     */
    private void initPreviewView() {
        if (isSquare)
            squareLayout.setVisibility(View.VISIBLE);
        if (is34)
            layout34.setVisibility(View.VISIBLE);
        if (templateMode == TemplateMode.COMPARE)
            compareLayout.setVisibility(View.VISIBLE);
    }

    private void initTouchView() {
        // Both gesture detectors get every event, so pinch zoom and taps or swipes are recognised
        // together. Returning true keeps the following events of the gesture coming to this
        // listener.
        final HandleTouchEvent handleTouchEvent = new HandleTouchEvent(this, this);
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleTouchEvent.mScaleDetector.onTouchEvent(event);
                handleTouchEvent.mDetector.onTouchEvent(event);
                return true;
            }
        });
    }

    private boolean isCameraActive() {
        return mCameraView != null;
    }

    /**
     * Restores earlier work from cacheService and returns true if there was any. STICKER and
     * COMPARE never restore. In video mode that is not photo-only, cached segment paths are copied
     * into listPaths and the progress bar and left paused. Otherwise a single cached image path is
     * loaded through Glide: one of three review slots chosen by photoPosition, or the small
     * bitmap. onResume calls this each time, so it repeats on every return to the screen.
     */
    private boolean isEdit() {
        if (templateMode == TemplateMode.STICKER || templateMode == TemplateMode.COMPARE) {
            return false;
        }

        if (cacheService.isVideoMode() && !isPhotoOnly) {


            // A null or empty path list restores nothing and falls through to return false.
            if (cacheService.getListPath() != null && cacheService.getListPath().size() > 0) {
                listPaths = new ArrayList<>(cacheService.getListPath());
                lineProgressBar.setListSegment(new ArrayList<>(cacheService.getListSegment()));
                handleResumeLineProgressBar();
                // Uses the static instance, which onAfterViews has set to this activity by the
                // time onResume calls isEdit.
                mCurrentInstance.setIndex(listPaths.size());
                return true;
            }

        } else {

            if (templateMode == TemplateMode.REVIEW) {
                switch (photoPosition) {
                    case 0:
                        String path1 = cacheService.getBitmap1();
                        if (path1 != null && !path1.isEmpty()) {
                            // Glide loads asynchronously, so this returns true at once and the
                            // preview and hidden camera controls appear only when onResourceReady
                            // delivers the bitmap.
                            Glide.with(this).asBitmap().load(path1)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource
                                                , @Nullable Transition<? super Bitmap> transition) {
                                            capturedBitmap = resource;
                                            showPreviewEdit(capturedBitmap);
                                        }
                                    });
                            return true;
                        }

                        // An empty or missing path breaks out and the method returns false, so the
                        // live camera resumes.
                        break;
                    case 1:
                        String path2 = cacheService.getBitmap2();
                        if (path2 != null && !path2.isEmpty()) {
                            Glide.with(this).asBitmap().load(path2)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource
                                                , @Nullable Transition<? super Bitmap> transition) {
                                            capturedBitmap = resource;
                                            showPreviewEdit(capturedBitmap);
                                        }
                                    });
                            return true;
                        }
                        break;
                    case 2:
                        String path3 = cacheService.getBitmap3();
                        if (path3 != null && !path3.isEmpty()) {
                            Glide.with(this).asBitmap().load(path3)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource
                                                , @Nullable Transition<? super Bitmap> transition) {
                                            capturedBitmap = resource;
                                            showPreviewEdit(capturedBitmap);
                                        }
                                    });
                            return true;
                        }
                        break;
                }
            } else {
                // The null check comes first and the empty check second, so an empty stored path
                // is treated like no saved photo.
                if (cacheService.getSmallBitmap() != null) {
                    String smallBitmap = cacheService.getSmallBitmap();
                    if (smallBitmap != null && !smallBitmap.isEmpty()) {
                        Glide.with(this).asBitmap().load(smallBitmap)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resourcer
                                            , @Nullable Transition<? super Bitmap> transition) {
                                        capturedBitmap = resourcer;
                                        showPreviewEdit(capturedBitmap);
                                    }
                                });
                        return true;
                    }
                }
            }
        }


        return false;
    }

    /**
     * Each call builds its own rotation animation, so the three controls rotate the same way
     * without sharing one animation object.
     */
    private void onLandscape() {
        recordAnimationLayout.startAnimation(getPortraitToLandcape());
        flashFrame.startAnimation(getPortraitToLandcape());
        switchCameraContainer.startAnimation(getPortraitToLandcape());
    }

    private void onPortrait() {
        recordAnimationLayout.startAnimation(getLandscapeToPortrait());
        flashFrame.startAnimation(getLandscapeToPortrait());
        switchCameraContainer.startAnimation(getLandscapeToPortrait());
    }

    /**
     * The volume key acts as a shutter only in photo mode and only while no photo path is held.
     */
    @Override
    protected void onVolumeKeyPressed() {
        super.onVolumeKeyPressed();
        if (!isVideoMode && photoPath == null) {
            takePhoto2();
        }
    }

    /**
     * Enabling moves the pager from filter 0 to the next filter and remembers that it did.
     * Disabling steps back only if that move is still in effect and the pager sits on item 1. For
     * example, switching to the front camera on item 0 goes to nextFilter() and sets the flag;
     * switching back on item 1 calls previousFilter().
     */
    private void setBeautifulFace(boolean beautifulFace) {
        if (beautifulFace) {
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(nextFilter());
                beautifulFaceApplied = true;
            }
        } else if (beautifulFaceApplied && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(previousFilter());
        }
    }

    private void setPreview(Bitmap bitmap) {
        if (bitmap == null) {
            previewImage.setVisibility(View.GONE);
        } else {
            previewImage.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Keeps the mode flag and the shutter artwork together, so the button always shows the current
     * mode.
     */
    private void setVideoMode(boolean videoMode) {
        isVideoMode = videoMode;
        startRecordLayout.setBackgroundResource(isVideoMode ? R.drawable.record_video_button : R.drawable.record_photo_button);
    }

    /**
     * True shows the live camera controls and hides next and retake; false does the reverse for
     * reviewing a captured or restored image. INVISIBLE keeps the layout space, so nothing shifts
     * between the two states.
     */
    private void showCameraControl(boolean shown) {
        if (shown) {
            nextLayout.setVisibility(View.INVISIBLE);
            retakeLayout.setVisibility(View.INVISIBLE);
            menuMainLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);
        } else {
            nextLayout.setVisibility(View.VISIBLE);
            retakeLayout.setVisibility(View.VISIBLE);
            menuMainLayout.setVisibility(View.INVISIBLE);
            recordLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Swaps start and pause buttons by fading one in and the other out: true brings in the pause
     * button.
     */
    private void showPauseButton(boolean isShown) {
        FrameLayout frameLayout;
        if (isShown) {
            recordPauseLayout.startAnimation(fadeIn);
            frameLayout = startRecordLayout;
        } else {
            startRecordLayout.startAnimation(fadeIn);
            frameLayout = recordPauseLayout;
        }
        frameLayout.startAnimation(fadeOut);
    }

    private void showPreviewEdit(Bitmap bitmap) {
        setPreview(bitmap);
        showCameraControl(false);
    }

    /**
     * Moves the close button to the top in landscape and the bottom in portrait. The params are
     * set back on the view because changing their gravity alone does not make the view lay out
     * again.
     */
    private void updateDiscardPosition(boolean isLandscape) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) closeLayout.getLayoutParams();
        layoutParams.gravity = isLandscape ? Gravity.TOP : Gravity.BOTTOM;
        closeLayout.setLayoutParams(layoutParams);
    }

    /**
     * Acts only on PORTRAIT; LANDSCAPE or null leaves the controls as they are. In
     * orientation-aware mode onAfterViews has already cleared scoopOrientation, so this does
     * nothing there.
     */
    private void updateOrientation(Orientation orientation) {
        if (orientation == Orientation.PORTRAIT) {
            flashFrame.startAnimation(getLandscapeToPortrait());
            switchCameraContainer.startAnimation(getLandscapeToPortrait());
            updateDiscardPosition(false);
        }
    }

    /**
     * Rotates the controls and moves the close button together, so the two stay in step with each
     * sensor update.
     */
    private void updateOrientation(boolean isLandscape) {
        if (isLandscape)
            onLandscape();
        else
            onPortrait();

        updateDiscardPosition(isLandscape);
    }

    @AfterViews
    void onAfterViews() {
        // Dependency injection runs first so the members it sets are ready for the camera and
        // controls set up below.
        mCoreApplication.getApplicationComponent().inject(this);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        // Clearing scoopOrientation makes the first sensor reading in onOrientationChange fix the
        // session orientation, and always-notify makes sure that first reading arrives.
        if (isOrientationAware) {
            SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(true);
            scoopOrientation = null;
        }

        updateOrientation(scoopOrientation);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkAndFixNewRatioScreen();
        initCamera(surfaceView, !beautifulFaceEnabled);
        // Set after initCamera and before onResume, where isEdit relies on it to record the
        // restored segment count.
        mCurrentInstance = this;
        // The progress bar and its callbacks are wired only when video recording is allowed; in
        // photo-only mode the progress callbacks are not registered here.
        if (!isPhotoOnly) {
            initControls(lineProgressBar,recordingText);
            lineProgressBar.setIProgressEvent(this);
        }
        initActivity();
        initFilters();
        initTouchView();
        initPreviewView();
        if (beautifulFaceEnabled)
            flashContainer.setVisibility(View.INVISIBLE);

        // The screen always starts in photo mode, with the photo shutter and photo icon shown.
        setVideoMode(false);
        hideMultipleShot();
        templatesLayout.setVisibility(View.GONE);
        reporterLayout.setVisibility(View.GONE);
        insideRecordIcon.setImageResource(R.drawable.ic_photo_inside);

        if (templateMode == TemplateMode.BREAKING_NEWS || templateMode == TemplateMode.SPORT) {
            takeSelfieText.setVisibility(View.VISIBLE);
        } else {
            takeSelfieText.setVisibility(View.GONE);
        }
    }

    /**
     * Shutter handler, also reached from the volume key and from onPause. In orientation-aware
     * mode it first fixes scoopOrientation to the orientation at the moment of capture, which
     * onSaveClick later uses to decide whether to rotate.
     */
    @Click(2131296928)
    void takePhoto2() {
        if (isOrientationAware) {
            scoopOrientation = currentOrientation;
        }
        if (isVideoMode) {
            // In video mode the shutter starts or stops a segment through RecordListener instead
            // of taking a still.
            RecordListener();
        } else {
            takePhotoSquare(new CameraGLSurfaceView.TakePictureCallback() {
                @Override
                public void takePictureOK(Bitmap bmp) {
                    // A still goes straight to onSaveClick with no review step in between.
                    capturedBitmap = bmp;
                    onSaveClick();
                }
            });
        }
    }

    @Click(R.id.llSwitchCamera)
    void onSwitchCameraClick() {
        switchCamera(flashContainer);
        // The flag passed is true for the front camera, so it turns on the beauty filter when the
        // front camera is in use and reverts it when the back camera is used.
        setBeautifulFace(!mCameraView.isCameraBackForward());
    }

    @Click(R.id.llFlash)
    void onFlashClick() {
        flashClick(flashIcon);
    }

    @Click(2131296846)
    void onCloseClick() {
        finish();
    }

    /**
     * Runs the bitmap through each enabled frame in order (square, then 3:4, then compare). Each
     * step draws it into an image view and reads the view back, so the view's bounds do the
     * cropping, and each step takes the previous step's output. A PORTRAIT session is then
     * rotated, and the JPEG is named after the current time in milliseconds. The template mode
     * then decides what happens to the saved file.
     */
    @Click(2131296915)
    void onSaveClick() {
        if (isSquare) {
            squareImageView.setImageBitmap(capturedBitmap);
            capturedBitmap = getBitmapFromCacheView(squareImageView);
        }

        if (is34) {
            image34.setImageBitmap(capturedBitmap);
            capturedBitmap = getBitmapFromCacheView(image34);
        }

        if (templateMode == TemplateMode.COMPARE) {
            compareImage.setImageBitmap(capturedBitmap);
            capturedBitmap = getBitmapFromCacheView(compareImage);
        }

        if (scoopOrientation == Orientation.PORTRAIT) {
            capturedBitmap = rotateBitmap(capturedBitmap);
        }

        if (templateMode == TemplateMode.COVERAGE || templateMode == TemplateMode.BREAKING_NEWS || templateMode == TemplateMode.STATUS || templateMode == TemplateMode.REVIEW || templateMode == TemplateMode.SPORT) {
            saveBitmap(capturedBitmap, System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    // The earlier photo file is deleted before photoPath points at the new one, so
                    // retakes do not leave old files behind.
                    deletePhotoFile(photoPath);
                    photoPath = path;
                    EditPhotoVideoLandScapeActivity_.intent(SquareCameraActivity.this)
                            .mMissionId(mMissionId)
                            .templateMode(TemplateMode.SELFIE)
                            .photoPosition(photoPosition)
                            .photoPath(photoPath)
                            .startForResult(EDIT_SELFIE_REQUEST_CODE);
                    // A transition of 0, 0 turns off the animation for the jump to the editor, and
                    // this screen finishes right after starting it.
                    overridePendingTransition(0, 0);
                    finish();
                }
            });
        } else if (templateMode == TemplateMode.STICKER) {
            saveBitmap(capturedBitmap, System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    // Sticker mode only stores the path and clears the cached video flag, so the
                    // caller reads the sticker from cacheService after RESULT_OK.
                    cacheService.setStickerBitmap(path);
                    cacheService.setVideoMode(false);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        } else {
            saveBitmap(capturedBitmap, System.currentTimeMillis() + ".jpeg", new Events.IOnFinish() {
                @Override
                public void onFinish(String path) {
                    // The small-bitmap path saved here is the one isEdit restores if this screen
                    // is shown again before the cache is cleared.
                    cacheService.setSmallBitmap(path);
                    cacheService.setVideoMode(false);
                    if (isCropRequested) {
                        cacheService.setCroppedBitmapPath(cacheService.getSmallBitmap());
                        CropPhotoPortraitActivity_.intent(SquareCameraActivity.this)
                                .scoopOrientation(Orientation.PORTRAIT)
                                .aspectRatioX(1)
                                .aspectRatioY(1)
                                .startForResult(117);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Restarts the live preview and camera controls and hides the still preview; the crop-cancel
     * path also arrives here after clearing the cached photo.
     */
    @Click(R.id.flRetake)
    void onRetakeClick() {
        mCameraView.onResume();
        mCameraView.resumePreview();
        showCameraControl(true);
        setPreview(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 117 is the crop request started from onSaveClick; a successful crop passes RESULT_OK
        // back to the caller.
        if (requestCode == EDIT_SELFIE_REQUEST_CODE && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 117) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            } else {
                // Crop was cancelled: discard the saved photo and go back to the camera
                deletePhotoFile(cacheService.getSmallBitmap());
                cacheService.setSmallBitmap(null);
                // Clears both the framing view and the held bitmap so the next capture starts
                // empty and orientation updates resume.
                squareImageView.setImageResource(android.R.color.transparent);
                capturedBitmap = null;

                onRetakeClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so an instance created later keeps its reference.
        if (mCurrentInstance == this)
            mCurrentInstance = null;
    }

    @Override
    public void onDoubleTap() {
        // Double-tap switches camera only between segments, never during one.
        if (isNotRecording) switchCamera(flashContainer);
    }

    @Override
    public void onLeftSwipe() {

    }

    /**
     * Long press focuses at the touch point and passes the event to the focus indicator to draw
     * there.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        setFocus(e);
        focusView.onTouchEvent(e);
    }

    /**
     * 90 and 270 count as landscape; every other value, including 0 and 180, counts as portrait.
     * Controls rotate only while no bitmap is held. For example, a first reading of 270 after
     * onAfterViews cleared scoopOrientation sets both orientations to LANDSCAPE and turns
     * always-notify off.
     */
    @Override
    public void onOrientationChange(int orientation) {
        if (!isOrientationAware) {
            return;
        }

        if (orientation == 90 || orientation == 270) {
            currentOrientation = Orientation.LANDSCAPE;
            Log.d("ORIENTATION", "LANDSCAPE");
            if (capturedBitmap == null)
                updateOrientation(true);

        } else {
            currentOrientation = Orientation.PORTRAIT;
            Log.d("ORIENTATION", "PORTRAIT");
            if (capturedBitmap == null)
                updateOrientation(false);
        }

        if (scoopOrientation == null) {
            SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
            scoopOrientation = currentOrientation;
        }
    }

    /**
     * The exit transition is set before super.onPause. A segment still recording is stopped
     * through takePhoto2, and then the camera is paused. The sensor listener is removed whether or
     * not it was added.
     */
    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

        super.onPause();
        if (mCameraView.isRecording()) {
            takePhoto2();
        }
        pauseCamera();

        SensorOrientationChangeNotifier.getInstance(this).remove(this);
    }

    /**
     * Flash is offered again only with the back camera; the delete-segment and next controls
     * appear because at least one segment exists.
     */
    @Override
    public void onProgressPause() {
        switchCameraContainer.setVisibility(View.VISIBLE);
        if (mCameraView.isCameraBackForward())
            flashContainer.setVisibility(View.VISIBLE);
        recordingText.setText(CameraConstants.pasedText);
        nextLayout.setVisibility(View.VISIBLE);
        deleteSegmentLayout.setVisibility(View.VISIBLE);
        isNotRecording = true;
        showPauseButton(false);
        nextLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressStarted() {
        switchCameraContainer.setVisibility(View.INVISIBLE);
        flashContainer.setVisibility(View.INVISIBLE);
        recordingText.setText(CameraConstants.recordingText);
        nextLayout.setVisibility(View.GONE);
        // The delete control is hidden only once the camera reports it is recording.
        if (mCameraView.isRecording())
            deleteSegmentLayout.setVisibility(View.GONE);
        nextLayout.setVisibility(View.GONE);
        isNotRecording = false;
        showPauseButton(true);
    }

    /**
     * Called when no recorded progress is left, so delete and next are hidden and the start text
     * is shown again.
     */
    @Override
    public void onProgressZero() {
        switchCameraContainer.setVisibility(View.VISIBLE);
        if (mCameraView.isCameraBackForward())
            flashContainer.setVisibility(View.VISIBLE);
        deleteSegmentLayout.setVisibility(View.GONE);
        recordingText.setText(getString(R.string.startText));
        isNotRecording = true;
        showPauseButton(false);
        nextLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A restored still (isEdit true, not video mode, and no cached multi-segment video
        // session) returns before the camera resumes and before the sensor listener is added, so
        // the preview stays frozen. Restored video segments fall through and the camera resumes
        // for more recording.
        if (isEdit() && !isVideoMode && !(cacheService.isVideoMode() && !isPhotoOnly)) {
            return;
        }
        resumeCamera();

        if (isOrientationAware)
            SensorOrientationChangeNotifier.getInstance(this).addListener(this);
    }

    @Override
    public void onRightSwipe() {

    }

    @Override
    public void onSingleTapConfirmed(MotionEvent e) {

    }

    /**
     * Swipes change filters only when a camera view exists and no segment is recording.
     */
    @Override
    public void onSwipeDown() {
        if (!isCameraActive()) return;
        if (isNotRecording) viewPager.setCurrentItem(previousFilter());
    }

    @Override
    public void onSwipeUp() {
        if (!isCameraActive()) return;
        if (isNotRecording) viewPager.setCurrentItem(nextFilter());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusChanged(hasFocus);
    }

    /**
     * The float scale is cut down to an int, so for example 1.8 becomes zoom 1.
     */
    @Override
    public void onZoom(float scaleFactor) {
        setZoomCamera((int) scaleFactor);
    }

    /**
     * The recorded segment is deleted only when the progress bar reports that it removed a
     * segment, which keeps the two in step.
     */
    @Click(R.id.flDeleteSegment)
    void onDeleteSegmentClick() {
        if (lineProgressBar.deleteSegment()) {
            deleteSegment();
        }
    }

    private void hideMultipleShot() {
    }
}
