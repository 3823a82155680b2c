/*
 * Inflates exactly nine rows of item_tivi_template with no data behind them. onBindViewHolder sets
 * nothing, so every row shows the layout as inflated.
 */
package app.com.myscoop.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class TiviTemplateAdapter extends RecyclerView.Adapter<TiviTemplateAdapter.TiviTemplateViewHolder> {

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 9;
    }

    @Override
    public void onBindViewHolder(TiviTemplateViewHolder holder, int position) {

    }

    @Override
    public TiviTemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tivi_template, parent, false);
        return new TiviTemplateViewHolder(itemView);
    }

    public class TiviTemplateViewHolder extends RecyclerView.ViewHolder {


        public TiviTemplateViewHolder(View itemView) {
            super(itemView);
        }
    }

}
