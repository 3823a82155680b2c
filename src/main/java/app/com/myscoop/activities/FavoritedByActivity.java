/*
 * Shows who favorited a scoop: it reads the scoop id from the extra keyed "c", sets the title and
 * places a discover-people fragment in favorited-by mode into the container. Edge swipe closes the
 * screen through onBackPressed, and slide animations are applied on entry and in onPause.
 */
package app.com.myscoop.activities;

import android.os.Bundle;
import android.widget.TextView;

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
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_downloaders)
public class FavoritedByActivity extends BaseActivity {

    DiscoverPeopleFragment discoverFragment;

    // The intent extra key stays "c"
    @Extra("c")
    String scoopId;

    @ViewById(R.id.tvTitle)
    TextView titleView;

    /**
     * Runs after the views are bound, so titleView is non-null here.
     */
    @AfterViews
    void setupViews() {

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection happens before the fragment is created and attached.
        mCoreApplication.getApplicationComponent().inject(this);

        titleView.setText(getResources().getString(R.string.favorited_by));

        // The fragment receives the scoop id and mode before replaceFragment attaches it, so both
        // are set when it starts.
        discoverFragment = new DiscoverPeopleFragment_();
        discoverFragment.setScoopId(scoopId);
        discoverFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.FAVORITED_BY);

        replaceFragment(R.id.flContainer, discoverFragment, "");
    }

    @Click(R.id.relBack)
    void onBackClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.onCreate(this);
        // The swipe zone is set to 0.1 of the page edge. Only onScrollToClose acts; the other two
        // callbacks do nothing.
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeEdgePercent(0.1f)
                .addListener(new SwipeListener() {
                    @Override
                    public void onScroll(float percent, int px) {

                    }

                    @Override
                    public void onEdgeTouch() {

                    }

                    @Override
                    public void onScrollToClose() {
                        // Closing by swipe takes the same path as the back button.
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the swipe page after the base teardown.
        SwipeBackHelper.onDestroy(this);
    }

    @Override
    protected void onPause() {
        // Applies the reverse slide animation when leaving, mirroring the one set in setupViews.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The swipe helper's post-create step must follow its onCreate call made in onCreate.
        SwipeBackHelper.onPostCreate(this);
    }

}
