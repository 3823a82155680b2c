/*
 * Runs the shared compose screen for a scoop: it fills the preview, caption, location and price
 * controls, then turns them into a saved draft record and an upload request. The host sets most
 * fields through the setters at the end before initialize() runs. initialize() injects services,
 * resolves storage paths, sets up the price slider and picks one data source: a saved draft row,
 * an exclusive scoop to repost, or the fresh capture. postClick() and saveDraftClick() usually
 * render the preview into a thumbnail file first, then build a MediaInfo draft and, when posting,
 * a PostsCommonInfo, and pass them to the host activity. cacheService carries the media path,
 * video mode, music and link between these steps.
 */
package app.com.myscoop.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditCaptionActivity_;
import app.com.myscoop.activities.EditVideoPhotos.AttachLinkPortraitActivity_;
import app.com.myscoop.activities.EditVideoPhotos.BaseEditPhotoVideo;
import app.com.myscoop.activities.NearbyLocationActivity;
import app.com.myscoop.activities.NearbyLocationPotraitActivity_;
import app.com.myscoop.activities.PostScoopActivity1;
import app.com.myscoop.activities.PostScoopActivity2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.ExclusiveLearnMoreDialog_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.MISSION_TYPE;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.extensions.FileNameExtension;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.IPathCallback;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MediaPostMode;
import app.com.myscoop.models.MusicItem;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.NewFireBaseToken;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.services.UploadService.GoogleService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.posts.PostsCommonInfo;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.utils.CameraConstants;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.jaredrummler.android.device.DeviceName;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.SeekParams;
import com.warkiz.tickseekbar.TickSeekBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

/**
 * Concrete subclasses supply repostExclusive and repostPublic, which postClick reaches through
 * onRepostExclusive. As an OnScoopInfoChangeListener, the fragment also takes caption, location,
 * link and price-switch changes pushed from PostScoopActivity1 through the overrides near the end.
 */
@EFragment
public abstract class PostCommonFragment extends BaseFragment implements PostScoopActivity1.OnScoopInfoChangeListener {
    public static final String DRAFT_ID = "draft_id";
    /**
     * NEW_POST has the same value, -1, that draftId holds when no saved draft is being edited.
     */
    public static final int NEW_POST = -1;

    /**
     * Only the two default prices are read here: updateDefaultPrice and initSeekBarUI show
     * PUBLIC_DEFAULT_PRICE for public posts and EXCLUSIVE_DEFAULT_PRICE for every other post type.
     * The slider has five tick positions (max 4), and Util.hardcodeProgress turns the tick into a
     * price.
     */
    public static final int PUBLIC_MAX_PRICE = 250;
    public static final int PUBLIC_DEFAULT_PRICE = 1;
    public static final int EXCLUSIVE_MAX_PRICE = 1000;
    public static final int PER_STEP_PRICE = 1;
    public static final int EXCLUSIVE_DEFAULT_PRICE = 50;

    public static final String BANNED_ACCOUNT_POSTING_ADULT_CONTENT = "BANNED_ACCOUNT_POSTING_ADULT_CONTENT";

    /**
     * joinIds places this between ids, so {12, 40} becomes "12__,__40".
     */
    private static final String strSeparator = "__,__";
    public static final String REPOST_SCOOP_SUCCESS = "repost_scoop_success";
    public static final String REPLY_DELETED_SCOOP_ERROR_MESSAGE = "REPLY_DELETED_SCOOP_ERROR_MESSAGE";
    public static final String IS_REPLY_DELETED_SCOOP = "is_reply_deleted_scoop";

    /**
     * EditCaptionActivity is started with this code, and onActivityResult reads the new text from
     * the "CAPTION" extra.
     */
    public static final int CAPTION_REQUEST_CODE = 1;
    /**
     * These are static, so the values outlive a single fragment instance. Only the PUBLIC branch
     * of onCreateMediaInfoSaveDraft copies them into the draft; MISSION and EXCLUSIVE drafts store
     * false.
     */
    protected static boolean isSharedToFeed = false;
    protected static boolean isSharedToProfile = false;
    @Bean
    GoogleService googleService;
    public static float SMALL_VIDEO_VOLUME = 0.3f;
    /**
     * initialize sets draftPath to the drafts folder (storage root plus Constants.DRAFT_PATH). On
     * a new photo post, postClick's callback replaces it with a single file path. uploadedMediaId
     * is restored from a loaded draft and copied into the next MediaInfo draft.
     */
    String draftPath, uploadedMediaId = null;
    /**
     * getDeviceInfo fills this on a background thread. Until that finishes, getDeviceName falls
     * back to DeviceName.getDeviceName() or getDeviceModel().
     */
    DeviceName.DeviceInfo deviceInfo = null;
    @ViewById(R.id.swSellOffOn)
    SwitchCompat sellOffSwitch;
    @ViewById(R.id.linSetUpPrice)
    LinearLayout setUpPriceLayout;
    protected User user;
    protected String caption, countryCode, twitterToken, twitterTokenSecret, tumblrToken, tumblrSecret;
    protected MediaInfo mediaInfoDraft;
    protected PostsCommonInfo postsInfo;
    protected Dao<MediaInfo, Long> mediaInfoDao;
    protected DatabaseHelper databaseHelper;
    /**
     * templateMode decides the thumbnail offsets, the album icon, whether VLOG assets are copied,
     * and which file postClick posts for photos. A draft with an album and photo list switches it
     * to MULTIPLE_SHOT.
     */
    TemplateMode templateMode = TemplateMode.CAMERA;
    /**
     * A draftId of -1 means a new post. postClick and saveDraftClick overwrite it with the current
     * time in milliseconds when they hand a new post to the activity. newDraftId is the
     * MyDraftItem row id that saveDraftClick updates for videos.
     */
    long draftId = -1, newDraftId = 0;
    /**
     * The default 169 matches neither 11 nor 1015, so getRatioText and getResolution treat it as
     * 9:16 or 16:9.
     */
    int ratio = 169;
    /**
     * When a draft is edited, mediaId is passed as the id to the activity's post and save actions
     * instead of a new timestamp.
     */
    protected long mediaId;
    protected long missionId;
    Typeface boldFont, regularFont;
    protected float eventLatitude, eventLongitude;
    Context context;
    protected float latitude, longitude;
    protected String city, country, location, facebookToken;
    /**
     * MediaInfo drafts store these ids joined into one string by joinIds. Upload requests take the
     * raw array, and null becomes new long[1], a single 0.
     */
    protected long[] missionIds;
    private MediaPostMode mediaPostMode = MediaPostMode.MEDIA_POST; // post media , save draft
    protected PostType postType = PostType.PUBLIC; // post public, exclusive
    /**
     * Stored as an ordinal, so onCreatePostCommonInfo compares it numerically against
     * MISSION_TYPE.PRIVATE.ordinal().
     */
    protected int missionType = MISSION_TYPE.PRIVATE.ordinal();
    @ViewById(R.id.linRoot)
    LinearLayout rootLayout;
    @ViewById(R.id.tvCaption)
    TextView captionView;
    @ViewById(R.id.tvLocation)
    TextView locationView;
    @ViewById(R.id.rlThumbnails)
    RelativeLayout thumbnailsLayout;
    @ViewById(R.id.ivThumbnails)
    ImageView thumbnailsView;
    @ViewById(R.id.ivOverlay)
    ImageView overlayView;
    @ViewById(R.id.ivLocationNext)
    ImageView locationNextView;
    @ViewById(R.id.ivLocationRemove)
    ImageView locationRemoveView;
    @ViewById(R.id.tvExclusivePrice)
    TextView exclusivePriceView;
    @ViewById(R.id.linExclusivePrice)
    LinearLayout exclusivePriceLayout;
    @ViewById(R.id.free_scoop_tv)
    TextView freeScoopView;
    @ViewById(R.id.sbExclusivePrice)
    TickSeekBar priceSeekBar;
    @ViewById(R.id.tvExpectingPriceQuestion)
    TextView expectingPriceView;
    @ViewById(R.id.tvTheRightToUse)
    TextView rightToUseView;
    @ViewById(R.id.ivAlbum)
    ImageView albumView;
    @ViewById(R.id.tvLearnMore)
    TextView learnMoreView;
    @ViewById(R.id.tvSendToUserName)
    TextView sendToUserNameView;
    @ViewById(R.id.linAcceptedMission)
    LinearLayout acceptedMissionLayout;
    /**
     * isReply makes a public draft record the replied post's username, and it is passed to every
     * activity post and save action.
     */
    protected boolean isReply;
    protected long parentId = 0;
    protected long categoryId = 0;
    protected String groupSocial;
    @Bean
    CacheService cacheServiceBean;
    @App
    CoreApplication app;
    /**
     * width and height are set only when the gallery bitmap finishes loading in initialize. Both
     * stay 0 until then, which is what checkImageLoaded tests.
     */
    private int height;
    private String videosPath;
    @Inject
    CategoryServiceInterface categoryService;
    /**
     * gifPath and fontPath point into the drafts folder. They receive asset copies for VLOG mode
     * and are passed to the video post and save-draft actions.
     */
    private String gifPath;
    private String fontPath;
    private int width;
    @Bean
    ProcessVideoService processVideoService;
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    ScoopServiceInterface scoopService;

