/*
 * Extends BaseActivity so that its service fields and two intent extras are filled in before the
 * parent's onCreate runs, and so that many parent methods are handed to a background executor or
 * to the UI thread instead of running on the caller's thread. Each content-view setter tells the
 * view-change notifier that views now exist, and a class-keyed map holds beans for the activity.
 * The nested IntentBuilder_ writes the same two extra keys that injectExtras_ reads, then starts
 * the activity from a support fragment, a platform fragment, an activity or a plain context, in
 * that order of preference.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_
    extends BaseActivity
    implements BeanHolder, HasViews
{

    /**
     * These extra keys are shared by injectExtras_, which reads them, and IntentBuilder_, which
     * writes them. Changing one string breaks the round trip between a started intent and the
     * fields it sets.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the view-change listeners that are registered while onCreate runs, and fires them
     * from every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class key; a second putBean for the same class replaces the
     * first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so listeners registered during init_ and
        // the parent's onCreate attach to it. The notifier that was current before is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate so the parent's onCreate already sees the services and
        // extras. Swapping these two calls would leave those fields unset during it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Each service comes from its own shared-instance accessor, and the ones that take a
        // context are given this activity.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after all services are assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras bundle, both fields keep their current values; a key that is absent also
        // leaves its field unchanged.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is cast to Orientation, so an extra of another type under this
                // key throws ClassCastException here, during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires after the parent has set the content, so listeners can already look up views; the
        // same call follows each of the three overloads.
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
        super.setIntent(newIntent);
        // Re-reads extras from the new intent. Only keys that are present overwrite a field, so a
        // value from the earlier intent survives if the new one omits that key.
        injectExtras_();
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public<T> T getBean(Class<T> clazz) {
        // Returns null when no bean was put for the class; the cast is unchecked.
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the view type the caller expects. A type mismatch surfaces as
        // ClassCastException where the result is assigned, and a missing id yields null.
        return ((T) findViewById(id));
    }

    /**
     * Entry points for starting this activity. The Context form launches from that context; the
     * fragment forms launch through the fragment, so results are delivered to it.
     */
    public static BaseActivity_.IntentBuilder_ intent(Context context) {
        return new BaseActivity_.IntentBuilder_(context);
    }

    public static BaseActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BaseActivity_.IntentBuilder_(fragment);
    }

    public static BaseActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BaseActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs the parent implementation on the background executor and returns at once, so the
        // caller cannot see completion or failure from this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    // Any throwable from the parent method goes to the process-wide default
                    // uncaught-exception handler. A failure on the background thread is therefore
                    // reported like an uncaught crash instead of vanishing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Hands the parent implementation to the UI thread, so this method may be called from
        // background tasks such as the ones dispatched by saveDraftToDatabase-style wrappers.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectXMPP() {
        // Uses the same background dispatch and throwable routing as saveDraftToDatabase.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads run on the UI thread, so code on a background thread can
        // report an ApplicationException directly.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link lookup runs in the background, while getShareLinkResult is dispatched to
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Cache clearing is dispatched to the UI thread rather than run in the background, unlike
        // deleteMediaByPath.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Each post, repost and retry method runs its parent implementation on the background
        // executor. The arguments are captured as final locals, so the task uses the references
        // that were passed at call time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    BaseActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    BaseActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    BaseActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    BaseActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    BaseActivity_.super.doRetryPostExclusive(postsInfo);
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
                    BaseActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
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
                    BaseActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads run on the UI thread, so a failure detected on a
        // background thread can be passed here.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * A fluent builder for the {@link  app.com.myscoop.activities.BaseActivity} component.
     * 
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; startForResult checks them to
         * choose how to launch.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment superSupportFragment_;

        public IntentBuilder_(Context context) {
            super(context, BaseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's hosting activity becomes the builder's context, and the fragment
            // itself is kept so the launch goes through it.
            super(fragment.getActivity(), BaseActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BaseActivity_.class);
            superSupportFragment_ = fragment;
        }

        /**
         * Add extra for scoopOrientation
         * <p><em>Optional</em>: Add extras will be added to the start intent of activity.</p>
         * 
         * @param scoopOrientation scoop orientation
         * @return an {@link org.androidannotations.api.builder.ActivityIntentBuilder} to create an {@link android.content.Intent}
         * allowing to use the Android revelant API to start activity (such as {@link android.content.Intent}).
         */
        public BaseActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stores the orientation under the key that injectExtras_ reads and casts back to
            // Orientation there. Returns this builder for chaining.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Add extra for fromDefaultCam
         * <p><em>Optional</em>: Add extras will be added to the start intent of activity.</p>
         * 
         * @param fromDefaultCam
         * @return an {@link org.androidannotations.api.builder.ActivityIntentBuilder} to create an {@link android.content.Intent}
         * allowing to use the Android revelant API to start activity (such as {@link android.content.Intent}).
         */
        public BaseActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Does the same for the boolean flag. If it is never set, the activity's
            // fromDefaultCam field keeps its default.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Chooses the launcher in this order: support fragment, platform fragment, activity,
            // then any other context. The support-fragment call passes no options bundle, while
            // the other branches pass lastOptions.
            if (superSupportFragment_!= null) {
                superSupportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the
                        // activity is started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is bound to the builder's context, whichever branch did the
            // launch.
            return new PostActivityStarter(context);
        }

    }

}
