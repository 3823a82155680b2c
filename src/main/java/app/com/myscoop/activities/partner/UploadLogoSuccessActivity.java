/*
 * Shows a layout whose single OK text closes the screen when tapped, sliding in from the right on
 * entry and back out to the right on pause.
 */
package app.com.myscoop.activities.partner;

import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_upload_logo_success)
public class UploadLogoSuccessActivity extends BaseActivity {

    @ViewById(R.id.ok_tv)
    TextView okTv;

    @AfterViews
    void setUpOkButton() {
        // Plays the entering slide. onPause plays the mirrored pair, so the screen leaves the way
        // it came in.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
        okTv.setOnClickListener(view ->
        {
            finish();
        });
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
        super.onPause();
    }
}
