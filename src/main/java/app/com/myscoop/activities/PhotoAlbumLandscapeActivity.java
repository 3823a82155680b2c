/*
 * Supplies the album layout and starts the shared folder loading through initializeViews once
 * AndroidAnnotations has bound the views.
 */
package app.com.myscoop.activities;

import android.view.View;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_photo_album)
public class PhotoAlbumLandscapeActivity extends PhotoAlbumActivity {

    @AfterViews
    void onViewsReady() {
        super.initializeViews();
    }

    /**
     * The generated subclass binds its views through this lookup.
     */
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
