/*
 * Runs the video album screen on top of VideoAlbumLandscapeActivity by wiring its dependencies,
 * intent extras and views, and by moving selected superclass methods onto the UI thread or a
 * background thread. onCreate injects the shared service instances and extras before the
 * superclass runs, then sets the layout, which calls back into onViewChanged to bind the list and
 * back button and start the superclass view setup. Overridden methods either post the superclass
 * body to the main thread or schedule it on BackgroundExecutor, so callers never block on them.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.GalleryGridItem;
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

public final class VideoAlbumLandscapeActivity_ extends VideoAlbumLandscapeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them,
     * so a key changed here changes both sides.
     */
    public static final String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String M_TITLE_EXTRA = "mTitle";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Per-instance notifier; onCreate installs it as the current one so that init_ registers this
     * activity on it, and every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public VideoAlbumLandscapeActivity_() {
    }

    /**
     * Runs before super.onCreate, so the superclass already sees its services and extras when its
     * own onCreate executes.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current at call time; inside onCreate that is this
        // instance's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last; a key absent from the intent leaves the field at its prior value.
        injectExtras_();
    }

    /**
     * Null extras or missing keys change nothing, so defaults set in the superclass survive.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // This literal equals SCOOP_ORIENTATION_EXTRA, the key IntentBuilder_.scoopOrientation
            // writes.
            if (extras_.containsKey("scoopOrientation")) {
                // The stored value is cast to Orientation, so a different type under this key
                // fails with ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                // The mTitle extra is stored in extraPath, not in a field named after it.
                extraPath = extras_.getString(M_TITLE_EXTRA);
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                fromChooseGallery = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Each setContentView overload notifies after inflation, so onViewChanged rebinds the views
     * and reruns initViews every time the content is replaced.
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
     * A new intent is read again into the fields; keys missing from it keep the values from the
     * earlier intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier for the duration of init and super.onCreate, then put
        // back the previous one so other components are not affected.
        OnViewChangedNotifier onViewChangedNotifier_previous = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_previous);
        // Setting the layout fires the notifier, which calls onViewChanged; views are therefore
        // bound only after the superclass onCreate has finished.
        setContentView(R.layout.activity_video_album);
    }

    /**
     * Beans are kept per class in beans_; storing a second bean for the same class replaces the
     * first.
     */
    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        // Unchecked cast; returns null when nothing was stored for the class.
        return ((T) beans_.get(clazz));
    }

    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Cast is unchecked, so a wrong expected type fails only where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView becomes null when the layout has no view with this id.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        View view_flBack = hasViews.internalFindViewById(R.id.flBack);
        // The back button is optional; without it no click handler is attached.
        if (view_flBack!= null) {
            view_flBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    VideoAlbumLandscapeActivity_.this.onCancelClick();
                }

            }
            );
        }
        // initViews runs before onViewsReady and only after listView and the click handler are in
        // place.
        initViews();
        onViewsReady();
    }

    /**
     * Each factory returns a builder; extras are added with the setters below before starting.
     */
    public static VideoAlbumLandscapeActivity_.IntentBuilder_ intent(Context context) {
        return new VideoAlbumLandscapeActivity_.IntentBuilder_(context);
    }

    public static VideoAlbumLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VideoAlbumLandscapeActivity_.IntentBuilder_(supportFragment);
    }

    public static VideoAlbumLandscapeActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new VideoAlbumLandscapeActivity_.IntentBuilder_(fragment);
    }

    /**
     * UI-thread wrappers such as this one hand the superclass body to UiThreadExecutor with no
     * delay, so view updates happen on the main thread whatever thread calls them.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * Background wrappers such as this one schedule the superclass body on BackgroundExecutor and
     * return without waiting for it.
     */
    @Override
    public void getVideoFromDevice() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.getVideoFromDevice();
                } catch (Throwable e) {
                    // Any Throwable from the body is passed to the default uncaught exception
                    // handler rather than being dropped by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void initRecyclerView(final List<GalleryGridItem> imageList) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.initRecyclerView(imageList);
            }

        }
        , 0);
    }

    /**
     * Arguments are captured as final and forwarded unchanged, so the caller must not rely on them
     * being used before this method returns.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on a background thread, while deleteDraft runs on the main thread; the order between
     * the two is not fixed by this class.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs the superclass deleteDraft on the main thread, unlike the database save above.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * All fourteen arguments are forwarded to the superclass in the same order on a background
     * thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The share link result is delivered on the main thread; onGetShareLink below runs its request
     * in the background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * Dismissal goes through the main thread so it can be called from background work.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * This onHandleFailed overload, for public and gallery posts, also runs on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VideoAlbumLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * Retries of public posts run in the background, like the first attempt in doPostPublic.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retries of exclusive posts run in the background, like doPostExclusive.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs in the background; its result is expected through getShareLinkResult on the main
     * thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    VideoAlbumLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Builds the intent for this activity and starts it from a context, a platform fragment or a
     * support fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VideoAlbumLandscapeActivity_.IntentBuilder_>
    {

        /**
         * Each constructor sets at most one of these, which decides how startForResult launches.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoAlbumLandscapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since its activity becomes the context of the intent.
            super(fragment.getActivity(), VideoAlbumLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VideoAlbumLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Launch priority is support fragment, then platform fragment, then Activity context. Only
         * these three can receive a result.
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
                        // A plain non-Activity context can only start the activity, so no result
                        // comes back for requestCode.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned in every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Writes the key that injectExtras_ reads into scoopOrientation.
         */
        public VideoAlbumLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public VideoAlbumLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * The receiving activity stores this value in extraPath.
         */
        public VideoAlbumLandscapeActivity_.IntentBuilder_ mTitle(String mTitle) {
            return super.extra(M_TITLE_EXTRA, mTitle);
        }

        public VideoAlbumLandscapeActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        /**
         * TemplateMode is stored as a Serializable and cast back on the receiving side.
         */
        public VideoAlbumLandscapeActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

    }

}
