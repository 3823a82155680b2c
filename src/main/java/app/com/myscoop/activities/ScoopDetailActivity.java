/*
 * Shows one scoop post and a paged list of its replies, with the list, adapter, paging and
 * progress views inherited from the base activity. loadScoopData takes the post from the cache
 * service or fetches it in the background; addThumbnail then builds the ratio-sized header, and
 * bindPost creates the view holder, the event manager and, for video, either a new player or the
 * cached one plus a fullscreen controller bar. Background fetches return Bolts tasks whose
 * continuations pass results to UI-thread methods. Local broadcasts keep state in sync: purchases
 * mark posts, deletions close the screen or remove rows, upload completion reloads replies, and
 * view counts reach the interaction receiver. Lifecycle methods pause, mute, resume and unregister
 * receivers, and release only a player this screen created.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.com.myscoop.R;
import app.com.myscoop.autoplay.AAH_CustomVideoView;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.listeners.OnDetectClickReplayActionListener;
import app.com.myscoop.listeners.OnDetectTheVideoStoppedListener;
import app.com.myscoop.manager.RealTimeCountInteractionForAPostReceiver;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.manager.VideoControllerManager;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.utils.ProcessImageUtils;

import bolts.Continuation;
import bolts.Task;

import com.google.android.exoplayer2.Player;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;
import com.ritesh.ratiolayout.RatioFrameLayout;
import com.ritesh.ratiolayout.models.enums.FixedAttribute;

import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class ScoopDetailActivity extends BaseVerticalScoopsActivity {

    /**
     * Post on screen; bindPost stores a clone of it, while fetches and refreshScoop replace it
     * with the returned object.
     */
    Posts post;
    /**
     * String id of the scoop, parsed as long in fetchReplies and the delete receiver and as int in
     * fetchScoop and refreshScoop; loadScoopData overwrites it with the cached post's id.
     */
    @Extra
    String scoopId;
    @Bean
    CacheService detailCacheService;

    /**
     * Injected services, all handed to ScoopEventManager in bindPost; scoopService2 also reports
     * views and authService identifies the current user.
     */
    @Inject
    ScoopServiceInterface scoopService2;
    @Inject
    AuthenticationServiceInterface authService;
    @Inject
    UserControllerInterface userController6;
    @Inject
    ScoopControllerInterface scoopController3;
    @Inject
    NotificationInterface notificationService3;

    /**
     * Created only in bindPost and null before that, so every lifecycle method checks it before
     * use.
     */
    protected AAH_CustomViewHolder viewHolder;
    /**
     * Built at most once in onAddVideoControllerManager, and only after a player exists.
     */
    VideoControllerManager videoControllerManager;

    protected LinearLayout fullscreenController;

    protected ImageView replayButton, playButton;

    protected boolean isVideo = false;

    IManageScoopsAdapter scoopsAdapter;

    /**
     * While false, onFinishActivity sets a default RESULT_OK result when leaving through
     * onBackPressed.
     */
    protected boolean finishedWithResult = false;

    /**
     * onActivityResult below ignores the request code and acts only on the position extra.
     */
    public static final int REPLIES_DETAIL_REQUEST_CODE = 993;

    @ViewById(R.id.relDeletedScoopLayout)
    RelativeLayout deletedScoopLayout;

    /**
     * Recomputed by trackView, which compares the current user's id with the author's id.
     */
    @Extra
    boolean isOtherUsersScoop;
    @ViewById(R.id.relRoot)
    RelativeLayout rootLayout;
    @ViewById(R.id.flThumb)
    RatioFrameLayout thumbRatioLayout;
    ImageView thumbImage;
    @ViewById(R.id.flThumbParent)
    FrameLayout thumbParent;
    @ViewById(R.id.flScoopParentContainer)
    FrameLayout scoopParentContainer;
    /**
     * Built in bindPost; onScoopFetched and refreshScoop reuse it to push a newer post and redraw
     * the interaction counts.
     */
    ScoopEventManager eventManager;
    @Extra
    TIMELINE_NORMAL_TYPE timelineType;
    /**
     * When true, loadScoopData always refetches even with a cached post, and addThumbnail skips
     * the cached full-screen bitmap.
     */
    @Extra
    boolean openedFromList;
    /**
     * Created lazily once and bound to the holder and post that exist at that moment.
     */
    RealTimeCountInteractionForAPostReceiver interactionReceiver;
    /**
     * Pixel distance that isDragging treats as the boundary between a tap and a drag.
     */
    private int CLICK_ACTION_THRESHOLD = 100;
    /**
     * Set only in the player-created callback, so onDestroy releases only a player that this
     * screen created.
     */
    private boolean isInitPlayer = false;
    /**
     * Marks as purchased each list post and the current post whose id matches the broadcast id.
     */
    private BroadcastReceiver mScoopPurchasedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives 0, which matches only a post whose id is 0.
            long scoopId = intent.getLongExtra("SCOOP_ID", 0);
            if (posts != null) {
                // There is no break, so duplicate entries with the same id are all marked.
                for (int i = 0; i < posts.size(); i++) {
                    if (scoopId == posts.get(i).getId()) {
                        posts.get(i).setPurchased(true);
                    }
                }
            }

            if (post != null) {
                if (scoopId == post.getId()) {
                    post.setPurchased(true);
                }
            }
        }
    };

    /**
     * The test is strict and checks each axis separately: moving 80 px in x and 120 px in y is a
     * drag, while 100 px in both is still a tap.
     */
    private boolean isDragging(float x1, float x2, float y1, float y2) {
        float differenceX = Math.abs(x1 - x2);
        float differenceY = Math.abs(y1 - y2);

        // Check if the user's movement was enough to be considered a drag
        if (differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD) {
            return true;
        }

        return false;
    }
    /**
     * Inflates the controller bar and pins it to the bottom of thumbParent at a fixed height. It
     * hides the holder's own length label and lifts the sound button above the bar. It must run
     * before onAddVideoControllerManager, which looks up its views inside fullscreenController.
     */
    private void onAddVideoController() {
        fullscreenController = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.video_fullscreen_controller_layout, null, false);
        fullscreenController.setGravity(Gravity.BOTTOM);
        fullscreenController.setBackgroundColor(getResources().getColor(R.color.color_80000000));
        FrameLayout.LayoutParams lpControllers = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpControllers.gravity = Gravity.BOTTOM;
        lpControllers.height = (int) getResources().getDimension(R.dimen.height_video_controler_detail);
        thumbParent.addView(fullscreenController, lpControllers);

        viewHolder.videoScoopHolder.tvVideoLenght.setVisibility(View.GONE);
        // Converts dp to pixels and truncates; at density 3.0, 12 dp becomes 36 px and 35 dp
        // becomes 105 px.
        int right_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        int bottom_margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, getResources().getDisplayMetrics());
        ((FrameLayout.LayoutParams) viewHolder.videoScoopHolder.relSound2.getLayoutParams()).setMargins(0, 0, right_margin, bottom_margin);

    }

    /**
     * Wires the controller bar's seek bar, play, replay and length views to a
     * VideoControllerManager and starts progress updates. It is called from the player-created
     * callback for a new player, or directly when the cached player is reused.
     */
    private void onAddVideoControllerManager() {

        TextView tvVideoLenght = (TextView) fullscreenController.findViewById(R.id.tvVideoLenght);
        SeekBar sbFullscreen = (SeekBar) fullscreenController.findViewById(R.id.sbFullscreen);
        playButton = (ImageView) fullscreenController.findViewById(R.id.ivPlay);
        replayButton = (ImageView) fullscreenController.findViewById(R.id.ivReplay);
        if (replayButton != null) {
            replayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onReplay();
                }
            });
        }
        // The selected state is set here and again whenever onResume or onActivityResult resumes
        // playback.
        playButton.setSelected(true);

        // Guarding on null keeps repeated calls from replacing the manager; with no player yet, no
        // manager is created.
        if (videoControllerManager == null && viewHolder.getPlayer() != null) {
            videoControllerManager = new VideoControllerManager(ScoopDetailActivity.this, viewHolder.getPlayer(),
                    sbFullscreen, playButton, replayButton, tvVideoLenght, progressBar,
                    viewHolder.videoScoopHolder.linPlayAgain, viewHolder.scoopViewHolder.sdvThumb, new OnDetectTheVideoStoppedListener() {
                @Override
                public void onVideoStopped() {
                    // When playback stops, the timer is cancelled, replay takes the place of play,
                    // and the thumbnail and play-again overlay are shown; onReplay undoes each of
                    // these steps.
                    videoControllerManager.videoTimerManager.onCancelTimer();
                    playButton.setVisibility(View.GONE);
                    replayButton.setVisibility(View.VISIBLE);
                    if (thumbImage != null) {
                        thumbImage.setVisibility(View.VISIBLE);
                    }
                    viewHolder.videoScoopHolder.linPlayAgain.setVisibility(View.VISIBLE);

                }
            }, null);

        }

        videoControllerManager.videoTimerManager.updateProgressBar();
    }

    /**
     * Sets RESULT_OK with a position extra of 1 unless a result was already chosen.
     * onActivityResult in this class treats any value other than -1 as a signal to restore its
     * video.
     */
    private void onFinishActivity() {
        if (!finishedWithResult) {
            Intent data = new Intent();
            data.putExtra("current_video_position", 1L);
            setResult(RESULT_OK, data);
        }
    }

    /**
     * Called from onCreate; onDestroy undoes it through onUnregisterScoopPurchasedReceiver.
     */
    private void onRegisterScoopPurchasedReceiver() {

        LocalBroadcastManager.getInstance(ScoopDetailActivity.this).registerReceiver(mScoopPurchasedReceiver,
                new IntentFilter("PURCHASED_SCOOP_INTENT"));
    }

    /**
     * Restores the play state, hides replay and the overlay, seeks to 0 and sets playWhenReady so
     * playback starts at once, then restarts progress updates. It runs from the replay button, the
     * holder's replay callback, and the delayed replay in bindPost.
     */
    private void onReplay() {
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        if (replayButton != null) {
            replayButton.setVisibility(View.GONE);
        }

        if (viewHolder.videoScoopHolder.linPlayAgain != null) {
            viewHolder.videoScoopHolder.linPlayAgain.setVisibility(View.GONE);
        }

        if (viewHolder.getPlayer() != null) {
            viewHolder.getPlayer().seekTo(0);
            viewHolder.getPlayer().setPlayWhenReady(true);
        }

        // This dereferences videoControllerManager, which exists only after
        // onAddVideoControllerManager has run with a player.
        if (videoControllerManager.videoTimerManager != null) {
            videoControllerManager.videoTimerManager.updateProgressBar();
        }
    }

    private void onUnregisterScoopPurchasedReceiver() {

        LocalBroadcastManager.getInstance(ScoopDetailActivity.this).unregisterReceiver(mScoopPurchasedReceiver);
    }

    /**
     * Called from bindPost after the holder exists. It listens on the same action that reportView
     * broadcasts, so local view increments also reach the receiver.
     */
    private void registerInteractionPostInfoReceiver() {
        if (interactionReceiver == null) {
            interactionReceiver = new RealTimeCountInteractionForAPostReceiver(viewHolder, post, ScoopDetailActivity.this);
        }
        LocalBroadcastManager.getInstance(ScoopDetailActivity.this).registerReceiver(interactionReceiver,
                new IntentFilter("new_interaction_post_info"));
    }

    /**
     * Skipped when bindPost never ran, because the receiver is then null.
     */
    private void unregisterInteractionAPostReceiver() {
        if (interactionReceiver != null) {
            LocalBroadcastManager.getInstance(ScoopDetailActivity.this).unregisterReceiver(interactionReceiver);
        }
    }

    /**
     * Runs in the background. A non-numeric id throws, the exception is only printed, and no
     * replies load. Results go to the inherited onShowResult together with isRequest.
     */
    @Background
    void fetchReplies(int page, String scoopId, boolean isRequest) {
        try {
            scoopController3.getRepliesOfScoop(Long.parseLong(scoopId), page).continueWith(task -> {
                onShowResult(task, isRequest);
                return null;
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hook called after the post is loaded, fetched or refreshed.
     */
    abstract void showPost(Posts post);

    /**
     * Returns early when rootLayout is null, meaning the views are not bound. On success it stores
     * the post and tracks the view. For a top-level post (parentId 0) it adds the thumbnail once,
     * then either binds the post for the first time or pushes it into the existing event manager.
     * Replies skip that step but still reach showPost. A faulted task shows the deleted-scoop
     * layout.
     */
    @UiThread
    void onScoopFetched(Task task) {

        if (task == null || rootLayout == null)
            return;
        if (!task.isFaulted()) {
            if (deletedScoopLayout != null)
                deletedScoopLayout.setVisibility(View.GONE);
            post = (Posts) task.getResult();
            trackView();
            if (((Posts) task.getResult()).getParentId() == 0) {
                if (!thumbAdded) {
                    addThumbnail();
                }
                if (viewHolder == null) {
                    bindPost(post);
                } else if (eventManager != null) {
                    eventManager.setPosts(post);
                    eventManager.onShowInteractionInfo(viewHolder.scoopViewHolder);
                }
            }
            // fetchScoop calls showProgress(false) before its request; this call is the matching
            // call once the result arrives.
            showProgress(true);
            showPost(post);
        } else {
            deletedScoopLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Trims the id and parses it as an int, so " 42 " becomes 42; a non-numeric id or one outside
     * int range throws NumberFormatException on the background thread.
     */
    @Background
    void fetchScoop(String scoopId) {
        showProgress(false);
        scoopController3.getScoops(Integer.valueOf(scoopId.trim())).continueWith(task -> {
            onScoopFetched(task);
            return null;
        });
    }

    @UiThread
    abstract void showProgress(boolean isShow);

    /**
     * Returns on null. The order matters: the holder comes first, then the interaction receiver
     * that needs it, then the event manager, then the video setup. The post must have media files,
     * because isVideo reads them.
     */
    @UiThread
    void bindPost(Posts post) {
        if (post == null)
            return;
        // The clone is marked NORMAL_LAYOUT, so the holder and event manager work on a copy rather
        // than the cached object.
        this.post = post.clone();
        this.post.setTimeline_item_type(TIMELINE_ITEM_TYPE.NORMAL_LAYOUT);
        isVideo = post.getMediaFiles().isVideo();
        viewHolder = new AAH_CustomViewHolder(this, rootLayout, TIMELINE_ITEM_TYPE.PARENT_REPLY_LAYOUT, isVideo,
                authService, new OnDetectClickReplayActionListener() {
            @Override
            public void onClickedReplayButtton() {
                onReplay();
            }
        }, null);

        viewHolder.setScoopDetail(true);

        registerInteractionPostInfoReceiver();
        // The inherited initial length text is used only when it is non-empty and the post has no
        // length of its own.
        if (mInitVideoLenghtText != null && !mInitVideoLenghtText.equalsIgnoreCase("") && post.getLengthVideo() == null) {
            post.setLengthVideo(mInitVideoLenghtText);
        }

        eventManager = new ScoopEventManager(this, this.post, scoopsAdapter, viewHolder, authService, userController6, scoopService2, detailCacheService, notificationService3, scoopController3);
        // thumbLoaded is set by addThumbnail. Both loadScoopData and onScoopFetched call
        // addThumbnail before bindPost, so the flag is current here.
        eventManager.setLoadedThumbBefore(thumbLoaded);
        eventManager.setTimeline_normal_type(timelineType);
        eventManager.onAddAllScoopEvent();
        if (isVideo) {
            onAddVideoController();
            // Without a cached player, a new player is created and the controller is wired in its
            // created callback. Otherwise the cached player is reattached to the texture, unmuted
            // and wired at once.
            if (detailCacheService.getExoPlayerReplyDetail() == null) {

                String videoSelectedUrl = this.post.getMediaFiles().getMedia_id();
                viewHolder.setTurnOnSound(true);
                viewHolder.initVideoView(videoSelectedUrl, ScoopDetailActivity.this);
                // Setting isInitPlayer here marks the player as owned by this screen, which
                // onDestroy checks before releasing it.
                viewHolder.getAah_vi().setOnCreatedPlayer(new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        isInitPlayer = true;
                        onAddVideoControllerManager();
                        return null;
                    }
                });


                viewHolder.startVideo(0, true);
            } else {
                viewHolder.getAAH_ImageView().setVisibility(View.INVISIBLE);
                viewHolder.videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                viewHolder.set_act(ScoopDetailActivity.this);
                viewHolder.setPlayer(detailCacheService.getExoPlayerReplyDetail());
                viewHolder.onReAddTextureView();
                viewHolder.unmuteVideo();
                onAddVideoControllerManager();
                // 4 is the player's ended state
                if (detailCacheService.getExoPlayerReplyDetail().getPlaybackState() == Player.STATE_ENDED) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onReplay();
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * Fetches a fresh copy. On success it replaces the post on the UI thread, updates the event
     * manager and calls showPost. A faulted task changes nothing.
     */
    @Background
    void refreshScoop(String scoopId) {
        scoopController3.getScoops(Integer.valueOf(scoopId.trim())).continueWith(task -> {
            if (task != null && !task.isFaulted()) {
                runOnUiThread(() -> {
                    ScoopDetailActivity.this.post = (Posts) task.getResult();
                    if (eventManager != null) {
                        eventManager.setPosts(post);
                        // eventManager and viewHolder are set together in bindPost, with the
                        // holder first, so the holder exists whenever eventManager does.
                        eventManager.onShowInteractionInfo(viewHolder.scoopViewHolder);
                    }
                    showPost((Posts) task.getResult());
                });

            }
            return null;
        });


    }

    /**
     * Updates the count locally before the server call in trackView and broadcasts it; for
     * example, views 10 become 11 and number 11 is sent with type "view".
     */
    @UiThread
    void reportView() {

        post.setViews(post.getViews() + 1);
        post.setView(true);

        Intent intent = new Intent("new_interaction_post_info");
        intent.putExtra("scoop_id", post.getId());
        intent.putExtra("type", "view");
        intent.putExtra("number", post.getViews());
        intent.putExtra("is_view", post.isView());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Counts a view only for another user's post that is not yet marked viewed. It reports the
     * view locally, then sends scoopId with the socket id to the server. A faulted call reaches
     * showErrorMessage, and any thrown exception is swallowed so loading goes on.
     */
    @Background
    void trackView() {
        try {
            isOtherUsersScoop = !(authService.getCurrentUser().getId() == post.getUser().getId());
            if (isOtherUsersScoop) {
                if (post != null && !post.isView()) {
                    reportView();
                    scoopService2.viewScoops(scoopId + "", mCoreApplication.getSocketId()).continueWith(new Continuation() {
                        @Override
                        public Object then(Task task) throws Exception {
                            if (task.isFaulted()) {
                                showErrorMessage((ApplicationException) task.getError());

                            }
                            return null;
                        }
                    });
                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Paging hook from the base activity; each page is requested with the current scoopId.
     */
    @Override
    public void getData(int page, boolean isRequest) {
        fetchReplies(page, scoopId, isRequest);
    }

    /**
     * With a cached post that has a user and was not opened from the list, a non-empty media
     * resolution means the post is bound and shown with no request, while an empty one leads to
     * bind then refreshScoop. When opened from the list, the post is bound and then fetched in
     * full. With no cached post or no user, only fetchScoop runs.
     */
    protected void loadScoopData() {
        if (deletedScoopLayout != null)
            deletedScoopLayout.setVisibility(View.GONE);
        if (detailCacheService.getmReplyDetailPost() != null) {
            post = detailCacheService.getmReplyDetailPost();
            scoopId = "" + post.getId();
            // Running addThumbnail first sets thumbAdded, so onScoopFetched will not add a second
            // header.
            addThumbnail();
            trackView();

            if (detailCacheService.getmReplyDetailPost().getUser() != null) {
                bindPost(post);
                if (!openedFromList) {
                    if (post.getMediaResolution() != null && !post.getMediaResolution().trim().equalsIgnoreCase("")) {
                        showPost(post);
                        return;
                    } else {
                        refreshScoop(scoopId);
                        return;
                    }

                }
            }
        }
        fetchScoop(scoopId);
    }

    /**
     * Back and close both go through onBackPressed, so the result is always set before finishing.
     */
    @Click(R.id.iBtnBack)
    void onBackButtonClick() {
        onBackPressed();
    }

    @Click(R.id.ibClose)
    void onCloseClick() {
        onBackPressed();
    }

    /**
     * Picks the header ratio and layout from the media ratio. "9:16" and "10:15" use the portrait
     * layout at 9:16, "1:1" the square layout, "15:10" its own layout, and "16:9" the default
     * layout. Any other ratio such as "4:3" is parsed as 4 by 3 with the default layout, and a
     * null or unparsable ratio falls back to 16:9.
     */
    void addThumbnail() {
        if (rootLayout == null)
            return;
        View thumbnailLayout;
        thumbAdded = true;
        if (post.getMediaRatio() != null) {
            if (post.getMediaRatio().trim().equalsIgnoreCase("9:16") || (post.getMediaRatio().trim().equalsIgnoreCase("10:15"))) {
                thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 9, 16);
                thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_portrait_thumb_layout, null, false);
            } else if (post.getMediaRatio().trim().equalsIgnoreCase("1:1")) {
                thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 1, 1);
                thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_square_thumb_layout, null, false);
            } else if (post.getMediaRatio().trim().equalsIgnoreCase("15:10")) {
                thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 15, 10);
                thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_1510_thumb_layout, null, false);
            } else if (post.getMediaRatio().trim().equalsIgnoreCase("16:9")) {
                thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 16, 9);
                thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_thumb_layout, null, false);
            } else {
                try {
                    // "4" alone fails on the second index and " 4:3" fails because it is not
                    // trimmed; both are caught and use 16:9.
                    String[] ratioParts = post.getMediaRatio().split(":");
                    int firstValue = Integer.parseInt(ratioParts[0]);
                    int secondValue = Integer.parseInt(ratioParts[1]);
                    thumbRatioLayout.setRatio(FixedAttribute.WIDTH, firstValue, secondValue);
                    thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_thumb_layout, null, false);

                } catch (Exception e) {
                    thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 16, 9);
                    thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_thumb_layout, null, false);
                }
            }
        } else {
            thumbRatioLayout.setRatio(FixedAttribute.WIDTH, 16, 9);
            thumbnailLayout = LayoutInflater.from(this).inflate(R.layout.scoop_thumb_layout, null, false);
        }

        // if the layout has a texture container, add a video view (textureview) to it
        if (thumbnailLayout.findViewById(R.id.fl_texture_view) != null) {
            AAH_CustomVideoView aah_vi = new AAH_CustomVideoView(ScoopDetailActivity.this);
            aah_vi.setId(R.dimen.aah_video_normal);
            ((FrameLayout) thumbnailLayout.findViewById(R.id.fl_texture_view)).addView(aah_vi);
        }

        scoopParentContainer.addView(thumbnailLayout);
        thumbImage = (ImageView) thumbRatioLayout.findViewById(R.id.sdvThumb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Gives the shared element for the transition requested in onCreate: the ratio frame
            // for video, the inflated layout otherwise.
            ViewCompat.setTransitionName(post.getMediaFiles().isVideo() ? thumbRatioLayout : thumbnailLayout, "detail:header:image");
        }

        if (!post.isAlbum()) {
            // The cached full-screen bitmap is used only when present, not recycled, not
            // mid-upload and not opened from the list. It is cleared after use, and the Glide load
            // of the thumb that follows may replace it.
            if (cacheService.getmFullScreenThumb() != null && !cacheService.getmFullScreenThumb().isRecycled() && !cacheService.isProcessingAndUploading() && !openedFromList) {
                thumbImage.setImageBitmap(cacheService.getmFullScreenThumb());

                cacheService.setmFullScreenThumb(null);
            }
            if (post.getMediaFiles() != null && post.getMediaFiles().getThumb() != null) {
                thumbLoaded = true;
                ProcessImageUtils.onLoadFullThumbWithGlide(thumbImage, post.getMediaFiles().getThumb());

            }
        }

    }

    boolean thumbAdded = false;
    boolean thumbLoaded = false;
    /**
     * Finishes the screen when the deleted id is this scoop. Otherwise it removes a matching row,
     * or removes the reply from a matching parent's reply list and redraws that parent's row.
     */
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            long scoopId = intent.getLongExtra("SCOOP_ID", 0L);
            long parentId = intent.getLongExtra("SCOOP_PARENT_ID", 0l);
            // Long.valueOf throws if scoopId is not numeric.
            if (scoopId == Long.valueOf(ScoopDetailActivity.this.scoopId)) {
                ScoopDetailActivity.this.finish();
                return;
            }
            if (posts != null) {
                for (int i = 0; i < posts.size(); i++) {
                    if (scoopId == posts.get(i).getId()) {
                        TIMELINE_ITEM_TYPE timeline_item_type = posts.get(i).getTimeline_item_type();
                        posts.remove(i);
                        adapter.notifyItemRemoved(i);
                        // Rebinds from i to the end so shifted positions update; with 10 rows and
                        // removal at 3, the count is 9 and rows 3 to 8 are rebound.
                        adapter.notifyItemRangeChanged(i, adapter.getItemCount() - i);
                        if (timeline_item_type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                            // A BOTTOM_LAYOUT row also takes the row just before it out of the
                            // list.
                            posts.remove(i - 1);
                            adapter.notifyItemRemoved(i - 1);
                            adapter.notifyItemRangeChanged(i - 1, adapter.getItemCount() - (i - 1));
                        }
                        int currentSize = posts.size();
                        // Breaks because removing the row shifted every later index.
                        break;

                    } else if (parentId != 0L && parentId == posts.get(i).getId()) {
                        List<Posts> replies = posts.get(i).getReplyTimelines();
                        if (replies != null && replies.size() > 0) {
                            for (int j = 0; j < replies.size(); j++) {
                                if (scoopId == replies.get(j).getId()) {
                                    replies.remove(j);
                                    adapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Paired with unregisterDeleteReceiver, which onDestroy calls.
     */
    protected void registerDeleteReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));
    }

    private BroadcastReceiver mUploadCompleteReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resets paging so the reply list reloads from the first page.
            page = 1;
            fetchReplies(page, scoopId, false);
        }
    };
    boolean isResumed = false;
    /**
     * Set by onActivityResult so the onResume that follows skips resuming, since the texture was
     * already reattached and unmuted there; that onResume clears it.
     */
    private boolean isReAddTextureView = false;

    /**
     * Acts only when the extra is present and not -1, such as the 1 set by onFinishActivity. For
     * video, a player that has not ended hides the overlay and image and resumes progress; a
     * missing or ended player shows the image. Either way the texture is reattached and the video
     * unmuted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        } else if (data.getLongExtra("current_video_position", -1) == -1) {
            return;
        }

        isReAddTextureView = true;
        if (viewHolder != null && post.getMediaFiles().isVideo()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (playButton != null) {
                playButton.setSelected(true);
            }

            // 4 is the player's ended state
            if (viewHolder.getPlayer() != null && viewHolder.getPlayer().getPlaybackState() != Player.STATE_ENDED) {
                if (viewHolder.videoScoopHolder.linPlayAgain != null)
                    viewHolder.videoScoopHolder.linPlayAgain.setVisibility(View.GONE);
                if (videoControllerManager != null) {
                    if (videoControllerManager.videoTimerManager != null) {
                        videoControllerManager.videoTimerManager.updateProgressBar();

                    }
                }
                if (viewHolder.getAAH_ImageView() != null) {
                    viewHolder.getAAH_ImageView().setVisibility(View.GONE);
                }
            } else {
                if (viewHolder.getAAH_ImageView() != null) {
                    viewHolder.getAAH_ImageView().setVisibility(View.VISIBLE);
                }
            }

            viewHolder.onReAddTextureView();
            viewHolder.unmuteVideo();

        }
    }

    // -------------------------Anim transition-----------------------------//
    @Override
    public void onBackPressed() {
        // The result must be set before finishing, or the caller would not receive it.
        onFinishActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportFinishAfterTransition();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * On Lollipop and above, requests content transitions, draws shared elements without the
     * overlay and stops the return transition from overlapping. It also registers the purchase
     * receiver and enables swipe-back from the edge 10% of the screen, and swiping to close goes
     * through onBackPressed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

            getWindow().setSharedElementsUseOverlay(false);
            getWindow().setAllowReturnTransitionOverlap(false);
        }
        onRegisterScoopPurchasedReceiver();
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeEdgePercent(0.1f).addListener(new SwipeListener() {
            @Override
            public void onScroll(float percent, int px) {

            }

            @Override
            public void onEdgeTouch() {

            }

            @Override
            public void onScrollToClose() {
                onBackPressed();
            }
        });
    }

    /**
     * Clears the cached thumb and reply post so they are not reused later, and unregisters every
     * receiver. The player is released only if this screen created it, leaving a player supplied
     * by the cache service alone.
     */
    @Override
    public void onDestroy() {
        if (detailCacheService.getmFullScreenThumb() != null)
            detailCacheService.setmFullScreenThumb(null);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mUploadCompleteReceiver);
        unregisterDeleteReceiver();
        unregisterInteractionAPostReceiver();
        onUnregisterScoopPurchasedReceiver();
        detailCacheService.setmReplyDetailPost(null);

        if (isInitPlayer) {
            if (viewHolder != null) {
                if (viewHolder.getPlayer() != null) {
                    viewHolder.getPlayer().release();
                    viewHolder.setPlayer(null);
                }

            }

        }
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * Pauses only while playing and the play-again overlay is hidden, shows the thumbnail when the
     * overlay is up, and always mutes.
     */
    @Override
    public void onPause() {

        super.onPause();
        isResumed = false;
        if (viewHolder != null) {

            if (viewHolder.isPlaying() && viewHolder.videoScoopHolder.linPlayAgain.getVisibility() != View.VISIBLE) {
                viewHolder.pauseVideo();

            }
            if (viewHolder.videoScoopHolder != null) {
                if (viewHolder.videoScoopHolder.linPlayAgain.getVisibility() == View.VISIBLE) {
                    thumbImage.setVisibility(View.VISIBLE);
                }
            }

            if (viewHolder != null) {
                viewHolder.muteVideo();
            }
        }
    }

    /**
     * Resumes and unmutes when the holder has a non-empty source path or a player, unless
     * onActivityResult has just done this.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (!isReAddTextureView) {
            if ((viewHolder != null) && ((viewHolder.getmSource() != null && !viewHolder.getmSource().getPath().equalsIgnoreCase(""))
                    || viewHolder.getPlayer() != null)) {
                if (playButton != null) {
                    playButton.setSelected(true);

                }
                viewHolder.resumeVideo();
                viewHolder.unmuteVideo();
            }
        } else {
            isReAddTextureView = false;
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    /**
     * Undoes registerDeleteReceiver; it is called from onDestroy.
     */
    protected void unregisterDeleteReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mDeleteReceiver);
    }
}
