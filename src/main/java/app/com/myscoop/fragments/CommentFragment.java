/*
 * Shows the comments of one scoop in a list and loads them page by page from a comment service,
 * inserting each further page at the top. Once the views are bound, onViewsReady builds the
 * adapter over the comments list, fetches page one if a scoop id was set, and registers two
 * receivers. One receiver swaps a local comment id for the server id after an add succeeds. The
 * other appends real-time comments from other users. Long-pressing one of the user's own comments
 * opens an edit/delete sheet, and tapping an author opens their wall, while background service
 * results come back through UI-thread methods that change the list and then notify the adapter.
 */
package app.com.myscoop.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.activities.InputCommentActivity_;
import app.com.myscoop.activities.ReplyDetailActivity;
import app.com.myscoop.activities.YourWallActivity_;
import app.com.myscoop.adapters.CommentDetailAdapter;
import app.com.myscoop.commons.Constants;
import app.com.myscoop.dialogs.CommentDialog;
import app.com.myscoop.dialogs.CommentDialog_;
import app.com.myscoop.listeners.RecyclerItemClickListener;
import app.com.myscoop.manager.ScoopEventManager;
import app.com.myscoop.models.Posts;
import app.com.myscoop.models.User;
import app.com.myscoop.models.comment.Comment;
import app.com.myscoop.models.comment.DeleteCommentResponse;
import app.com.myscoop.services.comment.CommentServiceInterface;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Continuation;
import bolts.Task;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * The view fields below are filled by id once the layout is created and are set back to null when
 * the view is destroyed, hence the null checks before use.
 */
