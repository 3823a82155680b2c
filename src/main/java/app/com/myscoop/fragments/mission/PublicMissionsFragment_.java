/*
 * Implements the annotations on PublicMissionsFragment. It reads the "type" argument and sets
 * application and cacheService during onCreate, and binds the views and calls setupViews after
 * onViewCreated. It posts handleMissionsResult and showErrorMessage to the main thread and runs
 * both fetch methods on a background executor. The lifecycle order matters: onCreate registers the
 * view listener, onCreateView keeps the root view for lookups, onViewCreated triggers binding, and
 * onDestroyView nulls every bound view.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.models.mission.MissionResponse;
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

public final class PublicMissionsFragment_
    extends PublicMissionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * This key must match the one written by FragmentBuilder_.type.
     */
    public final static String TYPE_ARG = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PublicMissionsFragment_.FragmentBuilder_ builder() {
        return new PublicMissionsFragment_.FragmentBuilder_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_public_missions, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This calls onViewChanged, which binds the views and then runs setupViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in init_ attaches to it, then
        // restores the previous notifier after onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    private void injectFragmentArguments_() {
        // When the arguments or the "type" key are missing, missionType keeps its default of 0,
        // which selects the "for you" feed.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(TYPE_ARG)) {
                missionType = args.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The superclass runs first, so the receiver is unregistered before the views are nulled.
        // Late results then stop at the swipeLayout null check.
        super.onDestroyView();
        contentView_ = null;
        recyclerView = null;
        swipeLayout = null;
        emptyLayout = null;
        progressBar = null;
        startProgressBar = null;
        emptyText = null;
        emptyImage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        swipeLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_layout));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar));
        emptyText = ((TextView) hasViews.internalFindViewById(R.id.empty_tv));
        emptyImage = ((ImageView) hasViews.internalFindViewById(R.id.empty_image));
        // setupViews runs only after every view field is bound, because it uses recyclerView,
        // swipeLayout and progressBar.
        setupViews();
    }

    @Override
    void handleMissionsResult(final Task<List<MissionResponse>> result, final boolean isReload) {
        // Posts to the main thread with no delay, so the bolts continuation can call this from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PublicMissionsFragment_.super.handleMissionsResult(result, isReload);
            }
        }
        , 0L);
    }

    @Override
    void fetchMissions(final boolean isReload) {
        // Runs the fetch off the main thread. Any Throwable goes to the default uncaught exception
        // handler instead of being swallowed.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PublicMissionsFragment_.super.fetchMissions(isReload);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void fetchForYouMissions(final boolean isReload) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    PublicMissionsFragment_.super.fetchForYouMissions(isReload);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                PublicMissionsFragment_.super.showErrorMessage(e);
            }
        }
        , 0L);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PublicMissionsFragment_.FragmentBuilder_, PublicMissionsFragment>
    {


        @Override
        public PublicMissionsFragment build() {
            // The builder always produces this subclass, so the annotation behaviour is present on
            // every fragment it builds.
            PublicMissionsFragment_ fragment_ = new PublicMissionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public PublicMissionsFragment_.FragmentBuilder_ type(int type) {
            args.putInt("type", type);
            return this;
        }

    }


    /**
     * Beans are kept per class, and putBean replaces any earlier object stored for the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    @Override
    public <T> void putBean(Class<T> beanClass, T object) {
        beans_.put(beanClass, object);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

}
