/*
 * Extends NewMessagesActivity to wire in service singletons, intent extras and views, and to move
 * many of the parent's methods onto the right thread. On create, it swaps in its own view notifier
 * and gets each service instance. It then reads the extras, runs the parent's onCreate and sets
 * the layout, which fires onViewChanged to bind fields, attach click handlers and call initViews.
 * Overridden work methods run the parent's version on BackgroundExecutor, and UI methods run it on
 * the main thread through UiThreadExecutor. IntentBuilder_ builds the launch intent with the two
 * extras and starts the activity from a fragment, a support fragment or a context.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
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

public final class NewMessagesActivity_
  extends NewMessagesActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{
  /**
   * Extra key for the camera flag. injectExtras_ and IntentBuilder_ write the same text as
   * literals, so changing only this constant would not change the key actually used.
   */
  public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  /**
   * Extra key for the serialized Orientation. It is repeated as a literal in injectExtras_ and in
   * IntentBuilder_.scoopOrientation.
   */
  public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Collects the listeners registered while onCreate has it installed, and tells them each time a
   * setContentView overload runs.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backing store for getBean and putBean, holding one value per class key; a second put for the
   * same class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();
  
  /**
   * Runs before super.onCreate, so services and extras are already set when the parent's onCreate
   * runs. registerOnViewChangedListener adds this activity to whichever notifier is current, which
   * onCreate has just made onViewChangedNotifier_. savedInstanceState is not read here.
   */
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.mCoreApplication = CoreApplication_.getInstance();
    this.mGoogleService = GoogleService_.getInstance_(this);
    this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
    this.cacheService = CacheService_.getInstance_(this);
    this.progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    injectExtras_();
  }
  
  /**
   * Only fields whose key is present are overwritten, and a missing key or a null bundle leaves
   * the field as it was. Because setIntent also calls this, a new intent carrying only
   * scoopOrientation keeps the earlier fromDefaultCam value.
   */
  private void injectExtras_()
  {
    Bundle extras_ = getIntent().getExtras();
    if (extras_ != null)
    {
      if (extras_.containsKey("scoopOrientation")) {
        // The cast fails with ClassCastException if something other than an Orientation was stored
        // under this key.
        this.scoopOrientation = ((Orientation)extras_.getSerializable("scoopOrientation"));
      }
      if (extras_.containsKey("fromDefaultCam")) {
        this.fromDefaultCam = extras_.getBoolean("fromDefaultCam");
      }
    }
  }
  
  /**
   * Each intent overload picks which starter startForResult uses later. This one uses a framework
   * Fragment, which must be attached so that getActivity gives a context.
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
   * Queues the parent's showUsers on the main thread with no delay, so callers on a background
   * thread can hand over a list. The call returns without waiting for the list to be shown.
   */
  @Override
  void showUsers(final List<User> users)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.showUsers(users);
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
        NewMessagesActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }
  
  /**
   * Runs the parent's connectXMPP on a background thread and returns at once, so the caller never
   * sees its result or exceptions. Any Throwable is passed to the process's default uncaught
   * handler instead.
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
          NewMessagesActivity_.super.connectXMPP();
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
  public void deleteDraft(final long draftId)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }
  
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
          NewMessagesActivity_.super.deleteMediaByPath(path);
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
   * The parameters are final so the anonymous task can capture them. Values are fixed at call
   * time, even though the upload runs later on a background thread.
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
          NewMessagesActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
          NewMessagesActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
          NewMessagesActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
   * All fourteen arguments are forwarded to the parent in the same order. Several share a type
   * (String, float, long), so a reordering here would still compile but would pass the wrong
   * values.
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
          NewMessagesActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
          NewMessagesActivity_.super.doRetryPostExclusive(postsInfo);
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
          NewMessagesActivity_.super.doRetryPostPublic(postsInfo);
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
   * Main-thread wrapper, so background work can stop the refresh indicator without touching views
   * off the UI thread.
   */
  @Override
  void hideRefreshing()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.hideRefreshing();
      }
    }, 0L);
  }
  
  /**
   * Unchecked cast of whatever putBean stored. It returns null when no value was put for that
   * class.
   */
  @Override
  public <T> T getBean(Class<T> key)
  {
    return (T)this.beans_.get(key);
  }
  
  @Override
  public void getShareLinkResult(final String url, final int id)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.getShareLinkResult(url, id);
      }
    }, 0L);
  }
  
  /**
   * Loads one page of suggested users off the main thread. The page number is passed through
   * unchanged.
   */
  @Override
  public void getSuggestionChattingUsers(final int page)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          NewMessagesActivity_.super.getSuggestionChattingUsers(page);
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
  public void hideProgressDialog()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }
  
  /**
   * Lets onViewChanged look views up through HasViews. It returns null for an id not in the
   * current layout, which is why the handlers below are null-checked.
   */
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  /**
   * The order matters here. The notifier swap makes init_ register this activity, and the previous
   * notifier is restored after super.onCreate so other components see no change. setContentView
   * comes last and notifies onViewChangedNotifier_ directly, so onViewChanged still fires. View
   * fields are therefore still unbound while the parent's onCreate runs.
   */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(app.com.myscoop.R.layout.activity_new_messages);
  }
  
  /**
   * Fetches a share link in the background. getShareLinkResult is the main-thread entry point for
   * delivering a link and id back.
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
          NewMessagesActivity_.super.onGetShareLink(id, scoopId);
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
   * This overload, for public posts, and the exclusive-post overload below both run on the main
   * thread, so a failing background upload can report the error in the UI.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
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
        NewMessagesActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }
  
  /**
   * Runs after every setContentView overload. It binds six fields and uses three more views only
   * for clicks. Each handler is attached only if its view exists in the layout. initViews is
   * called last so it sees the bound fields and the attached listeners.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.etInput = ((EditText)hasViews.internalFindViewById(app.com.myscoop.R.id.etInput));
    this.listView = ((ListView)hasViews.internalFindViewById(app.com.myscoop.R.id.listview));
    this.clearContainer = ((FrameLayout)hasViews.internalFindViewById(app.com.myscoop.R.id.flClear));
    this.suggestionText = ((TextView)hasViews.internalFindViewById(app.com.myscoop.R.id.tvSuggestion));
    this.swipeRefresh = ((SwipeRefreshLayout)hasViews.internalFindViewById(app.com.myscoop.R.id.swiperefresh));
    this.loadMoreProgress = ((ProgressBar)hasViews.internalFindViewById(app.com.myscoop.R.id.loadMoreProgress));
    View view_flBack = hasViews.internalFindViewById(app.com.myscoop.R.id.flBack);
    View view_flSearch = hasViews.internalFindViewById(app.com.myscoop.R.id.flSearch);
    View view_llRoot = hasViews.internalFindViewById(app.com.myscoop.R.id.llRoot);
    if (view_flBack != null) {
      view_flBack.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewMessagesActivity_.this.onBackClick();
        }
      });
    }
    if (this.clearContainer != null) {
      this.clearContainer.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewMessagesActivity_.this.onClearClick();
        }
      });
    }
    if (view_flSearch != null) {
      view_flSearch.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewMessagesActivity_.this.onInputClick();
        }
      });
    }
    if (view_llRoot != null) {
      view_llRoot.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NewMessagesActivity_.this.clearInputFocus();
        }
      });
    }
    if (this.etInput != null) {
      // The listener calls onEditorDone for every actionId, whether or not there is a key event.
      // It returns true, so the editor treats the action as handled.
      this.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener()
      {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
          NewMessagesActivity_.this.onEditorDone();
          return true;
        }
      });
    }
    initViews();
  }
  
  /**
   * Stores one value per class. getBean returns it with an unchecked cast, so the value must match
   * its key type.
   */
  @Override
  public <T> void putBean(Class<T> key, T value)
  {
    this.beans_.put(key, value);
  }
  
  /**
   * The mail request runs off the main thread. showResultSendMail is the main-thread wrapper for
   * showing its message.
   */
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
          NewMessagesActivity_.super.requestSendMail();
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
   * Saves the draft on a background thread. draftId, newDraftId and the two flags are passed to
   * the parent as given.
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
          NewMessagesActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
   * The search runs off the main thread with the query and page number unchanged. Results must
   * reach views through a main-thread method such as showUsers.
   */
  @Override
  public void searchPeople(final String query, final int page)
  {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "")
    {
      @Override
      public void execute()
      {
        try
        {
          NewMessagesActivity_.super.searchPeople(query, page);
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
   * Main-thread wrapper for the success step after a send or draft save.
   */
  @Override
  public void sendMessageSaveDraftSuccess()
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }
  
  /**
   * Each of the three setContentView overloads notifies listeners after inflating, so replacing
   * the layout rebinds every view field and re-runs initViews.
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
   * After the intent is replaced, the extras are re-read, but only keys present in the new intent
   * update fields. On Android, onNewIntent does not call setIntent by itself.
   */
  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    injectExtras_();
  }
  
  /**
   * Both showErrorMessage overloads post to the main thread so background tasks can report an
   * ApplicationException. The second one forwards finishAfter to the parent.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception)
  {
    UiThreadExecutor.runTask("", new Runnable()
    {
      @Override
      public void run()
      {
        NewMessagesActivity_.super.showErrorMessage(exception);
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
        NewMessagesActivity_.super.showErrorMessage(exception, finishAfter);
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
        NewMessagesActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }
  
  /**
   * Holds at most one of the two fragment kinds, or neither when built from a plain Context. That
   * choice decides the branch taken in startForResult.
   */
  public static class IntentBuilder_
    extends ActivityIntentBuilder<IntentBuilder_>
  {
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;
    
    public IntentBuilder_(Fragment fragment)
    {
      super(fragment.getActivity(), NewMessagesActivity_.class);
      this.fragment_ = fragment;
    }
    
    public IntentBuilder_(Context context)
    {
      super(context, NewMessagesActivity_.class);
    }
    
    public IntentBuilder_(androidx.fragment.app.Fragment fragment)
    {
      super(fragment.getActivity(), NewMessagesActivity_.class);
      this.fragmentSupport_ = fragment;
    }
    
    /**
     * Stores the flag under the same key that injectExtras_ reads. It returns the builder so calls
     * can be chained.
     */
    public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam)
    {
      return super.extra("fromDefaultCam", fromDefaultCam);
    }
    
    public IntentBuilder_ scoopOrientation(Orientation scoopOrientation)
    {
      return super.extra("scoopOrientation", scoopOrientation);
    }
    
    /**
     * The starters are tried in a fixed priority: support fragment, then framework fragment, then
     * an Activity context. The support-fragment branch calls the two-argument form, so lastOptions
     * is not passed there. A non-Activity context ends in plain startActivity, where requestCode
     * is dropped and no result comes back.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      if (this.fragmentSupport_ != null) {
        this.fragmentSupport_.startActivityForResult(this.intent, requestCode);
      }
      else if (this.fragment_ != null)
      {
        this.fragment_.startActivityForResult(this.intent, requestCode, this.lastOptions);
      }
      else if ((this.context instanceof Activity))
      {
        Activity activity = (Activity)this.context;
        ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
      }
      else
      {
        this.context.startActivity(this.intent, this.lastOptions);
      }
      return new PostActivityStarter(this.context);
    }
  }
}
