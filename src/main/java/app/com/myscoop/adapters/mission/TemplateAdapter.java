/*
 * Lets the user tick templates in a list and reads the choice back as names or ids. The first item
 * excludes all the others, and items 1 and 2 exclude each other. Each tap changes the checked
 * flags on the shared Template objects and refreshes the rows whose flags changed.
 * onBindViewHolder only mirrors each flag as a visible or invisible tick.
 */
package app.com.myscoop.adapters.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.Template;

import java.util.ArrayList;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {
    private ArrayList<Template> data;

    public TemplateAdapter(ArrayList<Template> data) {
        this.data = data;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;
        ImageView checkImage;
        LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text_view);
            checkImage = (ImageView) itemView.findViewById(R.id.check_image);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            parentLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Tapping the first item can tick it but never untick it. Ticking it clears all the
            // others and refreshes every row.
            if (getAdapterPosition() == 0) {
                if (!data.get(0).isChecked()) {
                    data.get(0).setChecked(true);
                    for (int k = 1; k < data.size(); k++) {
                        data.get(k).setChecked(false);
                    }
                    notifyItemRangeChanged(0, data.size());
                }
            } else {
                // Unticking any other item does not re-tick item 0, so the selection can become
                // empty.
                if (data.get(getAdapterPosition()).isChecked()) {
                    data.get(getAdapterPosition()).setChecked(false);
                } else {
                    // Ticking one of these items clears item 0. Positions 1 and 2 also clear each
                    // other, which needs at least three templates in the list.
                    data.get(getAdapterPosition()).setChecked(true);
                    data.get(0).setChecked(false);
                    switch (getAdapterPosition()) {
                        case 1:
                            data.get(2).setChecked(false);
                            notifyItemChanged(2);
                            break;

                        case 2:
                            data.get(1).setChecked(false);
                            notifyItemChanged(1);
                            break;
                    }
                    notifyItemChanged(0);
                }
                notifyItemChanged(getAdapterPosition());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.template_recycler_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text.setText(data.get(position).getName());
        if (data.get(position).isChecked()) {
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the tick's space in the layout.
            holder.checkImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Names are joined with ", " and the trailing separator is removed. Ticking "A" and "B" gives
     * "A, B", and nothing ticked gives "".
     */
    public String getSelected() {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                selected.append(data.get(i).getName()).append(", ");
            }
        }
        if (selected.length() > 1) {
            selected.setLength(selected.length() - 2);
        }
        return selected.toString();
    }

    /**
     * Ids are joined with "," and no spaces, as in "2,5". When nothing is ticked it returns "0"
     * instead of an empty string.
     */
    public String getIdSelected() {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                selected.append(data.get(i).getId()).append(",");
            }
        }
        if (selected.length() > 0) {
            selected.setLength(selected.length() - 1);
        }
        if (selected.toString().isEmpty()) {
            return "0";
        } else {
            return selected.toString();
        }
    }
}
