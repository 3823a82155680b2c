/*
 * Extends DiscoverPeopleActivity to do its setup and threading. onCreate assigns service fields
 * and intent extras, and setContentView then triggers view lookup, click wiring and finally
 * onViewsReady. Many inherited methods are overridden to re-run the parent body on another thread.
 * loadTopScoopers, connectXMPP and the doPost family run on BackgroundExecutor, while
 * showTopScoopers and the dialog, error and result methods run on the main thread through
 * UiThreadExecutor. IntentBuilder_ starts the activity from a Context or from either kind of
 * fragment, and it carries the scoopOrientation and fromDefaultCam extras that injectExtras_ reads
 * back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
 * Implements HasViews so onViewChanged can look views up through internalFindViewById, and
 * BeanHolder for getBean and putBean.
 */
public final class DiscoverPeopleActivity_
        extends DiscoverPeopleActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by IntentBuilder_.scoopOrientation and injectExtras_; both must use this
     * constant for the value to arrive.
     */
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Holds this activity as a view-changed listener after init_ registers it, and calls
     * onViewChanged each time setContentView installs a layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Lookup table for getBean and putBean, keyed by class, so it holds one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Order matters: init_ runs while this instance's notifier is current, and super.onCreate then
     * runs with the fields already assigned. After that the previous notifier is restored, and
     * only then does setContentView bind the views and call onViewsReady.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in onViewChangedNotifier_ so the registration in init_ lands on it; the old
        // notifier is kept and put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView below fires onViewChanged after inflation, which is where
        // fields such as timelinePager get assigned.
        setContentView(R.layout.activity_discover_people);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mCoreApplication must be set here because onViewsReady uses it to inject
        // userController5.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * A missing Bundle or a missing key leaves the current field value unchanged, because each key
     * is read only when it is present.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read through getSerializable and cast, so a value that is not an Orientation
                // under this key would throw ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * Each of the three setContentView variants notifies after the parent installs the view, so
     * the lookups in onViewChanged see the new hierarchy.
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
     * Entry points for starting this screen; the fragment variants keep the fragment so a result
     * can be routed back to it.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Runs after each setContentView. It binds the four fields, attaches the click listeners and
     * calls onViewsReady last, so everything that method reads is already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        timelinePager = hasViews.internalFindViewById(R.id.vpTimeline);
        topScoopersList = hasViews.internalFindViewById(R.id.lvTopScoopers);
        topScoopersEmptyView = hasViews.internalFindViewById(R.id.linTopScooperEmpty);
        magicIndicator = hasViews.internalFindViewById(R.id.magic_indicator);
        View view_relBack = hasViews.internalFindViewById(R.id.relBack);
        View view_linTopScoopers = hasViews.internalFindViewById(R.id.linTopScoopers);
        // A layout without relBack or linTopScoopers gets no click handler for that view instead
        // of failing.
        if (view_relBack != null) {
            view_relBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackClick();
                }
            });
        }
        if (view_linTopScoopers != null) {
            view_linTopScoopers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onTopScoopersClick();
                }
            });
        }
        // Calling this after binding means initViewPager and initTopScoopersUI find their views
        // assigned; a second setContentView would run it again.
        onViewsReady();
    }

    /**
     * A new intent becomes the source of the extras, and any key absent from it leaves the earlier
     * value in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * The parent body is posted to the main thread through UiThreadExecutor with no delay, so the
     * continuation of getTopScoopers can call this from any thread.
     */
    @Override
    void showTopScoopers(final List<User> data) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.showTopScoopers(data);
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Same main-thread posting; the caller does not wait for the parent body to finish.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // Background wrappers hand any Throwable from the parent body to the thread's default
        // uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Moves the getTopScoopers call off the main thread; its result returns through
     * showTopScoopers, which the override above posts back to the main thread.
     */
    @Override
    void loadTopScoopers() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.loadTopScoopers();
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
                DiscoverPeopleActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The deletion runs on the executor thread, so callers must not expect the media to be
        // gone when this call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The parameters are captured as final locals so the task can pass them unchanged to the
        // parent doPostExclusive on the executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    DiscoverPeopleActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    DiscoverPeopleActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All fourteen arguments are forwarded in the same order to the parent method.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // The retry paths use the same background wrapper as the first post attempt.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.doRetryPostExclusive(postsInfo);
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
                    DiscoverPeopleActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns null for a class that was never stored; the cast is unchecked, so a wrong type shows
     * up only where the result is used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread, so it can be called from a background continuation.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Fetching the share link runs in the background, while getShareLinkResult above runs its
        // parent body on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        // requestSendMail runs its parent body on the executor thread, while showResultSendMail
        // below posts to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The database write runs on the executor thread, so the call returns before the draft is
        // saved.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverPeopleActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                DiscoverPeopleActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Both showErrorMessage overloads post to the main thread in the same way.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoverPeopleActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Used by onViewChanged; it delegates to the activity's findViewById, so a missing id yields
     * null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Builds the launch Intent; extras added through scoopOrientation and fromDefaultCam are read
     * back by injectExtras_.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * With only a Context, startForResult can return a result only to that context itself.
         */
        public IntentBuilder_(Context context) {
            super(context, DiscoverPeopleActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached when the
         * builder is made.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DiscoverPeopleActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DiscoverPeopleActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The result goes to the support fragment first, then a platform fragment, then an
            // Activity context.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored under SCOOP_ORIENTATION_EXTRA, and injectExtras_ reads it back with
            // getSerializable.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored as a boolean, and injectExtras_ reads it back with getBoolean only when the
            // key exists.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
