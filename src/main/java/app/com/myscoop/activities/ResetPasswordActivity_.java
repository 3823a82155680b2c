/*
 * Subclass of ResetPasswordActivity that fills in its services, intent extras and views, and moves
 * selected parent methods onto the main thread or a background thread. onCreate makes this
 * instance's notifier current and runs init_, which fetches singleton services and reads the
 * extras. It then calls the parent onCreate, restores the earlier notifier and sets the
 * reset-password layout. Setting the content fires onViewChanged, which binds the views, attaches
 * the click listeners and calls initViews. The wrapped overrides hand the parent call to
 * UiThreadExecutor or BackgroundExecutor, so the caller does not wait for it and gets nothing
 * back; IntentBuilder_ builds and starts the launching intent.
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

public final class ResetPasswordActivity_ extends ResetPasswordActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ (reading into scoopOrientation) and
     * IntentBuilder_.scoopOrientation (writing); both sides must use this constant or the value is
     * lost between them.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Holds the listeners registered while it is the current notifier (init_ registers this
     * activity) and calls them each time content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Key shared by injectExtras_ (reading into fromDefaultCam) and IntentBuilder_.fromDefaultCam
     * (writing).
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Per-activity store behind getBean and putBean; it starts empty and keeps one object per
     * class key, so a second putBean for the same class replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registerOnViewChangedListener call inside init_ attaches to whichever notifier is
        // current, so this one must be installed first; the returned previous notifier is kept for
        // restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the services and extras are already assigned if the
        // parent's onCreate reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that later registrations by other components do not
        // attach to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after super.onCreate; the setContentView override then notifies listeners, so
        // onViewChanged and view binding happen only from this point on.
        setContentView(R.layout.activity_reset_password);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service below is obtained through its getInstance_ method, most of them given this
        // activity as the context.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Called last so the intent is read after every service field is assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null for an intent without extras; both fields then keep whatever
        // values they already had.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // A missing key leaves the field as it was rather than clearing it; the stored
                // value is cast to Orientation, so it must have been put as that type.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // Only read when the key exists, so getBoolean's false default never overwrites
                // the field.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras after the intent is replaced, so scoopOrientation and fromDefaultCam
        // follow the new intent; keys absent from it keep the old values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup runs against the content just set; an id missing from that layout leaves its
        // field null, which the null checks below allow for.
        newPasswordEdit = ((EditText) hasViews.internalFindViewById(R.id.edtNewPassword));
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        showNewPasswordIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivShowPassword));
        reTypePasswordEdit = ((EditText) hasViews.internalFindViewById(R.id.edtReTypeNewPassword));
        showReTypePasswordIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivShowRePassword));
        doneTextView = ((TextView) hasViews.internalFindViewById(R.id.tvDone));
        {
            // The back view is not stored in a field; it is only looked up to get a click
            // listener.
            final View view = hasViews.internalFindViewById(R.id.ivBack);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ResetPasswordActivity_.this.onBackClicked();
                    }

                }
                );
            }
        }
        // Each listener is attached only when its view was found, so a layout without one of these
        // ids skips that handler instead of failing.
        if (doneTextView!= null) {
            doneTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.onDoneClicked();
                }

            }
            );
        }
        if (showNewPasswordIcon!= null) {
            showNewPasswordIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.toggleNewPasswordVisibility();
                }

            }
            );
        }
        if (showReTypePasswordIcon!= null) {
            showReTypePasswordIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ResetPasswordActivity_.this.toggleReTypePasswordVisibility();
                }

            }
            );
        }
        // Called after every field is bound and every listener attached, so initViews can use the
        // bound fields.
        initViews();
    }

    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        // Returns null for a class never passed to putBean; the unchecked cast holds because
        // putBean only stores a T under Class<T>.
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public <T > void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every setContentView variant notifies after the parent installs the content, so a second
        // call rebinds all fields and attaches the listeners again on the new views.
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

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The unchecked cast means a view of a different type under this id fails with
        // ClassCastException at the caller's assignment, not here.
        return ((T)findViewById(id));
    }

    /**
     * The three intent factories differ only in where the builder later starts the activity from;
     * see startForResult.
     */
    public static ResetPasswordActivity_ .IntentBuilder_ intent(Context context) {
        return new ResetPasswordActivity_ .IntentBuilder_(context);
    }

    public static ResetPasswordActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ResetPasswordActivity_ .IntentBuilder_(supportFragment);
    }

    public static ResetPasswordActivity_ .IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ResetPasswordActivity_ .IntentBuilder_(fragment);
    }

    @Override
    public void hideProgressDialog() {
        // Posts the parent method to the main thread with an empty id and zero delay; the caller
        // returns before it runs.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // The message parameter is final so the runnable can capture it for the parent call on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // All three arguments are captured as they are and passed unchanged to the parent on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Same main-thread routing as the three-argument overload, for the public-post variant
        // with draftId and isGallery.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Moves the parent upload call off the caller's thread; the empty id and zero delay start
        // it without delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    // Any Throwable from the parent call, errors included, is passed with the
                    // worker thread to the default uncaught-exception handler, since the original
                    // caller has already returned.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Every one of the fourteen arguments is final so the task can capture it and forward it
        // unchanged to the parent.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Background route for public posts; failures go the same way as in doPostExclusive.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Background route for gallery posts; both draftId and newDraftId are forwarded unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Draft saving runs on a worker thread, so the caller must not assume the draft is stored
        // when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Error display is moved to the main thread, so this can be called from the background
        // tasks above.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // The mail request runs on a worker thread and its outcome is not returned to the caller.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retry follows the same background routing as the first exclusive post.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Unlike deleteMediaByPath, draft deletion is posted to the main thread, not a worker.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Cache clearing is posted to the main thread, after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // File deletion by path runs on a worker thread; failures reach the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the main thread with the url and id unchanged.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // Share-link lookup runs in the background; id and scoopId are forwarded as given.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Public-post retry follows the same background routing as doPostPublic.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectXMPP() {
        // The connection is started from a worker thread and the caller does not wait for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    ResetPasswordActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // The draft-saved notice is posted to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Same main-thread routing as the one-argument showErrorMessage, with finishAfter passed
        // through.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ResetPasswordActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    /**
     * Builds the intent for this activity, adds the two extras under the shared keys, and records
     * which fragment, if any, should start it.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<ResetPasswordActivity_ .IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, chosen by the constructor used; both stay null
         * for the Context constructor.
         */
        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ResetPasswordActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // The fragment's host activity serves as the context; the fragment itself is kept so
            // the result returns to it.
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ResetPasswordActivity_.class);
            fragment_ = fragment;
        }

        public ResetPasswordActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored under SCOOP_ORIENTATION_EXTRA, the key injectExtras_ reads back into
            // scoopOrientation.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public ResetPasswordActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under FROM_DEFAULT_CAM_EXTRA, the key injectExtras_ reads back into
            // fromDefaultCam.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the support fragment, then the platform fragment, then an Activity context;
            // for example, a builder made from an application Context reaches the last branch,
            // which starts the activity without requestCode, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned after the start so the caller can chain actions on the same context.
            return new PostActivityStarter(context);
        }

    }

}
