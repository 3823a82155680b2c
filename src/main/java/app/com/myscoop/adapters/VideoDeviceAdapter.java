/*
 * Shows device videos as thumbnails with a duration label and a selection mark. Each bind loads a
 * 200x200 center-cropped frame with Glide from videoPath and shows the mark from isSelected. A tap
 * marks the item selected and reports its position to the IClickCallback. Selection lives on the
 * VideoDeviceItem objects of the list passed in, which the caller shares.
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
import app.com.myscoop.customviews.SquareImageView;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.VideoDeviceItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class VideoDeviceAdapter extends RecyclerView.Adapter<VideoDeviceAdapter.VideoViewHolder> {
  /**
   * The empty list is replaced by the constructor's argument.
   */
  List<VideoDeviceItem> items = new ArrayList<>();
  Context context;
  IClickCallback clickCallback;

  public VideoDeviceAdapter(List<VideoDeviceItem> items, Context context, IClickCallback clickCallback) {
    this.items = items;
    this.context = context;
    this.clickCallback = clickCallback;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
    // No load starts for a null or empty path.
    if (items.get(position).videoPath != null && !items.get(position).videoPath.isEmpty()) {
      RequestOptions requestOptions = new RequestOptions().override(200, 200).centerCrop();
      Glide.with(context).load(items.get(position).videoPath).apply(requestOptions).into(holder.imageView);
    }
    holder.selectedImageView.setVisibility(items.get(position).isSelected ? View.VISIBLE : View.INVISIBLE);
    holder.imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps only set isSelected to true. This adapter never clears it, so unmarking other items
        // happens outside it.
        items.get(position).isSelected = true;
        holder.selectedImageView.setVisibility(View.VISIBLE);
        if (clickCallback != null) {
          // The position is the one captured when the row was bound.
          clickCallback.onClick(position);
        }
      }
    });
    // Duration is in whole seconds: 125 gives minute 2 and second 5, shown as "02:05". Minutes
    // above 99 print in full, so 6000 shows "100:00".
    int minute = items.get(position).duration / 60;
    int second = items.get(position).duration % 60;
    String timeString = String.format("%02d", minute) + ":" + String.format("%02d", second);
    holder.durationView.setText(timeString);
  }

  @NonNull
  @Override
  public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_device, viewGroup, false);
    return new VideoViewHolder(view);
  }

  public class VideoViewHolder extends RecyclerView.ViewHolder {
    public SquareImageView imageView;
    ImageView selectedImageView;
    TextView durationView;

    public VideoViewHolder(@NonNull View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.imageView);
      selectedImageView = itemView.findViewById(R.id.ivSelected);
      durationView = itemView.findViewById(R.id.tvDuration);
    }
  }
}
