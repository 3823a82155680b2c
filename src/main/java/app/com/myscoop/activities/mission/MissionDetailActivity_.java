/*
 * Builds the mission detail screen on top of MissionDetailActivity, filling in its service fields,
 * intent extras and layout views, and choosing the thread each inherited operation runs on.
 * onCreate calls init_ first, which wires singleton services and copies intent extras into fields,
 * then runs the parent's onCreate, then sets the layout. Setting the layout fires onViewChanged,
 * which binds every view field and then calls setupViews. Loading, posting and deleting methods
 * are handed to a background executor, while result, error and dialog methods are queued onto the
 * main thread. IntentBuilder_ writes extras under the same keys that injectExtras_ reads back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.CountryCodeInfo;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.google_direction.DirectionRoute;
import app.com.myscoop.models.google_direction.TranslateData;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.scoop_controller.DataString;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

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
 * Implements HasViews so the notifier can look up views through internalFindViewById,
 * OnViewChangedListener to receive the bind callback, and BeanHolder for a per-activity
 * class-to-object map; each overriding method below calls the same-named parent method and differs
 * only in which thread runs it.
 */
public final class MissionDetailActivity_
    extends MissionDetailActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * These keys are shared by injectExtras_, which reads them, and the IntentBuilder_ setters,
     * which write them; changing one string on only one side makes that value silently stop
     * arriving.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String M_MEDIA_ID_EXTRA = "mMediaId";
    public final static String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public final static String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public final static String MISSION_ID_EXTRA = "missionId";
    /**
     * Notifier owned by this activity; onCreate installs it as the global notifier while init_
     * runs so the listener registration lands here, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one object per Class key; putBean on a key already present replaces the
     * earlier object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before the parent's onCreate, so services and extras are already in place when that
     * code runs. The registration on the next line attaches to onViewChangedNotifier_ only because
     * onCreate swapped it in beforehand; calling init_ at another point would register with
     * whatever notifier is current then.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        // Each service comes from its getInstance_ factory with this activity as the context
        // argument.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        mCacheService = CacheService_.getInstance_(this);
        // Extras are read last, after every service field has been assigned.
        injectExtras_();
    }

    /**
     * Copies each known extra into its field only when its key is present, so absent keys keep
     * whatever the field already holds, and a missing extras bundle changes nothing. Example: an
     * intent carrying only missionId 42 sets missionId to 42 and leaves fromDefaultCam, mMediaId
     * and the others untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored Serializable is cast to Orientation, so a value of another type under
                // this key throws ClassCastException here, during onCreate.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_MEDIA_ID_EXTRA)) {
                this.mMediaId = extras_.getString(M_MEDIA_ID_EXTRA);
            }
            if (extras_.containsKey(M_INIT_VIDEO_LENGHT_TEXT_EXTRA)) {
                this.mInitVideoLenghtText = extras_.getString(M_INIT_VIDEO_LENGHT_TEXT_EXTRA);
            }
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                // The containsKey check only proves the key exists; Bundle.getLong falls back to 0
                // when the stored value is not a long, just as getString above falls back to null.
                this.mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(MISSION_ID_EXTRA)) {
                this.missionId = extras_.getLong(MISSION_ID_EXTRA);
            }
        }
    }

    /**
     * Each factory returns a new builder aimed at this class; chain the extra setters, then start
     * it.
     */
    public static MissionDetailActivity_.IntentBuilder_ intent(Context context) {
        return new MissionDetailActivity_.IntentBuilder_(context);
    }

    public static MissionDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MissionDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builder variant for support-library fragments; startForResult then sends the request through
     * that fragment so the result returns to it.
     */
    public static MissionDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MissionDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Hands the parent's page load to a background thread and returns immediately, before any
     * loading happens. Any Throwable is passed to the default uncaught-exception handler instead
     * of being lost inside the executor. Code run here is off the main thread, so view changes it
     * makes must go through one of the main-thread wrappers in this class.
     */
    @Override
    void loadScoopsPage(final int page, final long missionId) {
        // The parameters are final so the anonymous task can capture them; the task sees the
        // values as they were at the call.
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.loadScoopsPage(page, missionId);
                } catch (Throwable e) {
                    // Thread.currentThread() here is the worker thread, not the thread that called
                    // loadScoopsPage.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background, with the same catch-and-forward handling as loadScoopsPage.
     */
    @Override
    void acceptMission(final long missionId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.acceptMission(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; the countryCodeInfo reference is captured, not copied, so changes the caller
     * makes to that object afterwards can be seen by the worker.
     */
    @Override
    void updateCountryCode(final CountryCodeInfo countryCodeInfo) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.updateCountryCode(countryCodeInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queues the parent's handler on the main thread with zero delay, so the caller returns before
     * it runs, even when the caller is already on the main thread. This path has no try/catch, so
     * an exception thrown here surfaces on the main thread.
     */
    @Override
    void onAcceptResult(final Task<DataString> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onAcceptResult(task);
            }

        }
        , 0L);
    }

    /**
     * Background; the content string is passed to the parent as given.
     */
    @Override
    void translateHashtags(final String content) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.translateHashtags(content);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background, mirroring acceptMission.
     */
    @Override
    void declineMission(final long missionId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.declineMission(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread, mirroring onAcceptResult.
     */
    @Override
    void onDeclineResult(final Task<DataString> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onDeclineResult(task);
            }

        }
        , 0L);
    }

    /**
     * Background; the parent's load runs off the main thread.
     */
    @Override
    void loadMissionDetail(final long missionId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.loadMissionDetail(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread, so the parent's handler can touch views such as recyclerView and
     * loadMoreProgress.
     */
    @Override
    void onScoopsLoaded(final Task<List<Posts>> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onScoopsLoaded(task);
            }

        }
        , 0L);
    }

    /**
     * Main thread, even though no result object is involved; calls from a worker are allowed
     * because the work is queued.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Background; failures go to the default uncaught-exception handler like the other worker
     * tasks.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background, keyed by missionId.
     */
    @Override
    void checkSentScoop(final long missionId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.checkSentScoop(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread; the Task is passed through unchanged for the parent to inspect.
     */
    @Override
    void onMissionDetailLoaded(final Task<MissionResponse> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onMissionDetailLoaded(task);
            }

        }
        , 0L);
    }

    /**
     * Runs on the main thread, unlike deleteMediaByPath below, which runs on a worker; a caller
     * cannot assume both deletions happen on the same thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    /**
     * Background; the path string is passed through unchanged.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; postsInfo is the caller's own object, not a copy, so mutating it after this call
     * races with the worker.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; the six arguments are forwarded in the same order as the parent's parameter
     * list.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; isGallery is forwarded unchanged for the parent's public-post branch.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; all fourteen arguments are forwarded positionally, so a change to the parent's
     * signature must be mirrored exactly here or values shift into the wrong parameters.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; the retry gets the same postsInfo reference the caller holds.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background, mirroring doRetryPostExclusive for public posts.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread; the Task is handed to the parent unchanged.
     */
    @Override
    void onDirectionLoaded(final Task<DirectionRoute> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onDirectionLoaded(task);
            }

        }
        , 0L);
    }

    /**
     * Main thread, mirroring the other result handlers.
     */
    @Override
    void onSentScoopChecked(final Task<IsResult> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onSentScoopChecked(task);
            }

        }
        , 0L);
    }

    /**
     * Main thread, mirroring the other result handlers.
     */
    @Override
    void onTranslationLoaded(final Task<TranslateData> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onTranslationLoaded(task);
            }

        }
        , 0L);
    }

    /**
     * Returns null for a class that was never put; the cast is unchecked, so a stored object of
     * the wrong type fails only where the caller assigns it.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Background; the three strings are forwarded as given.
     */
    @Override
    public void getDirection(final String startLatLng, final String endLatLng, final String mode) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.getDirection(startLatLng, endLatLng, mode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread; url and id are captured as they were at the call.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Main thread, so worker code can call it directly.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Looks the id up in the current content view; the cast is unchecked, so a type mismatch shows
     * up as ClassCastException at the casts in onViewChanged, and a missing id yields null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The order matters: notifier swap, init_, parent onCreate, notifier restore, then
     * setContentView. View fields are therefore still unbound while the parent's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous global notifier so it can be put back once init_ has registered this
        // activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs with services and extras already set by init_.
        super.onCreate(savedInstanceState);
        // Restores the previous global notifier so objects created later do not register with this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers the override below, which fires onViewChangedNotifier_ and so binds views and
        // runs setupViews.
        setContentView(app.com.myscoop.R.layout.activity_mission_detail);
    }

    /**
     * Background; id and scoopId are forwarded as given.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread; one of two overloads, this one for public or gallery failures.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    /**
     * Main thread; the exclusive-post overload, with no draftId or isGallery.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Binds every view field from the current layout and then calls setupViews, so setupViews can
     * rely on all of them being assigned. It runs again on every setContentView call, rebinding to
     * the new layout; an id missing from that layout leaves its field null.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(app.com.myscoop.R.id.triangleView));
        toolbarBackImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_back_image));
        toolbarTitle = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_title_tv));
        toolbarPositiveImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_positive_image));
        publicAcceptLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.public_accept_layout));
        declineTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.decline_tv));
        scoopTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.scoop_tv_2));
        yourMissionWillTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.your_mission_will_tv));
        recyclerView = ((AAH_CustomRecyclerView) hasViews.internalFindViewById(app.com.myscoop.R.id.recycler_view));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.content_layout));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.start_progress_bar));
        loadMoreProgress = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.load_more_progress));
        privateAcceptLayout = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.private_accept_layout));
        privateAcceptTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.private_accept_tv));
        verifyImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.verify_image));
        // introduceImage is bound to the view with id introduce_layout and cast to ImageView, so
        // that view must be an ImageView in the layout.
        introduceImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.introduce_layout));
        headerImageView = ((HeaderMissionImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.header_image_view));
        appBar = ((AppBarLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.app_bar));
        collapseToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.collapse_toolbar));
        backLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relBack));
        shareLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relShare));
        toolbarChatImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_chat_image));
        chatLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relChat));
        setupViews();
    }

    /**
     * A second put for the same class replaces the first.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Background; no arguments to capture.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background; mediaInfo is shared by reference with the caller.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor .execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MissionDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main thread, so worker code can call it after a save.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * The parent sets the layout first so the views exist before listeners try to find them.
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
     * Re-reads extras so fields follow the new intent; keys missing from it keep their old values.
     * Example: a first intent with mMediaId set, then a new intent carrying only missionId, leaves
     * the earlier mMediaId in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Main thread; worker code can report errors through this wrapper.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * Main thread; finishAfter is forwarded unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * Main thread; the message is captured as it was at the call.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionDetailActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Builds the launch Intent for this activity; the setters write extras under the keys
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MissionDetailActivity_.IntentBuilder_>
    {

        /**
         * The context constructor leaves both of these null, and each fragment constructor sets
         * only its own, so at most one is non-null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MissionDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MissionDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MissionDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the starter in priority order: support fragment, then framework fragment, then an
         * Activity context, and finally a plain startActivity.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // lastOptions is passed on this path too, so options set on the builder are used
                // when starting from a support fragment.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the request code is dropped, so no result is
                        // delivered back.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch ran, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder so calls can be chained before starting.
         */
        public MissionDetailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public MissionDetailActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
        }

        public MissionDetailActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
        }

        public MissionDetailActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
        }

        /**
         * Stored as a long, matching the getLong read in injectExtras_.
         */
        public MissionDetailActivity_.IntentBuilder_ missionId(long missionId) {
            return super.extra(MISSION_ID_EXTRA, missionId);
        }

        /**
         * Stored as a Serializable, matching the getSerializable read and Orientation cast in
         * injectExtras_.
         */
        public MissionDetailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
