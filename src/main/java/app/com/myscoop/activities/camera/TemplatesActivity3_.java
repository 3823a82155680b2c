/*
 * Wraps the TemplatesActivity3 camera screen in AndroidAnnotations plumbing. On creation it
 * fetches the service objects, copies launch extras into fields, and once a layout is set it binds
 * views and click handlers before calling initAfterViews. Many base-class methods are overridden
 * only to change their thread: some run on the library's background executor, with failures sent
 * to the default uncaught-exception handler, and others are queued onto the main thread. The
 * nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, so the two sides must
 * stay in step. The startup order is fixed: install the notifier, set services and extras, run the
 * base onCreate, restore the notifier, then call setContentView, which triggers onViewChanged.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.FocusView;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.NonSwipeableViewPager;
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
 * Adds three things to TemplatesActivity3: view lookup (HasViews), a per-activity bean map
 * (BeanHolder), and the callback that receives the view-changed notice. The base class supplies
 * the behaviour; this class only decides when, and on which thread, that behaviour runs.
 */
public final class TemplatesActivity3_
    extends TemplatesActivity3
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key constant is shared by injectExtras_, which reads it, and the IntentBuilder_ method
     * that writes it. Renaming only one side means the extra is silently ignored, because every
     * read is guarded by containsKey.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    /**
     * This key fills mCommentTemplateId, not templateId. The mCommentTemplateId builder method
     * writes it.
     */
    public static final String M_COMMENT_TEMPLATE_ID_EXTRA = "mCommentTemplateId";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * This key fills templateId. It is written by the templateId builder method.
     */
    public static final String TEMPLATE_ID_EXTRA = "templateId";
    /**
     * This notifier belongs to this activity. onCreate makes it current while init_ registers this
     * activity as its listener, and every setContentView overload fires it so that onViewChanged
     * binds the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. The map is keyed by the class object, so each class holds at most
     * one bean, and a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called from onCreate before the base onCreate, so the service fields and launch extras are
     * already set when base code runs. savedInstanceState is accepted but not used here.
     */
    private void init_(Bundle savedInstanceState) {
        // The static register call adds this activity to whichever notifier is current at that
        // moment, which is why onCreate swaps in onViewChangedNotifier_ first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service field is filled from its class's factory, with this activity as the
        // context. This has to finish before super.onCreate runs.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after the services are set. They are read again from setIntent
        // whenever the activity's intent is replaced.
        injectExtras_();
    }

    /**
     * Copies launch extras into base-class fields. A field is only written when its key is
     * present, so a missing key keeps the field's earlier value, whether that is its default or a
     * value from an earlier call.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; in that case every field keeps
        // its current value.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation. Any other Serializable under this key
                // fails the cast with ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // Bundle's typed getters return the default on a type mismatch. A key present with
                // a non-boolean value therefore sets the field to false rather than throwing.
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
                // Read as a long, matching the mMissionId builder method, which stores a long. An
                // int put under this key by other code would read back as 0, because Bundle
                // returns the default for a mismatched type.
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(M_COMMENT_TEMPLATE_ID_EXTRA)) {
                mCommentTemplateId = extras_.getInt(M_COMMENT_TEMPLATE_ID_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_ID_EXTRA)) {
                templateId = extras_.getInt(TEMPLATE_ID_EXTRA);
            }
        }
    }

    /**
     * Builder for a caller that is a framework Fragment; startForResult then starts from that
     * fragment so the result returns to it.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Builder from any Context. If the context is not an Activity, startForResult falls back to a
     * plain start.
     */
    public static IntentBuilder_ intent(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Builder for a support-library Fragment; this kind of caller takes priority over the others
     * in startForResult.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Runs the base initAnimations on the background executor and returns at once, so callers
     * can't assume the animations exist when the call returns.
     */
    @Override
    void initAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // super is reached through the outer class name because the call sits inside
                    // an anonymous Task, where a plain super would refer to the Task's own
                    // superclass.
                    TemplatesActivity3_.super.initAnimations();
                } catch (Throwable e) {
                    // Any failure, Errors included, goes to the default uncaught-exception handler
                    // along with the worker thread. It is treated like an uncaught exception on
                    // that thread instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued onto the main thread with no delay, so it can be called from a worker such as the
     * background methods in this class. Exceptions thrown here are not caught and surface on the
     * main thread.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * The base connectXMPP runs on a background worker, so the caller is not blocked while it
     * runs; failures go to the default handler, as in initAnimations.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The base deleteCachePhotos runs on the background executor. The call returns immediately, so
     * nothing after it may assume the work has completed.
     */
    @Override
    public void deleteCachePhotos() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.deleteCachePhotos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Unlike deleteMediaByPath, deleteDraft is queued on the main thread. draftId is final so the
     * Runnable can capture it for the later run.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    /**
     * path is captured by the task and handed to the base method unchanged, null included, on a
     * background worker.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All five arguments are captured by the task and passed through in the same order. This
     * override only moves the base doPostExclusive onto the background executor.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The argument order differs from doPostExclusive: fileName comes before postsInfo, and
     * newDraftId is last. The task keeps this exact order when calling the base method.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on a background worker. The onHandleFailed overload with the same fileName, draftId,
     * postsInfo and isGallery arguments queues itself onto the main thread, so it may be called
     * from this worker.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured and forwarded in declaration order. Eight are Strings,
     * two are floats and two are longs, so swapping two of them would still compile; check the
     * order when editing either signature.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retry entry point with the same threading as doPostExclusive: the base method runs on the
     * background executor, so a retry started from a click handler does not run on the main
     * thread.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same threading as doPostPublic: the base retry runs on a background worker, and errors go to
     * the default handler.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns the bean stored by putBean for exactly this class, or null if none was stored. The
     * cast is unchecked, but putBean's signature ties the value's type to its key.
     */
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Returns void and runs the base getLocation on a background worker, so no result is available
     * to the caller when the call returns.
     */
    @Override
    public void getLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.getLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on the main thread with url and id captured. It can be called from any thread,
     * including the background workers used by onGetShareLink.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Background wrapper like getLocation; location is passed through as given.
     */
    @Override
    public void getStringLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.getStringLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The base getWeatherInfo runs on a background worker; isCurrentLocation and location are
     * forwarded untouched.
     */
    @Override
    public void getWeatherInfo(final Location location, final boolean isCurrentLocation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.getWeatherInfo(location, isCurrentLocation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the main thread, so it can be called from background work such as the post methods
     * above.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * The base initCamera runs on a background worker, so the camera view is not guaranteed to be
     * ready when this returns. cameraView and isFrontCamera are passed through.
     */
    @Override
    public void initCamera(final CameraRecordGLSurfaceView cameraView, final boolean isFrontCamera) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.initCamera(cameraView, isFrontCamera);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base initDB off the calling thread. Code that needs its result should not assume it
     * has finished when this call returns.
     */
    @Override
    public void initDB() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.initDB();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The HasViews lookup used by onViewChanged. It is plain Activity.findViewById, so it returns
     * null for ids missing from the current layout, and for every id before a layout is set.
     */
    @Override
    public <T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current and keeps the previous one, so the listener
        // registration in init_ lands here rather than in whatever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras must be set before the base onCreate runs, since base code may read
        // them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier before going on, so classes that register later are not
        // attached to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content is set after super.onCreate. This setContentView override fires the
        // notifier, which runs onViewChanged and then initAfterViews. The base onCreate therefore
        // runs while the bound view fields are still null.
        setContentView(R.layout.activity_template3);
    }

    /**
     * Runs the base onGetShareLink on a background worker; id and scoopId are captured for it,
     * while getShareLinkResult is the main-thread counterpart.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread handler for the PostsPublicInfo overload. The exception object and the other
     * arguments are captured and handed to the base method when the queued task runs.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    /**
     * Overload for PostsExclusiveInfo, selected by argument types. It is also queued on the main
     * thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Binds every field from the layout and wires clicks to base handlers. It runs each time a
     * setContentView override fires the notifier, so a second setContentView rebinds all fields
     * and listeners against the new layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when its id is absent, and casting null succeeds, so a missing
        // view leaves its field null rather than failing here. A view of the wrong type fails with
        // ClassCastException.
        surfaceView = ((CameraRecordGLSurfaceView) hasViews.internalFindViewById(R.id.surfaceView));
        menuMainLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llMenuMain));
        acceptLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flAccept));
        flashImage = ((ImageView) hasViews.internalFindViewById(R.id.ivFlash));
        deleteSegmentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flDeleteSegment));
        lineProgressBar = ((LineProgressBar) hasViews.internalFindViewById(R.id.lineProgressBar));
        flashLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llFlash));
        reporterButton = ((LinearLayout) hasViews.internalFindViewById(R.id.llReporter));
        flashFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flFlash));
        musicFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flMusic));
        templatesButton = ((LinearLayout) hasViews.internalFindViewById(R.id.llTemplates));
        addMusicButton = ((LinearLayout) hasViews.internalFindViewById(R.id.llAddMusic));
        templatesFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flTemplates));
        switchCameraLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llSwitchCamera));
        disableSwitchCameraLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flDisableSwitchCamera));
        recordingText = ((TextView) hasViews.internalFindViewById(R.id.tvRecording));
        recordingLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecording));
        recordingAnimationLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecordingAnimation));
        // touchView and nextView are kept as plain View, so no cast is applied to them.
        touchView = hasViews.internalFindViewById(R.id.touchView);
        recordLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecord));
        recordAnimationLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecordAnimation));
        startRecordLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flStartRecord));
        recordPauseLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRecordPause));
        focusView = ((FocusView) hasViews.internalFindViewById(R.id.focusView));
        closeTemplateLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flCloseTemplate));
        selectTemplateViewPager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.selectTemplateViewPager));
        selectTemplateLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flSelectTemplate));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flContent));
        overlayLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llOverlay));
        takenBitmapImage = ((ImageView) hasViews.internalFindViewById(R.id.ivTakenBitmap));
        retakeButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flRetake));
        backLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flBack));
        rootView = ((FrameLayout) hasViews.internalFindViewById(R.id.rootView));
        allControlLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flAllControl));
        tapToChangeStyleImage = ((ImageView) hasViews.internalFindViewById(R.id.ivTapToChangeStyle));
        templateNameText = ((TextView) hasViews.internalFindViewById(R.id.tvTemplateName));
        templateNameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flTemplateName));
        insideRecordImage = ((ImageView) hasViews.internalFindViewById(R.id.ivInsideRecord));
        nextView = hasViews.internalFindViewById(R.id.nextView);
        tiviFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.frame_tivi));
        draftLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llDraft));
        realContentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRealContent));
        addMusicLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.add_music_layout));
        retakeLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flRetakeLayout));
        retakeImage = ((ImageView) hasViews.internalFindViewById(R.id.ivRetake));
        indicatorRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.indicator_recycler_view));
        indicatorLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_indicator));
        teleprompterControls = ((LinearLayout) hasViews.internalFindViewById(R.id.fl_teleprompter));
        countPhotoText = ((TextView) hasViews.internalFindViewById(R.id.tvCountPhoto));
        quoteRecordImage = ((ImageView) hasViews.internalFindViewById(R.id.ivQuoteRecord));
        tiviRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.tivi_recycler_view));
        anonymousTextLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_anonymouse_text));
        anonymousTextFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_anonymouse_text));
        draftImage = ((ImageView) hasViews.internalFindViewById(R.id.camera_draft_image));
        draftCountLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.camera_draft_layout));
        draftCountText = ((TextView) hasViews.internalFindViewById(R.id.camera_draft_tv));
        templatesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.templates_layout));
        templateTitleText = ((TextView) hasViews.internalFindViewById(R.id.template_title_tv));
        templateDescText = ((TextView) hasViews.internalFindViewById(R.id.template_desc_tv));
        templatesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.templates_rv));
        templatesLayout2 = ((LinearLayout) hasViews.internalFindViewById(R.id.templates_layout2));
        templatesLayout3 = ((LinearLayout) hasViews.internalFindViewById(R.id.templates_layout3));
        templateTitleText2 = ((TextView) hasViews.internalFindViewById(R.id.template_title_tv2));
        templateDescText2 = ((TextView) hasViews.internalFindViewById(R.id.template_desc_tv2));
        templatesRecyclerView2 = ((RecyclerView) hasViews.internalFindViewById(R.id.templates_rv2));
        reporterLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.reporter_layout));
        reporterLayout2 = ((LinearLayout) hasViews.internalFindViewById(R.id.reporter_layout2));
        reporterLayout3 = ((LinearLayout) hasViews.internalFindViewById(R.id.reporter_layout3));
        teleprompterBackground = hasViews.internalFindViewById(R.id.teleprompter_bg_layout);
        teleprompterLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.teleprompter_layout));
        teleprompterText = ((TextView) hasViews.internalFindViewById(R.id.teleprompter_tv));
        teleprompterIntroText = ((TextView) hasViews.internalFindViewById(R.id.teleprompter_intro_tv));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        telePlayImage = ((ImageView) hasViews.internalFindViewById(R.id.tele_play_image));
        teleEditImage = ((ImageView) hasViews.internalFindViewById(R.id.tele_edit_image));
        tele1xImage = ((ImageView) hasViews.internalFindViewById(R.id.tele_1x_tv));
        tele2xImage = ((ImageView) hasViews.internalFindViewById(R.id.tele_2x_tv));
        tele3xImage = ((ImageView) hasViews.internalFindViewById(R.id.tele_3x_tv));
        maxHeapText = ((TextView) hasViews.internalFindViewById(R.id.maxHeapTV));
        usedHeapText = ((TextView) hasViews.internalFindViewById(R.id.usedHeapTV));
        maxMemText = ((TextView) hasViews.internalFindViewById(R.id.maxMemTV));
        usedMemText = ((TextView) hasViews.internalFindViewById(R.id.usedMemTV));
        // These six views are only needed for click wiring, so they stay local variables instead
        // of becoming fields.
        View view_reporter = hasViews.internalFindViewById(R.id.reporter_view_exit);
        View learnMoreView = hasViews.internalFindViewById(R.id.learn_more_tv);
        View learnMoreView2 = hasViews.internalFindViewById(R.id.learn_more_tv2);
        View view_template = hasViews.internalFindViewById(R.id.templates_view_exit);
        View layout_template = hasViews.internalFindViewById(R.id.templates_layout_4);
        View reporter_layout4 = hasViews.internalFindViewById(R.id.reporter_layout4);
        // Each listener is attached only when its view was found, so a layout without that id
        // simply has no handler.
        if (recordLayout!= null) {
            recordLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The handler is called on the activity itself (TemplatesActivity3_.this), so
                    // it reaches the base method or any override of it in this class.
                    TemplatesActivity3_.this.onRecordClick();
                }

            }
            );
        }
        if (retakeButton!= null) {
            retakeButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onRetakeClick();
                }

            }
            );
        }
        if (acceptLayout!= null) {
            acceptLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The accept view is wired to onNextClick, not to a handler named after
                    // accepting.
                    TemplatesActivity3_.this.onNextClick();
                }

            }
            );
        }
        if (deleteSegmentLayout!= null) {
            deleteSegmentLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onDeleteSegmentClick();
                }

            }
            );
        }
        if (closeTemplateLayout!= null) {
            closeTemplateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // closeTemplateLayout triggers onDiscardClick.
                    TemplatesActivity3_.this.onDiscardClick();
                }

            }
            );
        }
        if (switchCameraLayout!= null) {
            switchCameraLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onSwitchCameraClick();
                }

            }
            );
        }
        if (flashLayout!= null) {
            flashLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onFlashClick();
                }

            }
            );
        }
        if (reporterButton!= null) {
            reporterButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // reporterButton calls onTeleprompterClick, while the reporter exit view and
                    // reporterLayout2 below call the close handler.
                    TemplatesActivity3_.this.onTeleprompterClick();
                }

            }
            );
        }
        if (teleEditImage!= null) {
            teleEditImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTeleprompterEditClick();
                }

            }
            );
        }
        if (telePlayImage!= null) {
            telePlayImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTelePlayClick();
                }

            }
            );
        }
        // The three speed buttons each call their own handler rather than one shared handler with
        // a parameter.
        if (tele1xImage!= null) {
            tele1xImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTele1xClick();
                }

            }
            );
        }
        if (tele2xImage!= null) {
            tele2xImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTele2xClick();
                }

            }
            );
        }
        if (tele3xImage!= null) {
            tele3xImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTele3xClick();
                }

            }
            );
        }
        // Two views, the reporter exit view and reporterLayout2, share onTeleprompterCloseClick.
        if (view_reporter!= null) {
            view_reporter.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTeleprompterCloseClick();
                }

            }
            );
        }
        if (reporterLayout2!= null) {
            reporterLayout2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onTeleprompterCloseClick();
                }

            }
            );
        }
        // Both learn-more views open the same onOpenWebsiteClick.
        if (learnMoreView!= null) {
            learnMoreView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onOpenWebsiteClick();
                }

            }
            );
        }
        if (learnMoreView2!= null) {
            learnMoreView2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onOpenWebsiteClick();
                }

            }
            );
        }
        // Tapping the templates frame calls scrollToNextTemplate rather than opening the template
        // menu.
        if (templatesFrame!= null) {
            templatesFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.scrollToNextTemplate();
                }

            }
            );
        }
        // view_template and templatesLayout2 both close the template menu through
        // cancelTemplateMenu.
        if (view_template!= null) {
            view_template.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.cancelTemplateMenu();
                }

            }
            );
        }
        if (templatesLayout2!= null) {
            templatesLayout2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.cancelTemplateMenu();
                }

            }
            );
        }
        // Three views are wired to onIgnoredClick. Setting any click listener makes a view
        // clickable, so taps on these views are consumed there instead of passing to views behind
        // them.
        if (addMusicLayout!= null) {
            addMusicLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onIgnoredClick();
                }

            }
            );
        }
        if (layout_template!= null) {
            layout_template.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onIgnoredClick();
                }

            }
            );
        }
        if (reporter_layout4!= null) {
            reporter_layout4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onIgnoredClick();
                }

            }
            );
        }
        if (addMusicButton!= null) {
            addMusicButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onAddMusicClick();
                }

            }
            );
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onBackClick();
                }

            }
            );
        }
        if (draftLayout!= null) {
            draftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TemplatesActivity3_.this.onDraftClick();
                }

            }
            );
        }
        // menuLayout is set as an alias of menuMainLayout before initAfterViews, so base code
        // using either name sees the same view.
        menuLayout = menuMainLayout;
        // Called last, once every field and listener above is in place.
        initAfterViews();
    }

    /**
     * Stores or replaces the bean for beanClass. The backing HashMap is unsynchronized, so calls
     * should stay on one thread.
     */
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs on a background worker. showResultSendMail runs on the main thread, so that method may
     * be called from this worker.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The base saveBitmap, and so any direct call it makes to onFinish, runs on a background
     * worker. A callback that updates views has to move to the main thread itself.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String fileName, final boolean isPng, final Events.IOnFinish onFinish) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.saveBitmap(bitmap, fileName, isPng, onFinish);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The base saveDraftToDatabase runs on a background worker, and all five arguments pass
     * through. sendMessageSaveDraftSuccess is queued on the main thread, so it may be called from
     * here.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TemplatesActivity3_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base method on the main thread, after any work already queued there.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * Each overload calls super first, so the new views exist before the notifier runs
     * onViewChanged against them.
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
     * Re-reads extras whenever code replaces the intent. Because injectExtras_ only writes keys
     * that are present, fields absent from the new intent keep their old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Queued on the main thread so background work can report errors. This single-argument form
     * goes to its own base counterpart, not to the two-argument overload.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * finishAfter is passed through unchanged to the base method on the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * message is captured and passed to the base method on the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TemplatesActivity3_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for launching this activity. Each setter stores one extra and returns the
     * builder, so calls can be chained before the activity is started.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TemplatesActivity3_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * both stay null for the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Takes the context from fragment.getActivity(), so the fragment must be attached to an
         * activity when the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), TemplatesActivity3_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.content.Context context) {
            super(context, TemplatesActivity3_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TemplatesActivity3_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Booleans, ints, longs, Strings and the Orientation are each stored with their own type,
         * matching the typed getters in injectExtras_.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        /**
         * Stored under the comment-template key, which the activity reads into mCommentTemplateId.
         */
        public IntentBuilder_ mCommentTemplateId(int mCommentTemplateId) {
            return super.extra(M_COMMENT_TEMPLATE_ID_EXTRA, mCommentTemplateId);
        }

        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        /**
         * Stored as a long; an int argument widens to long here, so the receiver's getLong sees
         * the right value.
         */
        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        /**
         * Stored as a Serializable; the receiver reads it back with getSerializable and casts it
         * to Orientation.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Starts from a fragment if one was given, so the result returns to that fragment's
         * onActivityResult; otherwise it starts from the context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, then the
            // context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // When context is not an Activity, requestCode is dropped and a plain startActivity
                    // is used, so no result ever comes back.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter bound to the same context for any follow-up calls
            // after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Fills templateId on the receiving side.
         */
        public IntentBuilder_ templateId(int templateId) {
            return super.extra(TEMPLATE_ID_EXTRA, templateId);
        }

    }

}
