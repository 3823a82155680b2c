/*
 * Shows gallery thumbnails from the items the fragment supplies, marks the selected ones and
 * reports taps by position through IndicatorAdapter.IClickCallBack. The adapter only reads
 * isSelected and never changes it, so the selection marker changes only when a row is bound again.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.fragments.Templates.ShowFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    /**
     * Held by reference; path and isSelected are read from these items each time a row is bound.
     */
    List<ShowFragment.GalleryItem> items;
    IndicatorAdapter.IClickCallBack callback;
    Context context;

    public GalleryAdapter(List<ShowFragment.GalleryItem> items, IndicatorAdapter.IClickCallBack callBack, Context context) {
        this.items = items;
        this.callback = callBack;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final GalleryViewHolder holder, final int position) {
        {
            // Items with a null or empty path skip loading, and the image view is cleared of any
            // earlier image or pending load.
            if (items.get(position).path != null && !items.get(position).path.isEmpty()) {
                // Thumbnails are decoded at 200 by 200 pixels and center-cropped, so a 4000 by
                // 3000 photo is scaled to fill the square and its sides are trimmed.
                RequestOptions ro = new RequestOptions().override(200, 200).centerCrop();
                Glide.with(context)
                        .load(items.get(position).path)
                        .apply(ro)
                        .into(holder.imageView);
            } else {
                Glide.with(context).clear(holder.imageView);
            }
        }
        // A new listener is set on every bind and captures the position bound at that moment,
        // which is the value the callback receives.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onClickCallBack(position);
                }
            }
        });
        // INVISIBLE hides the marker but keeps its space in the layout.
        if (items.get(position).isSelected) {
            holder.selectedView.setVisibility(View.VISIBLE);
        } else {
            holder.selectedView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery2, viewGroup, false);
        return new GalleryViewHolder(view);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public boolean isSeleced = false;
        View selectedView;

        public GalleryViewHolder(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.imageView);
            isSeleced = false;
            selectedView = v.findViewById(R.id.selectedView);
        }
    }
}
