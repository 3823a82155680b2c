/*
 * Shows a paged list of missions from missionController.getForYouMissions, ten per page, with
 * pull-to-refresh, loading of the next page on scroll, and an empty state that names the current
 * user. setUpViews wires the list and starts the first load. loadMissions fetches off the UI
 * thread and hands the finished task to onMissionsLoaded, which either builds a new adapter (on
 * refresh or first load) or appends to the current one. The fields page and loading are shared by
 * the scroll listener, both refresh paths and the result handler, and together they decide when
 * another page may be requested. A "cancel_mission_intent" local broadcast and results for request
 * code 104 also update the list, and leaving the screen returns the adapter's available count.
 */
package app.com.myscoop.activities.mission;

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
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_private_mission)
public class PrivateMissionActivity extends BaseActivity
{
	@App
	CoreApplication application;

	@ViewById(R.id.back_image)
	ImageView backImage;

	@ViewById(R.id.swipe_layout)
	SwipeRefreshLayout swipeLayout;

	@ViewById(R.id.empty_layout)
	LinearLayout emptyLayout;

	@ViewById(R.id.no_mission_tv)
	TextView noMissionTv;

	@ViewById(R.id.recycler_view)
	RecyclerView recyclerView;

	@ViewById(R.id.progress_bar)
	ProgressBar progressBar;

	@ViewById(R.id.start_progress_bar)
	ProgressBar startProgressBar;

	@ViewById(R.id.title_tv)
	TextView titleTv;

	@ViewById(R.id.title_empty_layout)
	LinearLayout titleEmptyLayout;

	private LinearLayoutManager layoutManager;
	private MissionAdapter4 mAdapter;

	/**
	 * One-based page number passed to the controller; the scroll listener increments it before a
	 * request, and both refresh paths reset it to 1.
	 */
	private int page = 1;
	/**
	 * True when another page may be requested. It is cleared when a next-page request starts and
	 * set again only when a full page arrives or a load fails.
	 */
	private boolean loading = true;
	/**
	 * Stays 0 until a request-104 result with code 1 sets it to 98; onBackPressed writes its 99
	 * result only while this is 0, so the earlier 98 result is kept.
	 */
	private int result = 0;

	@Inject
	MissionControllerInterface missionController;

	private int pastVisiblesItems, visibleItemCount, totalItemCount;

