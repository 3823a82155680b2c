/*
 * Extends TrimVideoActivity to fetch its services, read its intent extras, bind its views and move
 * selected calls onto the right thread. onCreate installs the activity's own view-change notifier
 * while init_ loads the service singletons and extras, and only then calls super.onCreate. Setting
 * the trim layout fires that notifier, and onViewChanged binds the view fields, attaches the click
 * handlers and calls initViews. Each override here either posts the superclass method to the UI
 * thread through UiThreadExecutor or runs it on BackgroundExecutor. IntentBuilder_ writes the
 * extras under the same keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.CustomRangeBar;
import app.com.myscoop.customviews.HorizontalListView;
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

public final class TrimVideoActivity_
  extends TrimVideoActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Extra keys. injectExtras_ and IntentBuilder_ use string literals rather than these constants,
   * so a key changed here must also be changed in both places.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String IS_TRIM_MUSIC_EXTRA = "isTrimMusic";
  public static final String IS_TRIM_VIDEO_EXTRA = "isTrimVideo";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public static final String TEMPLATE_MODE_EXTRA = "templateMode";
  public static final String VIDEO_PATH_EXTRA = "videoPath";
  /**
   * The activity's own notifier. Fields are bound only when setContentView tells this notifier
   * that the views changed.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backing map for getBean and putBean, keyed by class, so it holds at most one bean per class.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap();
  
  /**
   * Runs before super.onCreate, so the service fields and extras are already set when the
   * superclass onCreate runs.
   */
  private void init_(Bundle savedInstanceState)
  {
    // The static call registers this activity with whichever notifier is current. onCreate has
    // already swapped in onViewChangedNotifier_, so the listener attaches to it.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    processVideoService = ProcessVideoService_.getInstance_(this);
    // Extras are read last, after the services, so both are ready before super.onCreate.
    injectExtras_();
  }
  
  /**
   * Each field is assigned only when its key is present. A missing key, or a missing extras
   * bundle, leaves the field at its current value. setIntent calls this again, so a key absent
   * from a new intent keeps the value from the previous one.
   */
  private void injectExtras_()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      if (extras.containsKey("scoopOrientation")) {
        scoopOrientation = ((Orientation)extras.getSerializable("scoopOrientation"));
      }
      if (extras.containsKey("fromDefaultCam")) {
        fromDefaultCam = extras.getBoolean("fromDefaultCam");
      }
      if (extras.containsKey("videoPath")) {
        videoPath = extras.getString("videoPath");
      }
      if (extras.containsKey("isTrimVideo")) {
        // Key "isTrimVideo" fills useTrimVideo2 and key "isTrimMusic" fills isMusicMode. Keep
        // these pairings in step with the builder methods of the same names.
        useTrimVideo2 = extras.getBoolean("isTrimVideo");
      }
      if (extras.containsKey("isTrimMusic")) {
        isMusicMode = extras.getBoolean("isTrimMusic");
      }
      if (extras.containsKey("templateMode")) {
        templateMode = ((TemplateMode)extras.getSerializable("templateMode"));
      }
    }
  }
  
  /**
   * Launch entry points. Pick the overload that matches the caller, because startForResult sends
   * the result back to the fragment or activity that is stored here.
   */
  public static IntentBuilder_ intent(Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  /**
   * Hands the superclass updateTimeLabels to UiThreadExecutor with zero delay, so callers on any
   * thread end up touching the label views on the main thread.
   */
  @Override
  void updateTimeLabels()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        // TrimVideoActivity_.super reaches the superclass body. A plain updateTimeLabels() call
        // would re-enter this override and post the task again without end.
        TrimVideoActivity_.super.updateTimeLabels();
      }
    }, 0L);
  }
  
  @Override
  public void clearAllAuthorCachedData()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }
  
  /**
   * Runs the superclass connectXMPP on BackgroundExecutor. The caller gets neither a result nor an
   * exception back.
   */
  @Override
  public void connectXMPP()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.connectXMPP();
          return;
        }
        catch (Throwable e)
        {
          // A Throwable thrown by the task goes to the default uncaught-exception handler rather
          // than escaping the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * The final parameter is captured by the Runnable, so the posted call uses the draftId given at
   * call time.
   */
  @Override
  public void deleteDraft(final long draftId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }
  
  /**
   * Deletes on a background task; the method returns to the caller before the deletion has run.
   */
  @Override
  public void deleteMediaByPath(final String path)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.deleteMediaByPath(path);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * The arguments are captured by reference. A change the caller makes to postsInfo before the
   * task runs is seen by doPostExclusive.
   */
  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * All fourteen arguments pass through in declaration order. Any change to the superclass
   * signature must be mirrored both in this parameter list and in the forwarded call.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doRetryPostExclusive(postsInfo);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.doRetryPostPublic(postsInfo);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Unchecked cast. It returns null when no bean is stored for beanClass.
   */
  @Override
  public <T> T getBean(Class<T> beanClass)
  {
    return (T)beans_.get(beanClass);
  }
  
  @Override
  public void getShareLinkResult(final String url, final int id)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.getShareLinkResult(url, id);
      }
    }, 0L);
  }
  
  @Override
  public void hideProgressDialog()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }
  
  /**
   * Lets the notifier's listener, onViewChanged, look up views in this activity.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * The previous notifier is restored after super.onCreate, so only listeners registered during
   * init_ and the superclass onCreate attach to this activity. Because setContentView runs after
   * super.onCreate, the view fields are still null while the superclass onCreate executes.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Through the overridden setContentView this triggers onViewChanged, which binds views and
    // calls initViews.
    setContentView(R.layout.activity_trim_video);
  }
  
  /**
   * Runs the superclass onGetShareLink off the UI thread; the method returns before the request is
   * made.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.onGetShareLink(id, scoopId);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Both onHandleFailed overloads post to the UI thread. Which one runs is decided by the argument
   * types: public info with a gallery flag, or exclusive info.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0L);
  }
  
  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }
  
  /**
   * Each field is looked up by id and is null when the layout lacks that id. The listeners are
   * attached only to buttons that were found. initViews runs last, so it sees every bound field.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    framesList = ((HorizontalListView)hasViews.internalFindViewById(R.id.lvFrames));
    videoView = ((VideoView)hasViews.internalFindViewById(R.id.videoView));
    videoViewContainer = ((FrameLayout)hasViews.internalFindViewById(R.id.flVideoView));
    thumbnailImage = ((ImageView)hasViews.internalFindViewById(R.id.image_view_thumbnail));
    frameContainer = ((FrameLayout)hasViews.internalFindViewById(R.id.flFrame));
    playImage = ((ImageView)hasViews.internalFindViewById(R.id.ivPlay));
    playButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flPlay));
    cancelButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flCancel));
    saveButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flSave));
    rangeBar = ((CustomRangeBar)hasViews.internalFindViewById(R.id.rangeBar));
    startTimeText = ((TextView)hasViews.internalFindViewById(R.id.tvStartTime));
    endTimeText = ((TextView)hasViews.internalFindViewById(R.id.tvEndTime));
    contentLayout = ((FrameLayout)hasViews.internalFindViewById(R.id.flContent));
    if (cancelButton != null) {
      cancelButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoActivity_.this.onCancelClick();
        }
      });
    }
    if (playButton != null) {
      playButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoActivity_.this.onPlayClick();
        }
      });
    }
    if (saveButton != null) {
      saveButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoActivity_.this.onSaveClick();
        }
      });
    }
    initViews();
  }
  
  /**
   * A later put for the same class replaces the earlier bean.
   */
  @Override
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    beans_.put(beanClass, bean);
  }
  
  @Override
  public void requestSendMail()
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.requestSendMail();
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Saves the draft on a background task; the arguments are captured at call time.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          TrimVideoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
          return;
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  @Override
  public void sendMessageSaveDraftSuccess()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }
  
  /**
   * Every setContentView overload notifies after inflating. Calling any of them again rebinds all
   * view fields, attaches new click listeners and runs initViews again.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * Re-reads extras from the new intent. Keys missing from it keep their old field values.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  /**
   * Both showErrorMessage overloads are posted to the UI thread, so they can be called from
   * background tasks such as the post methods.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.showErrorMessage(exception);
      }
    }, 0L);
  }
  
  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0L);
  }
  
  @Override
  public void showResultSendMail(final String message)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }
  
  /**
   * Sets at most one of fragment_ or fragmentSupport_, depending on which constructor was used.
   * The Context constructor sets neither.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;
    
    /**
     * The fragment must already be attached, because its getActivity() result becomes the
     * builder's context.
     */
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), TrimVideoActivity_.class);
      fragment_ = fragment;
    }
    
    public IntentBuilder_(Context context)
    {
      super(context, TrimVideoActivity_.class);
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), TrimVideoActivity_.class);
      fragmentSupport_ = fragment;
    }
    
    /**
     * Each setter stores one extra under the key that injectExtras_ reads and returns the builder
     * for chaining.
     */
    public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam)
    {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }
    
    public IntentBuilder_ isTrimMusic(boolean isTrimMusic)
    {
      return super.extra("isTrimMusic", isTrimMusic);
    }
    
    public IntentBuilder_ isTrimVideo(boolean isTrimVideo)
    {
      return super.extra("isTrimVideo", isTrimVideo);
    }
    
    /**
     * injectExtras_ reads this value back with getSerializable and casts it to Orientation.
     */
    public IntentBuilder_ scoopOrientation(Orientation orientation)
    {
      return super.extra("scoopOrientation", orientation);
    }
    
    /**
     * Launch precedence is the support fragment, then the platform fragment, then an Activity
     * context, and otherwise a plain startActivity. In the last case, for example a builder made
     * from an application Context, requestCode is dropped and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else if (fragment_ != null) {
        fragment_.startActivityForResult(intent, requestCode, lastOptions);
      } else if ((context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
      } else {
        context.startActivity(intent, lastOptions);
      }
      return new PostActivityStarter(context);
    }
    
    /**
     * Read back by injectExtras_ with getSerializable and cast to TemplateMode.
     */
    public IntentBuilder_ templateMode(TemplateMode mode)
    {
      return super.extra("templateMode", mode);
    }
    
    /**
     * Stored under key "videoPath", which injectExtras_ copies into the videoPath field.
     */
    public IntentBuilder_ videoPath(String videoPath)
    {
      return super.extra("videoPath", videoPath);
    }
  }
}
