/*
 * Builds the comment-input screen on top of InputCommentActivity and runs its setup in a fixed
 * order. onCreate swaps in this activity's view notifier, fills the service singletons and intent
 * extras before the parent's onCreate, and then sets the layout. Setting the layout fires
 * onViewChanged, which binds the views, wires the click handlers and calls setUpViews. The
 * overridden worker and callback methods re-dispatch each parent call, network and storage work to
 * a background thread and UI updates to the main thread. IntentBuilder_ writes the same extra keys
 * that injectExtras_ reads back.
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
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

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

public final class InputCommentActivity_
    extends InputCommentActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Each key is written by an IntentBuilder_ setter and read by injectExtras_, so a key string
     * must match on both sides or the value never arrives.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String COMMENT_EXTRA = "comment";
    public final static String IS_GOTO_DETAIL_EXTRA = "isGotoDetail";
    /**
     * Collects the listeners registered during init_ and tells them each time a content view is
     * set, which is how onViewChanged gets called.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds at most one bean per class; a second putBean with the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must come before init_, because init_ registers this activity as a listener on
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the parent's onCreate, so services and extras are already in place when the
        // parent's setup reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the notifier that was current before, so later registrations elsewhere do not
        // land on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers notifyViewChanged and so onViewChanged; view fields are null
        // until this line has run.
        setContentView(R.layout.activity_input_comment);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so any replacement layout gets rebound and
        // setUpViews runs again.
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
     * Called once from onCreate, before the parent's onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The services are filled from shared singleton accessors rather than built per activity,
        // so state held inside them outlives this screen.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Reads the launch intent's extras into fields; setIntent calls the same method again for
        // a new intent.
        injectExtras_();
    }

    @Override
    public <T>T getBean(Class<T> beanClass) {
        // Unchecked cast keyed by class; returns null when nothing was put for that class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T>void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    private void injectExtras_() {
        // An intent started with no extras yields null here, and every extra-backed field then
        // keeps its default.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            // Each field is assigned only when its key is present, so a missing key leaves the
            // field as it was instead of clearing it.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(IS_GOTO_DETAIL_EXTRA)) {
                // The builder stores this extra as a Boolean object, so it comes back through
                // getSerializable and a cast rather than getBoolean.
                this.openedFromReply = ((Boolean) extras_.getSerializable(IS_GOTO_DETAIL_EXTRA));
            }
            if (extras_.containsKey(COMMENT_EXTRA)) {
                // Holds the comment passed in by the comment() builder setter; it is absent when
                // the intent was built without one.
                this.editedComment = ((Comment) extras_.getSerializable(COMMENT_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the new intent; fields whose keys the new intent lacks keep their
        // earlier values.
        injectExtras_();
    }

    @Override
    public <T extends View>T internalFindViewById(int id) {
        return (findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the widget type the layout must supply; an id missing from the
        // layout leaves the field null.
        commentEditText = ((MultiAutoCompleteTextView) hasViews.internalFindViewById(R.id.et_comment));
        commentTitle = ((TextView) hasViews.internalFindViewById(R.id.tvComment));
        replyToText = ((TextView) hasViews.internalFindViewById(R.id.tv_comment_to));
        avatarImage = ((ImageView) hasViews.internalFindViewById(R.id.iv_avatar));
        commentFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.frame_comment));
        View view_frame_cancel = hasViews.internalFindViewById(R.id.frame_cancel);
        View view_ll_root = hasViews.internalFindViewById(R.id.ll_root);
        // Listeners are attached only to views that exist, so a layout without one of these ids
        // simply loses that click action.
        if (view_frame_cancel!= null) {
            view_frame_cancel.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    InputCommentActivity_.this.onCloseClick();
                }

            }
            );
        }
        if (commentFrame!= null) {
            // A tap anywhere on the comment frame sends, not just on a dedicated button.
            commentFrame.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    InputCommentActivity_.this.onSendClick();
                }

            }
            );
        }
        if (view_ll_root!= null) {
            // A tap on the root container hides the keyboard.
            view_ll_root.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    InputCommentActivity_.this.onHideKeyboardClick();
                }

            }
            );
        }
        // Runs last, after every view field is bound and every listener is set, so setUpViews can
        // rely on them.
        setUpViews();
    }

    /**
     * Entry point for launching this screen: chain the extra setters on the returned builder, then
     * start it.
     */
    public static InputCommentActivity_.IntentBuilder_ intent(Context context) {
        return (new InputCommentActivity_.IntentBuilder_(context));
    }

    public static InputCommentActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return (new InputCommentActivity_.IntentBuilder_(supportFragment));
    }

    public static InputCommentActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return (new InputCommentActivity_.IntentBuilder_(fragment));
    }

    @Override
    public void addComment(final String body) {
        // Hands the parent's addComment to a BackgroundExecutor thread with no delay, so the
        // caller returns at once and the work finishes later off the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.addComment(body);
                } catch (Throwable e) {
                    // A failure is not swallowed; it goes to the process-wide uncaught-exception
                    // handler as if thrown on the worker thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posts the parent's call to the main thread with no delay, so it may be called from a
        // background task and still touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        // Runs the parent's connectXMPP off the main thread, using the same background-task
        // wrapper as addComment.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is posted to the main thread, unlike the background-thread draft save
        // below.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion by path runs on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Every argument is final so the anonymous task can capture it and hand the same values to
        // the parent on the worker thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Both draft ids are passed through unchanged to the parent on the background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retries run on a background thread like the first posting attempt.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void editComment(final Comment comment) {
        // Editing an existing comment runs off the main thread, like adding a new one.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.editComment(comment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // A share-link result is delivered on the main thread, while onGetShareLink below runs in
        // the background.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void hideProgressDialog() {
        // Posted to the main thread, so background tasks may call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.onGetShareLink(id, scoopId);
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


            public void run() {
                InputCommentActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void requestSendMail() {
        // Runs in the background; showResultSendMail is the main-thread counterpart for reporting
        // a message.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // The draft save runs off the main thread; sendMessageSaveDraftSuccess is the main-thread
        // method for announcing success.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void searchHashtag(final String text, final MultiAutoCompleteTextView edtText) {
        // The hashtag search runs in the background; updateHashTagResult is the main-thread method
        // that takes a topic list for the same text field.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.searchHashtag(text, edtText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void searchUser(final String text, final MultiAutoCompleteTextView edtText) {
        // The user search runs in the background; updateMentionResult is the main-thread method
        // that takes a user list for the same text field.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            public void execute() {
                try {
                    InputCommentActivity_.super.searchUser(text, edtText);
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


            public void run() {
                InputCommentActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads post to the main thread, so background work can report
        // errors without switching threads itself.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    @Override
    public void updateHashTagResult(final List<Topic> result, final MultiAutoCompleteTextView edtText) {
        // Posted to the main thread because it receives the text view whose suggestions it
        // updates.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.updateHashTagResult(result, edtText);
            }

        }
        , 0L);
    }

    @Override
    public void updateMentionResult(final List<User> result, final MultiAutoCompleteTextView edtText) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                InputCommentActivity_.super.updateMentionResult(result, edtText);
            }

        }
        , 0L);
    }

    /**
     * Fluent launcher that stores extras under the activity's key constants and starts the screen
     * from a context, a platform fragment or a support fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<InputCommentActivity_ .IntentBuilder_> {

        /**
         * At most one of these two is set, by the matching constructor; startForResult uses it to
         * pick who launches the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, InputCommentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity, so the fragment must be attached when
            // the builder is made.
            super(fragment.getActivity(), InputCommentActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), InputCommentActivity_.class);
            fragmentSupport_ = fragment;
        }

        public InputCommentActivity_ .IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Each setter returns the builder, so calls can be chained before starting.
            return (super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam));
        }

        public InputCommentActivity_ .IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return (super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation));
        }

        public InputCommentActivity_ .IntentBuilder_ comment(Comment comment) {
            return (super.extra(COMMENT_EXTRA, comment));
        }

        public InputCommentActivity_ .IntentBuilder_ isGotoDetail(Boolean isGotoDetail) {
            // Takes a Boolean object, which injectExtras_ reads back with getSerializable.
            return (super.extra(IS_GOTO_DETAIL_EXTRA, isGotoDetail));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment, then the plain
            // context, so the result goes to whoever built the builder.
            if (fragmentSupport_!= null) {
                // This path passes lastOptions as the other paths do.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        // With an Activity context the result comes back to that activity's
                        // onActivityResult under requestCode.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                } else {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                }
            }
            // Returned with the same context, so the caller can keep chaining after the start.
            return (new PostActivityStarter(context));
        }

    }

}
