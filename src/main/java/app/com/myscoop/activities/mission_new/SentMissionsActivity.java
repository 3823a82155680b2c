/*
 * Screen that lists the missions the user has sent, loading them ten per page, with
 * pull-to-refresh, loading more on scroll, and end or delete actions on each item. initViews sets
 * up the list and starts the first load. loadSentMissions asks the mission controller for a page
 * on a worker thread, and onLoadResult applies the result on the main thread, updating the loading
 * flag, the page number and the adapter. End and delete actions from the adapter go through
 * background calls whose results come back to onDeactivateResult and onDeleteResult.
 */
package app.com.myscoop.activities.mission_new;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.MissionAdapter3;
import app.com.myscoop.customviews.mission.SpacesItemDecoration;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;
import app.com.myscoop.services_new.scoop_controller.IsResult;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EActivity(R.layout.activity_sent_missions)
public class SentMissionsActivity extends BaseActivity {

    private MissionAdapter3 mAdapter;
    /**
     * Gate for loading more pages. It is cleared when a next-page request starts and set again by
     * onLoadResult when a full page of ten arrives or a request fails.
     */
    private boolean loading = true;
    private LinearLayoutManager layoutManager;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * One-based page number. It is raised before a next-page request and lowered again if that
     * request fails.
     */
    private int page = 1;

    @App
    CoreApplication application;

    @Inject
    MissionControllerInterface missionControllerInterface;

    @ViewById(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @ViewById(R.id.empty_layout)
    FrameLayout emptyLayout;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;

    @AfterViews
    void initViews() {
        // Must run before loadSentMissions, which uses missionControllerInterface.
        application.getApplicationComponent().inject(this);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling (dy > 0) can start a load.
                if (dy > 0)
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // Triggers when the last item is visible. For example, first visible
                        // position 4 plus 6 visible children is 10, which reaches a total of 10
                        // items.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            // Cleared before the request so further scroll events don't start a
                            // second load for the same page.
                            loading = false;
                            page++;
                            progressBar.setVisibility(View.VISIBLE);
                            loadSentMissions(false);
                        }
                    }
                }
            }
        });
        // Converts 10 dp to pixels for the item spacing, for example 20 px at density 2.0.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));

        swipeLayout.setOnRefreshListener(() -> {
            // A refresh goes back to page 1 and passes true so onLoadResult builds a new adapter
            // instead of appending.
            page = 1;
            loadSentMissions(true);
        });
        loadSentMissions(false);
    }

    @Background
    void loadSentMissions(boolean isRefresh) {
        // Requests ten items per page for the current page. The continuation hands the task to
        // onLoadResult, which runs on the main thread.
        missionControllerInterface.getSentMissions(page, 10, -1).continueWith(task -> {
            onLoadResult(task, isRefresh);
            return null;
        });
    }

    @UiThread
    void onLoadResult(Task<List<MissionResponse>> task, boolean isRefresh) {
        try {
            // Returns without touching any view when the views are not bound.
            if (swipeLayout == null) return;
            swipeLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            startProgressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                // A null result makes this throw. The outer catch then prints the stack trace and
                // leaves the list as it was.
                ArrayList<MissionResponse> response = new ArrayList<>(task.getResult());
                if (response.size() > 0) {
                    // A full page keeps paging on. For example, a reply of 7 items sets loading to
                    // false, so scrolling fetches nothing more.
                    loading = !(response.size() < 10);
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // An empty later page keeps the current list. Only an empty first page shows
                    // the empty layout.
                    if (page == 1) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Next pages are appended to the adapter. A refresh or the first load replaces it
                // with a new one.
                if (!isRefresh && mAdapter != null) {
                    mAdapter.addMoreData(response);
                } else {
                    mAdapter = new MissionAdapter3(SentMissionsActivity.this, response);
                    mAdapter.setCallbackListener(new MissionAdapter3.CallbackListener() {
                        @Override
                        public void onEndMission(long missionId) {
                            showProgressDialog(false);
                            deactivateMission(missionId);
                        }

                        @Override
                        public void onDeleteMission(long missionId) {
                            showProgressDialog(false);
                            deleteMissionInBackground(missionId);
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                }
            } else {
                loading = true;
                // On failure the page is lowered again (except on a refresh or page 1), so the
                // next scroll asks for the same page. loading is reset to true so that can happen.
                if (!isRefresh && page > 1) page--;
                // An error that is not an ApplicationException fails the cast and ends up in the
                // catch below.
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Click(R.id.back_image)
    void onBackClick() {
        finish();
    }

    @Background
    void deactivateMission(long missionId) {
        missionControllerInterface.deactiveMission(missionId).continueWith(task -> {
            onDeactivateResult(task, missionId);
            return null;
        });
    }

    @Background
    void deleteMissionInBackground(long missionId) {
        missionControllerInterface.deleteMission(missionId).continueWith(task -> {
            onDeleteResult(task, missionId);
            return null;
        });
    }

    @UiThread
    void onDeleteResult(Task<IsResult> task, long missionId) {
        // The dialog shown in the adapter callback is hidden before either outcome is handled.
        hideProgressDialog();
        if (task.isFaulted()) {
            showErrorMessage((ApplicationException) task.getError());
        } else {
            // The deleted mission is removed from the adapter by id.
            mAdapter.removeItem(missionId);
        }
    }

    @UiThread
    void onDeactivateResult(Task<IsResult> task, long missionId) {
        hideProgressDialog();
        if (task.isFaulted()) {
            showErrorMessage((ApplicationException) task.getError());
        } else {
            // The ended mission is marked in the adapter and stays in the list.
            mAdapter.endMission(missionId);
        }
    }

    private void endMission(long id) {
        if (mAdapter != null) {
            mAdapter.endMission(id);
        }
    }

    private void editMission(long id, String caption) {
        if (mAdapter != null) {
            mAdapter.setCaption(id, caption);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100: RESULT_OK with data marks the returned missionId as ended, defaulting
        // to 0 if the extra is missing. Result 99 reloads the list from page 1.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    endMission(data.getLongExtra("missionId", 0));
                }
            } else if (resultCode == 99) {
                page = 1;
                loadSentMissions(true);
            }
        }
    }

    @Override
    protected void onPause() {
        // Sets the slide transition used when this screen goes away.
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    public void addData(MissionResponse response) {
        try {
            // If mAdapter is still null this throws, the catch prints the trace, and the
            // visibility and scroll changes below don't happen.
            mAdapter.addData(response);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            // Scrolls to position 0 so the added item can be seen.
            recyclerView.scrollToPosition(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
