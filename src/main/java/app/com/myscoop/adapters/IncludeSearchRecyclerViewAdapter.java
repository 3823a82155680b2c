/*
 * Binds a list of User rows for picking who receives a share, each row showing avatar, name,
 * handle, verified badge and a check mark. Tapping an eligible row flips the user's selected flag
 * on the model and mirrors it into ShareWithActivity's static receivers map, keyed by user id with
 * the display name as value. It then tells the listener to add or remove that user's chip in the
 * search box. Ineligible rows are dimmed, and taps on them go to the listener's error handler
 * instead. Because selection lives on the User objects, check marks survive view recycling and
 * rebinding.
 */
package app.com.myscoop.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.ShareWithActivity;
import app.com.myscoop.listeners.OnIncludeSearchCheckedListener;
import app.com.myscoop.models.User;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.List;

public class IncludeSearchRecyclerViewAdapter extends RecyclerView.Adapter<IncludeSearchRecyclerViewAdapter.IncludeSearchViewHolder>  {
    private Context context;
    private Activity activity;
    private int mLayoutResId;
    /**
     * Held by reference; the selected flag on each User here is the row state read on every bind.
     */
    private List<User> mUsers;
    LayoutInflater inflater;
    OnIncludeSearchCheckedListener listener;
    public IncludeSearchRecyclerViewAdapter(Context context,
                                            Activity activity,
                                            int layoutResId,
                                            List<User> data,
                                            OnIncludeSearchCheckedListener listener){
        this.context = context;
        this.activity = activity;
        this.mLayoutResId = layoutResId;
        this.mUsers = data;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    @Override
    public void onBindViewHolder(IncludeSearchViewHolder holder, int position) {
        User user = mUsers.get(position);
        boolean exclusive = false;
        // The avatar URL must be non-null and non-empty to load through Glide at size 200;
        // otherwise the placeholder drawable is set, which also replaces any image left on a
        // recycled row.
        if(user.getProfile().getuAvatar() != null && !"".equals(user.getProfile().getuAvatar())){
            ProcessImageUtils.onLoadAvatarWithGlide(holder.avatarImage, user.getProfile().getuAvatar(), 200);
        } else {
            holder.avatarImage.setImageResource(R.drawable.selfie_empty);
        }
        holder.verifyIcon.setVisibility(user.getProfile().isIs_verified() ? View.VISIBLE : View.GONE);
        String displayName = user.getProfile().getDisplayName();
        // Blank or whitespace-only display names fall back to the username, so a display name of "
        // " shows the username instead.
        displayName = (displayName == null || displayName.trim().equals("")) ? user.getUsername() : displayName;
        holder.displayNameText.setText(displayName);
        holder.usernameText.setText("@" + user.getUsername());
        // Read from the model, not from the view, so a recycled holder shows the state of the user
        // it now binds.
        holder.checkIcon.setSelected(user.isSelected());
        // Only users who can receive exclusives and have no block relation can be picked
        exclusive = user.canReceiveExclusive() && !user.hasBeenBlocked() && !user.hasBlocked();
        // Copied into a final local so the anonymous click listener can capture it.
        boolean finalExclusive = exclusive;
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalExclusive){
                    user.setSelected(!user.isSelected());
                    holder.checkIcon.setSelected(user.isSelected());
                    if (user.isSelected()){
                        // The containsKey guard keeps a user whose id is already in the receivers
                        // map from getting a second chip, though the model flag is still flipped.
                        if (!ShareWithActivity.getReceivers().containsKey(user.getId())){
                            String displayName = user.getProfile().getDisplayName();
                            displayName = (displayName == null || displayName.trim().equals("")) ? user.getUsername() : displayName;
                            ShareWithActivity.getReceivers().put(user.getId(), displayName);
                            listener.addNewChipNameToSearchBox(user);
                        }
                    } else {
                        // Removal and the chip callback run whether or not the id was in the map.
                        ShareWithActivity.getReceivers().remove(user.getId());
                        listener.removeScoopersInSearchBox(user);
                    }
                }
                else listener.errorHandler();
            }
        });
        // Half opacity marks the rows that cannot be picked.
        holder.rootView.setAlpha(exclusive ? 1.0f : 0.5f);
        holder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public IncludeSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = inflater.inflate(mLayoutResId, parent, false);
        return new IncludeSearchViewHolder(root);
    }

    /**
     * Caches the row's child views once per inflated layout; the given layout needs all five ids,
     * since binding uses every one of them without null checks.
     */
    class IncludeSearchViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarImage;
        TextView displayNameText;
        TextView usernameText;
        ImageView verifyIcon;
        ImageView checkIcon;
        View rootView;

        public IncludeSearchViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            avatarImage = (ImageView) itemView.findViewById(R.id.item_include_search_iv_avatar);
            displayNameText = (TextView) itemView.findViewById(R.id.item_include_search_tv_display_name);
            usernameText = (TextView) itemView.findViewById(R.id.item_include_search_tv_username);
            verifyIcon = (ImageView) itemView.findViewById(R.id.item_include_search_iv_verify);
            checkIcon = (ImageView) itemView.findViewById(R.id.item_include_search_iv_check);
        }
    }
}
