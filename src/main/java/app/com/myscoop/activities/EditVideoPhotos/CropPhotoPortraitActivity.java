/*
 * Portrait crop screen that inherits all its behaviour from CropPhotoActivity and only marks
 * afterViews to run after views are bound.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_crop_photo)
public class CropPhotoPortraitActivity extends CropPhotoActivity {

    @Override
    @AfterViews
    void afterViews() {
        super.afterViews();
    }

}
