/*
 * Shows top scoopers in a ViewPager with tabs. setupViews picks one of four modes from the extras,
 * in this order: a non-blank hashTag, an event with a name, a positive categoryId, or otherwise
 * all scoopers. All modes except the category one build a single tab immediately. The category
 * mode fetches categories in the background, caches them, then hops to the main thread to build
 * one tab per category. Each TopScooperFragment defers its UI setup: only the page shown first is
 * marked for immediate setup, and the rest set up when selected.
 */
package app.com.myscoop.activities;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.fragments.TopScooperFragment;
import app.com.myscoop.fragments.TopScooperFragment_;
import app.com.myscoop.models.Category;
import app.com.myscoop.services.category.CategoryServiceInterface;

import bolts.Continuation;
import bolts.Task;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_top_scoopers)
public class TopScoopersActivity extends BaseActivity {

    /**
     * These extras choose the mode in setupViews; an absent long reads as 0 and an absent String
     * as null.
     */
    @Extra
    long categoryId;

    @Extra
    long eventId;

    @Extra
    String eventName;

    @Extra
    String hashTag;

    @ViewById(R.id.vpTopScooper)
    ViewPager viewPager;

    @ViewById(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Rebuilt by whichever branch runs. onPageSelected indexes into it, so it must match the
     * adapter's page order.
     */
    List<Fragment> fragments;

    List<Category> categories;

    @Inject
    CategoryServiceInterface mCategoryServiceInterface;

    @AfterViews
    void setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            // Lets the window extend past the screen decor, for example under the status bar.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Must run before mCategoryServiceInterface is used.
        mCoreApplication.getApplicationComponent().inject(this);
        // Whitespace-only tags count as absent: "  " trims to empty and falls through to the event
        // check. A hashtag takes priority even when event or category extras are also set.
        if (hashTag != null && !hashTag.trim().equalsIgnoreCase("")) {
            fragments = new ArrayList<>();
            TopScooperFragment topScooperFragment = new TopScooperFragment_();
            topScooperFragment.setFragmentInitUIFirst(true);
            topScooperFragment.setHashTag(hashTag);
            fragments.add(topScooperFragment);

            String[] tabTitles = new String[]{hashTag};
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(viewPagerAdapter);
        } else if (eventId != 0 && eventName != null) {//get top scooper with eventid
            fragments = new ArrayList<>();
            TopScooperFragment topScooperFragment = new TopScooperFragment_();
            topScooperFragment.setFragmentInitUIFirst(true);
            topScooperFragment.setEventId(eventId + "");
            fragments.add(topScooperFragment);

            String[] tabTitles = new String[]{eventName};
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(viewPagerAdapter);
        } else if (categoryId > 0) {//get top scooper with category
            // The tabs are built in initViewPager once the categories have loaded.
            loadCategories();
        } else {//get all top scoopers
            fragments = new ArrayList<>();
            TopScooperFragment topScooperFragment = new TopScooperFragment_();
            topScooperFragment.setFragmentInitUIFirst(true);
            // An empty category id selects all scoopers, and the single tab title is also empty.
            topScooperFragment.setCategoryId("");
            fragments.add(topScooperFragment);
            String[] tabTitles = new String[]{""};
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
            viewPager.setAdapter(viewPagerAdapter);
        }
        // In category mode the adapter is not set yet, so the tabs stay empty until initViewPager
        // calls this again.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Background
    void loadCategories() {
        // continueWith without an executor may run the continuation off the main thread, which is
        // why the UI work is routed through the @UiThread method onCategoriesLoaded.
        mCategoryServiceInterface.getCategories().continueWith(new Continuation<List<Category>, Object>() {
            @Override
            public Object then(Task<List<Category>> task) throws Exception {
                // A faulted fetch builds no tabs.
                if (task.isFaulted()) {
                    return null;
                }
                categories = task.getResult();
                // Shares the fetched list with other screens through cacheService.
                cacheService.setmCategories(categories);
                onCategoriesLoaded();
                return null;
            }
        });
    }

    @UiThread
    void onCategoriesLoaded(){
        initViewPager();
    }
    private void initViewPager() {
        fragments = new ArrayList<>();
        int selectedIndex = -1;
        // Finds the first category whose id equals categoryId. For example, ids [3, 7, 9] with
        // categoryId 7 give selectedIndex 1; no match leaves -1.
        for (int i = 0; i < categories.size(); i++) {
            if (categoryId == categories.get(i).getId()) {
                selectedIndex = i;
                break;
            }
        }
        for (int i = 0; i < categories.size(); i++) {
            TopScooperFragment topScooperFragment = new TopScooperFragment_();
            topScooperFragment.setCategoryId(categories.get(i).getId() + "");
            if (i == selectedIndex) {
                topScooperFragment.setFragmentInitUIFirst(true);
            }
            fragments.add(topScooperFragment);
        }
        // Keeps every category page's fragment alive, so pages are not torn down and rebuilt while
        // swiping.
        viewPager.setOffscreenPageLimit(categories.size());
        String[] tabTitles = new String[categories.size()];
        for (int i = 0; i < categories.size(); i++) {
            tabTitles[i] = categories.get(i).getName();
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(viewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Sets up a page's UI the first time it is selected; isInitUI prevents a second
                // setup when the user returns to that page.
                if (fragments.get(position) instanceof TopScooperFragment) {
                    TopScooperFragment topScooperFragment = (TopScooperFragment) fragments.get(position);
                    if (!topScooperFragment.isInitUI) {
                        topScooperFragment.initUI();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
        // Jumping to the matched page selects it, and the tab follows. With no match, the first
        // page stays current and is marked for immediate setup instead.
        if (selectedIndex != -1) {
            viewPager.setCurrentItem(selectedIndex);
        } else {
            ((TopScooperFragment) fragments.get(0)).setFragmentInitUIFirst(true);
        }
    }

    @Click(R.id.back_image_back)
    void onBackClicked() {
        finish();
    }
}
