/*
 * Carries out the AndroidAnnotations behaviour declared on CheckExistPhoneActivity and its
 * superclasses. onCreate swaps in this activity's view-change notifier, fills service fields and
 * intent extras in init_, runs the superclass onCreate, restores the previous notifier, and then
 * sets the layout. Each setContentView overload fires onViewChanged, which binds the annotated
 * views, attaches click listeners and finally calls initScreen. Methods that need a particular
 * thread are overridden so the superclass body is either queued on the main thread or handed to
 * the background executor. The nested IntentBuilder_ builds intents for this activity, carrying
 * the orientation and default-camera extras.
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

public final class CheckExistPhoneActivity_
        extends CheckExistPhoneActivity
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_, so a value put by the builder is read
     * back under the same name.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * onCreate installs this as the current notifier while init_ registers the activity; every
     * setContentView overload fires it to call onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by their class. putBean for a class already present replaces the old bean,
     * and getBean returns null for a class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        /*
         * Implementation must cast the Object to T. Only the programmer
         * knows what Objects he put in this map and therefore can ensure
         * type-safety.
         */
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    /**
     * Runs inside onCreate before super.onCreate, so mCoreApplication and the service singletons
     * are set before any superclass onCreate code and before initScreen calls inject on
     * mCoreApplication.
     */
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current; onCreate has just made that
        // onViewChangedNotifier_, so this activity hears that notifier's view changes.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The notification must follow super.setContentView, because onViewChanged looks up the
        // views in the layout just set.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // With no extras, or with a key absent, the containsKey guards keep the current field
            // value instead of overwriting it with null or false.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Same notification as the layout-id overload, so a content view passed as an object also
        // triggers view binding.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so scoopOrientation and fromDefaultCam follow the new intent; the
        // views are not rebound.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be put back once init_ and super.onCreate are
        // done; registrations made in between go to this activity's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout last fires onViewChanged, so views, click listeners and initScreen
        // all come after the superclass onCreate has run.
        setContentView(R.layout.activity_check_exist_phone);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and the field is assigned
        // even then.
        phoneNumberEdit = ((EditText) hasViews.internalFindViewById(R.id.edtPhoneNumber));
        invalidPhoneTextView = ((TextView) hasViews.internalFindViewById(R.id.tvInformInvalidPhone));
        countryNameTextView = ((TextView) hasViews.internalFindViewById(R.id.tvCountryNameAndCode));
        continueTextView = ((TextView) hasViews.internalFindViewById(R.id.tvContinue));
        View view_linCountryNameAndCode = hasViews.internalFindViewById(R.id.linCountryNameAndCode);
        View view_ivBack = hasViews.internalFindViewById(R.id.ivBack);
        // Each listener is attached only if its view was found, so a layout without that id simply
        // has no handler.
        if (view_linCountryNameAndCode != null) {
            view_linCountryNameAndCode.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckExistPhoneActivity_.this.showCountryCodeDialog();
                }
            });
        }
        if (continueTextView != null) {
            continueTextView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckExistPhoneActivity_.this.onContinueClicked();
                }
            });
        }
        if (view_ivBack != null) {
            view_ivBack.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckExistPhoneActivity_.this.onBackClicked();
                }
            });
        }
        // initScreen runs only after the fields are bound, since it writes to countryNameTextView
        // and continueTextView.
        initScreen();
    }

    /**
     * Three intent overloads cover an Android context, a framework Fragment and an AndroidX
     * Fragment; the choice decides how startForResult launches the activity.
     */
    public static CheckExistPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new CheckExistPhoneActivity_.IntentBuilder_(context);
    }

    public static CheckExistPhoneActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CheckExistPhoneActivity_.IntentBuilder_(fragment);
    }

    public static CheckExistPhoneActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CheckExistPhoneActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Queues the superclass body on the main thread with no delay, so the caller returns before
     * the result is shown; the task arrives from the continuation in checkPhoneExists.
     */
    @Override
    void showExistenceResult(final Task task) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                // CheckExistPhoneActivity_.super reaches the annotated body itself; calling
                // showExistenceResult here would only queue it again.
                CheckExistPhoneActivity_.super.showExistenceResult(task);
            }
        }, 0);
    }

    @Override
    void checkPhoneExists(final String mPhone) {
        // The superclass body, including its progress dialog and existence request, runs on a
        // BackgroundExecutor thread rather than on the caller's thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.checkPhoneExists(mPhone);
                } catch (Throwable e) {
                    // A Throwable on the pool thread would otherwise go unseen, so it is passed to
                    // the process's default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Each wrapper from here to showResultSendMail has one of two shapes: the superclass body
     * queued on the main thread through UiThreadExecutor, or run through BackgroundExecutor with
     * any Throwable sent to the default handler.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.clearAllAuthorCachedData();
            }
        }, 0);
    }

    /**
     * The superclass connectXMPP runs on a background thread, so a caller on the main thread is
     * not held up by it.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * deleteDraft is queued for the main thread, so it can be called from a background thread and
     * still run on the main thread.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.deleteDraft(draftId);
            }
        }, 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The arguments are captured as final locals so the Task can pass them to the superclass when
     * it runs later.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Like doPostExclusive, this retry runs on a BackgroundExecutor thread.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The share-link result is queued onto the main thread, while onGetShareLink below runs in the
     * background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.getShareLinkResult(url, id);
            }
        }, 0);
    }

    /**
     * hideProgressDialog is itself queued, so the call from showExistenceResult, already on the
     * main thread, adds one more queued step before the dialog closes.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.hideProgressDialog();
            }
        }, 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Both onHandleFailed overloads queue their superclass body on the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0);
    }

    /**
     * requestSendMail runs in the background, and showResultSendMail below queues its result back
     * onto the main thread.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * saveDraftToDatabase runs on a background thread, so its caller does not wait for it to
     * finish.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CheckExistPhoneActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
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
                CheckExistPhoneActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0);
    }

    /**
     * Both showErrorMessage overloads are queued for the main thread, so background methods can
     * report errors through them.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.showErrorMessage(exception);
            }
        }, 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CheckExistPhoneActivity_.super.showResultSendMail(message);
            }
        }, 0);
    }

    /**
     * The cast is unchecked, so a wrong T at the call site fails with ClassCastException only
     * where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Builds the Intent that opens this activity; extras set here are read back by injectExtras_.
     */
    public static class IntentBuilder_
            extends ActivityIntentBuilder<CheckExistPhoneActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragments is set, by the matching constructor; startForResult
         * checks them to pick what starts the activity.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CheckExistPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's activity, taken at construction time.
            super(fragment.getActivity(), CheckExistPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CheckExistPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice is the AndroidX fragment, then the framework fragment, then an
            // Activity context; the result returns to whichever one started it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so the activity is
                        // started without the request code.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Wraps the builder's context for calls made after the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Stores the orientation under SCOOP_ORIENTATION_EXTRA; injectExtras_ reads it back with
         * getSerializable.
         */
        public CheckExistPhoneActivity_.IntentBuilder_ scoopOrientation(Orientation orientation){
            return super.extra(SCOOP_ORIENTATION_EXTRA, orientation);
        }

        /**
         * A false value set here is still written, so containsKey in injectExtras_ sees it and
         * overwrites fromDefaultCam with false.
         */
        public CheckExistPhoneActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam){
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }
    }
}
