/*
 * Shows the posts a user has sent as thumbnail tiles, marking sold-out posts with their price and
 * albums with an icon. A tap hands the tapped post to the shared CacheService and then opens the
 * full-screen viewer, with a shared-element transition from the tile image. The post list is the
 * caller's ArrayList, held by reference. addMoreData appends to it and clearData empties it, and
 * each then notifies the RecyclerView.
 */
package app.com.myscoop.adapters.mission;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.FullScreenActivity_;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.models.MediaFiles;
import app.com.myscoop.models.Posts;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SentScoopAdapter extends RecyclerView.Adapter<SentScoopAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Posts> data;
    /**
     * onClick clears the full-screen player and stores the tapped post here, rather than passing
     * the post in the intent.
     */
    private CacheService cacheService;

    public SentScoopAdapter(Context context, ArrayList<Posts> data, CacheService cacheService) {
        this.context = context;
        this.data = data;
        this.cacheService = cacheService;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image;
        ImageView albumImage;
        LinearLayout soldOutLayout;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_view);
            albumImage = (ImageView) itemView.findViewById(R.id.album_image);
            soldOutLayout = (LinearLayout) itemView.findViewById(R.id.sold_out_layout);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The player is cleared and the post stored before start is called, so both are set by
            // the time the viewer is launched. A context that is not an Activity makes the
            // transition cast throw, and the catch drops the tap.
            try {
                ViewUtils.onAddDelayTimeForClick(view);
                cacheService.setExoPlayerFullScreen(null);
                ActivityOptionsCompat optionsCompat;
                // The shared-element animation runs only if the next screen has a view with the
                // same transition name.
                optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, image, "detail:header:image");
                Posts posts = data.get(getAdapterPosition());
                cacheService.setmFullScreenPost(posts);
                FullScreenActivity_.intent(context)
                        .timeline_normal_type(TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT)
                        .withOptions(optionsCompat.toBundle()).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_sent_scoop_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            // The price text is set only for sold-out posts. For other posts the overlay is hidden
            // and the price text is left as it was.
            if (data.get(position).isSoldout()) {
                holder.soldOutLayout.setVisibility(View.VISIBLE);
                holder.price.setText(context.getString(R.string.num_money, data.get(position).getPrice()));
            } else {
                holder.soldOutLayout.setVisibility(View.GONE);
            }
            if (data.get(position).isAlbum()) {
                holder.albumImage.setVisibility(View.VISIBLE);
            } else {
                holder.albumImage.setVisibility(View.GONE);
            }
            MediaFiles mMediaFiles = data.get(position).getMediaFiles();
            // When a post has no media files, no image is requested.
            if (mMediaFiles != null) {
                Glide.with(context).load(mMediaFiles.getThumb_320()).into(holder.image);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addMoreData(ArrayList<Posts> posts) {
        // Rows are announced from the old size: 20 posts plus 8 more announce rows 20 to 27.
        data.addAll(posts);
        notifyItemRangeInserted(data.size() - posts.size(), posts.size());
    }

    /**
     * Does nothing on a null or empty list. Otherwise it empties the list and rebinds everything.
     */
    public void clearData() {
        if (data != null && data.size() > 0) {
            data.clear();
            notifyDataSetChanged();
        }
    }
}
