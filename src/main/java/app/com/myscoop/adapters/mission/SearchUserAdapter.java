/*
 * Lists user search results that can grow page by page through addMoreData. Each row is filled by
 * a MyUserView kept for the holder's lifetime, and only the first row hides its divider line.
 * Tapping the image opens that user's wall in YourWallActivity_, while tapping elsewhere on the
 * row asks the hosting SearchUserActivity to start creating a mission for that user's id and
 * username.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.activities.mission.SearchUserActivity;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.models.User;
import app.com.myscoop.utils.ViewUtils;

import java.util.ArrayList;

public class SearchUserAdapter extends RecyclerView.Adapter<SearchUserAdapter.ViewHolder> {

    private Context context;
    private ArrayList<User> data;

    public SearchUserAdapter(Context mContext, ArrayList<User> listData) {
        context = mContext;
        data = listData;
    }

    /**
     * Appends in place, and the insert starts at the old size; for example, 20 rows plus 10 new
     * ones give a size of 30, so rows 20 to 29 are announced. An empty page notifies a range of
     * zero items.
     */
    public void addMoreData(ArrayList<User> listData) {
        data.addAll(listData);
        notifyItemRangeInserted(data.size() - listData.size(), listData.size());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            final User user = data.get(position);
            // A null entry skips init, so the row keeps whatever user its recycled view showed
            // before.
            if (user != null) {
                holder.userView.init(user);
            }
            // The divider is hidden on row 0 only and set both ways, because holders are reused at
            // other positions.
            if (position == 0) {
                holder.lineView.setVisibility(View.INVISIBLE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_search_user_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        MyUserView userView;
        ImageView imageView;
        View lineView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Built once per holder from its item view and reused on every bind.
            userView = new MyUserView(context, itemView);
            imageView = itemView.findViewById(R.id.image_view);
            lineView = itemView.findViewById(R.id.line_view);
            // The image and the whole row share one handler, which switches on the view id.
            imageView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                ViewUtils.onAddDelayTimeForClick(view);
                switch (view.getId()) {
                    case R.id.image_view:
                        // The user id is turned into a string by concatenating it with an empty
                        // string.
                        YourWallActivity_.intent(context).userId(data.get(getAdapterPosition()).getId() + "").start();
                        break;
                    default:
                        startCreateMission();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void startCreateMission() {
            // Any other host type ignores row taps, and the same adapter position is read once for
            // the id and once for the username.
            if (context instanceof SearchUserActivity) {
                ((SearchUserActivity) context).startCreateMission(data.get(getAdapterPosition()).getId(), data.get(getAdapterPosition()).getUsername());
            }
        }
    }
}
