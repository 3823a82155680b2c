/*
 * Extends DraftActivity to inject collaborators, read launch extras, bind views and move many
 * superclass methods onto the UI thread or a background executor. onCreate installs this class's
 * own OnViewChangedNotifier, runs init_ (singleton lookups and extras) before super.onCreate,
 * restores the earlier notifier, then inflates the layout. Each setContentView variant fires
 * onViewChanged, which looks up the views and calls setUpViews. The overridden methods wrap the
 * matching super call in a Runnable or a BackgroundExecutor.Task, so callers return at once and
 * the work runs later. IntentBuilder_ assembles launch intents carrying the four extras that
 * injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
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

public final class DraftActivity_ extends DraftActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys for launching this activity. injectExtras_ and IntentBuilder_ use matching string
     * literals rather than these constants, so renaming a key means changing all three places.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered while it is the current notifier (this activity, from init_).
     * setContentView notifies it directly through this field, not through whatever notifier is
     * current at the time.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class storage behind getBean and putBean. Each class maps to at most one bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the superclass's onCreate already sees these fields set.
     * cacheService and draftCacheService both take the result of the same
     * CacheService_.getInstance_(this) call.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier that onCreate has just made current, so later
        // layout changes reach onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        draftCacheService = CacheService_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras. In that case all four fields
        // keep whatever values they already had.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            // Each key is tested on its own, so a missing extra leaves its field untouched instead
            // of resetting it. For example, an intent with only isComment changes isComment and
            // leaves mMissionId as it was, not 0.
            if (extras_.containsKey("scoopOrientation")) {
                // A value stored under this key that is not an Orientation would make this cast
                // throw ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("mMissionId")) {
                mMissionId = extras_.getLong("mMissionId");
            }
            if (extras_.containsKey("isComment")) {
                isComment = extras_.getBoolean("isComment");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier that was current before, so it can be restored
        // once init_ has registered this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Called after init_, so the injected services and extras are in place during the
        // superclass's setup. Views are not bound yet at this point.
        super.onCreate(savedInstanceState);
        // Restored before setContentView. That call notifies onViewChangedNotifier_ through the
        // field, so binding still works.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here fires onViewChanged, which binds the view fields and calls setUpViews.
        // That happens only after super.onCreate has finished.
        setContentView(R.layout.activity_draft);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super.setContentView so the new views exist when onViewChanged looks them
        // up.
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
        super.setIntent(newIntent);
        // Re-reads extras so the fields follow the newest intent. Keys missing from the new intent
        // keep their earlier values.
        injectExtras_();
    }

    /**
     * Entry points for building a launch intent. The Fragment variants let startForResult deliver
     * the result back to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Queued onto the UI thread with no delay. The caller does not wait for the cache clearing
        // to finish.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.clearAllAuthorCachedData();
            }

        }
, 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass connection logic on a background executor. Any Throwable is passed
        // to the default uncaught exception handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // draftId is captured as a final copy, so the UI-thread task deletes the draft id that was
        // passed in at call time.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.deleteDraft(draftId);
            }

        }
, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Media deletion runs off the caller's thread, and this method returns before the delete
        // is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Arguments are captured when the call is made. postsInfo is an object reference, so any
        // change to it after the call is still seen by the background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }

        }
);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Both draftId and newDraftId are passed through to the superclass in the same order they
        // were received.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }

        }
);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }

        }
);
    }

    /**
     * All fourteen arguments go to the superclass in the declared order. Several are adjacent
     * Strings or longs, so a reordering would still compile.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
                }
            }

        }
);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry of an exclusive post, run on the background executor like the first attempt.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.doRetryPostExclusive(postsInfo);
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


            public void execute() {
                try {
                    DraftActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivered on the UI thread. onGetShareLink, by contrast, runs its superclass work in the
        // background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.getShareLinkResult(url, id);
            }

        }
, 0);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the UI thread, so it can be called from background tasks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.hideProgressDialog();
            }

        }
, 0);
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // Unchecked cast. Returns null when nothing was stored under clazz.
        return((T) beans_.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        // Storing a second bean under the same class replaces the first one.
        beans_.put(clazz, bean);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Returns null when the current layout has no view with this id.
        return findViewById(id);
    }

    @Override
    void loadDrafts() {

        // Loading the drafts runs in the background. The UI updates, setUpAdapter, showDrafts and
        // setEmptyLayoutVisible, are each routed back to the UI thread by their own overrides.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("",0,"") {
                    @Override
                    public void execute() {
                        try {
                            DraftActivity_.super.loadDrafts();
                        } catch(Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );

    }

    @Override
    void loadEvents() {

        // Same background wrapping as loadDrafts, with the same handling of failures.
        BackgroundExecutor.execute(
                new BackgroundExecutor.Task("",0,"") {
                    @Override
                    public void execute() {
                        try {
                            DraftActivity_.super.loadEvents();
                        } catch(Throwable e) {
                            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                        }
                    }
                }
        );

    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs the superclass share-link request off the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for public or gallery posts runs on the UI thread, so background post
        // methods may call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Overload for exclusive posts, also posted to the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts throw if the layout holds a different view type at these ids. If an id is
        // missing, the field is set to null.
        draftList = ((AAH_CustomRecyclerView) hasViews.internalFindViewById(R.id.rvDraft));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.relDraftEmptyLayout));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        // Only the back control is null-checked, so a layout without relBack still binds but has
        // no close handler.
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DraftActivity_.this.onCloseClicked();
                }

            }
);
        }
        // Called after every view field is assigned, and again on each later setContentView call.
        setUpViews();
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The database write runs in the background. sendMessageSaveDraftSuccess is one of the
        // methods whose override reposts to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    DraftActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e1) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e1);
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
                DraftActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
, 0);
    }

    @Override
    void setUpAdapter() {
        // Posted to the UI thread because the adapter is attached to draftList.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.setUpAdapter();
            }

        }
, 0);
    }

    @Override
    void showDrafts(final List<MediaInfo> mediaInfos) {
        // The same list reference is handed to the superclass on the UI thread. Changes made to it
        // before the task runs are visible there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.showDrafts(mediaInfos);
            }

        }
, 0);
    }

    @Override
    void setEmptyLayoutVisible(final boolean isVisible) {
        // Visibility changes are posted to the UI thread, so background loaders can call this
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.setEmptyLayoutVisible(isVisible);
            }

        }
, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the UI thread. The second one also forwards
        // finishAfter unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.showErrorMessage(exception);
            }

        }
, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Shown on the UI thread. requestSendMail is the background method in this class with the
        // matching name.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DraftActivity_.super.showResultSendMail(message);
            }

        }
, 0);
    }

    /**
     * Builds an intent aimed at DraftActivity_. It keeps the originating fragment so
     * startForResult can deliver the result to that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DraftActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DraftActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent.
            super(fragment.getActivity(), DraftActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DraftActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter stores one extra under the key injectExtras_ reads, and returns the builder
         * so calls can be chained.
         */
        public DraftActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public DraftActivity_.IntentBuilder_ isComment(boolean isComment) {
            return super.extra("isComment", isComment);
        }

        public DraftActivity_.IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra("mMissionId", mMissionId);
        }

        public DraftActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in this order: support fragment, then platform fragment, then an
            // Activity context. For example, a builder made from an application Context falls
            // through to plain startActivity, so requestCode is ignored and no result comes back.
            if (fragmentSupport_ != null) {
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
            return new PostActivityStarter(context);
        }

    }

}
