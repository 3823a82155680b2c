/*
 * Subclass of LandingActivity that sets up its services, intent extras and views, and moves many
 * superclass methods onto a chosen thread. onCreate installs this activity's view notifier, runs
 * init_ to fetch the singleton services and read the intent extras, calls the superclass onCreate,
 * restores the previous notifier, then sets the landing layout. Each setContentView override fires
 * onViewChanged, which binds view fields, attaches click handlers and then calls initAfterViews.
 * The other overrides either schedule the superclass call on the UI thread or run it on a
 * background executor, where any Throwable goes to the default uncaught exception handler.
 * IntentBuilder_ builds the launching intent with the same two extra keys that injectExtras_
 * reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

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

public final class LandingActivity_
    extends LandingActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys written by IntentBuilder_ and read back by injectExtras_; both sides use these
     * constants, so changing a string breaks the launch data only if someone bypasses the builder.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Per-activity notifier that the setContentView overrides use to reach onViewChanged; this
     * activity is registered on it in init_ while it is the installed notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds at most one object per
     * class and a later put replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Called from onCreate before the superclass onCreate, so the services, and the extras read at
     * the end, are already in their fields when the superclass code starts using them.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is currently installed; onCreate swaps in
        // onViewChangedNotifier_ just before this, which is why this activity ends up listening to
        // its own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is set.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null for an intent started without extras; in that case
        // scoopOrientation and fromDefaultCam keep whatever values they already had.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked with containsKey, so an absent key leaves the field untouched
            // instead of overwriting it with null or false.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation; any other Serializable under this key
                // fails the cast with a ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * The three factories differ only in what starts the activity; startForResult later picks the
     * support fragment, then the platform fragment, then the context.
     */
    public static LandingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new LandingActivity_.IntentBuilder_(fragment);
    }

    public static LandingActivity_.IntentBuilder_ intent(Context context) {
        return new LandingActivity_.IntentBuilder_(context);
    }

    public static LandingActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LandingActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * UI-thread wrapper: the superclass method is queued to the main thread with zero delay
     * through UiThreadExecutor instead of running on the caller's thread, so callers on a
     * background thread may use it.
     */
    @Override
    void handleFacebookLoginResult(final Task task, final String accessToken, final String deviceToken) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.handleFacebookLoginResult(task, accessToken, deviceToken);
            }

        }
        , 0L);
    }

    @Override
    void loginWithFacebook(final String accessToken, final String deviceToken) {
        // Background wrapper: the superclass call runs on BackgroundExecutor, and this method
        // returns to the caller without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.loginWithFacebook(accessToken, deviceToken);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void loginWithTwitter(final String oAuthToken, final String oAuthTokenSecret, final String deviceToken) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.loginWithTwitter(oAuthToken, oAuthTokenSecret, deviceToken);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same UI-thread pattern as the Facebook result handler above.
     */
    @Override
    void handleTwitterLoginResult(final Task task, final String accessToken, final String tokenSecret) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.handleTwitterLoginResult(task, accessToken, tokenSecret);
            }

        }
        , 0L);
    }

    /**
     * clear all author data in cache
     */
    @Override
    public void clearAllAuthorCachedData() {
        // Runs the cache clearing on the main thread after the caller returns, not synchronously.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * XMPP connection work goes to the background executor; errors go to the default uncaught
     * handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Scheduled on the UI thread, so draft deletion happens there after this call returns.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.deleteDraft(draftId);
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
                    LandingActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Each post, repost and retry method below uses the same background pattern; its arguments are
     * final so the anonymous task can capture them unchanged.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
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
                    LandingActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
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
                    LandingActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured as-is and passed to the superclass in the same order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * retry post exclusive
     * @param postsInfo
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * retry post public
     * @param postsInfo
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns null when no bean was put for this class; the cast is unchecked, so a stored object
     * of another type surfaces as a ClassCastException at the caller's assignment.
     */
    @Override
    public<T >T getBean(Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = ((T) beans_ .get(clazz));
        return result;
    }

    /**
     * get share link
     * @param url
     * @param postId
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * method hide progress dialog
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * Unchecked cast of findViewById; returns null when the id is not in the current content view.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters: the notifier swap must surround init_ so registration lands on this
     * activity's notifier, and the old notifier is restored before setContentView, which uses the
     * field directly and so still reaches onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here calls the overridden setContentView, which triggers
        // onViewChanged and so the view binding and initAfterViews.
        setContentView(R.layout.activity_landing);
    }

    /**
     * on get share link
     * @param postId
     * @param url
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Share-link fetching runs in the background; the UI-thread getShareLinkResult above is
        // the matching result path.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * handle failed post
     * @param path
     * @param id
     * @param postsInfo
     * @param mAE
     * @param isPrivate
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads move the failure handling to the UI thread, one for public
        // posts and one for exclusive posts.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    /**
     * method on handle failed post exclusive
     * @param postsInfo
     * @param mAE
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Runs after each setContentView; it reassigns the view fields and reattaches the click
     * handlers from the current layout.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; a view of a different class at that id throws a
        // ClassCastException here.
        videoPreview = ((VideoView) hasViews.internalFindViewById(R.id.vvPreview));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        backgroundImage = ((ImageView) hasViews.internalFindViewById(R.id.ivBackground));
        View view_tvSignUp = hasViews.internalFindViewById(R.id.tvSignUp);
        View view_tvLogin = hasViews.internalFindViewById(R.id.tvLogin);
        View view_tvTerm = hasViews.internalFindViewById(R.id.tvTerm);
        View view_tvPrivacy = hasViews.internalFindViewById(R.id.tvPrivacy);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids simply has no handler for it.
        if (view_tvSignUp!= null) {
            view_tvSignUp.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LandingActivity_.this.onSignUpClicked();
                }

            }
            );
        }
        if (view_tvLogin!= null) {
            view_tvLogin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LandingActivity_.this.onLoginClicked();
                }

            }
            );
        }
        if (view_tvTerm!= null) {
            view_tvTerm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LandingActivity_.this.onTermClicked();
                }

            }
            );
        }
        if (view_tvPrivacy!= null) {
            view_tvPrivacy.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    LandingActivity_.this.onPrivacyClicked();
                }

            }
            );
        }
        // Called last, so initAfterViews can rely on videoPreview, rootLayout and backgroundImage
        // having been looked up.
        initAfterViews();
    }

    /**
     * Stores one bean per class, replacing any earlier bean for the same class.
     */
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_ .put(clazz, bean);
    }

    /**
     * request send mail
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * save draft to database
     * @param mediaPath
     * @param postToScoop
     * @param mediaInfo
     * @param isExclusive
     * @param postPublic
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs off the UI thread; sendMessageSaveDraftSuccess below is a UI-thread
        // method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    LandingActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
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
                LandingActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * All three setContentView variants notify after the superclass call, so any later layout
     * change reruns onViewChanged, rebinding fields and calling initAfterViews again.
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
     * A replacement intent is re-read at once; keys absent from the new intent keep their earlier
     * values because injectExtras_ only writes keys that are present.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * show error message
     * @param finalException
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads are moved to the UI thread, so callers on a background
        // thread can report errors.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * method show error message
     * @param finalException
     * @param finalDismiss
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Fluent builder for the launching intent; at most one of the two fragment fields is set, by
     * whichever constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LandingActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LandingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, and the fragment is kept so
            // startForResult can route the result back to it.
            super(fragment.getActivity(), LandingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LandingActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Written under FROM_DEFAULT_CAM_EXTRA, which injectExtras_ reads with getBoolean.
         */
        public LandingActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored as a Serializable under SCOOP_ORIENTATION_EXTRA and cast back to Orientation by
         * injectExtras_.
         */
        public LandingActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment first, then platform fragment, then an Activity. A
            // support fragment gets the result in its own onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the request
                        // code is dropped and the activity is only started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context used to start the activity.
            return new PostActivityStarter(context);
        }

    }

}