	/**
	 * Any cancel broadcast reloads from page 1 as a refresh, so the adapter is rebuilt with fresh
	 * data.
	 */
	private BroadcastReceiver cancelMissionReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			page = 1;
			loadMissions(true);
		}
	};

	private void regCancelMissionReceiver()
	{
		// Registered at the end of setUpViews and removed in onDestroy; delivery stays within this
		// app's process.
		LocalBroadcastManager.getInstance(this).registerReceiver(cancelMissionReceiver,
				new IntentFilter("cancel_mission_intent"));
	}

	private void unregCancelMissionReceiver()
	{
		LocalBroadcastManager.getInstance(this).unregisterReceiver(cancelMissionReceiver);
	}

	@AfterViews
	void setUpViews()
	{
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Injection must come before the loadMissions call below, which uses missionController.
		application.getApplicationComponent().inject(this);
		recyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		// Converts 10dp to pixels for the current density, e.g. 10 × 3.0 = 30 px on a density-3
		// screen, and uses it as item spacing.
		int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		recyclerView.addItemDecoration(new SpacesItemDecoration(margin));

		//load more
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
		{
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy)
			{
				// Only downward scrolls count, so upward scrolls and dy == 0 layout passes never
				// trigger a load.
				if (dy > 0) //check for scroll down
				{
					visibleItemCount = layoutManager.getChildCount();
					totalItemCount = layoutManager.getItemCount();
					pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

					if (loading)
					{
						// True once the end of the list is on screen, e.g. first visible 5 + 5
						// visible children >= 10 items.
						if ((visibleItemCount + pastVisiblesItems) >= totalItemCount)
						{
							// Clearing the flag first stops later scroll events from firing
							// duplicate requests until onMissionsLoaded sets it again.
							loading = false;
							page++;

							progressBar.setVisibility(View.VISIBLE);

							loadMissions(false);
						}
					}
				}
			}
		});

		// Both texts fall back to the username when the display name is null or empty.
		String name = mAuthenticationService.getCurrentUser().getProfile().getDisplayName();
		noMissionTv.setText(getString(R.string.you_got_no_mission,
				(name == null || name.isEmpty()) ? mAuthenticationService.getCurrentUser().getUsername() : name));
		titleTv.setText(getString(R.string.got_private_mission,
				(name == null || name.isEmpty()) ? mAuthenticationService.getCurrentUser().getUsername() : name));

		swipeLayout.setOnRefreshListener(() ->
		{
			page = 1;
			loadMissions(true);
		});

		// Not a refresh, but mAdapter is still null, so onMissionsLoaded creates the adapter
		// anyway.
		loadMissions(false);
		regCancelMissionReceiver();
	}

	@UiThread
	void onMissionsLoaded(Task<List<MissionResponse>> missionsTask, boolean isRefresh)
	{
		try
		{
			// Returns without touching any view when the views are not bound.
			if (swipeLayout == null)
			{
				return;
			}

			swipeLayout.setRefreshing(false);
			progressBar.setVisibility(View.GONE);
			startProgressBar.setVisibility(View.GONE);

			if (!missionsTask.isFaulted())
			{
				ArrayList<MissionResponse> missionList = new ArrayList<>(missionsTask.getResult());

				// An empty later page leaves the current list showing. Only an empty first page
				// switches to the empty layout. With a full page of 10, loading stays true; a page
				// of 7 sets it to false and stops paging.
				if (missionList.size() > 0)
				{
					loading = missionList.size() >= 10; //count < page size = last page
					recyclerView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					titleEmptyLayout.setVisibility(View.GONE);
					titleTv.setVisibility(View.VISIBLE);
				} else if (page == 1)
				{
					recyclerView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					titleEmptyLayout.setVisibility(View.VISIBLE);
					titleTv.setVisibility(View.GONE);
				}

				// An empty later page takes the append branch and adds nothing.
				if (isRefresh || mAdapter == null)
				{
					mAdapter = new MissionAdapter4(PrivateMissionActivity.this, missionList, false, null);
					recyclerView.setAdapter(mAdapter);
				} else
				{
					mAdapter.addMoreData(missionList);
				}
			} else
			{
				// Re-arms paging so the next downward scroll asks again for the same page.
				if (!isRefresh && page > 1) page--;
				loading = true;
				// Only an ApplicationException can be passed here; any other error type throws in
				// the cast and ends in the catch below, which only prints it.
				showErrorMessage((ApplicationException) missionsTask.getError());
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Background
	void loadMissions(boolean isRefresh)
	{
		// The page size of 10 matches the threshold in onMissionsLoaded. continueWith runs the
		// callback whether the task failed or succeeded, so the UI is always updated.
		missionController.getForYouMissions(2, page, 10)
				.continueWith(task ->
				{
					onMissionsLoaded(task, isRefresh);
					return null;
				});
	}

	@Click(R.id.back_image)
	void onBackClicked()
	{
		onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// For request 104 with result code 1 or 2, removes the mission whose id is in the
		// "missionId" extra. A missing key yields 0.
		if(requestCode == 104)
		{
			if(resultCode == 1 || resultCode == 2)
			{
				if (data.getExtras() != null)
				{
					long missionId = data.getExtras().getLong("missionId", 0);
					mAdapter.removeItem(missionId);

					if (mAdapter.getItemCount() == 0)
					{
						emptyLayout.setVisibility(View.VISIBLE);
						titleEmptyLayout.setVisibility(View.VISIBLE);
						titleTv.setVisibility(View.GONE);
					}

					// Only code 1 sets the 98 result with the remaining count, and setting result
					// to 98 stops onBackPressed from replacing it.
					if(resultCode == 1)
					{
						result = 98;
						Intent returnIntent = new Intent();
						returnIntent.putExtra("size", mAdapter.getAvailableCount());
						setResult(98, returnIntent);
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// If no load has ever finished, the adapter is null and no result is set.
		if (mAdapter != null && result == 0)
		{
			Intent returnIntent = new Intent();
			returnIntent.putExtra("size", mAdapter.getAvailableCount());
			setResult(99, returnIntent);
		}

		super.onBackPressed();
	}

	@Override
	public void onDestroy()
	{
		unregCancelMissionReceiver();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		super.onPause();
	}
}
