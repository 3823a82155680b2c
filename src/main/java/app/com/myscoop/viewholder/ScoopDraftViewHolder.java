/*
 * Caches the content views of a saved draft row: time, location icon and text, a short and a full
 * caption, the thumbnail and its frame, and the delete and post action rows. It is also built
 * inside DraftViewHolder on the same row view, alongside the author header.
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

public class ScoopDraftViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTime;
    public ImageView ivLocation;
    public TextView tvLocation;
    public TextView tvCaption;
    public TextView tvCaptionFull;
    public RelativeLayout relCaption;
    public ImageView sdvThumb;

    public FrameLayout flThumb;
    public LinearLayout linDelete, linPost;

    /**
     * Each lookup casts to the expected widget type, so a layout whose view under one of these ids
     * has another type fails here with ClassCastException instead of at bind time.
     */
    public ScoopDraftViewHolder(View itemView) {
        super(itemView);
        tvTime = (TextView) itemView.findViewById(R.id.tvTime);
        ivLocation = (ImageView) itemView.findViewById(R.id.ivLocation);
        tvLocation = (TextView) itemView.findViewById(R.id.tvLocation);
        tvCaption = (TextView) itemView.findViewById(R.id.tvCaption);
        // The field is tvCaptionFull but the id is tvFullCaption; the id is what must match the
        // layout.
        tvCaptionFull = (TextView) itemView.findViewById(R.id.tvFullCaption);
        relCaption = (RelativeLayout) itemView.findViewById(R.id.relCaption);
        sdvThumb = (ImageView) itemView.findViewById(R.id.sdvThumb);
        flThumb = (FrameLayout) itemView.findViewById(R.id.flThumb);
        linDelete = (LinearLayout) itemView.findViewById(R.id.linDelete);
        linPost = (LinearLayout) itemView.findViewById(R.id.linPost);
    }
}
