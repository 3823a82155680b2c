/*
 * Lists users in rows inflated from item_top_scooper_2. Each row is bound through a new
 * UserEventManager built from the holder, the row's User and the authentication service. Unlike
 * TopScooperRecyclerViewAdapter, it leaves the avatar flag untouched and calls onAddAllUserEvent2.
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

public class TopScooperRecyclerViewAdapter2 extends RecyclerView.Adapter<UserViewHolder> {
    List<User> users;
    Context context;
    LayoutInflater inflater;
    AuthenticationServiceInterface authenticationService;

    public TopScooperRecyclerViewAdapter2(List<User> users, Context context, AuthenticationServiceInterface authenticationService) {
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
        // A fresh manager is built per bind, so events follow the user at the current position
        // when holders are recycled.
        UserEventManager userEventManager = new UserEventManager(holder, users.get(position), authenticationService);
        userEventManager.onAddAllUserEvent2();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent but attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to add it.
        View view = inflater.inflate(R.layout.item_top_scooper_2, viewGroup, false);
        return new UserViewHolder(view);
    }
}
