/*
 * Portrait gallery screen: inflates activity_gallery and, once views are bound, runs the parent's
 * view setup.
 */
package app.com.myscoop.activities;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(app.com.myscoop.R.layout.activity_gallery)
public class GalleryPortraitActivity extends GalleryActivity {
	@AfterViews
	void setupViews() {
		super.initializeView();
	}
}
