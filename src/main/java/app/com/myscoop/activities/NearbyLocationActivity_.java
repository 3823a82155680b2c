/*
 * Subclass of NearbyLocationActivity that supplies its services, intent extras, view references
 * and thread switching. onCreate installs this instance's view-change notifier while init_ fills
 * the service singletons and reads the extras. When the parent later calls setContentView, the
 * override fires that notifier, and onViewChanged binds the views and the two click handlers. Many
 * overridden methods re-run the parent's body either on a background executor or on the main
 * thread. IntentBuilder_ builds the launching Intent with the same extra keys that injectExtras_
 * reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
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

public final class NearbyLocationActivity_
    extends NearbyLocationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_; a key changed on only one
     * side means the extra is silently ignored and the field keeps its default.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Notifier owned by this instance; the three setContentView overrides fire it, so
     * onViewChanged runs after every content change and not only the first.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed store behind getBean and putBean; a second putBean for the same class replaces
     * the earlier bean, and getBean returns null for a class never stored.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current before init_ so that the registerOnViewChangedListener
        // call inside init_ attaches this activity to it. The previous notifier comes back only
        // after super.onCreate, so a setContentView made by the parent's onCreate still reaches
        // onViewChanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the services and extra fields are already set when
        // the parent's onCreate body reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made the one owned
        // by this instance.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application object and the four services below are shared singletons, fetched with
        // this activity as their context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last; the same method runs again from setIntent.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null when the activity was started without extras, and then all three
        // fields keep their defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked separately, so a missing extra leaves its field untouched
            // instead of overwriting it with null or false.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable output is cast; a value of another type under this key throws
                // ClassCastException here, during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Static entry points; pick the overload matching the caller so startForResult can route the
     * result back to that fragment or activity.
     */
    public static NearbyLocationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new NearbyLocationActivity_.IntentBuilder_(fragment);
    }

    public static NearbyLocationActivity_.IntentBuilder_ intent(Context context) {
        return new NearbyLocationActivity_.IntentBuilder_(context);
    }

    public static NearbyLocationActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NearbyLocationActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after each setContentView; an id absent from the current layout leaves its field
        // null, and later use of that field must allow for it.
        listView = ((ListView) hasViews.internalFindViewById(R.id.activity_nearby_location_lv));
        progressBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.relProgressBar));
        parentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linLocationParent));
        currentLocationHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.llCurrentLocationHeader));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        placesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvPlaces));
        View view_ = hasViews.internalFindViewById(R.id.activity_nearby_location_fl_back);
        View view = hasViews.internalFindViewById(R.id.llCurrentLocation);
        // Click handlers attach only when the view exists in the layout; otherwise onBackClicked
        // and onCurrentLocationClicked are never reached by a tap.
        if (view_!= null) {
            view_.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearbyLocationActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearbyLocationActivity_.this.onCurrentLocationClicked();
                }

            }
            );
        }
    }

    @Override
    public <T> T getBean(Class<T> className) {
        // Unchecked cast: a bean stored under a class key but of another type fails with
        // ClassCastException only where the caller uses the result.
        return ((T) beans_.get(className));
    }

    @Override
    public <T> void putBean(Class<T> className, T bean) {
        beans_.put(className, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notified after super so that findViewById inside onViewChanged sees the newly set view
        // hierarchy.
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
        // Re-reads extras from the replacement intent; a key missing from the new intent leaves
        // that field at its previous value rather than resetting it.
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a mismatch between the layout's view type and the field type surfaces as
        // ClassCastException in onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    void reverseGeocode(final Location location) {
        // Returns at once and runs the parent's reverseGeocode on a background thread, with zero
        // delay and no id or serial, so it is not queued behind other background tasks. Calling it
        // twice can run both geocodes concurrently.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.reverseGeocode(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showLocationResult(final String result) {
        // Posts the parent's showLocationResult to the main thread with zero delay, so a caller on
        // any thread gets the view updates run on the UI thread; the call returns before they
        // happen.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.showLocationResult(result);
            }

        }
        , 0L);
    }

    @Override
    void fetchNearbyPlaces(final String location, final int page) {
        // Page fetch runs in the background; location and page are captured as final values, so
        // later changes by the caller do not affect a task already queued.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.fetchNearbyPlaces(location, page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void fetchNearbyPlacesByKeyword(final String location, final int page, final String keyword) {
        // Same background dispatch as fetchNearbyPlaces with a keyword added; two quick searches
        // are not serialized and may finish in either order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.fetchNearbyPlacesByKeyword(location, page, keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showSuggestions() {
        // Suggestions are shown on the main thread, so this may be called from a background fetch.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.showSuggestions();
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Cache clearing is posted to the main thread rather than run inline, so it happens after
        // the caller's current work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        // Connection work runs off the main thread; exceptions follow the same uncaught-handler
        // path as the other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onLocationUnavailable() {
        // Main-thread dispatch, so location callbacks arriving on any thread still update the UI
        // on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.onLocationUnavailable();
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is posted to the main thread, unlike deleteMediaByPath, which runs in the
        // background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion runs on a background thread; the path is captured when the method is
        // called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Upload runs in the background; postsInfo is passed by reference, so changes the caller
        // makes to it before the task runs are seen by the upload.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Same background dispatch as doPostExclusive; both draftId and newDraftId are passed
        // through unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Background dispatch; isGallery is captured with the other arguments and reaches the
        // parent body as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as final values and forwarded in the same order; the
        // parent's parameter order must match this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry runs in the background with the same postsInfo reference the caller holds.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Background retry, dispatched the same way as doRetryPostExclusive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void setupSuggestAdapter() {
        // Adapter setup touches views, so it is posted to the main thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.setupSuggestAdapter();
            }

        }
        , 0L);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Result delivery is posted to the main thread, so the parent body can update the UI even
        // when onGetShareLink produced the result in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Main-thread dispatch, so the dialog can be dismissed from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The link request runs on a background thread; its id and scoopId are captured when this
        // method is called.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for public posts runs on the main thread; the exception object is
        // passed through as received.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Exclusive-post overload; also posted to the main thread, so it is called the same way as
        // the public-post version.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void requestSendMail() {
        // Mail request runs in the background; showResultSendMail is the main-thread method for
        // reporting back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Database write runs on a background thread; mediaInfo is shared by reference with the
        // caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Main-thread dispatch, so the success message can be sent from the background save.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Error display is posted to the main thread; it takes the exception only.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same main-thread dispatch; finishAfter is passed to the parent, whose body decides
        // whether the activity closes.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Mail result is shown on the main thread; the message string is passed as received.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for the Intent that starts this activity; it remembers the starting fragment,
     * if any, so startForResult can deliver the result there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NearbyLocationActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor was used;
         * both are null for the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NearbyLocationActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is the builder's context.
            super(fragment.getActivity(), NearbyLocationActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NearbyLocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Routing order: support fragment first, then framework fragment, then an Activity
            // context; only these three paths deliver a result back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat forwards lastOptions on platforms that support launch
                        // options.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive results, so requestCode is dropped
                        // and the activity is started plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

        /**
         * Set extra fromDefaultCam
         * @return This instance
         */
        public NearbyLocationActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under FROM_DEFAULT_CAM_EXTRA and read back with getBoolean in injectExtras_.
            return super.extra(NearbyLocationActivity_.FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Set extra scoopOrientation
         * @return This instance
         */
        public NearbyLocationActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Read back by injectExtras_ through getSerializable and cast to Orientation.
            return super.extra(NearbyLocationActivity_.SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Set extra templateMode
         * @return This instance
         */
        public NearbyLocationActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            // Read back by injectExtras_ through getSerializable and cast to TemplateMode.
            return super.extra(NearbyLocationActivity_.TEMPLATE_MODE_EXTRA, templateMode);
        }

    }

}
