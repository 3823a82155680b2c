/*
 * Subclass of ConversationActivity that supplies the base activity's services, intent extras and
 * views, and moves many base methods onto a background thread or the main thread. onCreate
 * installs this activity's own view-change notifier while init_ fetches the services and reads the
 * extras. Setting the content view then calls onViewChanged, which looks up views, attaches click
 * and editor listeners and finally calls setUpViews. Background wrappers run the base method
 * through BackgroundExecutor and pass any throwable to the default uncaught handler, while UI
 * wrappers post the base method through UiThreadExecutor with no delay. IntentBuilder_ builds
 * launch intents carrying the two extras and starts the activity from a context, a platform
 * fragment or a support fragment.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Conversation;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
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

public final class ConversationActivity_
    extends ConversationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys used both by injectExtras_ when reading and by IntentBuilder_ when writing, so
     * the two sides always agree on the names.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listeners registered during init_ and is told by each setContentView override
     * that the views now exist, which leads to onViewChanged here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Storage behind putBean and getBean, keyed by class, so a second putBean for the same class
     * replaces the first bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that registerOnViewChangedListener in init_
        // lands on this activity's notifier. init_ runs before super.onCreate so the services and
        // extras are already set when the base onCreate runs. The previous notifier is restored
        // afterwards so later registrations elsewhere do not attach here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Through the override below, this call triggers onViewChanged, so the view fields and
        // listeners are bound only once this line runs.
        setContentView(R.layout.activity_conversation);
    }

    /**
     * Registers with the notifier that onCreate has just installed, then fills the base class's
     * service fields, passing this activity as the context where a context is taken, and finally
     * reads the launch extras.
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
     * Overwrites a field only when its key is present. An intent with only fromDefaultCam=true
     * changes fromDefaultCam and leaves scoopOrientation as it was. An intent with no extras
     * bundle changes neither field.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast expects the serializable under this key to be an Orientation. Any other
                // stored type throws ClassCastException here, during onCreate or setIntent.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * Each setContentView variant notifies only after super has inflated or attached the views, so
     * the lookups in onViewChanged can find them.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same pattern for a prebuilt view: attach the view first, then notify.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same as above, with layout params passed through to the platform unchanged.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras whenever the intent is replaced. Keys missing from the new intent keep
     * their earlier values, as explained for injectExtras_.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The view lookups in onViewChanged go through this method. It searches this activity's own
     * view hierarchy.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // Unchecked cast of whatever putBean stored for this class. Returns null when nothing was
        // stored.
        return (T) beans_.get(clazz);
    }

    /**
     * Runs the base onGetShareLink on a background thread, queued without delay. id and scoopId
     * are captured as final so the task sees the values from the call.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    // A throwable from the base method is passed to the process's default uncaught
                    // handler instead of being dropped, so background failures surface the same
                    // way a crash on the thread would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void hideProgressDialog() {
        // Runs the base method on the main thread with zero delay, so background tasks in this
        // class can call it from their worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Runs the base getConversation on a background thread. Work there that touches views has to
     * go through the main-thread wrappers in this class, such as clearAndUpdateConversation and
     * stopRefreshing.
     */
    @Override
    public void getConversation(final boolean isReload) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.getConversation(isReload);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Package-private override, so only code in the same package can trigger the background run of
     * the base subscribeToMessageClicks.
     */
    @Override
    void subscribeToMessageClicks() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.subscribeToMessageClicks();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The Conversation reference is captured as it is. The background task works on the same
     * object the caller holds.
     */
    @Override
    void markConversationSeen(final Conversation conversation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.markConversationSeen(conversation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void clearAndUpdateConversation(final List<Conversation> data) {
        // Posts the list update to the main thread, because the base method works on UI state that
        // must not be changed from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.clearAndUpdateConversation(data);
            }

        }
        , 0L);
    }

    @Override
    void stopRefreshing() {
        // Main-thread wrapper, so a background search or reload can end the swipe-refresh
        // indicator.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.stopRefreshing();
            }

        }
        , 0L);
    }

    @Override
    void searchConversations(final String text, final int page) {
        // text and page are captured when the call is made. Several quick calls each queue their
        // own task with their own values.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.searchConversations(text, page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void deleteConversation(final User user) {
        // Runs the base deleteConversation for the given user on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.deleteConversation(user);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void blockUser(final User user) {
        // Runs the base blockUser on a background thread, with the same error forwarding as the
        // other background wrappers.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.blockUser(user);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void connectXMPP() {
        // Runs the base connectXMPP on a background thread, so the connection work does not block
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void requestSendMail() {
        // The request runs in the background. Its result is shown through showResultSendMail,
        // which is posted to the main thread below.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showResultSendMail(final String message) {
        // Main-thread wrapper for showing a message string passed in from background work.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posted to the main thread, even though the name suggests data work, so the base method
        // may safely touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // This overload covers public and gallery posts, identified by a draft id. Posting it to
        // the main thread lets the upload paths report failures from their worker threads.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Overload for exclusive posts. It takes no draft id and is also posted to the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Main-thread wrapper that reports a successful draft save.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // deleteDraft runs on the main thread, while deleteMediaByPath below runs in the
        // background. Calling code must not assume both kinds of wrapper behave the same way.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File removal by path runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // All five arguments are captured when the call is made. The database write then happens
        // off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Background retry of a public post, using the same PostsPublicInfo object the caller
        // passed in.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Background retry of an exclusive post.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers the share link computed by the background onGetShareLink back on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Called by the notifier after each setContentView. It assigns the six view fields, then wires
     * the listeners; the flBack, flNewMessages, flSearch and llRoot views are held only in locals.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        inputEditText = ((EditText) hasViews.internalFindViewById(R.id.etInput));
        clearLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flClear));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swiperefresh));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llEmpty));
        loadMoreProgress = ((ProgressBar) hasViews.internalFindViewById(R.id.loadMoreProgress));
        View view_flBack = hasViews.internalFindViewById(R.id.flBack);
        View view_flNewMessages = hasViews.internalFindViewById(R.id.flNewMessages);
        View view_flSearch = hasViews.internalFindViewById(R.id.flSearch);
        View view_llRoot = hasViews.internalFindViewById(R.id.llRoot);
        // Each null check lets a layout without that id load without error. The view just gets no
        // listener.
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onBackClick();
                }

            }
            );
        }
        if (view_flNewMessages!= null) {
            view_flNewMessages.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.openNewMessages();
                }

            }
            );
        }
        // clearLayout was assigned a few lines above, so its listener uses the field rather than a
        // local.
        if (clearLayout!= null) {
            clearLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.onClearSearchClick();
                }

            }
            );
        }
        if (view_flSearch!= null) {
            view_flSearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.showSearchInput();
                }

            }
            );
        }
        // A tap anywhere on the root container hides the search input.
        if (view_llRoot!= null) {
            view_llRoot.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ConversationActivity_.this.hideSearchInput();
                }

            }
            );
        }
        if (inputEditText!= null) {
            inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    ConversationActivity_.this.onSearchEditorAction();
                    return true;
                }

            }
            );
        }
        // setUpViews runs last, after every view field and listener is in place, so it can use
        // them.
        setUpViews();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Main-thread wrapper for error display, used by the failure paths of background work.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same as above. finishAfter is passed through to the base method unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ConversationActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments, including the social tokens, are captured as finals and handed
        // in the same order to the base method on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Background gallery post. newDraftId is passed along with draftId exactly as the caller
        // gave them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Background exclusive post. Its failures can return through the main-thread
        // onHandleFailed overload that takes PostsExclusiveInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Background public post. isGallery is passed through and matches the flag on the public
        // onHandleFailed overload.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    ConversationActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Entry point for launching from any Context. startForResult uses requestCode only when this
     * context is an Activity.
     */
    public static ConversationActivity_.IntentBuilder_ intent(Context context) {
        return new ConversationActivity_.IntentBuilder_(context);
    }

    /**
     * Launches from a platform fragment, so startForResult sends the result back to that fragment.
     */
    public static ConversationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ConversationActivity_.IntentBuilder_(fragment);
    }

    /**
     * Launches from a support fragment, which startForResult checks before any other source.
     */
    public static ConversationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ConversationActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Fluent builder: call the extra setters, then start. The fragment fields decide where
     * startForResult sends the launch.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ConversationActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ConversationActivity_.class);
        }

        /**
         * The builder's context comes from the fragment's activity, taken when the builder is
         * created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ConversationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ConversationActivity_.class);
            fragmentSupport_ = fragment;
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
            // The returned starter wraps the builder's context, whichever of the four paths was
            // taken.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the orientation under the key that injectExtras_ reads back as a serializable.
         */
        public ConversationActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stores the boolean under the key that injectExtras_ reads with getBoolean.
         */
        public ConversationActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
