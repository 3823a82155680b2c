/*
 * Caches every view a timeline post row can show, so the adapter binds a row through plain field
 * access instead of repeated lookups. The fields fall into groups: header and caption, media
 * (single thumbnail, album pager with index, play overlay, side-by-side compare images, comment
 * image), counters and actions, an inline replies list with a comment entry, and template links.
 * One holder serves several row layouts, so any field whose id is missing from the inflated layout
 * is null and must be checked before use. TimelineViewHolder builds one of these next to the user,
 * video and exclusive holders on the same row view.
 */
package app.com.myscoop.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.NonSwipeableViewPager;

public class ScoopViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTime;
    public ImageView ivLocation;
    public TextView tvLocation;
    public TextView tvCaption;
    public TextView tvCaptionFull;
    /**
     * emptyReplyRel is declared but never assigned in the constructor, so it stays null unless
     * something outside this class sets it.
     */
    public RelativeLayout relCaption,emptyReplyRel;
    /**
     * Nested list for the replies shown inline under the post; it is found by the id
     * repliesItemTimelineRV, not by the field name.
     */
    public RecyclerView repliesRV;
    public ImageView sdvCategoryIcon;
    public ImageView ivAddFriend;
    public ImageView sdvThumb;
    public FrameLayout flAlbum;
    /**
     * Thumbnail pager for album posts, typed as the app's NonSwipeableViewPager, so the layout
     * view under vpThumbs must be that class or the cast fails.
     */
    public NonSwipeableViewPager vpThumbs;
    public TextView tvIndex;
    public ImageView ivAlbum;
    public FrameLayout flThumb;
    public TextView tvViews;
    public TextView tvViewText;
    public TextView tvReplies;
    public LinearLayout linReplies;
    public LinearLayout linComment;
    public LinearLayout linDownload;
    public TextView tvDownload;
    public ImageView ivFavorite;
    public TextView tvFavorite;
    public TextView tvComment, tvDisplayNameReply;
    public FrameLayout relMenu;
    public ImageView ivCommentAvatar;
    /**
     * Groups the reply and comment containers with the favorite and reply action rows and the
     * delete and post rows; all are looked up without casts further down.
     */
    public LinearLayout relReply, llLeaveComment, linFavoriteAction, linReplyAction, linDelete, linPost;
    public TextView tvUserDisplayActiveName, tvMessageAction;
    public RelativeLayout relReplyRoot;
    /**
     * Kept as a plain View, so any widget type in the layout is accepted.
     */
    public View viewDivider;

    /**
     * playLayout with overlayImage, and commentLayout with commentImage, each form a container and
     * the image drawn inside it.
     */
    public FrameLayout playLayout, commentLayout;
    public ImageView overlayImage, commentImage;

    /**
     * Container for two images shown side by side, compareImage1 and compareImage2.
     */
    public LinearLayout compareLayout;
    public ImageView compareImage1, compareImage2;

    /**
     * Text links for using a template and for learning more, bound only in layouts that contain
     * them.
     */
    public TextView useThisTemplateTV, learnMoreTV;

    public ScoopViewHolder(View itemView) {
        super(itemView);
        // This first block uses explicit casts; a view of another type under one of these ids
        // throws ClassCastException while the holder is built.
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        ivLocation = (ImageView) itemView.findViewById(R.id.ivLocation);
        tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
        tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
        tvCaptionFull = (TextView) itemView.findViewById(R.id.tvFullCaption);
        relCaption = (RelativeLayout) itemView.findViewById(R.id.relCaption);

        // Media views: single thumbnail, album frame with pager and index label, album marker and
        // thumbnail frame.
        sdvCategoryIcon = (ImageView) itemView.findViewById(R.id.sdvCategoryIcon);
        ivAddFriend = (ImageView) itemView.findViewById(R.id.ivAddFriend);
        sdvThumb = (ImageView) itemView.findViewById(R.id.sdvThumb);
        flAlbum = (FrameLayout) itemView.findViewById(R.id.flAlbum);
        vpThumbs = (NonSwipeableViewPager) itemView.findViewById(R.id.vpThumbs);
        tvIndex = (TextView) itemView.findViewById(R.id.tvIndex);
        ivAlbum = (ImageView) itemView.findViewById(R.id.ivAlbum);
        flThumb = (FrameLayout) itemView.findViewById(R.id.flThumb);

        // Counter labels and the action rows for replies, comments and downloads, plus the
        // favorite icon and its count.
        tvViews = (TextView) itemView.findViewById(R.id.tvViews);
        tvViewText = (TextView) itemView.findViewById(R.id.tvViewText);
        tvReplies = (TextView) itemView.findViewById(R.id.tvReplies);
        linReplies = (LinearLayout) itemView.findViewById(R.id.linReplies);
        linComment = (LinearLayout) itemView.findViewById(R.id.linComment);
        linDownload = (LinearLayout) itemView.findViewById(R.id.linDownload);
        tvDownload = (TextView) itemView.findViewById(R.id.tvDownload);
        ivFavorite = (ImageView) itemView.findViewById(R.id.ivFavorite);
        tvFavorite = (TextView) itemView.findViewById(R.id.tvFavorite);
        tvComment = (TextView) itemView.findViewById(R.id.tvComment);

        // From here the lookups rely on the generic findViewById, which takes its type from the
        // field it is assigned to, so a type mismatch still fails with ClassCastException.
        relMenu = (FrameLayout) itemView.findViewById(R.id.relMenu);
        repliesRV = itemView.findViewById(R.id.repliesItemTimelineRV);
        // Several ids use snake_case (iv_comment_avatar, ll_leave_comment, play_layout), unlike
        // the field names; the layout must use these exact ids.
        ivCommentAvatar = itemView.findViewById(R.id.iv_comment_avatar);
        relReply = itemView.findViewById(R.id.relReply);
        relReplyRoot = itemView.findViewById(R.id.relReplyRoot);
        llLeaveComment = itemView.findViewById(R.id.ll_leave_comment);
        linFavoriteAction = itemView.findViewById(R.id.linFavoriteAction);
        tvUserDisplayActiveName = itemView.findViewById(R.id.tvUserActiveDisplayName);
        tvMessageAction = itemView.findViewById(R.id.tvMessageAction);
        linReplyAction = itemView.findViewById(R.id.linReplyAction);
        tvDisplayNameReply = itemView.findViewById(R.id.tvDisplayNameReply);
        viewDivider = itemView.findViewById(R.id.viewDivider);
        linDelete = itemView.findViewById(R.id.linDelete);
        linPost = itemView.findViewById(R.id.linPost);
        // The play overlay container and its image.
        playLayout = itemView.findViewById(R.id.play_layout);
        overlayImage = itemView.findViewById(R.id.overlay_image);

        // Side-by-side compare container and its two images.
        compareLayout = itemView.findViewById(R.id.compare_layout);
        compareImage1 = itemView.findViewById(R.id.compare_image_1);
        compareImage2 = itemView.findViewById(R.id.compare_image_2);

        // Comment media container and its image.
        commentLayout = itemView.findViewById(R.id.comment_layout);
        commentImage = itemView.findViewById(R.id.comment_image);

        // Template action links; learnMoreTV maps to the id tvLearnMore.
        useThisTemplateTV = itemView.findViewById(R.id.use_template_tv);
        learnMoreTV = itemView.findViewById(R.id.tvLearnMore);
    }
}
