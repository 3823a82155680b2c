/*
 * Makes DeleteAccountTellUsActivity runnable with its annotations wired in. onCreate installs this
 * instance's view-change notifier, then injects the singleton services and the intent extras into
 * inherited fields. The later setContentView call fires onViewChanged, which binds the views,
 * attaches the Back and Next click listeners and finally calls initScreen. The overridden service
 * methods re-dispatch the parent implementation either to the main thread through UiThreadExecutor
 * or to a worker through BackgroundExecutor. The nested IntentBuilder_ writes extras under the
 * same keys that injectExtras_ reads back, so the two sides must stay in step.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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

public final class DeleteAccountTellUsActivity_ extends DeleteAccountTellUsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. onCreate briefly makes it the current global notifier so that
     * registration in init_ lands on it, and every setContentView overload fires it afterwards.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs the BeanHolder contract as a map from class to instance. A second putBean for the same
     * class replaces the first, and getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * These keys are shared between injectExtras_, which reads them, and the IntentBuilder_
     * setters, which write them. Renaming one side alone silently stops that value from arriving.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String PASSWORD_EXTRA = "password";
    public final static String FACEBOOK_TOKEN_EXTRA = "facebook_token";
    public final static String TWITTER_ACCESS_TOKEN_EXTRA = "twitter_access_token";
    public final static String TWITTER_ACCESS_TOKEN_SECRET_EXTRA = "twitter_access_token_secret";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the listener registration in init_ targets it. The
        // notifier that was current before is restored right after super.onCreate, so code outside
        // this window sees its own notifier again.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras are already in the inherited
        // fields when any parent onCreate code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored. The setContentView override fires onViewChanged
        // here, so views are bound and initScreen is called only once this line executes.
        setContentView(R.layout.activity_tell_us_delete_account);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to
        // onViewChangedNotifier_. Calling init_ outside that window would attach this listener
        // elsewhere.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are declared in parent classes and are filled from the services' shared
        // instances, using this activity as context where one is taken.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null when the intent carries no extras. In that case the whole block
        // is skipped and every field keeps its current value.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each field is overwritten only when its key is present. A missing key leaves the
            // earlier value in place instead of clearing it.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored Serializable is cast to Orientation. A value of any other type under
                // this key would throw ClassCastException at this point.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // The key is known to exist here, so getBoolean returns the stored value rather
                // than its false default.
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(PASSWORD_EXTRA)) {
                this.password = extras_.getString(PASSWORD_EXTRA);
            }
            if (extras_.containsKey(FACEBOOK_TOKEN_EXTRA)) {
                this.facebookToken = extras_.getString(FACEBOOK_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_EXTRA)) {
                this.twitterAccessToken = extras_.getString(TWITTER_ACCESS_TOKEN_EXTRA);
            }
            if (extras_.containsKey(TWITTER_ACCESS_TOKEN_SECRET_EXTRA)) {
                this.twitterAccessTokenSecret = extras_.getString(TWITTER_ACCESS_TOKEN_SECRET_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras after the intent is replaced, so the fields follow the newest
        // intent. Keys absent from the new intent keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through internalFindViewById on the current layout. An id that the layout
        // lacks leaves its field null; titleView is an inherited field.
        titleView = hasViews.internalFindViewById(R.id.tvTitle);
        reasonEditText = hasViews.internalFindViewById(R.id.edtReason);
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_relNext = hasViews.internalFindViewById(R.id.relNext);
        // The null checks let a layout omit either button without crashing; the listener is then
        // simply not attached.
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view) {
                    // Delegates to onBackClicked, which is inherited; this class only connects it
                    // to the view.
                    DeleteAccountTellUsActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view_relNext!= null) {
            view_relNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(
                    View view) {
                    // onNextClicked reads reasonEditText, which was bound a few lines above,
                    // before this listener can ever fire.
                    DeleteAccountTellUsActivity_.this.onNextClicked();
                }

            }
            );
        }
        // Called last, after every field and listener is in place, so the focus and keyboard calls
        // in DeleteAccountTellUsActivity see a non-null reasonEditText. Because every
        // setContentView fires the notifier, setting the content again reruns binding and
        // initScreen.
        initScreen();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each of the three setContentView overloads ends with the same notification, so any way
        // of replacing the content triggers view binding.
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
    public <T extends View> T internalFindViewById(int id) {
        // Uses the activity's own findViewById, which returns null for ids not in the current
        // content view.
        return findViewById(id);
    }

    /**
     * Launch entry point. Chain the extra setters and then start the activity, or call
     * startForResult, on the returned builder.
     */
    public static DeleteAccountTellUsActivity_ .IntentBuilder_ intent(Context context) {
        return new DeleteAccountTellUsActivity_ .IntentBuilder_(context);
    }

    /**
     * The builder stores this support fragment, so startForResult delivers the result to the
     * fragment rather than to its activity.
     */
    public static DeleteAccountTellUsActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DeleteAccountTellUsActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Same as the support variant, but for a platform fragment, which startForResult checks after
     * the support one.
     */
    public static DeleteAccountTellUsActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new DeleteAccountTellUsActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast holds only while putBean is the sole writer, because its signature
        // ties each key class to a value of that type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Hands the parent's clearAllAuthorCachedData to UiThreadExecutor with zero delay, so it
        // runs on the main thread whatever thread calls this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Schedules the parent's connectXMPP as a BackgroundExecutor task with zero delay. The
        // caller does not wait for the connection to finish.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the parent call, including errors, is passed to the
                    // default uncaught-exception handler rather than being dropped inside the
                    // executor.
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
                DeleteAccountTellUsActivity_ .super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deletes on a worker thread. The media may still exist when this method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The posting work runs on a worker with all five arguments captured. Callers must not
        // expect the post to be finished, or any failure to be reported, by the time this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Same worker dispatch as doPostExclusive, carrying both draftId and newDraftId through
        // unchanged to the parent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // The worker receives isGallery exactly as given. Any failure handling in the parent can
        // reach the UI through the onHandleFailed override, which itself moves to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments, including the social tokens, are captured as finals and handed
        // to the parent on a worker.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry of an exclusive post, dispatched the same way as the first attempt.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retry of a public post, dispatched to a worker like doPostPublic.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers url and id to the parent on the main thread, where views may be touched.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Dismisses the dialog through the main thread, so it may be called from worker code such
        // as the posting tasks above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link lookup runs off the main thread; only the result delivery in
        // getShareLinkResult is moved back to it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads run on the main thread. Which one applies depends on
        // whether a public or an exclusive post info is passed.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Mail sending runs on a worker; its outcome is expected through showResultSendMail, which
        // this class moves back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The draft save is scheduled, and the caller continues before it completes. The flags
        // isSavedByUser and showMessage are passed through as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountTellUsActivity_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Success notice for a saved draft, moved to the main thread so it can be called from the
        // background save.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Because this override always re-posts to the main thread, showErrorMessage can be called
        // from task continuations on other threads, as DeleteNormalAccountActivity does.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same as the single-argument form, also forwarding finishAfter to the parent.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Shows the mail result on the main thread; the message string is passed through
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountTellUsActivity_ .super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builder holding at most one fragment. The constructor that is used decides where
     * startForResult sends the result.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DeleteAccountTellUsActivity_ .IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DeleteAccountTellUsActivity_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context for the intent and keeps the fragment
            // for result routing.
            super(fragment.getActivity(), DeleteAccountTellUsActivity_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DeleteAccountTellUsActivity_ .class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment first, then the platform fragment, then an Activity
            // context. A context that is not an Activity cannot receive a result, so it falls back
            // to a plain startActivity and requestCode is dropped.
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
            // Returned so callers can chain further steps after the launch, using the same
            // context.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under the key that injectExtras_ reads. For example, password("x") ends
         * up in the launched activity's password field.
         */
        public DeleteAccountTellUsActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stored as a boolean extra, which injectExtras_ reads back with getBoolean.
         */
        public DeleteAccountTellUsActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public DeleteAccountTellUsActivity_ .IntentBuilder_ password(String password) {
            return super.extra(PASSWORD_EXTRA, password);
        }

        public DeleteAccountTellUsActivity_ .IntentBuilder_ facebook_token(String facebook_token) {
            return super.extra(FACEBOOK_TOKEN_EXTRA, facebook_token);
        }

        public DeleteAccountTellUsActivity_ .IntentBuilder_ twitter_access_token(String twitter_access_token) {
            return super.extra(TWITTER_ACCESS_TOKEN_EXTRA, twitter_access_token);
        }

        public DeleteAccountTellUsActivity_ .IntentBuilder_ twitter_access_token_secret(String twitter_access_token_secret) {
            return super.extra(TWITTER_ACCESS_TOKEN_SECRET_EXTRA, twitter_access_token_secret);
        }

    }

}
