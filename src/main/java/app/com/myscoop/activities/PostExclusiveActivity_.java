/*
 * Adds the AndroidAnnotations plumbing to the post-detail activity: service lookup, intent-extra
 * injection, view binding, click wiring and thread dispatch. onCreate makes this activity's
 * OnViewChangedNotifier current and fills the service fields and extras. It then runs the
 * superclass onCreate, restores the previous notifier and sets the layout. That setContentView
 * fires onViewChanged, which binds the views, attaches three click listeners and calls
 * initComponents. Most other overrides forward to the superclass body, either on the main thread
 * through UiThreadExecutor or on a worker through BackgroundExecutor. The nested IntentBuilder_
 * writes the extras that injectExtras_ reads back and starts the activity from a context or a
 * fragment.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import com.ritesh.ratiolayout.RatioFrameLayout;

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

public final class PostExclusiveActivity_ extends PostExclusiveActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are the contract between the IntentBuilder_ methods and injectExtras_. Several
     * differ from the field they fill: mPostId fills scoopId, mTimeline_normal_type fills
     * timelineType, isOpenFromAlertActivity fills openedFromList and isCountView fills
     * isOtherUsersScoop. Renaming a field does not change its key.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_COUNT_VIEW_EXTRA = "isCountView";
    public static final String IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA = "isOpenFromAlertActivity";
    public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public static final String M_MEDIA_ID_EXTRA = "mMediaId";
    public static final String M_POST_ID_EXTRA = "mPostId";
    public static final String M_TIMELINE_NORMAL_TYPE_EXTRA = "mTimeline_normal_type";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listeners registered while it is the current notifier; onCreate makes it
     * current around init_, so the registration made there lands here, and each setContentView
     * override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store keyed by class: putBean for a class already present replaces the
     * earlier bean, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run before super.onCreate so the superclass code already sees the services and extras.
     * registerOnViewChangedListener adds this activity to whichever notifier is current, which
     * onCreate arranges to be onViewChangedNotifier_. Both cacheService and detailCacheService are
     * filled from CacheService_.getInstance_ with this activity.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        detailCacheService = CacheService_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Each field is assigned only when its key is present, so a missing key leaves that field at
     * its current value, and with no extras at all nothing changes. The two Serializable reads
     * cast to Orientation and TIMELINE_NORMAL_TYPE, so a value of another type under those keys
     * throws ClassCastException here.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The literal is the same text as SCOOP_ORIENTATION_EXTRA, so the builder's
            // scoopOrientation setter and this read use one key.
            if (extras_.containsKey("scoopOrientation")) {
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_MEDIA_ID_EXTRA)) {
                mMediaId = extras_.getString(M_MEDIA_ID_EXTRA);
            }
            if (extras_.containsKey(M_INIT_VIDEO_LENGHT_TEXT_EXTRA)) {
                mInitVideoLenghtText = extras_.getString(M_INIT_VIDEO_LENGHT_TEXT_EXTRA);
            }
            // Bundle.getLong returns 0 when the stored value is not a long; the builder's
            // mCurrentPosition setter stores a long, so a value set there reads back unchanged.
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(M_POST_ID_EXTRA)) {
                scoopId = extras_.getString(M_POST_ID_EXTRA);
            }
            if (extras_.containsKey(M_TIMELINE_NORMAL_TYPE_EXTRA)) {
                timelineType = ((TIMELINE_NORMAL_TYPE) extras_.getSerializable(M_TIMELINE_NORMAL_TYPE_EXTRA));
            }
            if (extras_.containsKey(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA)) {
                openedFromList = extras_.getBoolean(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA);
            }
            if (extras_.containsKey(IS_COUNT_VIEW_EXTRA)) {
                isOtherUsersScoop = extras_.getBoolean(IS_COUNT_VIEW_EXTRA);
            }
        }
    }

    /**
     * The notifier swap lasts only through init_ and super.onCreate; restoring previousNotifier
     * puts back whatever was current before. Any setContentView call, including one made by the
     * superclass, dispatches to the overrides below and binds views. The final call here fires
     * onViewChangedNotifier_ directly, so binding does not depend on which notifier is current at
     * that point.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_post_exclusive);
    }

    /**
     * Notifies only after the layout is in place, so onViewChanged finds views in the new
     * hierarchy; each call rebinds every field, reattaches the click listeners and runs
     * initComponents again.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same rebinding as the layout-id variant, for a view built in code.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Same rebinding, with explicit layout params for the root view.
     */
    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a new builder for chaining extra setters before starting; the fragment overloads
     * make startForResult deliver the result to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Re-reads extras from newIntent. Absent keys are skipped, so values from the earlier intent
     * persist: a new intent carrying only mPostId changes scoopId and keeps fromDefaultCam as it
     * was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Unchecked cast: a stored bean of a different type only fails when the caller assigns the
     * result.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Posts the superclass body to the main looper, so this method returns before that body runs;
     * task is captured as final for the runnable.
     */
    @Override
    void onCategoriesLoaded(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onCategoriesLoaded(task);
            }
        }
        , 0);
    }

    /**
     * Casts findViewById to the caller's expected type; onViewChanged reaches it through HasViews,
     * and a layout view of another class raises ClassCastException there.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * A lookup returns null when the current layout lacks the id, leaving that field null; the
     * three clickable views are null-checked and simply get no listener. initComponents runs last,
     * after every field is assigned, so it can rely on the bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.replyRV));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.mReplySwl));
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.replySV));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        thumbRatioLayout = ((RatioFrameLayout) hasViews.internalFindViewById(R.id.flThumb));
        thumbParent = ((FrameLayout) hasViews.internalFindViewById(R.id.flThumbParent));
        scoopParentContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flScoopParentContainer));
        deletedScoopLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relDeletedScoopLayout));
        priceTextView = ((TextView) hasViews.internalFindViewById(R.id.tvPricePost));
        interestsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvInterests));
        // These three views are kept only locally, for attaching click listeners.
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_ivBackDeletedScoop = hasViews.internalFindViewById(R.id.ivBackDeletedScoop);
        View view_relPost = hasViews.internalFindViewById(R.id.relPost);
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostExclusiveActivity_.this.onBackButtonClick();
                }
            });
        }
        // The deleted-scoop back icon calls onCloseClick rather than onBackButtonClick, so the two
        // back controls go through separate handlers.
        if (view_ivBackDeletedScoop!= null) {
            view_ivBackDeletedScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostExclusiveActivity_.this.onCloseClick();
                }
            });
        }
        // Tapping relPost starts the repost flow through onRepostClicked.
        if (view_relPost!= null) {
            view_relPost.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostExclusiveActivity_.this.onRepostClicked();
                }
            });
        }
        initComponents();
    }

    /**
     * draftId is captured as final; the superclass body runs later on the main thread, whatever
     * thread called this.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    /**
     * url and id are captured at call time and handed to the superclass body on the main thread.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    /**
     * Queued like the other UI-thread wrappers, so the dialog is still showing when this returns.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    /**
     * The message reaches the superclass body on the main thread, where it may touch views.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Queued to the main thread with no arguments.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    /**
     * This overload and the one taking finishAfter are queued separately; each reaches its own
     * superclass overload.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    /**
     * finishAfter is passed through unchanged to the superclass overload on the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    /**
     * b is captured and passed through on the main thread.
     */
    @Override
    void showProgress(final boolean b) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.showProgress(b);
            }
        }
        , 0);
    }

    /**
     * The superclass setup runs on the main thread even when this is called from a worker.
     */
    @Override
    void setupRecyclerView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.setupRecyclerView();
            }
        }
        , 0);
    }

    /**
     * Runs the superclass body on a BackgroundExecutor worker and returns at once. Any Throwable,
     * errors included, is not seen by the caller; it goes to the default uncaught exception
     * handler together with the worker thread.
     */
    @Override
    void trackView() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.trackView();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The scoopId parameter shadows the scoopId field filled from the mPostId extra; the runnable
     * captures the parameter, so the worker refreshes the scoop passed in, not the field's value.
     */
    @Override
    void refreshScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.refreshScoop(scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Despite sitting among the network-style calls, this one is queued to the main thread, not a
     * worker.
     */
    @Override
    void reportView() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.reportView();
            }
        }
        , 0);
    }

    /**
     * Runs on a worker; failures reach the default uncaught exception handler, not the caller.
     */
    @Override
    void loadCategories() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Delivers the task to the superclass body on the main thread, where it can update views.
     */
    @Override
    void onScoopFetched(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onScoopFetched(task);
            }
        }
        , 0);
    }

    /**
     * id and scoopId are captured as final; here too the parameter scoopId shadows the field of
     * that name.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * task is handed to the superclass body on the main thread.
     */
    @Override
    void onEventsLoaded(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onEventsLoaded(task);
            }
        }
        , 0);
    }

    /**
     * Runs on a worker and returns before the superclass body starts.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * task and isLoadMore are passed unchanged to the superclass body on the main thread.
     */
    @Override
    public void onShowResult(final Task task, final boolean isLoadMore) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onShowResult(task, isLoadMore);
            }
        }
        , 0);
    }

    /**
     * post is captured at call time and bound on the main thread.
     */
    @Override
    void bindPost(final Posts post) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.bindPost(post);
            }
        }
        , 0);
    }

    /**
     * This five-argument overload and the three-argument overload further down are each queued to
     * the main thread with their own arguments.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    /**
     * All five arguments are captured as final and passed in order to the superclass body on a
     * worker.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Queued to the main thread, not a worker, unlike most data operations here.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    /**
     * page, scoopId and isRequest are captured at call time; the parameter scoopId shadows the
     * field, so the worker fetches replies for the id passed in.
     */
    @Override
    void fetchReplies(final int page, final String scoopId, final boolean isRequest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.fetchReplies(page, scoopId, isRequest);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * path is captured and handled by the superclass body on a worker.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The parameter scoopId shadows the field; the worker uses the value passed in.
     */
    @Override
    void fetchScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.fetchScoop(scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Overload taking PostsExclusiveInfo; it reaches the matching superclass overload on the main
     * thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostExclusiveActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    /**
     * Runs on a worker; an exception does not propagate to the caller.
     */
    @Override
    void loadEvents() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.loadEvents();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The superclass connect runs on a worker, so the calling thread does not block on it.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All five arguments are passed in order to the superclass body on a worker.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Note the argument order: fileName comes before postsInfo here, and newDraftId comes last.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Here fileName precedes postsInfo and isGallery comes last; all six are passed through
     * unchanged.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All fourteen arguments are captured as final and passed through in the same order, including
     * the float coordinates and the int price.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * postsInfo is handed to the superclass retry on a worker.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same worker dispatch as the exclusive retry, for a public post.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PostExclusiveActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each setter puts one extra into the builder's intent and returns the builder, so a call such
     * as intent(ctx).mPostId("42").isCountView(true) gives scoopId "42" and isOtherUsersScoop true
     * once injected.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Only the framework-fragment constructor sets fragment_, and only the support-fragment
         * constructor sets fragmentSupport_, so a builder has at most one of them.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PostExclusiveActivity_.class);
        }

        /**
         * getActivity is read at construction, so the fragment must be attached to its activity at
         * that point.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PostExclusiveActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PostExclusiveActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in a fixed order: the support fragment, then the framework fragment,
         * then an Activity context, and otherwise a plain start. For example, a builder made from
         * an Activity routes through ActivityCompat, and the result comes back to that activity.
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
                        androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is unused on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps context for any follow-up step the caller chains after starting.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the Orientation as a Serializable; injectExtras_ casts it back to Orientation.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public IntentBuilder_ mMediaId(String mMediaId) {
            return super.extra("mMediaId", mMediaId);
        }

        public IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return super.extra("mInitVideoLenghtText", mInitVideoLenghtText);
        }

        /**
         * Stored as a long, matching the getLong read in injectExtras_.
         */
        public IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return super.extra("mCurrentPosition", mCurrentPosition);
        }

        public IntentBuilder_ mPostId(String mPostId) {
            return super.extra("mPostId", mPostId);
        }

        /**
         * The enum is stored as a Serializable and read back into timelineType.
         */
        public IntentBuilder_ mTimeline_normal_type(TIMELINE_NORMAL_TYPE mTimelineNormalType) {
            return super.extra("mTimeline_normal_type", mTimelineNormalType);
        }

        /**
         * The value lands in openedFromList on the activity.
         */
        public IntentBuilder_ isOpenFromAlertActivity(boolean isOpenFromAlertActivity) {
            return super.extra("isOpenFromAlertActivity", isOpenFromAlertActivity);
        }

        /**
         * The value lands in isOtherUsersScoop on the activity.
         */
        public IntentBuilder_ isCountView(boolean isCountView) {
            return super.extra("isCountView", isCountView);
        }

    }

}
