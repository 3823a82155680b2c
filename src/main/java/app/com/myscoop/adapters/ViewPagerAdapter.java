/*
 * Serves a fixed list of fragments to a ViewPager, with optional page titles, through
 * FragmentPagerAdapter's one-argument constructor. It also restyles TabLayout custom tab views.
 * setOnSelectView and setUnSelectView both set bold 13sp text and differ only in color. Callers
 * switch highlighting by calling one on the newly selected tab and the other on the old one.
 */
package app.com.myscoop.adapters;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.com.myscoop.R;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
  private List<Fragment> mFragments;
  /**
   * Null when the two-argument constructor is used. Otherwise it needs an entry for every fragment
   * index, or getPageTitle throws.
   */
  private String[] mTitles;

  public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
    super(fm);
    this.mFragments = fragments;
  }

  public ViewPagerAdapter(FragmentManager supportFragmentManager, List<Fragment> fragments, String[] titles) {
    super(supportFragmentManager);
    this.mFragments = fragments;
    mTitles = titles;
  }

  @Override
  public int getCount() {
    return mFragments.size();
  }

  @Override
  public Fragment getItem(int position) {
    return mFragments.get(position);
  }

  @Nullable
  @Override
  public CharSequence getPageTitle(int position) {
    // Without titles this falls back to the superclass, which returns null.
    if (mTitles != null) {
      return mTitles[position];
    } else {
      return super.getPageTitle(position);
    }
  }

  public void setOnSelectView(TabLayout tabLayout, int tabPosition) {
    TabLayout.Tab tabOne = tabLayout.getTabAt(tabPosition);
    // A missing tab or a tab without a custom view is left unchanged. The custom view must contain
    // text_view, or the styling calls fail on null.
    if (tabOne != null && tabOne.getCustomView() != null) {
      TextView textView = tabOne.getCustomView().findViewById(R.id.text_view);
      textView.setTextColor(tabOne.getCustomView().getContext().getResources().getColor(R.color.color_fb3f5b));
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      textView.setTextSize(Dimension.SP, 13);
    }

  }

  public void setUnSelectView(TabLayout tabLayout, int tabPosition) {
    TabLayout.Tab tabOne = tabLayout.getTabAt(tabPosition);
    // Same checks as setOnSelectView; only the color differs.
    if (tabOne != null && tabOne.getCustomView() != null) {
      TextView textView = tabOne.getCustomView().findViewById(R.id.text_view);
      textView.setTextColor(tabOne.getCustomView().getContext().getResources().getColor(R.color.color_707070));
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      textView.setTextSize(Dimension.SP, 13);
    }

  }
}
