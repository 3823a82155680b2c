/*
 * A RecyclerView adapter that mixes mission rows with section title rows, built on a swipe adapter
 * so each mission row can be swiped open to reveal an ignore action. Items whose id is -99 become
 * plain title holders, and every other item becomes a MissionViewHolder. Tapping a mission row
 * serializes the item with Gson and starts the detail screen for a result, and a shared isClick
 * flag blocks further taps for one second. Tapping ignore reports the id and position through
 * CallbackListener and sets isProcessing. The caller must call setProcessing(false) before another
 * ignore is accepted. Every list mutation notifies RecyclerView and then calls onDataChange.
 */
package app.com.myscoop.adapters.mission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.mission.MissionDetailActivity_;
import app.com.myscoop.customviews.mission.MyMissionView;
import app.com.myscoop.customviews.mission.MyUserView;
import app.com.myscoop.listeners.OnHorizontalListInViewPagerTouchListener;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MissionAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<MissionResponse> data;
    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int MISSION_VIEW_TYPE  = 1;
    private CallbackListener callbackListener;
    /**
     * Shared by every row: once one ignore fires, later ignore taps on any row are dropped until
     * setProcessing(false) is called.
     */
    private boolean isProcessing = false;
    /**
     * A debounce flag shared across all rows, so a second tap on any row within the delay is
     * ignored.
     */
    private boolean isClick = false;
    private static int TITLE_VIEW_TYPE = 2;

    /**
     * May be null; it is told onActionDown when a swipe starts opening, starts closing, or
     * finishes closing.
     */
    private OnHorizontalListInViewPagerTouchListener listener;
    /**
     * Disables swiping in onBindViewHolder and is passed to the detail screen as the "accepted"
     * extra.
     */
    private boolean isAccepted = false;

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public interface CallbackListener {
        /**
         * position is the adapter position at the moment of the tap, read before any removal the
         * callback may make.
         */
        void onIgnore(long missionId, int position);
        void onDataChange();
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * The range start is the old size, as in: 8 rows plus 4 new ones gives a start of 12 - 4 = 8
     * and a count of 4.
     */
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
     * Appends at the end; the item renders as a title only if its id is -99, otherwise it binds as
     * a mission.
     */
    public void addTitle(MissionResponse item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
        if(callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    /**
     * A negative pos such as NO_POSITION (-1) yields 0; a pos at or past the size throws.
     */
    public long getItemMissionId(int pos) {
        if(pos >= 0) {
            return data.get(pos).getId();
        } else {
            return 0;
        }
    }

    /**
     * Linear scan that returns the first item with a matching id, or null when none matches.
     */
    public MissionResponse getItem(long missionId) {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == missionId) {
                return data.get(i);
            }
        }
        return null;
    }

    public MissionAdapter(Context context, ArrayList<MissionResponse> data, boolean isAccepted, OnHorizontalListInViewPagerTouchListener listener) {
        this.context = context;
        this.data = data;
        this.isAccepted = isAccepted;
        this.listener = listener;
    }

    public class MissionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyUserView userView;
        MyMissionView missionView;
        FrameLayout ignoreLayout;
        SwipeLayout swipeLayout;
        ImageView nextImage;
        TextView forYouText;
        /**
         * Tracks whether this row's swipe layout is open; it is set in onOpen and cleared in
         * onClose.
         */
        boolean swipeOpen = false;

        public MissionViewHolder(View itemView) {
            super(itemView);
            userView        = new MyUserView(context, itemView);
            missionView     = new MyMissionView(context, itemView);
            ignoreLayout    = itemView.findViewById(R.id.ignore_layout);
            swipeLayout     = itemView.findViewById(R.id.swipe);
            nextImage       = itemView.findViewById(R.id.next_image);
            forYouText      = itemView.findViewById(R.id.for_you_tv);

            ignoreLayout.setOnClickListener(this);
            // Captured so the lambda reads the holder's adapter position at click time, not the
            // position the holder was created for.
            MissionViewHolder holder = this;

            itemView.setOnClickListener(view->{
                try {
                    // The first tap sets isClick, and the Handler clears it after 1000 ms on the
                    // looper of the thread that handled the tap.
                    if(!isClick) {
                        isClick = true;
                        Intent intent = new Intent(context, MissionDetailActivity_.class);
                        intent.putExtra("accepted", isAccepted);
                        // The detail screen receives the item as a JSON string under "data", not
                        // as a reference into this list.
                        intent.putExtra("data", new Gson().toJson(data.get(holder.getAdapterPosition())));
                        // request code for the mission detail screen
                        ((Activity) context).startActivityForResult(intent, 104);
                        new Handler().postDelayed(() -> isClick = false, 1000);
                    }
                } catch (Exception e) {
                    isClick = false;
                    e.printStackTrace();
                }
            });

            swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    if(listener != null) {
                        listener.onActionDown();
                    }
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    swipeOpen = true;
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    if(listener != null) {
                        listener.onActionDown();
                    }
                }

                @Override
                public void onClose(SwipeLayout layout) {
                    swipeOpen = false;
                    if(listener != null) {
                        listener.onActionDown();
                    }
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    if(swipeOpen) {
                        if(listener != null) {

                        }
                    }
                }
            });
        }

        @Override
        public void onClick(View view) {
            try {
                if(view.getId() == R.id.ignore_layout) {
                    // The flag is checked and set before the callback runs, so a double tap sends
                    // only one ignore request.
                    if(callbackListener != null && !isProcessing) {
                        isProcessing = true;
                        // If the position is NO_POSITION, data.get throws and the catch drops the
                        // tap; isProcessing is already true by then.
                        callbackListener.onIgnore(data.get(getAdapterPosition()).getId(), getAdapterPosition());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // items with id -99 are section titles
        if(data.get(position).getId() == -99L) {
            return TITLE_VIEW_TYPE;
        } else {
            return MISSION_VIEW_TYPE;
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position reports the same id, and the swipe adapter uses it to find each row's
        // SwipeLayout.
        return R.id.swipe;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if(viewType == TITLE_VIEW_TYPE) {
            View view = inflater.inflate(R.layout.recycler_mission_title_item, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.recycler_mission_item, parent, false);
            return new MissionViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        try {
            // Title rows need no binding, so only mission rows are filled here.
            if(holder.getItemViewType() == MISSION_VIEW_TYPE) {
                MissionViewHolder missionHolder = (MissionViewHolder) holder;
                MissionResponse item = data.get(position);
                // Expired missions are drawn at half opacity, and others are reset to full because
                // holders are recycled.
                if(item.isExpired()) {
                    missionHolder.swipeLayout.setAlpha(0.5f);
                } else {
                    missionHolder.swipeLayout.setAlpha(1.0f);
                }

                // Mission type 0 shows the "for you" label; every other type hides it.
                if (item.getMissionType() == 0) {
                    missionHolder.forYouText.setVisibility(View.VISIBLE);
                } else {
                    missionHolder.forYouText.setVisibility(View.GONE);
                }

                // Accepted missions cannot be swiped, so their ignore layout cannot be revealed by
                // a swipe.
                if (isAccepted) {
                    missionHolder.swipeLayout.setSwipeEnabled(false);
                } else {
                    missionHolder.swipeLayout.setSwipeEnabled(true);
                }

                missionHolder.nextImage.setVisibility(View.VISIBLE);
                MissionUser clientUser = item.getUser();
                missionHolder.userView.init(clientUser, false);
                missionHolder.missionView.init(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addData(MissionResponse response) {
        // Inserts at the top, which shifts every existing row down by one position.
        data.add(0, response);
        notifyItemInserted(0);
        if(callbackListener != null) {
            callbackListener.onDataChange();
        }
    }

    /**
     * Removes each item it finds with missionId and notifies at that index; the scan carries on
     * after a removal instead of stopping.
     */
    public void removeItem(long missionId) {
        for (int i = 0; i < data.size(); i++) {
            if(data.get(i).getId() == missionId) {
                data.remove(i);
                notifyItemRemoved(i);
                if(callbackListener != null) {
                    callbackListener.onDataChange();
                }
            }
        }
    }
}
