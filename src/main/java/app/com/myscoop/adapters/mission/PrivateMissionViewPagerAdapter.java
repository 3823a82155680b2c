/*
 * Supplies a caller-given list of fragments to a ViewPager through FragmentPagerAdapter, one page
 * per entry in list order. The list is held by reference, and the adapter has no method to replace
 * it.
 */
package app.com.myscoop.adapters.mission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PrivateMissionViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public PrivateMissionViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
