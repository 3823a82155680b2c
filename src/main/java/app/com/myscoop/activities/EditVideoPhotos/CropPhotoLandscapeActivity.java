/*
 * Declares a crop activity on the activity_crop_photo layout whose afterViews only delegates to
 * the parent's, so it behaves like CropPhotoActivity.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(app.com.myscoop.R.layout.activity_crop_photo)
public class CropPhotoLandscapeActivity extends CropPhotoActivity {
    @Override
    @AfterViews
    void afterViews() {
        super.afterViews();
    }
}
