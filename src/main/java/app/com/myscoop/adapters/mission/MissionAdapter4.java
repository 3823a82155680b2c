/*
 * Shows a feed of missions as cards from recycler_mission_item_4, each with owner, price,
 * location, hashtag, verification badge and header image. Most list changes refresh the whole list
 * with notifyDataSetChanged and then call CallbackListener.onDataChange, so the host can react to
 * the new contents. A tap compares the mission owner's id with the current user from the
 * authentication service: the user's own missions open SentMissionDetailActivity_, others open
 * MissionDetailActivity_ with the isAccepted flag. Status 2 and expiry dim a card, and
 * getAvailableCount counts missions whose status is not 2.
 */
package app.com.myscoop.adapters.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.activities.mission.SentMissionDetailActivity_;
import app.com.myscoop.customviews.HeaderMissionImageView;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.utils.ProcessImageUtils;
import app.com.myscoop.utils.ViewUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class MissionAdapter4 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onDataChange follows removeItem and setCancelledItem when a match is found, addMoreData when
     * the list is non-empty, and addData and addTitle every time; clearData does not call it.
     */
    public interface CallbackListener {

        void onDataChange();

        void onIgnore(long id, int numDay);
    }

    private Context context;

    private ArrayList<MissionResponse> data;

    /**
     * Only passed on to MissionDetailActivity_ as the "accepted" extra.
     */
    private boolean isAccepted;

    /**
     * May be null; then every tap opens the regular detail screen.
     */
    private AuthenticationServiceInterface authenticationServiceInterface;

    private CallbackListener callbackListener;

    public MissionAdapter4(Context context, ArrayList<MissionResponse> data, boolean isAccepted,
                           AuthenticationServiceInterface authenticationServiceInterface) {
        this.context = context;
        this.data = data;
        this.isAccepted = isAccepted;
        this.authenticationServiceInterface = authenticationServiceInterface;
    }

    /**
     * Empties the caller's own list, since it is held by reference, and redraws everything without
     * calling onDataChange.
     */
    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Removes only the first match, then redraws the whole list instead of animating one row.
     */
    public void removeItem(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.remove(i);
                notifyDataSetChanged();
                if (callbackListener != null) {
                    callbackListener.onDataChange();
                }
                break;
            }
        }
    }

    public MissionResponse getItem(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                return data.get(i);
            }
        }
        return null;
    }

    public void addData(MissionResponse mission) {
        data.add(0, mission);
        notifyDataSetChanged();
        if (callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    public void addMoreData(ArrayList<MissionResponse> missions) {
        if (missions.size() > 0) {
            data.addAll(missions);
            notifyDataSetChanged();
            if (callbackListener != null) {
                callbackListener.onDataChange();
            }
        }
    }

    /**
     * Appends at the end, unlike addData, which inserts at the top, and animates only the new last
     * position.
     */
    public void addTitle(MissionResponse missionTitle) {
        data.add(missionTitle);
        notifyItemInserted(data.size() - 1);
        if (callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    /**
     * Setting status 2 makes the next bind dim the card, colour the expiry red, show the cancelled
     * text and hide the in-progress label; the mission also stops counting in getAvailableCount.
     */
    public void setCancelledItem(long id) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                data.get(i).setStatus(2);
                notifyItemChanged(i);
                if (callbackListener != null) {
                    callbackListener.onDataChange();
                }
                break;
            }
        }
    }

    /**
     * A negative position returns 0; a position at or past the end still throws.
     */
    public long getItemMissionId(int position) {
        if (position >= 0) {
            return data.get(position).getId();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // Any exception stops binding and is printed, leaving the recycled row's previous values
        // in place. A missing user ends the bind this way; a missing profile only hides the badge.
        try {
            MissionViewHolder viewHolder = (MissionViewHolder) holder;
            MissionResponse mission = data.get(pos);

            MissionUser user = mission.getUser();

            viewHolder.userView.init(user, false);

            // Expired or cancelled cards are drawn at half opacity; active ones are reset to full,
            // since rows are recycled.
            if (mission.isExpired() || mission.getStatus() == 2) {
                viewHolder.cardView.setAlpha(0.5f);
                viewHolder.expireTime.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
            } else {
                viewHolder.cardView.setAlpha(1f);
                viewHolder.expireTime.setTextColor(ContextCompat.getColor(context, R.color.color_878787));
            }

            // The in-progress label appears only while the user's acceptance stands on a mission
            // that is still active.
            if (mission.isYouAreAccepted() && !mission.isExpired() && mission.getStatus() != 2) {
                viewHolder.inProgress.setVisibility(View.VISIBLE);
            } else {
                viewHolder.inProgress.setVisibility(View.GONE);
            }

            if (mission.getStatus() == 2) {
                viewHolder.expireTime.setText(context.getString(R.string.cancelled));
            } else {
                viewHolder.expireTime.setText(mission.getExpireTimeString());
            }

            // The hashtag is appended to the description here and is also shown alone in its own
            // view below.
            viewHolder.detail.setText(mission.getDescription() + " " + mission.getHashtag());

            // A max price of 0 shows the free string; any other value is passed as text into
            // num_money_string.
            if (mission.getMaxPrice() == 0) {
                viewHolder.price.setText(context.getString(R.string.free));
            } else {
                viewHolder.price.setText(context.getString(R.string.num_money_string, String.valueOf(mission.getMaxPrice())));
            }

            // Type 3 gives the country name; other types give "city, country" or, with no city,
            // the country alone. An exception leaves the string empty, which then falls back to
            // the location name.
            String cityFull = "";
            try {
                if (mission.getMissionType() == 3) {
                    Locale locale = new Locale("", mission.getCountryCode());
                    cityFull = locale.getDisplayCountry();
                } else {
                    if (!mission.getCity().isEmpty()) {
                        Locale locale = new Locale("", mission.getCountryCode());
                        cityFull = mission.getCity() + ", " + locale.getDisplayCountry();
                    } else {
                        Locale locale = new Locale("", mission.getCountryCode());
                        cityFull = locale.getDisplayCountry();
                    }
                }
            } catch (Exception ex) {

            }

            if (cityFull.length() <= 2) {
                cityFull = mission.getLocationName();
            }

            viewHolder.location.setText(mission.getLocationName().isEmpty() ? context.getString(R.string.worldwide) : cityFull);
            viewHolder.hashtag.setText(mission.getHashtag());

            // A missing profile only hides the badge, but a missing user throws here and ends the
            // bind.
            if (mission.getUser().getProfile() != null && mission.getUser().getProfile().isIs_verified()) {
                viewHolder.verifyImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.verifyImage.setVisibility(View.GONE);
            }

            // Clearing first cancels any image load still pending for this recycled view, so it
            // cannot replace the default header afterwards.
            if (mission.getBgUrl().isEmpty()) {
                Glide.with(context).clear(viewHolder.headerImage);
                viewHolder.headerImage.setImageResource(R.drawable.default_header_mission);
            } else {
                ProcessImageUtils.onLoadFullThumbWithGlide(viewHolder.headerImage, mission.getBgUrl());
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_mission_item_4, parent, false);
        return new MissionViewHolder(view);
    }

    /**
     * Counts missions whose status is not 2; expired ones still count. Example: statuses [0, 2, 1]
     * give 2.
     */
    public int getAvailableCount() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getStatus() != 2) {
                count++;
            }
        }
        return count;
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder {

        MyUserView userView;

        TextView expireTime, location, detail, price, inProgress, hashtag;

        ImageView verifyImage;

        CardView cardView;

        HeaderMissionImageView headerImage;

        public MissionViewHolder(View itemView) {
            super(itemView);
            userView = new MyUserView(context, itemView);

            expireTime = (TextView) itemView.findViewById(R.id.expire_tv);
            location = (TextView) itemView.findViewById(R.id.location_tv);
            detail = (TextView) itemView.findViewById(R.id.detail_tv);
            price = (TextView) itemView.findViewById(R.id.price_tv);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            inProgress = (TextView) itemView.findViewById(R.id.in_progress_tv);
            verifyImage = (ImageView) itemView.findViewById(R.id.verify_image);
            headerImage = (HeaderMissionImageView) itemView.findViewById(R.id.header_image_view);
            hashtag = (TextView) itemView.findViewById(R.id.hashtag_tv);

            itemView.setOnClickListener(view -> {
                try {
                    ViewUtils.onAddDelayTimeForClick(view);
                    // Own missions open the sender's detail screen, others the regular detail screen
                    if (getAdapter().authenticationServiceInterface != null && getAdapter().data.get(getAdapterPosition()).getUser().getId() == getAdapter().authenticationServiceInterface.getCurrentUser().getId()) {
                        Intent intent = new Intent(getAdapter().context, SentMissionDetailActivity_.class);
                        intent.putExtra("data", new Gson().toJson(getAdapter().data.get(getAdapterPosition())));
                        ((Activity) getAdapter().context).startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(getAdapter().context, MissionDetailActivity_.class);
                        // The two request codes, 100 for own missions and 104 for others, let the
                        // activity tell the returned results apart.
                        intent.putExtra("accepted", getAdapter().isAccepted);
                        intent.putExtra("data", new Gson().toJson(getAdapter().data.get(getAdapterPosition())));
                        ((Activity) getAdapter().context).startActivityForResult(intent, 104);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });
        }

        /**
         * Returns the enclosing adapter, giving the click listener access to its context, list,
         * flag and authentication service.
         */
        private MissionAdapter4 getAdapter() {
            return MissionAdapter4.this;
        }

    }

}
