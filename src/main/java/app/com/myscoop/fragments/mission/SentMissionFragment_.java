/*
 * Extends SentMissionFragment to connect it to the fragment lifecycle and to threads. onCreate
 * installs this fragment's own view-change notifier, runs init_ to register as a listener, read
 * the "type" argument and look up the services, then restores the previous notifier. Once the view
 * exists, onViewCreated fires onViewChanged, which binds the view fields by id and then calls
 * initView. fetchSentMissions runs the superclass loading code on a background executor, while
 * handleSentMissionsResult and showErrorMessage post the superclass code to the UI thread. The
 * nested builder stores the mission type in the arguments bundle that init_ later reads.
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

public final class SentMissionFragment_
    extends SentMissionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{
    public final static String TYPE_ARG = "type";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static SentMissionFragment_.FragmentBuilder_ builder() {
        return new SentMissionFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration in init_ attaches to whichever notifier is current, so this one
        // is swapped in first and the previous one is put back afterwards. Other components
        // therefore keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so missionType, application and cacheService are already set
        // when the superclass's onCreate code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass may supply its own view; the fragment_sent_mission layout is inflated
        // only when it returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sent_mission, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view reference so the destroyed hierarchy is not held; the fields
        // stay null until the next onViewChanged.
        contentView_ = null;
        recyclerView = null;
        swipeLayout = null;
        emptyLayout = null;
        progressBar = null;
        startProgressBar = null;
        emptyTV = null;
        emptyIV = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This fragment registered itself in init_, so this call reaches its own onViewChanged
        // with the fragment acting as the view source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field comes from an id lookup in contentView_, so an id missing from the layout
        // leaves that field null.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        swipeLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipe_layout));
        emptyLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.empty_layout));
        progressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_bar));
        startProgressBar = ((ProgressBar) hasViews.internalFindViewById(R.id.start_progress_bar));
        emptyTV = ((TextView) hasViews.internalFindViewById(R.id.empty_tv));
        emptyIV = ((ImageView) hasViews.internalFindViewById(R.id.empty_image));
        // Called only after all seven fields are bound, so initView can rely on them for this view
        // instance.
        initView();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        // With no arguments or no "type" key, missionType keeps its field default.
        if (args!= null) {
            if (args.containsKey(TYPE_ARG)) {
                missionType = args.getInt(TYPE_ARG);
            }
        }
    }

    @Override
    void handleSentMissionsResult(final Task<List<MissionResponse>> result, final boolean isReload) {
        // Moves the result handling onto the UI thread with zero delay, because it may be called
        // from the background fetch.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SentMissionFragment_.super.handleSentMissionsResult(result, isReload);
            }
        }, 0L);
    }

    @Override
    void fetchSentMissions(final boolean isReload) {
        // Runs the superclass fetch off the UI thread with no delay; any result must come back
        // through handleSentMissionsResult to reach the views.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    SentMissionFragment_.super.fetchSentMissions(isReload);
                } catch (Throwable e) {
                    // Any Throwable is passed to the default uncaught exception handler, so a
                    // failed fetch is not silently lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SentMissionFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SentMissionFragment_.FragmentBuilder_, SentMissionFragment>
    {

        @Override
        public SentMissionFragment build() {
            // Always builds this subclass, so the lifecycle wiring above applies to every fragment
            // made through the builder.
            SentMissionFragment_ fragment_ = new SentMissionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SentMissionFragment_.FragmentBuilder_ type(int type) {
            // For example, type(2) stores 2 under "type", and injectFragmentArguments_ then sets
            // missionType to 2.
            args.putInt(TYPE_ARG, type);
            return this;
        }
    }

    /**
     * Per-instance bean store keyed by class; putBean with the same class replaces the earlier
     * entry.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T> T getBean(Class<T> type) {
        // An unknown class yields null; the value is returned through an unchecked cast to T.
        Object bean = beans_.get(type);
        if (bean == null) {
            return null;
        }
        return ((T) bean);
    }

    @Override
    public<T> void putBean(Class<T> type, T bean) {
        beans_.put(type, bean);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

}
