/*
 * Supplies a list of fragments to a ViewPager through FragmentStatePagerAdapter, one page per
 * entry in list order, with optional tab titles. setmFragments swaps in a whole new list. Because
 * getItemPosition always returns POSITION_NONE, the notifyDataSetChanged call makes the pager
 * rebuild every page from it.
 */
package app.com.myscoop.adapters.mission;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends FragmentStatePagerAdapter
{

    private List<Fragment> mFragments;
    private String [] mTitles;


    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments)
    {
        super(fm);
        this.mFragments = fragments;
    }

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String [] titles)
    {
        super(fm);
        this.mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position)
    {
        return mFragments.get(position);
    }

    @Override
    public int getCount()
    {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes it possible to reload the PagerAdapter
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles the superclass default is used; with them, the array needs at least
        // getCount() entries.
        return mTitles != null ? mTitles [position] : super.getPageTitle(position);
    }

    public void setmFragments(List<Fragment> mFragments) {
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }
}
