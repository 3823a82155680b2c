/*
 * Wires EditPhotoVideoActivity2 into the AndroidAnnotations runtime. It fills the service fields
 * and intent extras, binds layout views and click handlers, and moves many inherited methods onto
 * a background or main thread. onCreate makes this instance's notifier current, then runs init_
 * (services, then extras) before the parent's onCreate. It then calls setContentView, whose
 * override triggers onViewChanged to look up views and attach listeners. Each threaded override
 * captures its arguments and calls the parent method inside a task, so the parent holds the real
 * logic and this class only picks the thread; the nested IntentBuilder_ writes the extra keys that
 * injectExtras_ reads.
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
 * Declared final. Callers start it through the static intent(...) factories, which target this
 * class and not the parent, so the injection, binding and thread routing below are what actually
 * run.
 */
public final class EditPhotoVideoActivity2_ extends EditPhotoVideoActivity2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered while it is the current notifier (see onCreate). It calls their
     * onViewChanged each time one of the setContentView overrides finishes.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backing store for getBean and putBean, with one object per class key. A later putBean for
     * the same class replaces the earlier object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Entry point for callers holding a Context. Add extras on the returned builder, then launch
     * it with start or startForResult.
     */
    public static IntentBuilder_ intent(Context context)
    {
        return new IntentBuilder_(context);
    }

    /**
     * Variant for framework fragments. The builder keeps the fragment so that startForResult
     * launches through it and the result goes back to that fragment.
     */
    public static IntentBuilder_ intent(Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Variant for androidx fragments, which startForResult checks before the framework fragment.
     */
    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragment)
    {
        return new IntentBuilder_(fragment);
    }

    /**
     * Runs from onCreate before super.onCreate, so the parent's onCreate already sees the service
     * fields and extras filled in. The bundle argument is not read here.
     */
    private void init_(Bundle bundle)
    {
        // Registers with whichever notifier is current. onCreate has just made that
        // onViewChangedNotifier_, so onViewChanged fires for this instance's own setContentView
        // calls.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        mGoogleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are read last, after every service field has been assigned.
        injectExtras_();
    }

    /**
     * Copies intent extras into parent fields, one key at a time. A key missing from the bundle
     * leaves its field untouched, so the parent's defaults, or values from an earlier intent when
     * called from setIntent, survive. Several keys fill differently named fields, for example
     * "isFromDraft" sets isPreview and "isCompareSelfie" sets isSquareCrop.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        // An intent with no extras gives a null bundle, and then every field keeps its prior
        // value.
        if(bundle != null)
        {
            // Serializable extras are cast back to their types, so a value of another type stored
            // under this key throws ClassCastException here.
            if(bundle.containsKey("scoopOrientation"))
                scoopOrientation = (Orientation)bundle.getSerializable("scoopOrientation");
            if(bundle.containsKey("fromDefaultCam"))
                fromDefaultCam = bundle.getBoolean("fromDefaultCam");
            if(bundle.containsKey("templateMode"))
                templateMode = (TemplateMode)bundle.getSerializable("templateMode");
            // The "ratio" extra is stored in ratioCode. Bundle.getInt yields 0 if the key holds a
            // value that is not an int.
            if(bundle.containsKey("ratio"))
                ratioCode = bundle.getInt("ratio");
            if(bundle.containsKey("isVideoMode"))
                isVideo = bundle.getBoolean("isVideoMode");
            // "isFromDraft" sets isPreview, not a field named after the key.
            if(bundle.containsKey("isFromDraft"))
                isPreview = bundle.getBoolean("isFromDraft");
            if(bundle.containsKey("commentStyle"))
                commentStyle = (CommentStyle)bundle.getSerializable("commentStyle");
            if(bundle.containsKey("isAddedMusic"))
                isMusicAdded = bundle.getBoolean("isAddedMusic");
            // "isNeedFlip" sets isMirrored.
            if(bundle.containsKey("isNeedFlip"))
                isMirrored = bundle.getBoolean("isNeedFlip");
            // "photoPosition" sets selectedPhotoSlot.
            if(bundle.containsKey("photoPosition"))
                selectedPhotoSlot = bundle.getInt("photoPosition");
            if(bundle.containsKey("isExclusive"))
                isExclusive = bundle.getBoolean("isExclusive");
            if(bundle.containsKey("isComment"))
                isComment = bundle.getBoolean("isComment");
            if(bundle.containsKey("mGroupSocial"))
                groupSocial = bundle.getString("mGroupSocial");
            // Read with getLong, so the builder's mMissionId(long) must be used to set it; an int
            // under this key would read as 0.
            if(bundle.containsKey("mMissionId"))
                mMissionId = bundle.getLong("mMissionId");
            if(bundle.containsKey("photoPath"))
                photoPath = bundle.getString("photoPath");
            if(bundle.containsKey("overlayPath"))
                overlayPath = bundle.getString("overlayPath");
            if(bundle.containsKey("isAnonymousMode"))
                isAnonymousMode = bundle.getBoolean("isAnonymousMode");
            if(bundle.containsKey("newDraftId"))
                newDraftId = bundle.getLong("newDraftId");
            // "isCompareSelfie" sets isSquareCrop.
            if(bundle.containsKey("isCompareSelfie"))
                isSquareCrop = bundle.getBoolean("isCompareSelfie");
            if(bundle.containsKey("isHeadPhonePlugged"))
                isHeadPhonePlugged = bundle.getBoolean("isHeadPhonePlugged");
            // "strVerityLocationTime" is stored as-is into locationName.
            if(bundle.containsKey("strVerityLocationTime"))
                locationName = bundle.getString("strVerityLocationTime");
        }
    }

    /**
     * Runs the parent's copy of the chosen audio off the main thread. The caller returns without
     * waiting, so any follow-up has to come from the parent code itself.
     */
    @Override
    void copyMusicFromUri(final Uri uri)
    {
        // Queued on the background executor with zero delay. The uri is captured as a final
        // parameter, so the task uses the value passed in.
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    // The qualified super call reaches the parent method. An unqualified call
                    // would re-enter this override and queue another task without end.
                    EditPhotoVideoActivity2_.super.copyMusicFromUri(uri);
                }
                catch(Throwable throwable)
                {
                    // A failure goes to the process-wide default uncaught exception handler and
                    // does not escape the task into the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Hands the call to the main thread, so background code may call it. Unlike the background
     * wrappers there is no try/catch, so an exception is thrown on the main thread.
     */
    @Override
    public void clearAllAuthorCachedData()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * Connection work runs on the background executor. The caller does not block, and errors go to
     * the default uncaught exception handler.
     */
    @Override
    public void connectXMPP()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.connectXMPP();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Moved to the main thread with draftId captured, so background tasks such as the posting
     * calls can request a draft deletion.
     */
    @Override
    public void deleteDraft(final long draftId)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * File removal by path runs in the background; the path string is captured as given.
     */
    @Override
    public void deleteMediaByPath(final String path)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.deleteMediaByPath(path);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Posting runs in the background. The parent's UI callbacks (onHandleFailed, showErrorMessage,
     * hideProgressDialog) are overridden here to run on the main thread, so they can be called
     * from this task. The templateMode parameter shadows the field filled from the "templateMode"
     * extra, so the argument is what gets passed.
     */
    @Override
    public void doPostExclusive(final String userId, final PostsExclusiveInfo postsInfo, final String fileName, final long draftId, final TemplateMode templateMode)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Gallery posting in the background. The newDraftId and templateMode parameters shadow the
     * fields of the same names, so the task forwards the arguments, not the injected extras.
     */
    @Override
    public void doPostGallery(final String userId, final String fileName, final PostsGalleryInfo postsInfo, final long draftId, final TemplateMode templateMode, final long newDraftId)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Public posting in the background. The isGallery flag is passed through, and it matches the
     * flag taken by the public variant of onHandleFailed.
     */
    @Override
    public void doPostPublic(final String userId, final String fileName, final PostsPublicInfo postsInfo, final long draftId, final TemplateMode templateMode, final boolean isGallery)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Fourteen arguments, including location, price and social tokens, are captured as finals and
     * passed through unchanged to the parent in the background.
     */
    @Override
    public void doRepostExclusive(final boolean isFree, final String repostId, final String location, final float latitude, final float longitude, final long categoryId, final String countryCode, final long eventId, final int price, final String facebookToken, final String twitterToken, final String twitterTokenSecret, final String tumblrToken, final String tumblrSecret)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode, eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Retries an exclusive post on the background executor with only the stored info object.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doRetryPostExclusive(postsInfo);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Public counterpart of doRetryPostExclusive, also run in the background.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.doRetryPostPublic(postsInfo);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Returns null for a class never stored. The unchecked cast assumes putBean stored an instance
     * of cls under that key, which its generic signature enforces.
     */
    @Override
    public <T> T getBean(Class<T> cls)
    {
        return (T) beans_.get(cls);
    }

    /**
     * Main-thread counterpart to the background onGetShareLink. Both carry the same int id, and
     * the url is captured for the UI-side handler.
     */
    @Override
    public void getShareLinkResult(final String url, final int id)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * The weather request runs in the background, and nothing here waits for it.
     */
    @Override
    public void getWeather()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.getWeather();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs on the main thread, so background tasks can dismiss the dialog without touching views
     * off the UI thread.
     */
    @Override
    public void hideProgressDialog()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * Used by onViewChanged for every lookup. It returns null when the id is not in the current
     * layout, which is why each listener is attached only after a null check.
     */
    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Makes this instance's notifier current so the registration in init_ targets it, and
        // keeps the previous notifier to put back.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are injected before the parent's onCreate runs.
        init_(savedInstanceState);
        // View fields are still null during the parent's onCreate, because binding happens only in
        // setContentView below.
        super.onCreate(savedInstanceState);
        // Puts back the previous notifier so anything created later registers with its own, not
        // with this activity's.
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
        // Inflates the layout. The setContentView override then notifies onViewChanged, which
        // binds the view fields and click handlers.
        setContentView(app.com.myscoop.R.layout.activity_edit_photo_video2);
    }

    /**
     * Requests the share link in the background. The result-side method getShareLinkResult is the
     * one moved to the main thread.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.onGetShareLink(id, scoopId);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Public failure handler moved to the main thread, since the posting calls that could report
     * failure run in the background. All five arguments are captured.
     */
    @Override
    public void onHandleFailed(final String fileName, final long draftId, final PostsPublicInfo postsInfo, final ApplicationException e, final boolean isGallery)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    /**
     * Exclusive-post overload of the failure handler, also moved to the main thread.
     */
    @Override
    public void onHandleFailed(final String fileName, final PostsExclusiveInfo postsInfo, final ApplicationException e)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * Called by onViewChangedNotifier_ after every setContentView, so a later setContentView
     * rebinds all fields to the new layout and attaches listeners again. Each cast assumes the
     * layout's view type: a mismatch throws ClassCastException, and a missing id leaves the field
     * null.
     */
    @Override
    public void onViewChanged(HasViews hasviews)
    {
        mainImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivImage);
        combineLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flCombine);
        textureView = (TextureView)hasviews.internalFindViewById(app.com.myscoop.R.id.textureView);
        cropLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flCrop);
        trimLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flTrim);
        fingerPaintImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivFingerPaint);
        menuToolLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMenuTool);
        groupViewLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flGroupView);
        slidingPanel = (SlidingUpPanelLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.slidingSticker);
        stickerRecyclerView2 = (RecyclerView)hasviews.internalFindViewById(app.com.myscoop.R.id.stickerRecyclerView);
        recycleBinImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.recyleBin);
        muteImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivMute);
        muteLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMute);
        overlayImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivOverlay);
        addViewLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flAddView);
        multipleTextLineLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMultipleTextLineControl);
        compareContainer = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flCompare);
        linkLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flLink);
        videoViewLayout = (RelativeLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.rlVideoView);
        eventOverlayLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flEventOverlay);
        linkImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivLink);
        backLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flBack);
        closeLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flClose);
        marginStickerView = (View)hasviews.internalFindViewById(app.com.myscoop.R.id.marginStickerView);
        contentLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flContent);
        compareInfoLayout = (LinearLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.llCompareInfo);
        compareDateTimeText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvDateTimeCompare);
        musicLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMusic);
        musicControlView = (View)hasviews.internalFindViewById(app.com.myscoop.R.id.musicControlView);
        soundSeekBar = (SeekBar)hasviews.internalFindViewById(app.com.myscoop.R.id.seekBarSound);
        musicImage = (ImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.ivMusic);
        musicNameText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvMusicName);
        musicNameTopText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvMusicNameTop);
        musicSoundBarLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMusicSoundBar);
        musicButtonLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flMusicButton);
        fingerPaintViewLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flFingerPaintView);
        paintToolContainer = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flFingerPaintToolView);
        redRecordGif = (GifImageView)hasviews.internalFindViewById(app.com.myscoop.R.id.redRecordGif);
        vlogTimeText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvVlogTime);
        photoViewPager = (ViewPager)hasviews.internalFindViewById(app.com.myscoop.R.id.photoViewpager);
        photoCountText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvPhotoCount);
        timestampFullscreenLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.flTimestampFullscreen);
        timestampLayout = (LinearLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.llTimestamp);
        timestampText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvTimestamp);
        verifiedLocationText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tvVerifiedLocation);
        verifyLocationLayout = (FrameLayout)hasviews.internalFindViewById(app.com.myscoop.R.id.viewVerifyLocation);
        tapToHideText = (TextView)hasviews.internalFindViewById(app.com.myscoop.R.id.tap_to_hide_tv);
        // These views only need click handlers, so they stay local and are not stored.
        View nextBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flNext);
        View fingerPaintBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flFingerPaint);
        View stickerBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flSticker);
        View drawTextBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flDrawText);
        View doneMultipleTextLineBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flDoneMultipleTextLine);
        View viewWindow = hasviews.internalFindViewById(app.com.myscoop.R.id.dragView);
        View closeMusicBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flCloseMusic);
        View acceptBtn = hasviews.internalFindViewById(app.com.myscoop.R.id.flAcceptMusic);
        // The close control calls onDeleteDraftClick.
        if(closeLayout != null)
            closeLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onDeleteDraftClick();
                }
            });
        // Back is handled by onBackClick through this view's click, separate from the system back
        // key.
        if(backLayout != null)
            backLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onBackClick();
                }
            });
        if(nextBtn != null)
            nextBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onNextClick();
                }
            });
        if(musicLayout != null)
            musicLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMusicClick();
                }
            });
        // Crop opens from cropLayout, which is also a stored field and can be shown or hidden by
        // the parent.
        if(cropLayout != null)
            cropLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCropClick();
                }
            });
        // trimLayout is wired to onMergeClick.
        if(trimLayout != null)
            trimLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMergeClick();
                }
            });
        if(fingerPaintBtn != null)
            fingerPaintBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onFingerPaintClick();
                }
            });
        if(stickerBtn != null)
            stickerBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onStickerClick();
                }
            });
        // muteLayout receives the click, while muteImage is bound separately above for the icon.
        if(muteLayout != null)
            muteLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMuteClick();
                }
            });
        if(drawTextBtn != null)
            drawTextBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTextClick();
                }
            });
        if(linkLayout != null)
            linkLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onAttachLinkClick();
                }
            });
        // Finishes text editing through the multiple-text-line control's done button.
        if(doneMultipleTextLineBtn != null)
            doneMultipleTextLineBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTextToolsDoneClick();
                }
            });
        // Tapping dragView collapses the sticker panel.
        if(viewWindow != null)
            viewWindow.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onStickerPanelCollapseClick();
                }
            });
        // flCloseMusic removes the music and flAcceptMusic confirms it; both belong to the music
        // controls bound above.
        if(closeMusicBtn != null)
            closeMusicBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onRemoveMusicClick();
                }
            });
        if(acceptBtn != null)
            acceptBtn.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onMusicConfirmClick();
                }
            });
        // Tapping the timestamp block calls onTimestampHideClick.
        if(timestampLayout != null)
            timestampLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onTimestampHideClick();
                }
            });
        // verifyLocationLayout calls toggleTimestamp rather than a hide handler.
        if(verifyLocationLayout != null)
            verifyLocationLayout.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    toggleTimestamp();
                }
            });
    }

    /**
     * Anonymous-audio playback for the given index runs on the background executor.
     */
    @Override
    public void playAnonymousAudio(final int index)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.playAnonymousAudio(index);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * The music item is passed as a captured final, and playback starts in the background.
     */
    @Override
    public void playMusic(final MusicItem musicItem)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.playMusic(musicItem);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Stores obj under cls, replacing any earlier object for the same class.
     */
    @Override
    public <T> void putBean(Class<T> cls, T obj)
    {
        beans_.put(cls, obj);
    }

    /**
     * The mail request runs in the background, and its UI-side partner showResultSendMail is moved
     * to the main thread.
     */
    @Override
    public void requestSendMail()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.requestSendMail();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Encoding and writing the bitmap run in the background. onFinish is passed to the parent
     * unchanged; this class does not move it to the main thread, so it runs on whatever thread the
     * parent calls it from.
     */
    @Override
    public void saveBitmap(final Bitmap bitmap, final String filename, final boolean isPng, final int photoSize, final Events.IOnFinish onFinish, final Orientation orientation)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Database write in the background. The newDraftId parameter shadows the injected field, and
     * the UI-side sendMessageSaveDraftSuccess is moved to the main thread.
     */
    @Override
    public void saveDraftToDatabase(final long draftId, final long newDraftId, final MediaInfo mediaInfo, final boolean isSavedByUser, final boolean showMessage)
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Runs on the main thread so the background draft save can call it.
     */
    @Override
    public void sendMessageSaveDraftSuccess()
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Notifies after the parent has inflated the layout, so views exist when onViewChanged looks
     * them up.
     */
    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The same notification follows a view-based setContentView.
     */
    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * This overload also notifies after the parent call.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads extras whenever the intent is replaced. Keys missing from the new intent keep their
     * old values.
     */
    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    /**
     * Moved to the main thread so background tasks can show the error.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * Variant with finishAfter, also moved to the main thread with both arguments captured.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * Runs on the main thread, where the background requestSendMail can report its result through
     * it.
     */
    @Override
    public void showResultSendMail(final String message)
    {
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                EditPhotoVideoActivity2_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Stopping anonymous audio runs on the background executor, like the playback and volume
     * calls.
     */
    @Override
    public void stopAnonymousAudio()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.stopAnonymousAudio();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Muting runs in the background and is queued separately from playback.
     */
    @Override
    public void volumeOffAnonymousAudio()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.volumeOffAnonymousAudio();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Unmuting also runs on the background executor.
     */
    @Override
    public void volumeOnAnonymousAudio()
    {
        BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute()
            {
                try
                {
                    EditPhotoVideoActivity2_.super.volumeOnAnonymousAudio();
                }
                catch(Throwable throwable)
                {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    /**
     * Extra keys. injectExtras_ and IntentBuilder_ repeat these strings literally instead of using
     * the constants, so a renamed key must change in all three places.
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
    /**
     * The key keeps this spelling; its value is stored in locationName.
     */
    public static final String STR_VERITY_LOCATION_TIME_EXTRA = "strVerityLocationTime";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";

    /**
     * Fluent builder. Each setter stores one extra under the key injectExtras_ reads and returns
     * the builder for chaining.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_>
    {

        @Override
        public PostActivityStarter startForResult(int requestCode)
        {
            // Launch order: androidx fragment first, then framework fragment, then an Activity
            // context. A plain Context cannot receive a result, so it just starts the activity and
            // drops requestCode.
            if(fragmentSupport_ != null)
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(fragment_ != null)
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            else
            if(context instanceof Activity)
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            else
                context.startActivity(intent, lastOptions);
            // Wraps the context for calls that follow the launch.
            return new PostActivityStarter(context);
        }

        /**
         * Read back into ratioCode by injectExtras_.
         */
        public IntentBuilder_ ratio(int value)
        {
            return super.extra("ratio", value);
        }

        public IntentBuilder_ fromDefaultCam(boolean value)
        {
            return super.extra("fromDefaultCam", value);
        }

        /**
         * Read back into isPreview.
         */
        public IntentBuilder_ isFromDraft(boolean value)
        {
            return super.extra("isFromDraft", value);
        }

        /**
         * Read back into locationName.
         */
        public IntentBuilder_ strVerityLocationTime(String value)
        {
            return super.extra("strVerityLocationTime", value);
        }

        /**
         * Stored as a long, matching the getLong read.
         */
        public IntentBuilder_ newDraftId(long value)
        {
            return super.extra("newDraftId", value);
        }

        public IntentBuilder_ isAddedMusic(boolean value)
        {
            return super.extra("isAddedMusic", value);
        }

        public IntentBuilder_ photoPosition(int value)
        {
            return super.extra("photoPosition", value);
        }

        /**
         * Read back into isMirrored.
         */
        public IntentBuilder_ isNeedFlip(boolean value)
        {
            return super.extra("isNeedFlip", value);
        }

        public IntentBuilder_ isExclusive(boolean value)
        {
            return super.extra("isExclusive", value);
        }

        public IntentBuilder_ isComment(boolean value)
        {
            return super.extra("isComment", value);
        }

        public IntentBuilder_ mGroupSocial(String value)
        {
            return super.extra("mGroupSocial", value);
        }

        public IntentBuilder_ mMissionId(long value)
        {
            return super.extra("mMissionId", value);
        }

        /**
         * Stored as a Serializable, so CommentStyle must be serializable for the cast in
         * injectExtras_ to succeed.
         */
        public IntentBuilder_ commentStyle(CommentStyle value)
        {
            return super.extra("commentStyle", value);
        }

        /**
         * Stored and read as a Serializable Orientation.
         */
        public IntentBuilder_ scoopOrientation(Orientation value)
        {
            return super.extra("scoopOrientation", value);
        }

        public IntentBuilder_ isVideoMode(boolean value)
        {
            return super.extra("isVideoMode", value);
        }

        public IntentBuilder_ photoPath(String value)
        {
            return super.extra("photoPath", value);
        }

        public IntentBuilder_ overlayPath(String value)
        {
            return super.extra("overlayPath", value);
        }

        /**
         * Stored as a Serializable and read back into the templateMode field.
         */
        public IntentBuilder_ templateMode(TemplateMode value)
        {
            return super.extra("templateMode", value);
        }

        public IntentBuilder_ isAnonymousMode(boolean value)
        {
            return super.extra("isAnonymousMode", value);
        }

        /**
         * Read back into isSquareCrop.
         */
        public IntentBuilder_ isCompareSelfie(boolean value)
        {
            return super.extra("isCompareSelfie", value);
        }

        public IntentBuilder_ isHeadPhonePlugged(boolean value)
        {
            return super.extra("isHeadPhonePlugged", value);
        }

        /**
         * At most one of these is set, by the matching constructor. If both are null,
         * startForResult launches from the context.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        /**
         * Targets this class, so the launched activity gets the wiring above.
         */
        public IntentBuilder_(Context context)
        {
            super(context, app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2_.class);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment should be attached when the
         * builder is created.
         */
        public IntentBuilder_(Fragment fragment)
        {
            super(fragment.getActivity(), app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2_.class);
            fragment_ = fragment;
        }

        /**
         * Same as the framework constructor, but stored in fragmentSupport_, which startForResult
         * checks first.
         */
        public IntentBuilder_(androidx.fragment.app.Fragment fragment)
        {
            super(fragment.getActivity(), app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2_.class);
            fragmentSupport_ = fragment;
        }
    }

}
