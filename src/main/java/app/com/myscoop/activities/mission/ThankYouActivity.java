/*
 * Shows a thank-you screen whose heading is the optional title extra, with a fixed description
 * string. Tapping the proceed view returns to the home activity with go_to_mission set and the
 * received missionType passed along, then closes this screen.
 */
package app.com.myscoop.activities.mission;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.com.myscoop.R;
import app.com.myscoop.activities.HomeActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_thank_you)
public class ThankYouActivity extends AppCompatActivity {

    @ViewById(R.id.call_user_tv)
    TextView callUserTv;

    @ViewById(R.id.tv_description)
    TextView descriptionTv;

    @Extra
    String title;

    @Extra
    int missionType;

    @Extra
    boolean doNotRestartIntent;

    @AfterViews
    void onViewsReady() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        initData();
    }

    private void initData() {
        // A null or empty title leaves the heading text that the layout already defines.
        if(title != null && !title.isEmpty()) {
            callUserTv.setText(title);
        }
        descriptionTv.setText(getString(R.string.proceed_to_next_step));
    }

    @Override
    protected void onPause() {
        // Applies the reverse slide when leaving, mirroring the one set on entry in onViewsReady.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Click(R.id.tv_check_progress)
    void onProceedClick() {
        Intent intent = new Intent(this, HomeActivity_.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing home instance in the task and removes the
        // activities above it, instead of stacking a new copy; finish() then closes this screen
        // too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("go_to_mission", true);
        intent.putExtra("missionType", missionType);
        startActivity(intent);
        finish();
    }

}
