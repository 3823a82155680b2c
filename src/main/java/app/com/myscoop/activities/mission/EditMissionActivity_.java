/*
 * Extends EditMissionActivity to fill its service fields and intent extras, bind its views and
 * click handlers, and move chosen parent methods onto a background thread or the main thread.
 * Startup runs in a fixed order. onCreate installs this activity's view notifier, init_ registers
 * for view changes and reads the extras, and the parent's onCreate runs. Then setContentView
 * triggers onViewChanged, which looks up every view, attaches the listeners and calls setupViews
 * last. Network, database and posting work runs on BackgroundExecutor, while result and error
 * callbacks are posted to the main thread, and the nested IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.adapters.mission.PlaceAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.google_direction.DetectionData;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.super_rabbit.wheel_picker.WheelPicker;
import com.warkiz.tickseekbar.TickSeekBar;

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

/**
 * The activity plays two roles in view binding: it supplies views through internalFindViewById
 * (HasViews) and receives the notification that binds them (OnViewChangedListener).
 */
public final class EditMissionActivity_ extends EditMissionActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

  /**
   * These key strings are shared by injectExtras_ and IntentBuilder_. If a key is changed on only
   * one side, the extra is written under one name and looked for under another, so the field keeps
   * its old value.
   */
  public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
  public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
  public final static String DATA_EXTRA = "data";
  /**
   * Owned by this instance. onCreate makes it the current notifier so that the registration in
   * init_ attaches to it, and each setContentView overload fires it.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keyed by class, so it holds at most one bean per class; storing a second bean of the same
   * class replaces the first.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  /**
   * Must run before the parent's onCreate, so that the services and extras are already in their
   * fields when parent code reads them.
   */
  private void init_(Bundle savedInstanceState) {
    // Registers with whichever notifier is current, which onCreate has just set to
    // onViewChangedNotifier_, so later setContentView calls reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Each service field is filled from a getInstance-style factory, with the activity as context
    // for all but the application object, before any parent method can use it.
    mCoreApplication = CoreApplication_.getInstance();
    mGoogleService = GoogleService_.getInstance_(this);
    mProcessVideoService = ProcessVideoService_.getInstance_(this);
    cacheService = CacheService_.getInstance_(this);
    progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
    // Extras are read last, once the services are in place.
    injectExtras_();
  }

  /**
   * Each extra is copied only when its key is present. For example, an intent carrying only "data"
   * sets missionJson and leaves scoopOrientation and fromDefaultCam as they were. A null extras
   * bundle changes nothing.
   */
  private void injectExtras_() {
    Bundle extras_ = this.getIntent().getExtras();
    if (extras_!= null) {
      if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
        // The value stored under this key must be an Orientation; any other Serializable throws
        // ClassCastException here.
        scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
      }
      if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
        // getBoolean is reached only when the key exists, so the default false from getBoolean
        // never overwrites the field.
        fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
      }
      if (extras_.containsKey(DATA_EXTRA)) {
        missionJson = extras_.getString(DATA_EXTRA);
      }
    }
  }

  /**
   * One of three entry points for building the launch intent. This overload uses a platform
   * Fragment, so the result is delivered to that fragment.
   */
  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Builds from any Context. When the context is not an Activity, startForResult can only start
   * the screen without waiting for a result.
   */
  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  /**
   * Overload for an androidx Fragment, which startForResult checks before the other sources.
   */
  public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new IntentBuilder_(supportFragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Keeps the previously current notifier so it can be restored once the parent's onCreate has
    // finished.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // During the parent's onCreate no layout has been set, so the view fields are still null and
    // only services and extras can be relied on.
    super.onCreate(savedInstanceState);
    // Restores the earlier notifier so this activity's registration does not leak into views set
    // up by other code.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here runs the override below, which fires the notifier and so runs
    // onViewChanged to bind views and listeners.
    setContentView(R.layout.activity_create_mission);
  }

  @Override
  public void setContentView(int layoutResID) {
    // The notification follows super so that the new content view already exists when
    // onViewChanged looks views up by id.
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    // Same order as the layout-id overload: attach the view first, then bind.
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    // Same binding step for the overload that also takes layout params.
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    // A replacing intent is read again, so the extras follow it. Keys missing from the new intent
    // keep the values from the previous one.
    super.setIntent(newIntent);
    injectExtras_();
  }

  @Override
  public <T> void putBean(Class<T> beanClass, T bean) {
    // Stores the bean under its class, replacing any earlier bean of the same class.
    beans_.put(beanClass, bean);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getBean(Class<T> beanClass) {
    // Returns null when no bean of that class was stored. The cast to T is unchecked, so a
    // mismatch would appear only where the caller uses the value.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is looked up in the current content view. An id missing from the layout yields
    // null, and a view of a different type throws ClassCastException on the cast.
    whereLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.where_layout));
    whereTv = ((TextView) hasViews.internalFindViewById(R.id.where_tv));
    expireTv = ((TextView) hasViews.internalFindViewById(R.id.expire_tv));
    budgetTv = ((TextView) hasViews.internalFindViewById(R.id.budget_tv));
    budgetOkTv = ((TextView) hasViews.internalFindViewById(R.id.budget_ok_tv));
    budgetSeekBar = ((TickSeekBar) hasViews.internalFindViewById(R.id.budget_seekbar));
    seekbarLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.seekbar_layout));
    templateTv = ((TextView) hasViews.internalFindViewById(R.id.template_tv));
    aboutTv = ((TextView) hasViews.internalFindViewById(R.id.about_tv));
    timeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.time_layout));
    templateLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.template_layout));
    aboutLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.about_layout));
    budgetLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.budget_layout));
    hashtagLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.hashtag_layout));
    hashtagTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_tv));
    hashtagErrorTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_error_tv));
    uploadImageLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.upload_image_layout));
    uploadImageView = ((ImageView) hasViews.internalFindViewById(R.id.upload_image_view));
    slidingLayout = ((SlidingUpPanelLayout) hasViews.internalFindViewById(R.id.sliding_layout));
    // Kept as a plain View because only its click is used.
    dimLayout = (hasViews.internalFindViewById(R.id.dim_layout));
    actionTv = ((TextView) hasViews.internalFindViewById(R.id.action_tv));
    actionDoneTv = ((TextView) hasViews.internalFindViewById(R.id.action_done_tv));
    recycleView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycle_view));
    whatToScoopLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.what_to_scoop_layout));
    scoopAboutEdit = ((EditText) hasViews.internalFindViewById(R.id.et_scoop_about));
    countTv = ((TextView) hasViews.internalFindViewById(R.id.tv_count));
    contentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_content));
    wheelPicker = ((WheelPicker) hasViews.internalFindViewById(R.id.wheel_picker));
    pickLocationLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_location_layout));
    placeRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.place_recycler_view));
    searchContentEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
    cancelLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.relCancel));
    inputHashtagLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.input_hashtag_layout));
    hashtagEdit = ((EditText) hasViews.internalFindViewById(R.id.et_hashtag));
    hashtagTitleTv = ((TextView) hasViews.internalFindViewById(R.id.hashtag_title_tv));
    titleTv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
    submitTv = ((TextView) hasViews.internalFindViewById(R.id.submit_tv));
    pickCountryLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.pick_country_layout));
    countryRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.country_recycler_view));
    countrySearchEdit = ((EditText) hasViews.internalFindViewById(R.id.edtSearchCountry));
    // These three views are looked up only to attach listeners and are not stored in fields.
    View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
    View view_fl_send_mission = hasViews.internalFindViewById(R.id.fl_send_mission);
    View view_action_close_img = hasViews.internalFindViewById(R.id.action_close_img);
    // Each null check means a layout without that id simply gets no listener instead of failing.
    if (uploadImageLayout!= null) {
      uploadImageLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // Tapping the image area forwards to openGallery in the parent.
          EditMissionActivity_.this.openGallery();
        }
      });
    }
    if (whereLayout!= null) {
      whereLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The location row opens the location picker.
          EditMissionActivity_.this.showLocationPicker();
        }
      });
    }
    if (timeLayout!= null) {
      timeLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The time row opens the day-count picker.
          EditMissionActivity_.this.showHowManyDaysPicker();
        }
      });
    }
    if (templateLayout!= null) {
      templateLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EditMissionActivity_.this.showTemplatePicker();
        }
      });
    }
    if (budgetLayout!= null) {
      budgetLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The budget row toggles the budget control rather than opening a separate picker.
          EditMissionActivity_.this.toggleBudget();
        }
      });
    }
    if (aboutLayout!= null) {
      aboutLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EditMissionActivity_.this.showScoopAboutEditor();
        }
      });
    }
    if (hashtagLayout!= null) {
      hashtagLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EditMissionActivity_.this.showHashtagEditor();
        }
      });
    }
    if (view_fl_back!= null) {
      view_fl_back.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The back button goes through closeScreen rather than finishing the activity directly.
          EditMissionActivity_.this.closeScreen();
        }
      });
    }
    if (view_fl_send_mission!= null) {
      view_fl_send_mission.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The send button hands off to onProceedClick.
          EditMissionActivity_.this.onProceedClick();
        }
      });
    }
    // The dim overlay and the close image (bound further down) both call hideEditPanel, so tapping
    // outside the panel or on its close icon dismisses it the same way.
    if (dimLayout!= null) {
      dimLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EditMissionActivity_.this.hideEditPanel();
        }
      });
    }
    if (view_action_close_img!= null) {
      view_action_close_img.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          EditMissionActivity_.this.hideEditPanel();
        }
      });
    }
    if (actionDoneTv!= null) {
      actionDoneTv.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The Done label confirms the panel through onPanelDone instead of just hiding it.
          EditMissionActivity_.this.onPanelDone();
        }
      });
    }
    if (cancelLayout!= null) {
      cancelLayout.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          // The cancel area clears the search field through clearSearch.
          EditMissionActivity_.this.clearSearch();
        }
      });
    }
    // Runs last, after every view field and listener is set. Calling it earlier would let
    // setupViews see null views.
    setupViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // The cast is unchecked: T is inferred from the caller's assignment, and a wrong type fails at
    // that assignment.
    return ((T) findViewById(id));
  }

  @Override
  void fetchPlaceDetails(final PlaceAdapter.PlaceAutocomplete item) {
    // The work must not touch views directly. UI results come back through the main-thread methods
    // below, such as onLanguageDetected and showPlaceNotFound.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.fetchPlaceDetails(item);
        } catch (final Throwable e) {
          // A Throwable from the parent method is handed to the default uncaught-exception handler
          // for this worker thread, so a failure surfaces instead of vanishing inside the
          // executor.
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void updateMission(final Mission mission) {
    // The mission update runs on a worker thread. Its result handler, onMissionUpdated, posts
    // itself to the main thread, so it can be called from the worker and still update views.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.updateMission(mission);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void onMissionUpdated(final Task<MissionResponse> task) {
    // The Task is passed on unchanged. Its result or error is read by the parent on the main
    // thread with zero delay.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.onMissionUpdated(task);
      }
    }, 0L);
  }

  @Override
  void onLanguageDetected(final Task<DetectionData> task, final String timezone, final String filename) {
    // Hands the detection result back to the main thread, together with the timezone and filename
    // that detectLanguage received.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.onLanguageDetected(task, timezone, filename);
      }
    }, 0L);
  }

  @Override
  void showPlaceNotFound(final String message) {
    // The message is shown from the main thread, so the background place lookup can report a
    // missing place directly.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.showPlaceNotFound(message);
      }
    }, 0L);
  }

  @Override
  void detectLanguage(final String query, final String timezone, final String filename) {
    // Language detection does network or other slow work here. The query, timezone and filename
    // are captured as finals for the worker, and the result returns through onLanguageDetected.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.detectLanguage(query, timezone, filename);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  void onRecentLocationsLoaded(final Task<List<MissionResponse>> task) {
    // Delivers the loaded list of recent missions to the parent on the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.onRecentLocationsLoaded(task);
      }
    }, 0L);
  }

  @Override
  void loadRecentLocations() {
    // Loading recent locations runs on a worker thread, and onRecentLocationsLoaded above carries
    // the result back.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.loadRecentLocations();
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void clearAllAuthorCachedData() {
    // Clearing cached author data is posted to the main thread rather than run on the caller's
    // thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.clearAllAuthorCachedData();
      }
    }, 0L);
  }

  @Override
  public void connectXMPP() {
    // The chat connection is opened on a worker thread so the caller is not blocked while it
    // connects.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.connectXMPP();
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void deleteDraft(final long draftId) {
    // Draft deletion is posted to the main thread, unlike saveDraftToDatabase, which runs in the
    // background.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.deleteDraft(draftId);
      }
    }, 0L);
  }

  @Override
  public void deleteMediaByPath(final String path) {
    // Removing media by path runs on a worker thread. Any Throwable goes to the default handler as
    // in the other background wrappers.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.deleteMediaByPath(path);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName,
      final long draftId, final TemplateMode templateMode) {
    // Exclusive posting runs on a worker thread. Its failures reach the UI through the
    // onHandleFailed overload that takes PostsExclusiveInfo, which runs on the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo,
      final long draftId, final TemplateMode templateMode, final long newDraftId) {
    // Gallery posting passes both draftId and newDraftId through unchanged for the parent to use.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo,
      final long draftId, final TemplateMode templateMode, final boolean isGallery) {
    // Public posting runs in the background. The isGallery flag travels with it and is also part
    // of the public-post overload of onHandleFailed.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRepostExclusive(final boolean isFree, final String repostId, final String location,
      final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId,
      final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken,
      final String tumblrSecret) {
    // All fourteen arguments, including the social-network tokens, are captured as finals and
    // passed unchanged to the parent on the worker thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId,
              countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
    // A retry reuses the stored PostsExclusiveInfo and runs off the main thread like the first
    // attempt.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doRetryPostExclusive(postsInfo);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
    // Public retry, threaded the same way as doRetryPostPublic's exclusive counterpart above.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.doRetryPostPublic(postsInfo);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void getShareLinkResult(final String url, final int id) {
    // The share link reaches the parent on the main thread with the same id that onGetShareLink
    // received, so the caller can match the result to its request.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.getShareLinkResult(url, id);
      }
    }, 0L);
  }

  @Override
  public void hideProgressDialog() {
    // Hiding the progress dialog is posted to the main thread, so background posting code can call
    // it directly.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.hideProgressDialog();
      }
    }, 0L);
  }

  @Override
  public void onGetShareLink(final int id, final String scoopId) {
    // Requesting the share link runs in the background; the link comes back through
    // getShareLinkResult.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.onGetShareLink(id, scoopId);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo,
      final ApplicationException e, final boolean isGallery) {
    // Failure handling for public posts runs on the main thread with the draft id and isGallery
    // flag of the failed attempt.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
      }
    }, 0L);
  }

  @Override
  public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo,
      final ApplicationException e) {
    // Overload for exclusive posts: only fileName, postsInfo and the exception are passed to the
    // parent.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.onHandleFailed(fileName, postsInfo, e);
      }
    }, 0L);
  }

  @Override
  public void requestSendMail() {
    // The mail request runs on a worker thread, and its outcome is shown through
    // showResultSendMail on the main thread.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.requestSendMail();
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo,
      final boolean isSavedByUser, final boolean showMessage) {
    // Saving a draft runs on a worker thread. sendMessageSaveDraftSuccess, posted to the main
    // thread, is available to report the save.
    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
      @Override
      public void execute() {
        try {
          EditMissionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
        } catch (final Throwable e) {
          Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
      }
    });
  }

  @Override
  public void sendMessageSaveDraftSuccess() {
    // Posted to the main thread so a background save can trigger this UI message.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.sendMessageSaveDraftSuccess();
      }
    }, 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception) {
    // Errors from any thread are shown from the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.showErrorMessage(exception);
      }
    }, 0L);
  }

  @Override
  public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
    // Same as the one-argument overload, but also forwards finishAfter to the parent.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.showErrorMessage(exception, finishAfter);
      }
    }, 0L);
  }

  @Override
  public void showResultSendMail(final String message) {
    // The mail result message is shown from the main thread.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        EditMissionActivity_.super.showResultSendMail(message);
      }
    }, 0L);
  }

  /**
   * Builds the launch intent for this activity and remembers which caller should receive the
   * result.
   */
  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    /**
     * At most one of these two is set, depending on the constructor. Both stay null for the
     * Context constructor.
     */
    private Fragment fragment_;
    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the intent's context, and the fragment itself is kept so
      // it can receive the result.
      super(fragment.getActivity(), EditMissionActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(Context context) {
      super(context, EditMissionActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
      super(supportFragment.getActivity(), EditMissionActivity_.class);
      fragmentSupport_ = supportFragment;
    }

    /**
     * The result target is chosen in this order: support fragment, then platform fragment, then an
     * Activity context. For example, a builder made from an androidx Fragment delivers the result
     * to that fragment's onActivityResult. A builder made from a non-Activity Context starts the
     * screen with startActivity, so requestCode is dropped and no result comes back.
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
      // The returned starter wraps the same context for calls made after the start.
      return new PostActivityStarter(context);
    }

    /**
     * Writes under SCOOP_ORIENTATION_EXTRA, the key injectExtras_ reads into scoopOrientation.
     * Returns the builder for chaining.
     */
    public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
      return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
    }

    /**
     * Stored as a boolean, matching the getBoolean read in injectExtras_.
     */
    public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
      return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
    }

    /**
     * The string is read back into missionJson by injectExtras_.
     */
    public IntentBuilder_ data(String data) {
      return super.extra(DATA_EXTRA, data);
    }

  }

}
