/*
 * Shows the user's accepted missions as a list that loads more pages as it scrolls, ten missions
 * per page. setupViews wires the list, the scroll listener, swipe-to-refresh and the cancel
 * broadcast, then starts the first load. loadMissions fetches the current page off the main thread
 * and passes the task to showMissions, which runs on the UI thread and either replaces the adapter
 * or appends to it. The shared page and loading fields tie these together: the scroll listener
 * advances page only while loading is true, and showMissions sets loading again from the size of
 * the page it got. The receiver registered here is unregistered in onDestroy.
 */
package app.com.myscoop.activities.mission_new;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.adapters.mission.MissionAdapter4;
import app.com.myscoop.customviews.mission.SpacesItemDecoration;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_accepted_mission)
public class AcceptedActivity extends BaseActivity {
    @App
    CoreApplication coreApplication;
    @Inject
    MissionControllerInterface missionControllerInterface;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @ViewById(R.id.empty_layout)
    LinearLayout emptyLayout;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;
    @ViewById(R.id.toolbar_back_image)
    ImageView toolbarBackImage;
    @ViewById(R.id.toolbar_title_tv)
    TextView toolbarTitle;

    /**
     * Kept so the scroll listener can read child count, item count and the first visible position.
     */
    private LinearLayoutManager layoutManager;
    private MissionAdapter4 mAdapter;
    /**
     * 1-based page number passed to getAcceptedMissions; reset to 1 by every full reload.
     */
    private int page = 1;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * True when another page may be requested; cleared while a page request is in flight and set
     * again by showMissions.
     */
    private boolean loading = true;
    long lastMissionId = 0;

    @AfterViews
    void setupViews() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        // Injection must come before the loadMissions call below, which uses missionControllerInterface.
        coreApplication.getApplicationComponent().inject(this);
        toolbarTitle.setText(getString(R.string.missions_you_accepted));
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Converts 10 dp to pixels for the item spacing, e.g. 30 px on a screen with density 3.0.
        int spaceInPixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(spaceInPixel));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger the next page; upward scrolls and
                // layout passes with dy 0 are ignored.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Example: 5 children visible, first visible at position 15, 20 items in total
                    // gives 5 + 15 >= 20, so page 2 becomes page 3 and is requested.
                    if (loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        // Clearing the flag first stops further scroll callbacks from sending the
                        // same request again before showMissions answers.
                        loading = false;
                        page++;
                        progressBar.setVisibility(View.VISIBLE);
                        loadMissions(false);
                    }
                }
            }
        });

        // A pull resets to page 1 and reloads, so showMissions builds a new adapter instead of
        // appending.
        swipeLayout.setOnRefreshListener(() -> {
            page = 1;
            loadMissions(true);
        });
        toolbarBackImage.setOnClickListener(view -> onBackPressed());
        loadMissions(false);
        LocalBroadcastManager.getInstance(this).registerReceiver(cancelMissionReceiver, new IntentFilter("cancel_mission_intent"));
    }

    @UiThread
    void showMissions(Task<List<MissionResponse>> task, boolean isReload) {
        try {
            // Returns without touching the views when they are not bound.
            if (swipeLayout == null) {
                return;
            }
            swipeLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            startProgressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                ArrayList<MissionResponse> missionResponseList = new ArrayList<>(task.getResult());
                if (missionResponseList.size() > 0) {
                    // a full page means more missions may follow
                    loading = missionResponseList.size() >= 10;
                    recyclerView.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // An empty later page leaves the missions already shown in place; the empty
                    // layout appears only when page 1 itself has nothing.
                    if (page == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The first load and every reload replace the adapter; later pages are appended to
                // the existing one.
                if (isReload || mAdapter == null) {
                    mAdapter = new MissionAdapter4(this, missionResponseList, true, null);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.addMoreData(missionResponseList);
                }
            } else {
                // After a failed fetch, the next scroll to the end can request the same page again.
                loading = true;
                // For example, a failed page 3 steps back to 2, so the next scroll increments to 3
                // and fetches it again; a reload or page 1 stays unchanged.
                if (!isReload && page > 1) {
                    page--;
                }
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reloads from page 1 when a broadcast carries a nonzero mission_id; a missing extra reads as
     * 0 and is ignored.
     */
    BroadcastReceiver cancelMissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long missionId = intent.getLongExtra("mission_id", 0);
            if (missionId != 0) {
                page = 1;
                loadMissions(true);
            }
        }
    };

    @Override
    protected void onPause() {
        // Plays the reverse of the slide used on entry.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        super.onPause();
    }

    @Background
    void loadMissions(boolean isReload) {
        // Asks for ten missions from the current page; the continuation hands the finished task,
        // failed or not, to showMissions.
        missionControllerInterface.getAcceptedMissions(page, 10).continueWith(task -> {
            showMissions(task, isReload);
            return null;
        });
    }

    /**
     * Puts one mission into the list and scrolls to the top; does nothing before the first page
     * has created the adapter.
     */
    public void addData(MissionResponse missionResponse) {
        if (mAdapter != null && missionResponse != null) {
            mAdapter.addData(missionResponse);
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelMissionReceiver);
    }

    /**
     * Reloads from page 1, but only once the first load has created an adapter.
     */
    public void refresh() {
        if (mAdapter != null) {
            page = 1;
            loadMissions(true);
        }
    }

    /**
     * Removes the mission with this id from the list and shows the empty layout once no items are
     * left; ids of 0 or below are ignored.
     */
    public void updateDataAfterIgnore(long missionId) {
        if (mAdapter != null && missionId > 0) {
            mAdapter.removeItem(missionId);
            if (mAdapter.getItemCount() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
