/*
 * Portrait video album screen that binds the shared layout and runs inherited initViews once views
 * exist.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_video_album)
public class VideoAlbumPortraitActivity extends VideoAlbumActivity {
    @AfterViews
    void afterViews() {
        super.initViews();
    }
}
