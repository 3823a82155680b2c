/*
 * Shows reply posts as thumbnails with a user area and an album marker, and serves as the menu
 * listener for actions on those posts. onBindViewHolder calls onShowReplyContent, which picks the
 * waiting or normal layout from the watermark step and loads the 320 thumbnail. When
 * thumbEventEnabled is true, it also attaches tap and long-press listeners. A tap caches the post
 * and opens one of two detail screens; a long press opens the "your" or "my" menu dialog with this
 * adapter as callback. Menu callbacks go to the CommonMenuRequestManager built in the constructor,
 * and a delete also drops the row and informs the hosting detail activity.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity;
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

public class RepliesRecyclerViewAdapter extends RecyclerView.Adapter<ReplyViewHolder> implements OnCommonScoopMenuListener {
    AuthenticationServiceInterface authService;
    NotificationInterface notificationService;
    ScoopServiceInterface scoopService;
    CacheService cacheService;
    /**
     * When false, this adapter attaches no tap or long-press listeners to thumbnails.
     */
    boolean thumbEventEnabled;
    /**
     * Shared with the caller by reference; onDeleteScoop removes entries from it directly.
     */
    List<Posts> posts;
    Context context;
    LayoutInflater inflater;
    int layoutResId;
    /**
     * Used to show dialogs through its support fragment manager.
     */
    BaseActivity activity;
    CommonMenuRequestResult menuRequestResult;
    CommonMenuRequestManager menuRequestManager;

    public RepliesRecyclerViewAdapter(boolean thumbEventEnabled, List<Posts> posts, Context context, int layoutResId,
                                      AuthenticationServiceInterface authService,
                                      UserControllerInterface userService,
                                      NotificationInterface notificationService,
                                      ScoopServiceInterface scoopService, CacheService cacheService) {
        this.thumbEventEnabled = thumbEventEnabled;
        this.posts = posts;
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(context);
        this.authService = authService;
        this.notificationService = notificationService;
        this.scoopService = scoopService;
        this.cacheService = cacheService;
        // The context must be a BaseActivity; any other context makes this cast throw
        // ClassCastException.
        this.activity = (BaseActivity) context;
        menuRequestResult = new CommonMenuRequestResult(this.activity);
        // One manager, built once, handles every menu request from every row.
        menuRequestManager = new CommonMenuRequestManager(authService, userService, notificationService,
                scoopService, menuRequestResult);
    }

    //Follow user
    private void goFollowUser(User user) {
        // The follow flag is flipped on the shared User object before the request, so the manager
        // receives the new state. For example, a followed user (true) is sent with false.
        user.setFollow(!user.isFollow());
        menuRequestManager.onRequestFollowUser(user);
    }

    private void onAddThumbEvent(View sdvThumb, final Posts post) {
        if(sdvThumb != null){
            sdvThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    // The post is stored in CacheService and its player entry cleared before the
                    // detail screen starts.
                    cacheService.setmReplyDetailPost(post);
                    cacheService.setExoPlayerReplyDetail(null);
                    // A parentId of 0 opens ReplyDetailActivity; any other value, such as 57,
                    // opens ReplyDetailHasParentActivity. The post id is passed as a string.
                    if (post.getParentId() != 0) {
                        ReplyDetailHasParentActivity_.intent(context).mMediaId(post.getMediaId()).mPostId(post.getId() + "").start();
                    } else {
                        ReplyDetailActivity_.intent(context).mMediaId(post.getMediaId()).mPostId(post.getId() + "").start();
                    }
                }
            });

            sdvThumb.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    BaseActivity activity = (BaseActivity) context;
                    User thePoser = post.getUser();
                    User currentUser = authService.getCurrentUser();

                    // Someone else's post gets YourScoopMenuDialog with the poster. A post by the
                    // current user, or one with no user, gets MyScoopMenuDialog.
                    if (thePoser != null && currentUser.getId() != thePoser.getId()) {
                        YourScoopMenuDialog yourScoopMenuDialog = new YourScoopMenuDialog_();
                        yourScoopMenuDialog.setOnYourScoopMenuListener(RepliesRecyclerViewAdapter.this);
                        yourScoopMenuDialog.setData(post, thePoser);
                        yourScoopMenuDialog.show(activity.getSupportFragmentManager(), "YourScoopMenuDialog");
                    } else {
                        MyScoopMenuDialog myScoopMenuDialog = new MyScoopMenuDialog_();
                        myScoopMenuDialog.setOnCommonScoopMenuListener(RepliesRecyclerViewAdapter.this);
                        myScoopMenuDialog.setData(post);
                        myScoopMenuDialog.show(activity.getSupportFragmentManager(), "MyScoopMenuDialog");
                    }
                    // Returning true consumes the long press, so the click listener does not
                    // also fire on release.
                    return true;
                }
            });
        }
    }

    private void onShowReplyContent(ReplyViewHolder holder, Posts post) {
        new UserEventManager(holder.userViewHolder, post.getUser(), authService).onAddAllUserEvent();
        // Step 1 shows the waiting layout. The normal layout is made INVISIBLE, so it keeps its
        // space, while the waiting layout becomes GONE in the other branch.
        if (post.getWatermarkStep() == 1) {
            if (holder.normalLayout != null) {
                holder.normalLayout.setVisibility(View.INVISIBLE);
            }

            if (holder.waitingLayout != null) {
                holder.waitingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.normalLayout != null) {
                holder.normalLayout.setVisibility(View.VISIBLE);
            }

            if (holder.waitingLayout != null) {
                holder.waitingLayout.setVisibility(View.GONE);
            }
        }

        if (holder.ivAlbum != null) {
            if (post.isAlbum()) {
                holder.ivAlbum.setVisibility(View.VISIBLE);
            } else {
                holder.ivAlbum.setVisibility(View.GONE);
            }
        }

        if (holder.sdvThumb != null) {
            if (post.getMediaFiles() != null) {
                // The thumbnail is loaded only when media files exist.
                ProcessImageUtils.onLoadFullThumbWithGlide(holder.sdvThumb, post.getMediaFiles().getThumb_320());
            }

            // Listeners are set again on every bind, so a recycled holder always acts on the post
            // it now shows.
            if (thumbEventEnabled) {
                onAddThumbEvent(holder.sdvThumb, post);
            }
        }
    }
    @Override
    public int getItemCount() {
        return posts.size();
    }

    @Override
    public void onBindViewHolder(@NotNull ReplyViewHolder holder, int position) {
        onShowReplyContent(holder, posts.get(position));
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
        // Linear search by id; only the first match is removed, and nothing is removed if none
        // matches.
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i).getId() == post.getId()) {
                posts.remove(i);
                notifyItemRemoved(i);
                // Rows after the removed one shift up, so they are rebound. For example, with 5
                // posts and index 1 deleted, 4 remain and the range is 1 to 3 (3 rows).
                notifyItemRangeChanged(i, getItemCount() - i);
                break;
            }
        }

        //Send the request on server
        menuRequestManager.onRequestDeleteScoop(post);

        //Check the activity if neccessary
        if(context instanceof ReplyDetailHasParentActivity){
            ((ReplyDetailHasParentActivity)context).deleteCallback();
        } else if(context instanceof  ReplyDetailActivity){
            ((ReplyDetailActivity)context).deleteCallback();
        }

    }

    @Override
    public void onFollowUser(User theUser) {
        // Unfollowing needs confirmation, and goFollowUser runs only on OK, while cancel leaves
        // the user unchanged. Following happens at once.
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
        // The pin flag is flipped locally before the request, so the manager sees the new value.
        post.setPin(!post.isPin());
        menuRequestManager.onRequestPinScoop(post);
    }

    @Override
    public void onReportScoop(Posts post, long reportScoop) {
        // Forwards the report value picked in the dialog, unchanged.
        menuRequestManager.onRequestReportScoop(post, reportScoop);
    }

    @Override
    public void onReportUser(User theUser, long reportUser) {

    }
}
