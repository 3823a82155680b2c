/*
 * Extends ReplyDetailActivity with AndroidAnnotations wiring. It fills the parent's service fields
 * and intent extras before the parent's onCreate runs, binds layout views and click and text
 * listeners once content is set, and runs many parent methods on a background executor or on the
 * main thread. The flow is onCreate, init_, injectExtras_, super.onCreate, then setContentView,
 * which fires onViewChanged and finally initViews. The parent's onCreate therefore sees services
 * and extras, while the view fields are filled by the setContentView call after it. The nested
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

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

import com.google.android.material.appbar.AppBarLayout;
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
 * BeanHolder is backed by beans_, HasViews lets onViewChanged look views up through
 * internalFindViewById, and OnViewChangedListener is how the notifier reaches onViewChanged after
 * content is set.
 */
public final class ReplyDetailActivity_
  extends ReplyDetailActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * These values, not the constant names, travel in the Intent. injectExtras_ and IntentBuilder_
   * use the same strings as literals, so renaming one side breaks the handoff silently: the key is
   * simply not found and the field keeps its prior value.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String IS_COUNT_VIEW_EXTRA = "isCountView";
  public static final String IS_OPEN_COMMENT_TAB_EXTRA = "isOpenCommentTab";
  public static final String IS_OPEN_FROM_ALERT_ACTIVITY_EXTRA = "isOpenFromAlertActivity";
  public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
  public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
  public static final String M_MEDIA_ID_EXTRA = "mMediaId";
  public static final String M_POST_ID_EXTRA = "mPostId";
  public static final String M_TIMELINE_NORMAL_TYPE_EXTRA = "mTimeline_normal_type";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Holds the listener that init_ registers, and fires it from every setContentView override.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store for getBean and putBean; a second putBean with the same class replaces the
   * earlier value.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  private void init_(Bundle savedInstanceState)
  {
    // Registration goes to whichever notifier is current, so init_ must run while onCreate has
    // swapped in onViewChangedNotifier_; called at any other time, onViewChanged would never fire
    // for this activity.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Service fields are set before super.onCreate, so the parent's onCreate can already use them.
    this.mCoreApplication = CoreApplication_.getInstance();
    this.mGoogleService = GoogleService_.getInstance_(this);
    this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
    this.cacheService = CacheService_.getInstance_(this);
    this.progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    this.detailCacheService = CacheService_.getInstance_(this);
    // Extras are read last, after the services are in place, and again from setIntent.
    injectExtras_();
  }
  
  /**
   * Each field is written only when its key is present. A null bundle or a missing key leaves the
   * field at its current value, so after setIntent a key absent from the new Intent keeps whatever
   * the old Intent set.
   */
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("scoopOrientation")) {
        // The stored object must be an Orientation, otherwise the cast throws ClassCastException;
        // IntentBuilder_.scoopOrientation guarantees the type.
        this.scoopOrientation = ((Orientation)extras.getSerializable("scoopOrientation"));
      }
      if (extras.containsKey("fromDefaultCam")) {
        this.fromDefaultCam = extras.getBoolean("fromDefaultCam");
      }
      if (extras.containsKey("mMediaId")) {
        this.mMediaId = extras.getString("mMediaId");
      }
      if (extras.containsKey("mInitVideoLenghtText")) {
        this.mInitVideoLenghtText = extras.getString("mInitVideoLenghtText");
      }
      if (extras.containsKey("mCurrentPosition")) {
        this.mCurrentPosition = extras.getLong("mCurrentPosition");
      }
      // Key and field names differ here: an Intent built with mPostId("abc") ends with scoopId
      // equal to "abc", and nothing named mPostId is set.
      if (extras.containsKey("mPostId")) {
        this.scoopId = extras.getString("mPostId");
      }
      if (extras.containsKey("mTimeline_normal_type")) {
        this.timelineType = ((TIMELINE_NORMAL_TYPE)extras.getSerializable("mTimeline_normal_type"));
      }
      // Three more keys land in differently named fields: isOpenFromAlertActivity goes to
      // openedFromList, isCountView to isOtherUsersScoop, and isOpenCommentTab to fromExtra.
      if (extras.containsKey("isOpenFromAlertActivity")) {
        this.openedFromList = extras.getBoolean("isOpenFromAlertActivity");
      }
      if (extras.containsKey("isCountView")) {
        this.isOtherUsersScoop = extras.getBoolean("isCountView");
      }
      if (extras.containsKey("isOpenCommentTab")) {
        this.fromExtra = extras.getBoolean("isOpenCommentTab");
      }
    }
  }
  
  /**
   * Entry points for IntentBuilder_, one per kind of caller: a framework Fragment, any Context, or
   * an AndroidX Fragment.
   */
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  /**
   * Queues the parent's fetchReplies on the background executor with no delay and returns at once,
   * so the caller cannot expect replies to be loaded when this returns.
   */
  void fetchReplies(final int page, final String scoopId, final boolean isRequest)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          // The qualified super call reaches the parent's body; a plain call would re-enter this
          // override and queue itself again without end.
          ReplyDetailActivity_.super.fetchReplies(page, scoopId, isRequest);
          return;
        }
        catch (Throwable e)
        {
          // Any failure is handed to the default uncaught exception handler on the worker thread,
          // so errors surface as uncaught exceptions instead of being dropped inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Safe to call from a worker thread: the Task is passed to the parent's onScoopFetched on the
   * main thread.
   */
  void onScoopFetched(final Task task)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.onScoopFetched(task);
      }
    }, 0L);
  }
  
  /**
   * Runs the parent's fetchScoop off the main thread; failures take the same uncaught-exception
   * route as fetchReplies.
   */
  void fetchScoop(final String scoopId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.fetchScoop(scoopId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Progress visibility changes are posted to the main thread, so background tasks may call this
   * directly.
   */
  void showProgress(final boolean isShown)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.showProgress(isShown);
      }
    }, 0L);
  }
  
  /**
   * The post is captured as a final and bound by the parent on the main thread.
   */
  void bindPost(final Posts post)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.bindPost(post);
      }
    }, 0L);
  }
  
  /**
   * Background variant like fetchScoop, running the parent's refreshScoop.
   */
  void refreshScoop(final String scoopId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.refreshScoop(scoopId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * reportView runs on the main thread, while trackView further down runs in the background.
   */
  void reportView()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.reportView();
      }
    }, 0L);
  }
  
  /**
   * Cache clearing for the author is posted to the main thread rather than the background
   * executor.
   */
  public void clearAllAuthorCachedData()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }
  
  /**
   * The XMPP connection work runs on the background executor, so this returns before any
   * connection is made.
   */
  public void connectXMPP()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.connectXMPP();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Runs the parent's trackView on a worker thread; unlike reportView, it never touches the main
   * thread here.
   */
  void trackView()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.trackView();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Draft deletion by id is posted to the main thread, whereas deleteMediaByPath below uses the
   * background executor.
   */
  public void deleteDraft(final long draftId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }
  
  /**
   * File-path deletion runs in the background; the path is captured when the call is made.
   */
  public void deleteMediaByPath(final String path)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.deleteMediaByPath(path);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * All five arguments are captured as finals when the call is made and passed unchanged to the
   * parent on a worker thread.
   */
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Same background pattern as doPostExclusive, with the parent's argument order kept exactly:
   * userId, fileName, postsInfo, draftId, templateMode, newDraftId.
   */
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Argument order differs from doPostExclusive (fileName before postsInfo); the wrapper forwards
   * positions as received.
   */
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Fourteen arguments are captured at call time and forwarded in the same order, so later changes
   * to the caller's variables do not reach the queued task.
   */
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Retry of an exclusive post, run on the background executor.
   */
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doRetryPostExclusive(postsInfo);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Retry of a public post, run on the background executor.
   */
  public void doRetryPostPublic(final PostsPublicInfo postsInfo)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.doRetryPostPublic(postsInfo);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  public <T> T getBean(Class<T> key)
  {
    // Returns null for a class never stored, because HashMap.get does; the cast to T is unchecked
    // and is only as sound as the matching putBean call.
    return (T)this.beans_.get(key);
  }
  
  /**
   * The share link result is delivered to the parent on the main thread, so onGetShareLink's
   * background work can report through it.
   */
  public void getShareLinkResult(final String url, final int id)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.getShareLinkResult(url, id);
      }
    }, 0L);
  }
  
  /**
   * Posted to the main thread, so any thread may dismiss the dialog.
   */
  public void hideProgressDialog()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }
  
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null when the current content has no view with that id, which is why onViewChanged
    // checks its lookups before adding listeners.
    return findViewById(id);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    // Our notifier is installed as the current one only for init_ and super.onCreate, so
    // registrations made during that span attach to this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    // The parent's onCreate runs with services and extras already injected, but before any view
    // field is bound.
    super.onCreate(savedInstanceState);
    // The previous notifier is restored so that later registrations, such as those of other
    // components, do not attach to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This call triggers onViewChanged through the setContentView override, which binds the views
    // and then runs initViews.
    setContentView(R.layout.activity_reply_detail);
  }
  
  /**
   * Fetching the share link runs in the background; id and scoopId are captured when the call is
   * made.
   */
  public void onGetShareLink(final int id, final String scoopId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.onGetShareLink(id, scoopId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Two onHandleFailed overloads, one for public posts and one for exclusive posts; both hand the
   * failure to the parent on the main thread.
   */
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0L);
  }
  
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }
  
  /**
   * The Task and the load-more flag reach the parent's onShowResult on the main thread.
   */
  public void onShowResult(final Task task, final boolean isLoadMore)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.onShowResult(task, isLoadMore);
      }
    }, 0L);
  }
  
  /**
   * Runs after each setContentView. It binds every view field first, then wires listeners, and
   * calls initViews last, so initViews can rely on all fields and listeners being in place.
   */
  public void onViewChanged(HasViews hasViews)
  {
    // A field is null when the layout lacks that id. The cast throws ClassCastException if the
    // view in the layout is of another type.
    this.mInformFavoriteAddedLin = ((LinearLayout)hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
    this.mInformContentTv = ((TextView)hasViews.internalFindViewById(R.id.tvInformContent));
    this.mTriangleView = ((ReverseEquilateralTriAngle)hasViews.internalFindViewById(R.id.triangleView));
    this.recyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.replyRV));
    this.swipeRefreshLayout = ((SwipeRefreshLayout)hasViews.internalFindViewById(R.id.mReplySwl));
    this.scrollView = ((ScrollView)hasViews.internalFindViewById(R.id.replySV));
    this.progressBar = ((ProgressBar)hasViews.internalFindViewById(R.id.progress_bar));
    this.rootLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.relRoot));
    this.thumbRatioLayout = ((RatioFrameLayout)hasViews.internalFindViewById(R.id.flThumb));
    this.thumbParent = ((FrameLayout)hasViews.internalFindViewById(R.id.flThumbParent));
    this.scoopParentContainer = ((FrameLayout)hasViews.internalFindViewById(R.id.flScoopParentContainer));
    this.deletedScoopLayout = ((RelativeLayout)hasViews.internalFindViewById(R.id.relDeletedScoopLayout));
    this.coordinatorLayout = ((CoordinatorLayout)hasViews.internalFindViewById(R.id.coordinator_reply));
    this.infoLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.linInfo));
    this.commentViewPager = ((ViewPager)hasViews.internalFindViewById(R.id.viewpager_comment));
    this.commentTabLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_comment_tab));
    this.appBarLayout = ((AppBarLayout)hasViews.internalFindViewById(R.id.appbar_reply));
    this.replyTabLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_reply_tab));
    this.commentCountTab = ((TextView)hasViews.internalFindViewById(R.id.tv_comment_count_tab));
    this.replyCountTab = ((TextView)hasViews.internalFindViewById(R.id.tv_reply_count_tab));
    this.commentTextTab = ((TextView)hasViews.internalFindViewById(R.id.tv_comment_text_tab));
    this.replyTextTab = ((TextView)hasViews.internalFindViewById(R.id.tv_reply_text_tab));
    this.learnMoreLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.lm_layout));
    this.learnMoreImageView = ((ImageView)hasViews.internalFindViewById(R.id.lm_image_view));
    this.learnMoreLinkText = ((TextView)hasViews.internalFindViewById(R.id.lm_link_tv));
    this.learnMoreTitleText = ((TextView)hasViews.internalFindViewById(R.id.lm_title_tv));
    // These views are needed only for their listeners, so they are kept as locals and are never
    // stored on the activity.
    Object relBack = hasViews.internalFindViewById(R.id.relBack);
    Object backDeletedScoop = hasViews.internalFindViewById(R.id.ivBackDeletedScoop);
    Object flBack = hasViews.internalFindViewById(R.id.fl_back);
    Object learnMoreClose = hasViews.internalFindViewById(R.id.lm_action_close);
    Object learnMoreViewLayout = hasViews.internalFindViewById(R.id.lm_view_layout);
    Object learnMoreVisit = hasViews.internalFindViewById(R.id.lm_visit_tv);
    // Each listener is added only when its view exists, so a layout without a given id just skips
    // that handler.
    if (relBack != null) {
      ((View)relBack).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onBackButtonClick();
        }
      });
    }
    if (backDeletedScoop != null) {
      ((View)backDeletedScoop).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onCloseClick();
        }
      });
    }
    // The tab layouts use the fields bound above rather than fresh lookups, so they must stay
    // after the field assignments.
    if (this.replyTabLayout != null) {
      this.replyTabLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onReplyTabClick();
        }
      });
    }
    if (this.commentTabLayout != null) {
      this.commentTabLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onCommentTabClick();
        }
      });
    }
    if (flBack != null) {
      ((View)flBack).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onBackClick();
        }
      });
    }
    // Both the close action and the learn-more view layout call hideLearnMoreLayout.
    if (learnMoreClose != null) {
      ((View)learnMoreClose).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.hideLearnMoreLayout();
        }
      });
    }
    if (learnMoreViewLayout != null) {
      ((View)learnMoreViewLayout).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.hideLearnMoreLayout();
        }
      });
    }
    if (learnMoreVisit != null) {
      ((View)learnMoreVisit).setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view)
        {
          ReplyDetailActivity_.this.onLearnMoreClick();
        }
      });
    }
    // Declared final so the watcher can pass this same TextView on to the parent handler.
    final TextView tvComment = (TextView)hasViews.internalFindViewById(R.id.tvComment);
    if (tvComment != null) {
      tvComment.addTextChangedListener(new TextWatcher()
      {
        public void afterTextChanged(Editable editable) {}
        
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        
        public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
          // Argument order differs from TextWatcher's own: the parent receives sequence, view,
          // before, start, count. For a change with start 0, before 2 and count 3, it gets
          // (sequence, tvComment, 2, 0, 3).
          ReplyDetailActivity_.this.onCommentCountTextChanged(sequence, tvComment, before, start, count);
        }
      });
    }
    final TextView tvReplies = (TextView)hasViews.internalFindViewById(R.id.tvReplies);
    if (tvReplies != null) {
      tvReplies.addTextChangedListener(new TextWatcher()
      {
        public void afterTextChanged(Editable editable) {}
        
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
        
        public void onTextChanged(CharSequence sequence, int start, int before, int count)
        {
          // Same reordering as the comment watcher, with tvReplies as the view.
          ReplyDetailActivity_.this.onReplyCountTextChanged(sequence, tvReplies, before, start, count);
        }
      });
    }
    // Runs only after every binding and listener above is in place.
    initViews();
  }
  
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  /**
   * The mail request runs in the background; its outcome is shown through showResultSendMail on
   * the main thread.
   */
  public void requestSendMail()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.requestSendMail();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Draft saving runs in the background with all five arguments captured when the call is made.
   */
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      public void execute()
      {
        try
        {
          ReplyDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Posted to the main thread, so the background save can call it directly.
   */
  public void sendMessageSaveDraftSuccess()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }
  
  public void setContentView(int layoutResID)
  {
    // The parent sets the content first, so the notifier's lookups find the new views.
    super.setContentView(layoutResID);
    // Each content change rebinds every field, re-adds listeners and reruns initViews.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  public void setIntent(Intent newIntent)
  {
    // Replacing the Intent re-reads the extras; keys missing from the new Intent keep their old
    // values.
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  /**
   * Both showErrorMessage overloads hand the exception to the parent on the main thread.
   */
  public void showErrorMessage(final ApplicationException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.showErrorMessage(exception);
      }
    }, 0L);
  }
  
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0L);
  }
  
  /**
   * Posted to the main thread, so requestSendMail's worker can report its message through it.
   */
  public void showResultSendMail(final String message)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      public void run()
      {
        ReplyDetailActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }
  
  /**
   * Fluent builder: each setter stores one extra under the key injectExtras_ reads, and then the
   * builder starts ReplyDetailActivity_.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    /**
     * A constructor sets at most one of these two fields, and startForResult uses them to choose
     * which component starts the activity.
     */
    private Fragment fragment;
    private androidx.fragment.app.Fragment fragmentSupport;
    
    public IntentBuilder_(Context context)
    {
      super(context, ReplyDetailActivity_.class);
    }
    
    /**
     * The fragment's activity becomes the Context used for the Intent, and the fragment is kept so
     * the result returns to it.
     */
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), ReplyDetailActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), ReplyDetailActivity_.class);
      this.fragmentSupport = fragment;
    }
    
    public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam)
    {
      // The cast returns this builder, so calls can be chained.
      return (IntentBuilder_)super.extra("fromDefaultCam", fromDefaultCam);
    }
    
    public IntentBuilder_ isCountView(boolean isCountView)
    {
      return (IntentBuilder_)super.extra("isCountView", isCountView);
    }
    
    public IntentBuilder_ isOpenCommentTab(boolean isOpenCommentTab)
    {
      return (IntentBuilder_)super.extra("isOpenCommentTab", isOpenCommentTab);
    }
    
    public IntentBuilder_ isOpenFromAlertActivity(boolean isOpenFromAlertActivity)
    {
      return (IntentBuilder_)super.extra("isOpenFromAlertActivity", isOpenFromAlertActivity);
    }
    
    public IntentBuilder_ mCurrentPosition(long currentPosition)
    {
      // Stored as a long, and read back with getLong into mCurrentPosition.
      return (IntentBuilder_)super.extra("mCurrentPosition", currentPosition);
    }
    
    public IntentBuilder_ mInitVideoLenghtText(String initVideoLengthText)
    {
      // The key keeps the spelling mInitVideoLenghtText so that it matches the literal
      // injectExtras_ reads.
      return (IntentBuilder_)super.extra("mInitVideoLenghtText", initVideoLengthText);
    }
    
    public IntentBuilder_ mMediaId(String mediaId)
    {
      return (IntentBuilder_)super.extra("mMediaId", mediaId);
    }
    
    public IntentBuilder_ mPostId(String postId)
    {
      return (IntentBuilder_)super.extra("mPostId", postId);
    }
    
    public IntentBuilder_ mTimeline_normal_type(TIMELINE_NORMAL_TYPE timelineNormalType)
    {
      // The enum goes in as a Serializable and is read back with getSerializable and a cast.
      return (IntentBuilder_)super.extra("mTimeline_normal_type", timelineNormalType);
    }
    
    public IntentBuilder_ scoopOrientation(Orientation orientation)
    {
      return (IntentBuilder_)super.extra("scoopOrientation", orientation);
    }
    
    public PostActivityStarter startForResult(int requestCode)
    {
      // Tried in order: the AndroidX Fragment, then the framework Fragment, then an Activity
      // context.
      if (this.fragmentSupport != null) {
        this.fragmentSupport.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        // For a Context that is not an Activity, the requestCode is not used and a plain
        // startActivity runs, so no result comes back.
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
