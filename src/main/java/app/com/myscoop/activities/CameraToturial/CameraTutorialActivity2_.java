/*
 * Injects services, launch extras and views into the fields of CameraTutorialActivity2, and
 * reroutes many of its methods onto the main thread or a background thread. onCreate installs this
 * activity's view-change notifier, runs init_ to fetch shared services and read extras, calls the
 * parent's onCreate, restores the previous notifier, and only then sets the layout. Each
 * setContentView variant fires onViewChanged, which binds the view fields and calls setUpViews.
 * The nested IntentBuilder_ writes the same two extras that injectExtras_ reads back, so both
 * sides must use the key constants below.
 */
package app.com.myscoop.activities.CameraToturial;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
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

public final class CameraTutorialActivity2_
  extends CameraTutorialActivity2
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Extra keys shared by IntentBuilder_ (writer) and injectExtras_ (reader); changing one string
   * without the other silently drops the value.
   */
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Per-activity notifier; listeners registered while it is installed as the current notifier are
   * told when the content view changes.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bean store backing getBean/putBean; a class never put yields null, and putting the same class
   * again replaces the earlier bean.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this activity's notifier makes the registration in init_, and any done during
    // super.onCreate, land on onViewChangedNotifier_; the old notifier is put back right after so
    // later registrations elsewhere are unaffected.
    final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so the parent's onCreate already sees the services and extras in
    // its fields.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after the notifier is restored; view fields stay null until this call
    // triggers onViewChanged, including throughout super.onCreate.
    setContentView(app.com.myscoop.R.layout.activity_camera_toturial_2);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current, which during onCreate is onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras are read last, after every service field is assigned.
    injectExtras_();
  }

  private void injectExtras_() {
    // getExtras returns null when the intent carries no extras, in which case both fields keep
    // their defaults.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // The containsKey checks leave a field untouched when its key is absent; a value of another
      // type under this key makes the cast throw ClassCastException.
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Notifies after super.setContentView so onViewChanged can find views in the new hierarchy;
    // the two overloads below do the same.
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
  public void onViewChanged(HasViews hasViews) {
    // A missing id yields a null field, and a widget of a different type in the layout makes the
    // cast throw ClassCastException.
    videoView = ((VideoView) hasViews.internalFindViewById(app.com.myscoop.R.id.videoView));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.progress_bar));
    skipImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.skip_image));
    progressBarTwo = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.progress_bar_2));
    flReadyToScoop = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.fl_ready_to_scoop));
    skipTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.skip_tv));
    ivPlay = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivPlay));
    imageView = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.image_view));
    progressBarThree = ((ProgressBar) hasViews.internalFindViewById(app.com.myscoop.R.id.progress_bar_3));
    // Called once all view fields are bound, and again each time any setContentView variant runs.
    setUpViews();
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads extras for the new intent; keys missing from it keep the values taken from the
    // previous intent.
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Entry points for launching this activity, from a Context, a platform Fragment or an androidx
   * Fragment; the choice decides which object receives the result in startForResult.
   */
  public static CameraTutorialActivity2_.IntentBuilder_ intent(Context context) {
    return new CameraTutorialActivity2_.IntentBuilder_(context);
  }

  public static CameraTutorialActivity2_.IntentBuilder_ intent(Fragment fragment) {
    return new CameraTutorialActivity2_.IntentBuilder_(fragment);
  }

  public static CameraTutorialActivity2_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CameraTutorialActivity2_.IntentBuilder_(supportFragment);
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T >T getBean(Class<T> beanClass) {
    // Unchecked cast: asking with a class different from the one the bean was stored under would
    // fail only where the result is used.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public <T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Posts the parent's work to the main thread with no delay and returns at once, so the caller
    // may run on any thread; every override using UiThreadExecutor below follows this pattern.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        // Qualified super call from inside the Runnable reaches the parent's implementation rather
        // than re-entering this override, which would loop forever.
        CameraTutorialActivity2_.super.clearAllAuthorCachedData();
      }

    }
    , 0);
  }

  @Override
  public void connectXMPP() {
    // Runs the parent's work on a background thread and returns at once; callers must not rely on
    // it having finished, and it must not touch views directly.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.connectXMPP();
        } catch (Throwable e) {
          // Failures are handed to the default uncaught-exception handler instead of being lost in
          // the executor, so they surface as on an ordinary thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * deleteDraft is forced onto the main thread, unlike deleteMediaByPath below, which runs in the
   * background.
   */
  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.deleteDraft(draftId);
      }

    }
    , 0);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * All arguments are final so the task can capture them; the parent receives exactly the values
   * passed at call time.
   */
  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
          CameraTutorialActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
          CameraTutorialActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Each of the fourteen parameters is passed through in the same order; reordering here or in the
   * parent would pass tokens into the wrong slots with no compile error where types match.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
          CameraTutorialActivity2_.super.doRetryPostExclusive(postsInfo);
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
          CameraTutorialActivity2_.super.doRetryPostPublic(postsInfo);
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
        CameraTutorialActivity2_.super.getShareLinkResult(url, id);
      }

    }
    , 0);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.hideProgressDialog();
      }

    }
    , 0);
  }

  /**
   * The share-link lookup runs in the background, while getShareLinkResult above is delivered on
   * the main thread.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Both onHandleFailed overloads post to the main thread, so error handling for public and
   * exclusive posts can update the UI.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }
    , 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }
    , 0);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Draft saving runs in the background; sendMessageSaveDraftSuccess below posts its notice back
   * to the main thread.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      @Override
      public void execute() {
        try {
          CameraTutorialActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
        CameraTutorialActivity2_.super.sendMessageSaveDraftSuccess();
      }

    }
    , 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.showErrorMessage(exception);
      }

    }
    , 0);
  }

  /**
   * Posted to the main thread like the one-argument overload; finishAfter is simply passed through
   * to the parent.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.showErrorMessage(exception, finishAfter);
      }

    }
    , 0);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        CameraTutorialActivity2_.super.showResultSendMail(message);
      }

    }
    , 0);
  }

  /**
   * Lookup used by onViewChanged; the generic cast is unchecked, so a wrong target type fails
   * where the result is assigned.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * Builds the Intent for CameraTutorialActivity2_ and keeps whichever Fragment created it so the
   * result can be routed back to that fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<CameraTutorialActivity2_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CameraTutorialActivity2_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's hosting activity becomes the builder's context.
      super(fragment.getActivity(), CameraTutorialActivity2_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), CameraTutorialActivity2_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Chooses the launcher in order: androidx Fragment, then platform Fragment, then an Activity
      // context; any other context starts the activity with no result, so requestCode is ignored.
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
      // The returned starter wraps the builder's context for follow-up steps after the launch.
      return new PostActivityStarter(context);
    }

    /**
     * Stores the flag under FROM_DEFAULT_CAM_EXTRA, which injectExtras_ reads with getBoolean.
     */
    public CameraTutorialActivity2_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    /**
     * Stores the orientation under SCOOP_ORIENTATION_EXTRA, which injectExtras_ reads back with
     * getSerializable and casts to Orientation.
     */
    public CameraTutorialActivity2_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

  }

}
