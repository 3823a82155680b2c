/*
 * Shows sticker thumbnails in a RecyclerView and reports taps through an optional
 * OnItemClickListener. Each row only sets an image on ivSticker, taken either from a loaded bitmap
 * or from a resource id.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.StickerItem;

import java.util.ArrayList;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHodel> {
    /**
     * The caller's list, held by reference; its size drives getItemCount.
     */
    List<StickerItem> stickers = new ArrayList<>();
    Context context;
    /**
     * Set through setItemClickListener; taps made before that are ignored.
     */
    RecyclerItemClickListener.OnItemClickListener itemClickListener;

    public StickerAdapter(List<StickerItem> _stickers) {

        stickers = _stickers;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(ViewHodel hodel, int position) {
            // A loaded bitmap takes priority over a resource id. A thumb of -1 means no resource
            // and falls back to a transparent color, so a reused holder's old image is cleared.
            if(stickers.get(position).bmThumb!=null){
                hodel.imageView.setImageBitmap(stickers.get(position).bmThumb);
            }else {
                int thumb = android.R.color.transparent;
                if(stickers.get(position).thumb!=-1){
                    thumb = stickers.get(position).thumb;
                }
                hodel.imageView.setImageResource(thumb);
            }

    }

    @Override
    public ViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        // Context is captured from the parent here, so it stays null until the first holder is
        // created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);

        return new ViewHodel(view);
    }
    public class ViewHodel extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        public ViewHodel(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.ivSticker);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                // The position is read at tap time, so it matches the current data after moves; it
                // can be NO_POSITION (-1) while the layout is changing.
                itemClickListener.onItemClick(v,getAdapterPosition());
            }
        }
    }


    public void setItemClickListener(RecyclerItemClickListener.OnItemClickListener clickListener){
        this.itemClickListener = clickListener;
    }
}
