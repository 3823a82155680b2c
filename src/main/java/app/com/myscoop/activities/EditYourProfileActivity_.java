/*
 * Subclass of EditYourProfileActivity that fills in its services, intent extras, views and click
 * handlers, and moves many base-class methods onto the main thread or a background executor.
 * onCreate makes this instance's notifier current, runs init_ so services and extras are set
 * before the base onCreate, restores the previous notifier, then sets the layout. Setting the
 * layout fires onViewChanged, which binds the view fields, attaches listeners and calls
 * initialize() last. Each wrapped method only reschedules the matching super call and returns at
 * once, so callers never get a result or see its exceptions. The nested IntentBuilder_ writes the
 * two extras and starts the screen from a context, support fragment or platform fragment.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.TouchImageView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.EditProfileRequest;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.PhotoRequest;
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

public final class EditYourProfileActivity_ extends EditYourProfileActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Key shared by injectExtras_ and IntentBuilder_.scoopOrientation; the Orientation is stored
     * and read back as a Serializable under this name.
     */
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * Key shared by injectExtras_ and IntentBuilder_.fromDefaultCam; the flag is read back with
     * getBoolean.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

    /**
     * Holds the OnViewChangedListener registered in init_; each setContentView override calls
     * notifyViewChanged on it, which runs onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean store keyed by class, so each class maps to at most one bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override

    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second putBean for the same class replaces the first bean.
        beans_.put(beanClass, bean);
    }

    @Override

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for beanClass; the cast is unchecked, but putBean's
        // signature ties each stored bean's type to its key.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ attaches to whichever notifier is current, so
        // this instance's notifier is swapped in first and the old one kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the base onCreate already sees the service fields,
        // scoopOrientation and fromDefaultCam.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so view fields are still unset during the
        // base onCreate and are filled when this call reaches onViewChanged.
        setContentView(R.layout.activity_edit_your_profile);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier installed at the start of onCreate, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Takes the application object through CoreApplication_.getInstance().
        mCoreApplication = CoreApplication_.getInstance();
        // mGoogleService and googleService are both filled from GoogleService_.getInstance_(this),
        // as mProcessVideoService and processVideoService are from ProcessVideoService_; the base
        // class may read either field of each pair.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        googleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after every service field has been set.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras() returns null when the intent carries no extras, and both fields then keep
        // their current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so an intent with only fromDefaultCam leaves
            // scoopOrientation as it was.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if the value under this key is not an
                // Orientation.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // Set only when the key is present; a missing key does not reset the flag to
                // false.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call re-runs onViewChanged, rebinds all
        // view fields, attaches fresh listeners and calls initialize() again.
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
    public void setIntent(final Intent newIntent) {
        // Re-reads the extras from the new intent. A key missing from it keeps the value taken
        // from the earlier intent, e.g. fromDefaultCam stays true if only scoopOrientation is
        // sent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Queues the base method on the main thread with zero delay, so the caller returns before
        // it runs, even when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the base connectXMPP on BackgroundExecutor's pool; a Throwable thrown there goes to
        // the default uncaught-exception handler, because no caller is waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.connectXMPP();
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Deleting a draft runs on the main thread, so it is queued even when it is requested from
        // a background task.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion runs off the calling thread; the call returns before the file at path is
        // removed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.deleteMediaByPath(path);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The post runs in the background with the captured arguments. Any result or failure must
        // come back through other methods such as onHandleFailed, which queue themselves onto the
        // main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Both draftId and newDraftId are captured as values, so later changes in the caller do
        // not affect the queued post.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // isGallery is passed through unchanged to the base doPostPublic.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments, including the social tokens, are captured as final values and
        // passed in the same order to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries run as separate background tasks with no ordering guarantee relative to other
        // queued posts.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Same pattern as doRetryPostExclusive, passing the PostsPublicInfo to the base retry.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void finishUpdateIfDone() {
        // Queued on the main thread. If background uploads call it as they finish, each
        // completion's check runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.finishUpdateIfDone();
            }
        }
        , 0);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers url and id on the main thread, while the request in onGetShareLink runs in the
        // background.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Safe to call from background tasks because the dismissal is queued onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    void authenticateFirebase(final FirebaseAuthenticationInterface callback) {
        // Runs in the background. The callback is passed through unchanged, so any UI work it does
        // must schedule itself onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.authenticateFirebase(callback);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void populateFields() {
        // Queued on the main thread, so it runs after the current message, including any
        // onViewChanged already in progress.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.populateFields();
            }
        }
        , 0);
    }

    @Override
    void refreshUser() {
        // Runs off the calling thread. A populateFields queued separately has no ordering
        // guarantee with this task unless the base method itself calls it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.refreshUser();
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void submitProfileUpdate(final EditProfileRequest request) {
        // The request object is captured as is; a caller that changes it after this returns may
        // change what gets sent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.submitProfileUpdate(request);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void uploadAvatarRequest(final PhotoRequest request) {
        // Avatar upload runs in the background; completion then goes through the methods that
        // queue onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.uploadAvatarRequest(request);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void uploadCover() {
        // uploadCover takes no argument, so whatever it uploads comes from activity state read on
        // the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.uploadCover();
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    void uploadCoverRequest(final PhotoRequest request) {
        // Background upload of the cover request, using the same pattern as uploadAvatarRequest.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.uploadCoverRequest(request);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs in the background; getShareLinkResult is the main-thread counterpart that delivers
        // a link.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for public or gallery posts is moved to the main thread, since it is
        // reached from background post tasks.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Exclusive-post failure overload, also run on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Sending runs in the background; showResultSendMail later shows its message on the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.requestSendMail();
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Database write runs off the calling thread; sendMessageSaveDraftSuccess is the
        // main-thread method for reporting success.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditYourProfileActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable _originalException) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), _originalException);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Queued on the main thread so it can be called from the background save.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Error display is queued onto the main thread, so background tasks may call it directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // finishAfter is passed through to the base method, which decides whether the screen
        // closes after the message.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Shows message on the main thread after the background requestSendMail.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditYourProfileActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type decides T, so a mismatch fails with
        // ClassCastException where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the current layout has no view with that id; the fields are
        // assigned anyway and only listener setup below is guarded.
        displayNameEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_name));
        bioEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_blo));
        websiteEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_website));
        emailEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_email));
        phoneEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_phone));
        deviceEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_device));
        languageEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_language));
        bioLengthText = ((TextView) hasViews.internalFindViewById(R.id.activity_edit_profile_tv_length_bio));
        countryText = ((TextView) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_country));
        facebookEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_facebook_link));
        instagramEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_instagram_link));
        linkedinEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_linkedin_link));
        snapchatEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_snapchat_link));
        twitterEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_twitter_link));
        youtubeEdit = ((EditText) hasViews.internalFindViewById(R.id.activity_edit_profile_ed_youtube_link));
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.sdvAvatar));
        // The cover is looked up as a TouchImageView, so the view under this id must be of that
        // class or the cast fails.
        coverImage = ((TouchImageView) hasViews.internalFindViewById(R.id.sdvBackground));
        saveButton = ((TextView) hasViews.internalFindViewById(R.id.tvSave));
        mainContent = ((LinearLayout) hasViews.internalFindViewById(R.id.main_content));
        topMenu = ((RelativeLayout) hasViews.internalFindViewById(R.id.relTopMenu));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_edit_profile_ll_content));
        whiteBackground = ((ImageView) hasViews.internalFindViewById(R.id.ivWhitePararelBackground));
        // The cancel, edit-avatar and edit-background views are kept only in locals, since they
        // are needed just for attaching click listeners.
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_ivEditAvatar = hasViews.internalFindViewById(R.id.ivEditAvatar);
        View view_ivEditBackground = hasViews.internalFindViewById(R.id.ivEditBackground);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids simply loses that action.
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onCloseClicked();
                }
            });
        }
        // Save goes through validateAndSave, so validation runs before any save.
        if (saveButton!= null) {
            saveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.validateAndSave();
                }
            });
        }
        if (view_ivEditAvatar!= null) {
            view_ivEditAvatar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onEditAvatarClicked();
                }
            });
        }
        // Tapping the avatar image and tapping its edit icon call different handlers,
        // onAvatarClicked and onEditAvatarClicked.
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onAvatarClicked();
                }
            });
        }
        // Likewise the cover image calls onCoverClicked, while its edit icon below calls
        // onEditCoverClicked.
        if (coverImage!= null) {
            coverImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onCoverClicked();
                }
            });
        }
        if (view_ivEditBackground!= null) {
            view_ivEditBackground.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onEditCoverClicked();
                }
            });
        }
        // The country field is a TextView opened by onCountryClicked rather than typed into.
        if (countryText!= null) {
            countryText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditYourProfileActivity_.this.onCountryClicked();
                }
            });
        }
        // Called last so every view field and listener is in place before the base setup runs.
        initialize();
    }

    /**
     * Builder started from any Context; startForResult then picks the start path from the
     * context's type.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * The builder remembers the support fragment so a result returns to that fragment.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, by whichever constructor was used; both stay
         * null for the Context constructor.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, EditYourProfileActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            // getActivity() is read once at construction and used as the builder's context.
            super(supportFragment.getActivity(), EditYourProfileActivity_.class);
            fragmentSupport_ = supportFragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), EditYourProfileActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then platform fragment, then an Activity context.
            if (fragmentSupport_ == null) {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // An Activity context starts with the request code and lastOptions through
                        // ActivityCompat, so the result returns to that activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent,  requestCode, lastOptions);
                    } else {
                        // Any other context, such as an application context, starts without a
                        // request code, so no result is returned and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            } else {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            }
            // Returned in every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stores the Orientation under SCOOP_ORIENTATION_EXTRA, where injectExtras_ reads it
            // back with getSerializable.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stores the flag under FROM_DEFAULT_CAM_EXTRA; if this is never called the key is
            // absent and fromDefaultCam keeps its existing value in the activity.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