@EFragment(R.layout.fragment_comment_detail)
public class CommentFragment extends BaseFragment implements RecyclerItemClickListener.OnItemClickListener {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.fl_previous_comment)
    FrameLayout previousCommentLayout;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Must be set through setCommentServiceInterface before a fetch or delete runs, since
     * getComment and deleteComment call it without a null check.
     */
    CommentServiceInterface commentService;

    CommentDetailAdapter adapter;
    BroadcastReceiver commentAddedReceiver;
    BroadcastReceiver realTimeCommentReceiver;
    /**
     * One-based number of the page requested next: a load-previous click raises it, and a failed
     * fetch steps it back unless it is already 1.
     */
    private int page = 1;
    /**
     * Stays true only while the last page held exactly 10 comments, which is treated as a full
     * page.
     */
    private boolean canLoadMore = true;
    /**
     * -1 means no scoop was set, and onViewsReady then skips the first fetch.
     */
    private long scoopId = -1;
    Posts posts;
    /**
     * Passed to the adapter when it is created; every method here that changes it then notifies
     * the adapter at the positions it touched.
     */
    private List<Comment> comments = new ArrayList<>();
    /**
     * Opens the wall of the author of the comment at the tapped position; long presses are
     * ignored.
     */
    RecyclerItemClickListener.OnItemClickListener goProfileClickListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            onJumpToWall(comments.get(position).getUser());
        }

        @Override
        public void onItemLongClick(View view, int position) {
        }
    };

    public void setCommentServiceInterface(CommentServiceInterface commentService) {
        this.commentService = commentService;
    }

    /**
     * Hides the load-previous row once no more pages are expected; does nothing while no view is
     * bound.
     */
    private void enableLoadMore(boolean enable) {
        if (previousCommentLayout != null) {
            previousCommentLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
        }

    }

    private void initRecyclerView() {
        // Item clicks and long presses go to this fragment, and the profile action goes to
        // goProfileClickListener.
        adapter = new CommentDetailAdapter(comments, getActivity());
        adapter.setOnItemClickListener(this);
        adapter.setGoProfileClickListener(goProfileClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Compares usernames with the signed-in user, so the host activity must be a BaseActivity with
     * a current user.
     */
    private boolean isMyComment(Comment comment) {
        String username = ((BaseActivity) getActivity()).mAuthenticationService.getCurrentUser().getUsername();
        return username.equals(comment.getUser().getUsername());
    }

    /**
     * Registered on the activity, not the local broadcast manager. The first comment whose id
     * equals the local id takes the server id and its row is redrawn; for example, local id 7
     * becomes 1523. If no comment matches, nothing changes, and missing extras read as 0.
     */
    private void registerBroadcastReceiver() {
        commentAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long localCommentId = intent.getLongExtra("comment_id_local", 0);
                long serverCommentId = intent.getLongExtra("comment_id", 0);
                for (Comment comment : comments) {
                    if (comment.getId() == localCommentId) {
                        comment.setId(serverCommentId);
                        adapter.notifyItemChanged(comments.indexOf(comment));
                        break;
                    }
                }
            }
        };
        getActivity().registerReceiver(commentAddedReceiver, new IntentFilter("add_comment_sucess"));
    }

    /**
     * Listens for local broadcasts only. Bodies for another scoop, empty bodies and comments whose
     * author id equals the current user's id are dropped, and any other comment is appended at the
     * bottom.
     */
    private void registerRealTimeCommentBroadcastReceiver() {
        realTimeCommentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // This local variable shadows the field, which is why the field is reached through
                // CommentFragment.this.
                long scoopId = intent.getLongExtra("SCOOP_ID", 0l);
                if (CommentFragment.this.scoopId == scoopId) {
                    String commentBody = intent.getStringExtra(Constants.COMMENT_BODY);
                    if (commentBody == null || commentBody.isEmpty())
                        return;
                    Comment comment;
                    Gson gson = new Gson();
                    JsonReader reader = new JsonReader(new StringReader(commentBody));
                    // Lenient mode lets the parser accept body text that is not strict JSON.
                    reader.setLenient(true);
                    comment = gson.fromJson(reader, Comment.class);

                    if (comment != null) {
                        if (getActivity() != null && comment.getUser().getId() != ((BaseActivity) getActivity()).mAuthenticationService.getCurrentUser().getId()) {
                            comments.add(comment);
                            adapter.notifyItemInserted(comments.size() - 1);
                        }
                    }

                }

            }
        };

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(realTimeCommentReceiver, new IntentFilter("new_comment_real_time"));
    }


    /**
     * The action sheet only opens for the current user's own comments. Its actions act on the
     * comment pressed, even if older comments are prepended while it is open.
     */
    private void showCommentActionDialog(final int position) {
        if (position > comments.size())
            return;
        final Comment comment = comments.get(position);
        if (!isMyComment(comment))
            return;
        CommentDialog commentDialog = new CommentDialog_();
        commentDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogAnimation);
        commentDialog.setDeleteCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up when the button is clicked, not when the sheet opened.
                deleteComment(comments.indexOf(comment));
            }
        });
        commentDialog.setEditCommentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).cacheService.setmRepliedPost(posts);
                InputCommentActivity_.intent(CommentFragment.this.getActivity())
                        .comment(comment)
                        .startForResult(ScoopEventManager.EDIT_COMMENT_REQUEST_CODE);
            }
        });
        commentDialog.show(getActivity().getSupportFragmentManager(), "CommentDialog");
    }

    /**
     * The adapter is created first because both receivers and the fetch result notify it. The
     * spinner is shown only when a fetch actually starts.
     */
    @AfterViews
    void onViewsReady() {

        initRecyclerView();
        if (scoopId != -1) {
            if (progressBar != null)
                progressBar.setVisibility(View.VISIBLE);
            getComment(scoopId);
        }
        registerBroadcastReceiver();
        registerRealTimeCommentBroadcastReceiver();
    }

    /**
     * Appends at the bottom of the list, the opposite end from fetched pages.
     */
    @UiThread
    public void addComment(Comment comment) {

        comments.add(comment);
        adapter.notifyItemInserted(comments.size() - 1);
    }

    /**
     * The comment at the position is taken at the call. Its row is removed only after the server
     * reports success, at the index it has then, and a failure leaves the list unchanged.
     */
    @Background
    public void deleteComment(final int position) {
        // The comment is read on the background thread as soon as the call runs, so the position
        // must be within the list.
        final Comment comment = comments.get(position);
        // continueWith runs whether or not the task faulted; a failed delete only skips the
        // removal.
        commentService.deleteComment(comment.getId()).continueWith(new Continuation<DeleteCommentResponse, Object>() {
            @Override
            public Object then(Task<DeleteCommentResponse> task) throws Exception {
                if (!task.isFaulted()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int index = comments.indexOf(comment);
                            comments.remove(index);
                            adapter.notifyItemRemoved(index);
                            Toast.makeText(getActivity(), "Comment deleted", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return null;
            }
        });
    }

    /**
     * Matches by id and copies only the body onto the shown comment; an id that is not in the list
     * changes nothing.
     */
    @UiThread
    public void editComment(Comment comment) {
        for (Comment c : comments) {
            if (c.getId() == comment.getId()) {
                c.setBody(comment.getBody());
                adapter.notifyItemChanged(comments.indexOf(c));
                break;
            }
        }
    }

    /**
     * Fetches the current page for the scoop. On success the result goes to updateCommentList. On
     * failure the page is stepped back, so that page 2 failing returns it to 1 and the next click
     * asks for 2 again. The spinner is then hidden and the error, cast to ApplicationException, is
     * shown.
     */
    @Background
    public void getComment(long postId) {
        commentService.getComment(postId, page).continueWith(new Continuation<List<Comment>, Object>() {
            @Override
            public Object then(Task<List<Comment>> task) throws Exception {
                if (task.isFaulted()) {
                    if (page > 1) {
                        page--;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressBar != null)
                                progressBar.setVisibility(View.GONE);
                        }
                    });
                    showErrorMessage((ApplicationException) task.getError());
                } else {

                    updateCommentList(task.getResult());
                }

                return null;
            }
        });
    }

    /**
     * The page is raised before fetching, so the first click requests page 2.
     */
    @Click(R.id.fl_previous_comment)
    public void loadPreviousCommentClick(View view) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (canLoadMore) {
            page++;
            getComment(scoopId);
        }
    }

    /**
     * A result of 10 keeps the load-previous row visible and a result of 7 hides it. Results are
     * inserted at positions 0 to size-1 in the order returned, and the adapter is notified only if
     * it exists.
     */
    @UiThread
    public void updateCommentList(List<Comment> result) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        canLoadMore = result.size() == 10;
        enableLoadMore(canLoadMore);
        this.comments.addAll(0, result);
        if (this.adapter != null) {
            adapter.notifyItemRangeInserted(0, result.size());
        }
    }

    /**
     * Both receivers are removed only when the fragment itself is destroyed, not when its view is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
        unregisterRealtimeCommentBroadcastReceiver();
    }

    private void unregisterBroadcastReceiver() {
        getActivity().unregisterReceiver(commentAddedReceiver);
    }

    private void unregisterRealtimeCommentBroadcastReceiver() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(realTimeCommentReceiver);
    }

    public void setPosts(Posts posts) {
        this.posts = posts;
    }

    public void setScoopId(long scoopId) {
        this.scoopId = scoopId;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only shows a toast with the row position.
        Toast.makeText(getContext(), "Item clicked " + position, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // When no post has been set and the host is ReplyDetailActivity, the activity is asked to
        // supply it first, because the edit action stores posts in the cache.
        if (posts == null && getActivity() instanceof ReplyDetailActivity) {
            ((ReplyDetailActivity) getActivity()).passPostToCommentFragment();
        }
        showCommentActionDialog(position);

    }

    /**
     * Compares user ids: another user's wall opens with their id as a string, while the current
     * user's own wall is reached by clearing back to home and broadcasting "open_my_wall".
     */
    public void onJumpToWall(User user) {
        if (((BaseActivity) getActivity()).mAuthenticationService.getCurrentUser().getId() != user.getId()) { //if that is someone else
            YourWallActivity_.intent(getActivity()).userId(String.valueOf(user.getId())).start();
        } else {
            BaseActivity.onClearActivitiesExceptHome();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("open_my_wall"));
        }
    }
}
