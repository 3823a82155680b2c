/*
 * Feeds a RecyclerView of timeline posts. For each post it picks one of many row layouts from the
 * post's item kind, its media aspect-ratio string and whether its media is a video, then inflates
 * the matching view holder. Each bind builds a fresh ScoopEventManager that wires the row's
 * interactions to the service objects supplied through onSetService, so that call must come before
 * any row is bound. Video rows report playback back to the adapter; for posts by other users not
 * yet viewed, the adapter raises the local view count, broadcasts it and sends a view request on a
 * background thread. The post list is shared with the caller by reference and changed in place by
 * the add, clear, delete and update methods, each of which sends the matching RecyclerView change
 * notification.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.autoplay.AAH_CustomVideoView;
import app.com.myscoop.autoplay.AAH_CustomViewHolder;
import app.com.myscoop.autoplay.AAH_VideosAdapter;
import app.com.myscoop.autoplay.HeaderMissionViewHolder;
import app.com.myscoop.autoplay.HeaderSentMissionViewHolder;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.IManageScoopsAdapter;
import app.com.myscoop.listeners.OnDetectVideoPlayingListener;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Extends the autoplay video adapter so its holders can host a video view, and implements
 * IManageScoopsAdapter so that delete callbacks coming from row events can remove posts by scoop
 * id or by user id.
 */
public class TimelineRecyclerViewAdapter extends AAH_VideosAdapter implements IManageScoopsAdapter {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     * RecyclerView keeps recycled holders in pools keyed by these ids, so each value must stay
     * distinct and be handled in both methods. Most layouts come as a still and a _VIDEO pair that
     * inflate the same XML and differ only in whether a video view is added to the row.
     */
    private static final int NORMAL_LAYOUT = 0;
    private static final int TOP_LAYOUT = 1;
    private static final int BOTTOM_LAYOUT = 2;
    private static final int NORMAL_LAYOUT_VIDEO = 3;
    private static final int TOP_LAYOUT_VIDEO = 4;
    private static final int BOTTOM_LAYOUT_VIDEO = 5;

    /**
     * Inbox and sent variants for exclusive posts. They use the same still/video pairing as the
     * group above.
     */
    private static final int INBOX_LAYOUT = 6;
    private static final int INBOX_LAYOUT_VIDEO = 7;
    private static final int SENT_LAYOUT = 8;
    private static final int SENT_LAYOUT_VIDEO = 9;

    /**
     * 9:16 variants, chosen when the post's media ratio string trims to exactly "9:16". The
     * mission-detail and header ids also sit in this run and must not collide with the ratio
     * groups that follow.
     */
    private static final int   PORTRAIT_NORMAL_LAYOUT = 10;
    private static final int PORTRAIT_NORMAL_LAYOUT_VIDEO = 11;
    private static final int PORTRAIT_INBOX_LAYOUT = 12;
    private static final int PORTRAIT_INBOX_LAYOUT_VIDEO = 13;
    private static final int PORTRAIT_SENT_LAYOUT = 14;
    private static final int PORTRAIT_SENT_LAYOUT_VIDEO = 15;
    private static final int PORTRAIT_BOTTOM_LAYOUT = 16;
    private static final int PORTRAIT_BOTTOM_LAYOUT_VIDEO = 17;
    private static final int MISSION_DETAIL_LAYOUT = 18;
    private static final int MISSION_DETAIL_LAYOUT_VIDEO = 19;
    private static final int PORTRAIT_MISSION_DETAIL_LAYOUT = 20;
    private static final int PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO = 21;
    /**
     * Public so other code can recognise the two mission header rows. These types get their own
     * holder classes instead of a plain AAH_CustomViewHolder, and their ids follow straight after
     * the 9:16 group.
     */
    public static final int MISSION_HEADER_ITEM_TYPE = 22;
    public static final int SENT_MISSION_HEADER_ITEM_TYPE = 23;
    //-----------------START 1:1----------------------
    private static final int   SQUARE_NORMAL_LAYOUT = 24;
    /**
     * 1:1 variants, picked when the trimmed ratio is exactly "1:1".
     */
    private static final int SQUARE_NORMAL_LAYOUT_VIDEO = 25;
    private static final int SQUARE_BOTTOM_LAYOUT = 26;
    private static final int SQUARE_BOTTOM_LAYOUT_VIDEO = 27;
    private static final int SQUARE_INBOX_LAYOUT = 28;
    private static final int SQUARE_INBOX_LAYOUT_VIDEO = 29;
    private static final int SQUARE_SENT_LAYOUT = 30;
    private static final int SQUARE_SENT_LAYOUT_VIDEO = 31;
    private static final int SQUARE_MISSION_DETAIL_LAYOUT = 32;
    private static final int SQUARE_MISSION_DETAIL_LAYOUT_VIDEO = 33;
    //-----------------END 1:1----------------------

