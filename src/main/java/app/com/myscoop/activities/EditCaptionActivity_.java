/*
 * Extends EditCaptionActivity with AndroidAnnotations wiring: it fills service fields and intent
 * extras, binds views and listeners, and moves a set of superclass methods onto a background
 * thread or the main thread. onCreate installs this instance's OnViewChangedNotifier, runs init_
 * (services, then extras), calls the superclass onCreate, restores the previous notifier and only
 * then sets the layout. Setting the layout fires onViewChanged, which looks up views, attaches
 * listeners and ends with initViews. Overrides using BackgroundExecutor run the superclass body
 * off the main thread, while those using UiThreadExecutor queue it on the main thread.
 * IntentBuilder_ writes the same extra keys that injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionDesc;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditCaptionActivity_
    extends EditCaptionActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key below is written by an IntentBuilder_ setter and read by injectExtras_, so a key
     * must stay the same in both places for a value to arrive; note this one fills the captionOnly
     * field, not a field named after the key.
     */
    public final static String IS_FROM_POSTING_EXTRA = "isFromPosting";
    public final static String SCOOP_ID_EXTRA = "scoopId";
    /**
     * Carries the caption to show at start; injectExtras_ stores it in the caption field.
     */
    public final static String OLD_CAPTION_EXTRA = "oldCaption";
    public final static String MISSION_ID_EXTRA = "missionId";
    public final static String FROM_EXTRA = "from";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects the listeners registered during init_ and tells them when a content view is set;
     * each activity instance has its own, so bindings do not leak between instances.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; keyed by class, so putting a second bean of the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * registerOnViewChangedListener adds this activity to whichever notifier is currently
     * installed, which is onViewChangedNotifier_ only because onCreate swaps it in before calling
     * here. Services and extras are assigned before super.onCreate runs, so the superclass
     * onCreate can already read them.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both application fields receive the same instance from getInstance.
        mCoreApplication = CoreApplication_.getInstance();
        coreApplication = CoreApplication_.getInstance();
        mGoogleService = ((GoogleService_) GoogleService_.getInstance_(this));
        mProcessVideoService = ((ProcessVideoService_) ProcessVideoService_.getInstance_(this));
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ((ProgressUploadingManager_) ProgressUploadingManager_.getInstance_(this));
        // Extras are read last, after every service field is set.
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the field's
     * current value (its initial default, or the value from an earlier intent). If the intent has
     * no extras at all, nothing changes.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Read with getSerializable and cast, so a value that is not an Orientation fails
                // here with ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(SCOOP_ID_EXTRA)) {
                scoopId = extras_.getString(SCOOP_ID_EXTRA);
            }
            if (extras_.containsKey(MISSION_ID_EXTRA)) {
                // Read as a long, matching the long written by IntentBuilder_.missionId; a value
                // put with another type would not come back as this long.
                missionId = extras_.getLong(MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(FROM_EXTRA)) {
                from = extras_.getInt(FROM_EXTRA);
            }
            if (extras_.containsKey(OLD_CAPTION_EXTRA)) {
                caption = extras_.getString(OLD_CAPTION_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_POSTING_EXTRA)) {
                // The isFromPosting extra is stored in captionOnly.
                captionOnly = extras_.getBoolean(IS_FROM_POSTING_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaced, which is put back once super.onCreate
        // returns, so registrations made anywhere else keep going to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Runs after init_, so the superclass sees injected services and extras but no bound views
        // yet.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored; the override notifies
        // onViewChangedNotifier_ directly, so onViewChanged still runs and view fields are only
        // non-null from here on.
        setContentView(R.layout.activity_edit_caption);
    }

    /**
     * Every setContentView overload notifies after the superclass sets the view, so replacing the
     * layout later looks up the views again, attaches new listeners and calls initViews again.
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
     * A new intent re-reads the extras, and keys absent from it leave the earlier values in place.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Any lookup returns null when the layout lacks that id; each listener is attached only when
     * its view was found. The cancel view and the main content view are kept as locals, not
     * fields.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        saveButton = ((TextView) hasViews.internalFindViewById(R.id.tvSave));
        captionEditText = ((MultiAutoCompleteTextView) hasViews.internalFindViewById(R.id.edtCaption));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_main_content = hasViews.internalFindViewById(R.id.main_content);
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClicked();
                }

            }
            );
        }
        if (saveButton!= null) {
            saveButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onSaveClicked();
                }

            }
            );
        }
        // A tap on the main content area routes to onClearFocusClicked.
        if (view_main_content!= null) {
            view_main_content.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onClearFocusClicked();
                }

            }
            );
        }
        // The listener ignores hasFocus, so onCaptionFocusChanged runs both when the caption field
        // gains focus and when it loses it.
        if (captionEditText!= null) {
            captionEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onCaptionFocusChanged();
                }

            }
            );
        }
        // Called last so initViews sees the bound view fields and the attached listeners.
        initViews();
    }

    /**
     * Queued on the main thread with zero delay under an empty id; the call returns before the
     * superclass body runs.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.clearAllAuthorCachedData();
            }

        }, 0);
    }

    @Override
    public void connectXMPP() {
        // The task has an empty id, zero delay and an empty serial, so it starts right away on the
        // executor's pool with no ordering against other background calls in this class; two such
        // calls may run at the same time.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // A Throwable from the superclass body is passed to the default
                    // uncaught-exception handler instead of being lost in the pool thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * draftId is captured as a final parameter, so the posted body uses the value given at call
     * time.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.deleteDraft(draftId);
            }

        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The path is captured and the superclass deletion runs off the main thread; the caller
        // gets no result or signal when it finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All five arguments are captured and the superclass post runs on a pool thread; the caller
     * returns at once. A background body that needs to touch views can go through a main-thread
     * override such as onHandleFailed, which reposts its work.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern as doPostExclusive; both draft ids are passed through unchanged in
     * the same order.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same background pattern; isGallery is handed to the superclass as given.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Every argument, including the social tokens, is captured in the task and passed through in
     * its declared order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retries run on a pool thread like first posts, so a retry and another post may overlap.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.doRetryPostExclusive(postsInfo);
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
                    EditCaptionActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Pairs with onGetShareLink: that one runs in the background, this one queues its body on the
     * main thread.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.getShareLinkResult(url, id);
            }

        }, 0);
    }

    /**
     * Queued on the main thread, so it can be called from a pool thread.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.hideProgressDialog();
            }

        }, 0);
    }

    /**
     * Runs the superclass body off the main thread with the id and scoopId as given.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both onHandleFailed overloads queue on the main thread, so failures from background posting
     * can update the screen.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0);
    }

    /**
     * Runs off the main thread; showResultSendMail is the main-thread counterpart.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on a pool thread; sendMessageSaveDraftSuccess is a main-thread override available for
     * reporting back.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The search runs off the main thread with the text field reference passed along;
     * updateHashTagResult queues result handling on the main thread.
     */
    @Override
    public void searchHashtag(final String text, final MultiAutoCompleteTextView edtText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.searchHashtag(text, edtText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Same pattern as searchHashtag; updateMentionResult is its main-thread counterpart.
     */
    @Override
    public void searchUser(final String text, final MultiAutoCompleteTextView edtText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.searchUser(text, edtText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Queued on the main thread with zero delay.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0);
    }

    /**
     * Both showErrorMessage overloads queue on the main thread, so they can be called from
     * background bodies.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.showErrorMessage(exception);
            }

        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.showResultSendMail(message);
            }

        }, 0);
    }

    /**
     * The result list and text field are captured as given and handled on the main thread.
     */
    @Override
    public void updateHashTagResult(final List<Topic> result, final MultiAutoCompleteTextView edtText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.updateHashTagResult(result, edtText);
            }

        }, 0);
    }

    /**
     * Same main-thread pattern as updateHashTagResult, for user results.
     */
    @Override
    public void updateMentionResult(final List<User> result, final MultiAutoCompleteTextView edtText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.updateMentionResult(result, edtText);
            }

        }, 0);
    }

    /**
     * Runs on a pool thread; onMissionCaptionUpdated is the main-thread counterpart taking the
     * same MissionDesc.
     */
    @Override
    void updateMissionCaption(final MissionDesc desc) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.updateMissionCaption(desc);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The raw bolts Task is passed through unchanged to the superclass on the main thread.
     */
    @Override
    void onScoopCaptionUpdated(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.onScoopCaptionUpdated(task);
            }

        }, 0);
    }

    /**
     * Queued on the main thread with the typed task and the mission description as given.
     */
    @Override
    void onMissionCaptionUpdated(final Task<IsResult> task, final MissionDesc desc) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EditCaptionActivity_.super.onMissionCaptionUpdated(task, desc);
            }

        }, 0);
    }

    /**
     * Runs on a pool thread; onScoopCaptionUpdated is the main-thread counterpart.
     */
    @Override
    void updateScoopCaption() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    EditCaptionActivity_.super.updateScoopCaption();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns null for a class never put; the unchecked cast trusts putBean to have stored a
     * matching type.
     */
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * Replaces any bean already stored under the same class.
     */
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * The unchecked cast means a wrong view type surfaces as ClassCastException where the result
     * is assigned, as in onViewChanged.
     */
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The three factories pick the starter used by startForResult: a plain context, a framework
     * fragment or a support fragment.
     */
    public static EditCaptionActivity_.IntentBuilder_ intent(Context context) {
        return new EditCaptionActivity_.IntentBuilder_(context);
    }

    public static EditCaptionActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new EditCaptionActivity_.IntentBuilder_(fragment);
    }

    public static EditCaptionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new EditCaptionActivity_.IntentBuilder_(fragmentSupport);
    }

    /**
     * Builds the intent for this activity; each setter writes one extra under the key
     * injectExtras_ reads.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditCaptionActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditCaptionActivity_.class);
        }

        /**
         * The intent is built from the fragment's activity, while the fragment is kept so
         * startForResult can deliver the result to it.
         */
        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), EditCaptionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), EditCaptionActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * A support fragment is used first, then a framework fragment, then an Activity context.
         * Only those can receive a result.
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
                        // With a context that is not an Activity, the request code is not passed
                        // on.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // The returned starter wraps the context, not the fragment, whichever path started the
            // activity.
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder, so calls can be chained.
         */
        public EditCaptionActivity_.IntentBuilder_ from(int from) {
            return super.extra(FROM_EXTRA, from);
        }

        public EditCaptionActivity_.IntentBuilder_ fromDefaultCam(boolean from) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, from);
        }

        /**
         * Writes the captionOnly value under the isFromPosting key, which injectExtras_ reads back
         * into captionOnly.
         */
        public EditCaptionActivity_.IntentBuilder_ isFromPosting(boolean captionOnly) {
            return super.extra(IS_FROM_POSTING_EXTRA, captionOnly);
        }

        public EditCaptionActivity_.IntentBuilder_ missionId(long missionId) {
            return super.extra(MISSION_ID_EXTRA, missionId);
        }

        /**
         * Arrives in the activity as the caption field.
         */
        public EditCaptionActivity_.IntentBuilder_ oldCaption(String oldCaption) {
            return super.extra(OLD_CAPTION_EXTRA, oldCaption);
        }

        public EditCaptionActivity_.IntentBuilder_ scoopId(String scoopId) {
            return super.extra(SCOOP_ID_EXTRA, scoopId);
        }

        /**
         * Read back with getSerializable and cast to Orientation in injectExtras_.
         */
        public EditCaptionActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
