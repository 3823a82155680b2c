package app.com.myscoop.autoplay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * List that plays the video of its most visible video row. Whenever it settles, after a scroll
 * or a layout, the video row that shows the most of itself is started (muted unless sound was
 * turned on) and the one playing before is paused. The getCurrent* methods describe that playing
 * row and return null, 0 or false while none plays. Nothing starts while the timeline fragment it
 * belongs to is hidden.
 */
public class AAH_CustomRecyclerView extends RecyclerView {

    private Activity activity;
    private TIMELINE_NORMAL_TYPE mTimeline_item_type;
    private AuthenticationServiceInterface authenticationServiceInterface;
    private TimelineNormalFragment timelineNormalFragment;
    private AAH_CustomViewHolder mCurrentPlayingVideoHolder;
    private boolean isTurnOnSound;

    private final Runnable playAvailableVideosRunnable = new Runnable() {
        @Override
        public void run() {
            playAvailableVideos(SCROLL_STATE_IDLE, false);
        }
    };

    /**
     * A sound toggle on any row sets whether the next videos start with sound.
     */
    private final BroadcastReceiver turnOnSoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isTurnOnSound = intent.getBooleanExtra("is_sound_turn_on", false);
        }
    };

    /**
     * After the list is reloaded the playing row may show another scoop, so the choice is made
     * again.
     */
    private final BroadcastReceiver swipeRefreshScoopsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mCurrentPlayingVideoHolder != null) {
                mCurrentPlayingVideoHolder.pauseVideo();
                mCurrentPlayingVideoHolder = null;
            }
            removeCallbacks(playAvailableVideosRunnable);
            post(playAvailableVideosRunnable);
        }
    };

    public AAH_CustomRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public AAH_CustomRecyclerView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AAH_CustomRecyclerView(@NonNull Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            private boolean isScrollingDown;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                isScrollingDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                playAvailableVideos(newState, isScrollingDown);
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Posted, so rows are not changed in the middle of a layout pass.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            removeCallbacks(playAvailableVideosRunnable);
            post(playAvailableVideosRunnable);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setmTimeline_item_type(TIMELINE_NORMAL_TYPE mTimeline_item_type) {
        this.mTimeline_item_type = mTimeline_item_type;
    }

    public TIMELINE_NORMAL_TYPE getmTimeline_item_type() {
        return mTimeline_item_type;
    }

    public void setAuthenticationServiceInterface(AuthenticationServiceInterface authenticationServiceInterface) {
        this.authenticationServiceInterface = authenticationServiceInterface;
    }

    public void setTimelineNormalFragment(TimelineNormalFragment timelineNormalFragment) {
        this.timelineNormalFragment = timelineNormalFragment;
    }

    public void setTurnOnSound(boolean turnOnSound) {
        isTurnOnSound = turnOnSound;
    }

    /**
     * false makes the list forget the row it plays and choose again, as after a switch between
     * list and grid.
     */
    public void setInitilized(boolean initilized) {
        if (!initilized && mCurrentPlayingVideoHolder != null) {
            mCurrentPlayingVideoHolder.pauseVideo();
            mCurrentPlayingVideoHolder = null;
        }
    }

    public AAH_CustomViewHolder getmCurrentPlayingVideoHolder() {
        return mCurrentPlayingVideoHolder;
    }

    /**
     * The video row that shows the most of itself now, or null when no video row is on screen.
     */
    public AAH_CustomViewHolder getCurrentVideoViewHolderForResume() {
        return findMostVisibleVideoHolder(false);
    }

    /**
     * Visibility is measured on screen, so a list partly pushed off by a collapsing header counts
     * only its shown part. Of two rows showing the same height, the later one wins when
     * preferLater is set.
     */
    private AAH_CustomViewHolder findMostVisibleVideoHolder(boolean preferLater) {
        Rect visibleRect = new Rect();
        AAH_CustomViewHolder best = null;
        int bestVisibleHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewHolder holder = getChildViewHolder(child);
            if (holder instanceof AAH_CustomViewHolder && ((AAH_CustomViewHolder) holder).isVideo
                    && ((AAH_CustomViewHolder) holder).getAah_vi() != null) {
                int visibleHeight = child.getGlobalVisibleRect(visibleRect) ? visibleRect.height() : 0;
                if (visibleHeight > bestVisibleHeight || (preferLater && visibleHeight > 0 && visibleHeight == bestVisibleHeight)) {
                    bestVisibleHeight = visibleHeight;
                    best = (AAH_CustomViewHolder) holder;
                }
            }
        }
        return best;
    }

    /**
     * Acts only when newState is SCROLL_STATE_IDLE. isScrollingDown breaks ties towards the row
     * further down.
     */
    public void playAvailableVideos(int newState, boolean isScrollingDown) {
        if (newState != SCROLL_STATE_IDLE) {
            return;
        }
        if (timelineNormalFragment != null && !timelineNormalFragment.getUserVisibleHint()) {
            return;
        }
        // Screens that do not set an activity play in the one the list lives in.
        Activity act = activity != null ? activity : getContext() instanceof Activity ? (Activity) getContext() : null;
        if (act == null || act.isFinishing()) {
            return;
        }
        AAH_CustomViewHolder holder = findMostVisibleVideoHolder(isScrollingDown);
        if (holder == mCurrentPlayingVideoHolder) {
            return;
        }
        if (mCurrentPlayingVideoHolder != null) {
            mCurrentPlayingVideoHolder.pauseVideo();
        }
        mCurrentPlayingVideoHolder = holder;
        if (holder == null) {
            return;
        }
        // Drafts set a local video path; timeline rows carry their media link instead.
        String link = "null".equals(holder.getVideoUrl()) ? holder.getMediaFullLink() : holder.getVideoUrl();
        if (link == null || link.isEmpty()) {
            return;
        }
        holder.set_act(act);
        holder.setmAuthenticationServiceInterface(authenticationServiceInterface);
        holder.setTurnOnSound(isTurnOnSound);
        holder.initVideoView(link, act);
        holder.playVideo();
        if (isTurnOnSound) {
            holder.unmuteVideo();
        } else {
            holder.muteVideo();
        }
    }

    /**
     * Pauses every video row on screen.
     */
    public void onStopAllVideo() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder instanceof AAH_CustomViewHolder && ((AAH_CustomViewHolder) holder).isPlaying()) {
                ((AAH_CustomViewHolder) holder).pauseVideo();
            }
        }
        mCurrentPlayingVideoHolder = null;
    }

    public void onRegisterTurnOnSoundReceiver() {
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(turnOnSoundReceiver, new IntentFilter("sound_turn_on_off"));
    }

    public void onUnRegisterTurnOnSoundReceiver() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(turnOnSoundReceiver);
    }

    public void onRegisterSwipeRefreshScoopsReceiver() {
        ContextCompat.registerReceiver(getContext(), swipeRefreshScoopsReceiver,
                new IntentFilter("swipe_refresh_timeline"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void onUnRegisterSwipeRefreshScoopsReceiver() {
        getContext().unregisterReceiver(swipeRefreshScoopsReceiver);
    }

    public float getCurrentEventLatitude() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getmLatitudeEvent() : 0;
    }

    public float getCurrentEventLongitude() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getmLongitudeEvent() : 0;
    }

    public String getCurrentLinkOfScoop() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getLink() : null;
    }

    public String getCurrentScoopId() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getScoopId() : null;
    }

    public String getCurrentMediaFullLinkCanFullScreen() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getMediaFullLink() : null;
    }

    public SimpleExoPlayer getCurrentPlayer() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getPlayer() : null;
    }

    public String getCurrentVideoLenghtText() {
        if (mCurrentPlayingVideoHolder != null && mCurrentPlayingVideoHolder.videoScoopHolder.tvVideoLenght != null) {
            return mCurrentPlayingVideoHolder.videoScoopHolder.tvVideoLenght.getText().toString();
        }
        return null;
    }

    public long getCurrentPosition() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getCurrentPosition() : 0;
    }

    public Bitmap getCurrentThumb() {
        return mCurrentPlayingVideoHolder != null ? mCurrentPlayingVideoHolder.getBitmap() : null;
    }

    /**
     * Judged from the row's thumbnail, which has the video's proportions.
     */
    public boolean isLandScapeVideo() {
        if (mCurrentPlayingVideoHolder == null || mCurrentPlayingVideoHolder.getAAH_ImageView() == null) {
            return false;
        }
        Drawable thumb = mCurrentPlayingVideoHolder.getAAH_ImageView().getDrawable();
        return thumb != null && thumb.getIntrinsicWidth() > thumb.getIntrinsicHeight();
    }

    public boolean isCountViewCurrentScoop() {
        return mCurrentPlayingVideoHolder != null && mCurrentPlayingVideoHolder.isCountView();
    }
}
