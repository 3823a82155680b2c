/*
 * Subclass of PaymentInvoiceActivity that sets up its services, intent extras and views, and moves
 * selected parent methods onto a background or UI thread. In onCreate it swaps in its own
 * view-change notifier, runs init_ to fetch the singleton services and read the extras, calls the
 * parent onCreate, restores the previous notifier, and then sets the layout. Each setContentView
 * override then fires onViewChanged, which binds every view field and calls setupViews. Most
 * overridden methods either run the parent body in a BackgroundExecutor task, reporting any
 * throwable to the default uncaught-exception handler, or post it to the UI thread through
 * UiThreadExecutor. IntentBuilder_ builds the launch intent that carries the two extras.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.paymentv2.PaymentUrl;
import app.com.myscoop.models.paymentv2.ScoopFeeDetail;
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

public final class PaymentInvoiceActivity_ extends PaymentInvoiceActivity implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Key for the boolean extra that injectExtras_ copies into fromDefaultCam;
   * IntentBuilder_.fromDefaultCam writes it under the same key, so both sides must keep using this
   * constant.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

  /**
   * Key for a Serializable Orientation extra that injectExtras_ copies into scoopOrientation, and
   * that IntentBuilder_.scoopOrientation writes.
   */
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

  /**
   * Notifier owned by this instance; onViewChanged is reached through it each time a
   * setContentView override calls notifyViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Class-keyed store behind getBean and putBean; storing a second bean for the same class
   * replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Runs before super.onCreate, so the services and extras are already set when the parent's
   * onCreate uses them; savedInstanceState is not read here.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, and onCreate has just made that
    // onViewChangedNotifier_, so this activity listens to its own notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }

  /**
   * Overwrites a field only when its key is present, so an intent without "fromDefaultCam" leaves
   * fromDefaultCam at whatever value it already held; a missing Bundle changes nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // The cast assumes the value was stored as an Orientation, as
        // IntentBuilder_.scoopOrientation does; a value of another type would throw
        // ClassCastException here.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  /**
   * Each factory returns a new builder; the Fragment variants take the host activity as the
   * context and keep the fragment, so startForResult can deliver the result to that fragment.
   */
  public static PaymentInvoiceActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new PaymentInvoiceActivity_.IntentBuilder_(fragment);
  }

  public static PaymentInvoiceActivity_.IntentBuilder_ intent(Context context) {
    return new PaymentInvoiceActivity_.IntentBuilder_(context);
  }

  public static PaymentInvoiceActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new PaymentInvoiceActivity_.IntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier it replaced; putting ours in before init_ makes the
    // registration in init_ target it, and restoring the old one after super.onCreate leaves the
    // shared static notifier as it was found.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Called after the parent onCreate and after the notifier is restored; the override below
    // notifies our own notifier, so view binding and setupViews happen here, once the parent's
    // onCreate has run.
    setContentView(R.layout.activity_payment_invoice);
  }

  /**
   * Notifying only after super has set the content means the lookups in onViewChanged can find the
   * new views; each of the three overloads rebinds the fields every time the content is replaced.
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

  @Override
  public void setIntent(Intent newIntent) {
    // Rereads the extras so scoopOrientation and fromDefaultCam follow the replacement intent;
    // keys missing from it leave the old values in place.
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * A lookup gives null when the id is absent from the current layout; setupViews runs only after
   * all the fields are assigned, so it can rely on any of them being bound.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbarBackImage = hasViews.internalFindViewById(R.id.toolbar_back_image);
    toolbarTitleTv = hasViews.internalFindViewById(R.id.toolbar_title_tv);
    toolbarPositiveImage = hasViews.internalFindViewById(R.id.toolbar_positive_image);
    cardLayout = hasViews.internalFindViewById(R.id.card_layout);
    cardImage = hasViews.internalFindViewById(R.id.card_image);
    cardNumberTv = hasViews.internalFindViewById(R.id.card_number_tv);
    expireTv = hasViews.internalFindViewById(R.id.expire_tv);
    paypalLayout = hasViews.internalFindViewById(R.id.paypal_layout);
    confirmTv = hasViews.internalFindViewById(R.id.confirm_tv);
    priceTv = hasViews.internalFindViewById(R.id.price_tv);
    perMonthTv = hasViews.internalFindViewById(R.id.per_month_tv);
    missionPurchaseLayout = hasViews.internalFindViewById(R.id.mission_purchase_layout);
    scoopPurchaseLayout = hasViews.internalFindViewById(R.id.scoop_purchase_layout);
    imageView = hasViews.internalFindViewById(R.id.image_view);
    scoopPriceTv = hasViews.internalFindViewById(R.id.scoop_price_tv);
    myscoopFeeTv = hasViews.internalFindViewById(R.id.myscoop_fee_tv);
    myscoopFeeTv2 = hasViews.internalFindViewById(R.id.myscoop_fee_tv_2);
    scoopTotalTv = hasViews.internalFindViewById(R.id.scoop_total_tv);
    stripeFeeTv = hasViews.internalFindViewById(R.id.stripe_fee_tv);
    stripeFeeTv2 = hasViews.internalFindViewById(R.id.stripe_fee_tv_2);
    setupViews();
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // The cast is unchecked, so it returns null when nothing was stored for beanClass.
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  /**
   * A replacement for {@link Activity#findViewById(int)} instead
   * of directly casting the result of the method call.
   *
   * @param id the R.id value of the view to find
   * @return the view of the specified {@code id} or null if the view doesn't exist in this
   *         {@link Activity activity}.
   * @throws ClassCastException if the {@link View} found cannot be cast to T
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Searches the activity's current content; because the cast is unchecked, a type mismatch
    // shows up as a ClassCastException where the caller assigns the result.
    return (T) findViewById(id);
  }

  @Override
  void loadFeeDetail(final long scoopId) {
    // Returns at once and runs the parent loadFeeDetail on a background thread; a failure never
    // reaches the caller and goes to the default uncaught-exception handler instead.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.loadFeeDetail(scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void handleFeeDetail(final Task<ScoopFeeDetail> task) {
    // Runs the parent handleFeeDetail on the UI thread, so it can touch the views; the runnable is
    // queued with no delay and the caller does not wait for it.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.handleFeeDetail(task);
      }
    }
    , 0L);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    // The parent onGetShareLink runs off the UI thread, and getShareLinkResult is the override
    // that moves work back onto it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void handlePaymentUrl(final Task<PaymentUrl> task) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.handlePaymentUrl(task);
      }
    }
    , 0L);
  }

  /**
   * exception is captured without being final, which compiles because it is effectively final
   * inside this method.
   */
  @Override
  public void showErrorMessage(ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.showErrorMessage(exception);
      }
    }
    , 0L);
  }

  @Override
  public void requestSendMail() {
    // The parent requestSendMail runs in the background, while showResultSendMail is the override
    // that runs on the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.hideProgressDialog();
      }
    }
    , 0L);
  }

  /**
   * Both PayPal identifiers are passed to the parent unchanged in a background task, and
   * showPaymentSuccess is the override that runs on the UI thread.
   */
  @Override
  void executePayment(final String paypalPayerId, final String paypalPaymentId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.executePayment(paypalPayerId, paypalPaymentId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    // This overload, for exclusive posts, and the public-post overload below both run their parent
    // bodies on the UI thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }
    , 0L);
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    // Posting runs in the background, whereas the two onHandleFailed overrides run on the UI
    // thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  void loadPaymentLink() {
    // Runs the parent loadPaymentLink in the background; handlePaymentUrl is the override that
    // runs on the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.loadPaymentLink();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.showResultSendMail(message);
      }
    }
    , 0L);
  }

  @Override
  void showPaymentSuccess(final Task<ResponseBody> task) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.showPaymentSuccess(task);
      }
    }
    , 0L);
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    // The retry runs in the background like the first post, with any failure sent to the
    // uncaught-exception handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }
    , 0L);
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    // Passes all six arguments, both draft ids included, to the parent in the same order.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.getShareLinkResult(url, id);
      }
    }
    , 0L);
  }

  @Override
  public void showErrorMessage(ApplicationException exception, final boolean finishAfter) {
    // As in the single-argument overload, exception is captured as an effectively final value, and
    // finishAfter is passed on unchanged.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }
    , 0L);
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Runs on the UI thread rather than in the background, unlike most of the other data-handling
    // overrides here.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.clearAllAuthorCachedData();
      }
    }
    , 0L);
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    // The draft save runs in the background, and sendMessageSaveDraftSuccess is the override that
    // posts to the UI thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.sendMessageSaveDraftSuccess();
      }
    }
    , 0L);
  }

  @Override
  public void deleteDraft(final long draftId) {
    // deleteDraft runs on the UI thread, while deleteMediaByPath below runs in a background task.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override 
      public void run() {
        PaymentInvoiceActivity_.super.deleteDraft(draftId);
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
          PaymentInvoiceActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void connectXMPP() {
    // Runs the parent connectXMPP in a background task, so the caller's thread is never blocked by
    // it.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    // Passes all fourteen arguments to the parent in the same order; any reordering here would
    // quietly swap values of the same type, such as the four token strings.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override 
      public void execute() {
        try {
          PaymentInvoiceActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  /**
   * Each extra setter returns this builder through ActivityIntentBuilder.extra, so calls can be
   * chained before the activity is started.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<PaymentInvoiceActivity_.IntentBuilder_> {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PaymentInvoiceActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), PaymentInvoiceActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), PaymentInvoiceActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment takes precedence, then the framework fragment, then an Activity
      // context.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // Only an Activity can receive a result, so for any other context the request code is
          // dropped and a plain startActivity is used.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the builder's context, not the fragment.
      return new PostActivityStarter(context);
    }

    public PaymentInvoiceActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    public PaymentInvoiceActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

  }

}
