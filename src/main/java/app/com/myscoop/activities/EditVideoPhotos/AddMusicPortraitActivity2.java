/*
 * Portrait variant of AddMusicActivity2. Once views are bound, it injects dependencies and plays a
 * slide transition before running the parent's setup.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_add_music3)
public class AddMusicPortraitActivity2 extends AddMusicActivity2 {

    @AfterViews
    @Override
    void initActivity() {
        // Injection runs before super.initActivity so the parent's setup sees injected fields.
        mCoreApplication.getApplicationComponent().inject(this);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        super.initActivity();
    }

}
