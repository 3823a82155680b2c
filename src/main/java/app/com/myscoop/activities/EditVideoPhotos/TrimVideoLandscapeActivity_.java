/*
 * Runs a trim screen by extending TrimVideoLandscapeActivity with dependency lookup, intent-extra
 * injection, view binding and thread routing. onCreate makes this instance's notifier current,
 * calls init_ to fetch service singletons and read extras, runs the base onCreate, restores the
 * previous notifier and then sets the layout. Setting the layout fires onViewChanged, which binds
 * view fields, attaches click handlers and calls initViews. Most overridden methods pass their
 * super call to the UI thread executor or to the background executor; background failures go to
 * the default uncaught exception handler. IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads.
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

/**
 * BeanHolder is served by the beans_ map, HasViews by internalFindViewById, and
 * OnViewChangedListener by onViewChanged, which binds the layout's views.
 */
public final class TrimVideoLandscapeActivity_
  extends TrimVideoLandscapeActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public static final String IS_TRIM_MUSIC_EXTRA = "isTrimMusic";
  public static final String IS_TRIM_VIDEO_EXTRA = "isTrimVideo";
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public static final String TEMPLATE_MODE_EXTRA = "templateMode";
  public static final String VIDEO_PATH_EXTRA = "videoPath";
  /**
   * Owned by this instance, and every setContentView overload notifies it. onViewChanged only runs
   * because init_ registers this activity while this notifier is the current one.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keyed by class, so a second putBean for the same class replaces the first, and getBean returns
   * null for a class never stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  /**
   * Registration must come first: registerOnViewChangedListener attaches to whichever notifier is
   * current, and onCreate has just made onViewChangedNotifier_ current. The saved state bundle is
   * not read here.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    
    this.mCoreApplication = CoreApplication_.getInstance();
    this.mGoogleService = GoogleService_.getInstance_(this);
    this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
    this.cacheService = CacheService_.getInstance_(this);
    this.progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    this.processVideoService = ProcessVideoService_.getInstance_(this);
    // Extras are read after the services are assigned, so when the base onCreate runs it has both.
    injectExtras_();
  }
  
  /**
   * Each field is overwritten only when its key is present, so a missing key keeps the field's
   * previous value; with no extras bundle at all, nothing changes. For example, an intent carrying
   * only videoPath leaves the orientation, the mode and every flag untouched. Two keys map to
   * fields with other names: "isTrimVideo" goes to useTrimVideo2 and "isTrimMusic" goes to
   * isMusicMode.
   */
  private void injectExtras_()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("scoopOrientation")) {
        // The cast fails with ClassCastException if the extra holds a Serializable of another
        // type.
        this.scoopOrientation = ((Orientation)extras_.getSerializable("scoopOrientation"));
      }
      if (extras_.containsKey("fromDefaultCam")) {
        this.fromDefaultCam = extras_.getBoolean("fromDefaultCam");
      }
      if (extras_.containsKey("videoPath")) {
        this.videoPath = extras_.getString("videoPath");
      }
      if (extras_.containsKey("isTrimVideo")) {
        this.useTrimVideo2 = extras_.getBoolean("isTrimVideo");
      }
      if (extras_.containsKey("isTrimMusic")) {
        this.isMusicMode = extras_.getBoolean("isTrimMusic");
      }
      if (extras_.containsKey("templateMode")) {
        this.templateMode = ((TemplateMode)extras_.getSerializable("templateMode"));
      }
    }
  }
  
  /**
   * Starts a builder that uses the given context both to create the intent and to start it.
   */
  public static IntentBuilder_ intent(Context context)
  {
    return new IntentBuilder_(context);
  }
  
  /**
   * The fragment overloads take the fragment's activity as the context and keep the fragment, so
   * startForResult delivers the result to that fragment.
   */
  public static IntentBuilder_ intent(android.app.Fragment fragment)
  {
    return new IntentBuilder_(fragment);
  }
  
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment)
  {
    return new IntentBuilder_(supportFragment);
  }
  
  /**
   * The base method is handed to the UI thread executor with zero delay, so it can be called from
   * a worker thread, such as a background upload task, and still update the labels.
   */
  @Override
  void updateTimeLabels()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoLandscapeActivity_.super.updateTimeLabels();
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
        TrimVideoLandscapeActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }
  
  /**
   * The call runs on the background executor; the task has an empty id, zero delay and an empty
   * serial key. Any Throwable is caught and passed to the thread's default uncaught exception
   * handler so that it is not swallowed.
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
          TrimVideoLandscapeActivity_.super.connectXMPP();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Runs on the UI thread; the draft id is final so the Runnable can capture it.
   */
  @Override
  public void deleteDraft(final long draftId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoLandscapeActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }
  
  /**
   * Runs off the main thread, with failures reported like those of connectXMPP.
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
          TrimVideoLandscapeActivity_.super.deleteMediaByPath(path);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * All five arguments are captured as finals and passed unchanged to the base upload on a worker
   * thread. This method returns at once, before the post finishes.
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
          TrimVideoLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Same pattern as doPostExclusive: the gallery post runs in the background with the arguments in
   * their original order.
   */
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
          TrimVideoLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
          TrimVideoLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * The fourteen repost arguments are captured and passed through unchanged to the base method on
   * a worker thread.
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
          TrimVideoLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Retries run on the background executor, so calling them from a click handler does not block
   * the UI.
   */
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
          TrimVideoLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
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
          TrimVideoLandscapeActivity_.super.doRetryPostPublic(postsInfo);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * The cast is unchecked; it can only return a wrong type if putBean stored an object under a
   * class key it does not match.
   */
  @Override
  public <T> T getBean(Class<T> clazz)
  {
    return (T)this.beans_.get(clazz);
  }
  
  /**
   * Pairs with onGetShareLink: that method fetches in the background, and this one runs on the UI
   * thread to show the result.
   */
  @Override
  public void getShareLinkResult(final String url, final int id)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoLandscapeActivity_.super.getShareLinkResult(url, id);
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
        TrimVideoLandscapeActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }
  
  /**
   * onViewChanged looks up views through this method; it returns null when the id is absent from
   * the current layout.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be restored once this
    // activity's setup is done.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier keeps objects built later from registering with this
    // activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    // The layout is set after the base onCreate, so view fields are still null while the base
    // onCreate runs. This call triggers onViewChanged.
    setContentView(R.layout.activity_trim_video);
  }
  
  /**
   * The share-link fetch runs on a worker thread; getShareLinkResult is the UI-thread counterpart.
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
          TrimVideoLandscapeActivity_.super.onGetShareLink(id, scoopId);
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Failure callbacks are moved to the UI thread because they may come from the background post
   * tasks.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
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
        TrimVideoLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }
  
  /**
   * Every lookup can be null if the layout lacks that id, so a listener is only attached when its
   * button was found.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.framesList = ((HorizontalListView)hasViews.internalFindViewById(R.id.lvFrames));
    this.videoView = ((VideoView)hasViews.internalFindViewById(R.id.videoView));
    this.videoViewContainer = ((FrameLayout)hasViews.internalFindViewById(R.id.flVideoView));
    this.thumbnailImage = ((ImageView)hasViews.internalFindViewById(R.id.image_view_thumbnail));
    this.frameContainer = ((FrameLayout)hasViews.internalFindViewById(R.id.flFrame));
    this.playImage = ((ImageView)hasViews.internalFindViewById(R.id.ivPlay));
    this.playButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flPlay));
    this.cancelButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flCancel));
    this.saveButton = ((FrameLayout)hasViews.internalFindViewById(R.id.flSave));
    this.rangeBar = ((CustomRangeBar)hasViews.internalFindViewById(R.id.rangeBar));
    this.startTimeText = ((TextView)hasViews.internalFindViewById(R.id.tvStartTime));
    this.endTimeText = ((TextView)hasViews.internalFindViewById(R.id.tvEndTime));
    this.contentLayout = ((FrameLayout)hasViews.internalFindViewById(R.id.flContent));
    if (this.cancelButton != null) {
      this.cancelButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoLandscapeActivity_.this.onCancelClick();
        }
      });
    }
    if (this.playButton != null) {
      this.playButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoLandscapeActivity_.this.onPlayClick();
        }
      });
    }
    if (this.saveButton != null) {
      this.saveButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          TrimVideoLandscapeActivity_.this.onSaveClick();
        }
      });
    }
    // initViews runs last, after every view field is bound, so it can use them.
    initViews();
  }
  
  /**
   * Stores a bean under its class, replacing any earlier one.
   */
  @Override
  public <T> void putBean(Class<T> beanClass, T bean)
  {
    this.beans_.put(beanClass, bean);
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
          TrimVideoLandscapeActivity_.super.requestSendMail();
        }
        catch (Throwable e)
        {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }
  
  /**
   * Database writes run off the main thread, while sendMessageSaveDraftSuccess runs back on the UI
   * thread.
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
          TrimVideoLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
        TrimVideoLandscapeActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }
  
  /**
   * Each overload notifies after the view is set, so setting the content again rebinds all view
   * fields, attaches the listeners again and calls initViews again.
   */
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }
  
  /**
   * A new intent is read again at once; keys missing from it keep the values set from the earlier
   * intent.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  /**
   * Error display is moved to the UI thread so background tasks can report failures directly.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        TrimVideoLandscapeActivity_.super.showErrorMessage(exception);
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
        TrimVideoLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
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
        TrimVideoLandscapeActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }
  
  /**
   * Each extra setter writes the same key that injectExtras_ reads, so a key must be renamed on
   * both sides together.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private android.app.Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Context context)
    {
      super(context, TrimVideoLandscapeActivity_.class);
    }
    
    /**
     * The fragment has to be attached, since its activity becomes the builder's context.
     */
    public IntentBuilder_(android.app.Fragment fragment)
    {
      super(fragment.getActivity(), TrimVideoLandscapeActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), TrimVideoLandscapeActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam)
    {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }
    
    public IntentBuilder_ isTrimMusic(boolean isTrimMusic)
    {
      return super.extra("isTrimMusic", isTrimMusic);
    }
    
    /**
     * The flag written here becomes useTrimVideo2 in the activity.
     */
    public IntentBuilder_ isTrimVideo(boolean isTrimVideo)
    {
      return super.extra("isTrimVideo", isTrimVideo);
    }
    
    public IntentBuilder_ scoopOrientation(Orientation scoopOrientation)
    {
      return super.extra("scoopOrientation", scoopOrientation);
    }
    
    /**
     * Starts in this order of precedence: support fragment, platform fragment, Activity context,
     * then any other context. The last case uses plain startActivity, so no result comes back and
     * requestCode is not used.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment_ != null) {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      } else if ((this.context instanceof Activity)) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      // The returned starter wraps the same context, so a transition can be chained after the
      // start.
      return new PostActivityStarter(this.context);
    }
    
    public IntentBuilder_ templateMode(TemplateMode templateMode)
    {
      return super.extra("templateMode", templateMode);
    }
    
    public IntentBuilder_ videoPath(String videoPath)
    {
      return super.extra("videoPath", videoPath);
    }
  }
}
