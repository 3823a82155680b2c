/*
 * Shows a people-discovery screen. Once views are bound, it builds a DiscoverPeopleFragment_ for
 * the mode passed in as an extra, sets the header title for the Facebook and blocked-user modes,
 * and places the fragment in the container. The back button finishes the screen, and permission
 * results reach the fragment before the base class.
 */
package app.com.myscoop.activities;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_scoopers)
public class ScoopersActivity extends BaseActivity {

	@ViewById(R.id.tvTitle)
	TextView titleView;

	@Extra
	DISCOVER_PEOPLE_MODE discoverPeopleMode;

	DiscoverPeopleFragment discoverPeopleFragment;

	@AfterViews
	void initContent() {
		// Slides this screen in from the right; onPause plays the mirrored slide.
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		discoverPeopleFragment = new DiscoverPeopleFragment_();
		discoverPeopleFragment.setDiscover_people_mode(discoverPeopleMode);
		// discoverPeopleMode must be set here, because switching on a null enum throws
		// NullPointerException. Modes other than the two below keep the layout's own title text.
		switch (discoverPeopleMode) {
             case FACEBOOK:
                 titleView.setText(getResources().getString(R.string.find_facebook_friends));
                 break;

             case BLOCKED_USER:
                 titleView.setText(getResources().getString(R.string.blocked_user));
                 break;

             default:
                 break;
         }

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Replacing rather than adding leaves only this fragment in flContainer, even if one was
		// already there.
		transaction.replace(R.id.flContainer, discoverPeopleFragment, "");
		transaction.commit();
	}

	@Click(R.id.relBack)
	void onBackClicked() {
		this.finish();
	}

	@Override
	protected void onPause() {
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Forwards to the fragment first. This relies on initContent having assigned
		// discoverPeopleFragment.
		discoverPeopleFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
