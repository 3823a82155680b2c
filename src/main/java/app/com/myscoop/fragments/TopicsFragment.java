/*
 * Shows a paged list of hashtag topics that match a search string, with pull to refresh and
 * load-more on scroll. Once the views are bound, afterViews injects the search controller, builds
 * the list and adapter, and asks for page 1. searchTags queries 10 topics per page off the UI
 * thread and passes the result to showTopics, which replaces or extends the shared topic list and
 * redraws it. The scroll listener, showTopics and the failure path all share the page counter and
 * the load gate.
 */
package app.com.myscoop.fragments;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.TopicsRecyclerViewAdapter;
import app.com.myscoop.models.Topic;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.search_controller.SearchControllerInterface;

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

@EFragment(R.layout.fragment_topics)
public class TopicsFragment extends BaseFragment {

    @ViewById(R.id.swlTopics)
    SwipeRefreshLayout swipeRefreshLayout;

    @ViewById(R.id.rvTopics)
    RecyclerView recyclerView;

    @ViewById(R.id.pdTopics)
    ProgressBar progressBar;

    @ViewById(R.id.fragment_search_empty)
    LinearLayout emptyLayout;

    @ViewById(R.id.progress_bar)
    ProgressBar loadingProgressBar;

    LinearLayoutManager layoutManager;

    @App
    CoreApplication coreApplication;

    // trending topics
    private List<Topic> mTrendingTopics;
    private TopicsRecyclerViewAdapter mTrendingTopicsAdapter;
    /**
     * Next page to request, counting from 1. It goes up before a load-more request and comes back
     * down if that request fails.
     */
    private int mTrendingTopicsPage = 1;
    private boolean isTrendingTopicsUserScrolled = false;
    /**
     * Load-more gate. It is cleared when a load-more request starts and set again when a page
     * returns exactly 10 topics or a load-more request fails, so a short page stops paging.
     */
    private boolean isTrendingTopicsCanLoad = true;


    @Inject
    SearchControllerInterface searchControllerInterface;

    boolean isFirstLoad = false;
    /**
     * Lets page 2 be fetched automatically only once per fragment instance, right after the first
     * full page arrives. Refresh does not reset it.
     */
    private boolean isFinishSecondPages = false;
    private String mSearchInput;

    public TopicsFragment() {
    }

