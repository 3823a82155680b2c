/*
 * Binds a list of group socials to rows built from a caller-supplied layout, showing a check mark
 * on each selected item. Tapping an unselected row leaves only that row selected. The selection is
 * kept in the shared model items themselves, not in the adapter. Event items take their name from
 * the title and load an icon from the icon path. Category items take their name and an icon chosen
 * by id from a fixed set of drawables.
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
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Event;
import app.com.myscoop.models.GroupSocial;
import app.com.myscoop.utils.ProcessImageUtils;

import java.util.List;

public class GroupSocialsRecyclerViewAdapter extends RecyclerView.Adapter<GroupSocialsRecyclerViewAdapter.GroupSocialViewHolder> {

    List<GroupSocial> groupSocials;
    Context context;
    LayoutInflater layoutInflater;
    /**
     * Layout resource inflated for every row in onCreateViewHolder; the holder looks up the
     * sdvIcon, tvInterestName and ivCheck views in it.
     */
    int resourceId;


    public GroupSocialsRecyclerViewAdapter(List<GroupSocial> groupSocials, Context context, int resouceId) {
        this.groupSocials = groupSocials;
        this.context = context;
        this.resourceId = resouceId;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return groupSocials.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final GroupSocialViewHolder holder, int position) {
        final GroupSocial groupSocial = groupSocials.get(position);

        // A null entry leaves the recycled row exactly as it was last bound, including its old
        // click listener.
        if (groupSocial == null)
            return;
        // The check icon is set on every bind because holders are reused. INVISIBLE rather than
        // GONE keeps the space the icon takes, so the row layout does not shift.
        if (groupSocial.isSelected())
            holder.checkIcon.setVisibility(View.VISIBLE);
        else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deselecting changes only this item and hides its check directly, without a
                // refresh, since no other row changes.
                if (groupSocial.isSelected()) {
                    groupSocial.setSelected(false);
                    holder.checkIcon.setVisibility(View.INVISIBLE);
                } else {
                    // Selecting walks the whole list, clearing every other item and setting only
                    // the item at the position captured at bind time. notifyDataSetChanged then
                    // redraws all rows so previously checked rows lose their mark. Example: with
                    // items 0 to 3 and item 1 selected, tapping row 3 leaves only item 3 selected.
                    for (int i = 0; i < groupSocials.size(); i++) {
                        if (i != position)
                            groupSocials.get(i).setSelected(false);
                        else {
                            groupSocials.get(i).setSelected(true);
                        }
                    }
                    notifyDataSetChanged();
                }
            }
        });

        // Events get their icon loaded from the icon's path through the Glide helper.
        if (groupSocial instanceof Event) {

            ProcessImageUtils.onLoadFullThumbWithGlide(
                    holder.icon,
                    groupSocial.getIcon().getPath());

            holder.name.setText(((Event) groupSocial).getTitle());
        } else {
            // An item that is neither an Event nor a Category gets no name or icon set here.
            if (groupSocial instanceof Category) {
                holder.name.setText(((Category) groupSocial).getName());

                // The id is cast to int and matched against fixed category ids. An id without a
                // case leaves the ImageView unchanged, so a recycled holder keeps the previous
                // row's image.
                switch ((int) groupSocial.getId()) {
                    case 26:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_7);
                        break;
                    case 47:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_14);
                        break;
                    case 29:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_5);
                        break;
                    case 20:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_3);
                        break;
                    case 87:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_13);
                        break;
                    case 19:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_1);
                        break;
                    case 83:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_11);
                        break;
                    case 85:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_12);
                        break;
                    case 23:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_2);
                        break;
                    case 24:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_4);
                        break;
                    case 82:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_6);
                        break;
                    case 81:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_9);
                        break;
                    case 80:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_10);
                        break;
                    case 95:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_15);
                        break;
                    case 27:
                        holder.icon.setImageResource(R.drawable.icon_interest_post_8);
                        break;
                }
            }

        }


    }

    @NonNull
    @Override
    public GroupSocialViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;

        // attachToRoot is false so RecyclerView adds the view itself; the parent is still passed
        // so the layout's own layout params are applied.
        view = layoutInflater.inflate(resourceId, viewGroup, false);


        return new GroupSocialViewHolder(view);
    }

    /**
     * Looks up the three row views once per inflated layout so each bind can reuse them.
     */
    class GroupSocialViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        ImageView checkIcon;

        public GroupSocialViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.sdvIcon);
            name = itemView.findViewById(R.id.tvInterestName);
            checkIcon = itemView.findViewById(R.id.ivCheck);
        }
    }

}
