/*
 * Subclass of AttachLinkActivity that fills the parent's service fields, intent extras and views,
 * and moves many parent methods onto another thread. onCreate installs this instance's view-change
 * notifier, then runs init_ (services, then extras), then the parent's onCreate. Each
 * setContentView overload then fires onViewChanged, which looks up views, attaches listeners and
 * ends with initViews. Posting, draft, deletion, mail and share-link overrides run the parent body
 * as a BackgroundExecutor task; result, error, dialog and cache overrides hand it to
 * UiThreadExecutor. IntentBuilder_ builds the launching Intent and writes the same two extra keys
 * that injectExtras_ reads.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

public final class AttachLinkActivity_
  extends AttachLinkActivity
  implements BeanHolder, HasViews, OnViewChangedListener
{

  /**
   * Extra keys shared by IntentBuilder_ (writer) and injectExtras_ (reader); renaming one side
   * silently stops the value from arriving.
   */
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  /**
   * Per-instance notifier that receives this activity as a listener in init_ and is told to notify
   * whenever a content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-to-instance store behind getBean and putBean; nothing in this class adds to it except
   * putBean.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  /**
   * Registers with whichever notifier is current, which onCreate has just set to
   * onViewChangedNotifier_, so the content view set later reaches onViewChanged. Services are
   * assigned before super.onCreate runs, so the parent's onCreate can already use them.
   */
  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras come last, after the services, and are read again from setIntent.
    injectExtras_();
  }

  /**
   * A field is overwritten only when its key is present, so a missing key or a null extras bundle
   * leaves the field at its current value.
   */
  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // A serializable stored under this key that is not an Orientation throws
        // ClassCastException here.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
    }
  }

  /**
   * Entry points that return a builder bound to a Context, a platform Fragment or a support
   * Fragment; the fragment forms route startForResult through that fragment.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Posts the parent body to the main thread with no delay and returns without waiting for it to
    // run.
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.clearAllAuthorCachedData();
      }

    }
    , 0);
  }

  @Override
  public void connectXMPP() {
    // The parent body runs as a task off the calling thread. A Throwable is handed to the default
    // uncaught-exception handler rather than being lost inside the executor.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.connectXMPP();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void deleteDraft(final long draftId) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.deleteDraft(draftId);
      }

    }
    , 0);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.deleteMediaByPath(path);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  /**
   * Returns null for a class never passed to putBean; the cast is unchecked, so a wrong type fails
   * later at the caller.
   */
  @SuppressWarnings("unused")
  public<T >T getBean(Class<T> beanClass) {
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.getShareLinkResult(url, id);
      }

    }
    , 0);
  }

  @Override
  public void hideProgressDialog() {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.hideProgressDialog();
      }

    }
    , 0);
  }

  @SuppressWarnings("unchecked")
  public<T extends View >T internalFindViewById(int id) {
    return ((T) findViewById(id));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, so it can be restored. Registration
    // in init_ therefore lands on this instance's notifier. By the time super.onCreate sets a
    // content view, the injected fields are ready.
    OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so that registrations made after this onCreate do not attach
    // to this activity.
    OnViewChangedNotifier.replaceNotifier(previousNotifier_);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }

    }
    , 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }

    }
    , 0);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    parentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.parent_layout));
    backImage = ((ImageView) hasViews.internalFindViewById(R.id.back_image));
    linkImage2 = ((FrameLayout) hasViews.internalFindViewById(R.id.link_image2));
    linkImage = ((ImageView) hasViews.internalFindViewById(R.id.link_image));
    clearLinkFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flClearLink));
    webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
    attachLinkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llAttachLink));
    removeLinkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llRemoveLink));
    webProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.webProgressBar));
    cardWebView = ((CardView) hasViews.internalFindViewById(R.id.cardWebView));
    linkEditText = ((EditText) hasViews.internalFindViewById(R.id.etLink));
    linkButtonFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flLinkButton));
    // These two views are not stored in fields; they are used only to attach listeners.
    View view_llEmpty = hasViews.internalFindViewById(R.id.llEmpty);
    View view_flCloseLink = hasViews.internalFindViewById(R.id.flCloseLink);
    if (clearLinkFrame!= null) {
      clearLinkFrame.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.clearLink();
        }

      }
      );
    }
    if (view_llEmpty!= null) {
      view_llEmpty.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.submitIfFocused();
        }

      }
      );
    }
    if (attachLinkLayout!= null) {
      attachLinkLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.confirmAttach();
        }

      }
      );
    }
    if (removeLinkLayout!= null) {
      removeLinkLayout.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.removeLink();
        }

      }
      );
    }
    if (view_flCloseLink!= null) {
      view_flCloseLink.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.cancelAttach();
        }

      }
      );
    }
    if (linkButtonFrame!= null) {
      linkButtonFrame.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          AttachLinkActivity_.this.onBackClick();
        }

      }
      );
    }
    if (linkEditText!= null) {
      linkEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


        @Override
        public void onFocusChange(View view, boolean hasFocus) {
          AttachLinkActivity_.this.onLinkFocusChange();
        }

      }
      );
      linkEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


        // Every editor action triggers searchLink, whatever its code and even with a null event.
        // Returning true marks the action handled.
        public boolean onEditorAction(TextView view, int code, KeyEvent event) {
          AttachLinkActivity_.this.searchLink();
          return(true);
        }

      }
      );
    }
    initViews();
  }

  @SuppressWarnings("unused")
  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  @Override
  public void requestSendMail() {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.requestSendMail();
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


      public void execute() {
        try {
          AttachLinkActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }

    }
    );
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.sendMessageSaveDraftSuccess();
      }

    }
    , 0);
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
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.showErrorMessage(exception);
      }

    }
    , 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.showErrorMessage(exception, finishAfter);
      }

    }
    , 0);
  }

  @Override
  public void showResultSendMail(final String message) {
    UiThreadExecutor.runTask("", new Runnable() {


      public void run() {
        AttachLinkActivity_.super.showResultSendMail(message);
      }

    }
    , 0);
  }

  /**
   * Fluent builder for the launch Intent. Its target class is always AttachLinkActivity_, and each
   * setter returns the builder so calls can chain.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<AttachLinkActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, AttachLinkActivity_.class);
    }

    /**
     * The fragment's activity serves as the Context. The fragment is kept so that startForResult
     * delivers the result to the fragment.
     */
    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), AttachLinkActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), AttachLinkActivity_.class);
      fragmentSupport_ = fragment;
    }

    public AttachLinkActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    /**
     * Stored under SCOOP_ORIENTATION_EXTRA; injectExtras_ reads it back with getSerializable and
     * casts it to Orientation.
     */
    public AttachLinkActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    /**
     * Prefers the support fragment, then the platform fragment, then an Activity context. From any
     * other context the activity starts without a request code, so no result comes back.
     */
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
      // The returned starter wraps the builder's context for follow-up calls once the activity has
      // been launched.
      return new PostActivityStarter(context);
    }

  }

}
