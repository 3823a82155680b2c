/*
 * Extends VideoGalleryPortraitActivity to fill in its services, launch extras and view fields, and
 * to move chosen superclass methods onto the main thread or a background thread. onCreate makes
 * this instance's view-change notifier current, injects services and extras, runs the superclass
 * onCreate, restores the previous notifier and then sets the gallery layout. Every setContentView
 * overload fires onViewChanged, which binds the views, attaches the back and next click handlers
 * and then calls setUpViews. Callbacks that touch the screen are posted through UiThreadExecutor,
 * while posting, draft, mail and share-link work runs on BackgroundExecutor, each ending in the
 * superclass method. IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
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

public final class VideoGalleryPortraitActivity_ extends app.com.myscoop.activities.VideoGalleryPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the IntentBuilder_ setters and injectExtras_; both sides use these
     * constants, so a caller building the Intent by hand must use the same strings or the fields
     * keep their defaults.
     */
    public static final String ALBUM_INDEX_EXTRA = "albumIndex";
    public static final String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String M_TITLE_EXTRA = "mTitle";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";

    /**
     * Notifier owned by this instance; the setContentView overrides fire it so onViewChanged runs
     * once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier current first means the registerOnViewChangedListener call inside
        // init_ attaches this activity to it rather than to whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the superclass already sees the injected services and
        // extra fields when its own onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, which notifies onViewChanged, so views are bound and
        // setUpViews runs as the last step of onCreate.
        setContentView(R.layout.activity_video_gallery);
    }

    /**
     * Order matters: the listener is registered before the layout is set, and the services are
     * assigned before the extras are read.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service comes from its getInstance_ factory with this activity as context, and is
        // assigned again on every onCreate.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras at all, every extra field keeps its default value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked with containsKey, so an extra that is absent leaves its field
            // untouched instead of overwriting it with 0, false or null; for example an Intent
            // carrying only albumIndex 3 sets albumIndex to 3 and changes nothing else.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Orientation and TemplateMode travel as Serializable values and are cast back
                // here; a value of another type under the key fails at the cast.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(ALBUM_INDEX_EXTRA)) {
                albumIndex = extras_.getInt(ALBUM_INDEX_EXTRA);
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                fromChooseGallery = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                title = extras_.getString(M_TITLE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Whenever the activity's Intent is replaced, the extras are read again, so fields follow
        // the newest Intent; keys missing from it keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when an id is not in the current layout, which is why
        // the click handlers below are only attached to views that were found.
        backButton = hasViews.internalFindViewById(R.id.flBack);
        nextButton = hasViews.internalFindViewById(R.id.flNext);
        recyclerView = hasViews.internalFindViewById(R.id.recycleView);
        titleView = hasViews.internalFindViewById(R.id.tvTitle);
        View view_flBack = backButton;
        View view_flNext = nextButton;
        if (view_flNext!= null) {
            view_flNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the next view calls onNextClicked on this activity.
                    VideoGalleryPortraitActivity_.this.onNextClicked();
                }

            }
            );
        }
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the back view calls onBackClicked on this activity.
                    VideoGalleryPortraitActivity_.this.onBackClicked();
                }

            }
            );
        }
        // Called only after all four view fields are assigned, so setUpViews can rely on them
        // being bound.
        setUpViews();
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Hands the superclass call to the main thread with no delay; the parameters are final so
        // the Runnable can capture them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after every layout change, which binds the view fields again and
        // calls setUpViews again.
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
    public void clearAllAuthorCachedData() {
        // Same pattern as getShareLinkResult: the superclass method runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread because the dialog belongs to the UI and this may be called
        // from background work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads run their superclass versions on the main thread, so
        // background failures can show errors directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread like the other screen callbacks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // The draft id is captured as a final parameter and removed by the superclass on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Failure callbacks for exclusive and public posts both move to the main thread before the
        // superclass handles them.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass connection work off the main thread via BackgroundExecutor with an
        // empty id, no delay and an empty serial.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the background work is handed to the process's default
                    // uncaught exception handler instead of ending quietly inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoGalleryPortraitActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deleting the media file runs as a background task; the caller returns before the delete
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Fetches the share link in the background; the result comes back through
        // getShareLinkResult, which posts to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving the draft runs in the background; all five arguments are captured unchanged for
        // the superclass call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries for exclusive and public posts each run as a separate background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.doRetryPostExclusive(postsInfo);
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
                    VideoGalleryPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen repost arguments are passed through in the same order; reordering them here
        // would mix up the tokens or coordinates.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The three posting methods (exclusive, public, gallery) each run their superclass upload
        // work on a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoGalleryPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    VideoGalleryPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    VideoGalleryPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Per-activity map from class to bean instance; putBean with a class already present replaces
     * the earlier bean, and getBean returns null for a class never put.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Entry points for starting this activity from a Context, a platform Fragment or a support
     * Fragment; each returns a fresh builder.
     */
    public static VideoGalleryPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new VideoGalleryPortraitActivity_.IntentBuilder_(context);
    }

    public static VideoGalleryPortraitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VideoGalleryPortraitActivity_.IntentBuilder_(fragment);
    }

    public static VideoGalleryPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new VideoGalleryPortraitActivity_.IntentBuilder_(fragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        // The cast is unchecked, so asking for the wrong view type only fails with
        // ClassCastException where the caller assigns the result.
        return ((T) findViewById(id));
    }

    /**
     * Builds the launch Intent for this activity and remembers which fragment, if any, started it
     * so results can be sent back there.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VideoGalleryPortraitActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoGalleryPortraitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder context, while the fragment itself is
            // kept to receive the result.
            super(fragment.getActivity(), VideoGalleryPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoGalleryPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the starter in order: support fragment, then platform fragment, then an
            // Activity context; any other context falls back to plain startActivity, which
            // delivers no result for requestCode.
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
            // The returned PostActivityStarter wraps the builder's context for chained calls after
            // launch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra under the matching key constant and returns the builder for
         * chaining.
         */
        public VideoGalleryPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public VideoGalleryPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public VideoGalleryPortraitActivity_.IntentBuilder_ albumIndex(int albumIndex) {
            return super.extra(ALBUM_INDEX_EXTRA, albumIndex);
        }

        public VideoGalleryPortraitActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        public VideoGalleryPortraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

        public VideoGalleryPortraitActivity_.IntentBuilder_ mTitle(String mTitle) {
            return super.extra(M_TITLE_EXTRA, mTitle);
        }

    }

}
