/*
 * Abstract base adapter for lists of AAH_CustomViewHolder. It reports a single view type and zero
 * items unless a subclass overrides them, and it frees each holder's video view on recycling.
 */
package app.com.myscoop.autoplay;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AAH_VideosAdapter extends RecyclerView.Adapter<AAH_CustomViewHolder>{

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
    @Override
    public int getItemCount() {
        return 0;
    }

    @Override
    public void onViewDetachedFromWindow(AAH_CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(AAH_CustomViewHolder holder) {
        // The video view is cleared and asked to redraw before the framework reuses the holder for
        // another item.
        if (holder != null) {
            holder.clearAll();
            if (holder.getAah_vi() != null) {
                holder.getAah_vi().invalidate();
            }
        }
        super.onViewRecycled(holder);
    }
}
