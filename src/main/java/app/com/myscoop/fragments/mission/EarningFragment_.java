/*
 * Subclass that binds EarningFragment's views and moves its work onto the right threads. onCreate
 * installs this instance's notifier so init_ registers it as the listener, and onViewCreated then
 * triggers onViewChanged, which looks up every view by id and calls setup. loadData is sent to a
 * background executor, while handleResult and showErrorMessage are posted to the UI thread so
 * service callbacks can update views. onDestroyView nulls the view fields, which handleResult
 * relies on to drop late results.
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

public final class EarningFragment_
        extends EarningFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Beans keyed by class; getBean returns null for a class that was never put, and its cast is
     * unchecked.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the listener
        // registration lands on this fragment's notifier; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // application is set here, before any view exists, because setup reads it to inject
        // paymentService.
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Uses the parent's view if it built one; otherwise inflates fragment_earning without
        // attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_earning, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the fragment outlive its view without holding on to it; a null
        // swipeLayout is what handleResult checks.
        contentView_ = null;
        recyclerView = null;
        swipeLayout = null;
        earningMoneyText = null;
        contentLayout = null;
        emptyText = null;
        progressBar = null;
        earningLayout = null;
        startProgressBar = null;
        cashOutText = null;
        todayText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on each notifyViewChanged, so every new view is bound and then setup runs on it. An
        // id missing from the layout leaves its field null.
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        swipeLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout);
        earningMoneyText = (TextView) hasViews.internalFindViewById(R.id.earning_money_tv);
        contentLayout = (LinearLayout) hasViews.internalFindViewById(R.id.content_layout);
        emptyText = (TextView) hasViews.internalFindViewById(R.id.empty_tv);
        progressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progress_bar);
        earningLayout = (LinearLayout) hasViews.internalFindViewById(R.id.earning_layout);
        startProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar);
        cashOutText = (TextView) hasViews.internalFindViewById(R.id.tvCashOut);
        todayText = (TextView) hasViews.internalFindViewById(R.id.today_tv);
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EarningFragment> {

        @Override
        public EarningFragment build() {
            EarningFragment_ fragment_ = new EarningFragment_();
            // The builder's arguments become the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    void handleResult(final Task<EarningResult> task, final boolean isReload) {
        // Posts with no delay, because the service continuation may call this from a non-UI
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EarningFragment_.super.handleResult(task, isReload);
            }
        }, 0L);
    }

    @Override
    void loadData(final boolean isReload) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    EarningFragment_.super.loadData(isReload);
                } catch (Throwable e) {
                    // Any throwable from starting the request goes to the default
                    // uncaught-exception handler rather than being lost in the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posted so that an error reported from a service callback is shown on the UI thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                EarningFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }
}
