/*
 * An activity subclass of AddMusicPortraitActivity2 that fills in its fields, views and click
 * handlers through AndroidAnnotations, and moves many of its base-class calls onto the proper
 * thread. On creation, onCreate gets the service singletons and the intent extras, then runs the
 * base onCreate, then inflates the layout. Inflating fires onViewChanged, which binds the pager,
 * indicator and buttons and only then calls initActivity. The overridden base-class methods either
 * run the base version on a BackgroundExecutor thread or post it to the main thread through
 * UiThreadExecutor, so callers never block on them. The nested IntentBuilder_ gives other screens
 * a typed way to set the two extras and start this activity.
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

/**
 * Implements BeanHolder so beans can be stored per class, and OnViewChangedListener so view
 * binding runs once a content view is set.
 */
public final class AddMusicPortraitActivity2_ extends AddMusicPortraitActivity2 implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_, so the sender and the reader always
     * use the same strings.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * Notifier owned by this instance; onCreate makes it current while init_ registers this
     * activity, and every setContentView override fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class, so one entry per class; storing a second bean of the same class
     * replaces the first.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Stores the bean under its class key, overwriting any earlier bean for that class.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Returns null when no bean was stored for the class; the cast is unchecked, but putBean's
     * signature ties each key to its value's type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, because the register call on
     * the next line attaches this activity to whichever notifier is current.
     */
    private void init_(Bundle savedInstanceState) {
        // After this, any notifyViewChanged on onViewChangedNotifier_ calls back onViewChanged on
        // this activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after the services are set, so fields are in place before
        // super.onCreate runs.
        injectExtras_();
    }

    /**
     * Copies only the extras that are present; a missing key leaves the field at its current
     * value, and a null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The value is read with getSerializable and cast to Orientation, so a non-Orientation
            // value under this key fails with a ClassCastException.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            // getBoolean reads the stored flag; the containsKey check keeps the field's existing
            // value when the sender never set it.
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * The order matters: injection, then the base onCreate, then the layout, so the base onCreate
     * sees injected fields but no bound views yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saves whatever notifier was current so it can be put back once this activity's listeners
        // are registered.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs while this activity's notifier is still current, so registrations made inside the
        // base onCreate also go to it.
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so later registrations elsewhere do not attach to this
        // activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so inflating this layout triggers onViewChanged and
        // from there initActivity.
        setContentView(R.layout.activity_add_music3);
    }

    /**
     * Each setContentView variant calls the base method first so the views exist before listeners
     * look them up.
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
     * The cast is unchecked; a wrong type shows up as a ClassCastException at the caller's own
     * cast, as in onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Fields are bound first and initActivity is called last, so initActivity can use viewPager,
     * magicIndicator and addButtonContainer.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        magicIndicator = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator));
        addButtonContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.flAdd));
        // flBack is kept only in a local variable; it serves just to attach the back-click
        // handler.
        View view_flBack = hasViews.internalFindViewById(R.id.flBack);
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClicked();
                }
            }
            );
        }
        // Clicks on the flAdd container go to onNextClicked; when a view is missing from the
        // layout its listener is simply not set, yet initActivity still runs.
        if (addButtonContainer!= null) {
            addButtonContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNextClicked();
                }
            }
            );
        }
        // Runs again each time a content view is set, since every setContentView override
        // notifies.
        initActivity();
    }

    /**
     * The base method runs on a BackgroundExecutor thread; a Throwable there is handed to the
     * default uncaught exception handler instead of being lost in the pool.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * The base method is posted to the main thread with zero delay, so this call returns without
     * waiting for it.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.deleteDraft(draftId);
            }
        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.clearAllAuthorCachedData();
            }
        }
        , 0L);
    }

    /**
     * All arguments are captured as finals and passed unchanged to the base method on a background
     * thread; the caller gets no result or exception back.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree,
        final String repostId,
        final String location,
        final float latitude,
        final float longitude,
        final long categoryId,
        final String countryCode,
        final long eventId,
        final int price,
        final String facebookToken,
        final String twitterToken,
        final String twitterTokenSecret,
        final String tumblrToken,
        final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void playMedia(final String path) {
        // These tasks share the serial "playMedia", so BackgroundExecutor runs queued playMedia
        // calls one after another rather than at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "playMedia") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.playMedia(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.showResultSendMail(message);
            }
        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.connectXMPP();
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
                AddMusicPortraitActivity2_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Posted to the main thread, so background tasks above can report errors through this without
     * touching views off the main thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.showErrorMessage(exception);
            }
        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0L);
    }

    /**
     * Both draft ids and the two flags pass straight to the base method on a background thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0L);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    AddMusicPortraitActivity2_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.getShareLinkResult(url, id);
            }
        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AddMusicPortraitActivity2_.super.hideProgressDialog();
            }
        }
        , 0L);
    }

    /**
     * Re-reads extras whenever the intent is replaced; for example, a new intent holding only
     * fromDefaultCam updates that flag and leaves scoopOrientation as it was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry points for building an intent to this activity from a context, a framework fragment or
     * an androidx fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }



    /**
     * Holds the fragment, if any, so that startForResult can send the result back to that fragment
     * instead of its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * Only one of these two is set, by the constructor that was used; both stay null for the
         * context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AddMusicPortraitActivity2_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AddMusicPortraitActivity2_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AddMusicPortraitActivity2_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in a fixed order: androidx fragment, then framework fragment, then an
         * Activity context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launching through the fragment makes the result arrive in that fragment's
            // onActivityResult.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // ActivityCompat passes lastOptions on to the activity launch together with
                    // the request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the request code is
                        // dropped and the activity starts plainly.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for chaining after the start, built on the builder's context.
            return new PostActivityStarter(context);
        }


        /**
         * Stores the Orientation under SCOOP_ORIENTATION_EXTRA, the key injectExtras_ reads with
         * getSerializable.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stores the flag under FROM_DEFAULT_CAM_EXTRA; when this setter is never called, the
         * activity keeps fromDefaultCam at its field default.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
