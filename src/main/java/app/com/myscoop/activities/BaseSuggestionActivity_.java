/*
 * Extends BaseSuggestionActivity to fill in shared services and launch extras before the parent's
 * onCreate runs, and to move many parent methods onto other threads. Methods that touch the
 * screen, such as error messages, progress dialogs and suggestion-list updates, are posted to the
 * main thread through UiThreadExecutor. Network and storage work, such as posting, reposting,
 * searching, mail and draft saving, runs on BackgroundExecutor. A Throwable from background work
 * is handed to the default uncaught-exception handler instead of being lost. The nested
 * IntentBuilder_ writes the two extras that injectExtras_ reads back, and chooses which component
 * starts the activity.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseSuggestionActivity_
    extends BaseSuggestionActivity
    implements BeanHolder, HasViews
{

    /**
     * Extra keys shared by IntentBuilder_, which writes them, and injectExtras_, which reads them;
     * changing one side alone would leave the matching field at its default without any error.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * Fired after every setContentView so that listeners registered during onCreate can look up
     * views once a layout actually exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean, keyed by class, so it holds at most one object per type and a
     * second put for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Called from onCreate before super.onCreate, so the parent's onCreate already sees the
     * services and the extra-driven fields set; each singleton getter is given this activity as
     * its context.
     */
    private void init_(Bundle savedInstanceState) {
        this.mCoreApplication = CoreApplication_.getInstance();
        this.mGoogleService = GoogleService_.getInstance_(this);
        this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
        this.cacheService = CacheService_.getInstance_(this);
        this.progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Only keys that are present overwrite their field, so a missing key leaves the default (null
     * orientation, false) on first launch, or the previous value when re-run from setIntent; a
     * null extras bundle changes nothing.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns a plain Serializable, so a value of another type stored
                // under this key would throw ClassCastException here.
                this.scoopOrientation = (Orientation)extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * The three factories differ only in what starts the activity; the two fragment versions keep
     * the fragment so startForResult can deliver the result to it rather than to its host
     * activity.
     */
    public static BaseSuggestionActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BaseSuggestionActivity_.IntentBuilder_(fragment);
    }

    public static BaseSuggestionActivity_.IntentBuilder_ intent(Context context) {
        return new BaseSuggestionActivity_.IntentBuilder_(context);
    }

    public static BaseSuggestionActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new BaseSuggestionActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Queues the parent's method on the main thread with zero delay through UiThreadExecutor; the
     * same pattern is used by every override below that calls UiThreadExecutor.runTask.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // The empty id, zero delay and empty serial give a task with no id or serial group, so it
        // is not ordered against other background calls made through these overrides.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                // Catching Throwable keeps the worker from ending the failure silently; it is
                // passed on as if it were uncaught on the current worker thread.
                try {
                    BaseSuggestionActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Deleting the draft goes through the main thread, unlike deleteMediaByPath just below, which
     * runs in the background.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.deleteDraft(draftId);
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
                    BaseSuggestionActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Parameters are final so the anonymous task can capture them; the parent's method receives
     * exactly the values passed here, later on a worker thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
                    BaseSuggestionActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    BaseSuggestionActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments, including the social tokens, are captured and forwarded unchanged in
     * the same order to the parent.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retry paths run in the background like the first attempt, with the same catch-and-forward of
     * failures.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.doRetryPostExclusive(postsInfo);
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
                    BaseSuggestionActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Returns null for a class never passed to putBean; the unchecked cast is sound only because
     * putBean pairs each class with an object of that type.
     */
    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * Only the display of the share-link result runs on the main thread; onGetShareLink further
     * down does its work in the background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * The unchecked cast means a caller expecting the wrong view type gets a ClassCastException
     * where the result is used, not here.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is installed while the parent's onCreate runs, so view
        // listeners registered during that call attach to it.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate so services and extras are ready when the parent reads
        // them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was active before, so later components are not bound to this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The two onHandleFailed overloads, one for public posts and one for exclusive posts, both
     * report the failure on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Overwrites any earlier object stored for the same class.
     */
    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    /**
     * Sending mail runs in the background; showResultSendMail below shows the message on the main
     * thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Saving runs in the background; sendMessageSaveDraftSuccess below is the main-thread method
     * for the success message.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The text view is only passed through to the parent's method, together with the typed text,
     * on a worker thread.
     */
    @Override
    public void searchHashtag(final String text, final MultiAutoCompleteTextView edtText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.searchHashtag(text, edtText);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void searchUser(final String text, final MultiAutoCompleteTextView edtText) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    BaseSuggestionActivity_.super.searchUser(text, edtText);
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
                BaseSuggestionActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Views are notified only after super has inflated or attached the layout, so lookups made
        // by listeners find the new views; the same order holds in the two overloads below.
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
     * Re-reads the extras so the fields follow the new intent; keys missing from it keep their old
     * values.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Both showErrorMessage overloads post to the main thread; finishAfter is passed through
     * unchanged.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Hashtag and mention results are applied on the main thread, where the text view can be
     * updated.
     */
    @Override
    public void updateHashTagResult(final List<Topic> result, final MultiAutoCompleteTextView edtText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.updateHashTagResult(result, edtText);
            }

        }
        , 0);
    }

    @Override
    public void updateMentionResult(final List<User> result, final MultiAutoCompleteTextView edtText) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BaseSuggestionActivity_.super.updateMentionResult(result, edtText);
            }

        }
        , 0);
    }

    /**
     * Builds the launch intent for this activity and records which fragment, if any, should start
     * it.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<BaseSuggestionActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context for the intent, while the fragment
            // itself is kept for startForResult.
            super(fragment.getActivity(), BaseSuggestionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(Context context) {
            super(context, BaseSuggestionActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), BaseSuggestionActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Stores the flag under FROM_DEFAULT_CAM_EXTRA, which injectExtras_ reads into
         * fromDefaultCam.
         */
        public BaseSuggestionActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stores the orientation under SCOOP_ORIENTATION_EXTRA; injectExtras_ casts it back to
         * Orientation.
         */
        public BaseSuggestionActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        /**
         * Picks the starter in a fixed order: a support fragment, then a platform fragment, then
         * an Activity context; a context that is none of these cannot receive a result, so it
         * falls back to startActivity and the request code is dropped.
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
            // Returned for follow-up calls on the starting context, such as transition settings,
            // whichever branch started the activity.
            return new PostActivityStarter(context);
        }

    }

}