    //-----------------START 1510----------------------
    private static final int   L1510_NORMAL_LAYOUT = 34;
    /**
     * Variants for a trimmed ratio of exactly "15:10".
     */
    private static final int L1510_NORMAL_LAYOUT_VIDEO = 35;
    private static final int L1510_BOTTOM_LAYOUT = 36;
    private static final int L1510_BOTTOM_LAYOUT_VIDEO = 37;
    private static final int L1510_INBOX_LAYOUT = 38;
    private static final int L1510_INBOX_LAYOUT_VIDEO = 39;
    private static final int L1510_SENT_LAYOUT = 40;
    private static final int L1510_SENT_LAYOUT_VIDEO = 41;
    private static final int L1510_MISSION_DETAIL_LAYOUT = 42;
    private static final int L1510_MISSION_DETAIL_LAYOUT_VIDEO = 43;
    //-----------------END 1510----------------------

    //-----------------START 1015----------------------
    private static final int   L1015_NORMAL_LAYOUT = 44;
    /**
     * Variants for a trimmed ratio of exactly "10:15".
     */
    private static final int L1015_NORMAL_LAYOUT_VIDEO = 45;
    private static final int L1015_BOTTOM_LAYOUT = 46;
    private static final int L1015_BOTTOM_LAYOUT_VIDEO = 47;
    private static final int L1015_INBOX_LAYOUT = 48;
    private static final int L1015_INBOX_LAYOUT_VIDEO = 49;
    private static final int L1015_SENT_LAYOUT = 50;
    private static final int L1015_SENT_LAYOUT_VIDEO = 51;
    private static final int L1015_MISSION_DETAIL_LAYOUT = 52;
    private static final int L1015_MISSION_DETAIL_LAYOUT_VIDEO = 53;
    //-----------------END 1015----------------------

    private TIMELINE_NORMAL_TYPE timeline_normal_type = TIMELINE_NORMAL_TYPE.UNKNOW;
    /**
     * The timeline type on the line above goes to every ScoopEventManager on bind and decides
     * whether the first row shows its divider. showHashtag starts true and, like the reply-text
     * flag below, is read on each bind, so a change reaches only rows bound afterwards.
     */
    private boolean showHashtag = true;
    private boolean isDisableRepleTextEvent;
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The caller's list itself, not a copy, so edits made here are seen by the caller and the
     * other way round. It must be non-null, because getItemCount and getItemViewType read it
     * without a check.
     */
    private List<Posts> mPosts;
    /**
     * This and the five services below stay null until onSetService runs. onBindViewHolder and
     * viewPost both dereference mAuthenticationService.
     */
    private AuthenticationServiceInterface mAuthenticationService;


    private UserControllerInterface userControllerInterface;
    private ScoopServiceInterface mScoopServiceInterface;
    private CacheService mCacheService;
    private NotificationInterface notificationInterface;
    private ScoopControllerInterface scoopControllerInterface;

