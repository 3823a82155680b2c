/*
 * Shows a grid of gallery photos the user can select, enforces a selection cap and reports each
 * accepted tap by position through IClickCallback. Selection lives in each item's isSelected flag.
 * The caller also supplies, through setSelectedPhotoOutsideAlbum, a count of photos selected
 * outside this album, and getNumberSelection adds the two before a new selection is allowed. The
 * template mode and fromChooseGallery decide whether selection icons are shown.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.customviews.SquareImageView;
import app.com.myscoop.enums.TemplateMode;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.GalleryGridItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GalleryGridAdapter extends RecyclerView.Adapter<GalleryGridAdapter.GalleryViewHolder> {

    List<GalleryGridItem> items;
    Context context;
    private int numOfSelected = 0;
    private IClickCallback callBack;
    private TemplateMode templateMode = TemplateMode.SHOW;
    /**
     * A new selection is refused only when the current count already exceeds this value, so 9
     * allows 10 photos, which matches the toast's maxSelection plus 1. COMPARE mode sets it to 0,
     * which allows a single photo.
     */
    private int maxSelection = 9;
    private int selectedPhotoOutsideAlbum = 0; // Keep selected photo outside album and include it to number of selected photo.
    private boolean fromChooseGallery = false;

    public GalleryGridAdapter(List<GalleryGridItem> items, Context context, IClickCallback callback, TemplateMode templateType, boolean fromChooseGallery) {
        this.items = items;
        this.context = context;
        this.callBack = callback;
        this.templateMode = templateType;
        if (templateType == TemplateMode.COMPARE)
            maxSelection = 0;
        this.fromChooseGallery = fromChooseGallery;
    }

    /**
     * Recounts from scratch on every call, so numOfSelected here reflects the items' flags plus
     * the outside count.
     */
    private int getNumberSelection() {
        ((BaseActivity) context).cacheService.getListGallery();
        numOfSelected = 0;
        for (GalleryGridItem item : items) {
            if (item.isSelected) {
                numOfSelected++;
            }
        }
        numOfSelected += selectedPhotoOutsideAlbum;
        return numOfSelected;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull final GalleryViewHolder holder, final int position) {
        {
            if (items.get(position).path != null && !items.get(position).path.isEmpty()) {
                // Grid cells are decoded at 400 by 400 pixels with center crop.
                RequestOptions ro = new RequestOptions().override(400, 400).centerCrop();
                Glide.with(context)
                        .load(items.get(position).path)
                        .apply(ro)
                        .into(holder.imageView);
            } else {
                Glide.with(context).clear(holder.imageView);
            }
        }
        // At bind time, COMPARE, STICKER and the choose-gallery flow show no selection icons: the
        // normal icon is hidden and the selected icon is left as it was.
        if ((templateMode != TemplateMode.COMPARE) && (templateMode != TemplateMode.STICKER) && !fromChooseGallery) {
            setSelection(holder, items.get(position).isSelected);
        } else {
            holder.normalIcon.setVisibility(View.GONE);
        }
        holder.imageView.setOnClickListener(view -> {
            boolean clickSelected = false;
            if (items.get(position).isSelected) {
                clickSelected = true;
            } else {
                // Only new selections are checked against the cap, and deselecting always goes
                // through. With maxSelection at 9 and 9 photos counted, 9 > 9 is false, so the
                // tenth is accepted. At 10 counted, the eleventh is refused with a toast and no
                // callback.
                if (getNumberSelection() > maxSelection) {
                    Toast.makeText(context, "Allow maximum " + (maxSelection + 1) + " photos", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            numOfSelected = !clickSelected ? numOfSelected + 1 : numOfSelected - 1;
            items.get(position).isSelected = !clickSelected;
            // On click the icons update in every mode except COMPARE and the choose-gallery flow.
            if ((templateMode != TemplateMode.COMPARE) && !fromChooseGallery) {
                setSelection(holder, !clickSelected);
            }
            if (callBack != null) {
                callBack.onClick(position);
            }
        });

    }

    private void setSelection(@NotNull GalleryViewHolder holder, boolean isSelected) {
        if (isSelected) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.normalIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
            holder.normalIcon.setVisibility(View.VISIBLE);
        }
    }

    @NotNull
    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_grid, viewGroup, false);
        return new GalleryViewHolder(view);
    }

    public void setSelectedPhotoOutsideAlbum(int selectedPhotoOutsideAlbum) {
        this.selectedPhotoOutsideAlbum = selectedPhotoOutsideAlbum;
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public SquareImageView imageView;
        ImageView selectedIcon;
        ImageView normalIcon;

        GalleryViewHolder(View view) {
            super(view);
            imageView = (SquareImageView) view.findViewById(R.id.imageView);
            selectedIcon = (ImageView) view.findViewById(R.id.ivSelected);
            normalIcon = (ImageView) view.findViewById(R.id.ivNormal);
        }
    }

    /**
     * Resets only the flags. The outside count is kept and no rows are notified, so visible icons
     * change on their next bind.
     */
    public void clearSelected() {
        for (GalleryGridItem item : items) {
            item.isSelected = false;
        }
    }
}
