/*
 * Shows a paged list of earnings with a running total, loading pages of ten from the payment
 * service and letting the user ask to cash out once the total reaches 100. setup wires a new view
 * and resets paging. The first load then starts from either setup or setUserVisibleHint, whichever
 * one finds the fragment both set up and visible. loadData runs off the main thread and hands the
 * service task to handleResult, which updates the total, the empty state and the adapter on the UI
 * thread. page, canLoadMore and mAdapter are shared by the scroll listener, reload and
 * handleResult, so their updates must stay paired as described on each.
 */
package app.com.myscoop.fragments.mission;

import android.content.Intent;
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
import app.com.myscoop.activities.mission.ReleaseEarningActivity_;
import app.com.myscoop.adapters.mission.EarningAdapter;
import app.com.myscoop.dialogs.DialogWithTitle;
import app.com.myscoop.dialogs.DialogWithTitle_;
import app.com.myscoop.fragments.BaseFragment;
import app.com.myscoop.models.paymentv2.EarningItem;
import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.services.common.ApplicationException;
import app.com.myscoop.services.payment.V2PaymentServiceInterface;
import app.com.myscoop.utils.ViewUtils;

import bolts.Task;

import java.math.BigDecimal;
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
public class EarningFragment extends BaseFragment {
    @App
    CoreApplication application;
    @Inject
    V2PaymentServiceInterface paymentService;
    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;
    @ViewById(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @ViewById(R.id.earning_money_tv)
    TextView earningMoneyText;
    @ViewById(R.id.content_layout)
    LinearLayout contentLayout;
    @ViewById(R.id.empty_tv)
    TextView emptyText;
    @ViewById(R.id.progress_bar)
    ProgressBar progressBar;
    @ViewById(R.id.earning_layout)
    LinearLayout earningLayout;
    @ViewById(R.id.start_progress_bar)
    ProgressBar startProgressBar;
    @ViewById(R.id.tvCashOut)
    TextView cashOutText;
    @ViewById(R.id.today_tv)
    TextView todayText;

    private LinearLayoutManager layoutManager;
    private EarningAdapter mAdapter;
    /**
     * Scratch values read from the layout manager on each downward scroll; only the scroll
     * listener uses them.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;
    /**
     * Total last reported by the service, null until the first successful result; the cash-out
     * click compares it with 100.
     */
    BigDecimal total;
    /**
     * Zero-based page index sent to the service. The scroll listener increments it, a failed
     * load-more steps it back, and reload or a new view resets it to 0.
     */
    private int page = 0;
    /**
     * Gates infinite scroll. It is cleared when a load-more request starts and set again when a
     * result has items and a next page, when a load-more fails, or when a new view is set up.
     */
    private boolean canLoadMore = true;
    /**
     * isVisible holds the latest value passed to setUserVisibleHint, isLoadedData marks that the
     * first load for the current view has started, and isInited marks that setup has run; together
     * they start the initial load at most once per view.
     */
    private boolean isVisible = false;
    private boolean isLoadedData = false;
    private boolean isInited = false;

    @AfterViews
    void setup() {
        application.getApplicationComponent().inject(this);

        // Cash-out needs a known total of at least 100. A total of 150.00 opens the release screen
        // with the shown "$150.00" text as the "money" extra and request code 111. A null total
        // (no result yet) or 99.99 shows the denial dialog instead.
        earningLayout.setOnClickListener(v -> {
            if (total != null && total.compareTo(BigDecimal.valueOf(100L)) >= 0) {
                if (getActivity() != null) {
                    ViewUtils.onAddDelayTimeForClick(v);
                    Intent intent = new Intent(getActivity(), ReleaseEarningActivity_.class);
                    intent.putExtra("money", earningMoneyText.getText().toString());
                    // Started from the activity, so the result for request code 111 goes to the
                    // activity's onActivityResult rather than to this fragment's.
                    getActivity().startActivityForResult(intent, 111);
                }
            } else {
                DialogWithTitle dialog = new DialogWithTitle_();
                String dialogTitle = "Cashout Denied";
                String cashoutMessage = "The minimum you can withdraw is 100.00 USD. Please try later once your Examplo earnings is higher than this limit.";
                dialog.setData(dialogTitle, cashoutMessage, "", getString(R.string.OK), 0, R.color.color_007aff);
                dialog.show(getActivity().getSupportFragmentManager(), DialogWithTitle.class.getSimpleName());
            }

        });
        // The layout manager is only created while attached to an activity; the scroll listener
        // below reads it.
        if (getActivity() != null) {
            earningLayout.setVisibility(View.VISIBLE);
            emptyText.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(getActivity(), R.drawable.earning_empty_icon), null, null);
            emptyText.setText(getString(R.string.no_earning));
            recyclerView.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
        }
        // A new view starts from the first page with a fresh adapter.
        page = 0;
        canLoadMore = true;
        mAdapter = null;
        isLoadedData = false;
        isInited = true;
        // If the fragment was already marked visible before its views existed, the initial load
        // starts here; otherwise setUserVisibleHint starts it later.
        if (isVisible && !isLoadedData) {
            isLoadedData = true;
            loadData(false);
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) { //check for scroll down
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    if (canLoadMore) {
                        // Load-more fires when the last item is on screen: with 5 children visible
                        // starting at position 5 out of 10 items, 5 + 5 >= 10 asks for the next
                        // page. Clearing canLoadMore first keeps further scroll events from
                        // requesting the same page again before the result arrives.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            canLoadMore = false;
                            page++;
                            progressBar.setVisibility(View.VISIBLE);
                            loadData(false);
                        }
                    }
                }
            }
        });
        // Pull-to-refresh restarts from page 0 and replaces the adapter.
        swipeLayout.setOnRefreshListener(this::reload);
    }

    /**
     * Applies a service result on the UI thread, with isReload choosing between replacing the
     * adapter and appending to it. Any exception thrown in here is printed and swallowed.
     */
    @UiThread
    void handleResult(Task<EarningResult> task, boolean isReload) {
        try {
            // The view fields are nulled when the view is destroyed, so a result that arrives
            // afterwards is dropped here.
            if (swipeLayout == null) {
                return;
            }
            swipeLayout.setRefreshing(false);
            startProgressBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            if (!task.isFaulted()) {
                EarningResult result = task.getResult();
                total = result.getTotal();
                // BigDecimal's own text is shown as is, so a total of 12.50 becomes "$12.50".
                earningMoneyText.setText("$" + total);
                // Today's date is formatted with the US locale, whatever the device locale is.
                String toDayDate = new SimpleDateFormat("EEE, dd MMM yyyy", Locale.US).format(Calendar.getInstance().getTime());
                todayText.setText(toDayDate);
                ArrayList<EarningItem> items = result.getItems();
                if (items.size() > 0) {
                    // canLoadMore is set again only for a non-empty page that has a next page. An
                    // empty page or a null next page leaves it cleared, which stops infinite
                    // scroll.
                    if (result.getNextPage() != null) {
                        canLoadMore = true;
                    }
                    contentLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                } else {
                    // An empty later page keeps the rows already shown; only an empty first page
                    // swaps in the empty message.
                    if (page == 0) {
                        contentLayout.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
                // Appends when this is a load-more and an adapter exists. A reload, or the first
                // page after a new view (setup resets mAdapter to null), builds a new adapter
                // instead.
                if (!isReload && mAdapter != null) {
                    mAdapter.addMoreData(items);
                } else {
                    mAdapter = new EarningAdapter(getActivity(), items, EarningAdapter.EARNING_TYPE);
                    recyclerView.setAdapter(mAdapter);
                }
            } else {
                // A failed load-more steps page back and reopens scrolling, so the next scroll
                // retries the same page. A failed reload or first load leaves page at 0.
                if (!isReload && page > 0) {
                    page--;
                    canLoadMore = true;
                }
                showErrorMessage((ApplicationException) task.getError());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests page this.page with a page size of 10, reading page when this method runs on its
     * background thread. The continuation passes the task to handleResult whether it succeeded or
     * faulted.
     */
    @Background
    void loadData(boolean isReload) {
        paymentService.getEarning(this.page, 10).continueWith(task -> {
            handleResult(task, isReload);
            return null;
        });

    }

    /**
     * Resets to the first page and has handleResult replace the list rather than append to it.
     * canLoadMore is left as is until the result arrives.
     */
    public void reload() {
        this.page = 0;
        loadData(true);
    }

    /**
     * Starts the initial load when the fragment becomes visible after setup has run and no load
     * has started for this view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
        if (this.isVisible && !isLoadedData && isInited) {
            isLoadedData = true;
            loadData(false);
        }
    }
}
