/*
 * Shows the missions a user has sent as list rows and routes taps on them to other screens.
 * onBindViewHolder picks the title icon and text from three mission fields (expired flag, status
 * and mission type), then fills in the expiry, the description with its hashtag, the template
 * names, the budget and the location. A tap on a row goes to the detail screen, a tap on the title
 * to the accepted-user list, and a tap on the more icon to an edit menu. That menu copies or
 * shares the link, edits the caption, or shows a coming-soon toast. The list is the caller's own
 * ArrayList, held by reference, so addData, addMoreData and updateData change it in place and then
 * notify only the rows they touched.
 */
package app.com.myscoop.adapters.mission;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.EditCaptionActivity_;
import app.com.myscoop.activities.mission.AcceptedUserActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.EditMissionMenuDialog;
import app.com.myscoop.dialogs.EditMissionMenuDialog_;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.utils.ToastUtils;
import app.com.myscoop.utils.ViewUtils;

import com.google.gson.Gson;

import java.util.ArrayList;

public class SentMissionAdapter extends RecyclerView.Adapter<SentMissionAdapter.ViewHolder> {
    public static final int SENT_PAGE = 1;
    public static final int ACCEPTED_PAGE = 2;
    public static final int EXPIRED_PAGE = 3;
    /**
     * Used to read strings and drawables, to start screens and to show the dialog. A row tap that
     * opens the detail screen needs it to be an Activity, and the edit menu appears only when it
     * is a BaseActivity.
     */
    private Context context;
    private ArrayList<MissionResponse> data;
    /**
     * Passed unchanged to the caption editor as its from value.
     */
    private int from;

    public SentMissionAdapter(Context context, ArrayList<MissionResponse> data, int from) {
        this.context = context;
        this.data = data;
        this.from = from;
    }

    /**
     * Inserts at the top and notifies only position 0, so the new mission appears first without
     * rebinding the other rows.
     */
    public void addData(MissionResponse mMission) {
        data.add(0, mMission);
        notifyItemInserted(0);
    }

