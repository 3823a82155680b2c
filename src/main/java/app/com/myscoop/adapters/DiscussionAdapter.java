/*
 * Shows a scrolling list of discussion entries, each with a thumbnail, an author line and an
 * author avatar, and turns taps into screen launches. The adapter keeps the caller's list itself,
 * so addMoreData appends to that same list and tells RecyclerView which range was inserted.
 * onCreateViewHolder inflates a row and the holder wires its click listeners once, while
 * onBindViewHolder only fills in content. Each tap finds its post through the holder's current
 * adapter position, so the list and what RecyclerView was told about it must stay in step.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.activities.ReplyDetailHasParentActivity_;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.ArrayList;

public class DiscussionAdapter extends RecyclerView.Adapter<DiscussionAdapter.DiscussionHolder> {
    private Context mContext;
    private ArrayList<Discussion> data;


    /**
     * Stores the given list by reference, so later appends through addMoreData also change the
     * caller's list.
     */
    public DiscussionAdapter(Context mContext, ArrayList<Discussion> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void addMoreData(ArrayList<Discussion> lstMore) {
        // An empty batch returns without notifying. For 10 existing rows and a batch of 5, the
        // list grows to 15 and rows 10 to 14 are reported as inserted, because the start index is
        // the new size minus the batch size.
        if (lstMore.size() > 0) {
            this.data.addAll(lstMore);
            notifyItemRangeInserted(this.data.size() - lstMore.size(), lstMore.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DiscussionHolder discussionHolder, int position) {

        if (discussionHolder != null) {
            try {
                // The name and avatar are reset before any lookup, so if a getter in the chain
                // below throws, a recycled row shows blanks rather than the previous entry's
                // author.
                discussionHolder.userNameText.setText("");
                ProcessImageUtils.onLoadAvatarWithGlide(discussionHolder.avatarImage, null, 200);
                ProcessImageUtils.onLoadFullThumbWithGlide(discussionHolder.imageView, data.get(position).getImageUrl());
                // The post, user and profile are reached through chained getters; any exception
                // along the chain is caught below and printed, leaving the row partly filled.
                discussionHolder.userNameText.setText(mContext.getString(R.string.by_user_name, data.get(position).getPosts().getUser().getUsername()));
                ProcessImageUtils.onLoadAvatarWithGlide(discussionHolder.avatarImage, data.get(position).getPosts().getUser().getProfile().getuAvatar(), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @NonNull
    @Override
    public DiscussionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View item = LayoutInflater.from(mContext).inflate(R.layout.item_discussion, viewGroup, false);
        return new DiscussionHolder(item);
    }


    public class DiscussionHolder extends RecyclerView.ViewHolder {
        FrameLayout parentLayout;
        ImageView imageView, avatarImage;
        TextView userNameText;
        RelativeLayout relAvatar;

        public DiscussionHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            imageView = itemView.findViewById(R.id.image_view);
            avatarImage = itemView.findViewById(R.id.avatar_img);
            userNameText = itemView.findViewById(R.id.user_name_tv);
            relAvatar = itemView.findViewById(R.id.relAvatar);

            // A post with a nonzero parent id opens the reply screen for posts that have a parent,
            // and any other post opens the plain reply screen. Both receive the media id and the
            // post id as a string.
            parentLayout.setOnClickListener(v -> {
                try {
                    // When the holder is not bound to a position, getAdapterPosition returns -1,
                    // so the list lookup throws and the catch below absorbs it.
                    Posts mDataPost = data.get(getAdapterPosition()).getPosts();
                    if (mDataPost.getParentId() != 0) {
                        ReplyDetailHasParentActivity_.intent(getAdapter().mContext)
                                .mMediaId(mDataPost.getMediaId())
                                .mPostId(mDataPost.getId() + "")
                                .start();
                    } else {
                        ReplyDetailActivity_.intent(getAdapter().mContext)
                                .mMediaId(mDataPost.getMediaId())
                                .mPostId(mDataPost.getId() + "")
                                .start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // Tapping either the avatar area or the name opens the author's wall, with the user id
            // passed as a string.
            relAvatar.setOnClickListener(v -> {
                try {
                    YourWallActivity_.intent(getAdapter().mContext).userId(String.valueOf(data.get(getAdapterPosition()).getPosts().getUser().getId())).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            userNameText.setOnClickListener(v -> {
                try {
                    YourWallActivity_.intent(getAdapter().mContext)
                            .userId(String.valueOf(data.get(getAdapterPosition()).getPosts().getUser().getId()))
                            .start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        private DiscussionAdapter getAdapter() {
            return DiscussionAdapter.this;
        }
    }
}
