/*
 * Wires a ForgotPasswordWithEmailActivity subclass to its services, intent extras, views and click
 * handlers, and moves many inherited methods onto the right thread. onCreate installs this
 * activity's own OnViewChangedNotifier and runs init_ to fetch services and read extras. It then
 * restores the previous notifier and calls setContentView. Each setContentView overload calls
 * onViewChanged, which finds the views, attaches click listeners and calls setupScreen. Overridden
 * methods either post the superclass call to the main thread through UiThreadExecutor or run it on
 * a worker through BackgroundExecutor, and IntentBuilder_ builds and launches intents carrying the
 * two extras.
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

public final class ForgotPasswordWithEmailActivity_
    extends ForgotPasswordWithEmailActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Public keys for the two extras; injectExtras_ and IntentBuilder_ repeat the same literal
     * strings instead of using these constants, so renaming a key means changing the literals as
     * well.
     */
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";

    /**
     * The notifier owned by this activity; it stays empty until init_ registers this activity on
     * it, and the setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean; getBean returns null for any class key not first
     * stored through putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs ours and hands back whatever was installed before, so the
        // register call inside init_ attaches this activity to onViewChangedNotifier_ and not to
        // another component's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so services, extras and the listener registration are
        // all in place when the superclass onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations by other components from
        // landing on this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the notifier swap is undone; the override below still
        // reaches onViewChanged because it fires onViewChangedNotifier_ directly.
        setContentView(R.layout.activity_forgot_password_with_email);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is currently installed, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns the application object and the service and manager fields from their getInstance
        // methods, passing this activity as the context where one is taken.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after the services are assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras; both fields then keep their current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves scoopOrientation unchanged, while a key present with null sets
            // it to null; a value of another Serializable type throws ClassCastException at the
            // cast.
            if (extras_.containsKey("scoopOrientation")) {
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                // getBoolean reads the flag only when the key exists, so an absent key keeps the
                // field's prior value instead of forcing false.
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification comes after super.setContentView so the new view tree already exists
        // when onViewChanged searches it.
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
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null if the layout lacks the id; fields may then be null, and a
        // listener is attached only to a view that was found.
        rootLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        emailField = ((EditText) hasViews.internalFindViewById(R.id.edtEmail));
        sendLinkView = ((TextView) hasViews.internalFindViewById(R.id.tvSendLink));
        // These two views are held only in locals, because after their listeners are set nothing
        // else needs them.
        View helpCenterView = hasViews.internalFindViewById(R.id.tvGoToHelpCenter);
        View backView = hasViews.internalFindViewById(R.id.ivBack);
        if (sendLinkView!= null) {
            sendLinkView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordWithEmailActivity_.this.onSendLinkClick();
                }

            });
        }
        if (helpCenterView!= null) {
            helpCenterView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordWithEmailActivity_.this.onHelpClick();
                }

            });
        }
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ForgotPasswordWithEmailActivity_.this.onBackClick();
                }

            });
        }
        // setupScreen runs after every view field and listener is set, and runs again each time
        // any setContentView overload fires the notifier.
        setupScreen();
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reading the extras again keeps scoopOrientation and fromDefaultCam matched to the new
        // intent; keys absent from it leave the old values in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Entry point for launching from a Context; the builder's extra methods set the two extras
     * before a start call.
     */
    public static ForgotPasswordWithEmailActivity_.IntentBuilder_ intent(Context context) {
        return new ForgotPasswordWithEmailActivity_.IntentBuilder_(context);
    }

    /**
     * Launching through a support fragment makes startForResult deliver the result to that
     * fragment.
     */
    public static ForgotPasswordWithEmailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new ForgotPasswordWithEmailActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Same as the support-fragment overload, for a framework Fragment.
     */
    public static ForgotPasswordWithEmailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new ForgotPasswordWithEmailActivity_.IntentBuilder_(fragment);
    }


    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Posts the superclass handler to the main thread with no delay and an empty id, so it is
        // not part of a cancellable group and runs after this method returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }, 0L);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }, 0L);
    }

    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.deleteDraft(draftId);
            }

        }, 0L);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Runs the superclass work on BackgroundExecutor; the empty id and serial mean the task
        // has no cancel id and joins no serial queue, so it may overlap other tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    // Any throwable goes to the default uncaught handler, so a failure on the
                    // worker behaves like an uncaught crash rather than vanishing inside the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void onResetPasswordResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.onResetPasswordResult(task);
            }

        }, 0L);
    }

    @Override
    void requestPasswordReset() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.requestPasswordReset();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Posted to the main thread like the other UI-side overrides, so cache clearing happens
        // after the caller returns.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.clearAllAuthorCachedData();
            }

        }, 0L);
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.getShareLinkResult(url, id);
            }

        }, 0L);
    }

    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.hideProgressDialog();
            }

        }, 0L);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ForgotPasswordWithEmailActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                ForgotPasswordWithEmailActivity_.super.sendMessageSaveDraftSuccess();
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.showErrorMessage(exception);
            }

        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }, 0L);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ForgotPasswordWithEmailActivity_.super.showResultSendMail(message);
            }

        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's target type must match the real view class, or a
        // ClassCastException appears where the result is assigned, not here.
        return ((T) findViewById(id));
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast of whatever putBean stored for this key; null when the key was never
        // stored.
        return ((T) beans_.get(key));
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    /**
     * Builds the launch intent for this activity and remembers which fragment, if any, should
     * receive the result.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<ForgotPasswordWithEmailActivity_.IntentBuilder_> {

        /**
         * At most one of these is set, depending on the constructor used; the Context constructor
         * leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgotPasswordWithEmailActivity_.class);
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            // fragment.getActivity() is null for a detached fragment, so the builder must be
            // created while the fragment is attached.
            super(fragment.getActivity(), ForgotPasswordWithEmailActivity_.class);
            fragmentSupport_ = fragment;
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgotPasswordWithEmailActivity_.class);
            fragment_ = fragment;
        }

        public ForgotPasswordWithEmailActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stores the orientation under the same key that injectExtras_ reads back with
            // getSerializable.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public ForgotPasswordWithEmailActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under the key injectExtras_ reads with getBoolean.
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then framework fragment, then Activity context.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A non-Activity context cannot receive a result, so the request code is
                    // dropped and a plain startActivity is used.
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
