/*
 * Subclass that supplies what DiscoverFragment's annotations ask for: view binding, singleton
 * lookups, a click handler and thread switching. During onCreate it installs its own view-change
 * notifier so that init_ registers this fragment. onViewCreated then fires that notifier, and
 * onViewChanged binds every view field before calling setupViews. Methods marked to run on the UI
 * thread are re-posted through UiThreadExecutor, and background methods are run on
 * BackgroundExecutor. onDestroyView drops all view references so late results find null views.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.Category;
import app.com.myscoop.models.Topic;
import app.com.myscoop.models.User;
import app.com.myscoop.models.discussion.Discussion;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

import com.rd.PageIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverFragment_
        extends DiscoverFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered in init_; onCreate makes it current only for the duration
     * of init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView.
     */
    private View contentView_;

    /**
     * Beans keyed by class; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Registers this fragment with whichever notifier is current, which onCreate has just set to
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
        // Both cache fields get the result of the same lookup.
        cacheService = CacheService_.getInstance_(getActivity());
        categoryCacheService = CacheService_.getInstance_(getActivity());
    }

    /**
     * The base class's banner runnable also calls this override, so each timer tick passes through
     * UiThreadExecutor as well.
     */
    @Override
    @SuppressWarnings("all")
    public void autoScrollNext() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.autoScrollNext();
            }
        };
        // Hands the base method to UiThreadExecutor with no delay.
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void handleDiscussionsResult(final Task<List<Discussion>> task) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.handleDiscussionsResult(task);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void hideRefreshIndicator() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.hideRefreshIndicator();
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void showInterests(final List<Category> categories) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.showInterests(categories);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void showTopScoopers(final List<User> models) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.showTopScoopers(models);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void showHotTopics(final List<Topic> topics) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.showHotTopics(topics);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    void broadcastDataLoaded() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.broadcastDataLoaded();
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    @Override
    @SuppressWarnings("all")
    public void showErrorMessage(final ApplicationException e) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.showErrorMessage(e);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    /**
     * Runs the base method on BackgroundExecutor. Any throwable is passed to the default
     * uncaught-exception handler instead of being lost inside the executor.
     */
    @Override
    @SuppressWarnings("all")
    void loadTrendingHashtags() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverFragment_.super.loadTrendingHashtags();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapping as the hashtag loader.
     */
    @Override
    @SuppressWarnings("all")
    void loadCategories() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverFragment_.super.loadCategories();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapping; the discussion result then returns through the UI-thread
     * handleDiscussionsResult.
     */
    @Override
    @SuppressWarnings("all")
    void loadDiscussions() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverFragment_.super.loadDiscussions();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Same background wrapping; the result returns through the UI-thread showTopScoopers.
     */
    @Override
    @SuppressWarnings("all")
    void loadTopScoopers() {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    DiscoverFragment_.super.loadTopScoopers();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    /**
     * Re-posted to the UI thread because it creates fragments and configures the pager.
     */
    @Override
    @SuppressWarnings("all")
    public void initBannerViewpager(final List<Discussion> discussions) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                DiscoverFragment_.super.initBannerViewpager(discussions);
            }
        };
        org.androidannotations.api.UiThreadExecutor.runTask("", r, 0L);
    }

    /**
     * The notifier swap must surround init_ only; restoring the previous notifier afterwards
     * leaves other components' registration unaffected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the base class's view if it returns one; otherwise it inflates the discover layout
        // without attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_discover, container, false);
        }
        return contentView_;
    }

    /**
     * Nulls every bound view so that late UI-thread results hit the null checks in the show
     * methods instead of touching a detached layout.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        scrollView = null;
        hotTopicsList = null;
        interestsList = null;
        noInternetLayout = null;
        scrollView2 = null;
        bannerViewPager = null;
        pageIndicator = null;
        topScoopersLayout = null;
        topScoopersList = null;
    }

    /**
     * Binds every view field by id, including the inherited list, refresh layout and scroll view.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout);
        scrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.scrollView);
        hotTopicsList = (RecyclerView) hasViews.internalFindViewById(R.id.lvExploreHotTopics);
        interestsList = (RecyclerView) hasViews.internalFindViewById(R.id.lvExploreInterests);
        noInternetLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linTimelineNoInternet);
        bannerViewPager = (ViewPager) hasViews.internalFindViewById(R.id.banner_viewpager);
        pageIndicator = (PageIndicatorView) hasViews.internalFindViewById(R.id.pageIndicatorView);
        topScoopersLayout = (LinearLayout) hasViews.internalFindViewById(R.id.linTopScoopers);
        topScoopersList = (RecyclerView) hasViews.internalFindViewById(R.id.lvTopScoopers);
        {
            // The "see all" view is optional; when it is absent, no click handler is set.
            View view = hasViews.internalFindViewById(R.id.see_all_tv);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DiscoverFragment_.this.openTopScoopers();
                    }
                });
            }
        }
        // Both scroll fields point at the same R.id.scrollView view.
        scrollView2 = scrollView;
        // Called last so that every field setupViews and loadData use is already bound.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged through the notifier this fragment registered with in init_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscoverFragment> {

        /**
         * Builds the subclass, not the base class, so annotation wiring is in place, and passes
         * along the collected arguments.
         */
        @Override
        public DiscoverFragment build() {
            DiscoverFragment_ fragment_ = new DiscoverFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // Returns null whenever no root view exists, which is why the bound fields can be null.
        return contentView_ ==null?null:(T) contentView_.findViewById(id);
    }
}
