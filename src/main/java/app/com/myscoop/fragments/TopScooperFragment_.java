/*
 * Binds TopScooperFragment to its views and to the right threads. onCreate registers this object
 * with a private notifier and sets the application and cache-service fields. onViewCreated fires
 * the notifier, whose onViewChanged looks up the list, refresh layout, scroll view and load-more
 * layout and then calls onViewsReady. getTopScooper runs the base method in a background task, and
 * applyTopScooperResult and showErrorMessage are posted to the UI thread. onDestroyView clears the
 * bound views.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public final class TopScooperFragment_
        extends TopScooperFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap around init_ and super.onCreate sends this fragment's registration to
        // its own notifier and restores the previous one afterward.
        OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Only the application and cache service are set here; the @Inject services stay null
        // until onViewsReady runs.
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
        // Falls back to inflating fragment_top_scooper when the base returns no view; attachToRoot
        // is false because the fragment manager attaches it.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_top_scooper, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, applyTopScooperResult returns at its recyclerView check, so a late result
        // does not reach the cleared loadMoreLayout.
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        scrollView = null;
        loadMoreLayout = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = hasViews.internalFindViewById(R.id.recyclerView);
        swipeRefreshLayout = hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        scrollView = hasViews.internalFindViewById(R.id.scrollView);
        loadMoreLayout = hasViews.internalFindViewById(R.id.loadmore_layout);
        // onViewsReady runs only after all four fields are bound, since initUI needs recyclerView
        // and the scroll listener uses loadMoreLayout.
        onViewsReady();
    }

    @Override
    void applyTopScooperResult(final Task task, final boolean append) {
        // Posting to the main thread lets the Bolts continuation, which may run on any thread,
        // call this and still touch views safely.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TopScooperFragment_.super.applyTopScooperResult(task, append);
            }
        }, 0L);
    }

    @Override
    public void getTopScooper(final int page, final boolean append) {
        // Returns at once; the service selection and request start on a background thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            public void execute() {
                try {
                    TopScooperFragment_.super.getTopScooper(page, append);
                } catch (Throwable throwable) {
                    // Failures go to the default uncaught-exception handler instead of being
                    // dropped.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
                }
            }

        });
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TopScooperFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    /**
     * Bean store keyed by class; getBean returns null for a class never stored, and putBean
     * replaces an earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TopScooperFragment> {
        @Override
        public TopScooperFragment build() {
            // Creates this subclass so the wiring above is active, and attaches the builder's
            // arguments.
            TopScooperFragment_ fragment_ = new TopScooperFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
