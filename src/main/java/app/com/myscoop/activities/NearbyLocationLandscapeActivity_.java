/*
 * Binds services, intent extras and views into the fields of NearbyLocationLandscapeActivity, and
 * moves many of its methods onto a background thread or the UI thread. onCreate installs this
 * activity's notifier, runs init_ to fill singletons and extras, calls the parent's onCreate,
 * restores the previous notifier, and then sets the layout. Each setContentView override fires
 * onViewChanged, which looks up views, attaches the two click listeners and calls
 * setUpLocationViews. The worker overrides wrap the super call in a BackgroundExecutor task, and
 * the UI overrides post it through UiThreadExecutor. IntentBuilder_ writes the three extras under
 * the same keys that injectExtras_ reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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

public final class NearbyLocationLandscapeActivity_
    extends NearbyLocationLandscapeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them.
     * If only one side is changed, the value is silently dropped, because the reader skips any key
     * it does not find.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Delivers onViewChanged to listeners registered while it was the current notifier, which in
     * this class means this activity itself, registered in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class. There is one bean per class, and a second
     * putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Starts an intent from a plain Context. startForResult then goes through ActivityCompat only
     * when that context is an Activity.
     */
    public static NearbyLocationLandscapeActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new NearbyLocationLandscapeActivity_.IntentBuilder_(context);
    }

    /**
     * Framework-fragment variant; the builder remembers the fragment so that startForResult is
     * sent from it.
     */
    public static NearbyLocationLandscapeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NearbyLocationLandscapeActivity_.IntentBuilder_(fragment);
    }

    /**
     * Support-fragment variant; startForResult prefers this fragment over every other path.
     */
    public static NearbyLocationLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new NearbyLocationLandscapeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier first means that registerOnViewChangedListener inside init_
        // attaches this activity to onViewChangedNotifier_ and not to whatever notifier was
        // current. init_ must therefore stay between the two replaceNotifier calls.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the parent's onCreate already sees the injected services and
        // extras, but the view fields are still unset.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last, so onViewChanged, and with it the view binding and
        // setUpLocationViews, only happens after the parent's onCreate has returned.
        setContentView(R.layout.activity_nearby_location);
    }

    /**
     * Fills the singleton collaborators before the extras. This method is called once per
     * onCreate, while setIntent calls only injectExtras_.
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
     * A null bundle leaves all three fields unchanged, and so does any key that is absent. For
     * example, an intent carrying only fromDefaultCam=true sets fromDefaultCam and keeps
     * scoopOrientation and templateMode at their previous values.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if the extra under this key is some other
                // Serializable type.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // getBoolean is only reached when the key exists, so its false default never
                // overwrites an earlier value.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after super has inflated the layout, so findViewById in onViewChanged can see
        // the new views. The same pattern repeats in the two overloads below.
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
        // When the activity's intent is replaced, its extras are read again. Only keys present in
        // the new intent overwrite the fields.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These lookups are assigned without a null check, so a layout lacking one of these ids
        // leaves that field null. Only the two click targets below are guarded.
        listView = ((ListView) hasViews.internalFindViewById(R.id.activity_nearby_location_lv));
        progressBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.relProgressBar));
        parentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linLocationParent));
        currentLocationHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.llCurrentLocationHeader));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        placesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvPlaces));
        View view_activity_nearby_location_fl_back = (View)hasViews.internalFindViewById(R.id.activity_nearby_location_fl_back);
        View view_llCurrentLocation = (View)hasViews.internalFindViewById(R.id.llCurrentLocation);
        // The back and current-location views get listeners only if they exist in the inflated
        // layout.
        if (view_activity_nearby_location_fl_back!= null) {
            view_activity_nearby_location_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClicked();
                }

            }
            );
        }
        if (view_llCurrentLocation!= null) {
            view_llCurrentLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCurrentLocationClicked();
                }

            }
            );
        }
        // Runs after every view field and both listeners are set, so setUpLocationViews can rely
        // on them.
        setUpLocationViews();
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored for the class; returns null when no bean was put
        // for it.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers assign the result to any View subtype. A mismatch
        // surfaces as ClassCastException at the assignment.
        return ((T) findViewById(id));
    }

    @Override
    void reverseGeocode(final Location location) {
        // The task has zero delay, with empty id and serial strings. The caller returns at once,
        // and the geocoding runs on the executor's worker thread.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    // Calls through the qualified super, because a plain call would re-enter this
                    // override and queue another task.
                    NearbyLocationLandscapeActivity_.super.reverseGeocode(location);
                } catch (Throwable e) {
                    // Any throwable from the parent method is handed to the default uncaught
                    // handler of the worker thread, so it reaches the same handler as a crash on
                    // any other thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void showLocationResult(final String result) {
        // Posts the parent method to the main thread with no delay. The caller does not wait, so
        // the result is shown after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.showLocationResult(result);
            }

        }
        , 0);
    }

    @Override
    void fetchNearbyPlaces(final String location,final int page) {
        // Both the location string and the page number are captured as final values, so each call
        // keeps its own page even when several fetches are queued.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.fetchNearbyPlaces(location, page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void fetchNearbyPlacesByKeyword(final String location,final int page,final String keyword) {
        // The keyword search follows the same background path as fetchNearbyPlaces, with the
        // keyword captured at the time of the call.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.fetchNearbyPlacesByKeyword(location, page, keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void showSuggestions() {
        // Suggestion display is forced onto the main thread, so it can be called from the
        // background fetch tasks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.showSuggestions();
            }

        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posted to the main thread, so the cache clearing happens after the current call stack
        // unwinds, not inside it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the connection on a worker thread; throwables go to the default handler just like
        // the other tasks.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void onLocationUnavailable() {
        // The unavailable-location handling is posted to the UI thread, so it can be triggered
        // from the background geocoding path.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.onLocationUnavailable();
            }

        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // The draft id is captured, and the deletion runs on the main thread after this method
        // returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deletion by path runs on a worker thread, while deleteDraft above runs on the UI thread.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId,final TemplateMode templateMode) {
        // Every argument is captured as final, so later changes by the caller to postsInfo's
        // fields are still visible when the task runs, because only the reference is captured.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId,final TemplateMode templateMode,final long newDraftId) {
        // Carries both draftId and newDraftId through to the parent unchanged; the wrapper does
        // not choose between them.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId,final TemplateMode templateMode,final boolean isGallery) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    void setupSuggestAdapter() {
        // Adapter setup is moved to the main thread, so it can safely be called from the
        // worker-thread fetch methods.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.setupSuggestAdapter();
            }

        }
        , 0);
    }

    @Override
    public void getShareLinkResult(final String url,final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id,final String scoopId) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e,final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo,final boolean isSavedByUser,final boolean showMessage) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    NearbyLocationLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception,final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationLandscapeActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builds an intent that targets this class, so that the injection above runs on launch. Each
     * extra setter returns the builder, so calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NearbyLocationLandscapeActivity_.IntentBuilder_>
    {

        /**
         * Only one fragment field is set, by whichever constructor was used; both stay null for
         * the Context constructor.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(android.content.Context context) {
            super(context, NearbyLocationLandscapeActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), NearbyLocationLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NearbyLocationLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launch path is chosen by priority: support fragment, then framework fragment,
            // then an Activity context, and lastly any other context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no way to receive results, so the intent is
                        // started without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context, whichever path launched the intent.
            return new PostActivityStarter(context);
        }

        public NearbyLocationLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under the key injectExtras_ reads with getBoolean.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public NearbyLocationLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored as a Serializable under the key that injectExtras_ casts back to Orientation.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public NearbyLocationLandscapeActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

    }

}
