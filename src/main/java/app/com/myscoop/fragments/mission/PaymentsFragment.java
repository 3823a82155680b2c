/*
 * Shows a paged list of payouts with a dollar total and an "up to" timestamp, fetching 10 items
 * per request from the payment service. loadPayments asks for the page held in page and passes the
 * finished task to handlePayments. The subclass runs loadPayments off the main thread and
 * handlePayments on it. handlePayments fills the header, switches between the list and the empty
 * view, and either appends to the adapter or replaces it. The first load runs once per view, when
 * the view is set up and the fragment is visible to the user, whichever happens second. Scrolling
 * to the end and swipe-to-refresh start later loads, and canLoadMore keeps load-more requests from
 * overlapping.
 */
package app.com.myscoop.fragments.mission;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication;
import app.com.myscoop.R;
import app.com.myscoop.adapters.mission.EarningAdapter;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.models.paymentv2.EarningItem;
import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;

import bolts.Task;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_earning)
public class PaymentsFragment extends BaseFragment {

    @App
    CoreApplication application;

    /**
     * Stays null until the injection in initViews, so loadPayments must not run before initViews;
     * the isInited check in setUserVisibleHint enforces this.
     */
    @Inject
    V2PaymentServiceInterface paymentService;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @ViewById(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    @ViewById(R.id.payment_money_tv)
    TextView paymentMoneyTv;

    @ViewById(R.id.up_to_tv)
    TextView upToTv;

    @ViewById(R.id.payments_layout)
    LinearLayout paymentsLayout;
    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;

    @ViewById(R.id.empty_tv)
    TextView emptyTv;

    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;

    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;

    private EarningAdapter mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Page number sent to getPayments. It starts at 0 and is reset to 0 by a refresh. After each
     * non-empty response that has a next page, it becomes that page's number.
     */
    private int page = 0;
    /**
     * Gates scroll-triggered loads. It is cleared when a load-more starts. It is set back when a
     * response has a next page or a load-more fails, so it stays false after the last page.
     */
    private boolean canLoadMore = true;

    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    /**
     * isVisible mirrors the user-visible hint, isLoadedData records that this view's first load
     * was issued, and isInited records that initViews has run.
     */
    private boolean isVisible = false;
    private boolean isLoadedData = false;
    private boolean isInited = false;

    @AfterViews
    void initViews() {
        // Must come before any loadPayments call, because it fills paymentService.
        application.getApplicationComponent().inject(this);

        if (getActivity() != null) {
            paymentsLayout.setVisibility(View.VISIBLE);

            emptyTv.setCompoundDrawablesWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(getActivity(),
                            R.drawable.payment_empty_icon), null, null);
            emptyTv.setText(getString(R.string.no_payouts));

            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }


        isInited = true;
        // A new view has no list yet, so it loads again from the first page.
        isLoadedData = false;
        mAdapter = null;
        page = 0;

        // Starts the first load here when the fragment is already visible; otherwise
        // setUserVisibleHint starts it once the fragment becomes visible.
        if (isVisible && !isLoadedData) {
            isLoadedData = true;
            loadPayments(false);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls and zero movement never trigger a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (canLoadMore) {
                        // Example: 5 children shown from position 15 with 20 items in total gives
                        // 5 + 15 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            //stop loading more
                            canLoadMore = false;

                            // Footer spinner for load-more; handlePayments hides it whatever the
                            // outcome.
                            progressBar.setVisibility(View.VISIBLE);

                            loadPayments(false);
                        }
                    }
                }
            }
        });

        // Refresh reloads from the first page. canLoadMore is set back by a response that has
        // a next page, or by a failed load-more.
        swipeLayout.setOnRefreshListener(() -> {
            // Returning to page 0 with isRefresh true makes handlePayments build a new adapter
            // instead of appending.
            page = 0;

            loadPayments(true);
        });
    }

    @UiThread
    void handlePayments(Task<EarningResult> task, boolean isRefresh) {
        try {
            // The views are nulled when the view is destroyed, so a response that arrives
            // afterwards is dropped here.
            if (swipeLayout == null) {
                return;
            }

            // All three indicators are hidden whichever of them started the load.
            swipeLayout.setRefreshing(false);
            startProgressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            if (!task.isFaulted()) {
                EarningResult result = task.getResult();

                paymentMoneyTv.setText("$" + result.getTotal());

                // The timestamp is the device's time when the response is handled, not a server
                // value. Locale.US fixes the month names and the AM/PM marker.
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US);
                String currentDate = getString(R.string.budget_up_to) + " " + dateFormat.format(Calendar.getInstance().getTime());

                upToTv.setText(currentDate);

                ArrayList<EarningItem> data = result.getItems();

                // A non-empty page shows the list. An empty first page shows the empty state. An
                // empty later page leaves the views as they were.
                if (data.size() > 0) {
                    // Without a next page, canLoadMore keeps its current value.
                    if (result.getNextPage() != null) {
                        canLoadMore = true;
                        // The server's next-page number is the page the scroll listener loads
                        // next.
                        page = result.getNextPage().getPageNumber();
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyTv.setVisibility(View.GONE);
                } else if (page == 0) {
                    contentLayout.setVisibility(View.GONE);
                    emptyTv.setVisibility(View.VISIBLE);
                }

                // A load-more appends to the existing adapter. A refresh, or a first load with no
                // adapter yet, sets a new adapter holding only this page.
                if (!isRefresh && mAdapter != null) {
                    mAdapter.addMoreData(data);
                } else {
                    mAdapter = new EarningAdapter(getActivity(), data, EarningAdapter.PAIDOUT_TYPE);
                    recyclerView.setAdapter(mAdapter);
                }
            } else {
                // After a failed load-more, scrolling to the end can retry. A failed refresh
                // leaves the flag unchanged.
                if (!isRefresh) {
                    canLoadMore = true;
                }
                // If the error is not an ApplicationException, the cast throws and the catch below
                // prints the exception.
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Background
    void loadPayments(boolean isRefresh) {
        // Reads page when the request is made. The continuation hands the result on without
        // changing state; the subclass's override moves handlePayments to the UI thread.
        paymentService.getPayments(page, 10).continueWith(task -> {
            handlePayments(task, isRefresh);
            return null;
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;

        // The hint can arrive before the view exists; isInited defers the load to initViews in
        // that case.
        if (isVisible && !isLoadedData && isInited) {
            isLoadedData = true;

            loadPayments(false);
        }
    }
}
