/*
 * Shows a list of comments, each with the author's avatar, name, highlighted body text and a
 * relative timestamp. Binding fills the row. It sends long presses on three areas of the row to
 * one item listener, and taps on the avatar or name to a profile listener. Both listeners are
 * optional and are checked for null when the event happens. The comment list is held by reference,
 * and setSources swaps it.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.CustomSpannableStringTouch;
import app.com.myscoop.listeners.OnGeneratedCustomText;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.utils.CustomDateUtils;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.Util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.CommentHolder> {

    /**
     * The constructor replaces this list with the caller's list, which the adapter keeps by
     * reference rather than copying.
     */
    List<Comment> comments = new ArrayList<>();
    /**
     * Receives taps on the avatar area and on the name, with the row's current layout position.
     */
    private RecyclerItemClickListener.OnItemClickListener goProfileClickListener;
    private Context mContext;
    /**
     * Receives long presses on the row's click layer, its body text and its content area.
     */
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public CommentDetailAdapter(List<Comment> comments, Context context) {
        this.mContext = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(final CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        final User author = comment.getUser();
        // With no author the avatar and name views are not set here. An author without a profile
        // leaves the name view unset.
        if (author != null) {
            // Both branches call the loader at size 200. Only the avatar value differs, and it is
            // null when the profile or its avatar is missing.
            if (author.getProfile() != null && author.getProfile().getuAvatar() != null) {
                ProcessImageUtils.onLoadAvatarWithGlide(holder.avatar, author.getProfile().getuAvatar(), 200);
            } else {
                ProcessImageUtils.onLoadAvatarWithGlide(holder.avatar, null, 200);
            }

            if (author.getProfile() != null) {
                String authorName = author.getProfile().getDisplayName();
                // The name falls back to the username when the display name is null or empty. For
                // example, a display name of "" with username "sam" shows "sam".
                String displayName = (authorName == null || authorName.isEmpty()) ? author.getUsername(): authorName;
                holder.displayName.setText(displayName);
            }
        }

        // The body is handed to a helper that calls back with a styled string. The callback sets
        // that string as the text and installs a touch listener built from the same string, so
        // touches are matched against the spans just shown.
        Util.createHighlightedHashtagAndMention(comment.getBody(), mContext, new OnGeneratedCustomText() {
            @Override
            public void onGeneratedCustomText(SpannableString spannableString) {
                holder.bodyText.setText(spannableString);
                holder.bodyText.setOnTouchListener(new CustomSpannableStringTouch(spannableString));
            }

            @Override
            public void onExistEvent(Event event) {

            }
        });

        // The age is measured from the comment's creation time to the comment's own current-time
        // value, not the device clock. Both values are wrapped as Joda DateTime.
        holder.dateText.setText(CustomDateUtils.getRelativeTimeSpanString(mContext, new DateTime(comment.getCreatedAt()), new DateTime(comment.getCurrentTime())));

        holder.clickLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read when the long press happens, not at bind time, so
                    // the reported position follows any later moves of the row.
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // The body text uses the same handler as the click layer, so a long press here reports the
        // same position as one anywhere else on the row.
        holder.bodyText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                return false;
            }
        });

        holder.contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                return false;
            }
        });

        holder.avatarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goProfileClickListener != null) {
                    // Taps on the avatar and on the name reach the same callback. The listener can
                    // only tell them apart by the view passed in.
                    goProfileClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });

        holder.displayName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goProfileClickListener != null) {
                    goProfileClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment_fragment, viewGroup, false);
        return new CommentHolder(v);
    }

    public void setGoProfileClickListener(RecyclerItemClickListener.OnItemClickListener goProfileClickListener) {
        this.goProfileClickListener = goProfileClickListener;
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only the reference is swapped and nothing is notified here, so the caller must trigger a
     * refresh for the new list to appear.
     */
    public void setSources(List<Comment> newSources) {
        comments = newSources;
    }

    public class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView displayName;
        TextView dateText;
        TextView bodyText;
        FrameLayout clickLayout;
        FrameLayout avatarLayout;
        LinearLayout contentLayout;

        public CommentHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.ci_avatar);
            displayName = (TextView) itemView.findViewById(R.id.tv_display_name);
            dateText = (TextView) itemView.findViewById(R.id.tv_comment_date);
            bodyText = (TextView) itemView.findViewById(R.id.tv_comment_body);
            clickLayout = (FrameLayout) itemView.findViewById(R.id.fl_click);
            avatarLayout = (FrameLayout) itemView.findViewById(R.id.fl_avatar);
            contentLayout =(LinearLayout) itemView.findViewById(R.id.ll_comment_content);
        }
    }


}
