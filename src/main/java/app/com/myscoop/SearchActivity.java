/*
 * Search screen that shows a paged list of recent searches and, once a query is submitted, three
 * tabbed result pages for people, scoops and topics. Recent searches load on a background thread
 * through the injected search controller and are merged into one list on the UI thread, and
 * scrolling to the end fetches the next page. Submitting from the keyboard or tapping a recent
 * entry goes through performSearch, which pushes the query into every fragment. The recent-search
 * panel and the results swap visibility, and timeline video pauses whenever the results are
 * hidden.
 */
package app.com.myscoop;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.activities.ScoopActivity;
import app.com.myscoop.adapters.RecentSearchRecyclerViewAdapter;
import app.com.myscoop.adapters.ViewPagerAdapter;
import app.com.myscoop.enums.DISCOVER_PEOPLE_MODE;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.fragments.DiscoverPeopleFragment;
import app.com.myscoop.fragments.DiscoverPeopleFragment_;
import app.com.myscoop.fragments.TimelineNormalFragment;
import app.com.myscoop.fragments.TimelineNormalFragment_;
import app.com.myscoop.fragments.TopicsFragment;
import app.com.myscoop.fragments.TopicsFragment_;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.RecentSearch;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;
import app.com.myscoop.utils.TabUtils;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_search)
public class SearchActivity extends ScoopActivity {

    @ViewById(R.id.vpSearch)
    ViewPager viewPager;

    @ViewById(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @ViewById(R.id.linRecentSearch)
    LinearLayout recentSearchLayout;

    @ViewById(R.id.lvRecentSearch)
    RecyclerView recentSearchList;

    @App
    CoreApplication coreApplication;

    @Inject
    SearchControllerInterface searchController;

    //Bind Fragments
    private List<Fragment> fragments;
    /**
     * Index of the last requested recent-search page. It starts at 1 and is pre-incremented before
     * each further request, so the first automatic follow-up asks for page 2.
     */
    private int mPage = 1;
    RecentSearchRecyclerViewAdapter recentSearchAdapter;
    /**
     * Set only after the user drags the list, so onScrolled calls caused by layout updates alone
     * never trigger a page load.
     */
    private boolean isScrolled = false;
    LinearLayoutManager layoutManager;
    /**
     * Becomes true once a fetched page comes back non-empty. It is cleared before each
     * scroll-triggered load, so repeated onScrolled callbacks request one page, not several.
     */
    private boolean canLoadMore = false;
    List<RecentSearch> recentSearches;
    /**
     * Guards the single automatic request for page 2 that follows the first non-empty page.
     */
    private boolean isLoadedTwoPage = false;

    @ViewById(R.id.cdlSearch)
    CoordinatorLayout coordinatorLayout;

    @ViewById(R.id.edtSearch)
    EditText searchEdit;

    @ViewById(R.id.relCancel)
    RelativeLayout cancelLayout;

    //Search Key
    private String mSearchInput;

    //Fragments
    TimelineNormalFragment timelineFragment;
    DiscoverPeopleFragment discoverPeopleFragment;
    TopicsFragment topicsFragment;

    @AfterViews
    void setUpViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must run before initListView, because loading recent searches uses the
        // injected controller.
        mCoreApplication.getApplicationComponent().inject(this);
        toggleKeyboard(searchEdit);
        initListView();
        addListViewEvent();
        // The pager must be built before onSwitchTabBarMode, which calls into timelineFragment.
        initViewPager();
        onSwitchTabBarMode(DISCOVER_PEOPLE_MODE.SUGGESTED);
        addSearchEvent();
    }

