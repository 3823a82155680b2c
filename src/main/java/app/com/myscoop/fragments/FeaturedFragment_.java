/*
 * A subclass of FeaturedFragment that is used in its place and wires up the fragment's annotated
 * fields around the lifecycle. onCreate installs this fragment's own notifier, runs init_ to
 * register as a listener and fill application and cacheService, and then restores the previous
 * notifier. onCreateView inflates the layout when the parent returns no view. onViewCreated then
 * calls onViewChanged, which looks up the three views and calls injectDependencies. onDestroyView
 * clears those view references, and showErrorMessage moves the parent's handler onto the UI
 * thread.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeaturedFragment_
        extends FeaturedFragment
        implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate. notifyViewChanged in onViewCreated calls
     * each of them back with this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Per-instance store behind getBean and putBean, keyed by class. A second putBean for the same
     * class replaces the first object.
     */
    private final Map<Class<?>, Object> beans = new HashMap<>();

    public FeaturedFragment_() {
    }

    /**
     * Way to create the fragment from outside. FragmentBuilder_.build returns this subclass with
     * the builder's arguments set.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * contentView_ is only set between onCreateView and onDestroyView, so any lookup outside that
     * window returns null.
     */
    public<T2 extends View> T2 internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    /**
     * Must run while onViewChangedNotifier_ is the current notifier, so that the static register
     * call attaches this fragment to it. onCreate arranges that order.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins. The layout is inflated only when super returns null, with
        // attachToRoot false because the fragment manager adds the returned view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_featured, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after contentView_ is set, so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view references lets the old view hierarchy go while the fragment instance
        // lives on. internalFindViewById returns null until the next onCreateView.
        contentView_ = null;
        recyclerView = null;
        swipeRefreshLayout = null;
        scrollView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's notifier around init_ and super.onCreate routes every
        // registration made during them here. Restoring the previous notifier afterwards leaves
        // the outer one as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume fragment_featured holds these ids with these view types. An id that is
        // absent yields a null field, not an error.
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        swipeRefreshLayout = ((SwipeRefreshLayout) hasViews.internalFindViewById(R.id.swipeRefreshLayout));
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(R.id.scrollView));
        // injectDependencies runs only after the three view fields are assigned, and it runs again
        // each time the view is recreated.
        injectDependencies();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T object) {
        beans.put(beanClass, object);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the parent's handler to the main thread with an empty id and zero delay, so it can
        // be called from any thread. The exception is final so that the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                FeaturedFragment_.super.showErrorMessage(e);
            }
        }
        , 0);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, FeaturedFragment>
    {


        /**
         * Creates the subclass rather than FeaturedFragment itself, so the wiring above applies.
         * args is inherited from FragmentBuilder.
         */
        @Override
        public FeaturedFragment build() {
            FeaturedFragment_ fragment_ = new FeaturedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
