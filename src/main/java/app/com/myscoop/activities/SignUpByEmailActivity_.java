/*
 * Extends the sign-up-by-email screen with the wiring that the AndroidAnnotations runtime needs:
 * it fills service fields and intent extras before the parent's onCreate runs, binds views and
 * click handlers whenever a layout is set, and moves a set of inherited methods onto either the UI
 * thread or a background executor. Control starts in onCreate, which makes this activity's own
 * OnViewChangedNotifier current while init_ and the parent's onCreate run, then restores the
 * previous one and inflates the layout, which fires onViewChanged. The nested IntentBuilder_
 * writes extras under the same keys that injectExtras_ reads back. Each rerouted method returns at
 * once and the parent's version runs later on the chosen thread.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Implements BeanHolder so beans can be cached per class, and HasViews with OnViewChangedListener
 * so view lookup and field binding go through onViewChanged.
 */
public final class SignUpByEmailActivity_ extends SignUpByEmailActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * Keys for intent extras; each matches the literal that injectExtras_ reads and that the
   * IntentBuilder_ setters write, so renaming one means changing all three places.
   */
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public final static String M_BIRTHDAY_EXTRA = "mBirthday";
  public final static String M_LATITUDE_EXTRA = "mLatitude";
  public final static String M_LONGITUDE_EXTRA = "mLongitude";
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String JUST_VERIFY_EMAIL_EXTRA = "justVerifyEmail";
  public final static String IS_SOCIAL_LOGIN_EXTRA = "isSocialLogin";
  /**
   * Per-activity notifier; onCreate makes it the current one so listeners registered during init_
   * land here, and every setContentView override fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Beans keyed by their class, filled only through putBean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swap in this activity's notifier before init_ so registerOnViewChangedListener adds to it;
    // the previous notifier is kept and restored afterwards, so components created later are not
    // attached to this activity.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate so the services and extras are already set when the parent's
    // onCreate uses them.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Goes through the override below, which fires onViewChanged; view binding therefore happens
    // only after super.onCreate has returned.
    setContentView(R.layout.activity_sign_up_by_email);
  }

  private void init_(Bundle savedInstanceState) {
    // Registers with the notifier onCreate installed, which is what makes onViewChanged run after
    // each setContentView.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    mCoreApplication = CoreApplication_.getInstance();
    // The four services are obtained with this activity as their context; the application object
    // is fetched as a singleton.
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras are read last, after all service fields are set.
    injectExtras_();
  }

  private void injectExtras_() {
    // Only keys that are present overwrite a field, so a missing extra leaves its field at its
    // current value, and with no extras nothing changes. Key to field: justVerifyEmail sets
    // authenticated, mBirthday sets birthday, mLatitude and mLongitude set latitude and longitude.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey("scoopOrientation")) {
        // The Serializable is cast to Orientation; a value of another type under this key throws
        // ClassCastException here.
        scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
      }
      if (extras_.containsKey("fromDefaultCam")) {
        fromDefaultCam = extras_.getBoolean("fromDefaultCam");
      }
      if (extras_.containsKey("mBirthday")) {
        birthday = extras_.getString("mBirthday");
      }
      if (extras_.containsKey("mLatitude")) {
        // Bundle.getFloat returns 0 when the key holds a value of another type, such as a double,
        // so a mismatched caller yields latitude 0 rather than an error.
        latitude = extras_.getFloat("mLatitude");
      }
      if (extras_.containsKey("mLongitude")) {
        longitude = extras_.getFloat("mLongitude");
      }
      if (extras_.containsKey("justVerifyEmail")) {
        authenticated = extras_.getBoolean("justVerifyEmail");
      }
      if (extras_.containsKey("isSocialLogin")) {
        socialLogin = extras_.getBoolean("isSocialLogin");
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    // Re-reads the extras so fields follow the new intent; per injectExtras_, fields whose keys
    // are absent from it keep their old values.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Firing after every layout change rebinds the view fields whichever setContentView variant is
    // used.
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

  /**
   * Each entry point returns a fresh builder on which the extra setters below can be chained.
   */
  public static SignUpByEmailActivity_.IntentBuilder_ intent(Context context) {
    return new SignUpByEmailActivity_.IntentBuilder_(context);
  }

  public static SignUpByEmailActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new SignUpByEmailActivity_.IntentBuilder_(fragment);
  }

  public static SignUpByEmailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
    return new SignUpByEmailActivity_.IntentBuilder_(fragmentSupport);
  }

  @Override
  public <T> T getBean(Class<T> clazz) {
    // Unchecked cast of the map value; returns null when nothing was put for clazz.
    return ((T) beans_.get(clazz));
  }

  @Override
  public <T> void putBean(Class<T> clazz, T bean) {
    beans_.put(clazz, bean);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup yields null when the current layout has no view with that id, and the field is
    // then left null.
    rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
    emailField = ((EditText) hasViews.internalFindViewById(R.id.edtEmail));
    nextButton = ((TextView) hasViews.internalFindViewById(R.id.tvNext));
    View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
    // Handlers are attached only when the view exists, so a layout without fl_back or tvNext
    // simply gets no handler for it.
    if (view_fl_back!= null) {
      view_fl_back.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onBackClicked();
        }

      }
      );
    }
    if (nextButton!= null) {
      nextButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View view) {
          onNextClicked();
        }

      }
      );
    }
    // Called last so it sees the fields bound above.
    initViews();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
    // result is used.
    return ((T) findViewById(id));
  }

  /**
   * Builds the Intent for this activity and starts it from a Context, a framework Fragment or a
   * support Fragment.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<SignUpByEmailActivity_.IntentBuilder_> {

    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, SignUpByEmailActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // Uses the fragment's activity as the context and keeps the fragment so the result is
      // delivered to it.
      super(fragment.getActivity(), SignUpByEmailActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), SignUpByEmailActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Order of choice: support fragment, then framework fragment, then an Activity context; only
      // these pass requestCode on. A plain Context, such as the application, falls back to
      // startActivity and no result comes back.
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

    /**
     * Each setter stores its value under the key injectExtras_ reads and returns the builder; e.g.
     * mLatitude(1.5f).mLongitude(2.5f) gives the started activity latitude 1.5 and longitude 2.5.
     */
    public SignUpByEmailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
    }

    public SignUpByEmailActivity_.IntentBuilder_ isSocialLogin(boolean isSocialLogin) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("isSocialLogin", isSocialLogin));
    }

    public SignUpByEmailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
    }

    public SignUpByEmailActivity_.IntentBuilder_ justVerifyEmail(boolean justVerifyEmail) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("justVerifyEmail", justVerifyEmail));
    }

    public SignUpByEmailActivity_.IntentBuilder_ mBirthday(String mBirthday) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("mBirthday", mBirthday));
    }

    public SignUpByEmailActivity_.IntentBuilder_ mLatitude(float mLatitude) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("mLatitude", mLatitude));
    }

    public SignUpByEmailActivity_.IntentBuilder_ mLongitude(float mLongitude) {
      return ((SignUpByEmailActivity_.IntentBuilder_) super.extra("mLongitude", mLongitude));
    }

  }

  @Override
  public void clearAllAuthorCachedData() {
    // UI-thread wrappers like this one pass the call to UiThreadExecutor with zero delay and
    // return; the parent's code then runs on the main thread.
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        // The qualified super call reaches the parent's method directly; calling
        // clearAllAuthorCachedData() here would hit this override again and keep rescheduling
        // itself.
        SignUpByEmailActivity_.super.clearAllAuthorCachedData();
      }
    }
    , 0);
  }

  @Override
  public void connectXMPP() {
    // Background wrappers like this one queue a task on BackgroundExecutor and return at once, so
    // the caller sees neither a result nor an exception.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.connectXMPP();
        } catch (Throwable e) {
          // A Throwable is handed to the default uncaught-exception handler so the failure is
          // reported like a crash instead of staying inside the executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void deleteDraft(final long draftId) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.deleteDraft(draftId);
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
          SignUpByEmailActivity_.super.deleteMediaByPath(path);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doRetryPostExclusive(postsInfo);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.doRetryPostPublic(postsInfo);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.getShareLinkResult(url, id);
      }
    }
    , 0);
  }

  @Override
  public void hideProgressDialog() {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.hideProgressDialog();
      }
    }
    , 0);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.onGetShareLink(id, scoopId);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }
    , 0);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }
    , 0);
  }

  @Override
  public void requestSendMail() {
    // The outer background task only queues a second background task, and that inner task calls
    // the parent's requestSendMail, so the call takes place after two scheduling steps.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
              try {
                SignUpByEmailActivity_.super.requestSendMail();
              } catch (Throwable e) {
                // Catches failures thrown by the parent's method inside the inner task.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
              }
            }
          }
          );
        } catch (Throwable e) {
          // Catches failures raised while queuing the inner task.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void requestSendMailNoAuth(final String email) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.requestSendMailNoAuth(email);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void requestSendMailWithEmail(final String email) {
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.requestSendMailWithEmail(email);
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
      @Override
      public void execute() {
        try {
          SignUpByEmailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    }
    );
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.sendMessageSaveDraftSuccess();
      }
    }
    , 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.showErrorMessage(exception);
      }
    }
    , 0);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }
    , 0);
  }

  @Override
  public void showResultSendMail(final String time) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.showResultSendMail(time);
      }
    }
    , 0);
  }

  @Override
  public void showResultSendMailNoAuth(final String time) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        SignUpByEmailActivity_.super.showResultSendMailNoAuth(time);
      }
    }
    , 0);
  }

}
