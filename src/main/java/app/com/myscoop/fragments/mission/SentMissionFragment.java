/*
 * Shows a paged, pull-to-refresh list of sent missions for the missionType argument, using the
 * same paging pattern as the public list. initView injects the services, creates the adapter and
 * wires scroll paging, refresh and a cancel broadcast. It also coordinates the one-time first load
 * with setUserVisibleHint through isInited, isVisible and isLoadedData. fetchSentMissions runs in
 * the background, and handleSentMissionsResult applies the result on the main thread, replacing
 * the adapter on reload or appending otherwise.
 */
package app.com.myscoop.fragments.mission;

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
import app.com.myscoop.adapters.mission.MissionAdapter5;
import app.com.myscoop.customviews.mission.SpacesItemDecoration;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.models.mission.MissionResponse;
import app.com.myscoop.services.authentication.AuthenticationServiceInterface;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services_new.mission_controller.MissionControllerInterface;

import bolts.Task;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@EFragment(R.layout.fragment_sent_mission)
public class SentMissionFragment extends BaseFragment {

    @App
    CoreApplication application;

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

    @ViewById(R.id.empty_tv)
    TextView emptyTV;

    @ViewById(R.id.empty_image)
    ImageView emptyIV;

    @FragmentArg("type")
    int missionType;

    @Inject
    MissionControllerInterface missionControllerInterface;

    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;

    private LinearLayoutManager layoutManager;
    private MissionAdapter5 mAdapter;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * The page number starts at 1. It is incremented before a scroll load and reset to 1 on
     * refresh or reload.
     */
    private int page = 1;
    /**
     * Cleared when a page is requested and set again only by handleSentMissionsResult, so
     * scrolling cannot start overlapping requests.
     */
    private boolean canLoadMore = true;
    private boolean isVisible = false;
    private boolean isLoadedData = false;
    private boolean isInited = false;

    private void loadData(boolean isReload) {
        fetchSentMissions(isReload);
    }

    @AfterViews
    void initView() {
        // Injection must run before missionControllerInterface is used by any load.
        application.getApplicationComponent().inject(this);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));

        ArrayList<MissionResponse> initData = new ArrayList<>();
        mAdapter = new MissionAdapter5(getActivity(), initData);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // This fires when the last item is visible. For example, 4 children starting
                    // at position 8 gives 4 + 8 = 12 >= 12 items, so the next page is requested.
                    if (canLoadMore && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                        canLoadMore = false;
                        page++;
                        progressBar.setVisibility(View.VISIBLE);
                        loadData(false);
                    }
                }
            }
        });

        // A refresh uses isReload true, so the result replaces the adapter instead of being
        // appended.
        swipeLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });
        isInited = true;
        // Starts the load that setUserVisibleHint had to skip if the fragment became visible
        // before the views existed.
        if (isVisible && !isLoadedData) {
            isLoadedData = true;
            loadData(false);
        }

        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelReceiver,
                    new IntentFilter("cancel_mission_intent"));
        }
    }

    @UiThread
    void handleSentMissionsResult(Task<List<MissionResponse>> result, boolean isReload) {
        try {
            // The view fields are nulled when the view is destroyed, so results that arrive
            // afterwards are ignored.
            if (swipeLayout == null){
                return;
            }
            swipeLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            startProgressBar.setVisibility(View.GONE);
            //If error happened
            if (result.isFaulted()) {
                canLoadMore = true;
                // A failed scroll load steps page back, so the same page is requested again on the
                // next scroll.
                if (!isReload && page > 1) page--;
                showErrorMessage((ApplicationException) result.getError());
            } else {
                ArrayList<MissionResponse> list = new ArrayList<>(result.getResult());
                if (list.size() > 0) {
                    // With a page size of 10, a page holding fewer than 10 items ends paging.
                    canLoadMore = (list.size() >= 10);
                    if (isReload) {
                        emptyLayout.setVisibility(View.GONE);
                        mAdapter = new MissionAdapter5(getActivity(), list);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.addMoreData(list);
                    }
                }
                else if(page == 1)
                {
                    // Only an empty first page clears the list. Here the empty state is just made
                    // visible, and its text and image are left unchanged.
                    mAdapter.clearData();
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Background
    void fetchSentMissions(boolean isReload) {
        // The page size of 10 must match the >= 10 check in handleSentMissionsResult.
        missionControllerInterface.getSentMissions(page, 10, missionType).continueWith(task -> {
            handleSentMissionsResult(task, isReload);
            return null;
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelReceiver);
        }
    }

    BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id comes from the "mission_id" extra, defaulting to 0. Nothing is removed while
            // the adapter is missing or empty.
            long removeId = intent.getLongExtra("mission_id", 0);
            if(mAdapter != null && mAdapter.getItemCount() > 0) {
                mAdapter.removeItem(removeId);
            }
        }
    };

    public void reload()
    {
        // Reloads only when missionType is 0 and the initial load has started. Otherwise it does
        // nothing.
        if(missionType == 0 && isLoadedData)
        {
            page = 1;
            loadData(true);
        }
    }


    public void reload2()
    {
        // Works like reload but for any mission type.
        if(isLoadedData)
        {
            page = 1;
            loadData(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The load runs here only after initView has finished. Otherwise initView starts it.
        if (this.isVisible && !isLoadedData && isInited) {
            isLoadedData = true;
            loadData(false);
        }
    }

}
