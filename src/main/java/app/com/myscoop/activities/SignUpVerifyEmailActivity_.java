/*
 * Runs the email-verification screen as an Activity subclass: it fills the parent's service fields
 * and launch extras, binds views and click handlers once a layout is set, and sends many inherited
 * methods to a worker thread or the main thread before running the parent's body. onCreate makes
 * this instance's OnViewChangedNotifier current while init_ runs, so the registration in init_
 * lands on it. The later setContentView call then fires that notifier, which runs onViewChanged
 * and finally initViews. The nested IntentBuilder_ writes extras under the same keys that
 * injectExtras_ reads, so the two sides must stay in step.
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
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.user.ConfirmVerifyEmail;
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

public final class SignUpVerifyEmailActivity_ extends SignUpVerifyEmailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them. If one side is renamed, the value is never read and the field keeps its default.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_BIRTHDAY_EXTRA = "mBirthday";
    public final static String M_LATITUDE_EXTRA = "mLatitude";
    public final static String M_LONGITUDE_EXTRA = "mLongitude";
    public final static String M_EMAIL_EXTRA = "mEmail";
    public final static String TIME_EXTRA = "time";
    public final static String JUST_VERIFY_EMAIL_EXTRA = "justVerifyEmail";
    public final static String IS_SOCIAL_LOGIN_EXTRA = "isSocialLogin";
    /**
     * Per-instance notifier. It is current only while init_ runs, so the listener registered there
     * attaches here, and the setContentView overrides fire it directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the objects passed to putBean, keyed by class, so there is at most one entry per
     * class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * Called before super.onCreate, so the services and extras are already in place when the
     * parent's onCreate body runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate has just made
        // onViewChangedNotifier_ current, so this ties onViewChanged to this activity's own
        // layout.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is filled.
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present. With no bundle, or a missing key, it
     * keeps its prior value. Example: if setIntent delivers only mEmail, email changes and
     * birthday keeps its old value.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ == null) {
            return ;
        }
        if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
            // The value is cast from Serializable, so anything other than an Orientation stored
            // under this key throws ClassCastException here.
            scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
        }
        if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
            fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
        }
        if (extras_.containsKey(M_BIRTHDAY_EXTRA)) {
            birthday = extras_.getString(M_BIRTHDAY_EXTRA);
        }
        if (extras_.containsKey(M_LATITUDE_EXTRA)) {
            // IntentBuilder_ stores these as float. If the key holds another type, Bundle.getFloat
            // returns 0.0f instead of the value.
            latitude = extras_.getFloat(M_LATITUDE_EXTRA);
        }
        if (extras_.containsKey(M_LONGITUDE_EXTRA)) {
            longitude = extras_.getFloat(M_LONGITUDE_EXTRA);
        }
        if (extras_.containsKey(M_EMAIL_EXTRA)) {
            email = extras_.getString(M_EMAIL_EXTRA);
        }
        if (extras_.containsKey(TIME_EXTRA)) {
            timerOption = extras_.getString(TIME_EXTRA);
        }
        if (extras_.containsKey(JUST_VERIFY_EMAIL_EXTRA)) {
            // The justVerifyEmail key lands in isAuthenticated. The key and field names differ, so
            // trace this value by the key.
            isAuthenticated = extras_.getBoolean(JUST_VERIFY_EMAIL_EXTRA);
        }
        if (extras_.containsKey(IS_SOCIAL_LOGIN_EXTRA)) {
            socialLogin = extras_.getBoolean(IS_SOCIAL_LOGIN_EXTRA);
        }
    }

    /**
     * Three entry points whose argument decides which starter startForResult uses: a framework
     * fragment, a plain Context, or a support fragment.
     */
    public static SignUpVerifyEmailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignUpVerifyEmailActivity_.IntentBuilder_(fragment);
    }

    public static SignUpVerifyEmailActivity_.IntentBuilder_ intent(Context context) {
        return new SignUpVerifyEmailActivity_.IntentBuilder_(context);
    }

    public static SignUpVerifyEmailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SignUpVerifyEmailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Posts the parent's body to the main thread with zero delay. The parent's work runs inside
     * that task, not directly in this call.
     */
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the parent's connectXMPP as a BackgroundExecutor task. Any Throwable is passed to the
     * default uncaught-exception handler, together with the worker thread it occurred on.
     */
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // A failure here reaches the same handler an uncaught exception on this thread
                    // would, instead of being swallowed by the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Like the other main-thread wrappers, this captures draftId as a final value and runs the
     * parent's deleteDraft inside the posted task.
     */
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * The file work in the parent's deleteMediaByPath runs on a worker thread.
     */
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The arguments are captured as finals at call time. postsInfo is the same object reference,
     * so changes the caller makes before the task runs are visible to it.
     */
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The gallery post runs on a worker thread. draftId and newDraftId are passed through in this
     * exact order.
     */
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The public post runs on a worker thread. isGallery is passed to the parent unchanged.
     */
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments go to the parent unchanged and in the same order. Adding or
     * reordering a parameter means updating this call to match the parent signature.
     */
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The retry runs on a worker thread with the same postsInfo reference the caller passed.
     */
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returns null when no bean is stored for clazz. The cast is unchecked and relies on putBean
     * having stored a matching type.
     */
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * The share-link result is handled on the main thread, with url and id passed through.
     */
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * Posting to the main thread lets the worker-thread methods in this class call this without
     * touching views off the UI thread.
     */
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Returns null if the id is not in the current layout. The cast is unchecked, so a wrong type
     * shows up as ClassCastException at the caller's explicit cast.
     */
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The order matters: swap the notifier, init_, super.onCreate, restore the notifier, then set
     * the layout, which triggers the view binding.
     */
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is restored after
        // super.onCreate, so objects registering later attach elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the previous notifier is restored. It still works because setContentView
        // calls notifyViewChanged on onViewChangedNotifier_ itself, which holds this activity as
        // listener.
        setContentView(R.layout.activity_sign_up_verify_email);
    }

    /**
     * Runs the parent's onGetShareLink on a worker thread with the id and scoopId given.
     */
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * One of two onHandleFailed overloads, both posted to the main thread. This one is for public
     * posts and passes isGallery through.
     */
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * The overload for exclusive posts. It takes no draftId or isGallery.
     */
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Each lookup is null when its id is absent from the layout, and the click wiring below checks
     * for that. initViews runs last, so it sees every field assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        emailText = ((TextView) hasViews.internalFindViewById(R.id.tvEmail));
        resendCodeText = ((TextView) hasViews.internalFindViewById(R.id.resend_code_tv));
        skipText = ((TextView) hasViews.internalFindViewById(R.id.skip_tv));
        codeInput1 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_1));
        codeInput2 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_2));
        codeInput3 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_3));
        codeInput4 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_4));
        codeInput5 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_5));
        codeInput6 = ((EditText) hasViews.internalFindViewById(R.id.edit_text_6));
        {
            // The fl_back view is not kept in a field; only its click is wired, and it calls
            // onBackClicked.
            View view = hasViews.internalFindViewById(R.id.fl_back);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onBackClicked();
                    }

                });
            }
        }
        if (resendCodeText!= null) {
            resendCodeText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onResendClicked();
                }

            });
        }
        // A tap on the skip_tv view calls onContinueClicked.
        if (skipText!= null) {
            skipText.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    onContinueClicked();
                }

            });
        }
        initViews();
    }

    /**
     * Replaces any bean already stored for clazz, since the map keeps one value per key.
     */
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The parent's requestSendMail runs off the UI thread. A Throwable from it goes to the default
     * uncaught-exception handler with the thread it was on.
     */
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


                        public void execute() {
                            try {
                                SignUpVerifyEmailActivity_.super.requestSendMail();
                            } catch (Throwable e) {
                                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                            }
                        }

                    });
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The email parameter shadows the field of the same name. The parent receives the argument,
     * not the value taken from extras.
     */
    public void requestSendMailNoAuth(final String email) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.requestSendMailNoAuth(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Saving the draft runs on a worker thread. isSavedByUser and showMessage are passed through
     * unchanged.
     */
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The success message is posted to the main thread, so the worker-thread save can report
     * through this.
     */
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Each setContentView overload notifies only after super has installed the layout, so the
     * lookups in onViewChanged find the new views. Calling any overload again rebinds fields and
     * listeners and reruns initViews.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Reads extras again from the new intent. Fields whose key is absent keep their earlier
     * values.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Error display is posted to the main thread, so background failures can call this.
     */
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * Same as the single-argument overload, except that finishAfter is passed to the parent
     * unchanged.
     */
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * The verification result is shown on the main thread. It is the main-thread counterpart of
     * the worker-thread verifyMail.
     */
    public void showResult() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showResult();
            }

        }
        , 0);
    }

    /**
     * The main-thread counterpart of verifyMailNoAuth's path.
     */
    public void showResultNoAuth() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showResultNoAuth();
            }

        }
        , 0);
    }

    /**
     * timeValue is handed unchanged to the parent's main-thread body after a send-mail request.
     */
    public void showResultSendMail(final String timeValue) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showResultSendMail(timeValue);
            }

        }
        , 0);
    }

    /**
     * The no-auth variant of showResultSendMail, also run on the main thread.
     */
    public void showResultSendMailNoAuth(final String timeValue) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                SignUpVerifyEmailActivity_.super.showResultSendMailNoAuth(timeValue);
            }

        }
        , 0);
    }

    /**
     * Runs the parent's verifyMail on a worker thread with the confirmVerifyEmail reference the
     * caller passed.
     */
    public void verifyMail(final ConfirmVerifyEmail confirmVerifyEmail) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.verifyMail(confirmVerifyEmail);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The no-auth verification also runs on a worker thread. Failures go to the default
     * uncaught-exception handler.
     */
    public void verifyMailNoAuth(final ConfirmVerifyEmail confirmVerifyEmail) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    SignUpVerifyEmailActivity_.super.verifyMailNoAuth(confirmVerifyEmail);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * A fluent builder: each setter stores one extra and returns the builder, and startForResult
     * launches the activity with the collected intent.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignUpVerifyEmailActivity_.IntentBuilder_>
    {

        /**
         * At most one of these fields is set, chosen by the constructor used. Both stay null when
         * the builder is made from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignUpVerifyEmailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent is bound to the fragment's activity, while the fragment is kept so the
            // launch goes through it.
            super(fragment.getActivity(), SignUpVerifyEmailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SignUpVerifyEmailActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stored as a Serializable extra, matching getSerializable in injectExtras_.
         */
        public SignUpVerifyEmailActivity_.IntentBuilder_ scoopOrientation(Orientation  scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ mBirthday(String  mBirthday) {
            return super.extra(M_BIRTHDAY_EXTRA, mBirthday);
        }

        /**
         * Written as float, matching getFloat on the reading side. Changing the type on only one
         * side makes the reader fall back to 0.0f.
         */
        public SignUpVerifyEmailActivity_.IntentBuilder_ mLatitude(float  mLatitude) {
            return super.extra(M_LATITUDE_EXTRA, mLatitude);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ mLongitude(float  mLongitude) {
            return super.extra(M_LONGITUDE_EXTRA, mLongitude);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ mEmail(String  mEmail) {
            return super.extra(M_EMAIL_EXTRA, mEmail);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ time(String  time) {
            return super.extra(TIME_EXTRA, time);
        }

        /**
         * Read back into isAuthenticated, not into a field named after this key.
         */
        public SignUpVerifyEmailActivity_.IntentBuilder_ justVerifyEmail(boolean  justVerifyEmail) {
            return super.extra(JUST_VERIFY_EMAIL_EXTRA, justVerifyEmail);
        }

        public SignUpVerifyEmailActivity_.IntentBuilder_ isSocialLogin(boolean  isSocialLogin) {
            return super.extra(IS_SOCIAL_LOGIN_EXTRA, isSocialLogin);
        }

        /**
         * The launcher is chosen by precedence: support fragment first, then framework fragment,
         * then an Activity context. A builder made from a support fragment therefore always starts
         * through that fragment.
         */
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat starts the activity with the request code and options for
                        // the calling Activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity uses plain startActivity, which drops
                        // requestCode, so no result comes back to the caller.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever launcher was used.
            return new PostActivityStarter(context);
        }

    }

}
