/*
 * Extends the landscape photo and video editing activity with the startup wiring and thread
 * hopping it needs. On create, it fills service fields from singleton getters, copies intent
 * extras into fields, runs the parent onCreate, then sets the layout. Setting the layout fires the
 * view-changed notifier, which calls onViewChanged to look up views, attach click handlers and
 * finally call initAfterViews. Many parent methods are overridden only to move their body onto a
 * pool thread through BackgroundExecutor or onto the main thread through UiThreadExecutor, so the
 * caller returns at once. The nested IntentBuilder_ writes the same extra keys that injectExtras_
 * reads, so the two must change together.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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
 * Implements BeanHolder through the beans_ map, HasViews through internalFindViewById and
 * OnViewChangedListener through onViewChanged. The class is final, so new behaviour belongs in the
 * parent.
 */
public final class EditPhotoVideoLandScapeActivity_ extends EditPhotoVideoLandScapeActivity
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * These keys are shared by IntentBuilder_, which writes them, and injectExtras_, which reads
     * them. A key renamed in one place but not the other is silently ignored, because the reader
     * assigns a field only when containsKey finds the exact string.
     */
    public static final String IS_HEAD_PHONE_PLUGGED_EXTRA = "isHeadPhonePlugged";
    public static final String FROM_DEFAULT_CAM_EXTRA = "fromDefaultCam";
    /**
     * Read into isSquareCrop, not a field named after the key.
     */
    public static final String IS_COMPARE_SELFIE_EXTRA = "isCompareSelfie";
    public static final String PHOTO_PATH_EXTRA = "photoPath";
    public static final String SCOOP_ORIENTATION_EXTRA = "scoopOrientation";
    public static final String IS_ADDED_MUSIC_EXTRA = "isAddedMusic";
    /**
     * Read into isPreview.
     */
    public static final String IS_FROM_DRAFT_EXTRA = "isFromDraft";
    public static final String OVERLAY_PATH_EXTRA = "overlayPath";
    public static final String IS_COMMENT_EXTRA = "isComment";
    public static final String COMMENT_STYLE_EXTRA = "commentStyle";
    /**
     * Read into isVideo; the builder setter for it is isVideoMode.
     */
    public static final String IS_VIDEO_MODE_EXTRA = "isVideoMode";
    /**
     * Read as an int into selectedPhotoSlot.
     */
    public static final String PHOTO_POSITION_EXTRA = "photoPosition";
    public static final String M_GROUP_SOCIAL_EXTRA = "mGroupSocial";
    public static final String IS_EXCLUSIVE_EXTRA = "isExclusive";
    public static final String NEW_DRAFT_ID_EXTRA = "newDraftId";
    /**
     * Read as an int into ratioCode.
     */
    public static final String RATIO_EXTRA = "ratio";
    public static final String TEMPLATE_MODE_EXTRA = "templateMode";
    /**
     * Read into isMirrored.
     */
    public static final String IS_NEED_FLIP_EXTRA = "isNeedFlip";
    public static final String M_MISSION_ID_EXTRA = "mMissionId";
    public static final String IS_ANONYMOUS_MODE_EXTRA = "isAnonymousMode";
    /**
     * Read as a String into locationName.
     */
    public static final String STR_VERITY_LOCATION_TIME_EXTRA = "strVerityLocationTime";

    /**
     * Notifier owned by this activity. onCreate makes it the current notifier while init_
     * registers this activity with it, and every setContentView override fires it, so views are
     * looked up again whenever the content is replaced.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans keyed by their class for BeanHolder; the map starts empty and is filled only through
     * putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier before init_ makes registerOnViewChangedListener
        // attach to onViewChangedNotifier_ rather than to whichever notifier was current. The
        // previous notifier is kept so it can be restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Services and extras are set before super.onCreate, so the parent's onCreate can already
        // read them. View fields are still null at that point because no layout has been set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier stops later registrations elsewhere from landing on this
        // activity's notifier. It does not affect this activity, since setContentView notifies the
        // instance field directly.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate triggers onViewChanged, which binds views and
        // calls initAfterViews. Any view field touched inside the parent onCreate is therefore
        // still null.
        setContentView(R.layout.activity_edit_photo_video2);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier made current in onCreate. If called outside that window, the
        // listener would go to another notifier and onViewChanged would never run for this
        // activity.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Service fields are filled from singleton getters that take this activity as context, all
        // before any parent lifecycle code runs.
        mCoreApplication = CoreApplication_.getInstance();
        mGoogleService = GoogleService_.getInstance_(this);
        mProcessVideoService = ProcessVideoService_.getInstance_(this);
        cacheService = CacheService_.getInstance_(this);
        progressUploadingManager = ProgressUploadingManager_.getInstance_(this);
        mGoogleService = GoogleService_.getInstance_(this);
        processVideoService = ProcessVideoService_.getInstance_(this);
        // Extras are copied last in the setup, so they are in place before super.onCreate reads
        // them.
        injectExtras_();
    }

    private void injectExtras_() {
        // getExtras returns null when the launching intent carried no extras; in that case every
        // field keeps its existing value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // Each field is assigned only when its key is present. A missing key leaves the field
            // at the parent's initial value, or, after setIntent, at the value from the previous
            // intent. For example, an intent carrying only photoPath leaves isVideo unchanged.
            if (extras_.containsKey(SCOOP_ORIENTATION_EXTRA)) {
                // Casts the serializable value. A value of another type under this key throws
                // ClassCastException here, during onCreate.
                scoopOrientation = (Orientation) extras_.getSerializable(SCOOP_ORIENTATION_EXTRA);
            }
            if (extras_.containsKey(FROM_DEFAULT_CAM_EXTRA)) {
                // If the key holds something other than a boolean, Bundle.getBoolean returns false
                // instead of throwing.
                fromDefaultCam = extras_.getBoolean(FROM_DEFAULT_CAM_EXTRA);
            }
            if (extras_.containsKey(TEMPLATE_MODE_EXTRA)) {
                // Same cast rule as the orientation extra: the value must be a TemplateMode.
                templateMode = (TemplateMode) extras_.getSerializable(TEMPLATE_MODE_EXTRA);
            }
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
                // The value must be a CommentStyle, or the cast throws.
                commentStyle = (CommentStyle) extras_.getSerializable(COMMENT_STYLE_EXTRA);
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
                // Read as a long. IntentBuilder_.mMissionId writes a long; a value stored under
                // this key as an int would read back as 0, the getLong default.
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
                // Same long pairing as the mission id: the builder's newDraftId writes a long.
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
     * All three setContentView overloads notify after the parent call. onViewChanged therefore
     * runs again each time, looking up every view field and reattaching every listener.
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
     * Launches this activity from any Context: chain the extra setters, then call start or
     * startForResult.
     */
    public static EditPhotoVideoLandScapeActivity_.IntentBuilder_ intent(Context context) {
        return new EditPhotoVideoLandScapeActivity_.IntentBuilder_(context);
    }

    /**
     * Overload for a platform Fragment. startForResult sends the request through this fragment, so
     * the result comes back to the fragment.
     */
    public static EditPhotoVideoLandScapeActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new EditPhotoVideoLandScapeActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * Overload for an androidx Fragment; startForResult checks this kind of fragment before any
     * other launcher.
     */
    public static EditPhotoVideoLandScapeActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new EditPhotoVideoLandScapeActivity_.IntentBuilder_(fragment);
    }

    /**
     * Called by the notifier after each setContentView. It looks up views by id, wires click
     * handlers, then runs initAfterViews. A lookup returns null for an id missing from the current
     * layout, which is why each listener is attached only behind a null check.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids and field names differ in places, for example ivImage to mainImage, recyleBin to
        // recycleBinImage and stickerRecyclerView to stickerRecyclerView2. Keep them in step with
        // activity_edit_photo_video2.
        mainImage = hasViews.internalFindViewById(R.id.ivImage);
        combineLayout = hasViews.internalFindViewById(R.id.flCombine);
        textureView = hasViews.internalFindViewById(R.id.textureView);
        cropLayout = hasViews.internalFindViewById(R.id.flCrop);
        trimLayout = hasViews.internalFindViewById(R.id.flTrim);
        fingerPaintImage = hasViews.internalFindViewById(R.id.ivFingerPaint);
        menuToolLayout = hasViews.internalFindViewById(R.id.flMenuTool);
        groupViewLayout = hasViews.internalFindViewById(R.id.flGroupView);
        slidingPanel = hasViews.internalFindViewById(R.id.slidingSticker);
        stickerRecyclerView2 = hasViews.internalFindViewById(R.id.stickerRecyclerView);
        recycleBinImage = hasViews.internalFindViewById(R.id.recyleBin);
        muteImage = hasViews.internalFindViewById(R.id.ivMute);
        muteLayout = hasViews.internalFindViewById(R.id.flMute);
        overlayImage = hasViews.internalFindViewById(R.id.ivOverlay);
        addViewLayout = hasViews.internalFindViewById(R.id.flAddView);
        multipleTextLineLayout = hasViews.internalFindViewById(R.id.flMultipleTextLineControl);
        compareContainer = hasViews.internalFindViewById(R.id.flCompare);
        linkLayout = hasViews.internalFindViewById(R.id.flLink);
        videoViewLayout = hasViews.internalFindViewById(R.id.rlVideoView);
        eventOverlayLayout = hasViews.internalFindViewById(R.id.flEventOverlay);
        linkImage = hasViews.internalFindViewById(R.id.ivLink);
        backLayout = hasViews.internalFindViewById(R.id.flBack);
        closeLayout = hasViews.internalFindViewById(R.id.flClose);
        marginStickerView = hasViews.internalFindViewById(R.id.marginStickerView);
        contentLayout = hasViews.internalFindViewById(R.id.flContent);
        compareInfoLayout = hasViews.internalFindViewById(R.id.llCompareInfo);
        compareDateTimeText = hasViews.internalFindViewById(R.id.tvDateTimeCompare);
        musicLayout = hasViews.internalFindViewById(R.id.flMusic);
        musicControlView = hasViews.internalFindViewById(R.id.musicControlView);
        soundSeekBar = hasViews.internalFindViewById(R.id.seekBarSound);
        musicImage = hasViews.internalFindViewById(R.id.ivMusic);
        musicNameText = hasViews.internalFindViewById(R.id.tvMusicName);
        musicNameTopText = hasViews.internalFindViewById(R.id.tvMusicNameTop);
        musicSoundBarLayout = hasViews.internalFindViewById(R.id.flMusicSoundBar);
        musicButtonLayout = hasViews.internalFindViewById(R.id.flMusicButton);
        fingerPaintViewLayout = hasViews.internalFindViewById(R.id.flFingerPaintView);
        paintToolContainer = hasViews.internalFindViewById(R.id.flFingerPaintToolView);
        redRecordGif = hasViews.internalFindViewById(R.id.redRecordGif);
        vlogTimeText = hasViews.internalFindViewById(R.id.tvVlogTime);
        photoViewPager = hasViews.internalFindViewById(R.id.photoViewpager);
        photoCountText = hasViews.internalFindViewById(R.id.tvPhotoCount);
        timestampFullscreenLayout = hasViews.internalFindViewById(R.id.flTimestampFullscreen);
        timestampLayout = hasViews.internalFindViewById(R.id.llTimestamp);
        timestampText = hasViews.internalFindViewById(R.id.tvTimestamp);
        verifiedLocationText = hasViews.internalFindViewById(R.id.tvVerifiedLocation);
        verifyLocationLayout = hasViews.internalFindViewById(R.id.viewVerifyLocation);
        tapToHideText = hasViews.internalFindViewById(R.id.tap_to_hide_tv);
        // These views are needed only for their click handlers, so they stay local instead of
        // becoming fields.
        View view_flNext = hasViews.internalFindViewById(R.id.flNext);
        View view_flFingerPaint = hasViews.internalFindViewById(R.id.flFingerPaint);
        View view_flSticker = hasViews.internalFindViewById(R.id.flSticker);
        View view_flDrawText = hasViews.internalFindViewById(R.id.flDrawText);
        View view_flDoneMultipleTextLine = hasViews.internalFindViewById(R.id.flDoneMultipleTextLine);
        View view_dragView = hasViews.internalFindViewById(R.id.dragView);
        View view_flCloseMusic = hasViews.internalFindViewById(R.id.flCloseMusic);
        View view_flAcceptMusic = hasViews.internalFindViewById(R.id.flAcceptMusic);
        // The close control calls onDeleteDraftClick, not a plain close.
        if (closeLayout != null) {
            closeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onDeleteDraftClick();
                }
            });
        }
        if (backLayout != null) {
            backLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onBackClick();
                }
            });
        }
        if (view_flNext != null) {
            view_flNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onNextClick();
                }
            });
        }
        if (musicLayout != null) {
            musicLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onMusicClick();
                }
            });
        }
        if (cropLayout != null) {
            cropLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onCropClick();
                }
            });
        }
        // The trim container calls onMergeClick.
        if (trimLayout != null) {
            trimLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onMergeClick();
                }
            });
        }
        if (view_flFingerPaint != null) {
            view_flFingerPaint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onFingerPaintClick();
                }
            });
        }
        if (view_flSticker != null) {
            view_flSticker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onStickerClick();
                }
            });
        }
        if (muteLayout != null) {
            muteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onMuteClick();
                }
            });
        }
        if (view_flDrawText != null) {
            view_flDrawText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onTextClick();
                }
            });
        }
        if (linkLayout != null) {
            linkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onAttachLinkClick();
                }
            });
        }
        if (view_flDoneMultipleTextLine != null) {
            view_flDoneMultipleTextLine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onTextToolsDoneClick();
                }
            });
        }
        // Tapping the drag handle calls the sticker panel collapse handler.
        if (view_dragView != null) {
            view_dragView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onStickerPanelCollapseClick();
                }
            });
        }
        if (view_flCloseMusic != null) {
            view_flCloseMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onRemoveMusicClick();
                }
            });
        }
        if (view_flAcceptMusic != null) {
            view_flAcceptMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onMusicConfirmClick();
                }
            });
        }
        // timestampLayout calls the timestamp hide handler, while verifyLocationLayout below calls
        // toggleTimestamp; the two handlers differ.
        if (timestampLayout != null) {
            timestampLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.onTimestampHideClick();
                }
            });
        }
        if (verifyLocationLayout != null) {
            verifyLocationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditPhotoVideoLandScapeActivity_.this.toggleTimestamp();
                }
            });
        }
        // Runs after every field above is looked up and every listener is attached, so
        // initAfterViews can use any view. It runs again each time the content view changes, so it
        // must tolerate repeated calls.
        initAfterViews();
    }

    /**
     * Moves the parent's copy onto a BackgroundExecutor pool thread. The caller returns before the
     * copy starts and gets no direct signal when it ends.
     */
    @Override
    void copyMusicFromUri(final Uri uri) {
        // Empty id, zero delay and empty serial: the task starts as soon as a pool thread is free.
        // No serial key orders it against other tasks, so two quick calls may overlap.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.copyMusicFromUri(uri);
                } catch (Throwable e) {
                    // A throwable on the pool thread is handed to the default uncaught exception
                    // handler, the same path an uncaught error takes on any other thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * runTask queues the call on the main thread through a Handler with no delay. Even a caller
     * already on the main thread returns before the parent method runs.
     */
    @Override
    public void clearAllAuthorCachedData() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.clearAllAuthorCachedData();
            }
        }, 0L);
    }

    /**
     * Runs the parent's connect on a pool thread; the body must not touch views directly.
     */
    @Override
    public void connectXMPP() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.connectXMPP();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Draft deletion is posted to the main thread; draftId is captured as a final, so the posted
     * call uses the value passed in.
     */
    @Override
    public void deleteDraft(final long draftId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.deleteDraft(draftId);
            }
        }, 0L);
    }

    /**
     * Runs the parent's delete on a pool thread; the path is captured at call time.
     */
    @Override
    public void deleteMediaByPath(final String path) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.deleteMediaByPath(path);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * All arguments are captured as finals for the task. Objects such as postsInfo are shared by
     * reference, not copied, so changes the caller makes after this returns can be seen by the
     * running task.
     */
    @Override
    public void doPostExclusive(
            final String userId,
            final PostsExclusiveInfo postsInfo,
            final String fileName,
            final long draftId,
            final TemplateMode templateMode) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .doPostExclusive(userId, postsInfo, fileName, draftId, templateMode);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Parameter order here puts fileName before postsInfo, unlike doPostExclusive. The override
     * passes them to the parent in the same order it received them.
     */
    @Override
    public void doPostGallery(
            final String userId,
            final String fileName,
            final PostsGalleryInfo postsInfo,
            final long draftId,
            final TemplateMode templateMode,
            final long newDraftId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .doPostGallery(userId, fileName, postsInfo, draftId, templateMode, newDraftId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same pool-thread pattern as the other post methods; isGallery is passed through unchanged.
     */
    @Override
    public void doPostPublic(
            final String userId,
            final String fileName,
            final PostsPublicInfo postsInfo,
            final long draftId,
            final TemplateMode templateMode,
            final boolean isGallery) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .doPostPublic(userId, fileName, postsInfo, draftId, templateMode, isGallery);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fourteen arguments are passed to the parent in the received order. Swapping adjacent values
     * of the same type, such as twitterToken and twitterTokenSecret, would still compile.
     */
    @Override
    public void doRepostExclusive(
            final boolean isFree,
            final String repostId,
            final String location,
            final float latitude,
            final float longitude,
            final long categoryId,
            final String countryCode,
            final long eventId,
            final int price,
            final String facebookToken,
            final String twitterToken,
            final String twitterTokenSecret,
            final String tumblrToken,
            final String tumblrSecret) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .doRepostExclusive(isFree, repostId, location, latitude, longitude, categoryId, countryCode,
                                    eventId, price, facebookToken, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Retries on a pool thread with the same postsInfo reference the caller holds.
     */
    @Override
    public void doRetryPostExclusive(final PostsExclusiveInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.doRetryPostExclusive(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Public retry runs on a pool thread, like the exclusive retry above.
     */
    @Override
    public void doRetryPostPublic(final PostsPublicInfo postsInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.doRetryPostPublic(postsInfo);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Returns the instance stored for exactly that class, or null if none was stored. The
     * unchecked cast relies on putBean having stored a T under Class<T>.
     */
    @Override
    public <T> T getBean(Class<T> type) {
        return (T) beans_.get(type);
    }

    /**
     * Posted to the main thread, so the parent body may update views even when called from
     * pool-thread code.
     */
    @Override
    public void getShareLinkResult(final String url, final int id) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.getShareLinkResult(url, id);
            }
        }, 0L);
    }

    /**
     * Runs the parent's weather fetch on a pool thread.
     */
    @Override
    public void getWeather() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.getWeather();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the main thread, so background tasks can call it to dismiss the dialog.
     */
    @Override
    public void hideProgressDialog() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.hideProgressDialog();
            }
        }, 0L);
    }

    /**
     * Generic return lets onViewChanged assign lookups to typed fields without casts; an unknown
     * id yields null.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Runs on a pool thread, separate from the main-thread getShareLinkResult; nothing here orders
     * the two.
     */
    @Override
    public void onGetShareLink(final int id, final String scoopId) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.onGetShareLink(id, scoopId);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Failure handling for the public and gallery path is posted to the main thread, so the
     * background post methods can call it.
     */
    @Override
    public void onHandleFailed(
            final String fileName,
            final long draftId,
            final PostsPublicInfo postsInfo,
            final ApplicationException e,
            final boolean isGallery) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super
                        .onHandleFailed(fileName, draftId, postsInfo, e, isGallery);
            }
        }, 0L);
    }

    /**
     * Exclusive failure handling is also posted to the main thread; it takes no draft id or
     * gallery flag.
     */
    @Override
    public void onHandleFailed(
            final String fileName,
            final PostsExclusiveInfo postsInfo,
            final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.onHandleFailed(fileName, postsInfo, e);
            }
        }, 0L);
    }

    /**
     * Audio calls each run as separate pool tasks with no serial key, so the order between play,
     * stop and volume calls made in quick succession is not guaranteed.
     */
    @Override
    public void playAnonymousAudio(final int index) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.playAnonymousAudio(index);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The MusicItem is shared by reference with the pool task.
     */
    @Override
    public void playMusic(final MusicItem musicItem) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.playMusic(musicItem);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Stores or replaces the bean for that class; a second put for the same type overwrites the
     * first.
     */
    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    /**
     * Runs the parent's send on a pool thread; showResultSendMail below is the main-thread variant
     * for showing a result.
     */
    @Override
    public void requestSendMail() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.requestSendMail();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * The Bitmap is passed by reference. Recycling it before the task finishes would hand the
     * parent a recycled bitmap.
     */
    @Override
    public void saveBitmap(
            final Bitmap bitmap,
            final String filename,
            final boolean isPng,
            final int photoSize,
            final Events.IOnFinish onFinish,
            final Orientation orientation) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .saveBitmap(bitmap, filename, isPng, photoSize, onFinish, orientation);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Database save runs on a pool thread. sendMessageSaveDraftSuccess is posted to the main
     * thread, so it can be called from here.
     */
    @Override
    public void saveDraftToDatabase(
            final long draftId,
            final long newDraftId,
            final MediaInfo mediaInfo,
            final boolean isSavedByUser,
            final boolean showMessage) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super
                            .saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser,
                                    showMessage);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Posted to the main thread with no delay.
     */
    @Override
    public void sendMessageSaveDraftSuccess() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.sendMessageSaveDraftSuccess();
            }
        }, 0L);
    }

    /**
     * Reads extras again from the new intent; keys absent from it keep the values from the old
     * one. It does not rerun onViewChanged or initAfterViews.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Posted to the main thread, so pool tasks such as the post methods can report errors through
     * it.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.showErrorMessage(exception);
            }
        }, 0L);
    }

    /**
     * Same as the single-argument form, with finishAfter passed through to the parent.
     */
    @Override
    public void showErrorMessage(final ApplicationException exception, final boolean finishAfter) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.showErrorMessage(exception, finishAfter);
            }
        }, 0L);
    }

    /**
     * Posted to the main thread so a result from background work can be shown.
     */
    @Override
    public void showResultSendMail(final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EditPhotoVideoLandScapeActivity_.super.showResultSendMail(message);
            }
        }, 0L);
    }

    /**
     * Stops playback on a pool thread; see the ordering note on playAnonymousAudio.
     */
    @Override
    public void stopAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.stopAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Volume change runs on a pool thread with no ordering against the other audio calls.
     */
    @Override
    public void volumeOffAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.volumeOffAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Volume-on runs on a pool thread with no ordering against the other audio calls.
     */
    @Override
    public void volumeOnAnonymousAudio() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EditPhotoVideoLandScapeActivity_.super.volumeOnAnonymousAudio();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Fluent builder: each setter calls ActivityIntentBuilder.extra and returns this builder, so
     * calls chain.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<EditPhotoVideoLandScapeActivity_.IntentBuilder_> {

        /**
         * At most one of the two fragment fields is set, by the matching constructor; a builder
         * made from a Context leaves both null.
         */
        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, EditPhotoVideoLandScapeActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The builder's context is the fragment's host activity.
            super(fragment.getActivity(), EditPhotoVideoLandScapeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), EditPhotoVideoLandScapeActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Each setter writes under the constant that injectExtras_ reads. The parameter type must
         * match the getter used there, for example boolean here with getBoolean.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isHeadPhonePlugged(boolean isHeadPhonePlugged) {
            return super.extra(IS_HEAD_PHONE_PLUGGED_EXTRA, isHeadPhonePlugged);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ fromDefaultCam(boolean fromDefaultCam) {
            return super.extra(FROM_DEFAULT_CAM_EXTRA, fromDefaultCam);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isCompareSelfie(boolean isCompareSelfie) {
            return super.extra(IS_COMPARE_SELFIE_EXTRA, isCompareSelfie);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ photoPath(String photoPath) {
            return super.extra(PHOTO_PATH_EXTRA, photoPath);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ scoopOrientation(Orientation scoopOrientation) {
            return super.extra(SCOOP_ORIENTATION_EXTRA, scoopOrientation);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isAddedMusic(boolean isAddedMusic) {
            return super.extra(IS_ADDED_MUSIC_EXTRA, isAddedMusic);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isFromDraft(boolean isFromDraft) {
            return super.extra(IS_FROM_DRAFT_EXTRA, isFromDraft);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ overlayPath(String overlayPath) {
            return super.extra(OVERLAY_PATH_EXTRA, overlayPath);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isComment(boolean isComment) {
            return super.extra(IS_COMMENT_EXTRA, isComment);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ commentStyle(CommentStyle commentStyle) {
            return super.extra(COMMENT_STYLE_EXTRA, commentStyle);
        }

        /**
         * Key is isVideoMode; injectExtras_ stores it in isVideo.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isVideoMode(boolean isVideo) {
            return super.extra(IS_VIDEO_MODE_EXTRA, isVideo);
        }

        /**
         * Written as an int to match getInt into selectedPhotoSlot.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ photoPosition(int photoPosition) {
            return super.extra(PHOTO_POSITION_EXTRA, photoPosition);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ mGroupSocial(String mGroupSocial) {
            return super.extra(M_GROUP_SOCIAL_EXTRA, mGroupSocial);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isExclusive(boolean isExclusive) {
            return super.extra(IS_EXCLUSIVE_EXTRA, isExclusive);
        }

        /**
         * Written as a long to match getLong into newDraftId.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ newDraftId(long newDraftId) {
            return super.extra(NEW_DRAFT_ID_EXTRA, newDraftId);
        }

        /**
         * Written as an int and read into ratioCode.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ ratio(int ratio) {
            return super.extra(RATIO_EXTRA, ratio);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ templateMode(TemplateMode templateMode) {
            return super.extra(TEMPLATE_MODE_EXTRA, templateMode);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isNeedFlip(boolean isNeedFlip) {
            return super.extra(IS_NEED_FLIP_EXTRA, isNeedFlip);
        }

        /**
         * Written as a long to match getLong into mMissionId.
         */
        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ mMissionId(long mMissionId) {
            return super.extra(M_MISSION_ID_EXTRA, mMissionId);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ isAnonymousMode(boolean isAnonymousMode) {
            return super.extra(IS_ANONYMOUS_MODE_EXTRA, isAnonymousMode);
        }

        public EditPhotoVideoLandScapeActivity_.IntentBuilder_ strVerityLocationTime(String strVerityLocationTime) {
            return super.extra(STR_VERITY_LOCATION_TIME_EXTRA, strVerityLocationTime);
        }

        /**
         * Chooses the launcher by priority: androidx fragment, then platform fragment, then an
         * Activity context, and last a plain startActivity. Only the first three deliver a result
         * for requestCode. For example, a builder made from an Application context reaches the
         * last branch and the request code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity)context, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // The returned starter wraps the context, so follow-up calls such as setting
            // transition animations can be chained after launch.
            return new PostActivityStarter(context);
        }
    }
}
