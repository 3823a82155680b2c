/*
 * Portrait trim screen that uses the activity_trim_video layout through @EActivity and adds
 * nothing beyond TrimVideoActivity's own onCreate.
 */
package app.com.myscoop.activities.EditVideoPhotos;

import android.os.Bundle;

import app.com.myscoop.R;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_trim_video)
public class TrimVideoPortraitActivity extends TrimVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
