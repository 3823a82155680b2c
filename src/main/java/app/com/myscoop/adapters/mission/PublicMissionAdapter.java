/*
 * Shows one row per mission, with the mission owner's display name (or the username when that is
 * empty) and a marker image built from the mission background. The background is loaded with
 * Glide, cropped and rounded to a size derived from the marker icon, and then passed with the icon
 * to ProcessImageUtils.overlayBitmapToCenter. Each ViewHolder keeps its last Glide target, so a
 * rebind can cancel the earlier load before starting a new one. A click hands the listener the
 * MyItem at the same adapter position, so data and myItems must line up index for index.
 */
package app.com.myscoop.adapters.mission;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.models.google_direction.MyItem;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.models.mission.MissionUser;
import app.com.myscoop.utils.ProcessImageUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;

public class PublicMissionAdapter extends RecyclerView.Adapter<PublicMissionAdapter.ViewHolder> {

    private Context context;
    /**
     * Both lists are stored by reference and read by position, so changes made by the caller show
     * up here once it notifies the adapter.
     */
    private ArrayList<MissionResponse> data;
    private ArrayList<MyItem> myItems;
    private MarkerListener markerListener;

    public PublicMissionAdapter(Context mContext, ArrayList<MissionResponse> listData, ArrayList<MyItem> mItems, MarkerListener listener) {
        context = mContext;
        data = listData;
        myItems = mItems;
        markerListener = listener;
    }

    @Override
    public int getItemCount() {
        // Only data sets the row count, so myItems needs at least as many entries, or the click
        // lookup throws and the exception is only printed.
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        try {
            // A recycled holder may still be loading the image of the mission it showed before.
            // That load is cancelled so that its result is not drawn into this row.
            Glide.with(context).clear(holder.target);
            final MissionResponse mission = data.get(position);
            final MissionUser user = mission.getUser();
            final String name = user.getUsername();
            // Starts empty so that a user without a profile falls back to the username below.
            String displayName = "";
            if (user.getProfile() != null) {
                displayName = user.getProfile().getDisplayName();
            }
            holder.textView.setText(displayName.isEmpty() ? name : displayName);

            Bitmap icon = ProcessImageUtils.getBitmapFromVectorDrawable(context, R.drawable.marker_icon_mission);
            // If the vector icon cannot be made into a bitmap, binding stops after the text is
            // set, and a recycled row keeps the image it already had.
            if (icon == null) {
                return;
            }
            // The target is 93% of the icon's width and 80% of its height, truncated by integer
            // division; for example, a 100x120 icon gives 93x96.
            final int width = (icon.getWidth() * 93) / 100;
            final int height = (icon.getHeight() * 80) / 100;
            // The image is decoded at the target size, centre-cropped to fill it, and then given
            // 19 px rounded corners, in that order.
            RequestOptions requestOptions = new RequestOptions()
                    .override(width, height)
                    .transforms(new CenterCrop(), new RoundedCorners(19));

            // The anonymous target below captures this final reference and combines it with each
            // loaded background.
            final Bitmap finalIcon = icon;
            // Falls back to the default header resource when the mission has no background URL
            Object path = mission.getBgUrl().isEmpty()
                    ? (Object) Integer.valueOf(R.drawable.default_header_mission)
                    : (Object) mission.getBgUrl();
            // Glide returns the target it was given, and keeping it here is what lets the clear
            // call at the top of the next bind cancel it.
            holder.target = Glide.with(context)
                    .asBitmap()
                    .load(path)
                    .apply(requestOptions)
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load only defers to the superclass, so the image view keeps
                            // whatever it showed before.
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            try {
                                // An exception while combining the bitmaps is printed and leaves
                                // the row's image unchanged.
                                final Bitmap dstBitmap = ProcessImageUtils.overlayBitmapToCenter(finalIcon, resource, context);
                                holder.imageView.setImageBitmap(dstBitmap);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params while attachToRoot is false, because RecyclerView adds
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_map_mission_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView, checkerView;
        TextView textView;
        FrameLayout frameLayout;
        // The background load last started for this row, if any.
        SimpleTarget<Bitmap> target;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view);
            checkerView = itemView.findViewById(R.id.ivChecker);
            textView = itemView.findViewById(R.id.text_view);
            frameLayout = itemView.findViewById(R.id.frame_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                if (markerListener != null) {
                    // getAdapterPosition is -1 while the row is being removed or a layout is
                    // pending; the lookup then throws, and the catch below makes the click do
                    // nothing.
                    markerListener.onClick(myItems.get(getAdapterPosition()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the MyItem matching the tapped row. The listener may be null, in which case clicks
     * are ignored.
     */
    public interface MarkerListener {
        void onClick(MyItem missionMarker);
    }
}
