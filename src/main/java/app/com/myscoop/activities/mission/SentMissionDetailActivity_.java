/*
 * Runs the sent-mission detail screen on top of its parent class. In onCreate it fetches service
 * instances and copies intent extras into parent fields before the parent's own onCreate runs. It
 * then sets the layout, and the resulting view-changed notification binds the view fields,
 * attaches click listeners and calls setupViews. Many parent methods are overridden only to move
 * their bodies to another thread: loaders, posting, mail and share requests run on a background
 * executor, while result callbacks, dialogs and messages are posted to the main thread. A nested
 * builder makes the launching intent, using the same extra keys the activity reads back.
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
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.Mission;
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
 * Implements BeanHolder to keep a per-instance bean map, HasViews so onViewChanged can look views
 * up through this activity, and OnViewChangedListener to hear when the content view has been set.
 */
public final class SentMissionDetailActivity_ extends SentMissionDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Intent extra keys. injectExtras_ and the builder's setters spell these same keys as string
     * literals instead of using the constants, so renaming a key means changing it in all three
     * places.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String MISSION_ID_EXTRA = "missionId";
    public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public static final String M_MEDIA_ID_EXTRA = "mMediaId";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Notifier owned by this activity. onCreate makes it the current notifier only while init_ and
     * the parent's onCreate run, so anything that registers in that window attaches here,
     * including this activity itself.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Runs before the parent's onCreate, so every service field and injected extra is already set
     * when parent code first reads them. The local swApp only holds this for the getInstance_
     * calls.
     */
    private void init_(Bundle savedInstanceState) {
        SentMissionDetailActivity_ swApp;
        swApp = this;
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_. If this ran outside that window, the listener would attach to a
        // different notifier and onViewChanged would not run when setContentView notifies.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(swApp);
        mProcessVideoService = ProcessVideoService_.getInstance_(swApp);
        // cacheService and missionCacheService come from two separate getInstance_ calls on the
        // same type, each made with this activity as the context.
        cacheService = CacheService_.getInstance_(swApp);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(swApp);
        missionCacheService = CacheService_.getInstance_(swApp);
        // Extras are read last, after every service reference is in place.
        injectExtras_();
    }

    /**
     * Copies each extra that is present into the parent field of the same name. An absent key
     * leaves its field at its current value, so a later call from setIntent only overwrites what
     * the new intent carries. With no extras bundle at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras = getIntent().getExtras();
        if (extras!= null) {
            if (extras.containsKey("scoopOrientation")) {
                // The cast expects an Orientation. Any other Serializable stored under this key
                // throws ClassCastException here, during onCreate.
                scoopOrientation = ((Orientation) extras.getSerializable("scoopOrientation"));
            }
            if (extras.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras.getBoolean("fromDefaultCam");
            }
            if (extras.containsKey("mMediaId")) {
                mMediaId = extras.getString("mMediaId");
            }
            if (extras.containsKey("mInitVideoLenghtText")) {
                mInitVideoLenghtText = extras.getString("mInitVideoLenghtText");
            }
            if (extras.containsKey("mCurrentPosition")) {
                // Bundle.getLong returns its default of 0 if the stored value is not a long. The
                // builder's setters store longs for both long keys, so values written through the
                // builder read back unchanged.
                mCurrentPosition = extras.getLong("mCurrentPosition");
            }
            if (extras.containsKey("missionId")) {
                missionId = extras.getLong("missionId");
            }
        }
    }

    /**
     * The mapping between the beans and their associated class.
     */
    private final Map<Class<?> ,Object> beans_ = new HashMap<Class<?> ,Object>();

    /**
     * Get a bean from an enhanced component.
     * 
     * @param clazz
     *        The class of the bean to retrieve
     * @return the bean that is associated with clazz class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T>T getBean(Class<T> clazz) {
        // HashMap.get returns null when no bean was stored for clazz. The unchecked cast holds
        // only because putBean ties each class key to a value of that type.
        return ((T) beans_.get(clazz));
    }

    /**
     * Save a bean.
     * 
     * @param clazz
     *        the Class that is associated with the bean to save
     * @param bean
     *        the bean to save.
     */
    @Override
    public <T>void putBean(Class<T> clazz, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(clazz, bean);
    }

    /**
     * For a platform Fragment. The builder keeps a reference to it so that startForResult launches
     * through the fragment and the result goes back to it.
     */
    public static SentMissionDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new SentMissionDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * From a plain context. startForResult can only deliver a result if this context is an
     * Activity.
     */
    public static SentMissionDetailActivity_.IntentBuilder_ intent(Context context) {
        return new SentMissionDetailActivity_.IntentBuilder_(context);
    }

    /**
     * For a support-library Fragment, which startForResult checks before any other launcher.
     */
    public static SentMissionDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SentMissionDetailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * The order is fixed: swap notifiers, inject, run the parent's onCreate, restore the previous
     * notifier, then set the layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be put back once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The parent's onCreate runs with services and extras already injected.
        super.onCreate(savedInstanceState);
        // Restoring here means registrations made after onCreate go to the previous notifier again
        // instead of to this activity's one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, which notifies listeners, runs
        // onViewChanged and so calls setupViews. setupViews therefore runs only after the parent's
        // onCreate has finished.
        setContentView(app.com.myscoop.R.layout.activity_sent_mission_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged resolve ids against this activity's content view. findViewById
        // returns null for an id that is not in the layout.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant notifies after the view is set, so any later call rebinds
        // every view field and listener and calls setupViews again.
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
        // The new intent becomes the source of extras and is read again. Keys missing from it keep
        // the values taken from the earlier intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Binds each view field by id against the current layout. A field whose id the layout lacks
     * becomes null, and the blocks below then skip it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(app.com.myscoop.R.id.triangleView));
        toolbarBackImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_back_image));
        toolbarTitleView = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.toolbar_title_tv));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.content_layout));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.start_progress_bar));
        recyclerView = ((AAH_CustomRecyclerView) hasViews.internalFindViewById(app.com.myscoop.R.id.recycler_view));
        loadMoreProgressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.load_more_progress));
        chatFrameLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.fl_chat));
        chatRelativeLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relChat));
        menuFrameLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.fl_menu));
        menuRelativeLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relMenu));
        headerImageView = ((HeaderMissionImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.header_image_view));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.app_bar));
        collapsingToolbar = ((CollapsingToolbarLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.collapse_toolbar));
        backRelativeLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relBack));
        {
            // A listener is set only on views that exist. Both chat containers, the frame and the
            // relative layout, lead to onComingSoonClick.
            View view = chatFrameLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SentMissionDetailActivity_.this.onComingSoonClick();
                    }

                }
                );
            }
        }
        {
            View view = chatRelativeLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SentMissionDetailActivity_.this.onComingSoonClick();
                    }

                }
                );
            }
        }
        {
            // Both menu containers lead to onMenuClick, so a tap on either area behaves the same.
            View view = menuFrameLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SentMissionDetailActivity_.this.onMenuClick();
                    }

                }
                );
            }
        }
        {
            View view = menuRelativeLayout;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SentMissionDetailActivity_.this.onMenuClick();
                    }

                }
                );
            }
        }
        // Called last, so setupViews sees every field bound above and the listeners already
        // attached.
        setupViews();
    }

    /**
     * Returns at once and runs the parent's loader on the background executor. No results exist
     * when this call returns. onScoopsLoaded and the other result callbacks below are each wrapped
     * to run on the main thread.
     */
    @Override
    void loadScoopsOfMission(final int page, final long missionId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // Calls the parent body through super, so this override does not send the task
                    // to the executor again.
                    SentMissionDetailActivity_.super.loadScoopsOfMission(page, missionId);
                } catch (Throwable e) {
                    // Any throwable from the parent body is passed to the default uncaught
                    // exception handler, on the executor thread that ran the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loadMissionDetail(final long missionId) {
        // Same pattern: the final missionId is captured by the task and handed to the parent's
        // loader off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.loadMissionDetail(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The map query for accepted scoopers runs in the background. Its paired callback,
     * onAcceptedScoopersLoaded, is posted to the main thread further down.
     */
    @Override
    void loadAcceptedScoopersOnMap(final long missionId, final double latitude, final double longitude) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.loadAcceptedScoopersOnMap(missionId, latitude, longitude);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void addMission(final Mission mission) {
        // Adding a mission runs in the background. onMissionAdded, which takes a MissionResponse
        // task, is the main-thread wrapper that pairs with it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.addMission(mission);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deactivateMission(final long missionId) {
        // The deactivation request runs off the main thread. onMissionDeactivated receives the
        // same missionId alongside the result task, on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.deactivateMission(missionId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void connectXMPP() {
        // The parent's connection routine runs on the executor, so the caller's thread never waits
        // for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSendMail() {
        // The mail request runs in the background. showResultSendMail is the main-thread wrapper
        // for showing a message string.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deleting media by path runs off the main thread, with the path captured as a final for
        // the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft runs in the background. deleteDraft, by contrast, is posted to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Posted to the main thread with zero delay, so the parent body can touch views even when
        // a failure is reported from a background post.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Overload for exclusive posts. It goes through the same main-thread hop as the public
        // variant.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Exclusive posting runs on the executor. Its failure handler is the onHandleFailed
        // overload that takes PostsExclusiveInfo.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as finals and forwarded to the parent unchanged and
        // in the same order. Adding a parameter means updating the signature, the task body and
        // this call together.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retrying a public post runs in the background, like the first attempt in doPostPublic.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retrying an exclusive post runs in the background, like doPostExclusive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Gallery posting runs in the background and passes on both draftId and newDraftId
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Public posting runs in the background. Its failure overload of onHandleFailed, which
        // also carries isGallery, runs on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Clearing the cached author data is posted to the main thread, not the background
        // executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Posted to the main thread so the parent can show the message from whatever thread calls
        // this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link request runs in the background. getShareLinkResult below is posted to the
        // main thread, and both carry an int id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SentMissionDetailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Posts the url and id to the main thread for the parent to handle.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // The finishAfter flag is forwarded unchanged. The parent body runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread so the save-draft message is shown from UI code even when a
        // background save triggers it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    void onAcceptedScoopersLoaded(final Task<List<User>> task) {
        // Moves the loaded list of users onto the main thread before the parent reads the task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onAcceptedScoopersLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void onMissionDeactivated(final Task<IsResult> task, final long missionId) {
        // Posts the deactivation result and its missionId to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onMissionDeactivated(task, missionId);
            }

        }
        , 0L);
    }

    @Override
    void onScoopsLoaded(final Task<List<Posts>> task) {
        // Posts the scoop page result to the main thread, where the parent can update views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onScoopsLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void onMissionDetailLoaded(final Task<MissionResponse> task) {
        // Posts the mission detail result to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onMissionDetailLoaded(task);
            }

        }
        , 0L);
    }

    @Override
    void onMissionAdded(final Task<MissionResponse> task) {
        // Posts the add-mission result to the main thread. It has the same response type as
        // onMissionDetailLoaded.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.onMissionAdded(task);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Dialog changes go through the main thread no matter which thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Overload without finishAfter. It makes the same main-thread hop.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Runs on the main thread, unlike saveDraftToDatabase, which goes to the background
        // executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SentMissionDetailActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for the launching intent. Each setter stores one extra under the key that
     * injectExtras_ reads back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fragment fields is set, depending on which constructor was
         * used. startForResult checks them before the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SentMissionDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context. Fragment.getActivity returns null while
            // the fragment is not attached, so the fragment must be attached when the builder is
            // made.
            super(fragment.getActivity(), SentMissionDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SentMissionDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, platform fragment, Activity context.
         * That way the result goes to whatever built the intent. A context that is not an Activity
         * falls back to startActivity, which drops requestCode so no result comes back.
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
            // The returned starter wraps the same context, so callers can chain follow-up calls
            // after the launch.
            return new PostActivityStarter(context);
        }

        public SentMissionDetailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // The Orientation is stored as a Serializable, which matches the getSerializable read
            // and cast in injectExtras_.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public SentMissionDetailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored as a boolean, matching getBoolean on the reading side.
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public SentMissionDetailActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            // String extras. A null value is stored as given and read back as null.
            return super.extra("mMediaId", mMediaId);
        }

        public SentMissionDetailActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra("mInitVideoLenghtText", mInitVideoLenghtText);
        }

        public SentMissionDetailActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            // Stored as a long, so getLong in injectExtras_ returns this value and not the default
            // 0.
            return super.extra("mCurrentPosition", mCurrentPosition);
        }

        public SentMissionDetailActivity_.IntentBuilder_ missionId(long missionId) {
            // The mission id is stored as a long here, as injectExtras_ expects, so it reads back
            // unchanged.
            return super.extra("missionId", missionId);
        }

    }

}
