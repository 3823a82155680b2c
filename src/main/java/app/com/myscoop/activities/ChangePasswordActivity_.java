/*
 * Builds the change-password screen on top of ChangePasswordActivity by supplying its services,
 * intent extras and views, and by running chosen base-class methods on a worker thread or the main
 * thread. In onCreate, init_ fills the service fields and extras before the base onCreate runs,
 * and setContentView then triggers onViewChanged, which binds views, attaches click handlers and
 * calls setupViews. Each override of a background method hands the base implementation to
 * BackgroundExecutor, and each override of a UI method posts it through UiThreadExecutor.
 * IntentBuilder_ puts extras under the same keys that injectExtras_ reads back.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.ChangePasswordInfo;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.Orientation;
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

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Final subclass whose overrides mostly forward to the same method in ChangePasswordActivity, only
 * moving the call onto the required thread.
 */
public final class ChangePasswordActivity_
    extends ChangePasswordActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys written by IntentBuilder_ and read by injectExtras_, so the two sides must keep
     * using these same constants.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered during init_; setContentView fires it so that onViewChanged
     * runs once the layout exists.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier the current one, so the registration in init_ lands on it
        // rather than on whatever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the services and the extras are already set when the base
        // class starts using them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that later registrations elsewhere do not attach to
        // this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, so inflating the layout also fires onViewChanged and
        // binds every view field.
        setContentView(app.com.myscoop.R.layout.activity_change_password);
    }

    /**
     * Fills the service fields from shared accessors and reads the launch extras; it must run
     * before any base method that touches those fields.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers on the notifier that onCreate has just swapped in, which is this activity's
        // own onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * Copies known extras into fields. A key that is absent leaves the field at its previous value
     * instead of resetting it.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // An intent that carries no extras gives a null bundle, and in that case the fields are
        // left untouched.
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The value is cast to Orientation, so the sender has to store an Orientation
                // under this key, as IntentBuilder_.scoopOrientation does.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    /**
     * Lets the notifier look up views through this activity when it calls onViewChanged.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * All three setContentView variants notify after inflation, so views are bound however the
     * layout gets set.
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
     * Reads the extras again from the replacement intent, so the fields follow the new intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Assigns each view field by id and then attaches the click handlers; a view missing from the
     * layout leaves its field null and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        currentPassword = ((EditText) hasViews.internalFindViewById(app.com.myscoop.R.id.edtCurrentPassword));
        showOldPassword = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivShowOldPassword));
        newPassword = ((EditText) hasViews.internalFindViewById(app.com.myscoop.R.id.edtNewPassword));
        showPassword = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivShowPassword));
        reTypeNewPassword = ((EditText) hasViews.internalFindViewById(app.com.myscoop.R.id.edtReTypeNewPassword));
        showRePassword = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivShowRePassword));
        doneLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.relDone));
        // The back button is used only here to attach a listener, so it is kept in a local
        // variable rather than a field.
        View view_fl_back = hasViews.internalFindViewById(app.com.myscoop.R.id.fl_back);
        if (view_fl_back!= null) {
            view_fl_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.onBackClick();
                }

            }
            );
        }
        // Tapping the done area starts the submit flow in the base class.
        if (doneLayout!= null) {
            doneLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.onSubmitClick();
                }

            }
            );
        }
        if (showPassword!= null) {
            showPassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.toggleNewPasswordVisibility();
                }

            }
            );
        }
        if (showRePassword!= null) {
            showRePassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.toggleReTypePasswordVisibility();
                }

            }
            );
        }
        if (showOldPassword!= null) {
            showOldPassword.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ChangePasswordActivity_.this.toggleCurrentPasswordVisibility();
                }

            }
            );
        }
        // Called last so that setupViews sees every view field already assigned.
        setupViews();
    }

    /**
     * Runs the base changePassword on a background thread, so the caller returns at once; the
     * result comes back through onPasswordChanged.
     */
    @Override
    void changePassword(final ChangePasswordInfo changePasswordInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.changePassword(changePasswordInfo);
                } catch (Throwable e) {
                    // Errors on the worker thread would otherwise be lost, so they are handed to
                    // the process-wide default handler as an uncaught exception.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Posts the base handling to the main thread, since it can be reached from the background work
     * started by changePassword.
     */
    @Override
    void onPasswordChanged(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.onPasswordChanged(task);
            }

        }
        , 0);
    }

    /**
     * Sends the mail request off the main thread; showResultSendMail carries its message back to
     * the UI.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Shows the mail result on the main thread whichever thread calls it.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Looks up the share link in the background; getShareLinkResult then delivers url and id on
     * the main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.onGetShareLink(id, scoopId);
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
                ChangePasswordActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Saves a draft on a worker thread; the parameters are final so the anonymous task can capture
     * them.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Runs on the main thread, so the base method can touch views.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    /**
     * The posting entry points that follow run on worker threads, and their failures reach
     * onHandleFailed or showErrorMessage, both of which switch back to the main thread.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    ChangePasswordActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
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
                    ChangePasswordActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments go to the base method unchanged and in the same order on a background
     * thread.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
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
                    ChangePasswordActivity_.super.doRetryPostPublic(postsInfo);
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
                    ChangePasswordActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Both showErrorMessage overloads post to the main thread; the second one also passes
     * finishAfter through.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    ChangePasswordActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The two onHandleFailed overloads take either public or exclusive post data, and each runs
     * its base version on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Posted to the main thread, so any thread can call it to dismiss the progress dialog.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ChangePasswordActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * A simple store keyed by class, with one instance per class; putting the same class again
     * replaces the earlier bean.
     */
    private final Map<Class<?> , Object > beans_ = new HashMap<Class<?> , Object > ();

    /**
     * Returns null for a class that was never put, and the cast to T is not checked here.
     */
    @Override
    public<T >T getBean(Class<T > beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T > beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    /**
     * The three intent factories differ only in what starts the activity; each returns an
     * IntentBuilder_ aimed at this class.
     */
    public static ChangePasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ChangePasswordActivity_ .IntentBuilder_(context);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(Fragment fragment) {
        return new ChangePasswordActivity_ .IntentBuilder_(fragment);
    }

    public static ChangePasswordActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ChangePasswordActivity_ .IntentBuilder_(supportFragment);
    }

    /**
     * Keeps the fragment it was built from, so startForResult can route the result to that
     * fragment instead of to its host activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<ChangePasswordActivity_ .IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChangePasswordActivity_.class);
        }

        /**
         * The context comes from fragment.getActivity(), so the fragment has to be attached when
         * the builder is created.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), ChangePasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Chooses the starter in this order: support fragment first, then platform fragment, then
         * an Activity context. Only these three can receive the result.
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
                        // A context that is not an Activity cannot get a result back, so
                        // requestCode is dropped and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain follow-up calls on the same context.
            return new PostActivityStarter(context);
        }

        /**
         * Stored under FROM_DEFAULT_CAM_EXTRA, which injectExtras_ reads with getBoolean.
         */
        public ChangePasswordActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        /**
         * Stored under SCOOP_ORIENTATION_EXTRA, which injectExtras_ reads with getSerializable and
         * casts back to Orientation.
         */
        public ChangePasswordActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
