/*
 * Extends QuoteLandscapeActivity with the AndroidAnnotations wiring the parent relies on. Service
 * instances and intent extras are assigned in init_ before the parent's onCreate runs. After that,
 * setContentView binds the quote layout's views and click handlers and finally calls
 * initAfterViews. Many parent methods are overridden only to change the thread they run on:
 * posting, saving, deleting and network requests go to BackgroundExecutor, while dialogs, messages
 * and result callbacks go to the UI thread through UiThreadExecutor. The nested IntentBuilder_
 * writes extras under the same keys that injectExtras_ reads, so a screen launched through it has
 * its fields filled before any view exists.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.AutoTextSize.AutoResizeTextView;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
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
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuoteLandscapeActivity_
    extends QuoteLandscapeActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; IntentBuilder_ repeats the same literal strings instead of
     * these constants, so renaming only one side silently stops that value from arriving.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_VIDEO_MODE_EXTRA = "isVideoMode";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public final static String NEW_DRAFT_ID_EXTRA = "newDraftId";
    public final static String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public final static String M_MISSION_ID_EXTRA = "mMissionId";
    public final static String IS_COMMENT_EXTRA = "isComment";
    public final static String PHOTO_PATH_EXTRA = "photoPath";
    /**
     * Notifier owned by this activity; onViewChanged is registered on it during init_, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for getBean and putBean, holding one instance per class key.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the static registration inside init_
        // is attached to it rather than to whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are set before super.onCreate, so parent code running in onCreate
        // already sees them and the launch arguments.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that registrations made elsewhere afterwards are not
        // attached to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here triggers onViewChanged, so the view fields stay null throughout
        // super.onCreate and are bound only after it returns.
        setContentView(R.layout.activity_quote);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        mGoogleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies launch arguments onto the parent's fields. Each key is checked with containsKey, so
     * an absent key leaves its field at its current value instead of resetting it to false, 0 or
     * null. Key and field names differ in places: isVideoMode fills isCameraMode, newDraftId fills
     * draftId and mGroupSocial fills groupSocial.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        // An intent with no extras at all skips every assignment, so all these fields keep their
        // defaults.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read with getSerializable and cast, so a value of another type stored under this
                // key makes the cast throw.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // getBoolean returns false when the key holds a value that is not a boolean.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_VIDEO_MODE_EXTRA)) {
                isCameraMode = extras_.getBoolean(IS_VIDEO_MODE_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                groupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(NEW_DRAFT_ID_EXTRA)) {
                // Read with getLong; a stored value of another type comes back as 0.
                draftId = extras_.getLong(NEW_DRAFT_ID_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(PHOTO_PATH_EXTRA)) {
                photoPath = extras_.getString(PHOTO_PATH_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras after swapping the intent so the fields follow the new intent. Keys the
        // new intent lacks keep the values from the earlier one, so an intent that omits a flag
        // does not clear it.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each overload notifies only after the parent has attached the content, so onViewChanged
        // can find views in it. Calling any of them again rebinds every field and runs
        // initAfterViews again.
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
     * Launch entry points that take a Context, a platform Fragment or an androidx Fragment; the
     * builder later starts the activity from that same caller.
     */
    public static QuoteLandscapeActivity_.IntentBuilder_ intent(Context context) {
        return new QuoteLandscapeActivity_.IntentBuilder_(context);
    }

    public static QuoteLandscapeActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new QuoteLandscapeActivity_.IntentBuilder_(fragment);
    }

    public static QuoteLandscapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new QuoteLandscapeActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Runs the parent's logic on the UI thread, so background tasks can call this method
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's connectXMPP on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable, including runtime exceptions, is handed to the default
                    // uncaught exception handler, so the failure is reported as uncaught rather
                    // than lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.deleteDraft(draftId);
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
                    QuoteLandscapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    QuoteLandscapeActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    QuoteLandscapeActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    QuoteLandscapeActivity_.super.doRetryPostExclusive(postsInfo);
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
                    QuoteLandscapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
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
                    QuoteLandscapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void saveBitmap(final Bitmap bitmap, final String filename, final boolean isPng, final int photoSize, final Events.IOnFinish onFinish, final Orientation orientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuoteLandscapeActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                QuoteLandscapeActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuoteLandscapeActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * A replacement for {@link android.app.Activity#findViewById(int)}.
     */
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The caller's target type decides T, so a wrong type shows up as a ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        quoteImageView = ((ImageView) hasViews.internalFindViewById(R.id.ivQuote));
        combineLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flCombine));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flContent));
        quoteInfoText = ((TextView) hasViews.internalFindViewById(R.id.tvQuoteInfo));
        quoteEditText = ((SmartEdittext) hasViews.internalFindViewById(R.id.etQuote));
        videoViewLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rlVideoView));
        videoTextureView = ((TextureView) hasViews.internalFindViewById(R.id.textureView));
        closeButtonLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flClose));
        backButtonLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flBack));
        muteButtonLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flMute));
        nextButtonLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flNext));
        dragRootView = ((ViewGroup) hasViews.internalFindViewById(R.id.dragRootView));
        dragView = ((LinearLayout) hasViews.internalFindViewById(R.id.dragView));
        muteImageView = ((ImageView) hasViews.internalFindViewById(R.id.ivMute));
        autoFitEditText = ((AutoResizeTextView) hasViews.internalFindViewById(R.id.autoFitEdittext));
        // Looked up only to attach its click handler; it is not kept in a field.
        View view_flHideKeyboard = (hasViews.internalFindViewById(R.id.flHideKeyboard));
        if (nextButtonLayout!= null) {
            nextButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.onSaveClicked();
                }
            }
            );
        }
        if (closeButtonLayout!= null) {
            closeButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.onCloseClicked();
                }
            }
            );
        }
        if (backButtonLayout!= null) {
            backButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.onBackClicked();
                }
            }
            );
        }
        if (view_flHideKeyboard!= null) {
            view_flHideKeyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.hideKeyboardAndClearFocus();
                }
            }
            );
        }
        if (dragRootView!= null) {
            dragRootView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.onRootClicked();
                }
            }
            );
        }
        if (muteButtonLayout!= null) {
            muteButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuoteLandscapeActivity_.this.onMuteClicked();
                }
            }
            );
        }
        if (quoteEditText!= null) {
            // The listener ignores hasFocus, so onEditTextFocusChanged runs both when focus is
            // gained and when it is lost and has to check the state itself.
            quoteEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    QuoteLandscapeActivity_.this.onEditTextFocusChanged();
                }
            }
            );
        }
        // Runs last, so the parent's setup sees every field bound and every listener attached.
        // Since setContentView triggers this method, each later setContentView call runs it again.
        initAfterViews();
    }

    /**
     * A compose builder to generate intents to start the
     * {@link QuoteLandscapeActivity_} via {@link #startForResult(int)}.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<QuoteLandscapeActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fragment fields is set, depending on the constructor used;
         * startForResult checks them in order.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QuoteLandscapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context; a fragment that is not attached
            // yet returns null there.
            super(fragment.getActivity(), QuoteLandscapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), QuoteLandscapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        public QuoteLandscapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Each setter stores its value under the same literal key that injectExtras_ reads and
            // returns this builder, so calls can be chained.
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ isComment(boolean isComment) {
            return super.extra("isComment", isComment);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra("isExclusive", isExclusive);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ isVideoMode(boolean isVideoMode) {
            return super.extra("isVideoMode", isVideoMode);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra("mGroupSocial", mGroupSocial);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra("mMissionId", mMissionId);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra("newDraftId", newDraftId);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ photoPath(String photoPath) {
            return super.extra("photoPath", photoPath);
        }

        public QuoteLandscapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Matches the key that injectExtras_ reads with getSerializable and casts to
            // Orientation.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is tried first, then a platform fragment, then an Activity.
            if (fragmentSupport_!= null) {
                // The request code comes back through onActivityResult only in the fragment and
                // Activity branches.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A plain Context cannot receive results, so requestCode is dropped here
                        // and the activity starts without one.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further steps on the same context.
            return new PostActivityStarter(context);
        }

    }

}
