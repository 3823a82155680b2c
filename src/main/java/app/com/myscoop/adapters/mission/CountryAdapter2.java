/*
 * Shows a searchable country list without selection; tapping a row passes that country to the
 * listener set with setClickListener. The full list is kept in data and the displayed one in
 * showData. The filter swaps showData for a new list of prefix matches, or back to data itself
 * when the query is empty, and then redraws every row.
 */
package app.com.myscoop.adapters.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.mission.CountryFlag;

import java.util.ArrayList;

public class CountryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    private ArrayList<CountryFlag> data, showData;
    private ClickListener clickListener;

    public CountryAdapter2(ArrayList<CountryFlag> data) {
        this.data = data;
        this.showData = data;
    }

    public interface ClickListener {
        void onClick(CountryFlag model);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The name is lowercased and trimmed before the prefix test; the key arrives lowercased from
     * performFiltering.
     */
    private ArrayList<CountryFlag> getFilteredResults(String key) {
        ArrayList<CountryFlag> results = new ArrayList<>();
        for (CountryFlag model : data) {
            if (model.getCountryName().toLowerCase().trim().startsWith(key)) {
                results.add(model);
            }
        }
        return results;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<CountryFlag> filteredResults;
                if (charSequence.length() == 0) {
                    filteredResults = data;
                } else {
                    filteredResults = getFilteredResults(charSequence.toString().toLowerCase());
                }
                FilterResults results = new FilterResults();
                results.values = filteredResults;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                try {
                    showData = (ArrayList<CountryFlag>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Positions outside the displayed list give null rather than an exception.
     */
    public CountryFlag getItem(int position) {
        try {
            return showData.get(position);
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return showData != null ? showData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.nameText.setText(showData.get(position).getCountryName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_location_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_suggest_location_tv_location);

            // Reports the country at the holder's current position in the displayed list, so
            // during a search it is the filtered entry. Taps do nothing while no listener is set.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onClick(showData.get(getAdapterPosition()));
                }
            });
        }
    }
}
