/*
 * Builds the working camera screen on top of DefaultCameraActivity2 by filling its service fields,
 * reading its launch options from intent extras, binding its views and click handlers, and moving
 * many inherited methods onto a worker thread or the main thread. In onCreate, a private notifier
 * is installed before init_ fetches service instances and reads the extras. The notifier is then
 * restored, and the layout is set. Each setContentView overload fires onViewChanged, which looks
 * up the views, attaches listeners and calls init(). IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads back, and starts this activity from a context or fragment.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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

/**
 * Being final, this class is the last layer: the superclass supplies the behaviour and fields, and
 * this class decides on which thread each overridden call runs and when the view fields become
 * non-null.
 */
public final class DefaultCameraActivity2_
        extends DefaultCameraActivity2
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Instance notifier that collects the listener registered in init_; because it is a field,
     * setContentView can reach it even after onCreate has put the previous static notifier back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Type-keyed bean store behind getBean and putBean, with one entry per class; nothing in this
     * class fills it, so it holds only what outside callers put in.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * These extra keys are shared by IntentBuilder_, which writes them, and injectExtras_, which
     * reads them; renaming a key on one side only means the value is silently not delivered.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String TEMPLATE_ID_EXTRA = "templateId";

    /**
     * Runs inside onCreate before super.onCreate, so the superclass already sees its service
     * fields and launch extras set when its own onCreate body runs.
     */
    private void init_(Bundle savedInstanceState) {
        // The static registration attaches this activity to whichever notifier is current;
        // onCreate has just made that onViewChangedNotifier_, so calling init_ from anywhere else
        // would register with the wrong notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance and the service singletons below are fetched through static
        // accessors, each given this activity as its context, not built per call.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // processVideoService gets its value from the same accessor as mProcessVideoService above,
        // so both fields come from one factory.
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after every service field is set, and still before super.onCreate.
        injectExtras_();
    }

    /**
     * Copies launch options from the current intent into fields, but only for keys actually
     * present; a missing key leaves the field as it was. On first launch that is the field's
     * default, and after setIntent it is the value from the earlier intent. For example, a new
     * intent that holds only isComment=true changes isComment and keeps the old mMissionId. A null
     * extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The Serializable value is cast straight to Orientation, so an extra under this
                // key holding any other type throws ClassCastException here, during onCreate or
                // setIntent.
                scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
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
                // Bundle.getLong yields 0 when the stored value is not a long, so a caller that
                // puts an int under this key gets 0 rather than its number; the mMissionId builder
                // method always stores a long.
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_ID_EXTRA)) {
                // The value stored under the templateId key lands in the field templateIndex.
                templateIndex = extras_.getInt(TEMPLATE_ID_EXTRA);
            }
        }
    }

    /**
     * The order here matters. The private notifier must be current while init_ registers, and it
     * is swapped back before setContentView so that views or components created later register
     * with their own notifier. The view fields stay null through super.onCreate and are filled
     * only when a setContentView overload runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so that the static slot can be restored after init and
        // super.onCreate; skipping the restore would leak this activity's notifier to unrelated
        // code.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView, so
        // after this line the view fields are bound and init() has run.
        setContentView(R.layout.activity_camera_default_2);
    }

    /**
     * Lets onViewChanged look views up through the HasViews interface; the unchecked cast means a
     * view of the wrong class fails only when the result is assigned, and an id missing from the
     * layout yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Each of the three overloads notifies after the content is set, so replacing the layout again
     * rebinds every view field, attaches fresh listeners and calls init() once more.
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
     * Replacing the intent re-runs extra injection, so a new intent's values overwrite the
     * matching fields at once, following the present-keys-only rule in injectExtras_.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for launching this activity from a plain context; the returned builder collects
     * extras before starting.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Launching through a support fragment makes startForResult deliver the result to that
     * fragment, not to its host activity.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Same routing as the support-fragment variant, for the platform fragment class.
     */
    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Queues the superclass draft save on a background worker and returns at once, so the caller
     * gets no completion signal. Any Throwable is passed to the default uncaught-exception handler
     * instead of being swallowed. The same wrapping is used by every background-dispatched method
     * below.
     */
    @Override
    void saveDraft2() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.saveDraft2();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Animation setup is also pushed to a worker; because the call returns before the work runs,
     * code right after it cannot assume the animations are ready.
     */
    @Override
    void initAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.initAnimations();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The Uri reference is captured as a final so the queued task reads the value given at call
     * time; the music extraction in the superclass then runs off the main thread.
     */
    @Override
    void extractMusicFromUri(final Uri selectedUri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.extractMusicFromUri(selectedUri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the main thread with no delay, so worker code such as the background methods here
     * can call it safely. Even when called from the main thread, the body runs after the current
     * message finishes. Unlike the background wrappers, there is no try/catch, so an exception is
     * thrown on the main thread.
     */
    @Override
    void setMusicAndTrim(final String musicURL, final String musicName, final String singerName,
            final int seconds) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.setMusicAndTrim(musicURL, musicName, singerName, seconds);
            }
        }, 0L);
    }

    /**
     * Clearing author cache data is routed to the main thread with the same posting rule as
     * setMusicAndTrim.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * The connection work runs on a worker; a caller on the main thread does not block, and
     * failures reach the default uncaught-exception handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Cache photo deletion is queued in the background; nothing here orders it relative to other
     * queued tasks such as saveBitmap.
     */
    @Override
    public void deleteCachePhotos() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.deleteCachePhotos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * deleteDraft is posted to the main thread, so the superclass body runs there even when the
     * caller is a worker.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * The path string is captured at call time and handed to the superclass deletion on a worker
     * thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All five arguments are captured as finals. postsInfo is held by reference, so changes the
     * caller makes to that object before the task runs are visible to the superclass call.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo,
            final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The gallery post keeps the argument order of the superclass method (userId, fileName,
     * postsInfo, draftId, templateMode, newDraftId); this wrapper only changes the thread.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName,
            final PostsGalleryInfo postsInfo, final long draftId,
            final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId,
                            templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The public post runs on a worker. Its failure path, onHandleFailed, is a main-thread method
     * below, so results cross back to the UI through those posted wrappers.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName,
            final PostsPublicInfo postsInfo, final long draftId,
            final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode,
                            isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All fourteen repost arguments are captured as finals and forwarded in the same order;
     * swapping two parameters of the same type, such as the token strings, would compile yet pass
     * wrong values.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location,
            final float latitude, final float longitude, final long categoryId, final String countryCode,
            final long eventId, final int price, final String facebookToken, final String twitterToken,
            final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude,
                            longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken,
                            twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The retry of an exclusive post is queued on a worker with the info object given.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The public-post retry follows the same background route as doRetryPostExclusive.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns the bean stored for exactly this class, or null when none was put; subclasses or
     * interfaces of the stored key do not match.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * Location handling runs on a worker; the Location object is shared by reference with the
     * queued task.
     */
    @Override
    public void getLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.getLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Share-link results are posted to the main thread, so onGetShareLink's background work can
     * hand its url and id back here.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * Resolving a location into text happens on a worker, then returns at once to the caller.
     */
    @Override
    public void getStringLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.getStringLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The weather lookup for the given location and flag is queued in the background.
     */
    @Override
    public void getWeatherInfo(final Location location, final boolean isCurrentLocation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.getWeatherInfo(location, isCurrentLocation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Hiding the progress dialog is posted to the main thread, so background tasks can call it
     * directly.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * Camera setup is dispatched to a worker thread together with the view and the camera-facing
     * flag; the caller returns before setup has run.
     */
    @Override
    public void initCamera(final CameraRecordGLSurfaceView cameraView, final boolean isFrontCamera) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.initCamera(cameraView, isFrontCamera);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Database initialisation runs in the background; code that needs the database right after
     * calling this cannot rely on it being ready yet.
     */
    @Override
    public void initDB() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.initDB();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The share-link request for the given id and scoopId runs on a worker.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Failure handling for public or gallery posts is posted to the main thread; this overload is
     * chosen by its PostsPublicInfo argument and the isGallery flag.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo,
            final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);

            }
        }, 0L);
    }

    /**
     * The exclusive-post overload of the failure handler, also posted to the main thread, carries
     * no draft id or gallery flag.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo,
            final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * Binds every view field from the current layout and then attaches click handlers. A view
     * missing from the layout leaves its field null and simply gets no listener, because each
     * attachment is guarded. Several views share one handler: both switch-camera views, both flash
     * views, both template-exit views and each pair of ratio images. The locals prefixed with
     * _the_ are used only to attach listeners and are not kept.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        flashLayout4 = hasViews.internalFindViewById(R.id.flFlash);
        flashLayout2 = hasViews.internalFindViewById(R.id.flFlash2);
        templatesLayout = hasViews.internalFindViewById(R.id.llTemplates);
        addMusicLayout = hasViews.internalFindViewById(R.id.llAddMusic);
        musicLayout = hasViews.internalFindViewById(R.id.flMusic);
        switchCameraLayout = hasViews.internalFindViewById(R.id.llSwitchCamera);
        switchCameraLayout2 = hasViews.internalFindViewById(R.id.llSwitchCamera2);
        disableSwitchCameraLayout = hasViews.internalFindViewById(R.id.flDisableSwitchCamera);
        marginView = hasViews.internalFindViewById(R.id.margin_view);
        recordAnimationLayout = hasViews.internalFindViewById(R.id.flRecordAnimation);
        recordingAnimationLayout = hasViews.internalFindViewById(R.id.flRecordingAnimation);
        indicatorRecycler = hasViews.internalFindViewById(R.id.indicator_recycler_view);
        indicatorLayout = hasViews.internalFindViewById(R.id.fl_indicator);
        backFrame = hasViews.internalFindViewById(R.id.flBack);
        closeTemplateFrame = hasViews.internalFindViewById(R.id.flCloseTemplate);
        nextView = hasViews.internalFindViewById(R.id.nextView);
        startRecordFrame = hasViews.internalFindViewById(R.id.flStartRecord);
        recordPauseFrame = hasViews.internalFindViewById(R.id.flRecordPause);
        insideRecordImage = hasViews.internalFindViewById(R.id.ivInsideRecord);
        quoteRecordImage = hasViews.internalFindViewById(R.id.ivQuoteRecord);
        recordingFrame = hasViews.internalFindViewById(R.id.flRecording);
        acceptFrame = hasViews.internalFindViewById(R.id.flAccept);
        lineProgressBar = hasViews.internalFindViewById(R.id.lineProgressBar);
        recordingText = hasViews.internalFindViewById(R.id.tvRecording);
        deleteSegmentFrame = hasViews.internalFindViewById(R.id.flDeleteSegment);
        menuMainLayout = hasViews.internalFindViewById(R.id.llMenuMain);
        recordFrame = hasViews.internalFindViewById(R.id.flRecord);
        flashOptionLayout = hasViews.internalFindViewById(R.id.llFlash);
        flashOptionLayout2 = hasViews.internalFindViewById(R.id.llFlash2);
        flashImage = hasViews.internalFindViewById(R.id.ivFlash);
        flashImage2 = hasViews.internalFindViewById(R.id.ivFlash2);
        reporterLayout = hasViews.internalFindViewById(R.id.llReporter);
        templatesFrame = hasViews.internalFindViewById(R.id.flTemplates);
        galleryLayout = hasViews.internalFindViewById(R.id.gallery_layout);
        cameraDraftImage = hasViews.internalFindViewById(R.id.camera_draft_image);
        cameraDraftLayout = hasViews.internalFindViewById(R.id.camera_draft_layout);
        cameraDraftText = hasViews.internalFindViewById(R.id.camera_draft_tv);
        draftLayout = hasViews.internalFindViewById(R.id.llDraft);
        countPhotoText = hasViews.internalFindViewById(R.id.tvCountPhoto);
        selectTemplateViewPager = hasViews.internalFindViewById(R.id.selectTemplateViewPager);
        templatesLayout1 = hasViews.internalFindViewById(R.id.templates_layout);
        templateTitleText = hasViews.internalFindViewById(R.id.template_title_tv);
        templateTextDesc = hasViews.internalFindViewById(R.id.template_desc_tv);
        templatesRecycler = hasViews.internalFindViewById(R.id.templates_rv);
        templatesLayout2 = hasViews.internalFindViewById(R.id.templates_layout2);
        templatesLayout3 = hasViews.internalFindViewById(R.id.templates_layout3);
        templateTitleText2 = hasViews.internalFindViewById(R.id.template_title_tv2);
        templateTextDesc2 = hasViews.internalFindViewById(R.id.template_desc_tv2);
        templatesRecycler2 = hasViews.internalFindViewById(R.id.templates_rv2);
        allControlLayout = hasViews.internalFindViewById(R.id.flAllControl);
        takenBitmapImage = hasViews.internalFindViewById(R.id.ivTakenBitmap);
        retakeFrame = hasViews.internalFindViewById(R.id.flRetake);
        retakeLayout = hasViews.internalFindViewById(R.id.flRetakeLayout);
        tapToChangeStyleImage = hasViews.internalFindViewById(R.id.ivTapToChangeStyle);
        templateNameText = hasViews.internalFindViewById(R.id.tvTemplateName);
        templateNameLayout = hasViews.internalFindViewById(R.id.flTemplateName);
        overlayLayout = hasViews.internalFindViewById(R.id.llOverlay);
        anonymouseTextLayout = hasViews.internalFindViewById(R.id.fl_anonymouse_text);
        anonymouseTextLinear = hasViews.internalFindViewById(R.id.ll_anonymouse_text);
        addMusicLayout2 = hasViews.internalFindViewById(R.id.add_music_layout);
        teleprompterBgView = hasViews.internalFindViewById(R.id.teleprompter_bg_layout);
        teleprompterLayout = hasViews.internalFindViewById(R.id.teleprompter_layout);
        teleprompterText = hasViews.internalFindViewById(R.id.teleprompter_tv);
        teleprompterIntroText = hasViews.internalFindViewById(R.id.teleprompter_intro_tv);
        teleprompterScrollView = hasViews.internalFindViewById(R.id.scroll_view);
        telePlayImage = hasViews.internalFindViewById(R.id.tele_play_image);
        teleEditImage = hasViews.internalFindViewById(R.id.tele_edit_image);
        tele1xImage = hasViews.internalFindViewById(R.id.tele_1x_tv);
        tele2xImage = hasViews.internalFindViewById(R.id.tele_2x_tv);
        tele3xImage = hasViews.internalFindViewById(R.id.tele_3x_tv);
        teleprompterFrame = hasViews.internalFindViewById(R.id.fl_teleprompter);
        ratioLayout = hasViews.internalFindViewById(R.id.ratio_layout);
        ratio169Image = hasViews.internalFindViewById(R.id.img_ratio_16_9);
        ratio11Image = hasViews.internalFindViewById(R.id.img_ratio_1_1);
        ratio1015Image = hasViews.internalFindViewById(R.id.img_ratio_10_15);
        ratioText = hasViews.internalFindViewById(R.id.ratio_tv);
        // These five views are looked up only as click targets and are not stored in fields, so
        // the superclass cannot refer to them later.
        View _the_templatesViewExit = hasViews.internalFindViewById(R.id.templates_view_exit);
        View _the_ratio169Image = hasViews.internalFindViewById(R.id.img_ratio_16_9_2);
        View _the_ratio11Image = hasViews.internalFindViewById(R.id.img_ratio_1_1_2);
        View _the_ratio1015Image = hasViews.internalFindViewById(R.id.img_ratio_10_15_2);
        View _the_templatesLayout4 = hasViews.internalFindViewById(R.id.templates_layout_4);

        if (recordFrame != null) {
            recordFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRecordClick();
                }
            });
        }
        if (switchCameraLayout != null) {
            switchCameraLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onSwitchCameraClick();
                }
            });
        }
        if (switchCameraLayout2 != null) {
            switchCameraLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onSwitchCameraClick();
                }
            });
        }
        if (flashOptionLayout != null) {
            flashOptionLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onFlashClick();
                }
            });
        }
        if (flashOptionLayout2 != null) {
            flashOptionLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onFlashClick();
                }
            });
        }
        if (deleteSegmentFrame != null) {
            deleteSegmentFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onDeleteSegmentClick();
                }
            });
        }
        if (templatesFrame != null) {
            templatesFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onShowTemplatesClick();
                }
            });
        }
        if (_the_templatesViewExit != null) {
            _the_templatesViewExit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onHideTemplatesClick();
                }
            });
        }
        if (templatesLayout2 != null) {
            templatesLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onHideTemplatesClick();
                }
            });
        }
        if (backFrame != null) {
            backFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onBackClick();
                }
            });
        }
        if (reporterLayout != null) {
            reporterLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onTeleprompterClick();
                }
            });
        }
        if (teleEditImage != null) {
            teleEditImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onTeleprompterEditClick();
                }
            });
        }
        if (telePlayImage != null) {
            telePlayImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onTelePlayClick();
                }
            });
        }
        // The three teleprompter speed views map in order: tele1xImage to onSpeed16Click,
        // tele2xImage to onSpeed8Click and tele3xImage to onSpeed4Click.
        if (tele1xImage != null) {
            tele1xImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onSpeed16Click();
                }
            });
        }
        if (tele2xImage != null) {
            tele2xImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onSpeed8Click();
                }
            });
        }
        if (tele3xImage != null) {
            tele3xImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onSpeed4Click();
                }
            });
        }
        if (ratio169Image != null) {
            ratio169Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio169Click();
                }
            });
        }
        // The second 16:9 view triggers the same handler as the first, so both copies of the ratio
        // control behave the same.
        if (_the_ratio169Image != null) {
            _the_ratio169Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio169Click();
                }
            });
        }
        if (ratio11Image != null) {
            ratio11Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio11Click();
                }
            });
        }
        if (_the_ratio11Image != null) {
            _the_ratio11Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio11Click();
                }
            });
        }
        if (ratio1015Image != null) {
            ratio1015Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio1015Click();
                }
            });
        }
        if (_the_ratio1015Image != null) {
            _the_ratio1015Image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRatio1015Click();
                }
            });
        }
        if (closeTemplateFrame != null) {
            closeTemplateFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onCloseClick();
                }
            });
        }
        if (draftLayout != null) {
            draftLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.openDraft();
                }
            });
        }
        if (galleryLayout != null) {
            galleryLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onGalleryClick();
                }
            });
        }
        if (retakeFrame != null) {
            retakeFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onRetakeClick();
                }
            });
        }
        // The accept view is wired to nextClick rather than to a handler named after accept.
        if (acceptFrame != null) {
            acceptFrame.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.nextClick();
                }
            });
        }
        // Both addMusicLayout2 and the templates_layout_4 view call onIgnoredClick, so taps on
        // them are taken by this handler and do not reach onAddMusicClick or the template
        // handlers.
        if (addMusicLayout2 != null) {
            addMusicLayout2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onIgnoredClick();
                }
            });
        }
        if (_the_templatesLayout4 != null) {
            _the_templatesLayout4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onIgnoredClick();
                }
            });
        }
        if (addMusicLayout != null) {
            addMusicLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    DefaultCameraActivity2_.this.onAddMusicClick();
                }
            });
        }
        // init() runs last so the superclass sees bound views and attached listeners; since every
        // setContentView call leads here, init() runs again whenever the layout is replaced.
        init();
    }

    /**
     * Stores a bean under its class key; putting a second bean of the same class replaces the
     * first.
     */
    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The mail request runs in the background, and its outcome is shown through
     * showResultSendMail, which is posted to the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Encoding and writing the bitmap happen on a worker. The queued task holds the bitmap
     * reference, so the bitmap must stay usable until the task has run. onFinish is passed through
     * unchanged to the superclass.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String fileName, final boolean isPng,
            final Events.IOnFinish onFinish) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.saveBitmap(bitmap, fileName, isPng, onFinish);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The draft is written to the database on a worker; sendMessageSaveDraftSuccess is the
     * main-thread method suited to reporting back from it.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo,
            final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                try {
                    DefaultCameraActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser
                            , showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the main thread so that background saves can report success from their worker
     * thread.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Both showErrorMessage overloads post to the main thread; this one forwards only the
     * exception.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * The finishAfter flag is forwarded unchanged to the superclass after posting to the main
     * thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * The mail result message is posted to the main thread, matching the background
     * requestSendMail.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DefaultCameraActivity2_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Fluent builder for the launch intent. It remembers the fragment it was created from, if any,
     * so startForResult can deliver the result there. Each setter stores one extra under the key
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two fragment fields is set, depending on which constructor was
         * used; both are null when the builder came from a plain context.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, DefaultCameraActivity2_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment must be attached, because its host activity from getActivity is used as
            // the intent's context.
            super(fragment.getActivity(), DefaultCameraActivity2_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DefaultCameraActivity2_.class);
            fragment_ = fragment;
        }

        /**
         * Orientation is stored as a Serializable extra, which is why injectExtras_ reads it with
         * getSerializable and a cast.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        /**
         * Stores a long, matching the getLong read in injectExtras_.
         */
        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        /**
         * The value set here arrives in the activity's templateIndex field.
         */
        public IntentBuilder_ templateId(int templateId) {
            return super.extra(TEMPLATE_ID_EXTRA, templateId);
        }

        /**
         * Picks the launcher in a fixed order: the support fragment, then the platform fragment,
         * then the context when it is an Activity. Only in that last fallback, a non-Activity
         * context, is startActivity used, which drops requestCode so no result comes back. For
         * example, a builder made from an application context with requestCode 5 still opens the
         * screen, but no onActivityResult for code 5 ever arrives.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat forwards the options bundle kept in lastOptions along
                        // with the request code.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // A new PostActivityStarter is returned for the same context whichever branch launched
            // the activity, so callers can chain a transition call after starting.
            return new PostActivityStarter(context);
        }

    }

}
