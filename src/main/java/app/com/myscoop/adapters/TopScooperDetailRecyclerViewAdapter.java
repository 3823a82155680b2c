/*
 * Ranks a list of User entries. Each row shows its 1-based position as the order number, shows
 * favorites and views through Util.getRelativeNumber, and hides the divider on the last row.
 * Avatar and user events are wired by a UserEventManager built on each bind around the holder's
 * UserViewHolder, with the avatar event disabled for a user in either blocking relation. Tapping
 * anywhere on the row calls onJumpToWall.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.Util;
import app.com.myscoop.viewholder.UserViewHolder;

import java.util.List;

public class TopScooperDetailRecyclerViewAdapter extends RecyclerView.Adapter<TopScooperDetailRecyclerViewAdapter.TopScooperDetailViewHolder> {
    Context context;
    List<User> users;
    LayoutInflater layoutInflater;
    int layoutResId;
    AuthenticationServiceInterface authService;

    public TopScooperDetailRecyclerViewAdapter(List<User> users, Context context, int layoutResId, AuthenticationServiceInterface authService) {
        this.users = users;
        this.context = context;
        this.layoutResId = layoutResId;
        this.authService = authService;
        // The inflater is created once from the constructor context; rows use the layout id passed
        // in here.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(TopScooperDetailViewHolder holder, int position) {
        final User user = users.get(position);
        // A new manager is built on each bind, so its events point at this row's current user and
        // not at the user a reused holder showed before.
        final UserEventManager userEventManager = new UserEventManager(holder.userViewHolder, user, authService);
        // Blocking in either direction disables the avatar event before onAddAllUserEvent wires
        // the rest.
        if(user.hasBlocked() || user.hasBeenBlocked()) {
            userEventManager.setDisableAvatarEvent(true);
        }
        userEventManager.onAddAllUserEvent();

        // The rank is the position plus one, so the first user shows 1.
        holder.tvOrderNumbers.setText(String.valueOf(position + 1));
        holder.tvStars.setText(Util.getRelativeNumber(user.getFavorites()));
        holder.tvViews.setText(Util.getRelativeNumber(user.getViews()));


        // The divider is hidden only under the last row and shown again otherwise, so a recycled
        // holder gets it back.
        if (position == users.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // The row click uses this bind's manager, so it opens the wall of the user bound most
        // recently.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userEventManager.onJumpToWall();
            }
        });
    }

    @Override
    public TopScooperDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = layoutInflater.inflate(layoutResId, parent, false);
        return new TopScooperDetailViewHolder(itemView);
    }


    class TopScooperDetailViewHolder extends RecyclerView.ViewHolder {
        public TextView tvViews;
        public TextView tvStars;
        public TextView tvOrderNumbers;
        public View viewLine;
        public UserViewHolder userViewHolder;

        public TopScooperDetailViewHolder(View itemView) {
            super(itemView);
            // UserViewHolder wraps the same item view, so it shares that view with the fields
            // below.
            userViewHolder = new UserViewHolder(itemView);
            tvViews = (TextView) itemView.findViewById(R.id.tvViews);
            tvStars = (TextView) itemView.findViewById(R.id.tvStars);
            tvOrderNumbers = (TextView) itemView.findViewById(R.id.tvOrderNumber);
            viewLine = itemView.findViewById(R.id.viewLine);

        }
    }
}
