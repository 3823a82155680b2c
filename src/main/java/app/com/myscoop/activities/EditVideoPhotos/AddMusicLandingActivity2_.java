/*
 * Subclass of AddMusicLandingActivity2 that wires up its services, intent extras and views, and
 * moves many inherited methods onto the UI thread or a background executor. onCreate installs this
 * activity's own OnViewChangedNotifier and runs init_ to fetch singleton services and read extras.
 * It then calls the parent onCreate, restores the previous notifier and sets the layout. Each
 * setContentView overload fires onViewChanged, which binds views, attaches click handlers and
 * calls initActivity last. The overridden methods wrap the parent call in a Runnable for
 * UiThreadExecutor or a BackgroundExecutor.Task, so callers return before the work runs.
 * IntentBuilder_ builds the launching intent with the two extras.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class AddMusicLandingActivity2_ extends AddMusicLandingActivity2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by injectExtras_, which reads them, and IntentBuilder_, which writes
     * them. Changing one string breaks the link between the launcher and this activity.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * This activity's own view listener registry. onCreate makes it the current notifier while
     * init_ registers, so the registration lands here and not on another activity's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean. It is keyed by the exact class, so a lookup by a supertype or
     * interface finds nothing and returns null.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, which onCreate arranges.
     * mProcessVideoService and processVideoService both receive
     * ProcessVideoService_.getInstance_(this). savedInstanceState is not read here.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read before super.onCreate, so the parent's onCreate already sees
        // scoopOrientation and fromDefaultCam.
        injectExtras_();
    }

    /**
     * A null bundle or a missing key leaves the matching field unchanged, so an absent extra keeps
     * the field's prior value instead of resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast throws ClassCastException if the extra is a Serializable of some type
                // other than Orientation.
                scoopOrientation = ((Orientation)(extras_.getSerializable(SCOOP_ORIENTATION_EXTRA)));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * There is one entry point per caller type. The two fragment variants record the fragment so
     * startForResult can route the result back to it.
     */
    public static AddMusicLandingActivity2_ .IntentBuilder_ intent(Fragment fragment) {
        return new AddMusicLandingActivity2_ .IntentBuilder_(fragment);
    }

    public static AddMusicLandingActivity2_ .IntentBuilder_ intent(Context context) {
        return new AddMusicLandingActivity2_ .IntentBuilder_(context);
    }

    public static AddMusicLandingActivity2_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AddMusicLandingActivity2_ .IntentBuilder_(supportFragment);
    }

    /**
     * The parent call is posted to the UI thread with zero delay and this method returns at once.
     * The parent work runs later, not inside this call.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // The parent method runs on the background executor. With an empty id and an empty serial
        // key, the task cannot be cancelled by id and may run alongside other background tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the parent method, errors included, is handed to the
                    // default uncaught-exception handler, so the failure is not silently dropped
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Deleting the draft is posted to the UI thread, unlike deleteMediaByPath, which runs in
        // the background.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The arguments are captured as finals, so the post uses the values passed at call time.
        // The caller gets back no result and no exception.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    AddMusicLandingActivity2_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    AddMusicLandingActivity2_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments are forwarded to the parent in the same order on the background
     * thread. Reordering parameters here would silently swap values of the same type, such as the
     * token strings.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    AddMusicLandingActivity2_ .super.doRetryPostExclusive(postsInfo);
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
                    AddMusicLandingActivity2_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Returns null for a class never stored with putBean. The unchecked cast relies on putBean
        // having stored a value of exactly that type.
        return ((T) beans_.get(beanClass));
    }

    /**
     * The parent runs on the UI thread, so code in a background task such as onGetShareLink can
     * call this method to reach the main thread.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.hideProgressDialog();
            }

        }
        , 0);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View  >T internalFindViewById(int id) {
        // Returns null when the id is absent from the layout. A view of a different type causes a
        // ClassCastException at the caller's assignment, not here.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registerOnViewChangedListener in init_
        // attaches to onViewChangedNotifier_. The previous notifier is restored after
        // super.onCreate so other activities are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, so initActivity runs
        // after the parent's onCreate has finished.
        setContentView(R.layout.activity_add_music3);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The link is fetched on the background executor. The parent is expected to report back
        // through getShareLinkResult, which hops to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads, the public/gallery one and the exclusive one, deliver
        // failure handling on the UI thread, whichever thread raised the exception.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Runs on every setContentView call. A second call re-binds the fields, re-attaches the
     * listeners and runs initActivity again. Fields stay null when the layout lacks their ids.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        magicIndicator = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator));
        addButtonContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flAdd));
        View view_flBack = hasViews.internalFindViewById(R.id.flBack);
        // A listener is set only when its view exists, so a layout without flBack or flAdd gets no
        // handler and raises no error.
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddMusicLandingActivity2_ .this.onBackClicked();
                }

            }
            );
        }
        if (addButtonContainer!= null) {
            addButtonContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AddMusicLandingActivity2_ .this.onNextClicked();
                }

            }
            );
        }
        // Called last so that initActivity can rely on viewPager, magicIndicator and
        // addButtonContainer already being bound.
        initActivity();
    }

    @Override
    public void playMedia(final String path) {
        // Unlike the other tasks, this one carries the serial key "playMedia". Successive
        // playMedia calls therefore run one after another in call order instead of overlapping.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "playMedia") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.playMedia(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The database write runs on the background thread. The success notice goes through
        // sendMessageSaveDraftSuccess, which posts to the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    AddMusicLandingActivity2_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                AddMusicLandingActivity2_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The view-changed notice comes after super.setContentView, so the views exist when
        // onViewChanged looks them up. The same order holds in the other two overloads.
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
        // Extras are re-read from the new intent. Keys absent from it keep their old values, per
        // injectExtras_.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AddMusicLandingActivity2_ .super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * A fluent builder whose extra setters return the builder itself. For example,
     * intent(context).fromDefaultCam(true).scoopOrientation(o) stores both extras under the keys
     * that injectExtras_ reads back.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AddMusicLandingActivity2_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddMusicLandingActivity2_ .class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from fragment.getActivity(), so the fragment must be attached to
            // an activity when the builder is created.
            super(fragment.getActivity(), AddMusicLandingActivity2_ .class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddMusicLandingActivity2_ .class);
            fragmentSupport_ = fragment;
        }

        public AddMusicLandingActivity2_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Prefers the support fragment, then the platform fragment, so the result comes back to
         * that fragment. With a non-Activity context it falls back to startActivity, and no
         * result is delivered.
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
            // The returned starter holds only the context, so a caller can chain a transition
            // animation after the launch.
            return new PostActivityStarter(context);
        }

        public AddMusicLandingActivity2_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