    @Inject
    ExclusiveControllerInterface exclusiveController;

    /**
     * The price is in whole dollars and is shown as "$" plus the value. The slider, setPrice and
     * updateDefaultPrice set it, and both the draft and the upload request copy it.
     */
    protected int price;

    /**
     * Location edits and link results made on this screen are reported here, so the host can
     * mirror them.
     */
    protected PostScoopActivity1.OnScoopInfoChangeListener scoopInfoListener;
    protected String receiverUsername;
    protected String sendToUserName;
    /**
     * postClick sets isFree to the opposite of the sell switch. A checked switch means the scoop
     * is sold, so isFree is false.
     */
    protected boolean isFree;
    protected boolean isRepostExclusive;
    protected boolean isPostGallery;
    protected boolean isFromDraft = false;
    protected boolean isHeadPhonePlugged = false;
    protected String mediaTitle;
    protected String mediaName;
    protected boolean hasMusicItemFromEdit;
    protected int typeOfReply = 0;
    /**
     * saveThumbnails sets thumbnailPath before the bitmap is written. The draft stores it as the
     * video thumbnail, and it becomes the next post thumbnail when no upload is running.
     */
    String thumbnailPath = null;
    /**
     * When true, the price is forced to 0, the slider ignores drags, and short taps show a
     * coming-soon toast.
     */
    boolean isDisableSetPrice = false;

    Orientation orientation = Orientation.LANDSCAPE;
    /**
     * ratioType is passed unchanged into public and gallery upload requests.
     */
    protected int ratioType = 0;

