/*
 * Extends UploadLogoSuccessActivity with the AndroidAnnotations runtime. Before the superclass's
 * onCreate runs, it fills app-wide service fields and intent extras. Every setContentView overload
 * fires the notifier, which calls onViewChanged, which binds ok_tv and runs setUpOkButton. Many
 * inherited methods are moved onto a background worker or the UI thread, and these wrappers return
 * at once, so callers never wait for the work. The nested IntentBuilder_ writes the extras that
 * injectExtras_ reads back and starts the activity from a fragment, an activity or a plain
 * context.
 */
package app.com.myscoop.activities.partner;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public final class UploadLogoSuccessActivity_ extends UploadLogoSuccessActivity
    implements BeanHolder, HasViews, OnViewChangedListener {
  /**
   * Must stay equal to the literal key written by IntentBuilder_.fromDefaultCam. If one changes
   * without the other, the flag silently stops arriving.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

  /**
   * Pairs in the same way with IntentBuilder_.scoopOrientation. The value travels as a
   * Serializable and is cast back to Orientation.
   */
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

  /**
   * Notifier owned by this activity. init_ registers the activity on it, and every setContentView
   * overload fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Backing store for BeanHolder, keyed by class. It holds at most one bean per class, and a
   * second putBean for the same class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current one, so the static register call in init_
    // attaches to it. The previous notifier is put back once super.onCreate has returned.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so services and extras are already set when the base class
    // creates itself.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires onViewChanged, and that is when okTv gets bound and setUpOkButton
    // runs. This happens only after super.onCreate has finished.
    setContentView(R.layout.activity_upload_logo_success);
  }

  private void init_(Bundle savedInstanceState) {
    // A static call that registers on whichever notifier is current, which onCreate has just made
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }

  private void injectExtras_() {
    // Extras are read only when present. A missing bundle or key leaves the field with whatever
    // value it already holds, so nothing is reset to a default.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // The cast throws ClassCastException if the key holds some other Serializable type.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        // Bundle.getBoolean returns false when the value stored under the key is not a boolean.
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  /**
   * Each overload fires the notifier after the view is set. Calling setContentView again therefore
   * rebinds okTv and runs setUpOkButton a second time, which replaces the click listener.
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
    // Replacing the intent reads the extras again, so the fields follow the new intent. Keys
    // absent from the new intent keep their old values.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The field must be bound before setUpOkButton runs, because that method uses okTv
    // immediately.
    okTv = ((TextView) hasViews.internalFindViewById(R.id.ok_tv));
    setUpOkButton();
  }

  public static UploadLogoSuccessActivity_.IntentBuilder_ intent(Context context) {
    return new UploadLogoSuccessActivity_.IntentBuilder_(context);
  }

  public static UploadLogoSuccessActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new UploadLogoSuccessActivity_.IntentBuilder_(supportFragment);
  }

  public static UploadLogoSuccessActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new UploadLogoSuccessActivity_.IntentBuilder_(fragment);
  }

  /**
   * Unchecked cast. Returns null when no bean was stored for the class.
   */
  @Override
  public <T> T getBean(Class<T> beanClass) {
    return (T) beans_.get(beanClass);
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void requestSendMail() {
    // Runs the inherited method on a BackgroundExecutor worker with an empty id, zero delay and an
    // empty serial, so this call returns before the work starts. Every BackgroundExecutor override
    // below follows the same pattern.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.requestSendMail();
        } catch (Throwable e) {
          // A Throwable from the worker goes to the default uncaught-exception handler for this
          // worker thread, so failures reach the process-wide handler instead of ending inside the
          // executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.deleteMediaByPath(path);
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
          UploadLogoSuccessActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    // Hands the inherited method to UiThreadExecutor for the main thread, with an empty id and
    // zero delay. Unlike the background wrappers, there is no catch around the call. Every
    // UiThreadExecutor override below follows this pattern.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.getShareLinkResult(url, id);
      }
    }, 0);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.showResultSendMail(message);
      }
    }, 0);
  }

  @Override
  public void doPostGallery(final String userId, final String fileName,
      final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode,
      final long newDraftId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId,
      final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The parameter is not declared final, yet the Runnable can capture it because it is never
   * reassigned.
   */
  @Override
  public void deleteDraft(long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.deleteDraft(draftId);
      }
    }, 0);
  }

  @Override
  public void doPostPublic(final String userId, final String fileName,
      final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode,
      final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo,
      final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId,
      final PostsPublicInfo postsInfo, final ApplicationException e,
      final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo,
      final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.showErrorMessage(exception);
      }
    }, 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception,
      final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0);
  }

  /**
   * All fourteen arguments pass through unchanged and in the same order. Any change to the
   * superclass signature must be repeated here for the override to compile.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId,
      final String location, final float latitude, final float longitude, final long categoryId,
      final String countryCode, final long eventId, final int price, final String facebookToken,
      final String twitterToken, final String twitterTokenSecret, final String tumblrToken,
      final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
          UploadLogoSuccessActivity_.super.doRetryPostExclusive(postsInfo);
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
          UploadLogoSuccessActivity_.super.doRetryPostPublic(postsInfo);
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
        UploadLogoSuccessActivity_.super.clearAllAuthorCachedData();
      }
    }, 0);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        UploadLogoSuccessActivity_.super.hideProgressDialog();
      }
    }, 0);
  }

  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          UploadLogoSuccessActivity_.super.connectXMPP();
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
        UploadLogoSuccessActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0);
  }

  /**
   * Fluent builder for an Intent aimed at UploadLogoSuccessActivity_, so the wrapper's injection
   * runs when the activity starts. Depending on the constructor used, it holds at most one of the
   * two fragment kinds, and startForResult reads it.
   */
  @SuppressWarnings("unused")
  public static class IntentBuilder_
      extends ActivityIntentBuilder<UploadLogoSuccessActivity_.IntentBuilder_> {
    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, UploadLogoSuccessActivity_.class);
    }

    /**
     * Uses fragment.getActivity() as the context, which is null for a detached fragment.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), UploadLogoSuccessActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), UploadLogoSuccessActivity_.class);
      fragmentSupport_ = fragment;
    }

    /**
     * Chooses the starter in order: support fragment, platform fragment, Activity context, then
     * any other context. This way the result returns to the fragment that built the intent, if
     * there is one. For example, when built from an application Context, plain startActivity is
     * used, requestCode is dropped and no result is ever delivered.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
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
      // Returned on every path, wrapping the builder's context.
      return new PostActivityStarter(context);
    }

    public UploadLogoSuccessActivity_.IntentBuilder_ fromDefaultCam(
        boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

    public UploadLogoSuccessActivity_.IntentBuilder_ scoopOrientation(
        Orientation scoopOrientation) {
      return super.extra("scoopOrientation", scoopOrientation);
    }
  }
}
