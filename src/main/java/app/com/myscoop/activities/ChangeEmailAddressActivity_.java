/*
 * Wires up ChangeEmailAddressActivity at runtime and routes its work onto the right threads.
 * onCreate fills the service singletons and the Intent extras before the parent's onCreate runs,
 * then inflates the layout, which triggers onViewChanged to bind the email field, the done button
 * and the back arrow. Overridden methods send the parent's calls to different threads:
 * submitEmailChange, requestSendMail, connectXMPP and the post, retry and draft-saving methods are
 * wrapped in BackgroundExecutor tasks, while result and error display methods are queued on the
 * main thread through UiThreadExecutor. The nested IntentBuilder_ writes the same extra keys that
 * injectExtras_ reads back.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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

public final class ChangeEmailAddressActivity_
    extends ChangeEmailAddressActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These three keys are shared by injectExtras_, which reads them, and IntentBuilder_, which
     * writes them; changing one string without the other leaves the matching field at its earlier
     * value.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Despite its name, the value stored under this key is copied into emailAddress, not into a
     * field called mInitData.
     */
    public final static String M_INIT_DATA_EXTRA = "mInitData";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Collects listeners registered during init_; each setContentView override fires it so that
     * onViewChanged runs after the layout is attached.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance store behind putBean and getBean, keyed by class; a second put for the same
     * class replaces the first.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one so that the listener registration inside
        // init_ attaches to it; the notifier that was current before is put back once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the service fields and the extra-backed fields are
        // already set when the parent's onCreate code executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Although the notifier has been swapped back, the override of setContentView still fires
        // onViewChangedNotifier_, so the views get bound here.
        setContentView(R.layout.activity_change_email_address);
    }

    private void init_(Bundle savedInstanceState) {
        // Attaches to whichever notifier is current, which is onViewChangedNotifier_ because
        // onCreate installed it just before calling init_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        // Each getInstance_ call receives this activity as its context.
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last; setIntent reads them again later if the Intent is replaced.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras() returns null for an Intent without extras, and in that case all three fields
        // keep their previous values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is checked on its own, so a missing key leaves its field untouched. For
            // example, an Intent carrying only "mInitData" sets emailAddress and keeps
            // scoopOrientation and fromDefaultCam as they were.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The cast fails with ClassCastException if a Serializable of another type was
                // stored under this key.
                this.scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                this.fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(M_INIT_DATA_EXTRA)) {
                this.emailAddress = extras_.getString(M_INIT_DATA_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Notifying only after the parent has attached the view lets findViewById in onViewChanged
        // see the new hierarchy; the two overloads below follow the same order.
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
        // Re-reading extras keeps the fields in step with the replacement Intent, but keys absent
        // from it leave the old values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked; a class that was never put gives null.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Called by onViewChanged through HasViews. The unchecked cast means a view of the wrong
        // type only fails at the assignment in the caller.
        return ((T) findViewById(id));
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Returns at once while the parent's method runs later on the background executor with
        // zero delay; any Throwable it raises is passed to the default uncaught-exception handler
        // instead of vanishing inside the executor.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The parent's method is queued on the main thread with zero delay, so it has not yet run
        // when this method returns; this lets background tasks call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0L);
    }

    @Override
    public void connectXMPP() {
        // Same background wrapping and Throwable routing as onGetShareLink.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void requestSendMail() {
        // Runs the parent's mail request off the calling thread, with the same Throwable routing.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void showResultSendMail(final String message) {
        // Main-thread hop, so callers on background tasks such as requestSendMail's can report
        // results safely to views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.showResultSendMail(message);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads are queued on the main thread; the two-argument one
        // passes finishAfter through unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.showErrorMessage(exception);
            }

        }
        , 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0L);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Runs on the main thread, not the background executor.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Unlike deleteMediaByPath, the draft deletion is queued on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.deleteDraft(draftId);
            }

        }
        , 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion by path runs on the background executor.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Both onHandleFailed overloads are queued on the main thread with their arguments
        // captured unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0L);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Runs on the background executor; all five arguments are captured as finals and passed in
        // the same order.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Queued on the main thread, so a background draft save can call it directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0L);
    }

    @Override
    void submitEmailChange(final String email) {
        // Returns before the parent's submitEmailChange starts; it runs as a background task, and
        // a Throwable goes to the default uncaught-exception handler.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.submitEmailChange(email);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // The three doPost methods all run as background tasks with the same Throwable routing.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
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
        // Both retry methods run on the background executor.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen arguments are captured as finals and passed to the parent in the same
        // order.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ChangeEmailAddressActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        ;
        BackgroundExecutor.execute(task_);
    }

    @Override
    public void hideProgressDialog() {
        // Queued on the main thread so that background tasks can call it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangeEmailAddressActivity_.super.hideProgressDialog();
            }

        }
        , 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are assigned even when the id is absent from the layout, in which case they
        // hold null.
        emailField = ((EditText) hasViews.internalFindViewById(R.id.edtEmail));
        doneButton = ((TextView) hasViews.internalFindViewById(R.id.tvNext));
        View view_back = hasViews.internalFindViewById(R.id.ivBack);
        // The back view is only needed for its listener; the null check skips wiring when the
        // layout lacks the id.
        if (view_back!= null) {
            view_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeEmailAddressActivity_.this.onBackClicked();
                }

            }
            )
            ;
        }
        if (doneButton!= null) {
            // Like the back arrow, a null doneButton simply gets no listener.
            doneButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangeEmailAddressActivity_.this.onNextClicked();
                }

            }
            )
            ;
        }
        // Runs after the fields and listeners are set, so setupViews can use emailField and
        // doneButton.
        setupViews();
    }

    public static ChangeEmailAddressActivity_.IntentBuilder_ intent(Context context) {
        return new ChangeEmailAddressActivity_.IntentBuilder_(context);
    }

    /**
     * Takes a platform Fragment despite the parameter name; startForResult then delivers the
     * result to that fragment.
     */
    public static ChangeEmailAddressActivity_.IntentBuilder_ intent(android.app.Fragment supportFragment) {
        return new ChangeEmailAddressActivity_.IntentBuilder_(supportFragment);
    }

    public static ChangeEmailAddressActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangeEmailAddressActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Builds an Intent aimed at this class. Each extra setter returns the builder so that calls
     * can be chained before start or startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangeEmailAddressActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two is set, depending on the constructor used; startForResult
         * checks them to decide who receives the result.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangeEmailAddressActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The Intent's context is the fragment's host activity.
            super(fragment.getActivity(), ChangeEmailAddressActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChangeEmailAddressActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The launcher is chosen in order: support fragment, then platform fragment, then an
            // Activity context through ActivityCompat, then a plain context.
            if (fragmentSupport_!= null) {
                // Like the other branches, this call passes lastOptions.
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so the
                        // requestCode is dropped here and only the launch happens.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned whichever launcher was used, built from the builder's context.
            return new PostActivityStarter(context);
        }

        /**
         * Stored as a Serializable, which injectExtras_ casts back to Orientation.
         */
        public ChangeEmailAddressActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public ChangeEmailAddressActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Read back by injectExtras_ into emailAddress.
         */
        public ChangeEmailAddressActivity_.IntentBuilder_ mInitData(String mInitData) {
            return super.extra(M_INIT_DATA_EXTRA, mInitData);
        }

    }

}