    /**
     * Keeps the given list and timeline type and gets a LayoutInflater from the context's system
     * service. The context is later cast to Activity, and in viewPost to BaseActivity, so it must
     * be an activity of that kind.
     */
    public TimelineRecyclerViewAdapter(List<Posts> datas, Context context, TIMELINE_NORMAL_TYPE timeline_normal_type) {
        super();
        this.mPosts = datas;
        this.mContext = context;
        this.timeline_normal_type = timeline_normal_type;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Updates the post locally before any server reply. The count goes up by one and the viewed
     * flag is set, which stops viewPost from counting this post again. Example: views 41 becomes
     * 42, and the local broadcast with action "new_interaction_post_info" carries scoop_id, type
     * "view", number 42 and is_view true.
     */
    private void onSendViewCount(Posts mPost) {
        int numberView = mPost.getViews();
        mPost.setViews(numberView + 1);
        mPost.setView(true);
        Intent intent = new Intent("new_interaction_post_info");
        intent.putExtra("scoop_id", mPost.getId());
        intent.putExtra("type", "view");
        intent.putExtra("number", mPost.getViews());
        intent.putExtra("is_view", mPost.isView());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * Called from each video holder's playback callback. A view is counted only when the viewer is
     * not the author and the post is not yet marked viewed. The local count is raised on the
     * calling thread, and the server request then runs on a newly started thread.
     */
    private void viewPost(Posts mPost,  boolean isPlaying) {

        try {
            // Users are compared by id. A null current user or post user throws here and is
            // swallowed by the catch below, so no view is counted.
            boolean needSendViewRequest = (mAuthenticationService.getCurrentUser().getId() != mPost.getUser().getId());
            // The cast gives access to the application object's socket id and to showErrorMessage,
            // so the context must be a BaseActivity; a failed cast also ends up in the catch.
            BaseActivity activity = (BaseActivity) mContext;

            if(needSendViewRequest){
                // The isView flag set inside onSendViewCount is what stops later playback of the
                // same post from sending a second request.
                if (!mPost.isView()) {
                        onSendViewCount(mPost);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The scoop id is sent as a decimal string, together with the socket
                            // id held by the activity's application object.
                            mScoopServiceInterface.viewScoops(mPost.getId() + "", activity.mCoreApplication.getSocketId())
                                    .continueWith(task -> {
                                        // Only failures are handled. The error is cast to
                                        // ApplicationException before it is shown, and a
                                        // successful result is ignored.
                                        if(task.isFaulted()) {
                                            activity.showErrorMessage((ApplicationException)task.getError());
                                        }
                                        return null;
                                    });
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends to the end and notifies only the new range. Example: 10 posts plus 5 gives size 15,
     * so the insert starts at 15 - 5 = 10 with count 5. An empty list notifies a zero-length
     * range.
     */
    public void addMoreData(ArrayList<Posts> list) {
        mPosts.addAll(list);
        notifyItemRangeInserted(mPosts.size() - list.size(), list.size());
    }

    /**
     * Does nothing, not even a notify, when the list is null or already empty.
     */
    public void clearData() {
        if (mPosts != null && mPosts.size() > 0) {
            mPosts.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps only index 0 and drops the rest. Example: 8 rows removes indices 1 to 7 and notifies
     * the range starting at 1 with count 7. A single row removes nothing and notifies a count of
     * 0.
     */
    public void clearDataExceptHeader(){
        if (mPosts != null && mPosts.size() > 0) {
            int oldSize = mPosts.size();
            if (oldSize > 1) {
                // subList(...).clear() removes the whole tail from the backing list in one call,
                // so indices do not shift one by one.
                mPosts.subList(1, oldSize).clear();
            }
            notifyItemRangeRemoved(1, oldSize - 1);
        }
    }

    @Override
    public void onUpdateUIFollowUserForScoops(long userID, boolean isFollowForTimeline) {

    }

    /**
     * Counts every row, header rows included, straight from the shared list.
     */
    @Override
    public int getItemCount() {
        return mPosts.size();
    }

    /**
     * Picks the view type from three facts: the post's timeline item kind, its media ratio string,
     * and whether it has video media. Ratios are compared exactly after trimming, so " 1:1 "
     * matches, but "1:1.0" or a null ratio falls through to the landscape default. Example: a
     * normal post with ratio "15:10" and video media returns L1510_NORMAL_LAYOUT_VIDEO (35).
     */
    @Override
    public int getItemViewType(int position) {
        Posts posts = mPosts.get(position);
        TIMELINE_ITEM_TYPE  itemType = posts.getTimeline_item_type();
        // A post with no media files counts as not video, so it always gets the still variant.
        boolean isVideo = posts.getMediaFiles() != null && posts.getMediaFiles().isVideo() ? true : false;
        if (itemType ==  TIMELINE_ITEM_TYPE.NORMAL_LAYOUT) {

            if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("9:16")){
                return isVideo ? PORTRAIT_NORMAL_LAYOUT_VIDEO : PORTRAIT_NORMAL_LAYOUT;
            }else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("1:1")) {
                return isVideo ? SQUARE_NORMAL_LAYOUT_VIDEO : SQUARE_NORMAL_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("15:10")) {
                return isVideo ? L1510_NORMAL_LAYOUT_VIDEO : L1510_NORMAL_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("10:15")) {
                return isVideo ? L1015_NORMAL_LAYOUT_VIDEO : L1015_NORMAL_LAYOUT;
            }else
                return isVideo ? NORMAL_LAYOUT_VIDEO : NORMAL_LAYOUT;
        } else if (itemType ==  TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
            // Top rows have a single layout pair whatever their ratio.
            return isVideo ? TOP_LAYOUT_VIDEO : TOP_LAYOUT;
        } else if (itemType ==  TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {

            if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("9:16")){
                return isVideo ? PORTRAIT_BOTTOM_LAYOUT_VIDEO : PORTRAIT_BOTTOM_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("1:1")) {
                return isVideo ? SQUARE_BOTTOM_LAYOUT_VIDEO : SQUARE_BOTTOM_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("15:10")) {
                return isVideo ? L1510_BOTTOM_LAYOUT_VIDEO : L1510_BOTTOM_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("10:15")) {
                return isVideo ? L1015_BOTTOM_LAYOUT_VIDEO : L1015_BOTTOM_LAYOUT;
            }else
                return isVideo ? BOTTOM_LAYOUT_VIDEO : BOTTOM_LAYOUT;
        } else if (itemType == TIMELINE_ITEM_TYPE.INBOX_LAYOUT) {

            if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("9:16")){
                return isVideo ? PORTRAIT_INBOX_LAYOUT_VIDEO : PORTRAIT_INBOX_LAYOUT;
            }else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("1:1")) {
                return  isVideo ? SQUARE_INBOX_LAYOUT_VIDEO : SQUARE_INBOX_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("15:10")) {
                return isVideo ? L1510_INBOX_LAYOUT_VIDEO : L1510_INBOX_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("10:15")) {
                return isVideo ? L1015_INBOX_LAYOUT_VIDEO : L1015_INBOX_LAYOUT;
            }else
                return isVideo ? INBOX_LAYOUT_VIDEO : INBOX_LAYOUT;
        } else if (itemType == TIMELINE_ITEM_TYPE.SENT_LAYOUT) {

            // In the 9:16 and fallback branches below, a sold-out post gets the still layout even
            // when its media is video, so no video view is added to its row. The same holds for
            // the mission-detail branch further down.
            boolean isSoldOut = posts.isSoldout();

            if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("9:16")){
                return isVideo && !isSoldOut? PORTRAIT_SENT_LAYOUT_VIDEO : PORTRAIT_SENT_LAYOUT;
            }else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("1:1")) {
                return  isVideo ? SQUARE_SENT_LAYOUT_VIDEO : SQUARE_SENT_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("15:10")) {
                return isVideo ? L1510_SENT_LAYOUT_VIDEO : L1510_SENT_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("10:15")) {
                return isVideo ? L1015_SENT_LAYOUT_VIDEO : L1015_SENT_LAYOUT;
            }else
                return isVideo && !isSoldOut ? SENT_LAYOUT_VIDEO : SENT_LAYOUT;
        }else if (itemType == TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT) {

            boolean isSoldOut = posts.isSoldout();

            if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("9:16")){
                return isVideo && !isSoldOut ? PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO : PORTRAIT_MISSION_DETAIL_LAYOUT;
            }else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("1:1")) {
                return  isVideo ? SQUARE_MISSION_DETAIL_LAYOUT_VIDEO : SQUARE_MISSION_DETAIL_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("15:10")) {
                return isVideo ? L1510_MISSION_DETAIL_LAYOUT_VIDEO : L1510_MISSION_DETAIL_LAYOUT;
            } else if(posts.getMediaRatio() !=null && posts.getMediaRatio().trim().equals("10:15")) {
                return isVideo ? L1015_MISSION_DETAIL_LAYOUT_VIDEO : L1015_MISSION_DETAIL_LAYOUT;
            }else
                return isVideo && !isSoldOut ? MISSION_DETAIL_LAYOUT_VIDEO : MISSION_DETAIL_LAYOUT;
        } else if (itemType == TIMELINE_ITEM_TYPE.MISSION_HEADER_ITEM){
            // Header rows ignore media and ratio entirely.
            return MISSION_HEADER_ITEM_TYPE;
        }else if (itemType == TIMELINE_ITEM_TYPE.SENT_MISSION_HEADER_ITEM) {
            return SENT_MISSION_HEADER_ITEM_TYPE;
        }
        // Any other kind, including a null item type, defers to the base adapter.
        // onCreateViewHolder must then have a case for whatever id that returns.
        return super.getItemViewType(position);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused for another post. For that
     * reason all per-post state is set again here rather than once in onCreateViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull AAH_CustomViewHolder holder, int position) {

        // A new manager is built on each bind with this adapter as its IManageScoopsAdapter.
        // Delete callbacks it triggers therefore come back to onDeleteScoop and
        // onDeleteScoopOfUser below.
        ScoopEventManager manager = new ScoopEventManager(mContext, mPosts.get(position), this,
                holder, mAuthenticationService, userControllerInterface,
                mScoopServiceInterface, mCacheService, notificationInterface, scoopControllerInterface);

        manager.setTimeline_normal_type(timeline_normal_type);
        manager.setShowHashtag(showHashtag);
        manager.setDisableRepleTextEvent(isDisableRepleTextEvent);
        manager.onAddAllScoopEvent();
        manager.setmOnHorizontalListInViewPagerTouchListener(mOnHorizontalListInViewPagerTouchListener);
        Posts post = mPosts.get(position);
        User postUser = post.getUser();
        // Needs onSetService to have run. A null service throws here, outside any catch.
        User currentUser = mAuthenticationService.getCurrentUser();
        // View counting is enabled only for other users' posts. When either user is null, the
        // holder keeps whatever setting it already had, which can carry over from a recycled row.
        if(currentUser != null && postUser != null){
            holder.setCountView(currentUser.getId() != postUser.getId());
        }

        if(mPosts!=null){
            MediaFiles mediaFiles = post.getMediaFiles();
            // Video rows link to the q2000k rendition and other media to its media_id. A post
            // without media gets an empty string.
            String mediaId = mediaFiles == null ? "" : mediaFiles.isVideo() ? mediaFiles.getQ2000k() : mediaFiles.getMedia_id();
            holder.setMediaFullLink(mediaId);
            holder.setScoopId(post.getId() +"");
            holder.setLink(post.getLink());
            holder.setmLatitudeEvent(post.getEventLatitude());
            holder.setmLongitudeEvent(post.getEventLongitude());
            holder.setMyCaptionTV(post.getCaption(), mContext, showHashtag);
            try {
                // The casts rely on onCreateViewHolder having built a HeaderMissionViewHolder or a
                // HeaderSentMissionViewHolder for these two types. Any exception here is caught
                // and printed, and the rest of the bind still runs.
                if (holder.getItemViewType()==MISSION_HEADER_ITEM_TYPE) {
                    HeaderMissionViewHolder headerMissionViewHolder = (HeaderMissionViewHolder)holder;
                    // A view-only mission header is stretched to fill the list in both width and
                    // height.
                    if (mPosts.get(position).isJustView()){
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.MATCH_PARENT);
                        holder.itemView.setLayoutParams(params);
                    }
                    // The regular mission header also gets the accepted and view-only flags, while
                    // the sent header below gets only the mission response.
                    headerMissionViewHolder.setMissionResponse(mPosts.get(position).getMissionResponse(), mPosts.get(position).isAccepted(), mPosts.get(position).isJustView());
                }else if (holder.getItemViewType()==SENT_MISSION_HEADER_ITEM_TYPE) {
                    HeaderSentMissionViewHolder headerSentMissionViewHolder = (HeaderSentMissionViewHolder)holder;
                    if (mPosts.get(position).isJustView()){
                        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                                RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.MATCH_PARENT);
                        holder.itemView.setLayoutParams(params);
                    }
                    headerSentMissionViewHolder.setMissionResponse(mPosts.get(position).getMissionResponse());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Video length is set only on holders that were built with the video flag.
        if (holder.isVideo) holder.setVideoLenght(post.getLengthVideo());

        // the divider is shown only above the first item of the following timeline
        if (holder.scoopViewHolder != null && holder.scoopViewHolder.viewDivider != null) {
            // The other branch hides the divider explicitly, because a recycled holder may still
            // have it visible from an earlier bind at position 0.
            if (position == 0 && timeline_normal_type == TIMELINE_NORMAL_TYPE.FOLLOWING) {
                holder.scoopViewHolder.viewDivider.setVisibility(View.VISIBLE);
            } else {
                holder.scoopViewHolder.viewDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * set shadow button and set effect changing
     * @param ids
     * @param view
     */
    public void setButtonEffects(int[] ids, View view) {
        // Ids not found in the view are skipped. setOnTouchListener replaces any touch listener
        // the view already had.
        for (int id : ids) {
            View v = view.findViewById(id);
            if (v != null) {
                v.setOnTouchListener((touchedView, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            // A zero-length animation with fillAfter jumps straight to half
                            // opacity and holds it until the release animation below restores full
                            // opacity.
                            Animation alpha = new AlphaAnimation(1f, 0.5f);
                            alpha.setDuration(0);
                            alpha.setFillAfter(true);
                            touchedView.startAnimation(alpha);
                            break;
                        }
                        case MotionEvent.ACTION_UP:
                        // Cancel restores opacity too, so a gesture that is interrupted does not
                        // leave the view dimmed.
                        case MotionEvent.ACTION_CANCEL: {
                            Animation alpha = new AlphaAnimation(0.5f, 1f);
                            alpha.setDuration(0);
                            alpha.setFillAfter(true);
                            touchedView.startAnimation(alpha);
                            break;
                        }
                    }

                    // Returning false leaves the event unconsumed, so the view's own click
                    // handling still runs.
                    return false;
                });
            }
        }
    }

    @Override
    @NotNull
    public AAH_CustomViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Defaults used only by the two header cases, which return before these values change.
        TIMELINE_ITEM_TYPE currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
        AAH_CustomViewHolder customViewHolder = null;
        View v = null;
        boolean isVideoViewType = false;
        // Each case picks the layout XML, the item kind the holder is told about, and the video
        // flag. The _VIDEO case of a pair inflates the same XML as its still twin. Example:
        // SQUARE_SENT_LAYOUT_VIDEO inflates item_sent_exclusive_square with kind SENT_LAYOUT and
        // the flag true.
        switch (viewType){
            case NORMAL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = false;
                break;

            case NORMAL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = true;
                break;
            case TOP_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_interest_top, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.TOP_LAYOUT;
                break;

            case TOP_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_interest_top, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.TOP_LAYOUT;
                break;
            case BOTTOM_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_interest_bottom, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;
            case BOTTOM_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_interest_bottom, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;
            case INBOX_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            // Cases that never assign the flag rely on its false default from above.
            case INBOX_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            case SENT_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case SENT_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case PORTRAIT_NORMAL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_portrait_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = false;
                break;

            case PORTRAIT_NORMAL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_portrait_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = true;
                break;

            case PORTRAIT_INBOX_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_portrait, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            case PORTRAIT_INBOX_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_portrait, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                isVideoViewType = true;
                break;
            case PORTRAIT_SENT_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_portrait, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case PORTRAIT_SENT_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_portrait, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                isVideoViewType = true;
                break;
            case PORTRAIT_BOTTOM_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_portrait_interest_bottom, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;
            case PORTRAIT_BOTTOM_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_portrait_interest_bottom, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;
            case MISSION_DETAIL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            case MISSION_DETAIL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            case PORTRAIT_MISSION_DETAIL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_portrait, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            case PORTRAIT_MISSION_DETAIL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_portrait, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            case MISSION_HEADER_ITEM_TYPE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_mission_item, parent, false);
                // Header holders are returned straight away, so they skip the video container step
                // and get no playback listener. They are built with NORMAL_LAYOUT as their kind
                // and the video flag false.
                return new HeaderMissionViewHolder((Activity) mContext, v, currentLayoutViewType, false, mAuthenticationService);
            case SENT_MISSION_HEADER_ITEM_TYPE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_sent_mission_item, parent, false);
                return new HeaderSentMissionViewHolder((Activity) mContext, v, currentLayoutViewType, false, mAuthenticationService, null);

                //-----------------START 1:1----------------------
            case SQUARE_NORMAL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_square_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = false;
                break;

            case SQUARE_NORMAL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_square_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = true;
                break;

            case SQUARE_BOTTOM_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_square_interest_bottom, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case SQUARE_BOTTOM_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_square_interest_bottom, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case SQUARE_INBOX_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_square, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            case SQUARE_INBOX_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_square, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                isVideoViewType = true;
                break;

            case SQUARE_SENT_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_square, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case SQUARE_SENT_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_square, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                isVideoViewType = true;
                break;

            case SQUARE_MISSION_DETAIL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_square, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;

            case SQUARE_MISSION_DETAIL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_square, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            //-----------------END 1:1----------------------

            //-----------------START 1510----------------------
            case L1510_NORMAL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1510_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = false;
                break;

            case L1510_NORMAL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1510_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = true;
                break;

            case L1510_BOTTOM_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1510_interest_bottom, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case L1510_BOTTOM_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1510_interest_bottom, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case L1510_INBOX_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1510, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            case L1510_INBOX_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1510, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                isVideoViewType = true;
                break;

            case L1510_SENT_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1510, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case L1510_SENT_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1510, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                isVideoViewType = true;
                break;

            case L1510_MISSION_DETAIL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1510, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;

            case L1510_MISSION_DETAIL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1510, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            //-----------------END 1510----------------------

            //-----------------START 1015----------------------
            case L1015_NORMAL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1015_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = false;
                break;

            case L1015_NORMAL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1015_normal, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.NORMAL_LAYOUT;
                isVideoViewType = true;
                break;

            case L1015_BOTTOM_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1015_interest_bottom, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case L1015_BOTTOM_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_timeline_1015_interest_bottom, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT;
                break;

            case L1015_INBOX_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1015, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                break;

            case L1015_INBOX_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_inbox_exclusive_1015, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.INBOX_LAYOUT;
                isVideoViewType = true;
                break;

            case L1015_SENT_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1015, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                break;

            case L1015_SENT_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_sent_exclusive_1015, parent, false);
                currentLayoutViewType = TIMELINE_ITEM_TYPE.SENT_LAYOUT;
                isVideoViewType = true;
                break;

