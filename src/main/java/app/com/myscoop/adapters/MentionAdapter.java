/*
 * Supplies mention suggestions for an auto-complete field, each row showing a user's avatar,
 * display name, @username and verified badge. The constructor keeps a private copy of the full
 * user list as the search pool, while the ArrayAdapter's own list holds only the current matches.
 * Typing runs the filter over the pool, then publishResults clears the shown list and refills it
 * with the matches. Choosing a suggestion inserts "@" plus the username.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.R;
import app.com.myscoop.models.User;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MentionAdapter extends ArrayAdapter<User> {
    private Context context;
    private List<User> users;
    private LayoutInflater layoutInflater;
    public MentionAdapter(@NonNull Context context, int resource, List<User> users) {
        super(context, resource, users);
        this.context = context;
        // The separate copy matters because publishResults calls clear() on the adapter's list;
        // searching that same list would shrink the pool to the last set of matches.
        this.users = new ArrayList<>(users.size());
        this.users.addAll(users);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given; child views are looked up by id on each call,
        // and any that are missing are skipped.
        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.item_mention_user,parent, false);

        User user = getItem(position);
        if (user != null) {
            ImageView avatar = convertView.findViewById(R.id.iv_avatar);
            TextView displayName = convertView.findViewById(R.id.tv_display_name);
            TextView username = convertView.findViewById(R.id.tv_username);
            ImageView verify = convertView.findViewById(R.id.iv_verify);
            if (avatar != null)
                Glide.with(context).load(user.getProfile().getuAvatar()).into(avatar);
            if (displayName != null) {
                // An empty display name falls back to the username.
                String displayNameStr = user.getProfile().getDisplayName().isEmpty() ? user.getUsername() : user.getProfile().getDisplayName();
                displayName.setText(displayNameStr);
            }

            if (username != null)
                username.setText("@" + user.getUsername());
            if (verify != null) {
                int verifyVisibility = !user.getProfile().isIs_verified() ? View.GONE : View.VISIBLE;
                verify.setVisibility(verifyVisibility);
            }
        }
        return convertView;
    }

    private Filter mFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            // This is the text placed into the input when a suggestion is picked.
            return "@" + ((User) resultValue).getUsername();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint yields zero results, which leaves the suggestion list empty once
            // published.
            if (constraint != null) {
                ArrayList<User> suggestions = new ArrayList<>();
                for (User user: users) {
                    // Case-insensitive substring match on the username only, so "ann" matches
                    // "Joanna"; an empty constraint matches every user.
                    if (user.getUsername().toLowerCase().contains(constraint.toString().toLowerCase()))
                        suggestions.add(user);
                }
                results.values = suggestions;
                results.count = suggestions.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            clear();
            // With zero matches the list stays cleared; notifyDataSetChanged then redraws the
            // dropdown in both cases.
            if (results != null && results.count > 0) {
                addAll((List<User>) results.values);
            }
            notifyDataSetChanged();
        }
    };
}
