/*
 * Wires TimelineNormalFragment into the Android lifecycle and moves selected methods onto the
 * right thread. onCreate registers this object with a private view-change notifier and fills the
 * application and cache-service fields before the base onCreate runs. Once the view exists,
 * onViewCreated fires that notifier, which calls onViewChanged to look up six views by id and then
 * setupViews. Timeline loading and the load-more check run the base code in a BackgroundExecutor
 * task. Result handling, skeleton toggling, refresh cancel and error display are posted to the UI
 * thread. onDestroyView clears every view field that onViewChanged sets.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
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

public final class TimelineNormalFragment_
        extends TimelineNormalFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; listeners registered through the static registerOnViewChangedListener
     * during onCreate are held here, and notifyViewChanged in onViewCreated calls them back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this notifier the current one before init_ sends this fragment's registration
        // here. Restoring the previous notifier after super.onCreate keeps registrations from
        // other objects out of this fragment.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the base onCreate already sees coreApplication and
        // both cache-service fields set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(oldNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_timeline_normal when the base class returns no view;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_timeline_normal, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base onViewCreated, so view binding and setupViews happen only once the
        // base class has finished its own view setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be released while the fragment
        // instance lives on, for example on the back stack. Base code that runs after this must
        // null-check these fields.
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        scrollView = null;
        noInternetLayout = null;
        emptyLayoutParent = null;
        progressBar = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
        cacheBean = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view, as before onCreateView or after
        // onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup yields null when the id is absent from the current layout, so these fields can
        // be null even while the view is live.
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        noInternetLayout = hasViews.internalFindViewById(R.id.linTimelineNoInternet);
        emptyLayoutParent = hasViews.internalFindViewById(R.id.timeline_empty_layout_parent);
        progressBar = hasViews.internalFindViewById(R.id.progress_bar);
        // setupViews is called only after all six fields are assigned.
        setupViews();
    }

    @Override
    public void calculateToLoadMore() {
        // The call returns at once, and the base method runs on a background thread with no delay.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    // The qualified super call reaches the base implementation directly, so it
                    // does not re-enter this override and queue itself again.
                    TimelineNormalFragment_.super.calculateToLoadMore();
                } catch (Throwable throwable) {
                    // Any failure is handed to the default uncaught-exception handler rather than
                    // dropped, so it surfaces as if thrown on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }
        });
    }

    @Override
    public void getTimelineNormal(final int page, final boolean loadMore, final boolean isRefresh) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    TimelineNormalFragment_.super.getTimelineNormal(page, loadMore, isRefresh);
                } catch (Throwable throwable) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    void handleTimelineResult(final Task intentTask, final boolean loadMore, final boolean isReFresh) {
        // Posts the base handler to the main thread with no delay, so it can be called from the
        // background task that finished the timeline request.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TimelineNormalFragment_.super.handleTimelineResult(intentTask, loadMore, isReFresh);
            }
        }, 0L);
    }

    @Override
    void onRefreshCancelled() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TimelineNormalFragment_.super.onRefreshCancelled();
            }
        }, 0);
    }

    @Override
    void setSkeletonVisible(final boolean isVisible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TimelineNormalFragment_.super.setSkeletonVisible(isVisible);
            }
        }, 0L);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TimelineNormalFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    /**
     * Bean store for BeanHolder, keyed by class. It holds one object per class, and putBean
     * replaces an earlier one.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null when nothing was stored for the class.
        return ((T) beans_.get(beanClass));
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TimelineNormalFragment> {
        @Override
        public TimelineNormalFragment build() {
            // Creates this subclass rather than the base fragment, so the lifecycle wiring above
            // applies, and attaches the arguments collected by the builder.
            TimelineNormalFragment_ fragment_ = new TimelineNormalFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
