/*
 * Hides the activity's finger-paint layer when run.
 */
package app.com.myscoop.activities.EditVideoPhotos;

class HideFingerPaintRunnable implements Runnable {
	final EditPhotoVideoActivity2 activity;

	HideFingerPaintRunnable(EditPhotoVideoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showFingerPaint(false);
	}
}
