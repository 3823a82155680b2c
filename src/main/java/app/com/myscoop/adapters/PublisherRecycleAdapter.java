/*
 * Shows publishers to pick from, with a fixed "add" tile at position 0 that offers, through a
 * dialog, to open an external page for applying as a publisher. Every other row is built from a
 * layout supplied by the caller. It fills user details through UserViewHolder and UserEventManager
 * and shows a check icon from that User's selected flag. Tapping such a row flips the flag on the
 * shared User object and passes the user to the picked-publisher listener.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.User;
import app.com.myscoop.viewholder.UserViewHolder;

import java.util.List;

public class PublisherRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types depend only on position, not on the data.
     */
    private static int ADD_ITEM_VIEW_TYPE = 1;
    private static int NORMAL_ITEM_VIEW_TYPE = 2;

    private List<User> mUsers;
    private Context mContext;
    private int mResourceId;
    private OnPickedPublisherListener onPickedPublisherListener;
    private LayoutInflater layoutInflater;

    public PublisherRecycleAdapter(List<User> mUsers, Context mContext, int resourceId) {
        this.mUsers = mUsers;
        this.mContext = mContext;
        this.mResourceId = resourceId;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item count equals the list size, so the entry at index 0 of mUsers is counted but
        // never bound.
        if (position == 0) {
            return ADD_ITEM_VIEW_TYPE;
        }
        return NORMAL_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == NORMAL_ITEM_VIEW_TYPE) {
            PublisherViewHolder viewHolder = (PublisherViewHolder) holder;
            viewHolder.checkIcon.setVisibility(mUsers.get(position).isSelected() ? View.VISIBLE : View.INVISIBLE);
            // A new manager is created on each bind, with avatar events disabled before all user
            // events are attached.
            UserEventManager userEventManager = new UserEventManager(viewHolder.userViewHolder, mUsers.get(position), null);
            userEventManager.setDisableAvatarEvent(true);
            userEventManager.onAddAllUserEvent();
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // set select for user
                    mUsers.get(position).setSelected(!mUsers.get(position).isSelected());

                    // callback publisher selected
                    if (onPickedPublisherListener != null) {
                        onPickedPublisherListener.onPickedPublisher(mUsers.get(position));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ADD_ITEM_VIEW_TYPE) {
            View view = layoutInflater.inflate(R.layout.item_add_publisher_post, parent, false);
            return new AddViewHolder(view);
        } else {
            // normal view type
            View view = layoutInflater.inflate(mResourceId, parent, false);
            return new PublisherViewHolder(view);
        }
    }

    public void setOnPickedPublisherListener(OnPickedPublisherListener onPickedPublisherListener) {
        this.onPickedPublisherListener = onPickedPublisherListener;
    }

    class PublisherViewHolder extends RecyclerView.ViewHolder {
        UserViewHolder userViewHolder;
        ImageView checkIcon;
        View itemView;

        public PublisherViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            this.userViewHolder = new UserViewHolder(itemView);
            this.checkIcon = itemView.findViewById(R.id.ivCheck);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);

            // The lambda reads mContext from the adapter, which is why this holder is an inner
            // class.
            itemView.setOnClickListener((v) -> {
                // open dialog apply to be a publisher
                DialogWithoutTitle dialog = new DialogWithoutTitle_();
                dialog.setMessage(mContext.getString(R.string.apply_publisher), mContext.getString(R.string.apply), mContext.getString(R.string.no_thanks));
                dialog.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                    @Override
                    public void onClickButton1() {
                        try {
                            // Starting the view intent can throw when no app handles it. The
                            // exception is caught and only printed.
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/partners"));
                            mContext.startActivity(i);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onClickButton2() {

                    }
                });
                // mContext must be a FragmentActivity, or this cast throws when the tile is
                // tapped.
                dialog.show(((FragmentActivity) mContext).getSupportFragmentManager(), "SimpleInformDialog");
            });
        }
    }

    public interface OnPickedPublisherListener {
        void onPickedPublisher(User user);
    }
}
