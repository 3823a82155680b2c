/*
 * Subclass of CameraTutorialActivity that supplies its service dependencies, reads its launch
 * extras, binds its ViewPager and moves many superclass methods onto the UI thread or a background
 * thread. onCreate makes this instance's OnViewChangedNotifier the current one and runs init_,
 * which registers this activity as a listener, fetches the services and reads the extras. It then
 * calls super.onCreate, restores the previous notifier and sets the layout. Setting the layout
 * fires onViewChanged, which finds the ViewPager and calls startTutorial. The nested
 * IntentBuilder_ builds intents carrying the two extras and starts the activity from a fragment or
 * a context.
 */
package app.com.myscoop.activities.CameraToturial;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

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
 * Holds beans keyed by class (BeanHolder), looks up views for listeners (HasViews) and receives
 * the layout-ready callback (OnViewChangedListener).
 */
public final class CameraTutorialActivity_ extends CameraTutorialActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key for the boolean extra read into fromDefaultCam; injectExtras_ reads it and
     * IntentBuilder_ writes it, so both sides must keep the same string.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Key for the Serializable extra read into scoopOrientation; IntentBuilder_.scoopOrientation
     * writes it.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Notifier owned by this instance; onCreate makes it the current static notifier while init_
     * runs, so the registration in init_ attaches to it and not to another activity's.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so the services and extra-backed fields are already set when the
     * superclass's onCreate runs. The listener registration must come first, while
     * onViewChangedNotifier_ is the current notifier.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current at this moment; onCreate installs
        // onViewChangedNotifier_ just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        // Each service comes from its getInstance_ factory with this activity as the context;
        // CoreApplication_ is fetched without one.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after all service fields are assigned.
        injectExtras_();
    }

    /**
     * A null bundle or an absent key leaves the field unchanged, so it keeps whatever value it had
     * before. Called from init_ and again from setIntent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is cast to Orientation; a value of another Serializable type
                // throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
        }
    }

    /**
     * Entry point for framework fragments; startForResult then routes the result back to that
     * fragment.
     */
    public static CameraTutorialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CameraTutorialActivity_.IntentBuilder_(fragment);
    }

    public static CameraTutorialActivity_.IntentBuilder_ intent(Context context) {
        return new CameraTutorialActivity_.IntentBuilder_(context);
    }

    /**
     * Entry point for AndroidX fragments, which take precedence in startForResult.
     */
    public static CameraTutorialActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new CameraTutorialActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Hands the superclass call to the UI thread with no delay and an empty id; the method is
        // void, so the caller gets nothing back.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // The task has an empty id and serial and zero delay, so the call has no cancellation id
        // or serial group and can run alongside other background calls.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // A throwable from the superclass call is passed to the default uncaught
                    // exception handler on the worker thread, instead of being lost inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // The draft id is captured as a final local so the Runnable can pass it to the superclass
        // after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.deleteDraft(draftId);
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
                    CameraTutorialActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // All five arguments are captured and forwarded unchanged; the post runs off the UI
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Same pattern as the exclusive post, with the extra newDraftId passed through in the
        // superclass's parameter order.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    CameraTutorialActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fourteen captured arguments go to the superclass in the same order; a reorder here would
     * swap values of the same type, such as the latitude and longitude floats or the token
     * strings.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    CameraTutorialActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    CameraTutorialActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        // Returns null for a class that was never put; the unchecked cast relies on putBean having
        // stored a value of type T under that key.
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers the link result on the UI thread; onGetShareLink, by contrast, runs on a
        // background thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type shows up as a ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the prior notifier so it can be put back after super.onCreate;
        // in between, listener registrations go to onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the overridden setContentView then calls
        // notifyViewChanged, which reaches onViewChanged through the listener registered in init_.
        setContentView(R.layout.activity_camera_toturial);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both failure overloads switch to the UI thread, so the background post methods can hand
        // a failure on from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks the pager up through the HasViews argument; the lookup returns null if the layout
        // has no view with that id.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.toturialViewpager));
        // Runs on each notification, and every setContentView overload sends one, so a second
        // setContentView call starts the tutorial again.
        startTutorial();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CameraTutorialActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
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
                    CameraTutorialActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                CameraTutorialActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after the superclass has set the content, so the listener's
        // findViewById can see the new layout.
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
        // Re-reads the extras from the new intent; a key missing there leaves the value taken from
        // the earlier intent in place.
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the UI thread, so background tasks can report
        // errors through them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CameraTutorialActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Builds the launch intent for this activity; the fragment fields record which kind of caller
     * to start the activity from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CameraTutorialActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CameraTutorialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CameraTutorialActivity_.class);
            // Only one fragment field is ever set per builder, which is what lets startForResult
            // choose a caller.
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CameraTutorialActivity_.class);
            fragmentSupport_ = fragment;
        }

        public CameraTutorialActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Writes the value under the key injectExtras_ reads, so the launched activity gets it
            // in fromDefaultCam.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public CameraTutorialActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: AndroidX fragment, then framework fragment, then an Activity
            // context, and plain startActivity last.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat is used with an Activity context so the result comes back
                        // to that activity's onActivityResult.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the request code is dropped and no result is
                        // returned.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for every caller type and wraps the builder's context, so callers can chain
            // further steps after the start.
            return new PostActivityStarter(context);
        }

    }

}
