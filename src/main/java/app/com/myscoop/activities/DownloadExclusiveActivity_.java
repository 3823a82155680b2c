/*
 * Extends DownloadExclusiveActivity with the wiring its base class expects. It fills service
 * fields and intent extras before the base onCreate runs, binds the layout's views into fields
 * once the content view is set, and sends many base methods to either a background executor or the
 * main thread. onCreate fixes the order: init_ looks up singletons and reads extras,
 * super.onCreate runs, then setContentView fires onViewChanged, which binds views, hooks the two
 * back buttons and finally calls initViews. The nested IntentBuilder_ writes extras under the same
 * keys that injectExtras_ reads, so the two must stay in step.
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
import android.widget.TableRow;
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

public final class DownloadExclusiveActivity_ extends DownloadExclusiveActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys that IntentBuilder_ writes. injectExtras_ reads the same keys as string literals
     * rather than through these constants, so changing a value here without editing the matching
     * literal would make that extra silently ignored on arrival.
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
     * This activity's own notifier. onCreate installs it as the static current notifier while
     * init_ runs, so listeners registered then attach here. The setContentView overrides later
     * fire it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Registry behind getBean and putBean, keyed by class: it holds one entry per class, and
     * putting a second bean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    /**
     * Must run before super.onCreate so the base class already finds its services and extras set.
     * It registers this activity as the view-change listener, which is why onViewChanged runs once
     * content is set. cacheService and detailCacheService are both filled from the same
     * CacheService_.getInstance_(this) call.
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
     * Copies known extras into base-class fields. Each key is guarded by containsKey, so a missing
     * key leaves the field untouched rather than resetting it, and with no extras at all every
     * field keeps its current value. Two booleans land in fields with other names:
     * isOpenFromAlertActivity feeds openedFromList and isCountView feeds isOtherUsersScoop.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("scoopOrientation")) {
                // The cast throws ClassCastException if the extra holds some other Serializable
                // type. The builder's scoopOrientation setter only ever stores an Orientation.
                this.scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                this.fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("mMediaId")) {
                this.mMediaId = extras_.getString("mMediaId");
            }
            if (extras_.containsKey("mInitVideoLenghtText")) {
                this.mInitVideoLenghtText = extras_.getString("mInitVideoLenghtText");
            }
            if (extras_.containsKey("mCurrentPosition")) {
                // Read with getLong to match the builder's mCurrentPosition(long). A value stored
                // under this key as an int would not be converted: Bundle.getLong returns its
                // default of 0 on a type mismatch.
                this.mCurrentPosition = extras_.getLong("mCurrentPosition");
            }
            if (extras_.containsKey("mPostId")) {
                // The key is "mPostId" but the field is scoopId. Search by key, not by field name.
                this.scoopId = extras_.getString("mPostId");
            }
            if (extras_.containsKey("mTimeline_normal_type")) {
                // The same cast rule as scoopOrientation applies here: the stored value must be a
                // TIMELINE_NORMAL_TYPE.
                this.timelineType = ((TIMELINE_NORMAL_TYPE) extras_.getSerializable("mTimeline_normal_type"));
            }
            if (extras_.containsKey("isOpenFromAlertActivity")) {
                this.openedFromList = extras_.getBoolean("isOpenFromAlertActivity");

            }
            if (extras_.containsKey("isCountView")) {
                this.isOtherUsersScoop = extras_.getBoolean("isCountView");
            }
        }

    }

    /**
     * Entry points for building a launch intent. Choosing the overload that matches the caller
     * lets startForResult send the request through that fragment or activity, so the result comes
     * back to it.
     */
    public static IntentBuilder_ intent(Context context) {
        return (new IntentBuilder_(context));
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return (new IntentBuilder_(fragment));
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return (new IntentBuilder_(fragment));
    }

    /**
     * Runs the base fetchReplies on a background thread, so the call returns at once. A Throwable
     * is handed to the default uncaught-exception handler instead of vanishing inside the
     * executor. Base code running here is off the main thread, so any view work it needs must go
     * through one of the main-thread wrappers, such as onShowResult.
     */
    @Override
    void fetchReplies(final int page, final String scoopId, final boolean isRequest) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.fetchReplies(page, scoopId, isRequest);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Posted to the main thread's handler even when called from the main thread, so the base
     * onScoopFetched runs on a later loop pass and can touch views.
     */
    @Override
    void onScoopFetched(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.onScoopFetched(task);
            }
        }, 0L);
    }

    /**
     * The background counterpart of onScoopFetched. The task has zero delay, so it is queued at
     * once, with the same exception forwarding as fetchReplies.
     */
    @Override
    void fetchScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.fetchScoop(scoopId);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Callable from any thread; the flag is captured and applied later on the main thread. Calls
     * posted with zero delay run in posting order, so the last show value posted is the one left
     * on screen.
     */
    @Override
    void showProgress(final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.showProgress(show);
            }
        }, 0L);
    }

    /**
     * Keeps the base download request off the caller's thread. The caller cannot tell from the
     * return when the request has finished.
     */
    @Override
    void requestDownload() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.requestDownload();

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * The post is captured by reference, not copied, so changes made to it before the main thread
     * runs bindPost are visible to the base method.
     */
    @Override
    void bindPost(final Posts post) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.bindPost(post);
            }
        }, 0L);
    }

    /**
     * Background refresh; any failure goes to the default uncaught-exception handler just as in
     * fetchScoop.
     */
    @Override
    void refreshScoop(final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.refreshScoop(scoopId);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Moved onto the main thread, because the base reportView may run UI code whichever thread
     * calls it.
     */
    @Override
    void reportView() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.reportView();
            }
        }, 0L);
    }

    /**
     * Queued on the main thread. The cached data is therefore not yet cleared when this method
     * returns to its caller.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * The base connectXMPP runs on the background executor, so the calling thread never blocks on
     * it.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.connectXMPP();

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Background view tracking. It returns immediately, and its outcome is not reported back
     * through this wrapper.
     */
    @Override
    void trackView() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.trackView();

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * draftId is a primitive, so the value passed is fixed when the task is posted, even if the
     * caller later changes its own variable.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * Background removal by path. An exception from the base method is forwarded to the default
     * handler rather than thrown to the caller.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.deleteMediaByPath(path);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * All five arguments are captured as finals and passed to the base doPostExclusive unchanged
     * and in order. The whole post runs off the main thread, and failures are expected to come
     * back through onHandleFailed on the main thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Same pattern as doPostExclusive. Note that fileName comes before postsInfo here, and a
     * newDraftId is passed on alongside draftId.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Background public post. The isGallery flag is passed through unchanged, and the matching
     * failure path is the five-argument onHandleFailed.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Fourteen arguments are forwarded in exactly the base order. Several share a type (four
     * String tokens, two floats, two longs), so swapping two of them would still compile but send
     * wrong values.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Retries run on the background executor like the first attempt. The same PostsExclusiveInfo
     * instance is passed through by reference.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doRetryPostExclusive(postsInfo);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Public-post retry on the background executor. A failure reaches the default
     * uncaught-exception handler if the base method throws.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.doRetryPostPublic(postsInfo);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Returns null when no bean was ever put for beanClass. The unchecked cast relies on putBean
     * having stored a T under Class<T>.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Main-thread half of the share-link flow; the background half is onGetShareLink.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * Queued on the main thread so the dialog can be dismissed from background work.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * The unchecked cast means a wrong view type only fails as a ClassCastException where
     * onViewChanged assigns the result. Before content is set, lookups return null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * init_ must come before super.onCreate, and setContentView after it. View fields are
     * therefore still null while the base onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous static notifier so it can be put back once super.onCreate returns.
        // Listeners registered during init_ attach to this activity's notifier in the meantime.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting content here fires onViewChanged through the overridden setContentView, which
        // binds all view fields and calls initViews.
        setContentView(R.layout.activity_download_exclusive);
    }

    /**
     * Runs the base link request in the background; its result is expected through the main-thread
     * getShareLinkResult.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.onGetShareLink(id, scoopId);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Failure path for public and gallery posts. The exception and flags are captured and handled
     * on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    /**
     * Failure path for exclusive posts. It is told apart from the other overload by its
     * three-argument list.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * Main-thread delivery of a fetch result. isLoadMore lets the base method tell a first page
     * from a later one.
     */
    @Override
    public void onShowResult(final Task task, final boolean isLoadMore) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.onShowResult(task, isLoadMore);
            }
        }, 0L);
    }

    /**
     * Runs on every setContentView call and rebinds every field each time. Any lookup yields null
     * when its id is missing from the current layout; only the two back views are null-checked,
     * and the other fields are assigned as they are.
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
        captureOn = ((TextView) hasViews.internalFindViewById(R.id.tvCaptureOn));
        city = ((TextView) hasViews.internalFindViewById(R.id.tvCity));
        country = ((TextView) hasViews.internalFindViewById(R.id.tvCountry));
        category = ((TextView) hasViews.internalFindViewById(R.id.tvCategory));
        videoRatioTitle = ((TextView) hasViews.internalFindViewById(R.id.tvVideoRatioTitle));
        videoRatio = ((TextView) hasViews.internalFindViewById(R.id.tvVideoRatio));
        reference = ((TextView) hasViews.internalFindViewById(R.id.tvReference));
        imageSizeTitle = ((TextView) hasViews.internalFindViewById(R.id.tvImageSizeTitle));
        videoLengthRow = ((TableRow) hasViews.internalFindViewById(R.id.tblRowVideoLenght));
        imageSize = ((TextView) hasViews.internalFindViewById(R.id.tvImageSize));
        fileType = ((TextView) hasViews.internalFindViewById(R.id.tvFileType));
        videoLength = ((TextView) hasViews.internalFindViewById(R.id.tvVideoLength));
        deviceMode = ((TextView) hasViews.internalFindViewById(R.id.tvDeviceMode));
        license = ((TextView) hasViews.internalFindViewById(R.id.tvLicense));
        priceDownload = ((TextView) hasViews.internalFindViewById(R.id.tvPriceDownLoad));
        // The two back views lead to different base handlers: relBack calls onBackButtonClick,
        // while ivBackDeletedScoop calls onCloseClick.
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_ivBackDeletedScoop = hasViews.internalFindViewById(R.id.ivBackDeletedScoop);
        if (view_relBack != null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadExclusiveActivity_.this.onBackButtonClick();
                }
            });
        }
        if (view_ivBackDeletedScoop != null) {
            view_ivBackDeletedScoop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadExclusiveActivity_.this.onCloseClick();
                }
            });
        }
        // initViews comes last so it sees every field bound above.
        initViews();
    }


    /**
     * Overwrites any bean already stored for the same class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Sends the mail request in the background; showResultSendMail is the main-thread method for
     * its outcome.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.requestSendMail();

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Saving to the database happens off the main thread. showMessage and isSavedByUser are passed
     * through unchanged.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DownloadExclusiveActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);

                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }
        });
    }

    /**
     * Main-thread notice for a saved draft, so it can be triggered from the background save.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * All three setContentView forms fire the notifier after super, so whichever form is used
     * binds the views.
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
     * Re-reads extras from the new intent. Because injectExtras_ writes only the keys present,
     * values from the old intent stay in place when the new intent lacks them.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Callable from background failures; the base showErrorMessage always runs on the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * Same as the one-argument overload, and finishAfter is passed through unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * The message text is captured and shown from the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DownloadExclusiveActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }


    /**
     * Fluent builder: each setter stores one extra under its shared key and returns the builder
     * for chaining.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these two is set, by whichever constructor was used, and startForResult
         * checks them in turn.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, DownloadExclusiveActivity_.class);
        }

        /**
         * The context is taken from fragment.getActivity() when the builder is constructed, not
         * when the activity is started.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DownloadExclusiveActivity_.class);
            fragmentSupport = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DownloadExclusiveActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return (super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam));
        }

        public IntentBuilder_ isCountView(boolean isCountView) {
            return (super.extra(IS_COUNT_VIEW_EXTRA, isCountView));
        }

        /**
         * Stored under isOpenFromAlertActivity, and read back on arrival into openedFromList.
         */
        public IntentBuilder_ isOpenFromAlertActivity(boolean isOpen) {
            return (super.extra(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA, isOpen));
        }

        public IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            return (super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition));
        }

        public IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return (super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText));
        }

        public IntentBuilder_ mMediaId(String mMediaId) {
            return (super.extra(M_MEDIA_ID_EXTRA, mMediaId));
        }

        /**
         * Stored under mPostId, but it arrives in the field scoopId.
         */
        public IntentBuilder_ mPostId(String mPostId) {
            return (super.extra(M_POST_ID_EXTRA, mPostId));
        }

        public IntentBuilder_ mTimeline_normal_type(TIMELINE_NORMAL_TYPE mTimelineType) {
            return (super.extra(M_TIMELINE_NORMAL_TYPE_EXTRA, mTimelineType));
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return (super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation));
        }


        /**
         * Launch order: support fragment first, then platform fragment, then an Activity context,
         * and last a plain context. A fragment launch lets that fragment receive onActivityResult
         * for requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport != null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context has no caller to deliver a result to, so
                        // requestCode goes unused on this branch.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can keep working with the same context after the launch.
            return new PostActivityStarter(context);
        }

    }
}
