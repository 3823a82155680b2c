/*
 * Subclass of CropPhotoPortraitActivity that does the wiring through AndroidAnnotations runtime
 * classes. onCreate registers this activity for view-change callbacks, fills the service fields
 * from singletons and the intent extras, then sets the crop layout. That triggers onViewChanged,
 * which binds the crop view, content layout and close/crop click handlers before calling
 * afterViews. Most overridden superclass methods are re-dispatched, either to a background task or
 * onto the main thread, and return at once. IntentBuilder_ writes the extras that injectExtras_
 * reads back under the same keys.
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

public final class CropPhotoPortraitActivity_
    extends app.com.myscoop.activities.EditVideoPhotos.CropPhotoPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by IntentBuilder_ (writer) and injectExtras_ (reader); renaming one side
     * alone stops the value from arriving.
     */
    public final static String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public final static String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public final static String ASPECT_RATIO_X_EXTRA = "aspectRatioX";
    public final static String ASPECT_RATIO_Y_EXTRA = "aspectRatioY";
    public final static String FROM_CREATE_MISSION_EXTRA = "fromCreateMission";
    public final static String FROM_COVER_BG_EXTRA = "fromCoverBg";
    public final static String FROM_AVATAR_EXTRA = "fromAvatar";
    /**
     * Notifier owned by this activity; views set through any setContentView overload are announced
     * through it to onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class; one bean per class, and a later putBean for the same class
     * replaces the earlier one.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Entry points for building a launch intent from an activity context, a framework fragment or
     * a support fragment.
     */
    public static CropPhotoPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new CropPhotoPortraitActivity_.IntentBuilder_(context);
    }

    public static CropPhotoPortraitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CropPhotoPortraitActivity_.IntentBuilder_(fragment);
    }

    public static CropPhotoPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new CropPhotoPortraitActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: returns null when nothing was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Runs before super.onCreate, so the superclass already sees its services and extras set.
     * registerOnViewChangedListener attaches to whichever notifier is current, which onCreate has
     * just swapped to onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        // Extras are read last, after every service field is assigned.
        injectExtras_();
    }

    private void injectExtras_() {
        // With no extras bundle every field keeps its existing value, and each key only overrides
        // its field when present; an intent without aspectRatioX leaves aspectRatioX untouched.
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // The stored value is cast to Orientation, so a serializable of another type under
                // this key throws ClassCastException.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(ASPECT_RATIO_X_EXTRA)) {
                aspectRatioX = extras_.getInt(ASPECT_RATIO_X_EXTRA);
            }
            if (extras_.containsKey(ASPECT_RATIO_Y_EXTRA)) {
                aspectRatioY = extras_.getInt(ASPECT_RATIO_Y_EXTRA);
            }
            if (extras_.containsKey(FROM_CREATE_MISSION_EXTRA)) {
                isHeaderMission = extras_.getBoolean(FROM_CREATE_MISSION_EXTRA);
            }
            if (extras_.containsKey(FROM_COVER_BG_EXTRA)) {
                isCover = extras_.getBoolean(FROM_COVER_BG_EXTRA);
            }
            if (extras_.containsKey(FROM_AVATAR_EXTRA)) {
                isAvatar = extras_.getBoolean(FROM_AVATAR_EXTRA);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier for the static current one so init_ registers against
        // it, and keeps the previous one to put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // The superclass onCreate runs only after injection, so its code can rely on the injected
        // fields.
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored before the layout is set; views are reported through
        // onViewChangedNotifier_ directly, not through the static one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what ends up calling onViewChanged and therefore afterViews.
        setContentView(app.com.myscoop.R.layout.activity_crop_photo);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies after the content is set, so every call rebinds
        // the view fields and runs afterViews again.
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
        // Extras are re-read from the new intent; keys it lacks leave the values from the previous
        // intent in place.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups return null when the current layout lacks the id, leaving these fields null.
        cropImageView = ((CropImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.cropImageView));
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flContent));
        {
            View view = hasViews.internalFindViewById(app.com.myscoop.R.id.flClose);
            // A click handler is attached only if the layout actually contains the view.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        // Close taps go to onCloseClicked.
                        CropPhotoPortraitActivity_ .this.onCloseClicked();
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
                        // Crop taps go to onCropClicked.
                        CropPhotoPortraitActivity_ .this.onCropClicked();
                    }

                }
                );
            }
        }
        // afterViews runs only after both view fields and click handlers are in place.
        afterViews();
    }

    @SuppressWarnings({
        "hiding",
        "unchecked"
    })
    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast to the caller's expected view type; a mismatch fails at the caller with
        // ClassCastException.
        return ((T) findViewById(id));
    }

    @Override
    public void connectXMPP() {
        // Runs the superclass connectXMPP as a background task with no delay; the caller returns
        // without waiting for it.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.connectXMPP();
                } catch (Throwable e) {
                    // Any Throwable from the background call is handed to the default
                    // uncaught-exception handler instead of being dropped inside the task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void clearAllAuthorCachedData() {
        // Hands the superclass call to the main thread and returns at once; the work runs later on
        // the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.clearAllAuthorCachedData();
            }

        }
        , 0);
    }

    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void deleteDraft(final long draftId) {
        // Draft deletion is dispatched to the main thread, so it happens after the caller has
        // returned.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.deleteDraft(draftId);
            }

        }
        , 0);
    }

    @Override
    public void getShareLinkResult(final String url, final int id) {
        // The share-link result is delivered on the main thread, where UI work can be done.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.getShareLinkResult(url, id);
            }

        }
        , 0);
    }

    @Override
    public void hideProgressDialog() {
        // Hiding the progress dialog is moved to the main thread, so it may be called from a
        // background task.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.hideProgressDialog();
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        // Failure handling for an exclusive post is re-run on the main thread with the same file
        // name, post info and exception.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.onHandleFailed(fileName, postsInfo, e);
            }

        }
        , 0);
    }

    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        // Retrying a public post happens in a background task; failures go to the default
        // uncaught-exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showResultSendMail(final String message) {
        // The mail-sending result message is shown from the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.showResultSendMail(message);
            }

        }
        , 0);
    }

    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        // Both showErrorMessage overloads dispatch to the main thread; this one also forwards the
        // finishAfter flag unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.showErrorMessage(exception, finishAfter);
            }

        }
        , 0);
    }

    @Override
    public void deleteMediaByPath(final String path) {
        // Media deletion by path runs as a background task, not on the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        // Retrying an exclusive post runs in the background like the public retry.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException exception) {
        // Single-argument error display, also dispatched to the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.showErrorMessage(exception);
            }

        }
        , 0);
    }

    @Override
    public void sendMessageSaveDraftSuccess() {
        // The save-draft success message is delivered on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.sendMessageSaveDraftSuccess();
            }

        }
        , 0);
    }

    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        // Failure handling for public or gallery posts, with the isGallery flag passed through,
        // runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CropPhotoPortraitActivity_ .super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }

        }
        , 0);
    }

    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        // Saving a draft to the database runs in a background task; the caller cannot observe when
        // it completes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        // Public posting runs in a background task with all six arguments captured as final.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        // Repost of an exclusive item runs in the background; every argument, including the social
        // tokens, is passed through to the superclass unchanged.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void requestSendMail() {
        // Sending mail is started in a background task.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        // Exclusive posting runs in the background with its draft id and template mode passed
        // through.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        // Gallery posting runs in the background and passes both the old and the new draft id.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CropPhotoPortraitActivity_ .super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Fluent builder for the launch intent; each extra setter stores one value under the matching
     * key and returns the builder for chaining.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<CropPhotoPortraitActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; each decides who
         * receives the result in startForResult.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CropPhotoPortraitActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Uses the fragment's host activity as the context, and keeps the fragment so the
            // result goes back to the fragment.
            super(fragment.getActivity(), CropPhotoPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), CropPhotoPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target priority: support fragment, then framework fragment, then an Activity
            // context; the result goes to whichever starts the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode is ignored.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain further steps after the launch, bound to the
            // builder's context.
            return new PostActivityStarter(context);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            // Stored as a serializable; injectExtras_ reads it back with getSerializable and casts
            // it to Orientation.
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ aspectRatioX(int aspectRatioX) {
            // aspectRatioX and aspectRatioY are separate int extras; setting only one leaves the
            // other at whatever the activity already holds.
            return super.extra(ASPECT_RATIO_X_EXTRA, aspectRatioX);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ aspectRatioY(int aspectRatioY) {
            return super.extra(ASPECT_RATIO_Y_EXTRA, aspectRatioY);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ fromCreateMission(boolean fromCreateMission) {
            return super.extra(FROM_CREATE_MISSION_EXTRA, fromCreateMission);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ fromCoverBg(boolean fromCoverBg) {
            return super.extra(FROM_COVER_BG_EXTRA, fromCoverBg);
        }

        public CropPhotoPortraitActivity_.IntentBuilder_ fromAvatar(boolean fromAvatar) {
            return super.extra(FROM_AVATAR_EXTRA, fromAvatar);
        }

    }

}
