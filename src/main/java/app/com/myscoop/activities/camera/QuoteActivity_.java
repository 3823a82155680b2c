/*
 * Extends QuoteActivity to fill in its service fields, intent extras, views and click handlers,
 * and to move selected parent methods onto a background thread or the UI thread. onCreate makes
 * this activity's view-change notifier current, runs init_ to register the activity as its
 * listener and to fill service fields and extras, then restores the previous notifier.
 * setContentView then fires onViewChanged, which binds the view fields and attaches the listeners.
 * Each overridden action method wraps the matching super call in a task, so the caller returns at
 * once and the real work runs later on the chosen thread. The nested IntentBuilder_ writes extras
 * under the same keys that injectExtras_ reads back.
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

public final class QuoteActivity_ extends QuoteActivity
    implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * renaming a key on one side only would make the value silently stop arriving.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String IS_VIDEO_MODE_EXTRA = "isVideoMode";
    public final static String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public final static String IS_COMMENT_EXTRA = "isComment";
    public final static String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public final static String NEW_DRAFT_ID_EXTRA = "newDraftId";
    public final static String M_MISSION_ID_EXTRA = "mMissionId";
    public final static String PHOTO_PATH_EXTRA = "photoPath";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Per-instance notifier, made current only around init_ so that registerOnViewChangedListener
     * attaches this activity to it and to no other notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry behind getBean and putBean, keyed by class, so it holds one bean per class and
     * a second put for the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Must run while onViewChangedNotifier_ is the current notifier and before super.onCreate, so
     * the parent's onCreate already sees the service fields and extras filled in.
     */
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
     * Copies intent extras into the parent's fields. Only keys actually present overwrite a field,
     * so an absent key keeps the field's current value, and a missing extras bundle changes
     * nothing. Called from init_ and again from setIntent.
     */
    private void injectExtras_() {
        Intent intent_ = getIntent();
        Bundle extras_ = intent_ .getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Orientation travels as a Serializable; a value of another type stored under this
                // key makes the cast throw ClassCastException.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_VIDEO_MODE_EXTRA)) {
                // Key and field names differ here: the isVideoMode extra fills isCameraMode.
                this.isCameraMode = extras_.getBoolean(IS_VIDEO_MODE_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                this.isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                this.isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                // The mGroupSocial extra is stored in groupSocial.
                this.groupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(NEW_DRAFT_ID_EXTRA)) {
                // The newDraftId extra is stored in draftId.
                this.draftId = extras_.getLong(NEW_DRAFT_ID_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                this.mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(PHOTO_PATH_EXTRA)) {
                this.photoPath = extras_.getString(PHOTO_PATH_EXTRA);
            }
        }
    }

    /**
     * Entry points for starting this screen; choose the overload that matches the caller so that
     * startForResult can route the result back to that fragment or activity.
     */
    public static QuoteActivity_.IntentBuilder_ intent(Context context) {
        return new QuoteActivity_.IntentBuilder_(context);
    }

    public static QuoteActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new QuoteActivity_.IntentBuilder_(fragment);
    }

    public static QuoteActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new QuoteActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Returns null when no bean was stored for the class. The cast is unchecked, so a wrong type
     * only fails where the caller uses the value.
     */
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Posts the parent method to the UI thread through UiThreadExecutor with zero delay; the
     * caller does not wait for it to finish.
     */
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * Runs the parent method on a BackgroundExecutor thread. Any Throwable is handed to the
     * default uncaught exception handler, so it is not lost inside the executor.
     */
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the UI thread; draftId is captured as final, so the task uses the value passed at
     * call time.
     */
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Background wrapper following the same pattern as connectXMPP.
     */
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns before posting is done; the caller gets no result or exception back, and any
     * Throwable goes to the default uncaught exception handler.
     */
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both draftId and newDraftId are forwarded unchanged to the parent, in the same order.
     */
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured as finals and forwarded in the same order. Swapping two
     * of the five String token parameters would still compile and would pass each token into the
     * wrong slot.
     */
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Background wrapper for the retry path; postsInfo is forwarded as given.
     */
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on the UI thread, while onGetShareLink runs on a background thread.
     */
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * Posted to the UI thread, so it can be called from the background tasks in this class.
     */
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * Lookup used by onViewChanged through HasViews. The generic cast is unchecked, so a wrong
     * target type fails with ClassCastException at the assignment.
     */
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Order matters here. The activity's notifier is made current before init_ so that the
     * listener registration lands on it, and the previous notifier is restored after
     * super.onCreate. setContentView comes last and triggers onViewChanged, so the view fields are
     * still null while super.onCreate runs.
     */
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        setContentView(R.layout.activity_quote);
    }

    /**
     * Background wrapper; the result of the lookup reaches the UI through getShareLinkResult only
     * if the parent calls it.
     */
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Failure handler for the public-post path, posted to the UI thread so it can touch views.
     */
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    /**
     * Overload for the exclusive-post path; it is also posted to the UI thread.
     */
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Called by onViewChangedNotifier_ after each setContentView. A view field is null when the
     * current layout lacks that id, so each listener is attached behind a null check.
     */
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
        // The hide-keyboard container is needed only for its click handler, so it is kept in a
        // local variable instead of a field.
        View view_flHideKeyboard = hasViews.internalFindViewById(R.id.flHideKeyboard);
        if (nextButtonLayout!= null) {
            // A tap on the next button goes to onSaveClicked.
            nextButtonLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.onSaveClicked();
                }

            }
            );
        }
        if (closeButtonLayout!= null) {
            closeButtonLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.onCloseClicked();
                }

            }
            );
        }
        if (backButtonLayout!= null) {
            backButtonLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.onBackClicked();
                }

            }
            );
        }
        if (view_flHideKeyboard!= null) {
            view_flHideKeyboard.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.hideKeyboardAndClearFocus();
                }

            }
            );
        }
        if (dragRootView!= null) {
            // Clicks on the drag root itself go to onRootClicked.
            dragRootView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.onRootClicked();
                }

            }
            );
        }
        if (muteButtonLayout!= null) {
            muteButtonLayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    QuoteActivity_.this.onMuteClicked();
                }

            }
            );
        }
        if (quoteEditText!= null) {
            // The hasFocus argument is ignored: onEditTextFocusChanged runs both when focus is
            // gained and when it is lost, and it must read the state itself.
            quoteEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                public void onFocusChange(View view, boolean hasFocus) {
                    QuoteActivity_.this.onEditTextFocusChanged();
                }

            }
            );
        }
    }

    /**
     * Background wrapper; the outcome is shown through the UI-thread method showResultSendMail
     * only if the parent calls it.
     */
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Encoding and writing the bitmap run off the UI thread. This wrapper returns at once, so
     * completion can be observed only through the onFinish argument passed to the parent.
     */
    public void saveBitmap(final Bitmap bitmap, final String filename, final boolean isPng, final int photoSize, final Events.IOnFinish onFinish, final Orientation orientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Database write runs in the background; showMessage is forwarded as given, and any UI
     * feedback has to go through a UI-thread method such as sendMessageSaveDraftSuccess.
     */
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    QuoteActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posted to the UI thread, so background work such as saveDraftToDatabase can call it.
     */
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    /**
     * Each setContentView overload notifies the listener after the super call, so views are bound
     * to the new content. Replacing the content binds every view field again.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Reads the extras again so the fields follow the new intent; keys missing from that intent
     * leave the earlier values in place.
     */
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posted to the UI thread so that background failures can show the error.
     */
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * finishAfter is forwarded unchanged to the parent overload.
     */
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    /**
     * Posted to the UI thread; message is passed through as given.
     */
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                QuoteActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Builds the intent that launches this activity. Its setters put values under the extra keys
     * above and return the builder, so calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_> {

        /**
         * Each constructor sets at most one of these two fields; startForResult uses them to
         * choose who receives the result.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, QuoteActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), QuoteActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), QuoteActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses who receives the result: a support fragment first, then a framework fragment,
         * then an Activity context. Any other context, such as an application context, falls back
         * to startActivity, which ignores requestCode, so no result comes back.
         */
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
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores its value under the key that injectExtras_ reads when the activity
         * starts.
         */
        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public IntentBuilder_ isVideoMode(boolean isVideoMode) {
            return super.extra(IS_VIDEO_MODE_EXTRA, isVideoMode);
        }

        public IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        public IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        public IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra(NEW_DRAFT_ID_EXTRA, newDraftId);
        }

        public IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        public IntentBuilder_ photoPath(String photoPath) {
            return super.extra(PHOTO_PATH_EXTRA, photoPath);
        }

        /**
         * Orientation is stored as a Serializable extra, matching the getSerializable call in
         * injectExtras_.
         */
        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
