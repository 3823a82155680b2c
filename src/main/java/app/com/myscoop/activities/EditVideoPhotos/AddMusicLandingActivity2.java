/*
 * Same picker screen as its parent, but initActivity runs on its own once views are bound,
 * injecting and setting the enter transition again before the parent's setup.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_add_music3)
public class AddMusicLandingActivity2 extends AddMusicActivity2 {
    @AfterViews
    @Override
    void initActivity() {
        mCoreApplication.getApplicationComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        super.initActivity();
    }
}
