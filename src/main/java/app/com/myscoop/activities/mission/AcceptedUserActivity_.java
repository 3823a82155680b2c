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
   * Both extra keys are shared by injectExtras_ and the IntentBuilder_ setters. The literal
   * strings in scoopOrientation() and fromDefaultCam() must stay equal to these values, or the
   * extras are silently ignored.
   */
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  private void init_(Bundle savedInstanceState) {
    // Registers with whatever notifier is currently installed. That is onViewChangedNotifier_ only
    // because onCreate swaps it in before calling init_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras are read before super.onCreate, so the superclass onCreate already sees
    // scoopOrientation and fromDefaultCam.
    injectExtras_();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // With no extras bundle, or with a key absent, the field keeps its current value. Nothing is
    // reset to a default here.
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  public static AcceptedUserActivity_ .IntentBuilder_ intent(Fragment fragment) {
    return new AcceptedUserActivity_ .IntentBuilder_(fragment);
  }

  public static AcceptedUserActivity_ .IntentBuilder_ intent(Context context) {
    return new AcceptedUserActivity_ .IntentBuilder_(context);
  }

  public static AcceptedUserActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new AcceptedUserActivity_ .IntentBuilder_(supportFragment);
  }

  @Override
  void loadAcceptedUsers(final long missionId, final boolean refresh) {
    // The superclass method runs off the main thread. It must not touch views directly; UI work
    // goes through the methods below that post to the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.loadAcceptedUsers(missionId, refresh);
        } catch (Throwable e) {
          // A Throwable thrown on the executor thread is handed to the default uncaught handler
          // rather than being lost inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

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

  @Override
  void broadcastFollowChange(final User user, final boolean isFollow) {
    // Queued to the main thread even when called from it. The superclass method therefore runs
    // after the caller returns, not inline.
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.broadcastFollowChange(user, isFollow);
      }
    }
    , 0L);
  }

  @Override
  void handleAcceptedUsers(final Task<List<User>> getAcceptedUsersTask, final boolean fromCache) {
    // Delivers the loaded user list on the main thread. loadAcceptedUsers runs in the background,
    // and this is where its results are expected to reach the views.
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.handleAcceptedUsers(getAcceptedUsersTask, fromCache);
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

  @Override
  public void doPostExclusive(final String title, final PostsExclusiveInfo postsExclusiveInfo, final String caption, final long scoopId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostExclusive(title, postsExclusiveInfo, caption, scoopId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostGallery(final String title, final String caption, final PostsGalleryInfo postsGalleryInfo, final long scoopId, final TemplateMode mTemplateMode, final long galleryId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostGallery(title, caption, postsGalleryInfo, scoopId, mTemplateMode, galleryId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostPublic(final String title, final String caption, final PostsPublicInfo postsPublicInfo, final long scoopId, final TemplateMode templateMode, final boolean rePost) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doPostPublic(title, caption, postsPublicInfo, scoopId, templateMode, rePost);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRepostExclusive(final boolean isNotificationEnabled, final String title, final String caption, final float latitude, final float longitude, final long gallerySupportId, final String address, final long scoopId, final int status, final String tag1, final String tag2, final String tag3, final String tag4, final String tag5) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRepostExclusive(isNotificationEnabled, title, caption, latitude, longitude, gallerySupportId, address, scoopId, status, tag1, tag2, tag3, tag4, tag5);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo exclusiveInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRetryPostExclusive(exclusiveInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo publicInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.doRetryPostPublic(publicInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @SuppressWarnings("unchecked")
  public <T >T getBean(Class<T> beanClass) {
    // Returns null for a class never passed to putBean.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void getShareLinkResult(final String shareLink, final int requestCode) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.getShareLinkResult(shareLink, requestCode);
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

  @SuppressWarnings("unchecked")
  public<T extends View> T internalFindViewById(int id) {
    // Unchecked cast. A view of another type fails with ClassCastException where the result is
    // assigned, not here.
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this activity's notifier for the span of init_ and super.onCreate. Any listener
    // registered in that span, including this activity in init_, attaches here. Restoring the
    // previous notifier afterwards keeps later registrations elsewhere from landing on this
    // activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Runs after super.onCreate, so view fields are still null inside super.onCreate. The view
    // binding and initViews happen only once this call reaches onViewChanged.
    setContentView(R.layout.activity_accepted_user);
  }

  @Override
  public void onGetShareLink(final int requestCode, final String shortUrl) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      public void execute() {
        try {
          AcceptedUserActivity_.super.onGetShareLink(requestCode, shortUrl);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onHandleFailed(final String title, final long scoopId, final PostsPublicInfo postsPublicInfo, final ApplicationException apex, final boolean isIgnoreException) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.onHandleFailed(title, scoopId, postsPublicInfo, apex, isIgnoreException);
      }
    }
    , 0L);
  }

  @Override
  public void onHandleFailed(final String title, final PostsExclusiveInfo postsExclusiveInfo, final ApplicationException apex) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.onHandleFailed(title, postsExclusiveInfo, apex);
      }
    }
    , 0L);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Called after every setContentView overload, so views are rebound and initViews runs again
    // each time. An id not present in the new layout yields null.
    backImage = ((ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image));
    titleText = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv));
    recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
    progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
    startProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar));
    initViews();
  }

  public<T >void putBean(Class<T> beanClass, T bean) {
    // One bean per class. Putting the same class again replaces the earlier bean.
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
  public void saveDraftToDatabase(final long missionId, final long userId, final MediaInfo mediaInfos, final boolean isFailed, final boolean needUpdate) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @SuppressWarnings("unchecked")
      public void execute() {
        try {
          AcceptedUserActivity_.super.saveDraftToDatabase(missionId, userId, mediaInfos, isFailed, needUpdate);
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
    // Re-reads extras from the new intent. Keys missing from it leave the values taken from the
    // previous intent.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void showErrorMessage(final ApplicationException apex) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.showErrorMessage(apex);
      }
    }
    , 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException apex, final boolean isAlert) {
    UiThreadExecutor.runTask("", new Runnable() {


      @SuppressWarnings("unchecked")
      @Override
      public void run() {
        AcceptedUserActivity_.super.showErrorMessage(apex, isAlert);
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

  public static class IntentBuilder_
      extends ActivityIntentBuilder<AcceptedUserActivity_.IntentBuilder_>
  {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Fragment fragment) {
      // The fragment must be attached; a detached fragment gives a null activity as the context.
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
            // A non-Activity context cannot receive a result. requestCode is ignored here and the
            // activity is simply started.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      return new PostActivityStarter(context);
    }

    /**
     * Orientation is stored as a Serializable, matching the getSerializable read in injectExtras_.
     */
    public AcceptedUserActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra("scoopOrientation", scoopOrientation);
    }

    public AcceptedUserActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }

  }

}
