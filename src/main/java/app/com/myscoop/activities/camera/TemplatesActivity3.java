/*
 * Runs the capture screen. It records video in segments or takes photos through the base camera
 * activity, and lays a template fragment from a non-swipeable pager over the preview. It also
 * offers a snapping mode menu, two template pickers, and music, anonymous, voice-over and
 * teleprompter modes. Click handlers, the LineProgressBar callbacks and the orientation listener
 * all read and rewrite templateMode, isVideoMode, photoPath, overlayPath, listPaths and
 * newDraftId. initAfterViews defers camera, pages and menus by 300 ms, so fragment fields stay
 * null until then. Accepting a capture saves a draft keyed by newDraftId and opens an edit screen
 * with request code 191.
 */
package app.com.myscoop.activities.camera;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicLandingActivity2_;
import app.com.myscoop.activities.EditVideoPhotos.AddMusicPortraitActivity2_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoActivity2;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoLandScapeActivity_;
import app.com.myscoop.activities.EditVideoPhotos.EditPhotoVideoPortraitActivity_;
import app.com.myscoop.activities.Templates.HandleTouchEvent;
import app.com.myscoop.adapters.MenuIndicatorAdapter;
import app.com.myscoop.adapters.SelectTemplatesPagerAdapter;
import app.com.myscoop.adapters.TemplatesAdapter;
import app.com.myscoop.adapters.TemplatesAdapter2;
import app.com.myscoop.adapters.TiviTemplateAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.SensorOrientationChangeNotifier;
import app.com.myscoop.customviews.FocusView;
import app.com.myscoop.customviews.LineProgress.LineProgressBar;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.customviews.OffsetItemDecoration;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.extensions.ValueExtension;
import app.com.myscoop.fragments.Templates.BannerFragment;
import app.com.myscoop.fragments.Templates.BannerFragment_;
import app.com.myscoop.fragments.Templates.BaseTemplateFragment;
import app.com.myscoop.fragments.Templates.BreakingNewsFragment;
import app.com.myscoop.fragments.Templates.BreakingNewsFragment_;
import app.com.myscoop.fragments.Templates.CommentFragment;
import app.com.myscoop.fragments.Templates.CommentFragment_;
import app.com.myscoop.fragments.Templates.CompareFragment;
import app.com.myscoop.fragments.Templates.CompareFragment_;
import app.com.myscoop.fragments.Templates.CoverageFragment;
import app.com.myscoop.fragments.Templates.CoverageFragment_;
import app.com.myscoop.fragments.Templates.DiscoveryFragment;
import app.com.myscoop.fragments.Templates.DiscoveryFragment_;
import app.com.myscoop.fragments.Templates.EmptyFragment;
import app.com.myscoop.fragments.Templates.EmptyFragment_;
import app.com.myscoop.fragments.Templates.EventFragment;
import app.com.myscoop.fragments.Templates.EventFragment_;
import app.com.myscoop.fragments.Templates.InterviewFragment;
import app.com.myscoop.fragments.Templates.InterviewFragment_;
import app.com.myscoop.fragments.Templates.MasksFragment;
import app.com.myscoop.fragments.Templates.MasksFragment_;
import app.com.myscoop.fragments.Templates.ReviewFragment;
import app.com.myscoop.fragments.Templates.ReviewFragment_;
import app.com.myscoop.fragments.Templates.ShowFragment;
import app.com.myscoop.fragments.Templates.ShowFragment_;
import app.com.myscoop.fragments.Templates.SportFragment;
import app.com.myscoop.fragments.Templates.SportFragment_;
import app.com.myscoop.fragments.Templates.StatusFragment;
import app.com.myscoop.fragments.Templates.StatusFragment_;
import app.com.myscoop.fragments.Templates.VlogFragment;
import app.com.myscoop.fragments.Templates.VlogFragment_;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.layout.CenterZoomLayoutManager;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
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
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

