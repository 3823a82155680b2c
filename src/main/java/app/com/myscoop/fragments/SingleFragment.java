/*
 * Base fragment that ties network status to pull-to-refresh for a list that sits inside a swipe
 * layout. Connectivity callbacks update isNetworkConnected: a reconnect starts a refresh and a
 * disconnect shows the subclass's offline state. refreshListener is the one gate in front of
 * loadData; it checks both network flags and isRefreshPending. onRefresh always scrolls up and
 * then refreshes, while onScrollToTopOrRefresh refreshes only when the list is already at the top.
 */
package app.com.myscoop.fragments;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.R;
import app.com.myscoop.activities.BaseActivity;
import app.com.myscoop.commons.MyScoopNetworkReceiver;
import app.com.myscoop.listeners.OnNetworkListener;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment
public abstract class SingleFragment extends BaseFragment implements OnNetworkListener {

	@ViewById(R.id.recyclerView) RecyclerView recyclerView;
	@ViewById(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
	@ViewById(R.id.scrollView) NestedScrollView scrollView;

	/**
	 * Starts true, so a refresh is allowed until a disconnect callback arrives.
	 */
	boolean isNetworkConnected = true;
	/**
	 * Set just before loadData; while it is true, further gestures start no second load.
	 */
	boolean isRefreshPending = false;

	@Override
	public void onConnectedNetwork() {
		isNetworkConnected = true;
		// The flag is still recorded, so a refresh after the fragment resumes passes the network
		// check.
		if (getActivity() == null || ((BaseActivity)getActivity()).isPause){
			return;
		}
		onRefresh();
	}

	@Override
	public void onDisconnectedNetwork() {
		isNetworkConnected = false;
		showOfflineState();
	}

	abstract void showOfflineState();

	SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
		@Override
		public void onRefresh() {
			// A live check result of 0 counts as offline; the spinner is stopped so it does not
			// keep turning.
			if (!isNetworkConnected || MyScoopNetworkReceiver.isCheckNetWork(getContext()) == 0) {
				if (swipeRefreshLayout != null){
					if (swipeRefreshLayout.isRefreshing()){
						swipeRefreshLayout.setRefreshing(false);
					}
				}
			} else if (!isRefreshPending) {
					isRefreshPending = true;
					loadData();
			}
		}
	};

	abstract void loadData();


	@Override
	public void onRefresh() {
		if (recyclerView == null) {
			return;
		}
		// Stays 0 for an empty list; a first child at -120 means the list is scrolled, so it
		// scrolls back to position 0.
		int firstChildTop = 0;
		if (recyclerView.getChildCount() != 0)
			firstChildTop = recyclerView.getChildAt(0).getTop();
		if (recyclerView != null && firstChildTop != 0) {
			recyclerView.smoothScrollToPosition(0);
		} else if (scrollView != null) {
			scrollView.smoothScrollTo(0, 0);
		}
		if (swipeRefreshLayout != null) {
			// The post runs after the scroll starts; the layout may be gone by then, so it is
			// checked again.
			swipeRefreshLayout.post(() -> {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(true);
					// Called directly because setRefreshing(true) from code does not notify the
					// refresh listener.
					refreshListener.onRefresh();
				}
			});
		}
	}

	@Override
	public void onScrollToTopOrRefresh() {
		if (recyclerView == null) {
			return;
		}
		boolean mNeedToRefresh = true;
		int firstChildTop = 0;
		if (recyclerView.getChildCount() != 0)
			firstChildTop = recyclerView.getChildAt(0).getTop();
		// The first tap only scrolls up; a tap with the list already at the top refreshes.
		if (recyclerView != null && firstChildTop != 0) {
			recyclerView.smoothScrollToPosition(0);
			mNeedToRefresh = false;
		} else if (scrollView != null) {
			scrollView.smoothScrollTo(0, 0);
		}
		if (swipeRefreshLayout != null && mNeedToRefresh) {
			swipeRefreshLayout.post(() -> {
				if (swipeRefreshLayout != null) {
					swipeRefreshLayout.setRefreshing(true);
					refreshListener.onRefresh();
				}
			});
		}
	}

}
