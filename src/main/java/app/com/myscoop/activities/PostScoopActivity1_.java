/*
 * Sets up the post-scoop screen of PostScoopActivity1 from its launch extras, its layout views and
 * its threads. onCreate first injects the shared services and copies the intent extras into
 * inherited fields, then runs the base onCreate, then inflates activity_post_scoop1. That
 * inflation fires onViewChanged, which binds views, attaches click handlers and then calls
 * initialize(). Many base methods are overridden only to change the thread they run on:
 * screen-facing ones are posted to the main thread, while posting, draft, file and connection work
 * runs on a background executor, each passing its arguments to the base method unchanged.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads, so callers launch this
 * screen through intent(...) and its typed setters.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.setting.ServerTime;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Acts as the concrete activity for PostScoopActivity1. BeanHolder supplies a per-activity bean
 * store, and HasViews with OnViewChangedListener lets view binding run each time a content view is
 * set.
 */
public final class PostScoopActivity1_
    extends PostScoopActivity1
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this activity; init_ registers this activity as its listener, and every
     * setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, so it holds at most one bean per class and a second putBean for
     * the same class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the current one, so the listener registration
        // inside init_ lands here and not in whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the base onCreate already sees the injected services and
        // the extras copied from the intent.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so that registrations made after this point elsewhere do
        // not attach to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the setContentView(int) override, which fires the notifier, so
        // onViewChanged and then initialize() run only after the base onCreate has returned.
        setContentView(R.layout.activity_post_scoop1);
    }

    /**
     * Fills the service fields with shared instances and then reads the extras. It must run while
     * this activity's notifier is current (see onCreate).
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = (CoreApplication_.getInstance());
        // Each service getter receives this activity as its context.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = (ProcessVideoService_.getInstance_(this));
        cacheService = (CacheService_.getInstance_(this));
        progressUploadingManager = (ProgressUploadingManager_.getInstance_(this));
        // Extras are read last, after every service field is set.
        injectExtras_();
    }

    /**
     * Copies intent extras into inherited fields. A field is written only when its key is present;
     * otherwise it keeps its current value, which is the default on first launch or the earlier
     * value after setIntent. Example: an intent holding only draftId=42 sets draftId to 42 and
     * leaves every other field as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras bundle at all, nothing is assigned.
        if (extras_ != null) {
            if (extras_.containsKey("scoopOrientation")) {
                // The value is cast to Orientation, so a value of any other Serializable type
                // under this key throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("photoPath")) {
                photoPath = extras_.getString("photoPath");
            }
            if (extras_.containsKey("overlayPath")) {
                overlayPath = extras_.getString("overlayPath");
            }
            if (extras_.containsKey("ratio")) {
                ratio = extras_.getInt("ratio");
            }
            if (extras_.containsKey("isHeadphonePlugged")) {
                // Key and field names differ in several places: isHeadphonePlugged fills
                // headPhonePlugged, isComment fills isReply, isExclusive fills startExclusive,
                // exclusiveMediaId fills sourceDraftKey and mPostId fills sourceRef. Trace a value
                // by its key, not by its field name.
                headPhonePlugged = extras_.getBoolean("isHeadphonePlugged");
            }
            if (extras_.containsKey("templateMode")) {
                // Same cast rule as scoopOrientation: the stored value must be a TemplateMode.
                templateMode = ((TemplateMode) extras_.getSerializable("templateMode"));
            }
            if (extras_.containsKey("draftId")) {
                draftId = extras_.getLong("draftId");
            }
            if (extras_.containsKey("exclusiveMediaId")) {
                sourceDraftKey = extras_.getString("exclusiveMediaId");
            }
            if (extras_.containsKey("isComment")) {
                isReply = extras_.getBoolean("isComment");
            }
            if (extras_.containsKey("isExclusive")) {
                startExclusive = extras_.getBoolean("isExclusive");
            }
            if (extras_.containsKey("mGroupSocial")) {
                groupSocial = extras_.getString("mGroupSocial");
            }
            if (extras_.containsKey("mMissionId")) {
                mMissionId = extras_.getLong("mMissionId");
            }
            if (extras_.containsKey("mPostId")) {
                sourceRef = extras_.getString("mPostId");
            }
            if (extras_.containsKey("mParentId")) {
                // The long passed under key mParentId ends up in scheduledTime.
                scheduledTime = extras_.getLong("mParentId");
            }
            if (extras_.containsKey("isRepostExclusive")) {
                repostExclusive = extras_.getBoolean("isRepostExclusive");
            }
            if (extras_.containsKey("previousScreenIsLandscape")) {
                previousScreenIsLandscape = extras_.getBoolean("previousScreenIsLandscape");
            }
            if (extras_.containsKey("isAnonymousMode")) {
                isAnonymousMode = extras_.getBoolean("isAnonymousMode");
            }
            if (extras_.containsKey("hasMusicItemFromEdit")) {
                hasMusicItemFromEdit = extras_.getBoolean("hasMusicItemFromEdit");
            }
            if (extras_.containsKey("newDraftId")) {
                newDraftId = extras_.getLong("newDraftId");
            }
        }
    }

    /**
     * All three setContentView overloads notify after super, so any later setContentView call runs
     * onViewChanged again. That rebinds the view fields, sets the click listeners again and calls
     * initialize() a second time.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A new intent is read into the fields through the same keep-if-absent rule, but view binding
     * and initialize() are not repeated, so anything set up from the old values stays as it was.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Binds views by id from the layout that was just set. A lookup returns null when the id is
     * not in that layout, so the bound fields can be null, and each listener below is attached
     * only when its view was found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rootLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linRoot));
        magicIndicator = ((MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator));
        postLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flPost));
        postText = ((TextView) hasViews.internalFindViewById(R.id.tvPost));
        viewPager = ((NonSwipeableViewPager) hasViews.internalFindViewById(R.id.vpPostScoop));
        postTabBar = ((LinearLayout) hasViews.internalFindViewById(R.id.linPostTabBar));
        tabBar = ((LinearLayout) hasViews.internalFindViewById(R.id.linTabBar));
        repliesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linReplies));
        chooseWhereText = ((TextView) hasViews.internalFindViewById(R.id.choose_where_tv));
        userNameText = ((TextView) hasViews.internalFindViewById(R.id.tvUserName));
        testLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.test_layout));
        everyoneCheckImage = ((ImageView) hasViews.internalFindViewById(R.id.everyone_check_image));
        followOnlyCheckImage = ((ImageView) hasViews.internalFindViewById(R.id.follow_only_check_image));
        draftLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relDraft));
        // These views are only click targets, so they stay local instead of being kept in fields.
        View backView = hasViews.internalFindViewById(R.id.relBack);
        View testCloseView = hasViews.internalFindViewById(R.id.test_close_layout);
        // The close icon, the done label and the test close layout all end in hideReplyAudiencePanel(), so
        // changing what any one of them does means splitting these handlers.
        View actionCloseView = hasViews.internalFindViewById(R.id.action_close_img);
        View actionDoneView = hasViews.internalFindViewById(R.id.action_done_tv);
        View everyoneView = hasViews.internalFindViewById(R.id.everyone_layout);
        View followOnlyView = hasViews.internalFindViewById(R.id.follow_only_layout);
        // Back uses onBackClicked(); a missing back view means no handler at all, not a failure.
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.onBackClicked();
                }

            }
            );
        }
        // draftLayout is both kept as a field and used as the save-draft click target.
        if (draftLayout!= null) {
            draftLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.onSaveDraftClicked();
                }

            }
            );
        }
        // Tapping the post frame starts the base posting flow through onPostClicked().
        if (postLayout!= null) {
            postLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.onPostClicked();
                }

            }
            );
        }
        if (testCloseView != null) {
            testCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.hideReplyAudiencePanel();
                }

            }
            );
        }
        if (actionCloseView != null) {
            actionCloseView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.hideReplyAudiencePanel();
                }

            }
            );
        }
        if (actionDoneView != null) {
            actionDoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.hideReplyAudiencePanel();
                }

            }
            );
        }
        // The everyone and follow-only rows both react to clicks; their check images are bound
        // above as everyoneCheckImage and followOnlyCheckImage.
        if (everyoneView != null) {
            everyoneView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.onEveryoneClicked();
                }

            }
            );
        }
        if (followOnlyView != null) {
            followOnlyView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PostScoopActivity1_ .this.onFollowOnlyClicked();
                }

            }
            );
        }
        // Called last so initialize() can use every bound field and finds all listeners in place.
        // Moving it above the lookups would leave those fields unset when it runs.
        initialize();
    }

    /**
     * Delegates to Activity.findViewById; T is inferred at the call site, so a view of the wrong
     * type throws ClassCastException at the caller's cast, not here.
     */
    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Starts a launch from any context; whether a result can come back depends on that context
     * (see startForResult).
     */
    public static PostScoopActivity1_ .IntentBuilder_ intent(Context context) {
        return new PostScoopActivity1_ .IntentBuilder_(context);
    }

    /**
     * Launching from a framework fragment sends results to that fragment's onActivityResult.
     */
    public static PostScoopActivity1_ .IntentBuilder_ intent(Fragment fragment) {
        return new PostScoopActivity1_ .IntentBuilder_(fragment);
    }

    /**
     * Launching from a support fragment sends results to that fragment, which takes priority over
     * the other starters.
     */
    public static PostScoopActivity1_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new PostScoopActivity1_ .IntentBuilder_(fragmentSupport);
    }

    /**
     * Stores the bean under its class key, replacing any earlier one.
     */
    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        // Returns null when no bean was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    /**
     * The server-time task is captured as final and handed to the base method on the main thread;
     * this override only queues it and returns.
     */
    @Override
    void handleServerTime(final Task<ServerTime> task) {
        // Queued on the main thread with no delay, so the caller returns before the base method
        // has run.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.handleServerTime(task);
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Queued on the main thread; the base method runs later, not inside this call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    /**
     * Runs the base connection on a background thread so the caller does not block.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the base method goes to the process-wide default
                    // uncaught-exception handler rather than being swallowed by the executor;
                    // every background override below handles errors this way.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Draft deletion by id is posted to the main thread, while deletion of media files by path
     * runs in the background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion runs off the main thread; the path is captured as final for the task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Exclusive posting runs in the background with all five arguments passed in order; results
     * come back through the main-thread overrides such as onHandleFailed and showErrorMessage when
     * the base method calls them.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Gallery posting passes newDraftId last, after templateMode, matching the base signature.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Public posting shares the background path; isGallery is passed through untouched.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fourteen arguments are passed positionally; latitude and longitude are floats, and price is
     * an int. When the base signature changes, this parameter list and the call inside must change
     * with it in the same order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retries reuse the same background executor as first attempts, so a retry can run at the same
     * time as another post.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Public retry takes only the post info; a file name and draft id are not passed.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Share-link results are shown on the main thread, while onGetShareLink does its lookup in the
     * background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    /**
     * Safe to call from background code because it is posted to the main thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.hideProgressDialog();
            }

        }
        , 0L);
    }

    /**
     * The server-time request runs in the background.
     */
    @Override
    void requestServerTime() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.requestServerTime();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The share-link lookup by id and scoopId runs off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Failure handling for public and gallery posts runs on the main thread; this overload carries
     * draftId and isGallery.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    /**
     * The exclusive overload carries no draft id; both overloads of onHandleFailed are posted to
     * the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    /**
     * Sending the mail runs in the background; its message is shown through showResultSendMail on
     * the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The database write runs in the background; isSavedByUser and showMessage are passed through
     * for the base method to act on.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PostScoopActivity1_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The save-success message is posted to the main thread, so background code such as
     * saveDraftToDatabase can call it.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    /**
     * Both showErrorMessage overloads post to the main thread; this one passes only the exception.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    /**
     * finishAfter is passed to the base method unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    /**
     * The mail result message is shown on the main thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PostScoopActivity1_ .super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    /**
     * Extra keys as public constants. Each string must match the key read in injectExtras_ and
     * written by the matching builder setter; a value stored under any other spelling is ignored
     * on read.
     */
    public static final String OVERLAY_PATH_EXTRA = "overlayPath";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String PHOTO_PATH_EXTRA = "photoPath";
    public static final String RATIO_EXTRA = "ratio";
    public static final String IS_HEADPHONE_PLUGGED_EXTRA = "isHeadphonePlugged";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";
    public static final String DRAFT_ID_EXTRA = "draftId";
    public static final String EXCLUSIVE_MEDIA_ID_EXTRA = "exclusiveMediaId";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String M_PARENT_ID_EXTRA = "mParentId";
    public static final String M_POST_ID_EXTRA = "mPostId";
    public static final String IS_REPOST_EXCLUSIVE_EXTRA = "isRepostExclusive";
    public static final String PREVIOUS_SCREEN_IS_LANDSCAPE_EXTRA = "previousScreenIsLandscape";
    public static final String IS_ANONYMOUS_MODE_EXTRA = "isAnonymousMode";
    public static final String HAS_MUSIC_ITEM_FROM_EDIT_EXTRA = "hasMusicItemFromEdit";
    public static final String NEW_DRAFT_ID_EXTRA = "newDraftId";

    /**
     * Builds the launch intent for this activity, with one typed setter per extra key, and chooses
     * how to start it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PostScoopActivity1_ .IntentBuilder_>
    {

        /**
         * Only one of these is set, by the fragment constructors; the context constructor leaves
         * both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PostScoopActivity1_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is taken from the fragment's activity when the builder is created, not
            // when it is started.
            super(fragment.getActivity(), PostScoopActivity1_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PostScoopActivity1_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * The starter is chosen in this order: support fragment, then framework fragment, then an
         * Activity context, then any other context. Only the first three can deliver a result. The
         * plain-context branch ignores requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // Example: a builder made with intent(someActivity) and requestCode 7 takes
                    // this branch, and the result comes back to that activity's onActivityResult.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // Example: with an application context and requestCode 7, the activity
                        // starts but no result is delivered.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The starter wraps the same context in every branch.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter stores one extra and returns the builder for chaining. Values set twice
         * under the same key keep the last one.
         */
        public PostScoopActivity1_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public PostScoopActivity1_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public PostScoopActivity1_ .IntentBuilder_ photoPath(String photoPath) {
            return super.extra("photoPath", photoPath);
        }

        public PostScoopActivity1_ .IntentBuilder_ overlayPath(String overlayPath) {
            return super.extra("overlayPath", overlayPath);
        }

        /**
         * ratio is stored as an int, matching the getInt read.
         */
        public PostScoopActivity1_ .IntentBuilder_ ratio(int ratio) {
            return super.extra("ratio", ratio);
        }

        public PostScoopActivity1_ .IntentBuilder_ isHeadphonePlugged(boolean isHeadphonePlugged) {
            return super.extra("isHeadphonePlugged", isHeadphonePlugged);
        }

        public PostScoopActivity1_ .IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra("templateMode", templateMode);
        }

        /**
         * draftId is stored as a long, matching the getLong read; an int argument is widened.
         */
        public PostScoopActivity1_ .IntentBuilder_ draftId(long draftId) {
            return super.extra("draftId", draftId);
        }

        public PostScoopActivity1_ .IntentBuilder_ exclusiveMediaId(String exclusiveMediaId) {
            return super.extra("exclusiveMediaId", exclusiveMediaId);
        }

        public PostScoopActivity1_ .IntentBuilder_ isComment(boolean isComment) {
            return super.extra("isComment", isComment);
        }

        public PostScoopActivity1_ .IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra("isExclusive", isExclusive);
        }

        public PostScoopActivity1_ .IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra("mGroupSocial", mGroupSocial);
        }

        public PostScoopActivity1_ .IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra("mMissionId", mMissionId);
        }

        /**
         * The receiving activity reads this key into scheduledTime.
         */
        public PostScoopActivity1_ .IntentBuilder_ mParentId(long mParentId) {
            return super.extra("mParentId", mParentId);
        }

        /**
         * The receiving activity reads this key into sourceRef.
         */
        public PostScoopActivity1_ .IntentBuilder_ mPostId(String mPostId) {
            return super.extra("mPostId", mPostId);
        }

        public PostScoopActivity1_ .IntentBuilder_ isRepostExclusive(boolean isRepostExclusive) {
            return super.extra("isRepostExclusive", isRepostExclusive);
        }

        public PostScoopActivity1_ .IntentBuilder_ previousScreenIsLandscape(boolean previousScreenIsLandscape) {
            return super.extra("previousScreenIsLandscape", previousScreenIsLandscape);
        }

        public PostScoopActivity1_ .IntentBuilder_ isAnonymousMode(boolean isAnonymousMode) {
            return super.extra("isAnonymousMode", isAnonymousMode);
        }

        public PostScoopActivity1_ .IntentBuilder_ hasMusicItemFromEdit(boolean hasMusicItemFromEdit) {
            return super.extra("hasMusicItemFromEdit", hasMusicItemFromEdit);
        }

        /**
         * Read into newDraftId, which doPostGallery and saveDraftToDatabase both accept as a
         * separate id from draftId.
         */
        public PostScoopActivity1_ .IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra("newDraftId", newDraftId);
        }

    }

}
