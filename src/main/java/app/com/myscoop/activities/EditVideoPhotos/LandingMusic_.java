/*
 * Extends the LandingMusic screen with view binding, an object registry, intent-extra injection
 * and thread dispatch, all through the AndroidAnnotations runtime. During onCreate it installs its
 * own view-change notifier, fills the service fields and reads the extras, and only then lets the
 * superclass build the screen. Each setContentView call then triggers onViewChanged, which binds
 * two text views and wires the close and add-music buttons. The overridden posting, draft, mail
 * and chat methods run their superclass versions either on a background executor or on the main
 * thread. The nested builder writes the same extra keys that injectExtras_ reads.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * Acts as a BeanHolder through beans_, as a view source (HasViews) through internalFindViewById,
 * and as the listener that onViewChangedNotifier_ calls once content has been set.
 */
public final class LandingMusic_
    extends LandingMusic
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These three keys are shared by the IntentBuilder_ setters that write extras and by
     * injectExtras_, which reads them back, so renaming one breaks the round trip.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_FROM_CAMERA_EXTRA = "isFromCamera";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Only listeners registered while this notifier is installed in onCreate are told about view
     * changes; setContentView notifies it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Keyed by class, so storing a second object for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs after every setContentView overload, so a later setContentView rebinds these fields and
     * listeners against the new view tree.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Takes the value null if the current layout lacks the id; nothing here checks it.
        messagesText = hasViews.internalFindViewById(R.id.tv_messages);
        addMusicText = hasViews.internalFindViewById(R.id.tv_add_music);
        {
            // The null check lets a layout without this view skip the listener instead of
            // throwing.
            View view = hasViews.internalFindViewById(R.id.flClose);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LandingMusic_.this.onCancelClicked();
                    }

                }
                );
            }
        }
        {
            // Same null guard as the close button: a missing view simply gets no click listener.
            View view = hasViews.internalFindViewById(R.id.flAddMusic);
            if (view!= null) {
                view.setOnClickListener(new OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        LandingMusic_.this.onAddMusicClicked();
                    }

                }
                );
            }
        }
    }

    /**
     * Main-thread wrappers like this one have no try/catch, unlike the background wrappers, so a
     * thrown exception propagates on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0L);
    }

    /**
     * Hands the call to the main thread through UiThreadExecutor so the superclass can show the
     * mail result from a background caller.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.showResultSendMail(message);
            }

        }, 0L);
    }

    /**
     * Background wrapper: the superclass call leaves the caller's thread and runs on
     * BackgroundExecutor, so this method returns before the retry finishes.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                // The catch covers any Throwable, including errors, thrown by the superclass work.
                try {
                    LandingMusic_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    // Forwards the failure to the process-wide default uncaught handler rather
                    // than letting the executor absorb it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The public-post failure overload is queued on the main thread the same way as the
     * exclusive-post overload.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0L);
    }

    /**
     * Runs the mail request off the caller's thread; its result is shown later through
     * showResultSendMail, which goes back to the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are final so the task can capture them; they pass to the superclass
     * unchanged.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Gallery posting runs in the background; no result is returned to the caller.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both showErrorMessage overloads are queued on the main thread, so background tasks may call
     * them directly.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.showErrorMessage(exception);
            }

        }, 0L);
    }

    /**
     * Cache clearing is moved to the main thread, not to the background executor.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.clearAllAuthorCachedData();
            }

        }, 0L);
    }

    /**
     * Saving the draft runs in the background; sendMessageSaveDraftSuccess is the matching
     * main-thread wrapper.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The finishAfter flag is passed through unchanged to the superclass.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0L);
    }

    /**
     * Public retry mirrors doRetryPostExclusive: background execution, with failures sent to the
     * default handler.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Delivers a share-link result on the main thread; onGetShareLink is the background side of
     * the same pair.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.getShareLinkResult(url, id);
            }

        }, 0L);
    }

    /**
     * Fetching the link runs in the background, and the id is passed through so the result can be
     * matched.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Exclusive posting runs on the background executor and returns at once.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Main-thread wrapper for the draft-saved message.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.sendMessageSaveDraftSuccess();
            }

        }, 0L);
    }

    /**
     * The isGallery flag is forwarded, as in the public onHandleFailed overload.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The chat connection is opened on the background executor, so this call does not block the
     * calling thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Draft deletion is queued on the main thread, unlike deleteMediaByPath, which runs in the
     * background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.deleteDraft(draftId);
            }

        }, 0L);
    }

    /**
     * File-path deletion runs in the background; the path is passed through unchanged.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    LandingMusic_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the main thread so background tasks can close the dialog.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                LandingMusic_.super.hideProgressDialog();
            }

        }, 0L);
    }

    /**
     * Order matters: the notifier must be installed before init_ registers this listener, and
     * extras and services must be set before the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps the previously installed notifier so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration inside init_ attaches this activity to onViewChangedNotifier_, because that
        // is the notifier installed at this point.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations elsewhere from landing on this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Fills the injected fields before the superclass onCreate, so they are already set when it
     * runs.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is installed at this moment, which is why onCreate
        // swaps notifiers first.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application object comes from a static accessor, while each service is looked up
        // with this activity as context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after the services are assigned.
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite fields, so a missing key leaves the field at its
     * previous value rather than resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, every field keeps its current value.
        if (extras_!= null) {
            // The cast throws ClassCastException if the stored Serializable is not an Orientation.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_CAMERA_EXTRA)) {
                // The isFromCamera extra is stored in showMessages; for example,
                // isFromCamera(true) on the builder leads to showMessages being true here.
                showMessages = extras_.getBoolean(IS_FROM_CAMERA_EXTRA);
            }
        }
    }

    /**
     * Every setContentView overload calls the superclass first so the views exist before
     * onViewChanged looks them up.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which binds the text fields and click listeners.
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
     * Replacing the intent re-runs injection, so extras on the new intent overwrite the fields,
     * while keys it lacks leave the old values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only extras are re-read; services and view bindings stay as they are.
        injectExtras_();
    }

    /**
     * Each intent factory returns a fresh builder; the fragment versions also remember the
     * fragment so results go back to it.
     */
    public static LandingMusic_.IntentBuilder_ intent(Context context) {
        return new LandingMusic_.IntentBuilder_(context);
    }

    public static LandingMusic_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new LandingMusic_.IntentBuilder_(supportFragment);
    }

    public static LandingMusic_.IntentBuilder_ intent(Fragment fragment) {
        return new LandingMusic_.IntentBuilder_(fragment);
    }

    /**
     * Unchecked cast: returns whatever was stored for the class, or null if nothing was put for
     * it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T>
    T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Stores or replaces the object kept for beanClass.
     */
    @Override
    public <T>
    void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Unchecked cast of findViewById; returns null when the id is absent from the current content
     * view.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Collects the extras under the shared keys and picks how to start the screen from the source
     * it was built with.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<LandingMusic_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by the matching constructor; both are
         * null when built from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * A plain Context leaves both fragment fields null, so startForResult falls through to the
         * context branches.
         */
        public IntentBuilder_(Context context) {
            super(context, LandingMusic_.class);
        }

        /**
         * Uses the fragment's activity as the context, and keeps the fragment so the result is
         * delivered to it.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), LandingMusic_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), LandingMusic_.class);
            fragment_ = fragment;
        }

        /**
         * Checks in order: support fragment, platform fragment, Activity, then any other context.
         * For example, intent(activity).scoopOrientation(o).startForResult(7) takes the
         * ActivityCompat branch with request code 7.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment wins over every other source.
            if (fragmentSupport_!= null) {
                // This path passes lastOptions, so options set on the builder are applied here.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Only an Activity can receive a result, so it goes through ActivityCompat
                    // with the request code.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, the screen starts without a
                        // result and the request code is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context, whichever branch started the
            // screen.
            return new PostActivityStarter(context);
        }

        /**
         * Writes under IS_FROM_CAMERA_EXTRA, which injectExtras_ copies into showMessages.
         */
        public LandingMusic_.IntentBuilder_ isFromCamera(boolean isFromCamera) {
            return super.extra(IS_FROM_CAMERA_EXTRA, isFromCamera);
        }

        public LandingMusic_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * The Orientation is stored as a Serializable extra and read back with getSerializable in
         * injectExtras_.
         */
        public LandingMusic_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