    /**
     * Only COMPARE and EVENT shift the thumbnail. The shift waits for a global layout pass because
     * the container width is 0 before layout. A negative right margin lets the image run past the
     * right edge. For a 1000 px wide container, COMPARE gives a margin of -500 and EVENT gives
     * -400.
     */
    private void dynamicThumbnailsLayout() {
        if (templateMode == TemplateMode.COMPARE || templateMode == TemplateMode.EVENT) {
            final ViewTreeObserver observer = thumbnailsLayout.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressWarnings("deprecation")
                        @Override
                        public void onGlobalLayout() {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) thumbnailsView.getLayoutParams();
                            int maginLeft = (templateMode == TemplateMode.COMPARE) ? thumbnailsLayout.getWidth() / 2 : 0;
                            params.setMargins(0, 0, -(templateMode == TemplateMode.EVENT ? (int) (thumbnailsLayout.getWidth() * 0.4) : maginLeft), 0);
                            thumbnailsView.setLayoutParams(params);
                            // Removing the listener makes the margin apply once; otherwise every
                            // later layout pass would reset it.
                            thumbnailsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });

        }
    }

    /**
     * RESULT_OK tells the caller that the post or draft was handed off. postClick calls this after
     * passing its callback to saveThumbnails, not from inside that callback.
     */
    private void finishActivity() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * A linear scan that returns the icon path of the first category whose id matches. A null list
     * or no match gives "", and that value is stored in the draft's category icon slot.
     */
    private String getCategoryIconPath(List<Category> categories, long categoryId) {
        if (categories != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categoryId == categories.get(i).getId()) {
                    return categories.get(i).getIcon().getPath();
                }
            }
        }
        return "";
    }

    /**
     * startsWith is case-sensitive. With manufacturer "samsung" and model "SM-G960F" the result is
     * "Samsung SM-G960F". A model that already begins with the manufacturer, such as "Pixel" with
     * "Pixel 5", is only capitalized: "Pixel 5".
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER, model = Build.MODEL;
        return model.startsWith(manufacturer) ? capitalize(model) : capitalize(manufacturer) + " " + model;
    }

    /**
     * Opens the ORMLite helper for the activity on first use and reuses it on later calls.
     */
    private DatabaseHelper getHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getActivity(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    /**
     * The extension stored in the draft follows the video-mode flag in cacheService, not the real
     * file name.
     */
    private String getMediaFormat() {
        return cacheService.isVideoMode() ? ".mp4" : ".jpg";
    }

    private void initAddCaptionEvent() {
    }

    /**
     * A SQLException is only logged, so mediaInfoDao stays unset and the draft lookup cannot run.
     */
    private void initDao() {
        try {
            mediaInfoDao = getHelper().getDao(MediaInfo.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks tick labels and the default price label by post type, then fixes the slider at five
     * positions (0 to 4) and wires the sell switch. The label shows the default price, but the
     * slider's progress is not moved here.
     */
    private void initSeekBarUI() {
        if (expectingPriceView != null) {
            expectingPriceView.setText(getResources().getString(R.string.price_your_scoop_to_sell_it));
        }
        if (priceSeekBar != null) {
            if (postType == PostType.EXCLUSIVE) {
                String[] ticks = getResources().getStringArray(R.array.create_exclusive_price);
                priceSeekBar.customTickTexts(ticks);
                exclusivePriceView.setText(getResources().getString(R.string.dollar) + EXCLUSIVE_DEFAULT_PRICE);
            } else {
                String[] ticks = getResources().getStringArray(R.array.create_public_price);
                priceSeekBar.customTickTexts(ticks);
                exclusivePriceView.setText(getResources().getString(R.string.dollar) + PUBLIC_DEFAULT_PRICE);
            }
            priceSeekBar.setMax(4);
            sellOffSwitch.setOnCheckedChangeListener(new SellSwitchCheckedListener(this));


            // This listener returns true for every event, so the slider never gets the touch and
            // cannot move. If the finger lifts within 500 ms of touching down, a coming-soon toast
            // appears: a 300 ms tap shows it, an 800 ms press does not.
            if (isDisableSetPrice) {
                priceSeekBar.setProgress(0f);
                exclusivePriceView.setText("$0");

                priceSeekBar.setOnTouchListener(new View.OnTouchListener() {
                    long pressTime = 0;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                pressTime = System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:

                                long currentTime = System.currentTimeMillis();
                                if (currentTime - pressTime < 500) {
                                    ToastUtils.onShowComingSoonToast(getContext());
                                } else {
                                    pressTime = 0;
                                }
                                break;
                        }
                        return true;
                    }
                });
            }

            // Asks the parent not to intercept touches, so a scrolling container does not take
            // over a drag on the slider.
            priceSeekBar.getParent().requestDisallowInterceptTouchEvent(true);
            priceSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {
                    if (exclusivePriceView != null) {
                        // Each tick change recomputes the price from the tick index and the post
                        // type's ordinal. It then refreshes the label and, inside
                        // PostScoopActivity1, the host's post button.
                        price = Util.hardcodeProgress(seekParams.progress, postType.ordinal());
                        exclusivePriceView.setText("$" + price);
                        if (getActivity() instanceof PostScoopActivity1) {
                            ((PostScoopActivity1) getActivity()).setTvPost(price, true);
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(TickSeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(TickSeekBar seekBar) {
                }
            });
        }
    }

    /**
     * Authenticated means a Firebase user is signed in and its uid equals the app user's numeric
     * id as text. For example, app user 42 needs uid "42".
     */
    private boolean isFirebaseAuthenticated() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (firebaseUser == null) {
            return false;
        }

        String uid = firebaseUser.getUid();
        String userId = authenticationService.getCurrentUser().getId() + "";

        return uid.equals(userId);
    }

    /**
     * Restores the screen and fields from a saved MediaInfo row. Orientation is portrait only for
     * "9:16", so "10:15" loads as landscape. For an album draft, the media path is rebuilt as the
     * first photo in the drafts folder and the album icon is shown. A path containing "mp4"
     * switches to video mode; otherwise the image is decoded into cacheService in the background.
     * The group label uses categoryName when set and eventTag otherwise.
     */
    private void loadDataFromDB(long draftId) {
        try {
            MediaInfo draftItem = mediaInfoDao.queryForId(draftId);
            File cacheMedia = CameraConstants.isInternal ? getActivity().getExternalFilesDir("") : Environment.getExternalStorageDirectory();
            if (draftItem != null) {
                orientation = draftItem.mediaRatio.equalsIgnoreCase("9:16") ? Orientation.PORTRAIT : Orientation.LANDSCAPE;
                // A stored mediaId of 0 means none was recorded, so the row's own id is used
                // instead.
                mediaId = draftItem.mediaId != 0 ? draftItem.mediaId : draftItem.id;
                if (draftItem.getAlbum_name() != null && draftItem.getListPhotos() != null && draftItem.getListPhotos().size() > 0) {
                    templateMode = TemplateMode.MULTIPLE_SHOT;
                    draftItem.path = cacheMedia + Constants.DRAFT_PATH + draftItem.getListPhotos().get(0);
                    cacheService.setPhotosName(draftItem.getListPhotos());
                    albumView.setVisibility(View.VISIBLE);
                }
                cacheService.setMediaPath(draftItem.path);
                // Video mode is chosen by substring, so any path containing "mp4" anywhere counts
                // as video.
                if (draftItem.path.contains("mp4")) {
                    cacheService.setVideoMode(true);
                } else {
                    cacheService.setVideoMode(false);
                    Glide.with(getActivity()).asBitmap().load(draftItem.path).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            cacheService.setMainBitmap(resource);
                        }
                    });
                }

                cacheService.setAttachLink(draftItem.link);

                if (captionView != null && draftItem.caption != null && !draftItem.caption.isEmpty()) {
                    Util.createHighlightedHashtagAndMention(draftItem.caption, getActivity(), new OnGeneratedCustomText() {
                        @Override
                        public void onGeneratedCustomText(SpannableString sp) {
                            captionView.setText(sp);
                        }

                        @Override
                        public void onExistEvent(Event event) {
                        }
                    });
                }

                latitude = draftItem.latitude;
                longitude = draftItem.longitude;

                city = draftItem.city;
                country = draftItem.country;

                eventLatitude = draftItem.eventLatitude;
                eventLongitude = draftItem.eventLongitude;

                cacheService.setMusicItem(new MusicItem(draftItem.songName));
                // A blank or whitespace-only location leaves the "add location" state in place.
                if (locationView != null && (draftItem.location != null && !draftItem.location.trim().equalsIgnoreCase(""))) {
                    locationView.setText(draftItem.location);
                    onShowLocationResult(true);
                }

                if (draftItem.categoryName != null && !draftItem.categoryName.equalsIgnoreCase("")) {
                    groupSocial = draftItem.categoryName;
                } else if (draftItem.eventTag != null && !draftItem.eventTag.equalsIgnoreCase("")) {
                    groupSocial = draftItem.eventTag;
                }

                if (draftItem.getUploadedMediaId() != null && !draftItem.getUploadedMediaId().isEmpty()) {
                    uploadedMediaId = draftItem.getUploadedMediaId();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the screen from a clone of the cached exclusive scoop, so edits here do not reach the
     * cached object. Both "9:16" and "10:15" count as portrait, and any other ratio as landscape.
     * The thumbnail comes from the scoop's remote thumb, and the category name fills groupSocial.
     */
    private void loadExclusiveScoopToRepost() {
        Posts posts = cacheService.getmExclusiveScoop().clone();
        if (posts != null) {
            orientation = !posts.getMediaRatio().equalsIgnoreCase("9:16") && !posts.getMediaRatio().equalsIgnoreCase("10:15") ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
            // The media id is tested for "mp4" to choose video mode, in the same way drafts test
            // their path.
            if (posts.getMediaFiles().getMedia_id().contains("mp4")) {
                cacheService.setVideoMode(true);
            } else {
                cacheService.setVideoMode(false);
            }
            if (thumbnailsView != null) {
                ProcessImageUtils.onLoadFullThumbWithGlide(thumbnailsView, posts.getMediaFiles().getThumb());
            }


            cacheService.setAttachLink(posts.getLink());

            if (captionView != null && posts.getCaption() != null && !posts.getCaption().isEmpty()) {
                Util.createHighlightedHashtagAndMention(posts.getCaption(), getActivity(), new OnGeneratedCustomText() {
                    @Override
                    public void onGeneratedCustomText(SpannableString sp) {
                        captionView.setText(sp);
                    }

                    @Override
                    public void onExistEvent(Event event) {

                    }
                });
            }

            if (locationView != null && (posts.getLocation() != null && !posts.getLocation().trim().equalsIgnoreCase(""))) {
                locationView.setText(posts.getLocation());
                onShowLocationResult(true);
            }
            if (posts.getCategory() != null) {
                groupSocial = posts.getCategory().getName();
            }
        }
    }

    /**
     * Builds the MediaInfo draft for the current post type and stores it in cacheServiceBean,
     * where postClick's video and image actions read it. The first argument is the current time in
     * milliseconds. PUBLIC keeps the share flags, turns a null title into "", and adds the parent
     * username for replies. MISSION and EXCLUSIVE store false for sharing, join the missionIds,
     * and clear the received exclusive user in cacheServiceBean. Any other post type leaves
     * mediaInfoDraft as it was.
     */
    private void onCreateMediaInfoSaveDraft() {
        switch (postType) {
            case PUBLIC:
                mediaInfoDraft = new MediaInfo(System.currentTimeMillis(), mediaId, parentId, mediaName, categoryId, mediaTitle == null ? "" : mediaTitle, user.getId(), PostType.PUBLIC.ordinal(), draftPath, null, caption, location == null ? "" : location, latitude, longitude, city, country, eventLatitude, eventLongitude, templateMode.getTemplateIndex(),
                        isSharedToFeed, isSharedToProfile,
                        getCategoryIconPath(cacheServiceBean.getmCategories(), categoryId), null, null, null, null, null, null, null, cacheService.getAttachLink(),
                        getRatioText(), cacheService.getMusicItem() == null ? null : cacheService.getMusicItem().Name, cacheService.getVideoLength(), isFree, countryCode, ((BaseActivity) getActivity()).getScoopSize(draftPath, templateMode), getResolution(),
                        getMediaFormat(), price, getDeviceName(), missionId, missionType, cacheService.getParentCommentId(), cacheService.getTookAt());
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    mediaInfoDraft.setAlbum_name(Arrays.toString(((BaseActivity) getActivity()).getAlbumName()));
                }

                if (thumbnailPath != null) {
                    mediaInfoDraft.setVideoThumbPath(thumbnailPath);
                }
                // The parent name is filled only for a reply whose cached parent post has a user.
                // An exception while reading it is logged and the draft is kept without it.
                if (isReply && cacheService.getmRepliedPost() != null && cacheService.getmRepliedPost().getUser() != null) {
                    try {
                        mediaInfoDraft.setParentName(cacheService.getmRepliedPost().getUser().getUsername());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
            case MISSION:
                mediaInfoDraft = new MediaInfo(System.currentTimeMillis(), mediaId, parentId, mediaName, categoryId, mediaTitle, user.getId(), PostType.MISSION.ordinal(), draftPath, null, caption, location == null ? "" : location, latitude,
                        longitude, city, country, eventLatitude, eventLongitude, templateMode.getTemplateIndex(), false, false, getCategoryIconPath(cacheServiceBean.getmCategories(), categoryId), null, null, null, null,
                        missionIds != null ? joinIds(missionIds) : null, sendToUserName, null, cacheService.getAttachLink(), getRatioText(), cacheService.getMusicItem() == null ? null : cacheService.getMusicItem().Name,
                        cacheService.getVideoLength(), isFree, countryCode, ((BaseActivity) getActivity()).getScoopSize(draftPath, templateMode), getResolution(), getMediaFormat(), price, getDeviceName(),
                        missionId, missionType, cacheService.getParentCommentId(), cacheService.getTookAt());
                cacheServiceBean.setmReceivedExclusiveUser(null);
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    mediaInfoDraft.setAlbum_name(Arrays.toString(((BaseActivity) getActivity()).getAlbumName()));
                }
                if (thumbnailPath != null) {
                    mediaInfoDraft.setVideoThumbPath(thumbnailPath);
                }
                break;
            case EXCLUSIVE:
                mediaInfoDraft = new MediaInfo(System.currentTimeMillis(), mediaId, parentId, mediaName, categoryId, mediaTitle, user.getId(), PostType.EXCLUSIVE.ordinal(), draftPath, null, caption, location == null ? "" : location, latitude, longitude, city,
                        country, eventLatitude, eventLongitude, templateMode.getTemplateIndex(), false, false, getCategoryIconPath(cacheServiceBean.getmCategories(), categoryId), null, null, null, null, missionIds != null ? joinIds(missionIds) : null,
                        sendToUserName, null, cacheService.getAttachLink(), getRatioText(), cacheService.getMusicItem() == null ? null : cacheService.getMusicItem().Name, cacheService.getVideoLength(),
                        isFree, countryCode, getScoopSize(draftPath, templateMode), getResolution(), getMediaFormat(), price, getDeviceName(), missionId, missionType, cacheService.getParentCommentId(), cacheService.getTookAt());
                cacheServiceBean.setmReceivedExclusiveUser(null);
                if (templateMode == TemplateMode.MULTIPLE_SHOT) {
                    mediaInfoDraft.setAlbum_name(Arrays.toString(((BaseActivity) getActivity()).getAlbumName()));
                }
                if (thumbnailPath != null) {
                    mediaInfoDraft.setVideoThumbPath(thumbnailPath);
                }
                break;
        }
        // A previously uploaded media id is copied to the draft whatever the post type, so a
        // repost can reuse the uploaded media.
        if (uploadedMediaId != null && !uploadedMediaId.isEmpty()) {
            mediaInfoDraft.setUploadedMediaId(uploadedMediaId);
        }
        cacheServiceBean.setMediaInfoDraft(mediaInfoDraft);
    }

    /**
     * Builds the upload request. PUBLIC uses PostsPublicInfo. MISSION uses PostsExclusiveInfo with
     * the free flag forced to false. EXCLUSIVE turns into a public request tagged with the mission
     * id when the mission id is positive and the mission type ranks above PRIVATE. Otherwise
     * EXCLUSIVE uses an exclusive request that carries the receiver username. With no music, the
     * music id is 0 and the name is "". A missing missionIds becomes a one-element array holding
     * 0.
     */
    private void onCreatePostCommonInfo() {
        switch (postType) {
            case PUBLIC:
                postsInfo = new PostsPublicInfo(
                        isFree,
                        cacheService.getParentCommentId(),
                        caption,
                        (int) categoryId,
                        (int) parentId,
                        "",
                        location == null ? "" : location,
                        latitude,
                        longitude,
                        city,
                        country,
                        eventLatitude,
                        eventLongitude,
                        facebookToken,
                        twitterToken,
                        twitterTokenSecret,
                        tumblrToken,
                        tumblrSecret,
                        templateMode.getTemplateIndex(),
                        countryCode,
                        ratioType,
                        cacheService.isVideoMode() ? cacheService.getVideoLength() : "",
                        cacheService.getAttachLink(),
                        0,
                        getResolution(),
                        getRatioText(),
                        cacheService.isVideoMode() ? Constants.VIDEO_FORMAT : Constants.JPG,
                        cacheService.getMusicItem() == null ? 0 : cacheService.getMusicItem().id,
                        cacheService.getMusicItem() == null ? "" : cacheService.getMusicItem().Name,
                        price,
                        getDeviceName(),
                        cacheService.getTookAt(),
                        typeOfReply);

                break;
            case MISSION:
                postsInfo = new PostsExclusiveInfo(
                        false,
                        caption,
                        "",
                        location == null ? "" : location,
                        missionIds == null ? new long[1] : missionIds,
                        templateMode.getTemplateIndex(),
                        latitude,
                        longitude,
                        city,
                        country,
                        eventLatitude,
                        eventLongitude,
                        cacheService.getVideoLength(),
                        cacheService.getAttachLink(),
                        0,
                        getDeviceName(),
                        getResolution(),
                        getRatioText(),
                        cacheService.isVideoMode() ? Constants.VIDEO_FORMAT : Constants.JPG, price,
                        missionId,
                        0,
                        cacheService.getTookAt());
                break;
            case EXCLUSIVE:
                // For example, missionId 7 with a mission type above PRIVATE goes to
                // PostsPublicInfo. missionId 0, or a PRIVATE mission, goes to PostsExclusiveInfo.
                if (missionId > 0 && missionType > MISSION_TYPE.PRIVATE.ordinal()) {
                    postsInfo = new PostsPublicInfo(
                            isFree,
                            cacheService.getParentCommentId(),
                            caption,
                            (int) categoryId,
                            (int) parentId,
                            "",
                            location == null ? "" : location,
                            latitude,
                            longitude,
                            city,
                            country,
                            eventLatitude,
                            eventLongitude,
                            facebookToken,
                            twitterToken,
                            twitterTokenSecret,
                            tumblrToken,
                            tumblrSecret,
                            templateMode.getTemplateIndex(),
                            countryCode,
                            ratioType,
                            cacheService.isVideoMode() ? cacheService.getVideoLength() : "",
                            cacheService.getAttachLink(),
                            0,
                            getResolution(),
                            getRatioText(),
                            cacheService.isVideoMode() ? Constants.VIDEO_FORMAT : Constants.JPG,
                            cacheService.getMusicItem() == null ? 0 : cacheService.getMusicItem().id,
                            cacheService.getMusicItem() == null ? "" : cacheService.getMusicItem().Name,
                            price,
                            getDeviceName(),
                            cacheService.getTookAt(),
                            typeOfReply);

                    postsInfo.setMissionId(missionId);
                } else {
                    postsInfo = new PostsExclusiveInfo(
                            isFree,
                            caption,
                            "",
                            location == null ? "" : location,
                            missionIds == null ? new long[1] : missionIds,
                            templateMode.getTemplateIndex(),
                            latitude,
                            longitude,
                            city,
                            country,
                            eventLatitude,
                            eventLongitude,
                            cacheService.getVideoLength(),
                            cacheService.getAttachLink(),
                            0,
                            getDeviceName(),
                            getResolution(),
                            getRatioText(),
                            cacheService.isVideoMode() ? Constants.VIDEO_FORMAT : Constants.JPG,
                            price,
                            missionId,
                            0,
                            cacheService.getTookAt());

                    if (receiverUsername != null && !receiverUsername.isEmpty()) {
                        ((PostsExclusiveInfo) postsInfo).setReceiverUsername(receiverUsername);
                    }
                }
                // Both EXCLUSIVE branches record the mission type; PUBLIC and MISSION requests
                // never set it.
                postsInfo.setMissionType(missionType);
                break;
        }
    }

    /**
     * Only PUBLIC and EXCLUSIVE reposts are dispatched; any other post type does nothing here.
     */
    private void onRepostExclusive() {
        if (postType == PostType.PUBLIC) {
            repostPublic();
        } else if (postType == PostType.EXCLUSIVE) {
            repostExclusive();
        }
    }

    /**
     * When a location is present, the "remove" icon replaces the "next" arrow and the text turns
     * dark grey. When it is absent, the arrow returns and the text goes light grey.
     */
    private void onShowLocationResult(boolean hasValue) {
        if (hasValue) {
            locationRemoveView.setVisibility(View.VISIBLE);
            locationNextView.setVisibility(View.GONE);
            locationView.setTextColor(getResources().getColor(R.color.heavy_grey));
        } else {
            locationRemoveView.setVisibility(View.GONE);
            locationNextView.setVisibility(View.VISIBLE);
            locationView.setTextColor(getResources().getColor(R.color.color_a4a4a4));
        }
    }

    /**
     * Renders the whole thumbnail container (preview plus overlay) to a bitmap and saves it
     * through processVideoService under a generated name with its "scoops/" prefix removed.
     * thumbnailPath is set before saving so the callback can read it. It is built from draftPath,
     * so draftPath must still be the drafts folder here; postClick changes it only inside the
     * callback.
     */
    private void saveThumbnails(IPathCallback callback) {
        String photoName = FileNameExtension.createFileName(false, false).replace("scoops/", "");
        thumbnailPath = draftPath + photoName;
        processVideoService.saveBitmap(Util.getViewBitmap(thumbnailsLayout), photoName, app.getApplicationContext(), callback);
    }

    /**
     * The picker always opens in portrait. Its result comes back in onActivityResult under
     * REQUEST_NEARBY_CODE.
     */
    @Click(R.id.tvLocation)
    void onNearbyLocationClick() {
        NearbyLocationPotraitActivity_.intent(this)
                .scoopOrientation(Orientation.PORTRAIT)
                .startForResult(NearbyLocationActivity.REQUEST_NEARBY_CODE);
    }

    /**
     * Sets the label to the given price but resets the slider to tick 0. A price of 0 switches the
     * caption to the unpaid-mission text. When isDisableSetPrice is true, the price is then forced
     * to 0. So setPrice(20) shows "$0" with price 0, but the earnings text chosen for 20 stays.
     */
    protected void setPrice(int price) {
        this.price = price;
        priceSeekBar.setProgress(0);
        exclusivePriceView.setText("$" + this.price);
        if (this.price == 0) {
            rightToUseView.setText(getString(R.string.unpaid_mission));
        } else {
            rightToUseView.setText(getString(R.string.you_earn_for_any_purchase));
        }

        if (isDisableSetPrice) {
            priceSeekBar.setProgress(0);
            exclusivePriceView.setText("$" + 0);
            this.price = 0;
        }
    }

    /**
     * initSeekBarUI reads postType to choose the tick labels, so a change after initialize does
     * not relabel the slider.
     */
    protected void setPostType(PostType postType) {
        this.postType = postType;
    }

    /**
     * Runs off the main thread. It fetches a new Firebase token from the backend and passes it,
     * with the same callback, to the activity's authenticateFirebaseSecurity. The continuation
     * returns null because its result is never read.
     */
    @Background
    void authenticateFirebase(FirebaseAuthenticationInterface callback) {
        authenticationService.newFireBaseToken().continueWith(task -> {
            if (task == null || task.isFaulted()) {
                callback.onFailed(task.getError().getMessage());
            } else {
                NewFireBaseToken token = task.getResult();
                ((BaseActivity) getActivity()).authenticateFirebaseSecurity(token.getFirebase_token(), callback);
            }
            return null;
        });
    }

    /**
     * The link screen's result is handled in onActivityResult, which refreshes the "learn more"
     * text from cacheService.
     */
    @Click(R.id.tvAttachLink)
    void onAttachLinkClick() {
        AttachLinkPortraitActivity_.intent(this).scoopOrientation(Orientation.PORTRAIT).startForResult(BaseEditPhotoVideo.ATTACH_LINK_REQUEST);
    }

    /**
     * The order of steps matters. Injection must come first because authenticationService is used
     * next. draftPath must exist before gifPath and fontPath. initSeekBarUI must run before the
     * switch state is set. initDao must run before a draft is loaded. The data source comes next:
     * a saved draft, else an exclusive repost, else video init for a fresh capture. Orientation is
     * written to cacheService only after a draft or repost may have changed it.
     */
    void initialize() {
        app.getApplicationComponent().inject(this);
        this.context = getActivity().getApplicationContext();
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        setupHideKeyboardWhenTouchOutside(rootLayout);

        user = authenticationService.getCurrentUser();

        // The storage root is the app's own external files folder when CameraConstants.isInternal
        // is set, and shared external storage otherwise.
        File cacheMedia = CameraConstants.isInternal ? getActivity().getExternalFilesDir("") : Environment.getExternalStorageDirectory();
        draftPath = cacheMedia + Constants.DRAFT_PATH;

        videosPath = (CameraConstants.isInternal ? getActivity().getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.VIDEO_PATH;

        gifPath = draftPath + "record_210.gif";
        fontPath = draftPath + "FjallaOne-Regular.ttf";

        city = cacheService.getCity();
        country = cacheService.getCountry();

        getDeviceInfo();

        initSeekBarUI();

        // A mission whose price is locked and whose type is not public shows the price section
        // switched on and disabled. Every other case starts with the switch off, the section
        // dimmed to half opacity, and the free label shown.
        if (isDisableSetPrice && missionId != 0 && postType != PostType.PUBLIC) {
            sellOffSwitch.setChecked(true);
            sellOffSwitch.setEnabled(false);
            setUpPriceLayout.setAlpha(1f);
            ViewUtils.onEnable(setUpPriceLayout, false);
            exclusivePriceLayout.setVisibility(View.VISIBLE);
            freeScoopView.setVisibility(View.GONE);
        } else {
            sellOffSwitch.setChecked(false);
            ViewUtils.onEnable(setUpPriceLayout, false);
            setUpPriceLayout.setAlpha(0.5f);
            exclusivePriceLayout.setVisibility(View.GONE);
            freeScoopView.setVisibility(View.VISIBLE);
        }

        initDao();
        if (draftId != -1) {
            loadDataFromDB(draftId);
        } else if (isRepostExclusive && cacheService.getmExclusiveScoop() != null) {
            loadExclusiveScoopToRepost();
        } else if (cacheServiceBean.isVideoMode()) {
            processVideoService.initVideo(cacheService.getListPath(), getActivity(), orientation);
        }
        if (templateMode == TemplateMode.MULTIPLE_SHOT)
            albumView.setVisibility(View.VISIBLE);

        // A gallery post loads the picked file with a time-based cache signature, so a reused path
        // is decoded again. The bitmap's size then feeds the gallery request's resolution and
        // ratio text.
        if (isPostGallery) {
            Glide.with(getActivity()).asBitmap()
                    .load(((PostScoopActivity2) getActivity()).getPath()).apply(new RequestOptions().signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NotNull @NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            thumbnailsView.setImageBitmap(resource);
                            width = resource.getWidth();
                            height = resource.getHeight();
                        }
                    });
        } else if (!isRepostExclusive) {
            getData();
        }

        cacheService.setOrientation(orientation);

        // VLOG mode needs the GIF and font as real files in the drafts folder, so they are copied
        // from assets once.
        if (templateMode == TemplateMode.VLOG) {
            getGifFileFromAssets();
            getFontFileFromAssets();
        }
    }

    /**
     * Returns true once the gallery bitmap has arrived and both dimensions are set.
     */
    public boolean checkImageLoaded() {
        return width != 0 && height != 0;
    }

    /**
     * A non-empty cached link is shown as blue text. Otherwise the "learn more" prompt is shown in
     * grey.
     */
    public void checkToShowAttachLink() {
        String attachLink = cacheService.getAttachLink();
        if (attachLink != null && !attachLink.isEmpty()) {
            learnMoreView.setText(attachLink);
            learnMoreView.setTextColor(getResources().getColor(R.color.color_1599f7));
        } else {
            learnMoreView.setText(getText(R.string.add_learn_more_2));
            learnMoreView.setTextColor(getResources().getColor(R.color.color_a4a4a4));
        }
    }

    /**
     * Clears the location, resets the coordinates to 0, restores the placeholder, and reports a
     * null location to the host listener.
     */
    @Click(R.id.ivLocationRemove)
    void onRemoveLocationClick() {
        location = null;
        longitude = 0;
        latitude = 0;
        locationView.setText(getResources().getString(R.string.add_location));
        onShowLocationResult(false);
        if (scoopInfoListener != null) {
            scoopInfoListener.onLocationChangeListener(location, latitude, longitude);
        }
    }

    /**
     * The price changes only when both views are bound. The slider position is left untouched.
     */
    protected void updateDefaultPrice() {
        if (exclusivePriceView != null && rightToUseView != null) {
            price = postType == PostType.PUBLIC ? PUBLIC_DEFAULT_PRICE : EXCLUSIVE_DEFAULT_PRICE;
            exclusivePriceView.setText("$" + price);
        }
    }

    @Click(R.id.tvLearnMore)
    void onLearnMoreClick() {
        ExclusiveLearnMoreDialog_ exclusiveInfoDialog_ = new ExclusiveLearnMoreDialog_();
        exclusiveInfoDialog_.show(getChildFragmentManager(), "ExclusiveLearnMoreDialog");
    }

    /**
     * The current caption, trimmed, is passed as the starting text. The new caption returns under
     * CAPTION_REQUEST_CODE.
     */
    @Click(R.id.fabCaption)
    void onEditCaptionClick() {
        EditCaptionActivity_.intent(this)
                .oldCaption(captionView.getText().toString().trim())
                .isFromPosting(true)
                .startForResult(CAPTION_REQUEST_CODE);
    }

    /**
     * Fills the preview for a non-gallery, non-repost post. In video mode, the first frame comes
     * from the first captured clip for a new post, or from the stored media path for a draft.
     * Portrait ANONYMOUS video is rotated 90 degrees, and the frame is kept as the main bitmap. In
     * photo mode, a draft's path is pushed into the host first so the host's photo path is the one
     * loaded. Event and mission coordinates are then copied from the cache. Any exception is only
     * logged.
     */
    public void getData() {
        try {
            if (cacheService.isVideoMode()) {
                Bitmap bitmap = getFirstFrameVideo(draftId == -1 ? cacheService.getListPath().get(0).Path : cacheService.getMediaPath());
                if (bitmap != null) {
                    thumbnailsView.setImageBitmap(bitmap);
                }
                if (orientation == Orientation.PORTRAIT && templateMode == TemplateMode.ANONYMOUS) {
                    thumbnailsView.setRotation(90);
                }
                dynamicThumbnailsLayout();

                if (cacheService.getmSmallSquareThumb() != null && templateMode == TemplateMode.COMPARE || templateMode == TemplateMode.COMMENT)
                    Glide.with(getActivity()).load(cacheService.getmSmallSquareThumb()).into((overlayView));
                else {
                    Glide.with(this).asBitmap().load(((PostScoopActivity1) getActivity()).getOverlayPath()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            overlayView.setImageBitmap(resource);
                        }
                    });

                }
                // The frame is stored even when extraction returned null.
                cacheService.setMainBitmap(bitmap);
            } else {
                if (draftId != -1)
                    ((PostScoopActivity1) getActivity()).setPhotoPath(cacheService.getMediaPath());
                Glide.with(getActivity()).load(((PostScoopActivity1) getActivity()).getPhotoPath()).into((thumbnailsView));
            }

            if (templateMode == TemplateMode.EVENT && cacheService.getEventLocation() != null) {
                eventLatitude = (float) cacheService.getEventLocation().latitude;
                eventLongitude = (float) cacheService.getEventLocation().longitude;
            }

            // Only mission posts take the current location and place name from the cache. A blank
            // place name leaves the location unset.
            if (missionId > 0) {
                if (cacheServiceBean.getCurrentLatLng() != null) {
                    latitude = (float) cacheServiceBean.getCurrentLatLng().latitude;
                    longitude = (float) cacheServiceBean.getCurrentLatLng().longitude;
                }
                if (cacheServiceBean.getLocation() != null && !cacheServiceBean.getLocation().equalsIgnoreCase("")) {
                    locationView.setText(cacheServiceBean.getLocation());
                    location = cacheServiceBean.getLocation();
                    onShowLocationResult(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lookup runs on a background thread and saves the result for getDeviceName.
     */
    @Background
    public void getDeviceInfo() {
        DeviceName.with(getActivity()).request((info, error) -> {
            String manufacturer = info.manufacturer;
            String marketName = info.marketName;
            String model = info.model;
            String codename = info.codename;
            String name = info.getName();
            this.deviceInfo = info;
        });
    }

    /**
     * Prefers the looked-up market name. For example, manufacturer "Samsung" with market name
     * "Galaxy S9" gives "Samsung Galaxy S9". Without a market name, DeviceName.getDeviceName() is
     * used, and getDeviceModel() when that is empty.
     */
    public String getDeviceName() {
        if (deviceInfo != null && deviceInfo.marketName != null && !deviceInfo.marketName.isEmpty()) {
            if (deviceInfo.manufacturer != null) {
                return deviceInfo.manufacturer + " " + deviceInfo.marketName;
            } else {
                return deviceInfo.marketName;
            }
        } else {
            String deviceName = DeviceName.getDeviceName();
            if (deviceName != null && !deviceName.isEmpty()) {
                return deviceName;
            } else {
                return getDeviceModel();
            }
        }
    }

    /**
     * Copies the font asset into the drafts folder only if it is not already there. The whole
     * asset is read into a buffer sized by available(). On an IOException a toast is shown. The
     * target path is returned either way.
     */
    public String getFontFileFromAssets() {
        File file = new File(fontPath);
        if (!file.exists()) {
            try {
                InputStream is = getActivity().getAssets().open("fonts/FjallaOne-Regular.ttf");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buffer);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Cannot extract gif file!", Toast.LENGTH_SHORT).show();
            }
        }
        return file.toString();
    }

    /**
     * Only a strictly wider image counts as landscape, so a square image reports portrait.
     */
    public Orientation getGalleryOrien() {
        if (width > height) {
            return Orientation.LANDSCAPE;
        }
        return Orientation.PORTRAIT;
    }

    /**
     * multiple is the width as a percentage of the height, using integer division. For example:
     * 1080x1920 gives 56, so 916; 1000x1500 gives 66, so 1015; 1080x1080 gives 100, so 11;
     * 1500x1000 gives 150, so 1015; 1920x1080 gives 177, so 916. The bands sit roughly
     * symmetrically around 100, so landscape and portrait shapes map to the same code.
     */
    public int getGalleyRatio() {
        int multiple = width * 100 / height;
        if (multiple < 61) {
            return 916;
        } else if (multiple < 83) {
            return 1015;
        } else if (multiple < 125) {
            return 11;
        } else if (multiple < 163) {
            return 1015;
        } else {
            return 916;
        }
    }

    /**
     * Same copy-once approach as the font: the GIF asset is written to gifPath if it is missing,
     * and the path is returned either way.
     */
    public String getGifFileFromAssets() {
        File file = new File(gifPath);
        if (!file.exists()) {
            try {
                InputStream is = getActivity().getAssets().open("record_210.gif");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(buffer);
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "Cannot extract gif file!", Toast.LENGTH_SHORT).show();
            }
        }
        return file.toString();
    }

    /**
     * The whole-dollar price is returned widened to float.
     */
    public float getPrice() {
        return price;
    }

    /**
     * Formats a clip length as m:ss. After the division, totalSeconds holds whole seconds: 95000 ms
     * becomes 95, which gives "1:35". If reading fails, the result is "0:00".
     */
    public String getVideoLength(String path) {
        long totalSeconds = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(context, Uri.parse(path));
            String duration = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            totalSeconds = Long.parseLong(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The % 3600 drops whole hours, so 3725 seconds gives "2:05".
        int minutes = (int) (totalSeconds % 3600 / 60);
        int seconds = (int) (totalSeconds % 60);
        return String.format(Locale.US, "%01d:%02d", minutes, seconds);
    }

    // ratio codes: 11 = 1:1, 1015 = 10:15, anything else = 9:16
    protected String getResolution() {
        if (cacheService.isVideoMode()) {
            return orientation == Orientation.PORTRAIT ? "540x960" : "960x540";
        } else if (ratio == 11) {
            return "1080x1080";
        } else if (ratio == 1015) {
            return orientation == Orientation.PORTRAIT ? "1000:1500" : "1500:1000";
        }
        return orientation == Orientation.PORTRAIT ? "1080x1920" : "1920x1080";
    }

    /**
     * Turns the ratio code and orientation into the ratio text for drafts and requests. For
     * example, ratio 1015 in landscape gives "15:10", and 169 in portrait gives "9:16".
     */
    protected String getRatioText() {
        if (ratio == 11) {
            return "1:1";
        }
        if (ratio == 1015) {
            return orientation == Orientation.PORTRAIT ? "10:15" : "15:10";
        }
        return orientation == Orientation.PORTRAIT ? "9:16" : "16:9";
    }

    /**
     * Returns true only when the switch is bound and checked; an unbound switch counts as selling
     * off.
     */
    public boolean isEnablePrice() {
        if (sellOffSwitch != null) {
            return sellOffSwitch.isChecked();
        } else {
            return false;
        }
    }

    /**
     * An empty array gives "", and {5} gives "5" because the separator goes only between items.
     */
    protected static String joinIds(long[] ids) {
        String joinedIds = "";
        for (int i = 0; i < ids.length; i++) {
            joinedIds += ids[i];
            if (i < ids.length - 1) {
                joinedIds += strSeparator;
            }
        }
        return joinedIds;
    }
    /**
     * Called by onRepostExclusive for an EXCLUSIVE repost.
     */
    abstract void repostExclusive();
    /**
     * Called by onRepostExclusive for a PUBLIC repost.
     */
    abstract void repostPublic();


    /**
     * The link result is handled before the null-data check because the link is read from
     * cacheService, not from the intent. So the text refreshes even when no intent came back.
     * Location and caption results need intent extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BaseEditPhotoVideo.ATTACH_LINK_REQUEST) {
            checkToShowAttachLink();
            if (scoopInfoListener != null) {
                scoopInfoListener.onLearnMoreChangeListener();
            }
        }
        if (data == null) return;

        if (requestCode == NearbyLocationActivity.REQUEST_NEARBY_CODE) {
            location = data.getStringExtra(NearbyLocationActivity.LOCATION);
            if (location != null) {
                // An empty location string still marks the location as set: the placeholder text
                // shows, but the remove icon and dark colour are used.
                locationView.setText((!location.trim().equalsIgnoreCase("")) ? location : getResources().getString(R.string.add_location));
                latitude = (float) data.getDoubleExtra(NearbyLocationActivity.LATITUDE, 0);
                longitude = (float) data.getDoubleExtra(NearbyLocationActivity.LONGITUDE, 0);
                onShowLocationResult(true);
                if (scoopInfoListener != null) {
                    scoopInfoListener.onLocationChangeListener(location, latitude, longitude);
                }
            }
        }

        if (requestCode == CAPTION_REQUEST_CODE) {
            String caption = data.getStringExtra("CAPTION");
            // A non-empty caption is passed to Util.createHighlightedHashtagAndMention, whose
            // callback sets the view. An empty or missing caption is set directly.
            if (caption != null && !caption.isEmpty()) {
                Util.createHighlightedHashtagAndMention(caption, getActivity(), new OnGeneratedCustomText() {
                    @Override
                    public void onGeneratedCustomText(SpannableString sp) {
                        captionView.setText(sp);
                    }

                    @Override
                    public void onExistEvent(Event event) {

                    }
                });
            } else {
                captionView.setText(caption);
            }
        }

    }

    /**
     * The host pushes a caption here and it is rendered the same way as an edited caption.
     */
    @Override
    public void onCaptionChangeListener(String caption) {
        if (caption != null && !caption.isEmpty()) {
            Util.createHighlightedHashtagAndMention(caption, getActivity(), new OnGeneratedCustomText() {
                @Override
                public void onGeneratedCustomText(SpannableString sp) {
                    captionView.setText(sp);
                }

                @Override
                public void onExistEvent(Event event) {

                }
            });
        } else {
            captionView.setText(caption);
        }
    }

    @Override
    public void onLearnMoreChangeListener() {
        checkToShowAttachLink();
    }

    /**
     * Unlike the picker result, this does not call scoopInfoListener, so a change coming from the
     * host is not sent back to it. A null location shows the placeholder with the arrow. An empty
     * one shows the placeholder with the remove icon.
     */
    @Override
    public void onLocationChangeListener(String location, float latitude, float longitude) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
        boolean locationVisible;
        if (this.location != null) {
            locationView.setText((!this.location.trim().equalsIgnoreCase("")) ? this.location : getResources().getString(R.string.add_location));
            locationVisible = true;
        } else {
            locationView.setText(getResources().getString(R.string.add_location));
            locationVisible = false;
        }
        onShowLocationResult(locationVisible);
    }

    /**
     * Mirrors the host's sell toggle. Setting it fires the switch's own change listener.
     */
    @Override
    public void onPriceOffOnChange(boolean isOn) {
        if (sellOffSwitch != null) {
            sellOffSwitch.setChecked(isOn);
        }
    }

    /**
     * Blocks posting when the profile status is 2: a dialog is shown and the upload bar is hidden.
     * Otherwise it records the draft id, marks processing, and reads the caption, country code and
     * free flag from the screen. The non-gallery path renders the thumbnail and, inside its
     * callback, builds the draft and request, then reposts, posts the new media, or reposts the
     * edited draft. A gallery post builds a gallery request from the picked file's size and
     * dimensions. Errors are logged and reported to Crashlytics.
     */
    public void postClick() {
        try {

            if (user != null && user.getProfile().getStatus() == 2) {
                SimpleInformDialog simpleInformDialog = new SimpleInformDialog_();
                simpleInformDialog.setmInformError(null, getString(R.string.notify_can_not_post));
                simpleInformDialog.show(getChildFragmentManager(), "simpleInformDialog");
                Util.notifyToHideUploadingProgressBar(getActivity());
                return;
            }

            // For a new post the stored id is newDraftId; otherwise it is the edited draft's id.
            cacheService.setDraftId(draftId == -1 ? newDraftId : draftId);

            cacheService.setProcessingAndUploading(true, getActivity());

            mediaPostMode = MediaPostMode.MEDIA_POST;
            caption = captionView.getText().toString();
            countryCode = Util.getCountryCodeText(getActivity());
            isFree = !sellOffSwitch.isChecked();
            if (!isPostGallery) {
                saveThumbnails(path -> {
                    try {
                        if (!cacheService.isUploading())
                            cacheService.setNextPostThumbnail(thumbnailPath);

                        onCreateMediaInfoSaveDraft();
                        onCreatePostCommonInfo();
                        if (isRepostExclusive) {
                            onRepostExclusive();
                        } else if (draftId == -1) {
                            if (cacheServiceBean.isVideoMode()) {
                                ((BaseActivity) getActivity()).onPostVideoAction(draftId == -1 ? draftId = System.currentTimeMillis() : mediaId, newDraftId,
                                        cacheServiceBean.getMediaInfoDraft(), postsInfo, isReply, draftPath,
                                        gifPath, fontPath, isHeadPhonePlugged, postType, mediaPostMode, templateMode,
                                        ((PostScoopActivity1) getActivity()).getOverlayPath(), ((PostScoopActivity1) getActivity()).isAnonymousMode, ratio);
                            } else {
                                // For a new photo, draftPath becomes the exact file to upload: the
                                // first album photo inside the drafts folder for MULTIPLE_SHOT, or
                                // the cached media path otherwise.
                                draftPath = templateMode == TemplateMode.MULTIPLE_SHOT ? draftPath + cacheService.getPhotosName().get(0) : cacheService.getMediaPath();
                                ((BaseActivity) getActivity()).onPostImageAction(draftId == -1 ? draftId = System.currentTimeMillis() : mediaId, newDraftId,
                                        cacheServiceBean.getMediaInfoDraft(), postsInfo, isReply, draftPath, postType, mediaPostMode, templateMode);
                            }
                        } else {
                            ((BaseActivity) getActivity()).PostScoop(cacheService.getMediaPath(), mediaInfoDraft, postsInfo, isReply, draftId == -1 ? draftId : mediaId, newDraftId, postType, mediaPostMode, templateMode);
                        }
                        // Resets the parent comment id after the hand-off, so a later post does
                        // not reuse it.
                        cacheServiceBean.setParentCommentId(0);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                });
            } else {
                // A gallery post not opened from a draft skips rendering a thumbnail, and the
                // picked file itself becomes the next post thumbnail. A gallery post from a draft
                // renders one first.
                if (!isFromDraft) {
                    try {
                        postsInfo = new PostsGalleryInfo(
                                isFree,
                                0,
                                caption,
                                (int) categoryId,
                                (int) parentId,
                                "",
                                location != null ? location : "",
                                latitude,
                                longitude,
                                city,
                                country,
                                eventLatitude,
                                eventLongitude,
                                facebookToken,
                                twitterToken,
                                twitterTokenSecret,
                                tumblrToken,
                                tumblrSecret,
                                0,
                                countryCode,
                                ratioType,
                                ((PostScoopActivity2) getActivity()).isVideo ? getVideoLength(((PostScoopActivity2) getActivity()).getPath()) : "",
                                cacheService.getAttachLink(),
                                getFileSize(((PostScoopActivity2) getActivity()).getPath()),
                                width + "x" + height,
                                width + ":" + height,
                                ((PostScoopActivity2) getActivity()).isVideo ? Constants.VIDEO_FORMAT : Constants.JPG,
                                0,
                                "",
                                price,
                                getDeviceName(),
                                3,
                                cacheService.getTookAt()
                        );
                        if (!cacheService.isUploading())
                            cacheService.setNextPostThumbnail(((PostScoopActivity2) getActivity()).getPath());
                        // Marks a gallery upload in cacheService before the activity starts
                        // posting.
                        cacheService.setUploadingGallery(true);

                        ((BaseActivity) getActivity()).PostGalleryScoop(((PostScoopActivity2) getActivity()).getPath(), postsInfo, ((PostScoopActivity2) getActivity()).isVideo, isFromDraft, ((PostScoopActivity2) getActivity()).getNewDraftId());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                } else {
                    saveThumbnails(path -> {
                        try {
                            postsInfo = new PostsGalleryInfo(
                                    isFree,
                                    0,
                                    caption,
                                    (int) categoryId,
                                    (int) parentId,
                                    "",
                                    location != null ? location : "",
                                    latitude,
                                    longitude,
                                    city,
                                    country,
                                    eventLatitude,
                                    eventLongitude,
                                    facebookToken,
                                    twitterToken,
                                    twitterTokenSecret,
                                    tumblrToken,
                                    tumblrSecret,
                                    0,
                                    countryCode,
                                    ratioType,
                                    ((PostScoopActivity2) getActivity()).isVideo ? getVideoLength(((PostScoopActivity2) getActivity()).getPath()) : "",
                                    cacheService.getAttachLink(),
                                    getFileSize(((PostScoopActivity2) getActivity()).getPath()),
                                    width + "x" + height,
                                    width + ":" + height,
                                    ((PostScoopActivity2) getActivity()).isVideo ? Constants.VIDEO_FORMAT : Constants.JPG,
                                    0,
                                    "",
                                    price,
                                    getDeviceName(),
                                    3,
                                    cacheService.getTookAt()
                            );
                            if (!cacheService.isUploading())
                                cacheService.setNextPostThumbnail(thumbnailPath);
                            cacheService.setUploadingGallery(true);
                            ((BaseActivity) getActivity()).PostGalleryScoop(((PostScoopActivity2) getActivity()).getPath(), postsInfo, ((PostScoopActivity2) getActivity()).isVideo, isFromDraft, ((PostScoopActivity2) getActivity()).getNewDraftId());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(ex);
                        }
                    });
                }
            }
            // Runs as soon as the request is handed off or the thumbnail render has started, not
            // after the upload.
            finishActivity();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Video drafts update the existing MyDraftItem row for newDraftId. The old overlay file is
     * deleted, the current overlay path is stored, and the music item is saved as JSON only when
     * it came from editing. Photo drafts clear the parent comment id unless replying, then render
     * the thumbnail. After that they build the MediaInfo draft and pass it to onSaveDraftAction,
     * closing the screen inside the callback.
     */
    public void saveDraftClick() {
        if (cacheService.isVideoMode()) {
            try {
                Dao dao = getHelper().getDao(MyDraftItem.class);
                MyDraftItem item = (MyDraftItem) dao.queryForId(newDraftId);

                ((PostScoopActivity1) getActivity()).deletePhotoFile(item.overlayPath);

                item.overlayPath = ((PostScoopActivity1) getActivity()).getOverlayPath();
                if (cacheService.getMusicItem() != null && hasMusicItemFromEdit) {
                    item.musicItem2 = new Gson().toJson(cacheService.getMusicItem());
                }
                dao.createOrUpdate(item);
                Toast.makeText(getActivity(), getString(R.string.saved_to_draft), Toast.LENGTH_SHORT).show();
                finishActivity();
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        } else {
            if (!isReply) {
                cacheService.setParentCommentId(0);
            }
            showProgressDialog();

            mediaPostMode = MediaPostMode.MEDIA_SAVE_DRAFT;
            caption = captionView.getText().toString();
            if (sendToUserNameView != null) {
                sendToUserName = sendToUserNameView.getText().toString();
            }

            saveThumbnails(new IPathCallback() {
                @Override
                public void onPath(String path) {
                    // The thumbnail becomes the next post thumbnail only when no upload is already
                    // running, the same rule postClick follows.
                    if (!cacheService.isUploading())
                        cacheService.setNextPostThumbnail(thumbnailPath);
                    onCreateMediaInfoSaveDraft();

                    ((BaseActivity) getActivity()).onSaveDraftAction(draftId == -1 ? draftId = System.currentTimeMillis() : mediaId, newDraftId, mediaInfoDraft, draftPath,
                            gifPath, fontPath, isHeadPhonePlugged, true, true, false, postType, mediaPostMode, templateMode, ((PostScoopActivity1) getActivity()).getOverlayPath(),
                            ((PostScoopActivity1) getActivity()).isAnonymousMode, ratio);

                    finishActivity();
                }
            });
        }
    }

    /**
     * Upper-cases the first letter after the start or after any whitespace, so "samsung galaxy"
     * becomes "Samsung Galaxy". A non-letter leaves the flag set, so "-abc" becomes "-Abc". Null
     * or empty input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * initialize reads draftId, templateMode, orientation and the repost and gallery flags, so
     * these setters only take effect if called before it runs.
     */
    public void setDraftId(long draftId) {
        this.draftId = draftId;
    }

    public void setFromDraft(boolean fromDraft) {
        isFromDraft = fromDraft;
    }

    public void setHasMusicItemFromEdit(boolean hasMusicItemFromEdit) {
        this.hasMusicItemFromEdit = hasMusicItemFromEdit;
    }

    public void setHeadPhonePlugged(boolean headPhonePlugged) {
        isHeadPhonePlugged = headPhonePlugged;
    }

    public void setMediaPostMode(MediaPostMode mediaPostMode) {
        this.mediaPostMode = mediaPostMode;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    /**
     * saveDraftClick updates the MyDraftItem row with this id, and the post and save actions
     * receive it.
     */
    public void setNewDraftId(long newDraftId) {
        this.newDraftId = newDraftId;
    }

    /**
     * The listener receives location and link changes made on this screen.
     */
    public void setOnScoopInfoChangeListener(PostScoopActivity1.OnScoopInfoChangeListener listener) {
        this.scoopInfoListener = listener;
    }

    public void setPostGallery(boolean isPostGallery) {
        this.isPostGallery = isPostGallery;
    }

    /**
     * The ratio codes are 11, 1015, and anything else for 9:16. getResolution and getRatioText
     * read the value each time a draft or request is built.
     */
    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setReply(boolean isReply) {
        this.isReply = isReply;
    }

    public void setRepostExclusive(boolean repostExclusive) {
        isRepostExclusive = repostExclusive;
    }

    /**
     * Loading a draft or repost can overwrite this, and initialize then stores the final value in
     * cacheService.
     */
    public void setScoopOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setTemplateMode(TemplateMode templateMode) {
        this.templateMode = templateMode;
    }

    /**
     * A loaded draft or repost may replace this group label during initialize.
     */
    public void setmGroupSocial(String mGroupSocial) {
        this.groupSocial = mGroupSocial;
    }
}
