/*
 * Landscape video album screen: uses the activity_video_album layout and runs the parent's
 * initViews once views are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_video_album)
public class VideoAlbumLandscapeActivity extends VideoAlbumActivity {

    @AfterViews
    void onViewsReady() {
        super.initViews();
    }

}