            case L1015_MISSION_DETAIL_LAYOUT:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1015, parent, false);
                isVideoViewType = false;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;

            case L1015_MISSION_DETAIL_LAYOUT_VIDEO:
                v = mLayoutInflater.inflate(R.layout.item_mission_detail_exclusive_1015, parent, false);
                isVideoViewType = true;
                currentLayoutViewType = TIMELINE_ITEM_TYPE.MISSION_DETAIL_LAYOUT;
                break;
            //-----------------END 1015----------------------

        }
        // Every id that getItemViewType can return needs a case above, or v stays null here.
        assert v != null;
        // The video view is added only when the flag is set and the layout has an fl_texture_view
        // container. A video type whose XML lacks that container gets a holder with no video view.
        if(v.findViewById(R.id.fl_texture_view) != null && isVideoViewType){
            // video items get a video view added into their texture container
            AAH_CustomVideoView video = new AAH_CustomVideoView(mContext);
            video.setId(R.dimen.aah_video_normal);
            FrameLayout frameLayout = v.findViewById(R.id.fl_texture_view);
            frameLayout.addView(video);
        }

        // The playback callback trims the reported id string, turns it into an integer and counts
        // a view for the first post with that id. Example: " 57 " becomes 57 and matches the post
        // whose id is 57.
        customViewHolder = new AAH_CustomViewHolder((Activity)mContext, v, currentLayoutViewType, isVideoViewType, mAuthenticationService, null, new OnDetectVideoPlayingListener() {
            @Override
            public void onVideoStartPlaying(String idStringLink, boolean isPlaying) {
                for (int i = 0; i < mPosts.size(); i++) {
                    // A string that is not a whole number throws NumberFormatException from inside
                    // the callback, since nothing here catches it.
                    if (Integer.valueOf(idStringLink.trim()) == mPosts.get(i).getId()) {
                        viewPost(mPosts.get(i), isPlaying);
                        break;
                    }
                }
            }
        });
        // Gives the holder the activity as well, again by casting the adapter's context.
        customViewHolder.set_act((Activity)mContext);

        return customViewHolder;
    }

    /**
     * Read on each bind, so rows already on screen keep the old setting until they are rebound.
     */
    public void setShowHashtag(boolean isShow) {
        showHashtag = isShow;
    }

    /**
     * Removes the first post with the given scoop id. When that post is a bottom row, the item
     * just before it is removed as well. Example: a bottom row at 6 is removed, then index 5, and
     * the broadcast carries POSITION 6. The "swipe_refresh_timeline" intent goes through
     * Context.sendBroadcast, not the local broadcast manager used for view counts.
     */
    @Override
    public void onDeleteScoop(long idScoop) {
        try {
            for (int i = 0; i < mPosts.size(); i++) {
                if (idScoop == mPosts.get(i).getId()) {
                    TIMELINE_ITEM_TYPE type = mPosts.get(i).getTimeline_item_type();
                    mPosts.remove(i);
                    notifyItemRemoved(i);

                    if (type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                        //Remove top item and bottom item
                        mPosts.remove(i - 1);
                        // Index i - 1 still names the preceding item, because removing index i
                        // does not shift earlier positions.
                        notifyItemRemoved(i - 1);
                    }

                    Intent intent = new Intent("swipe_refresh_timeline");
                    intent.putExtra("POSITION", i);
                    mContext.sendBroadcast(intent);

                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Indices are gathered in a first pass and removed from highest to lowest, so each remaining
     * index still points at the intended post. Example: matches at 2, 5 and 9 are removed in the
     * order 9, 5, 2. A single full notify follows because the removed rows need not be next to
     * each other.
     */
    @Override
    public void onDeleteScoopOfUser(long idUser) {
        try {
            List<Integer> listIndex = new ArrayList<>();

            for (int i = 0; i < mPosts.size(); i++) {
                if (idUser == mPosts.get(i).getUser().getId()) {
                   listIndex.add(i);
                }
            }

            for(int i = listIndex.size() - 1; i >= 0; i--) {

                mPosts.remove(mPosts.get(listIndex.get(i)));
            }

            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the first post with this id as purchased and rebinds only that row. An unknown id
     * changes nothing and sends no notification.
     */
    public void updateItem(long scoopId) {
        for (int i = 0; i < mPosts.size(); i++) {
            if (mPosts.get(i).getId() == scoopId) {
                mPosts.get(i).setPurchased(true);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Same lookup as updateItem, but it disables reposting for the matched post. A null list or an
     * unmatched id does nothing.
     */
    public void onRepostedScoop(long idScoop) {
        if (mPosts != null) {
            for (int i = 0; i < mPosts.size(); i++) {
                if (idScoop == mPosts.get(i).getId()) {
                    mPosts.get(i).setDisableRepost(true);
                    notifyItemChanged(i);

                    break;
                }
            }
        }

    }

    /**
     * Must be called before rows are bound or playback is reported. Binds pass these services to
     * each ScoopEventManager and holder, and both binding and viewPost read the current user from
     * mAuthenticationService.
     */
    public void onSetService(AuthenticationServiceInterface mAuthenticationService,
                             UserControllerInterface userControllerInterface,
                             ScoopServiceInterface mScoopServiceInterface,
                             CacheService mCacheService,
                             NotificationInterface notificationInterface,
                             ScoopControllerInterface scoopControllerInterface) {
        this.mAuthenticationService = mAuthenticationService;
        this.userControllerInterface = userControllerInterface;
        this.mScoopServiceInterface = mScoopServiceInterface;
        this.mCacheService = mCacheService;
        this.notificationInterface = notificationInterface;
        this.scoopControllerInterface = scoopControllerInterface;
    }

    /**
     * Sets disable repletext event.
     *
     * @param disableRepleTextEvent the disable replete text event
     */
    public void setDisableRepleTextEvent(boolean disableRepleTextEvent) {
        // Passed to each ScoopEventManager on bind; rows already bound keep the old value until
        // they are rebound.
        isDisableRepleTextEvent = disableRepleTextEvent;
    }

    /**
     * Null until set. Whatever value it holds at bind time is handed to that row's manager, so
     * setting it later affects only rows bound afterwards.
     */
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;

    /**
     * Sets hor list on touch listener.
     *
     * @param onTouchListener the on touch listener
     */
    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener onTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = onTouchListener;
    }

}
