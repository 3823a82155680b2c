/*
 * Portrait gallery screen that uses the same gallery layout; its after-views hook only delegates
 * to the inherited setUpViews.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_video_gallery)
public class VideoGalleryPortraitActivity extends VideoGalleryActivity {

    @AfterViews
    @Override
    void setUpViews() {
        super.setUpViews();
    }
}
