/*
 * Injects services, intent extras and layout views into the fields of TrimVideoPortraitActivity,
 * and sends many of its methods to the main thread or to a background executor. In onCreate, init_
 * fills the service fields and extras before super.onCreate runs. The layout is set only after
 * super.onCreate returns, and setting it makes onViewChanged bind the views and click listeners
 * and then call initViews. The nested IntentBuilder_ writes the same extra keys that injectExtras_
 * reads, and it starts the screen from a Context, a platform Fragment or a support Fragment.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.CustomRangeBar;
import app.com.myscoop.customviews.HorizontalListView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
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

public final class TrimVideoPortraitActivity_
    extends TrimVideoPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_ and IntentBuilder_. Renaming one side alone would
     * make the extra arrive but never be read.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_TRIM_MUSIC_EXTRA = "isTrimMusic";
    public final static String IS_TRIM_VIDEO_EXTRA = "isTrimVideo";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    public final static String VIDEO_PATH_EXTRA = "videoPath";
    /**
     * onCreate installs this notifier while init_ registers the activity as a listener, and every
     * setContentView overload fires it, which is how onViewChanged gets called.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds beans keyed by class. putBean replaces any bean already stored for the same class, and
     * getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the service fields and extras are already set when the
     * superclass's onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whatever notifier is current, which onCreate has just swapped to
        // onViewChangedNotifier_, so this activity's own notifier is the one that will call
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // processVideoService gets its value from the same factory call as mProcessVideoService
        // just above.
        processVideoService = ProcessVideoService_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite their field, and absent keys keep the earlier
     * value. When setIntent calls this again with an intent that lacks, say, videoPath, the old
     * path stays. A null extras bundle leaves every field untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored Serializable is cast directly, so a value of another type under this
                // key would throw ClassCastException here, during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(VIDEO_PATH_EXTRA)) {
                videoPath = extras_.getString(VIDEO_PATH_EXTRA);
            }
            if (extras_.containsKey(IS_TRIM_VIDEO_EXTRA)) {
                // The key and field names differ here: IS_TRIM_VIDEO_EXTRA fills useTrimVideo2,
                // and IS_TRIM_MUSIC_EXTRA below fills isMusicMode.
                useTrimVideo2 = extras_.getBoolean(IS_TRIM_VIDEO_EXTRA);
            }
            if (extras_.containsKey(IS_TRIM_MUSIC_EXTRA)) {
                isMusicMode = extras_.getBoolean(IS_TRIM_MUSIC_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Entry points for callers. Each returns a builder bound to the given context or fragment, and
     * the chosen overload decides how startForResult launches.
     */
    public static TrimVideoPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new TrimVideoPortraitActivity_.IntentBuilder_(context);
    }

    public static TrimVideoPortraitActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new TrimVideoPortraitActivity_.IntentBuilder_(fragment);
    }

    public static TrimVideoPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TrimVideoPortraitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    void updateTimeLabels() {
        // Hands the superclass call to UiThreadExecutor with no delay, so the label update runs on
        // the main thread even when called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.updateTimeLabels();
            }
        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Uses the same main-thread handoff as updateTimeLabels. Callers get no result and should
        // not assume the cache is cleared when this returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass call through BackgroundExecutor. Any Throwable is passed to the
        // thread's default uncaught-exception handler instead of being dropped inside the
        // executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Routes the failure to the same handler an uncaught crash would reach.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Deleting a draft goes through the main thread, unlike the posting and saving calls,
        // which go to the background executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The path is captured as a final argument for the task, so the caller's variable may
        // change afterward without affecting which media is deleted.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Posting runs off the main thread. Any result reporting the superclass does through the
        // failure and error callbacks below goes back to the main thread, because those methods
        // are overridden here to hop threads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Takes both draftId and newDraftId, and they are forwarded unchanged and in the same
        // order as received.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // The isGallery flag is forwarded as is. onHandleFailed for public posts takes the same
        // flag, so a failure handler can tell the two cases apart.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured and forwarded in declaration order. Because several
        // of them are Strings or longs, reordering the parameters would not be caught by the
        // compiler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry calls use the same background path as the first post and receive only the info
        // object.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // An unchecked cast. Asking for a class whose stored bean has another type fails only when
        // the caller uses the result.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Lookup used by onViewChanged. It returns null when the current layout has no view with
        // this id.
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the notifier that was current before, so it can be restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The view fields are still unbound at this point, because the layout is set only after
        // this call returns.
        super.onCreate(savedInstanceState);
        // Restores the previous notifier. Later notifications still reach this activity, because
        // setContentView calls onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overridden setContentView, which binds views and
        // calls initViews.
        setContentView(R.layout.activity_trim_video);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link request runs in the background. getShareLinkResult, also overridden here,
        // switches to the main thread for the result.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure callbacks switch to the main thread, so the superclass handlers may touch views
        // even when called from a posting task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to its expected widget type. A view of another type under the id
        // throws ClassCastException, and a missing id leaves the field null.
        framesList = ((HorizontalListView) hasViews.internalFindViewById(R.id.lvFrames));
        videoView = ((VideoView) hasViews.internalFindViewById(R.id.videoView));
        videoViewContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flVideoView));
        thumbnailImage = ((ImageView) hasViews.internalFindViewById(R.id.image_view_thumbnail));
        frameContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flFrame));
        playImage = ((ImageView) hasViews.internalFindViewById(R.id.ivPlay));
        playButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flPlay));
        cancelButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flCancel));
        saveButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flSave));
        rangeBar = ((CustomRangeBar) hasViews.internalFindViewById(R.id.rangeBar));
        startTimeText = ((TextView) hasViews.internalFindViewById(R.id.tvStartTime));
        endTimeText = ((TextView) hasViews.internalFindViewById(R.id.tvEndTime));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flContent));
        // The null checks let a layout without one of these buttons load without crashing. That
        // button then simply has no click action.
        if (cancelButton!= null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrimVideoPortraitActivity_.this.onCancelClick();
                }
            }
            );
        }
        if (playButton!= null) {
            playButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrimVideoPortraitActivity_.this.onPlayClick();
                }
            }
            );
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TrimVideoPortraitActivity_.this.onSaveClick();
                }
            }
            );
        }
        // Called last, after every view field and listener is set. It runs again on every later
        // setContentView call.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // Stores or replaces the bean for its class in beans_.
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving a draft runs in the background. sendMessageSaveDraftSuccess is overridden to hop
        // back to the main thread for any confirmation.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    TrimVideoPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies after inflating, so calling setContentView again rebinds all
        // fields, reattaches listeners and reruns initViews for the new layout.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent. Keys missing from it keep their old field values,
        // as described in injectExtras_.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both error overloads defer to the main thread, so a background task can report an
        // ApplicationException directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TrimVideoPortraitActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Builds the launch intent for this screen, using the same extra keys that injectExtras_
     * reads. The constructor used decides which component starts the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<TrimVideoPortraitActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TrimVideoPortraitActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as the intent context and keeps the fragment, so
            // startForResult sends the result back to it.
            super(fragment.getActivity(), TrimVideoPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), TrimVideoPortraitActivity_.class);
            fragmentSupport_ = supportFragment;
        }

        public TrimVideoPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Like the other setters, this returns the builder so calls can be chained before
            // start or startForResult.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Set when video's music will be trim
         */
        public TrimVideoPortraitActivity_.IntentBuilder_ isTrimMusic(boolean isTrimMusic) {
            return super.extra(IS_TRIM_MUSIC_EXTRA, isTrimMusic);
        }

        /**
         * Set when video will be trim
         */
        public TrimVideoPortraitActivity_.IntentBuilder_ isTrimVideo(boolean isTrimVideo) {
            return super.extra(IS_TRIM_VIDEO_EXTRA, isTrimVideo);
        }

        public TrimVideoPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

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
            // The returned starter wraps the original context, not the fragment, so anything
            // applied through it after launch acts on that context.
            return new PostActivityStarter(context);
        }

        public TrimVideoPortraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            // TemplateMode is stored as a Serializable extra, which is how injectExtras_ reads it
            // back.
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

        public TrimVideoPortraitActivity_.IntentBuilder_ videoPath(String videoPath) {
            // The path is stored as a plain String extra. The activity does not check it here, so
            // a missing or wrong path shows up only when the superclass uses videoPath.
            return super.extra(VIDEO_PATH_EXTRA, videoPath);
        }

    }

}
