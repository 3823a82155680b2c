/*
 * Subclass of TopicsFragment that binds its views, sets the application and cache fields, and
 * moves work between threads. searchTags runs on a background executor, while showTopics and
 * showErrorMessage run on the UI thread. onCreate runs init_ while this instance's notifier is in
 * place, so the fragment registers itself as its own view listener. onViewCreated then fires that
 * notifier: onViewChanged looks up each view by id and calls afterViews last. onDestroyView clears
 * the view fields, which the null check in showTopics relies on.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.Topic;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TopicsFragment_
    extends TopicsFragment
    implements HasViews, OnViewChangedListener, BeanHolder
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans are keyed by class, and getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return((T) beans_.get(beanClass));
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is swapped in only around init_ and super.onCreate, so
        // registerOnViewChangedListener attaches this fragment to it; the previous notifier is put
        // back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the parent class gives no view, fragment_topics is inflated instead, and the result
        // is kept for internalFindViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_topics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With these fields cleared, UI callbacks that arrive later find null views and skip their
        // work.
        contentView_ = null;
        swipeRefreshLayout = null;
        recyclerView = null;
        progressBar = null;
        emptyLayout = null;
        loadingProgressBar = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TopicsFragment>
    {


        @Override
        public TopicsFragment build() {
            // Builds this subclass rather than TopicsFragment itself, so the view binding and
            // thread handling here apply, and attaches the builder's arguments.
            TopicsFragment_ fragment_ = new TopicsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null while contentView_ is unset, and afterViews runs last because
        // it uses these views.
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swlTopics));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvTopics));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.pdTopics));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.fragment_search_empty));
        loadingProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        afterViews();
    }

    @Override
    void showTopics(final List<Topic> topics, final boolean isLoadMore) {
        // Hands the call to the UI thread, so the background search callback can call showTopics
        // directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TopicsFragment_.super.showTopics(topics, isLoadMore);
            }
        }, 0L);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void searchTags(final int page, final boolean isLoadMore) {
        // Runs the parent search off the UI thread and passes any Throwable it throws to the
        // default uncaught exception handler.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    TopicsFragment_.super.searchTags(page, isLoadMore);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Uses the same UI thread hand-off as showTopics, for error messages that come from
        // background work.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                TopicsFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

}
