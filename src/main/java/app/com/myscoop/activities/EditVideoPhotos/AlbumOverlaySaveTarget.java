/*
 * Runs when Glide finishes loading one album photo as a Bitmap: it captures the finger-paint and
 * sticker layers from the activity, merges them over the photo, and saves the result as a new
 * JPEG. Once saved, the old file at that album position is deleted, the album entry is pointed at
 * the new path, the overlay is reset and the optional callback receives the path.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.com.myscoop.interfaces.IPathCallback;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class AlbumOverlaySaveTarget extends SimpleTarget<Bitmap> {
    final EditPhotoVideoActivity2 activity;
    final int position;
    final IPathCallback callback;

    AlbumOverlaySaveTarget(EditPhotoVideoActivity2 activity, int position, IPathCallback callback) {
        this.activity = activity;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        Bitmap bitmapLine = null;
        Bitmap bitmapText = null;
        // The paint layer is captured only when at least one finger draw exists; otherwise null is
        // passed to the merge for that layer.
        if (activity.fingerDraws.size() > 0) {
            bitmapLine = activity.getBitmapFromCacheView(activity.fingerPaintImage);
        }
        if (activity.stickerView != null) {
            bitmapText = activity.getBitmapFromCacheView(activity.stickerView);
        }
        Bitmap savedBitmap = activity.mergerOverlay(
                resource, bitmapLine, bitmapText);
        // Both layer bitmaps are recycled right after the merge, so they are not used again here;
        // the merged bitmap is what gets saved.
        if (bitmapLine != null && !bitmapLine.isRecycled()) {
            bitmapLine.recycle();
        }
        if (bitmapText != null && !bitmapText.isRecycled()) {
            bitmapText.recycle();
        }

        activity.saveBitmap(savedBitmap,
                System.currentTimeMillis() + ".jpeg", path -> {
                    // The old photo file at this position is deleted before the album entry is
                    // repointed at the newly saved path.
                    activity.deletePhotoFile(activity.cacheService.getPhotos().get(position));
                    activity.setAlbumBitmap(path, position, activity.scoopOrientation);
                    activity.resetOverlay();
                    activity.showToastCenter("Editing Saved");
                    if (callback != null) {
                        callback.onPath(path);
                    }
                });
    }
}
