/*
 * A RecyclerView adapter that lists EarningItem rows in one of two modes fixed at construction. In
 * the incoming mode a row shows a green "+ $" amount and the sender, and it is dimmed once its
 * payout status matches the payout constant. In the outgoing mode a row shows a red "- $" amount
 * and the recipient. onCreateViewHolder inflates one row layout, and ViewHolder caches its views
 * and opens the reply detail screen for the tapped item's id. onBindViewHolder fills the amount,
 * name, Glide thumbnail, album badge and a dd/MM/yyyy date. addMoreData appends pages to the same
 * list object the caller passed in, so the caller and the adapter share it.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ReplyDetailActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.models.paymentv2.EarningItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class EarningAdapter extends RecyclerView.Adapter<EarningAdapter.ViewHolder> {
    private Context context;
    private ArrayList<EarningItem> data;
    /**
     * Compared with EARNING_TYPE and PAIDOUT_TYPE in onBindViewHolder; any other value fills
     * neither the amount, the label nor the name.
     */
    private int type;
    /**
     * Mode values for the constructor's type argument.
     */
    public static int EARNING_TYPE = 1;
    public static int PAIDOUT_TYPE = 2;
    /**
     * Built once in the constructor and reused for every bound row; Locale.US keeps the digits and
     * separators the same whatever the device locale is.
     */
    private SimpleDateFormat sdf;

    public EarningAdapter(Context context, ArrayList<EarningItem> data, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
        sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView thumbImage;
        TextView userNameText;
        TextView fromOrToText;
        TextView dayText;
        TextView moneyText;
        TextView numMissionText;
        ImageView albumIcon;
        LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbImage       = itemView.findViewById(R.id.image_view);
            albumIcon        = itemView.findViewById(R.id.album_image);
            moneyText        = itemView.findViewById(R.id.money_tv);
            dayText          = itemView.findViewById(R.id.day_tv);
            userNameText     = itemView.findViewById(R.id.user_name_tv);
            fromOrToText     = itemView.findViewById(R.id.from_or_to_tv);
            numMissionText   = itemView.findViewById(R.id.num_mission_tv);
            parentLayout     = itemView.findViewById(R.id.parent_layout);
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // getAdapterPosition can be NO_POSITION (-1) while the list is changing;
                // data.get(-1) then throws, and the catch below swallows it so the tap does
                // nothing.
                long postId = data.get(getAdapterPosition()).getId();
                // Items whose id is zero or negative open nothing.
                if(postId > 0) {
                ReplyDetailActivity_.intent(context)
                        .mPostId(String.valueOf(postId))
                        .start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * moreData must not be null; an empty list changes nothing and sends no notification.
     */
    public void addMoreData(ArrayList<EarningItem> moreData) {
        if(moreData.size() > 0) {
            data.addAll(moreData);
            // The inserted range starts at the old size: 10 rows plus 5 new ones gives size 15, so
            // the range starts at 15 - 5 = 10 with a count of 5.
            notifyItemRangeInserted(data.size() - moreData.size(), moreData.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            EarningItem item = data.get(position);
            if(type == EARNING_TYPE) {
                // Paid-out rows are drawn at 25% opacity, and every other row is reset to full
                // opacity because holders are recycled across rows.
                if(item.getTransactionPayoutStatus().equals(Constants.TRANSACTION_STATUS_PAYOUT)) {
                    holder.parentLayout.setAlpha(0.25f);
                } else {
                    holder.parentLayout.setAlpha(1.0f);
                }
                // Colour, label and amount are set on every bind so that a recycled holder never
                // keeps another row's values.
                holder.moneyText.setTextColor(ContextCompat.getColor(context, R.color.color_87c739));
                holder.fromOrToText.setText(context.getString(R.string.from));
                // A null price clears the amount instead of leaving the previous row's text.
                if(item.getPrice() != null) {
                    holder.moneyText.setText("+ $" + item.getPrice());
                } else {
                    holder.moneyText.setText("");
                }
                holder.userNameText.setText(item.getFrom());
            } else if(type == PAIDOUT_TYPE) {
                holder.moneyText.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
                holder.fromOrToText.setText(context.getString(R.string.to));
                if(item.getPrice() != null) {
                    holder.moneyText.setText("- $" + item.getPrice());
                } else {
                    holder.moneyText.setText("");
                }
                holder.userNameText.setText(item.getTo());
            }

            // Reset on every bind: in this adapter the thumbnail is always shown and the mission
            // count is always hidden.
            holder.thumbImage.setVisibility(View.VISIBLE);
            holder.numMissionText.setVisibility(View.GONE);
            if(!item.getThumb().isEmpty()) {
                // Glide decodes the image at 300x300 px, center-crops it and fades it in over 200
                // ms.
                int imgSize = 300;
                RequestOptions options = new RequestOptions()
                        .override(imgSize, imgSize).centerCrop();
                Glide.with(context)
                        .load(item.getThumb())
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(200))
                        .into(holder.thumbImage);
                if(item.isAlbum()) {
                    holder.albumIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.albumIcon.setVisibility(View.GONE);
                }
            } else {
                // Clearing cancels any pending Glide load into this recycled view, so an earlier
                // row's image cannot arrive later; a transparent placeholder then replaces the old
                // bitmap.
                Glide.with(context).clear(holder.thumbImage);
                holder.thumbImage.setImageResource(android.R.color.transparent);
                holder.albumIcon.setVisibility(View.GONE);
            }
            holder.dayText.setText(sdf.format(item.getCreatedDate().toDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself; parent only supplies
        // the layout params.
        View view = inflater.inflate(R.layout.recycler_earning_item, parent, false);
        return new ViewHolder(view);
    }
}
