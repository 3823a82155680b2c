/*
 * Extends ChatDetailActivity to inject its services, intent extras and views, and to move selected
 * calls onto the main thread or a background executor before delegating to the superclass.
 * onCreate installs this instance's OnViewChangedNotifier while init_ registers the listener,
 * fetches the service singletons and reads extras. setContentView then fires onViewChanged, which
 * looks up the views, attaches click handlers and calls setUpListeners last. Overrides such as
 * hideProgressDialog post the superclass call to UiThreadExecutor, while doPostPublic, connectXMPP
 * and the other heavy calls are queued on BackgroundExecutor and return at once. IntentBuilder_
 * writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.report.ReportInfo;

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

public final class ChatDetailActivity_
    extends ChatDetailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These keys must match the literal strings IntentBuilder_ passes to extra(), because
     * injectExtras_ checks containsKey; a mismatch leaves the field unset without any error.
     */
    public final static java.lang.String USER_EXTRA = "user";
    public final static java.lang.String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static java.lang.String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Owned by this instance; init_ registers the activity with it, and every setContentView
     * overload fires it, which is how onViewChanged gets called.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing map for BeanHolder, keyed by the exact Class object, so getBean must be asked with
     * the same class used in putBean; an unknown class gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swap in this instance's notifier so the registerOnViewChangedListener call inside init_
        // attaches to onViewChangedNotifier_; the previous notifier is restored afterwards so
        // later registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the services and extras are already assigned when
        // the superclass onCreate uses them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored, which still works because the setContentView
        // override calls onViewChangedNotifier_ directly rather than the global one.
        setContentView(R.layout.activity_chat_detail);
    }

    /**
     * Order: the listener is registered first, then the singletons are assigned, then extras are
     * read; CoreApplication_ is fetched without a context, the other four take this activity.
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
     * A field is written only when its key is present, so an absent key, or a null extras bundle,
     * keeps whatever value the field already held, including values from an earlier intent.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns the deserialized object, which is cast; a value of
                // another type under this key would throw ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(USER_EXTRA)) {
                user = ((User) extras_.getSerializable(USER_EXTRA));
            }
        }
    }

    /**
     * Replacing the intent re-reads extras: keys present in newIntent overwrite fields, while keys
     * missing from it leave the old values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Notifying after the superclass has set the content is what lets onViewChanged find the child
     * views; all three overloads do the same so any way of setting content triggers view binding.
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
     * Hands the superclass call to UiThreadExecutor with an empty id and zero delay, so the dialog
     * is touched on the main thread even when this is called from a background task.
     */
    @Override
    public void hideProgressDialog() {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.hideProgressDialog();
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Parameters are final so the runnable can capture them; the superclass method receives
     * exactly the values passed here once the task runs.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.showErrorMessage(exception);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Same main-thread handoff; the draft is deleted by the superclass only when the posted task
     * runs, not before this method returns.
     */
    @Override
    public void deleteDraft(final long draftId) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.deleteDraft(draftId);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Main-thread handoff of the success callback, so callers on a background thread can invoke it
     * directly.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * url and id are captured and forwarded unchanged on the main thread.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.getShareLinkResult(url, id);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Failure callback for the exclusive-post path; forwarded to the superclass on the main thread
     * with the same three arguments.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.showResultSendMail(message);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Public-post failure overload; it differs from the exclusive one by also carrying draftId and
     * isGallery, and is dispatched the same way.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Posted to the main thread, so the cache is cleared after this method returns.
     */
    @Override
    public void clearAllAuthorCachedData() {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.clearAllAuthorCachedData();
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Two-argument variant carrying finishAfter; it is a separate override, so it also needs its
     * own main-thread wrapper.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        Runnable runnable_ = new Runnable() {


            @Override
            public void run() {
                ChatDetailActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        ;
        UiThreadExecutor.runTask("", runnable_, 0);
    }

    /**
     * Queues the superclass call on BackgroundExecutor with empty id and serial strings and zero
     * delay. Any Throwable is passed to the default uncaught exception handler, so a failure still
     * reaches the process-wide handler instead of ending silently on the worker thread.
     */
    @Override
    public void blockUser(final User user) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.blockUser(user);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Returns before the post is made; completion and failure come back through other methods of
     * the activity, such as the main-thread onHandleFailed wrappers above.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Same background dispatch as doPostPublic for the exclusive variant; the argument order
     * differs (postsInfo before fileName) and is forwarded exactly as received.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * All fourteen arguments are captured and forwarded in the same order; adding or reordering a
     * parameter in the superclass requires the same change here.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Runs on a worker thread, so the path is handled off the main thread.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * The connection attempt is made on a worker thread; errors go to the default uncaught
     * exception handler like the other background calls.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Both draft ids and both flags are forwarded unchanged; the save happens after this method
     * returns.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Background dispatch of the superclass method, same pattern as blockUser.
     */
    @Override
    public void flowingUser() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.flowingUser();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Package-private in the superclass, and overridden here with the same access because both
     * classes are in the same package.
     */
    @Override
    void sendReport(final ReportInfo reportInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.sendReport(reportInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Retry variants take only the posts info and run on a worker thread like the original posts.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Gallery post takes newDraftId as its last argument; forwarded to the superclass unchanged on
     * a worker thread.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Background request; showResultSendMail above is the main-thread method that can report its
     * result.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Runs on a worker thread; getShareLinkResult above is the main-thread counterpart that
     * receives a url and id.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChatDetailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        ;
        BackgroundExecutor.execute(task_);
    }

    /**
     * Any view missing from the layout gives null, and each listener is attached only when its
     * view is non-null. The nine fields are kept for the superclass; the six flX views are local
     * and only get click handlers.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.ivAvatar));
        displayNameText = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
        usernameText = ((TextView) hasViews.internalFindViewById(R.id.tvUsername));
        followText = ((TextView) hasViews.internalFindViewById(R.id.tvFollow));
        blockText = ((TextView) hasViews.internalFindViewById(R.id.tvBlock));
        muteText = ((TextView) hasViews.internalFindViewById(R.id.tvMute));
        verifyImage = ((ImageView) hasViews.internalFindViewById(R.id.ivVerify));
        mutedImage = ((ImageView) hasViews.internalFindViewById(R.id.ivMuted));
        silenceIconLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flSilienceIcon));
        View backView = hasViews.internalFindViewById(R.id.flBack);
        View followingView = hasViews.internalFindViewById(R.id.flFollowing);
        View muteView = hasViews.internalFindViewById(R.id.flMute);
        View shareView = hasViews.internalFindViewById(R.id.flShare);
        View reportView = hasViews.internalFindViewById(R.id.flReport);
        View blockView = hasViews.internalFindViewById(R.id.flBlock);
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onBackClicked();
                }
            });
        }
        if (followingView!= null) {
            followingView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onFollowingClicked();
                }
            });
        }
        if (muteView!= null) {
            muteView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onMuteClicked();
                }
            });
        }
        if (shareView!= null) {
            shareView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onShareClicked();
                }
            });
        }
        if (reportView!= null) {
            reportView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onReportClicked();
                }
            });
        }
        if (blockView!= null) {
            blockView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onBlockClicked();
                }
            });
        }
        if (silenceIconLayout!= null) {
            silenceIconLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onSilenceIconClicked();
                }
            });
        }
        if (avatarImage!= null) {
            avatarImage.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onAvatarClicked();
                }
            });
        }
        if (displayNameText!= null) {
            displayNameText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onDisplayNameClicked();
                }
            });
        }
        if (usernameText!= null) {
            usernameText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDetailActivity_.this.onUsernameClicked();
                }
            });
        }
        // Called last, after every view field is assigned, so the superclass code can use those
        // fields.
        setUpListeners();
    }

    /**
     * The unchecked cast is checked only where the caller assigns the result; asking for the wrong
     * view type throws ClassCastException there.
     */
    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Each factory returns a builder whose startForResult routes the result to the same kind of
     * caller it was created from.
     */
    public static ChatDetailActivity_.IntentBuilder_ intent(android.content.Context context) {
        return new ChatDetailActivity_.IntentBuilder_(context);
    }

    public static ChatDetailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChatDetailActivity_.IntentBuilder_(supportFragment);
    }

    public static ChatDetailActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ChatDetailActivity_.IntentBuilder_(fragment);
    }

    /**
     * Collects the extras and starts ChatDetailActivity_; only one of fragment_ and
     * supportFragment_ is set, by the constructor used.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChatDetailActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder_(android.content.Context context) {
            super(context, ChatDetailActivity_.class);
        }

        /**
         * The fragment's activity serves as the context for building the intent, and the fragment
         * is kept so results come back to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ChatDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), ChatDetailActivity_.class);
            supportFragment_ = supportFragment;
        }

        /**
         * Order: support fragment first, then platform fragment, then an Activity context via
         * ActivityCompat; any other context has no way to return a result, so it falls back to
         * startActivity and requestCode is not used.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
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
            // The returned starter wraps the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Writes under "user", which must equal USER_EXTRA for injectExtras_ to pick it up.
         */
        public ChatDetailActivity_.IntentBuilder_ user(User user) {
            return ((ChatDetailActivity_.IntentBuilder_) super.extra("user", user));
        }

        public ChatDetailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return ((ChatDetailActivity_.IntentBuilder_) super.extra("scoopOrientation", scoopOrientation));
        }

        /**
         * The boolean is stored as an extra and read back with getBoolean only when the key is
         * present; absent, the field keeps its default.
         */
        public ChatDetailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return ((ChatDetailActivity_.IntentBuilder_) super.extra("fromDefaultCam", fromDefaultCam));
        }

    }

}
