/*
 * Extends LandingMusicPortrait to supply its services, intent extras, views and threading.
 * onCreate fills in the services and extras, runs the superclass onCreate, and then sets the
 * layout. Setting the layout calls onViewChanged, which looks up the text views, attaches the
 * click handlers and runs setupViews. Many superclass methods are overridden only to change the
 * thread they run on: some are posted to the UI thread, others to a background executor. The
 * nested IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.EditVideoPhotos;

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

/**
 * Adds service injection, view binding and thread dispatch to LandingMusicPortrait, and keeps a
 * small bean map for the BeanHolder contract.
 */
public final class LandingMusicPortrait_ extends LandingMusicPortrait
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Each key is written by IntentBuilder_ and read by injectExtras_, so renaming one side alone
   * silently drops that value.
   */
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

  public final static String IS_FROM_CAMERA_EXTRA = "isFromCamera";

  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

  /**
   * This activity's own notifier. It is installed while init_ runs so that this activity's
   * listener registration lands here, and setContentView fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Keyed by class, so putBean with a class that is already present replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Sets the service fields before the superclass onCreate runs, so that code can use them. The
   * savedInstanceState argument is not read here.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, and onCreate has just made that
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Reads extras last, after the services are assigned. setIntent calls this again later.
    injectExtras_();
  }

  /**
   * Copies only the keys that are present. A missing key leaves the field at its current value, so
   * a new intent without that key keeps the old value.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    // getExtras returns null when the intent carries no extras, and then every field keeps its
    // value.
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // The builder stores the Orientation as a Serializable, so it must be read back with
        // getSerializable and cast.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
      if (extras_.containsKey(IS_FROM_CAMERA_EXTRA)) {
        // The value under the isFromCamera key is stored in showMessages.
        showMessages = extras_.getBoolean(IS_FROM_CAMERA_EXTRA);
      }
    }
  }

  /**
   * Each factory returns a builder that targets this class. The fragment overloads also remember
   * the fragment so that startForResult can route the launch through it.
   */
  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Posts the superclass call to the UI thread instead of running it on the caller's thread. The
   * other methods built on this pattern follow the same rule.
   */
  @Override
  public void clearAllAuthorCachedData() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.clearAllAuthorCachedData();
    }
    }
    , 0L);
  }

  /**
   * Runs the superclass connect on a background executor thread, so callers return at once and get
   * no result.
   */
  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.connectXMPP();
        } catch (Throwable e) {
          // A Throwable from the background work goes to the default uncaught-exception handler on
          // the worker thread, so the failure is reported rather than lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Parameters are final so the anonymous Runnable can capture them. The call runs after this
   * method has already returned.
   */
  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.deleteDraft(draftId);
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
          LandingMusicPortrait_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Posting runs on the background executor. This call and the retry variants below return before
   * the upload logic has finished.
   */
  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
          LandingMusicPortrait_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
          LandingMusicPortrait_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Every argument is captured as it was at call time and passed unchanged to the superclass on
   * the worker thread.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
          LandingMusicPortrait_.super.doRetryPostExclusive(postsInfo);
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
          LandingMusicPortrait_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Returns null when no bean has been put for the class. The cast is unchecked, but putBean's
   * signature ties each stored value to its key's type.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz) {
    return ((T) beans_.get(clazz));
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.getShareLinkResult(url, id);
    }
    }
    , 0L);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.hideProgressDialog();
    }
    }
    , 0L);
  }

  /**
   * The caller chooses the return type. A wrong type fails with a ClassCastException at the call
   * site, not here.
   */
  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * The order matters. Notifier swap, then init_, then super.onCreate, then notifier restore, then
   * setContentView. Each step depends on the one before it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps the previous notifier so it can be put back. Without the swap, init_ would register
    // this listener elsewhere and onViewChanged would never run.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // Runs after init_, so superclass code in onCreate already sees the services and extras.
    super.onCreate(savedInstanceState);
    // Restores the previous notifier before the layout is set. setContentView uses the field
    // onViewChangedNotifier_ directly, so it still reaches this listener.
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // Calls the overridden setContentView below, which triggers onViewChanged and so binds the
    // views.
    setContentView(R.layout.activity_landing_music);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Two overloads, one for public posts and one for exclusive posts. Both move the superclass
   * failure handling onto the UI thread.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
    }
    }
    , 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.onHandleFailed(fileName, postsInfo, e);
    }
    }
    , 0L);
  }

  /**
   * Runs after every setContentView call. It reassigns the view fields and attaches new click
   * listeners each time, then calls setupViews once the views are in place.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    messagesText = ((TextView) hasViews.internalFindViewById(R.id.tv_messages));
    addMusicText = ((TextView) hasViews.internalFindViewById(R.id.tv_add_music));
    View flClose = hasViews.internalFindViewById(R.id.flClose);
    View flAddMusic = hasViews.internalFindViewById(R.id.flAddMusic);
    // A layout without these ids returns null, and the matching click handler is then skipped
    // instead of failing.
    if (flClose!= null) {
      flClose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LandingMusicPortrait_.this.onCancelClicked();
        }
      });
    }
    if (flAddMusic!= null) {
      flAddMusic.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          LandingMusicPortrait_.this.onAddMusicClicked();
        }
      });
    }
    // Called last, so setupViews can rely on messagesText and addMusicText having been looked up.
    setupViews();
  }

  /**
   * Entries are never removed, so each bean stays until the activity is gone.
   */
  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Database saving runs off the UI thread. Its success notice, sendMessageSaveDraftSuccess, is
   * posted back to the UI thread.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          LandingMusicPortrait_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
      LandingMusicPortrait_.super.sendMessageSaveDraftSuccess();
    }
    }
    , 0L);
  }

  /**
   * Each setContentView overload calls the superclass first and only then notifies. This order
   * makes the new views findable when onViewChanged runs.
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
   * Re-reads extras so a replacement intent updates the fields. Keys absent from the new intent
   * keep their earlier values.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Error display is posted to the UI thread, so a background worker can report an exception
   * through it.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.showErrorMessage(exception);
    }
    }
    , 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.showErrorMessage(exception, finishAfter);
    }
    }
    , 0L);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
      LandingMusicPortrait_.super.showResultSendMail(message);
    }
    }
    , 0L);
  }

  /**
   * Fluent builder for launch intents. The extra setters return the builder so calls can be
   * chained before start or startForResult.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<LandingMusicPortrait_.IntentBuilder_> {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, LandingMusicPortrait_.class);
    }

    /**
     * Takes its context from fragment.getActivity(). The fragment must already be attached, or the
     * builder is created with a null context.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), LandingMusicPortrait_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), LandingMusicPortrait_.class);
      fragmentSupport_ = fragment;
    }

    public LandingMusicPortrait_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    public LandingMusicPortrait_.IntentBuilder_ isFromCamera(boolean isFromCamera) {
      return super.extra(IS_FROM_CAMERA_EXTRA, isFromCamera);
    }

    /**
     * Passed as a Serializable, which matches getSerializable in injectExtras_.
     */
    public LandingMusicPortrait_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    /**
     * Picks the launcher in a fixed order: support fragment, then platform fragment, then an
     * Activity context, then a plain context.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Launching through the fragment sends the result to that fragment's onActivityResult, not
      // to its host activity.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // An Activity context can receive a result, so the request code is passed through
          // ActivityCompat.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A plain Context cannot receive results, so requestCode is dropped and the activity
            // is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Wraps the builder's context so the caller can chain follow-up actions after the launch.
      return new PostActivityStarter(context);
    }
  }

}
