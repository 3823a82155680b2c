/*
 * Extends PickALocationActivity to wire it into the Android lifecycle and into AndroidAnnotations
 * helpers. In onCreate it registers itself for view-change callbacks, fills service singletons and
 * intent extras before the parent's onCreate runs, and then sets the layout; that fires
 * onViewChanged, which binds views, attaches click handlers and calls setupViews. Most of the
 * remaining overrides do not change behaviour: each reroutes the parent's method onto a background
 * thread (BackgroundExecutor) or onto the main thread (UiThreadExecutor), so the call returns at
 * once. The nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, and starts
 * the screen from a Context, a support Fragment or a platform Fragment.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.adapters.mission.PlaceAdapter;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PickALocationActivity_
    extends PickALocationActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These key strings link IntentBuilder_ (writer) to injectExtras_ (reader), so changing one
     * breaks both directions. Keys do not match the fields they fill: "isCreatePublicMission" sets
     * openCreateMission, "strLocation" sets initialQuery, "isPrivateMission" sets
     * restrictToCountry, "hasPrivateScooper" sets returnResultOnly and "doNotRestartIntent" sets
     * doNotRestart.
     */
    public static final String DO_NOT_RESTART_INTENT_EXTRA = "doNotRestartIntent";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String HAS_PRIVATE_SCOOPER_EXTRA = "hasPrivateScooper";
    public static final String IS_CREATE_PUBLIC_MISSION_EXTRA = "isCreatePublicMission";
    public static final String IS_PRIVATE_MISSION_EXTRA = "isPrivateMission";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String STR_LOCATION_EXTRA = "strLocation";
    /**
     * Receives the listener registered in init_ and is notified after every setContentView
     * overload, which is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean, keyed by class, so it holds at most one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterHidesVisibleType"
    })
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; asking for the wrong view type fails with a ClassCastException at
        // the caller's assignment, not here.
        return (T) findViewById(id) ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the registration inside init_ lands in
        // onViewChangedNotifier_; the previous notifier is restored right after super.onCreate so
        // other screens' registrations are not redirected. init_ runs before super.onCreate, so
        // the parent's onCreate already sees services and extras.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so onViewChanged and setupViews run
        // with the parent fully created.
        setContentView(R.layout.activity_pick_alocation);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID) ;
        // Notifying after each setContentView overload means the view fields are re-bound whenever
        // the content view is replaced.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view) ;
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params) ;
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Order matters: the listener is registered first, service singletons next, and extras last,
     * so nothing here depends on views, which do not exist yet.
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
     * Only keys present in the bundle overwrite fields; absent keys, or a null bundle, leave the
     * parent's field values unchanged.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_CREATE_PUBLIC_MISSION_EXTRA)) {
                openCreateMission = extras_.getBoolean(IS_CREATE_PUBLIC_MISSION_EXTRA);
            }
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The serializable extra is cast directly, so a value that is not an Orientation
                // throws ClassCastException during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(STR_LOCATION_EXTRA)) {
                initialQuery = extras_.getString(STR_LOCATION_EXTRA);
            }
            if (extras_.containsKey(IS_PRIVATE_MISSION_EXTRA)) {
                restrictToCountry = extras_.getBoolean(IS_PRIVATE_MISSION_EXTRA);
            }
            if (extras_.containsKey(HAS_PRIVATE_SCOOPER_EXTRA)) {
                returnResultOnly = extras_.getBoolean(HAS_PRIVATE_SCOOPER_EXTRA);
            }
            if (extras_.containsKey(DO_NOT_RESTART_INTENT_EXTRA)) {
                doNotRestart = extras_.getBoolean(DO_NOT_RESTART_INTENT_EXTRA);
            }
        }
    }

    /**
     * Re-running injection on a new intent overwrites only fields whose keys are present; fields
     * for absent keys keep their earlier values rather than being reset.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // View lookups that find nothing leave the field null; click handlers are attached only to
        // views that exist.
        placeRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.place_recycler_view));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.edtSearchContent));
        recentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.fl_recent));
        deleteRecentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.delete_recent_layout));
        titleText = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        cancelLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.relCancel));
        // The back view is not kept in a field; it is only needed to attach the click handler.
        View view_fl_back = hasViews.internalFindViewById(R.id.fl_back);
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PickALocationActivity_.this.onBackClicked();
                }

            });
        }
        if (cancelLayout!= null) {
            cancelLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PickALocationActivity_.this.onClearSearchClicked();
                }

            });
        }
        // Called last so setupViews sees every bound field and both click handlers.
        setupViews();
    }

    @Override
    void fetchPlaceDetails(final PlaceAdapter.PlaceAutocomplete item) {
        // Runs the parent's place lookup on a background thread. Any throwable is passed to the
        // thread's default uncaught-exception handler so it is not swallowed by the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.fetchPlaceDetails(item);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    void showRecentLocations(final Task<List<MissionResponse>> task) {
        // Posted to the main thread so the parent can touch views; the caller returns before it
        // runs. It takes a Bolts Task, so a result produced by background work can be handed over
        // as-is.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.showRecentLocations(task);
            }

        }, 0L);
    }

    /**
     * Posted to the main thread because it updates the UI with the message.
     */
    @Override
    void showPlaceNotFound(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.showPlaceNotFound(message);
            }

        }, 0L);
    }

    /**
     * Main-thread counterpart to the background deleteRecentLocations; it receives the Task
     * holding the server result.
     */
    @Override
    void onRecentLocationsDeleted(final Task<IsResult> task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.onRecentLocationsDeleted(task);
            }

        }, 0L);
    }

    /**
     * Posted to the main thread; any state it changes is not yet cleared when the caller returns.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.clearAllAuthorCachedData();
            }

        }, 0L);
    }

    /**
     * Connection work runs off the main thread; failures go to the default uncaught-exception
     * handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.connectXMPP();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Runs on a background thread, so the parent's implementation must not touch views directly.
     */
    @Override
    void loadRecentLocations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.loadRecentLocations();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Unlike deleteMediaByPath, draft deletion is posted to the main thread and runs only after
     * the current main-thread work finishes.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.deleteDraft(draftId);
            }

        }, 0L);
    }

    /**
     * File removal by path runs on a background thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.deleteMediaByPath(path);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * The post upload runs on a background thread; parameters are final so the task captures them.
     * Failures reported through onHandleFailed come back on the main thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Same background routing as doPostExclusive; note that fileName comes before postsInfo here,
     * and newDraftId is passed through last.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Background upload for public posts; the isGallery flag is passed through unchanged.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * All fourteen arguments are forwarded in the same order, so reordering the signature must be
     * mirrored in the call inside the task.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Retries run on a background thread, like the first attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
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
                    PickALocationActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    /**
     * Runs off the main thread; the result is expected to come back through
     * onRecentLocationsDeleted on the main thread.
     */
    @Override
    void deleteRecentLocations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.deleteRecentLocations();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T> T getBean(Class<T> clazz) {
        // Returns null for a class that was never stored with putBean.
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Delivers the share link on the main thread; it pairs with the background onGetShareLink.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.getShareLinkResult(url, id);
            }

        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread, so hiding may happen after later calls made on the current
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.hideProgressDialog();
            }

        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Fetches the share link on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads post to the main thread, so failure handling can update
        // the UI even when the upload failed on a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0L);
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        // Replaces any bean already stored for the same class.
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        // The mail request runs in the background; its outcome is shown through showResultSendMail
        // on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.requestSendMail();
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Database write runs on a background thread; the success message is shown on the main
        // thread by sendMessageSaveDraftSuccess.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PickALocationActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the main thread; with finishAfter the parent
        // decides whether to close the screen after showing it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.showErrorMessage(exception);
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PickALocationActivity_.super.showResultSendMail(message);
            }

        }, 0L);
    }

    /**
     * Entry points for launching this screen; each returns a builder for chaining extras before
     * calling start or startForResult.
     */
    public static PickALocationActivity_.IntentBuilder_ intent(Context context) {
        return new PickALocationActivity_.IntentBuilder_(context);
    }

    public static PickALocationActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new PickALocationActivity_.IntentBuilder_(supportFragment);
    }

    public static PickALocationActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PickALocationActivity_.IntentBuilder_(fragment);
    }

    /**
     * Holds at most one fragment origin, a support or a platform fragment, so that a result is
     * returned to that fragment's onActivityResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PickALocationActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PickALocationActivity_.class);
        }

        /**
         * The builder's context is the fragment's activity, which is null if the fragment is not
         * attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), PickALocationActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), PickALocationActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start precedence is support fragment, then platform fragment, then an Activity
            // context. Any other Context, for example an application context, falls back to
            // startActivity, so requestCode is dropped and no result comes back.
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
         * Each setter stores one extra under the key that injectExtras_ reads and returns the
         * builder for chaining.
         */
        public PickALocationActivity_.IntentBuilder_ isCreatePublicMission(boolean isCreatePublicMission) {
            return super.extra(IS_CREATE_PUBLIC_MISSION_EXTRA, isCreatePublicMission);
        }

        public PickALocationActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public PickALocationActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public PickALocationActivity_.IntentBuilder_ strLocation(String strLocation) {
            return super.extra(STR_LOCATION_EXTRA, strLocation);
        }

        public PickALocationActivity_.IntentBuilder_ isPrivateMission(boolean isPrivateMission) {
            return super.extra(IS_PRIVATE_MISSION_EXTRA, isPrivateMission);
        }

        public PickALocationActivity_.IntentBuilder_ hasPrivateScooper(boolean hasPrivateScooper) {
            return super.extra(HAS_PRIVATE_SCOOPER_EXTRA, hasPrivateScooper);
        }

        public PickALocationActivity_.IntentBuilder_ doNotRestartIntent(boolean doNotRestartIntent) {
            return super.extra(DO_NOT_RESTART_INTENT_EXTRA, doNotRestartIntent);
        }

    }

}
