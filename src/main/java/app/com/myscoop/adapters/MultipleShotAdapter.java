/*
 * Shows a strip of captured shot thumbnails loaded by Glide from paths, each cropped to 200x200
 * with rounded corners and dimmed to 60% opacity. Portrait captures are shown rotated a quarter
 * turn counter-clockwise. Taps report the row's layout position through IClickCallback.
 */
package app.com.myscoop.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.Orientation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MultipleShotAdapter extends RecyclerView.Adapter<MultipleShotAdapter.MultipleShotHolder> {
    List<String> paths = new ArrayList<>();
    /**
     * Read when a holder is created, not when it binds, so it must hold its final value before
     * rows are inflated; the constructor sets it.
     */
    Orientation orientation = Orientation.LANDSCAPE;

    Context context;
    IClickCallback callback;

    public MultipleShotAdapter(List<String> paths, Context context, Orientation orientation, IClickCallback callback) {
        this.paths = paths;
        this.context = context;
        this.callback = callback;
        this.orientation = orientation;
    }

    @NonNull
    @Override
    public MultipleShotHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiple_shot,parent,false);
        return new MultipleShotHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MultipleShotHolder holder, int position) {
        if (paths.get(position) != null) {
            RequestOptions options = new RequestOptions()
                    .override(200,200)
                    .transforms(new CenterCrop(),new RoundedCorners(24));
            Glide.with(context).load(paths.get(position)).apply(options).into(holder.imageView);
        }
        // Set on every bind, so every row, recycled or new, keeps the same dimmed look.
        holder.imageView.setAlpha(0.6f);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, taps do nothing.
                if (callback != null) {
                    callback.onClick(holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    public class MultipleShotHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public MultipleShotHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageView);
            // A -90 degree rotation turns the image a quarter turn counter-clockwise; it is
            // applied once per holder, when the holder is created.
            if (orientation == Orientation.PORTRAIT) imageView.setRotation(-90f);
        }
    }
}
