/*
 * Renders a row of text tabs, one per ItemViewPager, using two overlapping TextViews per tab. When
 * the item is flagged selected, the selected-style view is shown and the plain one hidden, and the
 * reverse otherwise. Taps report the tab's position through IClickCallBack, leaving the caller to
 * change the flags and rebind.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.ItemViewPager;
import app.com.myscoop.utils.CameraConstants;

import java.util.List;

public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.MyViewHolder> {
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView titleSelected;


        public View rootView;
        public boolean isSelected;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textView);
            titleSelected = view.findViewById(R.id.textViewSelected);
            rootView = view.findViewById(R.id.rootView);

        }
    }

    List<ItemViewPager> items;
    IClickCallBack callback;
    Context context;

    public IndicatorAdapter(List<ItemViewPager> items, IClickCallBack clickCallBack, Context context) {
        this.items = items;
        callback = clickCallBack;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.indicator_text, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(items.get(position).title);
        holder.titleSelected.setText(items.get(position).title);
        // INVISIBLE rather than GONE keeps the hidden view's space, so the tab's size stays the
        // same when selection changes.
        if (items.get(position).isSelected) {
            holder.titleSelected.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.INVISIBLE);

        } else {
            holder.titleSelected.setVisibility(View.INVISIBLE);
            holder.title.setVisibility(View.VISIBLE);
        }
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position bound here; the adapter itself never changes any isSelected
                // flag.
                callback.onClickCallBack(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from CameraConstants.TEMPLATES, so items needs an entry at every
        // index below that length.
        return CameraConstants.TEMPLATES.length;
    }

    public interface IClickCallBack {
        void onClickCallBack(int position);
    }

}
