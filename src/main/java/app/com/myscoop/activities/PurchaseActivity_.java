/*
 * Wraps PurchaseActivity with service lookup, intent-extra injection, view binding and thread
 * dispatch around the base class's methods. onCreate installs its own view notifier, fetches
 * services and reads extras before the base onCreate runs, then sets the purchase layout, which
 * fires onViewChanged to bind views, attach back and close handlers and call initialize.
 * Overridden methods fall into two groups: fetches, downloads, posting and draft saving run as
 * BackgroundExecutor tasks, while progress, binding, result and error handlers are posted to the
 * main thread through UiThreadExecutor, each then calling the base implementation. IntentBuilder_
 * starts the activity, writing extras under the same keys injectExtras_ reads.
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
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.chat.CheckPriceChanged;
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

/**
 * Implements BeanHolder so objects can be stored and looked up by class, HasViews so view lookups
 * go through internalFindViewById, and OnViewChangedListener so onViewChanged runs after each
 * content change.
 */
public final class PurchaseActivity_
  extends PurchaseActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Held per instance and made the global notifier only while onCreate sets up; this activity
   * registers on it in that window, and the setContentView overrides fire it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store behind getBean and putBean; a second putBean for the same class replaces the
   * first object, and a class never stored maps to null.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * These key strings are what every sender and injectExtras_ agree on; renaming one makes
   * injectExtras_ skip that value without error. Some keys differ from the field they fill, e.g.
   * "mPostId" fills scoopId and "isOpenFromAlertActivity" fills openedFromList.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String M_MEDIA_ID_EXTRA = "mMediaId";
  public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
  public static final String IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA = "isOpenFromAlertActivity";
  public static final String PURCHASE_ACTION_EXTRA = "purchase_action";
  public static final String M_POST_ID_EXTRA = "mPostId";
  public static final String M_TIMELINE_NORMAL_TYPE_EXTRA = "mTimeline_normal_type";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Read into isOtherUsersScoop, so a sender setting this key controls that flag.
   */
  public static final String IS_COUNT_VIEW_EXTRA = "isCountView";
  public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";

  /**
   * Runs inside onCreate before the base onCreate, so every service and extra is set when the base
   * class starts; view fields are still null here because no content view exists yet.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just made
    // onViewChangedNotifier_; calling this outside that window would register on a different
    // notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    // Each service comes from its getInstance_ lookup with this activity as the context.
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Filled by the same CacheService_ lookup as cacheService.
    detailCacheService = CacheService_.getInstance_(this);
    injectExtras_();
  }

  /**
   * Copies each extra present in the intent into its field; an absent key leaves the field as it
   * was, so when setIntent re-runs this, old values survive for keys the new intent omits. Bundle
   * returns false, 0 or null for boolean, long and string keys holding another type, while the
   * three serializable reads are cast and throw ClassCastException on a wrong type.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // An intent with no extras skips injection entirely, leaving every field at its prior value.
    if (extras_ != null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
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
        // Read as a long, so a sender that stored an int under this key yields 0 here.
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
      if (extras_.containsKey(PURCHASE_ACTION_EXTRA)) {
        purchaseAction = ((PURCHASE_ACTION) extras_.getSerializable(PURCHASE_ACTION_EXTRA));
      }
    }
  }

  /**
   * Queues the base fetchReplies on a background thread with zero delay and returns at once; page,
   * scoopId and isRequest are captured as finals, so the task sees this call's values.
   */
  @Override
  void fetchReplies(final int page, final String scoopId, final boolean isRequest) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.fetchReplies(page, scoopId, isRequest);
        } catch (Throwable e) {
          // Hands any failure to the default uncaught-exception handler on the worker thread, the
          // same route an uncaught throw on a plain thread takes.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    };
    BackgroundExecutor.execute(task_);
  }

  /**
   * Posts the base onPriceChecked to the main thread with no delay; because the work is queued,
   * this returns before the base method runs, even when called from the main thread.
   */
  @Override
  void onPriceChecked(final CheckPriceChanged priceChanged, final Posts scoops) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.onPriceChecked(priceChanged, scoops);
      }

    }, 0L);
  }

  @Override
  void onScoopFetched(final Task task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.onScoopFetched(task);
      }

    }, 0L);
  }

  /**
   * Runs the base fetchScoop off the main thread; this returns before the scoop is loaded, so
   * callers must not read scoop state right after it.
   */
  @Override
  void fetchScoop(final String scoopId) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.fetchScoop(scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Main-thread hop for the progress indicator; calls posted from any thread run in the order they
   * were posted.
   */
  @Override
  void showProgress(final boolean isShown) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.showProgress(isShown);
      }

    }, 0L);
  }

  /**
   * Queues binding of the given post on the main thread; the object is captured by reference, so
   * changes made to it before the message runs are what gets bound.
   */
  @Override
  void bindPost(final Posts post) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.bindPost(post);
      }

    }, 0L);
  }

  /**
   * Background counterpart of fetchScoop for the given id; returns before the refresh finishes.
   */
  @Override
  void refreshScoop(final String scoopId) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.refreshScoop(scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Posted to the main thread, unlike trackView, which runs in the background.
   */
  @Override
  void reportView() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.reportView();
      }

    }, 0L);
  }

  /**
   * Runs in the background; calls from here into onPriceChecked or showErrorMessage still reach
   * the main thread, because those overrides repost themselves.
   */
  @Override
  void checkPurchased(final Posts scoops) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.checkPurchased(scoops);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Clearing author cache data is posted to the main thread, not run in the background.
   */
  @Override
  public void clearAllAuthorCachedData() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.clearAllAuthorCachedData();
      }

    }, 0L);
  }

  /**
   * Returns before any connection attempt completes; failures reach the default uncaught-exception
   * handler.
   */
  @Override
  public void connectXMPP() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  @Override
  void trackView() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.trackView();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Draft deletion is posted to the main thread, while deleteMediaByPath below runs in the
   * background.
   */
  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.deleteDraft(draftId);
      }

    }, 0L);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Starts the exclusive post in the background; if the base reports failure through
   * onHandleFailed, that override moves the report back to the main thread.
   */
  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Both draftId and newDraftId are captured and passed unchanged to the base method on a
   * background thread.
   */
  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * All fourteen arguments, including the token strings, are captured by the task and handed
   * unchanged to the base method on a background thread.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Background retry with the stored exclusive post info; returns before the retry finishes.
   */
  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Background retry for public post info, matching doRetryPostExclusive.
   */
  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Unchecked cast: returns what putBean stored for the class, or null if nothing was; because T
   * is erased, a wrong object type fails only where the caller uses the result.
   */
  @Override
  public <T >T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  /**
   * onGetShareLink runs in the background, and this result callback is moved to the main thread so
   * the base can show the url.
   */
  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.getShareLinkResult(url, id);
      }

    }, 0L);
  }

  /**
   * Paid download runs in the background, whereas downloadFreeScoop is posted to the main thread.
   */
  @Override
  void downloadScoop() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.downloadScoop();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Posted to the main thread, so background tasks may call it to close the dialog.
   */
  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.hideProgressDialog();
      }

    }, 0L);
  }

  /**
   * Main-thread hop so the message can be shown from the background download path.
   */
  @Override
  void showDownloadStartedMessage() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.showDownloadStartedMessage();
      }

    }, 0L);
  }

  /**
   * Returns null when the id is not in the current content view; the unchecked cast means a view
   * of another class fails with ClassCastException at the typed assignment in onViewChanged.
   */
  @Override
  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Posted to the main thread rather than run in the background, unlike downloadScoop.
   */
  @Override
  void downloadFreeScoop() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.downloadFreeScoop();
      }

    }, 0L);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier current so the registration in init_ lands on it; the
    // previous notifier is kept for restoring.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // The base onCreate runs with services and extras already set but before any view is bound.
    super.onCreate(savedInstanceState);
    // Restores the prior notifier, so registrations after this point no longer reach this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the base onCreate fires onViewChanged through the override below,
    // which binds views and then calls initialize.
    setContentView(R.layout.activity_purchase);
  }

  /**
   * Fetches the share link in the background; its result is expected through getShareLinkResult,
   * which hops to the main thread.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Public and gallery post failures are moved to the main thread before the base handler runs.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }, 0L);
  }

  /**
   * Overload for exclusive post failures, with the same main-thread hop.
   */
  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }, 0L);
  }

  /**
   * Main-thread delivery for a Task result, the same hop as onScoopFetched.
   */
  @Override
  public void onShowResult(final Task task, final boolean isLoadMore) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.onShowResult(task, isLoadMore);
      }

    }, 0L);
  }

  /**
   * Runs after every setContentView call, so each content change rebinds all view fields and calls
   * initialize again; the casts have no null checks, so an id missing from the layout leaves that
   * field null.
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
    bottomLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flBottomLayout));
    {
      // These two views have no typed field and get listeners only when present, so a layout
      // lacking either one still loads.
      View view = hasViews.internalFindViewById(R.id.relBack);
      View view_deleted = hasViews.internalFindViewById(R.id.ivBackDeletedScoop);
      if (view!= null) {
        view.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            PurchaseActivity_.this.onBackButtonClick();
          }

        });
      }

      if (view_deleted!= null) {
        view_deleted.setOnClickListener(new View.OnClickListener() {


          @Override
          public void onClick(View view) {
            PurchaseActivity_.this.onCloseClick();
          }

        });
      }
    }
    // Runs last, after every view field is assigned, so initialize can use them.
    initialize();
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  /**
   * Sends the mail request in the background; showResultSendMail carries the outcome back on the
   * main thread.
   */
  @Override
  public void requestSendMail() {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Saves the draft in the background; sendMessageSaveDraftSuccess below is the main-thread path
   * for the success message.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          PurchaseActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    ;
    BackgroundExecutor.execute(task_);
  }

  /**
   * Posted to the main thread so the background save can call it directly.
   */
  @Override
  public void sendMessageSaveDraftSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.sendMessageSaveDraftSuccess();
      }

    }, 0L);
  }

  /**
   * Notifies only after the base has set the content, so lookups in onViewChanged see the new view
   * hierarchy.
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
   * Re-reads extras from the new intent, keeping previous values for keys it lacks.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Main-thread hop so background tasks can report errors directly.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.showErrorMessage(exception);
      }

    }, 0L);
  }

  /**
   * Same hop for the overload with finishAfter, which is passed unchanged to the base method.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.showErrorMessage(exception, finishAfter);
      }

    }, 0L);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        PurchaseActivity_.super.showResultSendMail(message);
      }

    }, 0L);
  }

  /**
   * Starts the builder chain; call the extra setters, then start the intent.
   */
  public static PurchaseActivity_.IntentBuilder_ intent(Context context) {
    return new PurchaseActivity_.IntentBuilder_(context);
  }

  public static PurchaseActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PurchaseActivity_.IntentBuilder_(fragment);
  }

  /**
   * Support-library fragment variant; the result goes back to that fragment.
   */
  public static PurchaseActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new PurchaseActivity_.IntentBuilder_(supportFragment);
  }

  /**
   * Each setter writes one extra under the key constant injectExtras_ reads; only one of the two
   * fragment fields is set, by the constructor used.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<PurchaseActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PurchaseActivity_.class);
    }

    /**
     * Takes the context from the fragment's activity and keeps the fragment so startForResult
     * delivers the result to it rather than to the activity.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PurchaseActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PurchaseActivity_.class);
      fragmentSupport_ = fragment;
    }

    public PurchaseActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    public PurchaseActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    public PurchaseActivity_.IntentBuilder_ mMediaId(String mMediaId) {
      return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
    }

    public PurchaseActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
      return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
    }

    /**
     * Written as a long, matching the getLong read in injectExtras_.
     */
    public PurchaseActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
      return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
    }

    public PurchaseActivity_.IntentBuilder_ mPostId(String mPostId) {
      return super.extra(M_POST_ID_EXTRA, mPostId);
    }

    public PurchaseActivity_.IntentBuilder_ mTimeline_normal_type(TIMELINE_NORMAL_TYPE mTimeline_normal_type) {
      return super.extra(M_TIMELINE_NORMAL_TYPE_EXTRA, mTimeline_normal_type);
    }

    public PurchaseActivity_.IntentBuilder_ purchase_action(PURCHASE_ACTION purchase_action) {
      return super.extra(PURCHASE_ACTION_EXTRA, purchase_action);
    }

    public PurchaseActivity_.IntentBuilder_ isOpenFromAlertActivity(boolean isOpenFromAlertActivity) {
      return super.extra(IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA, isOpenFromAlertActivity);
    }

    public PurchaseActivity_.IntentBuilder_ isCountView(boolean isCountView) {
      return super.extra(IS_COUNT_VIEW_EXTRA, isCountView);
    }

    /**
     * Picks the launcher in fixed order: support fragment, framework fragment, then an Activity
     * context; any other context falls back to startActivity, which drops requestCode, so no
     * result comes back.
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
      // Wraps the builder's context for follow-up calls once the activity is started.
      return new PostActivityStarter(context);
    }

  }

}
