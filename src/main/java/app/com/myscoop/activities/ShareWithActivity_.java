/*
 * Sets up ShareWithActivity with its services, intent extras and views, and moves many of its
 * methods onto a chosen thread. onCreate installs this instance's view-change notifier around
 * init_, which fetches the service singletons and reads the extras. setContentView then fires
 * onViewChanged, which binds the views, attaches the back and done click handlers and finally
 * calls setupActivity. The overrides of the superclass's work methods do no work themselves: each
 * queues the super call either on the UI thread through UiThreadExecutor or as a
 * BackgroundExecutor task, where any Throwable goes to the default uncaught-exception handler.
 * IntentBuilder_ builds the launch intent with the two extras and starts it from a fragment, a
 * support fragment or a context.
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
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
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

public final class ShareWithActivity_ extends ShareWithActivity implements HasViews, OnViewChangedListener, BeanHolder {

    /**
     * Extra keys shared by both sides: the IntentBuilder_ setters write under them and
     * injectExtras_ reads them back, so the strings must stay identical.
     */
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Per-instance notifier that collects the listeners registered during init_ and hands them the
     * laid-out views on each setContentView; it is separate from the static notifier that onCreate
     * swaps.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so it holds at most one bean per
     * class and a second putBean for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so the superclass's onCreate already sees the services and
     * extras assigned here. The registration goes to whichever static notifier is current, which
     * onCreate has just set to onViewChangedNotifier_.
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
     * Copies an extra into its field only when its key is present, so a missing key leaves the
     * field at its previous value instead of resetting it. A null extras bundle leaves both fields
     * untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // The containsKey check keeps a missing key from overwriting fromDefaultCam with
                // getBoolean's default of false.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier it displaced. Installing this instance's
        // notifier first makes the registration inside init_ land on it, and the old notifier is
        // restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns and the notifier is restored. The
        // overridden setContentView therefore binds the views and runs setupActivity after the
        // superclass's setup.
        setContentView(R.layout.activity_share_with);
    }

    @Override
    public <T>T getBean(Class<T> beanClazz) {
        // Unchecked cast, and it returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClazz));
    }

    @Override
    public <T>void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    /**
     * Every setContentView variant notifies its listeners after the layout is set. Calling any of
     * them again rebinds all view fields and runs setupActivity again.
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
     * Launch entry points; the fragment variants make startForResult start the activity from that
     * fragment, so the result goes back to it.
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
     * Re-reads the extras from the new intent without clearing the fields first, so an extra
     * missing from the new intent keeps its older value.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Looks up each view by id, and an id missing from the layout leaves that field null. Click
     * handlers are attached only to views that exist, and setupActivity runs last so it can use
     * the fields bound above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        loadingProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.activity_share_with_pb_loading));
        followerGridView = ((RecyclerView) hasViews.internalFindViewById(R.id.activity_share_with_gv_follower));
        recentFollowerGridView = ((RecyclerView) hasViews.internalFindViewById(R.id.activity_share_with_gv_follower_recent));
        doneLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.activity_share_with_fl_done));
        recentUserLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.activity_share_with_recent_user_layout));
        promptLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.activity_share_with_fl_prompt));
        receiversScrollView = ((HorizontalScrollView) hasViews.internalFindViewById(R.id.activity_share_with_hsv_receivers));
        suggestionText = ((TextView) hasViews.internalFindViewById(R.id.tvSuggestion));
        View view_fl_back = hasViews.internalFindViewById(R.id.activity_share_with_fl_back);
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareWithActivity_.this.onCancelClick();
                }

            });
        }
        if (doneLayout!= null) {
            doneLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShareWithActivity_.this.onDoneClick();
                }

            });
        }
        setupActivity();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The superclass body is queued on the main thread with zero delay, so the caller returns
     * before it runs and may call this from any thread.
     */
    @Override
    void updateRecentUsers(final List<User> results) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // Calling super rather than this keeps the runnable from re-entering this override
                // and queuing itself again without end.
                ShareWithActivity_.super.updateRecentUsers(results);
            }
        }, 0L);
    }

    @Override
    void updateFollowers(final List<User> results, final boolean isReloading) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.updateFollowers(results, isReloading);
            }
        }, 0L);
    }

    /**
     * The superclass body runs as a BackgroundExecutor task with zero delay, off the main thread,
     * and this call returns at once.
     */
    @Override
    void prepareInBackground() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.prepareInBackground();
                } catch (Throwable e) {
                    // A failure inside the task goes to the default uncaught-exception handler,
                    // which on Android by default ends the process, rather than vanishing in the
                    // worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Queued on the UI thread like the other UI wrappers; the clearing itself happens later, not
     * by the time this call returns.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * Runs the connection work as a background task so it does not block the main thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * draftId is captured for the queued runnable, and the deletion runs on the UI thread after
     * this call returns.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * File or media deletion by path runs as a background task; path is forwarded unchanged,
     * including a null value.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All five arguments are forwarded unchanged to the superclass body on a background task. The
     * caller gets no result and no exception back, because a Throwable only reaches the
     * uncaught-exception handler.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background wrapper like doPostExclusive. The argument order here, fileName before postsInfo,
     * differs from doPostExclusive and must match the superclass signature exactly.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background wrapper; isGallery and the other five arguments are captured and passed through
     * in the declared order.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments are captured and forwarded in the same order. Several share a type
     * (three floats or longs, six trailing Strings), so a misordered super call would still
     * compile.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retry runs as a background task with the same PostsExclusiveInfo object the caller passed,
     * not a copy made here.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Background retry for a public post; like the other retries, it reports nothing back to the
     * caller directly.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Queued on the UI thread, so the link result can be delivered from a background task such as
     * onGetShareLink.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * Hiding the dialog is queued on the UI thread, so calls from background tasks are allowed.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * Fetches the share link as a background task; id and scoopId are forwarded unchanged.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * This overload and the exclusive-post overload below both queue the failure handling on the
     * UI thread. The background post tasks can therefore report failures without touching views
     * off the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    /**
     * The exclusive-post failure overload, with fewer arguments than the public one; it uses the
     * same UI-thread hop.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * Sending runs as a background task, while showResultSendMail below returns the outcome on the
     * UI thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Draft persistence runs as a background task, so database work stays off the main thread.
     * Both ids and both flags are forwarded unchanged.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ShareWithActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The success message is queued on the UI thread so it can be shown after the background save.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Both showErrorMessage overloads queue on the UI thread. The two-argument overload forwards
     * finishAfter unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * Queued on the UI thread; message is shown exactly as passed in.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ShareWithActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Fluent builder over ActivityIntentBuilder. The extra setters return the builder for
     * chaining, and the constructor used decides which component startForResult launches from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ShareWithActivity_.class);
        }

        /**
         * Takes its context from the fragment's activity, which is null while the fragment is not
         * attached.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ShareWithActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ShareWithActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the launcher in this order: support fragment, then platform fragment, then an
         * Activity context. A non-Activity context can only call startActivity, so the request
         * code is dropped; a builder made from an Application context and started with
         * startForResult(5) just opens the screen and returns no result.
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
            return new PostActivityStarter(context);
        }

        /**
         * Stores the Orientation as a Serializable extra under the key that injectExtras_ reads
         * back with getSerializable.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Stored as a boolean extra, and injectExtras_ reads it only when the key is present.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
