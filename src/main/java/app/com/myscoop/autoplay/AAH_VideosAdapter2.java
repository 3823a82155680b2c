/*
 * Applies the same recycling cleanup as AAH_VideosAdapter, but for lists that mix holder types.
 * The item count and view type default to zero, so subclasses must override them to show anything.
 */
package app.com.myscoop.autoplay;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AAH_VideosAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only AAH_CustomViewHolder instances own a video view; other holders go straight to the
        // default recycling.
        if (holder != null && holder instanceof AAH_CustomViewHolder) {
            AAH_CustomViewHolder aah_customViewHolder = (AAH_CustomViewHolder) holder;
            aah_customViewHolder.clearAll();
            if (aah_customViewHolder.getAah_vi() != null) {
                aah_customViewHolder.getAah_vi().invalidate();
            }
        }
        super.onViewRecycled(holder);
    }
}
