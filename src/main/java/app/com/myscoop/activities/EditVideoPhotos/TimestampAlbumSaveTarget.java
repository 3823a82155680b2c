/*
 * Saves one photo of a chain, stamping the timestamp overlay when one exists. The save callback
 * advances saveIndex and queues the next photo on the UI thread. After the last photo it stores
 * the saved names, frees the timestamp bitmap and reports the final count.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.interfaces.IClickCallback;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class TimestampAlbumSaveTarget extends SimpleTarget<Bitmap> {
    final EditPhotoVideoActivity2 activity;
    final String path;
    final IClickCallback callback;

    TimestampAlbumSaveTarget(EditPhotoVideoActivity2 activity, String path, IClickCallback callback) {
        this.activity = activity;
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap resultBitmap = resource;
        if (activity.timestampBitmap != null) {
            // The same timestampBitmap is merged into every photo, so it can only be freed after
            // the last save.
            resultBitmap = activity.mergerOverlay(resultBitmap, activity.timestampBitmap);
        }
        activity.saveBitmap(resultBitmap, path, false, activity.ratioCode, savedPath -> {
            // With three photos, saveIndex goes 0→1 and 1→2, each queuing the next save; 2→3 fails
            // the size check, ending the chain.
            activity.saveIndex++;
            // Save the next photo, or finish once all photos are processed
            if (activity.saveIndex < activity.cacheService.getPhotos().size()) {
                activity.runOnUiThread(() -> activity.processSaveBitmap(activity.saveIndex, callback));
            } else {
                // Reached only once saveIndex equals the photo count, so savedNames is stored
                // after every save has completed.
                activity.cacheService.setPhotosName(activity.savedNames);
                if (activity.timestampBitmap != null && !activity.timestampBitmap.isRecycled()) {
                    activity.timestampBitmap.recycle();
                    activity.timestampBitmap = null;
                }
                // Receives the final saveIndex, which equals the number of photos processed, e.g.
                // 3.
                callback.onClick(activity.saveIndex);
            }
        }, activity.scoopOrientation);
    }
}
