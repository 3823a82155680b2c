/*
 * Shows a paged, pull-to-refresh list of missions: a missionType of 0 loads the "for you" feed,
 * and any other value loads public missions filtered by sort, type and country code. setupViews
 * injects the services, builds the adapter and wires paging, refresh and a cancel broadcast. The
 * first load waits until the views are set up and the fragment is visible, which setupViews and
 * setUserVisibleHint coordinate through isInited, isVisible and isLoadedData. Fetches run in the
 * background, and handleMissionsResult then either replaces the adapter on a reload or appends a
 * page, rolls the page back on failure, and shows the empty state.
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
import app.com.myscoop.adapters.mission.MissionAdapter4;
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

@EFragment(R.layout.fragment_public_missions)
public class PublicMissionsFragment extends BaseFragment {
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
    TextView emptyText;

    @ViewById(R.id.empty_image)
    ImageView emptyImage;

    @FragmentArg("type")
    int missionType;

    @Inject
    MissionControllerInterface missionControllerInterface;

    @Inject
    AuthenticationServiceInterface authenticationServiceInterface;

    private LinearLayoutManager layoutManager;
    private MissionAdapter4 mAdapter;

    /**
     * Sort order passed to getAllPublicMissions. It starts at 2 and changes only through setSort.
     */
    private int sort = 2;
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * The page number starts at 1. A scroll load increments it before fetching, and refresh and
     * the reload methods reset it to 1.
     */
    private int page = 1;
    /**
     * Cleared as soon as a page is requested so that further scrolling cannot start overlapping
     * requests. Only handleMissionsResult sets it again.
     */
    private boolean canLoadMore = true;
    /**
     * These three flags ensure the initial load runs once, started by whichever of setupViews or
     * setUserVisibleHint(true) happens last.
     */
    private boolean isVisible = false;
    private boolean isLoadedData = false;
    private boolean isInited = false;
    private String countryCode;

    /**
     * Both fetch paths read page when they run, so callers must set page before calling this.
     */
    private void loadData(boolean isReload) {
        if(missionType == 0)
            fetchForYouMissions(isReload);
        else
            fetchMissions(isReload);
    }

    @AfterViews
    void setupViews() {

        // This must come before the adapter is built, since the adapter receives
        // authenticationServiceInterface.
        application.getApplicationComponent().inject(this);

        // The country code is read once here. Afterwards only reload3 changes it.
        countryCode = cacheService.getCountryCode();

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Converts 10dp of spacing to pixels, for example 20 px at a density of 2.0.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics())));

        ArrayList<MissionResponse> initData = new ArrayList<>();
        mAdapter = new MissionAdapter4(getActivity(), initData, false,  authenticationServiceInterface);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // This fires when the last item is in view. For example, 5 visible children
                    // with the first at position 6 gives 5 + 6 = 11 >= 10 items, so page 2 is
                    // requested.
                    if (canLoadMore && (visibleItemCount + pastVisiblesItems >= totalItemCount)) {
                        canLoadMore = false;
                        page++;
                        progressBar.setVisibility(View.VISIBLE);
                        loadData(false);
                    }
                }
            }
        });

        // A refresh passes isReload true, so the result replaces the adapter instead of being
        // appended.
        swipeLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData(true);
        });
        isInited = true;
        // This covers setUserVisibleHint(true) having arrived before the views existed, when its
        // own load was skipped because isInited was false.
        if (isVisible && !isLoadedData) {
            isLoadedData = true;
            loadData(false);
        }

        if(getActivity() != null) {
            // The receiver is unregistered in onDestroyView, so each view creation registers it
            // exactly once.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cancelReceiver,
                    new IntentFilter("cancel_mission_intent"));
        }
    }

    /**
     * Runs on the UI thread. An empty page after page 1 changes nothing and leaves canLoadMore false,
     * so scrolling stops requesting pages.
     */
    @UiThread
    void handleMissionsResult(Task<List<MissionResponse>> result, boolean isReload) {
        try {
            // The views are nulled when the view is destroyed, so a result that arrives late is
            // dropped here.
            if (swipeLayout == null) {
                return;
            }
            swipeLayout.setRefreshing(false);
            progressBar.setVisibility(View.GONE);
            startProgressBar.setVisibility(View.GONE);
            //If error happened
            if (result.isFaulted()) {
                // On failure a scroll load is undone. For example, if page 3 fails, page goes back
                // to 2, so the next scroll asks for page 3 again.
                canLoadMore = true;
                if (!isReload && page > 1) page--;
                showErrorMessage((ApplicationException) result.getError());
            } else {
                ArrayList<MissionResponse> list = new ArrayList<>(result.getResult());
                if (list.size() > 0) {
                    // The page size is 10, so a full page of 10 keeps paging open, while a short
                    // page of 7 means no more pages exist.
                    canLoadMore = (list.size() >= 10);
                    if (isReload) {
                        emptyLayout.setVisibility(View.GONE);
                        // A reload swaps in a new adapter built from the result rather than
                        // clearing the old one, and hides any empty state left from before.
                        mAdapter = new MissionAdapter4(getActivity(), list, false, authenticationServiceInterface);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.addMoreData(list);
                    }
                }
                else if(page == 1)
                {
                    // Only an empty first page clears the list and shows the empty state.
                    mAdapter.clearData();
                    emptyLayout.setVisibility(View.VISIBLE);
                    if(missionType == 0) {
                        // For the "for you" feed the message names the user, using the username
                        // when the display name is null or empty.
                        String displayName =  authenticationServiceInterface.getCurrentUser().getProfile().getDisplayName();
                        emptyImage.setImageResource(R.drawable.mission_sent_empty);
                        this.emptyText.setText(getString(R.string.you_got_no_mission,
                                (displayName == null || displayName.isEmpty()) ? authenticationServiceInterface.getCurrentUser().getUsername() : displayName));
                    }
                    else
                    {
                        emptyImage.setImageResource(R.drawable.my_wall_empty_image);
                        emptyText.setText(getString(R.string.mission_empty));
                    }
                }
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Background
    void fetchMissions(boolean isReload)
    {
        // The page size of 10 must match the >= 10 check in handleMissionsResult.
        missionControllerInterface.getAllPublicMissions(page, 10, sort, missionType, countryCode).continueWith(task -> {
            handleMissionsResult(task, isReload);
            return null;
        });
    }

    @Background
    void fetchForYouMissions(boolean isReload)
    {
        // The for-you feed uses the same page size of 10 as the check in handleMissionsResult.
        missionControllerInterface.getForYouMissions(2, page, 10).continueWith(task -> {
            handleMissionsResult(task, isReload);
            return null;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 with result 1 or 2 removes an item. The id comes from the
        // "missionId" extra and defaults to 0.
        if(requestCode == 104 && (resultCode == 1||resultCode == 2)) {

            if(data.getExtras()!= null) {
                mAdapter.removeItem(data.getExtras().getLong("missionId",0));
                // Removing the last item shows the same empty state that handleMissionsResult
                // shows for an empty first page.
                if(mAdapter.getItemCount() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);

                    if(missionType == 0) {
                        String displayName =  authenticationServiceInterface.getCurrentUser().getProfile().getDisplayName();
                        emptyImage.setImageResource(R.drawable.mission_sent_empty);
                        this.emptyText.setText(getString(R.string.you_got_no_mission,
                                (displayName == null || displayName.isEmpty()) ? authenticationServiceInterface.getCurrentUser().getUsername() : displayName));
                    }
                    else
                    {
                        emptyImage.setImageResource(R.drawable.my_wall_empty_image);
                        emptyText.setText(getString(R.string.mission_empty));
                    }
                }
            }

        }
    }

    BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id comes from the "mission_id" extra, defaulting to 0. Nothing is removed when
            // the adapter does not exist yet or is empty.
            long removeId = intent.getLongExtra("mission_id", 0);
            if(mAdapter != null && mAdapter.getItemCount() > 0) {
                mAdapter.removeItem(removeId);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cancelReceiver);
        }
    }

    public void reload()
    {
        // Reloads only the "for you" list, and only after the initial load has started. Otherwise
        // it does nothing.
        if(missionType == 0 && isLoadedData)
        {
            page = 1;
            loadData(true);
        }

    }

    public void reload2() {
        // Works like reload but for any mission type.
        if(isLoadedData)
        {
            page = 1;
            loadData(true);
        }
    }

    public void reload3(String countryCode)
    {
        // The code is stored before the check, so this reload and every later page use the new
        // country.
        this.countryCode = countryCode;
        if(isLoadedData)
        {
            page = 1;
            loadData(true);
        }
    }

    public void setSort(int sort)
    {
        // Ignores a sort that is unchanged, and also ignores a new sort while the adapter shows
        // fewer than 2 items. In that case the sort is not stored.
        if(this.sort != sort && (mAdapter == null || mAdapter.getItemCount() > 1 )) {
            this.sort = sort;
            page = 1;
            fetchMissions(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // The load runs only once setupViews has finished. Otherwise setupViews starts it itself.
        if (this.isVisible && !isLoadedData && isInited) {
            isLoadedData = true;
            loadData(false);
        }
    }
}
