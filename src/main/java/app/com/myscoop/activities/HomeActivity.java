/*
 * Runs the signed-in home screen: a non-swipeable pager of timeline, explore, mission-or-hiring
 * and wall fragments, driven by bottom-bar tab clicks that keep the mScreenMode field, the tab
 * highlights and video playback in step. After views are bound, initAfterViews injects services,
 * signs in to Firebase and connects the push channel, then either builds the pager or redirects to
 * the landing screen. It registers many local broadcast receivers, most released again in
 * onDestroy, that forward server and upload events to whichever fragments exist and toggle the red
 * badge dots. It also routes deep links and notification extras to detail screens, and recounts
 * the user's drafts from the ORMLite database on every resume.
 */
package app.com.myscoop.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import app.com.myscoop.ForceUpdateChecker;
import app.com.myscoop.R;
import app.com.myscoop.activities.CameraToturial.CameraTutorialActivity2_;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.adapters.ViewPagerAdapter2;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.NonSwipeableViewPager;
import app.com.myscoop.dialogs.ContinueUploadingDialog;
import app.com.myscoop.dialogs.ContinueUploadingDialog_;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.enums.PURCHASE_ACTION;
import app.com.myscoop.enums.SCREEN_MODE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.fragments.ExploreFragment;
import app.com.myscoop.fragments.ExploreFragment_;
import app.com.myscoop.fragments.TimelineFragment;
import app.com.myscoop.fragments.TimelineFragment_;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.fragments.WallFragment_;
import app.com.myscoop.fragments.mission.HiringFragment;
import app.com.myscoop.fragments.mission.HiringFragment_;
import app.com.myscoop.fragments.mission.MissionFragment;
import app.com.myscoop.fragments.mission.MissionFragment_;
import app.com.myscoop.interfaces.FirebaseAuthenticationInterface;
import app.com.myscoop.interfaces.RequestPermissionInterface;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.listeners.OnSwitchAccountListener;
import app.com.myscoop.models.MediaInfo;
import app.com.myscoop.models.MyDraftItem;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.Total;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.user.HasNew;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.MyRichPreview;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.Util;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import io.github.ponnamkarthik.richlinkpreview.MetaData;
import io.github.ponnamkarthik.richlinkpreview.ResponseListener;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Fields used here but not declared, such as cacheService, mCoreApplication,
 * mAuthenticationService and isPause, come from ScoopActivity. Fragment references stay null until
 * initViewPagers runs, and only for a signed-in user, so every receiver and callback checks them
 * before use.
 */
@EActivity(R.layout.activity_home)
public class HomeActivity extends ScoopActivity implements ForceUpdateChecker.OnUpdateNeededListener, OnSwitchToTimelineListener {
    /**
     * Local broadcast action names; each one is matched by the IntentFilter of the receiver
     * registered under the same constant further down, so renaming one breaks the link with
     * whichever code sends that broadcast.
     */
    public static final String CANCEL_MISSION = "cancel_mission_intent";
    public static final String FOLLOWING_REFRESH_INTENT = "following_refresh_intent";
    public static final String NEW_COMMENT_REAL_TIME = "new_comment_real_time";
    public static final String NEW_HOME_INTENT = "new_home_intent";
    public static final String NEW_PRIVATE_MISSION = "new_private_mission_intent";
    public static final String OPEN_MY_WALL = "open_my_wall";
    public static final String UPDATE_MISSION_STATUS = "update_mission_status_intent";
    public static final String UPDATE_ON_OF_MAP = "update_on_of_map";
    public static final String VERIFY_EMAIL_STATUS = "verify_email_profile_status";

    /**
     * Targets for onShowEndSpashAnimation: LANDING_STATE and CATEGORY_STATE start another activity
     * and finish this one, while HOME_STATE hits the default branch of onExchangeScreen and keeps
     * the home screen open.
     */
    public static final int HOME_STATE = 1;
    public static final int CATEGORY_STATE = 2;
    public static final int LANDING_STATE = 3;
    /**
     * Request code checked first in onActivityResult; a result under it reopens the camera with
     * the stored isComment flag instead of being passed on to the fragments.
     */
    public static final int REQUEST_CAMERA_TOTURIAL = 1124;
    public static final String FILE_NAME = "file_name";
    public static final String PROGRESS = "progress";
    public static final String PROGRESS_UPLOAD_INTENT = "in_progress_upload_media";

    @ViewById(R.id.lm_image_view)
    ImageView linkImage;
    @ViewById(R.id.lm_link_tv)
    TextView linkText;
    @ViewById(R.id.lm_title_tv)
    TextView linkTitle;
    /**
     * Optional deep link parsed once in initAfterViews; its path decides whether a scoop, a wall
     * or a mission is opened.
     */
    @Extra
    Uri deepLinkUri;

    //Services
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    ScoopControllerInterface scoopController5;
    @Inject
    NotificationServiceInterface notificationService5;
    @Inject
    MissionControllerInterface missionController;
    @Inject
    UserControllerInterface userController;

    //Data
    Bundle intentExtras;
    /**
     * Registered through Context.registerReceiver rather than LocalBroadcastManager, and recreated
     * on every resume, so it is null until the first onResume; onDestroy checks for that before
     * unregistering.
     */
    BroadcastReceiver processingReceiver;

    //View
    @ViewById(R.id.missionNotificationPoint)
    View missionNotificationPoint;
    @ViewById(R.id.relScoop)
    FrameLayout cameraButton;
    @ViewById(R.id.viewPagerHome)
    NonSwipeableViewPager viewPager;
    @ViewById(R.id.sliding_layout)
    SlidingUpPanelLayout slidingPanel;
    private List<Fragment> fragments;
    @ViewById(R.id.homeNotificationPoint)
    View homeNotificationPoint;
    @ViewById(R.id.ivHome)
    TextView homeTab;
    private HiringFragment hiringFragment;
    @ViewById(R.id.ivExplore)
    TextView exploreTab;
    @ViewById(R.id.ivMission)
    TextView missionTab;
    @ViewById(R.id.ivMyWall)
    TextView myWallTab;
    @ViewById(R.id.camera_draft_layout)
    FrameLayout cameraDraftLayout;
    @ViewById(R.id.camera_draft_tv)
    TextView cameraDraftText;
    private ExploreFragment mExploreFragment;
    /**
     * Filled by initDao and read by showContinueUploadingDialog and saveDraftIds; it is a
     * different field from mMediaInfoDao, which updateDraftStatus loads on its own.
     */
    Dao<MediaInfo, Long> mMediaDao;
    /**
     * Loaded lazily, together with myDraftDao, the first time updateDraftStatus finds either of
     * them null.
     */
    private Dao<MediaInfo, Long> mMediaInfoDao;
    private WallFragment mMyWallFragment;
    private TimelineFragment mTimelineFragment;
    private MissionFragment missionFragment;
    private Dao<MyDraftItem, Long> myDraftDao;
    @ViewById(R.id.relMyWall)
    RelativeLayout myWallLayout;
    @ViewById(R.id.linBottomToolBar)
    LinearLayout bottomToolBar;
    @ViewById(R.id.lm_layout)
    LinearLayout linkLayout;
    @ViewById(R.id.linRoot)
    RelativeLayout rootLayout;

