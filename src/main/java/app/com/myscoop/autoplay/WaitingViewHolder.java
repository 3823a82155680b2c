/*
 * Caches the views of a waiting item in the list so binding code can reach them without repeated
 * lookups. Fields are public and read directly, and the user-related part is handled by a separate
 * UserViewHolder built on the same item view.
 */
package app.com.myscoop.autoplay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.viewholder.UserViewHolder;

public class WaitingViewHolder extends RecyclerView.ViewHolder {

    public View viewDivider ;
    public TextView tvTime;
    public ImageView ivLocation;
    public TextView tvLocation;
    public RelativeLayout relCaption;
    public TextView tvCaption;
    public TextView tvCaptionFull;
    public UserViewHolder userViewHolder;

    public WaitingViewHolder(View itemView) {
        super(itemView);
        viewDivider = itemView.findViewById(R.id.viewDivider);
        tvTime = itemView.findViewById(R.id.tvTime);
        ivLocation = itemView.findViewById(R.id.ivLocation);
        tvLocation = itemView.findViewById(R.id.tvLocation);
        tvCaption = itemView.findViewById(R.id.tvCaption);
        // The full caption is a separate view from the short caption, so both can be bound
        // independently.
        tvCaptionFull = itemView.findViewById(R.id.tvFullCaption);
        relCaption = itemView.findViewById(R.id.relCaption);
        // Shares this item view, so the user views are found inside the same row.
        userViewHolder = new UserViewHolder(itemView);
    }
}
