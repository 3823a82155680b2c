/*
 * Builds the landscape video gallery screen at runtime on top of VideoGalleryLandscapeActivity.
 * onCreate first installs this instance's view-change notifier, then injects singleton services
 * and intent extras into inherited fields, then sets the layout. Setting the layout fires
 * onViewChanged, which binds the views, attaches the click listeners and calls setUpViews. The
 * overridden callbacks each send the superclass method either to a background executor or onto the
 * main thread. The nested IntentBuilder_ writes extras under the same keys that injectExtras_
 * reads, so the launch side and the reading side must agree on those strings.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class VideoGalleryLandscapeActivity_ extends VideoGalleryLandscapeActivity implements BeanHolder, HasViews, OnViewChangedListener {


    /**
     * Keys that injectExtras_ reads. The builder methods below write the same keys as literal
     * strings, so renaming one side alone leaves the field unset. The value under M_TITLE_EXTRA
     * goes into the field title.
     */
    public static final String M_TITLE_EXTRA = "mTitle";
    public static final String ALBUM_INDEX_EXTRA = "albumIndex";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";

    /**
     * Notifier owned by this instance. onCreate makes it the current static notifier while init_
     * registers this activity, and each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Bean map keyed by class. It is filled only through putBean, and getBean returns null for any
     * class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so the services and extras are in place when the base onCreate
     * executes. savedInstanceState is not used here.
     */
    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and onCreate has just made that
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies each extra into its field only when its key is present, so a missing key leaves
     * whatever value the field already held. When the intent carries no extras bundle at all,
     * nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if the Serializable stored under this key is
                // not an Orientation.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = (extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA));
            }
            if (extras_.containsKey(ALBUM_INDEX_EXTRA)) {
                albumIndex = (extras_.getInt(ALBUM_INDEX_EXTRA));
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                fromChooseGallery = (extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA));
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                title = (extras_.getString(M_TITLE_EXTRA));
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // This cast is unchecked. Only putBean's generic signature ties each stored bean to its
        // class key, not the map.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previous notifier so it can be restored after the base onCreate. The swap must
        // come before init_ because registration attaches to the current notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the global notifier. The content-view call below still fires this instance's
        // own notifier directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged, which calls onViewChanged to bind views
        // and run setUpViews. The view fields stay null until this call.
        setContentView(R.layout.activity_video_gallery);
    }

    /**
     * Each of the three overloads notifies after the base call, so the views are bound whichever
     * form is used. They are bound again each time the content view is replaced.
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
     * Re-reads extras so the fields reflect the new intent. This does not re-bind views or re-run
     * setUpViews.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view id missing from the current layout yields null. That is why the listeners below
        // are attached only after null checks.
        backButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flBack));
        nextButton = ((FrameLayout) hasViews.internalFindViewById(R.id.flNext));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        if (nextButton != null) {
            // Clicks on flNext go to onNextClicked on this activity.
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoGalleryLandscapeActivity_.this.onNextClicked();
                }
            });
        }
        if (backButton != null) {
            // Clicks on flBack go to onBackClicked on this activity.
            backButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoGalleryLandscapeActivity_.this.onBackClicked();
                }
            });
        }
        // Runs last, so setUpViews sees every view field and listener already set.
        setUpViews();
    }

    /**
     * onViewChanged reaches this through HasViews. It returns null when the id is absent, and the
     * unchecked cast only fails when the result is assigned to an incompatible view type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Builder entry points. The two fragment variants let startForResult send the result to that
     * fragment instead of the host activity.
     */
    public static VideoGalleryLandscapeActivity_.IntentBuilder_ intent(Context context) {
        return new VideoGalleryLandscapeActivity_.IntentBuilder_(context);
    }

    public static VideoGalleryLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideoGalleryLandscapeActivity_.IntentBuilder_(supportFragment);
    }

    public static VideoGalleryLandscapeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new VideoGalleryLandscapeActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posts the base call to the main thread with zero delay. The method returns at once, and
        // the base method runs later on the main thread, even when the caller is already on it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the base method off the main thread. The call returns before the work ends, so its
        // effects are not visible right after it returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any throwable from the base method goes to the process's default
                    // uncaught-exception handler, rather than being swallowed on the executor
                    // thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(long draftId) {
        // The draft deletion runs on the main thread, posted like the other UI-thread wrappers.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void deleteMediaByPath(String path) {
        // Media deletion by path runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(String userId, PostsExclusiveInfo postsInfo, String fileName, long draftId, TemplateMode templateMode) {
        // The anonymous task captures the arguments, so the values posted are the ones passed at
        // call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(String userId, String fileName, PostsGalleryInfo postsInfo, long draftId, TemplateMode templateMode, long newDraftId) {
        // Same background pattern. newDraftId is forwarded alongside draftId unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(String userId, String fileName, PostsPublicInfo postsInfo, long draftId, TemplateMode templateMode, boolean isGallery) {
        // Same background pattern. isGallery is passed through to the base method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments go unchanged to the base method on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // The retry of an exclusive post runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // The retry of a public post runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // url and id reach the base method on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        // Dismissing the dialog is posted to the main thread, so callers on any thread can use it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link request runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // This overload, for public posts, is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // This overload, for exclusive posts, is also posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    @Override
    public void requestSendMail() {
        // The mail request runs on the background executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(long draftId, long newDraftId, MediaInfo mediaInfo, boolean isSavedByUser, boolean showMessage) {
        // Saving the draft runs in the background. All five arguments are forwarded unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    VideoGalleryLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // The success notice is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the main thread, so they can be called from the
        // background wrappers' threads.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // finishAfter is passed through unchanged to the base method.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // The mail result message is shown through a main-thread post.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                VideoGalleryLandscapeActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    /**
     * Builds the launch intent for this class. Each extra method returns the builder, so calls can
     * be chained before starting.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<VideoGalleryLandscapeActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoGalleryLandscapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context and keeps the fragment, so
            // startForResult can launch through it.
            super(fragment.getActivity(), VideoGalleryLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoGalleryLandscapeActivity_.class);
            fragmentSupport_ = fragment;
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
                          // A context that is not an Activity cannot receive a result, so
                          // requestCode is dropped and a plain start is done with the same
                          // options.
                          context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context the intent was built with.
            return new PostActivityStarter(context);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ mTitle(String mTitle) {
            // The key matches M_TITLE_EXTRA. The receiving screen stores this value in its title
            // field.
            return super.extra("mTitle", mTitle);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ albumIndex(int albumIndex) {
            return super.extra("albumIndex", albumIndex);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra("fromChooseGallery", fromChooseGallery);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Orientation and TemplateMode are read back with getSerializable plus a cast, so the
            // value must survive serialization as that type.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public VideoGalleryLandscapeActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra("templateMode", templateMode);
        }
    }
}
