/*
 * Shows missions as cards in a RecyclerView, each with the mission owner, location, description,
 * price and expiry, and lets the user select a card by tapping it. The list given to the
 * constructor is kept as is and grown in place by addMoreData, so the caller and the adapter share
 * the same MissionResponse objects. Each bind reads the selected and expired flags from the model.
 * A tap inverts the selected flag on the model and reports the mission to the listener set with
 * setOnChooseMissionAcceptedListener. The card background follows that flag the next time the row
 * is bound.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.manager.UserEventManager;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.viewholder.UserViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AcceptedMissionExclusiveAdapter extends RecyclerView.Adapter<AcceptedMissionExclusiveAdapter.AcceptedMissionExclusiveViewHolder> {

    /**
     * Held by reference, not copied; addMoreData calls addAll on it, so the list passed in must
     * support adding.
     */
    private List<MissionResponse> missionResponses;
    private Context context;
    /**
     * Layout inflated for every row; it must contain linAcceptedMissionExclusive, because
     * missionLayout is used without a null check, while the four text views are checked before
     * use.
     */
    private int mResourceId;
    private LayoutInflater mLayoutInflater;
    private OnChooseMissionAcceptedListener onChooseMissionAcceptedListener;
    private AuthenticationServiceInterface authenticationServiceInterface;

    public AcceptedMissionExclusiveAdapter(List<MissionResponse> missionResponses, Context context, int mResourceId, AuthenticationServiceInterface authenticationServiceInterface) {
        this.missionResponses = missionResponses;
        this.context = context;
        this.mResourceId = mResourceId;
        mLayoutInflater = LayoutInflater.from(context);
        this.authenticationServiceInterface = authenticationServiceInterface;
    }

    /**
     * Appends in place and notifies only the new range, which starts at the size after appending
     * minus the count added: 10 rows plus 5 new gives size 15, so 5 items are inserted at 10. An
     * empty batch is skipped, so no zero-length range is sent.
     */
    public void addMoreData(ArrayList<MissionResponse> responses) {
        if (responses.size() > 0) {
            missionResponses.addAll(responses);
            notifyItemRangeInserted(missionResponses.size() - responses.size(), responses.size());
        }
    }

    @Override
    public int getItemCount() {
        return missionResponses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AcceptedMissionExclusiveViewHolder missionViewHolder, int position) {
        MissionResponse data = missionResponses.get(position);
        if (data.isSelected()) {
            missionViewHolder.missionLayout.setBackgroundResource(R.drawable.bg_blue_9dot6_no_opacity);
        } else {
            missionViewHolder.missionLayout.setBackgroundResource(R.drawable.bg_d6d6d6_9dot6_no_opacity);
        }
        // The user header is bound only when the mission carries a user; tapping the avatar is
        // disabled and the other user events are attached.
        if (data.getUser() != null) {
            UserEventManager userEventManager = new UserEventManager(missionViewHolder.userViewHolder, data.getUser().toUser(), authenticationServiceInterface);
            userEventManager.setDisableAvatarEvent(true);
            userEventManager.onAddAllUserEvent();
        }
        if (missionViewHolder.locationText != null) {
            String details = "";
            // Builds "city, country" from the city and the display name of a country-only Locale,
            // or just the country name when the city is empty. Any exception here leaves details
            // empty.
            try {
                if (data.getCity().isEmpty()) {
                    details = (new Locale("", data.getCountryCode())).getDisplayCountry();
                } else {
                    details = data.getCity() + ", " + (new Locale("", data.getCountryCode())).getDisplayCountry();
                }
            } catch (Exception e) {
            }

            // A result of two characters or fewer falls back to the location name. This covers an
            // empty string and a bare two-letter code, which getDisplayCountry returns when it has
            // no name for the code.
            if (details.length() <= 2) {
                details = data.getLocationName();
            }
            // An empty location name always shows the worldwide text, whatever details holds.
            missionViewHolder.locationText.setText(data.getLocationName().isEmpty() ? context.getString(R.string.worldwide) : details);
        }
        if (missionViewHolder.aboutText != null) {
            missionViewHolder.aboutText.setText(data.getDescription());
        }

        if (missionViewHolder.priceText != null) {
            // A max price of 0 marks the mission as unpaid; any other value is shown with a
            // leading dollar sign.
            missionViewHolder.priceText.setText(data.getMaxPrice() == 0 ? context.getString(R.string.unpaid_mission) : "$" + data.getMaxPrice());
        }

        if (missionViewHolder.expireText != null) {
            missionViewHolder.expireText.setText(data.getExpireTimeString());
        }

        // Holders are recycled, so both branches set the alpha and the listener explicitly.
        // Without that, a row would keep the dimming or the click handler left by an earlier bind.
        if (data.isExpired()) {
            missionViewHolder.missionLayout.setAlpha(0.5f);
            missionViewHolder.missionLayout.setOnClickListener(null);
        } else {
            missionViewHolder.missionLayout.setAlpha(1f);
            missionViewHolder.missionLayout.setOnClickListener(v -> {
                // Nothing changes unless a listener is set. Then the selected flag of the model at
                // the holder's current position is set to the inverse of the bound item's flag,
                // and the bound mission is passed on.
                if (onChooseMissionAcceptedListener != null) {
                    missionResponses.get(missionViewHolder.getAdapterPosition())
                            .setSelected(!data.isSelected());
                    onChooseMissionAcceptedListener.onPickedMission(data);
                }
            });
        }
    }

    @NonNull
    @Override
    public AcceptedMissionExclusiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(mResourceId, parent, false);
        return new AcceptedMissionExclusiveViewHolder(view);
    }

    public void setOnChooseMissionAcceptedListener(OnChooseMissionAcceptedListener onChooseMissionAcceptedListener) {
        this.onChooseMissionAcceptedListener = onChooseMissionAcceptedListener;
    }

    /**
     * Looks up the row views once per inflated layout; UserViewHolder wraps the same root view so
     * the user header can be bound by UserEventManager.
     */
    class AcceptedMissionExclusiveViewHolder extends RecyclerView.ViewHolder {

        UserViewHolder userViewHolder;
        LinearLayout missionLayout;
        TextView locationText, aboutText, priceText, expireText;

        public AcceptedMissionExclusiveViewHolder(View view) {
            super(view);
            missionLayout = view.findViewById(R.id.linAcceptedMissionExclusive);
            userViewHolder = new UserViewHolder(view);
            locationText = view.findViewById(R.id.tvLocation);
            aboutText = view.findViewById(R.id.tvAbout);
            priceText = view.findViewById(R.id.tvPrice);
            expireText = view.findViewById(R.id.tvExpire);
        }
    }

    /**
     * Receives the tapped mission after its selected flag has been inverted.
     */
    public interface OnChooseMissionAcceptedListener {
        void onPickedMission(MissionResponse model);
    }
}