    /**
     * add pull to refresh event
     * Reset page numbers and reload this search data
     */
    private void addRefreshEvent() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes isLoadMore false, so showTopics replaces
                // the list instead of appending to it.
                mTrendingTopicsPage = 1;
                searchTags(mTrendingTopicsPage, false);
                getActivity();
            }
        });
    }

    /**
     * init grid view
     */
    private void initGridView() {
        mTrendingTopics = new ArrayList<>();

        // mTrendingTopics goes to the adapter, and showTopics later changes it only in place,
        // followed by notifyDataSetChanged.
        mTrendingTopicsAdapter = new TopicsRecyclerViewAdapter(getActivity(), getActivity(), R.layout.item_topics_detail, mTrendingTopics);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(mTrendingTopicsAdapter);

        // The first load starts here, before the scroll listener exists, and it only runs if
        // setSearchInput has already given a search string.
        searchTags(1,false);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    //scrolling
                    isTrendingTopicsUserScrolled = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // top stays 0 for an empty list, and the size check keeps getChildAt(0) from being
                // read when there are no rows.
                int top = 0;
                if (TopicsFragment.this.recyclerView != null && mTrendingTopics.size() != 0) {
                    top = TopicsFragment.this.recyclerView.getChildAt(0).getTop();
                }

                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Loading more starts three rows before the end: with 10 topics, size - 1 is 9, so
                // a last visible position of 6 gives 6 + 3 = 9 and requests page 2.
                int lookaheadPosition = layoutManager.findLastVisibleItemPosition()+3;

                // Pull to refresh is enabled only when row 0 is fully in view at the top.
                swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && top >= 0);

                if (lookaheadPosition >= mTrendingTopics.size() - 1 && isTrendingTopicsCanLoad) {
                    if (loadingProgressBar != null) {
                        loadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    // The gate closes before the request goes out, so later scroll events cannot
                    // start a second load for the same page.
                    isTrendingTopicsCanLoad = false;

                    mTrendingTopicsPage++;
                    searchTags(mTrendingTopicsPage, true);
                    Log.d("People", "Load more !");
                }
            }
        });
    }

    @AfterViews
    void afterViews() {
        // Injection has to come before initGridView, because its searchTags call needs
        // searchControllerInterface and makes no request while that is null.
        coreApplication.getApplicationComponent().inject(this);

        initGridView();
        addRefreshEvent();
    }

    /**
     * topics null means the request failed; in that case the list is kept as it is and only the
     * spinners and refreshing state are cleared.
     */
    @UiThread
    void showTopics(List<Topic> topics, boolean isLoadMore) {
        if (loadingProgressBar != null && loadingProgressBar.getVisibility() == View.VISIBLE) {
            loadingProgressBar.setVisibility(View.GONE);
        }

        // swipeRefreshLayout is null once TopicsFragment_.onDestroyView has cleared the view
        // fields, so a result that arrives late is dropped here.
        if(swipeRefreshLayout == null){
            return;
        }

        if (topics != null) {
            if (isLoadMore) {
                mTrendingTopics.addAll(topics);
            } else {
                mTrendingTopics.clear();
                mTrendingTopics.addAll(topics);

                if (getActivity() != null) {
                    swipeRefreshLayout.isRefreshing();
                }
                swipeRefreshLayout.setRefreshing(false);
            }
            // Pages hold 10 topics, so a shorter page counts as the last one; for example, 7
            // results keep the gate closed until a refresh returns a full page.
            isTrendingTopicsCanLoad = topics.size() == 10 ? true : false;
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }

        progressBar.setVisibility(View.INVISIBLE);
        mTrendingTopicsAdapter.notifyDataSetChanged();

        if(mTrendingTopics.size() < 1){
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            emptyLayout.setVisibility(View.GONE);
        }

        // After the first full page, page 2 is requested at once without waiting for a scroll; for
        // example, page 1 returns 10, the page number becomes 2 and the gate stays closed until
        // that answer comes back.
        if(topics != null && isTrendingTopicsCanLoad && !isFinishSecondPages){
            isFinishSecondPages = true;
            isTrendingTopicsCanLoad = false;
            mTrendingTopicsPage++;
            searchTags(mTrendingTopicsPage, true);
        }
    }

    /**
     * Does nothing if called before initGridView has created the layout manager.
     */
    public void onScrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    public void scrollToTop(){
        recyclerView.scrollTo(0, 0);
    }

    @Background
    public void searchTags(int page, final boolean isLoadMore) {
        // Both the injected controller and the search string must be set, or no request is made
        // and showTopics is never called for this page.
        if(searchControllerInterface != null && mSearchInput != null) {
            final TopicsFragment fragment = this;
            // Asks for 10 topics per page, which matches the size check in showTopics.
            searchControllerInterface.searchHashTag(page, 10, mSearchInput, false).continueWith(new Continuation<List<Topic>, Void>() {
                @Override
                public Void then(Task<List<Topic>> task) throws Exception {
                    fragment.hideProgressDialog();
                    if (!task.isFaulted()) {
                        fragment.showTopics(task.getResult(), isLoadMore);
                    } else {
                        // A failed load-more rolls back the page increment and reopens the gate,
                        // so the next scroll retries the same page.
                        if (isLoadMore) {
                            mTrendingTopicsPage--;
                            isTrendingTopicsCanLoad = true;
                        }
                        // Passing null still hides the spinners and ends refreshing, and the list
                        // is left unchanged.
                        fragment.showTopics(null, isLoadMore);
                        if(getActivity() != null) {
                            BaseActivity activity = (BaseActivity) getActivity();
                            activity.showErrorMessage((ApplicationException) task.getError());
                        }
                    }
                    return null;
                }
            });
        }
    }


    /**
     * Only stores the string and starts no search; the first load, a refresh or the next scroll
     * will use it.
     */
    public void setSearchInput(String mSearchInput) {
        this.mSearchInput = mSearchInput;
    }
}
