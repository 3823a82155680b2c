/*
 * Subclass of CropPhotoActivity that wires up the screen and reroutes the parent's work to the
 * right thread. During onCreate it fills the service fields and copies intent extras into fields
 * before the parent's onCreate runs. Once a content view is set, it looks up the crop view and
 * content frame, attaches the close and crop click handlers, and calls afterViews. Many overridden
 * methods hand the parent's implementation either to a background executor or to the UI thread, so
 * callers can invoke them from any thread. The nested IntentBuilder_ puts the same extra keys that
 * injectExtras_ reads back, then starts the activity from a support fragment, platform fragment or
 * context.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

import com.theartofdev.edmodo.cropper.CropImageView;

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

public  final class CropPhotoActivity_
    extends CropPhotoActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * These public key constants are not referenced by injectExtras_ or by the IntentBuilder_
     * setters, which repeat the same strings as literals, so renaming a key means changing all
     * three places together.
     */
    public static final String ASPECT_RATIO_X_EXTRA = "aspectRatioX";
    public static final String ASPECT_RATIO_Y_EXTRA = "aspectRatioY";
    public static final String FROM_AVATAR_EXTRA = "fromAvatar";
    public static final String FROM_COVER_BG_EXTRA = "fromCoverBg";
    public static final String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    /**
     * Notifier owned by this instance; onCreate installs it as the current notifier so the
     * registration in init_ lands here, and setContentView fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean/putBean keyed by class; putting a second bean for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    // Injects the singleton beans and reads the intent extras before the parent's onCreate runs.
    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current, which onCreate has just swapped to
        // onViewChangedNotifier_, so onViewChanged is later triggered by this activity's own
        // setContentView calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are applied last, after the service fields are assigned.
        injectExtras_();
    }

    /**
     * Each field is overwritten only when its key is present, so a missing key leaves the field's
     * existing value, and a null extras bundle changes nothing. Because setIntent also calls this,
     * a new intent re-applies only the keys it carries, without resetting the others.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("scoopOrientation")) {
                // The value is cast to Orientation, so a different serializable stored under this
                // key throws ClassCastException here.
                scoopOrientation = ((Orientation) extras_.getSerializable("scoopOrientation"));
            }
            if (extras_.containsKey("fromDefaultCam")) {
                fromDefaultCam = extras_.getBoolean("fromDefaultCam");
            }
            if (extras_.containsKey("aspectRatioX")) {
                aspectRatioX = extras_.getInt("aspectRatioX");
            }
            if (extras_.containsKey("aspectRatioY")) {
                aspectRatioY = extras_.getInt("aspectRatioY");
            }
            if (extras_.containsKey("fromCreateMission")) {
                // The extra name differs from the field it fills: fromCreateMission sets
                // isHeaderMission, fromCoverBg sets isCover and fromAvatar sets isAvatar.
                isHeaderMission = extras_.getBoolean("fromCreateMission");
            }
            if (extras_.containsKey("fromCoverBg")) {
                isCover = extras_.getBoolean("fromCoverBg");
            }
            if (extras_.containsKey("fromAvatar")) {
                isAvatar = extras_.getBoolean("fromAvatar");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that registration during init_ and the parent's
        // onCreate goes to it, then restores the previous one afterwards. If the parent's onCreate
        // calls setContentView, onViewChanged and afterViews run before onCreate returns.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must precede super.onCreate so the services and extras are already set when the parent's
        // code reads them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Triggers onViewChanged, which binds the views, sets the listeners and runs afterViews.
        // Every setContentView overload does this, so setting the content view twice runs
        // afterViews twice.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras from the replacement intent; see injectExtras_ for which fields keep
        // their old values.
        injectExtras_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // internalFindViewById returns null when the layout lacks the id, so these fields may be
        // null if a different layout is set.
        cropImageView = ((CropImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.cropImageView));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flContent));
        {
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.flClose);
            // When the layout has no flClose view, the close handler is simply not attached, and
            // no error is raised.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Clicks on the frame call the parent's onCloseClicked on the UI thread.
                        CropPhotoActivity_.this.onCloseClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.flCrop);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        CropPhotoActivity_.this.onCropClicked();
                    }

                }
                );
            }
        }
        // Runs only after both view fields and both click listeners are in place, so afterViews
        // can rely on them.
        afterViews();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        // Unchecked cast; it returns null for a class that was never put, and a bean of the wrong
        // type fails at the caller's assignment.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Runs the parent's deletion on the BackgroundExecutor, so the caller returns before the
        // delete happens and gets no result or exception back.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    // Any throwable from the parent goes to the default uncaught-exception handler
                    // instead of being swallowed by the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // Hands the parent call to the UI thread through UiThreadExecutor with zero delay, so it
        // may be invoked from a worker thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    /**
     * The public-post failure overload, like the exclusive one below, is delivered on the UI
     * thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void requestSendMail() {
        // Background task; failures follow the same uncaught-handler path as deleteMediaByPath.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Retrying a public post runs the parent off the UI thread, and the call returns before the
     * retry finishes.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * The connect runs on the background executor, so callers must not assume a connection exists
     * when this returns.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.showResultSendMail(message);
            }

        }
        , 0);
    }

    /**
     * Exclusive posting runs in the background; its failure callback, onHandleFailed with
     * PostsExclusiveInfo, is routed back to the UI thread.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    /**
     * The database save runs off the UI thread; its arguments are captured as final for the task.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Unlike the network and database methods, cache clearing is dispatched to the UI thread.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is also posted to the UI thread, while saveDraftToDatabase runs in the
        // background, so the two are not ordered against each other.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    /**
     * Gallery posting passes both draft ids through unchanged to the parent on a background
     * thread.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Public posting runs in the background; its UI-thread failure overload takes the same
     * isGallery flag.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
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
                    CropPhotoActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * All fourteen arguments are captured as final and passed in order; adding a parameter to the
     * parent requires updating this override.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    /**
     * Posted to the UI thread so background tasks can dismiss the dialog.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.hideProgressDialog();
            }

        }
        , 0);
    }

    /**
     * The two-argument overload is also routed to the UI thread, like the one-argument one.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoActivity_.super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast from findViewById; a mismatched view type fails with ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    /**
     * Fluent builder for the launch intent; each setter returns the builder so extras can be
     * chained before startForResult.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these two fields is set, according to the constructor used; both stay
         * null when built from a context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropPhotoActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, which is also what the
            // returned PostActivityStarter wraps.
            super(fragment.getActivity(), CropPhotoActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CropPhotoActivity_.class);
            fragmentSupport_ = fragment;
        }

        // Starts from the support fragment, then the platform fragment, then the context it was built with.
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment takes precedence. Every path passes lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        // For an Activity context, ActivityCompat delivers the requestCode so the
                        // result returns to that activity.
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A non-Activity context cannot receive a result, so requestCode is
                        // dropped and a plain start is used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // It is returned after the start call on every path, for optional follow-up such as
            // transitions.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Each setter's key must match the literal read in injectExtras_, or the value is
            // silently ignored on arrival.
            return super.extra("scoopOrientation", scoopOrientation);
        }

        public IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public IntentBuilder_ aspectRatioX(int aspectRatioX) {
            return super.extra("aspectRatioX", aspectRatioX);
        }

        public IntentBuilder_ aspectRatioY(int aspectRatioY) {
            return super.extra("aspectRatioY", aspectRatioY);
        }

        public IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra("fromCreateMission", fromCreateMission);
        }

        public IntentBuilder_ fromCoverBg(boolean fromCoverBg) {
            return super.extra("fromCoverBg", fromCoverBg);
        }

        public IntentBuilder_ fromAvatar(boolean fromAvatar) {
            return super.extra("fromAvatar", fromAvatar);
        }

    }

}
