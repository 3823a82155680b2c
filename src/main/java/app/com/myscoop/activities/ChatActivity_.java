/*
 * Turns ChatActivity into a runnable screen by filling its service fields and intent extras,
 * binding its views and click handlers, and sending its worker and display methods to the right
 * thread. onCreate swaps in this class's view notifier, runs init_ to inject singletons and
 * extras, then calls the parent's onCreate and sets the chat layout. setContentView fires
 * onViewChanged, which looks up every view field, wires the click and editor listeners, and then
 * calls setupViews. Overridden methods either queue the parent's body on a background task or post
 * it to the UI thread, so callers return at once. IntentBuilder_ builds the launch intent with the
 * same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.ChatActionsView;
import app.com.myscoop.customviews.ChatListView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.chat.CheckPriceChanged;
import app.com.myscoop.models.chat.MessageUpdate;
import app.com.myscoop.models.chat.Messages;
import app.com.myscoop.models.chat.ScoopOffer;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import com.warkiz.tickseekbar.TickSeekBar;

import java.math.BigDecimal;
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
import org.joda.time.DateTime;

public final class ChatActivity_
  extends ChatActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * The literal keys used by the IntentBuilder_ setters equal these values, so an extra written by
   * the builder is found again by injectExtras_.
   */
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public final static String POSTS_EXTRA = "posts";
  public final static String IS_OFFER_EXTRA = "isOffer";
  public final static String USER_ID_EXTRA = "userId";
  /**
   * Holds the listeners registered while init_ runs (only this activity), and is fired by each
   * setContentView override to rebind the view fields.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Backing store for getBean and putBean, keyed by class; the code here never adds entries to it.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  /**
   * Runs inside onCreate before super.onCreate, so the parent's onCreate already sees the service
   * fields and the intent extras filled in; the views are still unbound at that point.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers on whichever notifier is current; onCreate has just swapped in
    // onViewChangedNotifier_, so this activity's onViewChanged is attached to its own notifier.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras are read last; the service singletons above need only this activity as context, not
    // the extras.
    injectExtras_();
  }

  /**
   * Also called from setIntent, so a new intent can refresh the fields after creation.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    // With no extras bundle every field keeps its current value, which on first launch is whatever
    // ChatActivity initialises it to.
    if (extras_!= null) {
      // Each field is overwritten only when its key is present; a key that is absent leaves the
      // old value, and a value stored under the right key but of another type makes the cast throw
      // ClassCastException.
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
      if (extras_.containsKey(POSTS_EXTRA)) {
        this.scoop = ((Posts) extras_.getSerializable(POSTS_EXTRA));
      }
      if (extras_.containsKey(IS_OFFER_EXTRA)) {
        this.fromOffer = extras_.getBoolean(IS_OFFER_EXTRA);
      }
      if (extras_.containsKey(USER_ID_EXTRA)) {
        this.userIdExtra = extras_.getString(USER_ID_EXTRA);
      }
    }
  }

  /**
   * The three overloads differ only in where the result is sent; see startForResult for the order
   * in which a fragment or context is chosen.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  public static IntentBuilder_ intent(android.app.Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Background pattern used by many overrides below: the parent's body runs on a
   * BackgroundExecutor thread and this method returns at once. The empty id and serial put no
   * cancel id or serial queue on the task, and the zero delay starts it immediately.
   */
  @Override
  public void updateMessage(final MessageUpdate messageUpdate, final int offerStatus, final int position, final int statusError) {
    // No ordering between separate background calls is imposed here, so two calls made in quick
    // succession may finish in either order.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          // ChatActivity_.super is needed because inside the anonymous Task a plain super would
          // mean the Task's own parent class, not ChatActivity.
          ChatActivity_.super.updateMessage(messageUpdate, offerStatus, position, statusError);
        } catch (Throwable e) {
          // Any throwable from the parent's body goes to the process-wide default uncaught handler
          // instead of being swallowed on the worker thread.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Runs the purchase check off the UI thread; handlePurchaseCheck, which takes the same scoopId,
   * url, message and position, is posted back to the UI thread.
   */
  @Override
  public void onCheckPurchaseState(final long scoopId, final String url, final MessageUpdate messageUpdate, final int position) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.onCheckPurchaseState(scoopId, url, messageUpdate, position);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Downloading runs in the background, while showDownloadStarted is posted to the UI thread, so
   * touching views stays out of this task.
   */
  @Override
  void downloadFiles(final long scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.downloadFiles(scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * The parameter keeps the spelling postion as declared; it is handed to the parent unchanged.
   */
  @Override
  void loadScoopsForOffer(final long id, final MessageUpdate update, final int postion) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.loadScoopsForOffer(id, update, postion);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Background dispatch like updateMessage; messageUpdate is captured as a final reference, so
   * later changes to that object by the caller are seen by the task.
   */
  @Override
  public void updateMessageStatus(final MessageUpdate messageUpdate) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.updateMessageStatus(messageUpdate);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * UI pattern used by the display methods below: the parent's body is posted to the main thread
   * through UiThreadExecutor with an empty id and zero delay, so background tasks may call these
   * methods directly.
   */
  @Override
  public void getShareLinkResult(final String url, final int id) {
    // The call returns before the body runs, so code right after a call to one of these methods
    // must not expect the views to be updated yet.
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.getShareLinkResult(url, id);
      }

    }, 0L);
  }

  /**
   * Reposting is started on the UI thread; doRepostExclusive, with the network-side arguments,
   * runs in the background.
   */
  @Override
  void startRepost(final TimelinePosts post, final MessageUpdate updatedMessage, final int position) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.startRepost(post, updatedMessage, position);
      }

    }, 0L);
  }

  /**
   * The list and both flags are captured as they are at call time; the list itself is shared, not
   * copied here, so it should not be changed after the call.
   */
  @Override
  public void updateListChat(final List<Messages> result, final boolean seeDate, final boolean refresh) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.updateListChat(result, seeDate, refresh);
      }

    }, 0L);
  }

  @Override
  void showDownloadStarted() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.showDownloadStarted();
      }

    }, 0L);
  }

  /**
   * Background counterpart of getShareLinkResult, which is posted to the UI thread with a url and
   * the same int id.
   */
  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Two onHandleFailed overloads exist, one for public or gallery posts and one for exclusive
   * posts; both are posted to the UI thread.
   */
  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }, 0L);
  }

  /**
   * Receives the result of the background purchase check together with the values passed to
   * onCheckPurchaseState, and handles it on the UI thread.
   */
  @Override
  void handlePurchaseCheck(final CheckPriceChanged checkPurchase, final long scoopId, final String url, final MessageUpdate message, final int position) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.handlePurchaseCheck(checkPurchase, scoopId, url, message, position);
      }

    }, 0L);
  }

  /**
   * All fourteen arguments, tokens included, are captured unchanged and handed to the parent on a
   * background thread; price is an int here, while updateData carries a BigDecimal offerPrice.
   */
  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void updateSeenDate(final DateTime date) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.updateSeenDate(date);
      }

    }, 0L);
  }

  /**
   * UI-thread update for one chat row; position indexes the chat list and must still be valid when
   * the posted task runs.
   */
  @Override
  public void updateData(final String stanzaId, final int offerStatus, final int position, final long offerSenderId, final BigDecimal offerPrice) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.updateData(stanzaId, offerStatus, position, offerSenderId, offerPrice);
      }

    }, 0L);
  }

  /**
   * File deletion by path runs on a background thread; this class does not check whether the path
   * exists.
   */
  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.deleteMediaByPath(path);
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
        ChatActivity_.super.sendMessageSaveDraftSuccess();
      }

    }, 0L);
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Posted to the UI thread even though the name suggests data work, so its body may touch views.
   */
  @Override
  public void clearAllAuthorCachedData() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.clearAllAuthorCachedData();
      }

    }, 0L);
  }

  @Override
  public void deleteMessages(final Messages messages) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.deleteMessages(messages);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
        ChatActivity_.super.showResultSendMail(message);
      }

    }, 0L);
  }

  /**
   * Two showErrorMessage overloads; the second adds finishAfter, and both are posted to the UI
   * thread.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.showErrorMessage(exception);
      }

    }, 0L);
  }

  /**
   * The finishAfter flag is passed through unchanged; the parent decides what to do with it.
   */
  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.showErrorMessage(exception, finishAfter);
      }

    }, 0L);
  }

  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.deleteDraft(draftId);
      }

    }, 0L);
  }

  /**
   * Database write runs on a background thread; the showMessage flag is passed to the parent,
   * which runs on that same background thread.
   */
  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
          ChatActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Accepting an offer runs in the background; offerStatus, position and nextStatus are passed
   * through as given.
   */
  @Override
  public void acceptOfferScoop(final ScoopOffer scoopOffer, final MessageUpdate messageUpdate, final int offerStatus, final int position, final int nextStatus) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.acceptOfferScoop(scoopOffer, messageUpdate, offerStatus, position, nextStatus);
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
          ChatActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
          ChatActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void getUserProfile(final long id) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.getUserProfile(id);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Loads one page of history for the given jid in the background; the page number, seeDate and
   * refresh are passed through unchanged.
   */
  @Override
  public void getChatHistory(final String jid, final int page, final boolean seeDate, final boolean refresh) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.getChatHistory(jid, page, seeDate, refresh);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  @Override
  public void addMessageUI(final Messages messages) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.addMessageUI(messages);
      }

    }, 0L);
  }

  /**
   * init(User) is posted to the UI thread, unlike init_, which runs synchronously in onCreate.
   */
  @Override
  public void init(final User user) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.init(user);
      }

    }, 0L);
  }

  /**
   * The XMPP connection is opened on a background thread, so onCreate and the click handlers are
   * never blocked by it.
   */
  @Override
  public void connectXMPP() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


      @Override
      public void execute() {
        try {
          ChatActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    });
  }

  /**
   * Exclusive-post failure handler, posted to the UI thread like the other overload.
   */
  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }, 0L);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      @Override
      public void run() {
        ChatActivity_.super.hideProgressDialog();
      }

    }, 0L);
  }

  /**
   * Order matters: the notifier swap and init_ must come before super.onCreate so injected fields
   * exist, and setContentView must come after the previous notifier is restored so onViewChanged
   * is fired through this activity's own notifier.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, which is kept so it can be put back
    // once init_ and the parent's onCreate are done.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // View fields are still null here because no content view has been set.
    super.onCreate(savedInstanceState);
    // Restoring the previous notifier stops later registrations on other objects from being added
    // to this activity's notifier.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This triggers onViewChanged, so the view fields are bound and setupViews runs right after
    // onCreate.
    setContentView(R.layout.activity_chat);
  }

  /**
   * Every content change fires the notifier, so view fields and listeners are looked up and set
   * again each time a layout or view is set.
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
   * Replacing the intent re-reads the extras; keys missing from the new intent keep their old
   * field values.
   */
  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    injectExtras_();
  }

  /**
   * Returns null for a class that was never stored, and the cast is unchecked, so a value stored
   * under the wrong key fails only where it is used.
   */
  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> key) {
    return (T) beans_.get(key);
  }

  /**
   * A second put for the same class replaces the first.
   */
  @Override
  public <T> void putBean(Class<T> key, T value) {
    beans_.put(key, value);
  }

  /**
   * Returns null when the id is not in the current layout, which is why onViewChanged checks each
   * view before adding a listener.
   */
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  /**
   * Field views that are missing from the layout stay null without error; only the click targets
   * are null-checked before listeners are added.
   */
  @Override
  public void onViewChanged(HasViews hasViews) {
    offerPriceLayout = (LinearLayout) hasViews.internalFindViewById(R.id.offer_price_layout);
    closeImage = (ImageView) hasViews.internalFindViewById(R.id.close_img);
    descText = (TextView) hasViews.internalFindViewById(R.id.desc_tv);
    thumbImage = (ImageView) hasViews.internalFindViewById(R.id.thumb_img);
    priceText = (TextView) hasViews.internalFindViewById(R.id.price_tv);
    albumImage = (ImageView) hasViews.internalFindViewById(R.id.album_img);
    inputEdit = (EditText) hasViews.internalFindViewById(R.id.etInput);
    displayNameText = (TextView) hasViews.internalFindViewById(R.id.tvDisplayName);
    typingText = (TextView) hasViews.internalFindViewById(R.id.tvTyping);
    chatListView = (ChatListView) hasViews.internalFindViewById(R.id.listView);
    chatActionsView = (ChatActionsView) hasViews.internalFindViewById(R.id.chatActionView);
    chatActionContainer = (LinearLayout) hasViews.internalFindViewById(R.id.flLayout);
    replyLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flReply);
    replyNameText = (TextView) hasViews.internalFindViewById(R.id.tvNameReply);
    replyMessageText = (TextView) hasViews.internalFindViewById(R.id.tvMessagesReply);
    replyMessagesLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flReplyMessages);
    listViewLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flListView);
    progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
    budgetSeekbar = (TickSeekBar) hasViews.internalFindViewById(R.id.budget_seekbar);
    dayLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flDay);
    dayText = (TextView) hasViews.internalFindViewById(R.id.tvDay);
    // These views are only used as click targets, so they stay local instead of being stored in
    // fields.
    View view_flSend = hasViews.internalFindViewById(R.id.flSend);
    View view_close_layout = hasViews.internalFindViewById(R.id.close_layout);
    View view_sent_offer_tv = hasViews.internalFindViewById(R.id.sent_offer_tv);
    View view_flBack = hasViews.internalFindViewById(R.id.flBack);
    View view_llContent = hasViews.internalFindViewById(R.id.llContent);
    View view_flInfo = hasViews.internalFindViewById(R.id.flInfo);
    View view_flProfile = hasViews.internalFindViewById(R.id.flProfile);
    View view_flCloseReply = hasViews.internalFindViewById(R.id.flCloseReply);
    // Each listener calls back into the activity through ChatActivity_.this, since plain this
    // inside the anonymous listener would be the listener itself.
    if (view_flSend!= null) {
      view_flSend.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.onSendClick();
        }

      });
    }
    // Both the close image and the close layout call hideOfferLayout, so either touch area
    // dismisses the offer panel.
    if (closeImage!= null) {
      closeImage.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.hideOfferLayout();
        }

      });
    }
    // Second route to hideOfferLayout, for touches on the surrounding layout rather than the
    // image.
    if (view_close_layout!= null) {
      view_close_layout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.hideOfferLayout();
        }

      });
    }
    if (view_sent_offer_tv!= null) {
      view_sent_offer_tv.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.sendOffer();
        }

      });
    }
    if (view_flBack!= null) {
      view_flBack.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.onBackClick();
        }

      });
    }
    if (view_llContent!= null) {
      view_llContent.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.onClearFocusClick();
        }

      });
    }
    if (view_flInfo!= null) {
      view_flInfo.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.onBlockUserClick();
        }

      });
    }
    if (view_flProfile!= null) {
      view_flProfile.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.onProfileClick();
        }

      });
    }
    if (view_flCloseReply!= null) {
      view_flCloseReply.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          ChatActivity_.this.hideReply();
        }

      });
    }
    // The editor listener covers every IME action, not only send or done.
    if (inputEdit!= null) {
      inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {


        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
          // Returning true consumes the action for any actionId, so the keyboard's default
          // handling for that action does not run.
          ChatActivity_.this.onInputEditorAction();
          return true;
        }

      });
    }
    // Called last, after every field and listener is set, so setupViews can use any of them.
    setupViews();
  }

  /**
   * Fluent builder for the launch intent; each setter stores one extra and returns the builder for
   * chaining.
   */
  @SuppressWarnings("unchecked")
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_>
  {

    /**
     * At most one of the two fragment fields is set, according to which constructor was used; both
     * stay null when built from a Context.
     */
    private android.app.Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, ChatActivity_.class);
    }

    /**
     * The fragment's activity becomes the context, and the fragment is kept so the result can be
     * sent back to it.
     */
    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), ChatActivity_.class);
      fragmentSupport_ = fragment;
    }

    public IntentBuilder_(android.app.Fragment fragment) {
      super(fragment.getActivity(), ChatActivity_.class);
      fragment_ = fragment;
    }

    /**
     * Each setter key must stay equal to the matching *_EXTRA constant, or injectExtras_ will not
     * find the value.
     */
    public ChatActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return ((ChatActivity_.IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
    }

    public ChatActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return ((ChatActivity_.IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
    }

    public ChatActivity_.IntentBuilder_ posts(Posts posts) {
      return ((ChatActivity_.IntentBuilder_) super.extra("posts", posts));
    }

    public ChatActivity_.IntentBuilder_ isOffer(boolean isOffer) {
      return ((ChatActivity_.IntentBuilder_) super.extra("isOffer", isOffer));
    }

    public ChatActivity_.IntentBuilder_ userId(String userId) {
      return ((ChatActivity_.IntentBuilder_) super.extra("userId", userId));
    }

    /**
     * Picks the launcher in priority order: support fragment, then platform fragment, then an
     * Activity context, then a plain context. For example, a builder made from a support fragment
     * with requestCode 5 returns the result to that fragment's onActivityResult.
     */
    @Override
    public PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          // Only an Activity can receive results, so ActivityCompat is used with the requestCode.
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            // With a non-Activity context such as an application context, requestCode is ignored
            // and no result is delivered.
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // Returned so the caller can chain a follow-up on the starting context, such as a
      // transition.
      return new PostActivityStarter(context);
    }

  }

}
