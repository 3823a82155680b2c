/*
 * Adds runtime wiring on top of VideoAlbumActivity. onCreate injects service instances and intent
 * extras before the parent's onCreate runs. Each setContentView call then fires onViewChanged,
 * which binds the list view and the back button and then calls initViews. Most other overridden
 * methods do no work of their own: they forward to the parent implementation on another thread,
 * either queued on BackgroundExecutor with any Throwable passed to the default uncaught exception
 * handler, or handed to UiThreadExecutor for the main thread. Callers start the screen through the
 * static intent factories, whose builder writes extras under the keys that injectExtras_ reads
 * back.
 */
package app.com.myscoop.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.GalleryGridItem;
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
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Also acts as the HasViews source and the OnViewChangedListener for itself, so view binding in
 * onViewChanged reads from this activity's own content view.
 */
@SuppressLint("NonConstantResourceId")
public final class VideoAlbumActivity_ extends VideoAlbumActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_ and calls them each time a content view is
     * set. It belongs to this instance, so the shared static notifier is pointed at it only while
     * onCreate runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean, keyed by class, so at most one bean is held per class and a later
     * put for the same class replaces the earlier one. It is a plain HashMap with no
     * synchronization.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * IntentBuilder_ stores extras under these keys. injectExtras_ reads the same strings, some
     * through these constants and some through matching literals, so a key renamed in one place
     * but not the other stops that extra from reaching its field.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * The value stored under this key is read into the extraPath field, not into a field named
     * after the key.
     */
    public final static String M_TITLE_EXTRA = "mTitle";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";

    /**
     * Runs before super.onCreate, so the services and extras set here are already in place when
     * the parent's onCreate reads them. The registration below goes into whichever notifier is
     * current, which onCreate has just switched to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service comes from its getInstance_ factory, called with this activity as the
        // context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies each extra into its field only when its key is present, so a missing key leaves the
     * field at the value it already holds. For example, a bundle holding only fromDefaultCam=true
     * sets that flag and leaves templateMode unchanged. Called from init_ and again from
     * setIntent.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras bundle at all, every field keeps its prior value.
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey("scoopOrientation")) {
            // A value stored as null under the key sets the field to null. A Serializable of
            // another type makes this cast throw ClassCastException.
            scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
        }
        if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
            // Bundle.getBoolean yields false if the value under this key is not a boolean.
            fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
        }
        if (extras_.containsKey("mTitle")) {
            extraPath = extras_.getString("mTitle");
        }
        if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
            fromChooseGallery = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
        }
        if (extras_.containsKey("templateMode")) {
            // Cast the same way as scoopOrientation, with the same null and wrong-type behaviour.
            templateMode = ((TemplateMode) extras_.getSerializable("templateMode"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Points the shared notifier at this instance's one, so the listener registration in init_
        // lands in onViewChangedNotifier_. The previous notifier is restored after super.onCreate,
        // so registrations made later go where they did before.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Called after init_, so the parent already sees injected fields. If the parent sets its
        // content view here, onViewChanged runs inside this call.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies only after the view is installed, so lookups in
        // onViewChanged find the new views. Setting content twice binds the views and runs
        // initViews twice.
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

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // Stores the bean, replacing any bean already held for the same class.
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean is stored for the class. The cast is unchecked, so a bean of
        // the wrong type fails with ClassCastException at the caller's assignment, not here.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Returns at once and runs the parent method on the main thread. Callers therefore get no
        // result from it, and none of its exceptions.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Returns immediately. The parent method runs on a BackgroundExecutor worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.connectXMPP();
                } catch (Throwable e) {
                    // The caller has already returned by now, so the default uncaught exception
                    // handler is the only place a failure in this task is reported.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Runs the parent deletion on the main thread, after this call has returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The path is captured by the task and used as it was when this method was called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The task captures the arguments as references. postsInfo is shared with the caller, not
        // copied, so changes the caller makes before the task runs are visible to the parent
        // method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Both draftId and newDraftId pass unchanged to the parent on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Runs on a worker thread. Its failure path is the onHandleFailed overload that takes
        // isGallery, which itself hops back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen values, including the social tokens, pass unchanged to the parent on a
        // worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Same dispatch as doPostExclusive: a worker thread, with failures sent to the default
        // handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Same dispatch as doPostPublic, for a retry carrying only the stored postsInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Main-thread dispatch, so this can be called from a worker, such as one running
        // onGetShareLink.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void getVideoFromDevice() {
        // Runs off the main thread. If the parent then calls initRecyclerView, that call is
        // re-posted to the main thread by the override below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.getVideoFromDevice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread, so background tasks can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void initRecyclerView(final List<GalleryGridItem> imageList) {
        // The list reference is handed to the main-thread task as it is. Changes made to it before
        // the task runs are seen by the parent method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.initRecyclerView(imageList);
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs on a worker thread. The result path through getShareLinkResult comes back on the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Posted to the main thread, so the background posting methods can report failures through
        // it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Overload for exclusive posts. It is also posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Worker-thread dispatch, paired with showResultSendMail for the main-thread reply.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs on a worker thread. isSavedByUser and showMessage pass through unchanged for the
        // parent to act on.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumActivity_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread, so a worker such as saveDraftToDatabase can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Posted to the main thread. The exception object is passed along as it is.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same as the one-argument form, with finishAfter passed through to the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Posted to the main thread with the message passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumActivity_ .super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the current layout has no R.id.listView view. A null lookup still passes
        // through the cast.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        // The back click is wired only when R.id.flBack exists in the layout. Clicks go to
        // onCancelClick.
        View view = hasViews.internalFindViewById(R.id.flBack);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoAlbumActivity_ .this.onCancelClick();
                }

            }
            );
        }
        // Called last, so initViews can rely on listView and the back-button handler already being
        // set.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged look up views through the HasViews interface. It returns null when
        // the id is not in the current content view.
        return findViewById(id);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent. Keys missing from it keep their earlier values
        // rather than being reset.
        injectExtras_();
    }

    /**
     * Builder entry points: one each for a Context, a platform Fragment and an androidx Fragment.
     * The fragment forms also make startForResult launch through that fragment.
     */
    public static VideoAlbumActivity_.IntentBuilder_ intent(Context context) {
        return new VideoAlbumActivity_.IntentBuilder_(context);
    }

    public static VideoAlbumActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new VideoAlbumActivity_.IntentBuilder_(supportFragment);
    }

    public static VideoAlbumActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new VideoAlbumActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builds an intent aimed at VideoAlbumActivity_. Each setter returns the builder, so calls can
     * be chained before the launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor. startForResult checks them to
         * choose what launches the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoAlbumActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's activity. The fragment itself is kept so it
            // can launch.
            super(fragment.getActivity(), VideoAlbumActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoAlbumActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is the support fragment, then the platform fragment, then the context.
            // For example, a builder made from an Application context ends in plain startActivity:
            // the request code is dropped and no result comes back.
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
            // The starter is built on the context even when a fragment did the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under the same key that injectExtras_ checks for fromDefaultCam.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ mTitle(String mTitle) {
            // Read back into extraPath on the receiving side.
            return super.extra(VideoAlbumActivity_.M_TITLE_EXTRA, mTitle);
        }

        public IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(VideoAlbumActivity_.FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        public IntentBuilder_ templateMode(TemplateMode templateMode) {
            // Stored as a Serializable extra, which injectExtras_ casts back to TemplateMode.
            return super.extra(VideoAlbumActivity_.TEMPLATE_MODE_EXTRA, templateMode);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Also stored as a Serializable extra, which injectExtras_ casts back to Orientation.
            return super.extra(VideoAlbumActivity_.SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
