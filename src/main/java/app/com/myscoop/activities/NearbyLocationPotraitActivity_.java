/*
 * Subclasses the nearby-location activity to connect it to AndroidAnnotations. onCreate fills the
 * injected services and intent extras, runs the superclass creation, and installs the layout.
 * Installing the layout triggers onViewChanged, which binds the view fields and click handlers and
 * then calls onViewsReady. Most of the other overrides run the superclass method on another
 * thread, either the background executor or the main thread, and return without waiting for it. A
 * local map serves as the bean holder. The nested IntentBuilder_ writes the three extras that
 * injectExtras_ reads back, so the key strings on both sides must stay equal.
 */
package app.com.myscoop.activities;

import android.app.Activity;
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

public final class NearbyLocationPotraitActivity_
    extends NearbyLocationPotraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_. IntentBuilder_ writes the same keys as literal strings, so
     * renaming only one side would leave the field unset with no error.
     */
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Notifier owned by this instance. onCreate makes it current during init_ so that init_'s
     * listener registration lands here, and every setContentView overload fires it to trigger
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class. It holds one bean per class, and a
     * second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate, so the superclass already sees the service instances and the
     * extras when its own onCreate runs. The listener registration goes to whichever notifier is
     * current, which onCreate has just set to onViewChangedNotifier_.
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
     * Each extra is copied only when its key is present, so a missing key leaves the field at its
     * previous value. On first creation that is the field's default, and when setIntent reruns
     * this method it is the old value. With no extras bundle at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The casts expect each stored value to have the field's type; a value of another
                // type under the same key would throw ClassCastException here.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier around init_ and super.onCreate, then restores the
        // previous one, so registrations made during creation go to this activity and not to a
        // notifier left current by another component.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so the view fields are still null
        // throughout super.onCreate. The setContentView override below then binds them.
        setContentView(R.layout.activity_nearby_location);
    }

    /**
     * All three overloads notify after the superclass call, so onViewChanged always searches the
     * new hierarchy. Calling any of them again rebinds the fields and listeners and runs
     * onViewsReady again.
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
     * Re-reads the extras whenever a new intent is set, so each field follows the latest intent
     * that carries its key.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Looks up each view by id and stores it in a superclass field. internalFindViewById gives
     * null for an id missing from the current layout. The two click targets are null-checked
     * before a listener is attached, but the stored fields are not checked.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.internalFindViewById(R.id.activity_nearby_location_lv));
        progressBar = ((RelativeLayout) hasViews.internalFindViewById(R.id.relProgressBar));
        parentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linLocationParent));
        currentLocationHeader = ((LinearLayout) hasViews.internalFindViewById(R.id.llCurrentLocationHeader));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        placesRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvPlaces));
        View view_activity_nearby_location_fl_back = hasViews.internalFindViewById(R.id.activity_nearby_location_fl_back);
        View view_llCurrentLocation = hasViews.internalFindViewById(R.id.llCurrentLocation);
        if (view_activity_nearby_location_fl_back!= null) {
            view_activity_nearby_location_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearbyLocationPotraitActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view_llCurrentLocation!= null) {
            view_llCurrentLocation.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    NearbyLocationPotraitActivity_.this.onCurrentLocationClicked();
                }

            }
            );
        }
        // Called last, so the superclass hook can rely on every bound field and on both click
        // handlers being in place.
        onViewsReady();
    }

    /**
     * Entry points for IntentBuilder_. The fragment variants make startForResult deliver the
     * result to that fragment instead of its activity.
     */
    public static NearbyLocationPotraitActivity_ .IntentBuilder_ intent(Context context) {
        return new NearbyLocationPotraitActivity_ .IntentBuilder_(context);
    }

    public static NearbyLocationPotraitActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new NearbyLocationPotraitActivity_ .IntentBuilder_(fragment);
    }

    public static NearbyLocationPotraitActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new NearbyLocationPotraitActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Hands the superclass work to the background executor and returns at once. Because the caller
     * has already returned, any Throwable is passed to the default uncaught-exception handler
     * instead of propagating. Every BackgroundExecutor override in this class uses the same
     * try/catch wrapping.
     */
    @Override
    void reverseGeocode(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.reverseGeocode(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the main thread, so the superclass method may touch views even when the call comes
     * from a background task. The caller does not wait for it, and the other UiThreadExecutor
     * overrides behave the same way.
     */
    @Override
    void showLocationResult(final String result) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.showLocationResult(result);
            }

        }
        , 0L);
    }

    /**
     * The location string and page number are fixed when the task is created, so the queued
     * request uses the values of this call.
     */
    @Override
    void fetchNearbyPlaces(final String location, final int page) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.fetchNearbyPlaces(location, page);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background wrapping as fetchNearbyPlaces, with the search keyword added. Nothing here
     * cancels an earlier request, so each call submits its own task.
     */
    @Override
    void fetchNearbyPlacesByKeyword(final String location, final int page, final String keyword) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.fetchNearbyPlacesByKeyword(location, page, keyword);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The work is only queued, so code that runs right after this call in the caller still sees
     * the state from before the suggestions are shown.
     */
    @Override
    void showSuggestions() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.showSuggestions();
            }

        }
        , 0L);
    }

    /**
     * Runs the cache clearing on the main thread, not on the background executor.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Runs on the background executor. A failure reaches the default uncaught-exception handler,
     * not the caller.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread wrapper, so the superclass can update the UI when the location cannot be
     * obtained.
     */
    @Override
    void onLocationUnavailable() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.onLocationUnavailable();
            }

        }
        , 0L);
    }

    /**
     * Runs on the main thread, while deleteMediaByPath goes to the background executor. Moving
     * either one changes the thread its superclass code runs on.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    /**
     * The path is captured by the task and deleted off the main thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All five arguments are captured in the task. templateMode here is the parameter, not the
     * field filled from the intent extra.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The two draft ids are forwarded in the order received and are not compared or checked here.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * isGallery is passed through unchanged to the superclass, which runs on the background
     * executor.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Forwards fourteen arguments in the same order. Several share a type, such as the String
     * tokens and the two float coordinates, so swapping two of them in the forwarding call would
     * still compile.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retry of an exclusive post, run on the background executor with the same info object the
     * caller passed.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retry of a public post, with the same background wrapping as doRetryPostExclusive.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the main thread, because setting up an adapter touches views.
     */
    @Override
    void setupSuggestAdapter() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.setupSuggestAdapter();
            }

        }
        , 0L);
    }

    /**
     * Returns null when no bean was put for that class. The cast is unchecked, so a wrong type
     * fails only where the caller uses the result as T.
     */
    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Delivers the share-link result on the main thread; onGetShareLink is the background side.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Main-thread wrapper, so background tasks may call it to dismiss the dialog.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Unchecked cast of findViewById. Asking for the wrong view type fails with ClassCastException
     * where the result is assigned, as with the casts in onViewChanged.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Runs the share-link request on the background executor.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Two overloads, for public and exclusive posts. Both are queued to the main thread and pass
     * the exception object through unchanged.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Runs on the background executor; showResultSendMail is the main-thread counterpart.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Saves the draft on the background executor. The two flags are forwarded as given.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    NearbyLocationPotraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread wrapper for the save-draft success message.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * Both showErrorMessage overloads are queued on the main thread, so they can be called from
     * background tasks.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * finishAfter is forwarded as given; this class does not finish the activity itself.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * Shows the send-mail result on the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                NearbyLocationPotraitActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch intent for this activity. The extra setters return the builder for
     * chaining. startForResult chooses how to launch based on the source the builder was created
     * from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<NearbyLocationPotraitActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, NearbyLocationPotraitActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context and keeps the fragment, so startForResult
         * can route the result back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), NearbyLocationPotraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), NearbyLocationPotraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Adds an extra for the activity field
         * named
         * "scoopOrientation"
         * will be
         * called "scoopOrientation" in the extra
         */
        public NearbyLocationPotraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // The literal must stay equal to SCOOP_ORIENTATION_EXTRA, and the same holds for the
            // other two setters and their constants.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        /**
         * Adds an extra for the activity field
         * named
         * "fromDefaultCam"
         * will be
         * called "fromDefaultCam" in the extra
         */
        public NearbyLocationPotraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        /**
         * Adds an extra for the activity field
         * named
         * "templateMode"
         * will be
         * called "templateMode" in the extra
         */
        public NearbyLocationPotraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra("templateMode", templateMode);
        }

        /**
         * Picks the launcher in a fixed order: support fragment, then framework fragment, then an
         * Activity context. A context that is not an Activity cannot receive a result, so it falls
         * back to startActivity and drops requestCode.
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
            // The returned starter wraps the context, not the fragment, whichever path launched
            // the activity.
            return new PostActivityStarter(context);
        }

    }

}
