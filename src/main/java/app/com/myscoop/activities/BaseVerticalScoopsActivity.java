/*
 * Shows posts in a two-column staggered grid, loads further pages as the user scrolls, and keeps
 * each post's counters in step with local interaction broadcasts. onInitRecyclerView builds the
 * posts list, adapter and layout manager, then registers the broadcast receiver, which onDestroy
 * unregisters. onAddScrollAndRefreshListener attaches one scroll listener to whichever container
 * exists, plus pull-to-refresh, and both request data through the subclass's getData. Results come
 * back through onShowResult, which replaces or appends to posts and sets isCanLoadMore again. The
 * page and isCanLoadMore fields are shared between the listeners and onShowResult, so scrolling
 * requests at most one further page until a result arrives.
 */
package app.com.myscoop.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.R;
import app.com.myscoop.adapters.RepliesRecyclerViewAdapter;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity
public abstract class BaseVerticalScoopsActivity extends ScoopActivity implements IBaseVerticalScoopsView {
    @ViewById(R.id.replyRV)
    RecyclerView recyclerView;

    @ViewById(R.id.mReplySwl)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewById(R.id.replySV)
    ScrollView scrollView;
    NestedScrollView nestedScrollView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    RepliesRecyclerViewAdapter adapter;
    /**
     * Read by the RecyclerView scroll listener to find the first and last visible positions across
     * both spans.
     */
    StaggeredGridLayoutManager layoutManager;
    /**
     * The same list is handed to the adapter in onInitRecyclerView, and both the receiver and
     * onShowResult change it in place.
     */
    protected List<Posts> posts;
    /**
     * Starts false and is set only by onShowResult, to true when a page held at least 10 items.
     * Each listener clears it before requesting the next page, so repeated scroll events at the
     * end cannot request the same page twice.
     */
    private boolean isCanLoadMore = false;
    /**
     * One-based page index: incremented before each load-more request and reset to 1 on
     * pull-to-refresh.
     */
    protected int page = 1;

