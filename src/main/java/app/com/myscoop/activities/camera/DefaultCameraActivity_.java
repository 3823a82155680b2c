/*
 * Injects services and launch options into DefaultCameraActivity, binds its camera layout, and
 * reroutes many of its methods onto a background executor or the main thread. onCreate makes this
 * activity's own view-change notifier current, injects singletons and intent extras, runs the
 * parent onCreate, restores the previous notifier, and then sets the camera layout. Each
 * setContentView fires onViewChanged, which looks up the views, attaches click handlers and
 * finally calls setUpActivity. Background overrides run the parent method in a BackgroundExecutor
 * task and pass any throwable to the default uncaught-exception handler. UI overrides queue the
 * parent call through UiThreadExecutor. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads back.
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

public final class DefaultCameraActivity_
    extends DefaultCameraActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys under which IntentBuilder_ stores launch options and injectExtras_ reads them back.
     * Both sides use these constants, so the key names stay matched as long as neither side
     * hard-codes a string.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_COMMENT_EXTRA = "isComment";
    public final static String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public final static String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public final static String M_MISSION_ID_EXTRA = "mMissionId";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * The notifier owned by this activity. init_ registers the activity with whichever notifier is
     * current, and onCreate makes this one current first. Every setContentView override then
     * notifies this instance directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so it holds at most one bean per class. A second
     * putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, or the static register call
     * would attach this activity to another notifier. The services are assigned here, before
     * super.onCreate, so the parent's onCreate can already use them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Overwrites a field only when its key is present. Missing keys leave the field at its default
     * or previous value, and a null extras bundle changes nothing. For example, an intent carrying
     * only isComment=true sets isComment and leaves mMissionId untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is cast to Orientation, so a Serializable of any other type
                // under this key throws ClassCastException here.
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
                // Read with getLong, which matches the long that the builder's mMissionId setter
                // stores. A value stored under another type would not come back as that number.
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
        }
    }

    /**
     * The builder remembers the fragment, so startForResult launches through the fragment and the
     * result is delivered back to it.
     */
    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * With a plain Context, startForResult can only return a result when the context is an
     * Activity.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Same as the platform-fragment variant, but for the AndroidX fragment class. startForResult
     * checks this fragment type first.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Returns at once and runs the parent's initAnimations on a background thread. The caller must
     * not expect the animations to be ready when this call returns.
     */
    @Override
    void initAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.initAnimations();
                } catch (Throwable e) {
                    // Without this catch, a throwable would stay inside the executor thread.
                    // Passing it to the default handler surfaces it the same way as an uncaught
                    // crash on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued to the main thread with zero delay, because the parent implementation is expected to
     * run there. Callers on any thread therefore return before it runs.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the parent's connection setup off the main thread so the network work does not block
     * the UI. Failures go to the default uncaught-exception handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Deletes cached photos in a background task. The call returns before any file is removed.
     */
    @Override
    public void deleteCachePhotos() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.deleteCachePhotos();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued to the main thread. The draftId is captured as a final value, so the id passed at
     * call time is the one deleted.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Deletes in a background task using the path captured at call time. A caller that needs the
     * file gone must not assume it is gone when this returns.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All arguments are captured in final locals so the background task sees the values from the
     * moment of the call. The method returns before the post is made, so any UI follow-up has to
     * go through the main-thread methods in this class, such as onHandleFailed.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern as doPostExclusive. Both the old draftId and newDraftId are
     * forwarded unchanged to the parent.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the parent's public post in a background task. isGallery is forwarded as-is, matching
     * the flag that the public onHandleFailed overload also receives.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Forwards all fourteen arguments, including the social tokens and coordinates, in declaration
     * order. Reordering parameters here or in the parent without updating the super call would
     * silently swap same-typed values such as the String tokens.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retries with the same PostsExclusiveInfo object in a background task. The info object is not
     * copied, so changes the caller makes to it before the task runs are seen by the retry.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The public-post counterpart of doRetryPostExclusive, with the same background and no-copy
     * behaviour.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns null for a class that was never put. The cast is unchecked, so a wrong entry would
     * fail only where the caller uses the result.
     */
    @Override
    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    public<T > T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Runs the parent's location handling in a background task with the Location given at call
     * time.
     */
    @Override
    public void getLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.getLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued to the main thread, presumably because its result is shown in the UI, so it pairs
     * with onGetShareLink, which does its own work in the background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * Runs in the background, so the parent's conversion of a Location to text does not block the
     * UI thread.
     */
    @Override
    public void getStringLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.getStringLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The weather lookup runs in a background task. isCurrentLocation is forwarded unchanged.
     */
    @Override
    public void getWeatherInfo(final Location location, final boolean isCurrentLocation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.getWeatherInfo(location, isCurrentLocation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Always queued to the main thread, so it is safe to call from the background tasks above.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * The parent's camera setup runs on a background thread. Callers must not touch the camera
     * state right after this returns.
     */
    @Override
    public void initCamera(final CameraRecordGLSurfaceView cameraView, final boolean isFrontCamera) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.initCamera(cameraView, isFrontCamera);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Database setup runs in the background. Code that reads the database immediately after
     * calling this may run before setup finishes.
     */
    @Override
    public void initDB() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.initDB();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Used by onViewChanged to look up views. The unchecked cast means a layout view of the wrong
     * type throws ClassCastException at the field assignment, not here.
     */
    @Override
    @SuppressWarnings({
        "unchecked",
        "hiding"
    })
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The order matters. The notifier is swapped, init_ registers with it and injects fields, the
     * parent onCreate runs with those fields set, the old notifier is restored, and only then is
     * the layout set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after the
        // parent's onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Runs after the restore, but the setContentView override notifies onViewChangedNotifier_
        // directly, so view binding and setUpActivity still happen here.
        setContentView(R.layout.activity_camera_default);
    }

    /**
     * Runs the parent's share-link request in a background task. Its result path is the
     * main-thread getShareLinkResult.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued to the main thread so failure UI can be shown even when the failure is reported from
     * a background post.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * The exclusive-post overload. It has no draft or gallery arguments but is queued to the main
     * thread in the same way.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Assigns each view field from the current layout. A field is set to null when the layout
     * lacks that id, and each click handler is attached only when its view is non-null.
     * setUpActivity runs last, so it sees every bound view and listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        textureView = hasViews.internalFindViewById(R.id.texture);
        flashContainer = hasViews.internalFindViewById(R.id.flFlash);
        templatesLayout = hasViews.internalFindViewById(R.id.llTemplates);
        addMusicLayout = hasViews.internalFindViewById(R.id.llAddMusic);
        musicContainer = hasViews.internalFindViewById(R.id.flMusic);
        switchCameraLayout = hasViews.internalFindViewById(R.id.llSwitchCamera);
        recordAnimationContainer = hasViews.internalFindViewById(R.id.flRecordAnimation);
        recordingAnimationContainer = hasViews.internalFindViewById(R.id.flRecordingAnimation);
        indicatorRecyclerView = hasViews.internalFindViewById(R.id.indicator_recycler_view);
        indicatorContainer = hasViews.internalFindViewById(R.id.fl_indicator);
        backButtonContainer = hasViews.internalFindViewById(R.id.flBack);
        closeTemplateContainer = hasViews.internalFindViewById(R.id.flCloseTemplate);
        nextView = hasViews.internalFindViewById(R.id.nextView);
        startRecordContainer = hasViews.internalFindViewById(R.id.flStartRecord);
        recordPauseContainer = hasViews.internalFindViewById(R.id.flRecordPause);
        insideRecordImage = hasViews.internalFindViewById(R.id.ivInsideRecord);
        quoteRecordImage = hasViews.internalFindViewById(R.id.ivQuoteRecord);
        recordingContainer = hasViews.internalFindViewById(R.id.flRecording);
        acceptContainer = hasViews.internalFindViewById(R.id.flAccept);
        progressBar = hasViews.internalFindViewById(R.id.lineProgressBar);
        recordingText = hasViews.internalFindViewById(R.id.tvRecording);
        deleteSegmentContainer = hasViews.internalFindViewById(R.id.flDeleteSegment);
        menuMainLayout = hasViews.internalFindViewById(R.id.llMenuMain);
        recordContainer = hasViews.internalFindViewById(R.id.flRecord);
        flashLayout3 = hasViews.internalFindViewById(R.id.llFlash);
        flashImage = hasViews.internalFindViewById(R.id.ivFlash);
        reporterLayout = hasViews.internalFindViewById(R.id.llReporter);
        templatesContainer = hasViews.internalFindViewById(R.id.flTemplates);
        draftImage = hasViews.internalFindViewById(R.id.camera_draft_image);
        draftContainer = hasViews.internalFindViewById(R.id.camera_draft_layout);
        draftText = hasViews.internalFindViewById(R.id.camera_draft_tv);
        draftLayout = hasViews.internalFindViewById(R.id.llDraft);
        countPhotoText = hasViews.internalFindViewById(R.id.tvCountPhoto);
        templateViewPager = hasViews.internalFindViewById(R.id.selectTemplateViewPager);
        templatesPanel = hasViews.internalFindViewById(R.id.templates_layout);
        templateTitleView = hasViews.internalFindViewById(R.id.template_title_tv);
        templateDescView = hasViews.internalFindViewById(R.id.template_desc_tv);
        templatesRecyclerView = hasViews.internalFindViewById(R.id.templates_rv);
        templatesPanel2 = hasViews.internalFindViewById(R.id.templates_layout2);
        templatesPanel3 = hasViews.internalFindViewById(R.id.templates_layout3);
        templateTitleView2 = hasViews.internalFindViewById(R.id.template_title_tv2);
        templateDescView2 = hasViews.internalFindViewById(R.id.template_desc_tv2);
        templatesRecyclerView2 = hasViews.internalFindViewById(R.id.templates_rv2);
        allControlContainer = hasViews.internalFindViewById(R.id.flAllControl);
        focusImage = hasViews.internalFindViewById(R.id.img_focus);
        // A local view used only to attach its exit handler. No field keeps it.
        View _view_templates_view_exit = hasViews.internalFindViewById(R.id.templates_view_exit);
        if (recordContainer!= null) {
            recordContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onRecordClick();
                }

            }
            );
        }
        if (switchCameraLayout!= null) {
            switchCameraLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onSwitchCameraClick();
                }

            }
            );
        }
        if (flashLayout3!= null) {
            flashLayout3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onFlashClick();
                }

            }
            );
        }
        if (deleteSegmentContainer!= null) {
            deleteSegmentContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onDeleteSegmentClick();
                }

            }
            );
        }
        if (templatesContainer!= null) {
            templatesContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onShowTemplatesClick();
                }

            }
            );
        }
        // The exit view and templatesPanel2 both call onHideTemplatesClick, so either one closes
        // the templates panel.
        if (_view_templates_view_exit!= null) {
            _view_templates_view_exit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onHideTemplatesClick();
                }

            }
            );
        }
        if (templatesPanel2!= null) {
            templatesPanel2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onHideTemplatesClick();
                }

            }
            );
        }
        if (backButtonContainer!= null) {
            backButtonContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onBackClick();
                }

            }
            );
        }
        if (closeTemplateContainer!= null) {
            closeTemplateContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onCloseTemplateClick();
                }

            }
            );
        }
        if (draftLayout!= null) {
            draftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onDraftClick();
                }

            }
            );
        }
        // The accept container, not nextView, is what triggers onNextClick.
        if (acceptContainer!= null) {
            acceptContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DefaultCameraActivity_.this.onNextClick();
                }

            }
            );
        }
        // Runs on every setContentView. Setting content again rebinds the fields, replaces the
        // click listeners and calls setUpActivity once more.
        setUpActivity();
    }

    /**
     * Stores or replaces the bean for its class in beans_.
     */
    @Override
    public<T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs the parent's mail request in the background. Its result is shown through the
     * main-thread showResultSendMail.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Hands the same Bitmap object to the background task without copying it, so any change the
     * caller makes to it before the task runs is what gets saved. onFinish is passed through
     * unchanged.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String fileName, final boolean isPng, final Events.IOnFinish onFinish) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.saveBitmap(bitmap, fileName, isPng, onFinish);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Saves the draft in a background task with both draft ids and the flags captured at call
     * time. sendMessageSaveDraftSuccess is the main-thread counterpart for user feedback.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DefaultCameraActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued to the main thread so it can be called from the background draft save.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Each setContentView overload calls the parent and then notifies onViewChangedNotifier_, so
     * every way of setting content binds the views and runs setUpActivity.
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
     * Re-reads extras from the new intent. Keys present in it overwrite fields, while absent keys
     * keep the values from the earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Queued to the main thread, so background tasks can report errors through it.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * Same as the single-argument overload, also forwarding finishAfter.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * Queued to the main thread to show the mail result message.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DefaultCameraActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builds the launching intent for this activity. Each setter stores one extra under the
     * matching constant, and each returns the builder so the calls can be chained.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DefaultCameraActivity_.class);
        }

        /**
         * The fragment's activity becomes the builder's context, and the fragment is kept so the
         * result goes back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DefaultCameraActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DefaultCameraActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in a fixed order: AndroidX fragment, then platform fragment, then an
         * Activity context. Only when none applies does it call plain startActivity, which drops
         * requestCode, so no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever launcher was used, built from the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * The value is stored as a boolean, matching the getBoolean read in injectExtras_.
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
         * A null string is stored under the key as well, so injectExtras_ sets mGroupSocial to
         * null, not leaving it unchanged.
         */
        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        /**
         * Stored through the Serializable extra overload and read back with getSerializable, so
         * Orientation must stay Serializable.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
