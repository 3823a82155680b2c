/*
 * Shows one paged feed of posts, picking its data source, empty-state view and result parsing from
 * timelineNormalType, which must be set before the views are built. setupViews injects the
 * controllers, builds a list adapter and a grid adapter over the one shared mPosts list, registers
 * the local broadcast receivers and may start the first load. refreshData and the scroll listener
 * call getTimelineNormal on a background thread. Its task continuation passes each result to
 * handleTimelineResult on the UI thread, which parses the posts, merges them into mPosts, inserts
 * native ads for some feeds and notifies the active adapter. The receivers change mPosts in place
 * when posts are reposted, purchased, deleted, pinned, favorited, followed or blocked elsewhere,
 * and onDetach unregisters them. When the following feed is empty, an introduction video plays
 * instead, and its ExoPlayer playback follows tab visibility and the pause and resume calls.
 */
package app.com.myscoop.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.HomeActivity;
import app.com.myscoop.adapters.RepliesRecyclerViewAdapter2;
import app.com.myscoop.adapters.TimelineRecyclerViewAdapter2;
import app.com.myscoop.autoplay.AAH_CustomRecyclerView;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.enums.SCREEN_MODE;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.extensions.DatabaseHelper;
import app.com.myscoop.listeners.OnControlVideoListener;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.manager.RealTimeCountInteractionForPostsReceiver2;
import app.com.myscoop.manager.WrapContentGridLayoutManager;
import app.com.myscoop.manager.WrapContentLinearLayoutManager;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TempScoop;
import app.com.myscoop.models.Timelines;
import app.com.myscoop.models.TimelinesReply;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.exclusive_controller.ExclusiveControllerInterface;
import app.com.myscoop.services_new.new_category_controller.NewCategoryControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.services_new.timeline_controller.TimelineControllerInterface;
import app.com.myscoop.utils.VideoUtils;

import bolts.Task;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.ritesh.ratiolayout.RatioFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_timeline_normal)
public class TimelineNormalFragment extends SingleFragment implements OnControlVideoListener {

    /**
     * Action of the local broadcast that stops every video in the recycler view. The receiver for
     * it is registered in onRegisterClickedPlayAgainReceiver.
     */
    public static final String CLIKED_PLAY_AGAIN_INTENT = "CLIKED_PLAY_AGAIN_INTENT";

    /**
     * Made visible by showOfflineState only while mPosts is empty, and by handleTimelineResult
     * when a first-page load fails with the network-unavailable error code. It is hidden again as
     * soon as a non-null task arrives.
     */
    @ViewById(R.id.linTimelineNoInternet)
    LinearLayout noInternetLayout;

    /**
     * Container that initForEmptyLayout fills with a view chosen by feed type. Its VISIBLE state
     * is also one of the conditions for playing the introduction video in onPlayIntroduceVideo and
     * onResumeVideo.
     */
    @ViewById(R.id.timeline_empty_layout_parent)
    FrameLayout emptyLayoutParent;

    /**
     * Footer spinner. The scroll listener shows it when the last row is reached while more pages
     * can load, and handleTimelineResult hides it when any result arrives.
     */
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @App
    CoreApplication coreApplication;

    /**
     * Holds the favorited post passed to mFavoriteScoopAddedReceiver and the uploaded scoop that
     * is cloned into a parent's reply list. It is also handed to timelineAdapter through
     * onSetService.
     */
    @Bean
    CacheService cacheBean;

    @Inject
    TimelineControllerInterface timelineController;
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    UserControllerInterface userController;
    @Inject
    ScoopServiceInterface scoopService;
    @Inject
    NotificationInterface notificationController;
    @Inject
    ScoopControllerInterface scoopController;
    @Inject
    SearchControllerInterface searchController;
    @Inject
    ExclusiveControllerInterface exclusiveController;
    @Inject
    NewCategoryControllerInterface categoryController;
    @Inject
    NewHashtagControllerInterface hashtagController;

    /**
     * Single backing list of Posts and UnifiedNativeAd entries. The same list object is handed to
     * both adapters and to interactionPostReceiver, so every change here is followed by a notify
     * call on the adapter in use, and the field is never reassigned.
     */
    private List<Object> mPosts = new ArrayList<>();
    /**
     * Set in setupViews by casting the recyclerView view to AAH_CustomRecyclerView. Until then it
     * is null, which is why the getter-style delegates below check it.
     */
    AAH_CustomRecyclerView timelineRecyclerView;
    TimelineRecyclerViewAdapter2 timelineAdapter;
    /**
     * The linear and grid layout managers, together with the two adapters, are swapped in and out
     * of timelineRecyclerView by onSwitchGridListUI. They are built once in
     * initTimelineRecyclerView.
     */
    WrapContentLinearLayoutManager linearLayoutManager;
    WrapContentGridLayoutManager gridLayoutManager;
    RepliesRecyclerViewAdapter2 gridAdapter;
    /**
     * Selects the empty layout, the request made in getTimelineNormal and the parsing in
     * handleTimelineResult. With the default UNKNOW, initForEmptyLayout adds no view and
     * getTimelineNormal sends no request.
     */
    TIMELINE_NORMAL_TYPE timelineNormalType = TIMELINE_NORMAL_TYPE.UNKNOW;
    /**
     * One-based page number. refreshData resets it to 1, and the scroll listener increments it
     * before each load-more request.
     */
    private int mPage = 1;
    /**
     * Gates paging from the scroll listener. It becomes true only when a page returns posts, and
     * becomes false on an empty page, a null task or an error. It is also cleared while a
     * load-more is in flight, so one scroll cannot request the same page twice.
     */
    private boolean canLoadMore = false;
    private String mCategoryId;
    private String mEventId;
    private String mHashTag;
    private String mUserId;
    private String mSearchInput;
    /**
     * Chooses the grid adapter and layout manager instead of the linear ones. Before the views
     * exist it is set through setGrid, and afterwards through onSwitchGridListUI.
     */
    private boolean isGridUI = false;
    /**
     * When true, setupViews shows the empty layout instead of loading. The two YOUR_WALL empty
     * layouts then switch to the private-account view.
     */
    private boolean isPrivateAccount;

    public static final String TIMELINE_FOLLOWING_LOADED_DATA_INTENT = "timeline_following_loaded_data_intent";
    /**
     * Set true by refreshData and read by callers through isCalledLoadData().
     */
    private boolean isCalledLoadData = false;
    /**
     * Ads supplied through initAds. They are inserted round-robin into mPosts by
     * insertAdsInMenuItems, with index wrapping back to 0.
     */
    private List<UnifiedNativeAd> mNativeAds;
    /**
     * Stops setSkeletonVisible(false) from hiding the skeleton twice. Showing the skeleton resets
     * it.
     */
    private boolean isHide = false;
    /**
     * How many rows before the end trigger the next page. In list mode, with 20 items, 4 visible
     * and the first visible at 11, 4 + 11 = 15 >= 20 - 5, so the next page loads; the grid uses 10
     * instead of 5.
     */
    private int LOAD_IN_ADVANCE = 5;
    private int LOAD_IN_ADVANCE_GRID = 10;
    /**
     * Ad cursor: index is the next ad to use and offset is the mPosts position of the next
     * insertion. Starting at 6 and advancing by 7 puts six rows before each ad, for example an ad
     * at 6 and the next at 13 with rows 7 to 12 between them. Both are reset to 0 and 6 when a
     * FEATURED, FOLLOWING or REPORTS feed is refreshed.
     */
    private int index = 0, offset = 6;

    /**
     * Forwarded to timelineAdapter in initTimelineRecyclerView, so it must be set before
     * setupViews runs to take effect.
     */
    private OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener;

    /**
     * The introduction-video views and player are created only in the FOLLOWING branch of
     * initForEmptyLayout, and only while the plain-empty preference is unset. Otherwise they stay
     * null, which is why every use first checks exoPlayer.
     */
    private RelativeLayout relOverlay;
    private FrameLayout flReadyToScoop;
    private ImageView ivPlay;
    private ImageView ivPause;
    private SimpleExoPlayer exoPlayer;
    private RatioFrameLayout flVideo;
    private SurfaceView surfaceView;
    /**
     * Timer that hides relOverlay three seconds after playback starts or the overlay is shown.
     * onCancelHandler drops both handler and runnable, and onCloseOverlayAfterTime creates them
     * again on demand.
     */
    private Handler handler;
    private Runnable runnable;

    /**
     * Scratch values the scroll listener fills on each downward scroll, read from whichever layout
     * manager is active.
     */
    private int totalItemCount, visibleItemCount, pastVisiblesItems;

    /**
     * SharedPreferences key. Once it is true, the FOLLOWING feed shows the plain empty layout
     * instead of the introduction video. It is set after the first non-empty timeline result or
     * when the ready-to-scoop button is tapped.
     */
    private static String IS_SHOW_NORMAL_EMPTY = "IS_SHOW_NORMAL_EMPTY";

    /**
     * Created only once, by the first onSwitchGridListUI call, and bound to whichever adapter was
     * active at that time. setSkeletonVisible does nothing while it is null.
     */
    private SkeletonScreen skeletonScreen;

    public AAH_CustomRecyclerView getmTimelineRecyclerView() {
        return timelineRecyclerView;
    }

    public TIMELINE_NORMAL_TYPE getmTimeline_normal_type() {
        return timelineNormalType;
    }

