/*
 * Subclass of PhotoAlbumPortraitActivity that does its dependency wiring, intent-extra reading,
 * view binding and thread dispatch. onCreate installs this instance's notifier and runs init_ to
 * fetch service singletons and read extras. It then calls the parent onCreate and sets the layout,
 * which fires onViewChanged to look up the list view, hook the back button and call onViewsReady.
 * Most overridden methods re-run the parent implementation either on a BackgroundExecutor worker
 * or on the main thread through UiThreadExecutor. The nested IntentBuilder_ writes the same extra
 * keys that injectExtras_ reads, so the two sides must stay in sync.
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

public final class PhotoAlbumPortraitActivity_
    extends PhotoAlbumPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during init_ and is told each time a content view is set,
     * passing this activity to onViewChanged as the HasViews source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-activity bean store behind putBean and getBean, keyed by class; a second put for the
     * same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();
    /**
     * Extra keys shared by injectExtras_, which reads them, and IntentBuilder_, which writes them;
     * changing a key on one side only means the value silently stops arriving.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    public final static String M_TITLE_EXTRA = "mTitle";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static String FROM_EDIT_PROFILE_EXTRA = "fromEditProfile";
    public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that listeners registered inside init_ attach here;
        // the previous notifier is restored right after super.onCreate so objects created later
        // are not captured by it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras fields are already set when the
        // parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set last through the overridden setContentView, so onViewChanged and
        // onViewsReady run only after all fields are filled.
        setContentView(R.layout.activity_photo_album);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier swapped in by onCreate, which is why onViewChanged fires on
        // each setContentView.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras the fields keep their current values; each key is applied only if
        // present, so a boolean missing from the intent is not reset to false.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ == null) {
            return;
        }
        if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
            // A value of another type stored under this key makes the cast throw
            // ClassCastException here; templateMode below has the same rule.
            scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
        }
        if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
            fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
        }
        if (extras_.containsKey(M_TITLE_EXTRA)) {
            title = extras_.getString(M_TITLE_EXTRA);
        }
        if (extras_.containsKey(FROM_CREATE_MISSION_EXTRA)) {
            fromCreateMission = extras_.getBoolean(FROM_CREATE_MISSION_EXTRA);
        }
        if (extras_.containsKey(FROM_EDIT_PROFILE_EXTRA)) {
            fromEditProfile = extras_.getBoolean(FROM_EDIT_PROFILE_EXTRA);
        }
        if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
            fromChooseGallery = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
        }
        if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
            templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners only after the parent has attached the
        // view, so lookups in onViewChanged can find the new views.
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
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is decided by the caller, so a mismatched view type fails at the
        // caller's assignment rather than here.
        return ((T) findViewById(id));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when no bean was put for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // listView is assigned even when the layout has no R.id.listView, leaving it null; the
        // back handler is attached only if flBack exists.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        {
            View view = hasViews.internalFindViewById(R.id.flBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PhotoAlbumPortraitActivity_.this.onBackClick();
                    }

                }
                );
            }
        }
        // Runs after every content-view change, once the views above are bound, so onViewsReady
        // can rely on listView being looked up.
        onViewsReady();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras whenever the intent is replaced; fields for keys absent from the new
        // intent keep their old values.
        injectExtras_();
    }

    /**
     * Launch entry points; the two Fragment variants record the fragment so startForResult
     * delivers the result to that fragment.
     */
    public static PhotoAlbumPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new PhotoAlbumPortraitActivity_.IntentBuilder_(context);
    }

    public static PhotoAlbumPortraitActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PhotoAlbumPortraitActivity_.IntentBuilder_(fragment);
    }

    public static PhotoAlbumPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new PhotoAlbumPortraitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Queued to the main thread with zero delay and an empty id, so the parent method runs
        // later on the UI thread rather than inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent method on a BackgroundExecutor worker; the empty id and serial give no
        // cancellation handle and no ordering relative to other tasks, and the caller returns at
        // once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // A Throwable from the parent method is passed to the default
                    // uncaught-exception handler, the same one an uncaught exception on this
                    // thread would reach, instead of disappearing inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // deleteDraft is queued to the UI thread, while deleteMediaByPath below runs on a worker.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // The five arguments are captured by the task, and the caller returns before posting
        // starts, so it gets neither a result nor an exception from this call.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen parameters are passed to the parent in the same order; a change to the parent
     * signature must be matched in both the override and this forwarded call.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Dispatched to the main thread so the parent method can touch views no matter which
        // thread calls it, including the worker tasks in this class.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Runs on a worker, so the parent method can block without stalling the UI.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads are queued to the UI thread, and the exception object is
        // handed over unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs on a worker, while sendMessageSaveDraftSuccess below is dispatched to
        // the UI thread, so database work and UI feedback run on different threads.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                PhotoAlbumPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the UI thread, so they can be called from the
        // background tasks above.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumPortraitActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builds the launch Intent for this activity; each setter writes one of the extra keys above
     * and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoAlbumPortraitActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on which constructor ran; startForResult prefers
         * the support fragment, then the platform fragment.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoAlbumPortraitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment should be attached when
            // the builder is created.
            super(fragment.getActivity(), PhotoAlbumPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoAlbumPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Example: a builder made from an Activity context leaves both fragment fields null
            // and starts through ActivityCompat for a result; with a non-Activity context the
            // intent is started plainly and requestCode is dropped.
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
            return new PostActivityStarter(context);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Orientation is stored as a Serializable and read back with getSerializable in
            // injectExtras_.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * The builder method mTitle fills the activity field title through M_TITLE_EXTRA.
         */
        public PhotoAlbumPortraitActivity_.IntentBuilder_ mTitle(String title) {
            return super.extra(M_TITLE_EXTRA, title);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra(FROM_CREATE_MISSION_EXTRA, fromCreateMission);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ fromEditProfile(boolean fromEditProfile) {
            return super.extra(FROM_EDIT_PROFILE_EXTRA, fromEditProfile);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        public PhotoAlbumPortraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

    }

}
