/*
 * Looks up the action rows, price label, sold-out overlay and delete label of one exclusive-item
 * row, so the adapter can bind them without searching the view tree again.
 */
package app.com.myscoop.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class ExclusiveViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout linPost, linDownload, linReport, linDelete;
    public TextView tvPrice;
    public FrameLayout flSoldOut;

    public TextView deleteTV;

    public ExclusiveViewHolder(View itemView) {
        super(itemView);

        linPost = (LinearLayout) itemView.findViewById(R.id.linPost);
        linDownload = (LinearLayout) itemView.findViewById(R.id.linDownloadExclusive);
        linReport = (LinearLayout) itemView.findViewById(R.id.linReport);
        linDelete = (LinearLayout) itemView.findViewById(R.id.linDelete);
        tvPrice = (TextView) itemView.findViewById(R.id.tvPrice);
        flSoldOut = (FrameLayout) itemView.findViewById(R.id.flSoldOut);
        // findViewById returns null when the inflated layout has no view with that id, so the
        // price is forced visible only in layouts that contain it; the other fields here can be
        // null in the same way.
        if(tvPrice != null) {
            tvPrice.setVisibility(View.VISIBLE);
        }
        deleteTV = (TextView) itemView.findViewById(R.id.delete_tv);
    }
}
