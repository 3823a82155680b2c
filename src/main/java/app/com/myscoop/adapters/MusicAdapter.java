/*
 * Shows music tracks in a grid with thumbnail, name, singer, length and a play/pause icon, and
 * keeps selection and playback state on the MusicItem objects themselves. Binding reads
 * isSelected, isPlaying and isShowProgress from each item. A tap writes these flags through
 * setSelected and setPlaying, clears them on other flagged items through clearSelected, and then
 * asks RecyclerView to rebind the changed rows. The optional click listener is called after the
 * flags change, so it sees the new state.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.MusicItem;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {

    /**
     * The constructor stores the caller's list reference, so flags written here are seen by
     * whoever holds that list.
     */
    List<MusicItem> items = new ArrayList<>();
    Context context;
    private RecyclerItemClickListener.OnItemClickListener onItemClickListener;

    public MusicAdapter(List<MusicItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_grid, parent, false);
        return new MusicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MusicViewHolder holder, final int position) {
        //load image
        if (items.get(position).thumbnails != null) {
            Glide.with(context)
                    .load(items.get(position).thumbnails)
                    .into(holder.thumbnail);
        } else {
            // Clearing first cancels any Glide load still pending for this recycled view, so an
            // older thumbnail cannot land over the default image.
            Glide.with(context).clear(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.default_music);
        }

        //name and singer
        holder.nameText.setText(items.get(position).Name);
        holder.singerText.setText(items.get(position).SingerName);

        //length
        int length = items.get(position).Length;
        // Length is in whole seconds: 185 gives 3 minutes and 5 seconds, shown as "03:05". Minutes
        // above 99 print three digits.
        int minutes = length / 60;
        int seconds = length % 60;
        String time = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        holder.lengthText.setText(time);


        //play button
        if (items.get(position).isPlaying) {
            holder.playButton.setImageResource(R.drawable.ic_pause_music);
        } else {
            holder.playButton.setImageResource(R.drawable.ic_play_music);
        }

        // Repaints the background from the stored flag, since a recycled holder may still show the
        // highlight of another row.
        setSelected(items.get(position).isSelected, position, holder);
        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row only toggles play and pause. Tapping any other row
                // first resets every flagged item, then selects this one and starts it.
                if (items.get(position).isSelected) {
                    setPlaying(!items.get(position).isPlaying, holder, position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                } else {
                    clearSelected(holder);
                    setSelected(true, position, holder);
                    setPlaying(true, holder, position);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
                // Rebinding this row redraws the icon, highlight and progress bar from the flags
                // just written.
                notifyItemChanged(position);
            }
        });

        if (items.get(position).isShowProgress) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * setSelected and setPlaying repaint the holder they are given, which here is the tapped row
     * rather than the row of model. The tapped row is then repainted by the calls that follow
     * clearSelected, and every other reset row is redrawn through notifyItemChanged.
     */
    private void clearSelected(MusicViewHolder holder) {
        for (MusicItem model : items) {
            if (model.isSelected || model.isPlaying || model.isShowProgress) {
                if (model.isSelected) {
                    setSelected(false, items.indexOf(model), holder);
                }
                if (model.isPlaying) {
                    model.isPlaying = false;
                    setPlaying(false, holder, items.indexOf(model));
                }
                if (model.isShowProgress) {
                    model.isShowProgress = false;
                }
                notifyItemChanged(items.indexOf(model));
            }
        }
    }

    /**
     * Writes the selection flag on the item at position and paints the given holder either with a
     * fixed highlight colour or transparent.
     */
    private void setSelected(boolean selected, int position, MusicViewHolder holder) {
        if (selected) {
            items.get(position).isSelected = true;
            holder.background.setBackgroundColor(Color.parseColor("#40d8d8d8"));
        } else {
            items.get(position).isSelected = false;
            holder.background.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * The model flag is written after the icon, so callers that read isPlaying afterwards see the
     * new state.
     */
    void setPlaying(boolean isPlaying, MusicViewHolder holder, int position) {
        if (isPlaying) {
            holder.playButton.setImageResource(R.drawable.ic_pause_music);
        } else {
            holder.playButton.setImageResource(R.drawable.ic_play_music);
        }
        items.get(position).isPlaying = isPlaying;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(RecyclerItemClickListener.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail, playButton;
        TextView nameText, singerText, lengthText;
        FrameLayout background;
        ProgressBar progressBar;

        public MusicViewHolder(View v) {
            super(v);
            thumbnail = v.findViewById(R.id.ivThumbnails);
            nameText = v.findViewById(R.id.tvName);
            singerText = v.findViewById(R.id.tvStyle);
            lengthText = v.findViewById(R.id.tvLength);
            background = v.findViewById(R.id.flBackground);
            playButton = v.findViewById(R.id.ivPlay);
            progressBar = v.findViewById(R.id.progressBar);
        }
    }
}
