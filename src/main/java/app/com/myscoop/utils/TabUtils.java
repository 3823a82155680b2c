/*
 * Supplies the title lists for each tabbed screen and wires a MagicIndicator tab strip to a
 * ViewPager. Each title getter reads string resources into a new mutable list, and the list's
 * order sets the tab positions, so a screen's pages must follow the same order. The setup methods
 * take such a list and build a CommonNavigator whose adapter makes one clickable title view per
 * entry plus a pill-shaped line indicator. They install the navigator on the indicator and then
 * bind the indicator to the pager, so swipes and clicks keep both in step. The three setup methods
 * differ only in colors, background and, in one, a navigator refresh after each click.
 */
package app.com.myscoop.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.customviews.ClipPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class TabUtils {
    /**
     * Returns public, exclusive and missions in that order, so a pager using this list must put
     * the matching pages at positions 0, 1 and 2.
     */
    public static List<String> getPostTabTitles(Context context) {
        List<String> postTabTitles = new ArrayList<>();

        postTabTitles.add(context.getResources().getString(R.string._public));
        postTabTitles.add(context.getResources().getString(R.string.exclusive));
        postTabTitles.add(context.getResources().getString(R.string.missions));

        return postTabTitles;
    }

    /**
     * Holds the first two entries of getPostTabTitles without missions, so positions 0 and 1 mean
     * the same tab in both lists.
     */
    public static List<String> getPostTabTitlesForPublisher(Context context) {
        List<String> postTabTitles = new ArrayList<>();

        postTabTitles.add(context.getResources().getString(R.string._public));
        postTabTitles.add(context.getResources().getString(R.string.exclusive));

        return postTabTitles;
    }

    /**
     * Arrays.asList gives a fixed-size view of the resource array; copying it into an ArrayList
     * lets callers add or remove tabs. The other array-based getters below do the same.
     */
    public static List<String> getPublicTabTitles(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.mission_public_tab)));
    }

    public static List<String> getExploreTabTitles(Context context) {
        List<String> exploreTabTitles = new ArrayList<>();

        exploreTabTitles.add(context.getResources().getString(R.string.discover));
        exploreTabTitles.add(context.getResources().getString(R.string.featured));

        return exploreTabTitles;
    }

    /**
     * The same titles the exclusive screen's pager adapter is given.
     */
    public static List<String> getExclusiveTabTitles(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.timeline_tab_list)));
    }

    public static List<String> getPostMissionTabTitles(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.post_a_mission_tab_list)));
    }

    public static List<String> getBusinessTabTitles(Context context) {
        return new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.business_tab_list)));
    }

    /**
     * Suggested comes first, then facebook. Each call reads the resources again and returns a new
     * list, so two callers never share one list.
     */
    public static List<String> getDiscoverPeopleTabTitles(Context context) {
        List<String> discoverPeopleTabTitles = new ArrayList<>();

        discoverPeopleTabTitles.add(context.getResources().getString(R.string.suggested));
        discoverPeopleTabTitles.add(context.getResources().getString(R.string.facebook));

        return discoverPeopleTabTitles;
    }

    /**
     * Gives three tabs: following, featured and reports. Featured uses the same string resource as
     * the second tab of the explore list.
     */
    public static List<String> getTimelineTabTitles(Context context) {
        List<String> timelineTabTitles = new ArrayList<>();

        timelineTabTitles.add(context.getResources().getString(R.string.following));
        timelineTabTitles.add(context.getResources().getString(R.string.featured));
        timelineTabTitles.add(context.getResources().getString(R.string.reports));

        return timelineTabTitles;
    }

    public static List<String> getInterestDetailTabTitles(Context context) {
        List<String> interestDetailTabTitles = new ArrayList<>();

        interestDetailTabTitles.add(context.getResources().getString(R.string.trending));
        interestDetailTabTitles.add(context.getResources().getString(R.string.recent));

        return interestDetailTabTitles;
    }

    /**
     * Gives people, scoops and topics at positions 0 to 2.
     */
    public static List<String> getSearchTabTitles(Context context) {
        List<String> searchTabTitles = new ArrayList<>();

        searchTabTitles.add(context.getResources().getString(R.string.people));
        searchTabTitles.add(context.getResources().getString(R.string.scoops));
        searchTabTitles.add(context.getResources().getString(R.string.topics));

        return searchTabTitles;
    }

    /**
     * Uses the red-bordered background and light_red titles and indicator. The adapter holds
     * tabTitles by reference and reads it whenever the navigator asks for a count or a view, so
     * later changes to the list appear once the navigator is refreshed.
     */
    public static void onSetupMagicTab(Context context, MagicIndicator magicIndicator, List<String> tabTitles, ViewPager viewPager) {
        magicIndicator.setBackgroundResource(R.drawable.bg_white_17dot2_border_red_no_opacity);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles over the navigator's full width instead of letting them
        // scroll, which fits the short, fixed title lists above.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs instead of an exception. The navigator asks for
                // title views only by index below this count, so tabTitles.get is not reached with
                // a null list.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Builds a new view for each index. The index is captured as final, so each
                // title's click selects its own page.
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);

                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.light_red));

                clipPagerTitleView.setClipColor(Color.WHITE);

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only changes the pager's page. The indicator then follows
                        // through the page listener that ViewPagerHelper.bind adds below.
                        viewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // getDimension returns pixels. The line is the navigator's height less 1dp at the
                // top and 1dp at the bottom. For example, a 36px height with 1dp = 2px gives a
                // padding of 2, a lineHeight of 32 and a radius of 16, so the ends are full
                // semicircles and the pill sits 2px below the top.
                float commonNavigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float padding = UIUtil.dip2px(context, 1);

                float lineHeight = commonNavigatorHeight - padding * 2;

                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);

                indicator.setColors(context.getResources().getColor(R.color.light_red));
                return indicator;
            }
        });
        // The navigator is set before binding so that the forwarded page events have a navigator
        // to reach.
        magicIndicator.setNavigator(commonNavigator);

        // ViewPagerHelper.bind adds a page-change listener that forwards scroll, select and state
        // events to the indicator, which moves the line between titles as the pager scrolls.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Uses the same styling and wiring as onSetupMagicTab. The only difference is that the
     * navigator is refreshed after each title click.
     */
    public static void onSetupMagicTabWithCanNotSwipeViewPager(Context context, MagicIndicator magicIndicator, List<String> tabTitles, ViewPager viewPager) {
        magicIndicator.setBackgroundResource(R.drawable.bg_white_17dot2_border_red_no_opacity);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);

                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.light_red));

                clipPagerTitleView.setClipColor(Color.WHITE);

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);

                        // notifyDataSetChanged makes the navigator call getCount, getTitleView and
                        // getIndicator again, so every title view is rebuilt from tabTitles after
                        // each click.
                        commonNavigator.notifyDataSetChanged();
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float commonNavigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float padding = UIUtil.dip2px(context, 1);

                float lineHeight = commonNavigatorHeight - padding * 2;

                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);

                indicator.setColors(context.getResources().getColor(R.color.light_red));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * The blue variant: it uses the blue-bordered background and color_1599f7 for titles and
     * indicator, and is otherwise the same as onSetupMagicTab.
     */
    public static void onSetupMagicTab2(Context context, MagicIndicator magicIndicator, List<String> tabTitles, ViewPager viewPager) {
        magicIndicator.setBackgroundResource(R.drawable.bg_white_17dot2_border_blue_no_opacity);

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);

                clipPagerTitleView.setText(tabTitles.get(index));
                clipPagerTitleView.setTextColor(context.getResources().getColor(R.color.color_1599f7));

                clipPagerTitleView.setClipColor(Color.WHITE);

                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float commonNavigatorHeight = context.getResources().getDimension(R.dimen.common_navigator_height);
                float padding = UIUtil.dip2px(context, 1);

                float lineHeight = commonNavigatorHeight - padding * 2;

                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(padding);

                indicator.setColors(context.getResources().getColor(R.color.color_1599f7));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Forwards every ViewPager callback to the indicator unchanged, the same wiring
     * ViewPagerHelper.bind sets up. Each call adds one more listener, so calling it twice for the
     * same pair delivers every event twice.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
