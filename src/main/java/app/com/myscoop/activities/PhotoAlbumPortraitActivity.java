/*
 * Portrait photo album screen that uses the shared album layout and runs initializeViews once
 * views are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_photo_album)
public class PhotoAlbumPortraitActivity extends PhotoAlbumActivity {

    @AfterViews
    void onViewsReady() {
        super.initializeViews();
    }
}
