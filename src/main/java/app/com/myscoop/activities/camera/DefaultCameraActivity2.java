/*
 * Runs the camera screen. It captures single photos, ten-photo albums and segmented videos, and it
 * lets the user add a template overlay, a music track, a teleprompter script or an anonymous blur
 * before handing the result to an edit screen. Captures go either to defaultCamFragment1 or, while
 * isUseDefaultCam is false, to the inherited mCameraView shown through defaultCamFragment2. The
 * LineProgressBar reports start, pause and zero through the IProgressEvents callbacks, and those
 * callbacks rebuild most of the visible controls from shared flags such as templateMode,
 * isVideoMode, isAddedMusic, isAnonyMouse, photoPath, isEnterData and isEnoughData. Before any
 * edit screen opens, saveDraft2 copies the media into a folder keyed by newDraftId on a background
 * thread and stores a MyDraftItem row for it.
 */
package app.com.myscoop.activities.camera;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity_;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoLandscapeActivity_;
import app.com.myscoop.activities.EditVideoPhotos.TrimVideoPortraitActivity_;
import app.com.myscoop.activities.PostScoopActivity2_;
import app.com.myscoop.adapters.MenuIndicatorAdapter;
import app.com.myscoop.adapters.SelectTemplatesPagerAdapter;
import app.com.myscoop.adapters.TemplatesAdapter;
import app.com.myscoop.adapters.TemplatesAdapter2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.customviews.OffsetItemDecoration;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.extensions.ValueExtension;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.fragments.templates_default_cam.BannerFragment2;
import app.com.myscoop.fragments.templates_default_cam.BannerFragment2_;
import app.com.myscoop.fragments.templates_default_cam.BreakingNewsFragment2;
import app.com.myscoop.fragments.templates_default_cam.BreakingNewsFragment2_;
import app.com.myscoop.fragments.templates_default_cam.CommentFragment2;
import app.com.myscoop.fragments.templates_default_cam.CommentFragment2_;
import app.com.myscoop.fragments.templates_default_cam.CompareFragment2;
import app.com.myscoop.fragments.templates_default_cam.CompareFragment2_;
import app.com.myscoop.fragments.templates_default_cam.CoverageFragment2;
import app.com.myscoop.fragments.templates_default_cam.CoverageFragment2_;
import app.com.myscoop.fragments.templates_default_cam.DiscoveryFragment2;
import app.com.myscoop.fragments.templates_default_cam.DiscoveryFragment2_;
import app.com.myscoop.fragments.templates_default_cam.EmptyFragment2;
import app.com.myscoop.fragments.templates_default_cam.EmptyFragment2_;
import app.com.myscoop.fragments.templates_default_cam.EventFragment2;
import app.com.myscoop.fragments.templates_default_cam.EventFragment2_;
import app.com.myscoop.fragments.templates_default_cam.InterviewFragment2;
import app.com.myscoop.fragments.templates_default_cam.InterviewFragment2_;
import app.com.myscoop.fragments.templates_default_cam.MasksFragment2;
import app.com.myscoop.fragments.templates_default_cam.MasksFragment2_;
import app.com.myscoop.fragments.templates_default_cam.ReviewFragment2;
import app.com.myscoop.fragments.templates_default_cam.ReviewFragment2_;
import app.com.myscoop.fragments.templates_default_cam.ShowFragment2;
import app.com.myscoop.fragments.templates_default_cam.ShowFragment2_;
import app.com.myscoop.fragments.templates_default_cam.SportFragment2;
import app.com.myscoop.fragments.templates_default_cam.SportFragment2_;
import app.com.myscoop.fragments.templates_default_cam.StatusFragment2;
import app.com.myscoop.fragments.templates_default_cam.StatusFragment2_;
import app.com.myscoop.fragments.templates_default_cam.VlogFragment2;
import app.com.myscoop.fragments.templates_default_cam.VlogFragment2_;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.layout.CenterZoomLayoutManager;
import app.com.myscoop.models.FlashMode;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.TemplateItem;
import app.com.myscoop.models.VideoRecordInfo;
import app.com.myscoop.models.Weather;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.VideoUtils;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.wysaid.nativePort.CGENativeLibrary;

@EActivity(R.layout.activity_camera_default_2)
public class DefaultCameraActivity2 extends BaseCameraActivity implements SensorOrientationChangeNotifier.Listener, LineProgressBar.IProgressEvents {

    /**
     * flashLayout4 and flashLayout2 are only ever animated, by onPortrait and onLandscape, when
     * the scoop orientation is laid out again.
     */
    @ViewById(R.id.flFlash)
    FrameLayout flashLayout4;

    @ViewById(R.id.flFlash2)
    FrameLayout flashLayout2;

    /**
     * Used only as a target of the rotation animations in onPortrait and onLandscape.
     */
    @ViewById(R.id.llTemplates)
    LinearLayout templatesLayout;

    /**
     * Besides rotating with the device, this view gets a short click delay from ViewUtils in
     * onAddMusicClick so that a double tap opens the music picker only once.
     */
    @ViewById(R.id.llAddMusic)
    LinearLayout addMusicLayout;

    @ViewById(R.id.flMusic)
    FrameLayout musicLayout;

    @ViewById(R.id.llSwitchCamera)
    LinearLayout switchCameraLayout;

    @ViewById(R.id.flTemplates)
    FrameLayout templatesFrame;

    /**
     * Shown under exactly the same condition as draftLayout in checkToEnableDraftIcon: portrait,
     * nothing recorded or entered, no photo, no music, no anonymous mode and no teleprompter.
     */
    @ViewById(R.id.gallery_layout)
    FrameLayout galleryLayout;

    /**
     * updateDraftStatus shows this plain icon when the user has no saved or pending drafts, and
     * shows cameraDraftLayout with the count in cameraDraftText instead when there is at least
     * one.
     */
    @ViewById(R.id.camera_draft_image)
    ImageView cameraDraftImage;

    @ViewById(R.id.camera_draft_layout)
    FrameLayout cameraDraftLayout;

    @ViewById(R.id.camera_draft_tv)
    TextView cameraDraftText;

    @ViewById(R.id.llDraft)
    LinearLayout draftLayout;

    /**
     * True while the teleprompter CountDownTimer is scrolling; cleared by a second tap on play, by
     * onProgressPause and by the timer's own onFinish.
     */
    private boolean isTelePlaying = false;
    /**
     * Sampled by setHeadphonePlugged only for COMPARE and COMMENT video before the first segment,
     * then stored in the draft and passed to the landscape edit screen.
     */
    private boolean isHeadphonePlugged = false;
    /**
     * Set when the trimmed music comes back; while true, enableTemplates, enableMusic,
     * enableRatios and enableBackButton keep their controls hidden whatever they are asked.
     */
    private boolean isAddedMusic = false;
    /**
     * Set 500 ms after anonymouseClick starts; like isAddedMusic it suppresses the template,
     * music, ratio and back controls and it hides the draft and gallery entries.
     */
    private boolean isAnonyMouse = false;
    /**
     * Raised when a result is handed to an edit screen; the next onResume runs checkToResetAll,
     * which clears the captured state once and lowers the flag again.
     */
    private boolean isResetAll = false;
    /**
     * Reported by template pages through setEnoughData. COMPARE, COMMENT and SHOW refuse to record
     * without it, and overlay templates only proceed to editing when it is true.
     */
    private boolean isEnoughData = false;
    /**
     * While a template page reports entered data, orientation changes no longer relayout the
     * screen and onCloseClick asks before discarding instead of resetting directly.
     */
    private boolean isEnterData = false;
    /**
     * Remembers that videoOnlyForShowTemplate forced video mode, so that the later call with true
     * can return to photo mode and not leave a user in video who started in photo.
     */
    private boolean revertCameraMode = false;
    /**
     * While a landscape dialog is up, orientation reports still update realTimeOrientation but do
     * not call updateOrientation.
     */
    private boolean isShowingLandscapeDialog = false;
    /**
     * Position of the last centred or tapped item in the template carousels. onShowTemplatesClick
     * scrolls to oldPos + 1, so 0 becomes 9 and 4 becomes 5.
     */
    private int oldPos = 0;
    /**
     * Location plus timestamp text from getVerifyLocationTime. It is refreshed when a capture
     * starts and on each location update, then stored in the draft and passed to the edit screens.
     */
    private String strVerityLocationTime;
    /**
     * Latest orientation reported by the sensor. scoopOrientation, by contrast, is the orientation
     * locked for the current capture, and many checks compare the two to decide whether to
     * relayout.
     */
    private Orientation realTimeOrientation = Orientation.LANDSCAPE;
    /**
     * Length in whole seconds shown on the record label while music is added, capped by
     * handleMaxMusicLengh at the recording limit; reset to 0 when the music is removed.
     */
    private int time = 0;
    /**
     * Mirrors the progress bar's last event. onRecordingTooShort reads it so that a half-opaque
     * accept button is not shown while a segment is still being recorded.
     */
    private LineProgressBar.ProgressState progressState = LineProgressBar.ProgressState.Zero;
    /**
     * Pager position plus fractional scroll offset, updated on every scroll frame. A value with a
     * fraction, such as 6.4, means the pager is between two pages.
     */
    float positionOffsetViewpager = 0;

    /**
     * Pages of the template pager in a fixed order built by initTemplates. The index of each page
     * equals the order field of its TemplateItem, so REVIEW with order 9 opens page 9,
     * reviewFragment.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Set when a multi-shot capture starts and cleared by updateCountPhoto once the album count
     * changes, so a second tap before the first photo lands is ignored.
     */
    private boolean isCapturingAlbum = false;
    /**
     * When false, handleEnablePhotoVideo leaves PHOTO out of the COMPARE menu, so only video can
     * be chosen; enablePhotoMode sets it and switches to video first.
     */
    private boolean isEnablePhotoMode = true;
    /**
     * Set in onDestroy; location results that arrive afterwards are then dropped by
     * updateLocationForAllTemplate instead of being pushed into the pages.
     */
    private boolean isActivityDetroy = false;

    /**
     * Used here only to read the duration of the trimmed audio file in handleMaxMusicLengh.
     */
    @Bean
    ProcessVideoService processVideoService;

    /**
     * The trimmed music track, non-null only while music is added. Its presence makes pauses stop
     * the music, segment deletes rewind it, and the edit screens receive isAddedMusic as true.
     */
    private MusicItem musicItem;
    /**
     * maxRecordTimeMs is the recording limit in milliseconds. maxRecordTimeLabel is the same limit as label
     * text ("60s" or "120s"). init sets both from the same business type test, so they always
     * agree.
     */
    private String maxRecordTimeLabel;
    private int maxRecordTimeMs;
    /**
     * Millisecond timestamp taken once in init. It is both the draft row id and the prefix of
     * every file copied for the draft, which is how deleteNewDraft finds those files again.
     */
    private long newDraftId;

    /**
     * Shows the album count as "n/10"; visible only while the album mode is on, through
     * enableAlbum.
     */
    @ViewById(R.id.tvCountPhoto)
    TextView countPhotoText;
    /**
     * Swiping is turned off in init and turned back on only on the first and last pages; pages are
     * otherwise changed in code with setCurrentItem.
     */
    @ViewById(R.id.selectTemplateViewPager)
    NonSwipeableViewPager selectTemplateViewPager;
    /**
     * Landscape template carousel with its title and description; onShowTemplatesClick uses it
     * when realTimeOrientation is LANDSCAPE.
     */
    @ViewById(R.id.templates_layout)
    LinearLayout templatesLayout1;
    @ViewById(R.id.template_title_tv)
    TextView templateTitleText;
    @ViewById(R.id.template_desc_tv)
    TextView templateTextDesc;
    @ViewById(R.id.templates_rv)
    RecyclerView templatesRecycler;

    /**
     * Portrait template carousel, paired with templatesRecycler2, which lays its items out in
     * reverse order.
     */
    @ViewById(R.id.templates_layout2)
    LinearLayout templatesLayout2;
    @ViewById(R.id.templates_layout3)
    LinearLayout templatesLayout3;
    @ViewById(R.id.template_title_tv2)
    TextView templateTitleText2;
    @ViewById(R.id.template_desc_tv2)
    TextView templateTextDesc2;
    @ViewById(R.id.templates_rv2)
    RecyclerView templatesRecycler2;

    /**
     * Hidden by hideAllControl(true) while a template carousel is on screen and shown again when
     * the carousel closes.
     */
    @ViewById(R.id.flAllControl)
    FrameLayout allControlLayout;
    /**
     * Preview of the last taken photo. showRetakeButton fills it; retake, reset and album captures
     * hide it again.
     */
    @ViewById(R.id.ivTakenBitmap)
    ImageView takenBitmapImage;
    /**
     * Retake button, shown by showCameraControl(false) only for a single photo, never for video or
     * album captures.
     */
    @ViewById(R.id.flRetake)
    FrameLayout retakeFrame;
    @ViewById(R.id.flRetakeLayout)
    FrameLayout retakeLayout;
    /**
     * "Tap to change style" hint; showTapToChangeStyle only shows it for MASK and BREAKING_NEWS
     * before anything is captured and before the user has tapped.
     */
    @ViewById(R.id.ivTapToChangeStyle)
    ImageView tapToChangeStyleImage;
    @ViewById(R.id.tvTemplateName)
    TextView templateNameText;
    @ViewById(R.id.flTemplateName)
    FrameLayout templateNameLayout;
    /**
     * Fallback screenshot source in getOverlayPath for modes without a template page of their own.
     */
    @ViewById(R.id.llOverlay)
    LinearLayout overlayLayout;

    @ViewById(R.id.fl_anonymouse_text)
    FrameLayout anonymouseTextLayout;

    @ViewById(R.id.llSwitchCamera2)
    LinearLayout switchCameraLayout2;

    /**
     * Shown in place of switchCameraLayout2 in every mode except CAMERA and MULTIPLE_SHOT without
     * teleprompter; the same test decides it in changeTemplate and in the progress callbacks.
     */
    @ViewById(R.id.flDisableSwitchCamera)
    FrameLayout disableSwitchCameraLayout;

    @ViewById(R.id.margin_view)
    View marginView;

    @ViewById(R.id.flRecordAnimation)
    FrameLayout recordAnimationLayout;

    @ViewById(R.id.flRecordingAnimation)
    FrameLayout recordingAnimationLayout;

    @ViewById(R.id.indicator_recycler_view)
    RecyclerView indicatorRecycler;

    @ViewById(R.id.fl_indicator)
    FrameLayout indicatorLayout;

    @ViewById(R.id.flBack)
    FrameLayout backFrame;

    @ViewById(R.id.flCloseTemplate)
    FrameLayout closeTemplateFrame;

    @ViewById(R.id.nextView)
    View nextView;

    /**
     * startRecordFrame and recordPauseFrame are shown alternately by showPauseButton; the record
     * button's background also changes between photo and video in setVideoMode.
     */
    @ViewById(R.id.flStartRecord)
    FrameLayout startRecordFrame;

    @ViewById(R.id.flRecordPause)
    FrameLayout recordPauseFrame;

    @ViewById(R.id.ivInsideRecord)
    ImageView insideRecordImage;

    /**
     * While this icon is visible, onProgressZero keeps the music, template and ratio controls
     * hidden even in camera-like modes.
     */
    @ViewById(R.id.ivQuoteRecord)
    ImageView quoteRecordImage;

    /**
     * Built lazily by initAnimation on the first startAnimation call and reused for every later
     * template name.
     */
    private AnimationSet animation;

    @ViewById(R.id.flRecording)
    FrameLayout recordingFrame;

    @ViewById(R.id.flAccept)
    FrameLayout acceptFrame;

    /**
     * getCurrentProgress() == 0 is used across the class to mean that no segment has been recorded
     * yet.
     */
    @ViewById(R.id.lineProgressBar)
    LineProgressBar lineProgressBar;

    @ViewById(R.id.tvRecording)
    TextView recordingText;

    @ViewById(R.id.flDeleteSegment)
    FrameLayout deleteSegmentFrame;

    @ViewById(R.id.llMenuMain)
    LinearLayout menuMainLayout;

    @ViewById(R.id.flRecord)
    FrameLayout recordFrame;

    /**
     * flashOptionLayout2 is the flash control for CAMERA and MULTIPLE_SHOT without teleprompter,
     * flashOptionLayout for every other case; the callbacks show at most one of them and only for
     * the back camera.
     */
    @ViewById(R.id.llFlash)
    LinearLayout flashOptionLayout;
    @ViewById(R.id.llFlash2)
    LinearLayout flashOptionLayout2;

    @ViewById(R.id.ivFlash)
    ImageView flashImage;

    @ViewById(R.id.ivFlash2)
    ImageView flashImage2;

    @ViewById(R.id.llReporter)
    LinearLayout reporterLayout;

    /**
     * Template pages, created in initTemplates and never replaced afterwards, so these references
     * stay the ones the pager shows.
     */
    ReviewFragment2 reviewFragment;
    DiscoveryFragment2 discoveryFragment;
    CompareFragment2 compareFragment;
    CommentFragment2 commentFragment;
    VlogFragment2 vlogFragment;
    MasksFragment2 masksFragment;
    EventFragment2 eventFragment;
    SportFragment2 sportFragment;
    EmptyFragment2 emptyFragment;

    @ViewById(R.id.ll_anonymouse_text)
    LinearLayout anonymouseTextLinear;

    @ViewById(R.id.add_music_layout)
    FrameLayout addMusicLayout2;

    /**
     * Teleprompter views. Everything except teleprompterLayout is shown or hidden together in
     * onActivityResult, onCloseClick and onProgressZero; teleprompterLayout's own visibility is
     * what the rest of the class tests.
     */
    @ViewById(R.id.teleprompter_bg_layout)
    View teleprompterBgView;

    @ViewById(R.id.teleprompter_layout)
    FrameLayout teleprompterLayout;

    @ViewById(R.id.teleprompter_tv)
    TextView teleprompterText;

    @ViewById(R.id.teleprompter_intro_tv)
    TextView teleprompterIntroText;

    @ViewById(R.id.scroll_view)
    ScrollView teleprompterScrollView;

    @ViewById(R.id.tele_play_image)
    ImageView telePlayImage;

