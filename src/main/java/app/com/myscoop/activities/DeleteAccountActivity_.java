/*
 * Concrete subclass of DeleteAccountActivity that supplies what its annotations ask for. On
 * creation it assigns the inherited service fields and reads the intent extras. Each time content
 * is set it binds the title view and the back click. Most inherited worker methods are overridden
 * so the base implementation runs either queued on the UI thread or on a background executor,
 * whichever thread the caller is on. The nested IntentBuilder_ writes extras under the same keys
 * that injectExtras_ reads, and starts the activity from a context, a platform fragment or a
 * support fragment.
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

public final class DeleteAccountActivity_
    extends DeleteAccountActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_. If one side is renamed, delivery
     * breaks without an error, because a missing key just leaves the field unchanged.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String PASSWORD_EXTRA = "password";
    public final static String FACEBOOK_TOKEN_EXTRA = "facebook_token";
    public final static String TWITTER_ACCESS_TOKEN_EXTRA = "twitter_access_token";
    public final static String TWITTER_ACCESS_TOKEN_SECRET_EXTRA = "twitter_access_token_secret";
    /**
     * Per-activity notifier. This activity registers with it during init_, and it calls
     * onViewChanged after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Store behind getBean and putBean, holding one object per class key.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Runs before super.onCreate so the services and extras are already set when the base onCreate
     * runs. registerOnViewChangedListener attaches to the current notifier, which onCreate has
     * just switched to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These service fields are inherited, not declared in DeleteAccountActivity. They are
        // assigned here before any base code can use them.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    public static DeleteAccountActivity_.IntentBuilder_ intent(Context context) {
        return new DeleteAccountActivity_.IntentBuilder_(context);
    }

    public static DeleteAccountActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new DeleteAccountActivity_.IntentBuilder_(fragment);
    }

    public static DeleteAccountActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DeleteAccountActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier for the duration of init_ and super.onCreate, then
        // restores the previous one. Registration therefore lands here even if another notifier
        // was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Views exist only after the base call, so the notifier fires afterwards and onViewChanged
     * looks up tvTitle and relBack. Until some setContentView overload runs, titleView stays null
     * and the back control has no listener.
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
     * A replacement intent has its extras read again. Keys missing from the new intent leave their
     * fields as they were: a new intent with only password keeps the old facebookToken.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Called from init_ and from setIntent. When getExtras() is null, for an intent with no
     * extras, every field keeps its current value.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // scoopOrientation and fromDefaultCam are inherited fields. A key that maps to a
                // non-boolean value gives false through getBoolean's default.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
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
        }
    }

    /**
     * The base method is queued on the UI thread with zero delay, and this override returns
     * without waiting for it. The other UI-thread overrides below follow the same pattern.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    /**
     * The base method runs on a BackgroundExecutor thread and this override returns at once. The
     * other background overrides below follow the same pattern.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable, including errors, goes to the default uncaught exception
                    // handler, so the failure is not lost inside the executor. The caller never
                    // sees it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * draftId is final so the anonymous Runnable can capture it. The same holds for every
     * parameter in these overrides.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The caller gets no exception back from the base post. A failure reaches only the default
     * handler or whatever the base method reports itself.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    DeleteAccountActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    DeleteAccountActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The facebookToken parameter hides the activity's facebookToken field here and inside the
     * task. The base call therefore receives the argument, not the token taken from the intent.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    DeleteAccountActivity_.super.doRetryPostExclusive(postsInfo);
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
                    DeleteAccountActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Result delivery runs on the UI thread, while onGetShareLink below runs its base method in
     * the background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    /**
     * The id and scoopId are passed unchanged to the base method on a background thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * One overload takes a public post with the isGallery flag, the other an exclusive post. Both
     * run their base handler on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    /**
     * Called by the notifier after each setContentView, so views are bound again on every layout
     * change. titleView is assigned even when tvTitle is absent, in which case it is null. The
     * back listener is attached only when relBack exists.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        View view = hasViews.internalFindViewById(R.id.relBack);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    DeleteAccountActivity_.this.onBackClicked();
                }
            });
        }
    }

    /**
     * The cast is not checked, so a mismatched type fails only where the result is assigned.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The base request runs off the main thread, while showResultSendMail further down queues its
     * base method on the UI thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The database write runs on a background thread. sendMessageSaveDraftSuccess, by contrast,
     * runs its base method on the UI thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DeleteAccountActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                DeleteAccountActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    /**
     * Both showErrorMessage overloads queue their base method on the UI thread. The second also
     * forwards finishAfter unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DeleteAccountActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    /**
     * Returns null when nothing was put for the class. The cast is unchecked, but putBean's
     * signature ties each stored value to its key's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * A second put for the same class replaces the first.
     */
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Builder returned by the static intent methods. Each extra setter returns the builder so
     * calls can chain, and startForResult, or the inherited start, launches
     * DeleteAccountActivity_.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DeleteAccountActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DeleteAccountActivity_.class);
        }

        /**
         * Both fragment constructors use the fragment's activity as the context, so the fragment
         * must be attached. An unattached fragment gives a null activity.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DeleteAccountActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DeleteAccountActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The launch source is chosen in priority order: support fragment, platform fragment,
         * activity context, then any other context. A builder made from a non-activity context
         * such as a Service ends in the plain startActivity branch, where requestCode is dropped
         * and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // When launched from an Activity, the result returns to that activity's
                    // onActivityResult with the given requestCode.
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
         * Stored as a Serializable extra. injectExtras_ reads it back with getSerializable and a
         * cast to Orientation.
         */
        public DeleteAccountActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public DeleteAccountActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * The four credential setters use the same key strings that DeleteAccountActivity's other
         * builders use. Values received by one screen can therefore be forwarded unchanged to the
         * next.
         */
        public DeleteAccountActivity_.IntentBuilder_ password(String password) {
            return super.extra(PASSWORD_EXTRA, password);
        }

        public DeleteAccountActivity_.IntentBuilder_ facebook_token(String facebook_token) {
            return super.extra(FACEBOOK_TOKEN_EXTRA, facebook_token);
        }

        public DeleteAccountActivity_.IntentBuilder_ twitter_access_token(String twitter_access_token) {
            return super.extra(TWITTER_ACCESS_TOKEN_EXTRA, twitter_access_token);
        }

        public DeleteAccountActivity_.IntentBuilder_ twitter_access_token_secret(String twitter_access_token_secret) {
            return super.extra(TWITTER_ACCESS_TOKEN_SECRET_EXTRA, twitter_access_token_secret);
        }

    }

}
