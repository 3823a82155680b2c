/*
 * Extends the account-creation screen with the wiring it relies on. Creation fills the service
 * fields with shared instances and copies intent extras into fields. Setting the layout binds
 * views and click handlers, and a nested builder composes the intent that starts the screen. Each
 * overridden operation runs the parent's version either on a background task or on the main
 * thread, so callers return at once and never receive the outcome directly. onCreate,
 * setContentView and onViewChanged share one notifier, so setting any content view re-runs view
 * binding and initViews.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.SIGN_UP_TYPE;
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

import com.myscoopapp.sdklient.japiv2.SettingResponse;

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
 * Final subclass: every inherited method overridden here adds only thread dispatch, injection or
 * view binding before calling super, so behaviour changes belong in CreateAcccountActivity itself.
 */
public final class CreateAcccountActivity_
        extends CreateAcccountActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by injectExtras_ and IntentBuilder_; because both sides use these
     * constants, changing a string changes the writer and the reader together, but an intent built
     * elsewhere with a literal key would stop matching.
     */
    public final static String M_BIRTHDAY_EXTRA = "mBirthday";
    public final static String M_LONGITUDE_EXTRA = "mLongitude";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_EMAIL_EXTRA = "mEmail";
    public final static String M_LATITUDE_EXTRA = "mLatitude";
    public final static String M_SIGN_UP_TYPE_EXTRA = "mSign_up_type";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-activity notifier that holds this activity as its view-change listener after onCreate
     * and calls it back each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for BeanHolder, keyed by class so each class holds at most one instance.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Builder tied to a platform Fragment; startForResult then launches through that fragment, so
     * the result returns to it.
     */
    public static CreateAcccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CreateAcccountActivity_.IntentBuilder_(fragment);
    }

    /**
     * Context-only builder; whether a result comes back depends on the context being an Activity,
     * see startForResult.
     */
    public static CreateAcccountActivity_.IntentBuilder_ intent(Context context) {
        return new CreateAcccountActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a support-library Fragment; this path takes precedence over every other
     * launch path in startForResult.
     */
    public static CreateAcccountActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CreateAcccountActivity_.IntentBuilder_(fragment);
    }

    /**
     * Runs before super.onCreate, so the parent's onCreate already sees the services and the
     * injected extras. The listener registration goes into whichever notifier is current, which
     * onCreate has just swapped to this activity's own.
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
     * Copies only keys that are present, so a missing key leaves its field at the prior value
     * rather than resetting it; for example an intent carrying just mLatitude = 1.5f sets latitude
     * to 1.5 and touches nothing else. A null bundle, as for an intent with no extras, leaves
     * every field unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The Serializable cast throws ClassCastException if the key holds a value of
                // another type.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_SIGN_UP_TYPE_EXTRA)) {
                signUpType = ((SIGN_UP_TYPE) extras_.getSerializable(M_SIGN_UP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_EMAIL_EXTRA)) {
                fullName = extras_.getString(M_EMAIL_EXTRA);
            }
            if (extras_.containsKey(M_BIRTHDAY_EXTRA)) {
                email = extras_.getString(M_BIRTHDAY_EXTRA);
            }
            // Guarded by containsKey because getFloat returns 0 for a missing key, which is a
            // valid coordinate and could not be told apart from a real one.
            if (extras_.containsKey(M_LATITUDE_EXTRA)) {
                latitude = extras_.getFloat(M_LATITUDE_EXTRA);
            }
            if (extras_.containsKey(M_LONGITUDE_EXTRA)) {
                longitude = extras_.getFloat(M_LONGITUDE_EXTRA);
            }
        }
    }

    /**
     * Runs the parent's fetchSettings on a background task and returns immediately; mUser is
     * captured by reference, so changes the caller makes to that object before the task runs are
     * seen by it.
     */
    @Override
    void fetchSettings(final User mUser) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.fetchSettings(mUser);
                } catch (Throwable throwable) {
                    // Failures are handed to the default uncaught-exception handler instead of
                    // being swallowed, so an error still surfaces rather than the task ending
                    // silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    void onSignUpResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.onSignUpResult(task);
            }

        }, 0);
    }

    @Override
    void onSettingsResult(final Task<SettingResponse> task, final User mUser) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.onSettingsResult(task, mUser);
            }

        }, 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.connectXMPP();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    void registerAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.registerAccount();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.deleteMediaByPath(path);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ and super.onCreate so the listener registration lands
        // in this activity's notifier; the previous notifier is restored afterwards for whatever
        // else uses the shared slot.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Set after super.onCreate; the notification it fires runs onViewChanged, so views are
        // bound and initViews runs only once the parent's onCreate has finished.
        setContentView(app.com.myscoop.R.layout.activity_create_account);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relRoot));
        userNameInput = ((EditText) hasViews.internalFindViewById(app.com.myscoop.R.id.edtUserName));
        passwordInput = ((EditText) hasViews.internalFindViewById(app.com.myscoop.R.id.edtPassword));
        showPasswordIcon = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivShowPassword));
        View view_fl_back = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_back);
        View view_tvContinue = hasViews.internalFindViewById(app.com.myscoop.R.id.tvContinue);
        View view_tvTerm = hasViews.internalFindViewById(app.com.myscoop.R.id.tvTerm);
        View view_tvPrivacy = hasViews.internalFindViewById(app.com.myscoop.R.id.tvPrivacy);
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onBackClicked();
                }

            });
        }
        if (view_tvContinue!= null) {
            view_tvContinue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onContinueClicked();
                }

            });
        }
        if (view_tvTerm!= null) {
            view_tvTerm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onTermClicked();
                }

            });
        }
        if (view_tvPrivacy!= null) {
            view_tvPrivacy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onPrivacyClicked();
                }

            });
        }
        if (rootLayout!= null) {
            rootLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onRootTouched();
                }

            });
        }
        // The same icon is both a field and a click target, so the parent can change its image
        // while taps toggle the password.
        if (showPasswordIcon!= null) {
            showPasswordIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateAcccountActivity_.this.onTogglePasswordClicked();
                }

            });
        }
        // Runs last, after every field is assigned, so it can rely on them, or on null where a
        // view is absent; since every notification reaches here, each setContentView call repeats
        // it and re-attaches all listeners.
        initViews();
    }

    @Override
    public <T> void putBean(Class<T> clazz, T instance) {
        // A second put for the same class replaces the earlier instance.
        beans_.put(clazz, instance);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.requestSendMail();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CreateAcccountActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifies after the parent has installed the view, so lookups in onViewChanged find the
        // new hierarchy; the other two overloads follow the same order.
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
        // Re-reads extras from the new intent so the fields follow it; keys absent from newIntent
        // keep their old field values, as injectExtras_ only copies present keys.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CreateAcccountActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Fluent builder: each extra method stores a value under the matching key constant and returns
     * the builder, so calls chain before launching.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CreateAcccountActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, by whichever constructor was used; both null means a
         * context-only launch.
         */
        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, CreateAcccountActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment must be
            // attached to an activity when the builder is created.
            super(fragment.getActivity(), CreateAcccountActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CreateAcccountActivity_.class);
            fragmentSupport = fragment;
        }

        public CreateAcccountActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public CreateAcccountActivity_.IntentBuilder_ mBirthday(String mBirthday) {
            return super.extra(M_BIRTHDAY_EXTRA, mBirthday);
        }

        public CreateAcccountActivity_.IntentBuilder_ mEmail(String mEmail) {
            return super.extra(M_EMAIL_EXTRA, mEmail);
        }

        public CreateAcccountActivity_.IntentBuilder_ mLatitude(float mLatitude) {
            // Stored as a float, matching the getFloat read in injectExtras_.
            return super.extra(M_LATITUDE_EXTRA, mLatitude);
        }

        public CreateAcccountActivity_.IntentBuilder_ mLongitude(float mLongitude) {
            return super.extra(M_LONGITUDE_EXTRA, mLongitude);
        }

        public CreateAcccountActivity_.IntentBuilder_ mSign_up_type(SIGN_UP_TYPE mSignUpType) {
            // Stored as a Serializable enum; injectExtras_ casts it back to SIGN_UP_TYPE.
            return super.extra(M_SIGN_UP_TYPE_EXTRA, mSignUpType);
        }

        public CreateAcccountActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever branch ran.
            return (new PostActivityStarter(context));
        }

    }

}