    //Parameter
    private boolean mIsActivityCreated = false;
    /**
     * Starts as EXPLORE but initDefaultScreen switches it to TIME_LINE once the pager exists;
     * onResume then replays whatever value is stored here to restore the tab highlight.
     */
    private SCREEN_MODE mScreenMode = SCREEN_MODE.EXPLORE;
    /**
     * Empty means no link preview is showing; onLearnMoreClicked opens nothing while it stays
     * empty.
     */
    private String lmLink = "";
    private BroadcastReceiver toastReceiver;

    /**
     * When true, onCheckLogin ends the splash state and the timeline is told to load the profile
     * on its first load; when false, the first loaded-data broadcast sets isCallEndSplashAnimation
     * instead.
     */
    @Extra
    boolean showSplashAnimation = true;
    /**
     * Set by initViewPagers and cleared by the first DISCOVER_LOADED_DATA_INTENT broadcast, so
     * only that first broadcast after building the pager has any effect.
     */
    boolean isAwaitingLoad = false;
    public boolean isFinishAnimationEnd = false;
    public boolean isFinishAnimationStart = false;
    private boolean isComment = false;

    /**
     * Clears the exclusive indicator on both the timeline and the wall; either fragment may be
     * absent before the pager is built.
     */
    BroadcastReceiver clickedExclusiveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTimelineFragment != null) {
                mTimelineFragment.onClickedExclusive();
            }
            if (mMyWallFragment != null) {
                mMyWallFragment.onClickedExclusive();
            }
        }
    };

    /**
     * Same fan-out as the exclusive receiver, but for the alert-notification indicator, on the
     * CLICKED_ALERT_INTENT action.
     */
    BroadcastReceiver clickedAlertReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTimelineFragment != null) {
                mTimelineFragment.onClickedAlertNotification();
            }
            if (mMyWallFragment != null) {
                mMyWallFragment.onClickedAlertNotification();
            }
        }
    };

    /**
     * Shows the home tab dot; onSwitchHomeTab later reads that visibility to choose between
     * refreshing and scrolling to top.
     */
    BroadcastReceiver newHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeNotificationPoint != null) {
                homeNotificationPoint.setVisibility(View.VISIBLE);
            }
        }
    };

    private boolean isCallEndSplashAnimation = false;
    /**
     * Logs a timestamp and, only while isAwaitingLoad is set, consumes the flag; later broadcasts
     * fall through without change.
     */
    BroadcastReceiver discoverLoadedDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("time_test", "loaded" + System.currentTimeMillis());
            if (isAwaitingLoad) {
                isAwaitingLoad = false;
                if (!showSplashAnimation) {
                    isCallEndSplashAnimation = true;
                }
            }
        }
    };
    /**
     * Kept false, so every tab switch calls setCurrentItem without a scroll animation.
     */
    private boolean smoothScroolViewPager = false;
    /**
     * Hides the home dot once the following feed has been refreshed elsewhere, so the next home
     * tap scrolls instead of refreshing.
     */
    private BroadcastReceiver followingRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (homeNotificationPoint != null && homeNotificationPoint.getVisibility() == View.VISIBLE) {
                homeNotificationPoint.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Lights the mission dot only when the mission tab is not already on screen, but refreshes the
     * mission fragment in either case; missionFragment is null for accounts that got the hiring
     * fragment.
     */
    private BroadcastReceiver newMissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (missionNotificationPoint != null && mScreenMode != SCREEN_MODE.MISSION) {
                missionNotificationPoint.setVisibility(View.VISIBLE);
            }
            if (missionFragment != null) {
                missionFragment.refreshData();
            }
        }
    };

    /**
     * Refreshes the mission list on an update broadcast; nothing happens when the hiring fragment
     * is shown instead.
     */
    private BroadcastReceiver updateMissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (missionFragment != null) {
                missionFragment.refreshData();
            }
        }
    };

    /**
     * Raises the new-exclusive indicator on the timeline and the wall, the opposite of
     * clickedExclusiveReceiver.
     */
    private BroadcastReceiver newExclusiveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTimelineFragment != null) {
                mTimelineFragment.onHasNewExclusive();
            }

            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewExclusive();
            }
        }
    };
    private BroadcastReceiver newPrivateMissioneReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (missionFragment != null) {
                // A broadcast without the "number" extra reports zero private missions.
                int totalRequest = intent.getIntExtra("number", 0);
                missionFragment.updateNumberPrivateMission(totalRequest, true);
            }
        }
    };
    private BroadcastReceiver cancelMissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (missionFragment != null) {
                // The default of 0 and the check that follows mean a broadcast without a positive
                // "mission" id is ignored.
                long missionId = intent.getLongExtra("mission", 0);
                if (missionId > 0)
                    missionFragment.checkCancelMission(missionId);
            }
        }
    };
    private BroadcastReceiver updateOnOffMapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (missionFragment != null) {
                // When the broadcast has no "value" extra, the current user's own show_maps
                // setting is passed through, so the map state stays as it was.
                boolean value = intent.getBooleanExtra("value", authenticationService.getCurrentUser().isShow_maps());
                missionFragment.updateOnOffMapFromPusher(value);
            }
        }
    };

    private BroadcastReceiver verifyEmailStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the email as verified only in the locally stored user and writes that user
            // back; no server call is made here.
            User user = authenticationService.getCurrentUser();
            user.getProfile().setIs_verified_email(true);
            authenticationService.setCurrentUser(user);
            if (mMyWallFragment != null)
                mMyWallFragment.hideVerifyAccount();
        }
    };

    private BroadcastReceiver newNotificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mTimelineFragment != null) {
                mTimelineFragment.onHasNewAlert();
            }

            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewAlert();
            }
        }
    };

    private BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewMessage();
            }
        }
    };

    private BroadcastReceiver mUploadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The ServerDoneProcess extra defaults to false, so a broadcast without it also
            // triggers a draft recount.
            boolean serverDoneProcess = intent.getBooleanExtra("ServerDoneProcess", false);
            if (!serverDoneProcess) {
                updateDraftStatus();
            }
        }
    };

    private BroadcastReceiver mSwitchAccountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each page fragment must implement OnSwitchAccountListener; a fragment that does not
            // would throw a ClassCastException on this cast.
            if (fragments != null) {
                for (int i = 0; i < fragments.size(); i++) {
                    ((OnSwitchAccountListener) fragments.get(i)).onSwitchAccountListener();
                }
            }

            if (missionNotificationPoint != null) {
                missionNotificationPoint.setVisibility(View.INVISIBLE);
            }

            if (homeNotificationPoint != null) {
                homeNotificationPoint.setVisibility(View.INVISIBLE);
            }

            // After clearing both dots, the new-item flags are fetched again so the indicators
            // reflect the newly active account.
            fetchHasNew();
            initBackground();
        }
    };

    private BroadcastReceiver mOpenMyWallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Jumps to page index 4 without animation, then highlights the wall tab and starts its
            // data load and video.
            viewPager.setCurrentItem(4, false);
            onSwitchScreenMode(SCREEN_MODE.MY_WALL, false);
        }
    };

    /**
     * Dims the camera button to 20 % opacity and blocks clicks while it is disabled, and restores
     * full opacity when it is enabled.
     */
    private void enableCameraButton(boolean isEnabled) {
        cameraButton.setAlpha(isEnabled ? 1.0f : 0.2f);
        cameraButton.setClickable(isEnabled);
        cameraButton.setEnabled(isEnabled);
    }

    /**
     * Fetches the MediaInfo DAO only on the first call; a SQLException is printed and the field
     * stays null.
     */
    private void initDao() {
        try {
            if (mMediaDao == null) {
                mMediaDao = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class).getDao(MediaInfo.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void initDefaultScreen() {
        onSwitchScreenMode(SCREEN_MODE.TIME_LINE, false);
    }

    /**
     * Pages are added in the order timeline, explore, then hiring or mission, then wall, and tab
     * clicks rely on those positions. A user whose business type is 2 gets the hiring fragment and
     * missionFragment stays null, which is why all mission handling checks for null. An offscreen
     * limit of 4 keeps every page alive while swiping is disabled.
     */
    private void initViewPagers() {
        isAwaitingLoad = true;
        fragments = new ArrayList<>();
        mTimelineFragment = new TimelineFragment_();
        mTimelineFragment.setLoadProfileTheFirstTime(showSplashAnimation);
        mExploreFragment = new ExploreFragment_();
        mMyWallFragment = new WallFragment_();
        fragments.add(mTimelineFragment);
        fragments.add(mExploreFragment);
        if (authenticationService.getCurrentUser().getBusinessType() == 2) {
            hiringFragment = new HiringFragment_();
            fragments.add(hiringFragment);
        } else {
            missionFragment = new MissionFragment_();
            fragments.add(missionFragment);
        }
        fragments.add(mMyWallFragment);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setEnableSwipe(false);
        ViewPagerAdapter2 adapter = new ViewPagerAdapter2(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.main_menu_titles));
        viewPager.setAdapter(adapter);

        // Badge flags are fetched as soon as the fragments exist, because
        // updateNotificationIndicators only reaches fragments that are already created.
        fetchHasNew();
        initBackground();
    }

    /**
     * For a signed-in user the order matters: the pager must exist before initDefaultScreen, since
     * onSwitchScreenMode returns early while mTimelineFragment is null, and initDao must run
     * before the dialog check reads mMediaDao. A null user is sent to the landing screen.
     */
    private void onCheckLogin(User user) {
        if (user != null) {
            if (showSplashAnimation) {
                onShowEndSpashAnimation(HOME_STATE);
            }
            initViewPagers();
            initDefaultScreen();
            initDao();
            showContinueUploadingDialog();
        } else {
            onShowEndSpashAnimation(LANDING_STATE);
        }
    }

    /**
     * Walks the second child of the bottom bar and unselects the first child of each
     * RelativeLayout inside it, which must be a TextView for the cast to work; then resets the
     * four known tabs explicitly.
     */
    private void onClearAllSelect() {
        if (bottomToolBar != null) {
            if (bottomToolBar.getChildAt(1) != null && bottomToolBar.getChildAt(1) instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) bottomToolBar.getChildAt(1);
                for (int i = 0; i < linearLayout.getChildCount(); i++) {
                    if (linearLayout.getChildAt(i) instanceof RelativeLayout) {
                        RelativeLayout child = (RelativeLayout) linearLayout.getChildAt(i);
                        child.getChildAt(0).setSelected(false);
                        ((TextView) child.getChildAt(0)).setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }
        homeTab.setSelected(false);
        homeTab.setTypeface(Typeface.DEFAULT);
        exploreTab.setSelected(false);
        exploreTab.setTypeface(Typeface.DEFAULT);
        missionTab.setSelected(false);
        missionTab.setTypeface(Typeface.DEFAULT);
        myWallTab.setSelected(false);
        myWallTab.setTypeface(Typeface.DEFAULT);
    }

    /**
     * LANDING_STATE and CATEGORY_STATE start their screen and finish this activity, so back does
     * not return here; any other state leaves the activity as it is.
     */
    private void onExchangeScreen(int state) {
        switch (state) {
            case LANDING_STATE:
                LandingActivity_.intent(this).start();
                finish();
                break;
            case CATEGORY_STATE:
                SelectCategoryActivity_.intent(this).start();
                finish();
                break;
            default:
                break;
        }
    }

    private void onRegisterClickedAlertReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(clickedAlertReceiver, new IntentFilter("CLICKED_ALERT_INTENT"));
    }

    private void onRegisterClickedExclusiveReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(clickedExclusiveReceiver, new IntentFilter("clicked_exclusive_intent"));
    }

    private void onRegisterNewHomeReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newHomeReceiver, new IntentFilter(NEW_HOME_INTENT));
    }

    private void onRegisterTimelineFollowingLoadedDataReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(discoverLoadedDataReceiver, new IntentFilter("DISCOVER_LOADED_DATA_INTENT"));
    }

    /**
     * Drops the window background drawable before routing, so the splash background no longer
     * shows behind the content.
     */
    private void onShowEndSpashAnimation(int state) {
        getWindow().setBackgroundDrawable(null);
        onExchangeScreen(state);
    }

    /**
     * A first tap on the home tab switches modes; a repeat tap refreshes the timeline when the
     * home dot is visible and otherwise scrolls it to the top. The dot is hidden afterwards in
     * every case, and the refresh path throttles the home button to avoid double refreshes.
     */
    private void onSwitchHomeTab() {
        viewPager.setCurrentItem(0, smoothScroolViewPager);
        if (mScreenMode != SCREEN_MODE.TIME_LINE) {
            onSwitchScreenMode(SCREEN_MODE.TIME_LINE, false);
            // When the IS_SHOW_NORMAL_EMPTY preference is false (its default) and the timeline
            // shows its following tab, the camera button visibility is set to GONE.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("IS_SHOW_NORMAL_EMPTY", false) && mTimelineFragment.isOnFollowingTab()) {
                setCamerabutton(View.GONE);
            }
        } else {
            if (mTimelineFragment != null) {
                if (homeNotificationPoint.getVisibility() == View.VISIBLE) {
                    ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relHome));
                    mTimelineFragment.onRefresh();
                } else {
                    mTimelineFragment.onScrollToTop();
                }
            }
        }
        if (homeNotificationPoint != null) {
            homeNotificationPoint.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resets all tab highlights, then bolds the chosen tab and records the mode. With onBackMode
     * false, timeline, explore and mission reach the wall-video pause at the end through break,
     * while onBackMode true returns early so playback is left alone. For example, onResume passes
     * true and only restores the highlight. MY_WALL always returns before that pause, and loads
     * wall data first when the wall's views are not set up yet.
     */
    private void onSwitchScreenMode(SCREEN_MODE screenMode, boolean onBackMode) {
        if (mTimelineFragment == null) {
            return;
        }
        onClearAllSelect();
        switch (screenMode) {
            case TIME_LINE:
                mScreenMode = SCREEN_MODE.TIME_LINE;
                homeTab.setSelected(true);
                homeTab.setTypeface(Typeface.DEFAULT_BOLD);
                if (!onBackMode) {
                    // Only the timeline tab resumes autoplay; the other tabs pause it so two feeds
                    // never play video at once.
                    mTimelineFragment.onResumeVideoAutoPlay();
                    break;
                }
                return;
            case EXPLORE:
                mScreenMode = SCREEN_MODE.EXPLORE;
                exploreTab.setSelected(true);
                exploreTab.setTypeface(Typeface.DEFAULT_BOLD);
                if (!onBackMode) {
                    mTimelineFragment.onPauseVideoAutoPlay();
                    break;
                }
                return;
            case MISSION:
                mScreenMode = SCREEN_MODE.MISSION;
                missionTab.setSelected(true);
                missionTab.setTypeface(Typeface.DEFAULT_BOLD);
                if (!onBackMode) {
                    mTimelineFragment.onPauseVideoAutoPlay();
                    break;
                }
                return;
            case MY_WALL:
                mScreenMode = SCREEN_MODE.MY_WALL;
                myWallTab.setSelected(true);
                myWallTab.setTypeface(Typeface.DEFAULT_BOLD);
                // The wall data is loaded lazily on the first switch to the wall, with false so
                // that no forced refresh happens; a repeat tap calls it with true instead.
                if (mMyWallFragment != null && !mMyWallFragment.isInitView) {
                    mMyWallFragment.initMyWallData(false);
                }
                if (!onBackMode) {
                    mTimelineFragment.onPauseVideoAutoPlay();
                    mMyWallFragment.onResumeVideo();
                }
                return;
            default:
                return;
        }
        mMyWallFragment.onPauseVideo();
    }

    private void onUnregisterClickedAlertReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clickedAlertReceiver);
    }

    private void onUnregisterClickedExclusiveReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(clickedExclusiveReceiver);
    }

    private void onUnregisterNewHomeReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newHomeReceiver);
    }

    private void onUnregisterTimelineFollowingLoadedDatataReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(discoverLoadedDataReceiver);
    }

    /**
     * Opens the update URL in any app that handles ACTION_VIEW; the NEW_TASK flag lets it run
     * apart from this activity's task.
     */
    private void redirectStore(String updateUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void regCancelMissionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelMissionReceiver, new IntentFilter(CANCEL_MISSION));
    }

    private void regNewPrivateMissionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newPrivateMissioneReceiver, new IntentFilter(NEW_PRIVATE_MISSION));
    }

    private void regUpdateOnOffMapReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(updateOnOffMapReceiver, new IntentFilter(UPDATE_ON_OF_MAP));
    }

    private void regVerifyEmailReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(verifyEmailStatusReceiver, new IntentFilter(VERIFY_EMAIL_STATUS));
    }

    private void registerBroadcastReceiver() {
        // Built here, not as a field, and read by sendMessageSaveDraftSuccess broadcasts; the
        // mIsActivityCreated check stops toasts after onDestroy has cleared the flag.
        toastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String message = intent.getStringExtra("MESSAGES");
                // Only show toast if the activity has been created
                if (mIsActivityCreated) {
                    Toast toast = Toast.makeText(HomeActivity.this, message, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(toastReceiver, new IntentFilter("HOME_TOAST_INTENT"));
    }

    private void registerFollowingRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(followingRefreshReceiver, new IntentFilter(FOLLOWING_REFRESH_INTENT));
    }

    private void registerNewExclusiveReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newExclusiveReceiver, new IntentFilter("new_exclusive_intent"));
    }

    private void registerNewMessageReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newMessageReceiver, new IntentFilter("new_message_intent"));
    }

    private void registerNewMissionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newMissionReceiver, new IntentFilter("new_mission_intent"));
    }

    private void registerNewNotificationReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(newNotificationReceiver, new IntentFilter("new_notification_intent"));
    }

    private void registerOpenMyWallReceiver() {
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mOpenMyWallReceiver, new IntentFilter(OPEN_MY_WALL));
    }

    private void registerProcessingBroadcast() {
        // Called on every resume: drop the previous registration first
        if (processingReceiver != null) {
            unregisterReceiver(processingReceiver);
        }
        processingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean extra = intent.getBooleanExtra(Constants.IS_PROCESSING, false);
                enableCameraButton(!extra);
            }
        };
        IntentFilter filter = new IntentFilter(Constants.IS_PROCESSING);
        this.registerReceiver(processingReceiver, filter);
    }

    private void registerSwitchAccountReceiver() {
        // Another system-level registration, undone by unregisterReceiver in onDestroy rather than
        // through LocalBroadcastManager.
        registerReceiver(mSwitchAccountReceiver, new IntentFilter("SWITCH_ACCOUNT"));
    }

    private void registerUpdateMissionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(updateMissionReceiver, new IntentFilter("update_mission_intent"));
    }

    private void registerUploadReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mUploadCompleteReceiver, new IntentFilter("upload_media_complete"));
    }

    /**
     * Sets or clears the given bits in the window flags and writes the attributes back. For
     * example, with on false and bits naming both translucent flags, flags & ~bits keeps every
     * other flag and removes just those two.
     */
    private void setWindowFlag(final int bits, final boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * On KitKat only, it turns on translucent status and navigation. On Lollipop and newer the
     * second setSystemUiVisibility call replaces the first, dropping HIDE_NAVIGATION, and the
     * translucent flags are cleared so the status bar colour can be set to transparent.
     */
    private void transparentStatusAndNavigation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION), true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void unRegisterFollowingRefreshReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(followingRefreshReceiver);
    }

    private void unregCancelMissionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelMissionReceiver);
    }

    private void unregNewPrivateMissionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newPrivateMissioneReceiver);
    }

    private void unregUpdateOnOffMapReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateOnOffMapReceiver);
    }

    private void unregVerifyEmailReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verifyEmailStatusReceiver);
    }

    private void unregisterNewExclusiveReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newExclusiveReceiver);
    }

    private void unregisterNewMessageReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMessageReceiver);
    }

    private void unregisterNewMissionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(newMissionReceiver);
    }

    private void unregisterUpdateMissionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateMissionReceiver);
    }

    private void unregisterUploadReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUploadCompleteReceiver);
    }

    /**
     * Counts the current user's rows in both the MediaInfo and MyDraftItem tables and shows the
     * sum on the camera badge; for example, 2 pending media rows plus 3 saved drafts show "5". A
     * zero count writes "0" and hides the badge, which getCountDraft later reads back. It runs on
     * the calling thread, and any exception only prints the stack trace.
     */
    private void updateDraftStatus() {
        try {
            if (mMediaInfoDao == null || myDraftDao == null) {
                mMediaInfoDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MediaInfo.class);
                myDraftDao = OpenHelperManager.getHelper(this, DatabaseHelper.class).getDao(MyDraftItem.class);
            }
            long draftItems;

            QueryBuilder<MediaInfo, Long> mediaBuilder = mMediaInfoDao.queryBuilder();
            mediaBuilder.where().eq("userId", authenticationService.getCurrentUser().getId());
            mediaBuilder.setCountOf(true);
            PreparedQuery<MediaInfo> prepareMediaInfo = mediaBuilder.prepare();

            QueryBuilder<MyDraftItem, Long> myDraftBuilder = myDraftDao.queryBuilder();
            myDraftBuilder.where().eq("userId", authenticationService.getCurrentUser().getId());
            myDraftBuilder.setCountOf(true);
            PreparedQuery<MyDraftItem> prepareMyDraftItem = myDraftBuilder.prepare();

            draftItems = mMediaInfoDao.countOf(prepareMediaInfo)
                    + myDraftDao.countOf(prepareMyDraftItem);

            if (draftItems > 0) {
                cameraDraftLayout.setVisibility(View.VISIBLE);
                cameraDraftText.setText(String.valueOf(draftItems));
            } else {
                cameraDraftText.setText(String.valueOf(0));
                cameraDraftLayout.setVisibility(View.GONE);
            }

            // The wall receives the same total so its draft entry matches the camera badge.
            if (mMyWallFragment != null) {
                mMyWallFragment.updateDraftStatus(draftItems);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The component must be injected first, because every later step reads authenticationService.
     * A stored Firebase custom token is tried first, and a failure or a missing token falls back
     * to fetching a fresh one; either success connects the push channel. mIsActivityCreated is set
     * before the toast receiver is registered, so early toast broadcasts are shown.
     */
    @AfterViews
    void initAfterViews() {
        mCoreApplication.getApplicationComponent().inject(this);
        if (isShowCameraTutorialScreen() && Util.isNetworkAvailable(this)) {
            CameraTutorialActivity2_.intent(this).start();
        }
        try {
            FirebaseAuth mAuth = FirebaseAuth.getInstance();
            if (authenticationService.getCurrentUser().getFirebaseToken() != null && !authenticationService.getCurrentUser().getFirebaseToken().isEmpty()) {
                mAuth.signInWithCustomToken(authenticationService.getCurrentUser().getFirebaseToken()).addOnCompleteListener(this, task -> {
                    try {
                        if (task.isSuccessful()) {
                            Log.e("FirebaseAuthentication", "signInWithCustomToken:success");
                            mCoreApplication.connectPusher(authenticationService);
                        } else {
                            Log.e("FirebaseAuthentication", "signInWithCustomToken:failure", task.getException());

                            authenticateFirebase(new FirebaseAuthenticationInterface() {
                                @Override
                                public void onFailed(String msg) {
                                    Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onSucess() {
                                    try {
                                        mCoreApplication.connectPusher(authenticationService);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else {
                authenticateFirebase(new FirebaseAuthenticationInterface() {
                    @Override
                    public void onFailed(String msg) {
                        Toast.makeText(HomeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSucess() {
                        try {
                            mCoreApplication.connectPusher(authenticationService);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIsActivityCreated = true;
        onCheckLogin(authenticationService.getCurrentUser());
        onRegisterTimelineFollowingLoadedDataReceiver();
        registerBroadcastReceiver();
        registerSwitchAccountReceiver();
        registerOpenMyWallReceiver();
        registerNewNotificationReceiver();
        registerNewExclusiveReceiver();
        registerNewMessageReceiver();
        registerUploadReceiver();
        registerNewMissionReceiver();
        registerUpdateMissionReceiver();
        regNewPrivateMissionReceiver();
        regCancelMissionReceiver();
        regUpdateOnOffMapReceiver();
        regVerifyEmailReceiver();
        onRegisterNewHomeReceiver();
        registerFollowingRefreshReceiver();
        onRegisterClickedExclusiveReceiver();
        onRegisterClickedAlertReceiver();

        intentExtras = getIntent().getExtras();
        if (deepLinkUri != null) {
            List<String> pathSegments = deepLinkUri.getPathSegments();
            if (pathSegments != null && pathSegments.size() > 0) {

                // Checks use contains, so the plural paths must be tested before "/scoop" and
                // "/mission", which would also match "/scoops" and "/missions". Plain paths carry
                // the numeric id as the last segment, while the singular "/scoop", "/user" and
                // "/mission" paths carry it encoded.
                if (deepLinkUri.toString().contains("/scoops")) {
                    try {
                        String scoop_id = pathSegments.get(pathSegments.size() - 1);
                        // Ids below 1 are skipped, and a last segment that is not a number ends in
                        // the caught NumberFormatException.
                        if (Long.parseLong(scoop_id) >= 1) {
                            loadScoopById(Long.parseLong(scoop_id), false, 0);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (deepLinkUri.toString().contains("/profile")) {
                    String value = pathSegments.get(pathSegments.size() - 1);
                    try {
                        long userId = Long.parseLong(value);
                        openUserWall(userId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (deepLinkUri.toString().contains("/missions")) {
                    try {
                        String mission_id = pathSegments.get(pathSegments.size() - 1);
                        long missionId = Long.parseLong(mission_id);
                        loadMissionDetail(missionId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deepLinkUri.toString().contains("/scoop")) {
                    try {
                        String lastSegment = pathSegments.get(pathSegments.size() - 1);
                        // The last segment loses its ".html" suffix and is Base64-decoded twice;
                        // only the part before the first comma is parsed, so a decoded value of
                        // "42,xyz" opens scoop 42.
                        String decodedOnce = new String(Base64.decode(lastSegment.replace(".html", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
                        String decoded = new String(Base64.decode(decodedOnce, Base64.DEFAULT), StandardCharsets.UTF_8);
                        long scoopId = Long.parseLong(decoded.split(",")[0]);
                        if (scoopId >= 1) {
                            loadScoopById(scoopId, false, 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deepLinkUri.toString().contains("/user")) {
                    try {
                        String lastSegment = pathSegments.get(pathSegments.size() - 1);
                        String decodedOnce = new String(Base64.decode(lastSegment.replace(".html", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
                        String decoded = new String(Base64.decode(decodedOnce, Base64.DEFAULT), StandardCharsets.UTF_8);
                        long userId = Long.parseLong(decoded);
                        if (userId >= 1) {
                            openUserWall(userId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (deepLinkUri.toString().contains("/mission")) {
                    try {
                        String lastSegment = pathSegments.get(pathSegments.size() - 1);
                        String decodedOnce = new String(Base64.decode(lastSegment.replace(".html", ""), Base64.DEFAULT), StandardCharsets.UTF_8);
                        String decoded = new String(Base64.decode(decodedOnce, Base64.DEFAULT), StandardCharsets.UTF_8);
                        long missionId = Long.parseLong(decoded);
                        if (missionId >= 1) {
                            loadMissionDetail(missionId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Notification extras: the "categories" value picks the screen, and -1 (absent) skips the
        // whole switch. The scoop categories listed first open reply detail, and only 2 and 16
        // open it on the comment tab.
        if (intentExtras != null && intentExtras.getInt("categories", -1) != -1) {
            switch (intentExtras.getInt("categories", -1)) {
                case 2:
                case 3:
                case 6:
                case 9:
                case 12:
                case 16: {
                    long scoopId = intentExtras.getLong("scoop_id", -1);
                    if (scoopId >= 1) {
                        loadScoopById(scoopId, false, intentExtras.getInt("categories", -1));
                    }
                    break;
                }

                case 4: { // follower . following
                    FollowerFollowingActivity_.intent(this).discover_people_mode(DISCOVER_PEOPLE_MODE.MY_FOLLOWER).start();
                    break;
                }

                case 7:
                    ToastUtils.onShowComingSoonToast(this);
                    break;

                case 18:
                    // Waits 500 ms before jumping to the wall page; the viewPager null check
                    // guards against the activity having been torn down during the delay.
                    new Handler().postDelayed(() -> {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(4, smoothScroolViewPager);
                            onSwitchScreenMode(SCREEN_MODE.MY_WALL, false);
                        }
                    }, 500);
                    break;

                // Both categories open the sent-mission screen under request code 100, whose
                // result 99 reloads the mission lists in onActivityResult.
                case 15:
                case 11: {
                    long missionId = intentExtras.getLong("mission_id", -1);
                    if (missionId >= 1) {
                        SentMissionDetailActivity_.intent(this).missionId(missionId).startForResult(100);
                    }
                    break;
                }

                case 10: {
                    long missionId = intentExtras.getLong("mission_id", -1);
                    if (missionId >= 1) {
                        MissionDetailActivity_.intent(this).missionId(missionId).startForResult(104);
                    }
                    break;
                }

                // A positive mission_id opens the sent mission; otherwise price_is_off chooses
                // between the exclusive screen and a purchase flow for the scoop, started under
                // request code 993.
                case 5: {
                    long missionId = intentExtras.getLong("mission_id", -1);
                    if (missionId > 0) {
                        SentMissionDetailActivity_.intent(this).missionId(missionId).startForResult(100);
                    } else {
                        long scoopId = intentExtras.getLong("scoop_id", -1);
                        if (intentExtras.getBoolean("price_is_off", false)) {
                            ExclusiveActivity_.intent(this).start();
                        } else {
                            PurchaseActivity_.intent(this).purchase_action(PURCHASE_ACTION.DOWNLOAD).mInitVideoLenghtText(null).mCurrentPosition(0L).mPostId(scoopId + "").mTimeline_normal_type(TIMELINE_NORMAL_TYPE.DOWNLOAD_EXCLUSIVE).startForResult(993);
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }

        // The update check runs last, after deep links and extras have been routed; onUpdateNeeded
        // is the callback.
        ForceUpdateChecker.with(this).onUpdateNeeded(this).check();
    }

    /**
     * Viewing one's own id clicks the wall tab instead of opening a separate screen; the click is
     * posted so it runs after the current layout pass. Errors such as a null current user are only
     * printed.
     */
    void openUserWall(long userId) {
        try {
            if (authenticationService.getCurrentUser().getId() == userId) {
                myWallLayout.post(() -> myWallLayout.performClick());
            } else {
                YourWallActivity_.intent(this).userId(String.valueOf(userId)).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a background thread, and the continuation is moved to the UI thread executor before
     * starting activities. getScoops takes an int, so the long id is narrowed by the cast. A
     * faulted task must carry an ApplicationException, or the cast throws.
     */
    @Background
    protected void loadScoopById(long scoopId, boolean isWatchFullScreen, int mCategory) {
        scoopController5.getScoops((int) scoopId).continueWith(task -> {
            if (!task.isFaulted()) {
                if (isWatchFullScreen) {
                    openFullScreenPost(task.getResult());
                } else {
                    openReplyDetail(task.getResult(), mCategory);
                }
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
            return null;
        }, bolts.Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Asks the server for a new Firebase token and hands it to authenticateFirebaseSecurity along
     * with the caller's callback; on a fault the callback gets the error message, or "authen
     * failed" when no task came back. No executor is given, so the continuation runs on whichever
     * thread completes the task.
     */
    @Background
    void authenticateFirebase(FirebaseAuthenticationInterface callback) {
        mAuthenticationService.newFireBaseToken().continueWith(task -> {
            if (task != null && !task.isFaulted()) {
                authenticateFirebaseSecurity(task.getResult().getFirebase_token(), callback);
            } else {
                callback.onFailed(task == null ? "authen failed" : task.getError().getMessage());
            }
            return null;
        });
    }

    /**
     * The post is stored in cacheService and the static open flag is set before the activity
     * starts, so the full-screen screen can read them when it is created.
     */
    @UiThread
    void openFullScreenPost(Posts scoop) {
        FullScreenActivity.isOpen = true;
        cacheService.setmFullScreenPost(scoop);
        FullScreenActivity_.intent(this).timeline_normal_type(TIMELINE_NORMAL_TYPE.UNKNOW).start();
    }

    /**
     * A non-zero parent id selects the screen for posts that have a parent. The comment tab opens
     * only for categories 2 and 16, and direct loads pass 0, so they open the default tab.
     */
    @UiThread
    void openReplyDetail(Posts resultPost, int mCategory) {
        cacheService.setmReplyDetailPost(resultPost);
        if (resultPost.getParentId() != 0) {
            ReplyDetailHasParentActivity_.intent(this).isOpenCommentTab(mCategory == 16 || mCategory == 2 ? true : false).mPostId(resultPost.getId() + "").start();
        } else {
            ReplyDetailActivity_.intent(this).mPostId(resultPost.getId() + "").isOpenCommentTab(mCategory == 16 || mCategory == 2 ? true : false).start();
        }
    }

    /**
     * A result total above zero shows the mission dot; zero hides it. A null, faulted or empty
     * task leaves the dot unchanged.
     */
    @UiThread
    void updateMissionNotificationPoint(bolts.Task task) {
        if (task == null || task.getResult() == null || task.isFaulted()) {
            return;
        }
        if (((Total) task.getResult()).getTotal() > 0 && missionNotificationPoint != null) {
            missionNotificationPoint.setVisibility(View.VISIBLE);
            return;
        }
        if (missionNotificationPoint == null) {
            return;
        }
        missionNotificationPoint.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the MediaInfo row by id and writes both id strings to it; a missing row is skipped,
     * but the helper is still released and the saved-to-draft toast is still broadcast. A
     * SQLException skips both steps.
     */
    @Background
    void saveDraftIds(Long id, String ids, String strIds) {
        try {
            MediaInfo mediaInfo;

            mediaInfo = mMediaDao.queryForId(id);
            if (mediaInfo != null) {
                mediaInfo.ids = ids;
                mediaInfo.strIds = strIds;
                mMediaDao.update(mediaInfo);
            }
            OpenHelperManager.releaseHelper();
            sendMessageSaveDraftSuccess();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Walks the current user's MediaInfo rows in query order and shows the dialog only for the
     * first row the user has not chosen to keep, then returns, so at most one dialog appears per
     * call. Saving marks the row so it is not offered again, while uploading writes -1 into both
     * id fields through saveDraftIds.
     */
    @Background
    void showContinueUploadingDialog() {
        try {
            List<MediaInfo> infos = new ArrayList<>();
            List<MediaInfo> list = mMediaDao.queryForEq("userId", mAuthenticationService.getCurrentUser().getId());
            if (list.size() > 0) {
                infos.addAll(list);
                Collections.reverse(infos);
            }

            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).isSavedByUser) {
                    MediaInfo mediaInfo = list.get(i);
                    runOnUiThread(() -> {
                        ContinueUploadingDialog dialog = new ContinueUploadingDialog_();
                        dialog.setOnContinueUploadingListener(new ContinueUploadingDialog.OnContinueUploadingListener() {
                            @Override
                            public void onSaveInDraft() {
                                try {
                                    mediaInfo.isSavedByUser = true;
                                    mMediaDao.update(mediaInfo);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onUploadNow() {
                                try {
                                    saveDraftIds(mMediaDao.extractId(mediaInfo), String.valueOf(-1L), String.valueOf(-1L));
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "");
                    });
                    return;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Background
    void loadMissionDetail(long missionId) {
        missionController.getDetailMission(missionId).continueWith(task -> {
            openMissionDetail(task);
            return null;
        });
    }

    /**
     * Each of the three flags either raises or clears its indicator, so the indicators end up
     * matching the server even if a broadcast was missed. Messages only affect the wall, and a
     * null, empty or faulted task changes nothing.
     */
    @UiThread
    void updateNotificationIndicators(bolts.Task<HasNew> task) {
        if (task == null || task.getResult() == null || task.isFaulted()) {
            return;
        }
        HasNew data = task.getResult();
        if (data.isHasExclusive()) {
            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewExclusive();
            }
            if (mTimelineFragment != null) {
                mTimelineFragment.onHasNewExclusive();
            }
        } else {
            if (mMyWallFragment != null) {
                mMyWallFragment.onClickedExclusive();
            }
            if (mTimelineFragment != null) {
                mTimelineFragment.onClickedExclusive();
            }
        }
        if (data.isHasNotification()) {
            if (mTimelineFragment != null) {
                mTimelineFragment.onHasNewAlert();
            }
            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewAlert();
            }
        } else {
            if (mMyWallFragment != null) {
                mMyWallFragment.onClickedAlertNotification();
            }
            if (mTimelineFragment != null) {
                mTimelineFragment.onClickedAlertNotification();
            }
        }
        if (data.isHasMessage()) {
            if (mMyWallFragment != null) {
                mMyWallFragment.onHasNewMessage();
            }
        } else {
            if (mMyWallFragment != null) {
                mMyWallFragment.onClickedMessageNotification();
            }
        }
    }

    @Background
    void initBackground() {
    }

    /**
     * The publisher of the mission gets the sent-mission screen under code 100; anyone else gets
     * the detail screen under code 104 with the accepted flag. Both receive the whole mission as
     * Gson JSON in the "data" extra.
     */
    @UiThread
    void openMissionDetail(bolts.Task<MissionResponse> task) {
        try {
            if (!task.isFaulted()) {
                MissionResponse mission = task.getResult();
                if (mAuthenticationService.getCurrentUser().getId() == mission.getPublisher()) {
                    Intent intent = new Intent(HomeActivity.this, SentMissionDetailActivity_.class);
                    intent.putExtra("data", new Gson().toJson(mission));
                    startActivityForResult(intent, 100);
                } else {
                    Intent intent = new Intent(HomeActivity.this, MissionDetailActivity_.class);
                    intent.putExtra("accepted", mission.isYouAreAccepted());
                    intent.putExtra("data", new Gson().toJson(mission));
                    startActivityForResult(intent, 104);
                }
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hasNew call starts in the background, and updateNotificationIndicators moves its result
     * to the UI thread.
     */
    @Background
    void fetchHasNew() {
        userController.hasNew().continueWith(task -> {
            updateNotificationIndicators(task);
            return null;
        });
    }

    @Click(R.id.relHome)
    void onHomeTabClicked() {
        removeSlidePanel();
        onSwitchHomeTab();
    }

    /**
     * A first tap selects explore; a repeat tap on the selected tab throttles the button and
     * refreshes the explore feed.
     */
    @Click(R.id.relExplore)
    void onExploreTabClicked() {
        removeSlidePanel();
        viewPager.setCurrentItem(1, smoothScroolViewPager);
        if (mScreenMode != SCREEN_MODE.EXPLORE) {
            onSwitchScreenMode(SCREEN_MODE.EXPLORE, false);
        } else if (mExploreFragment != null) {
            ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relExplore));
            mExploreFragment.onRefresh();
        }
    }

    /**
     * Reads the count back from the badge text that updateDraftStatus wrote; text that does not
     * parse gives 0.
     */
    public long getCountDraft() {
        try {
            return Long.parseLong(cameraDraftText.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    public SCREEN_MODE getmScreenMode() {
        return mScreenMode;
    }

    /**
     * The button is throttled first. A profile status of 2 shows an informational dialog instead
     * of the camera, and Util.isProcessingScoopAndShowPopUp returning true blocks it too. When
     * requestCameraPermissions returns true the camera opens at once; otherwise the accepted
     * callback opens it later, so both paths must stay in sync.
     */
    @Click(R.id.relScoop)
    void onCameraClicked() {
        ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relScoop));

        if (authenticationService.getCurrentUser().getProfile().getStatus() == 2) {
            DialogWithoutTitle dialog = new DialogWithoutTitle_();
            dialog.setMessage(getString(R.string.feature_not_allow_cause_suspend), getString(R.string.got_it));
            dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
        } else if (!Util.isProcessingScoopAndShowPopUp(this, cacheService)) {
            if (requestCameraPermissions(new RequestPermissionInterface() {
                @Override
                public void onPermissionAccepted() {
                    // Clears any parent comment id left in the cache before the camera starts, and
                    // the use_default_camera preference picks which camera activity is launched.
                    cacheService.setParentCommentId(0L);
                    if (PreferenceManager.getDefaultSharedPreferences(HomeActivity.this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                        DefaultCameraActivity2_.intent(HomeActivity.this).isExclusive(false).isComment(false).start();
                    } else {
                        CameraBlankActivity_.intent(HomeActivity.this).isExclusive(false).isComment(false).start();
                    }
                }

                @Override
                public void onPermissionNotAccepted() {

                }
            })) {
                cacheService.setParentCommentId(0L);
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                    DefaultCameraActivity2_.intent(this).isExclusive(false).isComment(false).start();
                } else {
                    CameraBlankActivity_.intent(this).isExclusive(false).isComment(false).start();
                }
            }
        }
    }

    /**
     * Selects page 2 and always clears the mission dot; a repeat tap refreshes the mission
     * fragment when one exists.
     */
    @Click(R.id.relMission)
    void onMissionTabClicked() {
        removeSlidePanel();
        viewPager.setCurrentItem(2, smoothScroolViewPager);
        if (missionNotificationPoint != null) {
            missionNotificationPoint.setVisibility(View.INVISIBLE);
        }
        if (mScreenMode != SCREEN_MODE.MISSION) {
            onSwitchScreenMode(SCREEN_MODE.MISSION, false);
        } else if (missionFragment != null) {
            ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relMission));
            missionFragment.onRefresh();
        }
    }

    /**
     * True only when the pager exists and shows page index 2.
     */
    public boolean isMissionOpen() {
        return viewPager != null && viewPager.getCurrentItem() == 2;
    }

    /**
     * A repeat tap on the selected wall forces a reload by passing true to initMyWallData.
     */
    @Click(R.id.relMyWall)
    void onMyWallTabClicked() {
        removeSlidePanel();
        viewPager.setCurrentItem(4, smoothScroolViewPager);

        if (mScreenMode != SCREEN_MODE.MY_WALL) {
            onSwitchScreenMode(SCREEN_MODE.MY_WALL, false);
        } else if (mMyWallFragment != null) {
            ViewUtils.onAddDelayTimeForClick(findViewById(R.id.relMyWall));
            mMyWallFragment.initMyWallData(true);
        }
    }

    /**
     * Either of the two bound views hides the preview and clears lmLink, the texts and the image,
     * so a later preview starts from an empty layout.
     */
    @Click({2131297436, 2131297442})
    void hideLearnMoreLayout() {
        linkLayout.setVisibility(View.GONE);
        lmLink = "";
        linkTitle.setText("");
        linkText.setText("");
        linkImage.setImageResource(android.R.color.transparent);
    }

    @Click(2131297443)
    void onLearnMoreClicked() {
        if (!lmLink.isEmpty()) {
            ShowLinkActivity_.intent(this).attachLink(lmLink).start();
        }
    }

    /**
     * The tutorial result launches the camera with the stored isComment flag, resets that flag and
     * returns without forwarding. Every other result is first passed to each existing fragment,
     * then request code 105 with RESULT_OK and extras shows a thank-you dialog, 101 with RESULT_OK
     * moves hiring to sent tab 0, and 100 with result 99 reloads mission data, or hiring data when
     * there is no mission fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA_TOTURIAL) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_default_camera", Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_.intent(this).isExclusive(false).isComment(isComment).start();
            } else {
                CameraBlankActivity_.intent(this).isExclusive(false).isComment(isComment).start();
            }
            isComment = false;
            return;
        }
        if (mTimelineFragment != null) {
            mTimelineFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (mMyWallFragment != null) {
            mMyWallFragment.onActivityResult(requestCode, resultCode, data);
        }

        if (missionFragment != null) {
            missionFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 105) {
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    SimpleInformDialog dialog = new SimpleInformDialog_();
                    dialog.setmInformError(getString(R.string.thank_you), data.getExtras().getString("message"), "", true);
                    dialog.show(getSupportFragmentManager(), "SimpleInformDialog");
                }
            }
        } else if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                if (hiringFragment != null) {
                    hiringFragment.setSentTab(0);
                }
            }
        } else if (requestCode == 100 && resultCode == 99) {
            if (missionFragment != null) {
                missionFragment.reloadCurrentData();
            } else {
                if (hiringFragment != null) {
                    hiringFragment.reloadCurrentData();
                }
            }
        }

    }

    /**
     * Set by the first back press and reset after 2000 ms, so only a second press within that
     * window leaves the activity.
     */
    boolean isExitPending = false;

    @Override
    public void onBackPressed() {
        if (isExitPending) {
            super.onBackPressed();
        } else {
            isExitPending = true;
            Toast.makeText(this, getResources().getString(R.string.tap_twice_to_exit), Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(() -> isExitPending = false, 2000);
        }
    }

    @Override
    public void onConnectedNetwork() {
        // Skipped while the activity is paused; each fragment must implement OnNetworkListener for
        // the cast.
        if (!isPause && fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                ((OnNetworkListener) fragments.get(i)).onConnectedNetwork();
            }
        }
    }

    /**
     * Window features must be requested before any content is set, so content transitions are
     * enabled here, ahead of the layout being inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            getWindow().setSharedElementsUseOverlay(false);
            getWindow().setAllowReturnTransitionOverlap(false);
        }
    }

    /**
     * Undoes every registration made in initAfterViews and onResume. Receivers registered with
     * getApplicationContext are removed the same way, and the two system-level ones use
     * unregisterReceiver directly.
     */
    @Override
    public void onDestroy() {
        hideProgressDialog();
        mIsActivityCreated = false;
        isFinishAnimationEnd = false;
        isFinishAnimationStart = false;
        isAwaitingLoad = false;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mOpenMyWallReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(newNotificationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(toastReceiver);
        unregisterReceiver(mSwitchAccountReceiver);
        unregisterNewExclusiveReceiver();
        unregisterNewMessageReceiver();
        unregisterUploadReceiver();
        unregisterNewMissionReceiver();
        unregisterUpdateMissionReceiver();
        unregNewPrivateMissionReceiver();
        unregCancelMissionReceiver();
        unregUpdateOnOffMapReceiver();
        unregVerifyEmailReceiver();
        onUnregisterNewHomeReceiver();
        onUnregisterClickedExclusiveReceiver();
        onUnregisterClickedAlertReceiver();
        unRegisterFollowingRefreshReceiver();
        onUnregisterTimelineFollowingLoadedDatataReceiver();
        if (processingReceiver != null) {
            unregisterReceiver(processingReceiver);
        }
        stopXMPP();
        super.onDestroy();
    }

    @Override
    public void onDisconnectedNetwork() {
        // Unlike the connected callback, this is sent even while the activity is paused.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                ((OnNetworkListener) fragments.get(i)).onDisconnectedNetwork();
            }
        }
    }

    /**
     * Reacts only when go_to_mission is set. A non-zero missionType reloads that mission list, the
     * sent count is reloaded, and the hiring fragment, when present, switches to the same tab
     * index.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("go_to_mission", false)) {
            int index = intent.getIntExtra("missionType", 0);
            Log.e("sdsd", index + "ss");
            if (index != 0) {
                if (missionFragment != null) {
                    missionFragment.reload(index);
                }
            }
            if (missionFragment != null) {
                missionFragment.reloadNumberSentMission();
            }
            if (hiringFragment != null) {
                hiringFragment.setSentTab(index);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Every permission result is forwarded to the mission fragment before the local switch on the
     * request code.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (missionFragment != null) {
            missionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
        }
    }

    /**
     * The order is: reconnect XMPP, restore the tab highlight with onBackMode true so video is
     * left alone, recount drafts, then replace the processing receiver.
     */
    @Override
    protected void onResume() {
        super.onResume();
        connectXMPP();
        onSwitchScreenMode(mScreenMode, true);
        updateDraftStatus();
        registerProcessingBroadcast();
    }

    @Override
    public void onScrollToTopOrRefresh() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The page change goes through a zero-delay handler and then a view post, so it runs after the
     * current frame's work. Afterwards the mode and dot are updated and the timeline is switched
     * to its following tab, even when it was already the selected tab.
     */
    @Override
    public void onSwitchToTimelineListener() {
        if (mScreenMode != SCREEN_MODE.TIME_LINE) {
            if (viewPager != null) {
                new Handler().postDelayed(() -> viewPager.post(() -> viewPager.setCurrentItem(0, false)), 0);
            }
            onSwitchScreenMode(SCREEN_MODE.TIME_LINE, false);
        }

        if (homeNotificationPoint != null && homeNotificationPoint.getVisibility() == View.VISIBLE) {
            homeNotificationPoint.setVisibility(View.INVISIBLE);
        }
        if (mTimelineFragment != null) {
            mTimelineFragment.onSwitchToFollowingTab();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. When isNeedFinish is true,
     * both buttons close this activity, and Update also opens updateUrl first.
     */
    @Override
    public void onUpdateNeeded(final String updateUrl, boolean isNeedFinish) {
        new AlertDialog.Builder(this)
                .setTitle("New version available")
                .setCancelable(false)
                .setMessage("Please update app to new version")
                .setPositiveButton("Update",
                        (dialog, which) -> {
                            redirectStore(updateUrl);
                            if (isNeedFinish) {
                                finish();
                            }
                        }).setNegativeButton("No, thanks",
                        (dialog, which) -> {
                            if (isNeedFinish) {
                                finish();
                            } else {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Goes through the local toast broadcast instead of showing a toast here, so the message is
     * dropped once mIsActivityCreated is false.
     */
    @UiThread
    @Override
    public void sendMessageSaveDraftSuccess() {
        Intent intent = new Intent("HOME_TOAST_INTENT");
        intent.putExtra("MESSAGES", getString(R.string.saved_to_draft));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void setCamerabutton(int visibility) {
    }

    /**
     * Kept until the camera tutorial result arrives, then used for the camera launch and reset to
     * false.
     */
    public void setComment(boolean isComment) {
        this.isComment = isComment;
    }

    /**
     * lmLink is stored and the layout shown at once, before the preview data arrives. The image
     * comes from the favicon, then the page image, then a fixed logo when the page URL contains
     * "google", and is loaded with corners rounded by 12. An error leaves the title and texts as
     * they were.
     */
    public void showLearnMoreLayout(String link) {
        lmLink = link;
        MyRichPreview richPreview = new MyRichPreview(new ResponseListener() {
            @Override
            public void onData(MetaData metaData) {
                String url = metaData.getFavicon();
                if (url.isEmpty()) {
                    url = metaData.getImageurl();
                }
                if (url.isEmpty()) {
                    if (metaData.getUrl().contains("google")) {
                        url = "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_272x92dp.png";
                    }
                }
                Glide.with(HomeActivity.this).load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(12))).into(linkImage);
                linkTitle.setText(metaData.getTitle());
                linkText.setText(metaData.getUrl());
            }

            @Override
            public void onError(Exception e) {

            }
        });
        richPreview.getPreview(link);
        linkLayout.setVisibility(View.VISIBLE);
    }

}
