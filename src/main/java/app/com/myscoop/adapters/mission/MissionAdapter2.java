/*
 * A RecyclerView adapter that renders missions as cards from a single layout, with no swipe or
 * title view types. onBindViewHolder fills the client user view, the expiry or cancelled text, the
 * description, the max price, a location string built from country code and city, and a verified
 * badge. Status 2 marks a cancelled mission, which is shown dimmed and is left out of
 * getAvailableCount. Tapping a card starts the detail screen for a result with the item as Gson
 * JSON. addMoreData, addTitle, addData, setCancelledItem and removeItem change the caller's list,
 * notify RecyclerView and then call the optional onDataChange.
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
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.utils.ViewUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

public class MissionAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MissionResponse> data;
    /**
     * Used only as the "accepted" extra sent to the detail screen.
     */
    private boolean isAccepted = false;
    private CallbackListener callbackListener;

    public interface CallbackListener {
        void onIgnore(long missionId, int position);
        void onDataChange();
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    public void addMoreData(ArrayList<MissionResponse> moreData) {
        if(moreData.size() > 0) {
            data.addAll(moreData);
            notifyItemRangeInserted(data.size() - moreData.size(), moreData.size());
            if(callbackListener != null) {
                callbackListener.onDataChange();
            }
        }
    }

    /**
     * Appends like any mission; this adapter has no title view type, so the item binds as a
     * mission card.
     */
    public void addTitle(MissionResponse item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
        if(callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    public long getItemMissionId(int pos) {
        if(pos >= 0) {
            return data.get(pos).getId();
        } else {
            return 0;
        }
    }

    public MissionResponse getItem(long missionId) {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == missionId) {
                return data.get(i);
            }
        }
        return null;
    }

    public MissionAdapter2(Context context, ArrayList<MissionResponse> data, boolean isAccepted) {
        this.context = context;
        this.data = data;
        this.isAccepted = isAccepted;
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder {
        MyUserView userView;
        TextView expireText;
        TextView locationText;
        TextView detailText;
        TextView priceText;
        CardView cardView;
        ImageView verifyImage;

        public MissionViewHolder(View itemView) {
            super(itemView);
            userView = new MyUserView(context, itemView);
            expireText       = itemView.findViewById(R.id.expire_tv);
            locationText     = itemView.findViewById(R.id.location_tv);
            detailText       = itemView.findViewById(R.id.detail_tv);
            priceText        = itemView.findViewById(R.id.price_tv);
            cardView         = itemView.findViewById(R.id.card_view);
            verifyImage      = itemView.findViewById(R.id.verify_image);
            MissionViewHolder holder = this;
            itemView.setOnClickListener(view->{
                try {
                    ViewUtils.onAddDelayTimeForClick(view);
                    Intent intent = new Intent(context, MissionDetailActivity_.class);
                    intent.putExtra("accepted", isAccepted);
                    // The detail screen receives the item as a JSON string under "data"; the
                    // holder's position is read at click time.
                    intent.putExtra("data", new Gson().toJson(data.get(holder.getAdapterPosition())));
                    // request code for the mission detail screen
                    ((Activity) context).startActivityForResult(intent, 104);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recycler_mission_item_2, parent, false);
        return new MissionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            MissionViewHolder missionHolder = (MissionViewHolder) holder;
            MissionResponse item = data.get(position);
            MissionUser clientUser = item.getUser();
            missionHolder.userView.init(clientUser, false);

            // An expired or cancelled (status 2) mission dims the card and turns the expiry text
            // red; both are reset for recycled holders.
            if(item.isExpired() || item.getStatus() == 2) {
                missionHolder.cardView.setAlpha(0.5f);
                missionHolder.expireText.setTextColor(ContextCompat.getColor(context, R.color.color_fb3f5b));
            } else {
                missionHolder.cardView.setAlpha(1.0f);
                missionHolder.expireText.setTextColor(ContextCompat.getColor(context, R.color.color_878787));
            }
            // A cancelled mission shows the cancelled label in place of its expiry time.
            if(item.getStatus() == 2) {
                missionHolder.expireText.setText(context.getString(R.string.cancelled));
            } else {
                missionHolder.expireText.setText(item.getExpireTimeString());
            }
            missionHolder.detailText.setText(item.getDescription());
            missionHolder.priceText.setText(context.getString(R.string.num_money_string, String.valueOf(item.getMaxPrice())));
            String cityName = "";
            try {
                // Mission type 3 shows only the country name. Other types show "city, country"
                // when a city exists: city "Lyon" with code "FR" gives "Lyon, France" in an
                // English default locale.
                if(item.getMissionType() == 3) {
                    Locale loc = new Locale("", item.getCountryCode());
                    cityName = loc.getDisplayCountry();
                } else {
                    if(!item.getCity().isEmpty()) {
                        cityName = item.getCity() + ", " + new Locale("", item.getCountryCode()).getDisplayCountry();
                    } else {
                        Locale loc = new Locale("", item.getCountryCode());
                        cityName = loc.getDisplayCountry();
                    }
                }
            } catch (Exception e) {
            }
            // A result of two characters or fewer, such as "" or the bare code that
            // getDisplayCountry returns when it has no name for it, falls back to the location
            // name.
            if(cityName.length() <= 2) {
                cityName = item.getLocationName();
            }
            // An empty location name shows "worldwide" whatever cityName holds.
            missionHolder.locationText.setText(item.getLocationName().isEmpty() ? context.getString(R.string.worldwide) : cityName);
            // A null user or profile throws here, and the outer catch leaves the badge as the
            // recycled view had it.
            if(item.getUser().getProfile().isIs_verified()) {
                missionHolder.verifyImage.setVisibility(View.VISIBLE);
            } else {
                missionHolder.verifyImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Counts missions whose status is not 2: five items with two cancelled gives 3.
     */
    public int getAvailableCount() {
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getStatus() != 2) {
                count++;
            }
        }
        return count;
    }

    public void addData(MissionResponse response) {
        data.add(0, response);
        notifyItemInserted(0);
        if(callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    /**
     * Marks the first match as cancelled in place so it stays in the list and redraws dimmed, then
     * stops scanning.
     */
    public void setCancelledItem(long missionId) {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == missionId) {
                data.get(i).setStatus(2);
                notifyItemChanged(i);
                if(callbackListener != null) {
                    callbackListener.onDataChange();
                }
                break;
            }
        }
    }

    /**
     * Removes only the first matching item, then stops.
     */
    public void removeItem(long missionId) {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == missionId) {
                data.remove(i);
                notifyItemRemoved(i);
                if(callbackListener != null) {
                    callbackListener.onDataChange();
                }
                break;
            }
        }
    }
}
