/*
 * Prepares an AttachLinkLandscapeActivity by wiring its services, intent extras, views and threads
 * before and around the base logic. onCreate installs a private view-change notifier, fills the
 * service fields and the extras, runs the base onCreate, then inflates the attach-link layout.
 * Each setContentView override fires that notifier, which calls onViewChanged to bind view fields,
 * attach click, focus and editor listeners, and then call initViews. Most other overrides just
 * forward to the base method, either on a background executor or on the UI thread. The nested
 * IntentBuilder_ packs the two extras and starts the screen from a context or a fragment.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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

public final class AttachLinkLandscapeActivity_
    extends AttachLinkLandscapeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Bundle key for the boolean that injectExtras_ copies into fromDefaultCam;
     * IntentBuilder_.fromDefaultCam writes under the same key, so both sides must keep using this
     * constant.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Bundle key for the serializable Orientation that injectExtras_ copies into scoopOrientation.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Notifier owned by this instance; onCreate swaps it in as the current one so that init_'s
     * listener registration lands here, and the setContentView overrides fire it directly.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored per class by putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run inside onCreate's notifier-swap window and before super.onCreate, so the base
     * onCreate already sees the service fields and extras filled in. The registration targets
     * whichever notifier is current, which is this instance's own notifier only during that
     * window.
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
     * Copies each extra only when its key is present, so a missing bundle or key leaves the field
     * at its earlier value. For example, an intent carrying only fromDefaultCam=true sets that
     * flag and keeps scoopOrientation unchanged. A non-Orientation value stored under the
     * orientation key fails at the cast with ClassCastException.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * The three overloads only pick the IntentBuilder_ constructor, which decides how
     * startForResult launches the screen.
     */
    public static AttachLinkLandscapeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AttachLinkLandscapeActivity_.IntentBuilder_(fragment);
    }

    public static AttachLinkLandscapeActivity_.IntentBuilder_ intent(Context context) {
        return new AttachLinkLandscapeActivity_.IntentBuilder_(context);
    }

    public static AttachLinkLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new AttachLinkLandscapeActivity_.IntentBuilder_(fragmentSupport);
    }

    /**
     * Queues the base call on the UI thread with zero delay, so it may be called from a worker
     * thread.
     */
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the base call on a background executor thread and returns at once, so the caller gets
     * no result and no exception.
     */
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                // Any Throwable from the base call is handed to the default uncaught-exception
                // handler, so a failure on the worker thread reaches the app-wide handler instead
                // of vanishing inside the executor.
                try {
                    AttachLinkLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the UI thread, unlike deleteMediaByPath, which runs in the background.
     */
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Runs on a worker thread; the path is captured as final, so the task sees the value passed at
     * call time.
     */
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posting runs off the UI thread; all five arguments reach the base method unchanged. Failure
     * handling in the base is expected to come back through the UI-thread onHandleFailed overloads
     * below.
     */
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background dispatch; both draftId and newDraftId are passed through in the order given.
     */
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background dispatch; isGallery is passed through as given.
     */
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured and forwarded in the same order on a worker thread.
     */
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retries run on a worker thread like the first attempt.
     */
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background dispatch as doRetryPostExclusive, for public posts.
     */
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The cast is unchecked, so a bean stored under the wrong class only fails where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Queued on the UI thread, while onGetShareLink runs on a worker, so share-link work is split
     * across both threads.
     */
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * UI-thread dispatch, so background tasks above can call it directly.
     */
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Returns null when the id is not in the current layout; a view of the wrong type throws
     * ClassCastException at the field assignment in onViewChanged.
     */
    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The order matters: swap in this notifier, inject, run the base onCreate, restore the earlier
     * notifier, then set the layout. setContentView notifies onViewChangedNotifier_ directly, so
     * view binding still reaches onViewChanged after the restore.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later registrations by other components out of
        // this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.template_attach_link);
    }

    /**
     * Background dispatch; see getShareLinkResult for the UI-thread side.
     */
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Public-post failure overload, run on the UI thread; it carries draftId and isGallery, which
     * the exclusive overload does not.
     */
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * Exclusive-post failure overload, also on the UI thread.
     */
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Each lookup may return null if the layout lacks that id, so every listener is attached only
     * to a view that was found. The empty-area and close views are kept only as locals, because
     * they need a click handler but no field.
     */
    public void onViewChanged(HasViews hasViews) {
        parentLayout = hasViews.internalFindViewById(R.id.parent_layout);
        backImage = hasViews.internalFindViewById(R.id.back_image);
        linkImage2 = hasViews.internalFindViewById(R.id.link_image2);
        linkImage = hasViews.internalFindViewById(R.id.link_image);
        clearLinkFrame = hasViews.internalFindViewById(R.id.flClearLink);
        webView = hasViews.internalFindViewById(R.id.webView);
        attachLinkLayout = hasViews.internalFindViewById(R.id.llAttachLink);
        removeLinkLayout = hasViews.internalFindViewById(R.id.llRemoveLink);
        webProgressBar = hasViews.internalFindViewById(R.id.webProgressBar);
        cardWebView = hasViews.internalFindViewById(R.id.cardWebView);
        linkEditText = hasViews.internalFindViewById(R.id.etLink);
        linkButtonFrame = hasViews.internalFindViewById(R.id.flLinkButton);
        View view_llEmpty = hasViews.internalFindViewById(R.id.llEmpty);
        View view_flCloseLink = hasViews.internalFindViewById(R.id.flCloseLink);
        // clearLink runs when the clear frame is clicked.
        if (clearLinkFrame!= null) {
            clearLinkFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.clearLink();
                }

            }
            );
        }
        // A click on the empty area calls submitIfFocused.
        if (view_llEmpty!= null) {
            view_llEmpty.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.submitIfFocused();
                }

            }
            );
        }
        if (attachLinkLayout!= null) {
            attachLinkLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.confirmAttach();
                }

            }
            );
        }
        // Remove and attach are separate click targets, each calling its own base method.
        if (removeLinkLayout!= null) {
            removeLinkLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.removeLink();
                }

            }
            );
        }
        if (view_flCloseLink!= null) {
            view_flCloseLink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.cancelAttach();
                }

            }
            );
        }
        // The link-button frame calls onBackClick rather than a link action.
        if (linkButtonFrame!= null) {
            linkButtonFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    AttachLinkLandscapeActivity_.this.onBackClick();
                }

            }
            );
        }
        // Both edit-text listeners are attached only when the field was found.
        if (linkEditText!= null) {
            linkEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // hasFocus is ignored, so onLinkFocusChange runs on both gaining and losing
                    // focus and must check the state itself.
                    AttachLinkLandscapeActivity_.this.onLinkFocusChange();
                }

            }
            );
            linkEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // searchLink runs for every action id and key event, including an enter key
                    // press.
                    AttachLinkLandscapeActivity_.this.searchLink();
                    // Returning true marks each editor action as handled, so the keyboard's
                    // default handling of that action does not run.
                    return true;
                }

            }
            );
        }
        // initViews runs last, after all fields are bound and listeners attached, so the base
        // setup can rely on them.
        initViews();
    }

    /**
     * A second put for the same class replaces the earlier bean.
     */
    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs the base call on a worker thread; showResultSendMail is the UI-thread method in this
     * class.
     */
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Database work runs on a worker thread; sendMessageSaveDraftSuccess is dispatched to the UI
     * thread separately.
     */
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    AttachLinkLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the UI thread so a background save can call it.
     */
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Each setContentView variant notifies after the base call, so views are rebound and listeners
     * reattached whenever the layout is replaced; setting listeners again replaces the old ones
     * rather than stacking them.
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
     * Re-reads the extras from the new intent; keys missing from it keep their earlier values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * UI-thread dispatch for the single-argument overload.
     */
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * UI-thread dispatch; finishAfter is passed through unchanged.
     */
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * Queued on the UI thread with the message captured at call time.
     */
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                AttachLinkLandscapeActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Collects extras into an intent aimed at AttachLinkLandscapeActivity_ and remembers the
     * fragment, if any, that startForResult should launch from.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<AttachLinkLandscapeActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * The fragment's activity is used as the context, and the fragment is kept so the result
         * comes back to it.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AttachLinkLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, AttachLinkLandscapeActivity_.class);
        }

        /**
         * Support-library fragment variant; startForResult checks it first.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AttachLinkLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stores the flag under FROM_DEFAULT_CAM_EXTRA and returns the builder for chaining.
         */
        public AttachLinkLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stores the orientation as a serializable extra under SCOOP_ORIENTATION_EXTRA.
         */
        public AttachLinkLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Launch order: support fragment, then platform fragment, then an Activity context, each
         * passing requestCode and lastOptions so the result returns to the caller. A non-Activity
         * context falls back to a plain startActivity, which drops requestCode and returns no
         * result.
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
            // The returned starter wraps the builder's context, not the fragment.
            return new PostActivityStarter(context);
        }

    }

}
