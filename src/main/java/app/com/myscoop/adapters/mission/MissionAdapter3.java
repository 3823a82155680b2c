/*
 * Shows missions from a shared list as rows of recycler_mission_item_3, one row per
 * MissionResponse. onBindViewHolder picks a row state from the mission type, the receiving user
 * and the rejected, accepted, expired and status fields, then fills in the expiry text and a
 * location line. The mutators find a row by mission id, change the list and notify only the
 * affected positions. Row taps open SentMissionDetailActivity_ with the mission as JSON. The
 * long-press menu and the delete icon only report a mission id to CallbackListener; the adapter
 * changes rows itself only when removeItem or endMission is called.
 */
package app.com.myscoop.adapters.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.dialogs.DialogWithoutTitle;
import app.com.myscoop.dialogs.DialogWithoutTitle_;
import app.com.myscoop.dialogs.EditMissionMenuDialog;
import app.com.myscoop.dialogs.EditMissionMenuDialog_;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The list it shows is the one passed to the constructor, held by reference, so the caller and
 * this adapter see the same changes.
 */
public class MissionAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives user actions from the row listeners; each call passes the id of the mission in the
     * clicked row.
     */
    public interface CallbackListener {

        void onEndMission(long id);

        void onDeleteMission(long id);

    }

    /**
     * Used for strings and colours, and cast to Activity and AppCompatActivity in the click
     * handlers, so it needs to be an AppCompatActivity for rows to open screens and show dialogs.
     */
    private Context context;

    private ArrayList<MissionResponse> data;

    /**
     * May stay null; every use below checks it first, so actions are then silently dropped.
     */
    private CallbackListener callbackListener;

    public MissionAdapter3(Context context, ArrayList<MissionResponse> data) {
        this.context = context;
        this.data = data;
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Linear search by id that removes only the first match and animates that single position; an
     * unknown id changes nothing. Example: ids [5, 7, 9] with removeItem(7) removes index 1 and
     * calls notifyItemRemoved(1).
     */
    public void removeItem(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Marks the mission expired and replaces its expiry text with the cancelled string, but leaves
     * its status as it was. On rebind the expired flag gives the grey header and the red expiry
     * colour, and the new text is shown because status is not 2.
     */
    public void endMission(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.get(i).setExpired(true);
                data.get(i).setExpireTimeString(context.getString(R.string.cancelled));
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Returns the first mission with this id, or null when there is none.
     */
    public MissionResponse getItem(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                return data.get(i);
            }
        }
        return null;
    }

    /**
     * A negative position, such as RecyclerView.NO_POSITION, yields 0 instead of throwing; a
     * position at or past the end still throws.
     */
    public long getItemMissionId(int position) {
        if (position >= 0) {
            return data.get(position).getId();
        } else {
            return 0;
        }
    }

    public void setCaption(long id, String caption) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.get(i).setDescription(caption);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * New missions go to the top, and position 0 is animated as inserted.
     */
    public void addData(MissionResponse mission) {
        data.add(0, mission);
        notifyItemInserted(0);
    }

    /**
     * The inserted range starts at the old size. Example: 10 rows plus 5 missions gives size 15
     * and notifies positions 10 to 14. An empty list skips the notification.
     */
    public void addMoreData(ArrayList<MissionResponse> missions) {
        if (missions.size() > 0) {
            data.addAll(missions);
            notifyItemRangeInserted(data.size() - missions.size(), missions.size());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Any exception stops the bind and is only printed, so a recycled row keeps whatever the
        // earlier steps or a previous mission left in it.
        try {
            MissionViewHolder viewHolder = (MissionViewHolder) holder;
            final MissionResponse mission = data.get(pos);

            // Type 0 missions show the receiving user with a state overlay; every other type gets
            // the public user view and a plain header.
            if (mission.getMissionType() == 0) {
                User user = mission.getUserReceive();
                // With no receiving user, the overlay and delete action are cleared and the
                // header is shown.
                if (user != null) {
                    viewHolder.userView.init(user);
                    // A rejection wins over every other state, even expiry or cancellation: dark
                    // overlay, oops text and the delete icon, which is the only state where
                    // deleting is possible.
                    if (mission.getRejected() > 0) {
                        viewHolder.overLayout.setVisibility(View.VISIBLE);
                        viewHolder.overLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_99000000));
                        viewHolder.header.setVisibility(View.GONE);

                        viewHolder.waitingImage.setVisibility(View.GONE);
                        viewHolder.oopsText.setVisibility(View.VISIBLE);
                        viewHolder.deleteImage.setVisibility(View.VISIBLE);

                        // The profile's display name is used when present and non-empty, otherwise
                        // the username.
                        String userName = user.getUsername();
                        if (user.getProfile() != null && !user.getProfile().getDisplayName().isEmpty()) {
                            userName = user.getProfile().getDisplayName();
                        }
                        viewHolder.message.setText(context.getString(R.string.user_decline_mission, userName));
                    } else {
                        // Status 2 is treated like expiry here and in the colour and text choices
                        // below. Visibility is set on every branch because rows are recycled.
                        if (mission.isExpired() || mission.getStatus() == 2) {
                            viewHolder.overLayout.setVisibility(View.GONE);
                            viewHolder.deleteImage.setVisibility(View.GONE);
                            viewHolder.header.setVisibility(View.VISIBLE);
                            viewHolder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.color_878787));
                        } else {
                            // Accepted missions get a plain header; missions that are neither
                            // accepted nor rejected get the waiting overlay and message.
                            if (mission.getAccepted() > 0) {
                                viewHolder.overLayout.setVisibility(View.GONE);
                                viewHolder.deleteImage.setVisibility(View.GONE);
                                viewHolder.header.setVisibility(View.VISIBLE);
                                viewHolder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.color_87c739));
                            } else {
                                viewHolder.overLayout.setVisibility(View.VISIBLE);
                                viewHolder.overLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_b3016e09));
                                viewHolder.header.setVisibility(View.GONE);

                                viewHolder.waitingImage.setVisibility(View.VISIBLE);
                                viewHolder.oopsText.setVisibility(View.GONE);
                                viewHolder.deleteImage.setVisibility(View.GONE);

                                String userName = user.getUsername();
                                if (user.getProfile() != null && !user.getProfile().getDisplayName().isEmpty()) {
                                    userName = user.getProfile().getDisplayName();
                                }
                                viewHolder.message.setText(context.getString(R.string.waiting_to_accept, userName));
                            }
                        }
                    }
                } else {
                    viewHolder.overLayout.setVisibility(View.GONE);
                    viewHolder.deleteImage.setVisibility(View.GONE);
                    viewHolder.header.setVisibility(View.VISIBLE);
                    viewHolder.header.setBackgroundColor(ContextCompat.getColor(context, (mission.isExpired() || mission.getStatus() == 2) ? R.color.color_878787 : R.color.color_87c739));
                }
            } else {
                viewHolder.userView.initPublicForMission(mission.getMissionType());
                viewHolder.overLayout.setVisibility(View.GONE);
                viewHolder.deleteImage.setVisibility(View.GONE);
                viewHolder.header.setVisibility(View.VISIBLE);
                if (mission.isExpired() || mission.getStatus() == 2) {
                    viewHolder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.color_878787));
                } else {
                    viewHolder.header.setBackgroundColor(ContextCompat.getColor(context, R.color.color_87c739));
                }
            }

            if (mission.isExpired() || mission.getStatus() == 2) {
                viewHolder.expireTime.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
            } else {
                viewHolder.expireTime.setTextColor(ContextCompat.getColor(context, R.color.color_878787));
            }

            // Status 2 always shows the cancelled string. endMission writes that same string into
            // the expiry text, so both ways of cancelling look alike.
            if (mission.getStatus() == 2) {
                viewHolder.expireTime.setText(context.getString(R.string.cancelled));
            } else {
                viewHolder.expireTime.setText(mission.getExpireTimeString());
            }
            viewHolder.detail.setText(mission.getDescription());

            // Builds the place line. Type 3 gives the country name only. Other types give "city,
            // country", the city alone when there is no country code, or the country alone when
            // there is no city. An exception here leaves the string empty.
            String cityFull = "";
            try {
                if (mission.getMissionType() == 3) {
                    Locale locale = new Locale("", mission.getCountryCode());
                    cityFull = locale.getDisplayCountry();
                } else {
                    if (!mission.getCity().isEmpty()) {
                        if (mission.getCountryCode().isEmpty()) {
                            cityFull = mission.getCity();
                        } else {
                            Locale locale = new Locale("", mission.getCountryCode());
                            cityFull = mission.getCity() + ", " + locale.getDisplayCountry();
                        }
                    } else {
                        Locale locale = new Locale("", mission.getCountryCode());
                        cityFull = locale.getDisplayCountry();
                    }
                }
            } catch (Exception ex) {

            }

            // Results of two characters or fewer, such as an empty string when the country code
            // gives no display name, fall back to the stored location name.
            if (cityFull.length() <= 2) {
                cityFull = mission.getLocationName();
            }

            // An empty location name always shows the worldwide string, whatever was derived
            // above.
            viewHolder.location.setText(mission.getLocationName().isEmpty() ? context.getString(R.string.worldwide) : cityFull);

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_mission_item_3, parent, false);
        return new MissionViewHolder(view);
    }

    /**
     * Non-static so the listeners can reach the adapter's context, list and callback.
     */
    public class MissionViewHolder extends RecyclerView.ViewHolder {

        MyUserView userView;

        TextView expireTime, location, detail, message, oopsText;

        View header;

        LinearLayout overLayout;

        ImageView deleteImage, waitingImage, verifyImage;

        public MissionViewHolder(View itemView) {
            super(itemView);
            userView = new MyUserView(context, itemView);

            expireTime = (TextView) itemView.findViewById(R.id.expire_tv);
            location = (TextView) itemView.findViewById(R.id.location_tv);
            detail = (TextView) itemView.findViewById(R.id.detail_tv);

            header = itemView.findViewById(R.id.header_view);
            overLayout = (LinearLayout) itemView.findViewById(R.id.over_layout);
            waitingImage = (ImageView) itemView.findViewById(R.id.waiting_img);
            oopsText = (TextView) itemView.findViewById(R.id.oops_tv);
            message = (TextView) itemView.findViewById(R.id.message_tv);
            deleteImage = (ImageView) itemView.findViewById(R.id.delete_image);

            verifyImage = (ImageView) itemView.findViewById(R.id.verify_image);

            // The mission is looked up at click time by adapter position, serialised with Gson
            // under "data" and started for result with request code 100. An invalid position
            // throws and is only printed.
            itemView.setOnClickListener(view -> {
                try {
                    Intent intent = new Intent(getAdapter().context, SentMissionDetailActivity_.class);
                    intent.putExtra("data", new Gson().toJson(getAdapter().data.get(getAdapterPosition())));
                    ((Activity) getAdapter().context).startActivityForResult(intent, 100);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });

            // Offered only for missions that are neither expired nor status 2. It returns true
            // when the menu is shown, which consumes the long-press, and false otherwise.
            itemView.setOnLongClickListener(view -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return false;
                }
                if (!getAdapter().data.get(getAdapterPosition()).isExpired() && getAdapter().data.get(getAdapterPosition()).getStatus() != 2) {
                    EditMissionMenuDialog editMissionMenuDialog = new EditMissionMenuDialog_();
                    editMissionMenuDialog.setJustEndStyle();
                    // Only the end action does anything; the edit caption, copy and share
                    // callbacks are empty.
                    editMissionMenuDialog.setmButtonClick(new EditMissionMenuDialog.ButtonClick() {
                        @Override
                        public void onEditCaptionClick() {

                        }

                        @Override
                        public void onCopyMissionClick() {

                        }

                        // Ending asks for confirmation first. The first button, labelled end_now,
                        // reports the id of the row's current position to the listener; the
                        // adapter itself changes nothing until endMission is called.
                        @Override
                        public void onEndMissionClick() {
                            DialogWithoutTitle dialogWithoutTitle = new DialogWithoutTitle_();
                            dialogWithoutTitle.setMessage(getOuterAdapter().context.getString(R.string.confirm_end_mission), getOuterAdapter().context.getString(R.string.confirm_end_mission),
                                    getOuterAdapter().context.getString(R.string.end_now), getOuterAdapter().context.getString(R.string.cancel),
                                    ContextCompat.getColor(getOuterAdapter().context, R.color.color_ff3b30));
                            dialogWithoutTitle.setOnButtonClick(new DialogWithoutTitle.OnButtonClick() {
                                @Override
                                public void onClickButton1() {
                                    if (getOuterAdapter().callbackListener != null) {
                                        getOuterAdapter().callbackListener.onEndMission(getOuterAdapter().data.get(getAdapterPosition()).getId());
                                    }
                                }

                                @Override
                                public void onClickButton2() {

                                }
                            });
                            dialogWithoutTitle.show(((AppCompatActivity) getOuterAdapter().context).getSupportFragmentManager(), "SimpleInformDialog");
                        }

                        @Override
                        public void onShareMissionClick() {

                        }
                    });
                    editMissionMenuDialog.show(((AppCompatActivity) getAdapter().context).getSupportFragmentManager(), "");
                    return true;
                }
                return false;
            });

            // Reports the row's mission id for deletion, skipping rows no longer bound to a
            // position. The icon is visible only in the rejected state.
            deleteImage.setOnClickListener(view -> {
                if (getAdapter().callbackListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    getAdapter().callbackListener.onDeleteMission(getAdapter().data.get(getAdapterPosition()).getId());
                }
            });
        }

        /**
         * Both getAdapter and getOuterAdapter return the enclosing adapter; the listeners reach
         * its context, data and callback through them.
         */
        private MissionAdapter3 getAdapter() {
            return MissionAdapter3.this;
        }

        final MissionAdapter3 getOuterAdapter() {
            return MissionAdapter3.this;
        }

    }

}
