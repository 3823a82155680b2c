/*
 * Holds one reply row: an author header, a thumbnail and album marker, and two sibling containers,
 * a waiting layout and a normal layout, all found in the same row view.
 */
package app.com.myscoop.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class ReplyViewHolder extends RecyclerView.ViewHolder {
    public UserViewHolder userViewHolder;
    public ImageView sdvThumb, ivAlbum;
    public LinearLayout waitingLayout;
    public RelativeLayout normalLayout;

    public ReplyViewHolder(View itemView) {
        super(itemView);

        // The author header searches this same itemView, so its ids must exist in this row's
        // layout or its fields stay null.
        userViewHolder=new UserViewHolder(itemView);
        sdvThumb= (ImageView) itemView.findViewById(R.id.sdvThumb);
        ivAlbum= (ImageView) itemView.findViewById(R.id.ivAlbum);
        waitingLayout = (LinearLayout) itemView.findViewById(R.id.waiting_layout);
        normalLayout = (RelativeLayout) itemView.findViewById(R.id.normal_layout);
    }
}
