/*
 * Base screen that sends posts up and reports on them. For a video post, onPostVideoAction joins
 * the clips and hands the result to PostScoop; for an image or a retry, PostScoop is called
 * directly. PostScoop keeps a pending MediaInfo row, uploads the media through GoogleService, and
 * on success posts to the server on a background thread. The outcome goes out as a local
 * "upload_media_complete" or "upload_media_failed" broadcast, which the upload receivers turn into
 * the share panel or a failure dialog. The draft id and the uploading flags are shared through
 * cacheService. Helpers for permissions, dialogs, the keyboard, screen sizes and time stamps
 * complete the class.
 */
package app.com.myscoop.activities;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.dialogs.InformFailedUploadingDialog;
import app.com.myscoop.dialogs.InformFailedUploadingDialog_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.PostType;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.enums.UPLOADING_FAILED_CASE;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.IPostScoopCallback;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.interfaces.StorageRetryInterface;
import app.com.myscoop.interfaces.UploadSuccessInterface;
import app.com.myscoop.layout.BaseLayout;
import app.com.myscoop.layout.ProgressUploadingLayout;
import app.com.myscoop.layout.ShareUploadedScoopLayout;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.listeners.PermissionResult;
import app.com.myscoop.manager.ProgressUploadingManager;
import app.com.myscoop.models.Events;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MediaPostMode;
import app.com.myscoop.models.Orientation;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.RepostExclusiveInfo;
import app.com.myscoop.models.User;
import app.com.myscoop.service_config.NetworkUtils;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.ProcessVideoService.ProcessVideoService;
import app.com.myscoop.services.UploadService.GoogleService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.authentication.SwitchAccountServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.posts.PostsCommonInfo;
import app.com.myscoop.services.posts.PostsExclusiveInfo;
import app.com.myscoop.services.posts.PostsGalleryInfo;
import app.com.myscoop.services.posts.PostsPublicInfo;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.xmpp.XMPPConnectionService;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.CameraConstants;

import bolts.Task;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.orhanobut.hawk.GsonParser;
import com.orhanobut.hawk.Hawk;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;

/**
 * Base of the app's screens. Besides the shared services, it runs the posting chain (process the
 * media, upload it to storage, post it to the server) and shows its progress, share panel and
 * failure dialogs through the upload receivers, which listen while the screen is in front.
 */
@EActivity
public class BaseActivity extends AppCompatActivity implements OnNetworkListener {
    /**
     * Request codes that onRequestPermissionsResult accepts. askCompactPermissions also uses the
     * storage code, for any permissions.
     */
    private static final int CAMERA_PERMISSIONS_REQUEST = 3001;
    private static final int STORAGE_PERMISSIONS_REQUEST = 3002;
    private static final int LOCATION_PERMISSIONS_REQUEST = 3003;

    /**
     * Every created screen, oldest first. CoreApplication resets it on each process start.
     */
    public static List<BaseActivity> mActivities = new ArrayList<>();

    @App
    public CoreApplication mCoreApplication;
    @Bean
    public GoogleService mGoogleService;
    @Bean
    public ProcessVideoService mProcessVideoService;
    @Bean
    public CacheService cacheService;
    @Bean
    public ProgressUploadingManager progressUploadingManager;
    /**
     * Read from the starting intent. setOrientation and the 9:16 or 16:9 frame sizes depend on it.
     */
    @Extra
    public Orientation scoopOrientation;
    @Extra
    public boolean fromDefaultCam;

    @Inject
    public AuthenticationServiceInterface mAuthenticationService;
    @Inject
    public NotificationInterface notificationInterface;
    @Inject
    public ScoopServiceInterface mScoopService;
    @Inject
    public ScoopControllerInterface scoopControllerInterface;
    @Inject
    public ExclusiveControllerInterface exclusiveControllerInterface;
    @Inject
    public UserControllerInterface userControllerInterface;
    @Inject
    public SwitchAccountServiceInterface mSwitchAccountService;

    /**
     * Default listener for a Firebase sign-in whose outcome the screen does not act on.
     */
    public FirebaseAuthenticationInterface firebaseAuthenticationInterface = new FirebaseAuthenticationInterface() {
        @Override
        public void onSucess() {
            Log.d("FirebaseAuthentication", "signed in");
        }

        @Override
        public void onFailed(String reason) {
            Log.w("FirebaseAuthentication", "sign-in failed: " + reason);
        }
    };