    /**
     * Handles "new_interaction_post_info" broadcasts: it finds the post whose id equals the
     * scoop_id extra and sets one counter, chosen by the type extra, to the number extra.
     */
    private BroadcastReceiver interactionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any exception is caught and printed, so a broadcast that makes the code throw does
            // not crash the activity. For example, a missing type extra makes switch(type) throw
            // before any setter runs.
            try {
                // A missing scoop_id reads as -1, and the whole update is then skipped.
                long scoopId = intent.getLongExtra("scoop_id", -1);
                String type = intent.getStringExtra("type");
                int action = -1;
                int value = intent.getIntExtra("number", -1);
                boolean isFavorite = intent.getBooleanExtra("bool", false);
                boolean isView = intent.getBooleanExtra("is_view", false);
                if (scoopId != -1) {
                    // Caption edits go to that subclass's editCaption and never touch the posts
                    // list.
                    if (BaseVerticalScoopsActivity.this instanceof ReplyDetailHasParentActivity && type.equals("edit_caption")) {
                        ((ReplyDetailHasParentActivity) BaseVerticalScoopsActivity.this).editCaption(scoopId, intent);
                        return;
                    }
                    for (int i = 0; i < posts.size(); i++) {
                        if (posts.get(i) != null) {
                            if (scoopId == posts.get(i).getId()) {
                                Posts item = posts.get(i);
                                // Maps the type string to an action code. An unrecognised type
                                // leaves action at -1, so no case below matches, but the method
                                // still returns after this first match.
                                switch (type) {
                                    case "view":
                                        action = 0;
                                        break;
                                    case "comment":
                                        action = 1;
                                        break;
                                    case "reply":
                                        action = 2;
                                        break;
                                    case "favorite":
                                        action = 3;
                                        break;
                                    case "download":
                                        action = 4;
                                        break;
                                    case "favorite_highlight":
                                        action = 5;
                                        break;
                                }
                                switch (action) {
                                    case 0:
                                        // Each counter setter runs only when the broadcast value
                                        // differs from the stored one. The view case also copies
                                        // the is_view flag every time.
                                        if (item.getViews() != value) {
                                            posts.get(i).setViews(value);
                                        }
                                        posts.get(i).setView(isView);
                                        break;
                                    case 1:
                                        if (item.getComment() != value) {
                                            posts.get(i).setComment(value);
                                        }
                                        break;
                                    case 2:
                                        if (item.getReply() != value) {
                                            posts.get(i).setReply(value);
                                        }
                                        break;
                                    case 3:
                                        if (item.getFavorite() != value) {
                                            posts.get(i).setFavorite(value);
                                        }
                                        break;
                                    case 4:
                                        if (item.getDownload() != value) {
                                            posts.get(i).setDownload(value);
                                        }
                                        break;
                                    case 5:
                                        // This type updates both the boolean favorite state, from
                                        // "bool", and the favorite count, from "number".
                                        if (item.isFavorite() != isFavorite) {
                                            posts.get(i).setFavorite(isFavorite);
                                        }
                                        if (item.getFavorite() != value) {
                                            posts.get(i).setFavorite(value);
                                        }
                                        break;
                                }
                                // Only the first matching post is updated.
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Subclasses fetch the given page. onShowResult takes the same isLoadMore flag: false replaces
     * the list and true appends to it.
     */
    public abstract void getData(int page, boolean isLoadMore);

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onAddScrollAndRefreshListener() {
        // Exactly one container gets a scroll listener: the ScrollView first, then the
        // NestedScrollView, and otherwise the RecyclerView.
        if (scrollView != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        if (swipeRefreshLayout != null) {
                            // Pull-to-refresh is allowed only at the very top, so a downward swipe
                            // lower in the content scrolls instead of refreshing.
                            if (scrollView.getScrollY() == 0) {
                                swipeRefreshLayout.setEnabled(true);
                            } else {
                                swipeRefreshLayout.setEnabled(false);
                            }
                        }
                        // Pixels between the bottom of the last child and the bottom of the
                        // visible area. For example, a child bottom of 2400 with height 1600 and
                        // scrollY 800 gives 0, which means the end is reached. Only an exact 0
                        // triggers a load.
                        int bottomEdge = (scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                        if (bottomEdge == 0 && isCanLoadMore) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            isCanLoadMore = false;
                            page++;
                            getData(page, true);
                        }
                    }
                });
            }
        } else if (nestedScrollView != null) {
            nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (swipeRefreshLayout != null) {
                        if (nestedScrollView.getScrollY() == 0) {
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                    // Same end-of-content test as the ScrollView branch: 0 means the viewport's
                    // bottom meets the last child's bottom.
                    int bottomEdge = (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                    if (bottomEdge == 0 && isCanLoadMore) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        isCanLoadMore = false;
                        page++;
                        getData(page, true);
                    }

                }
            });
        } else {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                boolean isDragging = false;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        isDragging = true;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Top pixel of the first attached child, or 0 when nothing is laid out. A
                    // negative value means the first row is partly scrolled off the top.
                    int topRowVerticalPosition =
                            (BaseVerticalScoopsActivity.this.recyclerView == null || BaseVerticalScoopsActivity.this.recyclerView.getChildCount() == 0) ? 0 : BaseVerticalScoopsActivity.this.recyclerView.getChildAt(0).getTop();
                    // The arrays have two slots to match the grid's two spans. The first position
                    // is read from span 0 and the last is the larger of both spans.
                    final int[] firstVisibleItemsInto = new int[2];
                    final int[] lastVisibleItemsInto = new int[2];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItemsInto);
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemsInto);
                    int firstVisibleItemPosition = firstVisibleItemsInto[0];
                    int lastVisibleItemPosition = Math.max(lastVisibleItemsInto[0], lastVisibleItemsInto[1]);
                    int totalItemCount = adapter.getItemCount();
                    if (swipeRefreshLayout != null) {
                        // Refresh is enabled only when item 0 is the first visible item in span 0
                        // and its row is not shifted above the viewport.
                        if (firstVisibleItemPosition == 0 && topRowVerticalPosition >= 0) {
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }
                    }
                    // With 20 items, last visible positions 16 through 19 pass both this check and
                    // the next one, and so trigger the next page.
                    if (lastVisibleItemPosition <= totalItemCount - 1) {
                        // Load the next page once one of the last four items is visible.
                        if (lastVisibleItemPosition >= totalItemCount - 4 && isCanLoadMore) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            isCanLoadMore = false;
                            page++;
                            getData(page, true);
                        }
                    }
                }
            });
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts from page 1 in replace mode. isCanLoadMore is left as is
                    // until onShowResult sets it from the new result.
                    page = 1;
                    getData(page, false);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops broadcasts from reaching the receiver while the
        // activity is being torn down.
        onUnRegisterInteractionBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    public void onInitRecyclerView() {
        // A fresh list is created on each call and passed to the adapter as its data.
        posts = new ArrayList<>();
        adapter = new RepliesRecyclerViewAdapter(true, posts, this, R.layout.item_thumb_reply_vertical, mAuthenticationService, userControllerInterface, notificationInterface, mScoopService, cacheService);
        // Two vertical spans, which matches the two-slot position arrays in the RecyclerView
        // scroll listener.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
        // The receiver is registered only after posts exists, because onReceive iterates that
        // list.
        onRegisterInteractionBroadcastReceiver();
    }

    private void onUnRegisterInteractionBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(interactionBroadcastReceiver);
    }

    public void onRegisterInteractionBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
                interactionBroadcastReceiver, new IntentFilter("new_interaction_post_info"));
    }

    @UiThread
    @Override
    public void onShowResult(Task task, boolean isLoadMore) {
        // If the view is not bound, the result is dropped. The refresh spinner and progress bar
        // stay as they were, and isCanLoadMore stays unchanged.
        if (recyclerView == null) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (!task.isFaulted()) {
            List<Posts> resultList = new ArrayList<>();
            // The task result is treated as a List. An empty one leaves resultList empty.
            if (((List<?>) task.getResult()).size() > 0) {
                Object firstItem = ((List<?>) task.getResult()).get(0);
                if (firstItem instanceof TimelinePosts) {
                    resultList = (List<Posts>) task.getResult();
                } else {
                    resultList = (List<Posts>) task.getResult();
                }
            }
            // Fewer than 10 items is treated as the last page. For example, 7 results stop further
            // loading, while 10 or more allow it.
            isCanLoadMore = resultList.size() >= 10;
            // An empty successful result leaves the current posts untouched, even on a refresh.
            if (resultList.size() > 0) {
                if (!isLoadMore) {
                    posts.clear();
                    posts.addAll(resultList);
                    adapter.notifyDataSetChanged();
                } else {
                    posts.addAll(resultList);
                    // The insert starts at the old size. With 20 existing posts and 10 new ones,
                    // size() is 30, so positions 20 to 29 are reported as inserted.
                    adapter.notifyItemRangeInserted(posts.size() - resultList.size(), resultList.size());
                }
            }
        } else {
            // A failed load stops further paging until a later successful result sets the flag
            // again.
            isCanLoadMore = false;
            showErrorMessage((ApplicationException) task.getError());
        }
    }
}
