/*
 * Subclass that does this fragment's lifecycle wiring. onCreate registers it as the view listener,
 * with its own notifier in place, and sets the cache field. onCreateView inflates
 * activity_for_whom when the base class returns no view, and onViewCreated triggers onViewChanged.
 * That method binds actionLayout and titleTv and attaches click listeners that forward the four
 * choice layouts to their handlers. It calls initViews last. onDestroyView clears the stored view
 * references.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public final class PostAMissionFragment_ extends PostAMissionFragment implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root for view lookups; it is null outside the onCreateView to onDestroyView span.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Uses the activity available at onCreate time.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T> T getBean(Class<T> key) {
        return (T) beans_.get(key);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView_ = this.contentView_;
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ and the base onCreate run, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, leaving attachment to the fragment manager.
            contentView_ = inflater.inflate(R.layout.activity_for_whom, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone.
        contentView_ = null;
        actionLayout = null;
        titleTv = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        actionLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.action_layout));
        titleTv = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        View view_one_scooper_layout = hasViews.internalFindViewById(R.id.one_scooper_layout);
        View view_all_location_layout = hasViews.internalFindViewById(R.id.all_location_layout);
        View view_all_country_layout = hasViews.internalFindViewById(R.id.all_country_layout);
        View view_worldwide_layout = hasViews.internalFindViewById(R.id.worldwide_layout);
        // A choice layout missing from the layout gets no listener instead of causing an error.
        if (view_one_scooper_layout != null) {
            view_one_scooper_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PostAMissionFragment_.this.onOneScooperClick();
                }
            });
        }
        if (view_all_location_layout != null) {
            view_all_location_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PostAMissionFragment_.this.onAllLocationClick();
                }
            });
        }
        if (view_all_country_layout != null) {
            view_all_country_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PostAMissionFragment_.this.onAllCountryClick();
                }
            });
        }
        if (view_worldwide_layout != null) {
            view_worldwide_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PostAMissionFragment_.this.onWorldwideClick();
                }
            });
        }
        // Must follow the bindings, because initViews hides actionLayout and titleTv.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding waits until the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> key, T value) {
        beans_.put(key, value);
    }

    @Override
    public void showErrorMessage(ApplicationException e) {
        final ApplicationException finalApplicationException = e;
        // Posts the base error display to the main thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run() {
                PostAMissionFragment_.super.showErrorMessage(finalApplicationException);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PostAMissionFragment> {

        @Override
        public PostAMissionFragment build() {
            // Builds this subclass, so the click wiring applies, with the builder's arguments.
            PostAMissionFragment_ fragment_ = new PostAMissionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
