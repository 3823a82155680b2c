/*
 * Extends the payout screen activity so that its view fields, service singletons and intent extras
 * are set before use, and so that chosen methods run on a fixed thread. onCreate installs this
 * instance's view-change notifier and reads singletons and extras. It then runs the parent
 * onCreate, restores the previous notifier and sets the layout. Setting any layout fires the
 * notifier, which binds every view by id and then calls setupViews. Overridden methods either hand
 * their super call to BackgroundExecutor or post it to the main thread with UiThreadExecutor, and
 * IntentBuilder_ writes the two extras under the keys injectExtras_ reads.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.paymentv2.EarningSummary;
import app.com.myscoop.models.paymentv2.PayoutRequest;
import app.com.myscoop.models.paymentv2.PayoutResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseEarningActivity_
  extends ReleaseEarningActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These bundle keys are used by injectExtras_ when reading and by IntentBuilder_ when writing.
   * Renaming only one side would leave the extra unset without any error.
   */
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  /**
   * Listeners register on this per-instance notifier, and each setContentView override fires it
   * once the layout is in place.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Holds the beans stored by putBean and returned by getBean, keyed by their exact class. It
   * starts empty.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one, so that the registerOnViewChangedListener
    // call inside init_ attaches to it. The previous notifier is kept so it can be put back.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so the singletons and extras are already set when the parent's
    // onCreate reads them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Puts back the prior notifier, so that later registrations made elsewhere do not land on this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called only after the parent onCreate returns. The overridden setContentView then triggers
    // onViewChanged, so every view field stays null until this line.
    setContentView(R.layout.activity_release_earning);
  }

  /**
   * Sets the fields that are not views: the application object, then four service singletons
   * fetched with this activity as context, and finally the intent extras.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }

  /**
   * Binds each view field by id from the current layout. An id missing from the layout gives null,
   * and a widget of the wrong type fails with ClassCastException at its cast. setupViews is called
   * only after every field is assigned, so it can use any of them.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbarBackImage = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image));
    toolbarTitle = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv));
    moneyText = ((TextView) hasViews.internalFindViewById(R.id.money_tv));
    userNameText = ((TextView) hasViews.internalFindViewById(R.id.user_name_tv));
    timeText = ((TextView) hasViews.internalFindViewById(R.id.time_tv));
    earningText = ((TextView) hasViews.internalFindViewById(R.id.earning_tv));
    paypalFeeText = ((TextView) hasViews.internalFindViewById(R.id.paypal_fee_tv));
    cashOutText = ((TextView) hasViews.internalFindViewById(R.id.cash_out_tv));
    emailEditText = ((EditText) hasViews.internalFindViewById(R.id.email_et));
    passwordEditText = ((EditText) hasViews.internalFindViewById(R.id.password_et));
    balanceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.balance_layout));
    moneyText2 = ((TextView) hasViews.internalFindViewById(R.id.money_tv_2));
    enterInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.enter_info_layout));
    currentEmailLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.current_email_layout));
    editImage = ((ImageView) hasViews.internalFindViewById(R.id.edit_image));
    doneImage = ((ImageView) hasViews.internalFindViewById(R.id.done_image));
    emailText = ((TextView) hasViews.internalFindViewById(R.id.email_tv));
    historyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.history_layout));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
    contentLayout = ((NestedScrollView) hasViews.internalFindViewById(R.id.content_layout));
    passwordText = ((TextView) hasViews.internalFindViewById(R.id.password_tv));
    socialLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.social_layout));
    facebookIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivFacebook));
    twitterIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivTwitter));
    confirmImage = ((ImageView) hasViews.internalFindViewById(R.id.confirm_image));
    setupViews();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies only after the parent has set the layout, so findViewById in onViewChanged sees the
    // new views. All three overloads do this, so the views are rebound whichever form of
    // setContentView is called.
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
    // Re-reads the extras after the intent is replaced, so the fields follow the new intent. Keys
    // absent from the new intent keep their old values.
    super.setIntent(newIntent);
    injectExtras_();
  }

  private void injectExtras_() {
    // The intent may carry no extras bundle, and then both fields keep their current values. Each
    // field is overwritten only if its key is present: an intent holding only fromDefaultCam=true
    // leaves scoopOrientation as it was.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // The stored value must be an Orientation, or this cast fails. A key stored with a null
        // value sets the field to null.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  /**
   * Builds a launch intent from a context, a framework fragment or a support fragment. The
   * fragment forms let startForResult launch through that fragment.
   */
  public static ReleaseEarningActivity_.IntentBuilder_ intent(Context context) {
    return new ReleaseEarningActivity_.IntentBuilder_(context);
  }

  public static ReleaseEarningActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new ReleaseEarningActivity_.IntentBuilder_(fragment);
  }

  public static ReleaseEarningActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new ReleaseEarningActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  void requestPayout(final PayoutRequest request) {
    // Runs the parent's payout request on a BackgroundExecutor thread with no delay. The caller
    // returns before the request finishes and gets no result from this call.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.requestPayout(request);
        } catch (Throwable e) {
          // A Throwable from the background body goes to the default uncaught exception handler on
          // the worker thread, so it is reported rather than lost inside the executor. Every
          // BackgroundExecutor override in this class follows the same pattern.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void onSummaryLoaded(final Task<EarningSummary>  task) {
    // Posts the parent's handler to the main thread with zero delay, so its view work runs there
    // even when the bolts Task finished on a worker thread. The Task is passed through unchanged.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.onSummaryLoaded(task);
      }

    }
    , 0L);
  }

  @Override
  void loadEarningSummary() {
    // Loading the summary runs off the main thread. onSummaryLoaded, which takes a
    // Task<EarningSummary>, is the main-thread entry point for such a result.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.loadEarningSummary();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void requestEmailUpdate(final PayoutRequest request) {
    // Runs the email update request in the background, like requestPayout. onEmailUpdateResult
    // takes a Task<ResponseBody> and runs on the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.requestEmailUpdate(request);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  void onPayoutResult(final Task<PayoutResponse>  task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.onPayoutResult(task);
      }

    }
    , 0L);
  }

  @Override
  void onEmailUpdateResult(final Task<ResponseBody>  task) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.onEmailUpdateResult(task);
      }

    }
    , 0L);
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Clearing cached author data runs on the main thread, and the caller does not wait for it to
    // finish.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.clearAllAuthorCachedData();
      }

    }
    , 0L);
  }

  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void deleteDraft(final long draftId) {
    // deleteDraft runs on the main thread, while deleteMediaByPath runs on a background thread. A
    // caller that invokes both gets no guaranteed order between them.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.deleteDraft(draftId);
      }

    }
    , 0L);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    // All arguments are captured by reference for the worker thread. If the caller changes
    // postsInfo after this returns, the background upload may see those changes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> clazz) {
    // Returns null when no bean of exactly that class was put. The cast is unchecked, so a
    // mismatched object only fails where the caller uses it as T.
    return ((T) beans_.get(clazz));
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.getShareLinkResult(url, id);
      }

    }
    , 0L);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.hideProgressDialog();
      }

    }
    , 0L);
  }

  @SuppressWarnings("unchecked")
  @Override
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    // Both failure handlers are posted to the main thread, so the dialogs or messages they may
    // show are created there. The ApplicationException is passed on as received.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }
    , 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }
    , 0L);
  }

  @Override
  public void requestSendMail() {
    // Sending mail runs in the background. showResultSendMail is the main-thread method for
    // showing a message string.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    // The database write runs in the background. sendMessageSaveDraftSuccess is posted to the main
    // thread separately.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          ReleaseEarningActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.sendMessageSaveDraftSuccess();
      }

    }
    , 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.showErrorMessage(exception);
      }

    }
    , 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.showErrorMessage(exception, finishAfter);
      }

    }
    , 0L);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ReleaseEarningActivity_.super.showResultSendMail(message);
      }

    }
    , 0L);
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // Replaces any bean already stored under the same class.
    beans_.put(clazz, bean);
  }

  /**
   * Targets this subclass rather than the parent, so the wiring above is what runs when the screen
   * is launched through the builder.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<ReleaseEarningActivity_.IntentBuilder_>
  {

    /**
     * Only the constructor that matches the source sets one of these fields. startForResult checks
     * them to decide which object launches the activity.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ReleaseEarningActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the context, so the fragment must be attached when the
      // builder is created.
      super(fragment.getActivity(), ReleaseEarningActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), ReleaseEarningActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Picks the launcher in this order: support fragment, framework fragment, Activity context,
      // then any other context. Only the last case uses plain startActivity, which drops
      // requestCode, so launching from an application context with code 7 just opens the screen.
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
      // Returned so that further steps can be chained against the launching context.
      return new PostActivityStarter(context);
    }

    /**
     * Stores the orientation under the same key injectExtras_ reads. It returns the builder so
     * calls can be chained.
     */
    public ReleaseEarningActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    /**
     * Stored as a boolean extra, which injectExtras_ reads back with getBoolean.
     */
    public ReleaseEarningActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

  }

}
