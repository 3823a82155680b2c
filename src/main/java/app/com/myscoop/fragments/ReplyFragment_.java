/*
 * Extends ReplyFragment to bind its views, fill its application and cache fields, and move some
 * methods onto other threads. onCreate installs this fragment's own notifier. While that notifier
 * is current, init_ registers the fragment with it and assigns coreApplication and cacheService;
 * then the parent onCreate runs and the previous notifier is restored. After the view exists,
 * onViewCreated fires that notifier, so onViewChanged looks up the recycler view, progress bar and
 * scroll view and then calls onViewsReady. fetchReplies runs the parent body on a background
 * executor, while showErrorMessage and onShowResult post the parent body to the UI thread.
 * onDestroyView clears every view reference.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.TimelinePosts;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import bolts.Task;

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

public final class ReplyFragment_
    extends ReplyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Receives the registration made in init_ and is fired from onViewCreated, so onViewChanged
     * runs once per created view.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T   extends   View >T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, so any lookup in that window gives
        // null rather than a stale view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is the current one so its registration lands here;
        // restoring the previous notifier afterward keeps this one from capturing registrations
        // made elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent wins; only when it is null is fragment_reply inflated,
        // unattached, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_reply, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These fields stay null until the next onViewChanged, so code that reaches them after the
        // view is gone must check for null.
        contentView_ = null;
        recyclerView = null;
        progressBar = null;
        scrollView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        coreApplication = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >T getBean(Class<T> key) {
        // An absent key yields null; the cast is unchecked, so a value stored under the wrong key
        // fails only where it is used.
        return ((T) beans_.get(key));
    }

    @Override
    public<T >void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.nested_scrollview_reply));
        // Called only after all three fields are assigned; an id missing from the layout leaves
        // its field null.
        onViewsReady();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReplyFragment>
    {


        @Override
        public ReplyFragment build() {
            ReplyFragment_ fragment_ = new ReplyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {

        // The parent body runs on the UI thread whatever thread called this, so the parent can
        // touch views directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReplyFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    @Override
    public void onShowResult(final Task<List<TimelinePosts>> result, final boolean isLoadMore) {

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReplyFragment_.super.onShowResult(result, isLoadMore);
            }
        }, 0L);
    }

    @Override
    void fetchReplies(final int page, final long id, final boolean isLoadMore) {

        // The parent body runs off the caller's thread, so this method returns before any replies
        // are fetched.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ReplyFragment_.super.fetchReplies(page, id, isLoadMore);
                } catch (Throwable e) {
                    // Any Throwable, errors included, goes to the process-wide handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
