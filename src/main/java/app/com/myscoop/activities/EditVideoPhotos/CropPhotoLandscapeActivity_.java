/*
 * Subclass of CropPhotoLandscapeActivity that wires it up at runtime. onCreate fills inherited
 * service fields and Intent extras before the parent's onCreate runs. It then inflates
 * activity_crop_photo, and the resulting view-change notification binds the crop view, the content
 * layout and the close and crop buttons before afterViews is called. Overridden parent methods are
 * rerouted by thread: some are handed to UiThreadExecutor for the main thread, and others run on
 * BackgroundExecutor, where any throwable goes to the default uncaught exception handler. The
 * nested IntentBuilder_ writes the same extra keys that injectExtras_ reads, so callers start the
 * screen through intent(...) and its chained setters.
 */
package app.com.myscoop.activities.EditVideoPhotos;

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

/**
 * The activity is its own view source (HasViews) and its own listener, so the lookups in
 * onViewChanged search this activity's content.
 */
public final class CropPhotoLandscapeActivity_
        extends CropPhotoLandscapeActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{


    /**
     * These keys must match the literals in injectExtras_ and in the IntentBuilder_ setters; if
     * one side changes alone, that value no longer reaches the field.
     */
    public final static String ASPECT_RATIO_X_EXTRA = "aspectRatioX";
    public final static String ASPECT_RATIO_Y_EXTRA = "aspectRatioY";
    public final static String FROM_AVATAR_EXTRA = "fromAvatar";
    public final static String FROM_COVER_BG_EXTRA = "fromCoverBg";
    public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listener that init_ registers and is fired by every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class; a second putBean for the same class replaces the
     * earlier bean.
     */
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run before super.onCreate so the parent already sees its services and extras.
     * Registration lands on onViewChangedNotifier_ because onCreate has made it the current
     * notifier.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The application comes from its static getter, while each service and manager getter is
        // given this activity as its context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies an extra only when its key is present, so a missing key leaves the field unchanged
     * rather than resetting it to false, 0 or null. When there is no extras Bundle at all, nothing
     * changes. Example: an Intent carrying only aspectRatioX=16 sets aspectRatioX and leaves
     * aspectRatioY as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("scoopOrientation")) {
                // getSerializable returns Object, so the cast throws ClassCastException if a value
                // of another type was stored under this key.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("aspectRatioX")) {
                aspectRatioX = extras_.getInt("aspectRatioX");
            }
            if (extras_.containsKey("aspectRatioY")) {
                aspectRatioY = extras_.getInt("aspectRatioY");
            }
            if (extras_.containsKey("fromCreateMission")) {
                // The key and field names differ from here on: fromCreateMission sets
                // isHeaderMission, fromCoverBg sets isCover and fromAvatar sets isAvatar.
                isHeaderMission = extras_.getBoolean("fromCreateMission");
            }
            if (extras_.containsKey("fromCoverBg")) {
                isCover = extras_.getBoolean("fromCoverBg");
            }
            if (extras_.containsKey("fromAvatar")) {
                isAvatar = extras_.getBoolean("fromAvatar");
            }
        }
    }

    /**
     * Static entry points that return a builder. The fragment variants keep the fragment so that
     * startForResult can launch from it.
     */
    public static CropPhotoLandscapeActivity_.IntentBuilder_ intent(Context context) {
        return new CropPhotoLandscapeActivity_.IntentBuilder_(context);
    }

    public static CropPhotoLandscapeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CropPhotoLandscapeActivity_.IntentBuilder_(fragment);
    }

    public static CropPhotoLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new CropPhotoLandscapeActivity_.IntentBuilder_(fragment);
    }

    /**
     * Hands the parent implementation to UiThreadExecutor so that it runs on the main thread,
     * whichever thread calls it.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.clearAllAuthorCachedData();
            }}, 0);
    }

    /**
     * Runs the parent's work on BackgroundExecutor, so the call returns before that work is done.
     * A throwable is passed to the default uncaught exception handler instead of staying inside
     * the executor.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.deleteDraft(draftId);
            }}, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Same background pattern as connectXMPP: the caller gets no result and must not expect
        // the media to be gone when the call returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The posting and reposting wrappers that follow all use the background pattern, with
        // every argument captured unchanged for the parent call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries also run on the background executor; a failure reaches the default uncaught
        // exception handler rather than the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T >T getBean(Class<T> name) {
        // Returns null for a class that was never stored; the unchecked cast holds only if putBean
        // stored a matching type.
        return ((T) beans_.get(name));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // UI-thread wrapper, so the parent's handling of the share link can touch views even when
        // called from a background task.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.getShareLinkResult(url, id);
            }}, 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.hideProgressDialog();
            }}, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View > T internalFindViewById(int id) {
        // Used by onViewChanged. The result is cast to the type the caller assigns it to, so a
        // wrong view type fails with ClassCastException at that assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that init_ registers its listener there, then
        // restores the previous notifier so other components are not affected.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Inflating the layout here fires onViewChanged, so views are bound and afterViews runs
        // only after the parent's onCreate has finished.
        setContentView(R.layout.activity_crop_photo);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Looking up the share link runs in the background; the UI-side result goes through
        // getShareLinkResult, which is itself posted to the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads are posted to the main thread so that failure handling can
        // update the UI.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }}, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }}, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView call. cropImageView and contentLayout are assigned even
        // when they are null.
        cropImageView = hasViews.internalFindViewById(R.id.cropImageView);
        contentLayout = hasViews.internalFindViewById(R.id.flContent);
        View view_close = hasViews.internalFindViewById(R.id.flClose);
        View view_crop = hasViews.internalFindViewById(R.id.flCrop);
        // A click listener is attached only when the layout contains the button, so a layout
        // without flClose or flCrop simply gets no handler.
        if (view_close!= null) {
            view_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropPhotoLandscapeActivity_.this.onCloseClicked();
                }
            });
        }
        if (view_crop!= null) {
            view_crop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CropPhotoLandscapeActivity_.this.onCropClicked();
                }
            });
        }
        // afterViews comes last so it sees the bound views and listeners. Each setContentView call
        // repeats this method, so afterViews runs once per call.
        afterViews();
    }

    @Override
    public<T > void putBean(Class<T> name, T bean) {
        beans_.put(name, bean);
    }

    @Override
    public void requestSendMail() {
        // Sending mail runs in the background, and showResultSendMail brings the message back on
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving a draft runs off the main thread; sendMessageSaveDraftSuccess is the main-thread
        // counterpart.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    CropPhotoLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }}, 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has installed the layout, so view binding
        // follows whichever overload is used.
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

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again from the new Intent; keys missing from it keep their values from
        // the earlier Intent.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads are posted to the main thread, so background tasks can
        // report errors through them.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.showErrorMessage(exception);
            }}, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }}, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                CropPhotoLandscapeActivity_.super.showResultSendMail(message);
            }}, 0);
    }

    /**
     * Builds an Intent that targets CropPhotoLandscapeActivity_. Each setter returns the builder
     * for chaining and stores one extra under the key that injectExtras_ reads.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CropPhotoLandscapeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropPhotoLandscapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity at construction time becomes the builder's context.
            super(fragment.getActivity(), CropPhotoLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CropPhotoLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority is the support fragment, then the platform fragment, then an Activity
         * context.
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
                        // A context that is not an Activity cannot receive a result, so
                        // requestCode is dropped and the screen is started without one.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, not the fragment.
            return new PostActivityStarter(context);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ aspectRatioX(int aspectRatioX) {
            return super.extra("aspectRatioX", aspectRatioX);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ aspectRatioY(int aspectRatioY) {
            return super.extra("aspectRatioY", aspectRatioY);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ fromAvatar(boolean fromAvatar) {
            return super.extra("fromAvatar", fromAvatar);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ fromCoverBg(boolean fromCoverBg) {
            return super.extra("fromCoverBg", fromCoverBg);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra("fromCreateMission", fromCreateMission);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public CropPhotoLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // The orientation is stored as a Serializable extra, which matches the getSerializable
            // read in injectExtras_.
            return super.extra("scoopOrientation", scoopOrientation);
        }

    }

}
