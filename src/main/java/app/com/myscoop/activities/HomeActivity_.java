/*
 * Subclass of HomeActivity that supplies its services, intent extras, view bindings and thread
 * handling. onCreate injects shared service instances and intent extras before the parent's
 * onCreate runs. Inflating activity_home then fires onViewChanged, which binds view fields,
 * attaches click handlers and calls initAfterViews last. Many parent methods are overridden only
 * to run the parent's body on a background executor or on the main thread, so these calls return
 * at once and their effects happen later. IntentBuilder_ writes extras under the same keys that
 * injectExtras_ reads, so the two sides must stay in step.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.user.HasNew;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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
 * BeanHolder is backed by beans_, HasViews by internalFindViewById, and OnViewChangedListener by
 * onViewChanged, which the notifier calls after each setContentView.
 */
public final class HomeActivity_
  extends HomeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Extra keys shared by injectExtras_ and IntentBuilder_. A key that does not match on both sides
   * does not fail; it only leaves the target field unset.
   */
  public static final String DATA_EXTRA = "data";
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String IS_FROM_LOGIN_EXTRA = "isFromLogin";
  public static final String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
  /**
   * The misspelled key text is part of the contract, so an intent built without IntentBuilder_
   * must use exactly this string.
   */
  public static final String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
  public static final String M_MEDIA_ID_EXTRA = "mMediaId";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Notifier owned by this activity. It becomes the current notifier while init_ runs, and every
   * setContentView override fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds at most one bean per class key; see putBean and getBean.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one, so listeners registered during init_, this
    // activity included, attach to it rather than to whatever notifier was current. The previous
    // notifier is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so the parent's onCreate already sees the injected services and
    // extras.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the parent's onCreate, so view fields are still null while that
    // method runs. This call reaches the override below, which fires onViewChanged.
    setContentView(R.layout.activity_home);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on the current notifier, which is onViewChangedNotifier_ because of the swap in
    // onCreate.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Services come from shared getInstance calls. Extras are injected last, after every service
    // field is set.
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }

  private void injectExtras_() {
    // getExtras returns null when the intent carries no extras; in that case every field keeps its
    // current value.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // Each field is overwritten only when its key is present. Absent keys leave the field as it
      // was, including a value taken from an earlier intent when setIntent calls this again.
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // Cast from Serializable; a value of another type stored under this key throws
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
        // The containsKey guard matters because getLong returns 0 for a missing key, which would
        // otherwise reset mCurrentPosition.
        mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
      }
      if (extras_.containsKey(DATA_EXTRA)) {
        // The deep-link Uri is read from an extra named "data", not from the intent's data field;
        // IntentBuilder_.data writes it the same way.
        deepLinkUri = ((Uri) extras_.getParcelable(DATA_EXTRA));
      }
      if (extras_.containsKey(IS_FROM_LOGIN_EXTRA)) {
        // The isFromLogin extra feeds showSplashAnimation. For example,
        // intent(ctx).isFromLogin(true) gives showSplashAnimation == true.
        showSplashAnimation = extras_.getBoolean(IS_FROM_LOGIN_EXTRA);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifies only after super has set the layout, so onViewChanged can find the views. The same
    // applies to the two overloads below.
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
    // Re-reads extras when the intent is replaced. For example, a new intent carrying only
    // mMediaId changes mMediaId and leaves the other fields untouched.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(beanClass, bean);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Returns null when nothing was stored for this class. The cast is unchecked, so a mismatched
    // bean fails only where the caller uses it.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Binds fields from the current layout. internalFindViewById returns null for ids the layout
    // lacks, so any of these fields can be null.
    mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linInformFavoriteAdded));
    mInformContentTv = ((TextView) hasViews.internalFindViewById(R.id.tvInformContent));
    mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(R.id.triangleView));
    bottomToolBar = ((LinearLayout) hasViews.internalFindViewById(R.id.linBottomToolBar));
    missionNotificationPoint = hasViews.internalFindViewById(R.id.missionNotificationPoint);
    rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.linRoot));
    cameraButton = ((FrameLayout) hasViews.internalFindViewById(R.id.relScoop));
    viewPager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.viewPagerHome));
    slidingPanel = ((SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.sliding_layout));
    homeNotificationPoint = hasViews.internalFindViewById(R.id.homeNotificationPoint);
    homeTab = ((TextView) hasViews.internalFindViewById(R.id.ivHome));
    exploreTab = ((TextView) hasViews.internalFindViewById(R.id.ivExplore));
    missionTab = ((TextView) hasViews.internalFindViewById(R.id.ivMission));
    myWallTab = ((TextView) hasViews.internalFindViewById(R.id.ivMyWall));
    cameraDraftLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.camera_draft_layout));
    cameraDraftText = ((TextView) hasViews.internalFindViewById(R.id.camera_draft_tv));
    myWallLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relMyWall));
    linkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.lm_layout));
    linkImage = ((ImageView) hasViews.internalFindViewById(R.id.lm_image_view));
    linkText = ((TextView) hasViews.internalFindViewById(R.id.lm_link_tv));
    linkTitle = ((TextView) hasViews.internalFindViewById(R.id.lm_title_tv));
    // These views are kept only as locals, because they are needed only to attach click handlers.
    View view_relHome = hasViews.internalFindViewById(R.id.relHome);
    View view_relExplore = hasViews.internalFindViewById(R.id.relExplore);
    View view_relMission = hasViews.internalFindViewById(R.id.relMission);
    View view_lm_action_close = hasViews.internalFindViewById(R.id.lm_action_close);
    View view_lm_view_layout = hasViews.internalFindViewById(R.id.lm_view_layout);
    View view_lm_visit_tv = hasViews.internalFindViewById(R.id.lm_visit_tv);
    // Each handler is attached only if its view exists, so a layout without one of these ids loses
    // that action instead of crashing.
    if (view_relHome!= null) {
      view_relHome.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onHomeTabClicked();
        }

      }
      );
    }
    if (view_relExplore!= null) {
      view_relExplore.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onExploreTabClicked();
        }

      }
      );
    }
    // Uses the bound cameraButton field rather than a local, because the parent also keeps a
    // reference to it.
    if (cameraButton!= null) {
      cameraButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onCameraClicked();
        }

      }
      );
    }
    if (view_relMission!= null) {
      view_relMission.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onMissionTabClicked();
        }

      }
      );
    }
    if (myWallLayout!= null) {
      myWallLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onMyWallTabClicked();
        }

      }
      );
    }
    // The close button and the surrounding lm_view_layout both dismiss the learn-more panel. Only
    // lm_visit_tv calls onLearnMoreClicked.
    if (view_lm_action_close!= null) {
      view_lm_action_close.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.hideLearnMoreLayout();
        }

      }
      );
    }
    if (view_lm_view_layout!= null) {
      view_lm_view_layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.hideLearnMoreLayout();
        }

      }
      );
    }
    if (view_lm_visit_tv!= null) {
      view_lm_visit_tv.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          HomeActivity_.this.onLearnMoreClicked();
        }

      }
      );
    }
    // Called last, so initAfterViews sees every bound field and every click handler already in
    // place.
    initAfterViews();
  }

  /**
   * The three overloads decide which launcher startForResult uses: a plain context, a support
   * fragment or a platform fragment.
   */
  public static HomeActivity_.IntentBuilder_ intent(Context context) {
    return new HomeActivity_.IntentBuilder_(context);
  }

  public static HomeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new HomeActivity_.IntentBuilder_(supportFragment);
  }

  public static HomeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
    return new HomeActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void hideProgressDialog() {
    // Hands the parent's body to the main thread with zero delay. The call returns before the
    // dialog is actually hidden.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.hideProgressDialog();
      }

    }, 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    // Both showErrorMessage overloads can be called from background work, since the message is
    // shown on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.showErrorMessage(exception);
      }

    }, 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.showErrorMessage(exception, finishAfter);
      }

    }, 0);
  }

  @Override
  public void requestSendMail() {
    // Runs the parent's body on the background executor. Any Throwable goes to the thread's
    // default uncaught-exception handler, so failures are reported instead of being lost on the
    // worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.showResultSendMail(message);
      }

    }, 0);
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    // Posts to the main thread twice in a row. The parent's body still runs on the main thread,
    // after both hops.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        UiThreadExecutor.runTask("", new Runnable() {


          @Override
          public void run() {
            HomeActivity_.super.sendMessageSaveDraftSuccess();
          }

        }, 0);
      }

    }, 0);
  }

  @Override
  protected void loadScoopById(final long scoopId, final boolean isWatchFullScreen, final int mCategory) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.loadScoopById(scoopId, isWatchFullScreen, mCategory);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void fetchHasNew() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.fetchHasNew();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }, 0);
  }

  @Override
  void updateMissionNotificationPoint(final Task task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.updateMissionNotificationPoint(task);
      }

    }, 0);
  }

  @Override
  void openReplyDetail(final Posts resultPost, final int mCategory) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.openReplyDetail(resultPost, mCategory);
      }

    }, 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }, 0);
  }

  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void clearAllAuthorCachedData() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.clearAllAuthorCachedData();
      }

    }, 0);
  }

  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.deleteDraft(draftId);
      }

    }, 0);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void initBackground() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.initBackground();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void loadMissionDetail(final long missionId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.loadMissionDetail(missionId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void updateNotificationIndicators(final Task<HasNew> task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.updateNotificationIndicators(task);
      }

    }, 0);
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void showContinueUploadingDialog() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.showContinueUploadingDialog();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.getShareLinkResult(url, id);
      }

    }, 0);
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void authenticateFirebase(final FirebaseAuthenticationInterface callback) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.authenticateFirebase(callback);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void openMissionDetail(final Task<MissionResponse> task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.openMissionDetail(task);
      }

    }, 0);
  }

  @Override
  void openFullScreenPost(final Posts scoop) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        HomeActivity_.super.openFullScreenPost(scoop);
      }

    }, 0);
  }

  @Override
  void saveDraftIds(final Long id, final String ids, final String strIds) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          HomeActivity_.super.saveDraftIds(id, ids, strIds);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Unchecked cast: a view of another type fails with ClassCastException where the result is
   * assigned, as in onViewChanged.
   */
  @Override
  public<T extends View > T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Builds an intent for HomeActivity_. Each extra setter uses a key that injectExtras_ reads.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<HomeActivity_.IntentBuilder_>
  {

    /**
     * At most one of these two fields is set, by the constructor that was used. startForResult
     * checks them in order.
     */
    private androidx.fragment.app.Fragment fragmentSupport_;
    private android.app.Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, HomeActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      // The fragment's activity serves as the context. The fragment is kept so that the result
      // returns to it.
      super(fragment.getActivity(), HomeActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), HomeActivity_.class);
      fragment_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launch order: support fragment, then platform fragment, then an Activity context, and
      // finally any other context.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is not
            // used and the activity is started plainly.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned for chaining after the launch.
      return new PostActivityStarter(context);
    }

    public HomeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      // Orientation is stored as a Serializable extra; injectExtras_ casts it back.
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    public HomeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    public HomeActivity_.IntentBuilder_ mMediaId(String mMediaId) {
      return super.extra(M_MEDIA_ID_EXTRA, mMediaId);
    }

    public HomeActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
      return super.extra(M_INIT_VIDEO_LENGHT_TEXT_EXTRA, mInitVideoLenghtText);
    }

    public HomeActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
      // Stored as a long, which matches the getLong read in injectExtras_.
      return super.extra(M_CURRENT_POSITION_EXTRA, mCurrentPosition);
    }

    @Override
    public HomeActivity_.IntentBuilder_ data(Uri data) {
      return super.extra(DATA_EXTRA, data);
    }

    public HomeActivity_.IntentBuilder_ isFromLogin(boolean isFromLogin) {
      // Sets the extra that becomes showSplashAnimation in the started activity.
      return super.extra(IS_FROM_LOGIN_EXTRA, isFromLogin);
    }

  }

}
