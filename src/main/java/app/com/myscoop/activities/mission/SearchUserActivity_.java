/*
 * Concrete subclass of the search screen that AndroidAnnotations wires up: it injects service
 * singletons and intent extras, binds views, and routes annotated methods to the right thread. On
 * creation it briefly installs its own view notifier so that the later setContentView triggers
 * onViewChanged, which finds the four views and only then calls setupViews. Methods marked
 * @Background in the parent chain are wrapped to run on BackgroundExecutor, and @UiThread ones are
 * wrapped to run on the main thread, each delegating to the superclass body. IntentBuilder_ builds
 * the launch intent and starts the screen from an activity, context or fragment.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.PublisherInfo;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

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

public final class SearchUserActivity_ extends SearchUserActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; IntentBuilder_ writes the same literal strings.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listeners registered during init_ and tells them when a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance bean store keyed by class, filled by putBean and read by getBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Entry points for callers; each returns a builder bound to the given launch source.
     */
    public static SearchUserActivity_.IntentBuilder_ intent(Context context) {
        return new SearchUserActivity_.IntentBuilder_(context);
    }

    public static SearchUserActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SearchUserActivity_.IntentBuilder_(supportFragment);
    }

    public static SearchUserActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SearchUserActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must surround init_ so that registerOnViewChangedListener attaches
        // this activity to its own notifier and not to any outer one; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the content view after super.onCreate fires onViewChanged, so view binding and
        // setupViews run at this point.
        setContentView(R.layout.activity_search_user);
    }

    /**
     * Fills in the singletons used by the inherited services before the parent's onCreate runs,
     * then copies extras into fields.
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

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked first, so a missing extra leaves the inherited field's current
            // value unchanged.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * Every setContentView variant notifies listeners, so views are rebound whenever the layout is
     * replaced.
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
     * A replacement intent has its extras re-read; the mission_private extra is still read only
     * once, in setupViews.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    void onPublisherInfoReceived(final Task<PublisherInfo> task) {
        // Posts the parent's handler to the main thread with no delay, which lets the Bolts
        // continuation call it from any thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.onPublisherInfoReceived(task);
            }
        }
        , 0);
    }

    @Override
    void onSearchResult(final Task<List<User>> task, final boolean newSearch) {
        // Same main-thread hop for search results, so adapter and RecyclerView changes happen on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.onSearchResult(task, newSearch);
            }
        }
        , 0);
    }

    @Override
    void loadPublisherInfo() {
        // Runs the parent's publisher lookup on BackgroundExecutor with an empty id and serial;
        // any Throwable goes to the default uncaught-exception handler instead of being swallowed
        // by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.loadPublisherInfo();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Main-thread wrapper for a parent method; the call returns before the body runs.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Background wrapper with the same error forwarding as loadPublisherInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Runs the parent's draft deletion on the main thread; draftId is captured as a final
        // copy.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Background wrappers for the inherited media and posting methods; all arguments are
        // captured as finals, so later changes by the caller do not affect the queued call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Exclusive post runs off the main thread; failures reach the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Gallery post runs off the main thread with both draft ids passed through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Public post runs off the main thread; isGallery is forwarded as is.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen repost arguments are forwarded in order to the parent method on a
        // background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry wrappers run the parent's retry logic on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.doRetryPostExclusive(postsInfo);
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
                    SearchUserActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> clazz) {
        // Returns null when no bean was stored for the class; the unchecked cast means a wrong
        // type fails only where the result is used.
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Share-link results are delivered on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Progress dialog dismissal is forced onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Used by onViewChanged; the cast to T is unchecked, so a view of the wrong type throws at
        // the assignment in the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link request itself runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both failure handlers run on the main thread, one for public and gallery posts and one
        // for exclusive posts.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All four views must be bound before setupViews, which attaches listeners and the adapter
        // to them.
        backImage = (ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        searchEt = (EditText) hasViews.internalFindViewById(R.id.search_et);
        clearLayout = (FrameLayout) hasViews.internalFindViewById(R.id.clear_layout);
        setupViews();
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        // A later put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        // Mail request runs in the background, with errors forwarded to the default handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs in the background; showMessage and isSavedByUser pass through
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void searchPeople(final String searchText, final int page, final boolean newSearch) {
        // Every search goes through here, so the network call in the parent never runs on the UI
        // thread; page is captured at call time, so later increments do not change a queued
        // request.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    SearchUserActivity_.super.searchPeople(searchText, page, newSearch);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // The main-thread wrappers below route messages and dialogs to the UI thread regardless of
        // the calling thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // onSearchResult calls this on the main thread already; it is still posted, so the message
        // appears after the current callback returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Mail results are shown on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                SearchUserActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Fluent intent builder: extras are added through the typed setters, and the launch source
     * chosen at construction decides how startForResult starts the screen.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SearchUserActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on the constructor used.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SearchUserActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity becomes the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), SearchUserActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SearchUserActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stores the flag under the same key injectExtras_ reads.
         */
        public SearchUserActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        /**
         * Orientation travels as a Serializable extra and is read back with getSerializable.
         */
        public SearchUserActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Priority order: a support fragment, then a platform fragment, then an Activity
            // context; each receives the result in its own onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context, the screen starts without a result and
                        // requestCode is ignored; for example, a builder made from an application
                        // context ends up here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps only the context and can be used to chain a transition
            // after the launch.
            return new PostActivityStarter(context);
        }

    }

}
