/*
 * Shows the replies to one scoop in a two-column staggered grid and loads more pages as the user
 * nears the end. setScoopId must come before onViewsReady, which injects services, builds the
 * adapter over the shared replies list, loads page 1 if an id is set, installs scroll paging and
 * registers two local broadcast receivers. fetchReplies runs in the background, and onShowResult,
 * on the UI thread, replaces or appends the list and reports the count to the host activity. An
 * upload broadcast reloads page 1, a delete broadcast removes a matching reply or nested reply,
 * and both receivers are unregistered in onDestroy.
 */
package app.com.myscoop.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.ReplyDetailHasParentActivity;
import app.com.myscoop.adapters.RepliesRecyclerViewAdapter;
import app.com.myscoop.enums.TIMELINE_ITEM_TYPE;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.scoop.ScoopServiceInterface;
import app.com.myscoop.services_new.new_user_controller.UserControllerInterface;
import app.com.myscoop.services_new.notification_controller.NotificationInterface;
import app.com.myscoop.services_new.scoop_controller.ScoopControllerInterface;

import bolts.Task;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_reply)
public class ReplyFragment extends BaseFragment {
    @App
    CoreApplication coreApplication;
    @Inject
    UserControllerInterface userController;
    @Inject
    NotificationInterface notificationService;
    @Inject
    ScoopServiceInterface scoopService;
    @Inject
    ScoopControllerInterface scoopController;
    /**
     * The adapter is given the replies list itself, so every change to replies here must be
     * followed by an adapter notify call.
     */
    RepliesRecyclerViewAdapter replyAdapter;
    StaggeredGridLayoutManager layoutManager;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.nested_scrollview_reply)
    NestedScrollView scrollView;
    @Inject
    public AuthenticationServiceInterface mAuthenticationService;

    /**
     * -1 means no scoop is set, and onViewsReady then skips the initial fetch.
     */
    private long scoopId = -1;
    protected List<Posts> replies = new ArrayList<>();
    /**
     * Gate for paging: it is set to true only when a page returns 10 or more items, and cleared
     * before each load-more request so further scroll events don't send duplicates.
     */
    private boolean isCanLoadMore = false;
    /**
     * One-based page number: it is incremented before each load-more request and reset to 1 by the
     * upload receiver.
     */
    protected int page = 1;

    private void initRecyclerView() {
        replyAdapter = new RepliesRecyclerViewAdapter(true, replies, getContext(), R.layout.item_thumb_reply_vertical, mAuthenticationService, userController, notificationService, scoopService, cacheService);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Nested scrolling is turned off so that the enclosing NestedScrollView scrolls the grid,
        // which is why the API 23+ path watches the scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(replyAdapter);
    }

    private void requestShowReplyTab() {
        // Both known host types are asked to show tab 0; with any other host, or no activity,
        // nothing happens.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ReplyDetailActivity) {
            ((ReplyDetailActivity) fragmentActivity).showTab(0);
        }
        if (fragmentActivity instanceof ReplyDetailHasParentActivity) {
            ((ReplyDetailHasParentActivity) fragmentActivity).showTab(0);
        }
    }

    private void requestUpdateReply(int count) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof ReplyDetailActivity) {
            ((ReplyDetailActivity) fragmentActivity).setHeaderReplyCount(count);
        }
        if (fragmentActivity instanceof ReplyDetailHasParentActivity) {
            ((ReplyDetailHasParentActivity) fragmentActivity).setReplyCount(count);
        }
    }

    private void setupLoadMore() {
        // View.setOnScrollChangeListener needs API 23 (M), so older devices fall back to a
        // RecyclerView scroll listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Bottom of the last child minus the visible bottom edge: content bottom 2400,
                    // view height 1800, scrollY 600 gives 0, so a load starts only at the exact
                    // end.
                    int totalLength = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom();
                    int height = scrollView.getHeight() + scrollView.getScrollY();
                    if (totalLength - height == 0) {
                        // On this path isCanLoadMore is cleared before the request and set again
                        // by onShowResult.
                        if (isCanLoadMore) {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            isCanLoadMore = false;
                            page++;
                            fetchReplies(page, scoopId, true);
                        }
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
                    if (recyclerView != null && recyclerView.getChildCount() != 0) {
                        int topRowVerticalPosition =
                                (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                    }
                    // Two slots match the two spans; each call fills one position per span, and
                    // the last-visible check reads the second span.
                    int[] firstVisibleItem = new int[2];
                    int[] lastVisibleItem = new int[2];
                    layoutManager.findFirstVisibleItemPositions(firstVisibleItem);
                    layoutManager.findLastVisibleItemPositions(lastVisibleItem);
                    int firstVisibleItemPosition = firstVisibleItem[0];
                    int lastVisibleItemPosition = lastVisibleItem[1];
                    int itemCount = replyAdapter.getItemCount();
                    // With itemCount 20, positions above 19 return and positions below 16 return,
                    // so only 16 to 19 can start a load.
                    if (lastVisibleItemPosition > itemCount - 1) {
                        return;
                    }
                    if (lastVisibleItemPosition < itemCount - 4) {
                        return;
                    }

                    if (isCanLoadMore) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        isCanLoadMore = false;
                        page++;
                        fetchReplies(page, scoopId, true);
                    }
                }
            });
        }
    }

    @AfterViews
    void onViewsReady() {
        // Injection must come first because initRecyclerView passes the injected services to the
        // adapter.
        coreApplication.getApplicationComponent().inject(this);
        initRecyclerView();
        if (scoopId != -1) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            // isCanLoadMore is still false here, so the first page is loaded in replace mode.
            fetchReplies(page, scoopId, isCanLoadMore);
        }
        setupLoadMore();
        registerUploadReceiver();
        registerDeleteReceiver();
    }

    @Background
    void fetchReplies(int page, long id, boolean isLoadMore) {
        // continueWith runs for both success and failure, and onShowResult, being @UiThread, moves
        // the handling to the main thread.
        scoopController.getRepliesOfScoop(id, page)
                .continueWith(task -> {
                    onShowResult(task, isLoadMore);
                    return null;
                });
    }

    private BroadcastReceiver mUploadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A completed upload restarts paging at page 1 in replace mode, then asks the host to
            // show the reply tab.
            page = 1;
            fetchReplies(page, scoopId, false);
            requestShowReplyTab();
        }
    };
    private BroadcastReceiver mDeleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras default to 0 when absent; a parent id of 0 turns off the search of
            // nested replies below.
            long delete_scoop_id = intent.getLongExtra("SCOOP_ID", 0);
            long scoop_parent_id = intent.getLongExtra("SCOOP_PARENT_ID", 0);

            if (replies != null) {
                for (int i = 0; i < replies.size(); i++) {
                    // On a top-level match the item is removed and the rows after it are rebound.
                    // If its type is BOTTOM_LAYOUT, the item before it is removed too: with 5
                    // items and a match at 3, item 3 goes, then item 2, leaving 3.
                    if (delete_scoop_id == replies.get(i).getId()){

                        TIMELINE_ITEM_TYPE timeline_item_type = replies.get(i).getTimeline_item_type();
                        replies.remove(i);
                        replyAdapter.notifyItemRemoved(i);
                        replyAdapter.notifyItemRangeChanged(i, replyAdapter.getItemCount() - i);
                        //remove bottom layout
                        if(timeline_item_type == TIMELINE_ITEM_TYPE.BOTTOM_LAYOUT){
                            replies.remove(i  - 1);
                            replyAdapter.notifyItemRemoved(i  - 1);
                            replyAdapter.notifyItemRangeChanged(i  - 1, replyAdapter.getItemCount() - (i  - 1));
                        }
                        int list_size = replies.size();

                        return;

                    }else{

                        if (scoop_parent_id == 0) continue;

                        if (scoop_parent_id == replies.get(i).getId()){

                            // Nested match: only the child is removed from the parent's list and
                            // only parent row i is refreshed; handling stops at the first match.
                            List<Posts> mChild_replies = replies.get(i).getReplyTimelines();

                            if (mChild_replies == null || mChild_replies.size() <= 0) continue ;
                            for (int j = 0; j < mChild_replies.size(); j++) {

                                if (delete_scoop_id == mChild_replies.get(j).getId()) {
                                    mChild_replies.remove(j);
                                    replyAdapter.notifyItemChanged(i);
                                    return;
                                }
                            }
                        }
                    }

                }
            }

        }
    };

    /**
     * LocalBroadcastManager.getInstance keys on the application context, so the manager here is
     * the one used when unregistering in onDestroy.
     */
    protected void registerUploadReceiver() {
        // Register receiver
        LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).registerReceiver(mUploadCompleteReceiver, new IntentFilter("upload_media_complete"));
    }

    protected void registerDeleteReceiver() {
        // Register receiver
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mDeleteReceiver, new IntentFilter("delete_intent"));
    }

    protected void unregisterDeleteReceiver() {
        // Unregister receiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mDeleteReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are released here, so they stay registered while the fragment exists,
        // including while its views are gone.
        if (mUploadCompleteReceiver != null) {
            LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext()).unregisterReceiver(mUploadCompleteReceiver);
        }
        unregisterDeleteReceiver();
    }

    @UiThread
    public void onShowResult(Task<List<TimelinePosts>> result, boolean isLoadMore) {
        // If the views are gone the result is dropped, with paging state left unchanged.
        if (recyclerView == null) {
            return;
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);
        if (!result.isFaulted()) {
            List<TimelinePosts> list = result.getResult();
            // Fewer than 10 results ends paging; an empty page changes neither the list nor the
            // reported count.
            this.isCanLoadMore = list.size() >= 10;
            if (list.size() > 0) {
                // Replace mode clears and refills the list; append mode notifies only the new
                // range, for example 10 old and 10 new items give start 10, count 10.
                if (!isLoadMore) {
                    replies.clear();
                    replies.addAll(list);
                    replyAdapter.notifyDataSetChanged();
                } else {
                    replies.addAll(list);
                    replyAdapter.notifyItemRangeInserted(replies.size() - list.size(), list.size());
                }
                // The count reported is the number of loaded replies, not a total from the server.
                requestUpdateReply(replies.size());
            }
        } else {
            // A failed request stops further paging until a later success sets the gate again,
            // then shows the error through showErrorMessage.
            this.isCanLoadMore = false;
            showErrorMessage((ApplicationException) result.getError());
        }
    }

    /**
     * Must be called before the views are ready for the initial fetch to run; the receivers read
     * the field later.
     */
    public void setScoopId(long scoopId) {
        this.scoopId = scoopId;
    }
}
