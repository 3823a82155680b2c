/*
 * Extends GalleryPortraitActivity to fill its fields and route its calls to the right threads.
 * onCreate installs this activity's own view-change notifier, injects service singletons and
 * intent extras, runs the parent onCreate, restores the previous notifier and then sets the
 * gallery layout. Setting a content view fires the notifier, which calls onViewChanged to look up
 * the views, attach click handlers and call setupViews. Most other overrides re-dispatch the
 * parent method either to a background executor or to the UI thread. The nested IntentBuilder_
 * writes the same extra keys that injectExtras_ reads, so the two sides must stay in step.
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

public final class GalleryPortraitActivity_
    extends GalleryPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_. Renaming a key on one side only makes
     * the extra silently ignored, because injectExtras_ assigns a field only when containsKey
     * finds that exact key.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String M_TITLE_EXTRA = "mTitle";
    public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static String FROM_CHOOSE_GALLERY_EXTRA = "fromChooseGallery";
    public final static String ALBUM_INDEX_EXTRA = "albumIndex";
    public final static String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Per-activity notifier. Because onCreate makes it the current notifier, the listener
     * registered in init_ lands here and is fired by the setContentView overrides.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, keyed by class. It holds at most one bean per class,
     * and a later putBean for the same class replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier the current one, so registerOnViewChangedListener
        // inside init_ targets it. It returns the previous notifier so that notifier can be
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the services and intent extras are already set when the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so registrations made after this activity's creation do
        // not attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields that onViewChanged binds are not yet set
        // while the parent's onCreate runs. This call goes through the override below, which
        // triggers onViewChanged.
        setContentView(R.layout.activity_gallery);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers this activity with the notifier installed at that moment, which is
        // onViewChangedNotifier_ when called from onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service and manager field is filled from a shared instance obtained with this
        // activity as context, before the extras are read.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null for an intent without extras. In that case every extra-backed
        // field keeps its current value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The containsKey guards keep a field's existing value when its key is absent. For
            // example, without ALBUM_INDEX_EXTRA, albumIndex is left alone instead of being set to
            // getInt's default of 0.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Casts the serializable extra to Orientation. A value of another type under this
                // key throws ClassCastException during onCreate.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_TITLE_EXTRA)) {
                // The mTitle extra is stored in the field title.
                this.title = extras_.getString(M_TITLE_EXTRA);
            }
            if (extras_.containsKey(FROM_CREATE_MISSION_EXTRA)) {
                // The fromCreateMission extra is stored in isMissionHeader.
                this.isMissionHeader = extras_.getBoolean(FROM_CREATE_MISSION_EXTRA);
            }
            if (extras_.containsKey(FROM_CHOOSE_GALLERY_EXTRA)) {
                // The fromChooseGallery extra is stored in singleSelect.
                this.singleSelect = extras_.getBoolean(FROM_CHOOSE_GALLERY_EXTRA);
            }
            if (extras_.containsKey(ALBUM_INDEX_EXTRA)) {
                this.albumIndex = extras_.getInt(ALBUM_INDEX_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                // Cast to TemplateMode, following the same rule as the orientation extra.
                this.mode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
        }
    }

    /**
     * Posts the parent's failure handling to the UI thread with no delay. The caller returns
     * immediately, possibly before the handling has run.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);

    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs the parent's draft save on a background thread. Any Throwable is caught and handed
        // to the process-wide default uncaught-exception handler for the current thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Background dispatch of the exclusive-post retry, with the same error routing as
     * saveDraftToDatabase.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Background dispatch of the gallery post. The caller does not wait for it to finish and gets
     * no result.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Background dispatch of the public post. The isGallery flag is passed through unchanged.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Forwards all fourteen arguments to the parent in the same order on a background thread.
     * Reordering the parameters here or in the parent call would mix up the tokens and
     * coordinates.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Background dispatch of the exclusive post.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Deletes the media at the given path on a background thread, keeping that work off the
     * calling thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Requests the share link in the background. Its result is expected to come back through
     * getShareLinkResult, which is posted to the UI thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Overload for failed exclusive posts, posted to the UI thread in the same way as the other
     * onHandleFailed.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);

    }

    /**
     * Background dispatch of the mail request. Its outcome is shown through showResultSendMail on
     * the UI thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Error display is posted to the UI thread, so it can be called from background tasks such as
     * the post methods.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);

    }

    /**
     * Posts the draft-saved notice to the UI thread.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);

    }

    /**
     * Posts dialog dismissal to the UI thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.hideProgressDialog();
            }

        }
        , 0);

    }

    /**
     * Opens the XMPP connection on a background thread.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    /**
     * Overload carrying finishAfter, posted to the UI thread like the single-argument version.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);

    }

    /**
     * Runs on the UI thread rather than in the background, unlike the post and delete methods.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);

    }

    /**
     * Background dispatch of the public-post retry.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

            @Override
            public void execute() {
                try {
                    GalleryPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );

    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.showResultSendMail(message);
            }

        }
        , 0);

    }

    /**
     * Draft deletion is posted to the UI thread, whereas deleteMediaByPath runs in the background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);

    }

    /**
     * Delivers the share link on the UI thread, where the parent handles the url and id.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                GalleryPortraitActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);

    }

    /**
     * Each setContentView overload notifies after the layout is set. Replacing the content view
     * therefore rebinds the view fields, reattaches the click listeners and calls setupViews
     * again.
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
     * Entry points for building an intent to this activity from a context, a platform fragment or
     * a support fragment.
     */
    public static GalleryPortraitActivity_ .IntentBuilder_ intent(Context context) {
        return new GalleryPortraitActivity_ .IntentBuilder_(context);
    }

    public static GalleryPortraitActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new GalleryPortraitActivity_ .IntentBuilder_(fragment);
    }

    public static GalleryPortraitActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new GalleryPortraitActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Re-reads the extras from the new intent. Keys missing from the new intent leave their fields
     * unchanged, so values from the earlier intent can carry over.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Lookup used by onViewChanged through the HasViews interface. It simply delegates to
     * findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null. A view of a different type under the id
        // throws ClassCastException at this cast.
        backLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flBack));
        nextLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flNext));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycleView));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        // The null checks let a layout without flNext or flBack skip the listener instead of
        // throwing.
        if (nextLayout!= null) {
            nextLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the next area confirms the selection through the parent's
                    // onConfirm.
                    GalleryPortraitActivity_.this.onConfirm();
                }

            }
            );
        }
        if (backLayout!= null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // A tap on the back area calls onBackClicked.
                    GalleryPortraitActivity_.this.onBackClicked();
                }

            }
            );
        }
        // Called last so that every view field and listener is in place before the parent's setup
        // runs.
        setupViews();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        // Unchecked cast of the stored bean. An unknown class returns null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Fluent builder for intents to this activity. Each setter stores one extra under the key that
     * injectExtras_ reads, and startForResult picks the launcher.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<GalleryPortraitActivity_ .IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, depending on the constructor used.
         * startForResult checks them to decide which object launches the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GalleryPortraitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, and the fragment is kept so
            // results can be routed back to it.
            super(fragment.getActivity(), GalleryPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), GalleryPortraitActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        public GalleryPortraitActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Every setter returns the builder, so calls chain, for example
            // intent(ctx).albumIndex(2).templateMode(mode).
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ mTitle(String mTitle) {
            return super.extra(M_TITLE_EXTRA, mTitle);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra(FROM_CREATE_MISSION_EXTRA, fromCreateMission);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ fromChooseGallery(boolean fromChooseGallery) {
            return super.extra(FROM_CHOOSE_GALLERY_EXTRA, fromChooseGallery);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ albumIndex(int albumIndex) {
            return super.extra(ALBUM_INDEX_EXTRA, albumIndex);
        }

        public GalleryPortraitActivity_ .IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

        /**
         * Precedence is support fragment, then platform fragment, then an Activity context, then
         * any other context.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // If the builder was created from a support fragment, that fragment starts the
            // activity, so the result comes back to the fragment's onActivityResult rather than to
            // its host activity.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        // ActivityCompat forwards the request code and options to the activity's
                        // own startActivityForResult.
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // With a context that is not an Activity, the intent is started plainly
                        // and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
