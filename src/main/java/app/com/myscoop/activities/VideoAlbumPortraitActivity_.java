/*
 * Builds the running form of VideoAlbumPortraitActivity on top of the AndroidAnnotations runtime.
 * Creation fills service fields from singleton getters and copies intent extras into fields. Once
 * the content view is set, it binds the list view and back button, then calls initViews and
 * afterViews. The overridden work methods pass their arguments to the parent version, either on
 * BackgroundExecutor or posted to the main thread, so callers may invoke them from any thread. The
 * nested IntentBuilder_ writes extras under the same keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.GalleryGridItem;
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

/**
 * Final subclass that keeps the parent's logic and adds field injection, view binding and thread
 * dispatch around it; as BeanHolder it stores per-class objects, and as HasViews and
 * OnViewChangedListener it both supplies and reacts to views.
 */
public final class VideoAlbumPortraitActivity_ extends VideoAlbumPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; onCreate installs it while init_ registers listeners, and
     * each setContentView overload fires it to trigger onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * One object per class key; a second putBean with the same class replaces the earlier entry.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Unchecked cast of whatever was stored under clazz; returns null when nothing was stored for
     * that key.
     */
    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Sets up injected state before the parent's onCreate runs, so parent code can already rely on
     * these service fields and extras.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers this activity with whichever notifier is current, which onCreate has just
        // swapped to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is assigned.
        injectExtras_();
    }

    /**
     * Copies intent extras into fields one key at a time. A missing key leaves the field at its
     * current value rather than clearing it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras leaves every field untouched.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = (Orientation)extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                // The value stored under the mTitle key lands in the extraPath field.
                extraPath = extras_.getString(M_TITLE_EXTRA);
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                fromChooseGallery = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode  =(TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA);
            }
        }
    }

    /**
     * Order matters here: install this instance's notifier, inject fields, run the parent's
     * onCreate, then restore the previous notifier before the layout is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be restored after injection and registration are
        // done.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring before setContentView keeps later registrations out of this activity's
        // notifier, while the notifyViewChanged call still reaches this listener.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating activity_video_album fires onViewChanged through the override below, which is
        // where listView and the back button are bound.
        setContentView(R.layout.activity_video_album);
    }

    /**
     * Each setContentView overload calls the parent, then notifies listeners, so every content
     * change reruns onViewChanged, and with it initViews and afterViews, once per call.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    /**
     * Binds views from the newly set layout and then hands control to initViews followed by
     * afterViews, so both run only after listView is assigned.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView becomes null if the layout has no R.id.listView, because casting null does not
        // throw.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        View view_flBack = hasViews.internalFindViewById(R.id.flBack);
        // The click listener is attached only when the layout contains R.id.flBack; a tap on it
        // calls onCancelClick.
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoAlbumPortraitActivity_.this.onCancelClick();
                }

            });
        }
        // initViews runs before afterViews, and the two run in that order on every view change.
        initViews();
        afterViews();
    }

    /**
     * Reapplies extras whenever the intent is replaced; keys missing from the new intent keep the
     * values taken from the old one.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Extra keys shared by injectExtras_ and the builder setters; changing a key on one side
     * without the other would make that field silently keep its default.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_TITLE_EXTRA = "mTitle";
    public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public final static String TEMPLATE_MODE_EXTRA ="templateMode";

    /**
     * Entry points for launching this screen; each returns a builder bound to a Context, a
     * platform Fragment or a support Fragment.
     */
    public static VideoAlbumPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new VideoAlbumPortraitActivity_.IntentBuilder_(context);
    }

    public static VideoAlbumPortraitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VideoAlbumPortraitActivity_.IntentBuilder_(fragment);
    }

    public static VideoAlbumPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideoAlbumPortraitActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs the parent connectXMPP on BackgroundExecutor, so the caller returns at once and the
     * work leaves the calling thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    // The Throwable catch routes any failure from the parent call to the thread's
                    // default uncaught exception handler, so it is not lost inside the executor
                    // task.
                    VideoAlbumPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posting work runs in the background; the arguments are captured as final locals, so later
     * changes to caller variables do not reach the task, although shared objects such as postsInfo
     * are not copied.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    VideoAlbumPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen repost arguments are captured and passed unchanged to the parent on a
     * background task.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    VideoAlbumPortraitActivity_.super.doRetryPostExclusive(postsInfo);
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
                    VideoAlbumPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posts the parent getShareLinkResult to the main thread through UiThreadExecutor so it can
     * touch views even when a background task calls it.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    /**
     * Both showErrorMessage overloads are posted to the main thread; the second passes finishAfter
     * through unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    /**
     * Unlike saveDraftToDatabase and deleteMediaByPath, deleteDraft is posted to the main thread,
     * not the background executor.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    /**
     * Deletes by path on a background task; a failure goes to the default uncaught exception
     * handler, not back to the caller.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.deleteMediaByPath(path);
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
                    VideoAlbumPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getVideoFromDevice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.getVideoFromDevice();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posts the list to the main thread before the parent builds the list UI; the same List
     * instance is passed, so changing it before the task runs changes what the parent sees.
     */
    @Override
    public void initRecyclerView(final List<GalleryGridItem> imageList) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.initRecyclerView(imageList);
            }
        }, 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Failure handling for public and gallery posts is posted to the main thread; the
     * exclusive-post overload below does the same with fewer arguments.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Saves the draft on a background task; with showMessage set, the parent can report success
     * through sendMessageSaveDraftSuccess, which hops back to the main thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    VideoAlbumPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Posted to the main thread so it can be called from the background draft save.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                VideoAlbumPortraitActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    /**
     * Unchecked cast to the caller's expected type; a mismatch surfaces as a ClassCastException
     * where the result is assigned, and an unknown id yields null.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    /**
     * Chainable builder that fills the Intent with this screen's extras and starts it from
     * whichever host it was built with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VideoAlbumPortraitActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoAlbumPortraitActivity_.class);
        }

        /**
         * For fragment hosts, the launch context is the fragment's activity, and the fragment is
         * kept so results return to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), VideoAlbumPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoAlbumPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses how to start: a support fragment first, then a platform fragment, then an
         * Activity context via ActivityCompat.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity context can receive a result, so any other Context starts
                    // the screen with plain startActivity and requestCode is not used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context whichever branch launched the intent.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the matching key constant and returns this builder
         * for chaining.
         */
        public VideoAlbumPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public VideoAlbumPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored under M_TITLE_EXTRA, which injectExtras_ copies into extraPath.
         */
        public VideoAlbumPortraitActivity_.IntentBuilder_ mTitle(String mTitle) {
            return super.extra(M_TITLE_EXTRA, mTitle);
        }

        public VideoAlbumPortraitActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        /**
         * TemplateMode is stored as a Serializable extra and cast back by injectExtras_.
         */
        public VideoAlbumPortraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }


    }

}
