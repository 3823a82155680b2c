/*
 * Runs a sign-up birthday screen as a subclass of SignUpBirthdayActivity, adding dependency
 * wiring, intent-extra reading, view binding and thread routing around the parent's logic.
 * onCreate installs this instance's view notifier, runs init_ to fetch service singletons and copy
 * extras into inherited fields, calls the parent onCreate, restores the previous notifier, and
 * then sets the layout. Setting the layout fires onViewChanged, which binds views, attaches click
 * handlers and calls setupViews. Most parent methods are overridden only to move the parent call
 * onto the main thread or a background thread. IntentBuilder_ starts the screen and writes each
 * extra under the same key that injectExtras_ reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.SIGN_UP_TYPE;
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

import bolts.Task;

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
 * Implements BeanHolder for a per-activity object registry, HasViews so the notifier can look up
 * views through it, and OnViewChangedListener so it receives the layout-ready callback.
 */
public final class SignUpBirthdayActivity_ extends SignUpBirthdayActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ (reading) and IntentBuilder_ (writing). Renaming one
     * string changes both sides together, but any other code that builds this intent by hand would
     * stop matching.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_SIGN_UP_TYPE_EXTRA = "mSign_Up_Type";
    public final static String M_LATITUDE_EXTRA = "mLatitude";
    public final static String M_LONGITUDE_EXTRA = "mLongitude";
    /**
     * The string under this key is stored into facebookUserId. Likewise, the next three keys fill
     * twitterUserId, twitterScreenName and socialAccessToken, and IS_ADD_ACCOUNT_EXTRA fills
     * isLocalUser, so field names and key names do not line up.
     */
    public final static String M_FACEBOOK_TOKEN_EXTRA = "mFacebookToken";
    public final static String M_TWITTER_TOKEN_EXTRA = "mTwitterToken";
    public final static String M_TWITTER_SECRET_TOKEN_EXTRA = "mTwitterSecretToken";
    public final static String M_DEVICE_TOKEN_EXTRA = "mDeviceToken";
    public final static String IS_ADD_ACCOUNT_EXTRA = "isAddAccount";
    /**
     * Per-instance notifier. Listeners registered while it is the current notifier, including this
     * activity in init_, are called each time the content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Registry keyed by class. A second putBean for the same class replaces the first, and getBean
     * returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> clazz) {
        // The cast is unchecked, so a bean stored under a mismatched class fails only where the
        // caller uses the result as T.
        return((T) beans_.get(clazz));
    }

    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Must run before super.onCreate so the parent already sees the services and extras. The
     * listener is registered first so the later setContentView reaches onViewChanged.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ only
        // because onCreate swapped it in just before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services are fetched as shared instances, not created per activity. Only
        // CoreApplication_ is obtained without passing this activity.
        mCoreApplication = ((CoreApplication_) CoreApplication_.getInstance());
        mGoogleService = ((GoogleService_) GoogleService_.getInstance_(this));
        mProcessVideoService = ((ProcessVideoService_) ProcessVideoService_.getInstance_(this));
        cacheService = ((CacheService_) CacheService_.getInstance_(this));
        progressUploadingManager = ((ProgressUploadingManager_) ProgressUploadingManager_.getInstance_(this));
        injectExtras_();
    }

    /**
     * Only keys present in the bundle overwrite fields, so an absent key keeps the field's current
     * value. If there are no extras at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // A value of another type stored under this key makes the cast throw a
                // ClassCastException during onCreate.
                scoopOrientation = ((Orientation)extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_SIGN_UP_TYPE_EXTRA)) {
                signUpType = ((SIGN_UP_TYPE)extras_.getSerializable(M_SIGN_UP_TYPE_EXTRA));
            }
            if (extras_.containsKey(M_LATITUDE_EXTRA)) {
                // Bundle.getFloat returns 0.0f if the value was stored as another type, such as a
                // double. The builder's mLatitude and mLongitude store floats, so values written
                // through it read back intact.
                latitude = extras_.getFloat(M_LATITUDE_EXTRA);
            }
            if (extras_.containsKey(M_LONGITUDE_EXTRA)) {
                longitude = extras_.getFloat(M_LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(M_FACEBOOK_TOKEN_EXTRA)) {
                facebookUserId = extras_.getString(M_FACEBOOK_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_TWITTER_TOKEN_EXTRA)) {
                twitterUserId = extras_.getString(M_TWITTER_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_TWITTER_SECRET_TOKEN_EXTRA)) {
                twitterScreenName = extras_.getString(M_TWITTER_SECRET_TOKEN_EXTRA);
            }
            if (extras_.containsKey(M_DEVICE_TOKEN_EXTRA)) {
                socialAccessToken = extras_.getString(M_DEVICE_TOKEN_EXTRA);
            }
            if (extras_.containsKey(IS_ADD_ACCOUNT_EXTRA)) {
                isLocalUser = extras_.getBoolean(IS_ADD_ACCOUNT_EXTRA);
            }
        }
    }

    /**
     * Order matters: swap in the notifier, inject state, run the parent onCreate, restore the
     * notifier, then inflate the layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // View fields such as birthdayView are still unbound here, because onViewChanged runs only
        // after the layout is set on the last line.
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps views or beans created later from registering with
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Goes through the override below, so inflating this layout triggers onViewChanged and
        // setupViews.
        setContentView(R.layout.activity_sign_up_birthday);
    }

    /**
     * Every setContentView overload notifies listeners after the parent call. Replacing the
     * content view therefore rebinds the view fields and calls setupViews again.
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
     * A new intent re-runs extra injection. Keys missing from the new intent leave the values from
     * the earlier intent in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Looks up views by id in the current content view. If an id is absent from the layout, its
     * field stays null and no listener is attached to it.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        birthdayView = ((TextView) hasViews.internalFindViewById(R.id.edtBirthday));
        continueView = ((TextView) hasViews.internalFindViewById(R.id.tvContinue));
        // The back view is kept only in a local variable; it is used just to attach onBackClick.
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        if (birthdayView!= null) {
            birthdayView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpBirthdayActivity_.this.onBirthdayClick();
                }

            }
            );
        }
        if (continueView!= null) {
            continueView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpBirthdayActivity_.this.onContinueClick();
                }

            }
            );
        }
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignUpBirthdayActivity_.this.onBackClick();
                }

            }
            );
        }
        // Called last so the parent's setup code sees bound fields and installed listeners.
        setupViews();
    }

    /**
     * Unchecked cast: the caller's declared type decides the cast, so a wrong type fails where the
     * result is used.
     */
    public<T extends View >T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    /**
     * Hands the parent's onPhoneVerified to the main thread through UiThreadExecutor with zero
     * delay, so callers on any thread can invoke it and the parent may touch views.
     */
    @Override
    void onPhoneVerified(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.onPhoneVerified(task);
            }

        }
        , 0);
    }

    @Override
    void loginWithFacebook(final String acce_user_id, final String accessToken) {
        // Runs the parent login on a background executor thread. The caller gets no result and no
        // exception back, so any outcome has to be reported through another callback.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.loginWithFacebook(acce_user_id, accessToken);
                } catch (Throwable e) {
                    // Errors thrown by the parent call go to the process's default
                    // uncaught-exception handler instead of the caller, which has already
                    // returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loginWithTwitter(final String userId, final String screenName, final String accessToken) {
        // Background login with three string arguments passed in the same order to the parent.
        // Swapping two of them would compile without error, since all three are strings.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.loginWithTwitter(userId, screenName, accessToken);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onSocialLoginResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.onSocialLoginResult(task);
            }

        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.connectXMPP();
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


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.onGetShareLink(id, scoopId);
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


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignUpBirthdayActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SignUpBirthdayActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Entry points for starting this screen from a Context, a support Fragment or a framework
     * Fragment. A fragment source lets results come back to that fragment.
     */
    public static SignUpBirthdayActivity_ .IntentBuilder_ intent(Context context) {
        return new SignUpBirthdayActivity_ .IntentBuilder_(context);
    }

    public static SignUpBirthdayActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new SignUpBirthdayActivity_ .IntentBuilder_(supportFragment);
    }

    public static SignUpBirthdayActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SignUpBirthdayActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Fluent builder. Each setter returns the builder so extras can be chained before starting the
     * activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<SignUpBirthdayActivity_ .IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignUpBirthdayActivity_.class);
        }

        /**
         * Takes its context from the fragment's activity when the builder is created, and keeps
         * the fragment for startForResult.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), SignUpBirthdayActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), SignUpBirthdayActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the launcher in priority order: support fragment, then framework fragment, then
         * an Activity context, and otherwise plain startActivity.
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
                        // With a non-Activity context there is no caller to receive a result, so
                        // requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter bound to the builder's context, not to the fragment.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter writes under the key that injectExtras_ reads, so the value lands in the
         * matching inherited field.
         */
        public SignUpBirthdayActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ mSign_Up_Type(SIGN_UP_TYPE mSign_Up_Type) {
            return super.extra(M_SIGN_UP_TYPE_EXTRA, mSign_Up_Type);
        }

        /**
         * Stored as float, which matches the getFloat read in injectExtras_.
         */
        public SignUpBirthdayActivity_ .IntentBuilder_ mLatitude(float mLatitude) {
            return super.extra(M_LATITUDE_EXTRA, mLatitude);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ mLongitude(float mLongitude) {
            return super.extra(M_LONGITUDE_EXTRA, mLongitude);
        }

        /**
         * The value set here ends up in facebookUserId in the started activity.
         */
        public SignUpBirthdayActivity_ .IntentBuilder_ mFacebookToken(String mFacebookToken) {
            return super.extra(M_FACEBOOK_TOKEN_EXTRA, mFacebookToken);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ mTwitterToken(String mTwitterToken) {
            return super.extra(M_TWITTER_TOKEN_EXTRA, mTwitterToken);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ mTwitterSecretToken(String mTwitterSecretToken) {
            return super.extra(M_TWITTER_SECRET_TOKEN_EXTRA, mTwitterSecretToken);
        }

        public SignUpBirthdayActivity_ .IntentBuilder_ mDeviceToken(String mDeviceToken) {
            return super.extra(M_DEVICE_TOKEN_EXTRA, mDeviceToken);
        }

        /**
         * The flag set here becomes isLocalUser when the activity reads its extras.
         */
        public SignUpBirthdayActivity_ .IntentBuilder_ isAddAccount(boolean isAddAccount) {
            return super.extra(IS_ADD_ACCOUNT_EXTRA, isAddAccount);
        }

    }

}
