/*
 * Caches the counter labels and the favorite icon of a post's interaction bar, looked up once per
 * row view so that rebinding does not search the view tree again.
 */
package app.com.myscoop.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class InteractionViewHolder extends RecyclerView.ViewHolder{
    public TextView tvViews;
    public TextView tvReplies;
    public TextView tvFavorite;
    public ImageView ivFavorite;
    public TextView tvDownload;
    public TextView tvComment;

    public InteractionViewHolder(View itemView) {
        super(itemView);

        // Each of these fields stays null if the row layout has no view with that id, so a caller
        // must check before using it.
        tvViews= (TextView) itemView.findViewById(R.id.tvViews);
        tvReplies= (TextView) itemView.findViewById(R.id.tvReplies);
        tvFavorite= (TextView) itemView.findViewById(R.id.tvFavorite);
        ivFavorite= (ImageView) itemView.findViewById(R.id.ivFavorite);
        tvDownload= (TextView) itemView.findViewById(R.id.tvDownload);
        tvComment= (TextView) itemView.findViewById(R.id.tvComment);
    }
}
