/*
 * Shows the users around a mission as marker-style rows. The frame background is green for a user
 * who accepted this mission and pink otherwise. The label is the display name, falling back to the
 * username, and the avatar is loaded through ProcessImageUtils or replaced with a placeholder. A
 * tap passes the MyItem at the same position to the hosting SentMissionDetailActivity, so the
 * context must be that activity and myItems must line up with data.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.SentMissionDetailActivity;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.ArrayList;

public class ScooperAroundMissionAdapter extends RecyclerView.Adapter<ScooperAroundMissionAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by position together with myItems; getItemCount uses only this list.
     */
    private ArrayList<MissionUser> data;
    private ArrayList<MyItem> myItems;

    public ScooperAroundMissionAdapter(Context mContext, ArrayList<MissionUser> listData, ArrayList<MyItem> mItems) {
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
            final MissionUser user = data.get(position);
            final String name = user.getUsername();
            String displayName = "";
            // Starts empty so that a missing profile or avatar leads to the placeholder image
            // below.
            String avatar = "";

            // One of the two backgrounds is set on every bind, so a recycled row never keeps the
            // colour of the user it showed before.
            if (user.isAcceptedThisMission()) {
                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.marker_icon_green));
            } else {
                holder.frameLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.marker_icon_pink));
            }

            if (user.getProfile() != null) {
                displayName = user.getProfile().getDisplayName();
                if (user.getProfile().getuAvatar()!=null) {
                    avatar = user.getProfile().getuAvatar();
                }
            }
            // An empty display name falls back to the username.
            holder.textView.setText(displayName.isEmpty() ? name : displayName);
            if (avatar!=null&&!avatar.isEmpty()) {
                ProcessImageUtils.onLoadAvatarWithGlide(holder.imageView, avatar, 250);
            } else {
                // The placeholder is set explicitly to replace any avatar left in a recycled row.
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
            // If the context is not a SentMissionDetailActivity, or the position is -1 during
            // removal, the exception is caught and printed and the tap does nothing.
            try {
                ((SentMissionDetailActivity) context).onClusterItemClick(myItems.get(getAdapterPosition()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
