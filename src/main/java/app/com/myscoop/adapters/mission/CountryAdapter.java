/*
 * Shows a searchable country list in which several countries can be selected. Two lists are kept:
 * data, the full set, and showData, what is displayed. The filter replaces showData with a new
 * list of countries whose name starts with the query, or with data itself when the query is empty.
 * Both lists hold the same Country objects, so a selection made while filtered stays in place
 * after the filter is cleared. getCountryCode, getCountryName, getLat and getLong read the
 * selection from the full list, whatever is currently displayed.
 */
package app.com.myscoop.adapters.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.mission.Country;

import java.util.ArrayList;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * showData starts as the same list object as data and is replaced only by publishResults.
     */
    private ArrayList<Country> data, showData;
    private ClickListener clickListener;

    public CountryAdapter(ArrayList<Country> data) {
        this.data = data;
        this.showData = data;
    }

    public interface ClickListener {
        void onClick(Country model);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Each name is lowercased and trimmed before the prefix test. The key is lowercased by the
     * caller but not trimmed, so a query with a leading space matches nothing.
     */
    private ArrayList<Country> getFilteredResults(String key) {
        ArrayList<Country> results = new ArrayList<>();
        for (Country model : data) {
            if (model.getCountryName().toLowerCase().trim().startsWith(key)) {
                results.add(model);
            }
        }
        return results;
    }

    /**
     * Joins the codes of the selected countries with a bare comma, in list order; two selections
     * give "FR,DE". Returns an empty string when nothing is selected.
     */
    public String getCountryCode(){
        StringBuilder code = new StringBuilder();
        for (Country item : data){
            if (item.isSelected()) {
                if(code.length() != 0) {
                    code.append(",");
                }
                code.append(item.getCountryCode());
            }
        }
        return code.toString();
    }

    /**
     * Same walk as getCountryCode, but separates names with a comma and a space.
     */
    public String getCountryName(){
        StringBuilder name = new StringBuilder();
        for (Country item : data){
            if (item.isSelected()) {
                if(name.length() != 0) {
                    name.append(", ");
                }
                name.append(item.getCountryName());
            }
        }
        return name.toString();
    }

    /**
     * Returns the latitude of the first selected country in list order. With nothing selected it
     * returns 0, which cannot be told apart from a country whose latitude is 0; getLong follows
     * the same rule.
     */
    public double getLat(){
        for (Country country: data) {
            if(country.isSelected()){
                return country.getLatitude();
            }
        }
        return 0;
    }

    public double getLong(){
        for (Country country: data) {
            if(country.isSelected()){
                return country.getLongitude();
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                ArrayList<Country> filteredResults;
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
                    showData = (ArrayList<Country>) filterResults.values;
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * Returns null for a position outside the displayed list instead of throwing.
     */
    public Country getItem(int position) {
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
            if(showData.get(position).isSelected()){
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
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
        ImageView selectedIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_suggest_location_tv_location);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            // Inverts the selection on the displayed model and redraws only that row. The flag
            // lives on the shared Country object, so the getters see it at once.
            itemView.setOnClickListener(v -> {
                try {
                    showData.get(getAdapterPosition()).setSelected(!showData.get(getAdapterPosition()).isSelected());
                    notifyItemChanged(getAdapterPosition());
                } catch (Exception e){
                    e.printStackTrace();
                }

            });
        }
    }
}
