/*
 * Shows the users found around a mission as map rows, each labelled with its display name or,
 * failing that, its username. The avatar is loaded through ProcessImageUtils when the profile has
 * one, and a placeholder is shown otherwise. A tap sends the MyItem at the same position to the
 * hosting FindUserAroundMissionActivity, so the context must be that activity and myItems must
 * line up index for index with data.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.FindUserAroundMissionActivity;
import app.com.myscoop.models.User;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.ArrayList;

public class ScooperAroundMissionAdapter2 extends RecyclerView.Adapter<ScooperAroundMissionAdapter2.ViewHolder> {
    private Context context;
    /**
     * Sets the row count; myItems is read at the same index when a row is tapped.
     */
    private ArrayList<User> data;
    private ArrayList<MyItem> myItems;

    public ScooperAroundMissionAdapter2(Context mContext, ArrayList<User> listData, ArrayList<MyItem> mItems) {
        context = mContext;
        data = listData;
        myItems = mItems;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            final User scooper = data.get(position);
            final String name = scooper.getUsername();
            // Both strings start empty, so a user without a profile shows the username and the
            // placeholder avatar.
            String displayName = "";
            String avatar = "";
            if (scooper.getProfile() != null) {
                displayName = scooper.getProfile().getDisplayName();
                if (scooper.getProfile().getuAvatar()!=null) {
                    avatar = scooper.getProfile().getuAvatar();
                }
            }
            // An empty display name falls back to the username.
            holder.textView.setText(displayName.isEmpty() ? name : displayName);

            if (avatar!=null&&!avatar.isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(holder.imageView, avatar, 250);
            } else {
                // Setting the placeholder each time replaces any avatar left in a recycled row.
                holder.imageView.setImageResource(R.drawable.icon_avatar_empty_small);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_map_scooper_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        TextView textView;
        FrameLayout frameLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            textView = itemView.findViewById(R.id.text_view);
            frameLayout = itemView.findViewById(R.id.frame_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                ((FindUserAroundMissionActivity) context).onClusterItemClick(myItems.get(getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
