/*
 * Shows a WallFragment set to YOUR_WALL, configured from launch extras, inside flContainer, with
 * slide transitions on entry and pause. A result with request code 1124 opens one of two camera
 * screens in comment mode, chosen by a saved preference.
 */
package app.com.myscoop.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.com.myscoop.R;
import app.com.myscoop.activities.camera.CameraBlankActivity_;
import app.com.myscoop.activities.camera.DefaultCameraActivity2_;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.enums.WALL_TYPE;
import app.com.myscoop.fragments.WallFragment;
import app.com.myscoop.fragments.WallFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_your_wall)
public class YourWallActivity extends ScoopActivity {

    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";

    @Extra
    double firstDoubleExtra;

    @Extra
    double secondDoubleExtra;

    @Extra
    String firstStringExtra = "";

    @Extra
    String secondStringExtra = "";

    @Extra
    String thirdStringExtra = "";

    @Extra
    boolean flagExtra;

    @Extra
    String ownerKey;

    @Extra
    String ownerName;

    WallFragment wallFragment;

    /**
     * Runs once views are bound: the slide animation is set, dependencies are injected before the
     * fragment is built, and every extra is passed positionally to setmWallType.
     */
    @AfterViews
    void setupWall() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        mCoreApplication.getApplicationComponent().inject(this);
        wallFragment = new WallFragment_();
        wallFragment.setmWallType(WALL_TYPE.YOUR_WALL, ownerKey, ownerName, firstDoubleExtra,
                secondDoubleExtra, firstStringExtra, secondStringExtra, thirdStringExtra,
                flagExtra);
        replaceFragment(R.id.flContainer, wallFragment, "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees every result before the superclass handler does.
        wallFragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1124) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // When the preference was never saved, Constants.USE_DEF_CAM decides which camera
            // opens.
            if (prefs.getBoolean("use_default_camera",
                    Constants.USE_DEF_CAM)) {
                DefaultCameraActivity2_
                        .intent(this)
                        .isExclusive(false)
                        .isComment(true)
                        .start();
            } else {
                CameraBlankActivity_
                        .intent(this)
                        .isExclusive(false)
                        .isComment(true)
                        .start();
            }
        }
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    public void setStatusBarVisibility(boolean isVisible) {
        if (getWindow() != null && getWindow().getDecorView() != null) {
            // Setting 0 clears every system UI flag so the status bar shows; otherwise only
            // FULLSCREEN is set, replacing any other flags.
            int flag = isVisible ? 0 : View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }
}
