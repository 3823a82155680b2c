package app.com.myscoop.activities.EditVideoPhotos;

class EditPhotoVideoActivity2$28 implements Runnable {
	final EditPhotoVideoActivity2 activity;

	EditPhotoVideoActivity2$28(EditPhotoVideoActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Passing false turns finger-paint mode off when this runs.
		activity.showFingerPaint(false);
	}
}
