/*
 * Subclass of PaymentAccInfoActivity that fills in its collaborators and intent extras before the
 * parent's onCreate runs, then loads the card-info layout and tells registered view listeners that
 * the views now exist. Most overridden methods re-dispatch the parent's implementation: methods
 * that touch the screen are queued onto the main thread through UiThreadExecutor, while posting,
 * database, mail and file work is handed to BackgroundExecutor, with any throwable passed to the
 * default uncaught-exception handler. The nested IntentBuilder_ builds the launch intent with the
 * same extra keys that injectExtras_ reads back, and starts it from a context, a framework
 * fragment or an androidx fragment.
 */
package app.com.myscoop.activities.mission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentAccInfoActivity_ extends app.com.myscoop.activities.mission.PaymentAccInfoActivity implements HasViews, org.androidannotations.api.bean.BeanHolder {

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * changing one side alone makes the extra look absent, so the field keeps its previous value.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Holds listeners for view-changed events. It is installed as the current notifier only while
     * the parent's onCreate runs, and it fires each time a content view is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Assigns the service and manager singletons and then reads extras. This runs before
     * super.onCreate, so the parent's onCreate can already use all of these fields.
     */
    private void init_(Bundle savedInstanceState_) {
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);

        injectExtras_();
    }

    private void injectExtras_() {
        // If there are no extras, or a key is missing, scoopOrientation and fromDefaultCam are
        // left untouched and keep their existing values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast expects the extra to be stored as an Orientation, as
                // IntentBuilder_.scoopOrientation does; any other Serializable type under this key
                // throws ClassCastException here.
                scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current, so that anything registering for view-changed
        // events during setup attaches to it. The previous notifier is restored right after
        // super.onCreate, so listeners are not mixed across activities.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate returns. The overridden
        // setContentView then fires notifyViewChanged, so view-bound listeners run once the views
        // exist.
        setContentView(app.com.myscoop.R.layout.activity_card_info);
     }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies after super returns, so listeners can look up
        // views by id through internalFindViewById.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // The parent method is posted to the main thread with zero delay, so this call returns
        // before the parent runs, even when it is called from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final app.com.myscoop.services.common.ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void doPostExclusive(final java.lang.String userId, final app.com.myscoop.services.posts.PostsExclusiveInfo postsInfo, final java.lang.String fileName, final long draftId, final app.com.myscoop.enums.TemplateMode templateMode) {
        // The parent method runs on a BackgroundExecutor worker with no delay, so this call
        // returns at once. Any throwable is sent to the default uncaught-exception handler rather
        // than being left inside the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                PaymentAccInfoActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final java.lang.String repostId, final java.lang.String location, final float latitude, final float longitude, final long categoryId, final java.lang.String countryCode, final long eventId, final int price, final java.lang.String facebookToken, final java.lang.String twitterToken, final java.lang.String twitterTokenSecret, final java.lang.String tumblrToken, final java.lang.String tumblrSecret) {
        // Same background dispatch as the other posting methods; all fourteen arguments are final
        // so the anonymous task can capture them.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectXMPP() {
        // The connection work runs off the main thread, so the caller gets no sign of success or
        // failure from this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteMediaByPath(final java.lang.String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final app.com.myscoop.services.posts.PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final java.lang.String userId, final java.lang.String fileName, final app.com.myscoop.services.posts.PostsPublicInfo postsInfo, final long draftId, final app.com.myscoop.enums.TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final java.lang.String fileName, final long draftId, final app.com.myscoop.services.posts.PostsPublicInfo postsInfo, final app.com.myscoop.services.common.ApplicationException e, final boolean isGallery) {
        // This overload, with draftId and isGallery, and the exclusive-post overload below both
        // re-enter the parent on the main thread, so failure handling that starts from background
        // posting can update views.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    public void doPostGallery(final java.lang.String userId, final java.lang.String fileName, final app.com.myscoop.services.posts.PostsGalleryInfo postsInfo, final long draftId, final app.com.myscoop.enums.TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final app.com.myscoop.models.MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The database write happens on a worker thread; the draft is not yet saved when this
        // method returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final app.com.myscoop.services.posts.PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.doRetryPostPublic(postsInfo);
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
                PaymentAccInfoActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final java.lang.String fileName, final app.com.myscoop.services.posts.PostsExclusiveInfo postsInfo, final app.com.myscoop.services.common.ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    @Override
    public void onGetShareLink(final int id, final java.lang.String scoopId) {
        // Getting the share link runs in the background; its outcome comes back through
        // getShareLinkResult, which this class moves onto the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reading the extras again keeps the fields in step with the newest intent. Keys missing
        // from the new intent leave the old values in place.
        injectExtras_();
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

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast lets callers choose the view type; a wrong type fails with
        // ClassCastException at the call site, not here.
        return (T) findViewById(id);
    }

    @Override
    public void showErrorMessage(final app.com.myscoop.services.common.ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final java.lang.String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    PaymentAccInfoActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Per-activity bean registry keyed by class. Putting a class that is already present replaces
     * the earlier bean, and getBean returns null for a class that was never put.
     */
    private final java.util.Map<Class<?>, Object> beans_ = new java.util.HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void getShareLinkResult(final java.lang.String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                PaymentAccInfoActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    /**
     * Entry point for building a launch intent from any context; chain the extra setters, then
     * start or startForResult.
     */
    public static PaymentAccInfoActivity_.IntentBuilder_ intent(Context context) {
        return new PaymentAccInfoActivity_.IntentBuilder_(context);
    }

    public static PaymentAccInfoActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new PaymentAccInfoActivity_.IntentBuilder_(supportFragment);
    }

    public static PaymentAccInfoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PaymentAccInfoActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Builder that targets PaymentAccInfoActivity_. It remembers which kind of fragment, if any,
     * made it, so that a result goes back to that fragment.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<PaymentAccInfoActivity_.IntentBuilder_> {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PaymentAccInfoActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, because getActivity() supplies the builder's context.
            super(fragment.getActivity(), PaymentAccInfoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PaymentAccInfoActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start order prefers the androidx fragment, then the framework fragment, then an
            // Activity context, so the result reaches whoever asked. A non-Activity context cannot
            // receive results, so it falls back to startActivity and the requestCode is dropped.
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
            // The returned starter is bound to the builder's context, not to a fragment.
            return new PostActivityStarter(context);
        }

        public PaymentAccInfoActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stores the Orientation under the key that injectExtras_ reads back, and returns this
            // builder for chaining.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public PaymentAccInfoActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stores a primitive boolean, which injectExtras_ reads with getBoolean.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