    /**
     * False from onResume until onPause, true in between the other way round.
     */
    public boolean isPause;
    /**
     * True between onCreate and onDestroy.
     */
    boolean mIsActivityCreated;
    boolean isShowDialog;
    boolean isUploadBelow30Percent;
    ProgressUploadingLayout mProgressUploadingLayoutManager;
    RelativeLayout screenRootView;
    FrameLayout mProgressUploadingLayout;
    SlidingUpPanelLayout slidingUpPanelLayout;
    IPostScoopCallback iPostScoopCallback;
    InformFailedUploadingDialog informFailedUploadingDialog;
    private ShareUploadedScoopLayout mShareUploadedScoopLayout;
    private Dialog progressDialog;
    private RequestPermissionInterface permissionListener;
    /**
     * Each receiver is given this screen. They are registered only while the screen is resumed.
     */
    private final BroadcastReceiver mUploadProgressReceiver = new UploadProgressReceiver(this);
    private final BroadcastReceiver mUploadCompleteReceiver = new UploadCompleteReceiver(this);
    private final BroadcastReceiver mFailedUploadReceiver = new FailedUploadReceiver(this);
    /**
     * Created the first time onDownLoad runs, so onDestroy unregisters it only when it exists.
     */
    private BroadcastReceiver mDownloadCompleteReceiver;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of
     * the screen, paused or not.
     */
    private final BroadcastReceiver mNetworkReceiver = new MyScoopNetworkReceiver(this);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Sends this screen's view inflation through ViewPump's interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list keeps the order of creation. onClearAllActivity and onClearActivitiesExceptHome
        // walk it.
        mActivities.add(this);
        mIsActivityCreated = true;
        // Connectivity changes come from the system, so the receiver is registered with the system
        // context rather than LocalBroadcastManager. onDestroy must unregister it.
        ContextCompat.registerReceiver(this, mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_EXPORTED);
    }

    /**
     * The progress badge and the share panel attach to the layout's root when it is a
     * RelativeLayout.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // The content frame's first child is the root of the layout given to setContentView.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // When the root is not a RelativeLayout, screenRootView stays null and
        // onAddShareUploadedScoopLayout does nothing on this screen.
        screenRootView = root instanceof RelativeLayout ? (RelativeLayout) root : null;
        if (screenRootView != null) {
            // Inflated with attachToRoot false, so the badge is built here but not yet added to
            // the screen.
            mProgressUploadingLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.layout_progress_uploading, screenRootView, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        // These three registrations pair with the unregistrations in onPause. An upload broadcast
        // sent while this screen is paused is not delivered to it.
        broadcastManager.registerReceiver(mUploadProgressReceiver, new IntentFilter("in_progress_upload_media"));
        broadcastManager.registerReceiver(mUploadCompleteReceiver, new IntentFilter("upload_media_complete"));
        broadcastManager.registerReceiver(mFailedUploadReceiver, new IntentFilter("upload_media_failed"));
    }

    @Override
    protected void onPause() {
        // Set before the receivers are removed, so code that checks isPause sees the screen as
        // paused from this point.
        isPause = true;
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(mUploadProgressReceiver);
        broadcastManager.unregisterReceiver(mUploadCompleteReceiver);
        broadcastManager.unregisterReceiver(mFailedUploadReceiver);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mIsActivityCreated = false;
        // Must pair with the registration in onCreate; unregistering a receiver twice or one never
        // registered throws IllegalArgumentException.
        unregisterReceiver(mNetworkReceiver);
        if (mDownloadCompleteReceiver != null) {
            unregisterReceiver(mDownloadCompleteReceiver);
        }
        if (progressDialog != null) {
            // Dismissed here so the dialog does not outlive the screen's window.
            progressDialog.dismiss();
        }
        // Removal keeps the static list free of destroyed screens.
        mActivities.remove(this);
        super.onDestroy();
    }

    /**
     * Screens that reload on reconnect or refresh override these; the receiver registered in
     * onCreate calls the first two when the connection is lost or comes back.
     */
    @Override
    public void onConnectedNetwork() {
    }

    @Override
    public void onDisconnectedNetwork() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onScrollToTopOrRefresh() {
    }

    public static void onClearAllActivity() {
        // Walks a copy, so removals made by onDestroy while the loop runs cannot disturb it.
        for (BaseActivity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    public static void onClearActivitiesExceptHome() {
        for (BaseActivity activity : new ArrayList<>(mActivities)) {
            // Every HomeActivity instance stays open; all other tracked screens finish.
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        }
    }

    public void setiPostScoopCallback(IPostScoopCallback iPostScoopCallback) {
        this.iPostScoopCallback = iPostScoopCallback;
    }

    // ----------------------------- Posting -----------------------------

    /**
     * Joins the recorded clips, then adds the overlay and the music, and posts the result.
     */
    public void onPostVideoAction(long draftId, long newDraftId, MediaInfo mediaInfo, PostsCommonInfo postsInfo, boolean isReply, String draftPath,
                                  String gifPath, String fontPath, boolean isHeadPhonePlugged, PostType postType, MediaPostMode mediaPostMode,
                                  TemplateMode templateMode, String overlayPath, boolean isAnonymousMode, int ratio) {
        // Cached before processing starts, so the failure and retry paths can read the post's
        // details later.
        cacheService.setPostsCommonInfo(postsInfo);
        // Works on the clip paths cached in cacheService, in the screen's recording orientation.
        mProcessVideoService.initVideo(cacheService.getListPath(), getApplicationContext(), scoopOrientation);
        mProcessVideoService.BroadcastingProcessing(getApplicationContext(), false);
        // The join runs asynchronously; the lambda runs with the joined file's path once it is
        // done.
        mProcessVideoService.joinVideos(false, new VideoJoinFinishListener(this, null, overlayPath, getDraftDirectory(), false,
                path -> {
                    // the length is known once the clips are joined, after the post screen built postsInfo
                    postsInfo.setVideoLength(cacheService.getVideoLength());
                    // toDraftFile turns a bare name such as "out.mp4" into the draft folder path
                    // plus "out.mp4"; an absolute path is kept.
                    PostScoop(toDraftFile(path), mediaInfo, postsInfo, isReply, draftId, newDraftId, postType, mediaPostMode, templateMode);
                }));
    }

    public void onPostImageAction(long draftId, long newDraftId, MediaInfo mediaInfo, PostsCommonInfo postsInfo, boolean isReply, String draftPath,
                                  PostType postType, MediaPostMode mediaPostMode, TemplateMode templateMode) {
        // An image needs no processing, so its draft path goes to PostScoop as is.
        PostScoop(draftPath, mediaInfo, postsInfo, isReply, draftId, newDraftId, postType, mediaPostMode, templateMode);
    }

    /**
     * Keeps the post as a pending row (so a failed upload can be retried or kept as a draft),
     * uploads its media to storage, then posts it to the server.
     */
    public void PostScoop(String path, MediaInfo mediaInfo, PostsCommonInfo postsInfo, boolean isReply, long draftId, long newDraftId,
                          PostType postType, MediaPostMode mediaPostMode, TemplateMode templateMode) {
        // Post info and draft id are cached before the upload starts, so the failure handlers and
        // the retry methods can use them.
        cacheService.setPostsCommonInfo(postsInfo);
        cacheService.setDraftId(draftId);
        // Marks an upload in progress for this path. finishUploading clears the mark whether the
        // post succeeds or fails.
        cacheService.setUploading(true, path);
        if (mediaInfo != null) {
            // The saved row points at the file being uploaded, so postNextScoop can match it by
            // path later.
            mediaInfo.path = path;
        }
        // isSavedByUser false marks the row as waiting for upload rather than a draft kept by the
        // user. The write runs on a background thread, so it may finish after the upload has
        // started.
        saveDraftToDatabase(draftId, newDraftId, mediaInfo, false, false);

        String userId = "" + mAuthenticationService.getCurrentUser().getId();
        List<String> names = new ArrayList<>();
        // A multiple shot posts every photo name, taken from the saved row when there is one and
        // otherwise from the cache. Any other mode posts the single file's name.
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            names.addAll(mediaInfo != null ? mediaInfo.getListPhotos() : cacheService.getPhotosName());
        } else {
            names.add(new File(path).getName());
        }
        postsInfo.setAlbum_name(names.toArray(new String[0]));
        // Needs at least one name. The first one is passed on to the server post and the failure
        // handlers.
        String fileName = names.get(0);
        mGoogleService.setComment(false);
        mGoogleService.setUploadSuccessInterface(new UploadSuccessInterface() {
            @Override
            public void uploadFailed() {
                // A storage failure goes out with STORAGE_FAILED set, so the screens can tell it
                // from a server failure.
                sendUploadFailed(draftId, newDraftId, false);
            }

            @Override
            public void uploadStarted() {
            }

            @Override
            public void uploadSuccess() {
                // Any post info that is not PostsPublicInfo is cast to PostsExclusiveInfo; another
                // type would throw ClassCastException here.
                if (postsInfo instanceof PostsPublicInfo) {
                    doPostPublic(userId, fileName, (PostsPublicInfo) postsInfo, draftId, templateMode, false);
                } else {
                    doPostExclusive(userId, (PostsExclusiveInfo) postsInfo, fileName, draftId, templateMode);
                }
            }
        });
        if (templateMode == TemplateMode.MULTIPLE_SHOT) {
            // Multiple photos go up through uploadFiles. The boolean is true for every post type
            // except PUBLIC.
            mGoogleService.uploadFiles(names, getApplicationContext(), postType != PostType.PUBLIC, userId, templateMode.getTemplateIndex(), mAuthenticationService, 0, postType.ordinal());
        } else {
            // A single file is stored under "scoops/" plus its name.
            mGoogleService.uploadFile(path, "scoops/" + fileName, getApplicationContext(), postType != PostType.PUBLIC, true, userId, templateMode.getTemplateIndex(),
                    mAuthenticationService, false, 0, postType.ordinal());
        }
    }

    /**
     * Posts a photo or video picked from the device (a content Uri) as a public scoop.
     */
    public void PostGalleryScoop(String realPath, PostsCommonInfo postsInfo, boolean isVideo, boolean isFromDraft, long newDraftId) {
        // Gallery posts keep their values in separate gallery fields of the cache, apart from the
        // camera post's values.
        cacheService.setRealPathGallery(realPath);
        cacheService.setPostsCommonInfoGallery(postsInfo);
        cacheService.setVideoGallery(isVideo);
        cacheService.setFromDraftGallery(isFromDraft);
        cacheService.setNewDraftIdGallery(newDraftId);
        cacheService.setUploading(true, realPath);
        String userId = "" + mAuthenticationService.getCurrentUser().getId();
        // The name is built from the user id, the current time in milliseconds and the media's
        // extension: user 42 posting a video gets "42_" plus the millis plus VIDEO_FORMAT.
        String fileName = userId + "_" + System.currentTimeMillis() + (isVideo ? Constants.VIDEO_FORMAT : Constants.JPG);
        postsInfo.setAlbum_name(new String[]{fileName});
        mGoogleService.setComment(false);
        mGoogleService.setUploadSuccessInterface(new UploadSuccessInterface() {
            @Override
            public void uploadFailed() {
                // A gallery post has no separate draft row, so newDraftId is passed as both ids,
                // and isGallery is true.
                sendUploadFailed(newDraftId, newDraftId, true);
            }

            @Override
            public void uploadStarted() {
            }

            @Override
            public void uploadSuccess() {
                // Passes TemplateMode.GALLERY and passes newDraftId in both draft id slots.
                doPostGallery(userId, fileName, (PostsGalleryInfo) postsInfo, newDraftId, TemplateMode.GALLERY, newDraftId);
            }
        });
        mGoogleService.uploadFile(realPath, "scoops/" + fileName, getApplicationContext(), false, true, userId, TemplateMode.GALLERY.getTemplateIndex(),
                mAuthenticationService, true, 0, PostType.PUBLIC.ordinal());
    }

    /**
     * Retries a kept post: the given draft row, or else the oldest row of the current user that
     * is still waiting for upload (with the given media path when there is one).
     */
    public void postNextScoop(String path, long draftId, long newDraftId) {
        try {
            Dao<MediaInfo, Long> dao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
            // -1 means no specific row, and an id with no row also falls through to the search
            // below.
            MediaInfo mediaInfo = draftId != -1 ? dao.queryForId(draftId) : null;
            if (mediaInfo == null) {
                // Takes the first matching row the query returns: one not kept as a draft and,
                // when a path is given, with that exact path.
                for (MediaInfo info : dao.queryForEq("userId", mAuthenticationService.getCurrentUser().getId())) {
                    if (!info.isSavedByUser && (path == null || path.equals(info.path))) {
                        mediaInfo = info;
                        break;
                    }
                }
            }
            if (mediaInfo == null) {
                return;
            }
            // The post type is stored as its ordinal, so reordering the PostType constants would
            // change how existing rows are read.
            PostType postType = PostType.values()[mediaInfo.postType];
            PostsCommonInfo postsInfo = postType == PostType.PUBLIC ? mediaInfo.convertToPostsPublicInfo() : mediaInfo.convertToPostExclusiveInfo();
            // A row with album names is posted as a multiple shot and any other row as a camera
            // post, so a retry never uses the gallery mode.
            TemplateMode templateMode = mediaInfo.album_name != null && !mediaInfo.album_name.isEmpty() ? TemplateMode.MULTIPLE_SHOT : TemplateMode.CAMERA;
            cacheService.setProcessingAndUploading(true, this);
            // The row's own id is reused as the draft id, so saveDraftToDatabase updates that row
            // instead of adding one. A positive parentId marks a reply.
            PostScoop(mediaInfo.path, mediaInfo, postsInfo, mediaInfo.parentId > 0, mediaInfo.id, newDraftId, postType, MediaPostMode.MEDIA_POST, templateMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onSaveDraftAction(long draftId, long newDraftId, MediaInfo mediaInfo, String draftPath, String gifPath, String fontPath,
                                  boolean isHeadPhonePlugged, boolean isSavedByUser, boolean showMessage, boolean isUploaded, PostType postType,
                                  MediaPostMode mediaPostMode, TemplateMode templateMode, String overlayPath, boolean isAnonymousMode, int ratio) {
        // For a multiple shot, draftPath must end with a separator: "/drafts/" plus "a.jpg" gives
        // "/drafts/a.jpg".
        mediaInfo.path = templateMode == TemplateMode.MULTIPLE_SHOT ? draftPath + cacheService.getPhotosName().get(0) : cacheService.getMediaPath();
        saveDraftToDatabase(draftId, newDraftId, mediaInfo, isSavedByUser, showMessage);
    }

    /**
     * Stores the post under draftId. A null mediaInfo marks the stored row instead.
     */
    @Background
    public void saveDraftToDatabase(long draftId, long newDraftId, MediaInfo mediaInfo, boolean isSavedByUser, boolean showMessage) {
        try {
            Dao<MediaInfo, Long> dao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
            // With a null mediaInfo, the stored row is loaded and only its saved-by-user flag
            // changes. When no row exists, nothing is written.
            MediaInfo info = mediaInfo != null ? mediaInfo : dao.queryForId(draftId);
            if (info == null) {
                return;
            }
            // The id is forced to draftId, so createOrUpdate overwrites that row rather than
            // adding another.
            info.id = draftId;
            info.setSavedByUser(isSavedByUser);
            dao.createOrUpdate(info);
            if (showMessage) {
                // Called from the background thread; the @UiThread method shows the toast on the
                // main thread.
                sendMessageSaveDraftSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    public void sendMessageSaveDraftSuccess() {
        Toast.makeText(this, getString(R.string.saved_to_draft), Toast.LENGTH_SHORT).show();
    }

    @UiThread
    public void deleteDraft(long draftId) {
        try {
            Dao<MediaInfo, Long> dao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
            // Runs on the main thread, since the method is @UiThread.
            dao.deleteById(draftId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent even when the delete failed, because it comes after the catch.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("delete_draft_intent"));
    }

    @Background
    public void deleteMediaByPath(String path) {
        deletePhotoFile(path);
    }

    public void deleteMediaUnusedAnymore(String path) {
        // A null or empty path is ignored. Otherwise the file is deleted on a background thread.
        if (path != null && !path.isEmpty()) {
            deleteMediaByPath(path);
        }
    }

    @Background
    public void doPostPublic(String userId, String fileName, PostsPublicInfo postsInfo, long draftId, TemplateMode templateMode, boolean isGallery) {
        // The server call's task goes to onPosted, which sends the result to the screens.
        onPosted(scoopControllerInterface.postPublicScoop(postsInfo), fileName, draftId, postsInfo, isGallery);
    }

    @Background
    public void doPostGallery(String userId, String fileName, PostsGalleryInfo postsInfo, long draftId, TemplateMode templateMode, long newDraftId) {
        // No post info is passed and isGallery is true, so a failure takes the gallery branch of
        // onHandleFailed, which does not need post info.
        onPosted(scoopControllerInterface.postPublicScoop2(postsInfo), fileName, draftId, null, true);
    }

    private void onPosted(Task<Posts> task, String fileName, long draftId, PostsPublicInfo postsInfo, boolean isGallery) {
        // The task's error is cast to ApplicationException; the failure path relies on that type.
        if (task.isFaulted()) {
            onHandleFailed(fileName, draftId, postsInfo, (ApplicationException) task.getError(), isGallery);
            return;
        }
        Posts posts = task.getResult();
        // Order matters here: the uploaded scoop is cached and the upload state ended before the
        // pending row is deleted and the screens are told.
        cacheService.setmUploadedScoop(posts);
        finishUploading();
        deleteDraft(draftId);
        sendUploadComplete(posts);
    }

    /**
     * Tells the screens that the scoop is up, with its media links, id and share link.
     */
    private void sendUploadComplete(Posts posts) {
        ArrayList<String> mediaLinks = new ArrayList<>();
        if (posts.getMediaResources() != null) {
            for (MediaFiles mediaFiles : posts.getMediaResources()) {
                // One link per media resource, at the Q2000k quality.
                mediaLinks.add(mediaFiles.getQ2000k());
            }
        }
        Intent intent = new Intent("upload_media_complete");
        intent.putStringArrayListExtra("MEDIA_FULL_LINK", mediaLinks);
        intent.putExtra("SCOOP_ID", "" + posts.getId());
        // Three photos give three links and true; a single file or no resources give false.
        intent.putExtra("IS_ALBUM", mediaLinks.size() > 1);
        // The share link is put under this key.
        intent.putExtra("/api/scoop/shareScoop/", posts.getShareLink());
        intent.putExtra("THUMBNAIL", posts.getMediaFiles().getThumb());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Background
    public void doPostExclusive(String userId, PostsExclusiveInfo postsInfo, String fileName, long draftId, TemplateMode templateMode) {
        // The continuation runs when the server call completes, with either a fault or a result.
        exclusiveControllerInterface.postExclusiveScoop(postsInfo).continueWith(task -> {
            if (task.isFaulted()) {
                // The exclusive failure path finds the draft id in the cache, since none is passed
                // to it.
                onHandleFailed(fileName, postsInfo, (ApplicationException) task.getError());
                return null;
            }
            finishUploading();
            deleteDraft(draftId);
            Intent intent = new Intent("upload_media_complete");
            // These extras go on the same complete action as public posts; is_post_exclusive set
            // to true marks this one as exclusive.
            intent.putExtra("is_post_exclusive", true);
            intent.putExtra("MISSION_ID", postsInfo.getMissionId());
            intent.putExtra("POST_TYPE", postsInfo.getMissionType());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return null;
        });
    }

    @Background
    public void doRepostExclusive(boolean isFree, String repostId, String location, float latitude, float longitude, long categoryId, String countryCode,
                                  long eventId, int price, String facebookToken, String twitterToken, String twitterTokenSecret, String tumblrToken, String tumblrSecret) {
        // repostId must be numeric or parseInt throws. The long category and event ids are
        // narrowed to int, so values above Integer.MAX_VALUE wrap.
        RepostExclusiveInfo info = new RepostExclusiveInfo(isFree, Integer.parseInt(repostId), null, location, latitude, longitude, (int) categoryId,
                countryCode, (int) eventId, price, null, null, null, null, null);
        exclusiveControllerInterface.rePostExclusiveScoop(info).continueWith(task -> {
            // The upload state ends whatever the outcome.
            finishUploading();
            Intent intent;
            if (!task.isFaulted()) {
                // On success, the screens get both the usual complete broadcast and a
                // repost_scoop_success carrying the id as a long.
                sendUploadComplete(task.getResult());
                intent = new Intent("repost_scoop_success");
                intent.putExtra("SCOOP_ID", Long.parseLong(repostId));
            } else {
                // This failure intent carries no extras, unlike the ones built by sendServerFailed
                // and sendUploadFailed.
                intent = new Intent("upload_media_failed");
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            return null;
        });
    }

    @Background
    public void doRetryPostPublic(PostsPublicInfo postsInfo) {
        // A retry skips the storage upload and posts straight to the server with the cached draft
        // id; the file name is null.
        cacheService.setProcessingAndUploading(true, this);
        doPostPublic("" + mAuthenticationService.getCurrentUser().getId(), null, postsInfo, cacheService.getDraftId(), TemplateMode.CAMERA, false);
    }

    @Background
    public void doRetryPostExclusive(PostsExclusiveInfo postsInfo) {
        cacheService.setProcessingAndUploading(true, this);
        doPostExclusive("" + mAuthenticationService.getCurrentUser().getId(), postsInfo, null, cacheService.getDraftId(), TemplateMode.CAMERA);
    }

    @UiThread
    public void onHandleFailed(String fileName, long draftId, PostsPublicInfo postsInfo, ApplicationException e, boolean isGallery) {
        // A gallery failure on the server is reported like a storage failure, with STORAGE_FAILED
        // and postFromGallery set, so its retry runs the whole gallery post again.
        if (isGallery) {
            sendUploadFailed(draftId, draftId, true);
            return;
        }
        // The post info is cached so doRetryPostPublic can send it again.
        cacheService.setPostsCommonInfo(postsInfo);
        sendServerFailed(draftId, e);
    }

    @UiThread
    public void onHandleFailed(String fileName, PostsExclusiveInfo postsInfo, ApplicationException e) {
        cacheService.setPostsCommonInfo(postsInfo);
        sendServerFailed(cacheService.getDraftId(), e);
    }

    private void sendServerFailed(long draftId, ApplicationException e) {
        finishUploading();
        Intent intent = new Intent("upload_media_failed");
        intent.putExtra("draft_id", draftId);
        // Each flag is derived from the error code: 400 sets isFail400, HTTP_TIMEOUT_ERROR sets
        // time_out, and NOT_AUTHENTICATED_ERROR_401 sets the banned flag.
        intent.putExtra("isFail400", e.getErrorCode() == 400);
        intent.putExtra("time_out", e.getErrorCode() == ErrorCodes.HTTP_TIMEOUT_ERROR);
        intent.putExtra("BANNED_ACCOUNT_POSTING_ADULT_CONTENT", e.getErrorCode() == ErrorCodes.NOT_AUTHENTICATED_ERROR_401);
        // Only for a 400 or a deleted parent scoop are the reply flag and the server's message
        // added.
        if (e.getErrorCode() == 400 || e.getErrorCode() == ErrorCodes.PARENT_SCOOP_WAS_DELETED_ERROR) {
            intent.putExtra("is_reply_deleted_scoop", e.getErrorCode() == ErrorCodes.PARENT_SCOOP_WAS_DELETED_ERROR);
            intent.putExtra("REPLY_DELETED_SCOOP_ERROR_MESSAGE", e.getMessage());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendUploadFailed(long draftId, long newDraftId, boolean isGallery) {
        finishUploading();
        Intent intent = new Intent("upload_media_failed");
        // sendServerFailed never sets this flag, so a receiver can use it to tell a storage
        // failure from a server failure.
        intent.putExtra("STORAGE_FAILED", true);
        intent.putExtra("postFromGallery", isGallery);
        intent.putExtra("draft_id", draftId);
        intent.putExtra("new_draft_id", newDraftId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Ending the upload state forgets the draft id, which a retry still needs, so it is put back.
     */
    private void finishUploading() {
        // For draft id 12, the id is read, the upload state is cleared, and 12 is set again.
        long draftId = cacheService.getDraftId();
        cacheService.setUploading(false, null);
        cacheService.setUploadingGallery(false);
        cacheService.setProcessingAndUploading(false, this);
        cacheService.setDraftId(draftId);
    }

    /**
     * Number of this user's posts still waiting for upload.
     */
    int countScoopWaitingForUpload() {
        try {
            int count = 0;
            Dao<MediaInfo, Long> dao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
            for (MediaInfo info : dao.queryForEq("userId", mAuthenticationService.getCurrentUser().getId())) {
                // Only rows the user did not keep as drafts count.
                if (!info.isSavedByUser) {
                    count++;
                }
            }
            return count;
        } catch (Exception e) {
            // Any error counts as no waiting posts.
            return 0;
        }
    }

    /**
     * Slides the share panel up over the screen; it removes itself once it is closed.
     */
    void onAddShareUploadedScoopLayout(ArrayList<String> mediaLinks, String scoopId, boolean isAlbum, String sharedLink, boolean isServerDone) {
        // Needs a RelativeLayout root, found in onContentChanged.
        if (screenRootView == null) {
            return;
        }
        if (slidingUpPanelLayout != null) {
            // An earlier panel is removed first, so the screen holds at most one.
            screenRootView.removeView(slidingUpPanelLayout);
        }
        slidingUpPanelLayout = new SlidingUpPanelLayout(this);
        slidingUpPanelLayout.setGravity(Gravity.BOTTOM);
        // SlidingUpPanelLayout needs exactly two children: the main content, here an empty view,
        // and the sliding panel.
        slidingUpPanelLayout.addView(new View(this));
        slidingUpPanelLayout.addView(getLayoutInflater().inflate(R.layout.layout_share_uploaded_scoop, slidingUpPanelLayout, false));
        screenRootView.addView(slidingUpPanelLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mShareUploadedScoopLayout = new ShareUploadedScoopLayout();
        // The share layout gets the root and the panel, so it can remove the panel when it closes.
        mShareUploadedScoopLayout.onAddShareUploadedScoopLayout(cacheService, this, screenRootView, mediaLinks, scoopId, slidingUpPanelLayout, sharedLink);
    }

    public void removeSlidePanel() {
        if (mShareUploadedScoopLayout != null) {
            mShareUploadedScoopLayout.onRemoveShareUploadedScoopLayout();
        }
    }

    void onInitInformFailedUploadingdialog(long draftId, boolean isReplyDeletedScoop, boolean isTimeOut, String errorMessage, StorageRetryInterface retry) {
        if (informFailedUploadingDialog != null) {
            // An earlier failure dialog is dismissed, so the screen holds at most one.
            informFailedUploadingDialog.dismiss();
        }
        informFailedUploadingDialog = new InformFailedUploadingDialog_();
        // A deleted parent scoop gets its own case. A timeout replaces the server message with the
        // can_not_connect_to_server text.
        informFailedUploadingDialog.setUploading_failed_case(isReplyDeletedScoop ? UPLOADING_FAILED_CASE.REPLY_WAS_DELETED_SCOOP : UPLOADING_FAILED_CASE.UNKNOW,
                isTimeOut ? getString(R.string.can_not_connect_to_server) : errorMessage);
        informFailedUploadingDialog.setOnInformFailedUploadDialogListener(new InformFailedUploadingDialog.OnInformFailedUploadDialogListener() {
            @Override
            public void onRetry() {
                retry.onRetry();
            }

            @Override
            public void onSaveInDrafts() {
                // A null mediaInfo makes saveDraftToDatabase only mark the stored row as kept by
                // the user, then show the saved toast.
                saveDraftToDatabase(draftId, -1, null, true, true);
                informFailedUploadingDialog.dismiss();
            }

            @Override
            public void deleteDraft() {
                BaseActivity.this.deleteDraft(draftId);
                informFailedUploadingDialog.dismiss();
            }
        });
        informFailedUploadingDialog.show(getSupportFragmentManager(), "InformFailedUploadingDialog");
    }

    /**
     * A gallery post keeps no draft row, so the dialog offers only the retry.
     */
    void onInitFailedUploadingGallery(StorageRetryInterface retry) {
        onInitInformFailedUploadingdialog(-1, false, false, null, retry);
    }

    public String[] getAlbumName() {
        // Names in the order the cache holds them.
        return cacheService.getPhotosName().toArray(new String[0]);
    }

    /**
     * Size in KB of the posted file, or of all the photos of a multiple shot.
     */
    public double getScoopSize(String selectedPath, TemplateMode templateMode) {
        if (templateMode != TemplateMode.MULTIPLE_SHOT) {
            return getFileSize(selectedPath);
        }
        double size = 0;
        for (String name : cacheService.getPhotosName()) {
            // Each photo is looked up in the draft folder by name.
            size += getFileSize(getDraftDirectory() + name);
        }
        return size;
    }

    private double getFileSize(String path) {
        // The division is on a long, so it truncates before the result becomes a double: 2047
        // bytes give 1.0, and any file under 1024 bytes gives 0.0. A missing file has length 0.
        return path == null ? 0 : new File(path).length() / 1024;
    }

    private String getDraftDirectory() {
        // CameraConstants.isInternal picks the app's own external files folder; otherwise the
        // public external storage root is used. DRAFT_PATH is appended to either.
        return (CameraConstants.isInternal ? getExternalFilesDir("") : Environment.getExternalStorageDirectory()) + Constants.DRAFT_PATH;
    }

    private String toDraftFile(String path) {
        // A path starting with "/" is kept, such as "/sdcard/a.mp4". Anything else is treated as a
        // name inside the draft folder.
        return path.startsWith("/") ? path : getDraftDirectory() + path;
    }

    // ----------------------------- Account -----------------------------

    /**
     * Signs in to Firebase with the custom token, fetching a new one first when there is none.
     */
    public void authenticateFirebaseSecurity(String firebaseToken, FirebaseAuthenticationInterface listener) {
        // With no token, a new one is fetched and the method calls itself with it.
        if (firebaseToken == null || firebaseToken.isEmpty()) {
            mAuthenticationService.newFireBaseToken().continueWith(task -> {
                if (task.isFaulted()) {
                    // The listener may be null; a failed fetch reports the fetch error's message.
                    if (listener != null) listener.onFailed(task.getError().getMessage());
                } else {
                    authenticateFirebaseSecurity(task.getResult().getFirebase_token(), listener);
                }
                return null;
            });
            return;
        }
        // Sign-in completes asynchronously. A failure with no exception reports an empty message.
        FirebaseAuth.getInstance().signInWithCustomToken(firebaseToken).addOnCompleteListener(task -> {
            if (listener == null) {
                return;
            }
            if (task.isSuccessful()) {
                listener.onSucess();
            } else {
                listener.onFailed(task.getException() != null ? task.getException().getMessage() : "");
            }
        });
    }

    @Background
    public void connectXMPP() {
        // Runs only when the service exists and there is a current user.
        if (mAuthenticationService != null && mAuthenticationService.getCurrentUser() != null) {
            // The chat login is the user's jid, with the user's token as password
            User user = mAuthenticationService.getCurrentUser();
            // Both values are written with apply before the service is started.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("xmpp_jid", user.getJid())
                    .putString("xmpp_password", user.getAccessToken())
                    .apply();
            startService(new Intent(this, XMPPConnectionService.class));
        }
    }

    public void stopXMPP() {
        stopService(new Intent(this, XMPPConnectionService.class));
    }

    /**
     * Forgets every stored account and the current user.
     */
    @UiThread
    public void clearAllAuthorCachedData() {
        try {
            // Accounts are removed first, then the user cache, and then Hawk is rebuilt with a
            // Gson parser from NetworkUtils' builder. Any error is only printed.
            mSwitchAccountService.removeAllAccount();
            mAuthenticationService.clearAllUsersCache();
            Hawk.init(this).setParser(new GsonParser(NetworkUtils.createBuilder().create())).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    public void requestSendMail() {
        userControllerInterface.sendEmailVerification(mAuthenticationService.getCurrentUser().getEmail()).continueWith(task -> {
            // The error message or the check-your-mail text is shown on the main thread, after the
            // progress dialog is hidden.
            showResultSendMail(task.isFaulted() ? task.getError().getMessage() : getString(R.string.check_your_mail));
            return null;
        });
    }

    @UiThread
    public void showResultSendMail(String message) {
        hideProgressDialog();
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public String getDisplayName() {
        User user = mAuthenticationService.getCurrentUser();
        String displayName = user.getProfile() != null ? user.getProfile().getDisplayName() : null;
        // Falls back to the username when the profile or its display name is missing or empty.
        return displayName != null && !displayName.isEmpty() ? displayName : user.getUsername();
    }

    public void setDisplayName(TextView textView) {
        textView.setText(getDisplayName());
    }

    public void signupSucceedEventFabric() {
        Bundle bundle = new Bundle();
        // Logged as a SELECT_CONTENT event with this item name and content type.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Sign up succeed");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "sign_up");
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public boolean isShowCameraTutorialScreen() {
        // True while the preference is false or absent.
        return !PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IS_SHOWED_CAMERA_TUTORIAL_2", false);
    }

    // ----------------------------- Sharing and saving -----------------------------

    /**
     * Fetches the share link of the scoop; the share panel then shares it with the tapped app.
     */
    @Background
    public void onGetShareLink(int id, String scoopId) {
        // scoopId must be numeric. A failed request is dropped without any message.
        scoopControllerInterface.getShareLink(Integer.parseInt(scoopId)).continueWith(task -> {
            if (!task.isFaulted()) {
                // id is passed through unchanged to the share layout.
                getShareLinkResult(task.getResult().getData(), id);
            }
            return null;
        });
    }

    @UiThread
    public void getShareLinkResult(String url, int id) {
        if (mShareUploadedScoopLayout != null) {
            // Does nothing once the share panel is gone.
            mShareUploadedScoopLayout.onGetShareLink(url, id);
        }
    }

    public void onDownload(Posts posts) {
        // The resource list is used when it has entries; otherwise the single main media file is
        // used.
        List<MediaFiles> mediaFiles = posts.getMediaResources() != null && !posts.getMediaResources().isEmpty()
                ? posts.getMediaResources() : Arrays.asList(posts.getMediaFiles());
        for (MediaFiles files : mediaFiles) {
            // The watermarked link is preferred whenever it is non-empty.
            onDownLoad(files.getWatermark() != null && !files.getWatermark().isEmpty() ? files.getWatermark() : files.getQ2000k());
        }
    }

    /**
     * Saves the media at url to the Downloads folder; the share panel hears when it is done.
     */
    public void onDownLoad(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Registered once per screen and unregistered in onDestroy. Each completed download is
        // relayed as DOWNLOADED_INTENT.
        if (mDownloadCompleteReceiver == null) {
            mDownloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ShareUploadedScoopLayout.DOWNLOADED_INTENT));
                }
            };
            ContextCompat.registerReceiver(this, mDownloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        Toast.makeText(this, getString(R.string.download_start), Toast.LENGTH_SHORT).show();
    }

    public void openMaps(LatLng latLng) {
        if (latLng != null) {
            // The geo URI centres on the point and also queries the same coordinates.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude + "?q=" + latLng.latitude + "," + latLng.longitude)));
        }
    }

    // ----------------------------- Dialogs and messages -----------------------------

    public void showProgressDialog(boolean cancelable) {
        // This overload shows the custom layout dialog, not a ProgressDialog.
        showCustomProgressDialog(cancelable, null);
    }

    public void showProgressDialog(boolean cancelable, String message) {
        // The one progressDialog field holds the current dialog, so an earlier one is dismissed
        // first.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Indeterminate, with no title.
        progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
    }

    public void showCustomProgressDialog(boolean cancelable, DialogInterface.OnCancelListener onCancelListener) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.progress_dialog);
        progressDialog.setCancelable(cancelable);
        // A touch outside never cancels the dialog. The back key cancels it only when cancelable,
        // which calls the listener.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnCancelListener(onCancelListener);
        progressDialog.show();
    }

    @UiThread
    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that onDestroy and later calls do not dismiss it again.
            progressDialog = null;
        }
    }

    @UiThread
    public void showErrorMessage(ApplicationException exception) {
        showErrorMessage(exception, false);
    }

    /**
     * An unauthorized error signs the user out and opens the landing screen once the dialog is
     * closed; otherwise finishAfter closes this screen with the dialog.
     */
    @UiThread
    public void showErrorMessage(ApplicationException exception, boolean finishAfter) {
        hideProgressDialog();
        // The progress dialog is hidden even when no message follows, as with a null error or a
        // finishing screen.
        if (exception == null || isFinishing()) {
            return;
        }
        // The first entry of the error list is preferred over the exception's own message.
        String message = exception.getErrors().isEmpty() ? exception.getMessage() : exception.getErrors().get(0).getErrorMessage();
        // Either the 401 code or the NOT_AUTHENTICATED_1 text in the message counts as
        // unauthorized.
        boolean unauthorized = exception.getErrorCode() == ErrorCodes.NOT_AUTHENTICATED_ERROR_401
                || (message != null && message.contains(ErrorCodes.NOT_AUTHENTICATED_1));
        SimpleInformDialog dialog = new SimpleInformDialog_();
        dialog.setmInformError(getString(R.string.oops), message);
        dialog.setOnButtonClick(() -> {
            if (unauthorized) {
                clearAllAuthorCachedData();
                // The landing screen starts before this one finishes, after the cached accounts
                // are cleared.
                LandingActivity_.intent(this).start();
                finish();
            } else if (finishAfter) {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
    }

    public void showDebugErrorMessages(String message) {
        Log.e(getClass().getSimpleName(), "" + message);
    }

    /**
     * Asks before leaving; on yes, onConfirm runs (when given) and the screen closes.
     */
    public void showConfirmToExit(Events.IComplete onConfirm) {
        new AlertDialog.Builder(this)
                .setMessage("Discard this scoop?")
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if (onConfirm != null) {
                        onConfirm.onCompleted();
                    }
                    // The screen finishes after onConfirm returns.
                    finish();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss())
                .show();
    }

    // ----------------------------- Permissions -----------------------------

    /**
     * True when the camera, microphone and storage are already allowed. Otherwise they are asked
     * for and the listener hears the answer.
     */
    public boolean requestCameraPermissions(RequestPermissionInterface listener) {
        // Storage is asked for together with the camera and the microphone.
        return requestPermissions(listener, CAMERA_PERMISSIONS_REQUEST, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean requestStoragePermissions(RequestPermissionInterface listener) {
        return requestPermissions(listener, STORAGE_PERMISSIONS_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean requestLocationPermissions(RequestPermissionInterface listener) {
        return requestPermissions(listener, LOCATION_PERMISSIONS_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Asks for the permissions that are not allowed yet; the result hears the answer, or at once
     * that they are granted.
     */
    public void askCompactPermissions(String[] permissions, PermissionResult result) {
        // Uses the storage request code for any permissions, and shares the single
        // pending-listener slot with the other requests.
        if (requestPermissions(new RequestPermissionInterface() {
            @Override
            public void onPermissionAccepted() {
                result.permissionGranted();
            }

            @Override
            public void onPermissionNotAccepted() {
                result.permissionNotGranted();
            }
        }, STORAGE_PERMISSIONS_REQUEST, permissions)) {
            // When everything is already allowed, permissionGranted runs at once, inside this
            // call.
            result.permissionGranted();
        }
    }

    private boolean requestPermissions(RequestPermissionInterface listener, int requestCode, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isPermissionGranted(this, permission)) {
                missing.add(permission);
            }
        }
        // An empty permission list counts as granted.
        if (missing.isEmpty()) {
            return true;
        }
        // Only one listener waits at a time; a second request before the answer replaces the first
        // listener.
        permissionListener = listener;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        return false;
    }

    public boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == CAMERA_PERMISSIONS_REQUEST || requestCode == STORAGE_PERMISSIONS_REQUEST || requestCode == LOCATION_PERMISSIONS_REQUEST) && permissionListener != null) {
            // An empty result, as when the request is interrupted, counts as denied. One denied
            // permission makes the whole request denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            RequestPermissionInterface listener = permissionListener;
            // Cleared before the callback, so a listener that asks again can store a new listener.
            permissionListener = null;
            if (granted) {
                listener.onPermissionAccepted();
            } else {
                listener.onPermissionNotAccepted();
            }
        }
    }

    // ----------------------------- Keyboard -----------------------------

    public void hideKeyboard() {
        View view = getCurrentFocus();
        // Falls back to the decor view when nothing has focus.
        hideKeyboard(view != null ? view : getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void toggleKeyboard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Touching any view of the tree that is not a text field hides the keyboard.
     */
    public void setupHideKeyboardWhenTouchOutside(View view) {
        // Text fields get no listener, so tapping them keeps the keyboard open. Returning false
        // lets the touch reach the view as usual.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return false;
            });
        }
        // Recurses through the whole tree, so call it after the views exist; views added later are
        // not covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupHideKeyboardWhenTouchOutside(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    // ----------------------------- Screen -----------------------------

    public void replaceFragment(int containerId, Fragment fragment, String tag) {
        // commit is asynchronous, and it throws IllegalStateException after the screen's state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    public void setButtonEffects(int[] buttons, ViewGroup layout) {
        new BaseLayout().setButtonEffects(buttons, layout);
    }

    public void startBlinkAnimation(View view) {
        // Fades between full and 0.2 opacity every 500 ms and back, until the animation is
        // cleared.
        Animation blink = new AlphaAnimation(1f, 0.2f);
        blink.setDuration(500);
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        view.startAnimation(blink);
    }

    public void setStatusBarColor(String color) {
        // parseColor throws IllegalArgumentException for text it cannot read, such as a colour
        // name it does not know.
        getWindow().setStatusBarColor(Color.parseColor(color));
    }

    public void hideNavigationBar() {
        // Sticky immersive mode lets a swipe show the bars for a short time before they hide
        // again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public void windowFocusChanged(boolean hasFocus) {
        // Hides the bars again each time the window regains focus.
        if (hasFocus) {
            hideNavigationBar();
        }
    }

    public void setOrientation() {
        // Any value other than PORTRAIT, including null, locks the screen to landscape.
        setRequestedOrientation(scoopOrientation == Orientation.PORTRAIT
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public int getScreenOrientation() {
        return getResources().getConfiguration().orientation;
    }

    public int getScreenHeight9x16() {
        // A width of 1080 gives a height of 1920.
        return getResources().getDisplayMetrics().widthPixels * 16 / 9;
    }

    public int getScreenWidth16x9() {
        // A height of 1080 gives a width of 1920.
        return getResources().getDisplayMetrics().heightPixels * 16 / 9;
    }

    /**
     * Gives the content the scoop's 9:16 (portrait) or 16:9 (landscape) frame.
     */
    public void checkAndFixNewRatioScreen(FrameLayout contentLayout) {
        if (contentLayout == null) {
            return;
        }
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Portrait keeps the full width with a 16/9 height; landscape keeps the full height with a
        // 16/9 width.
        if (scoopOrientation == Orientation.PORTRAIT) {
            params.width = getResources().getDisplayMetrics().widthPixels;
            params.height = getScreenHeight9x16();
        } else {
            params.width = getScreenWidth16x9();
            params.height = getResources().getDisplayMetrics().heightPixels;
        }
        contentLayout.setLayoutParams(params);
    }

    /**
     * Sizes the player's layout to the video's frame, keeping the layout's width.
     */
    public void updatePlayerLayout(String videoPath, ViewGroup playerLayout) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            int width;
            int height;
            String rotation;
            try {
                retriever.setDataSource(videoPath);
                // A missing value makes parseInt throw; the outer catch then leaves the layout
                // unchanged.
                width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            } finally {
                // Released even when reading fails.
                retriever.release();
            }
            // A rotated video is shown on its side, so its sides swap: 1920x1080 at 90 degrees
            // becomes 1080x1920.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int swap = width;
                width = height;
                height = swap;
            }
            ViewGroup.LayoutParams params = playerLayout.getLayoutParams();
            // For a 720 wide layout and a 1080x1920 frame, the height is 720*1920/1080 = 1280.
            // Before layout the width is 0, so the height becomes 0.
            params.height = playerLayout.getWidth() * height / width;
            playerLayout.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Bitmap getFirstFrameVideo(String videoPath) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(videoPath);
                // Frame at time 0, the first frame. Any failure returns null.
                return retriever.getFrameAtTime(0);
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the view as it is on screen into a new bitmap.
     */
    public Bitmap getBitmapFromCacheView(View view) {
        // At least 1x1, because createBitmap rejects a size of zero, as with a view that has not
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void deletePhotoFile(String path) {
        if (path != null && new File(path).exists()) {
            // The delete's result is not checked.
            new File(path).delete();
        }
    }

    // ----------------------------- Time stamps -----------------------------

    private String formatNow(String pattern) {
        // A new formatter each call, since SimpleDateFormat is not thread-safe. The English locale
        // keeps month, day and AM/PM names in English.
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    public String getCurrentTimestamp() {
        return formatNow("HH:mm dd MMM yyyy");
    }

    public String getCurrentTime() {
        // 12-hour clock with no AM/PM marker; getAMPM gives that part.
        return formatNow("hh:mm");
    }

    public String getAMPM() {
        return formatNow("a");
    }

    public String getCurrentMonthDay() {
        return formatNow("MMM dd");
    }

    public String getYear() {
        return formatNow("yyyy");
    }

    public String getDayOfWeek() {
        return formatNow("EEEE");
    }

    public String getCurrentDay() {
        return formatNow("dd");
    }

    public String getCurrentMonth() {
        return formatNow("MMM");
    }

    public String getCurrentData() {
        return formatNow("dd MMM yyyy");
    }

    public String getCurrentTimeWithAMPM() {
        return formatNow("hh:mm a");
    }

    public String getCurrentDataTimeComma() {
        return getCurrentData() + ", " + getCurrentTimeWithAMPM();
    }

    public String getDayOfWeekShort() {
        return formatNow("EEE");
    }
}
