/*
 * Wraps the landing-music screen logic of LandingMusicLandscape with view binding, dependency
 * setup and thread routing. On creation it fills the service fields, reads the launch extras and
 * then sets the music layout, which triggers onViewChanged to bind text views and click handlers
 * before calling setupViews. Many parent methods are overridden only to change the thread they run
 * on. UI-facing calls are posted through UiThreadExecutor, while posting, draft, mail, share-link
 * and XMPP work runs through BackgroundExecutor. The nested IntentBuilder_ writes launch extras
 * under the same keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.EditVideoPhotos;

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

public final class LandingMusicLandscape_
        extends LandingMusicLandscape
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are the only link between IntentBuilder_ (writer) and injectExtras_ (reader), so
     * a key must stay identical on both sides. The isFromCamera value is stored into showMessages,
     * not into a field of a matching name.
     */
    public static final String IS_FROM_CAMERA_EXTRA = "isFromCamera";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Every setContentView overload fires this notifier, so onViewChanged runs after any layout
     * change, not only the first one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean, keyed by class; one bean per class, and a second put for
     * the same class replaces the first.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration done in init_ goes to whichever notifier is current, so this activity's
        // notifier is swapped in first and the previous one is restored afterwards. init_ runs
        // before super.onCreate so the injected services and extras already exist when the
        // parent's onCreate uses them.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier is restored, and this call fires
        // onViewChanged, so views, click handlers and setupViews are ready only after the parent's
        // onCreate has finished.
        setContentView(R.layout.activity_landing_music);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView so that findViewById in onViewChanged
        // sees the newly inflated views.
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

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application and service fields are filled here, ahead of super.onCreate, because the
        // parent may use them during its own onCreate.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();

    }

    /**
     * Fields change only for keys present in the extras; a missing key, or an intent with no
     * extras at all, leaves the current field values untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The value is cast to Orientation, so anything else stored under this key throws
                // ClassCastException here.
                scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_CAMERA_EXTRA)) {
                showMessages = extras_.getBoolean(IS_FROM_CAMERA_EXTRA);
            }
        }
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The parent implementation is handed to the main thread with no delay. The caller, which
        // may be a background task, returns without waiting for the UI work to finish.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The parent method runs on a background thread, and this call returns at once. Any
        // Throwable is caught and handed to the thread's default uncaught-exception handler, so
        // failures are reported through that handler rather than disappearing inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.deleteMediaByPath(path);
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
                LandingMusicLandscape_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.onGetShareLink(id, scoopId);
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
                    LandingMusicLandscape_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.hideProgressDialog();
            }
        }, 0L);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    LandingMusicLandscape_.super.doRetryPostExclusive(postsInfo);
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
                    LandingMusicLandscape_.super.doRetryPostPublic(postsInfo);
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
                    LandingMusicLandscape_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                LandingMusicLandscape_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.connectXMPP();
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
                    LandingMusicLandscape_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                LandingMusicLandscape_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.requestSendMail();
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
                LandingMusicLandscape_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                LandingMusicLandscape_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    LandingMusicLandscape_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // The cast is unchecked and only as sound as the matching putBean; a class that was never
        // put yields null.
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Three entry points cover an Activity or other Context, a framework Fragment and a support
     * Fragment. The fragment variants let startForResult deliver the result to that fragment.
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

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the current layout lacks these ids, the fields become null, since a null result casts
        // without error.
        messagesText = ((TextView) hasViews.internalFindViewById(R.id.tv_messages));
        addMusicText = ((TextView) hasViews.internalFindViewById(R.id.tv_add_music));
        {
            View view = hasViews.internalFindViewById(R.id.flClose);
            // A click handler is attached only when the view exists, so a layout without flClose
            // or flAddMusic is skipped rather than failing.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onCancelClicked();
                    }

                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.flAddMusic);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onAddMusicClicked();
                    }

                });
            }
        }
        // setupViews runs last so that it can rely on messagesText, addMusicText and both click
        // handlers already being in place.
        setupViews();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The return type is inferred from the caller's assignment, so a mismatched view type
        // fails with ClassCastException at the call site, not here.
        return (T) findViewById(id);
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * At most one of these is set, depending on which constructor was used; startForResult
         * checks them in order to choose the launcher.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LandingMusicLandscape_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context that the base builder uses to
            // create the intent.
            super(fragment.getActivity(), LandingMusicLandscape_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LandingMusicLandscape_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, then framework fragment, then an Activity context,
            // and a plain context last.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult( ((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so this path
                        // calls plain startActivity and drops requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the same context, so a follow-up call such as a
            // transition applies to the launching side.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isFromCamera(boolean isFromCamera) {
            // Each setter returns the builder for chaining. This value arrives in the activity as
            // showMessages.
            return super.extra(IS_FROM_CAMERA_EXTRA, isFromCamera);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // injectExtras_ reads this back with getSerializable and casts it to Orientation.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

    }

}