    @ViewById(R.id.tele_edit_image)
    ImageView teleEditImage;

    @ViewById(R.id.tele_1x_tv)
    ImageView tele1xImage;

    @ViewById(R.id.tele_2x_tv)
    ImageView tele2xImage;

    @ViewById(R.id.tele_3x_tv)
    ImageView tele3xImage;

    @ViewById(R.id.fl_teleprompter)
    LinearLayout teleprompterFrame;

    @ViewById(R.id.ratio_layout)
    FrameLayout ratioLayout;

    @ViewById(R.id.img_ratio_16_9)
    ImageView ratio169Image;

    @ViewById(R.id.img_ratio_1_1)
    ImageView ratio11Image;

    @ViewById(R.id.img_ratio_10_15)
    ImageView ratio1015Image;

    @ViewById(R.id.ratio_tv)
    TextView ratioText;

    /**
     * Tick interval in ms for the teleprompter timer: 16 for 1x, 8 for 2x and 4 for 3x. Each tick
     * scrolls 2 px, so 16 ms gives about 125 px per second and 4 ms about 500.
     */
    private int speed = 16;
    /**
     * Output ratio coded as a plain number: 169 for 16:9, 11 for 1:1, 1015 for 10:15. Crops, the
     * draft row and both edit screens read it.
     */
    private int ratio = 169;

    ShowFragment2 showFragment;
    BannerFragment2 bannerFragment;
    StatusFragment2 statusFragment;
    StatusFragment2 statusFragment2;
    BreakingNewsFragment2 breakingNewsFragment;
    InterviewFragment2 interviewFragment;
    CoverageFragment2 coverageFragment;

    /**
     * Current template or capture mode. Almost every branch in the class reads it, and it is set
     * back to CAMERA by every reset path.
     */
    public TemplateMode templateMode = TemplateMode.CAMERA;

    /**
     * Both camera fragments are created once in init and swapped in the container by
     * anonymouseClick, resetCache and onCloseClick.
     */
    DefaultCamFragment1 defaultCamFragment1;
    DefaultCamFragment2 defaultCamFragment2;
    /**
     * Decides which capture path every record, flash, switch and ratio call goes to. Change it
     * only together with the fragment replace in the container, as anonymouseClick, resetCache and
     * onCloseClick do.
     */
    boolean isUseDefaultCam = true;

    @Inject
    AuthenticationServiceInterface authenticationService;

    /**
     * Extra compared in init with each TemplateMode's template index to preselect a mode after the
     * screen opens.
     */
    @Extra
    int templateIndex;

    /**
     * Image loader used by the CGE native library, registered in onResume. In SHOW mode, numeric
     * names pick gallery bitmaps, such as "2" returning galleryItem.get(2).filterBitmap when at
     * least three items exist; other names load from assets.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {

            // A numeric name out of range, or any name outside SHOW mode, falls through to the
            // asset lookup below instead of failing.
            if (StringUtils.isNumeric(name) && templateMode == TemplateMode.SHOW && showFragment.galleryItem != null && showFragment.galleryItem.size() > 0) {
                int index = Integer.parseInt(name);
                if (index < showFragment.galleryItem.size())
                    return showFragment.galleryItem.get(index).filterBitmap;

            }

            Log.i("libCGE_java", "Loading file: " + name);

            // A missing or unreadable asset is logged and returns null instead of throwing into
            // the native caller.
            AssetManager am = getAssets();
            try {
                InputStream is = am.open(name);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                return bitmap;
            } catch (final Exception e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }

        }

        // In SHOW mode the bitmap belongs to the gallery item and is reused, so it must not be
        // recycled; any other loaded bitmap is recycled here once the library is done with it.
        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i("libCGE_java", "Loading originalBitmap over, you can choose to recycle or cache");

            if (templateMode == TemplateMode.SHOW)
                return;
            bmp.recycle();
        }
    };
    /**
     * Time of the last accepted segment delete, on the elapsedRealtime clock, for the 500 ms guard
     * in isOverMinimumSecond.
     */
    private long mLastClickTime = 0;
    /**
     * downX and upX hold vertical touch positions from getY, compared by the teleprompter swipe
     * listener set up in init.
     */
    private float downX;
    private float upX;
    /**
     * Set once the user changes an overlay style; after that the tap hint is no longer shown.
     */
    boolean isTapped = false;
    /**
     * Last angle from the sensor; replayed into onOrientationChange when the carousel closes or a
     * template is left, and returned by getOldOrientation for camera-like modes.
     */
    private int oldOrientation;
    private MenuIndicatorAdapter menuIndicatorAdapter;
    /**
     * Labels of the mode menu. Its first and last entries are never selected, because every scroll
     * and click path clamps to the entries between them.
     */
    private List<String> mDataList;
    private RecyclerView.LayoutManager layoutManager;
    private SnapHelper snapHelper;
    /**
     * Teleprompter scroll timer; setTeleSpeed cancels and replaces it, and pause or play taps
     * cancel it.
     */
    private CountDownTimer timer;
    /**
     * DAOs opened lazily by the first updateDraftStatus and kept for later calls.
     */
    private Dao<MediaInfo, Long> mMediaInfoDao;
    private Dao<MyDraftItem, Long> myDraftDao;

