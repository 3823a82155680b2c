/*
 * Wraps FavoritedByActivity with dependency wiring, intent-extra reading, view binding and thread
 * dispatch around the parent's methods. onCreate installs this activity's own
 * OnViewChangedNotifier while init_ registers the activity as a listener, fetches the service
 * singletons and reads the extras. It then restores the previous notifier and sets the layout,
 * which fires onViewChanged to bind the title, the back button and setupViews. Overridden parent
 * methods are re-sent either to the UI thread or to a background executor. IntentBuilder_ builds
 * the launching intent, using the same three extra keys that injectExtras_ reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public final class FavoritedByActivity_ extends FavoritedByActivity
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Keys for the launch extras; injectExtras_ and IntentBuilder_ spell the same keys as string
     * literals, so changing a constant alone changes neither the reading nor the writing side.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ID_EXTRA = "scoopId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds objects by class for getBean/putBean; a second put for the same class replaces the
     * first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registration inside init_ goes to whichever notifier is current, so this
        // swap must happen first; otherwise onViewChanged would never be called for this activity.
        final OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored right after super.onCreate so later view changes elsewhere are not routed to
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the fields set in init_ are already filled when the
        // overridden setContentView triggers onViewChanged and setupViews.
        setContentView(R.layout.activity_downloaders);
    }

    /**
     * The service fields are set here, before super.onCreate, so the parent's onCreate can already
     * use them.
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

    private void injectExtras_() {
        // With no extras at all, every extra-backed field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is applied only when present, so a missing key leaves the field at its
            // previous value rather than resetting it.
            if (extras_.containsKey("scoopOrientation")) {
                // Unchecked cast: a serializable of another type under this key throws
                // ClassCastException here.
                scoopOrientation = (Orientation) extras_.getSerializable("scoopOrientation");
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("scoopId")) {
                scoopId = extras_.getString("scoopId");
            }
        }
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Lookup used by onViewChanged; it returns null for ids absent from the current layout.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so onViewChanged (and setupViews) runs again on
        // every content change, rebinding the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent re-reads the extras, but only keys present in it overwrite fields; absent
        // keys keep the old values.
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews setter) {
        // titleView becomes null if the layout has no tvTitle.
        titleView = ((TextView) setter.internalFindViewById(R.id.tvTitle));
        View view = setter.internalFindViewById(R.id.relBack);
        // The back handler is attached only when relBack exists in the current layout.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FavoritedByActivity_.this.onBackClicked();
                }

            }
            );
        }
        // Called last so the parent sees titleView and the back listener already in place.
        setupViews();
    }

    /**
     * Each factory starts a builder whose context is the activity or the fragment's host activity.
     */
    public static FavoritedByActivity_.IntentBuilder_ intent(Context context) {
        return new FavoritedByActivity_.IntentBuilder_(context);
    }

    public static FavoritedByActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new FavoritedByActivity_.IntentBuilder_(fragment);
    }

    public static FavoritedByActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new FavoritedByActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public <T >T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for a class never stored with putBean.
        return((T) beans_.get(clazz));
    }

    @Override
    public <T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Queues the parent's implementation on the main thread; the caller returns without
        // waiting for it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's implementation on the background executor; the try/catch hands any
        // Throwable to the default uncaught handler instead of leaving it inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Marshalled to the main thread like the other UI-side callbacks; draftId is captured as a
        // final copy for the deferred run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Background dispatch, so the caller (often the UI thread) is not blocked by the deletion.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // All five arguments are captured by the task and passed unchanged to the parent's
        // implementation once the executor runs it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    FavoritedByActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    FavoritedByActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Fourteen captured values are forwarded in the same order as the parent's signature;
        // reordering any parameter here would silently swap values of matching types.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    FavoritedByActivity_.super.doRetryPostExclusive(postsInfo);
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
                    FavoritedByActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the main thread, whereas onGetShareLink, which
        // requests it, runs in the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Background counterpart of getShareLinkResult.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads route to the main thread, so failure handling from the
        // background posting methods can touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Runs in the background; showResultSendMail is the main-thread counterpart.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs in the background; sendMessageSaveDraftSuccess is dispatched separately to the main
        // thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    FavoritedByActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                FavoritedByActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Both showErrorMessage overloads are queued on the main thread, so they can be called
        // from background tasks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FavoritedByActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * A fluent builder for the {@link FavoritedByActivity} activity.
     * 
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<FavoritedByActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, FavoritedByActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Takes the context from the fragment's host activity, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), FavoritedByActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), FavoritedByActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Fallback order: support fragment, then platform fragment, then an Activity context; a
         * non-Activity context can only start the activity plainly, so no result is delivered to
         * anyone.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tried first so the result goes to the fragment's onActivityResult.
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
            // Returned so callers can chain a transition on the same context after the launch.
            return new PostActivityStarter(context);
        }

        public FavoritedByActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Same key literal that injectExtras_ reads when the activity starts.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public FavoritedByActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public FavoritedByActivity_.IntentBuilder_ scoopId(String scoopId) {
            return super.extra("scoopId", scoopId);
        }

    }

}
