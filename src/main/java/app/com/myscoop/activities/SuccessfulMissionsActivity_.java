/*
 * Wraps SuccessfulMissionsActivity with AndroidAnnotations plumbing. Before super.onCreate, it
 * fetches the application and service instances and copies intent extras into inherited fields. On
 * setContentView, it looks up the toolbar views and calls initScreen. Most overridden methods are
 * re-dispatched either onto a background pool or onto the main thread, and then call the parent
 * body with the same arguments. IntentBuilder_ writes the same extra keys that injectExtras_
 * reads, so the two must stay in step.
 */
package app.com.myscoop.activities;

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

public final class SuccessfulMissionsActivity_
  extends SuccessfulMissionsActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These are the extra keys read by injectExtras_. The builder methods below write the same
   * strings as literals, so renaming one side alone silently stops the value arriving.
   * M_USER_ID_EXTRA fills the field userId, not a field named after the key.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String M_USER_ID_EXTRA = "mUserId";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * This notifier belongs to this instance only. Views are bound when setContentView fires it, not
   * when the activity is created.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backs getBean and putBean, keyed by class; getBean returns null for a class that was never
   * put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes this activity's notifier the current static one while init_ and super.onCreate run, so
    // registerOnViewChangedListener in init_ attaches to it. The previous notifier is put back
    // right afterwards so later activities are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so the parent's onCreate already sees the injected services and
    // extras.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This runs after the notifier is restored but still reaches onViewChanged, because
    // setContentView calls onViewChangedNotifier_ directly. As a result, initScreen runs only
    // after super.onCreate has returned.
    setContentView(R.layout.activity_successful_misions);
  }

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
   * Copies only the keys that are present. An absent key, or a null extras bundle, leaves the
   * field at its current value, which on first creation is the Java default of null, false or 0. A
   * scoopOrientation value that is not an Orientation throws ClassCastException here.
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
      if (extras_.containsKey(M_USER_ID_EXTRA)) {
        userId = extras_.getLong(M_USER_ID_EXTRA);
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so a replacement intent updates scoopOrientation, fromDefaultCam and
    // userId. Keys missing from the new intent keep their old values instead of resetting.
    super.setIntent(newIntent);
    injectExtras_();
  }

  public static SuccessfulMissionsActivity_ .IntentBuilder_ intent(Context context) {
    return new SuccessfulMissionsActivity_ .IntentBuilder_(context);
  }

  public static SuccessfulMissionsActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new SuccessfulMissionsActivity_ .IntentBuilder_(fragment);
  }

  public static SuccessfulMissionsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new SuccessfulMissionsActivity_ .IntentBuilder_(supportFragment);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after the layout is inflated, so findViewById in onViewChanged can locate the
    // toolbar views. All three setContentView overloads do this, so calling any of them again
    // rebinds the views and runs initScreen again.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T> T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Either view is null if the current layout lacks its id; initScreen is called only after both
    // fields are assigned.
    backImage = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv));
    initScreen();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked, so a wrong target type fails with ClassCastException at the caller's
    // assignment, not here.
    return ((T) findViewById(id));
  }

  @Override
  public void connectXMPP() {
    // Runs the parent's connectXMPP on a BackgroundExecutor pool thread, and the caller returns
    // immediately. The task has no id, no delay and no serial, so it is not queued behind other
    // tasks from this class and may overlap them.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.connectXMPP();
        } catch (Throwable e) {
          // Any throwable from the parent body goes to the default uncaught-exception handler on
          // the worker thread instead of being lost inside the executor. Every background wrapper
          // below uses this same pattern.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
        });
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    // Posts the parent body to the main thread's queue with no delay, so this call returns before
    // the dialog logic runs. The arguments are captured as final locals.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0L);
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.getShareLinkResult(url, id);
      }
    }, 0L);
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    // The database write runs off the main thread, and the caller cannot tell when it finishes.
    // Any UI follow-up has to go through a main-thread wrapper such as
    // sendMessageSaveDraftSuccess.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
        SuccessfulMissionsActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }

  @Override
  public void deleteDraft(final long draftId) {
    // Unlike saveDraftToDatabase, deletion is posted to the main thread. A save and a delete
    // issued back to back therefore run on different threads, with no ordering between them.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.showErrorMessage(exception);
      }
    }, 0L);
  }

  /**
   * The three post uploads run in the background, but their failure callbacks, the onHandleFailed
   * overloads, are main-thread wrappers. A parent body can therefore call them straight from the
   * worker thread.
   */
  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
        });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
          SuccessfulMissionsActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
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
          SuccessfulMissionsActivity_.super.deleteMediaByPath(path);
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
        SuccessfulMissionsActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
        SuccessfulMissionsActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        SuccessfulMissionsActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.doRetryPostPublic(postsInfo);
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
          SuccessfulMissionsActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
        });
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
        });
  }

  /**
   * The lookup runs in the background, while getShareLinkResult is a main-thread wrapper. Each
   * part lands on the proper thread whichever thread calls it.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          SuccessfulMissionsActivity_.super.onGetShareLink(id, scoopId);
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
        SuccessfulMissionsActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }

  /**
   * A fluent builder over ActivityIntentBuilder. The fragment constructors take their context from
   * fragment.getActivity() and also keep the fragment so that startForResult can launch through
   * it.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<SuccessfulMissionsActivity_ .IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SuccessfulMissionsActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), SuccessfulMissionsActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), SuccessfulMissionsActivity_.class);
      fragmentSupport_ = fragment;
    }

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
      return new PostActivityStarter(context);
    }

    public SuccessfulMissionsActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      // Stored as a Serializable extra, matching the getSerializable call and cast in
      // injectExtras_.
      return super.extra("scoopOrientation", scoopOrientation);
    }

    public SuccessfulMissionsActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

    /**
     * The key is mUserId, but injectExtras_ stores the value in the field userId.
     */
    public SuccessfulMissionsActivity_ .IntentBuilder_ mUserId(long mUserId) {
      return super.extra("mUserId", mUserId);
    }

  }

}
