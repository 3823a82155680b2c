/*
 * Lists users, each with a follow toggle, a chat button and a tap on the row that opens that
 * user's wall. Following changes the User model directly, both its follow flag and its follower
 * count, and then hands the user to the hosting AcceptedUserActivity, so the adapter's context
 * must be that activity. Unfollowing goes through a confirmation dialog shown through the context
 * as a BaseActivity. updateData lets outside code set the follow flag for a user id and redraw
 * that row. addMoreData grows the shared list in place.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.AcceptedUserActivity;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog;
import app.com.myscoop.dialogs.ConfirmUnfollowDialog_;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;
import app.com.myscoop.utils.ToastUtils;

import java.util.ArrayList;

public class AcceptedUserAdapter extends RecyclerView.Adapter<AcceptedUserAdapter.ViewHolder> {

    private ArrayList<User> data;
    private Context context;

    public AcceptedUserAdapter(Context context, ArrayList<User> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_accepted_user_item, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Inverts the follow flag and moves the follower count by one in the same direction: a user
     * with 10 followers who is not followed becomes followed with 11. Any exception is printed and
     * swallowed, including a failed cast of the context or a null profile. Model changes made
     * before that point remain.
     */
    private void onFollowUserAction(User user) {
        try {
            user.setFollow(!user.isFollow());
            if (user.isFollow()) {
                user.getProfile().setFollower(user.getProfile().getFollower() + 1);
            } else {
                user.getProfile().setFollower(user.getProfile().getFollower() - 1);
            }

            ((AcceptedUserActivity) context).addRemoveFollow(user);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        try {
            User user = data.get(position);
            // Null entries are skipped. Otherwise the icon shows the added or the add state from
            // the follow flag.
            if(user != null) {
                viewHolder.userView.init(user);
                if (user.isFollow()) {
                    viewHolder.addFriendImage.setImageResource(R.drawable.icon_added_friend_wall);
                } else {
                    viewHolder.addFriendImage.setImageResource(R.drawable.icon_add_friend_wall);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The inserted range starts at the new size minus the batch size: 20 existing plus 10 new
     * gives start 20 and count 10.
     */
    public void addMoreData(ArrayList<User> moreData) {
        data.addAll(moreData);
        notifyItemRangeInserted(data.size() - moreData.size(), moreData.size());
    }

    /**
     * Linear search by id that updates only the first match and redraws just that row. An id that
     * is not in the list changes nothing.
     */
    public void updateData(long userId, boolean followed) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == userId) {
                data.get(i).setFollow(followed);
                notifyItemChanged(i);
                break;
            }
        }
    }


    /**
     * One click listener serves the follow icon, the chat icon and the whole row, and dispatches
     * on the clicked view's id. Any click that is not on one of the two icons reaches the default
     * branch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyUserView userView;
        ImageView addFriendImage, chatImage;

        public ViewHolder(View itemView) {
            super(itemView);
            userView = new MyUserView(context, itemView);
            chatImage = itemView.findViewById(R.id.chat_image);
            addFriendImage = itemView.findViewById(R.id.add_friend_image);
            chatImage.setOnClickListener(this);
            addFriendImage.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.add_friend_image:
                    User user = data.get(getAdapterPosition());
                    if (user != null) {
                        // Unfollowing needs confirmation through the dialog, and only its OK
                        // button applies the change. Following is applied immediately.
                        if (user.isFollow()) {
                            ConfirmUnfollowDialog confirmUnfollowDialog = new ConfirmUnfollowDialog_();
                            confirmUnfollowDialog.setmUser(user);
                            confirmUnfollowDialog.setOnConfirmListener(new OnConfirmListener() {
                                @Override
                                public void onOK() {
                                    onFollowUserAction(user);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            // The dialog is shown through the context's fragment manager, so the
                            // context must be a BaseActivity.
                            confirmUnfollowDialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
                        } else {
                            onFollowUserAction(user);
                        }
                    }
                    break;
                case R.id.chat_image:
                    ToastUtils.onShowComingSoonToast(context);
                    break;
                default:
                    // Opens the wall of the row's user, passing the numeric id as a string.
                    YourWallActivity_
                            .intent(context)
                            .userId("" + data.get(getAdapterPosition()).getId())
                            .start();
                    break;
            }
        }
    }
}