    /**
     * The inserted range starts at the old size: with 10 rows and 5 new missions the size becomes
     * 15, and rows 10 to 14 are announced.
     */
    public void addMoreData(ArrayList<MissionResponse> missions) {
        data.addAll(missions);
        notifyItemRangeInserted(data.size() - missions.size(), missions.size());
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView about;
        TextView template;
        TextView expire;
        TextView budget;
        TextView budgetAccepted;
        TextView location;
        ImageView nextImage;
        LinearLayout parentLayout;
        ImageView moreImage;

        /**
         * The title, the more icon and the whole row all use this holder as their listener, so
         * onClick tells them apart by view id.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_tv);
            expire = (TextView) itemView.findViewById(R.id.expire_tv);
            about = (TextView) itemView.findViewById(R.id.about_tv);
            template = (TextView) itemView.findViewById(R.id.template_tv);
            budget = (TextView) itemView.findViewById(R.id.budget_tv);
            budgetAccepted = (TextView) itemView.findViewById(R.id.budget_accepted_tv);
            location = (TextView) itemView.findViewById(R.id.location_tv);
            nextImage = itemView.findViewById(R.id.next_image);
            parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            moreImage = itemView.findViewById(R.id.more_image);
            title.setOnClickListener(this);
            moreImage.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at tap time rather than fixed at bind time, so it follows
            // inserts above the row. If it is -1 while the list is changing, data.get throws and
            // the catch below ignores the tap.
            try {
                ViewUtils.onAddDelayTimeForClick(view);
                switch (view.getId()) {
                    case R.id.title_tv:
                        // The accepted-user screen opens only for a mission with a non-zero type
                        // and at least one scooper. For any other mission, a tap on the title does
                        // nothing.
                        if (data.get(getAdapterPosition()).getMissionType() != 0
                                && data.get(getAdapterPosition()).getCountScoopers() > 0) {
                            Intent intent = new Intent(context, AcceptedUserActivity_.class);
                            intent.putExtra("count", data.get(getAdapterPosition()).getCountScoopers());
                            intent.putExtra("missionId", data.get(getAdapterPosition()).getId());
                            context.startActivity(intent);
                        }
                        break;

                    case R.id.more_image:
                        showEditMissionMenu(data.get(getAdapterPosition()));
                        break;

                    default:
                        // Taps on the row itself land here. An expired mission opens only when its
                        // status is 1.
                        if (!data.get(getAdapterPosition()).isExpired()
                                || data.get(getAdapterPosition()).getStatus() == 1) {
                            Intent intent = new Intent(context, SentMissionDetailActivity_.class);
                            // The mission goes to the detail screen as a Gson JSON string under
                            // "data", and request code 103 sends the result back to the hosting
                            // Activity. A context that is not an Activity throws a
                            // ClassCastException, which the catch swallows.
                            intent.putExtra("data", new Gson().toJson(data.get(getAdapterPosition())));
                            ((Activity) context).startActivityForResult(intent, 103);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_sent_mission_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
            String text;
            // Every branch sets the more icon, the alpha and the next arrow in both directions,
            // because holders are recycled; leaving one out would let a previous row's state show.
            // Expired rows are dimmed to half opacity and lose the more and next icons, so they
            // offer no edit menu.
            if (data.get(position).isExpired()) {
                holder.moreImage.setVisibility(View.GONE);
                holder.parentLayout.setAlpha(0.5f);
                holder.nextImage.setVisibility(View.GONE);
                if (data.get(position).getStatus() == 1) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.mission_expired_ic), null, null, null);
                    // Type 0 names a single scooper by username, and any other type shows a count
                    // of scoopers instead.
                    if (data.get(position).getMissionType() == 0) {
                        text = context.getString(R.string.accepted_by, "@" + data.get(position).getScooperUsername());
                        holder.title.setText(text);
                    } else {
                        // Counts of 2 or more use count_scooper_accept, and counts of 0 or 1 use
                        // count_scooper_accept_2.
                        if (data.get(position).getCountScoopers() >= 2) {
                            holder.title.setText(context.getString(R.string.count_scooper_accept, data.get(position).getCountScoopers()));
                        } else {
                            holder.title.setText(context.getString(R.string.count_scooper_accept_2, data.get(position).getCountScoopers()));
                        }
                    }
                } else {
                    // This is an expired mission whose status is not 1. Type 0 names the scooper
                    // without the "@" prefix, and other types reuse count_scooper_accept_2 with a
                    // fixed count of 0.
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.mission_decline_ic), null, null, null);
                    if (data.get(position).getMissionType() == 0) {
                        text = context.getString(R.string.scooper_not_accept, data.get(position).getScooperUsername());
                        holder.title.setText(text);
                    } else {
                        text = context.getString(R.string.count_scooper_accept_2, 0);
                        holder.title.setText(text);
                    }
                }
            } else {
                holder.moreImage.setVisibility(View.VISIBLE);
                holder.parentLayout.setAlpha(1f);
                holder.nextImage.setVisibility(View.VISIBLE);
                if (data.get(position).getStatus() == 1) {
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.mission_accepted_ic), null, null, null);
                    if (data.get(position).getMissionType() == 0) {
                        text = context.getString(R.string.accepted_by, "@" + data.get(position).getScooperUsername());
                    } else {
                        // Here the count goes into accepted_by as text and a noun is appended. A
                        // count of 3 gives accepted_by with "3", then a space and the scooper
                        // string; a count of 1 uses scooper_2 instead.
                        if (data.get(position).getCountScoopers() >= 2) {
                            text = context.getString(R.string.accepted_by, String.valueOf(data.get(position).getCountScoopers()))
                                    + " " + context.getString(R.string.scooper);
                        } else {
                            text = context.getString(R.string.accepted_by, String.valueOf(data.get(position).getCountScoopers()))
                                    + " " + context.getString(R.string.scooper_2);
                        }
                    }
                    holder.title.setText(text);
                } else {
                    // Not expired and status not 1: the waiting text names "@username" for type 0
                    // and uses the generic scooper word otherwise.
                    holder.title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.mission_waiting_ic), null, null, null);
                    if (data.get(position).getMissionType() == 0) {
                        text = context.getString(R.string.waiting_to_accept, "@" + data.get(position).getScooperUsername());
                    } else {
                        text = context.getString(R.string.waiting_to_accept, context.getString(R.string.scooper));
                    }
                    holder.title.setText(text);
                }
            }

            holder.expire.setText(data.get(position).getExpireTimeString());
            // The description and the hashtag are joined with a single space.
            holder.about.setText(data.get(position).getDescription() + " " + data.get(position).getHashtag());
            // Templates is a comma-separated list of numeric ids. Empty pieces, such as those from
            // an empty string or a trailing comma, are skipped, and ids absent from
            // Constants.MISSION_TEMPLATES are left out. A non-numeric piece makes parseInt throw,
            // and the catch then ends binding for this row.
            String[] idGroup = data.get(position).getTemplates().split(",");
            StringBuilder templateNames = new StringBuilder();
            for (int i = 0; i < idGroup.length; i++) {
                if (!idGroup[i].isEmpty() && Constants.MISSION_TEMPLATES.get(Integer.parseInt(idGroup[i])) != null) {
                    // Known names are joined with ", " and the text ends with ".". For example,
                    // "1,3" with both ids known gives "<name1>, <name3>.".
                    if (templateNames.length() > 0) {
                        templateNames.append(", ");
                    }
                    templateNames.append(Constants.MISSION_TEMPLATES.get(Integer.parseInt(idGroup[i])));
                }
            }
            // The full stop is added only when at least one name was found, so a mission with no
            // known templates shows empty text.
            if (templateNames.length() > 0) {
                templateNames.append(".");
            }
            holder.template.setText(templateNames.toString());
            // A maximum price of 0 shows the unpaid label and hides budgetAccepted. Any other
            // price is formatted into budget_usd.
            if (data.get(position).getMaxPrice() == 0) {
                holder.budget.setText(context.getString(R.string.unpaid_mission));
                holder.budgetAccepted.setVisibility(View.GONE);
            } else {
                holder.budget.setText(context.getString(R.string.budget_usd, data.get(position).getMaxPrice()));
                holder.budgetAccepted.setVisibility(View.VISIBLE);
            }
            holder.location.setText(data.get(position).getLocationName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener callbacks capture mission, so each action works on the mission whose more icon
     * was tapped, even if the list changes while the menu is open.
     */
    private void showEditMissionMenu(final MissionResponse mission) {
        EditMissionMenuDialog dialog = new EditMissionMenuDialog_();
        dialog.setmButtonClick(new EditMissionMenuDialog.ButtonClick() {
            @Override
            public void onCopyMissionClick() {
                try {
                    // Copy and share act only on a non-empty share link. A null link makes isEmpty
                    // throw, the catch swallows it, and nothing happens.
                    if (!mission.getSharelink().isEmpty()) {
                        // getSystemService can return null, hence the check before the clip is
                        // set.
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("label", mission.getSharelink());
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShareMissionClick() {
                try {
                    if (!mission.getSharelink().isEmpty()) {
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        // The text sent is the share_message string, then a space, then the link,
                        // offered through a chooser with a fixed title.
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_message) + " "
                                + mission.getSharelink());
                        context.startActivity(Intent.createChooser(sharingIntent, "COMPLETE ACTION USING"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEditCaptionClick() {
                // Starts the caption editor for a result with request code 112, passing the
                // mission id, from and the current caption.
                EditCaptionActivity_.intent(context)
                        .missionId(mission.getId())
                        .from(from)
                        .oldCaption(mission.getDescription())
                        .startForResult(112);
            }

            @Override
            public void onEndMissionClick() {
                ToastUtils.onShowComingSoonToast(context);
            }
        });
        // With any other context the dialog is never shown, so none of its actions can run.
        if (context instanceof BaseActivity) dialog.show(((BaseActivity) context).getSupportFragmentManager(), "");
    }

    /**
     * Matches on id, updates the first matching mission's description and refreshes only that row.
     * An id that is not in the list changes nothing.
     */
    public void updateData(long missionID, String description) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == missionID) {
                data.get(i).setDescription(description);
                notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