    /**
     * On repost_scoop_success, sets disableRepost on each post whose id equals SCOOP_ID and
     * refreshes the list adapter after every match. A missing extra defaults to 0. Exceptions are
     * logged instead of propagating.
     */
    private BroadcastReceiver mScoopRepostedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                long scoopId = intent.getLongExtra("SCOOP_ID", 0);
                if (mPosts != null)
                    for (int i = 0; i < mPosts.size(); i++) {
                        if (mPosts.get(i) instanceof Posts && mPosts.get(i) != null) {
                            if (scoopId == ((Posts) mPosts.get(i)).getId()) {
                                ((Posts) mPosts.get(i)).setDisableRepost(true);
                                timelineAdapter.notifyDataSetChanged();
                            }
                        }
                    }
            } catch (Exception ex) {
                Log.d("mScoopRepostedReceiver", ex.getMessage());
            }

        }
    };

    /**
     * On PURCHASED_SCOOP_INTENT, marks matching posts as purchased. No adapter is notified here,
     * so rows on screen show the flag when they are bound again.
     */
    private BroadcastReceiver mScoopPurchasedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopId = intent.getLongExtra("SCOOP_ID", 0);
            if (mPosts != null)
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts) {
                        if (scoopId == ((Posts) mPosts.get(i)).getId()) {
                            ((Posts) mPosts.get(i)).setPurchased(true);
                        }
                    }
                }
        }
    };
    /**
     * Reacts only in the MY_WALL_FAVORITE feed and only when is_favorite_scoop is true. The
     * favorited post is taken from cacheBean, inserted at the top and then cleared from the cache
     * so a second broadcast cannot insert it again. Without a cached post, the first page is
     * reloaded instead.
     */
    private BroadcastReceiver mFavoriteScoopAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isFavoriteScoop = intent.getBooleanExtra("is_favorite_scoop", false);
            if (timelineNormalType == TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE && isFavoriteScoop) {
                Posts posts = cacheBean.getFavoritedPost();
                if (posts != null) {
                    posts.setMessage_action("");
                    mPosts.add(0, posts);
                    cacheBean.setFavoritedPost(null);
                    timelineAdapter.notifyItemInserted(0);
                    // Hides the empty-state view now that the list has at least the inserted post.
                    if (mPosts.size() > 0 && emptyLayoutParent != null)
                        emptyLayoutParent.setVisibility(View.INVISIBLE);
                } else {
                    refreshData(false);
                }
            }
        }
    };

    /**
     * Registers interestReceiver for favorite_intent through the activity's LocalBroadcastManager.
     * onDetach unregisters it with onUnregisterInterestReceiver.
     */
    private void onFavoriteInterestReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(interestReceiver, new IntentFilter("favorite_intent"));
        }
    }

    private void onUnregisterInterestReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(interestReceiver);
        }
    }

    /**
     * Used only by the INTEREST feed. It expects a bundle under data that holds a Category under
     * category. Unfavoriting a category removes its posts from the list, and favoriting one
     * reloads the feed through loadData.
     */
    BroadcastReceiver interestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timelineNormalType == TIMELINE_NORMAL_TYPE.INTEREST) {
                Bundle bundle = intent.getBundleExtra("data");
                Category category = (Category) bundle.getSerializable("category");
                if (category != null) {
                    if (!category.isFavorite()) {
                        // Iterating from the end means each removal shifts only indices that were
                        // already visited. For example, removing 7 and then 3 leaves every
                        // unvisited position valid.
                        for (int i = mPosts.size() - 1; i >= 0; i--) {
                            if (mPosts.get(i) instanceof Posts) {
                                if (category.getId() == (((Posts) mPosts.get(i)).getCategoryId()))
                                    mPosts.remove(i);
                            }
                        }
                        timelineAdapter.notifyDataSetChanged();
                    } else loadData();
                }
            }
        }
    };

    /**
     * On follow_user_intent, copies is_follow into the user of every post written by user_id,
     * skipping posts that already match. It then refreshes whichever adapter is active.
     */
    private BroadcastReceiver mFollowUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long userIdToFollow = intent.getLongExtra("user_id", 0);
            boolean isFollow = intent.getBooleanExtra("is_follow", false);
            for (int i = 0; i < mPosts.size(); i++) {
                if (mPosts.get(i) instanceof Posts && ((Posts) mPosts.get(i)).getUser() != null)
                    if (userIdToFollow == ((Posts) mPosts.get(i)).getUser().getId() && ((Posts) mPosts.get(i)).getUser().isFollow() != isFollow)
                        ((Posts) mPosts.get(i)).getUser().setFollow(isFollow);
            }
            if (isGridUI)
                gridAdapter.notifyDataSetChanged();
            else timelineAdapter.notifyDataSetChanged();
        }
    };

    /**
     * On block_user_intent, collects every row belonging to the blocked user and then removes
     * them. A TOP_LAYOUT post also takes the row after it, and a BOTTOM_LAYOUT post takes the row
     * before it. For example, TOP at 4 records 4 and 5, and i++ skips 5 in the loop, while BOTTOM
     * at 9 records 8 and 9.
     */
    private BroadcastReceiver mBlockUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                long userId = intent.getLongExtra("user_id", 0);
                List<Integer> itemsToDeleteList = new ArrayList<>();
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts && ((Posts) mPosts.get(i)).getUser() != null)
                        if (userId == ((Posts) mPosts.get(i)).getUser().getId()) {
                            TIMELINE_ITEM_TYPE timeline_item_type = ((Posts) mPosts.get(i)).getTimeline_item_type();
                            if (timeline_item_type == TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
                                itemsToDeleteList.add(i);
                                i++;
                            } else if (timeline_item_type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                                itemsToDeleteList.add(i - 1);
                            }
                            itemsToDeleteList.add(i);
                        }
                }

                // Indices are removed from the highest recorded one down, so each earlier index
                // still points at the same row. After each removal, the rows that shifted are
                // rebound.
                for (int i = itemsToDeleteList.size() - 1; i >= 0; i--) {
                    int indexToRemoveUserId = itemsToDeleteList.get(i);
                    mPosts.remove(indexToRemoveUserId);
                    if (isGridUI) {
                        gridAdapter.notifyItemRemoved(indexToRemoveUserId);
                        gridAdapter.notifyItemRangeChanged(indexToRemoveUserId, gridAdapter.getItemCount() - indexToRemoveUserId);
                    } else {
                        timelineAdapter.notifyItemRemoved(indexToRemoveUserId);
                        timelineAdapter.notifyItemRangeChanged(indexToRemoveUserId, timelineAdapter.getItemCount() - indexToRemoveUserId);
                    }
                }

                // Blocking the authors of every row leaves the feed empty, so the empty-state view
                // is shown.
                if (mPosts.size() == 0)
                    onShowEmptyLayout();

            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };
    // State to update when the fragment is resumed
    private boolean isNeedDeletedReplyWhenResume = false;
    /**
     * Position of the parent post whose reply was deleted while the fragment was paused, or -1. It
     * is used together with isNeedDeletedReplyWhenResume by onNeedDeletedReplyWhenResune.
     */
    private int mScoopPositionToDeleteReply = -1;

    /**
     * On delete_intent, removes the post with SCOOP_ID, and also its partner row when that post is
     * a BOTTOM_LAYOUT or TOP_LAYOUT half. A post whose id equals SCOOP_PARENT_ID has its reply
     * count decremented and the deleted reply removed from its reply list. The row refresh is
     * deferred to onResume while the fragment is paused.
     */
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                long scoopId = intent.getLongExtra("SCOOP_ID", 0);
                long scoopParentId = intent.getLongExtra("SCOOP_PARENT_ID", 0);
                // With nothing loaded there is nothing to remove, so only the empty-state view is
                // shown.
                if (mPosts == null || mPosts.size() == 0) {
                    onShowEmptyLayout();
                    return;
                }
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts) {
                        if (scoopId == ((Posts) mPosts.get(i)).getId()) {
                            TIMELINE_ITEM_TYPE timeline_item_type = ((Posts) mPosts.get(i)).getTimeline_item_type();
                            // The item type is read before removal because the partner row is
                            // located relative to index i afterwards.
                            mPosts.remove(i);
                            if (isGridUI) {
                                gridAdapter.notifyItemRemoved(i);
                                gridAdapter.notifyItemRangeChanged(i, gridAdapter.getItemCount() - i);

                            } else {
                                timelineAdapter.notifyItemRemoved(i);
                                timelineAdapter.notifyItemRangeChanged(i, timelineAdapter.getItemCount() - i);
                            }
                            // A BOTTOM_LAYOUT half is preceded by its partner. If the BOTTOM row
                            // at 8 is removed, its partner at 7 is removed next as i - 1, guarded
                            // so that i - 1 is a valid index.
                            if (timeline_item_type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT) {
                                if (mPosts != null && mPosts.size() > 0 && i > 0 && i <= mPosts.size()) {
                                    mPosts.remove(i - 1);
                                    if (isGridUI) {
                                        gridAdapter.notifyItemRemoved(i - 1);
                                        gridAdapter.notifyItemRangeChanged(i - 1, gridAdapter.getItemCount() - (i - 1));

                                    } else {
                                        timelineAdapter.notifyItemRemoved(i - 1);
                                        timelineAdapter.notifyItemRangeChanged(i - 1, timelineAdapter.getItemCount() - (i - 1));
                                    }
                                }
                            } else if (timeline_item_type == TIMELINE_ITEM_TYPE.TOP_LAYOUT) {
                                // For a TOP_LAYOUT half, the row that followed it has shifted into
                                // index i after the first removal, so removing i again drops the
                                // partner.
                                mPosts.remove(i);
                                if (isGridUI) {
                                    gridAdapter.notifyItemRemoved(i);
                                    gridAdapter.notifyItemRangeChanged(i, gridAdapter.getItemCount() - i);

                                } else {
                                    timelineAdapter.notifyItemRemoved(i);
                                    timelineAdapter.notifyItemRangeChanged(i, timelineAdapter.getItemCount() - i);
                                }
                            }
                            if (mPosts.size() == 0) {
                                onShowEmptyLayout();
                            }
                            // Announces the removed position with Context.sendBroadcast rather
                            // than LocalBroadcastManager, so receivers must be registered with the
                            // activity context.
                            Intent updatePositionIntent = new Intent("swipe_refresh_timeline");
                            updatePositionIntent.putExtra("POSITION", i);
                            if (getActivity() != null)
                                getActivity().sendBroadcast(updatePositionIntent);
                        }
                        // Update the parent scoop when one of its replies is deleted
                        if (scoopParentId != 0 && scoopParentId == ((Posts) mPosts.get(i)).getId()) {
                            ((Posts) mPosts.get(i)).setReply(((Posts) mPosts.get(i)).getReply() - 1);

                            // Removes only the first reply with the deleted id and writes the list
                            // back to the parent post.
                            List<Posts> replyPosts = ((Posts) mPosts.get(i)).getReplyTimelines();
                            if (replyPosts != null && replyPosts.size() > 0) {
                                for (int j = 0; j < replyPosts.size(); j++) {
                                    if (scoopId == replyPosts.get(j).getId()) {
                                        replyPosts.remove(j);
                                        ((Posts) mPosts.get(i)).setReplyTimelines(replyPosts);
                                        break;
                                    }
                                }
                            }

                            // While paused, the row is not rebound. The position and flag are
                            // stored, and onResume passes them to onNeedDeletedReplyWhenResune.
                            if (!isPause) {
                                timelineAdapter.notifyItemChanged(i);
                            } else {
                                isNeedDeletedReplyWhenResume = true;
                                mScoopPositionToDeleteReply = i;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * On pin_unpin_intent, sets the pin flag of the first post whose id equals SCOOP_ID, rebinds
     * only that row in the active adapter and returns at once.
     */
    private BroadcastReceiver mPinUnpinReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long scoopId = intent.getLongExtra("SCOOP_ID", 0);
            intent.getStringExtra("MEDIA_ID");
            boolean isPin = intent.getBooleanExtra("is_pin", false);
            MediaFiles mediaFile = (MediaFiles) intent.getSerializableExtra("MEDIA_FILE");
            intent.getStringExtra("MEDIA_RATIO");
            if (mPosts != null)
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts) {
                        if (scoopId == ((Posts) mPosts.get(i)).getId()) {
                            ((Posts) mPosts.get(i)).setPin(isPin);
                            if (isGridUI)
                                gridAdapter.notifyItemChanged(i);
                            else timelineAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
        }
    };

    /**
     * True between onPause and onResume. The delete and upload receivers use it to defer row
     * updates until the fragment is resumed.
     */
    private boolean isPause = false;

    /**
     * Restarts the introduction video when this fragment is visible and its empty layout is
     * showing. In grid mode a pending isReAddTextureView flag is consumed and the feed video is
     * not resumed that time. Otherwise the current holder's video is resumed and muted after 300
     * ms, or after 1500 ms in landscape.
     */
    @Override
    public void onResumeVideo() {
        if (getUserVisibleHint() && emptyLayoutParent.getVisibility() == View.VISIBLE)
            onPlayIntroduceVideo(true);
        if (isGridUI && isReAddTextureView) {
            isReAddTextureView = false;
            return;
        }
        int resumeDelayMs = 300;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resumeDelayMs = 1500;
        }
        // A Handler built here uses the looper of the calling thread. onResume runs on the main
        // thread, so the runnable runs there too.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (getUserVisibleHint()) {
                        if (timelineRecyclerView != null && (timelineRecyclerView.getCurrentVideoViewHolderForResume() != null)) {
                            // Only holders that report isVideo are resumed, and they are muted as
                            // well.
                            if (timelineRecyclerView.getCurrentVideoViewHolderForResume().isVideo && timelineRecyclerView.getCurrentVideoViewHolderForResume() != null) {
                                timelineRecyclerView.getCurrentVideoViewHolderForResume().resumeVideo();
                                timelineRecyclerView.getCurrentVideoViewHolderForResume().muteVideo();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, resumeDelayMs);
    }

    /**
     * Pauses the feed video only if its holder reports playing, and deselects its sound control.
     * onPlayIntroduceVideo(false) then pauses the introduction video as well.
     */
    @Override
    public void onPauseVideo() {
        if (timelineRecyclerView != null && timelineRecyclerView.getmCurrentPlayingVideoHolder() != null && timelineRecyclerView.getmCurrentPlayingVideoHolder().isPlaying()) {
            timelineRecyclerView.getmCurrentPlayingVideoHolder().pauseVideo();
            timelineRecyclerView.getmCurrentPlayingVideoHolder().videoScoopHolder.setSoundSelected(false);
        }
        onPlayIntroduceVideo(false);
    }

    /**
     * Set by onActivityResult when a visible fragment gets back a current_video_position. In grid
     * mode onResumeVideo clears it and skips resuming.
     */
    private boolean isReAddTextureView = false;

    /**
     * Releases the introduction player and nulls the field, so later onPlayIntroduceVideo calls do
     * nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    /**
     * Handles two independent results: a returning video screen, detected by the
     * current_video_position extra, and the 993/1008 request-result pair, which marks a post as
     * purchased.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A value of -1 is the default returned when the extra is absent, so any real position
        // enters this branch.
        if (data != null && data.getLongExtra("current_video_position", -1) != -1) {
            if (getUserVisibleHint()) {
                isReAddTextureView = true;
                if (timelineRecyclerView != null && (timelineRecyclerView.getmCurrentPlayingVideoHolder() != null && timelineRecyclerView.getmCurrentPlayingVideoHolder() != null)) {
                    if (timelineRecyclerView.getmCurrentPlayingVideoHolder().getPlayer() != null) {
                        // The thumbnail is hidden only when the holder already has a player. The
                        // progress bar is hidden and the texture view re-added in either case.
                        timelineRecyclerView.getmCurrentPlayingVideoHolder().getAAH_ImageView().setVisibility(View.INVISIBLE);
                    }
                    timelineRecyclerView.getmCurrentPlayingVideoHolder().videoScoopHolder.progressBar.setVisibility(View.INVISIBLE);
                    timelineRecyclerView.getmCurrentPlayingVideoHolder().onReAddTextureView();
                    timelineRecyclerView.getmCurrentPlayingVideoHolder().muteVideo();
                }
            }
        }

        if (requestCode == 993 && resultCode == 1008) {
            // scoop is purchased
            if (mPosts != null && data != null && (data != null && data.getExtras() != null)) {
                // A scoop_id of -1 means the extra is missing, and no post is changed.
                long scoopId = data.getExtras().getLong("scoop_id", -1);
                if (scoopId != -1)
                    for (Object post : mPosts) {
                        if (post instanceof Posts) {
                            if (((Posts) post).getId() == scoopId) {
                                ((Posts) post).setPurchased(true);
                                if (timelineAdapter != null) {
                                    timelineAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * Registers for PURCHASED_SCOOP_INTENT. Like the other helpers guarded by getActivity(), it
     * does nothing when the fragment is not attached.
     */
    private void onRegisterScoopPurchasedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mScoopPurchasedReceiver, new IntentFilter("PURCHASED_SCOOP_INTENT"));
        }
    }

    private void onUnregisterScoopPurchasedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mScoopPurchasedReceiver);
        }
    }

    /**
     * Registers for favorite_scoop_added. The matching unregister call is made from onDetach.
     */
    private void onRegisterFavoriteScoopAddedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mFavoriteScoopAddedReceiver, new IntentFilter("favorite_scoop_added"));
        }
    }

    private void onUnregisterFavoriteScoopAddedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFavoriteScoopAddedReceiver);
        }
    }

    /**
     * Stops all videos in the recycler view. It dereferences timelineRecyclerView directly, which
     * is set in setupViews before this receiver is registered.
     */
    private BroadcastReceiver clickedPlayAgainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Remove the progressbar and play button when clicking on the play video again.
            timelineRecyclerView.onStopAllVideo();
        }
    };

    /**
     * Unlike the other register helpers, this one has no getActivity() check, so it must run while
     * the fragment is attached, as it does from setupViews.
     */
    private void onRegisterClickedPlayAgainReceiver() {
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(clickedPlayAgainBroadcastReceiver, new IntentFilter(CLIKED_PLAY_AGAIN_INTENT));
    }

    private void onUnregisterClickedPlayAgainReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(clickedPlayAgainBroadcastReceiver);
    }

    /**
     * Cancels the pending overlay-hide runnable and drops both references, so the next
     * onCloseOverlayAfterTime starts a fresh three-second timer.
     */
    private void onCancelHandler() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
    }

    /**
     * Called when the user switches back to this tab. If the fragment is visible, the introduction
     * video may play. In grid mode a visible fragment returns without resuming feed video.
     * Otherwise the current holder's video, if it is a video, is resumed and muted.
     */
    @Override
    public void onResumeVideoWhenSwitchTab() {
        if (getUserVisibleHint()) {
            onPlayIntroduceVideo(true);
        }
        if (isGridUI) {
            if (getUserVisibleHint())
                return;
        }
        if (timelineRecyclerView != null && timelineRecyclerView.getmCurrentPlayingVideoHolder() != null && timelineRecyclerView.getmCurrentPlayingVideoHolder().isVideo && timelineRecyclerView.getmCurrentPlayingVideoHolder() != null) {
            timelineRecyclerView.getmCurrentPlayingVideoHolder().resumeVideo();
            timelineRecyclerView.getmCurrentPlayingVideoHolder().muteVideo();
        }
    }

    /**
     * Registers mPinUnpinReceiver for pin_unpin_intent. onDetach unregisters it.
     */
    private void registerPinUnpinReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mPinUnpinReceiver, new IntentFilter("pin_unpin_intent"));
        }
    }

    /**
     * Registers mDeleteReceiver for delete_intent. onDetach unregisters it.
     */
    private void registerDeleteReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));
        }
    }

    /**
     * Registers mBlockUserReceiver for block_user_intent. onDetach unregisters it.
     */
    private void registerBlockUserReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mBlockUserReceiver, new IntentFilter("block_user_intent"));
        }
    }

    /**
     * Registers mFollowUserReceiver for follow_user_intent. onDetach unregisters it.
     */
    private void registerFollowUser() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mFollowUserReceiver, new IntentFilter("follow_user_intent"));
        }
    }

    /**
     * This and the following getters forward to the recycler view's current item. Before
     * setupViews they return 0, null or false.
     */
    public float getCurrentEventLatitude() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentEventLatitude();
        }
        return 0;
    }

    public float getCurrentEventLongitude() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentEventLongitude();
        }
        return 0;
    }

    public String getCurrentLinkOfScoop() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentLinkOfScoop();
        }
        return null;
    }


    public String getCurrentScoopId() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentScoopId();
        }
        return null;
    }

    public String getCurrentMediaFullLink() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentMediaFullLinkCanFullScreen();
        }
        return null;
    }

    /**
     * Returns the player of the recycler view's current item. This is not exoPlayer, which only
     * plays the introduction video.
     */
    public SimpleExoPlayer getCurrentPlayer() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentPlayer();
        }
        return null;
    }

    public String getCurrentVideoLenghtText() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentVideoLenghtText();
        }
        return null;
    }

    public long getCurrentPosition() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentPosition();
        }
        return 0;
    }

    public Bitmap getCurrentThumb() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.getCurrentThumb();
        }
        return null;
    }

    public boolean isLandScapeVideo() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.isLandScapeVideo();
        }
        return false;
    }

    public boolean isCountViewCurrentScoop() {
        if (timelineRecyclerView != null) {
            return timelineRecyclerView.isCountViewCurrentScoop();
        }
        return false;
    }

    /**
     * Parses the current scoop id after trimming it and searches mPosts for a Posts with that id,
     * skipping ad entries. It returns null when no id is available or nothing matches. A
     * non-numeric id makes Long.valueOf throw NumberFormatException.
     */
    public Posts getCurrentScoop() {
        if (getCurrentScoopId() != null) {
            for (int i = 0; i < mPosts.size(); i++) {
                if (mPosts.get(i) instanceof Posts) {
                    Posts post = ((Posts) mPosts.get(i));
                    if (post.getId() == Long.valueOf(getCurrentScoopId().trim()))
                        return post;
                }
            }
        }
        return null;
    }

    /**
     * Set true by the first FOLLOWING request in getTimelineNormal and writable through
     * setLoadProfileTheFirstTime.
     */
    private boolean isLoadProfileTheFirstTime = false;

    /**
     * Tells listeners that a first-page FOLLOWING load has finished, whether it brought posts, was
     * empty, returned a null task or hit the network error. Other feed types send nothing.
     */
    private void onSendBroadCastFollowingLoadedData() {
        if (timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(TIMELINE_FOLLOWING_LOADED_DATA_INTENT));
        }
    }

    @Background
    public void calculateToLoadMore() {
    }

    /**
     * Runs on the UI thread. Showing resets isHide. Hiding happens only once until the skeleton is
     * shown again, and nothing happens while skeletonScreen is still null.
     */
    @UiThread
    void setSkeletonVisible(boolean isVisible) {
        if (skeletonScreen != null) {
            if (isVisible) {
                isHide = false;
                skeletonScreen.show();
            } else {
                if (!isHide) {
                    isHide = true;
                    skeletonScreen.hide();
                }
            }
        }
    }

    /**
     * Applies one page result. It first ends the loading indicators, then handles a null task and
     * network errors, parses the result by feed type, and replaces mPosts on a first page or
     * appends to it on load-more. Finally it notifies the active adapter. Any exception is caught
     * and printed, leaving the list as it was at that point.
     */
    @UiThread
    void handleTimelineResult(Task intentTask, boolean loadMore, boolean isReFresh) {
        try {
            // Without swipeRefreshLayout the method returns before any state changes, so
            // canLoadMore keeps whatever value the caller left.
            if (swipeRefreshLayout == null)
                return;
            setSkeletonVisible(false);
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
            // Only first-page loads end the pull-to-refresh spinner and clear isRefreshPending. A
            // load-more leaves both alone.
            if (!loadMore) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                isRefreshPending = false;
            }
            // A null task stops paging. For a first page it still announces that following data
            // has loaded.
            if (intentTask == null) {
                canLoadMore = false;
                if (!loadMore)
                    onSendBroadCastFollowingLoadedData();
                return;
            }
            noInternetLayout.setVisibility(View.INVISIBLE);
            // Only an ApplicationException with a non-empty error list is checked, and only its
            // first error's code is read. Any listed error during load-more returns here, leaving
            // the rows already shown.
            ApplicationException error = (ApplicationException) intentTask.getError();
            if (error != null && error.getErrors() != null) {
                canLoadMore = false;
                if (error.getErrors().get(0).getErrorCode() == ErrorCodes.NETWORK_NOT_AVAILABLE_ERROR && !loadMore) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                    if (!loadMore)
                        onSendBroadCastFollowingLoadedData();
                    return;
                }
                if (loadMore)
                    return;
            }
            if (!intentTask.isFaulted()) {
                List<Posts> posts = null;

                // The result is parsed according to the ordinal of the timeline type
                int typeOrdinal = timelineNormalType.ordinal();
                // Results for ordinals 0 and 21 are Timelines wrappers. Each wrapper's scoop gets
                // the wrapper's action message and active-user fields copied onto it, and wrappers
                // without a scoop are dropped.
                if (typeOrdinal == 0 || typeOrdinal == 21) {
                    List listTimelines = (List) intentTask.getResult();
                    if (listTimelines != null && listTimelines.size() > 0) {
                        posts = new ArrayList<>();
                        for (int i = 0; i < listTimelines.size(); i++) {
                            Timelines timelineItem = (Timelines) listTimelines.get(i);
                            Posts postsGotFromTimeline = timelineItem.getScoop();
                            if (postsGotFromTimeline != null) {
                                postsGotFromTimeline.setMessage_action(timelineItem.getMessage_action());
                                postsGotFromTimeline.setUser_active_display_name(timelineItem.getUser_active_display_name());
                                postsGotFromTimeline.setUser_active(timelineItem.getUser_active());
                                if (timelineNormalType == TIMELINE_NORMAL_TYPE.REPORTS) {
                                    postsGotFromTimeline.setTimeline_item_type(TIMELINE_ITEM_TYPE.REPORTS_LAYOUT);
                                }

                                posts.add(postsGotFromTimeline);
                            }
                        }
                        // The first non-empty timeline result sets the preference, so a later
                        // empty FOLLOWING feed shows the plain layout instead of the video. The
                        // home camera button is shown at the same time.
                        if (!isShowNormalEmptyLayout()) {
                            setShowNormalEmptyLayout();
                            if (getActivity() instanceof HomeActivity)
                                ((HomeActivity) getActivity()).setCamerabutton(View.VISIBLE);
                        }
                    }

                    // On a first-page FOLLOWING load, the local database helper is opened to log
                    // the number of TempScoop rows. It is released in finally so ORMLite's helper
                    // reference count stays balanced.
                    if (timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING && !loadMore) {
                        try {
                            DatabaseHelper helper = OpenHelperManager.getHelper(getContext(), DatabaseHelper.class);
                            try {
                                Log.e("sdsd", "" + helper.getDao(TempScoop.class).countOf());
                            } finally {
                                OpenHelperManager.releaseHelper();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    switch (typeOrdinal) {
                        // Each TimelinesReply adds its parent and then its scoop, skipping null
                        // parts, so a parent row directly precedes its reply.
                        case 2: {
                            List listReplies = (List) intentTask.getResult();
                            if (listReplies != null && listReplies.size() > 0) {
                                posts = new ArrayList<>();
                                for (int i = 0; i < listReplies.size(); i++) {
                                    if (((TimelinesReply) listReplies.get(i)).getParent() != null)
                                        posts.add(((TimelinesReply) listReplies.get(i)).getParent());
                                    if (((TimelinesReply) listReplies.get(i)).getScoop() != null)
                                        posts.add(((TimelinesReply) listReplies.get(i)).getScoop());
                                }
                            }
                            break;
                        }
                        // These results are already a list of Posts and are used as they are,
                        // through an unchecked cast.
                        case 9:
                        case 14:
                        case 15:
                        case 16:
                            posts = (List<Posts>) intentTask.getResult();
                            break;
                        // Each element is cast to Posts and copied into a new list. An empty or
                        // null result leaves posts null.
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 10:
                        case 11:
                        case 13:
                        case 20:
                        case 22: {
                            List resultPosts = (List) intentTask.getResult();
                            if (resultPosts != null && resultPosts.size() > 0) {
                                posts = new ArrayList<>();
                                for (int i = 0; i < resultPosts.size(); i++) {
                                    posts.add((Posts) resultPosts.get(i));
                                }
                            }
                            break;
                        }
                        // Keeps only posts whose watermark step equals 2. If none qualify, the
                        // result counts as empty.
                        case 12: {
                            List resultPosts = (List) intentTask.getResult();
                            if (resultPosts != null && resultPosts.size() > 0) {
                                posts = new ArrayList<>();
                                for (int i = 0; i < resultPosts.size(); i++) {
                                    Posts post = (Posts) resultPosts.get(i);
                                    if (post.getWatermarkStep() == 2) {
                                        posts.add(post);
                                    }
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                // An empty page stops paging. On a first page it also clears mPosts, refreshes the
                // adapter in use and shows the empty layout. During load-more the list is left as
                // it is.
                if (posts == null || posts.size() == 0) {
                    canLoadMore = false;
                    if (!loadMore) {
                        mPosts.clear();
                        if (isGridUI) {
                            if (gridAdapter != null)
                                gridAdapter.notifyDataSetChanged();
                        } else {
                            if (timelineAdapter != null)
                                timelineAdapter.notifyDataSetChanged();
                        }
                        onShowEmptyLayout();
                        onSendBroadCastFollowingLoadedData();
                    }
                } else {
                    // A non-empty page re-enables paging. A first page replaces the list; a
                    // load-more appends to it.
                    canLoadMore = true;
                    if (!loadMore)
                        mPosts.clear();
                    switch (timelineNormalType) {
                        case INTEREST:
                        case REPLY:
                        case SEARCH_SCOOPS:
                        case MY_WALL_NORMAL:
                        case MY_WALL_FAVORITE:
                        case YOUR_WALL_NORMAL:
                        case YOUR_WALL_FAVORITE:
                        case EVENT_RECENT:
                        case EVENT_TRENDING:
                        case CATEGORY_RECENT:
                        case CATEGORY_TRENDING:
                        case HASHTAG_RECENT:
                        case HASHTAG_TRENDING:
                        case SALES:
                        case EXCLUSIVE_MISSION: {
                            mPosts.addAll(posts);

                        }
                        break;
                        // Inbox results are tagged INBOX_LAYOUT before being added, so the adapter
                        // draws them with the inbox row. Sent results get SENT_LAYOUT in the same
                        // way.
                        case EXCLUSIVE_INBOX:
                            for (int i = 0; i < posts.size(); i++) {
                                Posts p = posts.get(i);
                                p.setTimeline_item_type(TIMELINE_ITEM_TYPE.INBOX_LAYOUT);
                                mPosts.add(p);

                            }
                            break;
                        case EXCLUSIVE_SENT:
                            for (int i = 0; i < posts.size(); i++) {
                                Posts p = posts.get(i);
                                p.setTimeline_item_type(TIMELINE_ITEM_TYPE.SENT_LAYOUT);
                                mPosts.add(p);

                            }
                            break;


                        // For ad-bearing feeds, a refresh resets the ad cursor before the posts
                        // are appended. For example, a fresh page of 10 posts gets one ad at
                        // position 6, after which offset 13 is beyond the 11 rows.
                        case FEATURED:
                        case FOLLOWING:
                        case REPORTS: {
                            if (isReFresh) {
                                index = 0;
                                offset = 6;
                            }
                            mPosts.addAll(posts);
                            insertAdsInMenuItems();
                            break;
                        }
                        default:
                            break;
                    }
                    // First pages use a full refresh, and in list mode they also broadcast
                    // swipe_refresh_timeline. A load-more inserts only the new range; for
                    // instance, 20 rows plus 10 new posts notifies positions 20 to 29.
                    if (!loadMore) {
                        if (isGridUI) {
                            if (gridAdapter != null)
                                gridAdapter.notifyDataSetChanged();
                        } else {
                            if (timelineAdapter != null) {
                                timelineAdapter.notifyDataSetChanged();
                            }
                            getActivity().sendBroadcast(new Intent("swipe_refresh_timeline"));
                        }

                        onSendBroadCastFollowingLoadedData();
                    } else {
                        if (isGridUI) {
                            if (gridAdapter != null)
                                gridAdapter.notifyItemRangeInserted(mPosts.size() - posts.size(), posts.size());
                        } else if (timelineAdapter != null)
                            timelineAdapter.notifyItemRangeInserted(mPosts.size() - posts.size(), posts.size());
                    }

                    // With rows present, the introduction video is paused and reset to its play
                    // icon, and the empty layout is hidden.
                    if (emptyLayoutParent != null) {
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                            relOverlay.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.GONE);
                        }
                        emptyLayoutParent.setVisibility(View.INVISIBLE);
                        onPlayIntroduceVideo(false);
                    }
                    // After a refresh, the list is scrolled down by 5 pixels 150 ms later. This
                    // produces an onScrolled call with a positive dy on the refreshed rows.
                    if (isReFresh) {
                        timelineRecyclerView.postDelayed(() -> timelineRecyclerView.scrollBy(0, 5), 150);
                    }
                }
            } else {
                // For a faulted task, paging stops, the empty layout appears only if nothing is
                // loaded, and the error goes to showErrorMessage.
                canLoadMore = false;
                if (!loadMore && mPosts.size() == 0)
                    onShowEmptyLayout();
                showErrorMessage(error);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Ends a refresh that did not run: the spinner stops, the pending flag is cleared, the
     * skeleton is hidden and the empty-state view is shown.
     */
    @UiThread
    void onRefreshCancelled() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isRefreshPending = false;
        setSkeletonVisible(false);
        onShowEmptyLayout();

    }


    /**
     * Shows the empty-state view and its video surface, if one exists, and then asks
     * onPlayIntroduceVideo to start playback. That method plays only when all of its conditions
     * hold.
     */
    private void onShowEmptyLayout() {
        if (emptyLayoutParent != null) {
            emptyLayoutParent.setVisibility(View.VISIBLE);
            if (surfaceView != null)
                surfaceView.setVisibility(View.VISIBLE);
            onPlayIntroduceVideo(true);
        }
    }

    /**
     * Does nothing without the introduction player. The video plays only when the empty layout is
     * visible, play was requested, the play icon is hidden (meaning the user has not paused it),
     * this is the FOLLOWING fragment and that tab is on screen. In every other case it is paused
     * and shows the play icon.
     */
    private void onPlayIntroduceVideo(boolean onPlay) {
        if (exoPlayer != null) {
            onCancelHandler();
            if (emptyLayoutParent.getVisibility() == View.VISIBLE && onPlay && ivPlay.getVisibility() != View.VISIBLE
                    && isCurrentTabIsFollowing() && timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING) {
                surfaceView.setVisibility(View.VISIBLE);
                // A finished video is rewound with seekTo(0) rather than restarted through
                // playWhenReady, so playback resumes with whatever playWhenReady already was.
                if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0);
                } else {
                    exoPlayer.setPlayWhenReady(true);
                }
                onCloseOverlayAfterTime();

                // While playing, which is when the pause icon shows, a tap on the video toggles
                // the overlay. Showing it again restarts the three-second hide timer.
                flVideo.setOnClickListener(view -> {
                    if (ivPause.getVisibility() == View.VISIBLE) {
                        onCancelHandler();
                        if (relOverlay.getVisibility() == View.VISIBLE) {
                            relOverlay.setVisibility(View.GONE);
                        } else {
                            relOverlay.setVisibility(View.VISIBLE);
                            onCloseOverlayAfterTime();
                        }
                    }
                });
            } else {
                // Before pausing, a finished video is rewound, so the next play starts from the
                // beginning.
                onCancelHandler();
                if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
                    exoPlayer.seekTo(0);
                }
                exoPlayer.setPlayWhenReady(false);
                relOverlay.setVisibility(View.VISIBLE);
                ivPause.setVisibility(View.GONE);
                ivPlay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * True only inside HomeActivity in TIME_LINE mode, when the parent TimelineFragment's current
     * normal fragment is the FOLLOWING one. It may be a different instance from this fragment.
     */
    private boolean isCurrentTabIsFollowing() {
        return getActivity() instanceof HomeActivity
                && ((HomeActivity) getActivity()).getmScreenMode() == SCREEN_MODE.TIME_LINE
                && getParentFragment() != null && getParentFragment() instanceof TimelineFragment
                && ((TimelineFragment) getParentFragment()).getCurrentTimelineNormalFragment().getmTimeline_normal_type() == TIMELINE_NORMAL_TYPE.FOLLOWING;
    }

    /**
     * Creates the handler and runnable on first use and schedules the overlay to hide after 3000
     * ms. Callers cancel any earlier timer through onCancelHandler first.
     */
    private void onCloseOverlayAfterTime() {
        try {
            if (handler == null)
                handler = new Handler();
            if (runnable == null)
                runnable = () -> relOverlay.setVisibility(View.GONE);
            handler.postDelayed(runnable, 3000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reloads from page 1 with the reset flag set. For FEATURED, FOLLOWING and REPORTS this also
     * resets the ad cursor.
     */
    @Override
    void loadData() {
        refreshData(true);
    }

    /**
     * isPause is set before the video is paused, so receivers firing from now on defer their row
     * updates.
     */
    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
        onPauseVideo();
    }

    /**
     * Clears isPause first, then resumes video and applies any reply additions or deletions that
     * were deferred while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        onResumeVideo();
        onNeedAddReplyWhenResune();
        onNeedDeletedReplyWhenResune();
    }


    /**
     * Set when an uploaded reply arrives while paused. For FOLLOWING and FEATURED,
     * mScoopPositionToAddReply holds the parent row; for REPLY only the flag is used and the feed
     * reloads.
     */
    private boolean isNeedToAddReplyToScoopWhenResume = false;
    private int mScoopPositionToAddReply = -1;

    /**
     * Runs once per deferred deletion, since the flag is cleared before the work is posted.
     * Posting to the recycler view waits for the next UI pass. The row's child index is its
     * position minus the first visible position, for example 12 - 10 = 2. A negative index means
     * the row has scrolled above the screen, and nothing is done.
     */
    public void onNeedDeletedReplyWhenResune() {
        if (timelineAdapter == null)
            return;
        if (isNeedDeletedReplyWhenResume) {
            isNeedDeletedReplyWhenResume = false;
            try {
                timelineRecyclerView.post(() -> {
                    try {
                        int indexOfFirstTimelineItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int childIndex = mScoopPositionToDeleteReply - indexOfFirstTimelineItem;
                        if (childIndex < 0)
                            return;
                        if (mPosts.get(mScoopPositionToDeleteReply) instanceof Posts) {
                            if ((((Posts) mPosts.get(mScoopPositionToDeleteReply)).getReplyTimelines() != null && ((Posts) mPosts.get(mScoopPositionToDeleteReply)).getReplyTimelines().size() > 0)) {
                                // The nested replies list is shown only while the parent still has
                                // replies, and hidden once the last one is gone. Then the row is
                                // rebound.
                                timelineRecyclerView.getChildAt(childIndex).findViewById(R.id.repliesItemTimelineRV).setVisibility(View.VISIBLE);
                            } else timelineRecyclerView.getChildAt(childIndex).findViewById(R.id.repliesItemTimelineRV).setVisibility(View.GONE);

                            timelineAdapter.notifyItemChanged(mScoopPositionToDeleteReply);
                        }
                        mScoopPositionToDeleteReply = -1;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Jumps to the first item with zero offset on whichever layout manager is active. It does
     * nothing before the managers exist.
     */
    public void onScrollToTop() {
        if (isGridUI) {
            if (gridLayoutManager != null)
                gridLayoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            if (linearLayoutManager != null)
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    private void onRegisterScoopRepostedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .registerReceiver(mScoopRepostedReceiver, new IntentFilter("repost_scoop_success"));
        }
    }

    private void onUnregisterScoopRepostedReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mScoopRepostedReceiver);
        }
    }


    /**
     * Swaps the layout manager and adapter on the same mPosts list, so no data is reloaded. The
     * skeleton is created only on the first call, bound to the adapter chosen then, using the grid
     * or news placeholder layout, and shown at once.
     */
    public void onSwitchGridListUI(boolean isGridUI) {
        this.isGridUI = isGridUI;
        if (timelineRecyclerView != null) {
            if (isGridUI) {
                timelineRecyclerView.setLayoutManager(gridLayoutManager);
                timelineRecyclerView.setAdapter(gridAdapter);
                gridAdapter.notifyDataSetChanged();
                if (skeletonScreen == null) {
                    skeletonScreen = Skeleton.bind(recyclerView)
                            .adapter(gridAdapter)
                            .load(R.layout.item_skeleton_news_grid)
                            .show();
                }

            } else {
                timelineRecyclerView.setLayoutManager(linearLayoutManager);
                timelineRecyclerView.setAdapter(timelineAdapter);
                timelineAdapter.notifyDataSetChanged();
                if (skeletonScreen == null) {
                    skeletonScreen = Skeleton.bind(recyclerView)
                            .adapter(timelineAdapter)
                            .load(R.layout.item_skeleton_news)
                            .show();
                }

            }
        }

    }


    /**
     * Reports whether refreshData has run at least once.
     */
    public boolean isCalledLoadData() {
        return isCalledLoadData;
    }

    /**
     * Stores the ads and inserts them straight away into the rows already loaded, continuing from
     * the current offset and index.
     */
    public void initAds(List<UnifiedNativeAd> listAds) {
        mNativeAds = listAds;
        insertAdsInMenuItems();
    }

    /**
     * Only records the mode. Before the views exist, initTimelineRecyclerView applies it through
     * onSwitchGridListUI; afterwards onSwitchGridListUI must be called instead.
     */
    public void setGrid(boolean grid) {
        isGridUI = grid;

    }

    /**
     * Injection comes first because initTimelineRecyclerView passes the injected services to the
     * adapters. Every receiver is registered here, and each is unregistered in onDetach.
     */
    @AfterViews
    void setupViews() {
        coreApplication.getApplicationComponent().inject(this);
        timelineRecyclerView = (AAH_CustomRecyclerView) recyclerView;

        setSkeletonVisible(true);

        initForEmptyLayout();
        initTimelineRecyclerView();


        registerUploadCompleteReceiver();

        timelineRecyclerView.onRegisterTurnOnSoundReceiver();
        timelineRecyclerView.onRegisterSwipeRefreshScoopsReceiver();

        registerInteractionPostInfoReceiver();

        registerPinUnpinReceiver();
        registerDeleteReceiver();

        registerBlockUserReceiver();

        registerFollowUser();

        onFavoriteInterestReceiver();

        onRegisterFavoriteScoopAddedReceiver();

        onRegisterScoopPurchasedReceiver();

        onRegisterClickedPlayAgainReceiver();

        onRegisterScoopRepostedReceiver();

        // A private account shows the empty layout without loading. Otherwise the first page loads
        // here for every type except INTEREST, REPLY, MY_WALL_FAVORITE and MY_WALL_NORMAL in list
        // mode.
        if (isPrivateAccount) {
            onShowEmptyLayout();
        } else {
            if (!(timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING
                    || timelineNormalType == TIMELINE_NORMAL_TYPE.INTEREST
                    || timelineNormalType == TIMELINE_NORMAL_TYPE.REPLY
                    || timelineNormalType == TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL
                    || timelineNormalType == TIMELINE_NORMAL_TYPE.MY_WALL_FAVORITE)
                    ||
                    timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING
                    ||
                    (timelineNormalType == TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL && isGridUI))
                refreshData(false);
        }
    }

    /**
     * Adds one empty-state view to emptyLayoutParent, chosen by feed type. FOLLOWING builds the
     * plain layout or the introduction video and returns early. Types with no case add nothing.
     */
    private void initForEmptyLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        if (emptyLayoutParent != null) {
            View vwEmptyLayout;
            switch (timelineNormalType) {
                case INTEREST: {
                    vwEmptyLayout = inflater.inflate(R.layout.timeline_interest_empty_layout, null, false);
                    break;
                }
                case REPLY: {
                    vwEmptyLayout = inflater.inflate(R.layout.timeline_reply_empty_layout, null, false);
                    break;
                }
                case SEARCH_SCOOPS: {
                    vwEmptyLayout = inflater.inflate(R.layout.search_empty_layout, null, false);
                    break;

                }
                case MY_WALL_NORMAL: {
                    vwEmptyLayout = inflater.inflate(R.layout.my_wall_scoops_empty_layout, null, false);
                    break;
                }
                case MY_WALL_FAVORITE: {
                    vwEmptyLayout = inflater.inflate(R.layout.my_wall_favorited_scoops_empty_layout, null, false);
                    break;
                }
                // Both YOUR_WALL types inflate the same favorited-empty layout and differ only in
                // the text set on tvInformScoopEmpty. A private account gets the private-account
                // layout instead.
                case YOUR_WALL_NORMAL: {
                    if (isPrivateAccount)
                        vwEmptyLayout = inflater.inflate(R.layout.your_wall_scoops_private_account_layout, null, false);
                    else {
                        vwEmptyLayout = inflater.inflate(R.layout.your_wall_favorited_scoops_empty_layout, null, false);
                        if (vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty) != null && vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty) instanceof TextView) {
                            TextView infromView = vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty);
                            infromView.setText(getResources().getText(R.string.no_scoops_yet));
                        }
                    }
                    break;
                }
                case YOUR_WALL_FAVORITE: {
                    if (isPrivateAccount)
                        vwEmptyLayout = inflater.inflate(R.layout.your_wall_scoops_private_account_layout, null, false);
                    else {
                        vwEmptyLayout = inflater.inflate(R.layout.your_wall_favorited_scoops_empty_layout, null, false);
                        if (vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty) != null && vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty) instanceof TextView) {
                            TextView infromView = vwEmptyLayout.findViewById(R.id.tvInformScoopEmpty);
                            infromView.setText(getResources().getText(R.string.no_favorite_scoops));
                        }
                    }
                    break;
                }
                case EXCLUSIVE_INBOX: {
                    vwEmptyLayout = inflater.inflate(R.layout.inbox_empty_layout, null, false);
                    break;
                }
                case EXCLUSIVE_SENT: {
                    vwEmptyLayout = inflater.inflate(R.layout.sent_empty_layout, null, false);
                    break;
                }
                case EVENT_RECENT:
                case EVENT_TRENDING:
                case CATEGORY_RECENT:
                case CATEGORY_TRENDING:
                case HASHTAG_RECENT:
                case HASHTAG_TRENDING:
                case FEATURED:
                case REPORTS: {
                    vwEmptyLayout = inflater.inflate(R.layout.interest_detail_empty_layout, null, false);
                    break;
                }
                case SALES:
                    vwEmptyLayout = inflater.inflate(R.layout.successful_missions_empty, null, false);
                    break;

                // The plain empty layout is always added first. Once the preference is set, it
                // stays as the only child and the method returns. Otherwise the introduction
                // layout is added on top of it in the same FrameLayout, and the player and its
                // controls are set up.
                case FOLLOWING: {
                    showNormalEmptyLayout();
                    if (isShowNormalEmptyLayout()) {
                        showNormalEmptyLayout();
                        return;
                    }
                    RelativeLayout introduceLayout = (RelativeLayout) inflater.inflate(R.layout.video_introduce_layout, null, false);
                    emptyLayoutParent.addView(introduceLayout);
                    ivPlay = introduceLayout.findViewById(R.id.ivPlay);
                    ivPause = introduceLayout.findViewById(R.id.ivPause);
                    relOverlay = introduceLayout.findViewById(R.id.relOverlay);
                    flVideo = introduceLayout.findViewById(R.id.flVideo);
                    flReadyToScoop = introduceLayout.findViewById(R.id.fl_ready_to_scoop);
                    // Dismissing the introduction stops the video, stores the preference so it
                    // never shows again, shows the skeleton and fetches page 1 directly. Because
                    // refreshData is not used, mPage is left unchanged and no
                    // following_refresh_intent is sent.
                    flReadyToScoop.setOnClickListener(view -> {
                        onPlayIntroduceVideo(false);
                        setShowNormalEmptyLayout();
                        setSkeletonVisible(true);
                        introduceLayout.setVisibility(View.GONE);
                        getTimelineNormal(1, false, false);
                        if (getActivity() instanceof HomeActivity)
                            ((HomeActivity) getActivity()).setCamerabutton(View.VISIBLE);
                    });
                    RelativeLayout rellPlay = introduceLayout.findViewById(R.id.relPlay);
                    surfaceView = introduceLayout.findViewById(R.id.surfaceView);
                    // Creates the introduction player for the fixed video URL and renders it onto
                    // surfaceView. onDestroy releases it.
                    exoPlayer = VideoUtils.getMyExoPlayer(Uri.parse(Constants.video_introduce_url), surfaceView, 0, true, (loopingMediaSource, timelineSize) -> {

                    });

                    exoPlayer.addListener(new Player.EventListener() {
                        @Override
                        public void onTimelineChanged(Timeline timeline, Object manifest) {

                        }

                        @Override
                        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                        }

                        @Override
                        public void onLoadingChanged(boolean isLoading) {

                        }

                        // When playback ends, the overlay and play icon come back, and the next
                        // play request rewinds to the start in onPlayIntroduceVideo.
                        @Override
                        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                            if (playbackState == Player.STATE_ENDED) {
                                relOverlay.setVisibility(View.VISIBLE);
                                ivPlay.setVisibility(View.VISIBLE);
                                ivPause.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onRepeatModeChanged(int repeatMode) {

                        }

                        @Override
                        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                        }

                        @Override
                        public void onPlayerError(ExoPlaybackException error) {

                        }

                        @Override
                        public void onPositionDiscontinuity(int reason) {

                        }

                        @Override
                        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                        }

                        @Override
                        public void onSeekProcessed() {

                        }
                    });

                    // Toggles the icons before calling onPlayIntroduceVideo, because that method
                    // checks the play icon's visibility to decide whether to play.
                    rellPlay.setOnClickListener(view -> {
                        if (ivPlay.getVisibility() == View.VISIBLE) {
                            ivPlay.setVisibility(View.GONE);
                            ivPause.setVisibility(View.VISIBLE);
                            onPlayIntroduceVideo(true);
                        } else {
                            ivPlay.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                            onPlayIntroduceVideo(false);
                        }
                    });
                    return;
                }
                default:
                    return;
            }
            // Shared by every case that breaks out of the switch. FOLLOWING and types without a
            // case have already returned.
            emptyLayoutParent.addView(vwEmptyLayout);
        }
    }

    /**
     * Registered for new_interaction_post_info. It shares the mPosts list object and the recycler
     * view with this fragment.
     */
    private RealTimeCountInteractionForPostsReceiver2 interactionPostReceiver;

    private void registerInteractionPostInfoReceiver() {
        // The activity is cast to BaseActivity, so this fragment must be hosted by one. Only
        // onAddScoop and onRemoveScoop are given bodies here.
        interactionPostReceiver = new RealTimeCountInteractionForPostsReceiver2(((BaseActivity) getActivity()), timelineRecyclerView, mPosts) {

            @Override
            public void onCommentCountChanged(long postId, int newCommentCount) {
            }

            // Inserts the new post at the top unless a post with the same id is already listed. It
            // then hides the empty layout and resets the introduction video, whether or not
            // anything was inserted.
            @Override
            public void onAddScoop(Posts post) {

                boolean isAlreadyInList = false;
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts) {
                        if (post.getId() == ((Posts) mPosts.get(i)).getId()) {
                            isAlreadyInList = true;
                            break;
                        }
                    }
                }
                if (!isAlreadyInList) {
                    mPosts.add(0, post);
                    timelineAdapter.notifyItemInserted(0);
                }

                if (mPosts != null && mPosts.size() > 0) {
                    if (emptyLayoutParent != null) {
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                            relOverlay.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ivPause.setVisibility(View.GONE);
                            surfaceView.setVisibility(View.GONE);
                        }
                        emptyLayoutParent.setVisibility(View.INVISIBLE);
                    }
                    onPlayIntroduceVideo(false);
                }
            }

            @Override
            public void onReplyCountChanged(long postId, int newReplyCount) {

            }

            // Removes only the first post with the given id and notifies the list adapter. The
            // empty layout appears if the list becomes empty.
            @Override
            public void onRemoveScoop(long scoopId) {
                for (int i = 0; i < mPosts.size(); i++) {
                    if (mPosts.get(i) instanceof Posts) {
                        if (scoopId == ((Posts) mPosts.get(i)).getId()) {
                            mPosts.remove(i);
                            timelineAdapter.notifyItemRemoved(i);
                            break;
                        }
                    }
                }
                if (mPosts == null || mPosts.size() == 0)
                    onShowEmptyLayout();
            }

        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(interactionPostReceiver, new IntentFilter("new_interaction_post_info"));
    }

    /**
     * Registered through the application context and unregistered through the activity in
     * onDetach. LocalBroadcastManager.getInstance returns the same application-wide instance for
     * both.
     */
    private void registerUploadCompleteReceiver() {
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext())
                    .registerReceiver(mUploadCompleteReceiver, new IntentFilter("upload_media_complete"));
        }
    }


    /**
     * Builds both adapters over mPosts, with the grid using two columns. It wires the recycler
     * view to this fragment and adds the paging scroll listener, then attaches the adapter for the
     * current mode through onSwitchGridListUI.
     */
    private void initTimelineRecyclerView() {
        timelineAdapter = new TimelineRecyclerViewAdapter2(mPosts, getActivity(), timelineNormalType);
        gridAdapter = new RepliesRecyclerViewAdapter2(true, mPosts, getActivity(), R.layout.item_thumb_scoop_grid, authenticationService, userController, notificationController, scoopService, cacheService);
        timelineAdapter.onSetService(authenticationService, userController, scoopService, cacheBean, notificationController, scoopController);
        timelineAdapter.setmOnHorizontalListInViewPagerTouchListener(mOnHorizontalListInViewPagerTouchListener);
        linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        gridLayoutManager = new WrapContentGridLayoutManager(getContext(), 2);

        timelineRecyclerView.setActivity(getActivity());
        timelineRecyclerView.setmTimeline_item_type(timelineNormalType);
        timelineRecyclerView.setAuthenticationServiceInterface(authenticationService);
        timelineRecyclerView.setTimelineNormalFragment(this);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        timelineRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are considered. Upward scrolling neither changes the
                // footer spinner nor requests pages.
                if (dy > 0) {
                    visibleItemCount = isGridUI ? gridLayoutManager.getChildCount() : linearLayoutManager.getChildCount();
                    totalItemCount = isGridUI ? gridLayoutManager.getItemCount() : linearLayoutManager.getItemCount();
                    pastVisiblesItems = isGridUI ? gridLayoutManager.findFirstVisibleItemPosition() : linearLayoutManager.findFirstVisibleItemPosition();

                    // The footer spinner shows once the last row is on screen while more can load,
                    // and is hidden otherwise.
                    if (visibleItemCount + pastVisiblesItems >= totalItemCount && canLoadMore) {//Bottom of list!
                        if (progressBar != null)
                            progressBar.setVisibility(View.VISIBLE);
                    } else if (progressBar != null && progressBar.getVisibility() != View.GONE) {
                        progressBar.setVisibility(View.GONE);
                    }


                    if (!canLoadMore)
                        return;

                    // Requests the next page once the rows seen reach the advance threshold.
                    // canLoadMore is cleared first, so it stays off until handleTimelineResult
                    // re-enables it. On every third page, for example 3, 6 and 9, the parent
                    // TimelineFragment is asked to load native ads.
                    if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - (isGridUI ? LOAD_IN_ADVANCE_GRID : LOAD_IN_ADVANCE))) {
                        canLoadMore = false;
                        mPage++;
                        getTimelineNormal(mPage, true, false);

                        if (mPage % 3 == 0)
                            if (getParentFragment() != null && getParentFragment() instanceof TimelineFragment)
                                ((TimelineFragment) getParentFragment()).loadNativeAds();
                    }
                }
            }


        });
        onSwitchGridListUI(isGridUI);
    }

    /**
     * Must be set before setupViews, where it decides both the empty layout and whether the first
     * load happens.
     */
    public void setPrivateAccount(boolean privateAccount) {
        this.isPrivateAccount = privateAccount;
    }

    public void setmOnHorizontalListInViewPagerTouchListener(OnHorizontalListInViewPagerTouchListener mOnHorizontalListInViewPagerTouchListener) {
        this.mOnHorizontalListInViewPagerTouchListener = mOnHorizontalListInViewPagerTouchListener;
    }

    /**
     * Inserts one ad at offset, advances offset by 7 and index by 1, then recurses until offset
     * passes the end of the list. For example, with 20 rows and 3 ads, ads go in at 6, 13 and 20,
     * and offset 27 stops the recursion; on a later page index 3 wraps back to 0.
     */
    private void insertAdsInMenuItems() {
        if (mNativeAds != null && mNativeAds.size() > 0) {
            if (mPosts.size() <= 0) {
                Log.e("ss", "no ads");
            } else {
                if (offset < mPosts.size()) {
                    if (index >= mNativeAds.size())
                        index = 0;
                    mPosts.add(offset, mNativeAds.get(index));
                    timelineAdapter.notifyItemInserted(offset);
                    offset = offset + 7;
                    index = index + 1;
                    // Insert the remaining ads recursively
                    insertAdsInMenuItems();
                }
            }

        }
    }

    /**
     * Acts only when the upload reports at least one MEDIA_FULL_LINK. FOLLOWING reloads; FEATURED
     * reloads for a reply or otherwise adds the cached upload as the first reply of its parent;
     * REPORTS reloads after a gallery upload; REPLY reloads now or on resume; MY_WALL_NORMAL calls
     * onRefresh. Exceptions are ignored.
     */
    private BroadcastReceiver mUploadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                boolean isReplyScoop = intent.getBooleanExtra("ServerDoneProcess", false);
                List<String> mediaFullLinks = intent.getStringArrayListExtra("MEDIA_FULL_LINK");

                if (mediaFullLinks != null && mediaFullLinks.size() != 0) {
                    if (((cacheService.getmUploadedScoop() != null || isReplyScoop)
                            && timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING)) {
                        loadData();
                    } else if (((cacheService.getmUploadedScoop() != null || isReplyScoop)
                            && timelineNormalType == TIMELINE_NORMAL_TYPE.FEATURED)) {
                        if (isReplyScoop) {
                            loadData();
                        } else {
                            // A parent id of 0 means the uploaded scoop has no parent, so no row
                            // changes. The cached upload is cleared in either case, so it is
                            // applied only once.
                            long parentId = cacheService.getmUploadedScoop().getParentId();
                            if (parentId != 0) {
                                for (int i = 0; i < mPosts.size(); i++) {
                                    if (mPosts.get(i) instanceof Posts) {
                                        if (parentId == ((Posts) mPosts.get(i)).getId()) {
                                            if (((Posts) mPosts.get(i)).getReplyTimelines() != null) {
                                                ((Posts) mPosts.get(i)).getReplyTimelines().add(0, cacheBean.getmUploadedScoop().clone());
                                                ((Posts) mPosts.get(i)).setReply(((Posts) mPosts.get(i)).getReply() + 1);
                                            } else {
                                                // A parent with no reply list yet gets a new
                                                // one-element list, and its reply count is set to 1.
                                                List<Posts> list = new ArrayList<Posts>();
                                                list.add(cacheBean.getmUploadedScoop().clone());
                                                ((Posts) mPosts.get(i)).setReply(list.size());
                                                ((Posts) mPosts.get(i)).setReplyTimelines(list);
                                            }
                                            // While paused, the parent's position is saved, and
                                            // onNeedAddReplyWhenResune updates the row after
                                            // resume.
                                            if (!isPause)
                                                timelineAdapter.notifyItemChanged(i);
                                            else {
                                                isNeedToAddReplyToScoopWhenResume = true;
                                                mScoopPositionToAddReply = i;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            cacheBean.setmUploadedScoop(null);
                        }

                    } else if (timelineNormalType == TIMELINE_NORMAL_TYPE.REPORTS && (cacheService.isUploadingGallery() || isReplyScoop)) {
                        loadData();
                        cacheService.setUploadingGallery(false);
                    } else if (timelineNormalType == TIMELINE_NORMAL_TYPE.REPLY) {
                        // Only uploads carrying a non-zero comment_parent_id affect the REPLY
                        // feed.
                        long parentId = intent.getLongExtra("comment_parent_id", 0);
                        if (parentId == 0)
                            return;

                        if (isPause)
                            isNeedToAddReplyToScoopWhenResume = true;
                        else
                            loadData();
                    } else if (timelineNormalType == TIMELINE_NORMAL_TYPE.MY_WALL_NORMAL) {
                        onRefresh();
                    }
                }
            } catch (Exception ignored) {
            }
        }

    };

    /**
     * Runs 500 ms after resume. FOLLOWING and FEATURED update the saved parent row the same way as
     * a deferred deletion, and REPLY reloads the feed instead. The flag is cleared before the
     * work, so each deferred upload is handled once.
     */
    private void onNeedAddReplyWhenResune() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {

            if (timelineAdapter == null)
                return;
            if (isNeedToAddReplyToScoopWhenResume) {
                isNeedToAddReplyToScoopWhenResume = false;
                try {
                    if (timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING || timelineNormalType == TIMELINE_NORMAL_TYPE.FEATURED) {
                        timelineRecyclerView.post(() -> {
                            try {
                                int indexOfFirstTimelineItem = linearLayoutManager.findFirstVisibleItemPosition();
                                // For example, a saved position of 12 with the first visible row
                                // at 10 gives child 2. A negative result means the row has
                                // scrolled away above the screen, and nothing is done.
                                int childIndex = mScoopPositionToAddReply - indexOfFirstTimelineItem;
                                if (childIndex < 0)
                                    return;
                                if (mPosts.get(mScoopPositionToAddReply) instanceof Posts) {
                                    if ((((Posts) mPosts.get(mScoopPositionToAddReply)).getReplyTimelines() != null && ((Posts) mPosts.get(mScoopPositionToAddReply)).getReplyTimelines().size() > 0)) {
                                        timelineRecyclerView.getChildAt(childIndex).findViewById(R.id.repliesItemTimelineRV).setVisibility(View.VISIBLE);
                                    } else timelineRecyclerView.getChildAt(childIndex).findViewById(R.id.repliesItemTimelineRV).setVisibility(View.GONE);

                                    timelineAdapter.notifyItemChanged(mScoopPositionToAddReply);
                                }
                                mScoopPositionToAddReply = -1;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });

                    } else if (timelineNormalType == TIMELINE_NORMAL_TYPE.REPLY)
                        loadData();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Reads the default SharedPreferences, and returns false until setShowNormalEmptyLayout has
     * run at least once on this install.
     */
    private boolean isShowNormalEmptyLayout() {
        return PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean(IS_SHOW_NORMAL_EMPTY, false);
    }

    /**
     * Writes the flag asynchronously with apply(). Reads in the same process already see the new
     * value.
     */
    private void setShowNormalEmptyLayout() {
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean(IS_SHOW_NORMAL_EMPTY, true).apply();
    }

    /**
     * Clears emptyLayoutParent and adds the plain empty layout as its only child.
     */
    private void showNormalEmptyLayout() {
        emptyLayoutParent.removeAllViews();
        LinearLayout defaultEmptyLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.timeline_empty_layout_normal, null, false);
        emptyLayoutParent.addView(defaultEmptyLayout);
    }

    /**
     * Unregisters every receiver that setupViews registered, plus the recycler view's own
     * receivers. All of this is skipped when no activity is available at detach time.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mUploadCompleteReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mPinUnpinReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mDeleteReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBlockUserReceiver);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mFollowUserReceiver);
            onUnregisterInterestReceiver();
            onUnregisterFavoriteScoopAddedReceiver();
            onUnregisterScoopPurchasedReceiver();
            if (timelineRecyclerView != null) {
                timelineRecyclerView.onUnRegisterTurnOnSoundReceiver();
                timelineRecyclerView.onUnRegisterSwipeRefreshScoopsReceiver();
            }

            onUnregisterClickedPlayAgainReceiver();

            onUnregisterScoopRepostedReceiver();

            if (interactionPostReceiver != null)
                LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(interactionPostReceiver);
        }

    }

    /**
     * Shows the offline view only while nothing is loaded, so cached rows stay visible.
     */
    @Override
    void showOfflineState() {
        if (noInternetLayout == null)
            return;
        if (mPosts == null || mPosts.size() == 0) {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on a background thread. Each feed type issues one controller request and passes the
     * task to handleTimelineResult in a continuation. Only REPORTS, FOLLOWING and FEATURED forward
     * isRefresh, which resets the ad cursor and nudges the scroll. When a required input is null,
     * no request is made and handleTimelineResult is not called for that load.
     */
    @Background
    public void getTimelineNormal(int page, boolean loadMore, boolean isRefresh) {
        switch (timelineNormalType) {
            case REPLY: {
                timelineController.getTimelineReplies(page).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            }
            case REPORTS: {
                timelineController.getReportsScoops(page).continueWith(task -> {
                    handleTimelineResult(task, loadMore, isRefresh);
                    return null;
                });
                break;
            }
            case SEARCH_SCOOPS: {
                if (searchController != null && mSearchInput != null)
                    searchController.searchPost(page, 10, mSearchInput).continueWith(task -> {
                        handleTimelineResult(task, loadMore, false);
                        return null;
                    });
                break;
            }
            case MY_WALL_NORMAL: {
                if (authenticationService != null && authenticationService.getCurrentUser() != null)
                    scoopController.getScoopsInWall((int) authenticationService.getCurrentUser().getId(), page).continueWith(task -> {
                        handleTimelineResult(task, loadMore, false);
                        return null;
                    });
                break;
            }
            case MY_WALL_FAVORITE: {
                if (authenticationService != null && authenticationService.getCurrentUser() != null)
                    scoopController.getFavoritedScoopsInWall((int) authenticationService.getCurrentUser().getId(), page).continueWith(task -> {
                        handleTimelineResult(task, loadMore, false);
                        return null;
                    });
                break;
            }
            case YOUR_WALL_NORMAL: {
                // mUserId must be a numeric string, set through setmUserId. Otherwise
                // Integer.valueOf throws and no request is made.
                scoopController.getScoopsInWall(Integer.valueOf(mUserId), page).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            }
            case YOUR_WALL_FAVORITE: {
                scoopController.getFavoritedScoopsInWall(Integer.valueOf(mUserId), page).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            }
            case EXCLUSIVE_INBOX: {
                exclusiveController.getInboxExclusive(page, 10).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            }
            case EXCLUSIVE_SENT: {
                exclusiveController.getSentExclusive(page, 10).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            }
            case CATEGORY_RECENT:
            case CATEGORY_TRENDING: {
                // The category id is trimmed before parsing, and the request asks for 14 posts per
                // page.
                if (mCategoryId != null)
                    categoryController.getCategoryScoop(Integer.valueOf(mCategoryId.trim()), page, 14, false).continueWith(task -> {
                        handleTimelineResult(task, loadMore, false);
                        return null;
                    });
                break;
            }
            case HASHTAG_RECENT:
            case HASHTAG_TRENDING: {
                if (mHashTag != null)
                    hashtagController.getHashTagScoop(mHashTag, page, false).continueWith(task -> {
                        handleTimelineResult(task, loadMore, false);
                        return null;
                    });
                break;
            }
            // Both branches issue the same following request. The flag only records that the first
            // one has started.
            case FOLLOWING:
                if (!isLoadProfileTheFirstTime) {
                    isLoadProfileTheFirstTime = true;
                    timelineController.getTimelineFollowing(page).continueWith(task -> {
                        handleTimelineResult(task, loadMore, isRefresh);
                        return null;
                    });
                } else {
                    timelineController.getTimelineFollowing(page).continueWith(task -> {
                        handleTimelineResult(task, loadMore, isRefresh);
                        return null;
                    });
                }
                break;
            case FEATURED: {
                scoopController.getFeaturedScoops(page, 10)
                        .continueWith(task -> {
                            handleTimelineResult(task, loadMore, isRefresh);
                            return null;
                        });
                break;
            }
            case SALES:
                // The sales feed parses mUserId as a long and asks for 10 posts per page.
                scoopController.getSaleScoops(Long.valueOf(mUserId), page, 10).continueWith(task -> {
                    handleTimelineResult(task, loadMore, false);
                    return null;
                });
                break;
            default:
                break;
        }
    }

    public void setmUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public void setmSearchInput(String mSearchInput) {
        this.mSearchInput = mSearchInput;
    }

    public void setLoadProfileTheFirstTime(boolean loadProfileTheFirstTime) {
        isLoadProfileTheFirstTime = loadProfileTheFirstTime;
    }

    /**
     * Must be called before setupViews, because the empty layout, the adapter's item type and the
     * recycler view's item type are fixed from this value there.
     */
    public void setmTimeline_normal_type(TIMELINE_NORMAL_TYPE type_normal_type) {
        this.timelineNormalType = type_normal_type;
    }

    public void setmCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public void setmEventId(String mEventId) {
        this.mEventId = mEventId;
    }

    public void setmHashTag(String mHashTag) {
        this.mHashTag = mHashTag;
    }

    /**
     * Restarts paging at page 1 and asks for a first-page load, forwarding isReset as the refresh
     * flag. The FOLLOWING feed also sends following_refresh_intent through the local broadcast
     * manager.
     */
    public void refreshData(boolean isReset) {
        isCalledLoadData = true;
        mPage = 1;
        getTimelineNormal(mPage, false, isReset);
        if (timelineNormalType == TIMELINE_NORMAL_TYPE.FOLLOWING) {
            Intent intent = new Intent("following_refresh_intent");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }

}
