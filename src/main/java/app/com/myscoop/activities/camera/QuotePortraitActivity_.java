/*
 * Runs an editing screen that shows an image or video view with text input over it, by subclassing
 * QuotePortraitActivity. It fills the parent's service fields with shared instances, copies launch
 * extras into parent fields, and binds views and click handlers once a layout is set. It also
 * moves many parent methods onto a worker thread or the main thread. onCreate runs init_
 * (services, then extras), then the parent's onCreate, then sets the layout; setting the layout
 * fires onViewChanged, which binds views and ends with initViews. IntentBuilder_ is the launching
 * side and writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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

/**
 * Acts as its own view source (HasViews) and view listener, and keeps a per-class bean map for
 * BeanHolder callers.
 */
public final class QuotePortraitActivity_
    extends QuotePortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ and injectExtras_; a key changed on only one side means
     * the value silently never arrives.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_VIDEO_MODE_EXTRA = "isVideoMode";
    public final static String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public final static String IS_COMMENT_EXTRA = "isComment";
    public final static String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public final static String M_MISSION_ID_EXTRA = "mMissionId";
    public final static String NEW_DRAFT_ID_EXTRA = "newDraftId";
    public final static String PHOTO_PATH_EXTRA = "photoPath";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered in init_ and fires them from every setContentView overload,
     * which is what triggers onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class key; a later put for the same class replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Must run before super.onCreate so the parent's onCreate already sees services and launch
     * values; onCreate has swapped in onViewChangedNotifier_ at this point, so the registration
     * lands there.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Assigns mGoogleService to the same kind of shared instance again, so the field ends up
        // with that instance.
        mGoogleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after every service field is filled.
        injectExtras_();
    }

    /**
     * Keys absent from the bundle leave the matching field as it was, which is its default on
     * first launch or the previous value after setIntent; a null bundle skips every key.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is read back as a Serializable and cast, so anything other than
                // an Orientation under this key throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_VIDEO_MODE_EXTRA)) {
                // The video-mode key is stored in isCameraMode.
                isCameraMode = extras_.getBoolean(IS_VIDEO_MODE_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                // The group key is stored in groupSocial.
                groupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(NEW_DRAFT_ID_EXTRA)) {
                // The new-draft key is stored in draftId.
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

    /**
     * Builder for a platform fragment; a result from startForResult is then delivered to that
     * fragment.
     */
    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Builder for any Context; whether a result can come back depends on the context being an
     * Activity (see startForResult).
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Builder for an androidx fragment; this one takes priority in startForResult.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    /**
     * Every override that uses UiThreadExecutor keeps the parent's logic but hands it to the main
     * thread, so callers on worker threads can reach view code through it.
     */
    @Override
    public void clearAllAuthorCachedData() {
        // Empty task id and zero delay: the task is queued without a delay.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    /**
     * Every override that uses BackgroundExecutor hands the parent's logic to a worker thread and
     * returns at once, so results can't come back through a return value.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    // Work that throws on the worker thread is passed to the default
                    // uncaught-exception handler rather than lost inside the executor; the same
                    // pattern repeats in each background override below.
                    QuotePortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The draft id is captured as a final so the queued task uses the value given at call time.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.deleteDraft(draftId);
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
                    QuotePortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    QuotePortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.doRetryPostExclusive(postsInfo);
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
                    QuotePortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, kept so it can be put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restored before setContentView; this doesn't matter for view binding, since
        // setContentView notifies onViewChangedNotifier_ directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_quote_portrait);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        quoteImageView = hasViews.internalFindViewById(R.id.ivQuote);
        combineLayout = hasViews.internalFindViewById(R.id.flCombine);
        contentLayout = hasViews.internalFindViewById(R.id.flContent);
        quoteInfoText = hasViews.internalFindViewById(R.id.tvQuoteInfo);
        quoteEditText = hasViews.internalFindViewById(R.id.etQuote);
        videoViewLayout = hasViews.internalFindViewById(R.id.rlVideoView);
        videoTextureView = hasViews.internalFindViewById(R.id.textureView);
        closeButtonLayout = hasViews.internalFindViewById(R.id.flClose);
        backButtonLayout = hasViews.internalFindViewById(R.id.flBack);
        muteButtonLayout = hasViews.internalFindViewById(R.id.flMute);
        nextButtonLayout = hasViews.internalFindViewById(R.id.flNext);
        dragRootView = hasViews.internalFindViewById(R.id.dragRootView);
        dragView = hasViews.internalFindViewById(R.id.dragView);
        muteImageView = hasViews.internalFindViewById(R.id.ivMute);
        autoFitEditText = hasViews.internalFindViewById(R.id.autoFitEdittext);
        // Kept in a local because only its click listener is needed.
        View _view_hideKeyboardButtonLayout = hasViews.internalFindViewById(R.id.flHideKeyboard);
        // Each listener is attached only when the view exists in the current layout; a missing id
        // leaves a null field and no listener.
        if (nextButtonLayout!= null) {
            nextButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.onSaveClicked();
                }
            });
        }
        if (closeButtonLayout!= null) {
            closeButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.onCloseClicked();
                }
            });
        }
        if (backButtonLayout!= null) {
            backButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.onBackClicked();
                }
            });
        }
        if (_view_hideKeyboardButtonLayout!= null) {
            _view_hideKeyboardButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.hideKeyboardAndClearFocus();
                }
            });
        }
        // Clicks on the drag root view go to onRootClicked.
        if (dragRootView!= null) {
            dragRootView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.onRootClicked();
                }
            });
        }
        if (muteButtonLayout!= null) {
            muteButtonLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    QuotePortraitActivity_.this.onMuteClicked();
                }
            });
        }
        // The focus listener ignores hasFocus, so onEditTextFocusChanged runs both when the field
        // gains focus and when it loses it.
        if (quoteEditText!= null) {
            quoteEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    QuotePortraitActivity_.this.onEditTextFocusChanged();
                }
            });
        }
        // Called last so initViews sees every bound field and listener.
        initViews();
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveBitmap(final Bitmap bitmap, final String filename, final boolean isPng, final int photoSize, final Events.IOnFinish onFinish, final Orientation orientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    QuotePortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                QuotePortraitActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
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
                QuotePortraitActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                QuotePortraitActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Builds the launching intent for this activity and chooses who starts it, based on which
     * constructor was used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, matching the constructor used; both stay
         * null for the Context constructor.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity is used as the context, and the fragment is kept so
            // startForResult can route through it.
            super(fragment.getActivity(), QuotePortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, QuotePortraitActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), QuotePortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter writes one extra under the key injectExtras_ reads and returns the builder
         * for chaining; an extra left unset leaves the matching field at its default.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        public IntentBuilder_ isVideoMode(boolean isVideoMode) {
            return super.extra(IS_VIDEO_MODE_EXTRA, isVideoMode);
        }

        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        public IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra(NEW_DRAFT_ID_EXTRA, newDraftId);
        }

        public IntentBuilder_ photoPath(String photoPath) {
            return super.extra(PHOTO_PATH_EXTRA, photoPath);
        }

        /**
         * Orientation is read back with getSerializable and cast, so the value given here must be
         * an Orientation.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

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
            // Returned with the context so the caller can continue after the start.
            return new PostActivityStarter(context);
        }

    }

}
