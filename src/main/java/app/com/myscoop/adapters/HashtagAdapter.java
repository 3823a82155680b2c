/*
 * Supplies hashtag suggestions from a list-backed adapter. Typing runs the filter, which matches
 * topics by hashtag and replaces the adapter's contents with the matches. The constructor keeps
 * its own copy of the full topic list as the search source, because publishResults clears the
 * adapter's list before adding the matches. Each row shows the topic title and its post count, and
 * a chosen suggestion is turned back into its hashtag string.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.models.Topic;

import java.util.ArrayList;
import java.util.List;

public class HashtagAdapter extends ArrayAdapter<Topic> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Unfiltered copy of the constructor's topics. It is never changed afterwards, so each new
     * query searches all topics rather than only the last matches.
     */
    private List<Topic> topics;

    public HashtagAdapter(@NonNull Context context, int resource, List<Topic> topics) {
        super(context, resource, topics);
        this.context = context;
        this.topics = new ArrayList<>(topics.size());
        this.topics.addAll(topics);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private Filter mFilter = new Filter() {

        @Override
        @Nullable
        public String convertResultToString(@Nullable Object resultValue) {
            // A chosen suggestion becomes its hashtag rather than the Topic's toString.
            return ((Topic) resultValue).getHashTag();
        }

        @Override
        protected FilterResults performFiltering(@Nullable CharSequence charSequence) {
            FilterResults filterResults = new FilterResults();
            // A null query leaves count at 0, which makes publishResults empty the adapter.
            if (charSequence != null) {
                // Every '#' is removed before matching, so '#Food' and 'food' both search for
                // 'food'. Matching is a case-insensitive substring test against each topic's
                // hashtag.
                charSequence = charSequence.toString().replaceAll("#", "");
                List<Topic> suggestions = new ArrayList<>();
                for (Topic item : topics) {
                    if (item.getHashTag().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                        suggestions.add(item);
                    }
                }
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing first means a query with no matches shows an empty list instead of the
            // previous suggestions.
            HashtagAdapter.this.clear();
            if (results != null && results.count > 0) {
                HashtagAdapter.this.addAll((List<Topic>) results.values);

            }
            HashtagAdapter.this.notifyDataSetChanged();
        }
    };

    @Override
    @NonNull
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // Rows are recycled through convertView, so item_hashtag is inflated only when no view is
        // handed back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_hashtag, parent, false);
        }

        Topic topic = getItem(position);
        if (topic != null) {
            TextView tvHashTag = (TextView) convertView.findViewById(R.id.tvHashTagName);
            TextView tvNumberOfScoops = (TextView) convertView.findViewById(R.id.tvNumberScoops);

            if (tvHashTag != null) {
                tvHashTag.setText(topic.getTitle());
            }

            if (tvNumberOfScoops != null) {
                // The plural is used only above one: 2 gives '2 scoops', while 1 and 0 give '1
                // scoop' and '0 scoop'.
                tvNumberOfScoops.setText(topic.getNumberOfPosts() + (topic.getNumberOfPosts() > 1 ? " scoops" : " scoop"));
            }
        }

        return convertView;
    }
}
