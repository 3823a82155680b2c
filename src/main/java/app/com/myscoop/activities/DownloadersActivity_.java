/*
 * Extends DownloadersActivity with the wiring its annotations ask for. Before the parent's
 * onCreate, it fetches service instances and reads the intent extras. It then sets the layout,
 * which fires onViewChanged to attach the back click and call setUpFragment. Many parent methods
 * are overridden to run on a background executor or on the main thread, each calling the parent
 * version from a task. IntentBuilder_ builds the launch intent with the three extras and starts
 * the screen from a context, a framework fragment or a support fragment.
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DownloadersActivity_
    extends DownloadersActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * IntentBuilder_ writes these extra keys and injectExtras_ reads them, so changing one string
     * breaks the link between the two.
     */
    public final static String SCOOP_ID_EXTRA = "scoopId";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the view-changed listeners registered while this activity is being created, and
     * notifies them each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class. putBean replaces an earlier bean of the same class, and getBean
     * returns null for a class that was never put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Launch entry points: intent(context).scoopId(id) builds the intent, with the extra stored
     * under SCOOP_ID_EXTRA.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so listeners registered during init_ and the parent's
        // onCreate attach here. The previous notifier is restored afterwards, so later creations
        // are not affected. init_ runs first, so services and extras are already set when the
        // parent's onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, so setUpFragment runs after the swipe
        // helper has been set up in the parent's onCreate.
        setContentView(R.layout.activity_downloaders);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier current at this point, which is onViewChangedNotifier_ because
        // of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        // Each getInstance_ call takes this activity as context; whether it returns a shared or a
        // new object is decided in those classes.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read here and again on every setIntent.
        injectExtras_();
    }

    @Override
    public void connectXMPP() {
        // Returns at once and runs the parent method on the background executor. Any Throwable
        // goes to the default uncaught exception handler instead of vanishing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }


        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Queues the parent method on the main thread, so callers on any thread can use it. No
        // try/catch wraps it, so an exception surfaces on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }


        }, 0);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs off the main thread. The caller cannot tell when it finishes or
        // whether it failed, since failures go only to the uncaught handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }


        });
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Deletion happens later on a worker thread, so the file may still exist right after this
        // returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.deleteMediaByPath(path);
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
                DownloadersActivity_.super.showResultSendMail(message);
            }


        }, 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.sendMessageSaveDraftSuccess();
            }


        }, 0);
    }

    /**
     * Overload for exclusive posts; like the public-post overload, it defers to the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }


        }, 0);
    }

    /**
     * Each posting method below runs on a worker thread. postsInfo is passed by reference, so
     * changes the caller makes to it before the task starts are seen by the parent method.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    DownloadersActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }


        });
    }

    /**
     * All fourteen values, tokens included, are captured at call time and handed unchanged to the
     * parent method on a worker thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    DownloadersActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                DownloadersActivity_.super.clearAllAuthorCachedData();
            }


        }, 0);
    }

    /**
     * Unlike the draft save, deleting a draft is queued on the main thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.deleteDraft(draftId);
            }


        }, 0);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.getShareLinkResult(url, id);
            }


        }, 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.requestSendMail();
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
                DownloadersActivity_.super.showErrorMessage(exception, finishAfter);
            }


        }, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.hideProgressDialog();
            }


        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                DownloadersActivity_.super.showErrorMessage(exception);
            }


        }, 0);
    }

    /**
     * The share-link work runs in the background, while getShareLinkResult above is routed to the
     * main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }


        });
    }

    /**
     * Retries use the same worker-thread pattern as the first attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    DownloadersActivity_.super.doRetryPostExclusive(postsInfo);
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
                    DownloadersActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }

            }


        });
    }

    /**
     * Every setContentView overload notifies after the parent call, so onViewChanged sees the
     * inflated views whichever overload is used.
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
     * A new intent re-reads the extras. Keys it lacks keep their earlier values rather than being
     * cleared.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, every field keeps its current value.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation; any other Serializable under this key
                // throws ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(SCOOP_ID_EXTRA)) {
                scoopId = extras_.getString(SCOOP_ID_EXTRA);
            }
        }
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; a bean put under one class comes back as that class's type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing relBack leaves the back click unbound, but setUpFragment still runs.
        View relBack = hasViews.internalFindViewById(R.id.relBack);
        if (relBack!= null) {
            relBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onBackClick();
                }


            });
        }
        // Runs on every content change, so a second setContentView call would build and add
        // another fragment.
        setUpFragment();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; asking for the wrong view type fails with ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two is set, by the matching constructor; startForResult checks them
         * to route the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DownloadersActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as the context, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), DownloadersActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), DownloadersActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter adds one extra and returns the builder for chaining.
         */
        public IntentBuilder_ scoopId(String scoopId) {
            return super.extra(SCOOP_ID_EXTRA, scoopId);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then Activity context, then
            // plain context. With a fragment, the result goes to that fragment's onActivityResult.
            // From a non-Activity context, requestCode is ignored and no result comes back.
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
            // The returned starter holds the same context for calls made after launch.
            return new PostActivityStarter(context);
        }

    }

}
