/*
 * Runs the editing screen that follows a capture. It loads the captured photo, photo album or
 * recorded clips according to templateMode, isVideo and ratioCode. The user can then layer
 * stickers, text, finger paint, a timestamp, a link and music over the media before the result
 * goes to PostScoopActivity1_. Video plays through a MediaPlayer drawn on the TextureView and
 * cycles through the clips in videoRecords, while a second, looping MediaPlayer plays any chosen
 * music. Mute, volume and pause state are shared across those players through soundEnabled,
 * videoVolume, soundVolume and isPaused. Everything drawn over the media sits inside
 * combineLayout, which is snapshotted into a bitmap on Next and saved either as the finished photo
 * or as a video overlay image. Data that crosses screens (photos, music, weather, crop and sticker
 * results) travels through cacheService, and child screens report back through onActivityResult.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.NearbyLocationActivity;
import app.com.myscoop.activities.PostScoopActivity1_;
import app.com.myscoop.adapters.FontAdapter;
import app.com.myscoop.adapters.ViewpagerPhotoAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.AutoTextSize.AutoResizeTextView;
import app.com.myscoop.customviews.ColorIndicator;
import app.com.myscoop.customviews.ColorSeekBarOnly;
import app.com.myscoop.customviews.DrawingView;
import app.com.myscoop.customviews.Stickers.Sticker;
import app.com.myscoop.customviews.Stickers.StickerView;
import app.com.myscoop.customviews.Stickers.TextSticker;
import app.com.myscoop.customviews.TouchImageView2;
import app.com.myscoop.customviews.VerticleSeekBar;
import app.com.myscoop.dialogs.FingerPaintDialog;
import app.com.myscoop.dialogs.StickerInputTextDialog;
import app.com.myscoop.enums.StickerStyle;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.BitmapExtension;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.fragments.templates_default_cam.CompareFragment2;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.interfaces.StickerInterface;
import app.com.myscoop.models.CommentStyle;
import app.com.myscoop.models.Font;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.StickerDialogStyle;
import app.com.myscoop.models.StickerItem;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.Weather;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.services.WeatherService.WeatherServiceInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.VoicerUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.fmod.FMOD;

import pl.droidsonroids.gif.GifImageView;

@EActivity(R.layout.activity_edit_photo_video2)
public class EditPhotoVideoActivity2 extends BaseEditPhotoVideo implements MediaPlayer.OnCompletionListener, TextureView.SurfaceTextureListener {

    /**
     * Injected bean used only by onVideoMode to write the overlay snapshot for a video; joining
     * clips in onMergeClick goes through mProcessVideoService instead.
     */
    @Bean
    ProcessVideoService processVideoService;

    /**
     * Request code for the audio chooser opened by onMusicClick; onActivityResult matches it to
     * start copying the picked file.
     */
    public static int PICK_MUSIC = 578;
    /**
     * Chooses which template views getData builds, which modes show the timestamp and how
     * onNextClick saves; initMultipleShot switches MULTIPLE_SHOT to CAMERA when only one photo
     * exists.
     */
    @Extra
    TemplateMode templateMode = TemplateMode.NONE;
    /**
     * isVideo switches between TextureView playback and a still image; isPreview changes the back
     * and close buttons and hides the timestamp when an overlay exists; isMirrored makes getData
     * flip the photo horizontally and rewrite the file.
     */
    @Extra
    boolean isMirrored, isExclusive, isComment, isAnonymousMode, isVideo = false, isPreview = false;
    /**
     * photoPath is replaced by the newly saved image after Next, and the old file is deleted
     * first; overlayPath is replaced by the saved video overlay, or set to null when onVideoMode
     * finds nothing to overlay.
     */
    @Extra
    public String photoPath, overlayPath;
    @Extra
    public long mMissionId;
    /**
     * Draft id passed on to the posting screen and used by deleteNewDraft to remove both the draft
     * files and the database row.
     */
    @Extra
    long newDraftId;
    @Extra
    CommentStyle commentStyle = CommentStyle.LANDSCAPE;
    @Extra
    String groupSocial;
    @ViewById(R.id.ivImage)
    ImageView mainImage;
    /**
     * -1 means the selfie result goes to the single small bitmap in cacheService; 0 to 3 pick
     * which of the four bitmap slots onPhotoMode fills instead.
     */
    @Extra
    int selectedPhotoSlot = -1;

    /**
     * Aspect ratio handed to the crop screens; it starts at 16:9, checkAspectRation turns it into
     * 9:16 for portrait, and a selfie load in getData overwrites it with the image size or with
     * 317 by 359 when isSquareCrop is set.
     */
    int aspectX = 16;
    int aspectY = 9;
    @ViewById(R.id.flCombine)
    FrameLayout combineLayout;
    @ViewById(R.id.textureView)
    TextureView textureView;
    @ViewById(R.id.flCrop)
    FrameLayout cropLayout;
    @ViewById(R.id.flTrim)
    FrameLayout trimLayout;
    @ViewById(R.id.ivFingerPaint)
    ImageView fingerPaintImage;
    /**
     * Strokes from the last finger paint session, passed back to DrawingView or the dialog so
     * drawing can continue; isDontAddOverlay reads its size, so it is expected to hold a list
     * rather than null.
     */
    List<DrawingView.FingerDraw> fingerDraws = new ArrayList<>();
    /**
     * Lets the first opening of the sticker panel refresh the time, date and temperature
     * thumbnails once per activity instance.
     */
    boolean isStickerBoardShown = false;

    // compare
    TouchImageView2 compareRightImage;
    /**
     * Parent of the compare or comment video views; onVideoMode hides it while the overlay is
     * captured so the live video area is left out of the snapshot.
     */
    FrameLayout selfieLayout;
    RelativeLayout compareVideoLayout;
    VideoView compareVideoView;
    ImageView blurImage;
    ImageView compareVideoThumb;
    @ViewById(R.id.flCompare)
    FrameLayout compareContainer;

    @ViewById(R.id.flLink)
    FrameLayout linkLayout;

    /**
     * Last delete-zone state from onStickerDragging; comparing against it means the bin zoom
     * animation starts only when a drag enters or leaves the zone, not on every move.
     */
    public boolean isInDeleteRect = false;
    /**
     * Set by getData when a compare or comment template has a selected video; onVideoMode then
     * prepares the compare VideoView before the snapshot is taken.
     */
    Boolean hasCompareVideo = false;

    @Extra
    boolean isSquareCrop = false;
    /**
     * Filled by the inject call in initializeViews, so it is null before that call and getWeather
     * must run after it.
     */
    @Inject
    WeatherServiceInterface weatherService;

    @ViewById(R.id.rlVideoView)
    RelativeLayout videoViewLayout;

    // Event Overlay
    @Extra
    int ratioCode;
    /**
     * Tappable area of the event overlay; tapping it opens maps only when an event location is
     * cached.
     */
    LinearLayout directionLayout;
    @ViewById(R.id.flEventOverlay)
    FrameLayout eventOverlayLayout;
    @ViewById(R.id.ivLink)
    ImageView linkImage;
    @ViewById(R.id.flBack)
    FrameLayout backLayout;
    @ViewById(R.id.flClose)
    FrameLayout closeLayout;
    @ViewById(R.id.marginStickerView)
    View marginStickerView;
    @ViewById(R.id.flContent)
    FrameLayout contentLayout;

    // Compare
    @ViewById(R.id.llCompareInfo)
    LinearLayout compareInfoLayout;
    @ViewById(R.id.tvDateTimeCompare)
    TextView compareDateTimeText;

    // Music
    @ViewById(R.id.flMusic)
    FrameLayout musicLayout;

    @ViewById(R.id.musicControlView)
    View musicControlView;

    /**
     * Music currently attached to the video; it is null when none is attached and is read back
     * from cacheService after picking, trimming or arriving with music.
     */
    MusicItem musicItem;

    // Finger Paint
    FingerPaintDialog fingerPaintDialog;
    // Menu Tools
    @ViewById(R.id.flMenuTool)
    FrameLayout menuToolLayout;

    // Sticker
    @ViewById(R.id.flGroupView)
    FrameLayout groupViewLayout;
    @ViewById(R.id.slidingSticker)
    SlidingUpPanelLayout slidingPanel;
    @ViewById(R.id.stickerRecyclerView)
    RecyclerView stickerRecyclerView2;
    @ViewById(R.id.recyleBin)
    ImageView recycleBinImage;
    @ViewById(R.id.ivMute)
    ImageView muteImage;
    @ViewById(R.id.flMute)
    FrameLayout muteLayout;
    @ViewById(R.id.ivOverlay)
    ImageView overlayImage;

    /**
     * Only one input dialog is kept; both dialog builders dismiss the previous instance before
     * creating a new one.
     */
    StickerInputTextDialog stickerInputDialog;
    @ViewById(R.id.flAddView)
    FrameLayout addViewLayout;

    // Multiple Text Line Control
    @ViewById(R.id.flMultipleTextLineControl)
    FrameLayout multipleTextLineLayout;
    FrameLayout textToolLayout;
    FrameLayout doneTextLineLayout;

    TextView fontDemoText;
    RecyclerView fontRecyclerView;
    FrameLayout fontDialogLayout;
    ColorSeekBarOnly textColorSeekBar;
    FrameLayout touchTextColorLayout;
    ColorIndicator textColorIndicator;
    Animation showIndicatorAnim, hideIndicatorAnim;
    LinearLayout selectFontLayout;


    TouchImageView2 compareLeftImage;

    @ViewById(R.id.redRecordGif)
    GifImageView redRecordGif;

    @ViewById(R.id.tvVlogTime)
    TextView vlogTimeText;

    @ViewById(R.id.photoViewpager)
    ViewPager photoViewPager;

    @ViewById(R.id.tvPhotoCount)
    TextView photoCountText;

    /**
     * Created only by initMultipleShot when there are at least two photos, so it stays null in
     * every other mode.
     */
    ViewpagerPhotoAdapter photoPagerAdapter;

    @ViewById(R.id.flTimestampFullscreen)
    FrameLayout timestampFullscreenLayout;

    @ViewById(R.id.llTimestamp)
    LinearLayout timestampLayout;

    @ViewById(R.id.tvTimestamp)
    TextView timestampText;

    @ViewById(R.id.tvVerifiedLocation)
    TextView verifiedLocationText;

    @ViewById(R.id.viewVerifyLocation)
    FrameLayout verifyLocationLayout;

    @ViewById(R.id.tap_to_hide_tv)
    TextView tapToHideText;

    /**
     * Either empty, in which case initTimestamp fills it from the cached city name or the
     * unverified label, or a "place, time" string that initTimestamp splits at its first comma.
     */
    @Extra
    String locationName;
    /**
     * Captured in onEditReset for the clock thumbnail and reused by onTimeSticker, so the full
     * clock sticker shows the same time as its thumbnail.
     */
    String currentTime;
    String currentAmPm;
    /**
     * Built lazily by initFontRecyclerView; the adapter positions index into this list.
     */
    List<Font> fontList;
    /**
     * Wraps the TextureView's SurfaceTexture; play() attaches it to every new MediaPlayer, so
     * clips only render after onSurfaceTextureAvailable has created it.
     */
    Surface videoSurface;
    /**
     * Looping music player; playMusic replaces it and stopSoundMediaPlayer releases it and sets it
     * back to null.
     */
    MediaPlayer musicPlayer;
    private Typeface abeatTF;
    private Typeface balloTF;
    /**
     * Taken from the compare VideoView's prepared callback so muteClick can change its volume; it
     * stays null until that video is prepared.
     */
    MediaPlayer compareVideoPlayer;

    /**
     * When false, the compare video's prepared callback sets headphoneVolume to 0, so the compare
     * audio stays silent even after unmuting.
     */
    @Extra
    public boolean isHeadPhonePlugged = false;

    @ViewById(R.id.seekBarSound)
    SeekBar soundSeekBar;

    @ViewById(R.id.ivMusic)
    ImageView musicImage;
    @ViewById(R.id.tvMusicName)
    TextView musicNameText;
    @ViewById(R.id.tvMusicNameTop)
    TextView musicNameTopText;

    @ViewById(R.id.flMusicSoundBar)
    FrameLayout musicSoundBarLayout;

    @ViewById(R.id.flMusicButton)
    FrameLayout musicButtonLayout;

    // Finger Paint
    @ViewById(R.id.flFingerPaintView)
    FrameLayout fingerPaintViewLayout;
    @ViewById(R.id.flFingerPaintToolView)
    FrameLayout paintToolContainer;

    /**
     * Recreated each time showFingerPaint(true) inflates a new paint view; the earlier strokes
     * come back through fingerDraws.
     */
    DrawingView drawingView;
    VerticleSeekBar sizeSeekBar;
    FrameLayout undoLayout;
    ColorIndicator sizeIndicator;
    ColorIndicator fingerTextColorIndicator;
    ColorIndicator circleIndicator;

    /**
     * Shared by the colour and size indicators; when the hide animation ends, both indicators
     * become invisible.
     */
    Animation showColorAnim, hideColorAnim;
    private Typeface brustScriptTF;
    FrameLayout touchColorLayout;
    ColorSeekBarOnly colorSlider;
    FrameLayout fingerPaintToolLayout;
    FrameLayout changePaintSizeLayout;
    FrameLayout verticalSeekBarLayout;
    FrameLayout fingerColorLayout;
    FrameLayout doneLayout;
    private Typeface comicTF;
    /**
     * Text sticker being edited; it is set when an existing sticker is tapped and cleared once the
     * dialog returns, so null means the next dialog result adds a new sticker.
     */
    private TextSticker currentTextSticker;
    /**
     * Font for new text stickers and for the input dialog; it stays null until
     * initFontRecyclerView sets the default.
     */
    private Typeface currentTypeface;
    private Typeface helviticaTF;
    private Animation hideMusicToolAnimation;
    private Typeface impactTF;
    private Typeface pepaPigTF;
    private Animation showMusicToolAnimation;
    private Typeface timeTF;

    /**
     * FMOD is started here with this activity, and onDestroy calls FMOD.close.
     */
    private void initAnonymousLibs() {
        FMOD.init(this);
    }

    /**
     * Removes the captured photo and the previous overlay after a merged image has been saved, and
     * runs before photoPath is reassigned so that the old path is the one deleted.
     */
    private void deleteOldFiles() {
        deletePhotoFile(photoPath);
        deletePhotoFile(overlayPath);
    }

    /**
     * Photo path to posting; request code 191 lets onActivityResult close this screen when posting
     * returns RESULT_OK.
     */
    private void goNext() {
        hideProgressDialog();
        PostScoopActivity1_.intent(this)
                .mMissionId(mMissionId)
                .templateMode(templateMode)
                .isComment(isComment)
                .isExclusive(isExclusive)
                .mGroupSocial(groupSocial)
                .scoopOrientation(scoopOrientation)
                .photoPath(photoPath)
                .overlayPath(overlayPath)
                .previousScreenIsLandscape(scoopOrientation == Orientation.LANDSCAPE)
                .ratio(ratioCode)
                .hasMusicItemFromEdit(hasMusicItemFromEdit)
                .isAnonymousMode(isAnonymousMode)
                .newDraftId(newDraftId)
                .startForResult(191);
    }

    /**
     * Same hand-off as goNext but for video, so no photoPath is sent; the headphone and
     * default-camera flags are added instead.
     */
    private void goNextVideoMode() {
        PostScoopActivity1_.intent(this)
                .mMissionId(mMissionId)
                .isComment(isComment)
                .templateMode(templateMode)
                .isHeadphonePlugged(isHeadPhonePlugged)
                .isExclusive(isExclusive)
                .mGroupSocial(groupSocial)
                .scoopOrientation(scoopOrientation)
                .overlayPath(overlayPath)
                .previousScreenIsLandscape(scoopOrientation == Orientation.LANDSCAPE)
                .isAnonymousMode(isAnonymousMode)
                .ratio(ratioCode)
                .hasMusicItemFromEdit(hasMusicItemFromEdit)
                .newDraftId(newDraftId)
                .fromDefaultCam(fromDefaultCam)
                .startForResult(191);
        hideProgressDialog();
    }

    private MediaPlayer videoMediaPlayer;
    private boolean isSoundPlaying = false;
    private boolean isMerging = false;
    private boolean isFirstLoading = false;

    @Extra
    boolean isMusicAdded;
    private boolean hasMusicItemFromEdit = false;


    int currentPage = 0;

    /**
     * Mutes the original clip sound by setting videoVolume to 0, since in anonymous mode the audio
     * comes from the voice conversion started by playAnonymousAudio.
     */
    private void initForAnonymousMode() {
        videoVolume = 0;
        initAnonymousLibs();
    }

    /**
     * Stores the clip list and registers for surface callbacks; the player created here is
     * replaced by play() once onSurfaceTextureAvailable fires.
     */
    private void initSurfaceView(List<VideoRecordInfo> videoRecords) {
        this.videoRecords = videoRecords;
        videoMediaPlayer = new MediaPlayer();
        textureView.setSurfaceTextureListener(this);
    }

    /**
     * Returns at once when no player exists; otherwise it stops the player only while it is
     * playing, releases it and sets the field to null, so the next play() builds a fresh player.
     */
    private void release() {
        if (videoMediaPlayer == null)
            return;
        if (videoMediaPlayer.isPlaying())
            videoMediaPlayer.stop();

        videoMediaPlayer.release();
        videoMediaPlayer = null;

        // Also resets isSoundPlaying, which lets the next clip start its own anonymous voice
        // conversion.
        stopAnonymousAudio();
    }

    /**
     * Called from onDestroy to recycle the temporary bitmap and every sticker source bitmap; a
     * failing recycle is logged and the loop goes on to the next item.
     */
    private void releaseMemory() {
        if (bmTemp != null && !bmTemp.isRecycled()) {
            try {
                bmTemp.recycle();
                bmTemp = null;
            } catch (Exception e) {
                e.printStackTrace();
                showDebugErrorMessages(e.getMessage());
            }
        }
        if (stickerItems != null && stickerItems.size() > 0) {
            for (StickerItem item : stickerItems) {
                if (item.bmSource != null && !item.bmSource.isRecycled()) {
                    try {
                        item.bmSource.recycle();
                        item.bmSource = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        showDebugErrorMessages(e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Maps the 0–100 slider onto the music player's volume and stores it on the cached music item
     * so the posting step sees the same level.
     */
    private void initSeekBarSound() {
        soundSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 35 gives 35 * 1.0f / 100 = 0.35f; multiplying by 1.0f
                // first keeps the division from being integer division.
                soundVolume = progress * 1.0f / 100;
                updateSoundVolume(soundVolume);
                if (cacheService.getMusicItem() != null)
                    cacheService.getMusicItem().musicVolume = soundVolume;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // ----------  SETUP MUSIC ---
    @Click(2131296910)
    void onMusicClick() {
        // With no music attached, opens a chooser for any openable audio file and the pick comes
        // back as PICK_MUSIC; with music already attached, the volume control is reopened and the
        // menu is hidden instead.
        if (!isMusicAdded) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            try {
                startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), PICK_MUSIC);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
            }

        } else {
            showMusicControl(true);
            clearScreenIcons(true);
        }
    }

    // Show Music update control view
    private void showMusicControl(boolean show) {
        // Animations are created on first use, so this method can run before
        // initMusicToolAnimation has been called anywhere else.
        if (showMusicToolAnimation == null)
            initMusicToolAnimation();

        // The control is made visible before the slide-in starts; on hide it is left visible and
        // the slide-out's end listener sets it to GONE after the animation.
        if (show) {
            musicControlView.setVisibility(View.VISIBLE);
            musicSoundBarLayout.startAnimation(showMusicToolAnimation);
        } else musicSoundBarLayout.startAnimation(hideMusicToolAnimation);
    }

    /**
     * Builds the slide-in and slide-out animations; the music buttons become visible as the
     * slide-in starts and invisible as the slide-out starts, so they cannot be tapped while
     * sliding away.
     */
    private void initMusicToolAnimation() {
        showMusicToolAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        showMusicToolAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                musicButtonLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideMusicToolAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        hideMusicToolAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                musicButtonLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                musicControlView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Updates the music icon and the top name label, and records the added state in isMusicAdded;
     * the name is shown only when music is added and an item exists.
     */
    private void addedMusic(boolean isAdded) {
        musicImage.setImageResource(isAdded ? R.drawable.ic_music_red : R.drawable.ic_music);
        isMusicAdded = isAdded;
        if (isAdded && musicItem != null) {
            musicNameTopText.setVisibility(View.VISIBLE);
            musicNameTopText.setText(musicItem.Name);
        } else {
            musicNameTopText.setVisibility(View.GONE);
        }
    }

    @Click(2131296848)
    void onRemoveMusicClick() {
        removeMusic();
    }

    /**
     * Stops and releases the player before clearing musicItem and the cached item, so no playback
     * is left without a reference; the control slides out and the menu returns.
     */
    void removeMusic() {
        hasMusicItemFromEdit = false;
        stopSoundMediaPlayer();
        musicItem = null;
        cacheService.setMusicItem(null);
        showMusicControl(false);
        addedMusic(false);
        clearScreenIcons(false);
    }

    /**
     * Accepts the current music: marks it for the posting screen, closes the control and silences
     * the new player right away if the user had muted.
     */
    @Click(2131296824)
    void onMusicConfirmClick() {
        hasMusicItemFromEdit = true;
        showMusicControl(false);
        addedMusic(true);
        clearScreenIcons(false);
        if (!soundEnabled && musicPlayer != null) {
            musicPlayer.setVolume(0, 0);
        }
    }

    /**
     * Anonymous-mode callback: play() leaves the video player paused in this mode, so this call
     * starts it, ends the first-load progress, or stops the voice output when the screen is
     * paused.
     */
    public void messageMe(String message) {
        if (!isAnonymousMode)
            return;

        if (isPaused) {
            VoicerUtil.stop();
        } else {
            if (videoMediaPlayer != null) {
                isFirstLoading = false;
                hideProgressDialog();
                videoMediaPlayer.start();
            }
        }
    }

    /**
     * Toggles sound for the clip player, the music player and the anonymous voice together; the
     * soundEnabled flag only flips when a clip player exists, so with no video player a tap
     * changes only the compare video's volume.
     */
    public void muteClick(ImageView muteImageView) {
        if (soundEnabled) {
            if (videoMediaPlayer != null) {
                try {
                    videoMediaPlayer.setVolume(0, 0);
                    if (musicPlayer != null)
                        musicPlayer.setVolume(0, 0);
                    soundEnabled = false;
                    muteImageView.setImageResource(R.drawable.mute);
                    volumeOffAnonymousAudio();

                } catch (Exception ex) {
                    Log.d("Error", ex.getMessage());
                }
            }
            // The compare video is touched only with headphones plugged in, because otherwise its
            // volume was already fixed at 0 when it was prepared.
            if (compareVideoPlayer != null && isHeadPhonePlugged) {
                try {
                    compareVideoPlayer.setVolume(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (videoMediaPlayer != null) {
                try {
                    // Unmuting restores the stored levels rather than full volume, so a slider
                    // value or an anonymous-mode 0 carries over.
                    videoMediaPlayer.setVolume(videoVolume, videoVolume);

                    if (musicPlayer != null) {
                        musicPlayer.setVolume(soundVolume, soundVolume);
                    }


                    soundEnabled = true;
                    muteImageView.setImageResource(R.drawable.sound_enable);

                    volumeOnAnonymousAudio();

                } catch (Exception ex) {
                    Log.d("Error", ex.getMessage());
                }
            }
            if (compareVideoPlayer != null && isHeadPhonePlugged) {
                try {
                    compareVideoPlayer.setVolume(headphoneVolume, headphoneVolume);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Photos leave the default buttons unless in preview, where back replaces close; video swaps
     * crop for trim and mute, and the music button appears only when music was not already added
     * before this screen.
     */
    void setupModeLayouts() {
        if (!isVideo) {
            if (isPreview) {
                closeLayout.setVisibility(View.GONE);
                backLayout.setVisibility(View.VISIBLE);
            } else return;
        } else {
            closeLayout.setVisibility(View.GONE);
            cropLayout.setVisibility(View.GONE);
            trimLayout.setVisibility(View.VISIBLE);
            muteLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.VISIBLE);
            if (isMusicAdded) {
                return;
            }
            musicLayout.setVisibility(View.VISIBLE);
        }
    }

    // -------------------  TIMESTAMP  ---------------------------------


    private void showTimestamp(boolean show) {
        // initTimestamp runs on every call, including hide calls, so the texts are refreshed even
        // when the timestamp is being hidden.
        initTimestamp();
        timestampLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        tapToHideText.setVisibility(show ? View.VISIBLE : View.GONE);
        // The verified-location view is shown with the timestamp but left as it is when the
        // timestamp is hidden.
        if (show)
            verifyLocationLayout.setVisibility(View.VISIBLE);
    }

    /**
     * With an empty locationName, the cached city name or the unverified label becomes the
     * location and the current time is shown. Otherwise the name is split at the first comma:
     * "Paris, 10:30" gives "Paris" and ", 10:30", skipping the comma and the space after it. A
     * comma at index 0, or none at all, leaves both texts unchanged.
     */
    private void initTimestamp() {
        if (locationName == null || locationName.isEmpty()) {
            String cityName = cacheService.getCityName();
            locationName = cityName == null || cityName.isEmpty() ? CameraConstants.LOCATION_UNVERIFIED : cityName;
            timestampText.setText(", " + getCurrentTimestamp());
            verifiedLocationText.setText(locationName);
        } else {
            int index = locationName.indexOf(",");
            if (index > 0) {
                verifiedLocationText.setText(locationName.substring(0, index));
                timestampText.setText(", " + locationName.substring(index + 2));
            }
        }
    }


    @Click(2131297411)
    void onTimestampHideClick() {
        showTimestamp(false);
    }


    /**
     * Tapping the media toggles the timestamp and its hint, but only in the four modes that show a
     * timestamp at all.
     */
    @Click(2131298421)
    void toggleTimestamp() {
        if (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER || templateMode == TemplateMode.MULTIPLE_SHOT) {
            boolean show = timestampLayout.getVisibility() == View.VISIBLE ? false : true;
            timestampLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            tapToHideText.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    // ---------------- END TIMETAMP ---------------------------------

    // Rotates the video frame by the given angle so that it fills the view
    private void setupMatrix(int videoW, int videoH, int rotation) {
        Matrix transformMatrix = new Matrix();
        int viewW, viewH;
        // The target is the visible media area: full width by the 9:16 height in portrait, or the
        // 16:9 width by full height in landscape.
        if (scoopOrientation == Orientation.PORTRAIT) {
            viewH = getScreenHeight9x16();
            viewW = getResources().getDisplayMetrics().widthPixels;
        } else {
            viewW = getScreenWidth16x9();
            viewH = getResources().getDisplayMetrics().heightPixels;
        }

        RectF videoRect = new RectF(0, 0, videoW, videoH);
        RectF screenRect = new RectF(0, 0, viewW, viewH);
        RectF centerRect = new RectF(screenRect);
        float angle = (float) rotation;

        // For a 1080×1920 view and 90°, rotating about (540, 960) maps screenRect to (−420, 420,
        // 1500, 1500), the 1920×1080 box in the same centre. The view is then scaled into that box
        // and rotated back, so the sideways frame fills the view upright.
        transformMatrix.postRotate(angle, centerRect.centerX(), centerRect.centerY());
        transformMatrix.mapRect(screenRect);
        transformMatrix.setRectToRect(videoRect, screenRect, Matrix.ScaleToFit.FILL);
        transformMatrix.mapRect(videoRect);
        transformMatrix.setRectToRect(centerRect, videoRect, Matrix.ScaleToFit.FILL);
        transformMatrix.postRotate(angle, centerRect.centerX(), centerRect.centerY());
        textureView.setTransform(transformMatrix);
    }


    /**
     * Creates the sticker canvas lazily on first use, which is why the sticker and text entry
     * points check stickerView for null before using it.
     */
    private void addAndInitStickerView() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.template_sticker_view, null);
        stickerView = view.findViewById(R.id.stickerView);
        groupViewLayout.addView(view);

        initStickerRecycleView(stickerRecyclerView2, stickerView, this);
        initRecycleBin(recycleBinImage);
        initStickerEvent();
        initMarginStickerView();
    }

    /**
     * The panel is not meant to rest half-open, so ANCHORED is forced to COLLAPSED; both states
     * bring the menu icons back.
     */
    private void initStickerEvent() {
        stickerView.setOnStickerOperationListener(onStickerOperationListener);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.d("STATE_SLIDING", "" + newState);
                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED || newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    clearScreenIcons(false);
                }
                if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    Log.d("STATE_SLIDING", newState + "SET COLLAPSED");
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            }
        });
    }

    /**
     * Event mode reserves 30% of the 16:9 width as the left margin: with a 1920 px width the
     * margin is 576 px, applied both to the sticker bounds and to the spacer view.
     */
    private void initMarginStickerView() {
        if (templateMode == TemplateMode.EVENT) {
            marginStickerView.setVisibility(View.VISIBLE);
            int margin = (int) (getScreenWidth16x9() * 0.3);
            stickerView.setMargin(margin);
            marginStickerView.setLayoutParams(new LinearLayout.LayoutParams(margin, 1));
        }
    }

    /**
     * Turns an inflated view into a sticker bitmap. The view is first added to an offscreen
     * container so it gets measured and laid out, and it is drawn only on the first global layout
     * pass, when its size is known. The listener and the view are then removed, so each view gives
     * exactly one sticker.
     */
    private void addStickerFromView(View view) {
        addViewLayout.addView(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = getBitmapFromCacheView(view);
                if (bitmap != null) {
                    addSticker(bitmap);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addViewLayout.removeView(view);
            }
        });
    }

    /**
     * Same render-after-layout steps as the overload above, but the sticker is tagged with a style
     * so it can be told apart later.
     */
    private void addStickerFromView(View view, StickerStyle stickerStyle) {
        addViewLayout.addView(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = getBitmapFromCacheView(view);
                if (bitmap != null) {
                    addSticker(bitmap, stickerStyle);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addViewLayout.removeView(view);
            }
        });
    }

    /**
     * Renders the view the same way but uses the bitmap as a thumbnail on the sticker board
     * instead of placing a sticker.
     */
    private void updateStickerFromView(View view, StickerStyle stickerStyle) {
        addViewLayout.addView(view);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Bitmap bitmap = getBitmapFromCacheView(view);
                if (bitmap != null) {
                    updateRealTimeSticker(stickerStyle, bitmap);
                }
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addViewLayout.removeView(view);
            }
        });
    }

    /**
     * Replaces the thumbnail of the first board item with the given style, refreshes that row and
     * scrolls the board to the start; any later items with the same style are left as they are.
     */
    @UiThread
    private void updateRealTimeSticker(StickerStyle stickerStyle, Bitmap bmThumb) {
        for (StickerItem stickerItem : stickerItems) {
            if (stickerItem.stickerStyle == stickerStyle) {
                stickerItem.bmThumb = bmThumb;
                stickerRecyclerView2.getAdapter().notifyItemChanged(stickerItems.indexOf(stickerItem));
                stickerRecyclerView2.smoothScrollToPosition(0);
                break;
            }
        }
    }

    /**
     * Puts the picked or taken photo into a circular frame layout before rendering it as an
     * ADD_IMAGE sticker.
     */
    private void addCircleSticker(Bitmap bitmap) {
        View view = getLayoutInflater().inflate(R.layout.template_camera_sticker, null);
        CircleImageView circleImageView = view.findViewById(R.id.circleImageView);
        if (circleImageView != null) {
            circleImageView.setImageBitmap(bitmap);
        }
        addStickerFromView(view, StickerStyle.ADD_IMAGE);
    }

    /**
     * Drops the current location sticker, if any, so a newly picked location replaces it rather
     * than adding a second one.
     */
    private void removeLocationSticker() {
        if (locationSticker != null) {
            stickerView.remove(locationSticker);
        }
    }

    /**
     * Opens the text dialog with no text; currentTextSticker is normally null at this point, so
     * the result becomes a new sticker.
     */
    @Click(2131296877)
    void onTextClick() {
        showAddMultipleTextLineStickerDialog(StickerDialogStyle.MultipleLineTextSticker, "");
    }

    @Click(2131296876)
    void onTextToolsDoneClick() {
        showTextStickerTools(false);
        clearScreenIcons(false);
    }

    /**
     * Chooses the link screen matching the orientation and opens it without a transition; its
     * result arrives as ATTACH_LINK_REQUEST and updates the link icon.
     */
    @Click(2131296902)
    void onAttachLinkClick() {
        if (scoopOrientation == Orientation.PORTRAIT) {
            AttachLinkPortraitActivity_.intent(this).scoopOrientation(scoopOrientation).startForResult(ATTACH_LINK_REQUEST);
        } else {
            AttachLinkLandscapeActivity_.intent(this).scoopOrientation(scoopOrientation).startForResult(ATTACH_LINK_REQUEST);
        }
        overridePendingTransition(0, 0);
        clearScreenIcons(true);
    }

    @Click(2131296709)
    void onStickerPanelCollapseClick() {
        setToolsVisible(false);
    }

    /**
     * Opening the sticker panel hides the menu and scrolls the board to the first item; closing it
     * collapses the panel and brings the menu back.
     */
    @Override
    protected void setToolsVisible(boolean visible) {
        if (visible) {
            clearScreenIcons(true);
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            stickerRecyclerView2.smoothScrollToPosition(0);
            return;
        }
        clearScreenIcons(false);
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    /**
     * Shows the attached-link icon when cacheService holds a non-empty link, and the plain link
     * icon otherwise.
     */
    private void checkToShowAttachLink() {
        String link = cacheService.getAttachLink();
        if (link == null || link.isEmpty()) {
            linkImage.setImageResource(R.drawable.ic_link);
        } else {
            linkImage.setImageResource(R.drawable.link_attached_ic);
        }
    }

    /**
     * Called during initialization so that a link from an earlier editing session does not carry
     * over.
     */
    private void clearAttachLink() {
        cacheService.setAttachLink(null);
    }
    private void enableLink(boolean enable) {
        linkLayout.setVisibility(View.GONE);
    }

    @Click(2131296913)
    void onMuteClick() {
        muteClick(muteImage);
    }

    /**
     * Builds the sticker view on first tap, refreshes the live thumbnails only on the first
     * opening, then expands the panel.
     */
    @Click(2131296955)
    void onStickerClick() {
        if (stickerView == null)
            addAndInitStickerView();

        if (!isStickerBoardShown) {
            updateRealTimeStickerOnBoard();
            isStickerBoardShown = true;
        }
        setToolsVisible(true);
    }

    /**
     * Runs the reset (which refreshes the clock thumbnail), then refreshes the date thumbnail
     * after 500 ms and the temperature thumbnail after 600 ms.
     */
    private void updateRealTimeStickerOnBoard() {
        onEditReset();
        new Handler().postDelayed(() -> addDateThumbSticker(), 500);
        new Handler().postDelayed(() -> addTempThumbSticker(), 600);
    }

    private void showTextStickerTools(boolean show) {
        if (textToolLayout != null)
            textToolLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * INVISIBLE rather than GONE keeps the menu's space in the layout, so nothing shifts while it
     * is hidden.
     */
    private void clearScreenIcons(boolean hide) {
        menuToolLayout.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * An empty result re-shows the sticker being edited unchanged, or, when adding, just restores
     * the menu and returns. Non-empty text updates and re-shows the edited sticker, or adds a new
     * one when none was being edited. The text toolbar is created on first use and shown after
     * either change.
     */
    private void addNewOrUpdateTextSticker(String text, int color, int alignment) {
        if (text.isEmpty()) {
            if (currentTextSticker != null) {
                showTextSticker(currentTextSticker, true);
                currentTextSticker = null;
            } else {
                clearScreenIcons(false);
                return;
            }
        } else {
            if (multipleTextLineLayout.getChildCount() == 0)
                initMultipleTextLineControl();

            if (currentTextSticker == null) {
                addNewTextSticker(text, color, alignment);
            } else {
                currentTextSticker.setText(text);
                currentTextSticker.resizeText();
                showTextSticker(currentTextSticker, true);

                currentTextSticker = null;
            }
        }
        showTextStickerTools(true);
    }

    /**
     * New text stickers start white, centred and in currentTypeface; the text is sized before the
     * font is applied.
     */
    private void addNewTextSticker(String text, int color, int alignment) {
        if (stickerView == null)
            addAndInitStickerView();
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(text);
        textSticker.setTextColor(Color.WHITE);
        textSticker.setDrawable(ContextCompat.getDrawable(this, R.drawable.sticker_transparent_background));
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();
        textSticker.setTypeface(currentTypeface);
        stickerView.addSticker(textSticker);
    }

    /**
     * Hides or shows a sticker through its alpha while it stays in the view, so it keeps its
     * position while its text is being edited.
     */
    private void showTextSticker(TextSticker textSticker, boolean show) {
        textSticker.setAlpha(show ? 255 : 0);
        stickerView.invalidate();
    }

    /**
     * Tracks the selected sticker for the colour and font controls and keeps the menu, text tools
     * and recycle bin in step with touch gestures.
     */
    private StickerView.OnStickerOperationListener onStickerOperationListener = new StickerView.OnStickerOperationListener() {
        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {
            selectedSticker = sticker;
        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            selectedSticker = sticker;
            stickerView.bringToFrontCurrentSticker();
            showRecycleBin(false, recycleBinImage);
            // Tapping a text sticker opens it for editing; other sticker types are only selected
            // and brought to the front.
            if (sticker instanceof TextSticker)
                showEditTextSticker(sticker);
            showTextStickerTools(false);
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            showRecycleBin(false, recycleBinImage);
            if (sticker instanceof TextSticker) {
                showTextStickerTools(false);
                clearScreenIcons(false);
            }
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {
            clearScreenIcons(false);
            selectedSticker = sticker;
            showRecycleBin(false, recycleBinImage);
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {
            selectedSticker = sticker;
            showRecycleBin(false, recycleBinImage);
        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            selectedSticker = sticker;
            showRecycleBin(false, recycleBinImage);
        }

        @Override
        public void onStickerNotClicked() {
        }

        // While dragging, the menu and text tools are hidden and the bin is shown; the bin zooms
        // in or out only when the drag crosses the delete-zone border.
        @Override
        public void onStickerDragging(@NonNull Sticker sticker, boolean inDeleteRect) {
            clearScreenIcons(true);
            showTextStickerTools(false);
            showRecycleBin(true, recycleBinImage);
            if (isInDeleteRect == inDeleteRect)
                return;
            else {
                recycleBinImage.startAnimation(inDeleteRect ? zoomInRecyleBinAnim : zoomOutRecyleBinAnim);
                isInDeleteRect = inDeleteRect;
            }
        }

        @Override
        public void onTouchUp() {
            showRecycleBin(false, recycleBinImage);
        }
    };

    // ------------------  EDIT TEXT STICKER ---------

    private void showEditTextSticker(Sticker sticker) {
        // The sticker is hidden while its text is in the dialog, and addNewOrUpdateTextSticker
        // shows it again once the dialog returns.
        currentTextSticker = ((TextSticker) sticker);
        showTextSticker(currentTextSticker, false);
        showAddMultipleTextLineStickerDialog(StickerDialogStyle.MultipleLineTextSticker, currentTextSticker.getText());
    }

    /**
     * Multi-line text entry: it reuses the current font, pre-fills existing text and routes the
     * result to addNewOrUpdateTextSticker, then hides the keyboard.
     */
    private void showAddMultipleTextLineStickerDialog(StickerDialogStyle stickerDialogStyle, String text) {
        if (stickerInputDialog != null)
            stickerInputDialog.dismiss();
        stickerInputDialog = new StickerInputTextDialog(scoopOrientation);
        stickerInputDialog.setStickerDialogStyle(stickerDialogStyle);
        stickerInputDialog.setOrientation(scoopOrientation);
        if (text != null && !text.isEmpty())
            stickerInputDialog.setTextSticker(text);
        if (currentTypeface != null)
            stickerInputDialog.setTypeface(currentTypeface);
        stickerInputDialog.setStickerInterface(new StickerInterface() {
            @Override
            public void onDoneClick(Bitmap bitmap, int width, int height) {
            }

            @Override
            public void onDoneClick(String text, int color, int alignment) {
                addNewOrUpdateTextSticker(text, color, alignment);
                hideKeyboard();
            }
        });
        clearScreenIcons(true);
        stickerInputDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Dialog for styled stickers: a bitmap result becomes a sticker, and it uses the given size
     * only when both width and height are non-zero; a text result is handled like the plain text
     * dialog.
     */
    @Override
    protected void showStickerDialog(StickerDialogStyle stickerDialogStyle) {
        if (stickerInputDialog != null)
            stickerInputDialog.dismiss();
        stickerInputDialog = new StickerInputTextDialog(scoopOrientation);
        stickerInputDialog.setStickerDialogStyle(stickerDialogStyle);
        stickerInputDialog.setDisplayName(getDisplayName());
        stickerInputDialog.setStickerInterface(new StickerInterface() {
            @Override
            public void onDoneClick(Bitmap bitmap, int width, int height) {
                if (bitmap != null) {
                    if (width != 0 && height != 0)
                        addSticker(bitmap, width, height);
                    else
                        addSticker(bitmap);
                }
            }

            @Override
            public void onDoneClick(String text, int color, int alignment) {
                addNewOrUpdateTextSticker(text, color, alignment);
            }
        });
        stickerInputDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Inflates the text toolbar once, when the container is still empty, and wires it up. It
     * connects the font list, the colour bar that recolours the selected text sticker, and the
     * indicator animations. Any failure while inflating is logged and leaves the toolbar unbuilt.
     */
    private void initMultipleTextLineControl() {
        try {
            View view = getLayoutInflater().inflate(R.layout.template_menu_draw_text, null);
            textToolLayout = view.findViewById(R.id.flToolEditText);
            fontDemoText = view.findViewById(R.id.tvFontDemo);
            fontRecyclerView = view.findViewById(R.id.fontRecyclerView);
            fontDialogLayout = view.findViewById(R.id.flFontDialog);
            textColorSeekBar = view.findViewById(R.id.textColorSeekBar);
            textColorIndicator = view.findViewById(R.id.textColorIndicator);
            touchTextColorLayout = view.findViewById(R.id.touchTextColorBar);
            selectFontLayout = view.findViewById(R.id.llSelectFont);
            doneTextLineLayout = view.findViewById(R.id.flDoneMultipleTextLine);
            doneTextLineLayout.setOnClickListener(v -> {
                clearScreenIcons(false);
                showTextStickerTools(false);
            });
            if (fontList == null || fontList.size() == 0)
                initFontRecyclerView();
            textColorSeekBar.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color, fPosition) -> {
                setStickerColor(color);
                textColorIndicator.setColor(color);
                textColorIndicator.setPostion(fPosition);
            });
            touchTextColorLayout.setOnTouchListener(textColorTouchListener);
            textColorSeekBar.setOnTouchListener(textColorTouchListener);
            showIndicatorAnim = AnimationUtils.loadAnimation(this, R.anim.aniamtion_show_indicator);
            hideIndicatorAnim = AnimationUtils.loadAnimation(this, R.anim.animation_hide_indicator);
            hideIndicatorAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    textColorIndicator.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            multipleTextLineLayout.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the fixed font list and its picker; position 3 is loaded at once and becomes the
     * default font, so new text stickers have a font before any choice is made.
     */
    private void initFontRecyclerView() {
        fontList = new ArrayList<>();
        fontList.add(new Font("Impact", "impact.ttf"));
        fontList.add(new Font("Helvitica", "Helvetica-Regular.ttf"));
        fontList.add(new Font("Comic Sans", "ComicSansMSRegular.ttf"));
        fontList.add(new Font("Baloo Thambi", "BalooThambi-Regular.ttf"));
        fontList.add(new Font("Times New Roman", "TimeNewRoman.ttf"));
        fontList.add(new Font("Peppa Pig", "Peppa-Pig.ttf"));
        fontList.add(new Font("Abeatbkai", "abeatbyKaiRegular.otf"));
        fontList.add(new Font("Brush Script MT", "BrushScriptMT.ttf"));
        FontAdapter fontAdapter = new FontAdapter(fontList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        fontRecyclerView.setLayoutManager(layoutManager);
        fontRecyclerView.setItemAnimator(new DefaultItemAnimator());
        fontRecyclerView.setAdapter(fontAdapter);
        currentTypeface = balloTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(3).getAssetName());
        fontRecyclerView.addOnItemTouchListener(new FontAdapter.RecyclerTouchListener(this, fontRecyclerView, new FontAdapter.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Typeface typeface;
                // each font is loaded from assets on first use and cached
                switch (position) {
                    // Each position keeps its own Typeface field and loads the asset for that list
                    // position only while the field is still null; every position from 7 up uses
                    // the default branch.
                    case 0:
                        if (impactTF == null)
                            impactTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = impactTF;
                        break;
                    case 1:
                        if (helviticaTF == null)
                            helviticaTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = helviticaTF;
                        break;
                    case 2:
                        if (comicTF == null)
                            comicTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = comicTF;
                        break;
                    case 3:
                        if (balloTF == null)
                            balloTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = balloTF;
                        break;
                    case 4:
                        if (pepaPigTF == null)
                            pepaPigTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = pepaPigTF;
                        break;
                    case 5:
                        if (abeatTF == null)
                            abeatTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = abeatTF;
                        break;
                    case 6:
                        if (brustScriptTF == null)
                            brustScriptTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = brustScriptTF;
                        break;
                    default:
                        if (timeTF == null)
                            timeTF = Typeface.createFromAsset(getAssets(), "fonts/" + fontList.get(position).getAssetName());
                        typeface = timeTF;
                        break;
                }
                // A chosen font changes the demo label, the selected text sticker and the font for
                // later stickers, then closes the list.
                setNewTypeFace(typeface);
                fontDemoText.setText(fontList.get(position).getTitle());
                fontDialogLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        // Tapping the font label opens or closes the font list.
        selectFontLayout.setOnClickListener(v -> {
            if (fontDialogLayout.getVisibility() == View.VISIBLE)
                fontDialogLayout.setVisibility(View.GONE);
            else
                fontDialogLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Keeps the demo label, the selected text sticker and currentTypeface in step so later
     * stickers use the same font.
     */
    private void setNewTypeFace(Typeface typeface) {
        fontDemoText.setTypeface(typeface);
        setStickerTypeface(typeface);
        currentTypeface = typeface;
    }

    /**
     * Clears stickers, paint and stored strokes; saveOverlay calls it after each album photo so
     * the next photo starts with an empty overlay.
     */
    final void resetOverlay() {
        if (stickerView != null)
            stickerView.removeAllStickers();
        fingerPaintImage.setImageBitmap(null);
        fingerDraws.clear();
    }

    // --------------------- EVENT OVERLAY -----------------------


    private void addEventOverlay() {
        // Event mode adds a direction card; without a cached event location it shows the
        // unverified label and tapping does nothing.
        View view = getLayoutInflater().inflate(R.layout.template_event_overlay_direction, null);
        eventOverlayLayout.setVisibility(View.VISIBLE);
        directionLayout = view.findViewById(R.id.flDirection);

        if (cacheService.getEventLocation() == null) {
            TextView tvSetDirection = view.findViewById(R.id.tvSetDirection);
            if (tvSetDirection != null) {
                tvSetDirection.setText(CameraConstants.LOCATION_UNVERIFIED);
            }
        }
        eventOverlayLayout.addView(view);

        directionLayout.setOnClickListener(v -> {
            if (cacheService.getEventLocation() == null)
                return;
            // Marks the pause as caused by opening maps so onPause skips the slide-out transition.
            isOpeningMaps = true;
            openMaps(cacheService.getEventLocation());
        });
    }

    /**
     * Comment template: it holds the reference video views only, without the two compare images.
     */
    private void addCommentTemplate() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.template_edit_comment, null);
        view.bringToFront();
        selfieLayout = view.findViewById(R.id.flSelfie);
        compareVideoLayout = view.findViewById(R.id.rlCompareVideo);
        compareVideoView = view.findViewById(R.id.compareVideoView);
        compareVideoThumb = view.findViewById(R.id.ivCompareVideoThumb);

        compareContainer.setVisibility(View.VISIBLE);
        compareContainer.addView(view);
    }

    /**
     * Compare template: the two images are made non-interactive and the location text is shown in
     * the info bar.
     */
    private void addCompareTemplate() {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.template_edit_compare, null);
        view.bringToFront();
        selfieLayout = view.findViewById(R.id.flSelfie);

        compareLeftImage = view.findViewById(R.id.ivCompareLeft);
        compareRightImage = view.findViewById(R.id.ivCompareRight);
        compareLeftImage.setEnableTouch(false);
        compareRightImage.setEnableTouch(false);
        compareVideoLayout = view.findViewById(R.id.rlCompareVideo);
        compareVideoView = view.findViewById(R.id.compareVideoView);
        blurImage = view.findViewById(R.id.ivBlur);
        compareVideoThumb = view.findViewById(R.id.ivCompareVideoThumb);

        compareInfoLayout.setVisibility(View.VISIBLE);
        compareDateTimeText.setText(locationName);
        compareDateTimeText.setVisibility(View.VISIBLE);

        compareContainer.setVisibility(View.VISIBLE);
        compareContainer.addView(view);
    }

    /**
     * Only the hide path exists: all compare video views, including the blur and thumbnail, are
     * set to GONE.
     */
    private void showCompareVideo(boolean show) {
        if (!show) {
            compareVideoLayout.setVisibility(View.GONE);
            compareVideoView.setVisibility(View.GONE);
            blurImage.setVisibility(View.GONE);
            compareVideoThumb.setVisibility(View.GONE);
        }
    }

    /**
     * Compare mode shifts the video by a quarter of the 16:9 width and event mode by 20%. With a
     * 1920 px width that is 480 px or 384 px, applied as a left margin with an equal negative
     * right margin, so the width stays the same. Event mode moves the still image the same way.
     */
    private void dynamicVideoViewLayout() {
        if (templateMode == TemplateMode.COMPARE || templateMode == TemplateMode.EVENT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoViewLayout.getLayoutParams();
            int margin;
            if (templateMode == TemplateMode.COMPARE) {
                margin = getScreenWidth16x9() / 4;
            } else if (templateMode == TemplateMode.EVENT) {
                margin = (int) (getScreenWidth16x9() * 0.2);
            } else {
                margin = 0;
            }
            layoutParams.setMargins(margin, 0, -margin, 0);
            videoViewLayout.setLayoutParams(layoutParams);
            if (templateMode == TemplateMode.EVENT)
                mainImage.setLayoutParams(layoutParams);
        }
    }

    // --------------------- SUB STICKERS -----------

    @Override
    protected void onEditReset() {
        // After the base reset, the clock thumbnail is rebuilt with the current time, which is
        // stored for onTimeSticker to reuse.
        super.onEditReset();

        View clockThumb = getLayoutInflater().inflate(R.layout.template_clock, null);
        TextView tvTimeThumb = clockThumb.findViewById(R.id.tvTimeThumb);
        TextView tvPMThumb = clockThumb.findViewById(R.id.tvPMThumb);

        currentTime = getCurrentTime();
        currentAmPm = getAMPM();
        tvTimeThumb.setText(currentTime);
        tvPMThumb.setText(currentAmPm);

        updateStickerFromView(clockThumb, StickerStyle.TIME);
    }

    /**
     * Date thumbnail for the board, filled with the current month and day.
     */
    protected void addDateThumbSticker() {
        View view = getLayoutInflater().inflate(R.layout.template_sticker_date, null);
        TextView tvMonthThumb = view.findViewById(R.id.tvMonthThumb);
        TextView tvDayThumb = view.findViewById(R.id.tvDayThumb);
        tvMonthThumb.setText(getCurrentMonth());
        tvDayThumb.setText(getCurrentDay());
        updateStickerFromView(view, StickerStyle.DATE);
    }

    /**
     * Skips the temperature thumbnail when no weather is cached; the Celsius value is truncated,
     * so 23.7 shows as "23 ".
     */
    protected void addTempThumbSticker() {
        View view = getLayoutInflater().inflate(R.layout.template_sticker_temp, null);
        Weather weather = cacheService.getWeather();
        if (weather == null)
            return;
        String tempSticker = ((int) weather.Current.TempC) + " ";
        TextView tvTempStickerThumb = view.findViewById(R.id.tvTempStickerThumb);
        tvTempStickerThumb.setText(tempSticker);
        updateStickerFromView(view, StickerStyle.TEMP);
    }


    /**
     * Picks the landscape or portrait location layout to match scoopOrientation before rendering
     * it as a LOCATION sticker.
     */
    protected void addLocationSticker(String locationName) {
        View view = getLayoutInflater().inflate(scoopOrientation == Orientation.LANDSCAPE ? R.layout.template_sticker_location : R.layout.template_sticker_location_portrait, null);

        AutoResizeTextView tvSticker = view.findViewById(R.id.tvLocationSticker);
        if (tvSticker != null)
            tvSticker.setText(locationName);
        addStickerFromView(view, StickerStyle.LOCATION);
    }


    /**
     * Uses the same layout as the clock thumbnail but shows its full-size part and the time saved
     * in onEditReset.
     */
    @Override
    protected void onTimeSticker() {
        super.onTimeSticker();
        View view = getLayoutInflater().inflate(R.layout.template_clock, null);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvPM = view.findViewById(R.id.tvPM);
        tvTime.setText(currentTime);
        tvPM.setText(currentAmPm);

        LinearLayout llClockStickerThumb = view.findViewById(R.id.llClockStickerThumb);
        LinearLayout llClockSticker = view.findViewById(R.id.llClockSticker);
        llClockStickerThumb.setVisibility(View.GONE);
        llClockSticker.setVisibility(View.VISIBLE);

        addStickerFromView(view);
    }

    /**
     * Full-size date sticker: the thumbnail part is hidden and the full part shown, filled with
     * today's month and day.
     */
    @Override
    protected void onDateSticker() {
        super.onDateSticker();
        View view = getLayoutInflater().inflate(R.layout.template_sticker_date, null);
        LinearLayout llDateSticker = view.findViewById(R.id.llDateSticker);
        llDateSticker.setVisibility(View.VISIBLE);
        LinearLayout llDateStickerThumb = view.findViewById(R.id.llDateStickerThumb);
        llDateStickerThumb.setVisibility(View.GONE);
        TextView tvMonth = view.findViewById(R.id.tvMonth);
        TextView tvDay = view.findViewById(R.id.tvDay);
        tvMonth.setText(getCurrentMonth());
        tvDay.setText(getCurrentDay());
        addStickerFromView(view);
    }

    /**
     * Username sticker for the current user; any exception, such as no current user, is logged and
     * no sticker is added.
     */
    @Override
    protected void onByUsernameSticker() {
        try {
            View view = getLayoutInflater().inflate(scoopOrientation == Orientation.LANDSCAPE ? R.layout.template_sticker_by_username : R.layout.template_sticker_by_username_portrait, null);
            EditText tvUserName = view.findViewById(R.id.tvUserName);
            tvUserName.setText(mAuthenticationService.getCurrentUser().getUsername());
            addStickerFromView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the recording dot and the running timer used in VLOG mode.
     */
    private void showVlogViewRecord() {
        redRecordGif.setVisibility(View.VISIBLE);
        vlogTimeText.setVisibility(View.VISIBLE);
    }

    // -------- INIT DATA ---------
    public void initializeViews() {
        // Sets up the screen once. Layout fixes and injection come before anything that needs
        // weatherService. Anonymous mode shows a progress dialog that stays until messageMe. The
        // media is then loaded, the event overlay, weather, link state and volume slider are
        // prepared, and the photo pager is set up for multiple shot.
        checkAspectRation();
        hideNavigationBar();
        fixLayoutNot16x9(contentLayout);
        mCoreApplication.getApplicationComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        setupModeLayouts();

        if (isAnonymousMode) {
            isFirstLoading = true;
            showProgressDialog(false);
            initForAnonymousMode();
        } else {
            isFirstLoading = false;
        }
        getData();
        checkEventOverlay();
        checkToGetWeather();
        clearAttachLink();
        enableLink(templateMode != TemplateMode.SELFIE);
        initSeekBarSound();
        // multiple shot
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            initMultipleShot();
        }
    }

    /**
     * A selfie or preview discards the small cached bitmap and closes. Anything else asks for
     * confirmation first, then empties the pager and deletes the draft files and the database row.
     */
    @Click(2131296846)
    void onDeleteDraftClick() {
        if (templateMode == TemplateMode.SELFIE || isPreview) {
            deletePhotoFile(cacheService.getSmallBitmap());
            cacheService.setSmallBitmap(null);
            finish();
        } else {
            showConfirmToExit(() -> {
                if (photoPagerAdapter != null) {
                    photoPagerAdapter.setSources(new ArrayList<String>(), Orientation.LANDSCAPE);
                    runOnUiThread(() -> photoPagerAdapter.notifyDataSetChanged());
                }
                deleteNewDraft(newDraftId);
            });
        }
    }

    /**
     * Deletes every file in the new-draft folder whose name starts with the draft id as text; an
     * id of 12 matches any name beginning with "12". It then removes the database row, and any
     * error is logged instead of thrown.
     */
    private void deleteNewDraft(long draftId) {
        try {
            String path = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.NEW_DRAFT_PATH;
            File directory = new File(path);
            if (directory.exists() && directory.isDirectory()) {
                String[] children = directory.list();
                if (children != null) {
                    for (String aChildren : children) {
                        File temp = new File(directory, aChildren);
                        if (temp.getName().startsWith(String.valueOf(draftId))) {
                            temp.delete();
                        }
                    }
                }
            }

            // The helper taken from OpenHelperManager must be handed back, so releaseHelper sits
            // in finally and runs even when the delete throws.
            DatabaseHelper helper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            try {
                com.j256.ormlite.dao.Dao<MyDraftItem, Long> draftItemDao = helper.getDao(MyDraftItem.class);
                draftItemDao.deleteById(draftId);
            } finally {
                OpenHelperManager.releaseHelper();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set just before maps open, so onPause uses no transition; onPause clears it again.
     */
    boolean isOpeningMaps = false;

    private String TAG = "TAG";
    /**
     * Starting levels: clip at full volume, music at 0.2 and compare video at 0.3 with headphones;
     * anonymous mode, added music and the slider change them.
     */
    float videoVolume = 1;
    float soundVolume = 0.2f;
    float headphoneVolume = 0.3f;

    /**
     * Reads the orientation, marks the screen as paused and picks the transition: none after maps
     * or a rotation (unless in preview), the slide-back one otherwise. It then stops the players
     * and the vlog timer.
     */
    @Override
    protected void onPause() {
        getScreenOrientation();
        isPaused = true;
        if ((isOpeningMaps || isOrientationChanged) && !isPreview) {
            overridePendingTransition(0, 0);
            isOpeningMaps = false;
            isOrientationChanged = false;
        } else {
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        super.onPause();
        stopAutoPlay();
        timerHandler.removeCallbacks(timerRunnable);
    }

    /**
     * A portrait edit switches back to landscape before closing and records the change so onPause
     * skips its transition.
     */
    @Click(2131296832)
    void onBackClick() {
        if (scoopOrientation == Orientation.PORTRAIT && !isPreview) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isOrientationChanged = true;
        }
        finish();
    }

    /**
     * The "tap to hide" hint is hidden first so it does not appear in the snapshot taken by either
     * save path.
     */
    @Click(2131296915)
    protected void onNextClick() {
        tapToHideText.setVisibility(View.GONE);
        if (isVideo) {
            onVideoMode();
        } else {
            onPhotoMode();
        }
    }

    /**
     * Saves the video overlay and moves on to posting. If nothing was added and the mode and
     * orientation allow it, no overlay is saved at all. Otherwise combineLayout is captured with
     * the live video areas hidden. The snapshot goes to processVideoService, and when it is saved
     * the old overlay is deleted and the new path replaces it.
     */
    private void onVideoMode() {
        showProgressDialog(false);
        cacheService.setVideoMode(true);
        // Applies only to camera, anonymous, voice-over and show modes, in landscape or from the
        // default camera; in that case posting gets a null overlayPath.
        if (isDontAddOverlay() &&
                (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER || templateMode == TemplateMode.SHOW)
                && (scoopOrientation == Orientation.LANDSCAPE || fromDefaultCam)) {
            overlayPath = null;
            goNextVideoMode();
            return;
        }
        if (hasCompareVideo && selfieLayout != null) {
            compareVideoView.setZOrderMediaOverlay(true);
            compareVideoView.bringToFront();
            selfieLayout.bringChildToFront(compareVideoLayout);

            // A VideoView draws on its own surface, which a view snapshot does not include, so its
            // thumbnail is set as the background while the small square thumb is captured.
            compareVideoView.setBackground(compareVideoThumb.getDrawable());
            // The small square thumbnail is skipped while an upload is running.
            if (!cacheService.isUploading()) {
                Bitmap drawableSmall = getBitmapFromCacheView(combineLayout);
                saveBitmap(drawableSmall, System.currentTimeMillis() + ".png", thumbPath -> {
                    cacheService.setmSmallSquareThumb(thumbPath);
                });
            }
            compareVideoView.setBackground(null);
            compareVideoView.bringToFront();
            // The compare area is hidden for the overlay capture that follows, and shown again
            // right after it.
            selfieLayout.setVisibility(View.INVISIBLE);
        }
        // The vlog dot and timer are hidden only for the capture and made visible again right
        // after it.
        if (templateMode == TemplateMode.VLOG) {
            vlogTimeText.setVisibility(View.GONE);
            redRecordGif.setVisibility(View.GONE);
        }
        Bitmap drawable = getBitmapFromCacheView(combineLayout);
        String fileName = System.currentTimeMillis() + ".png";

        if (hasCompareVideo && selfieLayout != null) {
            selfieLayout.setVisibility(View.VISIBLE);
        }
        if (templateMode == TemplateMode.VLOG) {
            vlogTimeText.setVisibility(View.VISIBLE);
            redRecordGif.setVisibility(View.VISIBLE);
        }
        processVideoService.saveBitmap(ratioCode, drawable, true, fileName, !fromDefaultCam, !fromDefaultCam && scoopOrientation == Orientation.PORTRAIT, scoopOrientation, this, s -> {
            deletePhotoFile(this.overlayPath);
            this.overlayPath = s;
            goNextVideoMode();
        });
    }

    /**
     * Photo save. A selfie is saved as the whole combined image and returned to the caller.
     * Multiple shot merges overlays into the album. Any other mode saves the combined image as the
     * new photo and then continues to posting.
     */
    private void onPhotoMode() {
        if (templateMode != TemplateMode.SELFIE)
            showProgressDialog(false);
        Bitmap combindBimtap = getBitmapFromCacheView(combineLayout);
        String fileName = System.currentTimeMillis() + ".jpg";

        if (templateMode == TemplateMode.SELFIE) {
            saveBitmap(combindBimtap, System.currentTimeMillis() + ".jpeg", photoPath -> {
                deletePhotoFile(this.photoPath);
                this.photoPath = photoPath;
                // Slots 0 to 3 fill bitmap1 to bitmap4; any other slot number is ignored; -1
                // stores the small bitmap instead.
                if (selectedPhotoSlot != -1) {
                    switch (selectedPhotoSlot) {
                        case 0:
                            cacheService.setBitmap1(this.photoPath);
                            break;
                        case 1:
                            cacheService.setBitmap2(this.photoPath);
                            break;
                        case 2:
                            cacheService.setBitmap3(this.photoPath);
                            break;
                        case 3:
                            cacheService.setBitmap4(this.photoPath);
                            break;
                        default:
                            break;
                    }
                } else {
                    cacheService.setSmallBitmap(this.photoPath);
                }
                setResult(RESULT_OK);
                finish();
            });
            return;
        }

        // The draft path uses the app's external files folder or shared storage, depending on
        // CameraConstants.isInternal.
        String mediaPath = CameraConstants.isInternal ? getExternalFilesDir("") + Constants.DRAFT_PATH + fileName : Environment.getExternalStorageDirectory() + Constants.DRAFT_PATH + fileName;
        cacheService.setMediaPath(mediaPath);
        cacheService.setVideoMode(false);
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            // If the current page has overlay content, it is merged into that page first; the
            // album pass then starts once the merged file is saved.
            if (!isDontAddOverlay()) {
                saveOverlay(currentPage, s -> runOnUiThread(() -> saveAndAddOverlayAlbum()));
            } else {
                saveAndAddOverlayAlbum();
            }
        } else {
            saveBitmap(combindBimtap, fileName, false, ratioCode, galleryPath -> {
                deleteOldFiles();
                this.photoPath = galleryPath;
                goNext();
            }, scoopOrientation);
        }
    }

    /**
     * Shared by the sequential album save: saveIndex is the photo being processed, savedNames
     * collects the generated names, and timestampBitmap holds the timestamp captured for all
     * pages.
     */
    int saveIndex = 0;
    List<String> savedNames = new ArrayList<>();
    Bitmap timestampBitmap = null;

    /**
     * The timestamp is captured once, when visible, and drawn on every album photo; the counters
     * are reset before the chain starts.
     */
    private void saveAndAddOverlayAlbum() {
        if (timestampLayout.getVisibility() == View.VISIBLE) {
            timestampBitmap = getBitmapFromCacheView(timestampFullscreenLayout);
        }
        saveIndex = 0;
        savedNames = new ArrayList<>();
        saveMultipleBitmap(new IClickCallback() {
            @Override
            public void onClick(int index) {
                photoPath = cacheService.getPhotos().get(0);
                goNext();
            }
        });
    }

    /**
     * Starts the chain at the first photo; when the last one is done, the first photo's path
     * becomes photoPath and posting opens.
     */
    private void saveMultipleBitmap(IClickCallback iProcessSaveListener) {
        saveIndex = 0;
        processSaveBitmap(saveIndex, mIndex -> {
            photoPath = cacheService.getPhotos().get(0);
            goNext();
        });
    }

    /**
     * Loads one album photo, merges the timestamp and saves it. The save callback replaces the
     * entry, advances saveIndex and calls itself for the next index. When the last photo is done
     * it calls the listener, so exactly one save runs at a time. The time-based Glide signature
     * changes the cache key, which forces a fresh decode of a file that may have been rewritten.
     */
    public void processSaveBitmap(int index, IClickCallback iProcessSaveListener) {
        String fileName = FileNameExtension.createFileName(false, false).replace("scoops/", "");
        savedNames.add(fileName);
        String photo = cacheService.getPhotos().get(index);

        Glide.with(this).asBitmap().apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                .load(photo)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap merged = mergerOverlay(drawable, timestampBitmap);
                        saveBitmap(merged, fileName, savedPath -> {
                            setAlbumBitmap(savedPath, saveIndex, scoopOrientation);
                            saveIndex++;
                            if (saveIndex < cacheService.getPhotos().size()) {
                                processSaveBitmap(saveIndex, iProcessSaveListener);
                            } else {
                                iProcessSaveListener.onClick(0);
                            }
                        });
                    }
                });
    }

    /**
     * Draws the overlay, resized to the source size, at the origin over a copy of the source; a
     * null overlay gives a plain copy.
     */
    public Bitmap mergerOverlay(Bitmap source, Bitmap overlay) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, new Matrix(), null);
        if (overlay != null) {
            canvas.drawBitmap(BitmapExtension.Resize(overlay, result.getWidth(), result.getHeight()), 0, 0, null);
        }
        return result;
    }

    /**
     * Same as the two-argument version with a second overlay drawn last, so it ends up on top.
     */
    public Bitmap mergerOverlay(Bitmap source, Bitmap overlay, Bitmap secondOverlay) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, new Matrix(), null);
        if (overlay != null) {
            canvas.drawBitmap(BitmapExtension.Resize(overlay, result.getWidth(), result.getHeight()), 0, 0, null);
        }
        if (secondOverlay != null) {
            canvas.drawBitmap(BitmapExtension.Resize(secondOverlay, result.getWidth(), result.getHeight()), 0, 0, null);
        }
        return result;
    }

    /**
     * Weather is fetched only when none is cached, so it is requested at most once per stored
     * value.
     */
    private void checkToGetWeather() {
        if (cacheService.getWeather() == null)
            getWeather();
    }

    /**
     * Runs off the UI thread. It uses the cached position or, with location permission, the first
     * non-null last-known location from the enabled providers, then asks for weather. It stops
     * quietly when there is no permission or no position.
     */
    @Background
    public void getWeather() {
        LatLng currentLatLng = cacheService.getCurrentLatLng();
        if (currentLatLng == null) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                Location location = null;
                List<String> providers = lm.getProviders(true);
                for (String provider : providers) {
                    location = lm.getLastKnownLocation(provider);
                    if (location != null) {
                        break;
                    }
                }
                if (location != null)
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            }

            if (currentLatLng == null)
                return;
        }

        // Only a successful result is cached; a failed request leaves the cache empty, so the next
        // screen start tries again.
        weatherService.getWeather(currentLatLng.latitude, currentLatLng.longitude).continueWith(task -> {
            if (!task.isFaulted()) {
                cacheService.setWeather(task.getResult());
            }
            return null;
        });

    }

    /**
     * Full-size temperature sticker; with no cached weather the base handling still runs but no
     * sticker is added.
     */
    @Override
    protected void onTempSticker() {
        super.onTempSticker();

        View view = getLayoutInflater().inflate(R.layout.template_sticker_temp, null);
        Weather weather = cacheService.getWeather();
        if (weather == null) {
            return;
        }
        LinearLayout llTempStickerThumb = view.findViewById(R.id.llTempStickerThumb);
        llTempStickerThumb.setVisibility(View.GONE);

        LinearLayout llTempSticker = view.findViewById(R.id.llTempSticker);
        llTempSticker.setVisibility(View.VISIBLE);

        String tempSticker = ((int) weather.Current.TempC) + " ";
        TextView tvTempSticker = view.findViewById(R.id.tvTempSticker);
        tvTempSticker.setText(tempSticker);

        addStickerFromView(view);
    }

    @Override
    protected void onStickerApplied() {
    }

    final void showToastCenter(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Loads the media for the current mode. A selfie shows the image and sets the crop aspect,
     * then returns without a timestamp. Video builds the compare or comment players, the vlog
     * badge, the clip surface and the music state. A photo fills the compare image, or crops and
     * optionally mirrors the main photo. Any exception is logged and ends setup at that point.
     */
    private void getData() {
        try {
            if (templateMode == TemplateMode.SELFIE) {
                Glide.with(this)
                        .asBitmap().load(photoPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                        mainImage.setImageBitmap(drawable);
                        // A square-crop selfie uses the fixed 317 by 359 aspect; otherwise the
                        // crop aspect is the image's own size.
                        if (isSquareCrop)
                            setAspectRatio(317, 359);
                        else
                            setAspectRatio(drawable.getWidth(), drawable.getHeight());
                        setWrapContentForImageView();
                    }
                });
                return;
            } else {
                if (overlayPath != null && !overlayPath.isEmpty()) {
                    // In compare mode the overlay file is the left image and cropping is hidden;
                    // in other modes it is drawn over the media.
                    if (templateMode == TemplateMode.COMPARE) {
                        addCompareTemplate();
                        Glide.with(this).asBitmap().load(overlayPath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                                compareLeftImage.setImageBitmap(drawable);
                                // The left image is moved only after a 100 ms delay, and only if
                                // the view still exists.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (compareLeftImage != null)
                                            compareLeftImage.translateToStart();
                                    }
                                }, 100);
                            }
                        });
                        cropLayout.setVisibility(View.GONE);
                    } else Glide.with(this).load(overlayPath).into(overlayImage);
                }
            }

            if (isVideo) {
                if (templateMode == TemplateMode.COMPARE) {
                    String compareVideo = cacheService.getSelectedCompareVideo();
                    // Without a selected compare video, the compare video views are hidden;
                    // otherwise the compare template is built and its video prepared in front.
                    if (compareVideo == null || compareVideo.isEmpty()) {
                        showCompareVideo(false);
                    } else {
                        hasCompareVideo = true;
                        addCompareTemplate();
                        compareVideoLayout.setVisibility(View.VISIBLE);
                        compareVideoLayout.bringToFront();
                        compareVideoView.bringToFront();
                        selfieLayout.bringChildToFront(compareVideoLayout);

                        compareVideoView.setVideoPath(compareVideo);
                        // The prepared player is kept for muteClick, starts 100 ms in, and plays
                        // at headphoneVolume, which becomes 0 for good when no headphones are
                        // plugged in.
                        compareVideoView.setOnPreparedListener(mp -> {
                            if (!isHeadPhonePlugged)
                                headphoneVolume = 0;

                            mp.setVolume(headphoneVolume, headphoneVolume);
                            mp.seekTo(100);

                            compareVideoPlayer = mp;
                        });
                        CompareFragment2.getBlurVideoThumb(compareVideo, blurImage, this);
                        Glide.with(this).load(compareVideo).into(compareVideoThumb);
                    }
                }

                // Comment mode shows the reference video the same way as compare mode but sizes
                // its frame through updatePlayerLayout and has no blur image.
                if (templateMode == TemplateMode.COMMENT) {
                    String compareVideo = cacheService.getSelectedCompareVideo();
                    if (compareVideo != null && !compareVideo.isEmpty()) {
                        hasCompareVideo = true;
                        addCommentTemplate();
                        updatePlayerLayout(compareVideo, compareVideoLayout);

                        compareVideoLayout.setVisibility(View.VISIBLE);
                        compareVideoLayout.bringToFront();
                        compareVideoView.bringToFront();
                        selfieLayout.bringChildToFront(compareVideoLayout);

                        compareVideoView.setVideoPath(compareVideo);
                        compareVideoView.setOnPreparedListener(mp -> {
                            if (!isHeadPhonePlugged)
                                headphoneVolume = 0;
                            mp.setVolume(headphoneVolume, headphoneVolume);
                            mp.seekTo(100);
                            compareVideoPlayer = mp;
                        });
                        Glide.with(this).load(compareVideo).into(compareVideoThumb);
                    }
                }

                if (templateMode == TemplateMode.VLOG) {
                    showVlogViewRecord();
                }
                // Clip playback waits for the TextureView surface; this only stores the clip list
                // and registers the listener.
                initSurfaceView(cacheService.getListPath());

                // Music that arrived with the screen plays at full volume with the slider at 100,
                // and the clip volume comes from the item; it is not started here.
                if (isMusicAdded) {
                    musicItem = cacheService.getMusicItem();
                    soundVolume = 1;
                    addedMusic(true);
                    soundSeekBar.setMax(100);
                    soundSeekBar.setProgress(100);

                    if (musicItem != null) {
                        musicNameText.setText(musicItem.Name);
                        videoVolume = (float) musicItem.getVideoVolume();
                    }
                } else if (cacheService.getMusicItem() != null) {
                    musicItem = cacheService.getMusicItem();

                    playMusic(musicItem);

                    if (musicItem != null)
                        musicNameText.setText(musicItem.Name);

                    showMusicControl(true);
                    clearScreenIcons(true);
                    onMusicConfirmClick();
                }

            } else {
                if (templateMode == TemplateMode.COMPARE) {
                    Glide.with(this).asBitmap().load(photoPath)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                                    // The right image is filled with the photo and moved after a
                                    // 100 ms delay, mirroring the left overlay image.
                                    compareRightImage.setImageBitmap(drawable);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (compareRightImage != null)
                                                compareRightImage.translateToEnd();
                                        }
                                    }, 100);
                                }
                            });

                    showCompareVideo(false);
                } else {
                    if (isMirrored) {
                        Glide.with(this)
                                .asBitmap().load(photoPath).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                                Bitmap bitmap = drawable;
                                Matrix matrix = new Matrix();
                                // Scaling x by −1 around the bitmap centre flips the photo
                                // horizontally while it is cropped.
                                matrix.postScale(-1, 1, drawable.getWidth() / 2f, drawable.getHeight() / 2f);
                                int x = 0, y = 0, w, h;
                                // With ratioCode 11 a centred square is cut along the longer side:
                                // a 1080×1920 bitmap has d = 840, y = 420 and a 1080×1080 crop.
                                if (ratioCode == 11) {
                                    int d = Math.abs(drawable.getWidth() - drawable.getHeight());
                                    if (drawable.getWidth() <= drawable.getHeight()) {
                                        y = d / 2;
                                        w = drawable.getWidth();
                                        h = drawable.getWidth();
                                    } else {
                                        x = d / 2;
                                        w = drawable.getHeight();
                                        h = drawable.getHeight();
                                    }
                                } else if (ratioCode == 1015) {
                                    if (drawable.getWidth() <= drawable.getHeight()) {
                                        int d = drawable.getHeight() - drawable.getWidth() * 15 / 10;
                                        y = d / 2;
                                        w = drawable.getWidth();
                                        h = drawable.getWidth() * 15 / 10;
                                    } else {
                                        int d = (drawable.getWidth() - drawable.getHeight() * 15 / 10);
                                        x = d / 2;
                                        w = drawable.getHeight() * 15 / 10;
                                        h = drawable.getHeight();
                                    }
                                } else {
                                    w = drawable.getWidth();
                                    h = drawable.getHeight();
                                }
                                // Other ratio codes keep the full frame and are only flipped.
                                bitmap = Bitmap.createBitmap(drawable, x, y, w, h, matrix, true);

                                mainImage.setImageBitmap(bitmap);

                                FileOutputStream fos = null;
                                try {
                                    // The processed bitmap is written back over photoPath as a
                                    // quality-100 JPEG, so cropping and saving later read the
                                    // mirrored and cropped file.
                                    fos = new FileOutputStream(photoPath);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (fos != null) {
                                        try {
                                            fos.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // With ratioCode 169 the photo is shown as it is and the file is not
                        // rewritten.
                        if (ratioCode == 169) {
                            Glide.with(this).load(photoPath).into(mainImage);
                        } else {
                            Glide.with(this)
                                    .asBitmap().load(photoPath).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                                    Bitmap bitmap = drawable;
                                    Matrix matrix = new Matrix();

                                    int x = 0, y = 0, w, h;
                                    // Same centred square and 10:15 cuts as the mirrored path,
                                    // without the flip; any other code shows the bitmap unchanged
                                    // but still rewrites the file.
                                    if (ratioCode == 11) {
                                        int d = Math.abs(drawable.getWidth() - drawable.getHeight());
                                        if (drawable.getWidth() <= drawable.getHeight()) {
                                            y = d / 2;
                                            w = drawable.getWidth();
                                            h = drawable.getWidth();
                                        } else {
                                            x = d / 2;
                                            w = drawable.getHeight();
                                            h = drawable.getHeight();
                                        }
                                        bitmap = Bitmap.createBitmap(drawable, x, y, w, h, matrix, true);
                                    } else if (ratioCode == 1015) {
                                        if (drawable.getWidth() <= drawable.getHeight()) {
                                            int d = drawable.getHeight() - drawable.getWidth() * 15 / 10;
                                            y = d / 2;
                                            w = drawable.getWidth();
                                            h = drawable.getWidth() * 15 / 10;
                                        } else {
                                            int d = (drawable.getWidth() - drawable.getHeight() * 15 / 10);
                                            x = d / 2;
                                            w = drawable.getHeight() * 15 / 10;
                                            h = drawable.getHeight();
                                        }
                                        bitmap = Bitmap.createBitmap(drawable, x, y, w, h, matrix, true);
                                    }


                                    mainImage.setImageBitmap(bitmap);

                                    FileOutputStream fos = null;
                                    try {
                                        fos = new FileOutputStream(photoPath);
                                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    } finally {
                                        if (fos != null) {
                                            try {
                                                fos.close();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            });
                        }

                    }

                }

            }

            // A preview with an existing overlay hides the timestamp, since the overlay already
            // contains it; otherwise it shows only in the four timestamp modes.
            if (isPreview && overlayPath != null && !overlayPath.isEmpty()) {
                showTimestamp(false);
            } else
                showTimestamp(templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER || templateMode == TemplateMode.MULTIPLE_SHOT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkEventOverlay() {
        if (templateMode == TemplateMode.EVENT)
            addEventOverlay();
    }

    /**
     * A selfie lets the image and the combined layer take the bitmap's width at full height, so
     * the snapshot matches the image.
     */
    private void setWrapContentForImageView() {
        ViewGroup.LayoutParams layoutParams = mainImage.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        mainImage.setLayoutParams(layoutParams);

        layoutParams = combineLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        combineLayout.setLayoutParams(layoutParams);
    }

    private void setAspectRatio(int width, int height) {
        aspectX = width;
        aspectY = height;
    }

    /**
     * Portrait crops use 9:16; landscape keeps the default unless a selfie load changes it.
     */
    private void checkAspectRation() {
        if (scoopOrientation == Orientation.PORTRAIT) {
            aspectX = 9;
            aspectY = 16;
        }
    }

    /**
     * Crops the main photo or, in multiple shot, the page on screen; the crop screen returns its
     * result through cacheService as CROP_PHOTO_REQUEST.
     */
    @Click(2131296863)
    void onCropClick() {
        String photo = photoPath;
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            if (cacheService.getPhotos() != null && cacheService.getPhotos().size() > 0)
                photo = cacheService.getPhotos().get(photoViewPager.getCurrentItem());
        }
        cacheService.setCroppedBitmapPath(photo);
        if (scoopOrientation == Orientation.PORTRAIT) {
            CropPhotoPortraitActivity_.intent(this).scoopOrientation(scoopOrientation).aspectRatioX(aspectX).aspectRatioY(aspectY).startForResult(CROP_PHOTO_REQUEST);
        } else {

            CropPhotoLandscapeActivity_.intent(this).scoopOrientation(scoopOrientation).aspectRatioX(aspectX).aspectRatioY(aspectY).startForResult(CROP_PHOTO_REQUEST);

        }
    }

    /**
     * Joins the recorded clips and opens the trimmer on the result; the merge-specific message
     * appears only for more than one clip, and isMerging keeps onResume from closing the dialog
     * meanwhile.
     */
    @Click(2131296965)
    void onMergeClick() {
        isMerging = true;
        if (cacheService.getListPath().size() > 1)
            showProgressDialog(false, getString(R.string.merge_video));
        else
            showProgressDialog(false);
        // The trimmer reports back with request code 9889, and a successful trim recreates this
        // activity so the new clips are loaded.
        mProcessVideoService.joinVideos2(path -> {
            if (scoopOrientation == Orientation.PORTRAIT) {
                TrimVideoPortraitActivity_.intent(EditPhotoVideoActivity2.this).videoPath(path).scoopOrientation(Orientation.PORTRAIT).isTrimVideo(true).startForResult(9889);
            } else {
                TrimVideoLandscapeActivity_.intent(EditPhotoVideoActivity2.this).videoPath(path).scoopOrientation(Orientation.LANDSCAPE).isTrimVideo(true).startForResult(9889);
            }
            isMerging = false;
        });
    }

    /**
     * Runs off the UI thread. It reads artist, title and duration, falls back to the file's
     * display name, copies the audio into the app folder and then builds the music item. Any
     * failure is logged and the streams and retriever are closed in finally.
     */
    @Background
    void copyMusicFromUri(final Uri uri) {
        MediaMetadataRetriever mmr = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            // extract meta music from uri
            String uriName;
            String artistName;
            String musicDuration;

            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(this, uri);

            artistName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
            uriName = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            musicDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Files without a title tag use the display name from the content provider.
            if (uriName == null) {
                Cursor returnCursor = getContentResolver().query(uri, null, null, null, null);
                returnCursor.moveToFirst();
                uriName = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                returnCursor.close();
            }

            // copy music from uri to local file
            String path = getExternalFilesDir("") + Constants.PHOTO_PATH;
            File myDir = new File(path);
            myDir.mkdirs();
            // The copy overwrites the same fixed file each time, so only the latest picked track
            // is kept.
            File tempMusicToTrim = new File(myDir, "temp_music_for_trim.mp3");

            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(tempMusicToTrim);
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns −1 at the end of the stream.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();

            createMusicItem(tempMusicToTrim.getPath(), uriName, artistName, musicDuration);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (mmr != null)
                    mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caches the copied track at half volume and opens the music trimmer; the duration is
     * converted from milliseconds to whole seconds, so "215000" becomes 215, and a null or
     * non-numeric duration makes parseInt throw.
     */
    @UiThread
    void createMusicItem(String path, String uriName, String artistName, String musicDuration) {
        MusicItem musicItem;
        // Missing titles become "Unknown", and missing or "<unknown>" artists become "Unknown
        // Artist".
        musicItem = new MusicItem(uriName == null ? "Unknown" : uriName, null, path, (artistName == null || artistName.equals("<unknown>")) ? "Unknown Artist" : artistName, Integer.parseInt(musicDuration) / 1000);
        musicItem.setMusicVolume(0.5);
        cacheService.setMusicItem(musicItem);
        if (scoopOrientation == Orientation.PORTRAIT) {
            TrimVideoPortraitActivity_.intent(this).videoPath(musicItem.musicUrl)
                    .scoopOrientation(Orientation.PORTRAIT).isTrimMusic(true).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
        } else {
            TrimVideoLandscapeActivity_.intent(this).videoPath(musicItem.musicUrl)
                    .scoopOrientation(Orientation.LANDSCAPE).isTrimMusic(true).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Handles the results of child screens. A successful trim recreates the screen and a crop
     * updates the image, and both return early. The link screen refreshes the link icon and then
     * falls through. Sticker, location, music and trim results follow. A successful post closes
     * this screen as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9889 && resultCode == RESULT_OK) {
            Log.e("ssd", "1212");
            recreate();
            return;
        } else if (requestCode == CROP_PHOTO_REQUEST && resultCode == RESULT_OK) {
            String croppedImage = cacheService.getCroppedBitmapPath();
            if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                // In multiple shot the cropped file replaces the page on screen; in other modes it
                // becomes the main image.
                setAlbumBitmap(croppedImage, photoViewPager.getCurrentItem(), scoopOrientation);
            } else
                Glide.with(this).load(croppedImage).into(mainImage);
            return;
        } else if (requestCode == ATTACH_LINK_REQUEST) {
            overridePendingTransition(R.anim.slide_out_left, R.anim.slide_in_right);
            clearScreenIcons(false);
            checkToShowAttachLink();
        }
        // sticker request code
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK) {

            Glide.with(this).asBitmap().load(cacheService.getStickerBitmap()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                    // Picked images are limited to 1080×1080 before they become stickers.
                    addSticker(BitmapExtension.ResizeBitmap(drawable, 1080, 1080), StickerStyle.ADD_IMAGE);
                    setToolsVisible(false);
                    onStickerApplied();
                }
            });
        } else if (requestCode == PICK_LOCATION_REQUEST) {
            // A location result with no data or an empty name is ignored; otherwise it replaces
            // the existing location sticker.
            if (data == null)
                return;
            String newLocation = data.getStringExtra(NearbyLocationActivity.LOCATION);
            if (newLocation == null || newLocation.isEmpty())
                return;

            removeLocationSticker();
            addLocationSticker(newLocation);
        } else if (requestCode == PICK_TAKE_PHOTO_REQUEST && resultCode == RESULT_OK) {
            Glide.with(this).asBitmap().load(cacheService.getStickerBitmap()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                    addCircleSticker(BitmapExtension.ResizeBitmap(drawable, 1080, 1080));
                    setToolsVisible(false);
                    onStickerApplied();
                }
            });
        }

        //MUSIC SOUND
        if (requestCode == PICK_MUSIC && resultCode == RESULT_OK) {
            // The picked audio is copied off the UI thread while a progress dialog shows; the
            // trimmer result then closes the dialog.
            if (data != null) {
                final Uri uri = data.getData();
                if (uri != null) {
                    showProgressDialog(false);
                    copyMusicFromUri(uri);
                }
            }
        } else if (requestCode == CompareFragment.TRIM_VIDEO_REQUEST_CODE) {
            // The dialog closes whatever the trim result; music plays and the control opens only
            // when the trim succeeds.
            hideProgressDialog();
            if (resultCode == RESULT_OK) {
                musicItem = cacheService.getMusicItem();
                playMusic(musicItem);
                if (musicItem != null)
                    musicNameText.setText(musicItem.Name);

                showMusicControl(true);
                clearScreenIcons(true);
            }
        }

        // Posting succeeded, so this screen returns RESULT_OK in portrait without a transition and
        // closes.
        if (requestCode == 191 && resultCode == RESULT_OK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setResult(RESULT_OK);
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * isPaused gates automatic playback: onPause sets it, onResume restarts video when it was set,
     * and the surface callback does not start playback while it is set.
     */
    boolean isPaused = false;
    boolean isOrientationChanged = false;

    /**
     * Back closes a video edit directly but runs the draft-discard flow for photos.
     */
    @Override
    public void onBackPressed() {
        if (isVideo) {
            finish();
        } else {
            onDeleteDraftClick();
        }
    }

    /**
     * A single clip loops by replaying index 0; several clips play in order and wrap to the first
     * after the last, e.g. with three clips index 2 is followed by 0. A record with no path is
     * skipped, and playback stops there.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        release();
        if (videoRecords.size() == 1) {
            play(0);
        } else {
            currentVideoIndex++;
            if (currentVideoIndex >= videoRecords.size()) {
                currentVideoIndex = 0;
            }
            Log.d("Video", currentVideoIndex + "");
            if (videoRecords.get(currentVideoIndex) != null && videoRecords.get(currentVideoIndex).Path != null)
                play(currentVideoIndex);
        }

    }

    /**
     * Frees bitmaps and closes FMOD after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseMemory();

        FMOD.close();
    }

    /**
     * Returning from pause replays the clips from the start and restarts music if it stopped; the
     * progress dialog stays up during a merge or the first anonymous load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPaused && isVideo) {
            play(0);

            if (musicItem != null && !isMusicPlaying)
                playMusic(musicItem);
        }
        isPaused = false;

        if (!isMerging && !isFirstLoading)
            hideProgressDialog();
        if (timestampLayout.getVisibility() == View.VISIBLE)
            tapToHideText.setVisibility(View.VISIBLE);
    }

    /**
     * Portrait recordings not from the default camera are rotated with a fixed 960×540 source
     * size; others are center-cropped later in play(). Playback, music and the compare video start
     * here unless the screen is paused.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {

        if (scoopOrientation == Orientation.PORTRAIT && !fromDefaultCam) {
            setupMatrix(960, 540, 90);
        }
        videoSurface = new Surface(surfaceTexture);
        currentVideoIndex = 0;
        if (!isPaused) {
            play(currentVideoIndex);
            if (musicItem != null && !isMusicPlaying)
                playMusic(musicItem);

            if (compareVideoView != null) {
                startCompareVideoView();
            }
        }
    }

    /**
     * The compare video starts 500 ms later so the clip player has time to start first.
     */
    private void startCompareVideoView() {
        new Handler().postDelayed(() -> compareVideoView.start(), 500);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    /**
     * Frees the clip player when the surface goes away; returning true lets the TextureView
     * release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (videoMediaPlayer != null) {
            videoMediaPlayer.stop();
            videoMediaPlayer.release();
            videoMediaPlayer = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    /**
     * Plays one clip on the shared surface. Any previous player is released first, and the new
     * player is prepared asynchronously. When it is ready, the crop transform, volume and start
     * are applied, music and the compare video are rewound for the first clip, and the vlog timer
     * restarts. Setup errors are logged and leave no clip playing.
     */
    public void play(int index) {
        if (videoMediaPlayer != null) {
            release();
        }
        try {
            videoMediaPlayer = new MediaPlayer();
            videoMediaPlayer.setDataSource(videoRecords.get(index).Path);
            videoMediaPlayer.setSurface(videoSurface);
            try {
                videoMediaPlayer.prepareAsync();
            } catch (Exception ee) {
                Log.e(TAG, "error trying to play ", ee);
                String message = "error trying to play track: " + ".\n" + "Error: " + ee.getMessage();
            }
            videoMediaPlayer.setOnPreparedListener(mp -> {
                // This is the exact opposite of the setupMatrix condition, so each orientation
                // gets one transform.
                if (scoopOrientation != Orientation.PORTRAIT || fromDefaultCam) {


                    Log.e("sdsd", textureView.getWidth() + "-" + textureView.getHeight() + "/" + mp.getVideoWidth() + "-" + mp.getVideoHeight());
                    textureView.setTransform(getCropScale(textureView.getWidth(), textureView.getHeight(), mp.getVideoWidth(), mp.getVideoHeight()));
                }
                // A muted screen starts the clip silent; otherwise it uses videoVolume, which is 0
                // in anonymous mode.
                float volume = soundEnabled ? videoVolume : 0;
                mp.setVolume(volume, volume);

                // In anonymous mode the clip waits for messageMe so the converted voice and the
                // picture start together.
                if (!isAnonymousMode)
                    mp.start();
                // Starting the first clip again rewinds the music so both restart together.
                if (index == 0 && musicPlayer != null && musicPlayer.getCurrentPosition() != 0)
                    musicPlayer.seekTo(0);

                // Voice conversion starts once per clip; release() clears the flag before the next
                // one.
                if (!isPaused && !isSoundPlaying) {
                    isSoundPlaying = true;
                    playAnonymousAudio(index);
                }
                if (index == 0 && compareVideoView != null) {
                    compareVideoView.seekTo(0);
                    startCompareVideoView();
                }

                if (templateMode == TemplateMode.VLOG) {
                    elapsedTime = 0;
                    timerHandler.removeCallbacks(timerRunnable);
                    timerHandler.postDelayed(timerRunnable, timerInterval);
                }
            });

            videoMediaPlayer.setOnCompletionListener(this);
        } catch (Exception ee) {
            Log.e(TAG, "error trying to play ", ee);
            String message = "error trying to play track: " + ".\n" + "Error: " + ee.getMessage();
        }

    }

    /**
     * Converts the clip's audio into the fixed output file in the app folder, using the current
     * sound state; it does nothing outside anonymous mode.
     */
    @Background
    public void playAnonymousAudio(int index) {
        if (!isAnonymousMode)
            return;

        VoicerUtil.convertVoice(this, videoRecords.get(index).getPath(), 2, soundEnabled, getExternalFilesDir("").getAbsolutePath() + "/myscoop_sound.wav");
    }

    /**
     * Stops the voice output and allows the next conversion; it does nothing outside anonymous
     * mode.
     */
    @Background
    public void stopAnonymousAudio() {
        if (!isAnonymousMode)
            return;
        isSoundPlaying = false;
        VoicerUtil.stop();
    }

    @Background
    public void volumeOffAnonymousAudio() {
        if (!isAnonymousMode)
            return;

        VoicerUtil.volumeOff();
    }

    @Background
    public void volumeOnAnonymousAudio() {
        if (!isAnonymousMode)
            return;

        VoicerUtil.volumeOn();
    }

    /**
     * Sizes the content area from the ratio code. Landscape keeps the screen height and derives
     * the width: a 1080 px height gives 1080 for code 11, 1620 for 1015 and 1920 otherwise.
     * Portrait takes the shorter screen side as the width and derives the height the same way.
     */
    private void fixLayoutNot16x9(FrameLayout layout) {
        if (layout == null)
            return;
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        if (scoopOrientation == Orientation.LANDSCAPE) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float height = displayMetrics.heightPixels;
            float width;
            if (ratioCode == 11) {
                width = height * 1 / 1;
            } else if (ratioCode == 1015) {
                width = height * 15 / 10;
            } else {
                width = height * 16 / 9;
            }

            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = (int) width;
        } else {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            float width = displayMetrics.widthPixels < displayMetrics.heightPixels ? displayMetrics.widthPixels : displayMetrics.heightPixels;
            float height;
            if (ratioCode == 11) {
                height = width * 1 / 1;
            } else if (ratioCode == 1015) {
                height = width * 15 / 10;
            } else {
                height = width * 16 / 9;
            }
            params.height = (int) height;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        layout.setLayoutParams(params);
    }

    //-------- SOUND BAR ------------------------
    @Background
    public void playMusic(MusicItem musicItem) {
        // Runs off the UI thread. Any old player is stopped first and the track is loaded
        // synchronously with prepare(), so the mute check and start can follow directly. The clip
        // is then rewound to 0 so music and video begin together.
        try {
            stopSoundMediaPlayer();

            isMusicPlaying = true;
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(musicItem.musicUrl);
            musicPlayer.prepare();
            musicPlayer.setLooping(true);

            if (!soundEnabled) musicPlayer.setVolume(0, 0);

            musicPlayer.setOnPreparedListener(mp -> {
                if (!soundEnabled)
                    musicPlayer.setVolume(0, 0);
                else updateSoundVolume(soundVolume);
            });
            musicPlayer.start();

            if (videoMediaPlayer != null)
                videoMediaPlayer.seekTo(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, resets and releases the music player and clears isMusicPlaying even when no player
     * exists, so onResume and the surface callback know music must restart.
     */
    private void stopSoundMediaPlayer() {
        if (musicPlayer != null) {
            musicPlayer.stop();
            musicPlayer.reset();
            musicPlayer.release();
            musicPlayer = null;
        }
        isMusicPlaying = false;
    }

    boolean isMusicPlaying = false;

    /**
     * Only changes the music player; a null player or a failing call leaves the stored soundVolume
     * as it was.
     */
    private void updateSoundVolume(float volume) {
        try {
            if (musicPlayer != null) {
                musicPlayer.setVolume(volume, volume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //-------------------------- FINGER PAINT -----------------------
    @Click(2131296881)
    void onFingerPaintClick() {
        // Finger paint locks the stickers, builds the paint tools and hides the menu and the
        // earlier painting during the session.
        enableStickerView(false);
        showFingerPaint(true);
        hideToShowFingerPaint(true);
    }

    /**
     * When hiding, the previous painting disappears after 500 ms; when showing, it returns at
     * once.
     */
    private void hideToShowFingerPaint(boolean isHide) {
        clearScreenIcons(isHide);
        if (isHide) {
            new Handler().postDelayed(() -> fingerPaintImage.setVisibility(isHide ? View.INVISIBLE : View.VISIBLE), 500);
        } else
            fingerPaintImage.setVisibility(View.VISIBLE);
    }

    /**
     * Colour changes apply only when the selected sticker is a text sticker; other stickers are
     * left alone.
     */
    private void setStickerColor(int color) {
        if (selectedSticker != null && selectedSticker instanceof TextSticker) {
            ((TextSticker) selectedSticker).setTextColor(color);
            stickerView.invalidate();
        }
    }

    private void setStickerTypeface(Typeface typeface) {
        if (selectedSticker != null && selectedSticker instanceof TextSticker) {
            ((TextSticker) selectedSticker).setTypeface(typeface);
            stickerView.invalidate();
        }
    }

    // -------------------  FINGER PAINT DIALOG -------------
    private void showFingerPaintDialog() {
        // Only one paint dialog exists: an open one is dismissed, it is created and wired on the
        // first call, and the stored strokes are passed in before showing.
        if (fingerPaintDialog != null)
            fingerPaintDialog.dismiss();
        if (fingerPaintDialog == null) {
            fingerPaintDialog = new FingerPaintDialog();
            fingerPaintDialog.setiFingerPaint(new FingerPaintDialog.IFingerPaint() {
                @Override
                public void doneClick(Bitmap bitmap, List<DrawingView.FingerDraw> draws) {
                    hideToShowFingerPaint(false);
                    fingerPaintImage.setImageBitmap(bitmap);
                    fingerPaintImage.setVisibility(View.VISIBLE);
                    fingerDraws = draws;
                }

                @Override
                public void onDismiss() {
                    hideToShowFingerPaint(false);
                }
            });
        }
        if (fingerDraws != null)
            fingerPaintDialog.setFingerDraws(fingerDraws);
        fingerPaintDialog.show(getSupportFragmentManager(), "fingerPaintDialog");
    }

    /**
     * Show inflates a fresh drawing view and tool bar and wires them; hide removes both, which
     * throws the views away.
     */
    final void showFingerPaint(boolean isShow) {
        if (isShow) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View fingerPaintView = inflater.inflate(R.layout.finger_paint_view, null, false);
            fingerPaintViewLayout.addView(fingerPaintView);
            drawingView = fingerPaintView.findViewById(R.id.drawingView);


            LayoutInflater inflater2 = LayoutInflater.from(this);
            View fingerPaintToolView = inflater2.inflate(R.layout.finger_paint_tool, null, false);
            paintToolContainer.addView(fingerPaintToolView);
            findViewIds(fingerPaintToolView);
            initSelectColor();
            initFingerPaint();
            clickEvent();
        } else {
            fingerPaintViewLayout.removeAllViews();
            paintToolContainer.removeAllViews();
        }
    }

    /**
     * The size and colour buttons swap which panel is open; undo removes the last stroke, and done
     * renders the drawing to the paint image and tears the views down after 500 ms.
     */
    private void clickEvent() {
        changePaintSizeLayout.setOnClickListener(view -> {
            enablePaintSize(true);
            enableColorBar(false);
        });

        fingerColorLayout.setOnClickListener(view -> {
            enablePaintSize(false);
            enableColorBar(true);
        });

        undoLayout.setOnClickListener(view -> {
            drawingView.undo();
        });

        doneLayout.setOnClickListener(view -> {
            enableStickerView(true);
            // The drawing is snapshotted before the tools are removed, while drawingView is still
            // attached and laid out.
            doneClick(getBitmapFromCacheView(drawingView), drawingView.getListFingerDraws());
            clearScreenToPaint(true);
            new Handler().postDelayed(() -> showFingerPaint(false), 500);
        });

    }

    /**
     * The size button is shown together with the colour bar, so each open panel offers the button
     * for the other.
     */
    private void enableColorBar(boolean isEnable) {
        if (isEnable) {
            colorSlider.setVisibility(View.VISIBLE);
            changePaintSizeLayout.setVisibility(View.VISIBLE);
        } else {
            changePaintSizeLayout.setVisibility(View.GONE);
            colorSlider.setVisibility(View.GONE);
        }
    }

    /**
     * The colour button is shown together with the size bar, mirroring enableColorBar.
     */
    private void enablePaintSize(boolean isEnable) {
        if (isEnable) {
            verticalSeekBarLayout.setVisibility(View.VISIBLE);
            fingerColorLayout.setVisibility(View.VISIBLE);
        } else {
            fingerColorLayout.setVisibility(View.GONE);
            verticalSeekBarLayout.setVisibility(View.GONE);
        }
    }

    private void clearScreenToPaint(boolean show) {
        fingerPaintToolLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the sticker view's clickable flag changes, and nothing happens before the sticker view
     * exists.
     */
    private void enableStickerView(boolean isClickable) {
        if (stickerView == null)
            return;

        stickerView.setClickable(isClickable);
    }

    /**
     * Binds the tool bar views from each newly inflated layout; it must run before initSelectColor
     * and initFingerPaint, which use these fields.
     */
    private void findViewIds(View findView) {
        sizeSeekBar = findView.findViewById(R.id.verticleSeekBar);
        undoLayout = findView.findViewById(R.id.flUndo);
        sizeIndicator = findView.findViewById(R.id.sizeIndicator);
        fingerTextColorIndicator = findView.findViewById(R.id.textColorIndicator);
        circleIndicator = findView.findViewById(R.id.circleIndicator);
        touchColorLayout = findView.findViewById(R.id.touchColorBar);
        colorSlider = findView.findViewById(R.id.colorSlider);
        fingerPaintToolLayout = findView.findViewById(R.id.flFingerPaintTool);
        changePaintSizeLayout = findView.findViewById(R.id.flChangePaintSize);
        verticalSeekBarLayout = findView.findViewById(R.id.flVerticleSeekBar);
        fingerColorLayout = findView.findViewById(R.id.flFingerColor);
        doneLayout = findView.findViewById(R.id.flDone);
    }

    /**
     * The colour slider sets the indicator, the brush colour and the size preview; touching the
     * bar shows the indicator and lifting hides it.
     */
    private void initSelectColor() {
        showColorAnim = AnimationUtils.loadAnimation(this, R.anim.aniamtion_show_indicator);
        hideColorAnim = AnimationUtils.loadAnimation(this, R.anim.animation_hide_indicator);
        hideColorAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                circleIndicator.setVisibility(View.INVISIBLE);
                sizeIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        touchColorLayout.setOnTouchListener(paintColorTouchListener);
        colorSlider.setOnTouchListener(paintColorTouchListener);
        colorSlider.setOnColorChangeListener((colorBarPosition, alphaBarPosition, color, fPosition) -> {
            Log.d("ABC", "" + fPosition);
            circleIndicator.setColor(color);
            circleIndicator.setPostion(fPosition);
            if (drawingView != null)
                drawingView.setPaintColor(color);
            sizeIndicator.setColorWithoutInvalidate(color);
        });
    }

    /**
     * Forwards touches from the wide touch area to the slider so it can be dragged from anywhere
     * there; returning false leaves the event to the view underneath.
     */
    private View.OnTouchListener paintColorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            colorSlider.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showAnimationFingerPaint(true);
                    break;
                case MotionEvent.ACTION_UP:
                    showAnimationFingerPaint(false);
                    break;
            }

            return false;
        }
    };

    /**
     * Same forwarding for the size bar, showing the size preview while pressed.
     */
    private View.OnTouchListener paintSizeTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            sizeSeekBar.onTouchEvent(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showSizeIndicatorAnimation(true);
                    break;
                case MotionEvent.ACTION_UP:
                    showSizeIndicatorAnimation(false);
                    break;
            }
            return false;
        }
    };

    /**
     * Same forwarding for the text colour bar, using the text indicator animations.
     */
    private View.OnTouchListener textColorTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            textColorSeekBar.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    showTextColorIndicatorAnimation(true);
                    break;
                case MotionEvent.ACTION_UP:
                    showTextColorIndicatorAnimation(false);
                    break;
            }
            return false;
        }
    };

    private void showAnimationFingerPaint(boolean show) {
        if (show) {
            circleIndicator.setVisibility(View.VISIBLE);
            circleIndicator.startAnimation(showColorAnim);
        } else {
            circleIndicator.startAnimation(hideColorAnim);
        }
    }

    private void showSizeIndicatorAnimation(boolean show) {
        if (show) {
            sizeIndicator.setVisibility(View.VISIBLE);
            sizeIndicator.startAnimation(showColorAnim);
        } else {
            sizeIndicator.startAnimation(hideColorAnim);
        }
    }

    private void showTextColorIndicatorAnimation(boolean show) {
        if (show) {
            textColorIndicator.setVisibility(View.VISIBLE);
            textColorIndicator.startAnimation(showIndicatorAnim);
        } else
            textColorIndicator.startAnimation(hideIndicatorAnim);
    }

    /**
     * The size bar sets both the preview and the brush radius; the drawing callbacks hide the
     * tools while drawing and show undo only when strokes exist; earlier strokes are restored.
     */
    private void initFingerPaint() {

        sizeSeekBar.setiChangedProgress((progress, position) -> {
            sizeIndicator.setPostion(position);
            drawingView.setRadius(sizeIndicator.setSize(progress));
        });
        sizeIndicator.setColor(Color.WHITE);
        sizeSeekBar.setOnTouchListener(paintSizeTouchListener);
        drawingView.setDrawingViewInterface(new DrawingView.DrawingViewInterface() {
            @Override
            public void onDragging() {
                clearScreenToPaint(true);
            }

            @Override
            public void onDragFinished() {
                clearScreenToPaint(false);
            }

            @Override
            public void onEmpty() {
                undoLayout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDrawed() {
                undoLayout.setVisibility(View.VISIBLE);
            }
        });

        if (fingerDraws != null && fingerDraws.size() > 0) {
            drawingView.setListFingerDraws(fingerDraws);
            undoLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Finishes a paint session: it shows the rendered drawing and keeps its strokes for the next
     * session.
     */
    public void doneClick(Bitmap bitmap, List<DrawingView.FingerDraw> fingerDraws) {
        hideToShowFingerPaint(false);
        fingerPaintImage.setImageBitmap(bitmap);
        fingerPaintImage.setVisibility(View.VISIBLE);
        this.fingerDraws = fingerDraws;
    }

    /**
     * Uses the main thread's looper when the activity is created, so the ticks update the timer
     * label on the UI thread.
     */
    Handler timerHandler = new Handler();
    /**
     * Reposts itself every timerInterval ms (50) and adds that amount to elapsedTime, so 20 ticks
     * advance the counter by 1000 ms. removeCallbacks in play() and onPause stops the chain.
     */
    Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            elapsedTime += timerInterval;
            vlogTimeText.setText(getCurrentTimeFormat(elapsedTime));
            timerHandler.postDelayed(timerRunnable, timerInterval);
        }
    };
    /**
     * Elapsed milliseconds shown by the vlog timer; play() sets it back to 0 when a clip becomes
     * ready.
     */
    double elapsedTime = 0;
    int timerInterval = 50;

    /**
     * Formats milliseconds as "00:mm:ss:xx" in UTC. The millisecond part 0–999 is scaled to 0–29,
     * so 65500 ms gives "00:01:05:15", because 30 × 500 / 1000 = 15.
     */
    public String getCurrentTimeFormat(double timeInMilis) {
        new Date((long) timeInMilis);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        String dateFormatted = "00:" + formatter.format(timeInMilis);
        int milisPercentail = 30 * Integer.parseInt(new SimpleDateFormat("SS").format(timeInMilis)) / 1000;
        return dateFormatted + ":" + String.format("%02d", milisPercentail);
    }

    private Matrix getMatrix(float scaleX, float scaleY, float pivotX, float pivotY) {
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, pivotX, pivotY);
        return matrix;
    }

    /**
     * The TextureView stretches the video to the view, so each axis is rescaled to the larger of
     * the two fit factors, which gives a center-crop. A 1920×1080 video in a 1080×1920 view gives
     * x = 0.5625 and y ≈ 1.778, so x is scaled by about 3.16 and y by 1, around the view centre.
     */
    private Matrix getCropScale(int viewWidth, int viewHeight, int videoW, int videoH) {
        float x, y, newX, newY;
        x = viewWidth / (float) videoW;
        y = viewHeight / (float) videoH;
        newX = Math.max(x, y);
        newY = Math.max(x, y);

        float xx = newX / x;
        float yy = newY / y;

        return getMatrix(xx, yy, viewWidth / 2f, viewHeight / 2f);
    }

    //-------------------------- HANDLE STICKER --------------------
    private boolean isDontAddOverlay() {
        // True when there are no stickers, no paint strokes and no visible timestamp; in multiple
        // shot the timestamp is ignored, because the album save adds it separately.
        return (stickerView == null || stickerView.getStickerCount() == 0) && fingerDraws.size() == 0 && (timestampLayout.getVisibility() != View.VISIBLE || templateMode == TemplateMode.MULTIPLE_SHOT);
    }

    /**
     * Replaces the photo at currentItem with the new file and pushes the list to the cache and the
     * pager. Positions are found with indexOf, so entries with equal paths share the index of the
     * first one.
     */
    final void setAlbumBitmap(String imagePath, int currentItem, Orientation scoopOrientation) {
        List<String> photos = cacheService.getPhotos();
        List<String> galleryList = new ArrayList<>();
        for (String photo : photos) {
            int index = photos.indexOf(photo);
            if (index == currentItem) {
                galleryList.add(imagePath);
            } else {
                galleryList.add(photo);
            }
        }
        cacheService.setPhotos(galleryList);
        photoPagerAdapter.setSources(galleryList, scoopOrientation);
        runOnUiThread(() -> photoPagerAdapter.notifyDataSetChanged());
    }

    /**
     * Merges the current overlay into one album photo and saves it. The saved file replaces that
     * page, the overlay is cleared for the next page, and the optional callback gets the path.
     */
    public void saveOverlay(int mIndex, IPathCallback iProcessSaveListener) {
        String photo = cacheService.getPhotos().get(mIndex);
        Glide.with(this).asBitmap().load(photo).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap drawable, @Nullable Transition<? super Bitmap> transition) {
                Bitmap overlay = getBitmapFromCacheView(combineLayout);
                Bitmap merged = mergerOverlay(drawable, overlay);
                saveBitmap(merged, System.currentTimeMillis() + ".jpg", albumImageMerged -> {
                    setAlbumBitmap(albumImageMerged, mIndex, scoopOrientation);
                    runOnUiThread(() -> resetOverlay());
                    if (iProcessSaveListener != null)
                        iProcessSaveListener.onPath(albumImageMerged);
                });
            }
        });
    }

    /**
     * Multiple shot with a single photo falls back to CAMERA mode; otherwise the pager replaces
     * the main image and keeps up to five pages on each side loaded.
     */
    private void initMultipleShot() {
        if (cacheService.getPhotos().size() == 1) {
            templateMode = TemplateMode.CAMERA;
            return;
        }
        photoCountText.setText("1/" + cacheService.getPhotos().size());
        photoCountText.setVisibility(View.VISIBLE);
        photoViewPager.setVisibility(View.VISIBLE);
        mainImage.setVisibility(View.GONE);
        photoPagerAdapter = new ViewpagerPhotoAdapter(getSupportFragmentManager());
        photoPagerAdapter.setSources(cacheService.getPhotos(), scoopOrientation);
        photoPagerAdapter.setCallback(new IClickCallback() {
            @Override
            public void onClick(int position) {
            }
        });
        photoViewPager.setAdapter(photoPagerAdapter);
        photoViewPager.setOffscreenPageLimit(5);
        photoViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                photoCountText.setText((position + 1) + "/" + cacheService.getPhotos().size());

                // The overlay drawn on the page being left is saved into that page before
                // currentPage moves on.
                if (!isDontAddOverlay()) {
                    clearScreenIcons(false);
                    showTextStickerTools(false);
                    saveOverlay(currentPage, null);
                }

                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the cached paint bitmap only when one exists and has not been recycled.
     */
    private void checkToGetFingerPaintBitmap() {
        Bitmap bitmap = cacheService.getFingerPaintBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            fingerPaintImage.setImageBitmap(bitmap);
            if (fingerPaintImage.getVisibility() != View.VISIBLE) {
                fingerPaintImage.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Video only: it releases the clip and music players so nothing plays while the screen is
     * paused.
     */
    private void stopAutoPlay() {
        if (isVideo) {
            release();
            stopSoundMediaPlayer();
        }
    }


    /**
     * Passes focus changes on to windowFocusChanged after the base handling.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        windowFocusChanged(hasFocus);
    }

}
