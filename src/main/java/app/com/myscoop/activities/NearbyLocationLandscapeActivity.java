/*
 * Landscape variant of the nearby-location screen: it inflates the same layout, then runs the
 * parent's initViews once views are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nearby_location)
public class NearbyLocationLandscapeActivity extends NearbyLocationActivity {
    @AfterViews
    void setUpLocationViews() {
        super.initViews();
    }
}
