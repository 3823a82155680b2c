/*
 * Subclasses LoginActivity to fill its service fields from singletons, copy three intent extras
 * into its fields, bind the login layout's views and clicks, and move chosen base methods onto a
 * background pool or the UI thread. onCreate swaps in this instance's view notifier, runs init_
 * and the base onCreate, restores the previous notifier, then sets the layout. Setting the layout
 * fires onViewChanged, which binds the views and finally calls initAfterViews. Each threaded
 * override only re-dispatches the matching super call, so callers return at once and get nothing
 * back. IntentBuilder_ writes the same extra keys that injectExtras_ reads.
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

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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
 * Adds service wiring, intent extras, view binding and thread switching on top of LoginActivity.
 * Start it through the intent(...) builders so that this class, not the base class, is the one
 * launched; otherwise none of this wiring happens.
 */
public final class LoginActivity_
    extends LoginActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Intent extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which
     * reads them; renaming one string changes both sides together.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_ADD_ACCOUNT_EXTRA = "isAddAccount";
    /**
     * Holds the listeners registered while it is the current notifier and calls them when the
     * content view changes; only this activity registers during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean with one object per class key: putting again under the same class
     * replaces the earlier bean, and a class never put reads back as null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate so the base class already sees its services and extras. The
     * listener registration lands on onViewChangedNotifier_ because onCreate swapped it in just
     * before.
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
     * Copies each extra only when its key is present, so an absent key keeps the field's current
     * value instead of resetting it, and a null bundle changes nothing. setIntent calls this again
     * so a new intent can update the fields.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read as a Serializable and cast; any other type stored under this key throws
                // ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_ADD_ACCOUNT_EXTRA)) {
                isAddAccount = extras_.getBoolean(IS_ADD_ACCOUNT_EXTRA);
            }
        }
    }

    /**
     * Each intent overload returns a builder aimed at this subclass. The fragment overloads also
     * remember the fragment so that startForResult can route the result back to it.
     */
    public static LoginActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LoginActivity_.IntentBuilder_(fragment);
    }

    public static LoginActivity_.IntentBuilder_ intent(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    public static LoginActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LoginActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers both init_ and super.onCreate, so any listener registered during them
        // attaches to this activity's notifier. Restoring the previous notifier keeps this setup
        // from leaking into other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last and through the override below, so views are bound only after the
        // base onCreate has finished.
        setContentView(R.layout.activity_login);
    }

    /**
     * All three setContentView overloads notify after the super call. Replacing the content again
     * re-binds the fields, re-attaches the click listeners and runs initAfterViews once more.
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
     * Re-reads the extras from the new intent; keys missing from it keep the values from the
     * earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_ .get(clazz));
        return result;
    }

    /**
     * Unchecked cast to whatever view type the caller assigns to, so a wrong type only fails at
     * that assignment.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Looks up two inputs and three clickable views in the current layout. A clickable view
     * missing from the layout just gets no listener, and a missing input leaves its field null.
     * initAfterViews runs last so it can rely on fields and listeners already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        userNameInput = ((EditText) hasViews.internalFindViewById(R.id.edtUserName));
        passwordInput = ((EditText) hasViews.internalFindViewById(R.id.edtPassword));
        View view_tvLogin = hasViews.internalFindViewById(R.id.tvLogin);
        View view_tvForgotPassword = hasViews.internalFindViewById(R.id.tvForgotPassword);
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        if (view_tvLogin!= null) {
            view_tvLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onLoginClicked();
                }

            }
            );
        }
        if (view_tvForgotPassword!= null) {
            view_tvForgotPassword.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onForgotPasswordClicked();
                }

            }
            );
        }
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LoginActivity_.this.onBackClicked();
                }

            }
            );
        }
        initAfterViews();
    }

    @Override
    void login(final String userName, final String password) {
        // Returns at once and runs the base login on BackgroundExecutor's pool with zero delay.
        // Any throwable goes to the default uncaught-exception handler instead of vanishing inside
        // the pool.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.login(userName, password);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void fetchSettings(final User user) {
        // Same background hand-off as login; the caller cannot observe when the base method
        // finishes or whether it fails.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.fetchSettings(user);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void onLoginResult(final Task task) {
        // Always posted to the main thread with no delay, even when called from it, so the base
        // handler runs after the current message completes.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.onLoginResult(task);
            }

        }
        , 0L);
    }

    @Override
    void onSignedIn(final User user) {
        // Lets background code such as login report a signed-in user while the base method still
        // touches views on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.onSignedIn(user);
            }

        }
        , 0L);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // All five arguments are captured as finals for the task; the call returns before the save
        // happens, so any follow-up has to come from the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The path is deleted later on the pool thread, not by the time this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void connectXMPP() {
        // Runs the connection on the pool; a failure reaches the uncaught-exception handler, not
        // the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Lookup runs in the background; the link comes back to the base class on the UI thread
        // through getShareLinkResult's override.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Posting work runs on the pool; results reported through the UI-thread overrides below
        // reach the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen parameters are passed through unchanged and in the base signature's order,
        // so any change to that signature must be mirrored here.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Same background pattern; isGallery and templateMode are forwarded as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // draftId and newDraftId are forwarded in that order, matching the base method's
        // parameters.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries run on the pool like the first post; each call queues a separate task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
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
                    LoginActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSendMail() {
        // Runs the request off the main thread; showResultSendMail's override brings the outcome
        // back to it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LoginActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread so background save code can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Runs the base handler on the main thread with the url and id exactly as given.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Deletion is posted to the UI thread here, unlike deleteMediaByPath, which runs on the
        // pool.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Posted with no delay so callers on any thread can hide the dialog.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Each showErrorMessage overload posts its own task; both forward their arguments
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posted to the UI thread, so the clearing happens after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Shows the mail result on the main thread after the background request.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads move the base failure handling onto the main thread,
        // keeping their arguments unchanged.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LoginActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for starting this activity; its three setters store the extras under the keys
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        /**
         * Set by at most one constructor; when both are null, startForResult uses the plain
         * context path.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the launching context.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining, e.g.
         * intent(context).fromDefaultCam(true).isAddAccount(false).
         */
        public LoginActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public LoginActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public LoginActivity_.IntentBuilder_ isAddAccount(boolean isAddAccount) {
            return super.extra(IS_ADD_ACCOUNT_EXTRA, isAddAccount);
        }

    }

}
