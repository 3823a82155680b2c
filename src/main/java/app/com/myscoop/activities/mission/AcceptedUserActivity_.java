/*
 * A subclass of AcceptedUserActivity that supplies its singleton services, Intent extras and view
 * references, and moves a set of its methods onto a worker thread or the main thread before
 * running the parent's body. onCreate swaps in this activity's own view-change notifier around
 * init_, so the listener registration inside init_ attaches to it. The later setContentView then
 * fires notifyViewChanged, which calls onViewChanged to bind the views and run initViews. Methods
 * sent to a worker hand any Throwable to the default uncaught-exception handler, while methods
 * sent to the main thread are queued there with zero delay. IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AcceptedUserActivity_
  extends AcceptedUserActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * These extra keys are repeated as literals in IntentBuilder_, so renaming one here means
   * changing the builder method as well.
   */
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  /**
   * init_ registers this activity as a listener on this notifier, and each setContentView overload
   * fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backing store for getBean and putBean, keyed by the exact class, so a second putBean with the
   * same class replaces the first.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * Runs before super.onCreate, so the services and extras are already set when the parent's
   * onCreate runs. The listener registration lands on onViewChangedNotifier_ only because onCreate
   * has made it the current notifier first.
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
   * A key that is absent leaves its field at the current value rather than resetting it. With no
   * extras at all, nothing changes.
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

  /**
   * Each overload picks the IntentBuilder_ constructor, and the chosen constructor decides which
   * object startForResult launches from.
   */
  public static AcceptedUserActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new AcceptedUserActivity_ .IntentBuilder_(fragment);
  }

  public static AcceptedUserActivity_ .IntentBuilder_ intent(Context context) {
    return new AcceptedUserActivity_ .IntentBuilder_(context);
  }

  public static AcceptedUserActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new AcceptedUserActivity_ .IntentBuilder_(supportFragment);
  }

  /**
   * The parent body runs on a BackgroundExecutor thread, so the caller returns at once. The empty
   * id and serial with zero delay put the task in no named group or serial queue, so tasks are not
   * ordered against each other.
   */
  @Override
  void loadAcceptedUsers(final long missionId, final boolean isFirstPage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.loadAcceptedUsers(missionId, isFirstPage);
        } catch (Throwable e) {
          // Anything the parent call throws goes to the default uncaught-exception handler, so it
          // is not lost silently with the worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Same worker-thread pattern, so the follow request does not block the calling thread.
   */
  @Override
  void followUser(final User user) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.followUser(user);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * UiThreadExecutor queues this on the main looper rather than running it inline, so the body
   * runs after the current call returns, even when the caller is already on the main thread.
   */
  @Override
  void broadcastFollowChange(final User user, final boolean hasSuccess) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.broadcastFollowChange(user, hasSuccess);
      }
    }
    , 0L);
  }

  /**
   * The page flag and the loading Task are captured as finals and handed to the parent body on the
   * main thread, where views may be touched.
   */
  @Override
  void handleAcceptedUsers(final Task<List<User>> task, final boolean isFirstPage) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.handleAcceptedUsers(task, isFirstPage);
      }
    }
    , 0L);
  }

  @Override
  public void clearAllAuthorCachedData() {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.clearAllAuthorCachedData();
      }
    }
    , 0L);
  }

  /**
   * The connection work stays off the calling thread, and its failures go to the
   * uncaught-exception handler.
   */
  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Deleting a draft by id is queued on the main thread, while deleting media by path below goes
   * to a worker.
   */
  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.deleteDraft(draftId);
      }
    }
    , 0L);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * The five posting arguments are passed through unchanged; only the thread differs from the
   * parent method.
   */
  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * All fourteen arguments are captured as finals and forwarded in the same order, so any change
   * to the parent's signature must be matched here.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * Returns null when nothing was stored for that exact class. The unchecked cast relies on
   * putBean having stored a value of the matching type.
   */
  @SuppressWarnings("unchecked")
  public <T >T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.getShareLinkResult(url, id);
      }
    }
    , 0L);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.hideProgressDialog();
      }
    }
    , 0L);
  }

  /**
   * onViewChanged looks views up through this method. The unchecked cast fails at the caller if
   * the view found has a different type.
   */
  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  /**
   * The order of these steps matters. The previous notifier is restored after super.onCreate, so
   * only registrations made during init_ and the parent's onCreate reach this activity's notifier.
   * setContentView comes last and triggers onViewChanged.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_accepted_user);
  }

  /**
   * The share link is fetched off the calling thread, and getShareLinkResult is queued on the main
   * thread.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          AcceptedUserActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  /**
   * This overload covers public and gallery posts, with the draft id and gallery flag. The one
   * below covers exclusive posts. Both run on the main thread.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }
    , 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }
    , 0L);
  }

  /**
   * Called from notifyViewChanged after each setContentView. An id missing from the layout leaves
   * its field null. initViews runs only after all five fields are assigned.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    backImage = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
    startProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar));
    initViews();
  }

  /**
   * Overwrites any bean already stored for the same class.
   */
  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.sendMessageSaveDraftSuccess();
      }
    }
    , 0L);
  }

  /**
   * Each setContentView overload notifies only after the parent has set the layout. So every
   * content change rebinds the view fields and calls initViews again.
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
   * Reads the extras again so that a replacement Intent updates the fields. Keys missing from the
   * new Intent keep their old values.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.showErrorMessage(exception);
      }
    }
    , 0L);
  }

  /**
   * Passes finishAfter through unchanged on the main thread; the single-argument form above does
   * the same without the flag.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }
    , 0L);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.showResultSendMail(message);
      }
    }
    , 0L);
  }

  /**
   * Collects extras into an Intent aimed at AcceptedUserActivity_, and remembers which fragment,
   * if any, is starting it, so a result can be sent back there.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AcceptedUserActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    /**
     * Takes the fragment's activity as the context, so the fragment must be attached when the
     * builder is made.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AcceptedUserActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(Context context) {
      super(context, AcceptedUserActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), AcceptedUserActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Precedence is support fragment, then platform fragment, then context, so the result
      // reaches the fragment's onActivityResult when a fragment was given. Every branch passes
      // lastOptions.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // A context that is not an Activity cannot receive a result, so requestCode is dropped
            // and a plain start is made.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Whichever branch was taken, the returned starter wraps the builder's context.
      return new PostActivityStarter(context);
    }

    /**
     * Written as a Serializable under the key that injectExtras_ reads back with getSerializable.
     */
    public AcceptedUserActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra("scoopOrientation", scoopOrientation);
    }

    public AcceptedUserActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

  }

}