    /**
     * Runs on a background thread and rebuilds the draft for newDraftId from scratch. Old files
     * and the old row are removed, then overlay, music, segments, photo or first-frame thumbnail,
     * album photos and, for COMPARE and COMMENT, the side video are copied into the draft folder.
     * The row is written last, so any exception on the way is logged and reported and leaves no
     * row.
     */
    @Background
    void saveDraft2() {
        try {
            // The base folder depends on CameraConstants.isInternal: app-specific external files
            // when true, shared external storage otherwise.
            String dirPath = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.NEW_DRAFT_PATH;
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Clearing first means that a second save for the same id replaces every file instead
            // of leaving copies of segments that were deleted since.
            deleteNewDraft();

            File overlay = null;
            File music = null;
            File thumbnail = null;
            MusicItem draftMusicItem = null;
            List<VideoRecordInfo> videoRecords = new ArrayList<>();
            List<String> photoPaths = new ArrayList<>();
            String sideVideo = "";

            if (overlayPath != null && !overlayPath.isEmpty()) {
                File file = new File(overlayPath);
                if (file.exists()) {
                    // Copies are named newDraftId plus the source name, so an id of 42 and a file
                    // clip.mp4 give 42clip.mp4; deleteNewDraft relies on that prefix.
                    overlay = new File(dir, newDraftId + file.getName());
                    copyFile(file, overlay);
                }
            }
            if (musicItem != null && musicItem.getMusicUrl() != null && !musicItem.getMusicUrl().isEmpty()) {
                File file = new File(musicItem.getMusicUrl());
                if (file.exists()) {
                    music = new File(dir, newDraftId + file.getName());
                    copyFile(file, music);
                    // The stored music item points at the copy in the draft folder, not at the
                    // working file, and keeps the name, thumbnails, singer and length of the
                    // current item.
                    draftMusicItem = new MusicItem(musicItem.Name, musicItem.thumbnails, music.getAbsolutePath(), musicItem.SingerName, musicItem.Length);
                }
            }
            // Segments whose file is gone are skipped, and each copy keeps the RecordTime of its
            // own segment.
            for (VideoRecordInfo info : listPaths) {
                if (info.Path != null && !info.Path.isEmpty()) {
                    File file = new File(info.Path);
                    if (file.exists()) {
                        File videosSegments = new File(dir, newDraftId + file.getName());
                        copyFile(file, videosSegments);
                        videoRecords.add(new VideoRecordInfo(videosSegments.getAbsolutePath(), info.RecordTime));
                    }
                }
            }
            if (photoPath != null && !photoPath.isEmpty()) {
                File file = new File(photoPath);
                if (file.exists()) {
                    thumbnail = new File(dir, newDraftId + file.getName());
                    copyFile(file, thumbnail);
                }
            } else {
                try {
                    Bitmap firstFrame = templateMode == TemplateMode.COMPARE ? VideoUtils.getFirstFrameVideo(listPaths.get(0).getPath(), scoopOrientation == Orientation.PORTRAIT ? 90f : 0f, null) : VideoUtils.getFirstFrameVideo(listPaths.get(0).getPath(), 0f, overlayPath);
                    File thumbnailFile = new File(dir, newDraftId + "thumbnail.png");
                    FileOutputStream out = new FileOutputStream(thumbnailFile);
                    firstFrame.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    thumbnail = thumbnailFile;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Album photos come from cacheService and are copied in order, skipping empty or
            // missing entries.
            for (String cacheItem : cacheService.getPhotos()) {
                if (cacheItem != null && !cacheItem.isEmpty()) {
                    File file = new File(cacheItem);
                    if (file.exists()) {
                        File photo = new File(dir, newDraftId + file.getName());
                        copyFile(file, photo);
                        photoPaths.add(photo.getAbsolutePath());
                    }
                }
            }
            // COMPARE and COMMENT also keep the selected side video. It is copied through the
            // content resolver to tempfile_ plus the id under PHOTO_PATH, and a path without a URI
            // scheme is wrapped as a file URI first.
            if (templateMode == TemplateMode.COMPARE || templateMode == TemplateMode.COMMENT) {
                String dest = "tempfile_" + newDraftId;
                String pathCompareDir = getExternalFilesDir("") + Constants.PHOTO_PATH;
                File f = new File(pathCompareDir);
                f.mkdirs();
                File temp = new File(f, dest);
                String selected = cacheService.getSelectedCompareVideo();
                // When the selected video already is that temp file, as on a second save, the copy
                // is skipped so the file is not read and written at the same time.
                if (!temp.getPath().equals(selected)) {
                    Uri selectedUri = Uri.parse(selected);
                    InputStream is = getContentResolver().openInputStream(selectedUri.getScheme() == null ? Uri.fromFile(new File(selected)) : selectedUri);
                    OutputStream os = new FileOutputStream(temp);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = is.read(buffer)) > 0) {
                        os.write(buffer, 0, read);
                    }
                    os.close();
                    is.close();
                    // After copying, a selected video that lived under DRAFT_PATH is deleted,
                    // since the temp copy now stands for it.
                    if (cacheService.getSelectedCompareVideo().contains(Constants.DRAFT_PATH)) {
                        File file = new File(cacheService.getSelectedCompareVideo());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

                // From here on the cache and the draft row both refer to the temp copy.
                cacheService.setSelectedCompareVideo(temp.getPath());
                sideVideo = cacheService.getSelectedCompareVideo();
            }
            // Overlay and thumbnail are stored as empty strings when absent; the row also gets the
            // user id, the anonymous state and the current ratio.
            MyDraftItem draftItem = new MyDraftItem(newDraftId, isVideoMode, templateMode, mGroupSocial, scoopOrientation, strVerityLocationTime, isHeadphonePlugged, overlay == null ? "" : overlay.getAbsolutePath(), isAnonyMouse, draftMusicItem, videoRecords, thumbnail == null ? "" : thumbnail.getAbsolutePath(), photoPaths, authenticationService.getCurrentUser().getId(), sideVideo, !isAnonyMouse, ratio);

            // createOrUpdate keyed by newDraftId, so repeated saves for one capture keep a single
            // row.
            OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class).getDao(MyDraftItem.class).createOrUpdate(draftItem);

        } catch (
                Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Click(2131297375)
    void openDraft() {
        // Opens the draft list with the current mission and comment context.
        DraftActivity_.intent(this).mMissionId(mMissionId).isComment(isComment).start();
    }

    @Click(R.id.gallery_layout)
    void onGalleryClick() {
        // Only business type 2 gets the document picker; every other user sees a limited-feature
        // dialog whose first button opens an external web page.
        if (mAuthenticationService.getCurrentUser().getBusinessType() == 2) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            intent.setType("video/*, images/*");

            String[] mimetypes = {"image/*", "video/*"};
            // EXTRA_MIME_TYPES narrows the picker to images and videos.
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);

            // The read grant lets onActivityResult take a persistable permission for the picked
            // URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivityForResult(intent, CompareFragment.GALLERY_PHOTO_REQUEST_CODE);
        } else {
            DialogWithoutTitle dialog = new DialogWithoutTitle_();
            dialog.setMessage(getString(R.string.this_feature_is_limited), "", getString(R.string.learn_more),
                    getString(R.string.cancel), ContextCompat.getColor(this, R.color.color_007aff),
                    ContextCompat.getColor(this, R.color.color_ff3b30));

            dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                @Override
                public void onClickButton1() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/partners"));
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onClickButton2() {

                }
            });
            dialog.setRotate(true);
            dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
        }

    }

    @Click(R.id.flRetake)
    void onRetakeClick() {
        // Restores the capture controls, hides the preview and deletes the photo and overlay
        // files; clearing photoPath also frees the orientation, draft and tap-hint checks that
        // wait for it to be null.
        showCameraControl(true);
        takenBitmapImage.setVisibility(View.INVISIBLE);
        deleteTakenPhotos();
    }

    @Click({R.id.ivCloseRecord, R.id.flCloseRecord})
    void onIgnoredClick() {

    }

    @Click(R.id.llAddMusic)
    void onAddMusicClick() {
        // The picker opens only when read permission is already granted; otherwise permission is
        // requested and this tap ends, so the picker opens on a later tap.
        ViewUtils.onAddDelayTimeForClick(addMusicLayout);
        if (requestReadExternalPermissions()) {
            gotoAddMusicScreen();
        }
    }

    /**
     * Locks the orientation of the capture. In video mode only the first segment does so, because
     * later segments return early; in multi-shot only the first photo does, using the live sensor
     * orientation. The location and time text is refreshed on every call that gets past these
     * guards.
     */
    private void setScoopOrientation(boolean isVideoMode) {
        if (isVideoMode) {
            if (lineProgressBar == null || lineProgressBar.getCurrentProgress() != 0)
                return;
            updateScoopOrientation(templateMode);
        } else {
            if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                if (emptyFragment.photoPaths.size() != 0) {
                    return;
                } else {
                    scoopOrientation = realTimeOrientation;
                }
            } else
                updateScoopOrientation(templateMode);
        }
        strVerityLocationTime = getVerifyLocationTime();
    }

    /**
     * Samples the headphone state only for COMPARE and COMMENT video and only before the first
     * segment, so every later segment keeps the first reading.
     */
    private void setHeadphonePlugged() {
        if (!isVideoMode) return;

        switch (templateMode) {
            case COMPARE:
            case COMMENT: {
                if (lineProgressBar != null && lineProgressBar.getCurrentProgress() == 0) {
                    isHeadphonePlugged = isHeadphonePlugged();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Called with false, it forces video mode and notes that it did; called with true, it returns
     * to photo mode only when it was the one that forced video.
     */
    final void videoOnlyForShowTemplate(boolean isFinished) {
        if (!isFinished) {
            if (!isVideoMode) {
                revertCameraMode = true;
                setVideoMode(true);
            }
        } else if (revertCameraMode) {
            setVideoMode(false);
            revertCameraMode = false;
        }
    }

    /**
     * Flips the mode, tells whichever camera is active, updates the record button and passes the
     * new mode on to compareFragment, whose camera view follows it too.
     */
    void toggleVideoMode() {
        isVideoMode = !isVideoMode;
        if (isUseDefaultCam) {
            defaultCamFragment1.changeCameraMode(isVideoMode);
        } else {
            changeCameraMode(isVideoMode);
        }
        setVideoMode(isVideoMode);
        if (compareFragment != null) {
            compareFragment.changeCameraMode(isVideoMode);
        }
    }

    /**
     * Updates only the flag and the button UI; unlike toggleVideoMode it does not tell either
     * camera to change mode.
     */
    private void setVideoMode(boolean isVideoMode) {
        this.isVideoMode = isVideoMode;
        if (isVideoMode) {
            startRecordFrame.setBackgroundResource(R.drawable.record_video_button);
            // With music added, the record button shows the music icon instead of the video icon.
            insideRecordImage.setImageResource(isAddedMusic ? R.drawable.ic_music_camera : R.drawable.ic_video_inside);
        } else {
            startRecordFrame.setBackgroundResource(R.drawable.record_photo_button);
            insideRecordImage.setImageResource(R.drawable.ic_photo_inside);
        }
        enableTextViewRecording(isVideoMode);
        checkVideoFlash();
        checkToEnableNextButton();
    }

    final void checkToUpdateVideoModeUIs() {
        // Pushes the current mode to the inherited camera only, not to defaultCamFragment1.
        changeCameraMode(isVideoMode);
    }

    /**
     * Below Android M the permission is granted at install, so this returns true without asking;
     * 9349 is the request code used when it asks.
     */
    private boolean requestReadExternalPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        9349);
                return false;
            }
        }
        return true;
    }

    /**
     * After the base class handles a finished recording, the default camera gets the same
     * recordListener call the record button makes.
     */
    @Override
    protected void onProgressComplete() {
        super.onProgressComplete();
        if (isUseDefaultCam) {
            defaultCamFragment1.recordListener();
        }
    }

    /**
     * Finishes a still capture stored at photoPath. A front camera shot from defaultCamFragment1
     * (id 1) is reloaded, mirrored, cropped to the ratio and written back over the same path
     * before it is added to the album; other shots are cropped only when the ratio is not 16:9.
     */
    public void callbackFromCapture() {

        if (isUseDefaultCam && defaultCamFragment1.getmCamId() == 1) {
            // The signature changes on every load so Glide does not hand back a cached bitmap of
            // an earlier photo saved at the same path.
            Glide.with(this)
                    .asBitmap()
                    .load(photoPath)
                    .apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            Matrix m = new Matrix();
                            int offsetX = 0;
                            int offsetY = 0;
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // mirror the front camera shot horizontally
                            m.postScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

                            // 1:1 crops the centre square: a 1080x1920 shot has size 840, width
                            // and height 1080 and offsetY 420.
                            if (ratio == 11) {
                                int size = Math.abs(bitmap.getWidth() - bitmap.getHeight());
                                if (bitmap.getWidth() <= bitmap.getHeight()) {
                                    width = bitmap.getWidth();
                                    height = bitmap.getWidth();
                                    offsetY = size / 2;
                                } else {
                                    width = bitmap.getHeight();
                                    height = bitmap.getHeight();
                                    offsetX = size / 2;
                                }
                            } else if (ratio == 1015) {
                                if (bitmap.getWidth() <= bitmap.getHeight()) {
                                    width = bitmap.getWidth();
                                    height = bitmap.getWidth() * 15 / 10;
                                    offsetY = (bitmap.getHeight() - bitmap.getWidth() * 15 / 10) / 2;
                                } else {
                                    width = bitmap.getHeight() * 15 / 10;
                                    height = bitmap.getHeight();
                                    offsetX = (bitmap.getWidth() - bitmap.getHeight() * 15 / 10) / 2;
                                }
                            }

                            // The crop rectangle is taken from the source and the mirror matrix is
                            // applied to it in the same call.
                            Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height, m, true);
                            FileOutputStream out = null;
                            try {
                                out = new FileOutputStream(photoPath);
                                croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                try {
                                    if (out != null) {
                                        out.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Once the photo list has at least one entry, next is enabled and the
                            // back, template, music and ratio controls give way to the close
                            // button.
                            emptyFragment.addNewPhoto(photoPath);
                            if (emptyFragment.photoPaths.size() > 0) {
                                checkToEnableNextButton();
                                enableBackButton(false);
                                enableExistTemplate(true);
                                enableTemplates(false);
                                enableMusic(false);
                                enableRatios(false);
                            }
                            // At ten photos the capture controls are hidden, which is the album's
                            // limit.
                            if (emptyFragment.photoPaths.size() >= 10) {
                                showCameraControl(false);
                            }

                            takenBitmapImage.setVisibility(View.INVISIBLE);

                        }
                    });
        } else {
            // Here the crop runs later in the Glide callback and overwrites photoPath in place,
            // while the album entry below is added right away with that same path.
            if (ratio != 169) {
                Glide.with(this)
                        .asBitmap()
                        .load(photoPath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                int offsetX = 0;
                                int offsetY = 0;
                                int width = bitmap.getWidth();
                                int height = bitmap.getHeight();
                                Matrix matrix = new Matrix();
                                if (ratio == 11) {
                                    int size = Math.abs(bitmap.getWidth() - bitmap.getHeight());
                                    if (bitmap.getWidth() <= bitmap.getHeight()) {
                                        width = bitmap.getWidth();
                                        height = bitmap.getWidth();
                                        offsetY = size / 2;
                                    } else {
                                        width = bitmap.getHeight();
                                        height = bitmap.getHeight();
                                        offsetX = size / 2;
                                    }

                                    // The matrix is the identity, so this call only crops.
                                    bitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height, matrix, true);
                                } else if (ratio == 1015) {
                                    if (bitmap.getWidth() <= bitmap.getHeight()) {
                                        width = bitmap.getWidth();
                                        height = bitmap.getWidth() * 15 / 10;
                                        offsetY = (bitmap.getHeight() - bitmap.getWidth() * 15 / 10) / 2;
                                    } else {
                                        width = bitmap.getHeight() * 15 / 10;
                                        height = bitmap.getHeight();
                                        offsetX = (bitmap.getWidth() - bitmap.getHeight() * 15 / 10) / 2;
                                    }
                                    bitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height, matrix, true);
                                }

                                FileOutputStream out = null;
                                try {
                                    out = new FileOutputStream(photoPath);
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    try {
                                        if (out != null) {
                                            out.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
            emptyFragment.addNewPhoto(photoPath);
            if (emptyFragment.photoPaths.size() > 0) {
                checkToEnableNextButton();
                enableBackButton(false);
                enableExistTemplate(true);
                enableTemplates(false);
                enableMusic(false);
                enableRatios(false);
            }
            if (emptyFragment.photoPaths.size() >= 10) {
                showCameraControl(false);
            }
            takenBitmapImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the mode menu again and hides the progress bar; onProgressZero calls it once no
     * segment is left.
     */
    private void checkForEachTemplateToShowVideoPhoto() {
        enableScrollMenu(true);
        lineProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds the menu for the current mode; with isComment in CAMERA this leaves ALBUM out.
     */
    private void disableQuoteAndAlbum() {
        handleEnablePhotoVideo(templateMode);
    }

    /**
     * When enabling with no music and no anonymous mode, camera-like modes show back and template
     * modes show the close button; disabling only hides back.
     */
    final void enableBackButton(boolean isEnable) {
        if (isEnable && !isAddedMusic && !isAnonyMouse) {
            (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER ? backFrame : closeTemplateFrame).setVisibility(View.VISIBLE);
        } else {
            backFrame.setVisibility(View.INVISIBLE);
        }
    }

    final void enableExistTemplate(boolean isEnable) {
        // The close button stays visible while music is added, whatever is asked, since closing is
        // how music is removed.
        closeTemplateFrame.setVisibility((isEnable || isAddedMusic) ? View.VISIBLE : View.INVISIBLE);
    }

    final void enableLineProgressBar(boolean isEnable) {
        lineProgressBar.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Rebuilds the menu labels for a mode. CAMERA outside comments gives XXXXXX, PHOTO, HANDS FREE
     * VIDEO, ALBUM, XXXXXX; ANONYMOUS and VOICE_OVER give only their own label between the end
     * entries.
     */
    final void handleEnablePhotoVideo(TemplateMode templateMode) {
        switch (templateMode) {
            case CAMERA: {
                if (isComment) {
                    mDataList = new ArrayList<>();
                    mDataList.add("XXXXXX");
                    mDataList.add("PHOTO");
                    mDataList.add("HANDS FREE VIDEO");
                } else {
                    mDataList = new ArrayList<>();
                    mDataList.add("XXXXXX");
                    mDataList.add("PHOTO");
                    mDataList.add("HANDS FREE VIDEO");
                    mDataList.add("ALBUM");
                }
                break;
            }
            case ANONYMOUS: {
                mDataList = new ArrayList<>();
                mDataList.add("XXXXXX");
                mDataList.add("ANONYMOUS");
                break;
            }
            case VOICE_OVER: {
                mDataList = new ArrayList<>();
                mDataList.add("XXXXXX");
                mDataList.add("VOICE-OVER");
                break;
            }
            case COMMENT:
            case VLOG:
            case SHOW: {
                mDataList = new ArrayList<>();
                mDataList.add("XXXXXX");
                mDataList.add("HANDS FREE VIDEO");
                break;
            }
            case COMPARE: {
                if (isEnablePhotoMode) {
                    mDataList = new ArrayList<>();
                    mDataList.add("XXXXXX");
                    mDataList.add("PHOTO");
                    mDataList.add("HANDS FREE VIDEO");
                } else {
                    mDataList = new ArrayList<>();
                    mDataList.add("XXXXXX");
                    mDataList.add("HANDS FREE VIDEO");
                }
                break;
            }
            default: {
                mDataList = new ArrayList<>();
                mDataList.add("XXXXXX");
                mDataList.add("PHOTO");
                mDataList.add("HANDS FREE VIDEO");
                break;
            }
        }

        // Every list ends with the same entry it starts with, so the scroll listener's clamp to
        // one from either end always lands on a real label.
        mDataList.add("XXXXXX");
        // The adapter is null until initCameraMenuIndicator has run; after that the new list
        // replaces its source.
        if (menuIndicatorAdapter != null) {
            menuIndicatorAdapter.setSources(mDataList);
            menuIndicatorAdapter.notifyItemChanged(0, mDataList.size());
            menuIndicatorAdapter.notifyData();
        }
    }

    /**
     * Only CAMERA and MULTIPLE_SHOT ask for music, templates and ratios; the enable helpers still
     * hide them while music or anonymous mode is active.
     */
    final void handleEnableMusicAnonymouse(TemplateMode templateMode) {
        switch (templateMode) {
            case CAMERA:
            case MULTIPLE_SHOT:
                enableMusic(true);
                enableTemplates(true);
                enableRatios(true);
                break;
            default:
                enableMusic(false);
                enableTemplates(false);
                enableRatios(false);
                break;
        }
    }

    /**
     * COMPARE, COMMENT and SHOW need their page's data before recording and make the missing
     * fields blink when it is absent; every other mode may always record.
     */
    private boolean checkBeforeStartRecording() {
        switch (templateMode) {
            case COMPARE: {
                if (!isEnoughData) {
                    compareFragment.blinkMissingFields();
                }
                return isEnoughData;
            }
            case COMMENT: {
                if (!isEnoughData) {
                    commentFragment.blinkMissingFields();
                }
                return isEnoughData;
            }
            case SHOW: {
                if (!isEnoughData) {
                    showFragment.blinkMissingFields();
                }
                return isEnoughData;
            }
            case MULTIPLE_SHOT:
            case CAMERA:
            default: {
                return true;
            }
        }
    }

    /**
     * Blinks the missing fields of the current template page; modes without a page here do
     * nothing.
     */
    private void blinkMissingFields() {
        switch (templateMode) {
            case EVENT:
                eventFragment.blinkMissingFields();
                break;
            case DISCOVERY:
                discoveryFragment.blinkMissingFields();
                break;
            case BREAKING_NEWS:
                breakingNewsFragment.blinkMissingFields();
                break;
            case COMPARE:
                compareFragment.blinkMissingFields();
                break;
            case STATUS:
                statusFragment.blinkMissingFields();
                break;
            case BANNER:
                bannerFragment.blinkMissingFields();
                break;
            case COVERAGE:
                coverageFragment.blinkMissingFields();
                break;
            case INTERVIEW:
                interviewFragment.blinkMissingFields();
                break;
            case REVIEW:
                reviewFragment.blinkMissingFields();
                break;
            case SPORT:
                sportFragment.blinkMissingFields();
                break;
            default:
                break;
        }
    }

    @Click(R.id.flRecord)
    void onRecordClick() {

        // Taps are ignored in landscape while the pager's last reported position plus offset lies
        // between two pages.
        if (positionOffsetViewpager != (int) positionOffsetViewpager && realTimeOrientation == Orientation.LANDSCAPE)
            return;

        // Short-circuit evaluation means checkBeforeStartRecording, and its blinking, only runs
        // for COMMENT, COMPARE and SHOW.
        boolean canRecord = ((templateMode != TemplateMode.COMMENT &&
                templateMode != TemplateMode.COMPARE &&
                templateMode != TemplateMode.SHOW) ||
                checkBeforeStartRecording());

        if (!canRecord)
            return;

        // Orientation and headphone state are sampled before the camera starts, and the mode menu
        // is hidden so the mode cannot change during capture.
        setScoopOrientation(isVideoMode);
        setHeadphonePlugged();
        enableScrollMenu(false);

        if (isVideoMode) {
            if (isUseDefaultCam) {
                defaultCamFragment1.recordListener();
            } else {
                RecordListener();
            }
        } else {
            if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                // A full album of ten, or a capture still in flight, makes the tap do nothing
                // except hide the preview.
                if (emptyFragment.photoPaths.size() >= 10 || isCapturingAlbum) {
                    takenBitmapImage.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    isCapturingAlbum = true;
                }
            }

            if (isUseDefaultCam) {
                defaultCamFragment1.captureStillPicture();
            } else {
                // On the inherited camera the callback receives the saved path and routes by mode:
                // camera-like modes go straight to nextClick, multi-shot adds to the album, and
                // templates show the retake preview.
                takePhoto(new IPathCallback() {
                    @Override
                    public void onPath(String path) {
                        photoPath = path;
                        showTapToChangeStyle(false);

                        switch (templateMode) {
                            case CAMERA:
                            case ANONYMOUS:
                            case QUOTE:
                            case VOICE_OVER: {
                                nextClick();
                                break;
                            }
                            case MULTIPLE_SHOT: {
                                checkToEnableDraftIcon(false);

                                // With ten photos already, the preview resumes without adding the
                                // new one.
                                if (emptyFragment.photoPaths.size() >= 10) {
                                    mCameraView.resumePreview();
                                    takenBitmapImage.setVisibility(View.INVISIBLE);
                                } else {
                                    emptyFragment.addNewPhoto(photoPath);
                                    if (emptyFragment.photoPaths.size() > 0) {
                                        checkToEnableNextButton();
                                        enableBackButton(false);
                                        enableExistTemplate(true);
                                    }
                                    if (emptyFragment.photoPaths.size() >= 10) {
                                        showCameraControl(false);
                                    }
                                    mCameraView.resumePreview();
                                    takenBitmapImage.setVisibility(View.INVISIBLE);
                                }
                                break;
                            }
                            default: {
                                checkToEnableNextButton();
                                showRetakeButton();
                                break;
                            }
                        }
                    }
                });
            }
        }

    }

    @Click({R.id.ivCameraChange, R.id.flCameraChange})
    void onSwitchCameraClick() {
        // The inherited camera is told which flash control is in use so it can show or hide that
        // one when the lens changes.
        if (isUseDefaultCam) {
            defaultCamFragment1.switchCamera();
        } else {
            switchCamera((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE ? flashOptionLayout2 : flashOptionLayout);
        }
    }

    /**
     * Switches only when the back lens is active, so calling it again leaves the front lens in
     * place; anonymousClick uses it.
     */
    private void switchToFrontCamera() {
        if (mCameraView != null && mCameraView.isCameraBackForward()) {
            switchCamera((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE ? flashOptionLayout2 : flashOptionLayout);
        }
    }

    /**
     * Flash setting for the default camera, cycled Auto, On, Off and back to Auto by onFlashClick.
     */
    private FlashMode flashMode = FlashMode.Auto;

    @Click({R.id.ivFlash, R.id.flFlash})
    void onFlashClick() {
        if (isUseDefaultCam) {

            // Both flash icons are updated on every step so whichever layout is visible shows the
            // same state.
            switch (flashMode) {
                case Auto: {
                    flashMode = FlashMode.On;
                    defaultCamFragment1.setFlashMode(flashMode);
                    flashImage.setImageDrawable(getResources().getDrawable(R.drawable.flash_on));
                    flashImage2.setImageDrawable(getResources().getDrawable(R.drawable.flash_on));
                    break;
                }

                case On: {
                    flashMode = FlashMode.Off;
                    defaultCamFragment1.setFlashMode(flashMode);
                    flashImage.setImageDrawable(getResources().getDrawable(R.drawable.flash_off));
                    flashImage2.setImageDrawable(getResources().getDrawable(R.drawable.flash_off));
                    break;
                }

                case Off: {
                    flashMode = FlashMode.Auto;
                    defaultCamFragment1.setFlashMode(flashMode);
                    flashImage.setImageDrawable(getResources().getDrawable(R.drawable.flash_auto));
                    flashImage2.setImageDrawable(getResources().getDrawable(R.drawable.flash_auto));
                    break;
                }
            }

        } else {
            // The inherited camera keeps its own flash cycle in flashClick2.
            flashClick2(flashImage, flashImage2);
        }
    }

    @Click(R.id.flDeleteSegment)
    void onDeleteSegmentClick() {
        // Taps within 500 ms of the last accepted one are ignored, and a toast asks the user to
        // wait while canRecord is false.
        if (isOverMinimumSecond()) {
            if (!canRecord) {
                Toast.makeText(DefaultCameraActivity2.this, "Please wait a bit!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only when the bar really removed a segment is its file deleted and are the compare,
            // vlog, comment pages and the music rewound to the new totalTime.
            if (lineProgressBar.deleteSegment()) {
                deleteSegment();
                if (templateMode == TemplateMode.COMPARE) {
                    compareFragment.onDeleteSegment(totalTime);
                }
                if (templateMode == TemplateMode.VLOG) {
                    vlogFragment.onDeleteSegment(totalTime);
                }

                if (templateMode == TemplateMode.COMMENT) {
                    commentFragment.onDeleteSegment(totalTime);
                }

                if (musicItem != null) {
                    onDeleteSegmentMusic(totalTime);
                }
            }
        }
    }

    @Click(R.id.flTemplates)
    void onShowTemplatesClick() {
        // Hides the main controls and shows the carousel for the current orientation; the list
        // stays invisible until the delayed scroll toward oldPos + 1 has been issued, 100 ms
        // later.
        hideAllControl(true);
        if (realTimeOrientation == Orientation.LANDSCAPE) {
            templatesLayout1.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {

                if (templatesRecycler != null) {
                    templatesRecycler.smoothScrollToPosition(oldPos == 0 ? 9 : oldPos + 1);
                    templatesLayout1.setVisibility(View.VISIBLE);
                }

            }, 100);
        } else {
            templatesLayout2.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {

                if (templatesRecycler2 != null) {
                    templatesRecycler2.smoothScrollToPosition(oldPos == 0 ? 9 : oldPos + 1);
                    templatesLayout2.setVisibility(View.VISIBLE);
                }

            }, 100);
        }
    }

    @Click(R.id.flAccept)
    public void nextClick() {

        // A video shorter than MIN_VIDEO_LENGTH is ignored; in photo mode the length does not
        // matter.
        if (totalTime < Constants.MIN_VIDEO_LENGTH && isVideoMode) {
            return;
        }
        // Accept is disabled for one second so a double tap does not start two edit screens.
        acceptFrame.setEnabled(false);
        new Handler().postDelayed(() -> {
            if (acceptFrame != null) {
                acceptFrame.setEnabled(true);
            }
        }, 1000);

        if (isVideoMode) {
            onVideoMode();
        } else {
            onPhotoMode();
        }

    }

    @Click({R.id.flHideTemplates, R.id.flHideTemplates3})
    void onHideTemplatesClick() {
        // Closes both carousels and replays the last sensor angle so the layout matches the device
        // again.
        hideAllControl(false);

        templatesLayout1.setVisibility(View.GONE);
        templatesLayout2.setVisibility(View.GONE);
        onOrientationChange(oldOrientation);
    }

    /**
     * With nothing recorded, entered or shot, it unwinds one layer per tap: teleprompter, then
     * music, then anonymous mode, else back to the plain CAMERA template. Otherwise it asks before
     * deleting the segments, passing scoopOrientation for camera-like modes and LANDSCAPE for
     * templates.
     */
    @Click(2131296850)
    void onCloseClick() {
        if (!isEnterData && !isEnoughData && photoPath == null && !(lineProgressBar.getCurrentProgress() > 0)) {
            // Returns to defaultCamFragment1 when anonymous mode had swapped in the other camera
            // fragment.
            if (!isUseDefaultCam) {
                isUseDefaultCam = true;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, defaultCamFragment1, "DefaultCamFragment1");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
            }
            if (teleprompterLayout.getVisibility() == View.VISIBLE) {
                enableScrollMenu(true);
                enableMusic(true);
                enableTemplates(true);
                enableRatios(true);
                enableBackButton(true);
                enableExistTemplate(false);
                teleprompterLayout.setVisibility(View.GONE);
                checkToEnableDraftIcon(true);
                changeTemplate();
                teleprompterBgView.setVisibility(View.GONE);
                teleprompterIntroText.setVisibility(View.GONE);
                teleprompterFrame.setVisibility(View.GONE);
                // Teleprompter speed goes back to 16, shown as 1x.
                speed = 16;
                tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
                tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
                tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
                return;
            }
            // Removing music also returns the menu and the mode to CAMERA and jumps back to video.
            if (isAddedMusic) {
                removeAddedMusic();
                handleEnableMusicAnonymouse(templateMode);
                enableBackButton(true);
                enableExistTemplate(false);
                checkToEnableDraftIcon(true);
                templateMode = TemplateMode.CAMERA;
                changeTemplate();
                handleEnablePhotoVideo(templateMode);
                gotoVideoDefault();
                recordingText.setText(maxRecordTimeLabel);
                return;
            }
            if (isAnonyMouse) {
                removeAnonymouse();
                handleEnableMusicAnonymouse(templateMode);
                enableBackButton(true);
                enableExistTemplate(false);
                checkToEnableDraftIcon(true);
                templateMode = TemplateMode.CAMERA;
                changeTemplate();
                handleEnablePhotoVideo(templateMode);
                gotoVideoDefault();
                insideRecordImage.setImageResource(R.drawable.ic_video_inside);
                return;
            }
            // Multi-shot first leaves the album UI, then falls into the general reset below.
            if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                templateMode = TemplateMode.CAMERA;
                changeTemplate();
                enableBackButton(true);
                enableExistTemplate(false);
                enableAlbum(false);
                showCameraControl(true);
                enableAlbumCountIcon(false);
            }
            // The layout follows the device again if the locked orientation differs from it.
            if (scoopOrientation != realTimeOrientation) {
                updateOrientation(realTimeOrientation == Orientation.LANDSCAPE);
            }
            templateMode = TemplateMode.CAMERA;
            changeTemplate();
            hideSelectTemplates();
            resetTemplate();
            checkToEnableDraftIcon(true);
            gotoVideoDefault();
            onOrientationChange(oldOrientation);
        } else {
            showConfirmToDeleteAllSegment(templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.MULTIPLE_SHOT
                    || templateMode == TemplateMode.QUOTE || templateMode == TemplateMode.ANONYMOUS
                    || templateMode == TemplateMode.VOICE_OVER ? scoopOrientation : Orientation.LANDSCAPE);
        }
        hideKeyboard();
    }

    private void resetTemplate() {
        breakingNewsFragment.resetOverlay();
        masksFragment.resetOverlay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 191 && resultCode == RESULT_OK) {
            finish();
        }

        // A picked track is read on a background thread while a progress dialog shows;
        // extractMusicFromUri continues into the trim screen.
        if (requestCode == EditPhotoVideoActivity2.PICK_MUSIC) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        showProgressDialog(false);
                        extractMusicFromUri(selectedUri);
                    }
                }
            }
        } else if (requestCode == CompareFragment.TRIM_VIDEO_REQUEST_CODE) {
            // The dialog is hidden whatever the trim result; on success the track becomes the
            // recording's music with the video muted and the music at full volume.
            hideProgressDialog();
            if (resultCode == RESULT_OK) {
                isAddedMusic = true;
                musicItem = cacheService.getMusicItem();
                musicItem.setVideoVolume(0.0);
                musicItem.setMusicVolume(1.0);
                cacheService.setMusicItem(musicItem);
                initMusicPlayer(musicItem);
                handleMaxMusicLengh(musicItem);
                handleForAddedMusic();
                smoothScrollToVideo();
                checkToEnableDraftIcon(false);
            }
        } else if (requestCode == 9778 && resultCode == RESULT_OK) {
            // A returned teleprompter script forces 16:9 and hides every other control. Screens
            // taller than 1280 px start the script at 130 px, smaller ones at 250 px.
            onRatio169Click();
            enableScrollMenu(false);
            acceptFrame.setVisibility(View.INVISIBLE);
            enableMusic(false);
            enableTemplates(false);
            enableRatios(false);
            enableBackButton(false);
            showTapToChangeStyle(false);
            checkToEnableDraftIcon(false);
            enableAnonymouseText(false);
            teleprompterLayout.setVisibility(View.VISIBLE);
            changeTemplate();
            teleprompterBgView.setVisibility(View.VISIBLE);
            teleprompterIntroText.setVisibility(View.VISIBLE);
            teleprompterFrame.setVisibility(View.VISIBLE);
            enableExistTemplate(true);
            teleprompterText.setText(data.getStringExtra("text"));
            if (getResources().getDisplayMetrics().heightPixels > 1280)
                teleprompterScrollView.post(() -> {
                    teleprompterScrollView.smoothScrollTo(0, 130);
                });
            else
                teleprompterScrollView.post(() -> {
                    teleprompterScrollView.smoothScrollTo(0, 250);
                });
        } else if (requestCode == CompareFragment.GALLERY_PHOTO_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // The persistable grant keeps the picked item readable later on. Only mp4, quicktime,
            // mov, jpeg and png types pass the check; images go straight to the post screen with
            // draft id 0.
            Uri uri = data.getData();
            getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            PostScoopActivity2_.IntentBuilder_ intent;
            DialogWithoutTitle dialog;
            if (getMimeType(uri).contains("mp4") || getMimeType(uri).contains("quicktime") || getMimeType(uri).contains("jpeg") || getMimeType(uri).contains("png") || getMimeType(uri).contains("mov")) {
                if (uri.toString().contains("image") || getMimeType(uri).contains("image")) {
                    intent = PostScoopActivity2_.intent(this).path(uri.toString()).isVideo(false);
                    intent.newDraftId(0L).startForResult(191);
                } else if (uri.toString().contains("video") || getMimeType(uri).contains("video")) {
                    long timeInmillisec = 0;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(this, uri);
                        String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        timeInmillisec = Long.parseLong(time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Videos must be shorter than 180000 ms, three minutes: 179999 ms goes on,
                    // 180000 ms shows the limit dialog. A failed duration read leaves 0 and the
                    // video is accepted.
                    if (timeInmillisec >= 180000) {
                        dialog = new DialogWithoutTitle_();
                        dialog.setMessage("Sorry. Max length is 3min.", getString(R.string.OK));
                        dialog.setRotate(true);
                        dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                    } else {
                        intent = PostScoopActivity2_.intent(this).path(uri.toString()).isVideo(true);
                        intent.newDraftId(0L).startForResult(191);
                    }
                }
            } else {
                dialog = new DialogWithoutTitle_();
                dialog.setMessage("Sorry. We do not support this type.", getString(R.string.OK));
                dialog.setRotate(true);
                dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
            }
        }

        // COMPARE and COMMENT pass every result on to their page, whatever its request code.
        if (templateMode == TemplateMode.COMPARE) {
            compareFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (templateMode == TemplateMode.COMMENT) {
            commentFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Content URIs ask the resolver; other URIs go by their lowercased extension, so clip.MP4
     * gives video/mp4. Any exception leaves the empty string.
     */
    private String getMimeType(Uri uri) {
        String mimeType = "";
        try {
            if ("content".equals(uri.getScheme())) {
                mimeType = getContentResolver().getType(uri);
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        } catch (Exception e) {
        }
        return mimeType;
    }

    @Background
    void extractMusicFromUri(Uri selectedUri) {
        try {
            MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            String singerName;
            String musicName;
            String duration;
            try {
                metaRetriever.setDataSource(this, selectedUri);

                singerName = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                musicName = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            } finally {
                metaRetriever.release();
            }

            if (musicName == null) {
                Cursor returnCursor = getContentResolver().query(selectedUri, null, null, null, null);
                returnCursor.moveToFirst();
                int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                musicName = returnCursor.getString(nameIndex);
                returnCursor.close();
            }

            String pathMusic = getExternalFilesDir("") + Constants.PHOTO_PATH;
            File f = new File(pathMusic);
            f.mkdirs();
            File temp = new File(f, "temp_music_for_trim.mp3");
            try (InputStream is = getContentResolver().openInputStream(selectedUri);
                 OutputStream os = new FileOutputStream(temp)) {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = is.read(buffer)) > 0) {
                    os.write(buffer, 0, read);
                }
            }
            // Continues on the UI thread with the copied path. The length is parsed here, so a
            // track without a duration tag ends in the catch below, which hides the progress.
            setMusicAndTrim(temp.getPath(), musicName, singerName, Integer.parseInt(duration) / 1000);

        } catch (Exception e) {
            e.printStackTrace();
            hideProgressDialog();
        }
    }

    @UiThread
    void setMusicAndTrim(String musicURL, String musicName, String singerName, int seconds) {
        // seconds is the whole-second length, so "215000" ms arrives as 215. The artist is
        // "Unknown Artist" when it is missing or equals "<unknown>".
        MusicItem musicItem = new MusicItem(musicName == null ? "Unknown" : musicName, null, musicURL, singerName != null && !singerName.equals("<unknown>") ? singerName : "Unknown Artist", seconds);
        // The first volume is 0.5; a successful trim later sets the music to 1.0 and the video to
        // 0.0.
        musicItem.setMusicVolume(0.5);
        cacheService.setMusicItem(musicItem);

        // The trim screen opens a second later in the locked orientation, and its result comes
        // back under TRIM_VIDEO_REQUEST_CODE.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isTrimMusic = true;
                if (scoopOrientation == Orientation.PORTRAIT)
                    TrimVideoPortraitActivity_.intent(DefaultCameraActivity2.this).videoPath(musicItem.getMusicUrl()).scoopOrientation(Orientation.PORTRAIT).isTrimMusic(isTrimMusic).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
                else
                    TrimVideoLandscapeActivity_.intent(DefaultCameraActivity2.this).videoPath(musicItem.getMusicUrl()).scoopOrientation(Orientation.LANDSCAPE).isTrimMusic(isTrimMusic).templateMode(TemplateMode.COMMENT).startForResult(CompareFragment.TRIM_VIDEO_REQUEST_CODE);
            }
        }, 1000);

    }

    /**
     * Clears the music from memory and cache, resets the music limit to 0, calls deleteMusic and
     * returns the record button to video.
     */
    private void removeAddedMusic() {
        isAddedMusic = false;
        time = 0;
        cacheService.setMusicItem(null);
        musicItem = null;
        setMaxMusicTime(0);
        deleteMusic();
        setVideoMode(true);
    }

    private void gotoAddMusicScreen() {
        // A missing handler for the chooser is reported with a toast instead of crashing.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, getResources().getString(R.string.gallery)), EditPhotoVideoActivity2.PICK_MUSIC);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The menu is rebuilt with the SHOW labels, so only video remains; templates, music and ratios
     * are hidden and the close button takes over.
     */
    private void handleForAddedMusic() {
        enableTemplates(false);
        enableMusic(false);
        enableRatios(false);
        handleEnablePhotoVideo(TemplateMode.SHOW);
        enableBackButton(false);
        enableExistTemplate(true);
        insideRecordImage.setImageResource(R.drawable.ic_music_camera);
    }

    /**
     * The label shows the shorter of the track and the limit: 75.4 s with a 60000 ms limit shows
     * "60s", 45.9 s shows "45s". A duration of 0 or less leaves the label and the limit unchanged.
     */
    private void handleMaxMusicLengh(MusicItem musicItem) {
        double durationSeconds = processVideoService.getAudioDuration(musicItem.getMusicUrl());
        if (durationSeconds > 0) {
            setMaxMusicTime(durationSeconds * 1000);
            int sec = (int) durationSeconds;

            time = sec > (maxRecordTimeMs / 1000) ? (maxRecordTimeMs / 1000) : sec;
            recordingText.setText(time + "s");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Flag first, so late location callbacks stop reaching the pages; the photo and overlay
        // files are then deleted.
        isActivityDetroy = true;
        deleteTakenPhotos();
    }

    /**
     * Ignored once the album has photos. Only the first two pages with the carousel closed
     * relayout: 90 or 270 degrees means landscape, anything else portrait, and nothing moves while
     * something is recorded, shot or entered.
     */
    @Override
    public void onOrientationChange(int orientation) {
        try {
            if (emptyFragment.photoPaths.size() > 0) {
                return;
            }

            oldOrientation = orientation;

            if ((selectTemplateViewPager.getCurrentItem() == 1 || selectTemplateViewPager.getCurrentItem() == 0) && templatesLayout1.getVisibility() == View.GONE) {
                if (orientation == 90 || orientation == 270) {
                    realTimeOrientation = Orientation.LANDSCAPE;
                    Log.d("ORIENTATION", "LANDSCAPE");
                    if (lineProgressBar.getCurrentProgress() == 0 && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog)
                        updateOrientation(true);
                } else {
                    realTimeOrientation = Orientation.PORTRAIT;
                    Log.d("ORIENTATION", "PORTRAIT");
                    if (!isEnterData && !isEnoughData && photoPath == null && lineProgressBar.getCurrentProgress() == 0 && !isShowingLandscapeDialog)
                        updateOrientation(false);
                }
            }

            // init clears scoopOrientation, so the first report fixes it and stops the notifier's
            // always-notify mode.
            if (scoopOrientation == null) {
                SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
                scoopOrientation = realTimeOrientation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAnimation() {
        if (animation == null) {
            initAnimation();
        }

        templateNameText.startAnimation(animation);
    }

    /**
     * The name fades in over 100 ms, stays, and fades out over 300 ms starting at 2000 ms;
     * fillAfter leaves it hidden. The fade-out's end re-checks the tap hint.
     */
    private void initAnimation() {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(100);
        fadeIn.setFillAfter(true);

        Animation fadeOut = new AlphaAnimation(1, 0);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setStartOffset(2000);
        fadeOut.setFillAfter(true);
        fadeOut.setDuration(300);

        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                checkToShowTapToChangeStyle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Passing false lets each fade keep its own interpolator.
        animation = new AnimationSet(false);
        animation.addAnimation(fadeIn);
        animation.addAnimation(fadeOut);
    }

    @Override
    public void onResume() {
        // Coming back from an edit screen, the reset runs first; then the draft count is
        // refreshed, the sensor listener is added and the CGE loader is registered again.
        super.onResume();
        checkToResetAll();
        updateDraftStatus();

        SensorOrientationChangeNotifier.getInstance(this).addListener(this);
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
    }

    @Override
    public void onPause() {
        // The listener is removed before super so no orientation report reaches a paused screen.
        SensorOrientationChangeNotifier.getInstance(this).remove(this);
        super.onPause();
    }

    @Background
    public void deleteCachePhotos() {
        String dirPath = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.PHOTO_PATH;
        File dir = new File(dirPath);
        if (dir.exists()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    deletePhotoFile(file.getPath());
                }
            }
        }
    }

    @Click(R.id.tvBack)
    void onBackClick() {
        // In ANONYMOUS and VOICE_OVER, back returns to the plain camera instead of leaving the
        // screen.
        if (templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
            addMusicLayout2.setVisibility(View.GONE);
            resetCache();
        } else {
            finish();
        }
    }

    @Click(R.id.flTeleprompter)
    void onTeleprompterClick() {
        // The result comes back under 9778 into onActivityResult.
        smoothScrollToVideo();
        TeleprompterActivity_.intent(DefaultCameraActivity2.this).startForResult(9778);
    }

    @Click(R.id.tele_edit_image)
    void onTeleprompterEditClick() {
        // The script cannot be edited while recording; the current text is passed so editing
        // starts from it.
        if (isRecording())
            return;

        TeleprompterActivity_.intent(DefaultCameraActivity2.this).text(teleprompterText.getText().toString().trim()).startForResult(9778);
    }

    @Click(R.id.tele_play_image)
    void onTelePlayClick() {
        // Pausing always stops the timer; playing only starts while a recording is running.
        if (isTelePlaying) {
            telePlayImage.setImageResource(R.drawable.ic_tele_play);
            isTelePlaying = false;
            if (timer != null)
                timer.cancel();
        } else {
            if (isRecording()) {
                teleprompterIntroText.setVisibility(View.GONE);
                telePlayImage.setImageResource(R.drawable.ic_tele_pause);
                isTelePlaying = true;
                setTeleSpeed(speed);
            }
        }
    }

    /**
     * The speed buttons pass tick intervals: 16 ms for 1x, 8 ms for 2x, 4 ms for 3x.
     */
    @Click(R.id.tele_1x_tv)
    void onSpeed16Click() {
        setTeleSpeed(16);
    }

    @Click(R.id.tele_2x_tv)
    void onSpeed8Click() {
        setTeleSpeed(8);
    }

    @Click(R.id.tele_3x_tv)
    void onSpeed4Click() {
        setTeleSpeed(4);
    }

    @Click({R.id.ratio_16_9_tv, R.id.img_ratio_16_9})
    void onRatio169Click() {
        this.ratio = 169;
        if (isUseDefaultCam)
            defaultCamFragment1.changeRatio(ratio);
        ratio169Image.setImageResource(R.drawable.ic_ratio_16_9_active);
        ratio11Image.setImageResource(R.drawable.ic_ratio_1_1_inactive);
        ratio1015Image.setImageResource(R.drawable.ic_ratio_10_15_inactive);
        ratioText.setText("1080 x 1920 px");
    }

    @Click({R.id.ratio_1_1_tv, R.id.img_ratio_1_1})
    void onRatio11Click() {
        this.ratio = 11;
        if (isUseDefaultCam)
            defaultCamFragment1.changeRatio(ratio);
        ratio169Image.setImageResource(R.drawable.ic_ratio_16_9_inactive);
        ratio11Image.setImageResource(R.drawable.ic_ratio_1_1_active);
        ratio1015Image.setImageResource(R.drawable.ic_ratio_10_15_inactive);
        ratioText.setText("1080 x 1080 px");
    }

    @Click({R.id.ratio_10_15_tv, R.id.img_ratio_10_15})
    void onRatio1015Click() {
        this.ratio = 1015;
        if (isUseDefaultCam)
            defaultCamFragment1.changeRatio(ratio);
        ratio169Image.setImageResource(R.drawable.ic_ratio_16_9_inactive);
        ratio11Image.setImageResource(R.drawable.ic_ratio_1_1_inactive);
        ratio1015Image.setImageResource(R.drawable.ic_ratio_10_15_active);
        ratioText.setText("1000 x 1500 px");
    }

    /**
     * Deletes every draft file whose name starts with newDraftId and the row with that id,
     * releases the database helper, and refreshes the draft count on the UI thread.
     */
    private void deleteNewDraft() {
        try {
            String dirPath = (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.NEW_DRAFT_PATH;
            File dir = new File(dirPath);
            if (dir.exists() && dir.isDirectory()) {
                String[] children = dir.list();
                if (children != null) {
                    for (String s : children) {
                        File file = new File(dir, s);
                        String itemTime = String.valueOf(newDraftId);
                        if (file.getName().startsWith(itemTime)) {
                            file.delete();
                        }
                    }
                }
            }
            try {
                Dao<MyDraftItem, Long> myDraftDao = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class).getDao(MyDraftItem.class);
                myDraftDao.deleteById(newDraftId);
            } finally {
                OpenHelperManager.releaseHelper();
            }
            runOnUiThread(this::updateDraftStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The enable helpers still hide these controls while music or anonymous mode is active.
     */
    public void checkToShowControl() {
        enableTemplates(true);
        enableMusic(true);
        enableRatios(true);
    }

    /**
     * Draft and gallery entries appear only when asked and in portrait with a clean state: nothing
     * recorded, shot or entered, no music, no anonymous mode and no teleprompter.
     */
    public void checkToEnableDraftIcon(boolean isEnable) {
        draftLayout.setVisibility((isEnable && realTimeOrientation == Orientation.PORTRAIT && !isEnterData && !isEnoughData && lineProgressBar.getCurrentProgress() == 0 && photoPath == null && !isAddedMusic && !isAnonyMouse && teleprompterLayout.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);

        galleryLayout.setVisibility((isEnable && realTimeOrientation == Orientation.PORTRAIT && !isEnterData && !isEnoughData && lineProgressBar.getCurrentProgress() == 0 && photoPath == null && !isAddedMusic && !isAnonyMouse && teleprompterLayout.getVisibility() != View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    /**
     * Accept is fully opaque once totalTime reaches the minimum. A shorter non-empty recording
     * shows it at half opacity unless a segment is still being recorded.
     */
    @Override
    protected void onRecordingTooShort() {
        if (totalTime >= Constants.MIN_VIDEO_LENGTH) {
            acceptFrame.setVisibility(View.VISIBLE);
            acceptFrame.setAlpha(1f);
        } else if (progressState != LineProgressBar.ProgressState.Started && 0 < totalTime && totalTime < Constants.MIN_VIDEO_LENGTH) {
            acceptFrame.setVisibility(View.VISIBLE);
            acceptFrame.setAlpha(0.5f);
        }
    }

    /**
     * The hint needs all of: not tapped yet, asked to show, no progress, no photo, and MASK or
     * BREAKING_NEWS.
     */
    public void showTapToChangeStyle(boolean isShow) {
        tapToChangeStyleImage.setVisibility(!isTapped && isShow && lineProgressBar.getCurrentProgress() == 0 && photoPath == null && (
                        (templateMode == TemplateMode.MASK)
                                || templateMode == TemplateMode.BREAKING_NEWS)
                ? View.VISIBLE : View.INVISIBLE);
    }

    public void checkToEnableBackButton() {
        backFrame.setVisibility(View.VISIBLE);
        closeTemplateFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Video needs some progress and no running recording; photo needs a photoPath. Anything else
     * hides accept.
     */
    public void checkToEnableNextButton() {
        if (isVideoMode) {
            boolean isRecording = isUseDefaultCam ? defaultCamFragment1.ismIsRecordingVideo() : mCameraView != null && mCameraView.isRecording();
            if (lineProgressBar.getCurrentProgress() > 0 && !isRecording) {
                acceptFrame.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            if (photoPath != null) {
                acceptFrame.setVisibility(View.VISIBLE);
                return;
            }
        }
        acceptFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.e("sdsd", "ddddd");
        // Code 1 is the code detectInfo requests location with; a grant runs init again and a
        // refusal closes the screen.
        if (requestCode == 1) {
            if (grantResults.length
                    > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                init();
            } else {
                finish();
            }
        }
    }

    /**
     * Counts pending posts and saved drafts of the current user; any count above zero replaces the
     * plain icon with the number.
     */
    private void updateDraftStatus() {
        try {
            if (mMediaInfoDao == null || myDraftDao == null) {
                mMediaInfoDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
                myDraftDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MyDraftItem.class);
            }

            QueryBuilder<MediaInfo, Long> queryBuilder = mMediaInfoDao.queryBuilder();
            queryBuilder.where().eq("userId", authenticationService.getCurrentUser().getId());
            queryBuilder.setCountOf(true);
            PreparedQuery<MediaInfo> preparedQueryDraftToPost = queryBuilder.prepare();

            QueryBuilder<MyDraftItem, Long> queryBuilder2 = myDraftDao.queryBuilder();
            queryBuilder2.where().eq("userId", authenticationService.getCurrentUser().getId());
            queryBuilder2.setCountOf(true);
            PreparedQuery<MyDraftItem> preparedQueryDraftToSave = queryBuilder2.prepare();
            long count = mMediaInfoDao.countOf(preparedQueryDraftToPost) + myDraftDao.countOf(preparedQueryDraftToSave);

            if (count > 0) {
                cameraDraftImage.setVisibility(View.GONE);
                cameraDraftLayout.setVisibility(View.VISIBLE);
                cameraDraftText.setText(String.valueOf(count));
            } else {
                cameraDraftImage.setVisibility(View.VISIBLE);
                cameraDraftLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the album size, such as "3/10", and releases the capture lock set in onRecordClick.
     */
    public void updateCountPhoto(int size) {
        if (countPhotoText != null)
            countPhotoText.setText(size + "/10");
        isCapturingAlbum = false;
    }

    /**
     * Camera-like modes follow the live orientation; every template records in LANDSCAPE.
     */
    final void updateScoopOrientation(TemplateMode templateMode) {
        scoopOrientation = (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.QUOTE || templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) ? realTimeOrientation : Orientation.LANDSCAPE;
    }

    public void hideAllControl(boolean status) {
        if (status) {
            allControlLayout.setVisibility(View.INVISIBLE);
            templateNameLayout.setVisibility(View.INVISIBLE);
            showTapToChangeStyle(false);
        } else {
            allControlLayout.setVisibility(View.VISIBLE);
            templateNameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void exitTemplates2() {
        hideAllControl(false);
        templatesLayout1.setVisibility(View.GONE);
        templatesLayout2.setVisibility(View.GONE);
    }

    /**
     * Calls must keep this order: the menu adapter before anything rebuilds the menu, and the
     * template pages before the helpers that reach into them.
     */
    @AfterViews
    void init() {
        // Returns until permissions are granted; onRequestPermissionsResult calls init again after
        // a grant.
        if (!requestAllPermissions())
            return;
        mCoreApplication.getApplicationComponent().inject(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(true);
        // Cleared so that the first sensor report fixes the capture orientation.
        scoopOrientation = null;
        setWhiteNavigationBar();

        // Business types 2 and 3 get the two-minute limit, everyone else one minute; initTemplates
        // gives the vlog page the same limit.
        maxRecordTimeMs = authenticationService.getCurrentUser().getBusinessType() == 2
                || authenticationService.getCurrentUser().getBusinessType() == 3 ? Constants.MAX_VIDEO_LENGTH_IN_MS_2_MIN : Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;
        maxRecordTimeLabel = authenticationService.getCurrentUser().getBusinessType() == 2
                || authenticationService.getCurrentUser().getBusinessType() == 3 ? "120s" : "60s";

        recordingText.setText(maxRecordTimeLabel);

        // One id per screen visit; every draft save and delete below uses it.
        newDraftId = Calendar.getInstance().getTimeInMillis();

        selectTemplateViewPager.setEnableSwipe(false);

        initCameraMenuIndicator();

        initDB();

        initTemplates();

        enableBackButton(true);
        enableExistTemplate(false);
        clearCache();
        deleteCachePhotos();
        getLastKnowLocation();
        if (isComment) {
            disableQuoteAndAlbum();
        }
        if (requestAllPermissions()) {
            detectInfo(false);
        }
        lineProgressBar.setIProgressEvent(this);

        initControls(lineProgressBar, recordingText);

        // Items with order 0 are padding at both ends of the carousel. Order 98 starts anonymous
        // mode, 99 voice-over, and every other order is the pager page to show.
        ArrayList<TemplateItem> templateItems = new ArrayList<>();
        templateItems.add(new TemplateItem(0, "", "", -1));
        templateItems.add(new TemplateItem(15, "CHECK-IN", "Let your followers know where you are located and what you are doing", R.drawable.img_check_in));
        templateItems.add(new TemplateItem(13, "VLOG", "Talk to the camera with a video recording frame. Vlog your story like a pro", R.drawable.img_vlog));
        templateItems.add(new TemplateItem(14, "EYEWITNESS", "Hunt hot stories and write a note on what you are seeing around", R.drawable.img_eyewitness));
        templateItems.add(new TemplateItem(10, "EVENT CALL", "Add a navigation tool to your video to help viewers easily reach the event", R.drawable.img_event_call));
        templateItems.add(new TemplateItem(5, "LIVE SCORE", "Post real-time updates and scores during games live from stadium", R.drawable.img_live_score));
        templateItems.add(new TemplateItem(4, "INTERVIEW", "Make interviews straight away from your mobile with a professional design", R.drawable.img_interview));
        templateItems.add(new TemplateItem(98, "ANONYMOUS", "Add blur effect to your video and change your voice", R.drawable.img_anonymous));
        templateItems.add(new TemplateItem(2, "BREAKING", "Cover breaking news with auto-verification of the date, time, and location of stories", R.drawable.img_breaking_news));
        templateItems.add(new TemplateItem(99, "VOICE OVER", "Record whilst playing any audio track from your gallery", R.drawable.img_voice_over));
        templateItems.add(new TemplateItem(6, "MOBI SHOW", "Show background images while talking to the camera with simple clicks", R.drawable.img_mobi_show));
        templateItems.add(new TemplateItem(7, "COMPARISON", "Combine two frames in one screen. It\u2019s ideal to comment on videos & images.", R.drawable.img_comparison));
        templateItems.add(new TemplateItem(8, "REACTION", "Add a video on your camera screen, it will auto-play when you start recording", R.drawable.img_reaction));
        templateItems.add(new TemplateItem(3, "COVERAGE", "Caption it with auto-verification of the date, time, and location of the event", R.drawable.img_coverage));
        templateItems.add(new TemplateItem(11, "DISCOVERY", "Share live weather parameters from places you are visiting", R.drawable.img_discovery));
        templateItems.add(new TemplateItem(9, "REVIEW", "Unbox a product, review a service, or do any evaluation with live images & videos", R.drawable.img_review));
        templateItems.add(new TemplateItem(0, "", "", -1));

        initTemplatesRV(templateItems);
        initTemplatesRV2(templateItems);

        // The default camera fragment is shown first; anonymousClick swaps in the other one.
        defaultCamFragment1 = new DefaultCamFragment1_();
        defaultCamFragment2 = new DefaultCamFragment2_();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, defaultCamFragment1, "DefaultCamFragment1");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

        // The teleprompter box is sized height by height * 16 / 9, such as 1920 by 3413 px, and
        // turned -90 degrees so the script reads across the long side.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().heightPixels * 16 / 9);
        params.gravity = Gravity.CENTER;
        teleprompterLayout.setRotation(-90f);
        teleprompterLayout.setLayoutParams(params);

        // a vertical swipe on the teleprompter text hides the intro hint
        teleprompterScrollView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // DOWN has no break and falls into MOVE, whose test then compares equal values, so
                // only later moves can pass 30 px.
                case MotionEvent.ACTION_DOWN: {
                    downX = event.getY();
                }
                case MotionEvent.ACTION_MOVE: {
                    upX = event.getY();
                    if (Math.abs(downX - upX) > 30 && teleprompterIntroText.getVisibility() == View.VISIBLE) {
                        teleprompterIntroText.setVisibility(View.GONE);
                        return true;
                    }
                    break;
                }
            }
            return false;
        });

        // The preselection runs 200 ms later. Template indexes scroll to their carousel item and
        // return; ANONYMOUS and VOICE_OVER set their mode, and the lines at the end then select
        // the mode's own menu label at position 1.
        new Handler().postDelayed(() -> {
            if (templateIndex == TemplateMode.ANONYMOUS.getTemplateIndex()) {
                anonymouseClick();
            } else if (templateIndex == TemplateMode.VOICE_OVER.getTemplateIndex()) {
                if (!isVideoMode) {
                    toggleVideoMode();
                }
                addMusicLayout2.setVisibility(View.VISIBLE);
                templateMode = TemplateMode.VOICE_OVER;
                changeTemplate();
            } else {
                // Multi-shot selects menu position 3, which is ALBUM in the list built by
                // initCameraMenuIndicator.
                if (templateIndex == TemplateMode.MULTIPLE_SHOT.getTemplateIndex()) scrollToPos(3);
                else if (templateIndex == TemplateMode.STATUS.getTemplateIndex()) scrollToTemplate(templateItems, 1);
                else if (templateIndex == TemplateMode.VLOG.getTemplateIndex()) scrollToTemplate(templateItems, 2);
                else if (templateIndex == TemplateMode.BANNER.getTemplateIndex()) scrollToTemplate(templateItems, 3);
                else if (templateIndex == TemplateMode.EVENT.getTemplateIndex()) scrollToTemplate(templateItems, 4);
                else if (templateIndex == TemplateMode.SPORT.getTemplateIndex()) scrollToTemplate(templateItems, 5);
                else if (templateIndex == TemplateMode.INTERVIEW.getTemplateIndex())
                    scrollToTemplate(templateItems, 6);
                else if (templateIndex == TemplateMode.BREAKING_NEWS.getTemplateIndex())
                    scrollToTemplate(templateItems, 8);
                else if (templateIndex == TemplateMode.SHOW.getTemplateIndex()) scrollToTemplate(templateItems, 10);
                else if (templateIndex == TemplateMode.COMPARE.getTemplateIndex())
                    scrollToTemplate(templateItems, 11);
                else if (templateIndex == TemplateMode.COMMENT.getTemplateIndex())
                    scrollToTemplate(templateItems, 12);
                else if (templateIndex == TemplateMode.COVERAGE.getTemplateIndex())
                    scrollToTemplate(templateItems, 13);
                else if (templateIndex == TemplateMode.DISCOVERY.getTemplateIndex())
                    scrollToTemplate(templateItems, 14);
                else if (templateIndex == TemplateMode.REVIEW.getTemplateIndex())
                    scrollToTemplate(templateItems, 15);
                return;
            }

            updateScoopOrientation(templateMode);
            handleEnablePhotoVideo(templateMode);
            handleEnableMusicAnonymouse(templateMode);
            scrollToPos(1);
        }, 200);
    }

    public boolean isRecording() {
        // Asks the camera that is active according to isUseDefaultCam.
        if (isUseDefaultCam) {
            return defaultCamFragment1.ismIsRecordingVideo();
        }
        return mCameraView != null && mCameraView.isRecording();
    }

    /**
     * Shifts the menu, the template row and the teleprompter controls right by a share of the full
     * width: with 1920 the left margin is 456 and the right margin -432.
     */
    private void moveIndicatorToRight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.setMargins((getWidthFullScreen() * 19 / 80), 0, -getWidthFullScreen() * 18 / 80, 0);
        indicatorLayout.setLayoutParams(params);

        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) templatesLayout3.getLayoutParams();
        params1.setMargins((getWidthFullScreen() * 19 / 80), 0, -getWidthFullScreen() * 18 / 80, 0);
        templatesLayout3.setLayoutParams(params1);

        FrameLayout.LayoutParams params2 = (FrameLayout.LayoutParams) teleprompterFrame.getLayoutParams();
        params2.width = getResources().getDisplayMetrics().heightPixels;
        params2.setMargins((getWidthFullScreen() * 19 / 80), 0, -getWidthFullScreen() * 18 / 80, 0);
        teleprompterFrame.setLayoutParams(params2);
    }

    /**
     * Returns width only when width / height equals 16:9 exactly, such as 1920x1080; any other
     * shape returns height * 16 / 9, so 1080x1920 gives 3413.
     */
    private int getWidthFullScreen() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        float ratio = width * 1.0f / height;
        boolean standardRatio = ratio > 1.7777778f || ratio < 1.7777778f;

        return standardRatio ? (height * 16 / 9) : width;
    }

    /**
     * Builds the mode menu: a tap or a settled scroll selects the centred label, snaps it into
     * place and applies it through handleClick. It then starts on HANDS FREE VIDEO and moves the
     * menu right.
     */
    private void initCameraMenuIndicator() {
        mDataList = new ArrayList<>();
        mDataList.add("XXXXXX");
        mDataList.add("PHOTO");
        mDataList.add("HANDS FREE VIDEO");
        mDataList.add("ALBUM");
        mDataList.add("XXXXXX");

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        indicatorRecycler.setLayoutManager(layoutManager);

        menuIndicatorAdapter = new MenuIndicatorAdapter(this, mDataList);
        menuIndicatorAdapter.setSelectedSource(TemplatesActivity3.HANDS_FREE_VIDEO);

        menuIndicatorAdapter.setItemClickListener(pos -> {
            menuIndicatorAdapter.setSelectedSource(mDataList.get(pos));
            scrollToPosition(pos);
            handleClick(mDataList.get(pos));

        });

        indicatorRecycler.setAdapter(menuIndicatorAdapter);

        indicatorRecycler.addItemDecoration(new OffsetItemDecoration(this));

        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(indicatorRecycler);

        indicatorRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView == null)
                        return;
                    int pos = layoutManager.getPosition(centerView);
                    // A snap onto either end entry is moved one step inward, so position 0 becomes
                    // 1 and the last becomes the one before it.
                    if (pos == 0)
                        pos = 1;
                    else if (pos == menuIndicatorAdapter.getItemCount() - 1)
                        pos = menuIndicatorAdapter.getItemCount() - 2;

                    menuIndicatorAdapter.setSelectedSource(mDataList.get(pos));
                    scrollToPosition(pos);
                    handleClick(mDataList.get(pos));
                }
            }

            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        smoothScrollToVideo();
        moveIndicatorToRight();
    }

    /**
     * Any label but ALBUM takes multi-shot back to CAMERA first. Switching between video and photo
     * on page 1 also resets the mode to CAMERA; ALBUM starts multi-shot.
     */
    private void handleClick(String type) {
        if (templateMode == TemplateMode.MULTIPLE_SHOT && !(type.equals(TemplatesActivity3.ALBUM))) {
            templateMode = TemplateMode.CAMERA;
            changeTemplate();
            enableBackButton(true);
            enableExistTemplate(false);
            enableAlbum(false);
            showCameraControl(true);
            enableAlbumCountIcon(false);
            if (scoopOrientation != realTimeOrientation) {
                updateOrientation(realTimeOrientation == Orientation.LANDSCAPE);
            }
        }
        if (type.equals(TemplatesActivity3.HANDS_FREE_VIDEO)) {
            addMusicLayout2.setVisibility(View.GONE);
            if (!isVideoMode) {
                toggleVideoMode();
                if (selectTemplateViewPager.getCurrentItem() == 1) {
                    templateMode = TemplateMode.CAMERA;
                    changeTemplate();
                }
            }
        }
        if (type.equals(TemplatesActivity3.PHOTO)) {
            if (isVideoMode) {
                toggleVideoMode();
                if (selectTemplateViewPager.getCurrentItem() == 1) {
                    templateMode = TemplateMode.CAMERA;
                    changeTemplate();
                }
            }
        }
        if (type.equals(TemplatesActivity3.ALBUM)) {
            multipleShotClick();
        }

        handleEnableMusicAnonymouse(templateMode);
    }

    /**
     * Only real templates (order above 0) are opened. They record in landscape, so the orientation
     * is set to landscape before the pager jumps to the template's page.
     */
    private void scrollToTemplate(ArrayList<TemplateItem> templateItems, int pos) {
        hideAllControl(true);
        if (templateItems.get(pos).getOrder() > 0) {
            realTimeOrientation = Orientation.LANDSCAPE;
            Log.d("ORIENTATION", "LANDSCAPE");
            if (lineProgressBar.getCurrentProgress() == 0 && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog)
                updateOrientation(true);

            if (scoopOrientation == null) {
                SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
                scoopOrientation = realTimeOrientation;
            }

            oldPos = pos;
            exitTemplates2();
            selectTemplateViewPager.setCurrentItem(templateItems.get(pos).getOrder(), false);
            enableBackButton(false);
            enableExistTemplate(true);
        }
    }

    /**
     * Same three steps as a tap on the menu: mark the label, snap to it, apply it.
     */
    private void scrollToPos(int pos) {
        menuIndicatorAdapter.setSelectedSource(mDataList.get(pos));
        scrollToPosition(pos);
        handleClick(mDataList.get(pos));
    }

    /**
     * Scrolls to the first HANDS FREE VIDEO label, if the current list has one, without applying
     * it.
     */
    private void smoothScrollToVideo() {
        if (mDataList == null) return;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).equals(TemplatesActivity3.HANDS_FREE_VIDEO)) {
                scrollToPosition(i);
                break;
            }
        }
    }

    /**
     * Jumps to the item, then on the next frame smooth-scrolls by the snap distance so it ends
     * centred; a view not yet laid out is only logged.
     */
    private void scrollToPosition(int pos) {
        layoutManager.scrollToPosition(pos);
        indicatorRecycler.post(() -> {
            try {
                View targetSnapView = layoutManager.findViewByPosition(pos);
                if (null == targetSnapView) {
                    Log.e("ss", "Cant find target View for initial Snap");
                    return;
                }
                int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetSnapView);

                if (snapDistance != null && (snapDistance[0] != 0 || snapDistance[1] != 0)) {
                    indicatorRecycler.smoothScrollBy(snapDistance[0], snapDistance[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * A city and code such as Lyon and FR give "Lyon FR, " plus the timestamp; no city gives the
     * unverified text. In COMPARE mode the unverified value is also stored in
     * strVerityLocationTime.
     */
    public String getVerifyLocationTime() {
        String location = CameraConstants.LOCATION_UNVERIFIED + ", " + getCurrentTimestamp();
        if (city != null && !city.isEmpty()) {
            location = (countryCode != null && !countryCode.isEmpty()) ? (city + " " + countryCode + ", " + getCurrentTimestamp())
                    : (city + ", " + getCurrentTimestamp());
        } else if (templateMode == TemplateMode.COMPARE) {
            strVerityLocationTime = location;
        }
        return location;
    }

    /**
     * Same choice without the timestamp: "Lyon, FR", just the city, or the unverified text.
     */
    public String getVerifyLocation() {
        if (city != null && !city.isEmpty()) {
            return (countryCode != null && !countryCode.isEmpty()) ? (city + ", " + countryCode)
                    : city;
        }
        return CameraConstants.LOCATION_UNVERIFIED;
    }

    public double getTotalRecordTime() {
        return totalTime;
    }

    /**
     * Without location permission it asks with code 1 and stops. A progress dialog shows only for
     * button clicks with GPS on, and each location result updates the city, the country, the
     * verify text and every page.
     */
    public void detectInfo(boolean isButtonClick) {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    1);
            return;
        }
        if (isEnableGPS()) {
            if (isButtonClick)
                showProgressDialog(true);
        }
        startUpdateLocation((lat, lng, countryCode, admin, city, address, weather) -> {
            DefaultCameraActivity2.this.countryCode = countryCode;
            DefaultCameraActivity2.this.city = city;
            strVerityLocationTime = getVerifyLocationTime();
            updateLocationForAllTemplate(city, admin, countryCode, address, weather, new LatLng(lat, lng), strVerityLocationTime);
            if (isButtonClick) {
                runOnUiThread(() -> hideProgressDialog());
            }
        });
    }

    private void getLastKnowLocation() {
        FusedLocationProviderClient mfusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Either fine or coarse permission is enough; a null last location is ignored.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mfusedLocationClient.getLastLocation().addOnSuccessListener(location -> {
            if (location != null) {
                onLocationChanged(location);
            }
        });
    }

    public void updateLocationInfo() {
        detectInfo(true);
    }


    /**
     * Sends the same values to every page, read as BaseTemplateFragment.
     */
    final void updateLocationForAllTemplate(String city, String admin, String country, String address, Weather weather, LatLng latLng, String strVerityLocationTime) {
        if (isActivityDetroy) return;
        for (Fragment fragment : fragments) {
            ((BaseTemplateFragment) fragment).onLocationChanged(city, admin, country, address, weather, latLng, strVerityLocationTime);
        }
    }

    /**
     * Runs on a background thread and sets the database name to the current username; nothing
     * changes without a signed-in user.
     */
    @Background
    public void initDB() {
        if (authenticationService.getCurrentUser() != null) {
            Constants.DATABASE_NAME = authenticationService.getCurrentUser().getUsername();
        }
    }

    /**
     * Builds the 17 pages in the order the carousel's order values expect, with THEFIRSTONE at
     * page 0 and THELASTONE at page 16. An OutOfMemoryError stops the build and leaves fewer
     * pages.
     */
    private void initTemplates() {
        try {
            statusFragment2 = new StatusFragment2_();
            statusFragment2.setTemplateMode(TemplateMode.THEFIRSTONE);
            fragments.add(statusFragment2);
            emptyFragment = new EmptyFragment2_();
            fragments.add(emptyFragment);
            breakingNewsFragment = new BreakingNewsFragment2_();
            fragments.add(breakingNewsFragment);
            coverageFragment = new CoverageFragment2_();
            fragments.add(coverageFragment);
            interviewFragment = new InterviewFragment2_();
            fragments.add(interviewFragment);
            sportFragment = new SportFragment2_();
            fragments.add(sportFragment);
            showFragment = new ShowFragment2_();
            fragments.add(showFragment);
            compareFragment = new CompareFragment2_();
            fragments.add(compareFragment);
            commentFragment = new CommentFragment2_();
            fragments.add(commentFragment);
            reviewFragment = new ReviewFragment2_();
            fragments.add(reviewFragment);
            eventFragment = new EventFragment2_();
            fragments.add(eventFragment);
            discoveryFragment = new DiscoveryFragment2_();
            fragments.add(discoveryFragment);
            masksFragment = new MasksFragment2_();
            fragments.add(masksFragment);
            vlogFragment = new VlogFragment2_();
            vlogFragment.setMaxVideoLength(
                    authenticationService.getCurrentUser().getBusinessType() == 2 || authenticationService.getCurrentUser().getBusinessType() == 3
                            ? Constants.MAX_VIDEO_LENGTH_IN_MS_2_MIN
                            : Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN);
            fragments.add(vlogFragment);
            bannerFragment = new BannerFragment2_();
            fragments.add(bannerFragment);
            statusFragment = new StatusFragment2_();
            fragments.add(statusFragment);
            EmptyFragment2 emptyFragment1 = new EmptyFragment2_();
            emptyFragment1.setTemplateMode(TemplateMode.THELASTONE);
            fragments.add(emptyFragment1);

            SelectTemplatesPagerAdapter viewPagerAdapter = new SelectTemplatesPagerAdapter(getSupportFragmentManager(), fragments);
            selectTemplateViewPager.setAdapter(viewPagerAdapter);
            // The limit equals the page count, so the pager keeps every page instead of destroying
            // the ones off screen.
            selectTemplateViewPager.setOffscreenPageLimit(fragments.size());
            selectTemplateViewPager.setCurrentItem(TemplatesActivity3.DefaultTemplate);
            selectTemplateViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Swiping is allowed only on the first and last page; showing any page also
                    // restores the capture controls.
                    selectTemplateViewPager.setEnableSwipe(position == 0 || position == fragments.size() - 1);
                    showCameraControl(true);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // When the pager settles exactly on page 15, the second to last, the menu and
                    // mode go back to PHOTO and CAMERA.
                    if ((position == fragments.size() - 2) && positionOffset == 0 && positionOffsetPixels == 0) {
                        menuIndicatorAdapter.setSelectedSource("PHOTO");
                        scrollToPosition(1);
                        templateMode = TemplateMode.CAMERA;
                        handleEnablePhotoVideo(templateMode);
                        handleEnableMusicAnonymouse(templateMode);
                        updateScoopOrientation(templateMode);
                    }

                    positionOffsetViewpager = position + positionOffset;
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * CAMERA and MULTIPLE_SHOT without teleprompter use flashOptionLayout2, switchCameraLayout2
     * and marginView; every other case uses flashOptionLayout and the disabled switch.
     */
    final void changeTemplate() {
        if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
            flashOptionLayout.setVisibility(View.GONE);
            flashOptionLayout2.setVisibility(View.VISIBLE);

            switchCameraLayout2.setVisibility(View.VISIBLE);
            disableSwitchCameraLayout.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        } else {
            flashOptionLayout.setVisibility(View.VISIBLE);
            flashOptionLayout2.setVisibility(View.GONE);

            disableSwitchCameraLayout.setVisibility(View.VISIBLE);
            switchCameraLayout2.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }

    /**
     * Landscape carousel. Tapping a real item leaves multi-shot first by selecting menu position
     * 2, then 99 starts voice-over at 16:9, 98 starts anonymous mode, and any other order opens
     * that pager page and returns.
     */
    private void initTemplatesRV(ArrayList<TemplateItem> templateItems) {
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templatesRecycler.setLayoutManager(layoutManager);
        TemplatesAdapter templatesAdapter = new TemplatesAdapter(this, templateItems, position -> {
            if (templateItems.get(position).getOrder() > 0) {
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    scrollToPos(2);
                }
                if (templateItems.get(position).getOrder() == 99) {
                    oldPos = position;
                    exitTemplates2();
                    if (!isVideoMode) {
                        toggleVideoMode();
                    }
                    addMusicLayout2.setVisibility(View.VISIBLE);
                    templateMode = TemplateMode.VOICE_OVER;
                    checkToEnableDraftIcon(false);
                    onRatio169Click();
                    changeTemplate();
                } else if (templateItems.get(position).getOrder() == 98) {
                    oldPos = position;
                    exitTemplates2();
                    anonymouseClick();
                } else {
                    oldPos = position;
                    exitTemplates2();
                    selectTemplateViewPager.setCurrentItem(templateItems.get(position).getOrder(), false);
                    enableBackButton(false);
                    enableExistTemplate(true);
                    return;
                }
                updateScoopOrientation(templateMode);
                handleEnablePhotoVideo(templateMode);
                handleEnableMusicAnonymouse(templateMode);
                scrollToPos(1);
            }
        });
        templatesRecycler.setAdapter(templatesAdapter);

        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(templatesRecycler);

        templatesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView == null)
                        return;
                    int pos = layoutManager.getPosition(centerView);
                    if (pos == 0)
                        pos = 1;
                    else if (pos == templatesAdapter.getItemCount() - 1)
                        pos = templatesAdapter.getItemCount() - 2;

                    // The snapped position is kept in oldPos and its title and description are
                    // shown; dragging hides them.
                    oldPos = pos;
                    layoutManager.scrollToPosition(pos);
                    templateTitleText.setText(templateItems.get(pos).getTitle());
                    templateTextDesc.setText(templateItems.get(pos).getDesc());
                    templateTitleText.setVisibility(View.VISIBLE);
                    templateTextDesc.setVisibility(View.VISIBLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    templateTitleText.setVisibility(View.INVISIBLE);
                    templateTextDesc.setVisibility(View.INVISIBLE);
                }
            }

            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Portrait carousel with reversed layout. Its template items also set the orientation to
     * landscape before opening the page, as scrollToTemplate does.
     */
    private void initTemplatesRV2(ArrayList<TemplateItem> templateItems) {
        CenterZoomLayoutManager layoutManager = new CenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        templatesRecycler2.setLayoutManager(layoutManager);
        TemplatesAdapter2 templatesAdapter = new TemplatesAdapter2(this, templateItems, position -> {
            if (templateItems.get(position).getOrder() > 0) {
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    scrollToPos(2);
                }
                if (templateItems.get(position).getOrder() == 99) {
                    oldPos = position;
                    exitTemplates2();
                    if (!isVideoMode) {
                        toggleVideoMode();
                    }
                    addMusicLayout2.setVisibility(View.VISIBLE);
                    templateMode = TemplateMode.VOICE_OVER;
                    checkToEnableDraftIcon(false);
                    onRatio169Click();
                    changeTemplate();
                } else if (templateItems.get(position).getOrder() == 98) {
                    oldPos = position;
                    exitTemplates2();
                    anonymouseClick();
                } else {
                    realTimeOrientation = Orientation.LANDSCAPE;
                    if (lineProgressBar.getCurrentProgress() == 0 && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog)
                        updateOrientation(true);

                    if (scoopOrientation == null) {
                        SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
                        scoopOrientation = realTimeOrientation;
                    }

                    oldPos = position;
                    exitTemplates2();
                    selectTemplateViewPager.setCurrentItem(templateItems.get(position).getOrder(), false);
                    enableBackButton(false);
                    enableExistTemplate(true);
                    return;
                }
                updateScoopOrientation(templateMode);
                handleEnablePhotoVideo(templateMode);
                handleEnableMusicAnonymouse(templateMode);
                scrollToPos(1);
            }
        });
        templatesRecycler2.setAdapter(templatesAdapter);

        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(templatesRecycler2);

        templatesRecycler2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView == null)
                        return;
                    int pos = layoutManager.getPosition(centerView);
                    if (pos == 0)
                        pos = 1;
                    else if (pos == templatesAdapter.getItemCount() - 1)
                        pos = templatesAdapter.getItemCount() - 2;

                    oldPos = pos;
                    layoutManager.scrollToPosition(pos);
                    templateTitleText2.setText(templateItems.get(pos).getTitle());
                    templateTextDesc2.setText(templateItems.get(pos).getDesc());
                    templateTitleText2.setVisibility(View.VISIBLE);
                    templateTextDesc2.setVisibility(View.VISIBLE);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    templateTitleText2.setVisibility(View.INVISIBLE);
                    templateTextDesc2.setVisibility(View.INVISIBLE);
                }
            }

            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * The mode argument is only compared with THEFIRSTONE; the other tests read the templateMode
     * field. Camera-like modes hide the name, templates show TEMPLATES_NAME[index] with the fade.
     */
    final void setTemplateName(TemplateMode mode, int index) {
        if (mode == TemplateMode.THEFIRSTONE || templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.THELASTONE || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
            templateNameText.clearAnimation();
            templateNameText.setVisibility(View.INVISIBLE);
        } else {
            templateNameText.setText(CameraConstants.TEMPLATES_NAME[index]);
            startAnimation();
        }
    }

    /**
     * Accepts a call only 500 ms after the last accepted one: taps at 1000 and 1300 ms leave only
     * the first, and a tap at 1600 ms passes again.
     */
    private boolean isOverMinimumSecond() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 500) {
            return false;
        } else {
            mLastClickTime = SystemClock.elapsedRealtime();
            return true;
        }
    }

    /**
     * A segment started: the flash, menu, accept, music, template, ratio, back, draft and hint
     * controls are hidden, the record button turns into pause and the teleprompter play becomes
     * active.
     */
    @Override
    public void onProgressStarted() {
        progressState = LineProgressBar.ProgressState.Started;
        (((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) ?
                flashOptionLayout2 : flashOptionLayout).setVisibility(View.INVISIBLE);
        enableTextViewRecording(true);
        recordingText.setText(getString(R.string.startText));
        lineProgressBar.setVisibility(View.VISIBLE);
        enableScrollMenu(false);
        acceptFrame.setVisibility(View.INVISIBLE);
        enableMusic(false);
        enableTemplates(false);
        enableRatios(false);
        // Delete and close are hidden only once the camera reports it is recording.
        boolean isRecording = isUseDefaultCam ? defaultCamFragment1.ismIsRecordingVideo() : (mCameraView != null && mCameraView.isRecording());
        if (isRecording) {
            deleteSegmentFrame.setVisibility(View.GONE);
            closeTemplateFrame.setVisibility(View.INVISIBLE);
        }
        showPauseButton(true);
        enableBackButton(false);
        checkProgressStatredForEachTemplate(false);
        showTapToChangeStyle(false);
        checkToEnableDraftIcon(false);
        enableAnonymouseText(false);
        if (templateMode == TemplateMode.COMPARE) {
            compareFragment.onProgressStarted();
        }
        if (templateMode == TemplateMode.COMMENT) {
            commentFragment.onProgressStarted();
        }
        if (templateMode == TemplateMode.VLOG) {
            vlogFragment.onProgressStarted();
        }
        if (templateMode == TemplateMode.SHOW) {
            showFragment.onProgressStarted();
        }
        telePlayImage.setAlpha(1f);
        teleEditImage.setAlpha(0.5f);
    }

    /**
     * The recording is empty again: the switch and back-lens flash controls come back, the label
     * returns to its limit, the menu reappears and the template pages are told.
     */
    @Override
    public void onProgressZero() {
        progressState = LineProgressBar.ProgressState.Zero;

        if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
            switchCameraLayout2.setVisibility(View.VISIBLE);
            disableSwitchCameraLayout.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        } else {
            disableSwitchCameraLayout.setVisibility(View.VISIBLE);
            switchCameraLayout2.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }

        if (isUseDefaultCam) {
            if (defaultCamFragment1.getmCamId() == 0) {
                if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                    flashOptionLayout.setVisibility(View.GONE);
                    flashOptionLayout2.setVisibility(View.VISIBLE);
                } else {
                    flashOptionLayout.setVisibility(View.VISIBLE);
                    flashOptionLayout2.setVisibility(View.GONE);
                }
            }
        } else if (mCameraView != null && mCameraView.isCameraBackForward()) {
            if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                flashOptionLayout.setVisibility(View.GONE);
                flashOptionLayout2.setVisibility(View.VISIBLE);
            } else {
                flashOptionLayout.setVisibility(View.VISIBLE);
                flashOptionLayout2.setVisibility(View.GONE);
            }
        }

        // Music, templates and ratios return only for camera-like modes with the quote icon
        // hidden.
        if (quoteRecordImage.getVisibility() != View.VISIBLE && (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER)) {
            enableMusic(true);
            enableTemplates(true);
            enableRatios(true);
        } else {
            enableMusic(false);
            enableTemplates(false);
            enableRatios(false);
        }
        deleteSegmentFrame.setVisibility(View.GONE);
        enableTextViewRecording(true);
        recordingText.setText(isAddedMusic ? time + "s" : maxRecordTimeLabel);
        showPauseButton(false);
        checkToEnableNextButton();
        checkForEachTemplateToShowVideoPhoto();
        enableBackAfterDeleteSegment();
        checkToEnableDraftIcon(true);
        // With the teleprompter open its layout is set up again and the other controls stay
        // hidden; otherwise its parts are hidden and the speed resets to 1x.
        if (teleprompterLayout.getVisibility() == View.VISIBLE) {
            enableScrollMenu(false);
            acceptFrame.setVisibility(View.INVISIBLE);
            enableMusic(false);
            enableTemplates(false);
            enableRatios(false);
            enableBackButton(false);
            showTapToChangeStyle(false);
            checkToEnableDraftIcon(false);
            enableAnonymouseText(false);
            teleprompterLayout.setVisibility(View.VISIBLE);
            changeTemplate();
            teleprompterBgView.setVisibility(View.VISIBLE);
            teleprompterIntroText.setVisibility(View.VISIBLE);
            teleprompterFrame.setVisibility(View.VISIBLE);
            enableExistTemplate(true);

            if (getResources().getDisplayMetrics().heightPixels > 1280)
                teleprompterScrollView.post(() -> {
                    teleprompterScrollView.smoothScrollTo(0, 130);
                });
            else
                teleprompterScrollView.post(() -> {
                    teleprompterScrollView.smoothScrollTo(0, 250);
                });
        } else {
            teleprompterBgView.setVisibility(View.GONE);
            teleprompterIntroText.setVisibility(View.GONE);
            teleprompterFrame.setVisibility(View.GONE);
            speed = 16;
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        }
        if (isAnonyMouse) {
            enableAnonymouseText(true);
        }

        // Camera-like modes relayout if the device turned while recording.
        if (scoopOrientation != realTimeOrientation && (
                templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER)) {
            updateOrientation(realTimeOrientation == Orientation.LANDSCAPE);
        }

        if (templateMode == TemplateMode.COMPARE) {
            compareFragment.onProgressZero();
        }
        if (templateMode == TemplateMode.COMMENT) {
            commentFragment.onProgressZero();
        }
        if (templateMode == TemplateMode.VLOG) {
            vlogFragment.onProgressZero();
        }

        acceptFrame.setAlpha(1f);

        // With nothing left to save, the draft's files and row are removed too.
        deleteNewDraft();
    }

    /**
     * A segment ended: controls come back in their paused layout, delete and close appear, accept
     * appears by length, the pages and music pause and the teleprompter stops.
     */
    @Override
    public void onProgressPause() {
        progressState = LineProgressBar.ProgressState.Paused;
        if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
            switchCameraLayout2.setVisibility(View.VISIBLE);
            disableSwitchCameraLayout.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        } else {
            disableSwitchCameraLayout.setVisibility(View.VISIBLE);
            switchCameraLayout2.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }

        if (isUseDefaultCam) {
            if (defaultCamFragment1.getmCamId() == 0) {
                if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                    flashOptionLayout.setVisibility(View.GONE);
                    flashOptionLayout2.setVisibility(View.VISIBLE);
                } else {
                    flashOptionLayout.setVisibility(View.VISIBLE);
                    flashOptionLayout2.setVisibility(View.GONE);
                }
            }
        } else if (mCameraView != null && mCameraView.isCameraBackForward()) {
            if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                flashOptionLayout.setVisibility(View.GONE);
                flashOptionLayout2.setVisibility(View.VISIBLE);
            } else {
                flashOptionLayout.setVisibility(View.VISIBLE);
                flashOptionLayout2.setVisibility(View.GONE);
            }
        }

        enableMusic(false);
        enableTemplates(false);
        enableRatios(false);
        enableTextViewRecording(false);
        onRecordingTooShort();
        deleteSegmentFrame.setVisibility(View.VISIBLE);
        enableBackButton(false);
        enableExistTemplate(true);
        showPauseButton(false);

        checkProgressStatredForEachTemplate(true);
        if (templateMode == TemplateMode.COMPARE) {
            compareFragment.onProgressPause();
        }
        if (templateMode == TemplateMode.COMMENT) {
            commentFragment.onProgressPause();
        }
        if (templateMode == TemplateMode.VLOG) {
            vlogFragment.onProgressPause();
        }
        if (musicItem != null) {
            pauseMusic();
        }
        if (isTelePlaying) {
            telePlayImage.setImageResource(R.drawable.ic_tele_play);
            isTelePlaying = false;
            if (timer != null)
                timer.cancel();
        }
        telePlayImage.setAlpha(0.5f);
        teleEditImage.setAlpha(1f);
    }

    /**
     * Only the SHOW page needs this; passing true lets it add photos while paused.
     */
    private void checkProgressStatredForEachTemplate(boolean isStarted) {
        if (templateMode == TemplateMode.SHOW && showFragment != null) {
            showFragment.pauseToAddMorePhoto(isStarted);
        }
    }

    public void enableScrollMenu(boolean isEnable) {
        indicatorLayout.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Copies the whole source with one channel transfer, creating the target first if needed; both
     * channels are closed even when the copy throws.
     */
    private void copyFile(File sourceFile, File destFile) throws IOException {
        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source = null;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
        }
    }

    /**
     * One-shot reset after returning from an edit screen: clears the taken photo, every page, the
     * cached small bitmap, music and anonymous state, and returns to CAMERA video with the full
     * label.
     */
    private void checkToResetAll() {
        if (isResetAll) {
            isResetAll = false;
            isEnoughData = false;
            deleteTakenPhotos();
            takenBitmapImage.setVisibility(View.INVISIBLE);
            for (Fragment f : fragments) {
                ((BaseTemplateFragment) f).resetAll();
            }
            showCameraControl(true);
            deletePhotoFile(cacheService.getSmallBitmap());
            cacheService.setSmallBitmap(null);
            templateMode = TemplateMode.CAMERA;
            changeTemplate();
            enableAlbum(false);
            emptyFragment.enableQuoteShotView(false);
            if (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
                enableBackButton(true);
                enableExistTemplate(false);
            } else {
                enableExistTemplate(true);
                enableBackButton(false);
            }
            hideSelectTemplates();

            recordingText.setText(maxRecordTimeLabel);
            acceptFrame.setAlpha(1f);
            gotoVideoDefault();
            removeAddedMusic();
            removeAnonymouse();
            enableQuoteIcon(false);
        }
    }

    private void showPauseButton(boolean isShow) {
        if (isShow) {
            recordPauseFrame.setVisibility(View.VISIBLE);
            startRecordFrame.setVisibility(View.INVISIBLE);
        } else {
            startRecordFrame.setVisibility(View.VISIBLE);
            recordPauseFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * QUOTE and anonymous mode show back, plain CAMERA without music shows back, and every other
     * case keeps close.
     */
    private void enableBackAfterDeleteSegment() {
        if (templateMode == TemplateMode.QUOTE || isAnonyMouse) {
            enableExistTemplate(false);
            backFrame.setVisibility(View.VISIBLE);
        } else if (templateMode == TemplateMode.CAMERA && !isAddedMusic) {
            enableBackButton(true);
            enableExistTemplate(false);
        } else {
            enableExistTemplate(true);
        }
    }

    /**
     * Showing hides accept and retake and restores menu, record, flash for the back lens and the
     * switch control. Hiding removes menu and record, and shows retake for a single photo.
     */
    private void showCameraControl(boolean isShow) {
        if (isShow) {
            acceptFrame.setVisibility(View.INVISIBLE);
            retakeFrame.setVisibility(View.INVISIBLE);
            menuMainLayout.setVisibility(View.VISIBLE);
            recordFrame.setVisibility(View.VISIBLE);

            if (isUseDefaultCam) {
                if (defaultCamFragment1.getmCamId() == 0) {
                    if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                        flashOptionLayout.setVisibility(View.GONE);
                        flashOptionLayout2.setVisibility(View.VISIBLE);
                    } else {
                        flashOptionLayout.setVisibility(View.VISIBLE);
                        flashOptionLayout2.setVisibility(View.GONE);
                    }
                }
            } else if (mCameraView != null && mCameraView.isCameraBackForward()) {
                if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                    flashOptionLayout.setVisibility(View.GONE);
                    flashOptionLayout2.setVisibility(View.VISIBLE);
                } else {
                    flashOptionLayout.setVisibility(View.VISIBLE);
                    flashOptionLayout2.setVisibility(View.GONE);
                }
            }

            if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                switchCameraLayout2.setVisibility(View.VISIBLE);
                disableSwitchCameraLayout.setVisibility(View.GONE);
                marginView.setVisibility(View.VISIBLE);
            } else {
                disableSwitchCameraLayout.setVisibility(View.VISIBLE);
                switchCameraLayout2.setVisibility(View.GONE);
                marginView.setVisibility(View.GONE);
            }

            enableScrollMenu(true);
        } else {
            if (!isVideoMode && templateMode != TemplateMode.MULTIPLE_SHOT) {
                retakeFrame.setVisibility(View.VISIBLE);
            }
            menuMainLayout.setVisibility(View.INVISIBLE);
            enableScrollMenu(false);
            recordFrame.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hidden while music or anonymous mode is active, whatever is asked.
     */
    private void enableTemplates(boolean isEnable) {
        Log.e("sss","sdsd"+isEnable);
        templatesFrame.setVisibility(isEnable && !isAddedMusic && !isAnonyMouse ? View.VISIBLE : View.INVISIBLE);
    }

    private void enableRatios(boolean isEnable) {
        ratioLayout.setVisibility(isEnable && !isAddedMusic && !isAnonyMouse ? View.VISIBLE : View.GONE);
    }

    private void enableMusic(boolean isEnable) {
        reporterLayout.setVisibility(isEnable && !isAddedMusic && !isAnonyMouse ? View.VISIBLE : View.INVISIBLE);
    }

    private void enableAnonymouseText(boolean isEnable) {
        anonymouseTextLayout.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the inherited camera view gets filters; turning off restores effectConfigs[0].
     */
    private void enableAnonymouseFilter(boolean isEnable) {
        if (mCameraView != null) {
            mCameraView.setFilterWithConfig(isEnable ? ("#unpack @blur lerp 0.6") : effectConfigs[0]);
        }
    }

    private void enableTextViewRecording(boolean isEnable) {
        recordingFrame.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    /**
     * The quote icon and the inner record icon never show together.
     */
    private void enableQuoteIcon(boolean isEnable) {
        quoteRecordImage.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
        insideRecordImage.setVisibility(isEnable ? View.INVISIBLE : View.VISIBLE);
    }

    private void enableAlbumCountIcon(boolean isEnable) {
        insideRecordImage.setVisibility(isEnable ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Shows the album counter and tells the empty page to show or hide its multi-shot view for the
     * live orientation.
     */
    private void enableAlbum(boolean isEnable) {
        countPhotoText.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        emptyFragment.enableMultipleShotView(isEnable, realTimeOrientation);
    }

    @Override
    protected void resetCache() {
        super.resetCache();

        if (!isUseDefaultCam) {
            isUseDefaultCam = true;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, defaultCamFragment1, "DefaultCamFragment1");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.commit();
        }
        if (scoopOrientation != realTimeOrientation) {
            updateOrientation(realTimeOrientation == Orientation.LANDSCAPE);
        }
        if (teleprompterLayout.getVisibility() == View.VISIBLE) {
            teleprompterLayout.setVisibility(View.GONE);
            changeTemplate();
        }

        deleteAllSegment();

        deleteNewDraft();

        if (takenBitmapImage != null) {
            onRetakeClick();
        }

        // Raising the flag and calling checkToResetAll at once runs the onResume reset now instead
        // of waiting.
        isResetAll = true;
        checkToResetAll();
        hideSelectTemplates();
        hideKeyboard();
        if (!isEnablePhotoMode) {
            enablePhotoMode(true);
        }
        templateMode = TemplateMode.CAMERA;
        changeTemplate();
        enableQuoteIcon(templateMode == TemplateMode.QUOTE);
        checkToEnableDraftIcon(true);
        removeAddedMusic();
        removeAnonymouse();
        handleEnableMusicAnonymouse(templateMode);
        handleEnablePhotoVideo(templateMode);
        gotoVideoDefault();
        setVideoMode(isVideoMode);
        enableBackAfterDeleteSegment();
    }

    private void hideSelectTemplates() {
        // Sends the pager back to the default page without animation.
        selectTemplateViewPager.setCurrentItem(TemplatesActivity3.DefaultTemplate, false);
    }

    /**
     * Shows the taken photo with retake; a front default-camera shot is shown mirrored, other
     * shots as saved.
     */
    public void showRetakeButton() {
        takenBitmapImage.setVisibility(View.VISIBLE);
        if (photoPath != null && !photoPath.isEmpty()) {
            if (isUseDefaultCam && defaultCamFragment1.getmCamId() == 1) {
                Glide.with(this).asBitmap().load(photoPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        Matrix m = new Matrix();
                        m.postScale(-1, 1, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

                        Bitmap mirroredBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                        takenBitmapImage.setImageBitmap(mirroredBitmap);
                    }
                });
            } else {
                Glide.with(this).load(photoPath).into(takenBitmapImage);
            }
        }
        showCameraControl(false);
        showTapToChangeStyle(false);
    }

    /**
     * Used between album shots: brings back menu and record with the flash and switch controls,
     * but leaves accept and retake as they are.
     */
    public void showRetakeButtonForCountineShot() {

        menuMainLayout.setVisibility(View.VISIBLE);
        recordFrame.setVisibility(View.VISIBLE);
        if (isUseDefaultCam) {
            if (defaultCamFragment1.getmCamId() == 0) {
                if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                    flashOptionLayout.setVisibility(View.GONE);
                    flashOptionLayout2.setVisibility(View.VISIBLE);
                } else {
                    flashOptionLayout.setVisibility(View.VISIBLE);
                    flashOptionLayout2.setVisibility(View.GONE);
                }
            }
        } else if (mCameraView != null && mCameraView.isCameraBackForward()) {
            if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
                flashOptionLayout.setVisibility(View.GONE);
                flashOptionLayout2.setVisibility(View.VISIBLE);
            } else {
                flashOptionLayout.setVisibility(View.VISIBLE);
                flashOptionLayout2.setVisibility(View.GONE);
            }
        }
        if ((templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.CAMERA) && teleprompterLayout.getVisibility() != View.VISIBLE) {
            switchCameraLayout2.setVisibility(View.VISIBLE);
            disableSwitchCameraLayout.setVisibility(View.GONE);
            marginView.setVisibility(View.VISIBLE);
        } else {
            disableSwitchCameraLayout.setVisibility(View.VISIBLE);
            switchCameraLayout2.setVisibility(View.GONE);
            marginView.setVisibility(View.GONE);
        }
    }

    private void checkToShowTapToChangeStyle() {
        // showTapToChangeStyle repeats the tap, progress, photo and mode checks, so the hint needs
        // all of them.
        showTapToChangeStyle(!isTapped && templateMode == TemplateMode.MASK || templateMode == TemplateMode.BREAKING_NEWS);
    }

    /**
     * Landscape puts retake at the bottom with a 26.6 dp right margin; portrait puts it at the top
     * with 50 dp and turns it -90 degrees.
     */
    private void updateRetakePosition(Orientation value) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) retakeLayout.getLayoutParams();
        if (value == Orientation.LANDSCAPE) {
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.BOTTOM;
            params.rightMargin = (int) ValueExtension.dpToPx(26.6f, this);
            retakeFrame.setRotation(0f);
        } else {
            params.gravity = Gravity.TOP;
            params.rightMargin = (int) ValueExtension.dpToPx(50f, this);
            retakeFrame.setRotation(-90f);
        }
        retakeLayout.setLayoutParams(params);
    }

    /**
     * Accept sits at the end in landscape and at the start, turned -90 degrees, in portrait.
     */
    private void updateNextPosition(boolean isLandscape) {
        FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) nextView.getLayoutParams();
        params1.gravity = isLandscape ? Gravity.END : Gravity.START;
        nextView.setLayoutParams(params1);
        acceptFrame.setRotation(isLandscape ? 0f : -90f);
    }

    private void updateDiscardPosition(boolean isLandscape) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeTemplateFrame.getLayoutParams();
        params.gravity = isLandscape ? Gravity.TOP : Gravity.BOTTOM;
        closeTemplateFrame.setLayoutParams(params);
    }

    private void updateBackPosition(boolean isLandscape) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backFrame.getLayoutParams();
        params.gravity = isLandscape ? Gravity.TOP : Gravity.BOTTOM;
        backFrame.setLayoutParams(params);
        backFrame.setRotation(isLandscape ? 0f : -90f);
    }

    /**
     * Rotates the controls, resizes the default camera preview for EVENT, COMPARE and camera-like
     * modes in portrait, and moves discard, next, back and retake; the draft entries only appear
     * in portrait.
     */
    private void updateOrientation(boolean isLandscape) {
        if (isLandscape) {
            onLandscape();
        } else {
            onPortrait();
        }
        if (templateMode == TemplateMode.EVENT || templateMode == TemplateMode.COMPARE || ((templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) && !isLandscape)) {
            if (isUseDefaultCam) {
                defaultCamFragment1.dynamicCameraPreview();
            }
        }
        updateDiscardPosition(isLandscape);
        updateNextPosition(isLandscape);
        updateBackPosition(isLandscape);
        checkToEnableDraftIcon(!isLandscape);
        updateRetakePosition(isLandscape ? Orientation.LANDSCAPE : Orientation.PORTRAIT);
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            emptyFragment.enableMultipleShotView(true, realTimeOrientation);
        }
    }

    /**
     * Plays the landscape-to-portrait animation on each control that turns with the device.
     */
    private void onPortrait() {
        flashLayout4.startAnimation(getLandscapeToPortrait());
        flashLayout2.startAnimation(getLandscapeToPortrait());
        templatesLayout.startAnimation(getLandscapeToPortrait());
        addMusicLayout.startAnimation(getLandscapeToPortrait());
        musicLayout.startAnimation(getLandscapeToPortrait());
        switchCameraLayout.startAnimation(getLandscapeToPortrait());
        switchCameraLayout2.startAnimation(getLandscapeToPortrait());

        recordAnimationLayout.startAnimation(getLandscapeToPortrait());
        recordingAnimationLayout.startAnimation(getLandscapeToPortrait());
        anonymouseTextLinear.startAnimation(getLandscapeToPortrait());
    }

    private void onLandscape() {
        flashLayout4.startAnimation(getPortraitToLandcape());
        flashLayout2.startAnimation(getPortraitToLandcape());
        templatesLayout.startAnimation(getPortraitToLandcape());
        addMusicLayout.startAnimation(getPortraitToLandcape());
        musicLayout.startAnimation(getPortraitToLandcape());
        switchCameraLayout.startAnimation(getPortraitToLandcape());
        switchCameraLayout2.startAnimation(getPortraitToLandcape());
        recordAnimationLayout.startAnimation(getPortraitToLandcape());
        recordingAnimationLayout.startAnimation(getPortraitToLandcape());
        anonymouseTextLinear.startAnimation(getPortraitToLandcape());
    }

    /**
     * Templates always report 270, landscape; camera-like modes report the last sensor angle.
     */
    public int getOldOrientation() {
        if (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER || templateMode == TemplateMode.MULTIPLE_SHOT) {
            Log.e("sdsdf", oldOrientation + "");
            return oldOrientation;
        }
        return 270;
    }

    /**
     * Accept is re-checked at once, so a page reporting its data can change it immediately.
     */
    public void setEnoughData(boolean isEnoughData) {
        this.isEnoughData = isEnoughData;
        checkToEnableNextButton();
    }

    public void setEnterData(boolean isEnterData) {
        this.isEnterData = isEnterData;
        if (this.isEnterData) {
            showTapToChangeStyle(false);
        }
    }

    public void setIsShowingLandscapeDialog(boolean isShowingLandscapeDialog) {
        this.isShowingLandscapeDialog = isShowingLandscapeDialog;
    }

    public void setIsTapped(boolean isTapped) {
        this.isTapped = isTapped;
    }

    /**
     * Marks the hint as used and asks MASK or BREAKING_NEWS for its next overlay style; other
     * modes do nothing.
     */
    public void changeOverlayStyle() {
        isTapped = true;
        showTapToChangeStyle(false);
        switch (templateMode) {
            case MASK:
                masksFragment.changeOverlayClick();
                break;
            case BREAKING_NEWS:
                breakingNewsFragment.changeOverlayClick();
                break;
            default:
                break;
        }
    }

    /**
     * Takes a screenshot of the current page, or of overlayLayout for modes without one, saves it
     * as a png named by time and passes the path on. The bitmap is recycled after the callback, so
     * callbacks must use only the path.
     */
    private void getOverlayPath(IPathCallback callback) {
        Bitmap screenshot;
        switch (templateMode) {
            case EVENT:
                screenshot = eventFragment.getScreenshot();
                break;
            case MASK:
                screenshot = masksFragment.getScreenshot();
                break;
            case VLOG:
                screenshot = vlogFragment.getScreenshot();
                break;
            case DISCOVERY:
                screenshot = discoveryFragment.getScreenshot();
                break;
            case BREAKING_NEWS:
                screenshot = breakingNewsFragment.getScreenshot();
                break;
            case COMMENT:
                screenshot = commentFragment.getScreenshot();
                break;
            case COMPARE:
                screenshot = compareFragment.getScreenshot();
                break;
            case STATUS:
                screenshot = statusFragment.getScreenshot();
                break;
            case BANNER:
                screenshot = bannerFragment.getScreenshot();
                break;
            case COVERAGE:
                screenshot = coverageFragment.getScreenshot();
                break;
            case INTERVIEW:
                screenshot = interviewFragment.getScreenshot();
                break;
            case REVIEW:
                screenshot = reviewFragment.getScreenshot();
                break;
            case SPORT:
                screenshot = sportFragment.getScreenshot();
                break;
            default:
                screenshot = getBitmapFromCacheView(overlayLayout);
                break;
        }
        Bitmap bitmap = screenshot;
        saveBitmap(screenshot, System.currentTimeMillis() + ".png", path -> {
            if (callback != null) {
                callback.onPath(path);
            }
            bitmap.recycle();
        });
    }

    /**
     * Does nothing without a segment. Camera-like modes and SHOW open the editor without overlay;
     * MASK and VLOG add their screenshot; other templates need isEnoughData first, or their
     * missing fields blink.
     */
    private void onVideoMode() {
        if (listPaths.size() > 0) {
            switch (templateMode) {
                case CAMERA:
                case ANONYMOUS:
                case VOICE_OVER:
                case SHOW:
                    overlayPath = null;
                    gotoEditVideoScreen();
                    break;
                case MASK:
                case VLOG: {
                    getOverlayPath(path -> {
                        overlayPath = path;
                        gotoEditVideoScreen();
                    });
                    break;
                }
                // BREAKING_NEWS, COMMENT and COMPARE fall through into the shared branch below;
                // BREAKING_NEWS with overlay 2 switches the corner background on for the
                // screenshot and off afterwards.
                case BREAKING_NEWS:
                    if (breakingNewsFragment.getOverlayIndex() == 2) {
                        breakingNewsFragment.generalCornerBackground(true);
                    }
                case COMMENT:
                case COMPARE:
                    strVerityLocationTime = compareFragment.getVerifyString();
                case DISCOVERY:
                case STATUS:
                case BANNER:
                case COVERAGE:
                case INTERVIEW:
                case REVIEW:
                case SPORT:
                    if (isEnoughData) {
                        if (templateMode == TemplateMode.COMPARE) {
                            // A compare video on the left needs no selfie overlay; otherwise the
                            // selfie bitmap is saved as the overlay first.
                            if (compareFragment.isVideoLeft) {
                                gotoEditVideoScreen();
                            } else {
                                compareFragment.getSelfieBitmap(path -> {
                                    overlayPath = path;
                                    gotoEditVideoScreen();
                                });
                            }
                        } else {
                            getOverlayPath(path -> {
                                overlayPath = path;
                                gotoEditVideoScreen();
                            });
                        }
                    } else
                        blinkMissingFields();
                    if (templateMode == TemplateMode.BREAKING_NEWS && breakingNewsFragment.getOverlayIndex() == 2) {
                        breakingNewsFragment.generalCornerBackground(false);
                    }
                    break;
                case EVENT: {
                    if (isEnoughData) {
                        // The map snapshot is shown for the screenshot and hidden again once the
                        // path arrives, and the event location is cached.
                        eventFragment.showMapsSnapshot(true, i -> {
                            getOverlayPath(path -> {
                                overlayPath = path;
                                gotoEditVideoScreen();
                                eventFragment.showMapsSnapshot(false, null);
                                cacheService.setEventLocation(eventFragment.getCurrentLatLong());
                            });
                        });
                    } else
                        blinkMissingFields();
                    break;
                }
            }
        }
    }

    /**
     * Multi-shot stores its photo list and falls into CAMERA. Templates follow the same screenshot
     * rules as video, and isResetAll is raised so the next onResume resets the screen.
     */
    private void onPhotoMode() {
        switch (templateMode) {
            case MULTIPLE_SHOT:
                overlayPath = null;
                cacheService.setPhotos(emptyFragment.photoPaths);
            case CAMERA:
                overlayPath = null;
                gotoEditPhotoScreen();
                isResetAll = true;
                break;
            case BREAKING_NEWS:
                if (breakingNewsFragment.getOverlayIndex() == 2) {
                    breakingNewsFragment.generalCornerBackground(true);
                }
            case COMPARE:
                strVerityLocationTime = compareFragment.getVerifyString();
            case DISCOVERY:
            case STATUS:
            case BANNER:
            case COVERAGE:
            case INTERVIEW:
            case REVIEW:
            case SPORT:
                if (isEnoughData) {
                    if (templateMode == TemplateMode.COMPARE) {
                        compareFragment.getSelfieBitmap(path -> {
                            overlayPath = path;
                            gotoEditPhotoScreen();
                        });
                    } else {
                        getOverlayPath(path -> {
                            overlayPath = path;
                            gotoEditPhotoScreen();
                        });
                    }
                    isResetAll = true;
                } else
                    blinkMissingFields();
                if (templateMode == TemplateMode.BREAKING_NEWS && breakingNewsFragment.getOverlayIndex() == 2) {
                    breakingNewsFragment.generalCornerBackground(false);
                }
                break;
            case MASK:
            case VLOG: {
                getOverlayPath(path -> {
                    overlayPath = path;
                    gotoEditPhotoScreen();
                    isResetAll = true;
                });
                break;
            }
            case EVENT: {
                if (isEnoughData) {
                    eventFragment.showMapsSnapshot(true, i -> {
                        getOverlayPath(path -> {
                            overlayPath = path;
                            gotoEditPhotoScreen();
                            isResetAll = true;
                            eventFragment.showMapsSnapshot(false, null);
                            cacheService.setEventLocation(eventFragment.getCurrentLatLong());
                        });
                    });
                } else
                    blinkMissingFields();
                break;
            }
        }
    }

    /**
     * Turning photo off switches to video first; the menu and controls are then rebuilt with the
     * new flag.
     */
    public void enablePhotoMode(boolean isPhotoMode) {
        if (!isPhotoMode) {
            if (!isVideoMode) {
                toggleVideoMode();
            }
        }
        this.isEnablePhotoMode = isPhotoMode;
        handleEnablePhotoVideo(templateMode);
        handleEnableMusicAnonymouse(templateMode);
    }

    /**
     * Caches the segments and starts the draft save on a background thread, then opens the
     * portrait or landscape editor for the locked orientation. Only the landscape editor receives
     * the headphone state.
     */
    private void gotoEditVideoScreen() {
        cacheService.setListPath(listPaths);
        saveDraft2();
        if (scoopOrientation == Orientation.PORTRAIT) {
            EditPhotoVideoPortraitActivity_.intent(DefaultCameraActivity2.this)
                    .isVideoMode(isVideoMode)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .ratio(ratio)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .mGroupSocial(mGroupSocial)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(strVerityLocationTime)
                    .overlayPath(overlayPath)
                    .isAddedMusic(musicItem == null ? false : true)
                    .fromDefaultCam(isUseDefaultCam)
                    .isAnonymousMode(isAnonyMouse)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        } else {
            EditPhotoVideoLandScapeActivity_.intent(DefaultCameraActivity2.this)
                    .isVideoMode(isVideoMode)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .mGroupSocial(mGroupSocial)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(strVerityLocationTime)
                    .isHeadPhonePlugged(isHeadphonePlugged)
                    .overlayPath(overlayPath)
                    .fromDefaultCam(isUseDefaultCam)
                    .ratio(ratio)
                    .isAnonymousMode(isAnonyMouse)
                    .isAddedMusic(musicItem == null ? false : true)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        }
    }

    /**
     * Starts the draft save and opens the photo editor. Front default-camera shots outside
     * multi-shot ask the editor to flip.
     */
    private void gotoEditPhotoScreen() {
        saveDraft2();
        if (scoopOrientation == Orientation.PORTRAIT) {
            EditPhotoVideoPortraitActivity_.intent(this)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .mGroupSocial(mGroupSocial)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(strVerityLocationTime)
                    .photoPath(photoPath)
                    .overlayPath(overlayPath)
                    .ratio(ratio)
                    .isNeedFlip(!(templateMode == TemplateMode.MULTIPLE_SHOT) && isUseDefaultCam && defaultCamFragment1.getmCamId() == 1)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        } else {
            EditPhotoVideoLandScapeActivity_.intent(this)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .mGroupSocial(mGroupSocial)
                    .scoopOrientation(scoopOrientation)
                    .ratio(ratio)
                    .strVerityLocationTime(strVerityLocationTime)
                    .photoPath(photoPath)
                    .overlayPath(overlayPath)
                    .isNeedFlip(!(templateMode == TemplateMode.MULTIPLE_SHOT) && isUseDefaultCam && defaultCamFragment1.getmCamId() == 1)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        }
    }

    /**
     * Deletes the photo and overlay files and clears photoPath; errors are only logged.
     */
    private void deleteTakenPhotos() {
        try {
            if (photoPath != null && !photoPath.isEmpty()) {
                File file = new File(photoPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            photoPath = null;

            if (overlayPath != null && !overlayPath.isEmpty()) {
                File file = new File(overlayPath);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts anonymous mode once: 16:9, the camera fragment with filters, and 500 ms later video,
     * the blur filter, the front lens and the anonymous icon.
     */
    private void anonymouseClick() {
        if (!isAnonyMouse) {
            templateMode = TemplateMode.ANONYMOUS;
            onRatio169Click();
            changeTemplate();
            if (isUseDefaultCam) {
                isUseDefaultCam = false;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, defaultCamFragment2, "DefaultCamFragment2");
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
            }
            new Handler().postDelayed(() -> {
                isAnonyMouse = true;
                if (!isVideoMode) {
                    toggleVideoMode();
                }
                enableAnonymouseFilter(true);
                enableAnonymouseText(true);
                enableTemplates(false);
                enableMusic(false);
                enableRatios(false);
                switchToFrontCamera();
                checkToEnableDraftIcon(false);
                insideRecordImage.setImageResource(R.drawable.ic_anonymouse);
            }, 500);
        }
    }

    private void removeAnonymouse() {
        isAnonyMouse = false;
        enableAnonymouseFilter(false);
        enableAnonymouseText(false);
    }

    /**
     * Only camera-like modes start the album: multi-shot switches to photo and shows the counter.
     */
    private void multipleShotClick() {
        if (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
            templateMode = TemplateMode.MULTIPLE_SHOT;
            changeTemplate();
            if (isVideoMode) {
                toggleVideoMode();
            }
            enableAlbum(true);
            enableAlbumCountIcon(true);
        }
    }

    /**
     * Always ends in video with the menu on HANDS FREE VIDEO.
     */
    final void gotoVideoDefault() {
        if (!isVideoMode) {
            toggleVideoMode();
        }
        smoothScrollToVideo();
    }

    private void setWhiteNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Marks the chosen speed and, only while recording and playing, restarts the timer with the
     * new interval. The timer runs at most maxRecordTimeMs and scrolls 2 px per tick.
     */
    private void setTeleSpeed(int speed) {
        this.speed = speed;
        if (speed == 4) {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_inactive);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_active);
        } else if (speed == 8) {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_inactive);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_active);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        } else {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        }
        if (isRecording() && isTelePlaying) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            timer = new CountDownTimer(maxRecordTimeMs, speed) {
                public void onTick(long millisUntilFinished) {
                    if (teleprompterScrollView != null) {
                        teleprompterScrollView.smoothScrollBy(0, 2);
                        // Once the script can scroll no further down, the timer finishes early and
                        // resets the play button.
                        if (!teleprompterScrollView.canScrollVertically(1)) {
                            onFinish();
                            cancel();
                        }
                    }
                }

                public void onFinish() {
                    Log.e("sdsd", "finish");
                    if (telePlayImage != null) {
                        telePlayImage.setImageResource(R.drawable.ic_tele_play);
                        isTelePlaying = false;
                    }
                }
            }.start();
        }
    }
}
