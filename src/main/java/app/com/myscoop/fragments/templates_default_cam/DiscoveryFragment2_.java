/*
 * Subclass of DiscoveryFragment2 that creates instances through a builder, inflates the
 * discovery_fragment layout and binds the annotated fields and click handlers. In onCreate it
 * swaps in its own notifier while init_ registers the listener, then restores the previous one, so
 * that registration goes to this fragment. onViewCreated fires the notifier, which runs
 * onViewChanged; that looks up every view in contentView_, attaches the two click listeners and
 * calls setupViews last. onDestroyView nulls all view fields so later callbacks can detect a
 * released view.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

public final class DiscoveryFragment2_
        extends DiscoveryFragment2
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * build creates this subclass rather than the base class, so view binding and click wiring
     * apply to every fragment made through the builder.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscoveryFragment2> {

        @Override
        public DiscoveryFragment2 build() {
            DiscoveryFragment2_ fragment_ = new DiscoveryFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    /**
     * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and
     * during those times internalFindViewById returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Holds beans stored by putBean; getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static DiscoveryFragment2_.FragmentBuilder_ builder() {
        return new DiscoveryFragment2_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns cacheService from CacheService_.getInstance_ before the base onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap brackets init_ so the listener registered there goes to this
        // fragment's notifier; restoring the previous notifier leaves any outer registration
        // untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base may already supply a view; the layout is inflated only when it returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.discovery_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        tempText = null;
        feelsLikeText = null;
        dateText = null;
        timeText = null;
        humidityText = null;
        windText = null;
        hideKeyboardLayout = null;
        visibilityText = null;
        cloudCoverText = null;
        ampmText = null;
        coordinatesText = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = (View) hasViews.internalFindViewById(R.id.parentView);
        tempText = (TextView) hasViews.internalFindViewById(R.id.tvTemp);
        feelsLikeText = (TextView) hasViews.internalFindViewById(R.id.tvFeelsLike);
        dateText = (TextView) hasViews.internalFindViewById(R.id.tvDate);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        humidityText = (TextView) hasViews.internalFindViewById(R.id.tvHumidity);
        windText = (TextView) hasViews.internalFindViewById(R.id.tvWind);
        hideKeyboardLayout = (FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard);
        visibilityText = (TextView) hasViews.internalFindViewById(R.id.tvVisibility);
        cloudCoverText = (TextView) hasViews.internalFindViewById(R.id.tvCloudCover);
        ampmText = (TextView) hasViews.internalFindViewById(R.id.tvAMPM);
        coordinatesText = (TextView) hasViews.internalFindViewById(R.id.tvDMS);
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recyclerView);
        View view_llAllInfo = hasViews.internalFindViewById(R.id.llAllInfo);
        // Each click listener is attached only when its view exists in the layout.
        if (hideKeyboardLayout != null) {
            hideKeyboardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoveryFragment2_.this.onHideKeyboardClick();
                }
            });
        }
        if (view_llAllInfo != null) {
            view_llAllInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoveryFragment2_.this.onLocationClick();
                }
            });
        }
        // Runs after every field is bound, because setupViews reads the text views and the
        // RecyclerView.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged now that contentView_ is set, so the view lookups succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base error display to the UI thread with no delay, so it can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoveryFragment2_.super.showErrorMessage(e);
            }
        }, 0L);
    }

}
