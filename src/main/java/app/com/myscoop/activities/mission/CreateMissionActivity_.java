/*
 * Wraps the mission-creation screen so that its work runs on the right thread and its fields are
 * filled before they are used. On creation it looks up shared singletons and copies launch extras
 * into fields. It then sets the layout, which fires a view-changed callback that binds the view
 * fields, attaches click handlers and finally calls setupViews. Most overrides only reroute the
 * parent's method: network, database and upload work goes to BackgroundExecutor's pool, while
 * result and UI callbacks go to the main thread through UiThreadExecutor. The nested builder
 * creates launch intents with the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.adapters.mission.PlaceAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.super_rabbit.wheel_picker.WheelPicker;
import com.warkiz.tickseekbar.TickSeekBar;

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
 * The builder below targets this class rather than the parent, so screens it starts run these
 * overrides. Each override calls the matching super method, so the behaviour itself lives in
 * CreateMissionActivity and this class only decides when, and on which thread, it runs.
 */
public final class CreateMissionActivity_
    extends CreateMissionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_, so a value written by a builder
     * method is read back into its field under the same key; renaming one side alone would
     * silently drop that extra.
     */
    public final static String CITY_EXTRA = "city";
    public final static String COUNTRY_CODE_EXTRA = "countryCode";
    public final static String DISPLAY_NAME_EXTRA = "displayName";
    public final static String DO_NOT_RESTART_INTENT_EXTRA = "doNotRestartIntent";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String LATITUDE_EXTRA = "latitude";
    public final static String LONGITUDE_EXTRA = "longitude";
    public final static String MISSION_TYPE_EXTRA = "missionType";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String STR_LOCATION_EXTRA = "strLocation";
    public final static String USER_ID_EXTRA = "userId";
    /**
     * Per-activity notifier that setContentView fires, so that onViewChanged binds views from this
     * activity's own layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds objects stored with putBean and fetched with getBean, keyed by class, so there is one
     * entry per class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run before super.onCreate, so that the parent already sees its services and launch
     * extras when its own onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current; onCreate has just swapped in
        // onViewChangedNotifier_, so the listener ends up on this activity's notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are injected last, after the services are assigned, so both are ready before the
        // parent's onCreate.
        injectExtras_();
    }

    /**
     * Also called from setIntent. A key missing from the bundle leaves its field as it was, so a
     * new intent that omits a key keeps the value from the earlier one.
     */
    private void injectExtras_() {
        // With no extras bundle at all, every field keeps its default or earlier value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The stored object is cast to Orientation, so a value of another type under this key
            // would throw ClassCastException here.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(STR_LOCATION_EXTRA)) {
                presetWhere = extras_.getString(STR_LOCATION_EXTRA);
            }
            if (extras_.containsKey(USER_ID_EXTRA)) {
                // The value stored under the "userId" key is written to missionId, and the
                // builder's userId method writes that same key.
                missionId = extras_.getLong(USER_ID_EXTRA);
            }
            if (extras_.containsKey(DISPLAY_NAME_EXTRA)) {
                targetName = extras_.getString(DISPLAY_NAME_EXTRA);
            }
            if (extras_.containsKey(CITY_EXTRA)) {
                city = extras_.getString(CITY_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_CODE_EXTRA)) {
                countryCode = extras_.getString(COUNTRY_CODE_EXTRA);
            }
            if (extras_.containsKey(DO_NOT_RESTART_INTENT_EXTRA)) {
                doNotRestart = extras_.getBoolean(DO_NOT_RESTART_INTENT_EXTRA);
            }
            // Each check uses containsKey rather than reading a default, so a missing mission type
            // does not overwrite the field with 0.
            if (extras_.containsKey(MISSION_TYPE_EXTRA)) {
                missionType = extras_.getInt(MISSION_TYPE_EXTRA);
            }
            // Latitude and longitude are read one by one, so an intent that carries only one of
            // them updates only that field.
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                latitude = extras_.getDouble(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                longitude = extras_.getDouble(LONGITUDE_EXTRA);
            }
        }
    }

    /**
     * Entry point for launching this screen from any Context; the builder's startForResult decides
     * later whether a result can be requested.
     */
    public static CreateMissionActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new CreateMissionActivity_.IntentBuilder_(context);
    }

    /**
     * Keeps the framework fragment, so startForResult can route the launch through it and deliver
     * the result to that fragment.
     */
    public static CreateMissionActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new CreateMissionActivity_.IntentBuilder_(fragment);
    }

    /**
     * Keeps the AndroidX fragment, which startForResult checks first when it launches.
     */
    public static CreateMissionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CreateMissionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns at once to the caller; the parent's place-detail lookup then runs on the background
     * pool.
     */
    @Override
    void fetchPlaceDetails(final PlaceAdapter.PlaceAutocomplete placeAutocomplete) {
        // The task is handed to BackgroundExecutor's pool, so the parent's code runs off the main
        // thread and must not touch views directly.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.fetchPlaceDetails(placeAutocomplete);
                } catch (Throwable e) {
                    // A failure on the pool thread would otherwise be lost inside the task;
                    // passing it to the default handler reports it as an uncaught exception, just
                    // as on the main thread. Each background override below does the same.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Submitting the mission runs on the pool, so the caller returns before the request ends; its
     * result arrives through onMissionCreated, which is moved back to the main thread.
     */
    @Override
    void submitMission(final Mission mission) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.submitMission(mission);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Result callback for the mission request; it is handed to the main thread so the parent can
     * update views from the task's result.
     */
    @Override
    void onMissionCreated(final Task<MissionResponse> missionResponseTask) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.onMissionCreated(missionResponseTask);
            }

        }, 0);
    }

    /**
     * Receives the language detection result together with the timezone and image name passed into
     * detectLanguage, and handles it on the main thread.
     */
    @Override
    void onLanguageDetected(final Task<DetectionData> task, final String timezone, final String imageName) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.onLanguageDetected(task, timezone, imageName);
            }

        }, 0);
    }

    /**
     * May be called from the background lookup, so showing the message is handed to the main
     * thread.
     */
    @Override
    void showPlaceNotFound(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.showPlaceNotFound(message);
            }

        }, 0);
    }

    /**
     * Detection runs on the pool with the content, timezone and image name; onLanguageDetected
     * later gets the same timezone and image name back on the main thread.
     */
    @Override
    void detectLanguage(final String content, final String timezone, final String imageName) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.detectLanguage(content, timezone, imageName);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Main-thread half of the recent-locations pair started by loadRecentLocations.
     */
    @Override
    void onRecentLocations(final Task<List<MissionResponse>> locationTask) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.onRecentLocations(locationTask);
            }

        }, 0);
    }

    /**
     * Clearing the author's cached data runs on the main thread, not the pool, so callers on any
     * thread can use it.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Opens the XMPP connection on the pool, so blocking network setup never runs on the main
     * thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Deleting a draft by id is handed to the main thread rather than the pool.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    /**
     * Deleting a media file by path runs on the pool, so the caller does not wait for file work.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Exclusive post upload runs on the pool with all five arguments captured as final, so they
     * cannot change before the task runs.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Gallery post upload on the pool; both draftId and newDraftId are passed through unchanged to
     * the parent.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Public post upload on the pool; failures from the parent can come back through the public
     * onHandleFailed overload, which runs on the main thread.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Repost with its coordinates as floats, unlike the double latitude and longitude fields of
     * this screen; all fourteen arguments are passed through in the same order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries an exclusive post from its saved info, on the pool.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries a public post from its saved info, on the pool.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Unchecked cast: it returns null when no bean was stored for the class, and a mismatched
     * stored object only fails where the caller uses the result.
     */
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Share-link result callback, run on the main thread; it pairs with onGetShareLink, which runs
     * on the pool.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Can be called from pool tasks, so hiding the dialog is always handed to the main thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * Used by onViewChanged to look up views by id. The generic cast is unchecked, so a wrong view
     * type shows up as ClassCastException at the caller's cast, not here.
     */
    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Loads recent locations on the pool; the parent delivers them through onRecentLocations on
     * the main thread.
     */
    @Override
    void loadRecentLocations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.loadRecentLocations();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The order here matters: the notifier swap and init_ come before super.onCreate, and
     * setContentView comes last. So view fields are still unset while the parent's onCreate runs,
     * and they are bound only once setContentView fires the notifier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ registers the listener; the
        // previous notifier is kept so it can be restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are assigned before the parent's onCreate can read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so listeners registered later elsewhere do not land on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which triggers onViewChanged and so setupViews.
        setContentView(R.layout.activity_create_mission);
    }

    /**
     * Requests a share link for the given scoop on the pool; the answer comes back through
     * getShareLinkResult on the main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Public post failure handler, run on the main thread with the draft id and gallery flag, so
     * the parent can update the UI.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    /**
     * Exclusive post failure overload; it has no draft id or gallery flag, and it also runs on the
     * main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Runs each time setContentView is called, so the view fields are looked up again against the
     * current layout and the click handlers are attached again.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; only the fields that get click
        // handlers are null-checked below.
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        whereLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.where_layout));
        whereTv = ((TextView) hasViews.internalFindViewById(R.id.where_tv));
        expireTv = ((TextView) hasViews.internalFindViewById(R.id.expire_tv));
        budgetTv = ((TextView) hasViews.internalFindViewById(R.id.budget_tv));
        budgetOkTv = ((TextView) hasViews.internalFindViewById(R.id.budget_ok_tv));
        budgetSeekBar = ((TickSeekBar) hasViews.internalFindViewById(R.id.budget_seekbar));
        seekbarLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.seekbar_layout));
        templateTv = ((TextView) hasViews.internalFindViewById(R.id.template_tv));
        aboutTv = ((TextView) hasViews.internalFindViewById(R.id.about_tv));
        timeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.time_layout));
        templateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.template_layout));
        aboutLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.about_layout));
        budgetLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.budget_layout));
        hashtagLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hashtag_layout));
        hashtagTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_tv));
        hashtagErrorTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_error_tv));
        sendMissionLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_send_mission));
        uploadImageLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.upload_image_layout));
        uploadImageView = ((ImageView) hasViews.internalFindViewById(R.id.upload_image_view));
        slidingLayout = ((SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.sliding_layout));
        dimLayout = hasViews.internalFindViewById(R.id.dim_layout);
        actionTv = ((TextView) hasViews.internalFindViewById(R.id.action_tv));
        actionDoneTv = ((TextView) hasViews.internalFindViewById(R.id.action_done_tv));
        recycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle_view));
        whatToScoopLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.what_to_scoop_layout));
        scoopAboutEdit = ((EditText) hasViews.internalFindViewById(R.id.et_scoop_about));
        countTv = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_content));
        wheelPicker = ((WheelPicker) hasViews.internalFindViewById(R.id.wheel_picker));
        pickLocationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_location_layout));
        placeRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.place_recycler_view));
        searchContentEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        cancelLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.relCancel));
        inputHashtagLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.input_hashtag_layout));
        hashtagEdit = ((EditText) hasViews.internalFindViewById(R.id.et_hashtag));
        hashtagTitleTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_title_tv));
        pickCountryLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_country_layout));
        countryRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.country_recycler_view));
        searchCountryEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearchCountry));
        // These two views get click handlers only and are not kept in fields.
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        View view_action_close_img = hasViews.internalFindViewById(R.id.action_close_img);
        // Each handler is attached only if its view was found, so a layout without that id simply
        // has no handler rather than failing.
        if (uploadImageLayout!= null) {
            uploadImageLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.pickFromGallery();
                }

            });
        }
        if (whereLayout!= null) {
            whereLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onWhereClicked();
                }

            });
        }
        if (timeLayout!= null) {
            timeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onExpireClicked();
                }

            });
        }
        if (templateLayout!= null) {
            templateLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onCameraStyleClicked();
                }

            });
        }
        if (budgetLayout!= null) {
            budgetLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onBudgetClicked();
                }

            });
        }
        if (aboutLayout!= null) {
            aboutLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onScoopAboutClicked();
                }

            });
        }
        if (hashtagLayout!= null) {
            hashtagLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onHashtagClicked();
                }

            });
        }
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onBackClicked();
                }

            });
        }
        if (sendMissionLayout!= null) {
            sendMissionLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onProceedClicked();
                }

            });
        }
        // Tapping the dim overlay and tapping the close icon both call hidePanel, so either way
        // closes the panel.
        if (dimLayout!= null) {
            dimLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.hidePanel();
                }

            });
        }
        if (view_action_close_img!= null) {
            view_action_close_img.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.hidePanel();
                }

            });
        }
        if (actionDoneTv!= null) {
            actionDoneTv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onPanelDone();
                }

            });
        }
        if (cancelLayout!= null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateMissionActivity_.this.onClearSearchClicked();
                }

            });
        }
        // Runs last, after every view field is bound and every listener is attached, so the
        // parent's setup can rely on them.
        setupViews();
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Sends the mail request on the pool; showResultSendMail shows the outcome on the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Draft save runs on the pool, with both draft ids, the media info and the two flags passed
     * through unchanged.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateMissionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Confirms a saved draft on the main thread, so it can be called when a background save
     * finishes.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Every setContentView overload fires the notifier after the layout is set, so views are bound
     * whichever overload the parent uses.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired after super has set the layout, so the lookups in onViewChanged find the new
        // views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same binding step for a layout given as a View.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same binding step when layout params are supplied.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * When a new intent is set, its extras are injected again; keys it lacks keep their earlier
     * values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Called after super.setIntent, so getIntent inside injectExtras_ returns the new intent.
        injectExtras_();
    }

    /**
     * Error display is handed to the main thread, so background tasks can report failures
     * directly.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    /**
     * Same as the single-argument form, with finishAfter passed through to the parent on the main
     * thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    /**
     * Shows the mail request outcome on the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateMissionActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Builds the launch intent for this class. Each setter writes one extra under the shared key
     * and returns the builder, so calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CreateMissionActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, depending on which constructor ran; both
         * are null when the builder started from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Only a context is kept here, so startForResult falls through to the Activity check or to
         * a plain start.
         */
        public IntentBuilder_(android.content.Context context) {
            super(context, CreateMissionActivity_.class);
        }

        /**
         * The intent is built with the fragment's activity as context, while the fragment itself
         * is kept to receive the result.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CreateMissionActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Same as the framework fragment constructor, but for AndroidX; this is the first route
         * startForResult checks.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateMissionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Read back into the city field; a null value still stores the key, so it overwrites an
         * earlier city.
         */
        public CreateMissionActivity_.IntentBuilder_ city(String city) {
            return super.extra(CITY_EXTRA, city);
        }

        public CreateMissionActivity_.IntentBuilder_ countryCode(String countryCode) {
            return super.extra(COUNTRY_CODE_EXTRA, countryCode);
        }

        public CreateMissionActivity_.IntentBuilder_ displayName(String displayName) {
            return super.extra(DISPLAY_NAME_EXTRA, displayName);
        }

        public CreateMissionActivity_.IntentBuilder_ doNotRestartIntent(boolean doNotRestartIntent) {
            return super.extra(DO_NOT_RESTART_INTENT_EXTRA, doNotRestartIntent);
        }

        public CreateMissionActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored as a double, which injectExtras_ reads with getDouble.
         */
        public CreateMissionActivity_.IntentBuilder_ latitude(double latitude) {
            return super.extra(LATITUDE_EXTRA, latitude);
        }

        public CreateMissionActivity_.IntentBuilder_ longitude(double longitude) {
            return super.extra(LONGITUDE_EXTRA, longitude);
        }

        public CreateMissionActivity_.IntentBuilder_ missionType(int missionType) {
            return super.extra(MISSION_TYPE_EXTRA, missionType);
        }

        /**
         * Stored as a Serializable, so injectExtras_ casts it back to Orientation.
         */
        public CreateMissionActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Launch order is support fragment, then framework fragment, then an Activity context. Any
         * other context starts the screen with no result, and requestCode is ignored.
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
            // Returned in every branch, wrapping the builder's context for follow-up calls after
            // the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Read back into presetWhere, not into a field named after the key.
         */
        public CreateMissionActivity_.IntentBuilder_ strLocation(String strLocation) {
            return super.extra(STR_LOCATION_EXTRA, strLocation);
        }

        /**
         * Stored under the "userId" key, which injectExtras_ copies into missionId.
         */
        public CreateMissionActivity_.IntentBuilder_ userId(long Id) {
            return super.extra(USER_ID_EXTRA, Id);
        }

    }

}
