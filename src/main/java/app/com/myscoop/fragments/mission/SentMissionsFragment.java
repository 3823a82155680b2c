/*
 * Hosts four SentMissionFragment pages in a ViewPager linked to a TabLayout. Each page is built
 * with a mission type, and the tab order is type 2, 3, 1, 0. setupTabs runs once the views are
 * bound and creates the adapter, with titles taken by index from the sent_missions_tab array.
 * reloadCurrentData and setTab depend on that adapter, so they must only be called after
 * setupTabs.
 */
package app.com.myscoop.fragments.mission;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.fragments.BaseFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sent_missions)
public class SentMissionsFragment extends BaseFragment {

    @ViewById(R.id.viewpager)
    ViewPager viewPager;

    @ViewById(R.id.sliding_tabs)
    TabLayout tabLayout;

    private ViewPagerAdapter pagerAdapter;

    @AfterViews
    void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        // The page order here fixes the mapping used in setTab: position 0 is type 2, 1 is type 3,
        // 2 is type 1 and 3 is type 0.
        SentMissionFragment shortlisted = SentMissionFragment_.builder().type(2).build();
        SentMissionFragment accepted = SentMissionFragment_.builder().type(3).build();
        SentMissionFragment denied = SentMissionFragment_.builder().type(1).build();
        SentMissionFragment pending = SentMissionFragment_.builder().type(0).build();
        fragments.add(shortlisted);
        fragments.add(accepted);
        fragments.add(denied);
        fragments.add(pending);
        // A limit of 3 keeps every other page of the four alive, so all child fragments stay
        // attached while paging.
        viewPager.setOffscreenPageLimit(3);
        // Titles pair with fragments by index, so the string array must list them in the same
        // order as the fragments list.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, getResources().getStringArray(R.array.sent_missions_tab));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected and unselected callbacks let the adapter restyle the tab at that
                // position.
                pagerAdapter.setOnSelectView(tabLayout, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.setUnSelectView(tabLayout, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    public void reloadCurrentData() {
        // Reloads whichever page is showing; pagerAdapter is null until setupTabs has run.
        SentMissionFragment fragment = (SentMissionFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        fragment.reload2();
    }

    // Maps a mission type to its tab position and reloads that tab
    public void setTab(int type) {
        SentMissionFragment fragment;
        // For example, type 1 reloads the page at position 2 and then shows it. Any type outside 0
        // to 3 matches no case and does nothing.
        switch (type) {
            case 1:
                fragment = (SentMissionFragment) pagerAdapter.getItem(2);
                fragment.reload2();
                viewPager.setCurrentItem(2);
                break;
            case 2:
                fragment = (SentMissionFragment) pagerAdapter.getItem(0);
                fragment.reload2();
                viewPager.setCurrentItem(0);
                break;
            case 3:
                fragment = (SentMissionFragment) pagerAdapter.getItem(1);
                fragment.reload2();
                viewPager.setCurrentItem(1);
                break;
            case 0:
                fragment = (SentMissionFragment) pagerAdapter.getItem(3);
                fragment.reload2();
                viewPager.setCurrentItem(3);
                break;
        }
    }
}
