/*
 * Gallery variant that inflates activity_gallery and runs the parent's initializeView once views
 * are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_gallery)
public class GalleryLandscapeActivity extends GalleryActivity {

    @AfterViews
    void onViewChange() {
        super.initializeView();
    }
}
