/*
 * Portrait layout variant of the edit screen; after views bind it injects services, sets the
 * slide-in transition, then runs the shared setup from EditPhotoVideoActivity2.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_edit_photo_video2_portrait)
public class EditPhotoVideoPortraitActivity extends EditPhotoVideoActivity2 {

    @AfterViews
    void initAfterViews() {
        mCoreApplication.getApplicationComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection is done before this call so the shared setup runs with services already set.
        super.initializeViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
