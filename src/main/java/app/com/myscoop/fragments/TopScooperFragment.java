/*
 * Shows a paged list of top scoopers in a RecyclerView, filtered by a category id, event id or
 * hashtag that is set through the setters before loading starts. After the views are bound,
 * onViewsReady injects dependencies. If setFragmentInitUIFirst(true) was called, it then runs
 * initUI, which builds the adapter, attaches a scroll listener and requests page 1. getTopScooper
 * runs off the UI thread, picks one service call and hands its Task to applyTopScooperResult on
 * the UI thread, which replaces or appends users. Paging continues only while pages come back with
 * exactly 15 users.
 */
package app.com.myscoop.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.adapters.TopScooperDetailRecyclerViewAdapter;
import app.com.myscoop.models.User;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.category.CategoryServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_top_scooper)
public class TopScooperFragment extends SingleFragment {

    /**
     * Filter keys checked by getTopScooper; null means unset.
     */
    private String categoryId;

    private String hashTag;

    private String eventId;

    @Inject
    CategoryServiceInterface mCategoryServiceInterface;

    @Inject
    UserControllerInterface userControllerInterface;

    @Inject
    AuthenticationServiceInterface mAuthenticationServiceInterface;

    @App
    CoreApplication application;

    @ViewById(R.id.loadmore_layout)
    FrameLayout loadMoreLayout;

    /**
     * The last page indicate to display next latest data
     */
    private int mPage = 1;

    /**
     * These three counters are refreshed on every downward scroll and read only inside the scroll
     * listener.
     */
    private int visibleItemCount;

    private int totalItemCount;

    private int pastVisiblesItems;

    /**
     * When false, onViewsReady skips initUI, and some other caller must invoke it before the list
     * can show data.
     */
    private boolean isFragmentInitUIFirst = false;

    /**
     * Gate for load-more. It is cleared before a next-page request and set again only when a page
     * returns 15 users, so at most one load-more request starts per full page.
     */
    private boolean canLoadMore = false;


    /**
     * List of user data is shown
     */
    private List<User> mUsers;

    TopScooperDetailRecyclerViewAdapter adapter;
    LinearLayoutManager layoutManager;

    @AfterViews
    void onViewsReady() {
        // Injection happens here, after view binding, so the @Inject services are null until the
        // views are ready.
        application.getApplicationComponent().inject(this);
        if (isFragmentInitUIFirst) {
            initUI();
        }
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setFragmentInitUIFirst(boolean initUIFirst) {
        this.isFragmentInitUIFirst = initUIFirst;
    }

    public boolean isInitUI = false;

    public void initUI() {
        // Returns without touching state when the fragment is detached or the list view is
        // missing, leaving isInitUI false.
        if (getActivity() == null) {
            return;
        }
        if (recyclerView == null) {
            return;
        }
        isInitUI = true;
        // A fresh list and adapter replace any earlier ones. The adapter holds this same list, so
        // later clear and addAll calls on mUsers change what it shows.
        mUsers = new ArrayList<>();
        adapter = new TopScooperDetailRecyclerViewAdapter(mUsers, getActivity(), R.layout.item_top_scooper_detail, mAuthenticationServiceInterface);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(refreshListener);
        }
        if (recyclerView != null) {
            //** Scroll listener to load more data when user use recycler view
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) //check for scroll down
                    {

                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        if (canLoadMore) {
                            // Example: 6 rows visible with the first at position 9 gives 6 + 9 =
                            // 15 >= 15 items, so the next page is requested; with the first at
                            // position 8, nothing happens yet.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                canLoadMore = false;
                                loadMoreLayout.setVisibility(View.VISIBLE);
                                // Advanced before the request so mPage tracks the page being
                                // loaded.
                                mPage++;
                                getTopScooper(mPage, true);
                            }
                        }
                    }
                }
            });
        }
        // Resets paging and loads page 1 as a replacement, not an append.
        mPage = 1;
        getTopScooper(1, false);
    }

    @UiThread
    void applyTopScooperResult(Task task, boolean append) {
        if (!append) {
            // The refresh spinner is stopped before the null checks below, so it stops even if the
            // view is gone or no task came back.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
                isRefreshPending = false;
            }
        }
        if (recyclerView == null) {
            return;
        }
        if (task == null) {
            return;
        }
        // Hidden for success and failure alike; a faulted task then leaves the list and
        // canLoadMore unchanged.
        loadMoreLayout.setVisibility(View.GONE);
        if (task.isFaulted()) {
            return;
        }
        // A first-page or refresh result clears the old rows before adding the new ones.
        if (!append) {
            mUsers.clear();
            adapter.notifyDataSetChanged();
        }
        List<User> userItems = (List<User>) task.getResult();
        if (userItems.size() > 0) {
            mUsers.addAll(userItems);
            adapter.notifyDataSetChanged();
            // Only a full page of 15 allows another request. For example, 15 users on page 2 lead
            // to a page 3 request at the next bottom reach, while 7 users stop paging until the
            // next reload.
            if (userItems.size() == 15) {
                canLoadMore = true;
            }
        }
    }

    @Background
    public void getTopScooper(int page, boolean append) {
        // Checked in this order: category, then event, then hashtag. With none set, nothing is
        // requested. An empty category id asks for all top scoopers.
        if (categoryId != null) {
            (categoryId.isEmpty() ? userControllerInterface.getTopScoopers(page, 15)
                    : mCategoryServiceInterface.getTopScoopersCategory(categoryId, page)).continueWith(task -> {
                // continueWith runs this continuation on whatever thread completes the task, which
                // is why the result goes through applyTopScooperResult, posted to the UI thread.
                applyTopScooperResult(task, append);
                return null;
            });
        } else if (eventId != null) {
            // Event and hashtag calls pass only the page, so the page size comes from the service,
            // while applyTopScooperResult still treats 15 as a full page.
            mCategoryServiceInterface.getTopScoopersEvent(eventId, page).continueWith(new Continuation<List<User>, Object>() {
                @Override
                public Object then(Task<List<User>> task) throws Exception {
                    applyTopScooperResult(task, append);
                    return null;
                }
            });

        } else if (hashTag != null) {
            mCategoryServiceInterface.getTopScooperTopics(hashTag, page).continueWith(new Continuation<List<User>, Object>() {
                @Override
                public Object then(Task<List<User>> task) throws Exception {
                    applyTopScooperResult(task, append);
                    return null;
                }
            });
        }
    }

    @Override
    void loadData() {
        // Reloads from page 1 and replaces the list rather than appending.
        mPage = 1;
        getTopScooper(mPage, false);
    }

    /**
     * No offline view is shown for this list; the method does nothing.
     */
    @Override
    void showOfflineState() {

    }


}
