/*
 * Subclasses VerifyPhoneActivity to fill its service fields, read its intent extras and move many
 * of its methods onto a chosen thread. onCreate swaps in this activity's view notifier, runs init_
 * and then the parent's onCreate, so the parent's creation code already sees the services and
 * extras. Each overridden action method captures its arguments and queues the parent's version,
 * either on the main thread through UiThreadExecutor or on a worker through BackgroundExecutor,
 * and returns to its caller at once. The nested IntentBuilder_ writes the same two extra keys that
 * injectExtras_ reads back, and picks the component that launches the activity.
 */
package app.com.myscoop.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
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
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VerifyPhoneActivity_
    extends VerifyPhoneActivity
    implements HasViews, BeanHolder
{

    /**
     * Both keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them; changing a key on one side only means the extra is silently never picked up.
     */
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Gets a notification after every setContentView overload, so listeners registered on it can
     * bind views for the new layout.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs the BeanHolder contract with one entry per class; putting a second bean for the same
     * class replaces the first.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier points at this activity only while init_ and the parent's
        // onCreate run, and the previous one is restored afterwards, so registrations made during
        // creation go to this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate, or the parent's onCreate would see null services and
        // default extra values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Services come from their singleton accessors first and extras are read last; this runs once
     * per onCreate, and extras are read again on setIntent.
     */
    private void init_(Bundle savedInstanceState) {
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        injectExtras_();
    }

    /**
     * A field is overwritten only when its key is present, so a missing key keeps the field's
     * current value and a missing bundle changes nothing. For example, an intent built only with
     * fromDefaultCam(true) sets fromDefaultCam and leaves scoopOrientation as it was.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // getSerializable returns Object, so this cast throws ClassCastException if a
                // value of another type was stored under this key.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
        }
    }

    @Override
    public void clearAllAuthorCachedData() {
        // The parent method is queued on the main thread with no delay, so it runs after this call
        // returns, even when the caller is already on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.clearAllAuthorCachedData();
            }
        }
        , 0);
    }

    @Override
    public void connectXMPP() {
        // The parent method runs on a background executor task with no delay; the caller gets
        // neither a result nor an exception back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is handed to the default uncaught-exception
                    // handler on the worker thread, which is how background failures surface;
                    // nothing reaches the original caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void deleteDraft(final long draftId) {
        // draftId is captured as a final parameter, so the queued runnable uses the value from the
        // time of the call.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.deleteDraft(draftId);
            }
        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // The file deletion for path happens off the main thread; callers must not assume the file
        // is gone when this returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // All five arguments are captured at call time, so later changes by the caller to
        // postsInfo's fields can still be seen when the task runs, because the object itself is
        // shared.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Arguments are forwarded in the same order as declared; draftId and newDraftId share a
        // type, so swapping them here would compile and misbehave silently.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // isGallery reaches the parent unchanged; the failure path for the same kind of post is
        // onHandleFailed with an isGallery flag, which runs on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // All fourteen values are forwarded positionally; several share a type (two floats, two
        // longs, many strings), so any reordering here would swap values without a compile error.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // A retry takes only the posts info object and, like the first attempt, runs on a
        // background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.doRetryPostExclusive(postsInfo);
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
                    VerifyPhoneActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        // The cast is unchecked: a class with no stored bean gives null, and putBean's signature
        // ties each stored value to its key's type.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // url and id are captured and delivered on the main thread, so the parent's handler can
        // touch views.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.getShareLinkResult(url, id);
            }
        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Queued rather than run directly, so a hide requested from a worker thread is safe for
        // the dialog; it runs after any earlier queued UI tasks.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.hideProgressDialog();
            }
        }
        , 0);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Lets view-binding code look views up through the HasViews interface; an id missing from
        // the current layout gives null.
        return findViewById(id);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        // The lookup for scoopId runs on a worker; its result is meant to come back through
        // getShareLinkResult, which is queued on the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // The failure is handled on the main thread, so a failure raised inside a background post
        // can update the UI from there.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // This overload handles failures of exclusive posts and, like the public one, runs on the
        // main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }
        , 0);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A later put for the same class overwrites the earlier bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public void requestSendMail() {
        // The mail request runs on a worker; its outcome is shown through showResultSendMail on
        // the main thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving runs off the main thread; the success notice, if any, comes through
        // sendMessageSaveDraftSuccess, which is queued on the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    VerifyPhoneActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // Queued on the main thread so it can be called straight from the background save.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.sendMessageSaveDraftSuccess();
            }
        }
        , 0);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After the layout changes, listeners registered on the notifier are told so they can bind
        // views; all three overloads do this after the parent has set the content.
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
    public void setIntent(Intent intent) {
        // A replacement intent refreshes the extra fields; keys absent from the new intent keep
        // their old values.
        super.setIntent(intent);
        injectExtras_();
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Both showErrorMessage overloads are queued on the main thread, so an error raised on a
        // worker can be shown safely.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.showErrorMessage(exception);
            }
        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }
        , 0);
    }

    @Override
    public void showResultSendMail(final String message) {
        // message is shown on the main thread after the background mail request produces it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                VerifyPhoneActivity_.super.showResultSendMail(message);
            }
        }
        , 0);
    }

    /**
     * Entry points for building a launch intent; the overload chosen decides which component
     * startForResult uses to launch.
     */
    public static VerifyPhoneActivity_.IntentBuilder_ intent(Context context) {
        return new VerifyPhoneActivity_.IntentBuilder_(context);
    }

    public static VerifyPhoneActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new VerifyPhoneActivity_.IntentBuilder_(fragment);
    }

    public static VerifyPhoneActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new VerifyPhoneActivity_.IntentBuilder_(supportFragment);
    }


    /**
     * Fluent builder holding the intent and launch options; the extra setters return the builder
     * so calls can be chained before startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<VerifyPhoneActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, by the matching constructor; both stay null when the
         * builder is made from a Context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VerifyPhoneActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity is used as the context, so the fragment must be attached
            // when the builder is created.
            super(fragment.getActivity(), VerifyPhoneActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), VerifyPhoneActivity_.class);
            fragmentSupport_ = fragment;
        }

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
            // The returned starter wraps the builder's context so a transition can be chained
            // after the launch.
            return new PostActivityStarter(context);
        }

        public VerifyPhoneActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            // Stored under the same key that injectExtras_ reads into fromDefaultCam.
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public VerifyPhoneActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Orientation is stored as a Serializable, which is why injectExtras_ reads it back
            // with getSerializable and a cast.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

    }

}
