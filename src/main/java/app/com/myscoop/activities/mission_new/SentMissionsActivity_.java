/*
 * Subclass of SentMissionsActivity that fills in its services, intent extras and views, and moves
 * selected superclass methods onto the right thread. On creation it sets up singleton services and
 * extras before the superclass onCreate runs. It then sets the layout, and that triggers view
 * binding, the back-button click and initViews. Each overridden work method forwards to the
 * superclass as either a BackgroundExecutor task or a UiThreadExecutor runnable, so the superclass
 * body runs on that executor's thread whatever thread the caller is on. The nested IntentBuilder_
 * builds the launching intent under the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.mission_new;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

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

public final class SentMissionsActivity_
    extends SentMissionsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra key under which the launching intent carries a Serializable Orientation;
     * IntentBuilder_.scoopOrientation writes it and injectExtras_ reads it, so both sides depend
     * on this exact string.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Extra key for the boolean fromDefaultCam flag, shared by IntentBuilder_.fromDefaultCam and
     * injectExtras_.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Notifier owned by this activity; init_ registers the activity as its listener and every
     * setContentView override fires it, which is what calls onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, keyed by exact class; a second putBean for the same class
     * replaces the earlier instance.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * Builder from a plain Context; see IntentBuilder_.startForResult for how the kind of context
     * decides whether a result can come back.
     */
    public static SentMissionsActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new SentMissionsActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a framework Fragment, so startForResult delivers the result to that fragment
     * rather than to its activity.
     */
    public static SentMissionsActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SentMissionsActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builder tied to an AndroidX Fragment, which takes precedence over every other target in
     * startForResult.
     */
    public static SentMissionsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SentMissionsActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // Unchecked cast of the stored value; a class never given to putBean yields null.
        return ((T) beans_.get(type));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that the static registration inside init_ attaches
        // to it; the previous notifier is restored right after super.onCreate, so later
        // registrations go back to it instead of to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are injected before super.onCreate, so the superclass onCreate can
        // already use them; view fields are still null at that point because the layout is only
        // set afterwards.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last fires onViewChangedNotifier_, which calls onViewChanged to bind
        // views and run initViews; code that reads view fields has to run after this call.
        setContentView(app.com.myscoop.R.layout.activity_sent_missions);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, and onCreate has just made that notifier
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mCoreApplication and application receive the same CoreApplication_ instance; each of the
        // services below comes from its getInstance_ with this activity as the context.
        mCoreApplication = CoreApplication_.getInstance();
        application = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read after the services, and setIntent applies them again whenever the intent
        // is replaced.
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras nothing is set, and each field is written only when its key is present,
        // so a missing key leaves the field at its earlier value, for example the superclass
        // default or a value from an earlier intent.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The builder stores an Orientation under this key, so the cast holds for intents
                // built through IntentBuilder_.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // Bundle.getBoolean returns false when the value under this key is not a boolean.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the layout lacks that id, so a field can end up null
        // without any error here.
        swipeLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.swipe_layout));
        emptyLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.empty_layout));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(app.com.myscoop.R.id.recycler_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.progress_bar));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.start_progress_bar));
        {
            // The back control is optional: when fl_back is absent, no listener is attached and
            // this code never reaches onBackClick.
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // The qualified call makes the listener invoke the activity's onBackClick
                        // and not a member of the anonymous listener.
                        SentMissionsActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        // Runs only after every view field above is bound, so initViews can rely on them; because
        // every setContentView overload triggers this method, setting the content again rebinds
        // the views and runs initViews again.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the superclass has installed the layout, so lookups in onViewChanged
        // see the new hierarchy.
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
        // All three overloads notify the same way, so the binding in onViewChanged does not depend
        // on which overload is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent; keys absent from it leave the current field values
        // in place.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Activity.findViewById searches the current content view and returns null when the id is
        // not in it.
        return findViewById(id);
    }

    @Override
    void deleteMissionInBackground(final long missionId) {
        // The superclass body runs on a BackgroundExecutor thread and this method returns at once,
        // so the caller gets neither a result nor an exception back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.deleteMissionInBackground(missionId);
                } catch (final Throwable e) {
                    // Any Throwable, errors included, goes to the process's default
                    // uncaught-exception handler with the worker thread as its source.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onDeleteResult(final Task<IsResult> task, final long missionId) {
        // The superclass handler runs on the main thread, so it can update views even when this
        // override is called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.onDeleteResult(task, missionId);
            }

        }
        , 0L);
    }

    @Override
    void onLoadResult(final Task<List<MissionResponse>> task, final boolean isRefresh) {
        // Unlike the background wrappers, this runnable has no try/catch around the superclass
        // call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.onLoadResult(task, isRefresh);
            }

        }
        , 0L);
    }

    @Override
    void loadSentMissions(final boolean isRefresh) {
        // Loading runs in the background and is meant to deliver its outcome through
        // onLoadResult, which moves back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.loadSentMissions(isRefresh);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deactivateMission(final long missionId) {
        // Same background pattern as deleteMissionInBackground; its result returns through onDeactivateResult
        // on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.deactivateMission(missionId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onDeactivateResult(final Task<IsResult> task, final long missionId) {
        // Main-thread hand-off matching onDeleteResult, with task and missionId captured
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.onDeactivateResult(task, missionId);
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Runs on the main thread, so the superclass body is serialized with other main-thread
        // work such as the result handlers above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        // Background wrapper; the caller cannot tell when, or whether, the superclass call
        // finished.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // deleteDraft goes to the main thread while deleteMediaByPath goes to a background thread,
        // so this class does not order the two calls relative to each other.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Posting and retry wrappers run on BackgroundExecutor; if the superclass reports a
        // failure through onHandleFailed or showErrorMessage, the overrides below move that report
        // to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured unchanged and passed on in the same order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retry for public posts, dispatched the same way as the exclusive retry above.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Unlike onGetShareLink, which runs in the background, this wrapper runs on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Two onHandleFailed overloads exist, one taking a draft id, PostsPublicInfo and a gallery
        // flag, the other taking PostsExclusiveInfo; both forward unchanged on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void requestSendMail() {
        // Background wrapper; its counterpart showResultSendMail runs on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs off the main thread; because sendMessageSaveDraftSuccess is a main-thread override,
        // a success message raised from this background call still reaches the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionsActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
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
                SentMissionsActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads can be called from background tasks; finishAfter is
        // passed through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionsActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for intents that start this activity; extras set through it use the keys
     * injectExtras_ reads, and the fragment fields decide where a result is delivered.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SentMissionsActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Plain context: startForResult can only return a result when this context is an Activity.
         */
        public IntentBuilder_(Context context) {
            super(context, SentMissionsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // fragment.getActivity() becomes the context, and it is null for an unattached
            // fragment, so the fragment must be attached when the builder is created.
            super(fragment.getActivity(), SentMissionsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SentMissionsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context.
            // Example: built from an Application context, startForResult(5) falls through to
            // startActivity, and requestCode 5 is dropped, so no result comes back.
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
            // Returned for chaining after the launch and holds the builder's context.
            return new PostActivityStarter(context);
        }

        public SentMissionsActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored as a Serializable under SCOOP_ORIENTATION_EXTRA, which is why injectExtras_
            // reads it with getSerializable.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public SentMissionsActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored as a boolean, matching the getBoolean read in injectExtras_.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
