/*
 * Wraps YourWallActivity so that its service fields and launch extras are set before the
 * superclass onCreate runs. Its views are bound, and setupWall is called, each time a content view
 * is set. Overridden methods are sent either to a background executor or to the main thread.
 * Extras travel from IntentBuilder_ under the *_EXTRA keys into superclass fields and are read
 * again whenever setIntent replaces the intent. Background work passes any Throwable to the
 * default uncaught exception handler, while main-thread work is queued rather than run inline.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.customviews.ReverseEquilateralTriAngle;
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
 * Holds a per-activity bean map (BeanHolder), looks up views for binding (HasViews) and receives
 * view-change callbacks from its own notifier (OnViewChangedListener).
 */
public final class YourWallActivity_
 extends YourWallActivity
 implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Keys shared by injectExtras_ and IntentBuilder_. The builder's literal key strings must
     * equal these values, or a supplied extra is never read back into its field.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_MEDIA_ID_EXTRA = "mMediaId";
    public final static String M_INIT_VIDEO_LENGHT_TEXT_EXTRA = "mInitVideoLenghtText";
    public final static String M_CURRENT_POSITION_EXTRA = "mCurrentPosition";
    public final static String USER_ID_EXTRA = "userId";
    public final static String USER_NAME_EXTRA = "userName";
    public final static String LATITUDE_EXTRA = "latitude";
    public final static String LONGITUDE_EXTRA = "longitude";
    public final static String STR_LOCATION_EXTRA = "strLocation";
    public final static String CITY_EXTRA = "city";
    public final static String COUNTRY_CODE_EXTRA = "countryCode";
    public final static String DO_NOT_RESTART_INTENT_EXTRA = "doNotRestartIntent";
    /**
     * Private notifier for this activity. Both onCreate and every setContentView overload route
     * through it, so onViewChanged fires for this instance only.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-keyed bean store. One instance per class: a second putBean for the same class replaces
     * the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one while init_ runs, so any listener
        // registered during injection attaches here and not to whatever notifier was active
        // before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the services and extras are already populated when the
        // superclass onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so code running after this activity's creation does not
        // register against it.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the overload below, so views are bound and setupWall runs
        // only after super.onCreate has finished.
        setContentView(app.com.myscoop.R.layout.activity_your_wall);
    }

    /**
     * Registers this activity as listener first, then fills the service fields, then the extras.
     * All of this must precede super.onCreate.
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
     * Copies each extra that is present into its superclass field. Missing keys leave the field at
     * its previous value, and a null intent extras bundle changes nothing. For a key that is
     * present, a string extra stored as null sets the field to null.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((app.com.myscoop.models.Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_MEDIA_ID_EXTRA)) {
                mMediaId = extras_.getString(M_MEDIA_ID_EXTRA);
            }
            if (extras_.containsKey(M_INIT_VIDEO_LENGHT_TEXT_EXTRA)) {
                mInitVideoLenghtText = extras_.getString(M_INIT_VIDEO_LENGHT_TEXT_EXTRA);
            }
            if (extras_.containsKey(M_CURRENT_POSITION_EXTRA)) {
                mCurrentPosition = extras_.getLong(M_CURRENT_POSITION_EXTRA);
            }
            if (extras_.containsKey(USER_ID_EXTRA)) {
                // The userId extra is stored in ownerKey, and userName in ownerName, not in fields
                // named after the keys.
                ownerKey = extras_.getString(USER_ID_EXTRA);
            }
            if (extras_.containsKey(USER_NAME_EXTRA)) {
                ownerName = extras_.getString(USER_NAME_EXTRA);
            }
            if (extras_.containsKey(LATITUDE_EXTRA)) {
                // Latitude and longitude go into firstDoubleExtra and secondDoubleExtra, and
                // strLocation, city and countryCode into firstStringExtra, secondStringExtra and
                // thirdStringExtra, in that order.
                firstDoubleExtra = extras_.getDouble(LATITUDE_EXTRA);
            }
            if (extras_.containsKey(LONGITUDE_EXTRA)) {
                secondDoubleExtra = extras_.getDouble(LONGITUDE_EXTRA);
            }
            if (extras_.containsKey(STR_LOCATION_EXTRA)) {
                firstStringExtra = extras_.getString(STR_LOCATION_EXTRA);
            }
            if (extras_.containsKey(CITY_EXTRA)) {
                secondStringExtra = extras_.getString(CITY_EXTRA);
            }
            if (extras_.containsKey(COUNTRY_CODE_EXTRA)) {
                thirdStringExtra = extras_.getString(COUNTRY_CODE_EXTRA);
            }
            if (extras_.containsKey(DO_NOT_RESTART_INTENT_EXTRA)) {
                flagExtra = extras_.getBoolean(DO_NOT_RESTART_INTENT_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras from the new intent. Fields whose keys are absent from it keep the
        // values taken from the earlier intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every content change rebinds the views. Calling setContentView again therefore runs
        // setupWall again as well.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the current layout lacks that id. The casts fail with
        // ClassCastException if the id refers to a different view type.
        mInformFavoriteAddedLin = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.linInformFavoriteAdded));
        mInformContentTv = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvInformContent));
        mTriangleView = ((ReverseEquilateralTriAngle) hasViews.internalFindViewById(app.com.myscoop.R.id.triangleView));
        // Called after the three views above are assigned, so setupWall can rely on them for the
        // current layout.
        setupWall();
    }

    /**
     * Starting points for building a launch intent from a Context, a platform Fragment or an
     * androidx Fragment. The choice decides how startForResult dispatches.
     */
    public static YourWallActivity_.IntentBuilder_ intent(Context context) {
        return new YourWallActivity_.IntentBuilder_(context);
    }

    public static YourWallActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new YourWallActivity_.IntentBuilder_(supportFragment);
    }

    public static YourWallActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new YourWallActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The superclass body runs on a background thread. The caller returns at once and gets no
        // result or exception back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    // Any Throwable, including errors, goes to the thread's default uncaught
                    // exception handler instead of being silently dropped inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T>T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Same pattern as onGetShareLink: the superclass post runs off the main thread, and
        // failures go to the default handler. Any UI feedback has to go through the main-thread
        // methods further down, such as onHandleFailed or hideProgressDialog.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    YourWallActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry of an exclusive post runs on the background executor with the same failure
        // routing.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs in the background. The superclass can report completion through
        // sendMessageSaveDraftSuccess, which is queued back onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Media deletion by path runs off the main thread, so file work does not block the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void connectXMPP() {
        // The XMPP connection attempt runs on the background executor like the posting methods.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    YourWallActivity_.super.connectXMPP();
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
                    YourWallActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Queues the superclass failure handler on the main thread, so background posting code can
        // call it directly. Its effect may not yet have happened when this call returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Both showErrorMessage overloads are queued for the main thread, so they can be called
        // from the background tasks above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for public or gallery posts, queued for the main thread with all
        // arguments captured as final.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers the share link produced by the background onGetShareLink back on the main
        // thread, keyed by the same id.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        // Dismissing the progress dialog is posted to the main thread, as view changes need.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is queued for the main thread, unlike saveDraftToDatabase, which runs in
        // the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Clearing the author's cached data is also queued for the main thread instead of being
        // run inline.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                YourWallActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    /**
     * Builds an Intent aimed at YourWallActivity_ and records which kind of caller created it, so
     * startForResult can return the result to that caller.
     */
    public static class IntentBuilder_
         extends ActivityIntentBuilder<YourWallActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used. Both stay null when the
         * builder is created from a Context.
         */
        private Fragment fragment;
        private androidx.fragment.app.Fragment fragmentSupport;

        public IntentBuilder_(Context context) {
            super(context, YourWallActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's hosting activity serves as the context for building the intent.
            super(fragment.getActivity(), YourWallActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), YourWallActivity_.class);
            fragmentSupport = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport!= null) {
                fragmentSupport.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context in every branch, whichever caller
            // launched the activity.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key injectExtras_ reads, and returns the builder
         * for chaining. For example, userId("u1").latitude(1.5) ends with ownerKey = "u1" and
         * firstDoubleExtra = 1.5 in the started activity.
         */
        public YourWallActivity_.IntentBuilder_ doNotRestartIntent(boolean doNotRestartIntent) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("doNotRestartIntent", doNotRestartIntent));
        }

        /**
         * Orientation is stored as a Serializable extra, which injectExtras_ casts back to
         * Orientation.
         */
        public YourWallActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
        }

        public YourWallActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
        }

        public YourWallActivity_.IntentBuilder_ mMediaId(String mMediaId) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("mMediaId", mMediaId));
        }

        public YourWallActivity_.IntentBuilder_ mInitVideoLenghtText(String mInitVideoLenghtText) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("mInitVideoLenghtText", mInitVideoLenghtText));
        }

        public YourWallActivity_.IntentBuilder_ mCurrentPosition(long mCurrentPosition) {
            // Stored as a long extra, which injectExtras_ reads with getLong into
            // mCurrentPosition.
            return ((YourWallActivity_.IntentBuilder_) super.extra("mCurrentPosition", mCurrentPosition));
        }

        public YourWallActivity_.IntentBuilder_ userId(String userId) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("userId", userId));
        }

        public YourWallActivity_.IntentBuilder_ userName(String userName) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("userName", userName));
        }

        public YourWallActivity_.IntentBuilder_ latitude(double latitude) {
            // Stored as a double, matching the getDouble read into firstDoubleExtra. The longitude
            // setter below feeds secondDoubleExtra in the same way.
            return ((YourWallActivity_.IntentBuilder_) super.extra("latitude", latitude));
        }

        public YourWallActivity_.IntentBuilder_ longitude(double longitude) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("longitude", longitude));
        }

        public YourWallActivity_.IntentBuilder_ strLocation(String strLocation) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("strLocation", strLocation));
        }

        public YourWallActivity_.IntentBuilder_ city(String city) {
            return ((YourWallActivity_.IntentBuilder_) super.extra("city", city));
        }

        public YourWallActivity_.IntentBuilder_ countryCode(String countryCode) {
            // The last string extra, read into thirdStringExtra. Omitting it leaves that field at
            // its default value in a new activity.
            return ((YourWallActivity_.IntentBuilder_) super.extra("countryCode", countryCode));
        }

    }

}
