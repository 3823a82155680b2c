/*
 * Wraps VerifyLocationActivity so that its dependencies, intent extras, views and threads are set
 * up before the base logic runs. onCreate installs this activity's view-change notifier, calls
 * init_ to fetch the singleton services and read the extras, runs the base onCreate, and then sets
 * the layout. Setting the layout fires onViewChanged, which binds the views and click handlers and
 * then calls initViews. Most inherited operations are overridden only to move the base call onto a
 * background executor or the UI thread. IntentBuilder_ builds the launch intent under the same
 * extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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

public final class VerifyLocationActivity_
    extends VerifyLocationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the serializable Orientation; both injectExtras_ and
     * IntentBuilder_.scoopOrientation use it, so renaming it changes both sides at once.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Holds the listeners registered in init_; each setContentView overload below fires it, which
     * is what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity lookup keyed by class for getBean and putBean; a class that was never put
     * yields null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier must be current before init_ so that registerOnViewChangedListener attaches
        // this activity to it; it is swapped back after super.onCreate so that other code does not
        // register on this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so that the services and extras are already assigned
        // when the base onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last; this fires onViewChanged, and therefore initViews, only after
        // the fields from init_ are in place.
        setContentView(R.layout.activity_verify_location);
    }

    /**
     * Fetches a shared instance of each service; none of them is created per call here, so this
     * activity and others using getInstance_ can see the same objects.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last in init_, after the services are assigned.
        injectExtras_();
    }

    /**
     * Copies the supported extras into fields; a null bundle or a missing key leaves that field as
     * it was. This matters when setIntent calls it again with a new intent.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is cast to Orientation, so a serializable of any other type
                // under this key throws ClassCastException here.
                scoopOrientation = (app.com.myscoop.models.Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the id is absent from the layout; only the two clickable
        // views are null-checked before use.
        previewVideo = ((VideoView) hasViews.internalFindViewById(R.id.vvPreview));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.tvYourLocation));
        acceptText = ((TextView) hasViews.internalFindViewById(R.id.tvAccept));
        informText = ((TextView) hasViews.internalFindViewById(R.id.tvInformAboutLocation));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        // The click handlers are attached only when their view exists, so a layout without
        // tvAccept or relBack fails silently instead of crashing.
        if (acceptText!= null) {
            acceptText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onAcceptClicked();
                }

            }
            );
        }
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCloseClicked();
                }

            }
            );
        }
        // initViews is called only after all four fields and both listeners are assigned, so it
        // can rely on them.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after super, because the view lookups in
        // onViewChanged need the inflated hierarchy.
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
        // Re-reads the extras so that fields follow the newest intent; keys absent from the new
        // intent keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T >T getBean(Class<T> clazz) {
        // Unchecked cast: asking for a type other than the one stored under this class fails only
        // where the result is used.
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type throws ClassCastException at the caller's
        // assignment, not here.
        return ((T) findViewById(id));
    }

    /**
     * Runs the base handleLocation on a background thread, with an empty id, zero delay and empty
     * serial. The call returns at once; any Throwable is handed to the default uncaught-exception
     * handler instead of being dropped by the executor.
     */
    @Override
    void handleLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.handleLocation(location);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    void showLocationName(final String name) {
        // Posts the base call to the main thread with zero delay, so the base code can touch views
        // even when it is called from the handleLocation background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.showLocationName(name);
            }

        }
        , 0);
    }

    /**
     * Runs on the UI thread; like the other UI-thread wrappers below, it does not wait for the
     * base call to finish.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs in the background with the same catch-and-forward pattern as handleLocation; callers
     * must not assume a connection exists when this returns.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The draft id is captured as a final so the posted Runnable can read it after this method has
     * returned.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Background deletion; the caller is not told when it finishes or whether it succeeded.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All arguments are final so the task can capture them; the upload runs later on the executor.
     * Any failure reporting is left to the base code, for example through onHandleFailed, which
     * itself switches back to the UI thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern; draftId and newDraftId are forwarded unchanged and in the same
     * order.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background post whose isGallery flag is passed straight through to the base method.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Forwards all fourteen arguments unchanged and in declaration order to the base repost on a
     * background thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude,
        final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken,
        final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retry runs in the background like the first attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.doRetryPostExclusive(postsInfo);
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
                    VerifyLocationActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Delivers a share-link result on the UI thread; onGetShareLink below does the fetch in the
     * background, which fits this split.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Background fetch of a share link for the given id and scoopId.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Failure handler for public posts, moved to the UI thread so that it can show messages after
     * a background post fails.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * Overload for exclusive posts; it also runs on the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Mail request in the background; showResultSendMail is the UI-thread counterpart.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background database save; sendMessageSaveDraftSuccess is the UI-thread counterpart for
     * reporting success.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyLocationActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                VerifyLocationActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Both showErrorMessage overloads post to the UI thread, so they may be called from background
     * tasks.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * The finishAfter flag is forwarded unchanged to the base method.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyLocationActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Starting point for launching this activity from any Context.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Keeps the support fragment so that startForResult delivers the result to the fragment rather
     * than to its activity.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Builds the launch intent for this class; the extra setters write the keys that injectExtras_
     * reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, VerifyLocationActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is remembered for
            // result routing.
            super(fragment.getActivity(), VerifyLocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyLocationActivity_.class);
            fragment_ = fragment;
        }

        /**
         * Picks the caller in a fixed order: support fragment, then platform fragment, then an
         * Activity context. For example, a builder made from an Application context skips all
         * three and falls through to startActivity, where requestCode is ignored and no result
         * comes back.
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
            // Returned wrapper around the same context, for any follow-up after the start.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the value under SCOOP_ORIENTATION_EXTRA as a serializable extra.
         */
        public IntentBuilder_ scoopOrientation(app.com.myscoop.models.Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stores the flag under FROM_DEFAULT_CAM_EXTRA; injectExtras_ reads it with getBoolean.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
