/*
 * Binds a list of RecentSearch entries to RecyclerView rows, showing each entry's search input as
 * text. Each row view is inflated from the layout id given to the constructor, and the holder
 * looks up the text view once. After that, binding only sets text on it. Row count and contents
 * are read from the caller's list at the moment RecyclerView asks for them.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.RecentSearch;

import java.util.List;

public class RecentSearchRecyclerViewAdapter extends RecyclerView.Adapter<RecentSearchRecyclerViewAdapter.RecentSearchViewHolder> {

    /**
     * Held by reference, not copied, so the caller must notify the adapter after changing this
     * list.
     */
    List<RecentSearch> recentSearches;
    Context context;
    LayoutInflater inflater;
    /**
     * The layout must contain a TextView with id item_recent_searches_tv_content, or contentText
     * is null and binding fails.
     */
    int layoutResId;

    public RecentSearchRecyclerViewAdapter(List<RecentSearch> recentSearches, Context context, int layout) {
        this.recentSearches = recentSearches;
        this.context = context;
        this.layoutResId = layout;
        // Built once here and reused for every row in onCreateViewHolder.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    @Override
    public void onBindViewHolder(RecentSearchViewHolder holder, final int position) {
        //Populate content
        holder.contentText.setText(recentSearches.get(position).getSearchInput());
    }

    @Override
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate view
        View v = inflater.inflate(layoutResId, parent, false);
        return new RecentSearchViewHolder(v);
    }

    class RecentSearchViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;

        public RecentSearchViewHolder(View v) {
            super(v);
            //Define views
            this.contentText = (TextView) v.findViewById(R.id.item_recent_searches_tv_content);
        }
    }
}
