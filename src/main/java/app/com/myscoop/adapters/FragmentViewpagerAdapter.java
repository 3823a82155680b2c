/*
 * Serves a replaceable list of fragments to a ViewPager, one page per fragment, with pages created
 * and destroyed by FragmentStatePagerAdapter.
 */
package app.com.myscoop.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentViewpagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();

    public FragmentViewpagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Swaps in the given list without notifying the pager; the page count and the items are read
     * from it afterwards.
     */
    public void setSources(List<Fragment> Fragments){
        this.fragments = Fragments;
    }
}
