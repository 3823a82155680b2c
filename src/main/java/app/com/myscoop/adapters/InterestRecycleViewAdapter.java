/*
 * Shows Category items as icon-and-name cells inflated from a layout the caller chooses, loading
 * each icon path through ProcessImageUtils. Clicks are forwarded to an optional
 * OnItemClickListener together with the row's root view and position.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.Category;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.List;

public class InterestRecycleViewAdapter extends RecyclerView.Adapter<InterestRecycleViewAdapter.InterestViewHolder> {
    Context context;
    LayoutInflater inflater;
    RecyclerItemClickListener.OnItemClickListener itemClickListener;
    List<Category> categories;
    /**
     * Binding skips the icon, name or click target when the layout lacks its id, so layouts
     * missing any of those views still work.
     */
    int layoutResId;
    public InterestRecycleViewAdapter(List<Category> categories, Context context, int layoutResId){
        this.categories = categories;
        this.context = context;
        this.layoutResId = layoutResId;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(InterestViewHolder holder, final int position) {
        // Icons load only when the category has one.
        if (holder.iconImage != null && categories.get(position).getIcon() != null)
            ProcessImageUtils.onLoadFullThumbWithGlide(holder.iconImage, categories.get(position).getIcon().getPath());
        if (holder.nameText != null)
            holder.nameText.setText(categories.get(position).getName());
        // The listener is attached only when it was set before this row binds; rows bound earlier
        // get it on their next bind.
        if (holder.rootLayout != null && itemClickListener != null) {
            holder.rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured at bind time, together with the root layout.
                    itemClickListener.onItemClick(holder.rootLayout, position);
                }
            });
        }
    }

    @Override
    public InterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(layoutResId, parent, false);
        return new InterestViewHolder(root);
    }

    class InterestViewHolder extends RecyclerView.ViewHolder {
        ImageView iconImage;
        TextView nameText;
        FrameLayout rootLayout;
        public InterestViewHolder(View itemView) {
            super(itemView);
            iconImage = itemView.findViewById(R.id.sdvIcon);
            nameText = itemView.findViewById(R.id.tvInterestName);
            rootLayout = itemView.findViewById(R.id.fl_root);
        }
    }

    /**
     * Call this before rows bind, or rebind afterwards, because binding is the only place click
     * listeners are wired.
     */
    public void setItemClickListener(RecyclerItemClickListener.OnItemClickListener listener){
        this.itemClickListener = listener;
    }
}
