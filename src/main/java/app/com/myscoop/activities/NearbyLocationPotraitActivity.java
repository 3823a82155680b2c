/*
 * Portrait screen reusing NearbyLocationActivity with the nearby-location layout, calling
 * initViews once views are bound.
 */
package app.com.myscoop.activities;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_nearby_location)
public class NearbyLocationPotraitActivity extends NearbyLocationActivity {
    @AfterViews
    void onViewsReady() {
        super.initViews();
    }
}
