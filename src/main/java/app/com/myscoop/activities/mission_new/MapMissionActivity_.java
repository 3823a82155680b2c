/*
 * Sets up a map-mission screen on top of MapMissionActivity. It does three things. It fills the
 * service fields and reads the intent extras before the superclass onCreate runs. It binds three
 * views once the layout is set, then calls setupViews. It moves a set of superclass methods onto a
 * worker thread or the main thread. In onCreate, init_ registers this object on a private notifier
 * while that notifier is installed as the current one. The later setContentView fires that
 * notifier, which calls onViewChanged. IntentBuilder_ builds the launching intent with the same
 * two extras and starts the screen from a support fragment, a platform fragment or a context.
 */
package app.com.myscoop.activities.mission_new;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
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
import app.com.myscoop.services_new.scoop_controller.DataString;

import bolts.Task;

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

public final class MapMissionActivity_
    extends MapMissionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are read by injectExtras_. IntentBuilder_.fromDefaultCam and scoopOrientation
     * write the same keys as literal strings, so renaming a key means changing both places, or the
     * extra will be lost silently.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered while it is installed as the current notifier. In this class
     * that is this activity, added in init_. It fires after every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs putBean and getBean. There is one entry per class, and a later put for the same class
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This installs this activity's notifier as the static current one, so the
        // registerOnViewChangedListener call in init_ attaches to it. The returned previous
        // notifier is kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras are already set when the
        // superclass onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting back the previous notifier stops later registrations elsewhere from landing on
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate and after the notifier is restored. The overridden
        // setContentView then calls onViewChanged, so the views are bound and setupViews runs only
        // once the superclass has been created.
        setContentView(R.layout.activity_map_mission);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, so this must only be called between the
        // two replaceNotifier calls in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        application = CoreApplication_.getInstance();
        // Each service is fetched with this activity passed as the context argument.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Reads the extras from the launching intent. setIntent reads them again when a new intent
        // arrives.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // When the intent carries no extras at all, both fields keep the values they already had.
        if (extras_!= null) {
            // The containsKey checks mean an absent key leaves the field unchanged rather than
            // overwriting it with null or false.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // A Serializable stored under this key that is not an Orientation makes this cast
                // throw a ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Listeners are notified only after super.setContentView has inflated the layout, so the
        // findViewById lookups in onViewChanged can find the views.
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
        // Re-reads the extras from the new intent. Keys missing from it keep the values from the
        // earlier intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Every BackgroundExecutor wrapper below works the same way. The call returns at once, and the
     * superclass method runs later on a worker thread with zero delay. A caller therefore gets no
     * result and cannot assume the work is done when the method returns.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMissionActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the superclass call is handed to the default
                    // uncaught-exception handler, so it is not dropped on the worker thread.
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
                    MapMissionActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Every UiThreadExecutor.runTask wrapper below works the same way. It posts the superclass
     * call to the main thread with zero delay. Even a call made from the main thread runs later,
     * after the current message. No try/catch surrounds it, so exceptions are thrown on the main
     * thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.showResultSendMail(message);
            }

        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.clearAllAuthorCachedData();
            }

        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.hideProgressDialog();
            }

        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMissionActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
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
                MapMissionActivity_.super.deleteDraft(draftId);
            }

        }, 0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMissionActivity_.super.onGetShareLink(id, scoopId);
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
                    MapMissionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    MapMissionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    MapMissionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    MapMissionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    MapMissionActivity_.super.doRetryPostExclusive(postsInfo);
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
                    MapMissionActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.getShareLinkResult(url, id);
            }

        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.showErrorMessage(exception);
            }

        }, 0L);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMissionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void onOnOffMapsResult(final Task<DataString> task, final boolean show) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MapMissionActivity_.super.onOnOffMapsResult(task, show);
            }

        }, 0L);
    }

    @Override
    void requestOnOffMaps(final boolean show) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    MapMissionActivity_.super.requestOnOffMaps(show);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast. It returns null when no bean was stored for beanClass.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the id is not in the inflated layout. A view of another type
        // under the id makes the cast throw.
        showMapsSwitch = ((SwitchCompat) hasViews.internalFindViewById(R.id.toolbar_swc));
        privateImageLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.toolbar_private_image));
        helloText = ((TextView) hasViews.internalFindViewById(R.id.hello_tv));
        // Called only after all three fields are assigned, so setupViews can use them.
        setupViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Starts a builder whose target is this subclass, so the launch goes through the wiring in
     * onCreate.
     */
    public static MapMissionActivity_.IntentBuilder_ intent(Context context) {
        return new MapMissionActivity_.IntentBuilder_(context);
    }

    public static MapMissionActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new MapMissionActivity_.IntentBuilder_(supportFragment);
    }

    public static MapMissionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new MapMissionActivity_.IntentBuilder_(supportFragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<MapMissionActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the constructor that was used. Both stay null for
         * the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MapMissionActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity is used as the context, and the fragment is kept so
            // startForResult can deliver the result back to it.
            super(fragment.getActivity(), MapMissionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), MapMissionActivity_.class);
            fragmentSupport_ = fragment;
        }

        public MapMissionActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // This literal must stay equal to FROM_DEFAULT_CAM_EXTRA.
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public MapMissionActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // This literal must stay equal to SCOOP_ORIENTATION_EXTRA, and the Orientation is
            // stored as a Serializable extra.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        /**
         * Order of preference is support fragment, then platform fragment, then Activity context,
         * so the result returns to the fragment's onActivityResult when one was given.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result. The intent is
                        // started plainly, and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter is built from the builder's context whichever branch did the launch.
            return new PostActivityStarter(context);
        }

    }

}
