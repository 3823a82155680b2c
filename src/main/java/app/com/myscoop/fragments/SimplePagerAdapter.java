/*
 * Pager adapter whose page count is fixed at construction and whose getItem returns null for every
 * position, so it supplies no fragment of its own.
 */
package app.com.myscoop.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class SimplePagerAdapter extends FragmentStatePagerAdapter {



    int count = 0;

    public SimplePagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }
}
