/*
 * Subclass of MissionsActivity that fills its injected fields, reads launch extras, binds views
 * and moves many inherited methods onto the main thread or a worker thread. In onCreate it swaps
 * in its own view notifier, runs init_ so the activity registers as a listener and gets its
 * service singletons and extras, calls the parent onCreate, restores the earlier notifier, and
 * only then sets the layout. Setting the layout fires onViewChanged, which looks up the views and
 * calls setupViews. IntentBuilder_ builds the launch intent with the same two extra keys that
 * injectExtras_ reads.
 */
package app.com.myscoop.activities.mission_new;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MissionsActivity_
    extends MissionsActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's view-change listener during init_ and is told of every content-view
     * change, so onViewChanged runs after each one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Maps each bean class to a single instance for getBean and putBean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Intent extra keys shared by injectExtras_ and IntentBuilder_, so the writer and the reader
     * always use the same string.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Between this line and the
        // restore below, the static registration in init_ attaches to onViewChangedNotifier_, so
        // the activity receives its own view changes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the parent onCreate already sees the services and extras filled in.
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so components registered later don't attach to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. The call goes through the override
        // below, which fires onViewChanged.
        setContentView(R.layout.activity_new_missions);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the parent call, so the view fields are
        // found again and setupViews runs again after every layout change.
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

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate swapped it in before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mCoreApplication and application are given the same instance.
        mCoreApplication = CoreApplication_.getInstance();
        application = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Called from init_ and from setIntent. A field is written only when its key is present, so
     * missing keys leave the current value as it is.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if the stored Serializable under this key
                // isn't an Orientation.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // getBoolean reads the value only because the key is known to exist, so the
                // method's false default never comes into play here.
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the current layout, so these fields can
        // be null when setupViews runs.
        toolbarBackImage = (ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image);
        toolbarTitle = (TextView) hasViews.internalFindViewById(R.id.toolbar_title_tv);
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator);
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again so that replacing the intent also updates scoopOrientation and
        // fromDefaultCam.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posts the parent call to the main thread with no delay. The method returns before the
        // cache is cleared.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs the parent call on a worker thread and returns at once, so a caller can't assume
        // the share link was fetched when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.onGetShareLink(id, scoopId);
                } catch (final Throwable e) {
                    // Any Throwable from the worker task goes to the default uncaught-exception
                    // handler instead of being dropped silently.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Deletion is posted to the main thread, so it runs after the current main-thread work
        // ends, even when the caller is already on that thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File removal runs off the main thread. The path is captured as a final local for the
        // task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.deleteMediaByPath(path);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the main thread, so a worker task can report
        // errors through them directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void requestSendMail() {
        // Mail sending runs on a worker thread. Its outcome reaches the UI through
        // showResultSendMail, which posts back to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.requestSendMail();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is posted to the main thread, so onGetShareLink's worker work can
        // hand its URL here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // All five arguments are captured as finals, and the upload runs on a worker thread. A
        // failure on that thread is passed to the default handler, as in the other worker tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // The retry runs on a worker thread like the first post. Failures reported through
        // onHandleFailed come back on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Gallery posts carry both draftId and newDraftId into the worker call unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Failure handling for exclusive posts is posted to the main thread so it can touch the
        // UI.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Public posts pass isGallery through to the parent, which picks the gallery or
        // non-gallery path.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (final Throwable e) {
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
                    MissionsActivity_.super.doRetryPostPublic(postsInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread so worker tasks can dismiss the progress dialog.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread, so a save finished by saveDraftToDatabase on a worker thread
        // can report success here.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // The public-post failure overload also posts to the main thread, with all five arguments
        // captured.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MissionsActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs on a worker thread. The showMessage flag is passed to the parent
        // unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void connectXMPP() {
        // The connection work runs on a worker thread, so the caller's thread isn't held up while
        // it connects.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.connectXMPP();
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen repost arguments, including the social tokens, are captured as finals and
        // passed to the parent on a worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    MissionsActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class. The cast is unchecked.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    /**
     * The three factories pick the launch source that startForResult later uses.
     */
    public static MissionsActivity_.IntentBuilder_ intent(Context context) {
        return new MissionsActivity_.IntentBuilder_(context);
    }

    public static MissionsActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new MissionsActivity_.IntentBuilder_(fragment);
    }

    public static MissionsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MissionsActivity_.IntentBuilder_(supportFragment);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Collects extras on an intent aimed at MissionsActivity_. The constructors set at most one of
     * the two fragment fields.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<MissionsActivity_.IntentBuilder_>
    {

        private androidx.fragment.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, MissionsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the Context. It is null while the fragment is not
            // attached.
            super(fragment.getActivity(), MissionsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MissionsActivity_.class);
            this.supportFragment = supportFragment;
        }

        public MissionsActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Writes under the key that injectExtras_ reads back with getSerializable.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public MissionsActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Launch order is support fragment, then framework fragment, then an Activity context. A
         * plain Context has no way to return a result, so it uses startActivity and ignores
         * requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment!= null) {
                // This branch does not pass lastOptions, unlike the other three.
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the builder's context, whichever launch path was taken.
            return new PostActivityStarter(context);
        }

    }

}
