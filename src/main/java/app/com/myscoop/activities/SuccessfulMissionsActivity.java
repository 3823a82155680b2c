/*
 * Screen that lists a user's successful missions. It hosts a TimelineNormalFragment set to the
 * SALES timeline for the user id passed as an extra, under a toolbar with a back button.
 */
package app.com.myscoop.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_successful_misions)
public class SuccessfulMissionsActivity extends BaseActivity implements View.OnClickListener {

    @ViewById(R.id.toolbar_title_tv)
    TextView titleText;
    /**
     * If the extra is absent, the id stays 0 and is passed to the fragment as "0".
     */
    @Extra
    long userId;
    @ViewById(R.id.toolbar_back_image)
    ImageView backImage;

    @AfterViews
    void initScreen(){
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Dependencies are injected before the fragment is created.
        mCoreApplication.getApplicationComponent().inject(this);
        backImage.setOnClickListener(this);

        // The title is set only when the intent has extras; otherwise the toolbar keeps its layout
        // text.
        if (getIntent().getExtras() != null) {
            String title = getString(R.string.successful_missions);
            titleText.setText(title);
        }
        TimelineNormalFragment mTimelineNormalFragment = new TimelineNormalFragment_();
        mTimelineNormalFragment.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.SALES);
        // The fragment takes the id as a string, so 42 becomes "42".
        mTimelineNormalFragment.setmUserId(String.valueOf(userId));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tag lets the fragment be found later under "TimelineNormalFragment". commit is
        // asynchronous, so the fragment is attached after this method returns.
        transaction.replace(R.id.fragment_container, mTimelineNormalFragment, "TimelineNormalFragment");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.toolbar_back_image) {
            onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Sets the reverse slide animation for when this screen leaves.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }
}
