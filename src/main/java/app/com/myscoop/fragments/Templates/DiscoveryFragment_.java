/*
 * Carries out the annotations of DiscoveryFragment. During onCreate it registers itself for
 * view-change events and gets the cache service. It inflates the discovery layout when the parent
 * supplies no view, and once the view exists it looks up each annotated field, attaches the two
 * click handlers and calls initializeView. onDestroyView sets the content view and every bound
 * field to null, so the parent's null checks can detect a destroyed view. A nested builder creates
 * instances with arguments, and a map stores beans by class.
 */
package app.com.myscoop.fragments.Templates;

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

public final class DiscoveryFragment_ extends app.com.myscoop.fragments.Templates.DiscoveryFragment implements BeanHolder, HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier while init_ runs, so the listener registration lands
        // on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout, without attaching it to the container, when the
        // parent returns no view.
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
        tvTemp = null;
        tvFeelsLike = null;
        tvDate = null;
        tvTime = null;
        tvHumidity = null;
        tvWind = null;
        flHideKeyboard = null;
        tvVisibility = null;
        tvCloudCover = null;
        tvAMPM = null;
        tvDMS = null;
        recyclerView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ids missing from the layout leave their fields null.
        parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
        tvTemp = ((TextView) hasViews.internalFindViewById(R.id.tvTemp));
        tvFeelsLike = ((TextView) hasViews.internalFindViewById(R.id.tvFeelsLike));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvHumidity = ((TextView) hasViews.internalFindViewById(R.id.tvHumidity));
        tvWind = ((TextView) hasViews.internalFindViewById(R.id.tvWind));
        flHideKeyboard = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        tvVisibility = ((TextView) hasViews.internalFindViewById(R.id.tvVisibility));
        tvCloudCover = ((TextView) hasViews.internalFindViewById(R.id.tvCloudCover));
        tvAMPM = ((TextView) hasViews.internalFindViewById(R.id.tvAMPM));
        tvDMS = ((TextView) hasViews.internalFindViewById(R.id.tvDMS));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));

        // Missing views get no listener, so their clicks simply do nothing.
        View llAllInfo = hasViews.internalFindViewById(R.id.llAllInfo);


        {
            View view = hasViews.internalFindViewById(R.id.flHideKeyboard);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DiscoveryFragment_.this.hideKeyboardClick();
                    }
                });
            }
        }
        if (llAllInfo != null) {
            llAllInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DiscoveryFragment_.this.updateLocationInfo();
                }
            });
        }
        // Called last, after every field is bound, because initializeView uses tvTime, tvDate,
        // tvAMPM and recyclerView.
        initializeView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the superclass has handled the new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DiscoveryFragment> {
        @Override
        public DiscoveryFragment build() {
            // Builds this subclass so that the annotation wiring is present; args holds the values
            // collected by the builder.
            DiscoveryFragment_ fragment_ = new DiscoveryFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the parent's handler to the UI thread, so callers on any thread can report errors.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                DiscoveryFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }
}
