/*
 * Shows a discover-people screen: a horizontal strip of at most five top users sits above a
 * two-page pager of DiscoverPeopleFragment instances, one in SUGGESTED mode and one in FACEBOOK
 * mode. Once the views are bound, onViewsReady injects userController5, builds the pager and tabs,
 * then sets up the strip and starts loadTopScoopers. The result of that load comes back through
 * showTopScoopers. The FACEBOOK page waits to load until the user selects it. Tapping the strip or
 * its header opens TopScoopersActivity_, and permission results are passed on to both fragments.
 */
package app.com.myscoop.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.adapters.TopScooperRecyclerViewAdapter;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;
import app.com.myscoop.models.User;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.TabUtils;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_discover_people)
public class DiscoverPeopleActivity extends BaseActivity {

    /**
     * Set by the inject call in onViewsReady and null before that, so loadTopScoopers must not run
     * earlier.
     */
    @Inject
    UserControllerInterface userController5;

    @ViewById(R.id.vpTimeline)
    ViewPager timelinePager;

    @ViewById(R.id.lvTopScoopers)
    RecyclerView topScoopersList;

    @ViewById(R.id.linTopScooperEmpty)
    LinearLayout topScoopersEmptyView;

    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    /**
     * Backing list shared with topScoopersAdapter; showTopScoopers appends to it and then notifies
     * the adapter, so the same list instance must be kept.
     */
    List<User> topScoopers;
    TopScooperRecyclerViewAdapter topScoopersAdapter;

    /**
     * Stays null until initViewPager first runs; the null check there builds the pages only once,
     * and onRequestPermissionsResult skips forwarding while it is null.
     */
    private List<Fragment> fragments;
    LinearLayoutManager layoutManager;

    private void initTopScoopersUI() {
        topScoopers = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        topScoopersList.setLayoutManager(layoutManager);
        topScoopersAdapter = new TopScooperRecyclerViewAdapter(topScoopers,
                this, mAuthenticationService);
        topScoopersList.setAdapter(topScoopersAdapter);
        // A press counts as a tap when ACTION_UP follows ACTION_DOWN within
        // CLICK_ACTION_THRESHHOLD ms: down at 1000 and up at 1150 gives 150, which opens
        // TopScoopersActivity_, while up at 1250 gives 250 and does nothing.
        topScoopersList.setOnTouchListener(new View.OnTouchListener() {
            private long lastTouchDown;

            private int CLICK_ACTION_THRESHHOLD = 200;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchDown = System.currentTimeMillis();
                        break;

                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - lastTouchDown < CLICK_ACTION_THRESHHOLD) {
                            TopScoopersActivity_.intent(DiscoverPeopleActivity.this).start();
                        }
                        break;
                }

                // Returning true consumes every event, so the list's own touch handling does not
                // run.
                return true;
            }
        });
        // The fetch starts after the adapter is attached at the lines above, so showTopScoopers
        // always finds topScoopersAdapter set.
        loadTopScoopers();
    }

    private void initViewPager() {
        if (fragments == null) {
            fragments = new ArrayList<>();
            DiscoverPeopleFragment discoverPeopleSuggestedFragment = new DiscoverPeopleFragment_();
            discoverPeopleSuggestedFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.SUGGESTED);
            fragments.add(discoverPeopleSuggestedFragment);
            DiscoverPeopleFragment discoverPeopleFacebookFragment = new DiscoverPeopleFragment_();
            discoverPeopleFacebookFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.FACEBOOK);
            // Only this page waits; onPageSelected below calls getData the first time the page is
            // selected while isInitData is still false.
            discoverPeopleFacebookFragment.setCanLoadDataWhenInit(false);
            fragments.add(discoverPeopleFacebookFragment);
            // With two pages, a limit of 3 keeps both fragments alive while the user switches
            // tabs.
            timelinePager.setOffscreenPageLimit(3);
            ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.timeline_tab_list));
            timelinePager.setAdapter(viewPagerAdapter);
            timelinePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The cast holds because every element added above is a
                    // DiscoverPeopleFragment.
                    DiscoverPeopleFragment baseDiscoverPeopleFragment = (DiscoverPeopleFragment) fragments.get(position);
                    if (!baseDiscoverPeopleFragment.isInitData())
                        baseDiscoverPeopleFragment.getData();

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Tab setup runs on every call, outside the null check, while the pages themselves are
        // created only once.
        TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getDiscoverPeopleTabTitles(this), timelinePager);
        TabUtils.bind(magicIndicator, timelinePager);
    }

    private void onShowTopScoopersEmpty() {
        topScoopersEmptyView.setVisibility(View.VISIBLE);
        topScoopersList.setVisibility(View.GONE);
    }

    @AfterViews
    void onViewsReady() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come before initTopScoopersUI, which triggers loadTopScoopers and its use
        // of userController5.
        mCoreApplication.getApplicationComponent().inject(this);
        initViewPager();
        initTopScoopersUI();
    }

    @UiThread
    void showTopScoopers(List<User> data) {
        // Null or empty data hides the list and shows topScoopersEmptyView instead.
        if (data == null || data.size() == 0) {
            onShowTopScoopersEmpty();
        } else {
            // At most five users are appended: eight users give the first five, and three users
            // give all three.
            int maxShown = 5;
            int size = data.size();
            if (size > maxShown) {
                for (int i = 0; i < maxShown; i++) {
                    this.topScoopers.add(data.get(i));
                }
            } else {
                this.topScoopers.addAll(data);
            }

            topScoopersAdapter.notifyDataSetChanged();

        }
    }

    @Click(R.id.relBack)
    void onBackClick() {
        this.finish();
    }

    @Click(R.id.linTopScoopers)
    void onTopScoopersClick() {
        TopScoopersActivity_.intent(this).start();
    }

    @Background
    void loadTopScoopers() {
        userController5.getTopScoopers(1, 5)
                .continueWith(new Continuation<List<User>, Object>() {
                    @Override
                    public Object then(Task<List<User>> task) throws Exception {
                        showTopScoopers(task.getResult());
                        return null;
                    }
                });
    }

    @Override
    protected void onPause() {
        // Plays the reverse of the slide used on entry in onViewsReady.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                ((DiscoverPeopleFragment) fragments.get(i)).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        // Each fragment receives the result before the base activity handles it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
