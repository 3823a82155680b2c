/*
 * Subclass of BaseCameraActivity that wires in its dependencies, reads launch extras and moves
 * many base methods onto the right thread. onCreate injects the application and service instances
 * and the intent extras before the base onCreate runs, and setIntent re-reads the extras later.
 * Each setContentView override notifies registered view listeners once the layout exists. Most
 * other overrides forward to the base implementation on either a background executor or the main
 * thread, and IntentBuilder_ builds the launching Intent with the same keys injectExtras_ reads.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.Events;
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
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * HasViews routes view lookups through internalFindViewById; BeanHolder keeps one object per class
 * in beans_.
 */
public final class BaseCameraActivity_
    extends BaseCameraActivity
    implements HasViews, BeanHolder
{

    /**
     * Keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them; if
     * the two sides disagree on a key, the field simply keeps its current value.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_COMMENT_EXTRA = "isComment";
    public final static String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public final static String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public final static String M_MISSION_ID_EXTRA = "mMissionId";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds listeners that run once a content view is set; it is the active notifier only while
     * onCreate runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by Class, so there is at most one entry per
     * class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object> ();;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so listeners registered during init and the base
        // onCreate attach to it, and swaps the previous one back afterwards so the change does not
        // outlast this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected services and extras are already set when the
        // base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies each extra into its field only when its key is present, so absent keys leave the
     * field unchanged, and a missing extras Bundle changes nothing. scoopOrientation is read as a
     * Serializable and cast, so a value of another type under that key throws ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                mGroupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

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
     * Each overload returns a builder whose extra setters can be chained before starting; the
     * fragment overloads make results come back to that fragment.
     */
    public static BaseCameraActivity_ .IntentBuilder_ intent(Context context) {
        return new BaseCameraActivity_ .IntentBuilder_(context);
    }

    public static BaseCameraActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new BaseCameraActivity_ .IntentBuilder_(fragment);
    }

    public static BaseCameraActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new BaseCameraActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    void initAnimations() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.initAnimations();

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Draft saving runs off the main thread; parameters are final so the anonymous task can
     * capture them.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);

    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);

    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void getLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.getLocation(location);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doRetryPostPublic(postsInfo);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);

    }

    @Override
    public void getWeatherInfo(final Location location, final boolean isCurrentLocation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.getWeatherInfo(location, isCurrentLocation);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.connectXMPP();

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);

    }

    @Override
    public void getStringLocation(final Location location) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.getStringLocation(location);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);

    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.deleteMediaByPath(path);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.hideProgressDialog();
            }

        }
        , 0L);

    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.requestSendMail();

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);

    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.doRetryPostExclusive(postsInfo);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);

    }

    @Override
    public void saveBitmap(final Bitmap bitmap, final String fileName, final boolean isPng, final Events.IOnFinish onFinish) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.saveBitmap(bitmap, fileName, isPng, onFinish);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);

    }

    @Override
    public void initCamera(final CameraRecordGLSurfaceView cameraView, final boolean isFrontCamera) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.initCamera(cameraView, isFrontCamera);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    BaseCameraActivity_.super.onGetShareLink(id, scoopId);

                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                BaseCameraActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);

    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseCameraActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; both null means the builder
         * was made from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BaseCameraActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity supplies the context for the Intent, while the fragment
            // itself is kept so results return to it.
            super(fragment.getActivity(), BaseCameraActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BaseCameraActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent,requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent,requestCode, lastOptions);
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
         * Each setter writes one extra under the key injectExtras_ reads back and returns the
         * builder for chaining.
         */
        public BaseCameraActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public BaseCameraActivity_ .IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public BaseCameraActivity_ .IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        public BaseCameraActivity_ .IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        public BaseCameraActivity_ .IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        /**
         * Stored as a Serializable extra, matching the getSerializable read and cast in
         * injectExtras_.
         */
        public BaseCameraActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
