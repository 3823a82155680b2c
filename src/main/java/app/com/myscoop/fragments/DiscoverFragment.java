/*
 * Fills a discover screen from four remote sources: trending hashtags become a vertical topic
 * list, categories become a horizontal interest strip (only for users whose business type is 2),
 * discussions become an auto-advancing banner pager, and top users become a horizontal strip. Each
 * load method starts its request off the main thread and passes the result to a UI-thread show
 * method, which first checks that its view still exists. setupViews starts everything once the
 * views are bound. The banner advances through one shared handler and runnable; dragging and
 * onPause cancel the pending tick, while page selection, the idle scroll state and onResume
 * restart it.
 */
package app.com.myscoop.fragments;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.InterestDetailActivity_;
import app.com.myscoop.activities.TopScoopersActivity_;
import app.com.myscoop.adapters.FragmentViewpagerAdapter;
import app.com.myscoop.adapters.HotTopPicsRecyclerViewAdapter;
import app.com.myscoop.adapters.InterestRecycleViewAdapter;
import app.com.myscoop.adapters.TopScooperRecyclerViewAdapter2;
import app.com.myscoop.enums.INTEREST_DETAIL_TYPE;
import app.com.myscoop.listeners.OnNetworkListener;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Image;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.CacheService;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.common.ErrorCodes;
import app.com.myscoop.services.search.SearchServiceInterface;
import app.com.myscoop.services_new.category_controller.CategoryControllerInterface;
import app.com.myscoop.services_new.discussion_controller.DiscussionControllerInterface;
import app.com.myscoop.services_new.new_hashtag_controller.NewHashtagControllerInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import com.myscoopapp.sdklient.japiv2.CategoryExplore;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_discover)
public class DiscoverFragment extends SingleFragment implements OnNetworkListener {
    @App
    CoreApplication application;
    /**
     * Keeps the first category list that showInterests receives; later responses are shown but do
     * not replace the cached list.
     */
    @Bean
    CacheService categoryCacheService;

    @ViewById(R.id.lvExploreHotTopics)
    RecyclerView hotTopicsList;
    @ViewById(R.id.lvExploreInterests)
    RecyclerView interestsList;
    @ViewById(R.id.linTimelineNoInternet)
    LinearLayout noInternetLayout;
    @ViewById(R.id.scrollView)
    NestedScrollView scrollView2;

    @ViewById(R.id.banner_viewpager)
    ViewPager bannerViewPager;
    @ViewById(R.id.pageIndicatorView)
    PageIndicatorView pageIndicator;

    //TopScooper
    @ViewById(R.id.linTopScoopers)
    LinearLayout topScoopersLayout;
    @ViewById(R.id.lvTopScoopers)
    RecyclerView topScoopersList;
    /**
     * Created once by initTopScoopersUI and never replaced.
     */
    LinearLayoutManager topScoopersLayoutManager;
    TopScooperRecyclerViewAdapter2 topScoopersAdapter;
    /**
     * The same list instance the adapter holds, so showTopScoopers refills it in place instead of
     * assigning a new list.
     */
    List<User> topScoopers;
    @Inject
    UserControllerInterface userController;


    /**
     * Rebuilt, together with its list, on every showHotTopics call.
     */
    HotTopPicsRecyclerViewAdapter hotTopicsAdapter;
    List<Topic> hotTopics;
    @Inject
    AuthenticationServiceInterface authenticationService;
    @Inject
    SearchServiceInterface searchService;
    @Inject
    CategoryServiceInterface categoryService;
    @Inject
    NewHashtagControllerInterface hashtagController;
    @Inject
    CategoryControllerInterface categoryController;
    @Inject
    DiscussionControllerInterface discussionController;

    /**
     * Set on the first category response whether it failed or not; broadcastDataLoaded sends only
     * while this is true.
     */
    boolean categoriesLoaded = false;
    /**
     * Set only after a hashtag response that did not fault.
     */
    boolean trendingLoaded = false;
    /**
     * Action of the local broadcast that broadcastDataLoaded sends; receivers must register for
     * this exact string.
     */
    public static final String DISCOVER_LOADED_DATA_INTENT = "DISCOVER_LOADED_DATA_INTENT";

