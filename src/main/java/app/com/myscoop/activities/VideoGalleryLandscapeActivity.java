/*
 * Landscape gallery screen that uses the shared video gallery layout; its after-views setup only
 * runs the inherited setUpViews.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_video_gallery)
public class VideoGalleryLandscapeActivity extends VideoGalleryActivity {

    @AfterViews
    @Override
    void setUpViews() {
        super.setUpViews();
    }
}
