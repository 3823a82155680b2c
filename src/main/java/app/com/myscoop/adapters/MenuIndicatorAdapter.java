/*
 * Drives a horizontal menu of source labels for the camera templates screen, underlining the label
 * equal to the selected source, which starts as TemplatesActivity3.HANDS_FREE_VIDEO. The first and
 * last entries act as padding: their text is hidden and taps on them are ignored. Taps on other
 * rows report the adapter position through IClickListener. The caller decides what becomes
 * selected and calls setSelectedSource, which rebinds all rows so the underline moves.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.TemplatesActivity3;

import java.util.List;

public class MenuIndicatorAdapter extends RecyclerView.Adapter<MenuIndicatorAdapter.MenuIndicatoreHolder> {

    private Context context;
    private List<String> sources;
    private IClickListener itemClickListener;
    private String selectedSource = TemplatesActivity3.HANDS_FREE_VIDEO;


    public MenuIndicatorAdapter(Context context, List<String> sources) {
        this.context = context;
        this.sources = sources;
    }

    @Override
    public MenuIndicatoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recyclerview_indicator, parent, false);
        return new MenuIndicatoreHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuIndicatoreHolder holder, int position) {
        if (holder.titleText != null) {
            holder.titleText.setText(sources.get(position));
            // Matching is by string equality, so every row whose label equals the selected source
            // shows the line.
            if (sources.get(position).equals(selectedSource))holder.lineView.setVisibility(View.VISIBLE);
            else holder.lineView.setVisibility(View.GONE);
            // The first and last items are hidden padding entries
            if (position == 0 || position == sources.size() - 1) {
                holder.titleText.setVisibility(View.INVISIBLE);
            } else {
                holder.titleText.setVisibility(View.VISIBLE);
            }
            if (itemClickListener != null) {
                // Wired only if a listener was set before this row binds.
                holder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the live adapter position rather than the bound one, so the
                        // padding guard still holds after items shift.
                        if (holder.getAdapterPosition() == 0 || holder.getAdapterPosition() == sources.size() - 1)
                            return;
                        itemClickListener.onClick(holder.getAdapterPosition());
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        return sources.size();
    }

    public String getSelectedSource(){
        return selectedSource;
    }

    public void setSources(List<String> sources){
        // Does not notify; call notifyData afterwards so rows rebind against the new list and its
        // new padding ends.
        this.sources = sources;
    }

    public void setSelectedSource(String selectedSource) {
        // No rebind happens when the source is unchanged; otherwise every row is refreshed,
        // because the old and new underlined rows can be anywhere in the list.
        if (!selectedSource.equals(this.selectedSource)) {
            this.selectedSource = selectedSource;
            notifyItemRangeChanged(0, sources.size());
        }
    }

    public void notifyData(){
        notifyDataSetChanged();
    }

    public void setItemClickListener(IClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface IClickListener{
        void onClick(int position);
    }

    public class MenuIndicatoreHolder extends RecyclerView.ViewHolder {
        TextView titleText;
        LinearLayout container;
        View lineView;
        public MenuIndicatoreHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.textview);
            container = itemView.findViewById(R.id.framelayout);
            lineView = itemView.findViewById(R.id.line_view);
        }
    }
}
