/*
 * Shows TemplateItem images in recycler_template_item rows and passes tapped positions to the
 * OnItemClick callback given at construction. The first and last positions are always drawn
 * transparent, so whatever images those entries hold are never shown. Taps on those two positions
 * still report their position.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.TemplateItem;

import java.util.ArrayList;

public class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.ViewHolder> {

    private Context context;
    private ArrayList<TemplateItem> data;
    private OnItemClick onItemClick;

    public TemplatesAdapter(Context context, ArrayList<TemplateItem> data, OnItemClick onItemClick) {

        this.context = context;
        this.data = data;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is printed and swallowed, leaving the row with its previous
        // image.
        try {
            TemplateItem item = data.get(position);
            // In a five-item list, positions 0 and 4 stay transparent and positions 1 to 3 show
            // getImage(); a one-item list shows only transparent.
            if (position == 0 || position == data.size() - 1) {
                // transparent background
                holder.imageView.setImageResource(android.R.color.transparent);

            } else {
                holder.imageView.setImageResource(item.getImage());
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_template_item, parent, false);
        return new TemplatesAdapter.ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {

                if (onItemClick != null) {
                    // The position is read at tap time and may be NO_POSITION (-1) while the list
                    // is changing; errors from the callback are printed, not rethrown.
                    onItemClick.onClick(getAdapterPosition());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Callback that receives the adapter position of a tapped image, including the transparent
     * edge positions.
     */
    public interface OnItemClick {
        public void onClick(int position);
    }
}
