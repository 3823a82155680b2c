/*
 * Renders a user's wall, either the signed-in user's own (MY_WALL) or another user's (YOUR_WALL),
 * chosen through setmWallType before the views are bound. After binding, initViews injects
 * services, builds the horizontal portfolio and interest lists and registers local broadcast
 * receivers; for another user's wall it also starts loading the profile. Profile loads run on a
 * background thread and end in handleProfileResult on the UI thread, which fills the header
 * through TopWallInfoManager, fetches portfolio and interests, and builds or refreshes a
 * three-page ViewPager of TimelineNormalFragment children. mTimelineNormalFragment tracks the
 * selected page and receives video and activity-result calls, while broadcasts keep the portfolio,
 * interests and message badge current.
 */
package app.com.myscoop.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.ConversationActivity_;
import app.com.myscoop.activities.DraftActivity_;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.YourWallActivity;
import app.com.myscoop.adapters.InterestRecycleViewAdapter;
import app.com.myscoop.adapters.RepliesRecyclerViewAdapter;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.MyProfileMenuDialog;
import app.com.myscoop.dialogs.MyProfileMenuDialog_;
import app.com.myscoop.dialogs.SimpleInformDialog;
import app.com.myscoop.dialogs.SimpleInformDialog_;
import app.com.myscoop.dialogs.SwitchAccountDialog_;
import app.com.myscoop.dialogs.WelcomeProfileDialog;
import app.com.myscoop.dialogs.WelcomeProfileDialog_;
import app.com.myscoop.dialogs.YourProfileMenuDialog;
import app.com.myscoop.dialogs.YourProfileMenuDialog_;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.enums.SCREEN_MODE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.enums.WALL_TYPE;
import app.com.myscoop.listeners.OnAlertNotificationListener;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnControlVideoListener;
import app.com.myscoop.listeners.OnExclusiveNotificationListener;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.listeners.OnMessageNotificationListener;
import app.com.myscoop.listeners.OnMissionNotificationListener;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.listeners.OnSwitchAccountListener;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.manager.CommonMenuRequestManager;
import app.com.myscoop.manager.CommonMenuRequestResult;
import app.com.myscoop.manager.SpeedyLinearLayoutManager;
import app.com.myscoop.manager.TopWallInfoManager;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.Total;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.notifications.NotificationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.message_controller.MessageControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * Implements the notification, network, video, touch and account-switch listener interfaces so the
 * host activity and child pages can forward events here. Most handlers pass them on to
 * topWallInfoManager or to the selected timeline page.
 */
@EFragment(R.layout.fragment_my_wall)
public class WallFragment extends MultiFragment implements View.OnClickListener, OnAlertNotificationListener, OnControlVideoListener, OnExclusiveNotificationListener, OnHorizontalListInViewPagerTouchListener, OnMessageNotificationListener, OnMissionNotificationListener, OnNetworkListener, OnSwitchAccountListener {

    /**
     * Action that mEditProfileReceiver listens for. It is registered on the application context in
     * registerEditProfileReceiver.
     */
    public static final String EDIT_PROFILE_INTENT = "edit_profile";

    /**
     * Root of the header block; it is handed to TopWallInfoManager, which fills in the user
     * details.
     */
    @ViewById(R.id.linWallTopLayout)
    RelativeLayout topWallLayout;

    @ViewById(R.id.appbar)
    AppBarLayout appBarLayout;

    @ViewById(R.id.relChat)
    RelativeLayout chatButton;

    @ViewById(R.id.relMenuMyWall)
    RelativeLayout menuButton;

    @ViewById(R.id.relBack)
    RelativeLayout backButton;

    @ViewById(R.id.tbDisplayName)
    TextView displayNameView;

    @ViewById(R.id.tbUserName)
    TextView userNameView;

    @ViewById(R.id.tbInfoLayout)
    LinearLayout infoLayout;

    @ViewById(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;

    @ViewById(R.id.iv_message)
    ImageView messageIcon;

    /**
     * Dot shown next to messageIcon while hasNewMessage is true; every place that sets or clears
     * the flag also toggles this view.
     */
    @ViewById(R.id.messageNotificationPoint)
    View messageNotificationPoint;

    /**
     * The injected services stay null until initViews calls inject, so any code that runs before
     * that must not use them; getUserProfile checks authenticationService for this reason.
     */
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    UserControllerInterface userController;
    /**
     * Built in initViews around a result handler that wraps the host activity; the profile menu
     * uses it to send block and report requests.
     */
    private CommonMenuRequestManager commonMenuRequestManager;
    private CommonMenuRequestResult commonMenuRequestResult;
    @Inject
    SearchServiceInterface searchService;
    @Inject
    NotificationInterface notificationController;
    @Inject
    ScoopServiceInterface scoopService;
    @Inject
    ScoopControllerInterface scoopController;
    @Inject
    NewCategoryControllerInterface categoryController;
    @Inject
    NotificationServiceInterface notificationService;

    @Inject
    MessageControllerInterface messageController;

    /**
     * Receives pin/unpin scoop events.
     */
    private BroadcastReceiver mPinUnpinReceiver = new BroadcastReceiver() {

        // Updates the portfolio strip from a local broadcast. Unpin removes the post with a
        // matching id, and pin builds a minimal post from the extras and puts it at the front.
        // Missing long extras default to 0.
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopId = intent.getLongExtra("SCOOP_ID", 0);
            long scoopParentId = intent.getLongExtra("SCOOP_PARENT_ID", 0);
            String mMediaId = intent.getStringExtra("MEDIA_ID");
            boolean isPin = intent.getBooleanExtra("is_pin", false);
            boolean isAlbum = intent.getBooleanExtra("IS_ALBUM", false);
            MediaFiles mediaFiles = (MediaFiles) intent.getSerializableExtra("MEDIA_FILE");
            String mediaRadio = intent.getStringExtra("MEDIA_RATIO");

            if (portfolioPosts != null){
                if (!isPin) {
                    for (int i = 0; i < portfolioPosts.size(); i++) {
                        if(scoopId == portfolioPosts.get(i).getId()){
                            portfolioPosts.remove(i);
                            portfolioAdapter.notifyItemRemoved(i);
                            // Rebinds every row after the removed one so the adapter's positions
                            // stay current; for example, removing index 2 of 5 rebinds positions 2
                            // to 3 of the remaining 4.
                            portfolioAdapter.notifyItemRangeChanged(i, portfolioAdapter.getItemCount() - i);
                            break;
                        }
                    }

                    // With nothing left, the strip collapses to the empty state, which appears
                    // only on the user's own wall.
                    if (portfolioPosts.size() == 0) {
                        onCheckShowEmptyPortfolio(false);
                    }

                } else {
                    // The new post carries only the fields sent in the broadcast. It is inserted
                    // at index 0 and scrolled into view so the newly pinned item is what the user
                    // sees.
                    Posts scoop = new Posts();
                    scoop.setId(scoopId);
                    scoop.setPin(isPin);
                    scoop.setAlbum(isAlbum);
                    scoop.setMediaId(mMediaId);
                    scoop.setMediaFiles(mediaFiles);
                    scoop.setMediaRatio(mediaRadio);
                    scoop.setParentId(scoopParentId);
                    portfolioPosts.add(0, scoop);
                    portfolioAdapter.notifyDataSetChanged();
                    portfolioRecyclerView.scrollToPosition(0);
                    onCheckShowEmptyPortfolio(true);
                }
            }

        }
    };

