/*
 * Screen for attaching a link, built as a final subclass of AttachLinkPortraitActivity that does
 * that class's wiring. onCreate injects service instances and intent extras, then inflates the
 * layout. Inflating fires onViewChanged, which binds the view fields, attaches click, focus and
 * editor listeners that call the parent's handlers, and finally calls initViews. Many inherited
 * operations are overridden only to move them to a thread: posting, drafts, mail, share-link and
 * XMPP work run on a background executor, and dialog, error and result callbacks are posted to the
 * main thread. The nested IntentBuilder_ builds the launching intent with the two extras that
 * injectExtras_ reads back.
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

import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachLinkPortraitActivity_
        extends AttachLinkPortraitActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; each setContentView overload signals it, and this activity is the
     * listener that receives the signal.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one while init_ and the parent's onCreate
        // run, so whatever registers for view changes in that span attaches here; the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras are already set when the parent's
        // onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflates only after super.onCreate has returned; this call triggers onViewChanged, so
        // view fields stay null for the whole of the parent's onCreate.
        setContentView(R.layout.template_attach_link);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which at this point is
        // onViewChangedNotifier_ (set just before init_ is called).
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Fills the inherited service fields from the shared instance getters, passing this
        // activity as context where the getter takes one.
        mCoreApplication = app.com.myscoop.CoreApplication_.getInstance();
        mGoogleService = app.com.myscoop.services.UploadService.GoogleService_.getInstance_(this);
        mProcessVideoService = app.com.myscoop.services.ProcessVideoService.ProcessVideoService_.getInstance_(this);
        cacheService = app.com.myscoop.services.CacheService_.getInstance_(this);
        progressUploadingManager = app.com.myscoop.manager.ProgressUploadingManager_.getInstance_(this);
        // Extras are read here during creation and again whenever setIntent replaces the intent.
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle, both fields keep their current values.
        if (extras_!= null) {
            if (extras_.containsKey("scoopOrientation")) {
                // Keys are matched one by one, so a missing key leaves that field as it was
                // instead of resetting it; the serializable value is cast straight to Orientation.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Looks up each view field in the inflated layout; an id that is missing from the layout
        // leaves its field null.
        parentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.parent_layout));
        backImage = ((ImageView) hasViews.internalFindViewById(R.id.back_image));
        linkImage2 = ((FrameLayout) hasViews.internalFindViewById(R.id.link_image2));
        linkImage = ((ImageView) hasViews.internalFindViewById(R.id.link_image));
        clearLinkFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flClearLink));
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        attachLinkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llAttachLink));
        removeLinkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llRemoveLink));
        webProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.webProgressBar));
        cardWebView = ((CardView) hasViews.internalFindViewById(R.id.cardWebView));
        linkEditText = ((EditText) hasViews.internalFindViewById(R.id.etLink));
        linkButtonFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flLinkButton));
        // These two views are only needed to attach listeners, so they are kept as locals rather
        // than fields.
        View view_llEmpty = hasViews.internalFindViewById(R.id.llEmpty);
        View view_flCloseLink = hasViews.internalFindViewById(R.id.flCloseLink);
        // Each listener is attached only when its view was found, so a layout without that view
        // just loses the action and does not throw.
        if (clearLinkFrame!= null) {
            clearLinkFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clearLink();
                }

            }
            );
        }
        if (view_llEmpty!= null) {
            view_llEmpty.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Tapping the empty area calls submitIfFocused.
                    submitIfFocused();
                }

            }
            );
        }
        if (attachLinkLayout!= null) {
            attachLinkLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    confirmAttach();
                }

            }
            );
        }
        if (removeLinkLayout!= null) {
            removeLinkLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    removeLink();
                }

            }
            );
        }
        if (view_flCloseLink!= null) {
            view_flCloseLink.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    cancelAttach();
                }

            }
            );
        }
        if (linkButtonFrame!= null) {
            linkButtonFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // The link button frame is wired to onBackClick, not to an attach action.
                    onBackClick();
                }

            }
            );
        }
        if (linkEditText!= null) {
            linkEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Called on both gaining and losing focus; the hasFocus flag is not passed on,
                    // so onLinkFocusChange has to read the focus state itself.
                    onLinkFocusChange();
                }

            }
            );
            linkEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Any editor action, whatever its action id or key event, starts searchLink.
                    searchLink();
                    // Returning true marks the action as handled, so the keyboard does not run its
                    // own default behaviour for it.
                    return true;
                }

            }
            );
        }
        // Runs last, after every view field is bound and every listener attached.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each of the three setContentView overloads notifies after the superclass has installed
        // the content, so lookups in onViewChanged can find the new views.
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
    public void requestSendMail() {
        // Moves the parent's mail request off the calling thread; the empty id, zero delay and
        // empty serial mean the task is not grouped with or queued behind any other.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // Calls the parent's implementation directly, so the work runs inside the task
                    // and does not loop back into this override.
                    AttachLinkPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    // A failure in the background task is passed to the default uncaught-exception
                    // handler, so it is not lost silently on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Posts the parent's result handling to the main thread with zero delay, so callers on a
        // worker thread can safely update views through it.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is posted to the main thread like the other screen callbacks, unlike
        // deleteMediaByPath, which runs in the background.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Dialog and error methods are posted to the main thread because their callers include the
        // background tasks above.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                AttachLinkPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void connectXMPP() {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    AttachLinkPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Replacing the intent re-reads the two extras, following the same rule that absent keys
        // leave fields unchanged.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry points for building a launch intent from a Context, a platform Fragment or a support
     * Fragment; the fragment forms let startForResult route the result back to that fragment.
     */
    public static AttachLinkPortraitActivity_ .IntentBuilder_ intent(Context context) {
        return new AttachLinkPortraitActivity_ .IntentBuilder_(context);
    }

    public static AttachLinkPortraitActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new AttachLinkPortraitActivity_ .IntentBuilder_(fragment);
    }

    public static AttachLinkPortraitActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new AttachLinkPortraitActivity_ .IntentBuilder_(supportFragment);
    }

    @Override
    public <T > T getBean(Class<T> beanClass) {
        // Returns the bean registered under that exact class, or null if none is; the cast is
        // unchecked, so a mismatched putBean would only fail where the value is used.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Bean registry keyed by class; a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * These key strings must match the ones used in injectExtras_ and in the builder's extra
     * setters.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";

    /**
     * Fluent builder for the launching intent; the extra setters store values under the keys read
     * back by injectExtras_.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<AttachLinkPortraitActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AttachLinkPortraitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from the fragment's activity, which must already be attached
            // when the builder is created.
            super(fragment.getActivity(), AttachLinkPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), AttachLinkPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Picks the caller in order: support fragment, then platform fragment, then an
            // Activity context, and only then a plain context. For example, a builder made from a
            // support fragment delivers the result to that fragment even though its context is
            // also an Activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context has no way to receive a result, so the request code is
                        // dropped and the intent is just started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a starter tied to the builder's context for follow-up calls after the
            // launch.
            return new PostActivityStarter(context);
        }

        public AttachLinkPortraitActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // The orientation is stored as a serializable extra, and injectExtras_ casts it back
            // to Orientation.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public AttachLinkPortraitActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

    }

}
