/*
 * Subclass of ReplyDetailHasParentActivity that fills its service fields and intent extras before
 * the base onCreate runs, binds layout views and click handlers once a content view is set, and
 * moves many base methods onto a chosen thread. Overrides for background work hand the base call
 * to BackgroundExecutor and pass any throwable to the default uncaught-exception handler. UI
 * overrides post the base call to the main thread through UiThreadExecutor. The nested
 * IntentBuilder_ writes extras under the same key constants that injectExtras_ reads back. View
 * binding follows a fixed order: onCreate, then setContentView, then onViewChanged, then
 * setupViews.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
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
import app.com.myscoop.services_new.scoop_controller.IsResult;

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

/**
 * Implements BeanHolder through the beans_ map, HasViews so onViewChanged can look views up
 * through internalFindViewById, and OnViewChangedListener so the notification fired by each
 * setContentView override reaches onViewChanged.
 */
public final class ReplyDetailHasParentActivity_ extends ReplyDetailHasParentActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * an extra only arrives if both sides use the same string, which the shared constants keep
     * true.
     */
    public final static String  SCOOP_ORIENTATION_EXTRA         = "scoopOrientation";
    public final static String  FROM_DEFAULT_CAM_EXTRA          = "fromDefaultCam";
    public final static String  M_MEDIA_ID_EXTRA                = "mMediaId";
    public final static String  M_INIT_VIDEO_LENGHT_TEXT_EXTRA  = "mInitVideoLenghtText";
    public final static String  M_CURRENT_POSITION_EXTRA        = "mCurrentPosition";
    /**
     * The value under this key is stored in the scoopId field, not in a field named after the key.
     */
    public final static String  M_POST_ID_EXTRA                 = "mPostId";
    public final static String  M_TIMELINE_NORMAL_TYPE_EXTRA    = "mTimeline_normal_type";
    /**
     * The value under this key is stored in openedFromList.
     */
    public final static String  IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA   = "isOpenFromAlertActivity";
    /**
     * The value under this key is stored in isOtherUsersScoop.
     */
    public final static String  IS_COUNT_VIEW_EXTRA             = "isCountView";
    public final static String  IS_OPEN_COMMENT_TAB_EXTRA             = "isOpenCommentTab";

    /**
     * Per-instance notifier: onCreate makes it the current notifier while init_ registers this
     * activity on it, and every setContentView override fires it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store for BeanHolder, keyed by class, holding at most one object per key; entries come
     * only from putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    /**
     * Runs before super.onCreate, so the base class already sees its services and extra-backed
     * fields set. registerOnViewChangedListener adds this activity to whatever notifier is
     * current, which onCreate has just switched to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application instance is taken without a context; each service below is obtained with
        // this activity as its context.
        mCoreApplication = CoreApplication_ .getInstance();
        mGoogleService = GoogleService_ .getInstance_(this);
        mProcessVideoService = ProcessVideoService_ .getInstance_(this);
        cacheService = CacheService_ .getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_ .getInstance_(this);
        // Filled by the same factory call as cacheService; whether the two fields end up holding
        // one object depends on CacheService_.
        detailCacheService = CacheService_ .getInstance_(this);
        // Extras are read last in init_, so every intent-derived field is in place before the base
        // onCreate continues.
        injectExtras_();
    }

    /**
     * Copies intent extras into base-class fields. With no extras Bundle nothing changes, and each
     * field is written only when its key is present, so an absent key keeps the field's current
     * value instead of resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns the stored object and the cast narrows it to
                // Orientation; an object of another type under this key would throw
                // ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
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
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                // Read with getLong, matching the long written by IntentBuilder_.mCurrentPosition.
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(M_POST_ID_EXTRA)) {
                // The mPostId extra is copied into scoopId.
                scoopId = extras_.getString(M_POST_ID_EXTRA);
            }
            if (extras_.containsKey(M_TIMELINE_NORMAL_TYPE_EXTRA)) {
                timelineType = ((TIMELINE_NORMAL_TYPE) extras_.getSerializable(M_TIMELINE_NORMAL_TYPE_EXTRA));
            }
            if (extras_.containsKey(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA)) {
                // The isOpenFromAlertActivity extra is copied into openedFromList.
                openedFromList = extras_.getBoolean(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA);
            }
            if (extras_.containsKey(IS_COUNT_VIEW_EXTRA)) {
                // The isCountView extra is copied into isOtherUsersScoop.
                isOtherUsersScoop = extras_.getBoolean(IS_COUNT_VIEW_EXTRA);
            }
            if (extras_.containsKey(IS_OPEN_COMMENT_TAB_EXTRA)) {
                openCommentTab = extras_.getBoolean(IS_OPEN_COMMENT_TAB_EXTRA);
            }
        }
    }

    /**
     * Usual way to start this screen: the returned builder's setters write the extras that
     * injectExtras_ reads, for example intent(ctx).mPostId(id).isOpenCommentTab(true).start().
     */
    public static ReplyDetailHasParentActivity_ .IntentBuilder_ intent(Context context) {
        return new ReplyDetailHasParentActivity_ .IntentBuilder_(context);
    }

    /**
     * Fragment variants let startForResult deliver the result to that fragment rather than to its
     * host activity.
     */
    public static ReplyDetailHasParentActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ReplyDetailHasParentActivity_ .IntentBuilder_(fragment);
    }

    public static ReplyDetailHasParentActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ReplyDetailHasParentActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Queued on BackgroundExecutor with zero delay; the caller returns at once and the base
     * loadScoop runs on a worker thread.
     */
    @Override
    void loadScoop(final int id) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The qualified super call matters: inside the anonymous Task a plain
                    // loadScoop(id) would reach this override again and queue another task instead
                    // of doing the work.
                    ReplyDetailHasParentActivity_.super.loadScoop(id);
                } catch (final Throwable e) {
                    // A throwable is not swallowed; it goes to the default uncaught-exception
                    // handler as if thrown on this worker thread, which on Android normally ends
                    // the process.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base fetchReplies on a worker thread; page, scoopId and isRequest are captured as
     * final values at call time.
     */
    @Override
    void fetchReplies(final int page, final String scoopId, final boolean isRequest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    // The scoopId here is the parameter, which shadows the activity field, so a
                    // later change to the field does not alter what this task fetches.
                    ReplyDetailHasParentActivity_.super.fetchReplies(page, scoopId, isRequest);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void checkFollowingStatus(final long userId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.checkFollowingStatus(userId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread with zero delay; the body runs on a later pass of the main looper,
     * so the caller returns before the base method sees the task.
     */
    @Override
    void onScoopFetched(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        // Unlike the background wrappers there is no try/catch, so an exception
                        // here is thrown on the main thread.
                        ReplyDetailHasParentActivity_.super.onScoopFetched(task);
                    }

                }, 0L);
    }

    /**
     * The scoopId parameter shadows the field of the same name; the task uses the value passed in.
     */
    @Override
    void fetchScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.fetchScoop(scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Can be called from a worker thread, because the base showProgress is posted to the main
     * thread rather than run in place.
     */
    @Override
    void showProgress(final boolean isShown) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.showProgress(isShown);
                    }

                }, 0L);
    }

    /**
     * The post reference is captured, not copied, so changes made to that object before the
     * runnable runs are seen by the base bindPost.
     */
    @Override
    void bindPost(final Posts post) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.bindPost(post);
                    }

                }, 0L);
    }

    /**
     * Delivers the reply-permission task to the base method on the main thread.
     */
    @Override
    void onReplyPermissionResult(final Task<IsResult> task) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.onReplyPermissionResult(task);
                    }

                }, 0L);
    }

    /**
     * Runs the base refreshScoop on a worker thread with the scoopId passed in, not the field.
     */
    @Override
    void refreshScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.refreshScoop(scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posts the base reportView to the main thread.
     */
    @Override
    void reportView() {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.reportView();
                    }

                }, 0L);
    }

    /**
     * Posts the base clearAllAuthorCachedData to the main thread.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.clearAllAuthorCachedData();
                    }

                }, 0L);
    }

    /**
     * Runs the base connectXMPP on a worker thread; failures go to the default uncaught-exception
     * handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base trackView on a worker thread.
     */
    @Override
    void trackView() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.trackView();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the main thread, while deleteMediaByPath below runs on a worker thread; the two
     * are queued independently.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.deleteDraft(draftId);
                    }

                }, 0L);
    }

    /**
     * Runs the base deleteMediaByPath on a worker thread with the captured path.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All five arguments are captured at call time and passed unchanged to the base
     * doPostExclusive on a worker thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Parameter order here puts fileName before postsInfo; the wrapper forwards arguments in
     * exactly the order it receives them.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Forwards all six arguments, including isGallery, to the base doPostPublic on a worker
     * thread.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Forwards all fourteen arguments unchanged and in the same order to the base
     * doRepostExclusive on a worker thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base doRetryPostExclusive on a worker thread with the captured postsInfo.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the base doRetryPostPublic on a worker thread with the captured postsInfo.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns null for a class never passed to putBean; the unchecked cast holds because putBean
     * stores each bean under a key of its own type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Posts the base getShareLinkResult to the main thread with the captured url and id.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.getShareLinkResult(url, id);
                    }

                }, 0L);
    }

    /**
     * Posts the base hideProgressDialog to the main thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.hideProgressDialog();
                    }

                }, 0L);
    }

    /**
     * Lets onViewChanged find views through the HasViews interface; the explicit casts in
     * onViewChanged fix each view's type.
     */
    @Override
    public <T extends View >T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Sequence: set this activity's notifier, run init_, run the base onCreate, restore the
     * notifier, then set the layout, which triggers view binding.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes onViewChangedNotifier_ current and returns the one it replaced, so
        // the registration in init_ lands on this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The base onCreate runs with services and extras from init_ already assigned.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations made elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate; the setContentView override then fires
        // onViewChanged, so unless the base onCreate sets content itself, view fields are still
        // unset while it runs.
        setContentView(R.layout.activity_reply_detail_has_parent);
    }

    /**
     * Runs the base onGetShareLink on a worker thread with the captured id and scoopId.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Public-post overload: posts the base handler to the main thread, passing the exception
     * object through as is.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
                    }

                }, 0L);
    }

    /**
     * Exclusive-post overload: also posted to the main thread, with no isGallery or draftId.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.onHandleFailed(fileName, postsInfo, e);
                    }

                }, 0L);
    }

    /**
     * Posts the base onShowResult to the main thread along with the isLoadMore flag.
     */
    @Override
    public void onShowResult(final Task task, final boolean isLoadMore) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.onShowResult(task, isLoadMore);
                    }

                }, 0L);
    }

    /**
     * Runs on each setContentView call. It assigns every view field, attaches click handlers, then
     * calls setupViews, so setupViews can rely on the fields having been looked up; a field is
     * null where the layout lacks that id.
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
        // Uses the same id as progressBar, so both fields receive the same lookup result and refer
        // to one view.
        progressBar2 = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        thumbRatioLayout = ((RatioFrameLayout) hasViews.internalFindViewById(R.id.flThumb));
        thumbParent = ((FrameLayout) hasViews.internalFindViewById(R.id.flThumbParent));
        scoopParentContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flScoopParentContainer));
        deletedScoopLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relDeletedScoopLayout));
        replyRecyclerView = ((AAH_CustomRecyclerView) hasViews.internalFindViewById(R.id.rvReplyDetail));
        infoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linInfo));
        commentAvatarImageView = ((ImageView) hasViews.internalFindViewById(R.id.iv_comment_avatar));
        viewPagerComment = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager_comment));
        commentTab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_comment_tab));
        replyTab = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_reply_tab));
        commentCountTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_count_tab));
        commentTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_text_tab));
        replyTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_reply_text_tab));
        replyCountTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_reply_count_tab));
        tabFrameLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_tab));
        learnMoreLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lm_layout));
        learnMoreImageView = ((ImageView) hasViews.internalFindViewById(R.id.lm_image_view));
        learnMoreLinkTextView = ((TextView) hasViews.internalFindViewById(R.id.lm_link_tv));
        learnMoreTitleTextView = ((TextView) hasViews.internalFindViewById(R.id.lm_title_tv));
        // These views are held only in locals to attach listeners; no field keeps them.
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_ivBackDeletedScoop = hasViews.internalFindViewById(R.id.ivBackDeletedScoop);
        View view_relReply = hasViews.internalFindViewById(R.id.relReply);
        View view_leaveCommentLayout = hasViews.internalFindViewById(R.id.ll_leave_comment);
        View view_lm_action_close = hasViews.internalFindViewById(R.id.lm_action_close);
        View view_view_layout = hasViews.internalFindViewById(R.id.lm_view_layout);
        View view_lm_visit_tv = hasViews.internalFindViewById(R.id.lm_visit_tv);
        // Each listener is attached only when its view exists, so a layout without that id gets no
        // handler instead of failing.
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The qualified this names the activity, since a plain this here would be the
                    // anonymous listener.
                    ReplyDetailHasParentActivity_.this.onBackButtonClick();
                }

            });
        }
        if (view_ivBackDeletedScoop!= null) {
            view_ivBackDeletedScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onCloseClick();
                }

            });
        }
        if (view_relReply!= null) {
            view_relReply.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onReplyClick();
                }

            });
        }
        if (view_leaveCommentLayout!= null) {
            view_leaveCommentLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onLeaveCommentClick();
                }

            });
        }
        // replyTab and commentTab are fields bound above, so they are checked directly instead of
        // through a local.
        if (replyTab!= null) {
            replyTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onReplyTabClick();
                }

            });
        }
        if (commentTab!= null) {
            commentTab.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onCommentTabClick();
                }

            });
        }
        // The close action and the lm_view_layout view below both call hideLearnMoreLayout.
        if (view_lm_action_close!= null) {
            view_lm_action_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.hideLearnMoreLayout();
                }

            });
        }
        if (view_view_layout!= null) {
            view_view_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.hideLearnMoreLayout();
                }

            });
        }
        // The visit text is the only view here that calls onLearnMoreClick.
        if (view_lm_visit_tv!= null) {
            view_lm_visit_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ReplyDetailHasParentActivity_.this.onLearnMoreClick();
                }

            });
        }
        // Called last, after every field and listener is set; a second setContentView call would
        // run it again.
        setupViews();
    }

    /**
     * Replaces any bean already stored under the same class.
     */
    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs the base requestSendMail on a worker thread; showResultSendMail below is a separate
     * call posted to the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All five arguments are captured at call time and passed to the base saveDraftToDatabase on a
     * worker thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyDetailHasParentActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posts the base sendMessageSaveDraftSuccess to the main thread.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.sendMessageSaveDraftSuccess();
                    }

                }, 0L);
    }

    /**
     * Each setContentView overload fires the notifier after the base call, so the views are in the
     * hierarchy when onViewChanged looks them up.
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
     * Re-reads extras from the new intent; keys absent there leave earlier values in place, so
     * fields are merged, not reset. It takes effect only when something calls setIntent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posts the base showErrorMessage to the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.showErrorMessage(exception);
                    }

                }, 0L);
    }

    /**
     * Overload with finishAfter, posted to the main thread with both values captured.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.showErrorMessage(exception, finishAfter);
                    }

                }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        ReplyDetailHasParentActivity_.super.showResultSendMail(message);
                    }

                }, 0L);
    }

    /**
     * Chained builder: each setter stores one extra under its shared key and returns the builder,
     * cast back to IntentBuilder_, so calls can be strung together.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ReplyDetailHasParentActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these two fields; startForResult checks the support
         * fragment first, then the platform fragment.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ReplyDetailHasParentActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, since getActivity supplies the context the Intent is
            // built with.
            super(fragment.getActivity(), ReplyDetailHasParentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ReplyDetailHasParentActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stored as a Serializable extra and read back with getSerializable in injectExtras_.
         */
        public ReplyDetailHasParentActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(M_MEDIA_ID_EXTRA, mMediaId));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition));
        }

        /**
         * Written under the mPostId key; the activity reads it into scoopId.
         */
        public ReplyDetailHasParentActivity_.IntentBuilder_ mPostId(String mPostId) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(M_POST_ID_EXTRA, mPostId));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ mTimeline_normal_type(TIMELINE_NORMAL_TYPE mTimeline_normal_type) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(M_TIMELINE_NORMAL_TYPE_EXTRA, mTimeline_normal_type));
        }

        /**
         * Read back into openedFromList.
         */
        public ReplyDetailHasParentActivity_.IntentBuilder_ isOpenFromAlertActivity(boolean isOpenFromAlertActivity) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA, isOpenFromAlertActivity));
        }

        /**
         * Read back into isOtherUsersScoop.
         */
        public ReplyDetailHasParentActivity_.IntentBuilder_ isCountView(boolean isCountView) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(IS_COUNT_VIEW_EXTRA, isCountView));
        }

        public ReplyDetailHasParentActivity_.IntentBuilder_ isOpenCommentTab(boolean isOpenCommentTab) {
            return ((ReplyDetailHasParentActivity_.IntentBuilder_) super.extra(IS_OPEN_COMMENT_TAB_EXTRA, isOpenCommentTab));
        }

        /**
         * Launch path in priority order: support fragment, platform fragment, Activity context,
         * then any other context. A fragment launch delivers the result to that fragment's
         * onActivityResult. With a non-Activity context, requestCode is ignored and no result
         * comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // lastOptions, the options Bundle kept by the builder, is passed unchanged on
                // every launch path.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, which for fragment builders is the
            // activity their fragment returned when the builder was created.
            return new PostActivityStarter(context);
        }

    }

}