@EActivity(R.layout.activity_template3)
public class TemplatesActivity3 extends BaseCameraActivity implements HandleTouchEvent.ITouchEvent,
        SensorOrientationChangeNotifier.Listener, LineProgressBar.IProgressEvents {

    /**
     * Menu titles that handleClick compares with equals. They must match, character for character,
     * the strings that handleEnablePhotoVideo and initCameraMenuIndicator put into menuItems, or a
     * snapped item will do nothing.
     */
    public static String ALBUM = "ALBUM";
    /**
     * Page index of the pager's neutral page. In initTemplates index 0 is the StatusFragment
     * marked THEFIRSTONE and index 1 is emptyFragment, so "default" means the plain camera page
     * with no overlay.
     */
    public static int DefaultTemplate = 1;
    public static String HANDS_FREE_VIDEO = "HANDS FREE VIDEO";
    /**
     * Cap on album shots. onRecordClick stops adding photos once emptyFragment holds this many,
     * and updateCountPhoto shows the count against it, e.g. "3/10".
     */
    public static final int MAX_PHOTO = 10;
    /**
     * Request code for the storage permission. onRequestPermissionsResult matches it and opens the
     * music picker once the permission is granted.
     */
    public static final int PERMISSIONS_REQUEST_READ_EXTERNAL = 9349;
    public static String PHOTO = "PHOTO";

    @ViewById(R.id.surfaceView)
    CameraRecordGLSurfaceView surfaceView;
    @ViewById(R.id.llMenuMain)
    LinearLayout menuLayout;

    @ViewById(R.id.flAccept)
    FrameLayout acceptLayout;
    @ViewById(R.id.ivFlash)
    ImageView flashImage;
    @ViewById(R.id.flDeleteSegment)
    FrameLayout deleteSegmentLayout;
    @ViewById(R.id.llFlash)
    LinearLayout flashLayout;
    @ViewById(R.id.llReporter)
    LinearLayout reporterButton;
    @ViewById(R.id.flFlash)
    FrameLayout flashFrame;
    @ViewById(R.id.flMusic)
    FrameLayout musicFrame;
    @ViewById(R.id.llTemplates)
    LinearLayout templatesButton;
    @ViewById(R.id.llAddMusic)
    LinearLayout addMusicButton;
    @ViewById(R.id.flTemplates)
    FrameLayout templatesFrame;
    @ViewById(R.id.llSwitchCamera)
    LinearLayout switchCameraLayout;
    @ViewById(R.id.flDisableSwitchCamera)
    FrameLayout disableSwitchCameraLayout;

    @ViewById(R.id.tvRecording)
    TextView recordingText;
    @ViewById(R.id.flRecording)
    FrameLayout recordingLayout;
    @ViewById(R.id.flRecordingAnimation)
    FrameLayout recordingAnimationLayout;
    @ViewById(R.id.touchView)
    View touchView;
    @ViewById(R.id.flRecord)
    FrameLayout recordLayout;
    @ViewById(R.id.flRecordAnimation)
    FrameLayout recordAnimationLayout;
    @ViewById(R.id.flStartRecord)
    FrameLayout startRecordLayout;
    @ViewById(R.id.flRecordPause)
    FrameLayout recordPauseLayout;
    @ViewById(R.id.focusView)
    FocusView focusView;
    @ViewById(R.id.flCloseTemplate)
    FrameLayout closeTemplateLayout;
    /**
     * Its pages are the fragments list built in initTemplates. Selecting a page fires
     * onPageSelected, which copies the page's template mode into templateMode, so the current item
     * and templateMode are kept in step.
     */
    @ViewById(R.id.selectTemplateViewPager)
    NonSwipeableViewPager selectTemplateViewPager;
    @ViewById(R.id.flSelectTemplate)
    FrameLayout selectTemplateLayout;
    @ViewById(R.id.flContent)
    FrameLayout contentLayout;
    @ViewById(R.id.llOverlay)
    LinearLayout overlayLayout;
    @ViewById(R.id.ivTakenBitmap)
    ImageView takenBitmapImage;
    @ViewById(R.id.flRetake)
    FrameLayout retakeButton;
    @ViewById(R.id.llMenuMain)
    LinearLayout menuMainLayout;
    @ViewById(R.id.flBack)
    FrameLayout backLayout;
    @ViewById(R.id.rootView)
    FrameLayout rootView;
    @ViewById(R.id.flAllControl)
    FrameLayout allControlLayout;
    @ViewById(R.id.ivTapToChangeStyle)
    ImageView tapToChangeStyleImage;
    @ViewById(R.id.tvTemplateName)
    TextView templateNameText;
    @ViewById(R.id.flTemplateName)
    FrameLayout templateNameLayout;
    @ViewById(R.id.ivInsideRecord)
    ImageView insideRecordImage;
    @ViewById(R.id.nextView)
    View nextView;
    @ViewById(R.id.frame_tivi)
    FrameLayout tiviFrame;
    @ViewById(R.id.llDraft)
    LinearLayout draftLayout;
    @ViewById(R.id.flRealContent)
    FrameLayout realContentLayout;
    @ViewById(R.id.add_music_layout)
    FrameLayout addMusicLayout;
    /**
     * Set from the cache service when the music picker returns. While non-null, deleting a segment
     * also trims the music, and the edit screen is told that music was added.
     */
    MusicItem musicItem;
    /**
     * Intent extra that initAfterViews compares with TemplateMode template indexes to pick the
     * starting mode or template.
     */
    @Extra
    int templateId;
    @Inject
    AuthenticationServiceInterface authService;
    @Bean
    ProcessVideoService processVideoService;
    @ViewById(R.id.flRetakeLayout)
    FrameLayout retakeLayout;
    @ViewById(R.id.ivRetake)
    ImageView retakeImage;
    @ViewById(R.id.indicator_recycler_view)
    RecyclerView indicatorRecyclerView;
    @ViewById(R.id.fl_indicator)
    FrameLayout indicatorLayout;
    @ViewById(R.id.fl_teleprompter)
    LinearLayout teleprompterControls;
    @ViewById(R.id.tvCountPhoto)
    TextView countPhotoText;
    @ViewById(R.id.ivQuoteRecord)
    ImageView quoteRecordImage;
    @ViewById(R.id.tivi_recycler_view)
    RecyclerView tiviRecyclerView;
    TiviTemplateAdapter tiviTemplateAdapter;
    /**
     * Location-and-time text that is handed to the edit screens and stored in the draft.
     * setScoopOrientation fills it when recording starts, and the compare fragment overwrites it
     * for COMPARE and COMMENT.
     */
    String verifyLocationTime;

    /**
     * Both hold MotionEvent Y values. They are written only by the teleprompter ScrollView touch
     * listener in initAfterViews.
     */
    private float downX;
    private float upX;

    /**
     * onRecordClick ignores the record button while this is non-zero and the device is in
     * landscape.
     */
    float ratioOffset = 0f;
    boolean canShowRotate = false;
    private boolean isAddedMusic = false;
    private boolean isAnonyMouse = false;
    private boolean isTelePlaying = false;
    /**
     * Tick interval in milliseconds for the teleprompter CountDownTimer, and each tick scrolls 2
     * px. 16 is the 1x button, 8 is 2x and 4 is 3x, so halving the interval doubles the scroll
     * speed. At 16 ms a 60000 ms limit allows at most 3750 ticks, or 7500 px.
     */
    private int speed = 16;

    /**
     * Created lazily by updateDraftStatus and used only for its draft badge counts.
     */
    private Dao<MyDraftItem, Long> myDraftDao;
    private Dao<MediaInfo, Long> mMediaInfoDao;

    @ViewById(R.id.ll_anonymouse_text)
    LinearLayout anonymousTextLayout;

    @ViewById(R.id.fl_anonymouse_text)
    FrameLayout anonymousTextFrame;

    @ViewById(R.id.camera_draft_image)
    ImageView draftImage;

    @ViewById(R.id.camera_draft_layout)
    FrameLayout draftCountLayout;

    @ViewById(R.id.camera_draft_tv)
    TextView draftCountText;

    @ViewById(R.id.templates_layout)
    LinearLayout templatesLayout;

    @ViewById(R.id.template_title_tv)
    TextView templateTitleText;

    @ViewById(R.id.template_desc_tv)
    TextView templateDescText;

    @ViewById(R.id.templates_rv)
    RecyclerView templatesRecyclerView;

    @ViewById(R.id.templates_layout2)
    LinearLayout templatesLayout2;

    @ViewById(R.id.templates_layout3)
    LinearLayout templatesLayout3;

    @ViewById(R.id.template_title_tv2)
    TextView templateTitleText2;

    @ViewById(R.id.template_desc_tv2)
    TextView templateDescText2;

    @ViewById(R.id.templates_rv2)
    RecyclerView templatesRecyclerView2;

    @ViewById(R.id.reporter_layout)
    LinearLayout reporterLayout;

    @ViewById(R.id.reporter_layout2)
    LinearLayout reporterLayout2;

    @ViewById(R.id.reporter_layout3)
    LinearLayout reporterLayout3;

    @ViewById(R.id.teleprompter_bg_layout)
    View teleprompterBackground;

    @ViewById(R.id.teleprompter_layout)
    FrameLayout teleprompterLayout;

    @ViewById(R.id.teleprompter_tv)
    TextView teleprompterText;

    @ViewById(R.id.teleprompter_intro_tv)
    TextView teleprompterIntroText;

    @ViewById(R.id.scroll_view)
    ScrollView scrollView;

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
    /**
     * Set when the denied-location dialog opens the app's system settings page. onResume clears it
     * and asks for permissions again, so returning from settings retries location detection.
     */
    private boolean isFromSetting = false;

    /**
     * Both initTouchView and initTemplates assign a new instance here, and both touch listeners
     * read the field when they fire. Because initTemplates runs second, the preview and the pager
     * end up sharing the instance it creates.
     */
    HandleTouchEvent handleTouchEvent;
    ShowFragment showFragment;
    BannerFragment bannerFragment;
    StatusFragment statusFragment;
    /**
     * Sentinel page 0 whose mode is THEFIRSTONE. onPageSelected does not copy sentinel modes into
     * templateMode.
     */
    StatusFragment firstStatusFragment;
    BreakingNewsFragment breakingNewsFragment;
    InterviewFragment interviewFragment;
    CoverageFragment coverageFragment;
    ReviewFragment reviewFragment;
    DiscoveryFragment discoveryFragment;
    CompareFragment compareFragment;
    CommentFragment commentFragment;
    VlogFragment vlogFragment;
    MasksFragment masksFragment;
    EventFragment eventFragment;
    SportFragment sportFragment;
    EmptyFragment emptyFragment;
    /**
     * Last layer-2 filter string pushed through setFilterWithConfigLayer2. savedConfigLayer2 below
     * is separate: handleConfigLayer2 stashes the camera's layer-2 config there while the quote
     * page hides it.
     */
    String configLayer2;
    /**
     * Built by initAnimation and combined into templateNameAnimation, which fades the template
     * name in and then out.
     */
    Animation fadeInAnimation, fadeOutAnimation;
    AnimationSet templateNameAnimation;
    String savedConfigLayer2;
    MenuIndicatorAdapter menuIndicatorAdapter;
    SnapHelper snapHelper;
    RecyclerView.LayoutManager menuLayoutManager;
    /**
     * Current mode menu. Its first and last entries are padding items that can't be selected, and
     * the real titles sit between them, so menu positions start at 1.
     */
    List<String> menuItems;

    @ViewById(R.id.maxHeapTV)
    TextView maxHeapText;

    @ViewById(R.id.usedHeapTV)
    TextView usedHeapText;

    @ViewById(R.id.maxMemTV)
    TextView maxMemText;

    @ViewById(R.id.usedMemTV)
    TextView usedMemText;

    private FusedLocationProviderClient fusedLocationClient;

    @ViewById(R.id.lineProgressBar)
    public LineProgressBar lineProgressBar;

    /**
     * Recording limit chosen in initAfterViews from the user's business type. It also sets the
     * teleprompter timer length and the cap in handleMaxMusicLengh.
     */
    private int maxRecordTimeMs;
    private String maxRecordTimeLabel;
    /**
     * Millisecond timestamp taken in initAfterViews. It is the draft row id and the file-name
     * prefix for every file saveNewDraft copies. deleteNewDraft finds files by this prefix, so it
     * must stay fixed for the life of the screen.
     */
    private long newDraftId;
    /**
     * Last sensor angle passed to onOrientationChange. cancelTemplateMenu and onDiscardClick
     * replay it so the layout catches up with turns made while the orientation logic was paused.
     */
    private int oldOrientation;
    /**
     * Teleprompter auto-scroll timer. setTeleSpeed replaces it, and pausing or stopping the
     * teleprompter cancels it.
     */
    private CountDownTimer timer;

    /**
     * Active template or capture mode. Nearly every UI decision below branches on it, and
     * onPageSelected, the template pickers, album entry and the reset paths rewrite it.
     */
    public TemplateMode templateMode = TemplateMode.CAMERA;
    /**
     * Set by template fragments through setEnterData while the user is typing into a template.
     * While true, swipes are blocked, orientation changes are ignored, and discard asks for
     * confirmation.
     */
    private boolean isEnterData = false;
    /**
     * Sampled by setHeadphonePlugged at the first segment of a COMPARE or COMMENT video, then
     * stored in the draft and passed to the landscape edit screen.
     */
    boolean headPhonePlugged = false;

    @Extra
    int mCommentTemplateId = -1;
    boolean defaultFlag = true;
    /**
     * Set in onDestroy so that late location results reaching updateLocationForAllTemplate are
     * dropped instead of being pushed into fragments that are gone.
     */
    boolean isDestroyed = false;
    /**
     * Orientation last reported by the sensor, or forced to LANDSCAPE when a template is picked.
     * scoopOrientation is the orientation locked for the capture itself.
     */
    Orientation deviceOrientation = Orientation.LANDSCAPE;
    /**
     * Template-list position last chosen or centered. scrollToNextTemplate advances from it.
     */
    private int oldPos = 0;
    /**
     * Whether the back camera was active before anonymous mode or the teleprompter switched to the
     * front one. Discard and reset use it to switch back.
     */
    private boolean previousStateIsBack = true;
    /**
     * Seconds shown in recordingText while music is added, capped at the recording limit by
     * handleMaxMusicLengh and cleared by removeAddedMusic.
     */
    private int time = 0;
    /**
     * Set after handing a capture to an edit screen. checkToResetAll consumes it, from onResume or
     * reset, so the screen is cleared once when the user comes back.
     */
    boolean shouldResetAll = false;

    /**
     * Time of the last accepted segment-delete tap, used by isOverMinimumSecond.
     */
    long lastClickTime = 0L;

    /**
     * When false, the pager's touch listener returns early and skips the gesture detectors.
     */
    boolean enableTemplateTouch = true;

    /**
     * Mirrors the last LineProgressBar event. updateAcceptButton uses it to avoid showing the
     * half-visible accept button while a segment is running.
     */
    LineProgressBar.ProgressState progressState = LineProgressBar.ProgressState.Zero;

    /**
     * No-argument Handler created during field initialization, so it posts to the main thread's
     * looper. It runs the swipe re-enable and the RAM monitor.
     */
    Handler uiHandler = new Handler();
    /**
     * Posted 2 s after a pinch in initTouchView to let single-finger gestures through again.
     */
    Runnable enableSwipeRunnable = new Runnable() {
        @Override
        public void run() {
            enableSwipe = true;
        }
    };

    private boolean enableSwipe = true;
    /**
     * Set when the user taps Allow in the GPS dialog. shouldRefreshLocation() clears it and runs
     * detectInfo once.
     */
    private boolean shouldRefreshLocation = false;
    /**
     * Remembers that videoOnlyForShowTemplate forced video mode while the user was in photo mode,
     * so that leaving the SHOW page returns to photo.
     */
    private boolean revertCameraMode = false;
    /**
     * Pager pages in index order. The TemplateItem order values in initAfterViews are indexes into
     * this list, so the add order in initTemplates must not change without updating them.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    int counter = 1;
    /**
     * Whether the user has tapped an overlay to change its style. Once true, the tap hint stays
     * hidden.
     */
    boolean isTapped = false;
    /**
     * Set by template fragments through setEnoughData when every required field is filled.
     * COMPARE, COMMENT, EVENT and the overlay templates need it before recording or proceeding.
     */
    boolean isEnoughData = false;

    /**
     * Load images into effect.
     * <p>
     * Call initEffect in CameraInstance to set it.
     * Set it null to ignore it.
     */
    public CGENativeLibrary.LoadImageCallback mLoadImageCallback =
            new CGENativeLibrary.LoadImageCallback() {
                // A purely numeric name in SHOW mode is an index into the show fragment's gallery.
                // For example, "2" with three gallery items returns item 2's filter bitmap. Any
                // other name, or an index past the end, falls through and is loaded from the app's
                // assets.
                @Override
                public Bitmap loadImage(String name, Object arg) {
                    if (StringUtils.isNumeric(name) && templateMode == TemplateMode.SHOW && showFragment.galleryItem != null
                            && showFragment.galleryItem.size() > 0) {
                        int index = Integer.parseInt(name);
                        if (index < showFragment.galleryItem.size())
                            return showFragment.galleryItem.get(index).filterBitmap;
                    }
                    Log.i("libCGE_java", "Loading file: " + name);
                    AssetManager am = getAssets();
                    try {
                        // A missing or unreadable asset is logged and returns null instead of
                        // throwing into the native library.
                        InputStream is = am.open(name);
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();
                        return bmp;
                    } catch (Exception e) {
                        Log.e("libCGE_java", "Can not open file " + name);
                        return null;
                    }
                }

                // In SHOW mode the bitmap may belong to a gallery item that is reused, so it is
                // kept. Otherwise the bitmap is recycled once the effect has consumed it.
                @Override
                public void loadImageOK(Bitmap bmp, Object arg) {
                    Log.i("libCGE_java", "Loading originalBitmap over, you can choose to recycle or cache");
                    if (templateMode == TemplateMode.SHOW)
                        return;
                    bmp.recycle();
                }
            };

    /**
     * Replaced with a new Handler on each hideSelectTemplates call. Runnables already posted to
     * the old handler still run.
     */
    Handler showTemplatesHandler = new Handler();
    Handler rotateHandler = new Handler();

    Runnable disableRotateRunnable = new Runnable() {
        @Override
        public void run() {
            enableRotateTemplate(false);
        }
    };

    boolean isBackPressedOnce = false;
    private boolean isShowingLandscapeDialog = false;
    int currentTemplate = DefaultTemplate;
    boolean switchedToFront = false;
    boolean isPhotoModeEnabled = true;

    /**
     * Re-posts itself every second, so it keeps running until onPause removes it. onResume starts
     * it again.
     */
    private Runnable ramMonitorRunnable = new Runnable() {
        @Override
        public void run() {
            calcRam();
            uiHandler.postDelayed(ramMonitorRunnable, 1000);
        }
    };

    /**
     * Guarded by isAnonyMouse, so a second call does nothing. It records the camera facing before
     * switching to the front camera, so discard or reset can switch back.
     */
    private void anonymouseClick() {
        if (!isAnonyMouse) {
            templateMode = TemplateMode.ANONYMOUS;
            previousStateIsBack = mCameraView == null || mCameraView.isCameraBackForward();
            isAnonyMouse = true;
            // Anonymous capture is video only, so photo mode is turned off first.
            if (!isVideoMode)
                toggleVideoMode();
            enableAnonymouseFilter(true);
            enableAnonymouseText(true);
            enableRotateTemplate(false);
            enableTemplates(false);
            enableMusic(false);
            enableSwipeTemplate(false);
            switchToFrontCamera();
            checkToEnableDraftIcon(false);
            insideRecordImage.setImageResource(R.drawable.ic_anonymouse);
        }
    }

    /**
     * Rebuilds the mode menu for a mode and wraps it in padding items at both ends. For example,
     * CAMERA outside a comment gives [pad, PHOTO, HANDS FREE VIDEO, ALBUM, pad], five items with
     * video at index 2, while ANONYMOUS gives [pad, ANONYMOUS, pad]. scrollToPos callers depend on
     * these positions.
     */
    final void handleEnablePhotoVideo(TemplateMode mode) {
        switch (mode) {
            case CAMERA:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                menuItems.add("PHOTO");
                menuItems.add("HANDS FREE VIDEO");
                // Comment captures get no album entry.
                if (!isComment)
                    menuItems.add("ALBUM");
                break;
            case COMPARE:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                if (isPhotoModeEnabled)
                    menuItems.add("PHOTO");
                menuItems.add("HANDS FREE VIDEO");
                break;
            case VLOG:
            case SHOW:
            case COMMENT:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                menuItems.add("HANDS FREE VIDEO");
                break;
            case ANONYMOUS:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                menuItems.add("ANONYMOUS");
                break;
            case VOICE_OVER:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                menuItems.add("VOICE-OVER");
                break;
            default:
                menuItems = new ArrayList<>();
                menuItems.add("XXXXXX");
                menuItems.add("PHOTO");
                menuItems.add("HANDS FREE VIDEO");
                break;
        }
        menuItems.add("XXXXXX");
        // The adapter exists only after initCameraMenuIndicator, so calls made earlier only
        // replace the list.
        if (menuIndicatorAdapter != null) {
            menuIndicatorAdapter.setSources(menuItems);
            menuIndicatorAdapter.notifyItemChanged(0, menuItems.size());
            menuIndicatorAdapter.notifyData();
        }
    }

    /**
     * Music and template buttons are offered only in CAMERA and MULTIPLE_SHOT. enableMusic and
     * enableTemplates also keep them hidden while music is added or anonymous mode is on.
     */
    final void handleEnableMusicAnonymouse(TemplateMode mode) {
        boolean enabled = false;
        switch (mode) {
            case CAMERA:
            case MULTIPLE_SHOT:
                enabled = true;
                break;
        }
        enableMusic(enabled);
        enableTemplates(enabled);
    }

    /**
     * Asks the active template to highlight its empty required fields. Modes not listed, such as
     * CAMERA or VLOG, do nothing.
     */
    private void blinkMissingFields() {
        switch (templateMode) {
            case COVERAGE:
                coverageFragment.blinkMissingFields();
                break;
            case STATUS:
                statusFragment.blinkMissingFields();
                break;
            case BANNER:
                bannerFragment.blinkMissingFields();
                break;
            case BREAKING_NEWS:
                breakingNewsFragment.blinkMissingFields();
                break;
            case INTERVIEW:
                interviewFragment.blinkMissingFields();
                break;
            case EVENT:
                eventFragment.blinkMissingFields();
                break;
            case COMPARE:
                compareFragment.blinkMissingFields();
                break;
            case DISCOVERY:
                discoveryFragment.blinkMissingFields();
                break;
            case REVIEW:
                reviewFragment.blinkMissingFields();
                break;
            case SPORT:
                sportFragment.blinkMissingFields();
                break;
        }
    }

    /**
     * Fills the debug memory labels in megabytes (1048576 bytes each), doing nothing if the layout
     * lacks them. For example, 268435456 bytes shows as 256MB. Heap figures come from the Java
     * runtime, device figures from ActivityManager.MemoryInfo.
     */
    private void calcRam() {
        if (maxHeapText != null) {
            Runtime rt = Runtime.getRuntime();
            long usedMB = (rt.totalMemory() - rt.freeMemory()) / 1048576L;
            long maxHeapSizeMB = rt.maxMemory() / 1048576L;
            maxHeapText.setText("maxHeap: " + maxHeapSizeMB + "MB");
            usedHeapText.setText("usedHeap: " + usedMB + "MB");

            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            long totalMem = mi.totalMem;
            long realUsedMem = totalMem - mi.availMem;
            maxMemText.setText("maxMem: " + totalMem / 1048576L + "MB");
            usedMemText.setText("usedMem: " + realUsedMem / 1048576L + "MB");
        }
    }

    private void changeOverlayStyle() {
        switch (templateMode) {
            case MASK:
                masksFragment.changeOverlayClick();
                break;
            case BREAKING_NEWS:
                breakingNewsFragment.changeOverlayClick();
                break;
        }
    }

    /**
     * Only COMPARE and COMMENT are gated. When their data is incomplete the missing fields blink
     * and recording is refused. Every other mode passes.
     */
    private boolean checkBeforeStartRecording() {
        switch (templateMode) {
            case COMPARE:
                if (!isEnoughData)
                    compareFragment.blinkMissingFields();
                return isEnoughData;
            case COMMENT:
                if (!isEnoughData)
                    commentFragment.blinkMissingFields();
                return isEnoughData;
            default:
                return true;
        }
    }

    private void checkForEachTemplateToShowVideoPhoto() {
        enableScrollMenu(true);
        lineProgressBar.setVisibility(View.INVISIBLE);
    }

    private void checkProgressStatredForEachTemplate(boolean isPaused) {
        if (templateMode == TemplateMode.SHOW) {
            if (showFragment != null)
                showFragment.pauseToAddMorePhoto(isPaused);
        }
    }

    /**
     * Runs once per set flag, because it clears shouldResetAll first. It wipes captured photos,
     * resets every template page, clears the small bitmap and the layer-2 filter, and returns to
     * the default camera page in video mode.
     */
    private void checkToResetAll() {
        if (shouldResetAll) {
            shouldResetAll = false;
            isEnoughData = false;
            deleteTakenPhotos();
            takenBitmapImage.setVisibility(View.INVISIBLE);
            // The cast assumes every pager page extends BaseTemplateFragment, which initTemplates
            // provides.
            for (Fragment iFragment : fragments) {
                ((BaseTemplateFragment) iFragment).resetAll();
            }

            showCameraControl(true);

            deletePhotoFile(cacheService.getSmallBitmap());
            cacheService.setSmallBitmap(null);

            if (mCameraView != null)
                mCameraView.setFilterWithConfigLayer2("");

            // templateMode is CAMERA from here on, so the check below takes its else branch and
            // shows the back button.
            templateMode = TemplateMode.CAMERA;
            enableAlbum(false);
            emptyFragment.enableQuoteShotView(false);
            if (templateMode != TemplateMode.CAMERA && templateMode != TemplateMode.ANONYMOUS
                    && templateMode != TemplateMode.VOICE_OVER) {
                enableExistTemplate(true);
                enableBackButton(false);
            } else {
                enableBackButton(true);
                enableExistTemplate(false);
            }
            enableSwipeTemplate(true);
            enableRotateTemplate(true);
            hideSelectTemplates();
            recordingText.setText(maxRecordTimeLabel);
            // Same page index as DefaultTemplate, so the next switch to landscape lands on the
            // empty page.
            currentTemplate = 1;
            acceptLayout.setAlpha(1.0f);
            gotoVideoDefault();
            removeAddedMusic();
            removeAnonymouse();
            enableQuoteIcon(false);
        }
    }

    /**
     * && binds tighter than ||, so this is (!isTapped && MASK) || BREAKING_NEWS.
     * showTapToChangeStyle checks isTapped again and hides the hint once the user has tapped.
     */
    private void checkToShowTapToChangeStyle() {
        showTapToChangeStyle(!isTapped && templateMode == TemplateMode.MASK ||
                templateMode == TemplateMode.BREAKING_NEWS);
    }

    final void checkToUpdateVideoModeUIs() {
        changeCameraMode(isVideoMode);
    }

    /**
     * Creates the destination if needed and copies the whole source with one transferFrom call.
     * FileOutputStream truncates an existing destination first. Both channels are closed in
     * finally, and IOExceptions reach the caller.
     */
    private void copyFile(File src, File dst) throws IOException {
        if (!dst.exists()) {
            dst.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;

        try {
            inChannel = new FileInputStream(src).getChannel();
            outChannel = new FileOutputStream(dst).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } finally {
            if (inChannel != null)
                inChannel.close();
            if (outChannel != null)
                outChannel.close();
        }
    }

    /**
     * Removes this screen's draft: every file in the draft folder whose name starts with
     * newDraftId, then the database row with that id, then a refresh of the draft badge. The
     * folder lives under app-specific or shared external storage depending on
     * CameraConstants.isInternal. Any failure is only logged.
     */
    private void deleteNewDraft() {
        try {
            String newDraftFolder = (CameraConstants.isInternal ? getExternalFilesDir("")
                    + "" : Environment.getExternalStorageDirectory() + "") + Constants.NEW_DRAFT_PATH;
            File draftDir = new File(newDraftFolder);
            if (draftDir.exists() && draftDir.isDirectory()) {
                String[] children = draftDir.list();
                if (children != null)
                    for (String child : children) {
                        File toBeDeleted = new File(draftDir, child);
                        // Matches the prefix that saveNewDraft writes. With id 123, both
                        // "123clip.mp4" and "123thumbnail.png" are removed.
                        if (toBeDeleted.getName().startsWith(String.valueOf(newDraftId)))
                            toBeDeleted.delete();
                    }
            }

            DatabaseHelper databaseHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            try {
                final Dao<MyDraftItem, Long> myDraftDao = databaseHelper.getDao(MyDraftItem.class);
                myDraftDao.deleteById(newDraftId);
            } finally {
                // The helper is released even if the delete throws, balancing getHelper's
                // reference count.
                OpenHelperManager.releaseHelper();
            }
            updateDraftStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the captured photo and overlay files. photoPath is cleared, which re-enables the
     * draft icon and orientation changes, but overlayPath keeps its now-stale value.
     */
    private void deleteTakenPhotos() {
        try {
            if (photoPath != null && !photoPath.isEmpty()) {
                File file = new File(photoPath);
                if (file.exists())
                    file.delete();
            }
            photoPath = null;
            if (overlayPath != null && !overlayPath.isEmpty()) {
                File file = new File(overlayPath);
                if (file.exists())
                    file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableExistTemplate() {
        closeTemplateLayout.setVisibility(View.INVISIBLE);
    }

    private void disableQuoteAndAlbum() {
        handleEnablePhotoVideo(templateMode);
    }

    /**
     * Caps the preview width at 16:9 of the screen height, then shifts part of the preview off the
     * right edge with a negative margin. COMPARE moves half of it off and EVENT 40%. On a
     * 2340x1080 screen the ratio is 2.17, so width becomes 1920 and the margin is -960 (COMPARE)
     * or -768 (EVENT).
     */
    final void dynamicCameraPreview() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        int screen_width = getResources().getDisplayMetrics().widthPixels;
        int screen_height = getResources().getDisplayMetrics().heightPixels;
        float ratio = (screen_width * 1.0f) / ((float) screen_height);
        if (ratio > 16 / 9f) {
            screen_width = 16 * screen_height / 9;
        }
        if (templateMode == TemplateMode.COMPARE) {
            int newWidth = screen_width / 2;
            params.setMargins(0, 0, -newWidth, 0);
        } else if (templateMode == TemplateMode.EVENT) {
            int newWidth = (int) (screen_width * 0.4);
            params.setMargins(0, 0, -newWidth, 0);
        } else
            params.setMargins(0, 0, 0, 0);
        surfaceView.setLayoutParams(params);

        // The captured-photo view gets the same params so a still matches the live preview's
        // position.
        takenBitmapImage.setLayoutParams(params);
    }

    /**
     * Also tells the empty fragment to show or hide its multi-shot strip for the current device
     * orientation.
     */
    private void enableAlbum(boolean isAlbum) {
        countPhotoText.setVisibility(isAlbum ? View.VISIBLE : View.GONE);
        emptyFragment.enableMultipleShotView(isAlbum, deviceOrientation);
    }

    private void enableAlbumCountIcon(boolean isAlbum) {
        insideRecordImage.setVisibility(isAlbum ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Turning anonymous off restores effectConfigs[0], the plain filter, not the beauty filter
     * setBeautifulFace may have applied.
     */
    private void enableAnonymouseFilter(boolean isAnonymous) {
        if (mCameraView != null)
            mCameraView.setFilterWithConfig(isAnonymous ? "#unpack @blur lerp 0.6" : effectConfigs[0]);
    }

    private void enableAnonymouseText(boolean isAnonymous) {
        anonymousTextFrame.setVisibility(isAnonymous ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks which exit button shows after segments are deleted. QUOTE and anonymous show back,
     * plain CAMERA without music shows back, and any other state shows the discard button.
     */
    private void enableBackAfterDeleteSegment() {
        if (templateMode == TemplateMode.QUOTE || isAnonyMouse) {
            enableExistTemplate(false);
            backLayout.setVisibility(View.VISIBLE);
        } else if (templateMode == TemplateMode.CAMERA && !isAddedMusic) {
            enableBackButton(true);
            enableExistTemplate(false);
        }
        else
            enableExistTemplate(true);
    }

    /**
     * Hidden while music or anonymous mode is active. Otherwise CAMERA, ANONYMOUS and VOICE_OVER
     * get the back button and template modes get the discard button.
     */
    final void enableBackButton(boolean isEnable) {
        if (!isEnable || isAddedMusic || isAnonyMouse) {
            backLayout.setVisibility(View.INVISIBLE);
        } else {
            View backView;
            boolean condition = templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER;
            backView = condition ? backLayout : closeTemplateLayout;
            backView.setVisibility(View.VISIBLE);
        }
    }

    final void enableExistTemplate(boolean isEnable) {
        // An added music track keeps discard visible even when a caller asks to hide it, because
        // discard is the way to remove the music.
        closeTemplateLayout.setVisibility(isEnable || isAddedMusic ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Switches to the back camera when disabling, and switches back to the front camera on
     * enabling only if this method made the earlier switch. mCameraView must be non-null here.
     */
    private void enableFrontCamera(boolean enable) {
        if (enable) {
            if (switchedToFront && mCameraView.isCameraBackForward()) {
                switchCamera(flashLayout);
                switchedToFront = false;
            }
        } else {
            if (!mCameraView.isCameraBackForward()) {
                switchedToFront = true;
                switchCamera(flashLayout);
            }
        }
        enableSwitchCamera(enable);
    }

    final void enableLineProgressBar(boolean isEnabled) {
        lineProgressBar.setVisibility(isEnabled ? View.VISIBLE : View.INVISIBLE);
    }

    private void enableMusic(boolean isEnable) {
        // Both music and anonymous mode keep the music button hidden, whatever the caller asks.
        reporterButton.setVisibility(isEnable && !isAddedMusic && !isAnonyMouse ? View.VISIBLE : View.INVISIBLE);
    }

    private void enableQuoteIcon(boolean enable) {
        quoteRecordImage.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        insideRecordImage.setVisibility(enable ? View.INVISIBLE : View.VISIBLE);
    }

    private void enableRotateTemplate(boolean isEnable) {
    }

    private void enableSwipeTemplate(boolean enableSwipe) {
        selectTemplateViewPager.setEnableSwipe(false);
    }

    private void enableSwitchCamera(boolean isEnable) {
        disableSwitchCameraLayout.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
    }

    private void enableTemplates(boolean isEnable) {
        templatesFrame.setVisibility(isEnable && !isAddedMusic && !isAnonyMouse ? View.VISIBLE : View.INVISIBLE);
    }

    final void enableVideoPhotoControl(boolean isSure) {
        if (isSure && listPaths.size() == 0) {
            String currentPhotoPath = photoPath;
        }
    }

    /**
     * Returns the adapter position of the item LinearSnapHelper would settle on, the one nearest
     * the menu's center.
     */
    private int getCenteredItemPosition() {
        View centerView = snapHelper.findSnapView(menuLayoutManager);
        return indicatorRecyclerView.getChildAdapterPosition(centerView);
    }

    /**
     * Asks for nothing: if neither location permission is granted it returns, leaving the request
     * to detectInfo. A non-null last fix goes to onLocationChanged.
     */
    private void getLastKnowLocation() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        fusedLocationClient.getLastLocation()
                .addOnSuccessListener(new OnSuccessListener<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        // Got last known location. In some rare situations this can be null.
                        if (location != null) {
                            onLocationChanged(location);
                        }
                    }
                });
    }

    /**
     * Takes the active template's screenshot, or a capture of the plain overlay layout for other
     * modes. It saves it as a PNG named by the current millisecond time and hands the path to the
     * callback. The bitmap is recycled after the callback runs, so callers must use only the path.
     */
    private void getOverlayPath(final IPathCallback iPathCallback) {
        Bitmap bitmap = null;
        switch (templateMode) {
            case COVERAGE:
                bitmap = coverageFragment.getScreenshot();
                break;
            case STATUS:
                bitmap = statusFragment.getScreenshot();
                break;
            case BANNER:
                bitmap = bannerFragment.getScreenshot();
                break;
            case BREAKING_NEWS:
                bitmap = breakingNewsFragment.getScreenshot();
                break;
            case INTERVIEW:
                bitmap = interviewFragment.getScreenshot();
                break;
            case EVENT:
                bitmap = eventFragment.getScreenshot();
                break;
            case SPORT:
                bitmap = sportFragment.getScreenshot();
                break;
            case COMPARE:
                bitmap = compareFragment.getScreenshot();
                break;
            case DISCOVERY:
                bitmap = discoveryFragment.getScreenshot();
                break;
            case REVIEW:
                bitmap = reviewFragment.getScreenshot();
                break;
            case COMMENT:
                bitmap = commentFragment.getScreenshot();
                break;
            case VLOG:
                bitmap = vlogFragment.getScreenshot();
                break;
            case MASK:
                bitmap = masksFragment.getScreenshot();
                break;
            default:
                bitmap = getBitmapFromCacheView(overlayLayout);
                break;
        }
        final Bitmap tmp = bitmap;
        saveBitmap(bitmap, System.currentTimeMillis() + ".png", photoPath -> {
            if (iPathCallback != null)
                iPathCallback.onPath(photoPath);
            tmp.recycle();
        });
    }

    /**
     * Unless the ratio is exactly 16:9, returns the width of a 16:9 frame at the current height. A
     * height of 1080 gives 1920 on any such screen.
     */
    private int getWidthFullScreen() {
        int screen_width = getResources().getDisplayMetrics().widthPixels;
        int screen_height = getResources().getDisplayMetrics().heightPixels;
        float ratio = (screen_width * 1.0f) / ((float) screen_height);
        return ratio > 16 / 9f || ratio < 16 / 9f ? 16 * screen_height / 9 : screen_width;
    }

    /**
     * The picker answers in onActivityResult with PICK_MUSIC, where the chosen item is read back
     * from the cache service.
     */
    private void gotoAddMusicScreen() {
        if (deviceOrientation == Orientation.LANDSCAPE)
            AddMusicLandingActivity2_.intent(this)
                    .scoopOrientation(deviceOrientation)
                    .startForResult(EditPhotoVideoActivity2.PICK_MUSIC);
        else
            AddMusicPortraitActivity2_.intent(this)
                    .scoopOrientation(deviceOrientation)
                    .startForResult(EditPhotoVideoActivity2.PICK_MUSIC);
    }

    /**
     * Saves the draft first so the copied files and the database row exist before the edit screen
     * opens. Request code 191 makes onActivityResult finish this screen when the edit screen
     * returns RESULT_OK.
     */
    private void gotoEditPhotoScreen() {
        saveNewDraft();
        if (scoopOrientation == Orientation.PORTRAIT)
            EditPhotoVideoPortraitActivity_.intent(this)
                    .mGroupSocial(mGroupSocial)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(verifyLocationTime)
                    .photoPath(photoPath)
                    .overlayPath(overlayPath)
                    .newDraftId(newDraftId)
                    .startForResult(191);

        else
            EditPhotoVideoLandScapeActivity_.intent(this)
                    .mGroupSocial(mGroupSocial)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(verifyLocationTime)
                    .photoPath(photoPath)
                    .overlayPath(overlayPath)
                    .newDraftId(newDraftId)
                    .startForResult(191);
    }

    /**
     * The segment list goes to the cache service before saveNewDraft. Only the landscape edit
     * screen receives the headphone flag, and isAddedMusic comes from musicItem rather than from
     * the isAddedMusic field.
     */
    private void gotoEditVideoScreen() {
        cacheService.setListPath(listPaths);
        saveNewDraft();
        if (scoopOrientation == Orientation.PORTRAIT)
            EditPhotoVideoPortraitActivity_.intent(this).isVideoMode(isVideoMode)
                    .mGroupSocial(mGroupSocial)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(verifyLocationTime)
                    .overlayPath(overlayPath)
                    .isAddedMusic(musicItem != null)
                    .isAnonymousMode(isAnonyMouse)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        else
            EditPhotoVideoLandScapeActivity_.intent(this).isVideoMode(isVideoMode)
                    .mGroupSocial(mGroupSocial)
                    .mMissionId(mMissionId)
                    .isComment(isComment)
                    .isExclusive(isExclusive)
                    .templateMode(templateMode)
                    .scoopOrientation(scoopOrientation)
                    .strVerityLocationTime(verifyLocationTime)
                    .isHeadPhonePlugged(headPhonePlugged)
                    .overlayPath(overlayPath)
                    .isAnonymousMode(isAnonyMouse)
                    .isAddedMusic(musicItem != null)
                    .newDraftId(newDraftId)
                    .startForResult(191);
    }

    /**
     * Quote photos use their own portrait or landscape screen with the same request code 191, so a
     * successful finish also closes this screen.
     */
    private void gotoQuotePhotoScreen() {
        saveNewDraft();
        if (scoopOrientation == Orientation.PORTRAIT)
            QuotePortraitActivity_.intent(this).mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment)
                    .isExclusive(isExclusive)
                    .scoopOrientation(scoopOrientation)
                    .photoPath(photoPath)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        else
            QuoteLandscapeActivity_.intent(this).mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment)
                    .isExclusive(isExclusive)
                    .scoopOrientation(scoopOrientation)
                    .photoPath(photoPath)
                    .newDraftId(newDraftId)
                    .startForResult(191);
    }

    /**
     * Like gotoQuotePhotoScreen but for segments. listPaths is cached first and isVideoMode is
     * passed on.
     */
    private void gotoQuoteVideoScreen() {
        cacheService.setListPath(listPaths);
        saveNewDraft();
        if (scoopOrientation == Orientation.PORTRAIT)
            QuotePortraitActivity_.intent(this).mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment)
                    .isExclusive(isExclusive)
                    .scoopOrientation(scoopOrientation)
                    .photoPath(photoPath)
                    .isVideoMode(isVideoMode)
                    .newDraftId(newDraftId)
                    .startForResult(191);
        else
            QuoteLandscapeActivity_.intent(this).mGroupSocial(mGroupSocial).mMissionId(mMissionId).isComment(isComment)
                    .isExclusive(isExclusive)
                    .scoopOrientation(scoopOrientation)
                    .photoPath(photoPath)
                    .isVideoMode(isVideoMode)
                    .newDraftId(newDraftId)
                    .startForResult(191);
    }

    /**
     * Forces video mode, then centers the HANDS FREE VIDEO menu entry if the current menu has one.
     */
    final void gotoVideoDefault() {
        if (!isVideoMode)
            toggleVideoMode();
        smoothScrollToVideo();
    }

    /**
     * Handles a menu title chosen by tap or snap. Any title other than ALBUM first leaves album
     * mode. Video and photo titles toggle the mode only when it differs, and on page 1, the empty
     * page, they reset templateMode to CAMERA. The music and template buttons are re-evaluated at
     * the end.
     */
    private void handleClick(String title) {
        if (templateMode == TemplateMode.MULTIPLE_SHOT && !title.equals(ALBUM)) {
            templateMode = TemplateMode.CAMERA;
            enableSwipeTemplate(true);
            enableBackButton(true);
            enableExistTemplate(false);
            enableAlbum(false);
            showCameraControl(true);
            enableAlbumCountIcon(false);
            // Album shots may have turned the layout with the sensor, so it is realigned before
            // normal capture resumes.
            if (scoopOrientation != deviceOrientation) updateOrientation(deviceOrientation == Orientation.LANDSCAPE);
        }
        if (title.equals(HANDS_FREE_VIDEO)) {
            // The voice-over audio control is dropped when the user picks plain hands-free video.
            addMusicLayout.setVisibility(View.GONE);
            if (!isVideoMode) {
                toggleVideoMode();
                if (selectTemplateViewPager.getCurrentItem() == 1) templateMode = TemplateMode.CAMERA;
            }
        }
        if (title.equals(PHOTO)) {
            if (isVideoMode) {
                toggleVideoMode();
                if (selectTemplateViewPager.getCurrentItem() == 1) templateMode = TemplateMode.CAMERA;
            }
        }
        if (title.equals(ALBUM)) {
            enterAlbumMode();
        }
        handleEnableMusicAnonymouse(templateMode);
    }

    /**
     * Acts only when the current page is a QUOTE template. Disabling stashes the camera's layer-2
     * filter and clears it, and enabling restores the stash once, then forgets it.
     */
    private void handleConfigLayer2(boolean quoteEnable) {
        if (fragments.size() != 0 && selectTemplateViewPager != null && mCameraView != null
                && TemplateMode.QUOTE == ((BaseTemplateFragment) fragments.get(selectTemplateViewPager.getCurrentItem())).getTemplateMode()) {
            if (quoteEnable) {
                if (savedConfigLayer2 != null && !savedConfigLayer2.isEmpty() && mCameraView != null) {
                    mCameraView.setFilterWithConfigLayer2(savedConfigLayer2);
                    savedConfigLayer2 = null;
                }
            } else {
                savedConfigLayer2 = mCameraView.getCurrentConfig2();
                if (savedConfigLayer2 != null && !savedConfigLayer2.isEmpty()) {
                    mCameraView.setFilterWithConfigLayer2("");
                }
            }
        }
    }

    /**
     * Any mode other than QUOTE clears the camera's layer-2 filter, so an overlay filter never
     * carries over into another template.
     */
    final void handleFilter2ForTemplate(TemplateMode templateMode) {
        if (templateMode != TemplateMode.QUOTE || mCameraView == null) {
            if (mCameraView != null)
                mCameraView.setFilterWithConfigLayer2("");
        }
    }

    /**
     * A music track means video only. The menu is built as for SHOW, which holds just the video
     * entry, the music and template buttons go away, and discard becomes the way out.
     */
    private void handleForAddedMusic() {
        enableTemplates(false);
        enableMusic(false);
        handleEnablePhotoVideo(TemplateMode.SHOW);
        enableBackButton(false);
        enableExistTemplate(true);
        insideRecordImage.setImageResource(R.drawable.ic_music_camera);
    }

    /**
     * dur is in seconds. The label shows the track length capped at the recording limit. Example
     * with maxRecordTimeMs = 60000: a 45.7 s track shows "45s" and a 90 s track shows "60s". A zero or
     * negative duration leaves the limit and the label unchanged.
     */
    private void handleMaxMusicLengh(MusicItem item) {
        double dur = processVideoService.getAudioDuration(item.getMusicUrl());
        if (dur > 0) {
            setMaxMusicTime(dur * 1000.0);
            time = ((int) dur) > (this.maxRecordTimeMs / 1000) ? (this.maxRecordTimeMs / 1000) : ((int) dur);
            recordingText.setText(time + "s");
        }
    }

    /**
     * Hides the template layout, jumps the pager to the default page without animation, and shows
     * the layout again 1 s later so the jump isn't seen.
     */
    private void hideSelectTemplates() {
        selectTemplateLayout.setVisibility(View.INVISIBLE);
        selectTemplateViewPager.setCurrentItem(DefaultTemplate, false);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                selectTemplateLayout.setVisibility(View.VISIBLE);
            }
        };
        showTemplatesHandler = new Handler();
        showTemplatesHandler.postDelayed(runnable, 1000);
    }

    /**
     * Builds a set that fades in over 100 ms and, after a 2000 ms offset, fades out over 300 ms.
     * fillAfter keeps the name hidden at the end. AnimationSet(false) lets each part keep its own
     * interpolator. When the fade-out ends, the tap-to-change-style hint is reconsidered.
     */
    private void initAnimation() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(100);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        fadeOutAnimation.setStartOffset(2000);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        templateNameAnimation = new AnimationSet(false);
        templateNameAnimation.addAnimation(fadeInAnimation);
        templateNameAnimation.addAnimation(fadeOutAnimation);
    }

    /**
     * Builds the first CAMERA-style menu with HANDS FREE VIDEO selected. A tap selects and centers
     * an item and runs handleClick. When a fling stops, the snapped item goes through the same
     * steps.
     */
    private void initCameraMenuIndicator() {
        menuItems = new ArrayList<>();
        menuItems.add("XXXXXX");
        menuItems.add("PHOTO");
        menuItems.add("HANDS FREE VIDEO");
        menuItems.add("ALBUM");
        menuItems.add("XXXXXX");
        menuLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        indicatorRecyclerView.setLayoutManager(menuLayoutManager);
        menuIndicatorAdapter = new MenuIndicatorAdapter(this, menuItems);
        menuIndicatorAdapter.setSelectedSource(HANDS_FREE_VIDEO);
        menuIndicatorAdapter.setItemClickListener(position -> {
            menuIndicatorAdapter.setSelectedSource(menuItems.get(position));
            scrollToPosition(position);
            handleClick(menuItems.get(position));
        });
        indicatorRecyclerView.setAdapter(menuIndicatorAdapter);
        indicatorRecyclerView.addItemDecoration(new OffsetItemDecoration(this));
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(indicatorRecyclerView);
        indicatorRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(menuLayoutManager);
                    if (centerView == null)
                        return;
                    // With five items, a snap to position 0 becomes 1 and a snap to 4 becomes 3.
                    int pos = menuLayoutManager.getPosition(centerView);

                    // keep the padding items at both ends from being selected
                    if (pos == 0)
                        pos = 1;
                    else if (pos == menuIndicatorAdapter.getItemCount() - 1)
                        pos = menuIndicatorAdapter.getItemCount() - 2;

                    int newPosition = pos;
                    menuIndicatorAdapter.setSelectedSource(menuItems.get(newPosition));
                    scrollToPosition(newPosition);
                    handleClick(menuItems.get(newPosition));
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        smoothScrollToVideo();
        // Shifts the menu, template list and teleprompter controls right by the same margins, so
        // all of them line up.
        moveIndicatorToRight();
    }

    /**
     * Landscape template list. The blank items at both ends have order 0, so the click handler
     * ignores them. Any other order is a pager index, e.g. BREAKING has order 2 and opens
     * breakingNewsFragment, or a flag: 98 anonymous, 99 voice-over.
     */
    private void initTemplatesRV(ArrayList<TemplateItem> data) {
        RecyclerView.LayoutManager layoutManager = new CenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        templatesRecyclerView.setLayoutManager(layoutManager);
        TemplatesAdapter templatesAdapter = new TemplatesAdapter(this, data, position -> {
            if (data.get(position).getOrder() > 0) {
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    // In album mode the menu holds [pad, PHOTO, HANDS FREE VIDEO, ALBUM, pad], so
                    // index 2 selects video. handleClick then leaves album mode before the
                    // template applies.
                    scrollToPos(2);
                }
                // 98 = anonymous, 99 = voice over
                if (data.get(position).getOrder() == 98) {
                    oldPos = position;
                    hideTemplateMenus();
                    anonymouseClick();
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                    // Index 1 is the only real entry in the ANONYMOUS and VOICE_OVER menus, so
                    // this selects it.
                    scrollToPos(1);
                } else if (data.get(position).getOrder() == 99) {
                    oldPos = position;
                    hideTemplateMenus();
                    if (!isVideoMode)
                        toggleVideoMode();
                    addMusicLayout.setVisibility(View.VISIBLE);
                    templateMode = TemplateMode.VOICE_OVER;
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                    scrollToPos(1);
                }
                else {
                    oldPos = position;
                    hideTemplateMenus();
                    // The order doubles as the page index, and onPageSelected then sets
                    // templateMode from the page.
                    selectTemplateViewPager.setCurrentItem(data.get(position).getOrder(), false);
                    enableBackButton(false);
                    enableExistTemplate(true);
                }
            }
        });
        templatesRecyclerView.setAdapter(templatesAdapter);
        final SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(templatesRecyclerView);
        templatesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View centerView = snapHelper.findSnapView(layoutManager);
                    if (centerView == null)
                        return;
                    int pos = layoutManager.getPosition(centerView);

                    // Same clamp as the mode menu: the padding items at either end can't become
                    // the centered template.
                    if (pos == 0)
                        pos = 1;
                    else if (pos == templatesAdapter.getItemCount() - 1)
                        pos = templatesAdapter.getItemCount() - 2;

                    int previousPosition = pos;
                    oldPos = previousPosition;

                    // Recentres on the clamped position and shows that template's title and
                    // description. While the list is dragged, both are hidden.
                    layoutManager.scrollToPosition(previousPosition);
                    templateTitleText.setText(data.get(previousPosition).getTitle());
                    templateDescText.setText(data.get(previousPosition).getDesc());
                    templateTitleText.setVisibility(View.VISIBLE);
                    templateDescText.setVisibility(View.VISIBLE);
                }
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    templateTitleText.setVisibility(View.INVISIBLE);
                    templateDescText.setVisibility(View.INVISIBLE);
                }

            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Portrait template list, laid out in reverse. Unlike the landscape list, picking a real
     * template forces deviceOrientation to LANDSCAPE and turns the layout, because template pages
     * record in landscape.
     */
    private void initTemplatesRV2(ArrayList<TemplateItem> data) {
        RecyclerView.LayoutManager layoutManager = new CenterZoomLayoutManager(this, LinearLayoutManager.HORIZONTAL, true);
        templatesRecyclerView2.setLayoutManager(layoutManager);
        TemplatesAdapter2 templatesAdapter = new TemplatesAdapter2(this, data, position -> {
            if (data.get(position).getOrder() > 0) {
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    scrollToPos(2);
                }
                // 98 = anonymous, 99 = voice over
                if (data.get(position).getOrder() == 98) {
                    oldPos = position;
                    hideTemplateMenus();
                    anonymouseClick();
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                    scrollToPos(1);
                } else if (data.get(position).getOrder() == 99) {
                    oldPos = position;
                    hideTemplateMenus();
                    if (!isVideoMode)
                        toggleVideoMode();
                    addMusicLayout.setVisibility(View.VISIBLE);
                    templateMode = TemplateMode.VOICE_OVER;
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                    scrollToPos(1);
                }
                else {
                    deviceOrientation = Orientation.LANDSCAPE;
                    // The layout turns only while nothing is captured or entered and no landscape
                    // dialog is up. Otherwise the current layout stays.
                    if (lineProgressBar.getCurrentProgress() == 0f && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog) {
                        updateOrientation(true);
                    }
                    // A null scoopOrientation means no orientation reading has arrived yet. The
                    // first value locks it and stops the notifier's always-notify mode, as
                    // onOrientationChange does.
                    if (scoopOrientation == null) {
                        SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
                        scoopOrientation = deviceOrientation;
                    }
                    oldPos = position;
                    hideTemplateMenus();
                    selectTemplateViewPager.setCurrentItem(data.get(position).getOrder(), false);
                    enableBackButton(false);
                    enableExistTemplate(true);
                }
            }
        });
        templatesRecyclerView2.setAdapter(templatesAdapter);
        final SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(templatesRecyclerView2);
        templatesRecyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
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

                    int previousPosition = pos;
                    oldPos = previousPosition;

                    layoutManager.scrollToPosition(previousPosition);
                    templateTitleText2.setText(data.get(previousPosition).getTitle());
                    templateDescText2.setText(data.get(previousPosition).getDesc());
                    templateTitleText2.setVisibility(View.VISIBLE);
                    templateDescText2.setVisibility(View.VISIBLE);
                }
                else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                {
                    templateTitleText2.setVisibility(View.INVISIBLE);
                    templateDescText2.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initTiviTemplateAdapter() {
        // Three-column grid for the tivi templates.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        tiviRecyclerView.setLayoutManager(gridLayoutManager);
        tiviTemplateAdapter = new TiviTemplateAdapter();
        tiviRecyclerView.setAdapter(tiviTemplateAdapter);
    }

    /**
     * Runs once from the deferred init so the first screen opens in video mode with the matching
     * record button.
     */
    private void initVideoUIsForFirstTime() {
        changeCameraMode(true);
        setVideoMode(true);
        enableVideoPhotoControl(true);
    }

    /**
     * Debounce of 500 ms that doesn't slide: rejected taps leave lastClickTime alone. Taps at
     * 1000, 1300 and 1600 ms are accepted, rejected, accepted.
     */
    private boolean isOverMinimumSecond() {
        if (SystemClock.elapsedRealtime() - lastClickTime < 500L) {
            return false;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    /**
     * Shifts each view right by 19/80 of the 16:9 width, with a -18/80 right margin. For width
     * 1920 that is 456 px left and -432 px right. The teleprompter controls also take the screen
     * height as width.
     */
    private void moveIndicatorToRight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
        params.setMargins(19 * getWidthFullScreen() / 80, 0, -18 * getWidthFullScreen() / 80, 0);
        indicatorLayout.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) templatesLayout3.getLayoutParams();
        params2.setMargins(19 * getWidthFullScreen() / 80, 0, -18 * getWidthFullScreen() / 80, 0);
        templatesLayout3.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) reporterLayout3.getLayoutParams();
        params3.setMargins(19 * getWidthFullScreen() / 80, 0, -18 * getWidthFullScreen() / 80, 0);
        reporterLayout3.setLayoutParams(params3);

        FrameLayout.LayoutParams params4 = (FrameLayout.LayoutParams) teleprompterControls.getLayoutParams();
        params4.width = getResources().getDisplayMetrics().heightPixels;
        params4.setMargins(19 * getWidthFullScreen() / 80, 0, -18 * getWidthFullScreen() / 80, 0);
        teleprompterControls.setLayoutParams(params4);
    }

    /**
     * In landscape, template modes follow the current pager page. Album, quote, anonymous and
     * voice-over keep their own mode. The buttons then rotate into landscape.
     */
    private void onLandscape() {
        if (templateMode != TemplateMode.MULTIPLE_SHOT && templateMode != TemplateMode.QUOTE && templateMode != TemplateMode.ANONYMOUS && templateMode != TemplateMode.VOICE_OVER && fragments.size() > 0 && selectTemplateViewPager != null)
            templateMode = ((BaseTemplateFragment) fragments.get(selectTemplateViewPager.getCurrentItem())).getTemplateMode();
        flashFrame.startAnimation(getPortraitToLandcape());
        templatesButton.startAnimation(getPortraitToLandcape());
        addMusicButton.startAnimation(getPortraitToLandcape());
        musicFrame.startAnimation(getPortraitToLandcape());
        switchCameraLayout.startAnimation(getPortraitToLandcape());

        recordAnimationLayout.startAnimation(getPortraitToLandcape());
        recordingAnimationLayout.startAnimation(getPortraitToLandcape());

        anonymousTextLayout.startAnimation(getPortraitToLandcape());
    }

    /**
     * Template pages are landscape only, so in portrait any template mode falls back to CAMERA.
     * The four self-contained modes are kept.
     */
    private void onPortrait() {
        if (templateMode != TemplateMode.MULTIPLE_SHOT && templateMode != TemplateMode.QUOTE && templateMode != TemplateMode.ANONYMOUS && templateMode != TemplateMode.VOICE_OVER)
            templateMode = TemplateMode.CAMERA;
        flashFrame.startAnimation(getLandscapeToPortrait());
        templatesButton.startAnimation(getLandscapeToPortrait());
        addMusicButton.startAnimation(getLandscapeToPortrait());
        musicFrame.startAnimation(getLandscapeToPortrait());
        switchCameraLayout.startAnimation(getLandscapeToPortrait());

        recordAnimationLayout.startAnimation(getLandscapeToPortrait());
        recordingAnimationLayout.startAnimation(getLandscapeToPortrait());

        anonymousTextLayout.startAnimation(getLandscapeToPortrait());
    }

    /**
     * Acts only while the camera view reports recording, and goes through the same handler as the
     * record button. onPause uses it to stop a running segment.
     */
    private void pauseRecord() {
        if (mCameraView != null && mCameraView.isRecording())
            onRecordClick();
    }

    /**
     * Drops the music everywhere it lives: flag, seconds label, cached item, field, music length
     * limit and file. Video mode is then restored.
     */
    private void removeAddedMusic() {
        isAddedMusic = false;
        time = 0;
        cacheService.setMusicItem(null);
        musicItem = null;
        setMaxMusicTime(0.0);
        deleteMusic();
        setVideoMode(true);
    }

    private void removeAnonymouse() {
        isAnonyMouse = false;
        enableAnonymouseFilter(false);
        enableAnonymouseText(false);
    }

    /**
     * Returns the two tap-to-style overlays to their first style.
     */
    private void resetTemplate() {
        breakingNewsFragment.resetOverlay();
        masksFragment.resetOverlay();
    }

    /**
     * Copies everything captured into the draft folder under names prefixed with newDraftId:
     * overlay, music, segments, photo or a generated thumbnail, and album photos. It then writes
     * one draft row with that id. The earlier draft with the same id is deleted first, so a second
     * accept replaces it. Failures are logged and reported to Crashlytics.
     */
    private void saveNewDraft() {
        try {
            String newDraftFolder = (CameraConstants.isInternal ? getExternalFilesDir("")
                    + "" : Environment.getExternalStorageDirectory() + "") + Constants.NEW_DRAFT_PATH;
            File draftDir = new File(newDraftFolder);
            if (!draftDir.exists())
                draftDir.mkdirs();
            deleteNewDraft();

            File newOverlayFile = null;
            if (overlayPath != null && !overlayPath.isEmpty()) {
                File overlayFile = new File(overlayPath);
                if (overlayFile.exists()) {
                    newOverlayFile = new File(draftDir, newDraftId + overlayFile.getName());
                    copyFile(overlayFile, newOverlayFile);
                }
            }

            MusicItem newMusicItem = null;
            if (musicItem != null && musicItem.musicUrl != null && !musicItem.musicUrl.isEmpty()) {
                File musicFile = new File(musicItem.musicUrl);
                if (musicFile.exists()) {
                    File newMusicFile = new File(draftDir, newDraftId + musicFile.getName());
                    copyFile(musicFile, newMusicFile);
                    // The draft's music item points at the copy, so it stays valid after the
                    // cached original is deleted.
                    newMusicItem = new MusicItem(musicItem.Name, musicItem.thumbnails, newMusicFile.getAbsolutePath(), musicItem.SingerName, musicItem.Length);
                }
            }

            List<VideoRecordInfo> newListPath = new ArrayList<>();
            // Blank paths and files that no longer exist are skipped, so the draft can hold fewer
            // clips than listPaths.
            for (VideoRecordInfo iPathObject : listPaths) {
                if (iPathObject.Path == null || iPathObject.Path.isEmpty())
                    continue;
                File videoFile = new File(iPathObject.Path);
                if (videoFile.exists()) {
                    File newVideoFile = new File(draftDir, newDraftId + videoFile.getName());
                    copyFile(videoFile, newVideoFile);
                    newListPath.add(new VideoRecordInfo(newVideoFile.getAbsolutePath(), iPathObject.RecordTime));
                }
            }
            File photoFile = null;
            if (photoPath != null && !photoPath.isEmpty()) {
                File originalPhotoFile = new File(photoPath);
                if (originalPhotoFile.exists()) {
                    photoFile = new File(draftDir, newDraftId + originalPhotoFile.getName());
                    copyFile(originalPhotoFile, photoFile);
                }
            } else {
                // With no photo, the thumbnail is the first frame of the first clip, rotated 90
                // degrees in portrait and with the overlay blended in for every mode except
                // COMPARE. An empty listPaths throws here, the exception is caught, and the draft
                // stores an empty photo path.
                try {
                    Bitmap bitmap = templateMode == TemplateMode.COMPARE ?
                            VideoUtils.getFirstFrameVideo(listPaths.get(0).getPath(),
                                    scoopOrientation == Orientation.PORTRAIT ? 90 : 0, null)
                            : VideoUtils.getFirstFrameVideo(listPaths.get(0).getPath(),
                            scoopOrientation == Orientation.PORTRAIT ? 90 : 0,
                            overlayPath);
                    File thumbnailFile = new File(draftDir, newDraftId + "thumbnail.png");
                    FileOutputStream out = new FileOutputStream(thumbnailFile);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    photoFile = thumbnailFile;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            List<String> newPhotoPaths = new ArrayList<>();

            for (String photoPath : cacheService.getPhotos()) {
                if (photoPath == null || photoPath.isEmpty())
                    continue;
                File photoPathFile = new File(photoPath);
                if (photoPathFile.exists()) {
                    File newPhotoPathFile = new File(draftDir, newDraftId + photoPathFile.getName());
                    copyFile(photoPathFile, newPhotoPathFile);
                    newPhotoPaths.add(newPhotoPathFile.getAbsolutePath());
                }
            }

            // Only COMPARE and COMMENT have a side video to keep.
            String sideVideo = templateMode == TemplateMode.COMPARE || templateMode == TemplateMode.COMMENT ?
                    cacheService.getSelectedCompareVideo() : "";

            MyDraftItem item = new MyDraftItem(newDraftId, isVideoMode, templateMode, mGroupSocial, scoopOrientation, verifyLocationTime,
                    headPhonePlugged, newOverlayFile == null ? "" : newOverlayFile
                    .getAbsolutePath(), isAnonyMouse, newMusicItem, newListPath, photoFile == null ? "" : photoFile
                    .getAbsolutePath(), newPhotoPaths, authService.getCurrentUser().getId(), sideVideo, false, 169);
            final DatabaseHelper databaseHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
            final Dao<MyDraftItem, Long> myDraftDao = databaseHelper.getDao(MyDraftItem.class);
            myDraftDao.createOrUpdate(item);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Selects a menu entry in code exactly as a tap would: select, center, then handleClick. pos
     * is an index into the current menuItems.
     */
    private void scrollToPos(int pos) {
        menuIndicatorAdapter.setSelectedSource(menuItems.get(pos));
        scrollToPosition(pos);
        handleClick(menuItems.get(pos));
    }

    /**
     * Jumps so the item is laid out, then on the next frame smooth-scrolls by the snap helper's
     * distance to center it. If the view still isn't laid out, it logs and gives up.
     */
    private void scrollToPosition(int position) {
        menuLayoutManager.scrollToPosition(position);
        indicatorRecyclerView.post(() -> {
            try {
                View centerView = menuLayoutManager.findViewByPosition(position);
                if (centerView == null) {
                    Log.e("ss", "Cant find target View for initial Snap");
                    return;
                }

                int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(menuLayoutManager, centerView);
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    indicatorRecyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens a template from the starting templateId. Controls are hidden, then it acts as a
     * portrait-list pick of a normal template: force landscape, lock scoopOrientation, show the
     * page. Padding items are ignored.
     */
    private void scrollToTemplate(ArrayList<TemplateItem> data, int position) {
        hideAllControl(true);
        if (data.get(position).getOrder() > 0) {
            deviceOrientation = Orientation.LANDSCAPE;
            Log.d("ORIENTATION", "LANDSCAPE");
            if (lineProgressBar.getCurrentProgress() == 0f && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog) {
                updateOrientation(true);
            }
            if (scoopOrientation == null) {
                SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
                scoopOrientation = deviceOrientation;
            }
            oldPos = position;
            hideTemplateMenus();
            selectTemplateViewPager.setCurrentItem(data.get(position).getOrder(), false);
            enableBackButton(false);
            enableExistTemplate(true);
        }
    }

    private void setBeautifulFace(boolean isEnable) {
        // effectConfigs[1] is applied for the front camera, see onSwitchCameraClick, and [0] for
        // the back camera.
        mCameraView.setFilterWithConfig(isEnable ? effectConfigs[1] : effectConfigs[0]);
    }

    /**
     * Samples the headset state only before the first segment of a COMPARE or COMMENT video, so
     * later segments can't change it.
     */
    private void setHeadphonePlugged() {
        if (isVideoMode) {
            switch (templateMode) {
                case COMPARE:
                case COMMENT:
                    if (lineProgressBar != null && lineProgressBar.getCurrentProgress() == 0f)
                        headPhonePlugged = isHeadphonePlugged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Locks the capture orientation before the first segment or first album photo, since after
     * that progress or photos exist and it returns early. Other photo modes lock on every shot.
     * Each path that gets past the guards then stamps the location-and-time text.
     */
    private void setScoopOrientation(boolean isVideoMode) {
        if (isVideoMode) {
            if (lineProgressBar == null || lineProgressBar.getCurrentProgress() != 0f)
                return;
            updateScoopOrientation(templateMode);
        } else if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            if (emptyFragment.photoPaths.size() != 0)
                return;
            scoopOrientation = deviceOrientation;
        } else {
            updateScoopOrientation(templateMode);
        }
        verifyLocationTime = getVerifyLocationTime();
    }

    /**
     * Updates the speed icons, 16, 8 or 4 ms per tick. If the teleprompter is already scrolling
     * during a recording, the timer restarts at the new interval. A timer runs for the recording
     * limit, scrolling 2 px per tick, and finishes early when the text can't scroll further down.
     */
    private void setTeleSpeed(int value) {
        speed = value;
        if (value == 8) {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_inactive);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_active);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        } else if (value == 4) {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_inactive);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_active);
        } else {
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        }

        if (mCameraView.isRecording() && isTelePlaying) {
            if (timer != null)
                timer.cancel();
            timer = new CountDownTimer((long) maxRecordTimeMs, value) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (scrollView != null) {
                        scrollView.smoothScrollBy(0, 2);
                        if (!scrollView.canScrollVertically(1)) {
                            // onFinish is called by hand because cancel() alone would not reset
                            // the play icon.
                            this.onFinish();
                            this.cancel();
                        }
                    }
                }

                @Override
                public void onFinish() {
                    Log.e("sdsd", "finish");
                    if (telePlayImage != null) {
                        telePlayImage.setImageResource(R.drawable.ic_tele_play);
                        isTelePlaying = false;
                    }
                }
            };
            timer.start();
        }
    }

    /**
     * Shows the template name animation only for real templates. The sentinel source page, CAMERA,
     * the last sentinel, ANONYMOUS and VOICE_OVER hide it instead. toPos indexes
     * CameraConstants.TEMPLATES_NAME, so that array follows pager page order.
     */
    final void setTemplateName(TemplateMode fromMode, int toPos) {
        if (fromMode != TemplateMode.THEFIRSTONE && templateMode != TemplateMode.CAMERA
                && templateMode != TemplateMode.THELASTONE && templateMode != TemplateMode.ANONYMOUS
                && templateMode != TemplateMode.VOICE_OVER) {
            templateNameText.setText(CameraConstants.TEMPLATES_NAME[toPos]);
            startAnimation();
        } else {
            templateNameText.clearAnimation();
            templateNameText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the flag and the record button graphics together. With music the inner icon shows the
     * music camera, and the recording indicator is visible only in video mode.
     */
    private void setVideoMode(boolean videoMode) {
        isVideoMode = videoMode;
        if (isVideoMode) {
            startRecordLayout.setBackgroundResource(R.drawable.record_video_button);
            insideRecordImage.setImageResource(isAddedMusic ? R.drawable.ic_music_camera : R.drawable.ic_video_inside);
        } else {
            startRecordLayout.setBackgroundResource(R.drawable.record_photo_button);
            insideRecordImage.setImageResource(R.drawable.ic_photo_inside);
        }
        setRecordingIndicatorVisible(isVideoMode);
        checkVideoFlash();

        // The accept button depends on the mode: recorded progress for video, a photo path for
        // photos.
        checkToEnableNextButton();
    }

    private void setWhiteNavigationBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Runs detectInfo once after the user agreed to turn on GPS, clearing the flag first so it
     * doesn't repeat.
     */
    private void shouldRefreshLocation() {
        if (shouldRefreshLocation) {
            shouldRefreshLocation = false;
            detectInfo(true);
        }
    }

    /**
     * Showing restores the capture controls and hides accept and retake. The flash appears only
     * for the back camera. Hiding removes menu and record button, and shows retake only for single
     * photos, not video or album.
     */
    private void showCameraControl(boolean isShowed) {
        if (isShowed) {
            acceptLayout.setVisibility(View.INVISIBLE);
            retakeButton.setVisibility(View.INVISIBLE);

            menuMainLayout.setVisibility(View.VISIBLE);
            recordLayout.setVisibility(View.VISIBLE);

            if (mCameraView.isCameraBackForward())
                flashLayout.setVisibility(View.VISIBLE);

            switchCameraLayout.setVisibility(View.VISIBLE);
            enableScrollMenu(true);
        } else {
            if (!isVideoMode && templateMode != TemplateMode.MULTIPLE_SHOT) {
                retakeButton.setVisibility(View.VISIBLE);
            }
            menuMainLayout.setVisibility(View.INVISIBLE);

            enableScrollMenu(false);
            recordLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void showExitToast() {
    }

    private void showPauseButton(boolean isRecording) {
        if (isRecording) {
            recordPauseLayout.setVisibility(View.VISIBLE);
            startRecordLayout.setVisibility(View.INVISIBLE);
        } else {
            startRecordLayout.setVisibility(View.VISIBLE);
            recordPauseLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Allow marks the location for refresh and opens the GPS setting. The other button only closes
     * the dialog.
     */
    private void showRequestTurnOnGPS() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Newsbeat needs to verify your location");
        builder.setPositiveButton("Allow", (dialog, which) -> {
            shouldRefreshLocation = true;
            turnGPSOn();
        });
        builder.setNegativeButton("No, go unverified!", (dialog, which) -> {
        });
        builder.show();
    }

    /**
     * Freezes the captured photo over the preview, loaded with Glide from photoPath, and swaps
     * capture controls for retake.
     */
    private void showRetakeButton() {
        takenBitmapImage.setVisibility(View.VISIBLE);
        if (photoPath != null && !photoPath.isEmpty()) {
            Glide.with(this).load(photoPath).into(takenBitmapImage);
        }
        showCameraControl(false);
    }

    private void showRotateForTemplates() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                canShowRotate = true;
                enableRotateTemplate(true);
            }
        }, 2000);
    }

    /**
     * Centers the HANDS FREE VIDEO entry wherever the current menu has it. ANONYMOUS and
     * VOICE_OVER menus lack it, so nothing moves.
     */
    private void smoothScrollToVideo() {
        if (menuItems == null)
            return;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).equals(HANDS_FREE_VIDEO)) {
                scrollToPosition(i);
                return;
            }
        }
    }

    /**
     * Builds the animation on first use, so it doesn't depend on initAnimation having run.
     */
    private void startAnimation() {
        if (templateNameAnimation == null)
            initAnimation();
        templateNameText.startAnimation(templateNameAnimation);
    }

    /**
     * Records that this code made the switch, so enableFrontCamera can switch back later.
     */
    private void switchToFrontCamera() {
        if (mCameraView != null && mCameraView.isCameraBackForward()) {
            switchedToFront = true;
            switchCamera(flashLayout);
        }
    }

    private void updateBackPosition(boolean isLandscape) {
        ((FrameLayout.LayoutParams) backLayout.getLayoutParams()).gravity = isLandscape ? Gravity.TOP : Gravity.BOTTOM;
        backLayout.setRotation(isLandscape ? 0 : -90);
    }

    private void updateDiscardPosition(boolean isLandscape) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeTemplateLayout.getLayoutParams();
        params.gravity = isLandscape ? Gravity.TOP : Gravity.BOTTOM;
        closeTemplateLayout.setLayoutParams(params);
    }

    /**
     * The badge counts media items plus drafts belonging to the current user. Zero shows the plain
     * draft icon. Errors, such as a missing current user, are only logged.
     */
    private void updateDraftStatus() {
        try {
            if (mMediaInfoDao == null || myDraftDao == null) {
                mMediaInfoDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
                myDraftDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MyDraftItem.class);
            }

            QueryBuilder<MediaInfo, Long> queryBuilder = mMediaInfoDao.queryBuilder();
            queryBuilder.where().eq("userId", authService.getCurrentUser().getId());
            queryBuilder.setCountOf(true);
            PreparedQuery<MediaInfo> preparedQuery = queryBuilder.prepare();

            QueryBuilder<MyDraftItem, Long> queryBuilder2 = myDraftDao.queryBuilder();
            queryBuilder2.where().eq("userId", authService.getCurrentUser().getId());
            queryBuilder2.setCountOf(true);
            PreparedQuery<MyDraftItem> preparedQuery2 = queryBuilder2.prepare();
            long count = mMediaInfoDao.countOf(preparedQuery) + myDraftDao.countOf(preparedQuery2);
            if (count > 0) {
                draftImage.setVisibility(View.GONE);
                draftCountLayout.setVisibility(View.VISIBLE);
                draftCountText.setText(String.valueOf(count));
            } else {
                draftImage.setVisibility(View.VISIBLE);
                draftCountLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one location update to every template page. The cast relies on all pages extending
     * BaseTemplateFragment.
     */
    private void updateLocationForAllTemplate(String placeName, String address, String temperature, String cityName, Weather weather, LatLng latLng, String countryCode) {
        if (isDestroyed)
            return;
        for (Fragment iFragment : fragments) {
            ((BaseTemplateFragment) iFragment).onLocationChanged(placeName, address, temperature, cityName, weather, latLng, countryCode);
        }
    }

    private void updateNextPosition(boolean isLandscape) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) nextView.getLayoutParams();
        params.gravity = isLandscape ? Gravity.RIGHT : Gravity.LEFT;
        nextView.setLayoutParams(params);
        acceptLayout.setRotation(isLandscape ? 0 : -90);
    }

    /**
     * Runs the orientation-specific animations first, since they may change templateMode, then
     * rearranges everything else. Landscape restores the remembered page and portrait saves it and
     * returns to the default page, except in QUOTE and album modes. The preview is resized for
     * EVENT and COMPARE, and for the plain modes in portrait.
     */
    private void updateOrientation(boolean isLandscape) {
        if (isLandscape) {
            onLandscape();
        } else {
            onPortrait();
        }
        if (templateMode != TemplateMode.QUOTE && templateMode != TemplateMode.MULTIPLE_SHOT)
            if (isLandscape)
                selectTemplateViewPager.setCurrentItem(currentTemplate);
            else {
                currentTemplate = selectTemplateViewPager.getCurrentItem();
                selectTemplateViewPager.setCurrentItem(DefaultTemplate);
            }
        if (templateMode != TemplateMode.QUOTE && templateMode != TemplateMode.MULTIPLE_SHOT)
            selectTemplateLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        templateNameLayout.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        selectTemplateViewPager.getCurrentItem();
        enableRotateTemplate(!isLandscape);
        if (templateMode == TemplateMode.EVENT || templateMode == TemplateMode.COMPARE ||
                ((templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS ||
                        templateMode == TemplateMode.VOICE_OVER) && !isLandscape)) {
            dynamicCameraPreview();
        }

        enableSwipeTemplate(isLandscape);
        updateDiscardPosition(isLandscape);
        updateNextPosition(isLandscape);
        updateBackPosition(isLandscape);
        checkToEnableDraftIcon(!isLandscape);
        updateRetakePosition(isLandscape ? Orientation.LANDSCAPE : Orientation.PORTRAIT);

        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            emptyFragment.enableMultipleShotView(true, deviceOrientation);
        }
    }

    /**
     * Landscape puts retake at the bottom with a 26.6 dp right margin, unrotated. Portrait puts it
     * at the top with 50 dp and turns the button -90 degrees.
     */
    private void updateRetakePosition(Orientation orientation) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) retakeLayout.getLayoutParams();
        int rotation;
        if (orientation == Orientation.LANDSCAPE) {
            params.gravity = Gravity.BOTTOM;
            params.rightMargin = (int) ValueExtension.dpToPx(26.6f, this);
            rotation = 0;
        } else {
            params.gravity = Gravity.TOP;
            params.rightMargin = (int) ValueExtension.dpToPx(50f, this);
            rotation = -90;
        }
        retakeButton.setRotation(rotation);
        retakeLayout.setLayoutParams(params);
    }

    /**
     * Plain camera, quote, album, anonymous and voice-over follow the device. Every template
     * records in landscape.
     */
    final void updateScoopOrientation(TemplateMode templateMode) {
        scoopOrientation = (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.QUOTE ||
                templateMode == TemplateMode.MULTIPLE_SHOT || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) ?
                deviceOrientation : Orientation.LANDSCAPE;
    }

    /**
     * The argument is true when the page is not SHOW. Entering SHOW from photo mode forces video
     * and remembers that, and leaving SHOW undoes it once. For example: photo, then SHOW gives
     * video, then another page gives photo again.
     */
    final void videoOnlyForShowTemplate(boolean videoMode) {
        if (videoMode) {
            if (revertCameraMode) {
                setVideoMode(false);
                revertCameraMode = false;
            }
        } else if (!isVideoMode) {
            revertCameraMode = true;
            setVideoMode(true);
        }
    }

    /**
     * Hides controls, then after 100 ms smooth-scrolls the list of the current orientation to the
     * next template. From position 0 it goes to 9. The list's idle handler then updates oldPos and
     * the title.
     */
    @Click(R.id.nextView)
    void scrollToNextTemplate() {
        hideAllControl(true);
        if (deviceOrientation == Orientation.LANDSCAPE) {
            templatesLayout.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                // The delayed runnable may run after the views are gone, hence the null check.
                if (templatesRecyclerView != null) {
                    templatesRecyclerView.smoothScrollToPosition(oldPos == 0 ? 9 : oldPos + 1);
                    templatesLayout.setVisibility(View.VISIBLE);
                }
            }, 100);
        } else {
            templatesLayout2.setVisibility(View.INVISIBLE);
            new Handler().postDelayed(() -> {
                if (templatesRecyclerView2 != null) {
                    templatesRecyclerView2.smoothScrollToPosition(oldPos == 0 ? 9 : oldPos + 1);
                    templatesLayout2.setVisibility(View.VISIBLE);
                }
            }, 100);

        }
    }

    /**
     * Closing the picker replays the last sensor angle, because onOrientationChange ignored turns
     * while the list was shown.
     */
    @Click({R.id.templates_close_btn, R.id.templates_close_btn2})
    void cancelTemplateMenu() {
        hideAllControl(false);
        templatesLayout.setVisibility(View.GONE);
        templatesLayout2.setVisibility(View.GONE);
        onOrientationChange(oldOrientation);
    }

    void hideTemplateMenus() {
        hideAllControl(false);
        templatesLayout.setVisibility(View.GONE);
        templatesLayout2.setVisibility(View.GONE);
    }

    @Click({R.id.maxMemTV, R.id.maxHeapTV, R.id.templates_layout})
    void onIgnoredClick() {
    }

    /**
     * The short click delay on the button guards against double taps. If the permission is still
     * being requested, onRequestPermissionsResult opens the picker on grant.
     */
    @Click(R.id.llAddMusic)
    void onAddMusicClick() {
        ViewUtils.onAddDelayTimeForClick(addMusicButton);
        if (requestReadExternalPermissions())
            gotoAddMusicScreen();
    }

    /**
     * In anonymous or voice-over mode back means reset to the plain camera. Otherwise the
     * exclusive-mission cache is cleared and the screen closes with RESULT_OK in portrait.
     */
    @Click(R.id.flBack)
    void onBackClick() {
        if (templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
            addMusicLayout.setVisibility(View.GONE);
            reset();
        } else {
            cacheService.setmMissionToSendExclusive(null);
            cacheService.setmReceivedExclusiveUser(null);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Keeps the camera, the record button and the compare fragment's own mode in step.
     */
    void toggleVideoMode() {
        isVideoMode = !isVideoMode;
        changeCameraMode(isVideoMode);
        setVideoMode(isVideoMode);
        if (compareFragment != null) compareFragment.changeCameraMode(isVideoMode);
    }

    /**
     * Album mode starts only from the plain modes. It forces photo, blocks template swipes, shows
     * the multi-shot strip and count, and swaps the record icon for the count.
     */
    void enterAlbumMode() {
        if (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER) {
            templateMode = TemplateMode.MULTIPLE_SHOT;
            if (isVideoMode) toggleVideoMode();
            enableSwipeTemplate(false);
            enableAlbum(true);
            enableRotateTemplate(false);
            selectTemplateLayout.setVisibility(View.VISIBLE);
            enableAlbumCountIcon(true);
        }
    }

    @Click(R.id.llDraft)
    void onDraftClick() {
        DraftActivity_.intent(this).mMissionId(mMissionId).isComment(isComment).start();
    }

    void setRecordingIndicatorVisible(boolean visible) {
        recordingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void blinkRecordButton() {
        startBlinkAnimation(recordLayout);
    }

    /**
     * In VLOG the running total goes out as a local broadcast, so the vlog overlay can follow the
     * recording time.
     */
    @Override
    protected void onRecordTimeUpdated() {
        super.onRecordTimeUpdated();
        if (templateMode == TemplateMode.VLOG) {
            Intent intent = new Intent("RECORD_TIME_INTENT");
            intent.putExtra("RECORD_TIME_INTENT", totalTime);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    public void checkToEnableBackButton() {
        backLayout.setVisibility(View.VISIBLE);
        closeTemplateLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The draft shortcut shows only in portrait when nothing is captured, entered or added. Any
     * one of those conditions hides it.
     */
    public void checkToEnableDraftIcon(boolean enable) {
        draftLayout.setVisibility(enable && deviceOrientation == Orientation.PORTRAIT && !isEnterData
                && !isEnoughData && lineProgressBar.getCurrentProgress() == 0f && photoPath == null && !isAddedMusic && !isAnonyMouse ?
                View.VISIBLE :
                View.GONE);
    }

    /**
     * Video needs some progress and no segment running. Photo needs a captured file.
     */
    public void checkToEnableNextButton() {
        if (isVideoMode ? (lineProgressBar.getCurrentProgress() > 0.0 && !mCameraView.isRecording()) : photoPath != null)
            acceptLayout.setVisibility(View.VISIBLE);
        else
            acceptLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Below the minimum length, and only between segments with some footage, accept appears at
     * half alpha. onNextClick still rejects it. At or above the minimum it is fully shown.
     */
    @Override
    protected void updateAcceptButton() {
        if (totalTime < Constants.MIN_VIDEO_LENGTH) {
            if (progressState != LineProgressBar.ProgressState.Started && 0 < totalTime && totalTime < Constants.MIN_VIDEO_LENGTH) {
                acceptLayout.setVisibility(View.VISIBLE);
                acceptLayout.setAlpha(0.5f);
            }
        } else {
            acceptLayout.setVisibility(View.VISIBLE);
            acceptLayout.setAlpha(1.0f);
        }
    }

    /**
     * Runs on a background thread via the annotation. Deletes every cached photo left in the photo
     * folder by earlier sessions.
     */
    @Background
    public void deleteCachePhotos() {
        String photoFolder = (CameraConstants.isInternal ? getExternalFilesDir("") + "" : Environment.getExternalStorageDirectory() + "") + Constants.PHOTO_PATH;
        File photoDir = new File(photoFolder);
        if (photoDir.exists()) {
            File[] files = photoDir.listFiles();
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++)
                    deletePhotoFile(files[i].getPath());
            }
        }
    }

    /**
     * Without permission it requests fine location with code 1 and stops.
     * onRequestPermissionsResult calls back here with a dialog once granted. The progress dialog
     * shows only if GPS is on and the caller asks for it.
     */
    public void detectInfo(boolean showProgressDialog) {
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        if (isEnableGPS() && showProgressDialog) {
            showProgressDialog(true);
        }

        startUpdateLocation(new BaseCameraActivity.IInfo() {

            @Override
            public void updateLocation(final String placeName, final String address, final String temperature, final String cityName, final LatLng latLng, final String countryCode) {
                // Location is cached and sent to the templates only when a city name came back.
                // The progress dialog is hidden either way.
                if (cityName != null && cityName.length() > 0) {
                    cacheService.setLocation(address);
                    cacheService.setCityName(cityName);
                    cacheService.setTemperature(temperature);
                    // The location callback may arrive off the main thread, and the fragments
                    // update views, so the update is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateLocationForAllTemplate(placeName, address, temperature, cityName, null, latLng, countryCode);
                        }
                    });
                }
                hideProgressDialog();
            }

            @Override
            public void updateWeather(Weather weather) {
                if (discoveryFragment != null) discoveryFragment.updateWeather(weather);
            }

            @Override
            public void onCancelUpdate() {
                hideProgressDialog();
            }
        });

    }

    /**
     * Returns to the plain camera: restore orientation, close the teleprompter and restore the
     * camera facing, delete segments and the draft, and clear the photo. checkToResetAll then runs
     * at once. Music and anonymous are dropped and menus rebuilt for CAMERA in video mode.
     */
    @Override
    protected void reset() {
        super.reset();

        if (scoopOrientation != deviceOrientation)
            updateOrientation(deviceOrientation == Orientation.LANDSCAPE);
        if (teleprompterLayout.getVisibility() == View.VISIBLE)
        {
            if (previousStateIsBack && mCameraView != null && !mCameraView.isCameraBackForward()) {
                switchCameraLayout.performClick();
            }
            teleprompterLayout.setVisibility(View.GONE);
        }

        deleteAllSegment();
        deleteNewDraft();
        if (takenBitmapImage != null)
            onRetakeClick();
        if (isAnonyMouse && previousStateIsBack && mCameraView != null && !mCameraView.isCameraBackForward()) {
            switchCameraLayout.performClick();
        }
        shouldResetAll = true;
        checkToResetAll();
        hideSelectTemplates();
        hideKeyboard();
        if (!isPhotoModeEnabled)
            enablePhotoMode(true);
        templateMode = TemplateMode.CAMERA;
        enableRotateTemplate(true);
        enableQuoteIcon(templateMode == TemplateMode.QUOTE);
        checkToEnableDraftIcon(true);
        removeAddedMusic();
        removeAnonymouse();
        handleEnableMusicAnonymouse(templateMode);
        handleEnablePhotoVideo(templateMode);
        gotoVideoDefault();
        enableBackAfterDeleteSegment();
    }

    /**
     * With photo disabled the camera is forced into video, but isVideoMode is not changed. The
     * flag then shapes the COMPARE menu.
     */
    public void enablePhotoMode(boolean enable) {
        enableVideoPhotoControl(enable);
        if (!enable)
            if (!isVideoMode)
                changeCameraMode(true);
        isPhotoModeEnabled = enable;
        handleEnablePhotoVideo(templateMode);
        handleEnableMusicAnonymouse(templateMode);
    }

    public void enableScrollMenu(boolean isEnable) {
        indicatorLayout.setVisibility(isEnable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A capture request such as a hardware button takes a photo only in photo mode with no photo
     * pending.
     */
    @Override
    protected void onCaptureRequested() {
        super.onCaptureRequested();
        if (!isVideoMode && photoPath == null)
            onRecordClick();
    }

    public boolean getEnoughData() {
        return isEnoughData;
    }

    public double getTotalRecordTime() {
        return totalTime;
    }

    /**
     * Gives "Paris, FR" with both values, "Paris" with no country code, and the unverified label
     * with no city.
     */
    public String getVerifyLocation() {
        if (city == null || city.isEmpty())
            return CameraConstants.LOCATION_UNVERIFIED;
        else if (countryCode == null || countryCode.isEmpty())
            return city;
        return city + ", " + countryCode;
    }

    /**
     * Like getVerifyLocation but with a space before the country code and the current timestamp
     * appended, e.g. "Paris FR, <timestamp>". With no city in COMPARE mode, the unverified text is
     * also stored in verifyLocationTime.
     */
    public String getVerifyLocationTime() {
        String result = CameraConstants.LOCATION_UNVERIFIED + ", " + getCurrentTimestamp();
        if (city == null || city.isEmpty()) {
            if (templateMode == TemplateMode.COMPARE) return verifyLocationTime = result;
            else return result;
        } else if (countryCode == null || countryCode.isEmpty()) result = city;
        else result = city + " " + countryCode;
        return result + ", " + getCurrentTimestamp();
    }

    /**
     * Hiding also blocks template swipes and the tap hint. Showing does not undo those, and
     * callers re-enable them themselves.
     */
    public void hideAllControl(boolean isHidden) {
        if (isHidden) {
            allControlLayout.setVisibility(View.INVISIBLE);
            templateNameLayout.setVisibility(View.INVISIBLE);
            enableSwipeTemplate(false);
            showTapToChangeStyle(false);

        } else {
            allControlLayout.setVisibility(View.VISIBLE);
            templateNameLayout.setVisibility(View.VISIBLE);
        }
    }

    @AfterViews
    void initAfterViews() {
        // Injection must run first, since authService is read on the next lines.
        mCoreApplication.getApplicationComponent().inject(this);

        // Business types 2 and 3 get the two-minute limit. maxRecordTimeLabel is the matching label and
        // has to change together with maxRecordTimeMs.
        this.maxRecordTimeMs = authService.getCurrentUser().getBusinessType() == 2 || authService.getCurrentUser().getBusinessType() == 3 ?
                Constants.MAX_VIDEO_LENGTH_IN_MS_2_MIN : Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN;
        this.maxRecordTimeLabel = authService.getCurrentUser().getBusinessType() == 2 || authService.getCurrentUser().getBusinessType() == 3 ?
                "120s" : "60s";
        recordingText.setText(maxRecordTimeLabel);
        checkAndFixNewRatioScreen();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The notifier reports every change until the first orientation locks scoopOrientation.
        // Then setAlwaysNotify(false) is called.
        SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(true);
        scoopOrientation = null;
        setWhiteNavigationBar();
        // Taken once per screen, so every draft saved from this screen shares the id.
        newDraftId = Calendar.getInstance().getTimeInMillis();

        // The rest of setup waits 300 ms after layout. Within it the order matters: the database
        // name before camera and drafts, the camera before touch and video UI, the template pages
        // before the back button and menus. Any exception stops the chain and is only logged.
        new Handler().postDelayed(() -> {
            try {
                initDB();
                initActivity();
                lineProgressBar.setIProgressEvent(this);
                initCamera(surfaceView, true);
                initControls(lineProgressBar, recordingText);
                initTouchView();
                initVideoUIsForFirstTime();
                initTemplates();
                enableBackButton(true);
                enableExistTemplate(false);
                clearCache();
                deleteCachePhotos();
                getLastKnowLocation();
                initCameraMenuIndicator();
                if (isComment)
                    disableQuoteAndAlbum();
                if (requestAllPermissions()) {
                    detectInfo(false);
                }
                // The blank items at both ends pad the lists so real templates can reach the
                // center. Each non-flag order is a pager page index.
                ArrayList<TemplateItem> data = new ArrayList<>();
                data.add(new TemplateItem(0, "", "", -1));
                data.add(new TemplateItem(15, "CHECK-IN", "Let your followers know where you are located and what you are doing", R.drawable.img_check_in));
                data.add(new TemplateItem(13, "VLOG", "Talk to the camera with a video recording frame. Vlog your story like a pro", R.drawable.img_vlog));
                data.add(new TemplateItem(14, "EYEWITNESS", "Hunt hot stories and write a note on what you are seeing around", R.drawable.img_eyewitness));
                data.add(new TemplateItem(10, "EVENT CALL", "Add a navigation tool to your video to help viewers easily reach the event", R.drawable.img_event_call));
                data.add(new TemplateItem(5, "LIVE SCORE", "Post real-time updates and scores during games live from stadium", R.drawable.img_live_score));
                data.add(new TemplateItem(4, "INTERVIEW", "Make interviews straight away from your mobile with a professional design", R.drawable.img_interview));
                data.add(new TemplateItem(98, "ANONYMOUS", "Add blur effect to your video and change your voice", R.drawable.img_anonymous));
                data.add(new TemplateItem(2, "BREAKING", "Cover breaking news with auto-verification of the date, time, and location of stories", R.drawable.img_breaking_news));
                data.add(new TemplateItem(99, "VOICE OVER", "Record whilst playing any audio track from your gallery", R.drawable.img_voice_over));
                data.add(new TemplateItem(6, "MOBI SHOW", "Show background images while talking to the camera with simple clicks", R.drawable.img_mobi_show));
                data.add(new TemplateItem(7, "COMPARISON", "Combine two frames in one screen. It\u2019s ideal to comment on videos & images.", R.drawable.img_comparison));
                data.add(new TemplateItem(8, "REACTION", "Add a video on your camera screen, it will auto-play when you start recording", R.drawable.img_reaction));
                data.add(new TemplateItem(3, "COVERAGE", "Caption it with auto-verification of the date, time, and location of the event", R.drawable.img_coverage));
                data.add(new TemplateItem(11, "DISCOVERY", "Share live weather parameters from places you are visiting", R.drawable.img_discovery));
                data.add(new TemplateItem(9, "REVIEW", "Unbox a product, review a service, or do any evaluation with live images & videos", R.drawable.img_review));
                data.add(new TemplateItem(0, "", "", -1));
                initTemplatesRV(data);
                initTemplatesRV2(data);
                // templateId picks the starting mode. The numbers passed to scrollToTemplate are positions
                // in data, not page indices: 1 CHECK-IN is STATUS, 3 EYEWITNESS is BANNER, 11
                // COMPARISON is COMPARE, 12 REACTION is COMMENT. Positions 7 (ANONYMOUS) and 9
                // (VOICE OVER) are handled by the first two branches. Reordering data means
                // updating these numbers too.
                if (templateId == TemplateMode.ANONYMOUS.getTemplateIndex()) {
                    anonymouseClick();
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                } else if (templateId == TemplateMode.VOICE_OVER.getTemplateIndex()) {
                    if (!isVideoMode)
                        toggleVideoMode();
                    addMusicLayout.setVisibility(View.VISIBLE);
                    templateMode = TemplateMode.VOICE_OVER;
                    updateScoopOrientation(templateMode);
                    handleEnablePhotoVideo(templateMode);
                    handleEnableMusicAnonymouse(templateMode);
                } else if (templateId == TemplateMode.MULTIPLE_SHOT.getTemplateIndex()) {
                    scrollToPos(3);
                    return;
                } else if (templateId == TemplateMode.STATUS.getTemplateIndex()) {
                    scrollToTemplate(data, 1);
                    return;
                } else if (templateId == TemplateMode.VLOG.getTemplateIndex()) {
                    scrollToTemplate(data, 2);
                    return;
                } else if (templateId == TemplateMode.BANNER.getTemplateIndex()) {
                    scrollToTemplate(data, 3);
                    return;
                } else if (templateId == TemplateMode.EVENT.getTemplateIndex()) {
                    scrollToTemplate(data, 4);
                    return;
                } else if (templateId == TemplateMode.SPORT.getTemplateIndex()) {
                    scrollToTemplate(data, 5);
                    return;
                } else if (templateId == TemplateMode.INTERVIEW.getTemplateIndex()) {
                    scrollToTemplate(data, 6);
                    return;
                } else if (templateId == TemplateMode.BREAKING_NEWS.getTemplateIndex()) {
                    scrollToTemplate(data, 8);
                    return;
                } else if (templateId == TemplateMode.SHOW.getTemplateIndex()) {
                    scrollToTemplate(data, 10);
                    return;
                } else if (templateId == TemplateMode.COMPARE.getTemplateIndex()) {
                    scrollToTemplate(data, 11);
                    return;
                } else if (templateId == TemplateMode.COMMENT.getTemplateIndex()) {
                    scrollToTemplate(data, 12);
                    return;
                } else if (templateId == TemplateMode.COVERAGE.getTemplateIndex()) {
                    scrollToTemplate(data, 13);
                    return;
                } else if (templateId == TemplateMode.DISCOVERY.getTemplateIndex()) {
                    scrollToTemplate(data, 14);
                    return;
                } else if (templateId == TemplateMode.REVIEW.getTemplateIndex()) {
                    scrollToTemplate(data, 15);
                    return;
                } else {
                    // Any other templateId value keeps the default camera state and skips the
                    // scrollToPos(1) below.
                    return;
                }
                scrollToPos(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 300);
        // The teleprompter panel is sized height x height*16/9 and rotated -90 degrees, so in a
        // portrait window it reads as a landscape panel.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().heightPixels, getResources().getDisplayMetrics().heightPixels * 16 / 9);
        params.gravity = Gravity.CENTER;
        teleprompterLayout.setRotation(-90);
        teleprompterLayout.setLayoutParams(params);
        // ACTION_DOWN falls through to ACTION_MOVE, so on touch-down upX equals downX. A later
        // move more than 30 px away hides the intro text and consumes that event.
        scrollView.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getY();
                case MotionEvent.ACTION_MOVE:
                    upX = event.getY();
                    // hide the intro text once the user drags the script
                    if (Math.abs(downX - upX) > 30 && teleprompterIntroText.getVisibility() == View.VISIBLE) {
                        teleprompterIntroText.setVisibility(View.GONE);
                        return true;
                    }
            }
            return false;
        });
    }

    /**
     * Runs on a background thread. Sets the shared database name to the current user's username so
     * each user gets separate data.
     */
    @Background
    public void initDB() {
        if (authService.getCurrentUser() != null)
            Constants.DATABASE_NAME = authService.getCurrentUser().getUsername();
    }

    /**
     * The add order fixes each page's index: 0 first sentinel, 1 empty, 2 breaking news, up to 15
     * status and 16 the last sentinel. The template order values depend on it. The offscreen limit
     * covers every page, so all fragments stay alive. An OutOfMemoryError ends setup with a gc
     * request.
     */
    public void initTemplates() {
        try {
            firstStatusFragment = new StatusFragment_();
            firstStatusFragment.setTemplateMode(TemplateMode.THEFIRSTONE);
            fragments.add(firstStatusFragment);
            emptyFragment = new EmptyFragment_();
            fragments.add(emptyFragment);
            breakingNewsFragment = new BreakingNewsFragment_();
            fragments.add(breakingNewsFragment);
            coverageFragment = new CoverageFragment_();
            fragments.add(coverageFragment);
            interviewFragment = new InterviewFragment_();
            fragments.add(interviewFragment);
            sportFragment = new SportFragment_();
            fragments.add(sportFragment);
            showFragment = new ShowFragment_();
            fragments.add(showFragment);
            compareFragment = new CompareFragment_();
            fragments.add(compareFragment);
            commentFragment = new CommentFragment_();
            fragments.add(commentFragment);
            reviewFragment = new ReviewFragment_();
            fragments.add(reviewFragment);
            eventFragment = new EventFragment_();
            fragments.add(eventFragment);
            discoveryFragment = new DiscoveryFragment_();
            fragments.add(discoveryFragment);
            masksFragment = new MasksFragment_();
            fragments.add(masksFragment);
            vlogFragment = new VlogFragment_();
            vlogFragment.setMaxVideoLength(authService.getCurrentUser().getBusinessType() == 2 ||
                    authService.getCurrentUser().getBusinessType() == 3 ? Constants.MAX_VIDEO_LENGTH_IN_MS_2_MIN : Constants.MAX_VIDEO_LENGTH_IN_MS_1_MIN);
            fragments.add(vlogFragment);
            bannerFragment = new BannerFragment_();
            fragments.add(bannerFragment);
            statusFragment = new StatusFragment_();
            fragments.add(statusFragment);
            EmptyFragment eb = new EmptyFragment_();
            eb.setTemplateMode(TemplateMode.THELASTONE);
            fragments.add(eb);

            SelectTemplatesPagerAdapter selectVideoTemplatesPagerAdapter = new SelectTemplatesPagerAdapter(getSupportFragmentManager(), fragments);
            selectTemplateViewPager.setAdapter(selectVideoTemplatesPagerAdapter);
            selectTemplateViewPager.setOffscreenPageLimit(fragments.size());
            selectTemplateViewPager.setCurrentItem(DefaultTemplate);
            currentTemplate = DefaultTemplate;
            selectTemplateViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Sentinel pages change the name display but keep templateMode. Real pages
                    // update the mode, filter, preview size, SHOW-only video rule and tap hint in
                    // that order.
                    TemplateMode mode = ((BaseTemplateFragment) fragments.get(position)).getTemplateMode();
                    if (mode != TemplateMode.THEFIRSTONE && mode != TemplateMode.THELASTONE)
                        templateMode = mode;
                    setTemplateName(mode, position);
                    handleFilter2ForTemplate(templateMode);
                    dynamicCameraPreview();
                    videoOnlyForShowTemplate(templateMode != TemplateMode.SHOW);
                    checkToShowTapToChangeStyle();
                }
            });


            handleTouchEvent = new HandleTouchEvent(this, this);

            // The pager's listener feeds both detectors and returns false, so the pager still gets
            // the event.
            selectTemplateViewPager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!enableTemplateTouch)
                        return false;
                    handleTouchEvent.mScaleDetector.onTouchEvent(event);
                    handleTouchEvent.mDetector.onTouchEvent(event);
                    return false;
                }
            });
        } catch (OutOfMemoryError e) {
            System.gc();
        }
    }

    /**
     * Pinches go to the scale detector and block single-finger gestures until 2 s after the last
     * multi-finger event. Every event is consumed.
     */
    public void initTouchView() {
        handleTouchEvent = new HandleTouchEvent(this, this);
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("PointerCount", event.getPointerCount() + " ");
                if (event.getPointerCount() > 1) {
                    // pinch zoom: block swipes for a short while afterwards
                    enableSwipe = false;
                    handleTouchEvent.mScaleDetector.onTouchEvent(event);
                    if (uiHandler != null)
                        uiHandler.removeCallbacks(enableSwipeRunnable);
                    uiHandler.postDelayed(enableSwipeRunnable, 2000);

                } else {
                    Log.d("EnableSwipe", "" + enableSwipe);
                    if (enableSwipe) handleTouchEvent.mDetector.onTouchEvent(event);
                }
                return true;
            }
        });
    }

    /**
     * Refuses while ratioOffset is set in landscape, or when COMMENT, or COMPARE in video, lacks
     * data. Otherwise it locks orientation and headset state, freezes the menu and pager, then
     * records or takes a photo.
     */
    @Click(R.id.flRecord)
    void onRecordClick() {
        if (ratioOffset != 0f && deviceOrientation == Orientation.LANDSCAPE)
            return;
        if ((templateMode == TemplateMode.COMMENT || (templateMode == TemplateMode.COMPARE && isVideoMode)) && !checkBeforeStartRecording())
            return;
        else {
            setScoopOrientation(isVideoMode);
            setHeadphonePlugged();
            enableScrollMenu(false);
            selectTemplateViewPager.setEnableSwipe(false);
            if (isVideoMode)
                RecordListener();
            else
                takePhoto(new IPathCallback() {
                    @Override
                    public void onPath(String path) {
                        // After a photo: album mode adds it to the strip, up to MAX_PHOTO, and
                        // resumes the preview. Template modes show the photo with retake. Plain
                        // modes go straight to onNextClick.
                        photoPath = path;
                        enableSwipeTemplate(false);
                        showTapToChangeStyle(false);
                        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                            checkToEnableDraftIcon(false);
                            // At the limit the new photo isn't added and the preview resumes.
                            if (emptyFragment.photoPaths.size() >= MAX_PHOTO) {
                                mCameraView.resumePreview();
                                takenBitmapImage.setVisibility(View.INVISIBLE);
                            } else {
                                emptyFragment.addNewPhoto(photoPath);
                                if (emptyFragment.photoPaths.size() > 0) {
                                    checkToEnableNextButton();
                                    enableBackButton(false);
                                    enableExistTemplate(true);
                                }
                                // Reaching the limit with this photo hides the capture controls,
                                // so no more shots can be taken.
                                if (emptyFragment.photoPaths.size() >= MAX_PHOTO) showCameraControl(false);
                                mCameraView.resumePreview();
                                takenBitmapImage.setVisibility(View.INVISIBLE);
                            }
                        } else if (templateMode != TemplateMode.CAMERA && templateMode != TemplateMode.QUOTE
                                && templateMode != TemplateMode.ANONYMOUS && templateMode != TemplateMode.VOICE_OVER) {
                            checkToEnableNextButton();
                            showRetakeButton();
                        } else
                            onNextClick();
                    }
                });
        }
    }

    /**
     * Discards the captured photo and returns to live capture.
     */
    @Click(R.id.flRetake)
    void onRetakeClick() {
        mCameraView.resumePreview();
        showCameraControl(true);
        takenBitmapImage.setVisibility(View.INVISIBLE);
        deleteTakenPhotos();
        enableSwipeTemplate(true);
    }

    /**
     * Video shorter than the minimum is ignored. Otherwise accept is disabled for 1 s against
     * double taps, then the capture moves on.
     */
    @Click(R.id.flAccept)
    void onNextClick() {
        if (totalTime < Constants.MIN_VIDEO_LENGTH && isVideoMode)
            return;
        acceptLayout.setEnabled(false);
        new Handler().postDelayed(() -> acceptLayout.setEnabled(true), 1000);
        if (isVideoMode)
            proceedVideo();
        else
            proceedPhoto();
    }

    /**
     * Works only if segments exist. Each mode chooses how the overlay is made before the edit
     * screen opens. Modes that break out of the switch need isEnoughData, then take the overlay
     * from the template or, in COMPARE with video on the right, the selfie bitmap.
     */
    void proceedVideo() {
        if (listPaths.size() > 0) {
            switch (templateMode) {
                // There is no break here, so BREAKING_NEWS also runs the COMPARE/COMMENT line
                // below and takes compareFragment's verify string.
                case BREAKING_NEWS:
                    if (breakingNewsFragment.getOverlayIndex() == 2)
                        breakingNewsFragment.generalCornerBackground(true);
                case COMPARE:
                case COMMENT:
                    verifyLocationTime = compareFragment.getVerifyString();
                    break;

                case VLOG:
                case MASK:
                    getOverlayPath(path -> {
                        overlayPath = path;
                        gotoEditVideoScreen();
                    });
                    return;

                case BANNER:
                case COVERAGE:
                case DISCOVERY:
                case STATUS:
                case REVIEW:
                case INTERVIEW:
                case SPORT:
                    break;

                case EVENT:
                    if (isEnoughData) {
                        // EVENT first switches the map to a snapshot so the screenshot includes
                        // it, then restores the live map and caches the event location.
                        eventFragment.showMapsSnapshot(true, latLngBounds -> {
                            getOverlayPath(path -> {
                                overlayPath = path;
                                gotoEditVideoScreen();
                                eventFragment.showMapsSnapshot(false, null);
                                cacheService.setEventLocation(eventFragment.getCurrentLatLong());
                            });
                        });
                        return;
                    }
                    blinkMissingFields();
                    return;

                case QUOTE:
                    overlayPath = null;
                    gotoQuoteVideoScreen();
                    return;

                case CAMERA:
                case ANONYMOUS:
                case VOICE_OVER:
                case SHOW:
                    overlayPath = null;
                    gotoEditVideoScreen();
                    return;

                default:
                    return;
            }
            if (isEnoughData) {
                if (templateMode == TemplateMode.COMPARE) {
                    if (!compareFragment.isVideoLeft && templateMode != TemplateMode.COMMENT) {
                        compareFragment.getSelfieBitmap(path -> {
                            overlayPath = path;
                            gotoEditVideoScreen();
                        });
                    } else
                        gotoEditVideoScreen();
                } else {
                    getOverlayPath(path -> {
                        overlayPath = path;
                        gotoEditVideoScreen();
                    });
                }
            } else
                blinkMissingFields();
            // getOverlayPath takes the screenshot before returning, so the corner background set
            // above can be switched back now.
            if (templateMode == TemplateMode.BREAKING_NEWS && breakingNewsFragment.getOverlayIndex() == 2)
                breakingNewsFragment.generalCornerBackground(false);
        }
    }

    /**
     * Photo counterpart of proceedVideo. Paths that hand off to an edit screen set shouldResetAll,
     * so the screen clears on return.
     */
    void proceedPhoto() {
        switch (templateMode) {
            case MULTIPLE_SHOT:
                overlayPath = null;
                cacheService.setPhotos(emptyFragment.photoPaths);
                gotoEditPhotoScreen();
                shouldResetAll = true;
                return;

            case VLOG:
            case MASK:
                getOverlayPath(new IPathCallback() {
                    @Override
                    public void onPath(String path) {
                        overlayPath = path;
                        gotoEditPhotoScreen();
                        shouldResetAll = true;
                    }
                });
                return;

            case BANNER:
            case COVERAGE:
            case DISCOVERY:
            case STATUS:
            case REVIEW:
            case INTERVIEW:
            case SPORT:
                break;

            // As in proceedVideo, there is no break, so BREAKING_NEWS continues into the COMPARE
            // line.
            case BREAKING_NEWS:
                if (breakingNewsFragment.getOverlayIndex() == 2)
                    breakingNewsFragment.generalCornerBackground(true);
            case COMPARE:
                verifyLocationTime = compareFragment.getVerifyString();
                break;

            case EVENT:
                if (isEnoughData) {
                    eventFragment.showMapsSnapshot(true, latLngBounds -> {
                        getOverlayPath(path -> {
                            overlayPath = path;
                            gotoEditPhotoScreen();
                            shouldResetAll = true;
                            eventFragment.showMapsSnapshot(false, null);
                            cacheService.setEventLocation(eventFragment.getCurrentLatLong());
                        });
                    });
                    return;
                }
                blinkMissingFields();
                return;

            case QUOTE:
                overlayPath = null;
                gotoQuotePhotoScreen();
                shouldResetAll = true;
                return;

            case CAMERA:
                overlayPath = null;
                gotoEditPhotoScreen();
                shouldResetAll = true;
                return;

            default:
                return;
        }
        if (isEnoughData) {
            if (templateMode == TemplateMode.COMPARE) {
                compareFragment.getSelfieBitmap(path -> {
                    overlayPath = path;
                    gotoEditPhotoScreen();
                });
            }
            else
                getOverlayPath(new IPathCallback() {
                    @Override
                    public void onPath(String path) {
                        overlayPath = path;
                        gotoEditPhotoScreen();
                    }
                });
            shouldResetAll = true;
        } else blinkMissingFields();
        if (templateMode == TemplateMode.BREAKING_NEWS && breakingNewsFragment.getOverlayIndex() == 2)
            breakingNewsFragment.generalCornerBackground(false);
    }

    /**
     * Debounced by isOverMinimumSecond. If canRecord is false, only a toast shows. A segment
     * deleted from the progress bar is also removed from storage, and the templates and music that
     * follow recording time are rewound to the new total.
     */
    @Click(R.id.flDeleteSegment)
    void onDeleteSegmentClick() {
        if (isOverMinimumSecond()) {
            if (!canRecord)
                Toast.makeText(this, "Please wait a bit!", Toast.LENGTH_SHORT).show();
            else if (lineProgressBar.deleteSegment()) {
                deleteSegment();
                if (templateMode == TemplateMode.COMPARE)
                    compareFragment.onDeleteSegment(totalTime);
                if (templateMode == TemplateMode.VLOG)
                    vlogFragment.onDeleteSegment(totalTime);
                if (templateMode == TemplateMode.COMMENT)
                    commentFragment.onDeleteSegment(totalTime);
                if (musicItem != null)
                    onDeleteSegmentMusic(totalTime);
            }
        }
    }

    /**
     * 191 is the edit screens' request code, and RESULT_OK means the capture was handled, so this
     * screen closes. PICK_MUSIC sets up music-only video. 9778 is the teleprompter editor, which
     * opens the teleprompter with the returned text. COMPARE and COMMENT pages also get every
     * result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 191 && resultCode == RESULT_OK) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            overridePendingTransition(0, 0);
            finish();
        }
        if (requestCode == EditPhotoVideoActivity2.PICK_MUSIC && resultCode == RESULT_OK) {
            isAddedMusic = true;
            musicItem = cacheService.getMusicItem();
            // Recording with music keeps only the music: video volume 0, music volume 1.
            musicItem.setVideoVolume(0.0);
            musicItem.setMusicVolume(1.0);
            cacheService.setMusicItem(musicItem);
            initMusicPlayer(musicItem);
            handleMaxMusicLengh(musicItem);
            handleForAddedMusic();
            smoothScrollToVideo();
            enableSwipeTemplate(false);
            checkToEnableDraftIcon(false);
        } else if (requestCode == 9778 && resultCode == RESULT_OK) {
            enableScrollMenu(false);
            acceptLayout.setVisibility(View.INVISIBLE);
            enableMusic(false);
            enableTemplates(false);
            enableSwipeTemplate(false);
            enableBackButton(false);
            showTapToChangeStyle(false);
            enableRotateTemplate(false);
            checkToEnableDraftIcon(false);
            enableAnonymouseText(false);

            teleprompterLayout.setVisibility(View.VISIBLE);
            teleprompterBackground.setVisibility(View.VISIBLE);
            teleprompterIntroText.setVisibility(View.VISIBLE);
            teleprompterControls.setVisibility(View.VISIBLE);
            enableExistTemplate(true);
            teleprompterText.setText(data.getStringExtra("text"));
            // The start scroll offset is 130 px on screens taller than 1280 px and 250 px
            // otherwise.
            if (getResources().getDisplayMetrics().heightPixels > 1280)
                scrollView.post(() -> scrollView.smoothScrollTo(0, 130));
            else
                scrollView.post(() -> scrollView.smoothScrollTo(0, 250));
            // The editor can ask to keep the current camera, and without that flag the front
            // camera is used. The earlier facing is stored so closing can restore it.
            if (data.getBooleanExtra("changeCamera", true)) {
                previousStateIsBack = mCameraView == null || mCameraView.isCameraBackForward();
                switchToFrontCamera();
            }
        }

        if (templateMode == TemplateMode.COMPARE)
            compareFragment.onActivityResult(requestCode, resultCode, data);
        if (templateMode == TemplateMode.COMMENT)
            commentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Open template or teleprompter menus close first. Otherwise a second back within 2 s closes
     * the screen, and showExitToast shows nothing.
     */
    @Override
    public void onBackPressed() {
        if (templatesLayout.getVisibility() == View.VISIBLE || templatesLayout2.getVisibility() == View.VISIBLE) {
            hideTemplateMenus();
        } else if (reporterLayout.getVisibility() == View.VISIBLE || reporterLayout2.getVisibility() == View.VISIBLE) {
            onTeleprompterCloseClick();
        } else if (isBackPressedOnce) {
            cacheService.setmMissionToSendExclusive(null);
            cacheService.setmReceivedExclusiveUser(null);
            setResult(RESULT_OK);
            finish();
        } else {
            isBackPressedOnce = true;
            showExitToast();
            new Handler().postDelayed(() -> isBackPressedOnce = false, 2000);
        }
    }

    /**
     * Sets isDestroyed so late location callbacks are ignored, and deletes the captured photo
     * files.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            isDestroyed = true;
            deleteTakenPhotos();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double tap switches cameras, except in COVERAGE while the back camera is active.
     */
    @Override
    public void onDoubleTap() {
        if (templateMode == TemplateMode.COVERAGE && mCameraView.isCameraBackForward())
            return;
        switchCamera(flashLayout);
    }

    @Override
    public void onLeftSwipe() {
    }

    @Override
    public void onLongPress(MotionEvent e) {
        setFocus(e);
        focusView.onTouchEvent(e);
    }

    /**
     * Acts only on page 0 or 1 while the landscape template list is hidden. 90 or 270 degrees
     * means landscape, anything else portrait. The layout turns only when nothing is captured or
     * entered and no landscape dialog is up. The first reading also locks scoopOrientation.
     */
    @Override
    public void onOrientationChange(int orientation) {
        oldOrientation = orientation;
        if ((selectTemplateViewPager.getCurrentItem() == 1 || selectTemplateViewPager.getCurrentItem() == 0) && templatesLayout.getVisibility() == View.GONE) {
            if (orientation == 90 || orientation == 270) {
                deviceOrientation = Orientation.LANDSCAPE;
                Log.d("ORIENTATION", "LANDSCAPE");
                if (lineProgressBar.getCurrentProgress() == 0f && photoPath == null && !isEnterData && !isEnoughData && !isShowingLandscapeDialog) {
                    updateOrientation(true);
                }
            } else {
                deviceOrientation = Orientation.PORTRAIT;
                Log.d("ORIENTATION", "PORTRAIT");
                if (!isEnterData && !isEnoughData && photoPath == null && lineProgressBar.getCurrentProgress() == 0f
                        && !isShowingLandscapeDialog) {
                    updateOrientation(false);
                }
            }
        }
        if (scoopOrientation == null) {
            SensorOrientationChangeNotifier.getInstance(this).setAlwaysNotify(false);
            scoopOrientation = deviceOrientation;
        }
    }

    /**
     * Stops a running segment, pauses the camera, and removes the orientation listener and the RAM
     * monitor. onResume restores them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pauseRecord();
        pauseCamera();
        SensorOrientationChangeNotifier.getInstance(this).remove(this);
        uiHandler.removeCallbacks(ramMonitorRunnable);
    }

    /**
     * Between segments: camera switch and delete segment come back and accept follows the length
     * rules. Templates, music and the teleprompter pause, and the teleprompter edit button becomes
     * usable.
     */
    @Override
    public void onProgressPause() {
        progressState = LineProgressBar.ProgressState.Paused;
        switchCameraLayout.setVisibility(View.VISIBLE);
        if (mCameraView.isCameraBackForward())
            flashLayout.setVisibility(View.VISIBLE);
        enableMusic(false);
        enableTemplates(false);
        setRecordingIndicatorVisible(false);
        updateAcceptButton();
        deleteSegmentLayout.setVisibility(View.VISIBLE);
        enableBackButton(false);
        enableExistTemplate(true);
        enableSwipeTemplate(false);
        showPauseButton(false);
        checkProgressStatredForEachTemplate(true);
        if (templateMode == TemplateMode.COMPARE)
            compareFragment.onProgressPause();
        if (templateMode == TemplateMode.COMMENT)
            commentFragment.onProgressPause();
        if (templateMode == TemplateMode.VLOG)
            vlogFragment.onProgressPause();
        if (musicItem != null) pauseMusic();
        if (isTelePlaying) {
            telePlayImage.setImageResource(R.drawable.ic_tele_play);
            isTelePlaying = false;
            if (timer != null)
                timer.cancel();
        }
        telePlayImage.setAlpha(0.5f);
        teleEditImage.setAlpha(1.0f);
    }

    /**
     * Re-selects the current page so the pager settles on it, then locks the screen for recording.
     * Buttons, menu, swipes, hints and draft icon are hidden, and the templates that follow
     * recording are told it started.
     */
    @Override
    public void onProgressStarted() {
        progressState = LineProgressBar.ProgressState.Started;
        selectTemplateViewPager.setCurrentItem(selectTemplateViewPager.getCurrentItem(), true);
        flashLayout.setVisibility(View.INVISIBLE);
        setRecordingIndicatorVisible(true);
        recordingText.setText(getString(R.string.startText));
        lineProgressBar.setVisibility(View.VISIBLE);
        enableScrollMenu(false);
        acceptLayout.setVisibility(View.INVISIBLE);
        enableMusic(false);
        enableTemplates(false);
        if (mCameraView.isRecording()) {
            deleteSegmentLayout.setVisibility(View.GONE);
            disableExistTemplate();
        }
        showPauseButton(true);
        enableSwipeTemplate(false);
        enableBackButton(false);
        checkProgressStatredForEachTemplate(false);
        showTapToChangeStyle(false);
        enableRotateTemplate(false);
        checkToEnableDraftIcon(false);
        enableAnonymouseText(false);
        if (templateMode == TemplateMode.COMPARE)
            compareFragment.onProgressStarted();
        if (templateMode == TemplateMode.COMMENT)
            commentFragment.onProgressStarted();
        if (templateMode == TemplateMode.VLOG)
            vlogFragment.onProgressStarted();
        if (templateMode == TemplateMode.SHOW)
            showFragment.onProgressStarted();
        telePlayImage.setAlpha(1.0f);
        teleEditImage.setAlpha(0.5f);
    }

    /**
     * All segments gone: capture controls and buttons return, the label shows the limit, or the
     * music length if music is added, and the layout catches up with the device. The draft saved
     * for this screen is deleted. An open teleprompter keeps its controls and resets its scroll
     * position.
     */
    @Override
    public void onProgressZero() {
        progressState = LineProgressBar.ProgressState.Zero;
        switchCameraLayout.setVisibility(View.VISIBLE);
        if (mCameraView.isCameraBackForward())
            flashLayout.setVisibility(View.VISIBLE);
        // The music and template buttons come back only in plain camera, anonymous or voice-over,
        // and not after a quote.
        if (quoteRecordImage.getVisibility() == View.VISIBLE || templateMode != TemplateMode.CAMERA && templateMode != TemplateMode.ANONYMOUS && templateMode != TemplateMode.VOICE_OVER) {
            enableMusic(false);
            enableTemplates(false);
        } else {
            enableMusic(true);
            enableTemplates(true);
        }
        deleteSegmentLayout.setVisibility(View.GONE);
        setRecordingIndicatorVisible(true);
        recordingText.setText(isAddedMusic ? time + "s" : maxRecordTimeLabel);
        enableSwipeTemplate(true);
        showPauseButton(false);
        checkToEnableNextButton();
        checkForEachTemplateToShowVideoPhoto();
        enableBackAfterDeleteSegment();
        enableRotateTemplate(true);
        checkToEnableDraftIcon(true);

        if (teleprompterLayout.getVisibility() == View.VISIBLE) {
            enableScrollMenu(false);
            acceptLayout.setVisibility(View.INVISIBLE);
            enableMusic(false);
            enableTemplates(false);
            enableSwipeTemplate(false);
            enableBackButton(false);
            showTapToChangeStyle(false);
            enableRotateTemplate(false);
            checkToEnableDraftIcon(false);
            enableAnonymouseText(false);

            teleprompterLayout.setVisibility(View.VISIBLE);
            teleprompterBackground.setVisibility(View.VISIBLE);
            teleprompterIntroText.setVisibility(View.VISIBLE);
            teleprompterControls.setVisibility(View.VISIBLE);
            enableExistTemplate(true);
            if (getResources().getDisplayMetrics().heightPixels > 1280)
                scrollView.post(() -> scrollView.smoothScrollTo(0, 130));
            else
                scrollView.post(() -> scrollView.smoothScrollTo(0, 250));

        } else {
            teleprompterBackground.setVisibility(View.GONE);
            teleprompterIntroText.setVisibility(View.GONE);
            teleprompterControls.setVisibility(View.GONE);
            speed = 16;
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
        }

        if (isAnonyMouse) {
            enableAnonymouseText(true);
        }

        // Catches up with a turn made while recording blocked orientation changes, for the modes
        // that follow the device.
        if (scoopOrientation != deviceOrientation && (templateMode == TemplateMode.CAMERA || templateMode == TemplateMode.ANONYMOUS || templateMode == TemplateMode.VOICE_OVER))
            updateOrientation(deviceOrientation == Orientation.LANDSCAPE);
        if (templateMode == TemplateMode.COMPARE)
            compareFragment.onProgressZero();
        if (templateMode == TemplateMode.COMMENT)
            commentFragment.onProgressZero();
        if (templateMode == TemplateMode.VLOG)
            vlogFragment.onProgressZero();
        acceptLayout.setAlpha(1.0f);
        deleteNewDraft();
    }

    /**
     * Code 1 is location: when granted, detection runs with the progress dialog. A denial where no
     * rationale will be shown, "don't ask again" or pre-M, opens a dialog leading to the app's
     * settings page. The storage code opens the music picker when granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 1) {
            if (requestCode == PERMISSIONS_REQUEST_READ_EXTERNAL && grantResults != null && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoAddMusicScreen();
            }
        } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            detectInfo(true);
        } else {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (grantResults[i] == PackageManager.PERMISSION_DENIED
                        && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission))) {
                    DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                    dialogWithoutTitle.setMessage(getString(R.string.myscoop_need_location), getString(R.string.myscoop_need_location), getString(R.string.allow_location), getString(R.string.cancel), ContextCompat.getColor(this, R.color.color_007aff), ContextCompat.getColor(this, R.color.color_ff3b30));
                    dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                        @Override
                        public void onClickButton1() {
                            try {
                                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.parse("package:app.com.myscoop")));
                                isFromSetting = true;
                            } catch (Exception e) {
                                Toast.makeText(TemplatesActivity3.this, "Can not open setting screen!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onClickButton2() {
                        }
                    });
                    dialogWithoutTitle.show(getSupportFragmentManager(), "SimpleInformDialog");
                }
            }
        }
    }

    /**
     * Restores what onPause removed and applies any pending reset from an edit screen. It also
     * points the native image loader at this screen's callback, and after a visit to settings
     * retries permissions.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumeCamera();
        checkToResetAll();
        updateDraftStatus();
        SensorOrientationChangeNotifier.getInstance(this).addListener(this);
        CGENativeLibrary.setLoadImageCallback(mLoadImageCallback, null);
        if (isFromSetting) {
            isFromSetting = false;
            if (requestAllPermissions()) {
                detectInfo(false);
            }
        }
        uiHandler.postDelayed(ramMonitorRunnable, 1000);
    }

    @Override
    public void onRightSwipe() {
    }

    /**
     * In BREAKING_NEWS and MASK a tap cycles the overlay style and hides the hint for good. Other
     * modes focus where the user tapped.
     */
    @Override
    public void onSingleTapConfirmed(MotionEvent e) {
        if (templateMode == TemplateMode.BREAKING_NEWS || templateMode == TemplateMode.MASK) {
            isTapped = true;
            showTapToChangeStyle(false);
            changeOverlayStyle();
        } else {
            setFocus(e);
            focusView.onTouchEvent(e);
        }
    }

    @Override
    public void onSwipeDown() {
    }

    @Override
    public void onSwipeUp() {
    }

    @Override
    public void onZoom(float zoom) {
        setZoomCamera((int) zoom);
    }

    /**
     * If anything is captured or entered, it asks before deleting, using landscape for template
     * modes. Otherwise, in order: close the teleprompter, drop music, drop anonymous mode, or
     * leave album, quote or the template and return to the plain camera page.
     */
    @Click(R.id.flCloseTemplate)
    void onDiscardClick() {
        if (isEnterData || isEnoughData || photoPath != null || lineProgressBar.getCurrentProgress() > 0) {
            showConfirmToDeleteAllSegment(templateMode != TemplateMode.CAMERA && templateMode != TemplateMode.MULTIPLE_SHOT
                    && templateMode != TemplateMode.QUOTE && templateMode != TemplateMode.ANONYMOUS
                    && templateMode != TemplateMode.VOICE_OVER ?
                    Orientation.LANDSCAPE : scoopOrientation);
        } else if (teleprompterLayout.getVisibility() == View.VISIBLE) {
            enableScrollMenu(true);
            enableMusic(true);
            enableTemplates(true);
            enableBackButton(true);
            enableExistTemplate(false);
            checkToEnableDraftIcon(true);
            teleprompterLayout.setVisibility(View.GONE);
            teleprompterBackground.setVisibility(View.GONE);
            teleprompterIntroText.setVisibility(View.GONE);
            teleprompterControls.setVisibility(View.GONE);
            speed = 16;
            tele1xImage.setImageResource(R.drawable.ic_tele_1x_active);
            tele2xImage.setImageResource(R.drawable.ic_tele_2x_inactive);
            tele3xImage.setImageResource(R.drawable.ic_tele_3x_inactive);
            if (previousStateIsBack && mCameraView != null && !mCameraView.isCameraBackForward()) {
                switchCameraLayout.performClick();
            }
            return;
        } else {
            if (isAddedMusic) {
                removeAddedMusic();
                handleEnableMusicAnonymouse(templateMode);
                handleEnablePhotoVideo(templateMode);
                enableBackButton(true);
                enableExistTemplate(false);
                checkToEnableDraftIcon(true);
                enableSwipeTemplate(true);
                gotoVideoDefault();
                templateMode = TemplateMode.CAMERA;
                recordingText.setText(maxRecordTimeLabel);
                return;
            } else if (isAnonyMouse) {
                removeAnonymouse();
                handleEnableMusicAnonymouse(templateMode);
                handleEnablePhotoVideo(templateMode);
                enableBackButton(true);
                enableExistTemplate(false);
                checkToEnableDraftIcon(true);
                enableSwipeTemplate(true);
                templateMode = TemplateMode.CAMERA;
                insideRecordImage.setImageResource(R.drawable.ic_video_inside);
                if (previousStateIsBack && mCameraView != null && !mCameraView.isCameraBackForward()) {
                    switchCameraLayout.performClick();
                }
                return;
            } else {
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    templateMode = TemplateMode.CAMERA;
                    enableSwipeTemplate(true);
                    enableBackButton(true);
                    enableExistTemplate(false);
                    enableAlbum(false);
                    showCameraControl(true);
                    enableAlbumCountIcon(false);
                }
                if (templateMode == TemplateMode.QUOTE) {
                    templateMode = TemplateMode.CAMERA;
                    enableSwipeTemplate(true);
                    enableBackButton(true);
                    enableExistTemplate(false);
                    emptyFragment.enableQuoteShotView(false);
                    showCameraControl(true);
                    mCameraView.setFilterWithConfigLayer2("");
                    enableQuoteIcon(false);
                }

                if (scoopOrientation != deviceOrientation)
                    updateOrientation(deviceOrientation == Orientation.LANDSCAPE);
                templateMode = TemplateMode.CAMERA;
                enableRotateTemplate(true);
                hideSelectTemplates();
                resetTemplate();
                checkToEnableDraftIcon(true);
                gotoVideoDefault();
                onOrientationChange(oldOrientation);
            }
        }
        hideKeyboard();
    }

    /**
     * The back camera gets the plain filter and the front camera the beauty filter. Anonymous mode
     * keeps its blur.
     */
    @Click(R.id.llSwitchCamera)
    void onSwitchCameraClick() {
        switchCamera(flashLayout);
        if (!isAnonyMouse)
            setBeautifulFace(!mCameraView.isCameraBackForward());
    }

    @Click(R.id.llFlash)
    void onFlashClick() {
        flashClick(flashImage);
    }

    /**
     * Pre-M devices grant at install. Otherwise false means a request is pending and the result
     * arrives with PERMISSIONS_REQUEST_READ_EXTERNAL.
     */
    public boolean requestReadExternalPermissions() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSIONS_REQUEST_READ_EXTERNAL);
            return false;
        }
        return true;
    }

    /**
     * Album mode is left first through the video entry, index 2 in the album menu. The editor's
     * result comes back with code 9778.
     */
    @Click(R.id.fl_teleprompter)
    void onTeleprompterClick() {
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            scrollToPos(2);
        }
        TeleprompterActivity_.intent(this).startForResult(9778);
    }

    /**
     * Complete data blocks template swipes and may show the accept button.
     */
    public void setEnoughData(boolean isEnoughData) {
        this.isEnoughData = isEnoughData;
        enableSwipeTemplate(!this.isEnoughData);
        checkToEnableNextButton();
    }

    public void setEnterData(boolean enterData) {
        this.isEnterData = enterData;
        if (this.isEnterData) {
            enableSwipeTemplate(false);
            showTapToChangeStyle(false);
        } else enableSwipeTemplate(true);
    }

    public void setFilterWithConfigLayer2(String configLayer2) {
        this.configLayer2 = configLayer2;
        mCameraView.setFilterWithConfigLayer2(configLayer2);
    }

    public void setIsShowingLandscapeDialog(boolean showing) {
        isShowingLandscapeDialog = showing;
    }

    public void setIsTapped(boolean tapped) {
        isTapped = tapped;
    }

    public void showRetakeButtonForCountineShot() {
        menuMainLayout.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.VISIBLE);

        if (mCameraView.isCameraBackForward())
            flashLayout.setVisibility(View.VISIBLE);

        switchCameraLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The hint shows only for MASK and BREAKING_NEWS, before any tap, progress or photo, and only
     * when the caller asks.
     */
    public void showTapToChangeStyle(boolean show) {
        tapToChangeStyleImage.setVisibility(!isTapped && show && lineProgressBar.getCurrentProgress() == 0f && photoPath == null &&
                (templateMode == TemplateMode.MASK ||
                        templateMode == TemplateMode.BREAKING_NEWS) ? View.VISIBLE : View.INVISIBLE);
    }

    public void updateCountPhoto(int count) {
        if (countPhotoText != null)
            countPhotoText.setText(count + "/" + MAX_PHOTO);
    }

    public void updateLocationInfo() {
        detectInfo(true);
    }

    /**
     * Editing is allowed only between segments. The current text is sent so the editor opens with
     * it.
     */
    @Click(R.id.tele_edit_image)
    void onTeleprompterEditClick() {
        if (!mCameraView.isRecording())
            TeleprompterActivity_.intent(this).text(teleprompterText.getText().toString().trim()).startForResult(9778);
    }

    /**
     * Play starts scrolling only during recording. Pause stops the timer and works at any time.
     */
    @Click(R.id.tele_play_image)
    void onTelePlayClick() {
        if (isTelePlaying) {
            telePlayImage.setImageResource(R.drawable.ic_tele_play);
            isTelePlaying = false;
            if (timer != null)
                timer.cancel();
        } else if (mCameraView.isRecording()) {
            teleprompterIntroText.setVisibility(View.GONE);
            telePlayImage.setImageResource(R.drawable.ic_tele_pause);
            isTelePlaying = true;
            setTeleSpeed(speed);
        }
    }

    @Click(R.id.tele_1x_tv)
    void onTele1xClick() {
        setTeleSpeed(16);
    }

    @Click(R.id.tele_2x_tv)
    void onTele2xClick() {
        setTeleSpeed(8);
    }

    @Click(R.id.tele_3x_tv)
    void onTele3xClick() {
        setTeleSpeed(4);
    }

    /**
     * Hides both teleprompter menus and restores the main controls.
     */
    @Click({R.id.teleprompter_close_btn, R.id.teleprompter_close_btn2})
    void onTeleprompterCloseClick() {
        hideAllControl(false);
        reporterLayout.setVisibility(View.GONE);
        reporterLayout2.setVisibility(View.GONE);
    }

    /**
     * Opens the site in a browser through ACTION_VIEW. A device without a handler is caught and
     * logged.
     */
    @Click({R.id.templates_img, R.id.templates_img3})
    void onOpenWebsiteClick() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://newsbeat.example")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
