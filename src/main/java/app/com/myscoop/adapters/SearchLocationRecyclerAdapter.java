/*
 * Lists place suggestions, each a map from which only the "description" value is shown. The last
 * position always uses the attribution layout, and all the others use the layout id given by the
 * caller. A tap on a suggestion row passes its position to the FullScreenAlbumAdapter.ItemClicked
 * callback.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.List;

public class SearchLocationRecyclerAdapter extends RecyclerView.Adapter<SearchLocationRecyclerAdapter.SearchLocationViewHolder> {
    private List<HashMap<String, String>> mPlaces;
    private Context mContext;
    private int mResourceId;
    private LayoutInflater mLayoutInflater;
    private FullScreenAlbumAdapter.ItemClicked itemClicked;

    public SearchLocationRecyclerAdapter(List<HashMap<String, String>> mPlaces, Context mContext, int mResourceId, FullScreenAlbumAdapter.ItemClicked itemClicked) {
        this.mPlaces = mPlaces;
        this.mContext = mContext;
        this.mResourceId = mResourceId;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.itemClicked = itemClicked;
    }

    @Override
    public int getItemCount() {
        return mPlaces.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With four places, positions 0 to 2 give type 0 and position 3 gives type 1. A
        // single-item list has only the attribution row.
        if (position < mPlaces.size() - 1)
            return 0;
        return 1;
    }


    @Override
    public void onBindViewHolder(@NonNull SearchLocationViewHolder holder, final int position) {
        // An attribution row has no view with this id, so it gets no text and no click handler.
        if (holder.locationText != null) {
            // If a map has no "description" key, the lookup yields null.
            holder.locationText.setText(mPlaces.get(position).get("description"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClicked != null)
                        itemClicked.onItemClicked(position);
                }
            });
        }
    }


    @Override
    @NonNull
    public SearchLocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 0 uses the caller's layout; type 1 uses the attribution layout.
        int layoutId = viewType == 0 ? mResourceId : R.layout.item_attribution;
        View view = mLayoutInflater.inflate(layoutId, parent, false);
        return new SearchLocationViewHolder(view);
    }

    class SearchLocationViewHolder extends RecyclerView.ViewHolder {
        TextView locationText;

        public SearchLocationViewHolder(View itemView) {
            super(itemView);
            locationText = (TextView) itemView.findViewById(R.id.item_suggest_location_tv_location);
        }
    }
}
