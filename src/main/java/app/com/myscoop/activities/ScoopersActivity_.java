/*
 * Subclass of ScoopersActivity that wires it up at runtime. It fills service fields and intent
 * extras, inflates the layout, then binds views and calls initContent through a view-changed
 * callback. Many overridden base-class methods are rerouted: UiThreadExecutor posts them to the
 * main thread, or BackgroundExecutor runs them off it, so callers return without waiting. The
 * static intent(...) methods return IntentBuilder_, whose extra setters write the same keys that
 * injectExtras_ reads. A class-keyed map backs getBean and putBean.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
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

public final class ScoopersActivity_ extends ScoopersActivity implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Each extra key is shared by injectExtras_ and an IntentBuilder_ setter. Changing one side
     * alone makes that extra read as absent.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

    public final static String DISCOVER_PEOPLE_MODE_EXTRA = "discover_people_mode";

    /**
     * Holds listeners registered during init_. The setContentView overloads fire it, so
     * onViewChanged runs once the content exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Keyed by the exact Class, so a bean stored under a subclass is not found when looked up by
     * its supertype.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the current notifier, so the registration in init_ goes
        // into it rather than into whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection happens before super.onCreate, so services and extras are already assigned
        // while the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before this onCreate started.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView(int), which fires onViewChanged. Views get
        // bound and initContent runs with extras already injected.
        setContentView(R.layout.activity_scoopers);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns inherited service fields from their accessors, passing this activity as the
        // context where one is taken.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Reads each extra only when its key is present, so an absent key leaves the field
        // unchanged. A missing bundle changes nothing.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Orientation and DISCOVER_PEOPLE_MODE travel as Serializable. A value of another
                // type under these keys fails the cast with ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(DISCOVER_PEOPLE_MODE_EXTRA)) {
                discoverPeopleMode = ((DISCOVER_PEOPLE_MODE) extras_.getSerializable(DISCOVER_PEOPLE_MODE_EXTRA));
            }
        }
    }

    /**
     * Entry points from a Context, a platform fragment or a support fragment. The fragment forms
     * let startForResult deliver the result to that fragment.
     */
    public static ScoopersActivity_.IntentBuilder_ intent(Context context) {
        return new ScoopersActivity_.IntentBuilder_(context);
    }

    public static ScoopersActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ScoopersActivity_.IntentBuilder_(fragment);
    }

    public static ScoopersActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ScoopersActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Queues the base implementation on the main thread through UiThreadExecutor with zero
        // delay, and the caller does not wait. The other UiThreadExecutor wrappers below follow
        // this same shape.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Runs the base implementation as a BackgroundExecutor task with zero delay, so this call
        // returns before the work is done.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    // Any Throwable from the background work goes to the default
                    // uncaught-exception handler instead of vanishing inside the executor. Each
                    // background wrapper below repeats this handling.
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
                ScoopersActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs on a background task, while getShareLinkResult below is queued to the main thread,
        // so the two run on different threads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.onGetShareLink(id, scoopId);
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
                ScoopersActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    ScoopersActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    ScoopersActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All fourteen arguments are captured as finals and passed to the base method unchanged.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    ScoopersActivity_.super.doRetryPostExclusive(postsInfo);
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
                    ScoopersActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Unlike saveDraftToDatabase, which runs in the background, this is queued to the main
        // thread. A save and a delete for one draft therefore go through different queues.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ScoopersActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ScoopersActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of another type than T fails with ClassCastException where the
        // caller assigns the result, not here.
        return ((T) (findViewById(id)));
    }

    @Override
    public <T> T getBean(Class<T> type) {
        // Returns null when nothing was stored under this exact type.
        return ((T) (beans_.get(type)));
    }

    @Override
    public <T> void putBean(Class<T> type, T bean) {
        // A second put for the same type replaces the earlier bean.
        beans_.put(type, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the layout lacks tvTitle, titleView is null and initContent's setText for the
        // Facebook or blocked-user mode would throw.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        // The back control is optional; without relBack, no click handler is attached.
        if (view_relBack!= null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ScoopersActivity_.this.onBackClicked();
                }
            });
        }
        // Called last, so initContent sees bound views and injected extras.
        initContent();
    }

    /**
     * Each overload notifies after the content is set. Every setContentView call therefore rebinds
     * views and reruns initContent, which commits a fresh fragment.
     */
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
    public void setContentView(int value) {
        super.setContentView(value);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras from the new intent so the fields reflect it. The title and fragment already
     * built by initContent are not rebuilt.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Chainable builder for intents to this activity. Each extra setter returns the builder so
     * calls can be strung together before starting.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ScoopersActivity_.IntentBuilder_> {

        /**
         * At most one of these fragment fields is set, by the matching constructor. startForResult
         * checks them to choose who receives the result.
         */
        private Fragment fragment_;

        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ScoopersActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // Uses the fragment's host activity as context, which is null if the fragment is not
            // attached.
            super(fragment.getActivity(), ScoopersActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ScoopersActivity_.class);
            fragment_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the first available sender, in this order: support fragment, platform
            // fragment, then an Activity context. Each is started for requestCode with
            // lastOptions.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive a result, so the intent is started
                        // without one and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned on every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        public ScoopersActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public ScoopersActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stores the enum under discover_people_mode, the key that injectExtras_ reads into
         * discoverPeopleMode. initContent needs that field to be set.
         */
        public ScoopersActivity_.IntentBuilder_ discover_people_mode(DISCOVER_PEOPLE_MODE discoverPeopleMode) {
            return super.extra(DISCOVER_PEOPLE_MODE_EXTRA, discoverPeopleMode);
        }
    }
}
