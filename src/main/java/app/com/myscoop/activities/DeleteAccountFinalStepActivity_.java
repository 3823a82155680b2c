/*
 * Wires DeleteAccountFinalStepActivity up at run time with AndroidAnnotations. onCreate fills
 * singleton services and Intent extras before the parent's onCreate runs, then calls
 * setContentView, which triggers onViewChanged to look up views, attach click handlers and call
 * initScreen. Most overrides do no work of their own: they re-run the parent's version either on a
 * background thread through BackgroundExecutor or on the main thread through UiThreadExecutor, so
 * the caller returns at once. The nested IntentBuilder_ puts extras under the same keys that
 * injectExtras_ reads, so the two must stay in step.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.UpdateTokenInfo;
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

public final class DeleteAccountFinalStepActivity_
    extends DeleteAccountFinalStepActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and the IntentBuilder_ setters. If one side is renamed and the
     * other is not, the field silently stays unset, because injectExtras_ skips keys that are
     * absent.
     */
    public final static String FACEBOOK_TOKEN_EXTRA = "facebook_token";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String PASSWORD_EXTRA = "password";
    public final static String REASON_EXTRA = "reason";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String TWITTER_ACCESS_TOKEN_EXTRA = "twitter_access_token";
    public final static String TWITTER_ACCESS_TOKEN_SECRET_EXTRA = "twitter_access_token_secret";
    /**
     * Notifier that the setContentView overrides fire. onCreate makes it the current notifier just
     * long enough for init_ to register this activity as its listener.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Objects stored by putBean, keyed by their class and read back by getBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    /**
     * Must run before super.onCreate so the parent already sees its services and extras. The
     * listener registration goes to whichever notifier is current, which onCreate has just swapped
     * to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        // Each service comes from its own getInstance_ accessor and is given this activity as its
        // Context.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Reads each extra only when its key is present, so a missing key leaves the field's earlier
     * value and a null extras Bundle changes nothing. For example, an Intent carrying only
     * "reason" updates reason and leaves password as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The Serializable value is cast, so a value of another type stored under this key
                // throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // The containsKey guard matters for the boolean too: without it, an absent key
                // would reset fromDefaultCam to false instead of keeping its prior value.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(PASSWORD_EXTRA)) {
                password = extras_.getString(PASSWORD_EXTRA);
            }
            if (extras_.containsKey(FACEBOOK_TOKEN_EXTRA)) {
                facebookToken = extras_.getString(FACEBOOK_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_EXTRA)) {
                twitterAccessToken = extras_.getString(TWITTER_ACCESS_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_SECRET_EXTRA)) {
                twitterAccessTokenSecret = extras_.getString(TWITTER_ACCESS_TOKEN_SECRET_EXTRA);
            }
            if (extras_.containsKey(REASON_EXTRA)) {
                reason = extras_.getString(REASON_EXTRA);
            }
        }
    }

    /**
     * Entry points for callers: each builds an Intent aimed at this class, the builder's setters
     * add extras, and start or startForResult launches it.
     */
    public static DeleteAccountFinalStepActivity_ .IntentBuilder_ intent(Context context) {
        return new DeleteAccountFinalStepActivity_ .IntentBuilder_(context);
    }

    /**
     * Keeps the platform Fragment so startForResult launches through it and the result is
     * delivered to that fragment.
     */
    public static DeleteAccountFinalStepActivity_ .IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new DeleteAccountFinalStepActivity_ .IntentBuilder_(supportFragment);
    }

    public static DeleteAccountFinalStepActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new DeleteAccountFinalStepActivity_ .IntentBuilder_(fragment);
    }

    /**
     * Each background override wraps the parent call in a BackgroundExecutor task with no delay
     * and returns at once. The parent therefore runs off the main thread and must not touch views
     * itself; the main-thread overrides below, which post their work, can be called from here. Any
     * Throwable goes to the default uncaught exception handler, so a failure in the task is
     * handled like one on any other thread.
     */
    @Override
    void updateToken(final UpdateTokenInfo updateTokenInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.updateToken(updateTokenInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Two nested posts: the parent method runs only after a second pass through the
        // main-thread queue, so tasks queued before that second post run first.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        DeleteAccountFinalStepActivity_.super.clearAllAuthorCachedData();
                    }

                }
                , 0L);
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void deleteAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.deleteAccount();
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
                DeleteAccountFinalStepActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId,
            final PostsExclusiveInfo postsInfo,
            final String fileName, final long draftId, final TemplateMode templateMode) {
        // Parameters are final so the anonymous task can capture them; they reach the parent in
        // the same order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId,
            final String fileName,
            final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId,
            final String fileName,
            final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree,
            final String repostId,
            final String location,
            final float latitude,
            final float longitude,
            final long categoryId,
            final String countryCode,
            final long eventId,
            final int price,
            final String facebookToken,
            final String twitterToken,
            final String twitterTokenSecret,
            final String tumblrToken,
            final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    DeleteAccountFinalStepActivity_.super.doRetryPostExclusive(postsInfo);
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
                    DeleteAccountFinalStepActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void logoutAndGoToLanding() {
        // Posted to the main thread, so background overrides such as switchToNextAccount can call
        // it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.logoutAndGoToLanding();
            }

        }
        , 0L);
    }

    @Override
    void openHome() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.openHome();
            }

        }
        , 0L);
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    void onDeleteFailure() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.onDeleteFailure();
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    void switchToNextAccount() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.switchToNextAccount();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return((T) findViewById(id));
    }

    @Override
    void onDeleteSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.onDeleteSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_delete_account_final_step);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.onGetShareLink(id, scoopId);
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
                DeleteAccountFinalStepActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        deleteAccountButton = ((TextView) hasViews.internalFindViewById(R.id.tvDeleteMyAccount));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteAccountFinalStepActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (deleteAccountButton!= null) {
            deleteAccountButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteAccountFinalStepActivity_.this.onDeleteClicked();
                }

            }
            );
        }
        // Called after both fields are assigned, so initScreen can use them.
        initScreen();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        // Replaces any bean already stored for the same class.
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId,
            final long newDraftId,
            final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountFinalStepActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                DeleteAccountFinalStepActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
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


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountFinalStepActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Builder returned by intent(...). Each setter adds one extra and returns the builder for
     * chaining; ActivityIntentBuilder's start or startForResult launches the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DeleteAccountFinalStepActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used.
         * startForResult checks them to choose what performs the launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DeleteAccountFinalStepActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), DeleteAccountFinalStepActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DeleteAccountFinalStepActivity_.class);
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
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#facebookToken}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ facebook_token(String facebook_token) {
            // A null value still puts the key, so injectExtras_ will set facebookToken to null
            // rather than keep its old value.
            return super.extra(FACEBOOK_TOKEN_EXTRA, facebook_token);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#fromDefaultCam}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored as a primitive boolean and read back with getBoolean.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#password}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ password(String password) {
            return super.extra(PASSWORD_EXTRA, password);
        }

        public DeleteAccountFinalStepActivity_ .IntentBuilder_ reason(String reason) {
            return super.extra(REASON_EXTRA, reason);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#scoopOrientation}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Put as a Serializable and read back with getSerializable and a cast in
            // injectExtras_.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#twitterAccessToken}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ twitter_access_token(String twitter_access_token) {
            return super.extra(TWITTER_ACCESS_TOKEN_EXTRA, twitter_access_token);
        }

        /**
         * Optional extra, see
         * 
         * @{link DeleteAccountFinalStepActivity#twitterAccessTokenSecret}
         */
        public DeleteAccountFinalStepActivity_ .IntentBuilder_ twitter_access_token_secret(String twitter_access_token_secret) {
            return super.extra(TWITTER_ACCESS_TOKEN_SECRET_EXTRA, twitter_access_token_secret);
        }

    }

}
