/*
 * Shows a list of users as rows inflated from item_top_scooper, one UserViewHolder per row. Each
 * bind gives the row's holder, its User and the authentication service to a new UserEventManager,
 * which attaches the user events. The list passed in is kept by reference, not copied, so later
 * changes to it appear on the next bind.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.viewholder.UserViewHolder;

import java.util.List;

public class TopScooperRecyclerViewAdapter extends RecyclerView.Adapter<UserViewHolder> {
    List<User> users;
    Context context;
    LayoutInflater inflater;
    AuthenticationServiceInterface authenticationService;

    public TopScooperRecyclerViewAdapter(List<User> users, Context context, AuthenticationServiceInterface authenticationService) {
        this.users = users;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.authenticationService = authenticationService;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        // A new manager is built on every bind, so a recycled holder gets events for the user now
        // at this position, not the one it showed before.
        UserEventManager userEventManager = new UserEventManager(holder, users.get(position), authenticationService);
        // The flag is set before onAddAllUserEvent runs. This step and the layout are what set
        // this adapter apart from TopScooperRecyclerViewAdapter2.
        userEventManager.setDisableAvatarEvent(true);
        userEventManager.onAddAllUserEvent();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.item_top_scooper, viewGroup, false);
        return new UserViewHolder(view);
    }
}
