/*
 * Portrait variant of LandingMusic that uses activity_landing_music and runs the parent's
 * setupViews once its views are bound.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_landing_music)
public class LandingMusicPortrait extends LandingMusic {

    @AfterViews
    @Override
    void setupViews() {
        super.setupViews();
    }
}
