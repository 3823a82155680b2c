/*
 * Pager adapter that makes one fragment per string in the list passed in. It keeps that list by
 * reference, so the caller's later changes appear once notifyDataSetChanged is called.
 */
package app.com.myscoop.features;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeaturedViewPagerAdapter extends FragmentPagerAdapter{
    private List<String> stringList = new ArrayList<>();
    private Context context;

    private String desc;
    private String title;

    public FeaturedViewPagerAdapter(FragmentManager fm, Context context, List<String> stringList) {
        super(fm);
        this.context = context;
        this.stringList = stringList;
    }
    @Override
    public int getCount() {
        // The page count follows the shared list's current size.
        return stringList.size();
    }

    @Override
    public Fragment getItem(int position) {
        if (position <= getCount()) {
            // Each page's fragment is built from the string at its position.
            return FeaturedItemFragment.newInstance(stringList.get(position));
        }
        return null;
    }
}
