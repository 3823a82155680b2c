/*
 * Extends SendExclusiveSeparatelyFragment to bind its views, fill its application and cache
 * fields, and run some methods on chosen threads. onCreate registers the fragment with its own
 * notifier through init_. onViewCreated then fires that notifier, so onViewChanged binds five
 * views, wires the View more click and finally calls setUp. setUp and the click handler call
 * loadRecentUsers and loadSuggestedUsers on this instance, so the overrides here move those bodies
 * onto a background executor, and the show methods that the loads call back are posted to the UI
 * thread. onDestroyView nulls the view fields, which the show methods check before touching any
 * view.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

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

public final class SendExclusiveSeparatelyFragment_
    extends SendExclusiveSeparatelyFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the registration made in init_ and is fired from onViewCreated to run
     * onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T   extends   View >T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView, so lookups outside it give
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ has to happen while this notifier is current; the old one is
        // restored so later registrations are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if it returns one; otherwise
        // fragment_send_exclusive_separately is inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_send_exclusive_separately, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling recentsLayout and suggestionsLayout is what makes late show results return early
        // instead of touching a destroyed view.
        contentView_ = null;
        suggestionsRecyclerView = null;
        recentRecyclerView = null;
        recentsLayout = null;
        suggestionsLayout = null;
        viewLine = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigned before the parent onCreate, so application is ready when setUp later asks it
        // for the component.
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >T getBean(Class<T> key) {
        return ((T) beans_.get(key));
    }

    @Override
    public<T >void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every view is bound before setUp runs, since setUp configures both recycler views
        // straight away.
        suggestionsRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvSuggestionsScoopers));
        recentRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rvRecentScoopers));
        recentsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linRecents));
        suggestionsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.linSuggestions));
        // viewLine needs no cast because its field is declared as a plain View.
        viewLine = hasViews.internalFindViewById(R.id.viewLine);
        {
            View view = hasViews.internalFindViewById(R.id.tvViewMore);
            // Without a tvViewMore view no click handler is set, and the suggestion page never
            // advances.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SendExclusiveSeparatelyFragment_.this.onViewMoreClicked();
                    }
                }
                );
            }
        }
        // Called last, so setUp sees every bound view and the click wiring already in place.
        setUp();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SendExclusiveSeparatelyFragment>
    {


        @Override
        public SendExclusiveSeparatelyFragment build() {
            SendExclusiveSeparatelyFragment_ fragment_ = new SendExclusiveSeparatelyFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {

        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparatelyFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    @Override
    void showRecentUsers(final Task task) {

        // Whatever thread finishes the task, the parent body runs on the UI thread, where it may
        // change visibility and notify adapters.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparatelyFragment_.super.showRecentUsers(task);
            }
        }, 0L);
    }

    @Override
    void showSuggestedUsers(final Task task, final boolean isAppendData) {

        // Both arguments are captured, so the append flag chosen by the load reaches the parent
        // unchanged.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SendExclusiveSeparatelyFragment_.super.showSuggestedUsers(task, isAppendData);
            }
        }, 0L);
    }

    @Override
    void loadSuggestedUsers(final boolean isAppendData) {

        // The request starts off the calling thread, so the page field is read only when this task
        // runs.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparatelyFragment_.super.loadSuggestedUsers(isAppendData);
                } catch (Throwable e) {
                    // Any Throwable goes to the process-wide handler instead of vanishing inside
                    // the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void loadRecentUsers() {

        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SendExclusiveSeparatelyFragment_.super.loadRecentUsers();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
