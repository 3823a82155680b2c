/*
 * Serves a fixed list of fragments to a ViewPager with optional titles, like ViewPagerAdapter. The
 * difference is that it is built with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. Only the page on
 * screen reaches the resumed state, while the others stay started. Its tab styling methods give
 * the selected tab color_fb3f5b and others color_707070, both bold at 13sp.
 */
package app.com.myscoop.adapters;

import android.annotation.SuppressLint;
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

public class ViewPagerAdapter2 extends FragmentPagerAdapter {
  private List<Fragment> mFragments;
  private String[] mTitles;

  @SuppressLint("WrongConstant")
  public ViewPagerAdapter2(FragmentManager fm, List<Fragment> fragments) {
    // With this behavior, off-screen fragments get their onResume and onPause as the page changes
    // rather than all staying resumed.
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    this.mFragments = fragments;
  }

  @SuppressLint("WrongConstant")
  public ViewPagerAdapter2(FragmentManager supportFragmentManager, List<Fragment> fragments, String[] titles) {
    super(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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
    // Titles, when given, must cover every position. Otherwise the superclass returns null.
    if (mTitles != null)
      return mTitles[position];
    else
      return super.getPageTitle(position);
  }

  public void setOnSelectView(TabLayout tabLayout, int tabPosition) {
    TabLayout.Tab tabOne = tabLayout.getTabAt(tabPosition);
    // Tabs without a custom view are skipped. The custom view must hold a text_view child.
    if (tabOne != null && tabOne.getCustomView() != null) {
      TextView textView = tabOne.getCustomView().findViewById(R.id.text_view);
      textView.setTextColor(tabOne.getCustomView().getContext().getResources().getColor(R.color.color_fb3f5b));
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      textView.setTextSize(Dimension.SP, 13);
    }

  }

  public void setUnSelectView(TabLayout tabLayout, int tabPosition) {
    TabLayout.Tab tabOne = tabLayout.getTabAt(tabPosition);
    if (tabOne != null && tabOne.getCustomView() != null) {
      TextView textView = tabOne.getCustomView().findViewById(R.id.text_view);
      textView.setTextColor(tabOne.getCustomView().getContext().getResources().getColor(R.color.color_707070));
      textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
      textView.setTextSize(Dimension.SP, 13);
    }

  }
}
