/*
 * Shows the users tied to one scoop by hosting a DiscoverPeopleFragment in DOWNLAODERS_USER mode.
 * It uses slide animations and an edge swipe that closes the screen. onCreate sets up the swipe
 * helper; once the views exist, setUpFragment builds the fragment with the scoopId extra and
 * places it in flContainer.
 */
package app.com.myscoop.activities;

import android.os.Bundle;

import app.com.myscoop.R;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;

import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;


@EActivity(R.layout.activity_downloaders)
public class DownloadersActivity extends BaseActivity {


    /**
     * Filled from the launching intent's scoopId extra before this class's onCreate runs. It stays
     * null when the extra is missing, and that null is passed on to the fragment.
     */
    @Extra
    String scoopId;


    /**
     * Each call makes a new fragment and replaces whatever flContainer holds, so the field always
     * points to the latest one.
     */
    @AfterViews
    void setUpFragment() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        discoverPeopleFragment = new DiscoverPeopleFragment_();
        discoverPeopleFragment.setScoopId(scoopId);
        discoverPeopleFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.DOWNLAODERS_USER);
        replaceFragment(R.id.flContainer, discoverPeopleFragment, "");
    }

    DiscoverPeopleFragment discoverPeopleFragment;


    @Click(R.id.relBack)
    void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeEdgePercent(0.1f)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {

                    }

                    @Override
                    public void onEdgeTouch() {

                    }

                    // A completed swipe goes through onBackPressed, the same exit as the back key.
                    @Override
                    public void onScrollToClose() {
                        onBackPressed();
                    }

                });
    }

    @Override
    protected void onPause() {
        // Reverse slide, so leaving mirrors the entry animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();

    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }
}
