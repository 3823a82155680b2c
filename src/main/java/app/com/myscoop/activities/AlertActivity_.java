/*
 * Extends the alert page with AndroidAnnotations wiring: it fills the base-class service fields
 * from static instance getters, copies intent extras into fields, and runs setUpViews each time a
 * content view is set. Creation swaps in this instance's view-change notifier around init_ and
 * super.onCreate so the registration lands on it, then setting the layout triggers onViewChanged.
 * Many base methods are overridden only to move their bodies onto the main thread through
 * UiThreadExecutor or onto a worker through BackgroundExecutor, returning to the caller at once. A
 * nested builder creates intents carrying the two extras and starts the page for a result.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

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

public final class AlertActivity_ extends AlertActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Keys of the two extras; injectExtras_ and the builder use the same literal strings, so
   * changing a key here alone breaks the match.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Per-instance notifier; only listeners registered while it is the current notifier are told
   * when the content view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans keyed by their class, so it holds at most one bean per class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * Runs before super.onCreate, so the service fields and extras are set before base-class
   * creation code runs.
   */
  private void init_(Bundle savedInstanceState) {
    // Each service field is filled from a static instance getter; the activity does not construct
    // them itself.
    this.mCoreApplication = CoreApplication_.getInstance();
    this.mGoogleService = GoogleService_.getInstance_(this);
    this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
    this.cacheService = CacheService_.getInstance_(this);
    this.progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
    // Registers with whichever notifier is current, which during onCreate is
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  private void injectExtras_() {
    // A missing bundle or a missing key leaves the field at its earlier value instead of resetting
    // it; an intent without fromDefaultCam keeps whatever the field held.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("scoopOrientation")) {
        // The cast throws ClassCastException if the extra holds some other Serializable type.
        scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
      }
      if (extras_.containsKey("fromDefaultCam")) {
        fromDefaultCam = extras_.getBoolean("fromDefaultCam");
      }
    }
  }

  /**
   * Re-reading extras makes a replacement intent update both fields, under the same keep-if-absent
   * rule.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is saved and restored after super.onCreate so this activity's
    // registration does not leak into whatever notifier was active before.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout after the notifier is restored still notifies onViewChangedNotifier_
    // through the override below, which calls setUpViews, so the views exist before setUpViews
    // looks them up.
    setContentView(R.layout.activity_alert);
  }

  /**
   * Every setContentView overload notifies listeners, so each call reruns setUpViews with its
   * fragment replacement, listener setup and broadcast.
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
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Three entry points pick the builder's start target: a plain context, a support fragment or a
   * platform fragment.
   */
  public static AlertActivity_.IntentBuilder_ intent(Context context) {
    return new AlertActivity_.IntentBuilder_(context);
  }

  public static AlertActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new AlertActivity_.IntentBuilder_(supportFragment);
  }

  public static AlertActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new AlertActivity_.IntentBuilder_(fragment);
  }

  /**
   * The only view-change listener this class registers, so setUpViews runs once per notification.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    setUpViews();
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Wraps the base method in a Runnable given to UiThreadExecutor with an empty id and zero
    // delay, so the work runs on the main thread; the later UI wrappers follow the same pattern.
    // Arguments are final because the anonymous Runnable captures them.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.clearAllAuthorCachedData();
      }
    }
    , 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }
    , 0);
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    // Runs the base method on a BackgroundExecutor worker; the empty id and serial put no ordering
    // between tasks, so two calls may overlap. The caller gets no result and returns before the
    // work finishes.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          // A failure is passed to the default uncaught-exception handler instead of being dropped
          // inside the executor; every worker wrapper below does the same.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.showErrorMessage(exception);
      }
    }
    , 0);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.showResultSendMail(message);
      }
    }
    , 0);
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
        AlertActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }
    , 0);
  }

  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.connectXMPP();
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
        AlertActivity_.super.getShareLinkResult(url, id);
      }
    }
    , 0);
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.hideProgressDialog();
      }
    }
    , 0);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.deleteMediaByPath(path);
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
        AlertActivity_.super.sendMessageSaveDraftSuccess();
      }
    }
    , 0);
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.deleteDraft(draftId);
      }
    }
    , 0);
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }
    , 0);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.onGetShareLink(id, scoopId);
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
          AlertActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Draft saving runs on a worker, while deleteDraft above is wrapped for the main thread instead.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Overrides AlertActivity's method, so the broadcast requested from setUpViews is handed to the
   * main-thread executor rather than sent inline.
   */
  @Override
  void broadcastClickedAlert() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        AlertActivity_.super.broadcastClickedAlert();
      }
    }
    , 0);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          AlertActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    // Returns null when no bean of that class was put.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    // A second put for the same class replaces the first.
    beans_.put(clazz, bean);
  }

  /**
   * Collects extras on an intent aimed at AlertActivity_ and remembers which fragment, if any,
   * started it so startForResult can deliver the result there.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AlertActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AlertActivity_.class);
    }

    /**
     * Takes its context from the fragment's current activity.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AlertActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), AlertActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Serializable extra that injectExtras_ reads back with getSerializable.
     */
    public AlertActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra("scoopOrientation", scoopOrientation);
    }

    public AlertActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment wins over the platform fragment, and both win over starting from context,
      // so the result goes back to whichever was given to the constructor.
      if (fragmentSupport_!= null) {
        // The support fragment's own startActivityForResult routes the result to that fragment's
        // onActivityResult.
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // From an activity context the request code is kept; from any other context the page
          // starts without a result and requestCode is unused.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so a transition can be chained on the same context.
      return new PostActivityStarter(context);
    }

  }

}