    /**
     * Builds the horizontal layout manager and adapter over an empty list. showTopScoopers uses
     * both without null checks, so this must run before any top-users result is delivered.
     */
    private void initTopScoopersUI() {
        topScoopers = new ArrayList<>();

        topScoopersLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        topScoopersList.setLayoutManager(topScoopersLayoutManager);
        topScoopersAdapter = new TopScooperRecyclerViewAdapter2(topScoopers, getActivity(), authenticationService);

        topScoopersList.setAdapter(topScoopersAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @AfterViews
    void setupViews() {
        // Must come first, because loadData reads authenticationService and the loaders use the
        // injected controllers, which stay null until this runs.
        application.getApplicationComponent().inject(this);
        if (swipeRefreshLayout != null) swipeRefreshLayout.setOnRefreshListener(refreshListener);
        loadData();
        scrollViewEvent();

        // This still runs after loadData. That works because showTopScoopers reaches this fragment
        // through the UI thread, and setupViews already holds that thread until it returns.
        initTopScoopersUI();
    }

    /**
     * Below API 23 no listener is attached, so pull-to-refresh stays enabled at any scroll
     * position.
     */
    private void scrollViewEvent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView2.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // pull-to-refresh only while scrolled to the top
                    if (swipeRefreshLayout != null) swipeRefreshLayout.setEnabled(scrollY == 0);
                }
            });
        }
    }

    @UiThread
    void showHotTopics(List<Topic> topics) {
        // Cleared before the view check, so a response that arrives after the view is gone still
        // clears the pending flag.
        isRefreshPending = false;
        // The view references are nulled when the view is destroyed, so a late response just
        // returns here.
        if (hotTopicsList == null) return;
        // The caller passes hashtagTopics, which loadTrendingHashtags clears and refills on later
        // requests. The copy keeps the adapter's data from changing underneath it.
        List<Topic> topicsCopy = new ArrayList<>(topics);
        // A new list and adapter on each call replace the whole displayed list rather than
        // notifying an existing adapter.
        hotTopics = new ArrayList<>();
        this.hotTopicsAdapter = new HotTopPicsRecyclerViewAdapter(this.hotTopics, getActivity(), R.layout.item_hot_topics,
                authenticationService, hashtagController);
        this.hotTopics.addAll(topicsCopy);
        hotTopicsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        hotTopicsList.setAdapter(this.hotTopicsAdapter);
    }

    @UiThread
    public void autoScrollNext() {
        // The adapter stays null until initBannerViewpager has run, so a timer tick that comes
        // earlier (for example from onResume) does nothing.
        if (bannerViewPager != null && bannerViewPager.getAdapter() != null) {
            int current_position = bannerViewPager.getCurrentItem();
            // Example with 3 pages: position 0 goes to 1, 1 goes to 2, and at 2 the test 2 < 2
            // fails, so the pager wraps back to 0.
            if (current_position < bannerViewPager.getAdapter().getCount() - 1) {
                bannerViewPager.setCurrentItem(current_position + 1, true);
            } else {
                bannerViewPager.setCurrentItem(0, true);
            }
        }
    }

    /**
     * Delay in milliseconds before each automatic banner advance.
     */
    private int scrollTime = 4000;
    /**
     * Shared by every timer call site. Each one calls removeCallbacks(runnable) before
     * postDelayed, so at most one tick is pending.
     */
    private Handler handler = new Handler();
    /**
     * Does not post the next tick itself; the page change it causes fires onPageSelected, and that
     * listener posts the next one.
     */
    private Runnable runnable = () -> {
        autoScrollNext();
    };

    @UiThread
    void hideRefreshIndicator() {
        // Only stops a spinner that is actually showing.
        if (this.swipeRefreshLayout != null && this.swipeRefreshLayout.isRefreshing()) {
            this.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @UiThread
    void showInterests(List<Category> categories) {
        isRefreshPending = false;
        if (interestsList == null) return;
        // Only the first non-null list is cached; a later refresh updates the strip but not the
        // cache.
        if (categoryCacheService.getmCategories() == null) {
            categoryCacheService.setmCategories(categories);
        }
        // A new adapter and layout manager are made per response, so earlier click listeners go
        // away with the old adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayout.HORIZONTAL, false);
        InterestRecycleViewAdapter adapter = new InterestRecycleViewAdapter(categories, getActivity(),
                R.layout.item_interest_discover);
        interestsList.setLayoutManager(layoutManager);
        interestsList.setAdapter(adapter);
        adapter.setItemClickListener(new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any exception while building or starting the detail screen is swallowed, so a
                // tap never crashes the screen.
                try {
                    if (view != null && categories != null && categories.size() > 0) {
                        ViewUtils.onAddDelayTimeForClick(view);
                        // Opens the category detail screen with the id turned into a string; for
                        // example, id 12 becomes "12".
                        InterestDetailActivity_.intent(getActivity())
                                .interest_detail_type(INTEREST_DETAIL_TYPE.CATEGORY)
                                .categoryId(categories.get(position).getId() + "").start();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    void loadData() {
        // Only business type 2 sees and loads categories. For any other user, categoriesLoaded
        // stays false, so broadcastDataLoaded never sends.
        if (authenticationService.getCurrentUser().getBusinessType() == 2) {
            // interestsList is used without a null check, so loadData needs the views bound.
            interestsList.setVisibility(View.VISIBLE);
            loadCategories();
        } else {
            interestsList.setVisibility(View.GONE);
        }
        // These three loads run for every user, each as its own background task, so their results
        // can arrive in any order.
        loadDiscussions();
        loadTrendingHashtags();
        loadTopScoopers();
    }

    @UiThread
    void showTopScoopers(List<User> models) {
        // A null or empty result hides the whole top-users section, and nothing in this class
        // makes it visible again.
        if (models == null || models.size() == 0) {
            if (topScoopersLayout != null) topScoopersLayout.setVisibility(View.GONE);
            return;
        }
        // Refilled in place because the adapter holds this exact list.
        topScoopers.clear();
        topScoopers.addAll(models);
        topScoopersAdapter.notifyDataSetChanged();
    }

    @Override
    void showOfflineState() {
        if (noInternetLayout == null) return;
        // The offline banner appears only when no hashtag topics are loaded, so topics already on
        // screen stay visible when offline.
        if (hashtagTopics == null || hashtagTopics.size() == 0) {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void broadcastDataLoaded() {
        // Only categoriesLoaded is checked here, so the hashtag path's call sends nothing until
        // categories have also finished.
        if (categoriesLoaded) {
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(DISCOVER_LOADED_DATA_INTENT));
        }
    }

    /**
     * Filled on the UI thread by the hashtag continuation. showOfflineState and onRefresh read it
     * to decide whether anything has loaded.
     */
    List<Topic> hashtagTopics = new ArrayList<>();

    @Background
    void loadTrendingHashtags() {
        // The continuation runs on the UI thread executor because it touches hashtagTopics and
        // noInternetLayout directly.
        hashtagController.getTrendingHashtags().continueWith(trendingTask -> {
            try {
                // Cleared on every response, failed or not. A failed load therefore leaves it
                // empty, which lets onRefresh trigger a full reload.
                hashtagTopics.clear();
                hideRefreshIndicator();
                // Hidden first, then shown again below only for a network-unavailable error.
                noInternetLayout.setVisibility(View.INVISIBLE);
                // If the error is not an ApplicationException, the cast throws; the catch below
                // logs it and no topics are rebuilt.
                ApplicationException ex = (ApplicationException) trendingTask.getError();
                // Only the code of the first listed error is compared.
                if (ex != null && ex.getErrors() != null
                        && ex.getErrors().get(0).getErrorCode() == ErrorCodes.NETWORK_NOT_AVAILABLE_ERROR) {
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
                if (!trendingTask.isFaulted()) {
                    List<String> hashtags = trendingTask.getResult();
                    // Each hashtag string becomes one Topic in the same order; for example,
                    // ["news", "sport"] gives two topics.
                    for (int i = 0; i < hashtags.size(); i++) {
                        app.com.myscoop.models.Topic topic = new app.com.myscoop.models.Topic();
                        topic.setHashTag(hashtags.get(i));
                        hashtagTopics.add(topic);
                    }
                    trendingLoaded = true;
                    broadcastDataLoaded();
                    showHotTopics(hashtagTopics);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    @Background
    void loadCategories() {
        List<Category> categories = new ArrayList<>();
        // No executor is passed, so the UI work here goes through the UI-thread show and hide
        // methods.
        categoryController.getCategoryList().continueWith(task -> {
            // Set before the outcome is checked, so a failed category load still counts as
            // finished for the broadcast.
            categoriesLoaded = true;
            broadcastDataLoaded();
            hideRefreshIndicator();

            if (task != null && !task.isFaulted()) {
                List<CategoryExplore> categoriesExplore = task.getResult();
                for (int i = 0; i < categoriesExplore.size(); i++) {
                    Category category = new Category();
                    CategoryExplore categoryExplore = categoriesExplore.get(i);
                    category.setDescription(categoryExplore.getDescription());
                    category.setFavorite(categoryExplore.isFavorite());
                    category.setId(categoryExplore.getId());
                    category.setName(categoryExplore.getName());

                    // The icon URL is wrapped as the path of a new Image.
                    Image image = new Image();
                    image.setPath(categoryExplore.getIconUrl());
                    category.setIcon(image);

                    categories.add(category);
                }
                // Called only on success; after a failure the strip keeps whatever it showed
                // before.
                showInterests(categories);
            }
            return null;
        });
    }

    @Background
    void loadDiscussions() {
        discussionController.getDiscussion(1, 10)
                .continueWith(task -> {
                    // handleDiscussionsResult runs on the UI thread, so this continuation can run
                    // on whichever thread completes the task.
                    handleDiscussionsResult(task);
                    return null;
                });
    }

    @UiThread
    void handleDiscussionsResult(Task<List<Discussion>> task) {
        try {
            if (!task.isFaulted()) {
                // Copied, and the banner is built only when at least one discussion came back.
                List<Discussion> discussions = new ArrayList<>(task.getResult());
                if (discussions.size() > 0) {
                    initBannerViewpager(discussions);
                }
            } else {
                // Same cast as the hashtag path; a non-ApplicationException error throws and is
                // logged by the catch.
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Background
    void loadTopScoopers() {
        userController.getTopScoopers(1, 5).continueWith(task -> {
            // Passes the raw result; a null result reaches showTopScoopers, which hides the
            // section.
            showTopScoopers(task.getResult());
            return null;
        });
    }

    @UiThread
    public void initBannerViewpager(List<Discussion> discussions) {
        try {
            // One DiscussionItemFragment_ per discussion, each given the discussion and the
            // authentication service.
            List<Fragment> sources = new ArrayList<>();
            for (Discussion discussion : discussions) {
                DiscussionItemFragment fmDiscussionFragment = new DiscussionItemFragment_();
                fmDiscussionFragment.setDiscussion(discussion);
                fmDiscussionFragment.setmAuthenticationServiceInterface(authenticationService);
                sources.add(fmDiscussionFragment);
            }
            FragmentViewpagerAdapter mFragmentAdapter =
                    new FragmentViewpagerAdapter(getChildFragmentManager());
            mFragmentAdapter.setSources(sources);
            // The indicator dot count equals the page count, and the indicator starts on the first
            // page.
            pageIndicator.setCount(discussions.size());
            pageIndicator.setSelection(0);
            // Keeps up to five pages on each side of the current one alive.
            bannerViewPager.setOffscreenPageLimit(5);
            bannerViewPager.setAdapter(mFragmentAdapter);
            // A new listener is added on each call.
            bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int i) {
                    pageIndicator.setSelection(i);
                    // Restarts the full delay after any selection, manual or automatic.
                    handler.removeCallbacks(runnable);
                    handler.postDelayed(runnable, scrollTime);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // A drag cancels the pending advance; returning to idle schedules it again.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        handler.removeCallbacks(runnable);
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, scrollTime);
                    }
                }
            });
            // Schedules the first automatic advance once the pager has its adapter.
            this.handler.removeCallbacks(runnable);
            this.handler.postDelayed(runnable, scrollTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.see_all_tv)
    void openTopScoopers() {
        TopScoopersActivity_.intent(getActivity()).start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the banner timer while the fragment is not in the foreground.
        if (this.handler == null) return;
        this.handler.removeCallbacks(runnable);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads only when no hashtag topics are held; otherwise only the base refresh
        // handling runs.
        if ((hashtagTopics == null || hashtagTopics.size() == 0)) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.handler == null) return;
        this.handler.removeCallbacks(runnable);
        // Restarts the timer even if the banner is not built yet; autoScrollNext then does
        // nothing.
        this.handler.postDelayed(runnable, scrollTime);
    }
}
