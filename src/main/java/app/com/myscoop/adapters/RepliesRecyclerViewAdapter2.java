/*
 * Shows reply posts from a list that may hold other object types; only Posts entries are bound,
 * and other items count as rows with nothing bound to them. Binding and the menu actions follow
 * the same path as the single-type reply adapter. When the watermark step is 1, the album marker
 * and thumbnail are hidden and the user area is skipped. Otherwise the thumbnail is made visible
 * again before loading. Deletes update the list and send the server request without calling back
 * into the hosting activity.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.dialogs.MyScoopMenuDialog;
import app.com.myscoop.dialogs.MyScoopMenuDialog_;
import app.com.myscoop.dialogs.YourScoopMenuDialog;
import app.com.myscoop.dialogs.YourScoopMenuDialog_;
import app.com.myscoop.listeners.OnCommonScoopMenuListener;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.manager.CommonMenuRequestManager;
import app.com.myscoop.manager.CommonMenuRequestResult;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.ReplyViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RepliesRecyclerViewAdapter2 extends RecyclerView.Adapter<ReplyViewHolder> implements OnCommonScoopMenuListener {
    AuthenticationServiceInterface authService;
    NotificationInterface notificationService;
    ScoopServiceInterface scoopService;
    CacheService cacheService;
    boolean thumbEventEnabled;
    /**
     * Mixed list shared with the caller; positions and item count include entries that are not
     * Posts.
     */
    List<Object> items;
    Context context;
    LayoutInflater inflater;
    int layoutResId;
    BaseActivity activity;
    CommonMenuRequestResult menuRequestResult;
    CommonMenuRequestManager menuRequestManager;

    public RepliesRecyclerViewAdapter2(boolean thumbEventEnabled, List<Object> items, Context context, int layoutResId,
                                       AuthenticationServiceInterface authService,
                                       UserControllerInterface userService,
                                       NotificationInterface notificationService,
                                       ScoopServiceInterface scoopService, CacheService cacheService) {
        this.thumbEventEnabled = thumbEventEnabled;
        this.items = items;
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
        this.authService = authService;
        this.notificationService = notificationService;
        this.scoopService = scoopService;
        this.cacheService = cacheService;
        // The context must be a BaseActivity, or this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        menuRequestResult = new CommonMenuRequestResult(this.activity);
        menuRequestManager = new CommonMenuRequestManager(authService, userService, notificationService,
                scoopService, menuRequestResult);
    }

    //Follow user
    private void goFollowUser(User user) {
        // Flips the follow flag on the shared User object before the request, so the manager gets
        // the new state.
        user.setFollow(!user.isFollow());
        menuRequestManager.onRequestFollowUser(user);
    }

    private void onAddThumbEvent(View sdvThumb, final Posts post) {
        if(sdvThumb != null){
            sdvThumb.setOnClickListener(view -> {
                ViewUtils.onAddDelayTimeForClick(view);
                // The post is cached and its player entry cleared before the detail screen opens.
                cacheService.setmReplyDetailPost(post);
                cacheService.setExoPlayerReplyDetail(null);
                // A parentId of 0 means no parent, which opens ReplyDetailActivity; any other id
                // opens the has-parent screen.
                if (post.getParentId() != 0) {
                    ReplyDetailHasParentActivity_.intent(context).mMediaId(post.getMediaId()).mPostId(post.getId() + "").start();
                } else {
                    ReplyDetailActivity_.intent(context).mMediaId(post.getMediaId()).mPostId(post.getId() + "").start();
                }
            });

            sdvThumb.setOnLongClickListener(view -> {
                BaseActivity activity = (BaseActivity) context;
                User thePoser = post.getUser();
                User currentUser = authService.getCurrentUser();

                // Someone else's post opens YourScoopMenuDialog; the current user's post, or one
                // without a user, opens MyScoopMenuDialog.
                if (thePoser != null && currentUser.getId() != thePoser.getId()) {
                    YourScoopMenuDialog yourScoopMenuDialog = new YourScoopMenuDialog_();
                    yourScoopMenuDialog.setOnYourScoopMenuListener(RepliesRecyclerViewAdapter2.this);
                    yourScoopMenuDialog.setData(post, thePoser);
                    yourScoopMenuDialog.show(activity.getSupportFragmentManager(), "YourScoopMenuDialog");
                } else {
                    MyScoopMenuDialog myScoopMenuDialog = new MyScoopMenuDialog_();
                    myScoopMenuDialog.setOnCommonScoopMenuListener(RepliesRecyclerViewAdapter2.this);
                    myScoopMenuDialog.setData(post);
                    myScoopMenuDialog.show(activity.getSupportFragmentManager(), "MyScoopMenuDialog");
                }

                // True consumes the long press, so the click listener does not fire on release.
                return true;
            });
        }

    }

    private void onShowReplyContent(ReplyViewHolder holder, Posts post) {
        // For step 1 both the thumbnail and the album marker are GONE, the waiting layout shows,
        // and the user area is not bound.
        if (post.getWatermarkStep() == 1) {
            if (holder.ivAlbum != null) {
                holder.ivAlbum.setVisibility(View.GONE);
            }
            if (holder.sdvThumb != null) {
                holder.sdvThumb.setVisibility(View.GONE);
            }
            if (holder.waitingLayout != null) {
                holder.waitingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.waitingLayout != null) {
                holder.waitingLayout.setVisibility(View.GONE);
            }
            // The user area is wired only for posts past the waiting step.
            new UserEventManager(holder.userViewHolder, post.getUser(), authService).onAddAllUserEvent();
            if (holder.ivAlbum != null) {
                if (post.isAlbum()) {
                    holder.ivAlbum.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAlbum.setVisibility(View.GONE);
                }
            }

            if (holder.sdvThumb != null) {
                // Set back to VISIBLE because a recycled holder may have been hidden by the step-1
                // branch.
                holder.sdvThumb.setVisibility(View.VISIBLE);
                if (post.getMediaFiles() != null) {
                    ProcessImageUtils.onLoadFullThumbWithGlide(holder.sdvThumb, post.getMediaFiles().getThumb_320());
                }

                // Listeners are attached again on each bind, so they always refer to the post now
                // shown.
                if (thumbEventEnabled) {
                    onAddThumbEvent(holder.sdvThumb, post);
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ReplyViewHolder holder, int position) {
        // Items of other types are counted but get no binding here.
        if(items.get(position) instanceof Posts) {
            onShowReplyContent(holder, (Posts) items.get(position));
        }
    }

    @Override
    public void onBlockUser(User theUser) {
        menuRequestManager.onRequestBlockUser(theUser);
    }

    @NotNull
    @Override
    public ReplyViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(layoutResId, parent, false);
        return new ReplyViewHolder(v);
    }

    @Override
    public void onDeleteScoop(Posts post) {
        for (int i = 0; i < items.size(); i++) {
            // The instanceof check comes before the cast, so entries that are not Posts are
            // skipped when matching by id.
            if (items.get(i) instanceof Posts && ((Posts)items.get(i)).getId() == post.getId()) {
                items.remove(i);
                notifyItemRemoved(i);
                // Rebinds the rows that shifted up. For example, with 6 items and index 2 removed,
                // 5 remain and the range covers 3 rows from index 2.
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }

        //Send the request on server
        menuRequestManager.onRequestDeleteScoop(post);
    }

    @Override
    public void onFollowUser(User theUser) {
        // A followed user needs confirmation through the dialog, and only OK unfollows. An
        // unfollowed user is followed at once.
        if (theUser.isFollow()) {
            ConfirmUnfollowDialog confirmUnfollowDialog = new ConfirmUnfollowDialog_();
            confirmUnfollowDialog.setmUser(theUser);
            confirmUnfollowDialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onOK() {
                    goFollowUser(theUser);
                }
            });
            confirmUnfollowDialog.show(activity.getSupportFragmentManager(), "ScoopEventManager");
        } else {
            goFollowUser(theUser);
        }
    }

    //HIDE THIS SCOOP
    @Override
    public void onHideScoop(Posts post) {
        // Forwards the post with false as the second argument.
        menuRequestManager.onRequestHideScoop(post, false);
    }

    //PIN SCOOP
    @Override
    public void onPinScoop(Posts post) {
        // Toggles the pin flag locally first, so the request carries the new state.
        post.setPin(!post.isPin());
        menuRequestManager.onRequestPinScoop(post);
    }

    @Override
    public void onReportScoop(Posts post, long reportScoop) {
        // Passes the report value from the dialog on unchanged.
        menuRequestManager.onRequestReportScoop(post, reportScoop);
    }

    @Override
    public void onReportUser(User theUser, long reportUser) {

    }
}
