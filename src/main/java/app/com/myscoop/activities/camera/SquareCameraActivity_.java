/*
 * Extends SquareCameraActivity to give it its service singletons, intent extras, view references
 * and click handlers, and to move a set of its methods onto a background executor or the main
 * thread. onCreate makes this activity's notifier the current one while init_ fills the services
 * and extras, runs super.onCreate with those fields already set, then restores the previous
 * notifier and sets the camera layout. Setting the layout fires onViewChanged, which binds every
 * view field, attaches click listeners and finally calls onAfterViews. Each overridden worker
 * method captures its arguments and re-dispatches to the superclass body, either on
 * BackgroundExecutor with exceptions forwarded to the default uncaught handler or on
 * UiThreadExecutor. The nested IntentBuilder_ writes exactly the keys that injectExtras_ reads
 * back.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.FocusView;
import app.com.myscoop.customviews.InstaDotView.InstaDotView;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.SquareImageView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.wysaid.view.CameraRecordGLSurfaceView;

public final class SquareCameraActivity_
        extends SquareCameraActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is used by an IntentBuilder_ setter to write an extra and by injectExtras_ to read
     * it. Only the key string travels in the Intent, and some keys land in fields with other
     * names: FROM_EDIT_PROFILE_EXTRA fills isCropRequested, ENABLE_ROTATE_EXTRA fills
     * isOrientationAware and IS_FRONT_CAMERA_EXTRA fills beautifulFaceEnabled.
     */
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";
    public static final String FROM_EDIT_PROFILE_EXTRA = "fromEditProfile";
    public static final String ENABLE_ROTATE_EXTRA = "enableRotate";
    public static final String PHOTO_POSITION_EXTRA = "photoPosition";
    public static final String IS_FRONT_CAMERA_EXTRA = "isFrontCamera";
    public static final String IS_SQUARE_EXTRA = "isSquare";
    public static final String IS34_EXTRA = "is34";
    public static final String IS_PHOTO_ONLY_EXTRA = "isPhotoOnly";
    /**
     * Holds the listeners registered while this notifier is the current one, which is this
     * activity after init_. Every setContentView override calls notifyViewChanged on it, and that
     * is what reaches onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class. A second putBean for the same class replaces the
     * first, and getBean returns null for a class never stored, because that is what HashMap.get
     * returns.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back once
        // super.onCreate returns. init_ runs before super.onCreate, so services and extras are
        // already set when the superclass's onCreate reads them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called only after the previous notifier is restored. The view fields get bound only
        // through this call, so during super.onCreate they still hold whatever they held before.
        setContentView(R.layout.activity_square_camera);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, or the registration in its
     * first step would go to a different notifier and onViewChanged would never fire.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service is fetched through a getInstance_ accessor and stored in a superclass field
        // before super.onCreate can use it.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, so reading them does not depend on the services above being set.
        injectExtras_();
    }

    /**
     * Copies each extra into its field only when the key is present. Missing keys, and a null
     * extras bundle, leave the fields as they were. For example, an Intent carrying only
     * isSquare=true sets isSquare and leaves is34, isPhotoOnly and the rest untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // A present key whose value is a Serializable of another type makes this cast
                // throw ClassCastException during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                mGroupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                // Same cast rule as scoopOrientation: the stored value must be a TemplateMode.
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
            if (extras_.containsKey(FROM_EDIT_PROFILE_EXTRA)) {
                // The value written by the fromEditProfile setter ends up in isCropRequested.
                isCropRequested = extras_.getBoolean(FROM_EDIT_PROFILE_EXTRA);
            }
            if (extras_.containsKey(ENABLE_ROTATE_EXTRA)) {
                isOrientationAware = extras_.getBoolean(ENABLE_ROTATE_EXTRA);
            }
            if (extras_.containsKey(PHOTO_POSITION_EXTRA)) {
                photoPosition = extras_.getInt(PHOTO_POSITION_EXTRA);
            }
            if (extras_.containsKey(IS_FRONT_CAMERA_EXTRA)) {
                // The value written by the isFrontCamera setter ends up in beautifulFaceEnabled.
                beautifulFaceEnabled = extras_.getBoolean(IS_FRONT_CAMERA_EXTRA);
            }
            if (extras_.containsKey(IS_SQUARE_EXTRA)) {
                isSquare = extras_.getBoolean(IS_SQUARE_EXTRA);
            }
            if (extras_.containsKey(IS34_EXTRA)) {
                is34 = extras_.getBoolean(IS34_EXTRA);
            }
            if (extras_.containsKey(IS_PHOTO_ONLY_EXTRA)) {
                isPhotoOnly = extras_.getBoolean(IS_PHOTO_ONLY_EXTRA);
            }
        }
    }

    /**
     * All three setContentView overloads notify after super has inflated or attached the view, so
     * lookups in onViewChanged find the new hierarchy. Any later call rebinds every view field,
     * attaches fresh listeners and runs onAfterViews again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the new Intent. Keys absent from it keep their earlier values, and no
     * views are rebound.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Unchecked cast: the caller's target type decides T, so an id whose view has a different
     * class fails with ClassCastException where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T)findViewById(id));
    }

    /**
     * Binds the view fields from the current layout. A view missing from the layout leaves its
     * field null; only the seven clickable containers are null-checked before a listener is
     * attached.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        surfaceView = ((CameraRecordGLSurfaceView) hasViews.internalFindViewById(R.id.surfaceView));
        // No explicit cast here; the type comes from the touchView field through T.
        touchView = hasViews.internalFindViewById(R.id.touchView);
        flashIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivFlash));
        flashContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.llFlash));
        switchCameraContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.llSwitchCamera));
        focusView = ((FocusView) hasViews.internalFindViewById(R.id.focusView));
        retakeLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRetake));
        nextLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flNext));
        recordLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecord));
        menuMainLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llMenuMain));
        recordPauseLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecordPause));
        previewImage = ((ImageView) hasViews.internalFindViewById(R.id.ivPreview));
        squareImageView = ((SquareImageView) hasViews.internalFindViewById(R.id.squareImageView));
        squareLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llSquare));
        layout34 = ((LinearLayout) hasViews.internalFindViewById(R.id.ll34));
        compareLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llCompare));
        compareImage = ((ImageView) hasViews.internalFindViewById(R.id.ivCompare));
        templatesLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flTemplates));
        reporterLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llReporter));
        image34 = ((ImageView) hasViews.internalFindViewById(R.id.iv34));
        lineProgressBar = ((LineProgressBar) hasViews.internalFindViewById(R.id.lineProgressBar));
        recordingText = ((TextView) hasViews.internalFindViewById(R.id.tvRecording));
        startRecordLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flStartRecord));
        instaDotView = ((InstaDotView) hasViews.internalFindViewById(R.id.instaDotView));
        flashFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flFlash));
        closeLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flClose));
        insideRecordIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivInsideRecord));
        takeSelfieText = ((TextView) hasViews.internalFindViewById(R.id.takeSelfieTV));
        recordAnimationLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecordAnimation));
        deleteSegmentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flDeleteSegment));
        // A tap on the record container takes a photo through takePhoto2; no separate tap handler
        // for recording is attached in this class.
        if (recordLayout!= null) {
            recordLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.takePhoto2();
                }
            }));
        }
        if (switchCameraContainer!= null) {
            switchCameraContainer.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onSwitchCameraClick();
                }
            }));
        }
        if (flashContainer!= null) {
            flashContainer.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onFlashClick();
                }
            }));
        }
        if (closeLayout!= null) {
            closeLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onCloseClick();
                }
            }));
        }
        // The next container saves through onSaveClick.
        if (nextLayout!= null) {
            nextLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onSaveClick();
                }
            }));
        }
        if (retakeLayout!= null) {
            retakeLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onRetakeClick();
                }
            }));
        }
        // Each listener re-enters the superclass handler on the main thread, where Android
        // delivers clicks.
        if (deleteSegmentLayout!= null) {
            deleteSegmentLayout.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SquareCameraActivity_.this.onDeleteSegmentClick();
                }
            }));
        }
        // Runs only after every field above is assigned and every listener attached, so
        // onAfterViews can rely on them.
        onAfterViews();
    }

    /**
     * Static entry points that return a builder bound to a framework fragment, a Context or a
     * support fragment; that binding decides how startForResult launches.
     */
    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Stores the bean under beanClass, replacing any earlier one for that class.
     */
    @Override
    public <T>
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored for beanClass; putBean's signature keeps the
        // stored value of that class.
        return ((T) beans_.get(beanClass));
    }

    /**
     * The superclass body runs on a BackgroundExecutor thread, so this returns before the
     * animations are built. Any Throwable is passed to the default uncaught exception handler
     * instead of being lost in the executor.
     */
    @Override
    void initAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.initAnimations();
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Runs the superclass body through UiThreadExecutor on the main thread. Unlike the
        // background wrappers, it has no catch, so an exception surfaces on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * The connection work runs on a background thread; callers get no completion signal from this
     * method.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.connectXMPP();
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * draftId is captured as a final copy, so the main-thread call uses the value passed in, even
     * if the caller's variable changes.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * Deletion happens later on a background thread, so the file may still exist when this
     * returns.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.deleteMediaByPath(path);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * The templateMode used inside the task is this parameter, which shadows the field filled from
     * TEMPLATE_MODE_EXTRA. postsInfo is passed by reference, so changes the caller makes before
     * the task runs are visible to it.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Runs on a background thread with both draftId and newDraftId captured at call time; the
     * templateMode argument shadows the field of the same name.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Background post; isGallery and draftId pass through unchanged, and the same failure-routing
     * rule as the other workers applies: a Throwable goes to the default uncaught handler.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured as finals and forwarded in the same order. Latitude and
     * longitude stay float, and price stays int.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Retries with the same PostsExclusiveInfo object on a background thread; nothing here
     * rebuilds or copies it.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doRetryPostExclusive(postsInfo);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Same background retry pattern as doRetryPostExclusive, for the public post info.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.doRetryPostPublic(postsInfo);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Despite the getter-style name this returns nothing; it only queues the superclass body on a
     * background thread with the given Location.
     */
    @Override
    public void getLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.getLocation(location);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Delivers url and id to the superclass body on the main thread, so that body may touch views.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Background dispatch like getLocation; any result must come from the superclass body, not
     * from this method.
     */
    @Override
    public void getStringLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.getStringLocation(location);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * The Location and the isCurrentLocation flag are captured at call time and handled on a
     * background thread.
     */
    @Override
    public void getWeatherInfo(final Location location, final boolean isCurrentLocation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.getWeatherInfo(location, isCurrentLocation);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Can be called from any thread; dismissal happens on the main thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * Camera setup runs on a background thread and this returns at once, so callers cannot assume
     * cameraView is ready afterwards. The view reference is shared with the UI thread, not copied.
     */
    @Override
    public void initCamera(final CameraRecordGLSurfaceView cameraView, final boolean isFrontCamera) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.initCamera(cameraView, isFrontCamera);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Runs on a background thread, while its counterpart getShareLinkResult runs on the main
     * thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.onGetShareLink(id, scoopId);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * This overload for public posts runs its superclass body on the main thread with all five
     * arguments captured.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    /**
     * This overload for exclusive posts also runs on the main thread; both are chosen by parameter
     * types at compile time.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Background dispatch with no arguments; the outcome reaches the user only if the superclass
     * body reports it.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.requestSendMail();
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Saving happens on a background thread. The Bitmap reference is captured, not copied, so
     * recycling or changing it before the task runs affects what is saved. Completion can be seen
     * only through onFinish, if the superclass body calls it.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String fileName, final boolean isPng, final Events.IOnFinish onFinish) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.saveBitmap(bitmap, fileName, isPng, onFinish);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * The MediaInfo is captured by reference and read later on a background thread. isSavedByUser
     * and showMessage are fixed at call time.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
            try {
                // 1: call our super's implementation of the method
                SquareCameraActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
            } catch (Throwable e) {
                // 2: restore our super's throwable
                java.lang.Thread.getDefaultUncaughtExceptionHandler().uncaughtException(java.lang.Thread.currentThread(), e);
            }
            }

        }
        );
    }

    /**
     * Runs on the main thread so the superclass body can show its result.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Single-argument overload, dispatched to the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    /**
     * Two-argument overload; finishAfter is captured and passed through on the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * The message is passed unchanged to the superclass body on the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SquareCameraActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Builds the launch Intent for this activity. The three constructors record which launcher was
     * used, and startForResult picks the launcher from that.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Uses the fragment's activity as the context, so the fragment should be attached when the
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SquareCameraActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, SquareCameraActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SquareCameraActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in this order: support fragment, then framework fragment, then an
         * Activity context. For any other context, such as an Application, it falls back to a
         * plain startActivity and drops requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if ((context instanceof Activity)) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever launcher was used.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes one key that injectExtras_ reads on the other side and returns the
         * builder for chaining; an unset key leaves the activity's field at its default.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SquareCameraActivity_.SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(SquareCameraActivity_.FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ isComment(boolean isComment) {
            return super.extra(SquareCameraActivity_.IS_COMMENT_EXTRA, isComment);
        }

        public IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(SquareCameraActivity_.IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(SquareCameraActivity_.M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        /**
         * Written as a long; it is read back with getLong into mMissionId.
         */
        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(SquareCameraActivity_.M_MISSION_ID_EXTRA, mMissionId);
        }

        public IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(SquareCameraActivity_.TEMPLATE_MODE_EXTRA, templateMode);
        }

        /**
         * Read back into isCropRequested, not into a field named fromEditProfile.
         */
        public IntentBuilder_ fromEditProfile(boolean fromEditProfile) {
            return super.extra(SquareCameraActivity_.FROM_EDIT_PROFILE_EXTRA, fromEditProfile);
        }

        /**
         * Read back into isOrientationAware.
         */
        public IntentBuilder_ enableRotate(boolean enableRotate) {
            return super.extra(SquareCameraActivity_.ENABLE_ROTATE_EXTRA, enableRotate);
        }

        public IntentBuilder_ photoPosition(int photoPosition) {
            return super.extra(SquareCameraActivity_.PHOTO_POSITION_EXTRA, photoPosition);
        }

        /**
         * Read back into beautifulFaceEnabled.
         */
        public IntentBuilder_ isFrontCamera(boolean isFrontCamera) {
            return super.extra(SquareCameraActivity_.IS_FRONT_CAMERA_EXTRA, isFrontCamera);
        }

        public IntentBuilder_ isSquare(boolean isSquare) {
            return super.extra(SquareCameraActivity_.IS_SQUARE_EXTRA, isSquare);
        }

        public IntentBuilder_ is34(boolean is34) {
            return super.extra(SquareCameraActivity_.IS34_EXTRA, is34);
        }

        /**
         * Last setter; it is read back into isPhotoOnly.
         */
        public IntentBuilder_ isPhotoOnly(boolean isPhotoOnly) {
            return super.extra(SquareCameraActivity_.IS_PHOTO_ONLY_EXTRA, isPhotoOnly);
        }

    }

}
