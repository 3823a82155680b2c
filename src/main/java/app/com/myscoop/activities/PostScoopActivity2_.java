/*
 * Extends PostScoopActivity2 to supply its plumbing: service fields are filled from shared
 * instances, launch extras are copied into fields, views and click handlers are bound once a
 * layout is set, and selected superclass methods are moved onto a background executor or the main
 * thread. onCreate runs init_ before the superclass onCreate and sets the layout afterwards, and
 * setting the layout leads through onViewChanged to initViews. The threaded overrides return at
 * once, so callers must not expect the work to be finished when they return. IntentBuilder_ writes
 * extras under the same keys that injectExtras_ reads.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
 * Implements BeanHolder so one object per class can be stored on the activity, and HasViews plus
 * OnViewChangedListener so the notifier can hand this activity back to onViewChanged for view
 * lookup.
 */
public final class PostScoopActivity2_
    extends PostScoopActivity2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this activity with it, and every setContentView
     * overload fires it, which is what drives onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class, so a second putBean with the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();
    /**
     * Extra keys shared by injectExtras_ and the IntentBuilder_ setters; changing one side alone
     * breaks the hand-off between the launching screen and this one.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String FROM_DRAFT_EXTRA = "fromDraft";
    public final static String NEW_DRAFT_ID_EXTRA = "newDraftId";
    public final static String PATH_EXTRA = "path";
    public final static String PREVIOUS_SCREEN_IS_LANDSCAPE_EXTRA = "previousScreenIsLandscape";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String IS_VIDEO_EXTRA = "isVideo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ goes to whichever notifier is current, so this one is
        // swapped in first, and the caller's previous notifier is restored once the superclass
        // onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so that services and extras are already set when superclass
        // code in onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the previous notifier is restored; this fires onViewChangedNotifier_, so
        // view fields and click handlers are still null during super.onCreate.
        setContentView(R.layout.activity_post_scoop2);
    }

    /**
     * Services are assigned only here, on create, while extras are read again whenever setIntent
     * is called.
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
     * Copies only the keys that are present, so an absent key leaves its field at its previous
     * value. For example, an intent carrying only path="/a.mp4" sets path and leaves isVideo,
     * fromDraft and the rest untouched. With no extras bundle, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read as a Serializable and cast, so the launcher must put an Orientation under
                // this key, as the scoopOrientation builder setter does.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(PATH_EXTRA)) {
                path = extras_.getString(PATH_EXTRA);
            }
            if (extras_.containsKey(IS_VIDEO_EXTRA)) {
                isVideo = extras_.getBoolean(IS_VIDEO_EXTRA);
            }
            if (extras_.containsKey(FROM_DRAFT_EXTRA)) {
                fromDraft = extras_.getBoolean(FROM_DRAFT_EXTRA);
            }
            if (extras_.containsKey(NEW_DRAFT_ID_EXTRA)) {
                // Bundle.getLong returns 0 for a value stored as an int, which is why the
                // builder's newDraftId setter takes a long.
                newDraftId = extras_.getLong(NEW_DRAFT_ID_EXTRA);
            }
            if (extras_.containsKey(PREVIOUS_SCREEN_IS_LANDSCAPE_EXTRA)) {
                previousScreenIsLandscape = extras_.getBoolean(PREVIOUS_SCREEN_IS_LANDSCAPE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after the new intent is stored, so its extras overwrite the fields, and keys it
        // lacks keep their old values.
        injectExtras_();
    }

    /**
     * Runs once for each setContentView call, through the notifier, so a new layout replaces the
     * view fields and listeners, and initViews runs again each time.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigned without a null check; a layout that lacks linRoot or flPost leaves these fields
        // null.
        rootLayout = hasViews.internalFindViewById(R.id.linRoot);
        postContainer = hasViews.internalFindViewById(R.id.flPost);
        {
            View view = hasViews.internalFindViewById(R.id.relBack);
            // The listener is attached only if relBack exists in the current layout; a click calls
            // onCancelClick on this instance.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PostScoopActivity2_.this.onCancelClick();
                    }
                });
            }
        }
        {
            // Checks the field just assigned, so a layout without flPost gets no post click
            // handler instead of failing.
            if (postContainer!= null) {
                postContainer.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PostScoopActivity2_.this.onPostClick();
                    }
                });
            }
        }
        // Runs after the view fields and click handlers are set, so initViews can rely on them
        // being bound.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every overload notifies only after the superclass has set the view, because the lookups
        // in onViewChanged need the new hierarchy.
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
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // findViewById returns null for an id that is absent from the current layout, which is why
        // onViewChanged checks its listener targets.
        return findViewById(id);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast; returns null for a class that was never passed to putBean.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Moves the superclass work off the calling thread, so this method returns before the
        // delete has run.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    // A throwable from the superclass is passed to the default uncaught-exception
                    // handler instead of being lost on the executor thread; the other background
                    // overrides below do the same.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void hideProgressDialog() {
        // Posts the superclass call to the main thread with no delay, so background code can call
        // this while the dialog itself is handled on the main thread; the other main-thread
        // overrides below follow the same pattern.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Posted to the main thread, like hideProgressDialog, so it can be called from the
        // background draft save.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * This form takes public post info and a gallery flag; the three-argument overload further
     * down takes exclusive info, and both run on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // The arguments are captured as finals and passed unchanged to the superclass on the
        // executor thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Runs on the main thread, unlike saveDraftToDatabase and deleteMediaByPath, which run on
        // the executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * Runs on the executor, while getShareLinkResult below is posted to the main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        // Connection work runs on the executor so the main thread is not held while connecting.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The fourteen arguments are passed to the superclass in the same order; swapping parameters
     * of the same type, such as the token strings, would still compile but would exchange their
     * values.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The retry methods take only the stored post info, unlike doPostPublic and doPostExclusive,
     * but they run on the executor in the same way.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * The draft ids and flags are captured as finals and handed to the superclass on the executor
     * thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Overload for exclusive posts; it has no draft id or gallery flag, and it is also posted to
     * the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity2_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Runs in the background, while showResultSendMail above is posted to the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void saveDraftMedia(final Uri uri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    PostScoopActivity2_.super.saveDraftMedia(uri);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Entry point for launching from any Context; the two overloads below take a platform or
     * androidx Fragment so that the result goes back to that fragment.
     */
    public static PostScoopActivity2_ .IntentBuilder_ intent(Context context) {
        return new PostScoopActivity2_ .IntentBuilder_(context);
    }

    public static PostScoopActivity2_ .IntentBuilder_ intent(Fragment fragment) {
        return new PostScoopActivity2_ .IntentBuilder_(fragment);
    }

    public static PostScoopActivity2_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PostScoopActivity2_ .IntentBuilder_(fragment);
    }

    /**
     * Fluent builder whose setters store extras under the keys above; which fragment field is set
     * decides what startForResult launches from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PostScoopActivity2_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PostScoopActivity2_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's activity as context; a fragment that is not attached to an
            // activity yields a null context here.
            super(fragment.getActivity(), PostScoopActivity2_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PostScoopActivity2_.class);
            fragmentSupport_ = fragment;
        }

        public PostScoopActivity2_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored as a Serializable extra, matching the getSerializable read in injectExtras_.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public PostScoopActivity2_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public PostScoopActivity2_ .IntentBuilder_ path(String path) {
            return super.extra(PATH_EXTRA, path);
        }

        public PostScoopActivity2_ .IntentBuilder_ isVideo(boolean isVideo) {
            return super.extra(IS_VIDEO_EXTRA, isVideo);
        }

        public PostScoopActivity2_ .IntentBuilder_ fromDraft(boolean fromDraft) {
            return super.extra(FROM_DRAFT_EXTRA, fromDraft);
        }

        public PostScoopActivity2_ .IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra(NEW_DRAFT_ID_EXTRA, newDraftId);
        }

        public PostScoopActivity2_ .IntentBuilder_ previousScreenIsLandscape(boolean previousScreenIsLandscape) {
            return super.extra(PREVIOUS_SCREEN_IS_LANDSCAPE_EXTRA, previousScreenIsLandscape);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in this order: androidx fragment, then platform fragment,
            // then an Activity context, then any other Context.
            if (fragmentSupport_ != null) {
                // This path passes lastOptions, so launch options set on the builder are kept.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // ActivityCompat routes the request code to the activity's
                        // onActivityResult.
                        ActivityCompat.startActivityForResult(((Activity) context),intent, requestCode,lastOptions);
                    } else {
                        // A Context that is not an Activity cannot receive a result, so the
                        // request code is dropped and the activity is started without one.
                        context.startActivity(intent,lastOptions);
                    }
                }
            }
            // The returned starter holds only the context, not the fragment or the request code.
            return new PostActivityStarter(context);
        }

    }

}
