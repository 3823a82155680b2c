/*
 * Pages through a fixed list of fragments given by the caller, with one page per fragment.
 */
package app.com.myscoop.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectTemplatesPagerAdapter extends FragmentStatePagerAdapter {

    List<Fragment> fragments = new ArrayList<>();

    public SelectTemplatesPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // Replaces the empty default list with the caller's list itself, so the page count follows
        // that list.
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