    /**
     * Removes the first portfolio post whose id matches SCOOP_ID and animates its removal; if no
     * id matches, the list is left unchanged.
     */
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopId = intent.getLongExtra("SCOOP_ID", 0);
            for (int i = 0; i < portfolioPosts.size(); i++) {
                if(scoopId == portfolioPosts.get(i).getId()){
                    portfolioPosts.remove(i);
                    portfolioAdapter.notifyItemRemoved(i);
                    break;
                }
            }
        }
    };

    private BroadcastReceiver mEditProfileReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only when this is the user's own wall and the fragment is visible. It reloads
            // the current user from the authentication service and runs the refresh path of
            // handleProfileResult.
            if (mWallType == WALL_TYPE.MY_WALL && WallFragment.this.isVisible()) {
                mUser = authenticationService.getCurrentUser();
                handleProfileResult(Task.forResult(mUser), true);
            }
        }
    };

    @App
    CoreApplication coreApplication;

    // RecyclerView
    @ViewById(R.id.rvPortfolio)
    RecyclerView portfolioRecyclerView;
    /**
     * portfolioPosts is the same list the adapter reads, so code must change it in place and then
     * notify the adapter; assigning a new list would cut it off from the adapter.
     */
    LinearLayoutManager portfolioLayoutManager;
    RepliesRecyclerViewAdapter portfolioAdapter;
    List<Posts> portfolioPosts;

    @ViewById(R.id.rvInterests)
    RecyclerView interestsRecyclerView;
    SpeedyLinearLayoutManager interestsLayoutManager;
    InterestRecycleViewAdapter interestsAdapter;
    /**
     * The adapter, the favorite receiver and the click listener from createInterestClickListener
     * all share this one list, so clearing or refilling it changes what all three see.
     */
    List<Category> interests;

    /**
     * Sets the unread-message badge, but only when it is not already set and the conversation
     * screen was not opened from here. The flag blocks repeats, so updateHasNewMessage runs once
     * per unread period.
     */
    private BroadcastReceiver mHasNewMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!hasNewMessage && !isOpenConversation) {
                hasNewMessage = true;
                messageIcon.setSelected(true);
                messageNotificationPoint.setVisibility(View.VISIBLE);

                updateHasNewMessage();
            }
        }
    };

    private void registerHasNewMsgReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mHasNewMessageReceiver, new IntentFilter("has_new_message"));
    }

    private void unregisterHasNewMsgReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mHasNewMessageReceiver);
    }

    /**
     * Cleared when the chat button is clicked or the message notification is tapped, and set by
     * the receiver or by onHasNewMessage.
     */
    private boolean hasNewMessage = false;
    /**
     * Set when the chat button opens the conversation screen and cleared in onResume, so messages
     * that arrive while that screen is open do not light the badge.
     */
    private boolean isOpenConversation = false;

    /**
     * Runs off the UI thread because of the Background annotation; the continuation ignores the
     * task's outcome.
     */
    @Background
    public void updateHasNewMessage() {
        messageController.updateHasNewMessage().continueWith(task -> {
            return null;
        });
    }

    @ViewById(R.id.linEmptyPortfolio)
    LinearLayout emptyPortfolioLayout;

    /**
     * The timeline page for the selected tab. It starts as the grid page in initViewPager and is
     * reassigned in onSwitchTabBarMode, and video, scroll and activity-result calls go to it.
     */
    private TimelineNormalFragment mTimelineNormalFragment;

    /**
     * mUser, mUserId and mUserName identify whose wall is shown. For another user's wall,
     * setmWallType provides the id or name and handleProfileResult fills in mUser.
     */
    private User mUser;
    private String mUserId;
    private String mUserName;
    private double latitude;
    private double longitude;
    private String strLocation = "";
    private String city = "";
    private String countryCode = "";

    /**
     * Created once, on the first updateUserInfo call. Until then the notification handlers record
     * pending highlights in flags.
     */
    private TopWallInfoManager topWallInfoManager;

    /**
     * Wall type: MY_WALL or YOUR_WALL
     */
    private WALL_TYPE mWallType = WALL_TYPE.MY_WALL;

    /**
     * True once the wall view has been initialized.
     */
    public boolean isInitView = false;

    /**
     * Returns the app bar offset at the last video-playback trigger. It is 0 while the bar is
     * fully expanded and negative as it collapses.
     */
    public int getmAppBarLayoutVerticalOffset() {
        return mAppBarLayoutVerticalOffset;
    }

    /**
     * Updated only when a video-playback check actually runs, so the next offset change can be
     * compared with it to tell the scroll direction.
     */
    private int mAppBarLayoutVerticalOffset = 0;

    /**
     * The order matters here: inject must come before any service is used, and both lists must
     * exist before a profile load can call loadPortfolio or loadInterests.
     */
    @AfterViews
    void initViews() {
        // Both fades last as long as the toolbar's scrim animation, and setFillAfter keeps the
        // final alpha once a fade ends.
        final Animation animShow = new AlphaAnimation(0.0f, 1.0f);
        animShow.setDuration(collapsingToolbar.getScrimAnimationDuration());
        animShow.setFillAfter(true);

        final Animation animHide = new AlphaAnimation(1.0f, 0.0f);
        animHide.setDuration(collapsingToolbar.getScrimAnimationDuration());
        animHide.setFillAfter(true);

        coreApplication.getApplicationComponent().inject(this);
        mUser = authenticationService.getCurrentUser();

        commonMenuRequestResult = new CommonMenuRequestResult((BaseActivity) getActivity());
        commonMenuRequestManager = new CommonMenuRequestManager(authenticationService, userController,
                notificationController, null, commonMenuRequestResult);

        initPortfolioUI();
        initInterestsUI();

        // Another user's wall shows a back button instead of chat and begins loading right away.
        // The own wall only takes the current user here and waits for onInitViewMyWall or
        // initMyWallData to fill the header.
        if (mWallType == WALL_TYPE.YOUR_WALL) {

            backButton.setVisibility(View.VISIBLE);
            chatButton.setVisibility(View.GONE);

            //fetch data
            getUserProfile(false);

            this.onCheckShowEmptyPortfolio(false);

        } else {

            backButton.setVisibility(View.GONE);
            chatButton.setVisibility(View.VISIBLE);

            // The id is kept as a decimal string because fetchPortfolio and fetchCategories parse
            // it with Integer.valueOf.
            mUserId = authenticationService.getCurrentUser().getId() + "";
            mUser = authenticationService.getCurrentUser();

        }

        registerEditProfileReceiver();

        // Register receiver: Pin, Unpin
        registerPinUnpinReceiver();
        // Registers the favorite-interest receiver; onDetach unregisters it along with the others.
        onFavoriteInterestReceiver();

        registerDeleteReceiver();

        // The message receiver is registered only on the user's own wall; onDetach checks the same
        // condition before unregistering it.
        if (mWallType == WALL_TYPE.MY_WALL) {
            registerHasNewMsgReceiver();
        }

        // Fades the compact info layout in when the visible toolbar height drops below the scrim
        // trigger. For example, height 600, offset -450 and trigger 200 give 150 < 200, so it
        // fades in; offset -300 gives 300, so it fades out.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            try {
                // Videos are driven only when the wall is on screen: the home activity in MY_WALL
                // screen mode, or the dedicated wall activity.
                boolean canPlayVideo = (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).getmScreenMode() == SCREEN_MODE.MY_WALL) || getActivity() instanceof YourWallActivity;
                if (( collapsingToolbar.getHeight() + verticalOffset) < collapsingToolbar.getScrimVisibleHeightTrigger()) {
                    if (statusShow == false) {
                        statusShow = true;
                        infoLayout.clearAnimation();
                        infoLayout.setAlpha(1.0f);
                        infoLayout.startAnimation(animShow);
                    }
                }
                else {
                    if (statusShow == true) {
                        statusShow = false;
                        infoLayout.clearAnimation();
                        infoLayout.startAnimation(animHide);
                    }
                }

                // Playback is recalculated only when the offset has changed, the selected page has
                // a list and this fragment is resumed. The flag is true when the new offset is
                // below the stored one, meaning the bar moved further up; for example, -200 after
                // -100 passes true.
                if (canPlayVideo && mAppBarLayoutVerticalOffset != verticalOffset && mTimelineNormalFragment != null && mTimelineNormalFragment.getmTimelineRecyclerView() != null && isResumed()) {
                    mTimelineNormalFragment.getmTimelineRecyclerView().playAvailableVideos(0, verticalOffset < mAppBarLayoutVerticalOffset);

                    mAppBarLayoutVerticalOffset = verticalOffset;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });

        chatButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
    }

    /**
     * Runs on the UI thread. A null count is ignored, and a total above zero lights the exclusive
     * box.
     */
    @UiThread
    void showExclusiveCount(Total count) {
        if (count != null) {
            topWallInfoManager.onHighlightExclusiveBox(count.getTotal() > 0);
        }

    }

    /**
     * Same as showExclusiveCount, but for the mission box.
     */
    @UiThread
    void showMissionCount(Total count) {
        if (count != null) {
            topWallInfoManager.onHighlightMissionBox(count.getTotal() > 0);
        }

    }

    /**
     * True after the info layout was last faded in. This makes each fade run only once per
     * crossing of the scrim trigger and not on every offset change.
     */
    private boolean statusShow = false;

    @ViewById(R.id.linInterestContainer)
    LinearLayout linInterestContainer;

    /**
     * Sets up the horizontal interest list. The click listener captures the shared interests list,
     * so taps read whatever the list holds at that moment.
     */
    private void initInterestsUI() {
        interests = new ArrayList<>();
        interestsLayoutManager = new SpeedyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        interestsAdapter = new InterestRecycleViewAdapter(interests, getActivity(), R.layout.item_interests_my_wall);

        interestsRecyclerView.setLayoutManager(interestsLayoutManager);
        interestsRecyclerView.setAdapter(interestsAdapter);
        interestsRecyclerView.addOnItemTouchListener(createInterestClickListener(interests));
    }

    /**
     * Sets up the horizontal portfolio list, handing the adapter the shared portfolioPosts list,
     * the services and the item_portfolio layout.
     */
    private void initPortfolioUI() {
        portfolioPosts = new ArrayList<>();
        portfolioLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        portfolioAdapter = new RepliesRecyclerViewAdapter(true, portfolioPosts, getActivity(), R.layout.item_portfolio, authenticationService, userController, notificationController, scoopService, cacheService);

        portfolioRecyclerView.setLayoutManager(portfolioLayoutManager);
        portfolioRecyclerView.setAdapter(portfolioAdapter);
    }

    /**
     * The pin guide is offered only on the user's own wall; on another wall the click does
     * nothing.
     */
    @Click(R.id.ivGuide)
    void showGuidePinDialog() {
        if (mWallType != WALL_TYPE.MY_WALL)
            return;
        SimpleInformDialog mSimpleInformDialog = new SimpleInformDialog_();
        mSimpleInformDialog.setmForgot_passwprd_inform_type(SimpleInformDialog.FORGOT_PASSWPRD_INFORM_TYPE.GUIDE_PIN);
        mSimpleInformDialog.show(getFragmentManager(), "SimpleInformDialog");
    }

    /**
     * Runs on the UI thread. It clears the strip first so a failed or empty load leaves no stale
     * posts, then marks each result as pinned and attaches its owner: the current user on the own
     * wall, otherwise mUser.
     */
    @UiThread
    void loadPortfolio(Task<? extends List<? extends Posts>> task) {
        try {
            portfolioPosts.clear();
            if (portfolioRecyclerView == null) {
                return;
            }
            // A null, faulted or empty task all lead to the empty state. getResult is read before
            // isFaulted, and bolts returns null for a faulted task, so the null check catches
            // faults as well.
            if (task == null || task.getResult() == null || task.isFaulted() || task.getResult().size() == 0) {
                this.onCheckShowEmptyPortfolio(false);
                return;
            }
            List<? extends Posts> result = task.getResult();
            int size = result.size();

            for (int i = 0; i < size; ++i) {
                result.get(i).setPin(true);
                result.get(i).setUser(mWallType == WALL_TYPE.MY_WALL ? authenticationService.getCurrentUser() : mUser);
            }

            onCheckShowEmptyPortfolio(true);
            portfolioPosts.addAll(result);
            portfolioAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * true shows the list and title and hides the empty layout. false hides the list and then, on
     * the own wall, shows the empty layout and title; on another wall it hides both.
     */
    private void onCheckShowEmptyPortfolio(boolean isCheckList) {
        if (isCheckList) {
            portfolioRecyclerView.setVisibility(View.VISIBLE);
            linPortfolioTitle.setVisibility(View.VISIBLE);
            emptyPortfolioLayout.setVisibility(View.GONE);

        } else {
            portfolioRecyclerView.setVisibility(View.GONE);
            if (mWallType == WALL_TYPE.MY_WALL) {
                emptyPortfolioLayout.setVisibility(View.VISIBLE);
                linPortfolioTitle.setVisibility(View.VISIBLE);
            } else {
                emptyPortfolioLayout.setVisibility(View.GONE);
                linPortfolioTitle.setVisibility(View.GONE);
            }
        }
    }

    //wall tab layout, viewpager
    @ViewById(R.id.tabMyWall)
    TabLayout wallTabLayout;

    @ViewById(R.id.linPortfolioTitle)
    LinearLayout linPortfolioTitle;

    /**
     * mUserId must hold a decimal int, because Integer.valueOf throws NumberFormatException
     * otherwise. The result is handed to loadInterests.
     */
    @Background
    void fetchCategories() {
        categoryController.getCategoriesForUser(Integer.valueOf(mUserId)).continueWith((Continuation<List<Category>, Object>) task -> {
            this.loadInterests(task);
            return null;
        });
    }

    /**
     * Runs on the UI thread and exits if the views are gone. The list is always cleared first; a
     * null result hides the container, an empty result hides it, and a faulted task leaves the
     * list empty with the container's visibility unchanged.
     */
    @UiThread
    void loadInterests(Task<List<Category>> task) {
        try {
            if (linInterestContainer == null) {
                return;
            }
            interests.clear();
            if (task == null || task.getResult() == null) {
                interestsAdapter.notifyDataSetChanged();
                onVisibilityInterestContainer(false);
            } else {
                if (!task.isFaulted()) {
                    if (task.getResult().size() == 0) {
                        onVisibilityInterestContainer(false);
                        interestsAdapter.notifyDataSetChanged();
                        return;
                    }
                    List<Category> interestList = task.getResult();
                    interests.clear();
                    interests.addAll(interestList);

                    onVisibilityInterestContainer(true);
                }
                interestsAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the exclusive count on a background thread and passes the result, which may be null,
     * to showExclusiveCount.
     */
    @Background
    void fetchExclusiveCount() {
        notificationService.getCountExclusive().continueWith((Continuation<Total, Object>) task -> {
            showExclusiveCount(task.getResult());
            return null;
        });
    }

    /**
     * Fetches the mission count the same way and passes it to showMissionCount.
     */
    @Background
    void fetchMissionCount() {
        notificationService.getCountMission().continueWith((Continuation<Total, Object>) task -> {
            showMissionCount(task.getResult());
            return null;
        });
    }
    /**
     * Loads the first page of portfolio posts for mUserId; the result goes to loadPortfolio, which
     * switches to the UI thread.
     */
    @Background
    void fetchPortfolio() {
        scoopController.getPortfolioScoops(Integer.valueOf(mUserId), 1).continueWith(task -> {
            loadPortfolio(task);
            return null;
        });
    }

    /**
     * Returns null until updateUserInfo has created topWallInfoManager.
     */
    public String getFollowingNumber() {
        if (topWallInfoManager != null) {
            return topWallInfoManager.getFollowingNumber();
        } else {
            return null;
        }
    }

    /**
     * Hides the verify-email prompt once the email is verified.
     */
    public void hideVerifyAccount() {
        // Does nothing before the header manager exists.
        if (topWallInfoManager != null) {
            topWallInfoManager.hideVerifyAccountLayout();
        }
    }


    /**
     * Replaces the three tab views with inflated icon views. The views are inflated without a
     * parent because the tab takes ownership of them.
     */
    private void setupTabIcons() {
        ImageView gridTabIcon = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.my_wall_grid_tab_layout, null);
        // Tab indices 0, 1 and 2 must match the order added to wallFragments: grid, list, favorite. The tabs
        // exist only after setupWithViewPager, so this must run after it.
        wallTabLayout.getTabAt(0).setCustomView(gridTabIcon);

        ImageView listTabIcon = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.my_wall_list_tab_layout, null);
        wallTabLayout.getTabAt(1).setCustomView(listTabIcon);

        ImageView favoriteTabIcon = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.my_wall_favorite_tab_layout, null);
        wallTabLayout.getTabAt(2).setCustomView(favoriteTabIcon);

    }

    @ViewById(R.id.vpMyWall)
    ViewPager wallViewPager;

    /**
     * Opens the category detail screen for the tapped item, passing the category id as a string.
     * The list is read at tap time, so the position matches what the adapter shows;
     * onAddDelayTimeForClick is applied to the tapped view before the screen starts.
     */
    RecyclerItemClickListener createInterestClickListener(final List<Category> listTags) {

        return new RecyclerItemClickListener(getActivity(), interestsRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view != null) {
                    try {
                        ViewUtils.onAddDelayTimeForClick(view);
                        InterestDetailActivity_.intent(getActivity())
                                .interest_detail_type(INTEREST_DETAIL_TYPE.CATEGORY)
                                .categoryId(listTags.get(position).getId() + "")
                                .start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    /**
     * Tab index equals position in wallFragments: 0 grid, 1 list, 2 favorite.
     */
    private void initViewPager() {
        // The grid page is the first and default selection, so it becomes mTimelineNormalFragment
        // before the pager exists.
        wallFragments = new ArrayList<>();
        TimelineNormalFragment grid = new TimelineNormalFragment_();
        grid.setmOnHorizontalListInViewPagerTouchListener(this);
        grid.setGrid(true);
        mTimelineNormalFragment = grid;

        TimelineNormalFragment list = new TimelineNormalFragment_();
        list.setmOnHorizontalListInViewPagerTouchListener(this);

        TimelineNormalFragment favorite = new TimelineNormalFragment_();
        favorite.setmOnHorizontalListInViewPagerTouchListener(this);

        switch (mWallType) {
            case MY_WALL:
                grid.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL);
                list.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL);
                favorite.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE);
                break;
            case YOUR_WALL:
                // This branch reads mUser, so on another user's wall initViewPager must run after
                // handleProfileResult has set mUser; the user's silent flag marks all three pages
                // as a private account.
                boolean isProtected = mUser.isSilent();

                grid.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.YOUR_WALL_NORMAL);
                grid.setmUserId(mUserId);
                grid.setPrivateAccount(isProtected);

                list.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.YOUR_WALL_NORMAL);
                list.setmUserId(mUserId);
                list.setPrivateAccount(isProtected);

                favorite.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.YOUR_WALL_FAVORITE);
                favorite.setmUserId(mUserId);
                favorite.setPrivateAccount(isProtected);

                break;
        }

        wallFragments.add(grid);
        wallFragments.add(list);
        wallFragments.add(favorite);

        //pager adapter
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), wallFragments);

        // A limit of 3 keeps every page's fragment alive, so onSwitchTabBarMode can call any of
        // them by index without it having been destroyed.
        wallViewPager.setOffscreenPageLimit(3);

        wallViewPager.setAdapter(adapter);

        // setupWithViewPager creates one tab per page. setupTabIcons runs afterwards because
        // getTabAt returns null before the tabs exist.
        wallTabLayout.setupWithViewPager(wallViewPager);
        wallTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onSwitchTabBarMode(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        setupTabIcons();


    }

    /**
     * Pauses video on the two pages that are not selected and makes the chosen page current. The
     * list and favorite pages load their data the first time they are selected; for example,
     * selecting tab 2 pauses tabs 0 and 1, refreshes the favorite page if it never loaded, then
     * resumes its video.
     */
    private void onSwitchTabBarMode(int tabPosition) {
        switch (tabPosition) {
            case 0:
                ((TimelineNormalFragment) (wallFragments.get(1))).onPauseVideo();
                ((TimelineNormalFragment) (wallFragments.get(2))).onPauseVideo();
                mTimelineNormalFragment = ((TimelineNormalFragment) wallFragments.get(0));
                break;
            case 1:
                ((TimelineNormalFragment) (wallFragments.get(0))).onPauseVideo();
                ((TimelineNormalFragment) (wallFragments.get(2))).onPauseVideo();
                mTimelineNormalFragment = ((TimelineNormalFragment) wallFragments.get(1));
                if (!mTimelineNormalFragment.isCalledLoadData()) {
                    mTimelineNormalFragment.refreshData(false);
                }
                break;
            case 2:
                ((TimelineNormalFragment) (wallFragments.get(0))).onPauseVideo();
                ((TimelineNormalFragment) (wallFragments.get(1))).onPauseVideo();
                mTimelineNormalFragment = ((TimelineNormalFragment) wallFragments.get(2));
                if (!mTimelineNormalFragment.isCalledLoadData()) {
                    mTimelineNormalFragment.refreshData(false);
                }
                break;
            // An unknown position returns before the resume call, so the current page stays the
            // same.
            default:
                return;
        }

        mTimelineNormalFragment.onResumeVideoWhenSwitchTab();
    }

    @ViewById(R.id.activity_main_nestedscrollview)
    NestedScrollView nestedScrollView;

    private WelcomeProfileDialog welcomeProfileDialog;

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the conversation screen lets new-message broadcasts set the badge
        // again.
        isOpenConversation = false;

        //checking and showing dialog
        try {
            // The welcome dialog is keyed per username as the username plus _IS_FIRST_PROFILE,
            // defaulting to true. It is shown on the own wall unless an instance is already
            // showing, which keeps repeated resumes from stacking dialogs.
            if (mWallType == WALL_TYPE.MY_WALL && PreferenceManager.
                    getDefaultSharedPreferences(getActivity()).
                    getBoolean(authenticationService.getCurrentUser().getUsername() + "_IS_FIRST_PROFILE", true))
                if (welcomeProfileDialog == null ||
                        welcomeProfileDialog.getDialog() == null ||
                        !welcomeProfileDialog.getDialog().isShowing()) {

                    welcomeProfileDialog = new WelcomeProfileDialog_();
                    welcomeProfileDialog.setUserName(authenticationService.getCurrentUser().getUsername());
                    welcomeProfileDialog.show(getActivity().getSupportFragmentManager(), WelcomeProfileDialog.class.getSimpleName());

                }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Forwards the result to the selected timeline page. Request code 119 with RESULT_OK also
     * dismisses the welcome dialog if one was created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mTimelineNormalFragment != null)
            mTimelineNormalFragment.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 119 && resultCode == Activity.RESULT_OK) {
            if (welcomeProfileDialog != null)
                welcomeProfileDialog.dismiss();
        }
    }

    /**
     * Central handler for every profile load, running on the UI thread. It updates the header,
     * handles the deleted, blocked and 404 cases with dialogs that close the activity, then loads
     * the content; early returns skip the loaded_new_profile_intent broadcast at the end.
     */
    @UiThread
    void handleProfileResult(Task<User> task, boolean isRefreshData) {
        // The loading flag is cleared before any return, so a load that is dropped still ends the
        // loading state.
        cacheService.setLoadingProfile(false);
        // Results that arrive after the fragment is hidden or detached are dropped.
        if (task == null || !isVisible() || getActivity() == null)
            return;
        isInitView = true;

        if (!task.isFaulted()) {
            mUser = task.getResult();

            // A successful load with no user shows a toast and closes the host activity.
            if (mUser == null) {
                Toast.makeText(getActivity(), "The user not found!", Toast.LENGTH_SHORT).show();

                getActivity().finish();
                return;
            }

            // The id is taken from the loaded user, so a wall opened by username can later use the
            // id in fetchPortfolio and fetchCategories.
            mUserId = mUser.getId() + "";
            updateUserInfo();

            if (mUser.getProfile().getStatus() == 3) {//account has been deleted
                DialogWithoutTitle mDialogWithoutTitle = new DialogWithoutTitle_();
                mDialogWithoutTitle.setMessage(getString(R.string.account_not_exist), getString(R.string.OK));
                mDialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {

                    }

                    @Override
                    public void onClickButton2() {
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
                mDialogWithoutTitle.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
                return;
            }

            if (mUser.isBlocked()) {
                DialogWithoutTitle mDialogWithoutTitle = new DialogWithoutTitle_();
                mDialogWithoutTitle.setMessage(getString(R.string.blocked_successfully), getString(R.string.OK));
                mDialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {

                    }

                    @Override
                    public void onClickButton2() {
                        if (getActivity() != null)
                            getActivity().finish();
                    }
                });
                mDialogWithoutTitle.show(getActivity().getSupportFragmentManager(), "SimpleInformDialog");
                return;
            }

            // For profile status 2 the portfolio, interests, tabs and scroll content are all
            // hidden, and nothing more is fetched.
            if (mUser.getProfile().getStatus() == 2) {
                linPortfolioTitle.setVisibility(View.GONE);
                portfolioRecyclerView.setVisibility(View.GONE);
                emptyPortfolioLayout.setVisibility(View.GONE);
                linInterestContainer.setVisibility(View.GONE);
                wallTabLayout.setVisibility(View.GONE);

                nestedScrollView.setVisibility(View.GONE);
                return;
            }

            // The portfolio and interests are fetched on every successful load. The pager is
            // created on the first load, when wallFragments is null, and the pages are refreshed
            // on later loads; a silent user stops here on a refresh.
            fetchPortfolio();
            fetchCategories();
            if (isRefreshData && wallFragments != null) {
                if (mUser.isSilent()) {
                    return;
                }
                if (wallFragments != null) {
                    for (int i = 0; i < wallFragments.size(); i++) {
                        ((TimelineNormalFragment) wallFragments.get(i)).onRefresh();
                    }
                }
            } else {
                initViewPager();
            }
        } else {
            // The error is cast to ApplicationException. Any other error type throws
            // ClassCastException, which is caught and printed without showing a message.
            try {
                if (((ApplicationException) task.getError()).getErrorCode() == 404) {
                    DialogWithoutTitle mDialogWithoutTitle = new DialogWithoutTitle_();
                    mDialogWithoutTitle.setMessage(getString(R.string.user_not_found), getString(R.string.OK));
                    mDialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                        @Override
                        public void onClickButton1() {

                        }

                        @Override
                        public void onClickButton2() {
                            if (getActivity() != null)
                                getActivity().finish();
                        }
                    });
                    mDialogWithoutTitle.show(getActivity().getSupportFragmentManager(), "DialogWithoutTitle");
                } else {
                    showErrorMessage((ApplicationException) task.getError());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        // Tells listeners that a profile load finished, whether it succeeded or failed, unless an
        // early return above ended the method first.
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("loaded_new_profile_intent"));
    }

    @UiThread
    void updateUserInfo() {
        try {
            if (mUser == null) return;

            userNameView.setText(String.format("@%s", mUser.getUsername()));
            displayNameView.setText(mUser.getProfile() != null && mUser.getProfile().getDisplayName() != null && !mUser.getProfile().getDisplayName().equalsIgnoreCase("") ? mUser.getProfile().getDisplayName() : mUser.getUsername());

            //Init top wall info
            if (topWallInfoManager == null) {
                // The manager is created once with the wall type, user, host activity and overlay;
                // later calls only swap in the new user.
                topWallInfoManager = new TopWallInfoManager(mWallType, // WALL_TYPE
                        mUser, // USER
                        (BaseActivity) getActivity(), // ACTIVITY
                        cacheService, // CacheService
                        commonMenuRequestManager, // CommonMenuRequestManager
                        topWallLayout, menuOverlay, false);
                // Location data from setmWallType goes to the mission box. The draft count is read
                // only when the host is the home activity.
                topWallInfoManager.setMission(latitude, longitude, strLocation, city, countryCode, doNotRestartIntent);
                if (getActivity() instanceof HomeActivity)
                updateDraftStatus(((HomeActivity) getActivity()).getCountDraft());
            } else {
                topWallInfoManager.setmUser(mUser);
            }
            // Rebuilds the header from the current user and attaches the notification service on
            // every call, both for a new manager and for a reused one.
            topWallInfoManager.initUserInfoUI();
            topWallInfoManager.setNotificationServiceInterface(notificationService);

            //Update New Alert/Exclusive
            topWallInfoManager.onHighlightAlertBox(hasNewAlert);
            // Replays highlights that arrived before the manager existed, using the flags set by
            // the notification handlers.
            topWallInfoManager.onHighlightExclusiveBox(hasNewExclusive);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs off the UI thread. The own wall always uses the cached current user and passes true,
     * ignoring the argument. Another user's wall is loaded by id when one is set, by username
     * otherwise, and nothing is loaded if neither is set.
     */
    @Background
    public void getUserProfile(final boolean isRefreshData) {
        if (authenticationService == null) {
            return;
        }
        switch (mWallType) {
            case MY_WALL: {
                mUser = authenticationService.getCurrentUser();
                handleProfileResult(Task.forResult(mUser), true);
                break;
            }
            case YOUR_WALL: {
                Task<User> task = null;

                if (mUserId != null && !mUserId.equalsIgnoreCase("")) {
                    // mUserId must parse as a long here, or Long.valueOf throws
                    // NumberFormatException.
                    task = userController.getUser(Long.valueOf(mUserId));
                } else if (mUserName != null && !mUserName.equalsIgnoreCase("")) {
                    task = userController.getUserByUserName(mUserName);
                }

                if (task != null) {
                    // The continuation may run on a background thread, and handleProfileResult
                    // moves its work to the UI thread.
                    task.continueWith(userTask -> {
                        handleProfileResult(userTask, isRefreshData);
                        return null;
                    });
                }
                break;
            }
            default:
                break;
        }


    }

    /**
     * Sets up the own wall from the current user and runs the header update and the profile result
     * handling directly.
     */
    public void onInitViewMyWall() {
        isInitView = true;
        mUserId = authenticationService.getCurrentUser().getId() + "";
        mUser = authenticationService.getCurrentUser();
        updateUserInfo();
        handleProfileResult(Task.forResult(mUser), true);
    }

    @Override
    public void onDisconnectedNetwork() {
        super.onDisconnectedNetwork();
    }

    /**
     * Reloads the profile when the connection returns, but only while the host activity is not
     * paused.
     */
    @Override
    public void onConnectedNetwork() {
        if (getActivity() != null && !((BaseActivity) getActivity()).isPause) {
            getUserProfile(true);
        }
        super.onConnectedNetwork();
    }

    /**
     * The video calls go only to the selected page and are ignored before the pager exists.
     */
    @Override
    public void onPauseVideo() {
        if (mTimelineNormalFragment != null) {
            mTimelineNormalFragment.onPauseVideo();
        }

    }

    @Override
    public void onResumeVideo() {
        if (mTimelineNormalFragment != null) {
            mTimelineNormalFragment.onResumeVideo();
        }
    }

    @Override
    public void onResumeVideoWhenSwitchTab() {
        if (mTimelineNormalFragment != null) {
            mTimelineNormalFragment.onResumeVideoWhenSwitchTab();
        }
    }

    /**
     * When the header manager exists, the highlight is changed there; otherwise only the pending
     * flag changes, and updateUserInfo replays it later.
     */
    @Override
    public void onClickedAlertNotification() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightAlertBox(false);
        } else
            hasNewAlert = false;
    }

    /**
     * Pending highlight flags that are read once, when updateUserInfo creates the manager.
     */
    private boolean hasNewAlert = false;
    private boolean hasNewExclusive = false;

    @Override
    public void onHasNewAlert() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightAlertBox(true);
        } else
            hasNewAlert = true;

    }

    @Override
    public void onHasNewExclusive() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightExclusiveBox(true);
        } else
            hasNewExclusive = true;

    }

    /**
     * Mission events have no pending flag, so they take effect only once topWallInfoManager
     * exists.
     */
    @Override
    public void onHasNewMission() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightMissionBox(true);
        }

    }

    @Override
    public void onClickedExclusive() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightExclusiveBox(false);
        } else
            hasNewExclusive = false;
    }

    @Override
    public void onClickedMissionNotification() {
        if (topWallInfoManager != null) {
            topWallInfoManager.onHighlightMissionBox(false);
        }

    }

    /**
     * Registers pin/Unpin
     */
    private void registerPinUnpinReceiver() {
        // Listens for pin_unpin_intent broadcasts; onDetach unregisters the receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mPinUnpinReceiver,
                new IntentFilter("pin_unpin_intent"));
    }

    /**
     * Listens for delete_intent broadcasts, and onDetach undoes this through
     * unregisterDeleteReceiver.
     */
    private void registerDeleteReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mDeleteReceiver,
                new IntentFilter("delete_intent"));
    }

    private void unregisterDeleteReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mDeleteReceiver);
    }


    /**
     * Registered through the application context, unlike the other receivers. onDetach unregisters
     * it through getActivity(), and both lookups return the same LocalBroadcastManager singleton.
     */
    private void registerEditProfileReceiver() {
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).
                registerReceiver(mEditProfileReceiver, new IntentFilter(EDIT_PROFILE_INTENT));

    }

    /**
     * Handles the back, chat and menu buttons. Each click first goes through
     * onAddDelayTimeForClick, and any exception is caught and printed.
     */
    @Override
    public void onClick(View view) {
        try {
            ViewUtils.onAddDelayTimeForClick(view);
            switch (view.getId()) {
                case R.id.relBack:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case R.id.relChat:
                    // Opening the chat clears the badge and sets isOpenConversation, so the
                    // message receiver ignores broadcasts until onResume.
                    isOpenConversation = true;
                    hasNewMessage = false;
                    messageIcon.setSelected(false);
                    messageNotificationPoint.setVisibility(View.GONE);
                    ConversationActivity_.intent(getActivity()).start();

                    break;

                case R.id.relMenuMyWall: {
                    if (getActivity() == null) {
                        return;
                    }
                    // If the shown user's id equals the signed-in user's id, the own menu appears,
                    // with drafts and account switching. Otherwise the other-user menu appears,
                    // and only its block and report actions are wired.
                    if (mUser.getId() == ((BaseActivity) getActivity()).mAuthenticationService.getCurrentUser().getId()) {
                        //Show my profile menu dialog
                        MyProfileMenuDialog myProfileMenuDialog = new MyProfileMenuDialog_();
                        myProfileMenuDialog.setOnClickDraftsListener(() -> DraftActivity_.intent(getActivity()).start());
                        myProfileMenuDialog.setmOnClickSwitchAccountListener(() -> {
                            SwitchAccountDialog_ switchAccountDialog = new SwitchAccountDialog_();
                            switchAccountDialog.show(getActivity().getSupportFragmentManager(), "");
                        });
                        myProfileMenuDialog.show(getActivity().getSupportFragmentManager(), "");

                    } else {
                        // Only the block and report callbacks send requests through
                        // commonMenuRequestManager; the other callbacks have empty bodies.
                        YourProfileMenuDialog yourProfileMenuDialog = new YourProfileMenuDialog_();
                        yourProfileMenuDialog.setmUser(mUser);
                        yourProfileMenuDialog.setOnCommonScoopMenuListener(new OnCommonScoopMenuListener() {
                            @Override
                            public void onBlockUser(User user) {
                                commonMenuRequestManager.onRequestBlockUser(user);
                            }

                            @Override
                            public void onReportScoop(Posts scoop, long violationId) {

                            }

                            @Override
                            public void onDeleteScoop(Posts scoop) {

                            }

                            @Override
                            public void onFollowUser(User user) {

                            }

                            @Override
                            public void onPinScoop(Posts scoop) {

                            }

                            @Override
                            public void onHideScoop(Posts scoop) {

                            }

                            @Override
                            public void onReportUser(User user, long violationId) {
                                commonMenuRequestManager.onRequestReportUser(user, violationId);
                            }
                        });
                        yourProfileMenuDialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Unregisters receivers.
     */
    @Override
    public void onDetach() {
        // Undoes the registrations made in initViews, plus the header manager's receivers.
        // Failures are caught so super.onDetach always runs.
        try {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPinUnpinReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mEditProfileReceiver);
            onUnregisterInterestReceiver();

            unregisterDeleteReceiver();
            if (mWallType == WALL_TYPE.MY_WALL) {
                unregisterHasNewMsgReceiver();
            }
            if (topWallInfoManager != null)
                topWallInfoManager.unregisterReceivers();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDetach();
    }

    /**
     * Passed on to TopWallInfoManager.setMission when the manager is created.
     */
    private boolean doNotRestartIntent;

    /**
     * Must be called before the views are bound, because initViews reads mWallType to pick
     * buttons, receivers and the loading path, and fetchers parse user_id as a number.
     */
    public void setmWallType(WALL_TYPE Type, String user_id, String user_name, double latitude, double longitude,
                             String strLocation, String city, String countryCode, boolean doNotRestartIntent) {
        mWallType = Type;
        mUserId = user_id;
        mUserName = user_name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.strLocation = strLocation;
        this.city = city;
        this.countryCode = countryCode;
        this.doNotRestartIntent = doNotRestartIntent;
    }

    /**
     * Starts a profile load; on the own wall the flag is ignored and the refresh path is always
     * taken.
     */
    public void initMyWallData(boolean willRefreshData) {
        getUserProfile(willRefreshData);
    }

    /**
     * While a horizontal list inside a page is being touched, the ViewPager is told not to
     * intercept, so horizontal drags scroll the list and do not switch tabs.
     */
    @Override
    public void onActionDown() {
        if (wallViewPager != null) {
            wallViewPager.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * Gives touch interception back to the ViewPager once the touch ends.
     */
    @Override
    public void onActionUp() {
        if (wallViewPager != null) {
            wallViewPager.requestDisallowInterceptTouchEvent(false);
        }
    }

    /**
     * Ignored before the views are bound, because messageIcon is null until then.
     */
    @Override
    public void onHasNewMessage() {
        if (messageIcon != null) {
            hasNewMessage = true;
            messageIcon.setSelected(true);
            messageNotificationPoint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the badge and flag, but only once the message icon is bound.
     */
    @Override
    public void onClickedMessageNotification() {

        if (messageIcon != null) {
            hasNewMessage = false;
            messageIcon.setSelected(false);
            messageNotificationPoint.setVisibility(View.GONE);
        }

    }

    @ViewById(R.id.relWallMenuOverlay)
    RelativeLayout menuOverlay;

    /**
     * Switching accounts reloads the current user, rebuilds the header and reconnects the
     * application's push connection. It then runs the refresh path of handleProfileResult; a
     * failed reconnect is only printed.
     */
    @Override
    public void onSwitchAccountListener() {
        mUser = authenticationService.getCurrentUser();
        mUserId = mUser.getId() + "";
        updateUserInfo();
        try {
            coreApplication.connectPusher(authenticationService);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        handleProfileResult(Task.forResult(mUser), true);
    }

    //favorite interests
    private void onUnregisterInterestReceiver() {
        // Paired with onFavoriteInterestReceiver and called from onDetach.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(favoriteInterestReceiver);
    }

    /**
     * Listens for favorite_intent broadcasts, each carrying a Category in its data bundle under
     * the key category.
     */
    private void onFavoriteInterestReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(favoriteInterestReceiver,
                new IntentFilter("favorite_intent"));
    }

    // favorite interest changes
    BroadcastReceiver favoriteInterestReceiver = new BroadcastReceiver() {
        // A category marked favorite is put at the front of the interest list; otherwise its first
        // equal entry is removed, as decided by Category.equals. The container is then shown or
        // hidden based on the new size, for example hidden when the last entry is removed.
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getBundleExtra("data");
            Category favoriteInterest = (Category) bundle.getSerializable("category");

            if (favoriteInterest.isFavorite()) {
                // add on top of list
                interests.add(0, favoriteInterest);
            } else {
                // remove if exist
                interests.remove(favoriteInterest);
            }
            interestsAdapter.notifyDataSetChanged();

            if (interests != null && interests.size() != 0) {
                onVisibilityInterestContainer(true);
            } else {
                onVisibilityInterestContainer(false);
            }
        }
    };

    /**
     * Shows or hides the interests container and its list together.
     */
    private void onVisibilityInterestContainer(boolean isCheckList) {
        if (isCheckList) {
            linInterestContainer.setVisibility(View.VISIBLE);
            interestsRecyclerView.setVisibility(View.VISIBLE);
        } else {
            linInterestContainer.setVisibility(View.GONE);
            interestsRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the draft label only once the header manager exists and the fragment is attached.
     * For example, 3 drafts give white text on bg_draft_mywall_2 with the drafts string followed
     * by " 3", while 0 gives light red text on bg_draft_mywall with the plain string.
     */
    public void updateDraftStatus(long draftNumber) {
        if (topWallInfoManager == null || getActivity() == null)
            return;
        try {
            if (draftNumber > 0)
                topWallInfoManager.updateDraftTV(ContextCompat.getColor(
                        getActivity(),
                        R.color.white),
                        ContextCompat.getDrawable(getActivity(), R.drawable.bg_draft_mywall_2),
                        getString(R.string.drafts) + " " + draftNumber);
            else
                topWallInfoManager.updateDraftTV(ContextCompat.getColor(
                        getActivity(),
                        R.color.light_red),
                        ContextCompat.getDrawable(getActivity(), R.drawable.bg_draft_mywall),
                        getString(R.string.drafts));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



}
