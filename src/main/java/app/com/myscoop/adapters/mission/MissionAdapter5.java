/*
 * Binds a list of MissionResponse records to mission cards in a RecyclerView and opens a detail
 * screen when a card is tapped. onBindViewHolder works out each card's dimming, its expiry or
 * cancelled label, the price text, a location string and, for type 0 missions, an overlay, all
 * from the record's fields. The data list is shared by reference with the caller and changed in
 * place by the mutator methods. Each of them notifies RecyclerView when it changes the list, and
 * all but clearData then call the optional CallbackListener.onDataChange. Status 2 counts as
 * cancelled everywhere: it dims the card, replaces the expiry text and is left out of
 * getAvailableCount.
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
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.models.User;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class MissionAdapter5 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Assigned by reference, not copied, so the caller's list and this adapter always see the same
     * contents; change it only through the methods below or RecyclerView is not notified.
     */
    private ArrayList<MissionResponse> data;
    /**
     * Optional and null until setCallbackListener is called; every method that uses it checks for
     * null first.
     */
    private CallbackListener callbackListener;

    public MissionAdapter5(Context context, ArrayList<MissionResponse> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * onDataChange fires after addData, removeItem, setCancelledItem, addMoreData and addTitle
     * change the list.
     */
    public interface CallbackListener {
        void onDataChange();
        void onIgnore(long id, int position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so entries added by addTitle are inflated and bound as mission
        // cards too.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_mission_item_4, parent, false);
        return new MissionViewHolder(view);
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder {
        TextView expireText, detailText, priceText, inProgressText, locationText, hashtagText, messageText;
        MyUserView userView;
        CardView cardView;
        HeaderMissionImageView headerImage;
        ImageView verifyImage, waitingImage;
        LinearLayout overLayout;

        private MissionAdapter5 getAdapter() {
            return MissionAdapter5.this;
        }

        public MissionViewHolder(View itemView) {
            super(itemView);
            // MyUserView is built over the whole item view rather than one child of it.
            userView = new MyUserView(context, itemView);
            expireText = itemView.findViewById(R.id.expire_tv);
            locationText = itemView.findViewById(R.id.location_tv);
            detailText = itemView.findViewById(R.id.detail_tv);
            priceText = itemView.findViewById(R.id.price_tv);
            cardView = itemView.findViewById(R.id.card_view);
            inProgressText = itemView.findViewById(R.id.in_progress_tv);
            verifyImage = itemView.findViewById(R.id.verify_image);
            headerImage = itemView.findViewById(R.id.header_image_view);
            hashtagText = itemView.findViewById(R.id.hashtag_tv);
            overLayout = itemView.findViewById(R.id.over_layout);
            waitingImage = itemView.findViewById(R.id.waiting_img);
            messageText = itemView.findViewById(R.id.message_tv);

            // The listener is attached once per holder and reads getAdapterPosition at tap time,
            // so it follows moves and removals. If the holder has no position, data.get throws,
            // and the catch swallows it, so the tap does nothing.
            itemView.setOnClickListener(view -> {
                try {
                    ViewUtils.onAddDelayTimeForClick(view);
                    Intent intent = new Intent(context, SentMissionDetailActivity_.class);
                    // The record travels as Gson JSON under the key "data". The cast means the
                    // adapter's context must be an Activity, which receives the result for request
                    // code 100.
                    intent.putExtra("data", new Gson().toJson(getAdapter().data.get(getAdapterPosition())));
                    ((Activity) context).startActivityForResult(intent, 100);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A failure while binding is printed and swallowed, and any views not yet set keep what
        // the recycled holder last showed.
        try {
                MissionViewHolder viewHolder = (MissionViewHolder) holder;
                MissionResponse response = data.get(position);

                MissionUser missionUser = response.getUser();
                viewHolder.userView.init(missionUser, false);
                // Live missions (not expired and status not 2) are drawn opaque with color_878787
                // expiry text; the others are drawn at half opacity with color_fb3f5b. Both
                // branches set both properties, which recycled holders need.
                if(!response.isExpired() && response.getStatus() != 2) {
                    viewHolder.cardView.setAlpha(1.0f);
                    viewHolder.expireText.setTextColor(ContextCompat.getColor(context, R.color.color_878787));
                }else {
                    viewHolder.cardView.setAlpha(0.5f);
                    viewHolder.expireText.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
                }

                // The in-progress label needs all three: the user was accepted, the mission is not
                // expired and it is not cancelled.
                if(response.isYouAreAccepted() && !response.isExpired() && response.getStatus() != 2) {
                    viewHolder.inProgressText.setVisibility(View.VISIBLE);
                }
                else
                    viewHolder.inProgressText.setVisibility(View.GONE);

                // For a mission that is both cancelled and expired, the cancelled string takes
                // precedence over the expiry string.
                if(response.getStatus() == 2)
                    viewHolder.expireText.setText(context.getString(R.string.cancelled));
                else
                    viewHolder.expireText.setText(response.getExpireTimeString());
                viewHolder.detailText.setText(response.getDescription() + " " + response.getHashtag());

                // A max price of 0 shows the free string; otherwise, for example, 50 is passed as
                // the string "50" into num_money_string.
                if(response.getMaxPrice() == 0)
                    viewHolder.priceText.setText(context.getString(R.string.free));
                else {
                    String priceString = String.valueOf(response.getMaxPrice());
                    viewHolder.priceText.setText(context.getString(R.string.num_money_string, priceString));
                }

                // A country-only Locale gives the country's display name in the device's default
                // locale. Type 3 missions show only the country; other types show "city, country"
                // when a city is set. A null city or country code throws, the empty catch swallows
                // it, and the name stays empty.
                String locationName = "";
                try {
                    if(response.getMissionType() == 3) {
                        Locale loc = new Locale("", response.getCountryCode());
                        locationName = loc.getDisplayCountry();
                    }else {
                        if (!response.getCity().isEmpty()) {
                            Locale loc = new Locale("", response.getCountryCode());
                            locationName = response.getCity() + ", " + loc.getDisplayCountry();
                        } else {
                            Locale loc = new Locale("", response.getCountryCode());
                            locationName = loc.getDisplayCountry();
                        }
                    }
                }catch (Exception e) {
                }

                // A result of two characters or fewer falls back to the record's own location
                // name. That covers an empty result and a bare code, which getDisplayCountry
                // returns when it has no name for it.
                if (locationName.length() <= 2) {
                    locationName = response.getLocationName();
                }

                // An empty record location name shows the worldwide string, whatever was derived
                // above.
                viewHolder.locationText.setText(response.getLocationName().isEmpty() ? context.getString(R.string.worldwide) : locationName);
                viewHolder.hashtagText.setText(response.getHashtag());

                if(response.getUser().getProfile() != null && response.getUser().getProfile().isIs_verified())
                    viewHolder.verifyImage.setVisibility(View.VISIBLE);
                else
                    viewHolder.verifyImage.setVisibility(View.GONE);

                // Clearing first cancels any Glide request still pending on the recycled view, so
                // a late image cannot replace the default header.
                if(response.getBgUrl().isEmpty()) {
                    Glide.with(context).clear(viewHolder.headerImage);
                    viewHolder.headerImage.setImageResource(R.drawable.default_header_mission);
                } else
                    ProcessImageUtils.onLoadFullThumbWithGlide(viewHolder.headerImage, response.getBgUrl());

                // Only type 0 missions with a receiving user can show the overlay; every other
                // type hides it.
                if(response.getMissionType() == 0) {
                    User userReceive = response.getUserReceive();

                    // Returning here hides the overlay and skips the overlay updates below for this item.
                    if(userReceive == null) {
                        viewHolder.overLayout.setVisibility(View.GONE);
                        return;
                    }

                    // Rejection is checked first, so the decline overlay appears even on expired
                    // or cancelled missions.
                    if(response.getRejected() > 0) {
                        viewHolder.overLayout.setVisibility(View.VISIBLE);
                        viewHolder.overLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6b1b1b1));
                        viewHolder.waitingImage.setImageResource(R.drawable.ic_close_white);
                        // Uses the receiver's display name when the profile has a non-empty one,
                        // otherwise the username.
                        String missionReceiveName = userReceive.getProfile() != null && !userReceive.getProfile().getDisplayName().isEmpty() ? userReceive.getProfile().getDisplayName() : userReceive.getUsername();
                        viewHolder.messageText.setText(context.getString(R.string.user_decline_mission, missionReceiveName));
                    }else {
                        // With no rejection, the waiting overlay shows only while the mission is
                        // live and not yet accepted.
                        if (response.isExpired() || response.getStatus() == 2) {
                            viewHolder.overLayout.setVisibility(View.GONE);
                        }else {
                            if(response.getAccepted() > 0) {
                                viewHolder.overLayout.setVisibility(View.GONE);
                            }else {
                                viewHolder.overLayout.setVisibility(View.VISIBLE);
                                viewHolder.overLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.color_e6b1ec7b));
                                viewHolder.waitingImage.setImageResource(R.drawable.ic_waiting);
                                String missionReceiveName = userReceive.getProfile() != null && !userReceive.getProfile().getDisplayName().isEmpty() ? userReceive.getProfile().getDisplayName() : userReceive.getUsername();
                                viewHolder.messageText.setText(context.getString(R.string.waiting_to_accept, missionReceiveName));
                            }
                        }
                    }
                }else {
                    viewHolder.overLayout.setVisibility(View.GONE);
                }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(MissionResponse response) {
        // New entries go to the top, and notifyDataSetChanged redraws every row instead of
        // animating one insert.
        data.add(0, response);
        notifyDataSetChanged();
        if(callbackListener != null)
            callbackListener.onDataChange();
    }

    public void removeItem(long id) {
        // Removes only the first entry with a matching id; if none matches, there is no
        // notification and no callback.
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == id) {
                data.remove(i);
                notifyDataSetChanged();
                if(callbackListener != null)
                    callbackListener.onDataChange();
                break;
            }
        }
    }

    public void setCancelledItem(long id) {
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == id) {
                // Marks the entry as status 2 in place rather than removing it, so the row stays,
                // binds as cancelled and drops out of getAvailableCount.
                data.get(i).setStatus(2);
                notifyItemChanged(i);
                if(callbackListener != null)
                    callbackListener.onDataChange();
                break;
            }
        }
    }

    /**
     * Counts entries whose status is not 2; for example, statuses [0, 2, 1] give 2.
     */
    public int getAvailableCount() {
        int count = 0;
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).getStatus() != 2)
                count++;
        }

        return count;
    }

    /**
     * An empty list is ignored with no notify and no callback. The parameter shadows the field, so
     * this.data is the list being extended.
     */
    public void addMoreData(ArrayList<MissionResponse> data) {
        if(data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
            if(callbackListener != null)
                callbackListener.onDataChange();
        }
    }

    public void addTitle(MissionResponse response) {
        // Appends and notifies a single insert at the new last index; for example, a list of size
        // 3 grows to 4 and index 3 is inserted.
        data.add(response);
        notifyItemInserted(data.size() - 1);
        if(callbackListener != null)
            callbackListener.onDataChange();
    }

    public void clearData() {
        // Empties the shared list, so the caller's list is emptied too, and does not call
        // onDataChange.
        data.clear();
        notifyDataSetChanged();
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Linear search that returns the first entry with the id, or null if there is none.
     */
    public MissionResponse getItem(long id) {
        for(int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == id)
                return data.get(i);
        }

        return null;
    }

    public long getItemMissionId(int pos) {
        // Only a negative position is guarded, returning 0; a position past the end still reaches
        // data.get.
        return pos >= 0 ? data.get(pos).getId() : 0;
    }
}
