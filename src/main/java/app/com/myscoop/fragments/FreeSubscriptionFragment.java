/*
 * A fragment that shows the fragment_free_subscription layout. Its after-views hook does nothing.
 */
package app.com.myscoop.fragments;

import androidx.fragment.app.Fragment;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_free_subscription)
public class FreeSubscriptionFragment extends Fragment {


	@AfterViews
	void onViewsReady(){

	}

}
