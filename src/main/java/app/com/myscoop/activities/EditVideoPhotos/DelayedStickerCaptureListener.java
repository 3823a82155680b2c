/*
 * Turns a temporary view into a sticker once it has been laid out: on the first global layout it
 * unregisters itself and, after a delay, captures the view as a bitmap, adds it as a sticker in
 * the given style and removes the view.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

import app.com.myscoop.enums.StickerStyle;

class DelayedStickerCaptureListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final EditPhotoVideoActivity2 activity;
	final View view;
	final StickerStyle style;

	DelayedStickerCaptureListener(EditPhotoVideoActivity2 activity, View view, StickerStyle style) {
		this.activity = activity;
		this.view = view;
		this.style = style;
	}

	@Override
	public void onGlobalLayout() {
		// Render the laid-out view into a sticker after a short delay, then drop the temporary view
		new Handler().postDelayed(() -> {
			Bitmap bitmap = activity.getBitmapFromCacheView(view);
			// If the capture yields no bitmap, no sticker is added, but the view is still removed.
			if (bitmap != null) {
				activity.addSticker(bitmap, style);
			}
			activity.addViewLayout.removeView(view);
		}, 500);
		// Unregistering right away, outside the delayed block, keeps later layout passes from
		// queuing more captures.
		view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
