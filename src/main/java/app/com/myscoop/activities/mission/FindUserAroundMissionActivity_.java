/*
 * Fills in a FindUserAroundMissionActivity's dependencies, intent extras and views, and moves many
 * of its methods onto a set thread. In onCreate, this activity's notifier is swapped in,
 * singletons are fetched and extras are copied into fields, all before the parent onCreate runs.
 * Setting the layout then fires onViewChanged, which binds the views, attaches the cancel click
 * and calls initViews. Loading, posting and draft methods are queued on BackgroundExecutor, while
 * result and UI methods are posted to the main thread with UiThreadExecutor. The nested
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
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

import bolts.Task;

import com.google.android.gms.maps.MapView;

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

public final class FindUserAroundMissionActivity_ extends FindUserAroundMissionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them. If a key is renamed on only one side, the matching field silently keeps its default.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String LATITUDE_EXTRA = "latitude";
    public final static String LONGITUDE_EXTRA = "longitude";
    public final static String LOCATION_NAME_EXTRA = "locationName";
    public final static String CITY_EXTRA = "city";
    public final static String COUNTRY_CODE_EXTRA = "countryCode";
    public final static String DO_NOT_RESTART_INTENT_EXTRA = "doNotRestartIntent";
    /**
     * Collects the listeners registered while it is the current notifier, which includes this
     * activity via init_. It tells them each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs BeanHolder with one bean per class key. A second putBean for the same class replaces
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, so that the static
     * registration below lands on this activity's own notifier. onCreate guarantees that order.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The singletons are assigned before super.onCreate, so the parent's onCreate already sees
        // them set.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies each extra that is present into its field. A missing key leaves the field's previous
     * value, and a null bundle changes nothing. So after setIntent, a key absent from the new
     * intent keeps the old value instead of resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast expects an Orientation, which is what IntentBuilder_.scoopOrientation
                // stores. A value of another Serializable type under this key throws
                // ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                // Bundle.getDouble returns 0.0 if the stored value is not a double. The builder
                // always stores a double, so latitude(48.85) is read back here as 48.85.
                latitude = extras_.getDouble(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                longitude = extras_.getDouble(LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(LOCATION_NAME_EXTRA)) {
                // The extra is named locationName but is stored in the strLocation field. Keep the
                // key and the field paired when renaming either one.
                strLocation = extras_.getString(LOCATION_NAME_EXTRA);
            }
            if (extras_.containsKey(CITY_EXTRA)) {
                city = extras_.getString(CITY_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_CODE_EXTRA)) {
                countryCode = extras_.getString(COUNTRY_CODE_EXTRA);
            }
            if (extras_.containsKey(DO_NOT_RESTART_INTENT_EXTRA)) {
                // A Bundle getBoolean on a value of the wrong type returns false, so only the
                // builder's boolean setter gives a reliable value here.
                doNotRestartIntent = extras_.getBoolean(DO_NOT_RESTART_INTENT_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so registrations made in init_ and in the parent
        // onCreate go to it. The previous notifier is restored afterwards, so other components
        // keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent onCreate runs only after the singletons and extras are in place.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last. Its notifyViewChanged call is what binds the view fields, so
        // those fields are null until this line.
        setContentView(R.layout.activity_find_user_around_mission);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies the listeners after the parent call. The views are
        // rebound whichever overload is used, and a second call rebinds them and runs initViews
        // again.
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
    public void setIntent(Intent newIntent) {
        // Extras are re-read whenever the intent is replaced, so the fields follow the newest
        // intent. Keys that are missing still keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Starts a launch builder from a Context, a platform Fragment or an AndroidX Fragment. The
     * source chosen here decides which object startForResult uses to launch and receive the
     * result.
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
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // This is an unchecked cast. It returns null when no bean was stored for the class.
        Object result_ = beans_.get(beanClass);
        return ((T) result_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every notifyViewChanged. An id missing from the layout leaves its field null,
        // and a view of the wrong type throws ClassCastException at its cast.
        mapView = ((MapView) hasViews.internalFindViewById(R.id.map_view));
        messageText = ((TextView) hasViews.internalFindViewById(R.id.message_tv));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.location_tv));
        progressBarLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.progress_bar_layout));
        moreInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.more_info_layout));
        recycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle_view));
        View view_cancel_tv = hasViews.internalFindViewById(R.id.cancel_tv);
        // The click listener is attached only when the layout contains cancel_tv. Otherwise the
        // close action has no trigger.
        if (view_cancel_tv!= null) {
            view_cancel_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClick();
                }

            }
            );
        }
        // initViews runs last, so every view field above is already bound when it executes.
        initViews();
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Delegates to the activity's findViewById. onViewChanged reaches it through HasViews.
        return findViewById(id);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // The UI-thread wrappers hand the parent's method to UiThreadExecutor with an empty id and
        // zero delay. Callers should not assume the work has finished when the call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        ,0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        ,0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        ,0L);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.getShareLinkResult(url, id);
            }

        }
        ,0L);
    }

    @Override
    public void connectXMPP() {
        // The background wrappers queue the parent's method on BackgroundExecutor with no delay.
        // Any Throwable is forwarded to the default uncaught exception handler rather than being
        // lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.deleteDraft(draftId);
            }

        }
        ,0L);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The parent's posting logic runs off the main thread. Any view update it makes must go
        // through one of the UI-thread wrappers, such as hideProgressDialog or showErrorMessage.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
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
                    FindUserAroundMissionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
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
                    FindUserAroundMissionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Here latitude and longitude are float parameters. Inside this method they hide the
        // activity's double fields of the same names, and the parent receives the floats.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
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
                    FindUserAroundMissionActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.showErrorMessage(exception);
            }

        }
        ,0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.hideProgressDialog();
            }

        }
        ,0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.showResultSendMail(message);
            }

        }
        ,0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.clearAllAuthorCachedData();
            }

        }
        ,0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deletion by path runs in the background, so the file may still exist right after this
        // method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        ,0L);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft runs in the background. Any success message from the parent must reach
        // the UI through the main-thread wrappers, such as sendMessageSaveDraftSuccess.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadScoopersAround(final double latitude, final double longitude) {
        // The lookup of nearby users for the given coordinates runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    FindUserAroundMissionActivity_.super.loadScoopersAround(latitude, longitude);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onScoopersLoaded(final Task < List < User > >task) {
        // The completed Task holding the user list is handled on the main thread, so the parent
        // can update views there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FindUserAroundMissionActivity_.super.onScoopersLoaded(task);
            }

        }
        ,0L);
    }

    /**
     * A fluent builder: each setter stores one extra under the key that injectExtras_ reads and
     * returns the same builder.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the fragment constructors. When both are null,
         * launches go through the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FindUserAroundMissionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // getActivity() supplies the context, so the fragment must be attached to an activity
            // when the builder is created.
            super(fragment.getActivity(), FindUserAroundMissionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FindUserAroundMissionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in this order: AndroidX fragment, platform fragment, Activity
            // context, and finally a plain startActivity. In that last case requestCode is dropped
            // and no result is delivered.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat passes the request code and options to the Activity, so
                        // onActivityResult fires on that Activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the launching context, so calls can continue after the launch.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Orientation goes in as a Serializable, which matches the getSerializable read in
            // injectExtras_.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ latitude(double latitude) {
            // Stored as a double. Calling both latitude and longitude lets the activity receive a
            // full coordinate pair.
            return super.extra(LATITUDE_EXTRA, latitude);
        }

        public IntentBuilder_ longitude(double longitude) {
            return super.extra(LONGITUDE_EXTRA, longitude);
        }

        public IntentBuilder_ locationName(String locationName) {
            return super.extra(LOCATION_NAME_EXTRA, locationName);
        }

        public IntentBuilder_ city(String city) {
            return super.extra(CITY_EXTRA, city);
        }

        public IntentBuilder_ countryCode(String countryCode) {
            return super.extra(COUNTRY_CODE_EXTRA, countryCode);
        }

        public IntentBuilder_ doNotRestartIntent(boolean doNotRestartIntent) {
            // Pairs with the getBoolean read in injectExtras_. If it is not called,
            // doNotRestartIntent keeps its default.
            return super.extra(DO_NOT_RESTART_INTENT_EXTRA, doNotRestartIntent);
        }

    }

}
