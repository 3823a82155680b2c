/*
 * Row holder for a draft entry: it pairs the author header views with the draft's content views,
 * and both look up their ids in the same row view.
 */
package app.com.myscoop.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DraftViewHolder extends RecyclerView.ViewHolder {
    public UserViewHolder userViewHolder;
    public ScoopDraftViewHolder scoopDraftViewHolder;

    public DraftViewHolder(View itemView) {
        super(itemView);

        userViewHolder = new UserViewHolder(itemView);
        scoopDraftViewHolder = new ScoopDraftViewHolder(itemView);
    }
}
