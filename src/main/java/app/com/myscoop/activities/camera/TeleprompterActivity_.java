/*
 * A concrete teleprompter activity that callers start; it wires services, intent extras and views
 * into TeleprompterActivity and moves base-activity work onto the right thread. onCreate assigns
 * services and extras first. setContentView then notifies onViewChanged, which looks up the three
 * views and calls initViews, so the extras are in place before the views use them. The overridden
 * base methods either queue the parent implementation on the main thread or run it on a background
 * executor, which passes any failure to the default uncaught-exception handler. IntentBuilder_
 * builds the start intent with the three extras and starts it for a result from a support
 * fragment, a platform fragment or a context.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class TeleprompterActivity_ extends TeleprompterActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Keys for the extras; the save result in TeleprompterActivity also uses the key "text" for
     * the edited script.
     */
    public static final String TEXT_EXTRA = "text";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Receives the view-change listener registered in init_ and notifies it every time content is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the registration in init_ lands
        // on it. The previous notifier is put back after super.onCreate, so other screens keep
        // theirs.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so services and extras are already assigned when the base
        // class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The listener is registered by now, so setting the layout fires onViewChanged and,
        // through it, initViews. If this ran before init_, no listener would be registered and the
        // views would stay unbound.
        setContentView(R.layout.activity_teleprompter);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills inherited service fields from their shared instances; mCoreApplication in
        // particular must be set before initViews calls it.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // Copies only the keys that are present, so a missing key leaves the field's current
        // value; with no extras at all nothing changes.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The extra must have been stored as a serializable Orientation, or this cast
                // throws.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TEXT_EXTRA)) {
                // getString gives null if the value under the key isn't a string; initViews treats
                // null and empty alike and skips the prefill.
                text = extras_.getString(TEXT_EXTRA);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null, and initViews would then fail when it
        // wires the listeners.
        toolbarBackImage = (ImageView) hasViews.internalFindViewById(R.id.toolbar_back_image);
        saveTextView = (TextView) hasViews.internalFindViewById(R.id.save_tv);
        editText = (EditText) hasViews.internalFindViewById(R.id.edit_text);
        // Runs after every content change. A second setContentView call therefore reruns
        // initViews, adding another text watcher and appending the text extra again.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // All three overloads notify, so view binding follows whichever form of setContentView is
        // used.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Only the extra fields are refreshed. Views are not rebound and initViews does not run
        // again, so the editor keeps its current content.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for callers, e.g. intent(context).text(script).startForResult(code) opens the
     * editor prefilled with script.
     */
    public static TeleprompterActivity_.IntentBuilder_ intent(Context context) {
        return new TeleprompterActivity_.IntentBuilder_(context);
    }

    /**
     * Starting through a support fragment delivers the result to that fragment's onActivityResult.
     */
    public static TeleprompterActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new TeleprompterActivity_.IntentBuilder_(supportFragment);
    }

    public static TeleprompterActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TeleprompterActivity_.IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lets onViewChanged resolve ids against this activity's own content view.
        return findViewById(id);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Returns at once and queues the base implementation on the main thread with zero delay,
        // so it can be called from any thread. Every override below that uses UiThreadExecutor
        // follows this pattern.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        // Runs the base implementation on a background executor and returns immediately, so the
        // caller gets no result or exception back. Every BackgroundExecutor override below works
        // the same way.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TeleprompterActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // A Throwable from the base method goes to the process-wide default handler,
                    // as if it were uncaught on the worker thread.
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
                TeleprompterActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TeleprompterActivity_.super.deleteMediaByPath(path);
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
                    TeleprompterActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    TeleprompterActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    TeleprompterActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    TeleprompterActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    TeleprompterActivity_.super.doRetryPostExclusive(postsInfo);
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
                    TeleprompterActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class that was never stored; the unchecked cast holds because putBean
        // stores each bean under its own class.
        return (T) beans_.get(beanClass);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Pairs with onGetShareLink: the link is fetched in the background, while this
                // result handler runs on the main thread.
                TeleprompterActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TeleprompterActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads switch to the main thread before calling the base
        // implementation, whichever thread reported the failure.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The mail request runs in the background, while its outcome through
                    // showResultSendMail is handled on the main thread.
                    TeleprompterActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // Saving a draft runs off the main thread; the matching success message
                    // through sendMessageSaveDraftSuccess is queued on the main thread.
                    TeleprompterActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                TeleprompterActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // With finishAfter, the base implementation receives the flag on the main thread
                // just as the one-argument form does without it.
                TeleprompterActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TeleprompterActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A later put for the same class replaces the earlier bean.
        beans_.put(beanClass, bean);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used;
         * startForResult checks the support fragment first.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TeleprompterActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its getActivity() becomes the context for the
            // intent.
            super(fragment.getActivity(), TeleprompterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TeleprompterActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation_) {
            // Orientation travels as a Serializable extra, matching the getSerializable read in
            // injectExtras_.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation_);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam_) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam_);
        }

        public IntentBuilder_ text(String text_) {
            return super.extra(TEXT_EXTRA, text_);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment wins over a platform fragment, and that one over an Activity
            // context. The result goes to whichever started the screen.
            if (fragmentSupport_ != null) {
                // lastOptions holds any launch options set on the builder and is passed through
                // unchanged.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context the screen starts without a result, and
                        // requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context whichever path started the screen.
            return new PostActivityStarter(context);
        }

    }

}
