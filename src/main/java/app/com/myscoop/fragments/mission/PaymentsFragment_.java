/*
 * Subclass that does the fragment's lifecycle wiring. In onCreate it registers itself as the view
 * listener and sets the application and cache fields. onCreateView inflates fragment_earning when
 * the base class returns no view. onViewCreated then notifies the listener, which looks up every
 * view field and calls initViews. handlePayments and showErrorMessage are posted to the UI thread,
 * and loadPayments runs on the background executor. onDestroyView nulls the views, so late results
 * find swipeLayout null and stop.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.paymentv2.EarningResult;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaymentsFragment_ extends PaymentsFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view used for view lookups; it is null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds only what putBean stores, keyed by class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current. onCreate installs this instance's notifier
        // around this call, so the listener attaches to it.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    void handlePayments(Task<EarningResult> task, boolean isRefresh) {
        final Task<EarningResult> finalTask = task;
        final boolean isRefresh_ = isRefresh;
        // Runs the base handlePayments on the main thread with no delay, since loadPayments calls
        // it from a background thread.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PaymentsFragment_.super.handlePayments(finalTask, isRefresh_);
            }
        }, 0L);
    }

    @Override
    void loadPayments(boolean isRefresh) {
        // Runs the base loadPayments on a worker thread. Any throwable goes to the default
        // uncaught exception handler instead of being lost on that thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            public void execute() {
                try {
                    PaymentsFragment_.super.loadPayments(isRefresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    public <T> T getBean(Class<T> key) {
        // Unchecked cast; returns null for a key that was never put.
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        // Returns null when no view is held, so bindings made then are null.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier for init_ and the base onCreate, then restores the
        // previous one, so registrations do not leak to other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching to the container, because the fragment's returned view is
            // attached by the fragment manager.
            contentView_ = inflater.inflate(R.layout.fragment_earning, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets handlePayments detect a destroyed view and drops references to
        // the old views.
        contentView_ = null;
        recyclerView = null;
        swipeLayout = null;
        paymentMoneyTv = null;
        upToTv = null;
        paymentsLayout = null;
        contentLayout = null;
        emptyTv = null;
        progressBar = null;
        startProgressBar = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        swipeLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout));
        paymentMoneyTv = ((TextView) hasViews.internalFindViewById(R.id.payment_money_tv));
        upToTv = ((TextView) hasViews.internalFindViewById(R.id.up_to_tv));
        paymentsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.payments_layout));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.content_layout));
        emptyTv = ((TextView) hasViews.internalFindViewById(R.id.empty_tv));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar));
        // Runs after every field is bound, because initViews uses them right away.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding and initViews happen only after the base class finishes onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void showErrorMessage(ApplicationException e) {
        final ApplicationException finalApplicationException = e;
        // Shows the error on the main thread, whichever thread reports it.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PaymentsFragment_.super.showErrorMessage(finalApplicationException);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PaymentsFragment> {

        @Override
        public PaymentsFragment build() {
            // Builds this subclass, so the threading and view binding apply, with the arguments
            // gathered by the builder.
            PaymentsFragment_ fragment_ = new PaymentsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