    private void addListViewEvent() {
        recentSearchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolled = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The next page is requested only when the last item of the merged list is visible
                // after a drag. For example, with 20 entries, a last visible position of 19
                // triggers the load.
                if (isScrolled && layoutManager.findLastVisibleItemPosition() == recentSearches.size() - 1) {
                    if (canLoadMore) {
                        canLoadMore = false;
                        loadRecentSearches(++mPage, true);
                        Log.d("Recent Searches", "Load more !");
                    }
                    Log.d("Recent Searches", "Page: " + mPage);
                }
            }
        });
        recentSearchList.addOnItemTouchListener(createItemClickListener());
    }

    private void initListView() {
        recentSearches = new ArrayList<>();
        recentSearchAdapter = new RecentSearchRecyclerViewAdapter(recentSearches, this, R.layout.item_recent_search);
        layoutManager = new LinearLayoutManager(this);
        recentSearchList.setLayoutManager(layoutManager);
        recentSearchList.setAdapter(recentSearchAdapter);
        loadRecentSearches(mPage, false);
    }

    private void initViewPager() {
        fragments = new ArrayList<>();

        discoverPeopleFragment = new DiscoverPeopleFragment_();
        // Each fragment is put into its search mode here, and the query itself arrives later
        // through performSearch.
        discoverPeopleFragment.setDiscover_people_mode(DISCOVER_PEOPLE_MODE.SEARCH_SCOOPER);
        fragments.add(discoverPeopleFragment);

        timelineFragment = new TimelineNormalFragment_();
        timelineFragment.setmTimeline_normal_type(TIMELINE_NORMAL_TYPE.SEARCH_SCOOPS);
        fragments.add(timelineFragment);

        topicsFragment = new TopicsFragment_();
        fragments.add(topicsFragment);

        // Keeps all three pages alive so performSearch can refresh and scroll every fragment, not
        // only the visible one.
        viewPager.setOffscreenPageLimit(3);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, getResources().getStringArray(R.array.timeline_tab_list));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 (people) pauses timeline video and page 1 (scoops) resumes it. Any other
                // page leaves playback unchanged.
                switch (position) {
                    case 0:
                        onSwitchTabBarMode(DISCOVER_PEOPLE_MODE.SUGGESTED);
                        break;
                    case 1:
                        onSwitchTabBarMode(DISCOVER_PEOPLE_MODE.FACEBOOK);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        TabUtils.onSetupMagicTab(this, magicIndicator, TabUtils.getSearchTabTitles(this), viewPager);
        TabUtils.bind(magicIndicator, viewPager);
    }

    /**
     * Only SUGGESTED and FACEBOOK change playback, and every other mode does nothing.
     */
    private void onSwitchTabBarMode(DISCOVER_PEOPLE_MODE mode) {
        switch (mode) {
            case SUGGESTED:
                timelineFragment.onPauseVideo();
                break;
            case FACEBOOK:
                timelineFragment.onResumeVideoWhenSwitchTab();
                break;
            default:
                break;
        }
    }

    @Background
    void loadRecentSearches(final int pPageIndex, final boolean isLoading) {
        // Runs on a background thread. A task that did not fault hands its result to
        // showRecentSearches, which runs on the UI thread, and a faulted task passes its error,
        // cast to ApplicationException, to showErrorMessage.
        Task<List<RecentSearch>> taskResult = searchController.getListRecentSearch(pPageIndex);
        taskResult.continueWith(task -> {
            if (!task.isFaulted()) {
                showRecentSearches(task.getResult(), isLoading);
            } else {
                showErrorMessage((ApplicationException) task.getError());
            }
            return null;
        });
    }

    @UiThread
    void showRecentSearches(List<RecentSearch> recentSearches, boolean isLoading){
        // A null result leaves the list, the pagination flags and the adapter untouched.
        if(recentSearches != null){
            // A first load replaces the list, while a paged load appends to it.
            if(!isLoading){
                this.recentSearches.clear();
            }
            for(RecentSearch recentSearch: recentSearches){
                // Entries whose input is blank after trimming are dropped.
                if(!recentSearch.getSearchInput().trim().equals("")){
                    this.recentSearches.add(recentSearch);
                }
            }
            recentSearchAdapter.notifyDataSetChanged();
            // This checks the fetched page, whose parameter shadows the field, so a page holding
            // only blank entries still enables loading more.
            if (recentSearches.size() > 0) {
                SearchActivity.this.canLoadMore = true;
            }

            // For example, page 1 returns items, so canLoadMore becomes true, isLoadedTwoPage
            // flips to true and page 2 is requested. Later pages load only through scrolling.
            if (SearchActivity.this.canLoadMore && !isLoadedTwoPage) {
                isLoadedTwoPage = true;
                loadRecentSearches(++mPage, true);
            }
        }
    }

    @Click(R.id.linBack)
    void onBackClicked() {
        this.finish();
    }

    @Click(R.id.relCancel)
    void clearSearchInput() {
        // Setting empty text fires the TextWatcher, which hides the cancel button and reopens
        // recent searches.
        this.searchEdit.setText("");
        this.searchEdit.requestFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (timelineFragment != null) {
            timelineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        // Set during pause so the reverse slide plays as the screen leaves.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.searchEdit.requestFocus();
        this.searchEdit.setCursorVisible(true);
    }

    RecyclerItemClickListener createItemClickListener(){
        return new RecyclerItemClickListener(this, recentSearchList, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The entry is read before the search runs, then moved to the front so the list
                // shows it as most recent.
                RecentSearch recentSearch = recentSearches.get(position);

                SearchActivity.this.performSearch(recentSearch.getSearchInput());

                recentSearches.remove(position);
                recentSearches.add(0 , recentSearch);
                recentSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Shows the recent-search panel in place of the results and pauses timeline video, since the
     * results are hidden.
     */
    private void addRecentSearches() {
        recentSearchLayout.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);
        timelineFragment.onPauseVideo();
    }

    private void removeRecentSearches() {
        recentSearchLayout.setVisibility(View.GONE);
        coordinatorLayout.setVisibility(View.VISIBLE);
    }

    private void addSearchEvent() {
        //action done event
        searchEdit.requestFocus();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only DONE and NEXT submit a search. Every action, handled or not, returns true
                // so it is consumed.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    String searchInput = SearchActivity.this.searchEdit.getText().toString().trim();
                    if (searchInput != null && !searchInput.trim().equalsIgnoreCase("") && SearchActivity.this.recentSearches != null) {
                        RecentSearch recentSearch = new RecentSearch();
                        recentSearch.setSearchInput(searchInput);

                        // A trimmed, case-insensitive match is removed before the new entry goes
                        // to the front. For example, with "cats" and "Dogs" listed, submitting
                        // "dogs" removes "Dogs" and yields "dogs", "cats".
                        for (int index = 0; index < recentSearches.size(); index++) {
                            if (searchInput.trim().equalsIgnoreCase(recentSearches.get(index).getSearchInput().trim())) {
                                recentSearches.remove(index);
                                break;
                            }
                        }
                        recentSearches.add(0, recentSearch);
                        recentSearchAdapter.notifyDataSetChanged();
                    }
                    if (searchInput == null) {
                        return true;
                    }
                    performSearch(searchInput);
                    return true;
                }
                return true;
            }
        });

        // Tapping the field reopens recent searches, even while results are showing.
        searchEdit.setOnClickListener(v -> {
            searchEdit.setCursorVisible(true);
            addRecentSearches();
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides the cancel button and returns to recent searches, while any
                // text shows the cancel button.
                if (SearchActivity.this.searchEdit.getText() == null || SearchActivity.this.searchEdit.getText().toString().equalsIgnoreCase("")) {
                    SearchActivity.this.cancelLayout.setVisibility(View.GONE);
                    addRecentSearches();
                } else {
                    SearchActivity.this.cancelLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void performSearch(String pSearchInput) {
        hideKeyboard();
        this.searchEdit.setCursorVisible(false);
        // Setting the text fires the TextWatcher, so a non-empty query shows the cancel button.
        // setSelection then puts the cursor after the last character.
        this.searchEdit.setText(pSearchInput);
        this.searchEdit.setSelection(pSearchInput.length());
        this.mSearchInput = pSearchInput;

        if (!this.mSearchInput.trim().equals("")) {
            removeRecentSearches();
            timelineFragment.setmSearchInput(this.mSearchInput);
            // Each fragment restarts from page 1 and scrolls to the top, so results from a
            // previous query are replaced.
            timelineFragment.getTimelineNormal(1, false, false);
            timelineFragment.onScrollToTop();

            discoverPeopleFragment.setmSearchInput(this.mSearchInput);
            discoverPeopleFragment.searchPeople(1, false);
            discoverPeopleFragment.onScrollToTop();

            topicsFragment.setSearchInput(this.mSearchInput);
            topicsFragment.searchTags(1, false);
            topicsFragment.onScrollToTop();
        } else {
            // A blank query keeps the recent-search panel in view.
            addRecentSearches();
        }
    }
}
