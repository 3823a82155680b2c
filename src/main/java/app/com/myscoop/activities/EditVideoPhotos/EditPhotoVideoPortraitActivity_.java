/*
 * Wraps the photo/video editing activity with service lookup, intent-extra injection, view binding
 * and thread dispatch. onCreate installs this instance's view-change notifier and fills services
 * and extras before the superclass onCreate runs. It then sets the portrait layout, which calls
 * onViewChanged to bind view fields, attach click handlers and finally call initAfterViews. Most
 * remaining overrides re-route a superclass method onto a background executor or the UI thread and
 * return at once. The nested builder writes extras under the same keys injectExtras_ reads and
 * starts the activity from a support fragment, a platform fragment or a context.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.manager.ProgressUploadingManager_;
import app.com.myscoop.models.CommentStyle;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService_;
import app.com.myscoop.services.UploadService.GoogleService_;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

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

import pl.droidsonroids.gif.GifImageView;

/**
 * The concrete activity class: it extends the editing activity, keeps a class-keyed bean map,
 * hands views to the notifier by id, and receives onViewChanged whenever a layout is set.
 */
public final class EditPhotoVideoPortraitActivity_
        extends EditPhotoVideoPortraitActivity
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_. Injection reads only keys that are
     * present, so changing a string here without the matching builder literal, or the reverse,
     * makes the receiving field quietly keep its old value instead of failing.
     */
    public static final String COMMENT_STYLE_EXTRA = "commentStyle";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    public static final String IS_ADDED_MUSIC_EXTRA = "isAddedMusic";
    public static final String IS_ANONYMOUS_MODE_EXTRA = "isAnonymousMode";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String IS_COMPARE_SELFIE_EXTRA = "isCompareSelfie";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String IS_FROM_DRAFT_EXTRA = "isFromDraft";
    public static final String IS_HEAD_PHONE_PLUGGED_EXTRA = "isHeadPhonePlugged";
    public static final String IS_NEED_FLIP_EXTRA = "isNeedFlip";
    public static final String IS_VIDEO_MODE_EXTRA = "isVideoMode";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String NEW_DRAFT_ID_EXTRA = "newDraftId";
    public static final String OVERLAY_PATH_EXTRA = "overlayPath";
    public static final String PHOTO_PATH_EXTRA = "photoPath";
    public static final String PHOTO_POSITION_EXTRA = "photoPosition";
    public static final String RATIO_EXTRA = "ratio";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String STR_VERITY_LOCATION_TIME_EXTRA = "strVerityLocationTime";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Notifier owned by this instance. onCreate installs it globally only long enough for init_ to
     * register this activity on it, and every setContentView variant fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by their class, one entry per class; a later putBean for the same class replaces
     * the earlier bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Returns the bean stored for that class, or null when none was put. The cast is unchecked, so
     * a type mismatch would only show up where the caller uses the result.
     */
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Lets onViewChanged look up views through the HasViews interface; an id missing from the
     * current layout comes back as null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Order matters here. The notifier is swapped in before init_ so the registration lands on it.
     * Services and extras are filled before super.onCreate so that code can read them. The earlier
     * notifier is then put back, and only then is the layout set. View fields are therefore still
     * null while the superclass onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whichever notifier was installed before; it is kept so it can be
        // restored below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // After this point, listeners registered elsewhere no longer land on this activity's
        // notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Because the layout is set only after super.onCreate returns, onViewChanged and
        // initAfterViews always run after the superclass onCreate has finished.
        setContentView(app.com.myscoop.R.layout.activity_edit_photo_video2_portrait);
    }

    /**
     * Fills the service fields from singletons obtained with this activity as the context, then
     * reads the extras. It must run before super.onCreate, which onCreate guarantees.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.mCoreApplication = CoreApplication_.getInstance();
        this.mGoogleService = GoogleService_.getInstance_(this);
        this.mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        mGoogleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, once every service field has been assigned.
        injectExtras_();
    }

    /**
     * Copies each extra into its field only when its key is present, so a missing key leaves the
     * field as it was, and an intent with no extras changes nothing. For example, an intent
     * carrying only isVideoMode=true sets isVideo to true and leaves ratioCode, photoPath and the
     * rest untouched.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Serializable extras are cast directly, so a value of another type under this key
                // throws ClassCastException during onCreate.
                scoopOrientation = ((Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA));
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                templateMode = ((TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA));
            }
            // Several keys fill fields with different names: ratio fills ratioCode, isFromDraft
            // fills isPreview, isNeedFlip fills isMirrored, photoPosition fills selectedPhotoSlot,
            // isCompareSelfie fills isSquareCrop, and strVerityLocationTime fills locationName.
            if (extras_.containsKey(RATIO_EXTRA)) {
                ratioCode = extras_.getInt(RATIO_EXTRA);
            }
            if (extras_.containsKey(IS_VIDEO_MODE_EXTRA)) {
                isVideo = extras_.getBoolean(IS_VIDEO_MODE_EXTRA);
            }
            if (extras_.containsKey(IS_FROM_DRAFT_EXTRA)) {
                isPreview = extras_.getBoolean(IS_FROM_DRAFT_EXTRA);
            }
            if (extras_.containsKey(COMMENT_STYLE_EXTRA)) {
                commentStyle = ((CommentStyle) extras_.getSerializable(COMMENT_STYLE_EXTRA));
            }
            if (extras_.containsKey(IS_ADDED_MUSIC_EXTRA)) {
                isMusicAdded = extras_.getBoolean(IS_ADDED_MUSIC_EXTRA);
            }
            if (extras_.containsKey(IS_NEED_FLIP_EXTRA)) {
                isMirrored = extras_.getBoolean(IS_NEED_FLIP_EXTRA);
            }
            if (extras_.containsKey(PHOTO_POSITION_EXTRA)) {
                selectedPhotoSlot = extras_.getInt(PHOTO_POSITION_EXTRA);
            }
            if (extras_.containsKey(IS_EXCLUSIVE_EXTRA)) {
                isExclusive = extras_.getBoolean(IS_EXCLUSIVE_EXTRA);
            }
            if (extras_.containsKey(IS_COMMENT_EXTRA)) {
                isComment = extras_.getBoolean(IS_COMMENT_EXTRA);
            }
            if (extras_.containsKey(M_GROUP_SOCIAL_EXTRA)) {
                groupSocial = extras_.getString(M_GROUP_SOCIAL_EXTRA);
            }
            if (extras_.containsKey(M_MISSION_ID_EXTRA)) {
                // Read with getLong, so the value must have been stored as a long, as the
                // builder's mMissionId setter does. Bundle returns 0 when the key holds a value of
                // another type.
                mMissionId = extras_.getLong(M_MISSION_ID_EXTRA);
            }
            if (extras_.containsKey(PHOTO_PATH_EXTRA)) {
                photoPath = extras_.getString(PHOTO_PATH_EXTRA);
            }
            if (extras_.containsKey(OVERLAY_PATH_EXTRA)) {
                overlayPath = extras_.getString(OVERLAY_PATH_EXTRA);
            }
            if (extras_.containsKey(IS_ANONYMOUS_MODE_EXTRA)) {
                isAnonymousMode = extras_.getBoolean(IS_ANONYMOUS_MODE_EXTRA);
            }
            if (extras_.containsKey(NEW_DRAFT_ID_EXTRA)) {
                // Also read as a long; the builder's newDraftId setter takes a long, so the two
                // agree.
                newDraftId = extras_.getLong(NEW_DRAFT_ID_EXTRA);
            }
            if (extras_.containsKey(IS_COMPARE_SELFIE_EXTRA)) {
                isSquareCrop = extras_.getBoolean(IS_COMPARE_SELFIE_EXTRA);
            }
            if (extras_.containsKey(IS_HEAD_PHONE_PLUGGED_EXTRA)) {
                isHeadPhonePlugged = extras_.getBoolean(IS_HEAD_PHONE_PLUGGED_EXTRA);
            }
            if (extras_.containsKey(STR_VERITY_LOCATION_TIME_EXTRA)) {
                locationName = extras_.getString(STR_VERITY_LOCATION_TIME_EXTRA);
            }
        }
    }

    /**
     * Re-reads the extras after the intent is replaced. Keys absent from the new intent keep the
     * values from the earlier one; they are not reset.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Each setContentView variant fires the notifier once the layout is in place. So every call
     * rebinds all view fields, attaches new click listeners and runs initAfterViews again.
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
     * Entry point for starting this activity from a plain context: chain the extra setters on the
     * builder, then start it.
     */
    public static EditPhotoVideoPortraitActivity_.IntentBuilder_ intent(Context context) {
        return new EditPhotoVideoPortraitActivity_.IntentBuilder_(context);
    }

    /**
     * Builder tied to a platform fragment, so startForResult delivers the result to that fragment.
     */
    public static EditPhotoVideoPortraitActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new EditPhotoVideoPortraitActivity_.IntentBuilder_(fragment);
    }

    /**
     * Builder tied to a support-library fragment; startForResult checks this case before all
     * others.
     */
    public static EditPhotoVideoPortraitActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new EditPhotoVideoPortraitActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Runs the superclass copy on a background executor and returns at once. The caller cannot
     * assume the copy has finished when this method returns.
     */
    @Override
    void copyMusicFromUri(final Uri uri) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.copyMusicFromUri(uri);
                } catch (Throwable e) {
                    // Anything the task throws is passed to the default uncaught-exception handler
                    // instead of being lost inside the executor. Every background wrapper below
                    // does the same.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posts the superclass work to the UI thread with no delay, and the caller does not wait.
     * There is no try/catch, so an exception surfaces on the main thread; the other UI-thread
     * wrappers behave the same way.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * Background wrapper: the connection work runs off the caller's thread, and any failure goes
     * to the default uncaught-exception handler.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Sent to the UI thread, unlike deleteMediaByPath below, which runs in the background. The
     * draft id is captured as it was at call time.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * Background wrapper. The path is captured at call time, and the deletion may finish after
     * this method returns.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posting runs in the background. postsInfo is captured by reference, so changes the caller
     * makes to it before the task runs are visible to the task.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Background wrapper that passes both draftId and newDraftId to the superclass unchanged and
     * in the same order.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Background wrapper. isGallery and the other arguments are forwarded exactly as given.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Background wrapper for the fourteen-argument repost. Every value, the tokens included, is
     * captured at call time and passed on in the same order.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Retries an exclusive post in the background, using the same info object the caller holds.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Public-post counterpart of doRetryPostExclusive, also run in the background.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * This handler is posted to the UI thread, whereas onGetShareLink, which takes an id and a
     * scoop id, runs in the background.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * The weather lookup runs in the background, and nothing is returned to the caller here.
     */
    @Override
    public void getWeather() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.getWeather();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Hiding the dialog is posted to the UI thread, so the background tasks in this class can call
     * it directly.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * Background wrapper taking the numeric id and the scoop id, both captured at call time.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Failure handler for public posts, posted to the UI thread so a background post task can
     * report through it. The exception object is passed on as received.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    /**
     * Exclusive-post overload of the failure handler, also posted to the UI thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * The audio for the given index is started from a background thread; this method returns
     * before playback begins.
     */
    @Override
    public void playAnonymousAudio(final int index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.playAnonymousAudio(index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Background wrapper; the music item is captured by reference.
     */
    @Override
    public void playMusic(final MusicItem musicItem) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.playMusic(musicItem);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The mail request runs in the background. showResultSendMail below is the UI-thread entry for
     * displaying a message string.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Saving runs in the background, so the caller must not recycle the bitmap before the task has
     * used it. onFinish and orientation are passed to the superclass unchanged.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String filename, final boolean isPng, final int photoSize, final Events.IOnFinish onFinish, final Orientation orientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The database save runs in the background, with isSavedByUser and showMessage forwarded as
     * given.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the UI thread with no delay.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Both showErrorMessage overloads post to the UI thread; this one passes no finishAfter flag.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * finishAfter is forwarded unchanged to the superclass.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * The message string is captured at call time and shown from the UI thread.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EditPhotoVideoPortraitActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Stopping runs in the background, like playAnonymousAudio, so a call made right after a play
     * call is not guaranteed to run after it.
     */
    @Override
    public void stopAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.stopAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Muting is done in the background.
     */
    @Override
    public void volumeOffAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.volumeOffAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Unmuting is also done in the background.
     */
    @Override
    public void volumeOnAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    EditPhotoVideoPortraitActivity_.super.volumeOnAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Binds every view field from the current layout, wires the click handlers, and calls
     * initAfterViews last so it sees all fields and listeners in place. A view missing from the
     * layout leaves its field null and its listener unset. A view whose type differs from the cast
     * throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mainImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivImage));
        combineLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flCombine));
        textureView = ((TextureView) hasViews.internalFindViewById(app.com.myscoop.R.id.textureView));
        cropLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flCrop));
        trimLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flTrim));
        fingerPaintImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivFingerPaint));
        menuToolLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMenuTool));
        groupViewLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flGroupView));
        slidingPanel = ((SlidingUpPanelLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.slidingSticker));
        // The field stickerRecyclerView2 takes the view with id stickerRecyclerView.
        stickerRecyclerView2 = ((RecyclerView) hasViews.internalFindViewById(app.com.myscoop.R.id.stickerRecyclerView));
        recycleBinImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.recyleBin));
        muteImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivMute));
        muteLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMute));
        overlayImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivOverlay));
        addViewLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flAddView));
        multipleTextLineLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMultipleTextLineControl));
        compareContainer = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flCompare));
        linkLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flLink));
        videoViewLayout = ((RelativeLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.rlVideoView));
        eventOverlayLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flEventOverlay));
        linkImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivLink));
        backLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flBack));
        closeLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flClose));
        // Stored without a cast, as a plain View reference; musicControlView below is handled the
        // same way.
        marginStickerView = hasViews.internalFindViewById(app.com.myscoop.R.id.marginStickerView);
        contentLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flContent));
        compareInfoLayout = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.llCompareInfo));
        compareDateTimeText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvDateTimeCompare));
        musicLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMusic));
        musicControlView = hasViews.internalFindViewById(app.com.myscoop.R.id.musicControlView);
        soundSeekBar = ((SeekBar) hasViews.internalFindViewById(app.com.myscoop.R.id.seekBarSound));
        musicImage = ((ImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.ivMusic));
        musicNameText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvMusicName));
        musicNameTopText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvMusicNameTop));
        musicSoundBarLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMusicSoundBar));
        musicButtonLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flMusicButton));
        fingerPaintViewLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flFingerPaintView));
        paintToolContainer = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flFingerPaintToolView));
        redRecordGif = ((GifImageView) hasViews.internalFindViewById(app.com.myscoop.R.id.redRecordGif));
        vlogTimeText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvVlogTime));
        photoViewPager = ((ViewPager) hasViews.internalFindViewById(app.com.myscoop.R.id.photoViewpager));
        photoCountText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvPhotoCount));
        timestampFullscreenLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.flTimestampFullscreen));
        timestampLayout = ((LinearLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.llTimestamp));
        timestampText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvTimestamp));
        verifiedLocationText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tvVerifiedLocation));
        verifyLocationLayout = ((FrameLayout) hasViews.internalFindViewById(app.com.myscoop.R.id.viewVerifyLocation));
        tapToHideText = ((TextView) hasViews.internalFindViewById(app.com.myscoop.R.id.tap_to_hide_tv));
        // These buttons are kept only as locals. They get click listeners but no field, so the
        // rest of the activity cannot reach them.
        View viewNext = hasViews.internalFindViewById(app.com.myscoop.R.id.flNext);
        View fingerPaintBtn = hasViews.internalFindViewById(app.com.myscoop.R.id.flFingerPaint);
        View stickerBtn = hasViews.internalFindViewById(app.com.myscoop.R.id.flSticker);
        View textBtn = hasViews.internalFindViewById(app.com.myscoop.R.id.flDrawText);
        View textLineBnt = hasViews.internalFindViewById(app.com.myscoop.R.id.flDoneMultipleTextLine);
        View slidingDragView = hasViews.internalFindViewById(app.com.myscoop.R.id.dragView);
        View btnCancelMusic = hasViews.internalFindViewById(app.com.myscoop.R.id.flCloseMusic);
        View btnDoneMusic = hasViews.internalFindViewById(app.com.myscoop.R.id.flAcceptMusic);
        // Each listener is attached only when its view exists, so a layout without one of these
        // ids simply loses that action.
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onDeleteDraftClick();
                }
            });
        }
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onBackClick();
                }
            });
        }
        if (viewNext!= null) {
            viewNext.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onNextClick();
                }
            });
        }
        if (musicLayout!= null) {
            musicLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onMusicClick();
                }
            });
        }
        if (cropLayout!= null) {
            cropLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onCropClick();
                }
            });
        }
        // The handler name differs from the view name here: trimLayout calls onMergeClick.
        if (trimLayout!= null) {
            trimLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onMergeClick();
                }
            });
        }
        if (fingerPaintBtn!= null) {
            fingerPaintBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onFingerPaintClick();
                }
            });
        }
        if (stickerBtn!= null) {
            stickerBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onStickerClick();
                }
            });
        }
        if (muteLayout!= null) {
            muteLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onMuteClick();
                }
            });
        }
        if (textBtn!= null) {
            textBtn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onTextClick();
                }
            });
        }
        if (linkLayout!= null) {
            linkLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onAttachLinkClick();
                }
            });
        }
        // textLineBnt closes the multiple-text-line tools through onTextToolsDoneClick.
        if (textLineBnt!= null) {
            textLineBnt.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onTextToolsDoneClick();
                }
            });
        }
        // Tapping the drag view calls onStickerPanelCollapseClick.
        if (slidingDragView!= null) {
            slidingDragView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onStickerPanelCollapseClick();
                }
            });
        }
        if (btnCancelMusic!= null) {
            btnCancelMusic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onRemoveMusicClick();
                }
            });
        }
        if (btnDoneMusic!= null) {
            btnDoneMusic.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onMusicConfirmClick();
                }
            });
        }
        // timestampLayout calls onTimestampHideClick, while verifyLocationLayout below calls
        // toggleTimestamp.
        if (timestampLayout!= null) {
            timestampLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.onTimestampHideClick();
                }
            });
        }
        if (verifyLocationLayout!= null) {
            verifyLocationLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EditPhotoVideoPortraitActivity_.this.toggleTimestamp();
                }
            });
        }
        // Runs after all bindings. Because every setContentView call fires this method,
        // initAfterViews runs again on each layout change.
        initAfterViews();
    }

    /**
     * Collects extras into an intent and starts this activity. The constructor used decides where
     * a started-for-result reply is delivered.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<EditPhotoVideoPortraitActivity_.IntentBuilder_>
    {

        /**
         * At most one of these two fragment fields is set, by its matching constructor; both stay
         * null with the Context constructor.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditPhotoVideoPortraitActivity_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), EditPhotoVideoPortraitActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditPhotoVideoPortraitActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks the start path in a fixed order: support fragment, then platform fragment, then an
         * Activity context. Any other context falls back to startActivity, which drops
         * requestCode, so no result comes back. For example, a builder made from an application
         * Context and called with 42 starts the activity without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                // lastOptions carries any start options set on the builder and is passed on every
                // path.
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
            // The returned starter wraps the same context whichever path was taken.
            return new PostActivityStarter(context);
        }

        /**
         * Only this setter uses the constant. The others repeat the key strings literally, and
         * each literal matches its constant.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ scoopOrientation(Orientation orientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, orientation);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra("fromDefaultCam", fromDefaultCam);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra("templateMode", templateMode);
        }

        /**
         * Stored as an int and read with getInt into ratioCode.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ ratio(int ratio) {
            return super.extra("ratio", ratio);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isVideoMode(boolean isVideoMode) {
            return super.extra("isVideoMode", isVideoMode);
        }

        /**
         * Ends up in isPreview on the receiving side.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isFromDraft(boolean isFromDraft) {
            return super.extra("isFromDraft", isFromDraft);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ commentStyle(CommentStyle commentStyle) {
            return super.extra("commentStyle", commentStyle);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isAddedMusic(boolean isAddedMusic) {
            return super.extra("isAddedMusic", isAddedMusic);
        }

        /**
         * Ends up in isMirrored on the receiving side.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isNeedFlip(boolean isNeedFlip) {
            return super.extra("isNeedFlip", isNeedFlip);
        }

        /**
         * Ends up in selectedPhotoSlot.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ photoPosition(int photoPosition) {
            return super.extra("photoPosition", photoPosition);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra("isExclusive", isExclusive);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isComment(boolean isComment) {
            return super.extra("isComment", isComment);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra("mGroupSocial", mGroupSocial);
        }

        /**
         * Stored as a long, which matches the getLong read in injectExtras_.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra("mMissionId", mMissionId);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ photoPath(String photoPath) {
            return super.extra("photoPath", photoPath);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ overlayPath(String overlayPath) {
            return super.extra("overlayPath", overlayPath);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isAnonymousMode(boolean isAnonymousMode) {
            return super.extra("isAnonymousMode", isAnonymousMode);
        }

        /**
         * Also a long, read with getLong into newDraftId.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra("newDraftId", newDraftId);
        }

        /**
         * Ends up in isSquareCrop.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isCompareSelfie(boolean isCompareSelfie) {
            return super.extra("isCompareSelfie", isCompareSelfie);
        }

        public EditPhotoVideoPortraitActivity_.IntentBuilder_ isHeadPhonePlugged(boolean isHeadPhonePlugged) {
            return super.extra("isHeadPhonePlugged", isHeadPhonePlugged);
        }

        /**
         * Ends up in locationName.
         */
        public EditPhotoVideoPortraitActivity_.IntentBuilder_ strVerityLocationTime(String strVerityLocationTime) {
            return super.extra("strVerityLocationTime", strVerityLocationTime);
        }

    }

}
