/*
 * Lists Account entries in action-sheet style rows. Each row binds a display name, the user name
 * with an @ prefix, a verified badge, an avatar, and a tick for accounts whose stateOn is set. The
 * layout id comes from the constructor and must contain the switch_account views and ivVerify that
 * the holder looks up. getAccount lets callers map a clicked position back to its Account.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.Account;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.List;

public class SwitchAccountRecyclerViewAdapter extends RecyclerView.Adapter<SwitchAccountRecyclerViewAdapter.SwitchAccountViewHolder> {
    private Context mContext;
    private int mResourceId;
    private LayoutInflater layoutInflater;
    private  List<Account> mAccounts;

    public SwitchAccountRecyclerViewAdapter(Context context, int resource, List<Account> accounts){
        mContext = context;
        mResourceId = resource;
        mAccounts = accounts;
        // The inflater is created once from the constructor context and reused for every holder.
        layoutInflater=LayoutInflater.from(mContext);
    }

    /**
     * Returns null instead of throwing when the lookup fails, for example position 5 in a
     * three-item list.
     */
    public Account getAccount(int pos){
        Account account = null;
        try {
            account = mAccounts.get(pos);
        }catch (Exception e){

        }
        return account;
    }

    @Override
    public int getItemCount() {
        return mAccounts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SwitchAccountViewHolder holder, int position) {
        Account account = mAccounts.get(position);
        // The first row gets the top action-sheet background and every later row gets the middle
        // one, set on each bind because holders move between positions.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.bg_top_button_action_sheet);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_middle_button_action_sheet);
        }

        holder.displayName.setText(account.getDisplayName());
        // The user name is shown with an @ prefix, so "scooper" displays as "@scooper".
        holder.userName.setText("@"+account.userName);
        holder.verifyIcon.setVisibility(account.isVerify?View.VISIBLE:View.GONE);
        // A null or empty path shows the selfie_empty placeholder; otherwise the avatar is loaded
        // through ProcessImageUtils.
        if(account.path != null && !account.path.equalsIgnoreCase("")) {
            ProcessImageUtils.onLoadAvatarWithGlide(holder.avatar, account.path, 200);
        } else {
            holder.avatar.setImageResource(R.drawable.selfie_empty);
        }

        // Tick visibility is set in both branches, so a recycled holder does not keep a previous
        // row's tick.
        if(account.stateOn){
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.tick.setVisibility(View.GONE);
        }

    }

    @NonNull
    @Override
    public SwitchAccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(mResourceId, parent, false);
        return new SwitchAccountViewHolder(view);
    }

    class SwitchAccountViewHolder extends RecyclerView.ViewHolder {
        TextView displayName;
        TextView userName;
        ImageView avatar;
        ImageView tick;
        ImageView verifyIcon;

        public SwitchAccountViewHolder(View itemView) {
            super(itemView);

            displayName =  itemView.findViewById(R.id.switch_account_tv_displayname);
            userName = itemView.findViewById(R.id.switch_account_tv_username);
            avatar = itemView.findViewById(R.id.switch_account_iv_avatar);
            tick = itemView.findViewById(R.id.switch_account_iv_tick);
            verifyIcon = itemView.findViewById(R.id.ivVerify);
        }
    }
}
