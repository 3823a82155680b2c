/*
 * Subclass of UploadLogoActivity that performs the wiring its annotations ask for, and the class
 * the nested builder starts. At creation it fills the application and service references and reads
 * intent extras, then sets the layout; every setContentView looks up the five views again and
 * reruns setupViews. Methods marked for the background are sent to BackgroundExecutor and those
 * marked for the UI thread are posted through UiThreadExecutor, each then calling the superclass
 * body. The builder creates intents for this class, optionally carrying two extras.
 */
package app.com.myscoop.activities.partner;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.payment_new.UploadLogoInfo;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.scoop_controller.DataString;

import bolts.Task;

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
 * Also acts as the bean holder backed by beans_ and as the listener told when the views change.
 */
public final class UploadLogoActivity_
  extends UploadLogoActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Each instance has its own notifier, so view-change callbacks reach only this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Runs before super.onCreate, so fields such as mGoogleService, used by uploadLogoToGCP, and
   * coreApplication, used for injection in setupViews, are set before lifecycle code reads them.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is currently installed, which onCreate has just swapped to
    // this instance's own.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    coreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }

  /**
   * A field changes only when its key is present; missing keys, or no extras at all, keep the
   * current value.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped in around init_ and super.onCreate so registrations made
    // there attach to this activity, then the previous one is restored so other components see it
    // again.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the notifier, which binds the views and runs setupViews, so
    // injection of userController1 happens here rather than in init_.
    setContentView(R.layout.activity_upload_logo);
  }

  @Override
  public void setContentView(int layoutResID) {
    // All three overloads notify after the content changes, so the views are rebound and the
    // listeners reattached each time.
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
    // A replaced intent has its extras read again, with the same keep-if-missing rule as at
    // creation.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Every view is bound from the current content before setupViews runs, since setupViews uses
    // all five.
    importText = ((TextView) hasViews.internalFindViewById(R.id.import_tv));
    logoImage = ((ImageView) hasViews.internalFindViewById(R.id.logo_image));
    backImage = ((ImageView) hasViews.internalFindViewById(R.id.back_image));
    skipText = ((TextView) hasViews.internalFindViewById(R.id.skip_tv));
    confirmText = ((TextView) hasViews.internalFindViewById(R.id.confirm_tv));
    setupViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Plain findViewById on the activity.
    return findViewById(id);
  }

  @Override
  void uploadLogo(final UploadLogoInfo uploadLogoInfo) {
    // The call returns at once; the superclass body, including the controller request, runs on a
    // BackgroundExecutor thread with no delay.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.uploadLogo(uploadLogoInfo);

        } catch (Throwable e) {
          // A Throwable is handed to the default uncaught handler rather than dropped by the
          // executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void handleUploadResult(final Task<DataString> dataStringTask) {
    // Posts the superclass body to the main thread with no delay, so the Bolts continuation may
    // finish on any thread while views and dialogs are touched only on the main one.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.handleUploadResult(dataStringTask);
      }
    }, 0);

  }

  @Override
  public void clearAllAuthorCachedData() {
    // Same main-thread posting as handleUploadResult; the caller does not wait for it to run.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.clearAllAuthorCachedData();
      }
    }, 0);

  }

  @Override
  public void connectXMPP() {
    // Background variant: the inherited body runs on an executor thread and any Throwable goes to
    // the default uncaught handler.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.connectXMPP();

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void deleteDraft(final long draftId) {
    // Parameters are final so the anonymous Runnable can capture them for the later run.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.deleteDraft(draftId);
      }
    }, 0);

  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.deleteMediaByPath(path);

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    // Every argument is captured and passed unchanged to the superclass body on the background
    // thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);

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
          UploadLogoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);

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
          UploadLogoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);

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
          UploadLogoActivity_.super.doRetryPostExclusive(postsInfo);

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
          UploadLogoActivity_.super.doRetryPostPublic(postsInfo);

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Returns the bean stored for that exact class, or null if none; the unchecked cast relies on
    // putBean having stored a matching type.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.getShareLinkResult(url, id);
      }
    }, 0);

  }

  @Override
  public void hideProgressDialog() {
    // Because hiding is posted, uploadFailed and handleUploadResult can call it from any thread;
    // the dialog closes on a later main-thread turn.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.hideProgressDialog();
      }
    }, 0);

  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.onGetShareLink(id, scoopId);

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    // The two onHandleFailed overloads are posted separately, each with its own argument list.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0);

  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0);

  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // A second put for the same class replaces the earlier bean.
    beans_.put(beanClass, bean);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.requestSendMail();

        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);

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
        UploadLogoActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0);

  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    // Posted to the main thread even when called from it, as in handleUploadResult, so the message
    // appears after the current work finishes.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.showErrorMessage(exception);
      }
    }, 0);

  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0);

  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoActivity_.super.showResultSendMail(message);
      }
    }, 0);

  }

  /**
   * Starts building an intent for this class from any Context.
   */
  public static UploadLogoActivity_.IntentBuilder_ intent(Context context) {
    return new UploadLogoActivity_.IntentBuilder_(context);
  }

  /**
   * The fragment variants keep the fragment so startForResult can deliver the result to it.
   */
  public static UploadLogoActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new UploadLogoActivity_.IntentBuilder_(fragment);
  }

  public static UploadLogoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new UploadLogoActivity_.IntentBuilder_(supportFragment);
  }

  /**
   * Builder whose extras and options are sent when a start method is called; the fragment fields
   * decide who receives a result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<UploadLogoActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, UploadLogoActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's host activity is taken as the context.
      super(fragment.getActivity(), UploadLogoActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), UploadLogoActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Key matches FROM_DEFAULT_CAM_EXTRA, which injectExtras_ reads back into fromDefaultCam.
     */
    public UploadLogoActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

    /**
     * Stored under SCOOP_ORIENTATION_EXTRA and read back in injectExtras_ with getSerializable.
     */
    public UploadLogoActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra("scoopOrientation", scoopOrientation);
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The support fragment takes precedence over the platform fragment, which takes precedence
      // over the context.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so the intent is started
            // plainly and requestCode goes unused.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so callers can chain a transition after the start.
      return new PostActivityStarter(context);
    }

  }

  /**
   * Keys shared by the builder methods and injectExtras_; changing one side alone would stop the
   * extra from arriving.
   */
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  /**
   * Per-activity store behind getBean and putBean, keyed by class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

}
