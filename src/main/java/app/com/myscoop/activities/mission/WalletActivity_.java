/*
 * Hosts the wallet screen by wrapping WalletActivity: it supplies service singletons, reads launch
 * extras and binds toolbar, pager and indicator views before the parent's logic runs. onCreate
 * installs this instance's view-change notifier, fills the fields, then sets the layout, and
 * setting the layout triggers onViewChanged to bind views and call onViewsReady. Most overridden
 * parent methods are re-routed: UI work is posted to the main thread through UiThreadExecutor, and
 * network, storage and posting work runs on BackgroundExecutor, so every such call returns at
 * once. IntentBuilder_ writes the two extras that injectExtras_ reads back.
 */
package app.com.myscoop.activities.mission;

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

public final class WalletActivity_
    extends WalletActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects listeners registered during creation and notifies them each time a content view is
     * set; it is per instance, so separate activities never share bindings.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class for the BeanHolder contract; putting the same class twice replaces
     * the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Intent extra keys shared by injectExtras_ and IntentBuilder_, so a launch built with the
     * builder is read back under the same names.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current so that the registration in init_, and any made
        // during super.onCreate, attach here and not to another activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that the services and extras are already set when the
        // parent's onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whatever notifier was current before, so later activities are not wired to this
        // one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires notifyViewChanged, which runs onViewChanged; views are
        // therefore null until this line completes.
        setContentView(R.layout.activity_business_account);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier made current in onCreate; calling init_ outside that window
        // would attach the listener to the wrong notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after all services are assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        // A launch with no extras leaves both fields at their defaults.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each field is written only when its key is present, so a missing key keeps the
            // previous value, for example after setIntent.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast assumes the caller stored an Orientation under this key; any other
                // Serializable throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant re-notifies, so swapping the layout re-binds all five views
        // and calls onViewsReady again.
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
        // Re-reads extras so a new intent overwrites the extras it carries; keys absent from it
        // keep their old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // The parent's version always runs on the main thread no matter which thread calls this,
        // and control returns to the caller without waiting for it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's connectXMPP off the main thread; the caller gets no result and cannot
        // tell when the connection attempt ends.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Exceptions thrown inside the executor would otherwise not reach the caller,
                    // so they are passed to the default uncaught-exception handler of the worker
                    // thread.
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
                WalletActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Posting runs in the background, so outcomes must come back through the main-thread
        // wrappers such as onHandleFailed or showErrorMessage, not through a return value.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    WalletActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    WalletActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as finals, so later changes to the caller's
        // variables do not affect the queued repost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries go to the same background executor as the first post; this method gives no
        // ordering guarantee relative to them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.doRetryPostExclusive(postsInfo);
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
                    WalletActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Usually the UI-side partner of onGetShareLink, which fetches the link in the background;
        // this half touches views, so it is forced onto the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // The two onHandleFailed overloads (public or gallery post versus exclusive post) both
        // post to the main thread, so they are safe to call from the background posting methods.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id, so onViewsReady must cope
        // with a layout missing any of these views.
        backImage = hasViews.internalFindViewById(R.id.toolbar_back_image);
        titleText = hasViews.internalFindViewById(R.id.toolbar_title_tv);
        positiveImage = hasViews.internalFindViewById(R.id.toolbar_positive_image);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        magicIndicator = hasViews.internalFindViewById(R.id.magic_indicator);
        // Runs only after all five fields are assigned, which makes it the first point where the
        // parent can use these views.
        onViewsReady();
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving happens off the main thread; sendMessageSaveDraftSuccess is the main-thread
        // wrapper for reporting back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override

            public void execute() {
                try {
                    WalletActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                WalletActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override

            public void run() {
                WalletActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null when no bean has been put for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static WalletActivity_.IntentBuilder_ intent(Context context) {
        // A plain Context start carries no fragment, so startForResult goes through the Activity
        // or plain-start branch.
        return new WalletActivity_.IntentBuilder_(context);
    }

    public static WalletActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WalletActivity_.IntentBuilder_(fragment);
    }

    public static WalletActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new WalletActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<WalletActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, WalletActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity becomes the builder context, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), WalletActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), WalletActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Launch order is support fragment, then platform fragment, then Activity context. A
         * context that is not an Activity falls back to a plain start, so requestCode is dropped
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
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever branch launched, including the plain start that delivers no
            // result.
            return new PostActivityStarter(context);
        }

        public WalletActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Written under the same key injectExtras_ reads, so the value arrives as
            // scoopOrientation in the started activity.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public WalletActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
