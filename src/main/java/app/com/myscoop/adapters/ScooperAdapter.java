/*
 * Shows a list of users in a RecyclerView whose row layout, visible controls and click actions
 * depend on the DISCOVER_PEOPLE_MODE given at construction. Each bind builds a UserEventManager
 * for the row's user and then wires one of three click behaviours: unblocking in BLOCKED_USER
 * mode, picking a user in SEND_EXCLUSIVE_SEPARATELY mode, or following and opening the wall in the
 * other modes. Follow, unblock and remove actions change the shared mUsers list and row state at
 * once, send their requests through CommonMenuRequestManager or background AsyncTasks, and report
 * the list to the optional following-change listener.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.listeners.OnDetectFolllowingChangeListener;
import app.com.myscoop.listeners.OnSelectedScooperListener;
import app.com.myscoop.manager.CommonMenuRequestManager;
import app.com.myscoop.manager.CommonMenuRequestResult;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.settings.SettingsServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.ViewUtils;
import app.com.myscoop.viewholder.UserViewHolder;

import bolts.Continuation;
import bolts.Task;

import java.util.List;

public class ScooperAdapter extends RecyclerView.Adapter<ScooperAdapter.ScooperViewHolder> {

    /**
     * Must be a BaseActivity: the constructor casts it, and the unfollow dialog needs its fragment
     * manager.
     */
    private Context mContext;
    /**
     * The caller's list is used directly, so removals made here also change the caller's list.
     */
    private List<User> mUsers;
    private OnSelectedScooperListener onSelectedScooperListener;
    private LayoutInflater layoutInflater;

    private AuthenticationServiceInterface authenticationServiceInterface;
    private UserControllerInterface userControllerInterface;
    private SettingsServiceInterface settingsServiceInterface;

    private CommonMenuRequestManager commonMenuRequestManager;
    private CommonMenuRequestResult commonMenuRequestResult;
    /**
     * Fixed for the adapter's lifetime; it picks the row layout and which controls are shown and
     * wired.
     */
    private DISCOVER_PEOPLE_MODE discover_people_mode;
    /**
     * Optional; when set, it receives the whole current list after every follow, unblock or
     * remove.
     */
    private OnDetectFolllowingChangeListener mOnDetectFolllowingChangeListener;

    public ScooperAdapter(List<User> mUsers, Context context, AuthenticationServiceInterface authenticationServiceInterface,
                          UserControllerInterface userControllerInterface, SettingsServiceInterface settingsServiceInterface, DISCOVER_PEOPLE_MODE discover_people_mode) {
        this.mUsers = mUsers;
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.authenticationServiceInterface = authenticationServiceInterface;
        this.settingsServiceInterface = settingsServiceInterface;
        this.userControllerInterface = userControllerInterface;
        this.discover_people_mode = discover_people_mode;
        // The cast throws ClassCastException if the context is not a BaseActivity.
        commonMenuRequestResult = new CommonMenuRequestResult((BaseActivity) context);
        // Both null arguments mean the manager gets only the services and the result handler; this
        // adapter calls only onRequestFollowUser on it.
        commonMenuRequestManager = new CommonMenuRequestManager(authenticationServiceInterface, userControllerInterface, null, null, commonMenuRequestResult);

    }

    @Override
    public ScooperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Downloader lists use their own row layout. Every other mode uses item_scooper, so views
        // missing from a layout stay null in the holder.
        int mResourceId = discover_people_mode == DISCOVER_PEOPLE_MODE.DOWNLAODERS_USER ? R.layout.item_downloaders : R.layout.item_scooper;
        View view = layoutInflater.inflate(mResourceId, parent, false);
        return new ScooperViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    @Override
    public void onBindViewHolder(final ScooperViewHolder holder, final int position) {
        // Click listeners below capture this bind-time position and read mUsers at it again when
        // clicked.
        final User user = mUsers.get(position);
        final UserEventManager manager = new UserEventManager(holder.userViewHolder, user, authenticationServiceInterface);
        // Mode branches set the row's decorations. Blocked rows show the unblock text instead of
        // the follow icon. In the fallback modes only the first row (position 0) shows the top
        // divider.
        if (discover_people_mode == DISCOVER_PEOPLE_MODE.BLOCKED_USER) {
            manager.setDisableAvatarEvent(true);
            holder.unblockText.setVisibility(View.VISIBLE);
            holder.followIcon.setVisibility(View.GONE);
        } else if (discover_people_mode == DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY) {
            manager.setDisableAvatarEvent(true);
            // followingLayout is looked up by id and can be null when the inflated layout lacks
            // it.
            if (holder.followingLayout != null)
                holder.followingLayout.setVisibility(View.GONE);
        } else if (discover_people_mode == DISCOVER_PEOPLE_MODE.FACEBOOK || discover_people_mode == DISCOVER_PEOPLE_MODE.DOWNLAODERS_USER || discover_people_mode == DISCOVER_PEOPLE_MODE.FAVORITED_BY) {
            // FAVORITED_BY hides the top line on every row; FACEBOOK and DOWNLAODERS_USER leave it
            // as the layout defines it.
            if (discover_people_mode == DISCOVER_PEOPLE_MODE.FAVORITED_BY) holder.topLine.setVisibility(View.GONE);
        } else if (position == 0)
            holder.topLine.setVisibility(View.VISIBLE);
        else
            holder.topLine.setVisibility(View.GONE);

        // A block in either direction disables avatar events, whatever the mode.
        if (user.hasBlocked() || user.hasBeenBlocked()) {
            manager.setDisableAvatarEvent(true);
        }

        // Every setDisableAvatarEvent call above comes before this call.
        manager.onAddAllUserEvent();
        if (discover_people_mode == DISCOVER_PEOPLE_MODE.BLOCKED_USER || discover_people_mode == DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY) {
            if (discover_people_mode == DISCOVER_PEOPLE_MODE.BLOCKED_USER) {
                holder.unblockText.setText(mContext.getResources().getString(R.string.unblock));
                holder.unblockText.setTextColor(mContext.getResources().getColor(R.color.light_red));
                holder.unblockText.setBackgroundResource(R.drawable.bg_f83f4b_14dot4_border_no_opacity);
                holder.unblockText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the row at once and hands the user to blockUser, which sends the
                        // request in the background without waiting for it.
                        final User user = mUsers.get(position);
                        blockUser(user);
                        mUsers.remove(position);
                        notifyItemRemoved(position);
                        // Rebinding the rows after the removed one refreshes the positions their
                        // listeners captured. For example, with five users and row 1 removed, rows
                        // 1 to 3 are rebound.
                        notifyItemRangeChanged(position, getItemCount() - position);
                        if (mOnDetectFolllowingChangeListener != null)
                            mOnDetectFolllowingChangeListener.onChangedFollowingState(mUsers);
                    }
                });
            } else if (discover_people_mode == DISCOVER_PEOPLE_MODE.SEND_EXCLUSIVE_SEPARATELY) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a registered listener, tapping a row in this mode does nothing.
                        if (onSelectedScooperListener != null)
                            onSelectedScooperListener.onSelectedScooperListener(mUsers.get(position));
                    }
                });
            }

        } else {
            // The signed-in user gets no follow button on their own row.
            if (authenticationServiceInterface.getCurrentUser().getId() == user.getId()) {
                holder.followIcon.setVisibility(View.GONE);
            } else {
                // Resets the dimmed, unclickable state that onFollowUser leaves on the icon,
                // because holders are recycled between rows.
                holder.followIcon.setAlpha(1f);
                holder.followIcon.setClickable(true);
                holder.followIcon.setVisibility(View.VISIBLE);
                holder.followIcon.setImageResource(user.isFollow() ? R.drawable.icon_added_friend_wall : R.drawable.icon_add_friend_wall);
            }
            if (holder.followIcon != null) {
                holder.followIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewUtils.onAddDelayTimeForClick(view);
                        final User user = mUsers.get(position);
                        // Unfollowing asks for confirmation first and acts only on OK; following
                        // acts at once.
                        if (user.isFollow()) {
                            BaseActivity activity = (BaseActivity) mContext;
                            ConfirmUnfollowDialog mConfirmUnfollowDialog = new ConfirmUnfollowDialog_();
                            mConfirmUnfollowDialog.setmUser(user);
                            mConfirmUnfollowDialog.setOnConfirmListener(new OnConfirmListener() {
                                @Override
                                public void onOK() {
                                    onFollowUser(user, holder.followIcon);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            mConfirmUnfollowDialog.show(activity.getSupportFragmentManager(), "ConfirmUnfollowDialog");
                        } else
                            onFollowUser(user, holder.followIcon);
                    }
                });
            }
            // In the follow-capable modes, tapping anywhere else on the row opens the user's wall
            // through the same UserEventManager.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.onAddDelayTimeForClick(view);
                    manager.onJumpToWall();
                }
            });
        }

        if (holder.bottomLine != null) {
            // The last row hides its bottom divider, so a list of one row shows none.
            if (position == mUsers.size() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        if (holder.removeIcon != null) {
            // Only SUGGESTED mode shows the remove icon; its click area removeLayout is wired in
            // every mode where the layout has it.
            if (discover_people_mode == DISCOVER_PEOPLE_MODE.SUGGESTED)
                holder.removeIcon.setVisibility(View.VISIBLE);
            else
                holder.removeIcon.setVisibility(View.GONE);
        }


        if (holder.removeLayout != null) {
            holder.removeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is removed from the list before the server request is started.
                    final User user = mUsers.get(position);
                    mUsers.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount() - position);
                    removeSuggestedFriend(user);
                    if (mOnDetectFolllowingChangeListener != null)
                        mOnDetectFolllowingChangeListener.onChangedFollowingState(mUsers);
                }
            });
        }

        if (holder.chatIcon != null) {
            holder.chatIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The chat icon only shows a coming-soon toast.
                    ToastUtils.onShowComingSoonToast(mContext);
                }
            });
        }
    }

    /**
     * Follows or unfollows optimistically. The icon and follower count flip first, then the icon
     * is dimmed to 0.5 alpha and made unclickable until the row is rebound. The request goes out
     * afterwards, and the listener is told at once.
     */
    private void onFollowUser(User user, ImageView view) {
        toggleFollowState(user, view);
        view.setAlpha(0.5f);
        view.setClickable(false);
        commonMenuRequestManager.onRequestFollowUser(user);
        if (mOnDetectFolllowingChangeListener != null) {
            mOnDetectFolllowingChangeListener.onChangedFollowingState(mUsers);
        }
    }

    /**
     * Starts the removal request from a background AsyncTask; the continuation ignores the result,
     * so a failure leaves the row removed.
     */
    void removeSuggestedFriend(User user) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                userControllerInterface.removeSuggestFriend(user.getId()).continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) throws Exception {
                        return null;
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Flips the user's follow flag on the UI thread and moves the follower count to match. A user
     * with 10 followers who was not followed becomes followed with 11; unfollowing from 11 gives
     * 10. Nothing happens unless the context is an Activity.
     */
    void toggleFollowState(final User user, final ImageView followIcon) {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        user.setFollow(!user.isFollow());
                        user.getProfile().setFollower(user.isFollow() ? user.getProfile().getFollower() + 1 : user.getProfile().getFollower() - 1);
                        followIcon.setImageResource(user.isFollow() ? R.drawable.icon_added_friend_wall : R.drawable.icon_add_friend_wall);
                    }
                });
            }
        }
    }

    /**
     * Sends the request with the user id as a decimal string from a background AsyncTask. The
     * continuation reads the fault state but returns null either way.
     */
    void blockUser(User user) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                authenticationServiceInterface.blockUser(Long.toString(user.getId())).continueWith(new Continuation() {
                    @Override
                    public Object then(Task task) throws Exception {
                        task.isFaulted();
                        return null;
                    }
                });
                return null;
            }
        }.execute();
    }

    /**
     * Looks up every optional view once per inflated row; any id missing from the chosen layout
     * leaves its field null, which the bind code checks for.
     */
    class ScooperViewHolder extends RecyclerView.ViewHolder {

        UserViewHolder userViewHolder;
        TextView unblockText;
        View bottomLine;
        View topLine;
        ImageView removeIcon;
        ImageView followIcon;
        ImageView chatIcon;
        RelativeLayout removeLayout;
        LinearLayout followingLayout;

        public ScooperViewHolder(View itemView) {
            super(itemView);
            userViewHolder = new UserViewHolder(itemView);
            unblockText = (TextView) itemView.findViewById(R.id.tvUnblock);
            bottomLine = itemView.findViewById(R.id.bottomLine);
            topLine = itemView.findViewById(R.id.topLine);
            removeIcon = (ImageView) itemView.findViewById(R.id.ivRemove);
            removeLayout = (RelativeLayout) itemView.findViewById(R.id.relRemove);
            followIcon = (ImageView) itemView.findViewById(R.id.ivFollow);
            followingLayout = (LinearLayout) itemView.findViewById(R.id.linFollowing);
            chatIcon = (ImageView) itemView.findViewById(R.id.ivChat);
        }
    }

    public void setOnSelectedScooperListener(OnSelectedScooperListener onSelectedScooperListener) {
        this.onSelectedScooperListener = onSelectedScooperListener;
    }

    /**
     * Can be set at any time after construction; null turns the notifications off.
     */
    public void setmOnDetectFolllowingChangeListener(OnDetectFolllowingChangeListener mOnDetectFolllowingChangeListener) {
        this.mOnDetectFolllowingChangeListener = mOnDetectFolllowingChangeListener;
    }
}
