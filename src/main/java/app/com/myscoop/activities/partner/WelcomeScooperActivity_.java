/*
 * Extends WelcomeScooperActivity to supply its dependencies, launch extras and views, and to run
 * many of its overridden methods on a chosen thread. In onCreate, init_ gets the service and
 * manager instances and reads the two extras before the base onCreate runs. setContentView then
 * fires the notifier, which calls onViewChanged to bind the close image and the view pager and to
 * call setUpViews. Posting, draft-saving, mail and share-link work runs the superclass body as a
 * background task, while dialogs, error messages and results are handed to the UI thread. The
 * nested IntentBuilder_ writes the same extra keys and starts the activity from a fragment, an
 * activity or a plain context.
 */
package app.com.myscoop.activities.partner;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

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

/**
 * Each override that wraps a superclass call returns to its caller at once, without waiting for
 * the superclass body to run.
 */
public final class WelcomeScooperActivity_ extends WelcomeScooperActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_; renaming one side breaks the
     * hand-off, because injectExtras_ would no longer find the key.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-instance notifier: onCreate makes it current so that init_ registers this activity on
     * it, and each setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, so each class holds at most one bean, and a later putBean for the
     * same class replaces the earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, or this activity's listener
     * would attach to whatever notifier was current and onViewChanged would never fire after
     * setContentView.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read before super.onCreate, so the base onCreate already sees
        // scoopOrientation and fromDefaultCam.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras() is null when the intent carries no extras; both fields then keep their
        // current values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked first, so a missing key leaves the field unchanged instead of
            // setting it to null or false.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation, as the builder's scoopOrientation
                // method puts it; any other Serializable would throw ClassCastException here.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * Entry point for launching from a platform fragment; startForResult then goes through that
     * fragment.
     */
    public static WelcomeScooperActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new WelcomeScooperActivity_.IntentBuilder_(fragment);
    }

    public static WelcomeScooperActivity_.IntentBuilder_ intent(Context context) {
        return new WelcomeScooperActivity_.IntentBuilder_(context);
    }

    /**
     * Entry point for launching from an AndroidX fragment, which takes precedence in
     * startForResult.
     */
    public static WelcomeScooperActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new WelcomeScooperActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // The call is handed to the UI thread with zero delay; the caller neither waits for it nor
        // sees its exceptions.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                WelcomeScooperActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    @Override
    public void connectXMPP() {
        // The empty id and serial and zero delay mean the task can't be cancelled by id and isn't
        // queued behind other tasks, so two connect calls may run at the same time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable is passed to the thread's default uncaught-exception handler;
                    // the caller gets no error back.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Runs off the UI thread, so deleting by path doesn't block the screen; the path is
        // captured final when the call is made.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current while init_ and the base onCreate run, and
        // restores the previous one afterwards so that other components keep their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, and the overridden setContentView fires the notifier, so
        // onViewChanged and setUpViews run only once services and extras are in place.
        setContentView(R.layout.activity_welcome_scooper);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Overload for public and gallery posts; the ApplicationException is captured and shown on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        closeImage = ((ImageView) hasViews.internalFindViewById(R.id.close_img));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        setUpViews();
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    WelcomeScooperActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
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
                WelcomeScooperActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                WelcomeScooperActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * Fluent builder for the launch intent; the extra setters return the builder so calls chain,
     * as in intent(ctx).scoopOrientation(o).fromDefaultCam(true).startForResult(1).
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<WelcomeScooperActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, according to which constructor was used; both
         * stay null for the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, WelcomeScooperActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached when the builder is made, since its activity becomes
            // the builder's context.
            super(fragment.getActivity(), WelcomeScooperActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), WelcomeScooperActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stored under FROM_DEFAULT_CAM_EXTRA as a boolean, which injectExtras_ reads back with
         * getBoolean.
         */
        public WelcomeScooperActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored as a Serializable under SCOOP_ORIENTATION_EXTRA, matching the cast in
         * injectExtras_.
         */
        public WelcomeScooperActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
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
                        // For a non-Activity context, such as one built with
                        // intent(getApplicationContext()), the requestCode is dropped and no
                        // result is returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further actions on the same context after the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
