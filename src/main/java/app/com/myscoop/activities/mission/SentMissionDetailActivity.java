/*
 * Shows a mission the user has sent, with a list of the scoops submitted for it below a header
 * row. The mission comes either from a background fetch by id or from a JSON "data" extra.
 * initView then builds the adapter with the header at position 0 and requests scoops in pages of
 * 10. Each @Background loader hands its bolts Task to a @UiThread callback, and these callbacks
 * update the shared fields missionResponse, mAdapter, page, loading and users. The header view
 * holder is found at adapter position 0. The menu leads to share, copy, edit and end actions, and
 * results from other screens come back through onActivityResult.
 */
package app.com.myscoop.activities.mission;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ScoopActivity;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.adapters.TimelineRecyclerViewAdapter;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.autoplay.HeaderSentMissionViewHolder;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.EditMissionMenuDialog;
import app.com.myscoop.dialogs.EditMissionMenuDialog_;
import app.com.myscoop.enums.MISSION_TYPE;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.models.mission.Mission;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ToastUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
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

@EActivity(R.layout.activity_sent_mission_detail)
public class SentMissionDetailActivity extends ScoopActivity implements View.OnClickListener {

    // the intent extra key stays "K"
    @Extra("K")
    long missionId;
    @ViewById(R.id.header_image_view)
    HeaderMissionImageView headerImageView;
    @ViewById(R.id.app_bar)
    AppBarLayout appBarLayout;
    @ViewById(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @ViewById(R.id.relBack)
    RelativeLayout backRelativeLayout;
    @ViewById(R.id.relMenu)
    RelativeLayout menuRelativeLayout;
    @Inject
    UserControllerInterface userControllerInterface;
    @Inject
    ScoopServiceInterface mScoopService;
    @Inject
    NotificationInterface notificationInterface;
    @Inject
    ScoopControllerInterface scoopControllerInterface;
    @Inject
    MissionControllerInterface missionControllerInterface;
    @Bean
    CacheService missionCacheService;
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitleView;
    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;
    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;
    @ViewById(R.id.recycler_view)
    AAH_CustomRecyclerView recyclerView;
    @ViewById(R.id.load_more_progress)
    ProgressBar loadMoreProgressBar;
    @ViewById(R.id.fl_chat)
    FrameLayout chatFrameLayout;
    @ViewById(R.id.relChat)
    RelativeLayout chatRelativeLayout;
    @ViewById(R.id.fl_menu)
    FrameLayout menuFrameLayout;
    /**
     * Set when a screen returns a video position and the texture view is re-added; onResume clears
     * it and skips its delayed video resume once, so the player is not resumed twice.
     */
    private boolean isReAddTextureView = false;
    private TimelineRecyclerViewAdapter mAdapter;
    private MissionResponse missionResponse;
    /**
     * Receiver id of a private mission; it stays 0 for public missions or a null receiver, and
     * then the chat buttons do nothing.
     */
    private long userId = 0;
    private List<User> users;
    /**
     * One-based page of scoops. The scroll listener raises it, initView resets it to 1, and
     * onScoopsLoaded lowers it again after a failed load.
     */
    private int page = 1;
    /**
     * True while another page may be requested. The scroll listener clears it before a request so
     * repeated scroll events can't fire duplicates, and onScoopsLoaded sets it from whether the
     * page came back full.
     */
    private boolean loading = true;
    /**
     * Window UI flags captured at setup, so setTopLayoutVisibility can restore them after
     * immersive mode.
     */
    private int savedSystemUiVisibility;
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Listens on "delete_intent". getLongExtra defaults to 0, so a broadcast without an id is
     * ignored.
     */
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopID = intent.getLongExtra("SCOOP_ID", 0);
            if (scoopID != 0) {
                if (mAdapter!=null)
                    mAdapter.onDeleteScoop(scoopID);
            }
        }
    };
    /**
     * Listens on "repost_scoop_success" and marks the matching scoop as reposted in the adapter,
     * with 0 treated as no id.
     */
    private BroadcastReceiver mScoopRepostedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopID = intent.getLongExtra("SCOOP_ID", 0);
            if (scoopID != 0) {
                if (mAdapter!=null)
                    mAdapter.onRepostedScoop(scoopID);
            }
        }
    };

    private void initView() {
        try {
            startProgressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            // Overwritten from the response so later page loads use the server id even when the
            // screen was opened from JSON, where the extra is 0.
            missionId = missionResponse.getId();
            page = 1;
            // An empty background URL falls back to the bundled header drawable.
            if (missionResponse.getBgUrl().isEmpty()) {
                headerImageView.setImageResource(R.drawable.default_header_mission);
            } else {
                ProcessImageUtils.onLoadFullThumbWithGlide(headerImageView, missionResponse.getBgUrl());
            }

            ArrayList<Posts> postList = new ArrayList<>();

            //add Mission header
            Posts headerMission = new Posts();
            headerMission.setTimeline_item_type(TIMELINE_ITEM_TYPE.SENT_MISSION_HEADER_ITEM);
            headerMission.setMissionResponse(missionResponse);

            //load Scoops of Mission
            if (!missionResponse.isExpired()) {
                if (missionResponse.getStatus() != 0) {
                    loadAcceptedScoopersOnMap(missionId, missionResponse.getLatitude(), missionResponse.getLongitude());
                    loadScoopsOfMission(page, missionId);
                }
            } else {
                if (missionResponse.getStatus() != 0) {
                    loadScoopsOfMission(page, missionId);
                }
            }
            // The header must sit at index 0, because every lookup of HeaderSentMissionViewHolder
            // uses adapter position 0.
            postList.add(0, headerMission);

            mAdapter = new TimelineRecyclerViewAdapter(postList, this, TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX);
            // Hashtags are shown for every mission type except 0.
            mAdapter.setShowHashtag(missionResponse.getMissionType() != 0);
            mAdapter.onSetService(mAuthenticationService, userControllerInterface, mScoopService, missionCacheService, notificationInterface, scoopControllerInterface);
            recyclerView.setAdapter(mAdapter);

            // The mission type is stored as an int and compared with the enum ordinal.
            if (missionResponse.getMissionType() == MISSION_TYPE.PRIVATE.ordinal()) {
                onPrivateMissionUIs();
            } else {
                onPublicMissionUIs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPrivateMissionUIs() {
        // With a null receiver the title is not set and userId stays 0.
        User receiver = missionResponse.getUserReceive();
        if (receiver != null) {
            userId = receiver.getId();
            toolbarTitleView.setText(getString(R.string.private_mission));
        }
    }

    private void onPublicMissionUIs() {
        // Public missions swap the chat slot in the collapsed toolbar for the menu slot.
        toolbarTitleView.setText(getString(R.string.public_mission));
        chatFrameLayout.setVisibility(View.GONE);
        menuFrameLayout.setVisibility(View.VISIBLE);
    }

    private void showEditMissionMenu(MissionResponse mission) {
        // The dialog callbacks capture the mission passed in, not the field, so a reload while the
        // menu is open does not change what they act on.
        EditMissionMenuDialog editMissionMenuDialog = new EditMissionMenuDialog_();
        editMissionMenuDialog.setmButtonClick(new EditMissionMenuDialog.ButtonClick() {
            @Override
            public void onShareMissionClick() {
                try {
                    // Share and copy do nothing when the share link is empty.
                    if (!mission.getSharelink().isEmpty()) {
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message) + " " + mission.getSharelink());
                        startActivity(Intent.createChooser(sharingIntent, "COMPLETE ACTION USING"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCopyMissionClick() {
                try {
                    if (!mission.getSharelink().isEmpty()) {
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", mission.getSharelink());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEditCaptionClick() {
                try {
                    // The mission is sent as JSON under request code 112; onActivityResult reloads
                    // the detail when it comes back with RESULT_OK.
                    EditMissionActivity_.intent(SentMissionDetailActivity.this).data(new Gson().toJson(mission)).startForResult(112);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEndMissionClick() {
                DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                // Asks for confirmation with the end-now button in a red colour; only button 1
                // acts.
                dialogWithoutTitle.setMessage(getString(R.string.confirm_end_mission), getString(R.string.confirm_end_mission), getString(R.string.end_now), getString(R.string.cancel), ContextCompat.getColor(SentMissionDetailActivity.this, R.color.color_ff3b30));
                dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {
                        // The deactivation runs in the background. Once it succeeds, the caller
                        // gets result 99 with the mission id, and the screen closes.
                        deactivateMission(mission.getId());
                    }

                    // The cancel button only closes the dialog.
                    @Override
                    public void onClickButton2() {

                    }
                });
                dialogWithoutTitle.show(getSupportFragmentManager(), "SimpleInformDialog");
            }
        });
        editMissionMenuDialog.show(getSupportFragmentManager(), "");
    }

    @AfterViews
    void setupViews() {
        // Slide-in animation on entry; onPause plays the reverse.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come before any loader runs, since they all use the injected controllers.
        mCoreApplication.getApplicationComponent().inject(this);
        // Both receivers are removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mScoopRepostedReceiver, new IntentFilter("repost_scoop_success"));
        savedSystemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        try {
            toolbarBackImage.setOnClickListener(this);
            backRelativeLayout.setOnClickListener(this);
            // Without extras nothing is loaded and the start progress bar stays visible.
            if (getIntent().getExtras() != null) {
                // A positive id fetches the mission; otherwise the mission is parsed from the JSON
                // "data" extra and shown at once.
                if (missionId > 0)
                    loadMissionDetail(missionId);
                else {
                    missionResponse = new Gson().fromJson(getIntent().getExtras().getString("data"), MissionResponse.class);
                    initView();
                }
            }

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // Keeps at most two recycled holders for view type 23.
            recyclerView.getRecycledViewPool().setMaxRecycledViews(23, 2);
            recyclerView.setActivity(this);
            recyclerView.setmTimeline_item_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_INBOX);
            recyclerView.setAuthenticationServiceInterface(mAuthenticationService);
            // Pagination trigger. For example, 5 visible children starting at position 15 with 20
            // items gives 5 + 15 >= 20, so the next page is requested. It needs more than the
            // header row in the adapter and loading still true.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) //check for scroll down
                    {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        if (loading) {
                            if (mAdapter != null && mAdapter.getItemCount() > 1) {
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    loading = false;
                                    page++;
                                    loadMoreProgressBar.setVisibility(View.VISIBLE);
                                    loadScoopsOfMission(page, missionId);
                                }
                            }
                        }
                    }
                }
            });

            // Switches the toolbar controls between the collapsed and expanded states. The title's
            // visibility acts as a guard, so each branch runs once per transition and not on every
            // offset change.
            appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
                //  Collapsed
                if (collapsingToolbar.getHeight() + verticalOffset < collapsingToolbar
                        .getScrimVisibleHeightTrigger()) {
                    if (toolbarTitleView.getVisibility() == View.VISIBLE) {
                    } else {
                        toolbarTitleView.setVisibility(View.VISIBLE);
                        toolbarBackImage.setVisibility(View.VISIBLE);
                        backRelativeLayout.setVisibility(View.GONE);
                        // An expired mission hides both menu and chat. Type 0 shows chat, and any
                        // other type shows the menu.
                        if (missionResponse != null && missionResponse.isExpired()) {
                            menuFrameLayout.setVisibility(View.GONE);
                            menuRelativeLayout.setVisibility(View.GONE);
                            chatFrameLayout.setVisibility(View.GONE);
                        } else if (missionResponse != null && missionResponse.getMissionType() == 0) {
                            menuFrameLayout.setVisibility(View.GONE);
                            menuRelativeLayout.setVisibility(View.GONE);
                            chatFrameLayout.setVisibility(View.VISIBLE);
                        } else {
                            menuFrameLayout.setVisibility(View.VISIBLE);
                            menuRelativeLayout.setVisibility(View.GONE);
                            chatFrameLayout.setVisibility(View.GONE);
                        }
                        // The top-layout chat button is always hidden while collapsed.
                        chatRelativeLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (toolbarTitleView.getVisibility() == View.INVISIBLE) {
                    } else {
                        toolbarTitleView.setVisibility(View.INVISIBLE);
                        toolbarBackImage.setVisibility(View.GONE);
                        backRelativeLayout.setVisibility(View.VISIBLE);
                        // In the expanded state the menu and chat buttons move to the top layout,
                        // using the same rules as the collapsed state.
                        if (missionResponse != null && missionResponse.isExpired()) {
                            menuFrameLayout.setVisibility(View.GONE);
                            menuRelativeLayout.setVisibility(View.GONE);
                            chatRelativeLayout.setVisibility(View.GONE);
                        } else if (missionResponse != null && missionResponse.getMissionType() == 0) {
                            menuFrameLayout.setVisibility(View.GONE);
                            menuRelativeLayout.setVisibility(View.GONE);
                            chatFrameLayout.setVisibility(View.GONE);
                            chatRelativeLayout.setVisibility(View.VISIBLE);
                            // Returns early so the two lines after the if-chain don't hide the
                            // chat button just shown.
                            return;
                        } else {
                            menuFrameLayout.setVisibility(View.GONE);
                            menuRelativeLayout.setVisibility(View.VISIBLE);
                        }
                        chatFrameLayout.setVisibility(View.GONE);
                        chatRelativeLayout.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    void loadScoopsOfMission(int page, long missionId) {
        // Asks for 10 scoops per page; onScoopsLoaded treats a result of exactly 10 as a sign that
        // more may follow.
        missionControllerInterface.getScoopsFromAMission(missionId, page, 10).continueWith(task -> {
            onScoopsLoaded(task);
            return null;
        });
    }

    @Background
    void loadMissionDetail(long missionId) {
        // The result goes to onMissionDetailLoaded, which rebuilds the whole list through
        // initView.
        missionControllerInterface.getDetailMission(missionId).continueWith(task -> {
            onMissionDetailLoaded(task);
            return null;
        });
    }

    @Background
    void loadAcceptedScoopersOnMap(long missionId, double latitude, double longitude) {
        // The scooper list is handed to the header holder for its title and map.
        missionControllerInterface.getAcceptedScoopersOfMissionForMap(missionId, latitude, longitude).continueWith(task -> {
            onAcceptedScoopersLoaded(task);
            return null;
        });
    }

    @UiThread
    void onAcceptedScoopersLoaded(Task<List<User>> task) {
        try {
            if (!task.isFaulted()) {
                users = task.getResult();
                // Assumes the header holder is bound; if it is null, the exception is caught and
                // printed.
                HeaderSentMissionViewHolder myViewHolder = (HeaderSentMissionViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
                // Titles are only set for a nonzero status and a nonzero mission type. The count
                // shown is the size of the fetched list, and the accepted total only picks the
                // string: 2 or more uses scooper, fewer uses scooper_2.
                if (missionResponse.getStatus() != 0 && missionResponse.getMissionType() != 0) {
                    String title;
                    if (missionResponse.getAccepted() >= 2) {
                        title = getString(R.string.accepted_by, String.valueOf(users.size())) + " " + getString(R.string.scooper);
                    } else {
                        title = getString(R.string.accepted_by, String.valueOf(users.size())) + " " + getString(R.string.scooper_2);
                    }
                    // The title is only rewritten when it differs from the current text.
                    if (!title.equals(myViewHolder.getTitleTV()))
                        myViewHolder.setTitleTV(title);
                }
                myViewHolder.checkCondition(users);
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    public void addMission(Mission mission) {
        // On success onMissionAdded shows a toast and sets RESULT_OK without closing the screen.
        missionControllerInterface.addMission(mission).continueWith(task -> {
            onMissionAdded(task);
            return null;
        });
    }

    @Click({R.id.chatBtn, R.id.chatBtnTopLayout})
    void onComingSoonClick() {
        // Only private missions with a receiver react, and then only with a coming-soon toast.
        if (userId > 0) {
            ToastUtils.onShowComingSoonToast(this);
        }
    }

    @Background
    void deactivateMission(long missionId) {
        // The explicit Continuation cast fixes the lambda's types for continueWith.
        missionControllerInterface.deactiveMission(missionId).continueWith((Continuation<IsResult, Object>) task -> {
            onMissionDeactivated(task, missionId);
            return null;
        });
    }

    @UiThread
    void onMissionDeactivated(Task<IsResult> task, long missionId) {
        try {
            if (!task.isFaulted()) {
                Intent returnIntent = new Intent();
                // The caller gets result code 99 with the id under "missionId".
                returnIntent.putExtra("missionId", missionId);
                setResult(99, returnIntent);
                finish();
            } else
                showErrorMessage((ApplicationException) task.getError());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onScoopsLoaded(Task<List<Posts>> task) {
        try {
            // The header holder may be null if it has scrolled away, so each use is checked.
            HeaderSentMissionViewHolder myViewHolder = (HeaderSentMissionViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            if (myViewHolder != null)
                myViewHolder.setSentScoopProgressBar(View.GONE);
            loadMoreProgressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                ArrayList<Posts> scoops = new ArrayList<>(task.getResult());
                // A full page keeps pagination on. For example, 7 results set loading false and
                // stop further requests.
                loading = scoops.size() == 10;
                if (scoops.size() > 0) {
                    if (myViewHolder != null)
                        myViewHolder.setNoScoopTV(View.GONE);
                    for (int i = 0; i < scoops.size(); i++)
                        scoops.get(i).setTimeline_item_type(TIMELINE_ITEM_TYPE.INBOX_LAYOUT);
                    if (mAdapter != null)
                        mAdapter.addMoreData(scoops);
                } else {
                    // The "no scoop" text appears only when the list holds just the header, so an
                    // empty later page doesn't show it.
                    if (mAdapter.getItemCount() == 1) {
                        if (myViewHolder != null)
                            myViewHolder.setNoScoopTV(View.VISIBLE);
                    }
                }
            } else {
                // On failure pagination is re-enabled and page goes back one, so the next scroll
                // retries the same page; page never drops below 1.
                loading = true;
                if (page > 1) page--;
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click({R.id.menuBtn, R.id.menuBtnTopLayout})
    void onMenuClick() {
        String text = null;
        // A status of 2 is checked before expiry, so a cancelled mission that has also expired
        // shows the cancelled toast.
        if (missionResponse.getStatus() == 2)
            text = "Mission is cancelled!";
        else if (missionResponse.isExpired())
            text = "Mission is expired!";
        else
            showEditMissionMenu(missionResponse);

        if (text != null)
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @UiThread
    void onMissionAdded(Task<MissionResponse> task) {
        try {
            if (!task.isFaulted()) {
                Toast.makeText(this, getString(R.string.send_mission_success), Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
            } else
                showErrorMessage((ApplicationException) task.getError());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @UiThread
    void onMissionDetailLoaded(Task<MissionResponse> task) {
        try {
            if (!task.isFaulted()) {
                // Replaces the mission and rebuilds the adapter from page 1. The same path runs
                // after an edit returns.
                missionResponse = task.getResult();
                initView();
            } else
                showErrorMessage((ApplicationException) task.getError());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1124 opens a camera for this mission: the default camera screen when the
        // preference is on, else the blank camera screen.
        if (requestCode == 1124) {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("use_default_camera", Constants.USE_DEF_CAM))
                DefaultCameraActivity2_.intent(this).mMissionId(missionId).start();
            else
                CameraBlankActivity_.intent(this).mMissionId(missionId).start();
        } else {
            // Request 993 with result 1008 refreshes a single scoop; -1 means no id was returned.
            if (requestCode == 993 && resultCode == 1008) {
                if (data != null && data.getExtras() != null) {
                    long scoopId = data.getExtras().getLong("scoop_id", -1);
                    if (scoopId != -1 && mAdapter != null) {
                        mAdapter.updateItem(scoopId);
                    }
                }
            }
            // A returned video position means a player screen closed. The current holder gets its
            // texture view back muted, and the flag makes onResume skip its own resume once.
            if (data != null && data.getLongExtra("current_video_position", -1) != -1) {
                if (recyclerView != null && recyclerView.getmCurrentPlayingVideoHolder() != null && recyclerView.getmCurrentPlayingVideoHolder() != null) {
                    isReAddTextureView = true;
                    if (recyclerView.getmCurrentPlayingVideoHolder().getPlayer() != null) {
                        recyclerView.getmCurrentPlayingVideoHolder().getAAH_ImageView().setVisibility(View.INVISIBLE);
                    }
                    recyclerView.getmCurrentPlayingVideoHolder().videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                    recyclerView.getmCurrentPlayingVideoHolder().onReAddTextureView();
                    recyclerView.getmCurrentPlayingVideoHolder().muteVideo();
                }
            }
            // After a successful edit the mission is reloaded and result 99 tells the caller it
            // changed.
            if (requestCode == 112 && resultCode == RESULT_OK) {
                if (data != null && data.getExtras() != null) {
                    loadMissionDetail(data.getExtras().getInt("missionId", 0));
                    setResult(99);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both back controls, collapsed and expanded, share one handler.
            case R.id.relBack:
            case R.id.toolbar_back_image:
                onBackPressed();
                break;
        }
    }

    public void onClickTitle(String text) {
        if (missionResponse != null) {
            Intent intent = new Intent(this, AcceptedUserActivity_.class);
            // The accepted-users list opens only for a nonzero status and type with at least one
            // acceptance; otherwise the click does nothing.
            if (missionResponse.getStatus() != 0 && missionResponse.getMissionType() != 0 && missionResponse.getAccepted() > 0) {
                intent.putExtra("count", missionResponse.getAccepted());
                intent.putExtra("missionId", missionResponse.getId());
                startActivity(intent);
            }
        }
    }

    public void onClusterItemClick(MyItem item) {
        try {
            // Forwards map cluster taps to the header holder; if it isn't bound, the exception is
            // caught.
            HeaderSentMissionViewHolder myViewHolder = (HeaderSentMissionViewHolder) recyclerView.findViewHolderForAdapterPosition(0);
            myViewHolder.onClusterItemClick(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Matches the two registrations in setupViews.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mScoopRepostedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Reverse slide animation for leaving the screen.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the delayed resume once after onActivityResult has already restored the video.
        if (isReAddTextureView) {
            isReAddTextureView = false;
            return;
        }
        // After 300 ms the current video holder, if it holds a video, is resumed and muted.
        new Handler().postDelayed((Runnable) () -> {
            if (recyclerView != null) {
                if (recyclerView.getCurrentVideoViewHolderForResume() != null && recyclerView.getCurrentVideoViewHolderForResume().isVideo) {
                    if (recyclerView.getCurrentVideoViewHolderForResume() != null) {
                        recyclerView.getCurrentVideoViewHolderForResume().resumeVideo();
                        recyclerView.getCurrentVideoViewHolderForResume().muteVideo();
                    }
                }
            }
        }, 300);
    }

    public void setTopLayoutVisibility(int visibility) {
        if (recyclerView != null) {
            CoordinatorLayout.LayoutParams params;
            // GONE hides the navigation bar in sticky immersive mode and collapses the app bar to
            // height 0. Any other value restores the saved flags and wrap-content height.
            if (visibility == View.GONE) {
                getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                params.height = 0;
            } else {
                getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
                params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
                params.height = CoordinatorLayout.LayoutParams.WRAP_CONTENT;
            }
            appBarLayout.setLayoutParams(params);
            // Scrolls back to the top so the header row stays in view after the layout change.
            recyclerView.scrollToPosition(0);
        }
    }
}
