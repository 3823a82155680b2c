/*
 * GalleryActivity_ wraps GalleryActivity with dependency setup, intent-extra injection, view
 * binding and thread switching around the parent's logic. onCreate makes this class's notifier
 * current and runs init_, which fetches the service singletons and copies intent extras into
 * fields, before the parent's onCreate runs; every setContentView overload then fires
 * onViewChanged, which looks up views and attaches the back and next click handlers. Most
 * overrides only re-dispatch to the parent's method, either onto the main thread through
 * UiThreadExecutor or onto BackgroundExecutor, where failures go to the default uncaught exception
 * handler. IntentBuilder_ builds launch intents whose extra keys match the ones injectExtras_
 * reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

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

public final class GalleryActivity_
    extends GalleryActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and the IntentBuilder_ setters. Field names differ from
     * some keys: mTitle fills title, fromCreateMission fills isMissionHeader and fromChooseGallery
     * fills singleSelect.
     */
    public final static  String ALBUM_INDEX_EXTRA = "albumIndex";
    public final static  String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public final static  String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static  String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static  String M_TITLE_EXTRA = "mTitle";
    public final static  String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static  String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Collects the listener registered in init_ and is fired after each setContentView, so views
     * are bound only once a layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so it holds at most one bean per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run before super.onCreate so the parent sees services and extras already set. The
     * listener registration goes to whichever notifier is current, which onCreate has just made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are copied last, after the services are in place.
        injectExtras_();
    }

    /**
     * A field is only overwritten when its key is present. A missing key, or a null extras bundle,
     * leaves the parent's current value in place.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                title = extras_.getString(M_TITLE_EXTRA);
            }
            if (extras_.containsKey(FROM_CREATE_MISSION_EXTRA)) {
                isMissionHeader = extras_.getBoolean(FROM_CREATE_MISSION_EXTRA);
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                singleSelect = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
            }
            if (extras_.containsKey(ALBUM_INDEX_EXTRA)) {
                albumIndex = extras_.getInt(ALBUM_INDEX_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                mode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Three overloads cover a platform fragment, a plain context and an androidx fragment. The one
     * used decides which object receives the result in startForResult.
     */
    public static GalleryActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GalleryActivity_.IntentBuilder_(fragment);
    }

    public static GalleryActivity_.IntentBuilder_ intent(Context context) {
        return new GalleryActivity_.IntentBuilder_(context);
    }

    public static GalleryActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new GalleryActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs the parent's method on the main thread through UiThreadExecutor with no delay, so it
     * can be called from a background task.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the parent's method on a BackgroundExecutor thread and returns at once. Any Throwable
     * is handed to the default uncaught exception handler so it does not vanish on the pool
     * thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Deleting a draft is dispatched to the main thread, unlike deleteMediaByPath, which runs in
     * the background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.deleteDraft(draftId);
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
                    GalleryActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Arguments are final so the anonymous task can capture them. The caller gets no result back,
     * and the posting work may not have started when this returns.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Same background dispatch as doPostExclusive. Both draft ids are passed through unchanged.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    GalleryActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * All fourteen arguments, including the social tokens, are forwarded to the parent as given,
     * on a background thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Retries run on a background thread like the first post attempt.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.doRetryPostExclusive(postsInfo);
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
                    GalleryActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Returns null when no bean was put for beanClass. The cast is unchecked, so a mismatched type
     * only fails where the caller uses the result.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Used by onViewChanged for lookups. The unchecked cast means a wrong view type throws
     * ClassCastException at the assignment, not here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters: swap in this class's notifier so init_ registers with it, inject dependencies
     * and extras, let the parent create the screen, then restore the previous notifier so later
     * activities register with their own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    /**
     * Runs the link request in the background. getShareLinkResult is the main-thread counterpart
     * for handing back a result.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Two onHandleFailed overloads, one for public and one for exclusive posts. Both move failure
     * handling to the main thread, so background posting code can call them directly.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * The four lookups may return null if the layout lacks an id. Click handlers are only attached
     * when flNext or flBack exists. This can run more than once, once per setContentView call.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        backLayout = ((FrameLayout)hasViews.internalFindViewById(R.id.flBack));
        nextLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flNext));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        if (nextLayout!= null) {
            nextLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GalleryActivity_.this.onConfirm();
                }

            });
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    GalleryActivity_.this.onBackClicked();
                }

            });
        }
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Saving runs on a background thread. sendMessageSaveDraftSuccess is the main-thread path for
     * reporting success.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GalleryActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                GalleryActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Each overload notifies after super.setContentView so the views exist when onViewChanged
     * looks them up.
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
     * A new intent re-runs extra injection. Keys it carries overwrite fields, and keys it lacks
     * keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Fluent builder; each setter returns the builder so calls can be chained before start or
     * startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GalleryActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor. The context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GalleryActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for building the intent.
            super(fragment.getActivity(), GalleryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), GalleryActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Setter keys are literal strings equal to the ALBUM_INDEX_EXTRA-style constants above;
         * changing one side alone breaks injection.
         */
        public GalleryActivity_.IntentBuilder_ albumIndex(int albumIndex) {
            return super.extra("albumIndex", albumIndex);
        }

        public GalleryActivity_.IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra("fromChooseGallery", fromChooseGallery);
        }

        public GalleryActivity_.IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra("fromCreateMission", fromCreateMission);
        }

        public GalleryActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public GalleryActivity_.IntentBuilder_ mTitle(String mTitle) {
            return super.extra("mTitle", mTitle);
        }

        public GalleryActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        /**
         * Chooses the launcher in priority order: androidx fragment, then platform fragment, then
         * an Activity context. For example, a builder made from an application context falls to
         * the last branch, which calls startActivity and drops requestCode, so no result is
         * delivered.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter is built on the builder's context, whichever branch launched
            // the intent.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the mode under templateMode, which injectExtras_ reads back as a serializable
         * TemplateMode.
         */
        public GalleryActivity_.IntentBuilder_ templateMode(TemplateMode mode) {
            return super.extra("templateMode", mode);
        }

    }

}
