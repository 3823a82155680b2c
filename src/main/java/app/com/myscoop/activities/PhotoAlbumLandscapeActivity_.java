/*
 * Launches and sets up a landscape photo album screen by subclassing PhotoAlbumLandscapeActivity.
 * It fills the superclass's service fields and intent extras before the superclass's onCreate
 * runs, then binds views once the layout is set. It also moves many inherited methods onto either
 * a background executor or the main thread. In onCreate, init_ and super.onCreate run while this
 * class's notifier is active, and setContentView then triggers onViewChanged, which calls
 * onViewsReady last. IntentBuilder_ writes the same extra keys that injectExtras_ reads back, so
 * callers configure the screen only through the builder's setters.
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

public final class PhotoAlbumLandscapeActivity_
    extends PhotoAlbumLandscapeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the view-change listeners that init_ registers; each setContentView overload fires it,
     * which leads to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class, so a second putBean for the same
     * class replaces the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap();
    /**
     * Extra keys shared by injectExtras_ and the IntentBuilder_ setters; changing a key on only
     * one side means the value is never read back.
     */
    public final static String M_TITLE_EXTRA = "mTitle";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static String FROM_EDIT_PROFILE_EXTRA = "fromEditProfile";
    public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes onViewChangedNotifier_ the active notifier, so the listener registration done in
        // init_ lands in this activity's notifier; the previous notifier is restored right after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the injected services and extras are already set when the
        // superclass's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier swap is undone, but the overridden setContentView notifies
        // onViewChangedNotifier_ directly, so onViewChanged still fires here.
        setContentView(R.layout.activity_photo_album);
    }

    /**
     * Fills the superclass fields from shared instances, passing this activity as the context,
     * then copies the intent extras.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite fields, so a missing key leaves the field as it was;
     * with a null bundle nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value must be an Orientation; a value of another serializable type
                // fails this cast with ClassCastException.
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
                // Same cast rule as the orientation extra: the builder stores a TemplateMode under
                // this key, and that is what gets read back here.
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Re-reads extras from the new intent; since absent keys are skipped, a flag set by the
     * previous intent survives if the new intent omits it.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Each overload notifies only after super has inflated or attached the view, so the id lookups
     * in onViewChanged can find the views.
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

    @Override
    public <T > T getBean(Class<T> beanClass) {
        // Unchecked cast of whatever was stored for the class; returns null when nothing was
        // stored.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Builder entry for a plain Context; startForResult then uses ActivityCompat only if that
     * context is an Activity.
     */
    public static PhotoAlbumLandscapeActivity_ .IntentBuilder_ intent(Context context) {
        return new PhotoAlbumLandscapeActivity_ .IntentBuilder_(context);
    }

    /**
     * Builder entry for a framework Fragment, whose activity becomes the builder's context and
     * which itself receives the result.
     */
    public static PhotoAlbumLandscapeActivity_ .IntentBuilder_ intent(Fragment supportFragment) {
        return new PhotoAlbumLandscapeActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Builder entry for an androidx Fragment; this fragment takes precedence when startForResult
     * picks who launches.
     */
    public static PhotoAlbumLandscapeActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PhotoAlbumLandscapeActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Becomes null if the layout has no listView id, because the cast of null succeeds.
        listView = ((ListView) hasViews.internalFindViewById(R.id.listView));
        View viewFlBack = hasViews.internalFindViewById(R.id.flBack);
        // The back click is wired only when the layout contains flBack.
        if (viewFlBack!= null) {
            viewFlBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PhotoAlbumLandscapeActivity_ .this.onBackClick();
                }

            }
            );
        }
        // Called last, after listView and the back click are bound, so code run from it can rely
        // on them.
        onViewsReady();
    }

    /**
     * Posts the superclass call to the main thread through UiThreadExecutor with zero delay; the
     * caller does not wait for it to run.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass call on BackgroundExecutor with an empty id, zero delay and an empty
        // serial, and returns at once.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the default uncaught-exception
                    // handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Deleting a draft is posted to the main thread rather than run inline.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * File deletion by path runs off the main thread; the path is captured by the final parameter.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posting runs in the background; all five arguments are captured as they were at call time.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Gallery posting takes both draftId and newDraftId and runs in the background like the other
     * post methods.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * isGallery is passed through unchanged to the superclass's background public post.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen repost arguments, including the social tokens, are captured and used on the
     * background thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The retry call runs in the background with the same info object the caller passed.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The public retry follows the same background pattern as the exclusive retry above.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Delivers the share link on the main thread.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * Posted to the main thread, so it can be called from the background tasks above.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Fetching the share link runs in the background, while getShareLinkResult is posted to the
     * main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both onHandleFailed overloads post to the main thread; this one carries the public-post
     * details and the isGallery flag.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * The exclusive-post failure overload, also posted to the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * The mail request runs in the background, while showResultSendMail is posted to the main
     * thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Saving a draft runs in the background; showMessage and isSavedByUser are passed through
     * unchanged.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PhotoAlbumLandscapeActivity_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The save-success message is posted to the main thread.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Both showErrorMessage overloads post to the main thread; finishAfter is passed through
     * unchanged in the second.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * The send-mail result message is posted to the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PhotoAlbumLandscapeActivity_ .super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builds the launch intent; its setters return the builder so calls can be chained before
     * startForResult or a start method.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PhotoAlbumLandscapeActivity_ .IntentBuilder_ >
    {

        /**
         * Each constructor sets at most one of these two fields; the Context constructor leaves
         * both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PhotoAlbumLandscapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context.
            super(fragment.getActivity(), PhotoAlbumLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PhotoAlbumLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the launcher in order: androidx fragment, then framework fragment, then an
            // Activity context. A context that is not an Activity falls back to startActivity,
            // which drops requestCode, so no result comes back.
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
            // Returned in every branch, wrapping the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Stored under M_TITLE_EXTRA and read back into the title field, not into a field named
         * mTitle.
         */
        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ mTitle(String mTitle) {
            return super.extra(M_TITLE_EXTRA, mTitle);
        }

        /**
         * Stored as a serializable, which injectExtras_ casts back to TemplateMode.
         */
        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

        /**
         * Each boolean setter writes one flag that injectExtras_ copies into the matching field
         * when present.
         */
        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra(FROM_CREATE_MISSION_EXTRA, fromCreateMission);
        }

        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ fromEditProfile(boolean fromEditProfile) {
            return super.extra(FROM_EDIT_PROFILE_EXTRA, fromEditProfile);
        }

        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored as a serializable and cast back to Orientation in injectExtras_.
         */
        public PhotoAlbumLandscapeActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
