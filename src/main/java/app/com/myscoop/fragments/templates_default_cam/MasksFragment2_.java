/*
 * Extends MasksFragment2 to bind parentView and overlayImage at run time, attach the llInfo click
 * to onInfoClick and then call setUpViews. onCreate registers this fragment with a private
 * notifier, onCreateView records the root view, and onViewCreated fires the notifier that drives
 * onViewChanged. onDestroyView clears the bound views, and FragmentBuilder_ builds instances with
 * an arguments Bundle.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class MasksFragment2_ extends MasksFragment2
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T extends View> T  internalFindViewById(int id) {
        // Lookups go through the stored root, so they return null outside the span from
        // onCreateView to onDestroyView.
        View view = contentView_;
        if(view == null){
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap covers init_, so this fragment registers with its own notifier. The
        // swap is undone after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheService is set before super.onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_menu_masks only when the superclass supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_masks, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling overlayImage lets the null check in resetOverlay detect that no view is bound.
        contentView_ = null;
        parentView = null;
        overlayImage = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        overlayImage = hasViews.internalFindViewById(R.id.ivOverlay);
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (view_llInfo != null) {
            view_llInfo.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onInfoClick();
                }
            });
        }
        // Called after all the lookups so that setUpViews runs with parentView and overlayImage
        // already set.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged through the notifier that was filled in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Defers the base error display to the UI thread with zero delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                MasksFragment2_.super.showErrorMessage(e);
            }
        }, 0);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        beans_.put(aClass, t);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, MasksFragment2> {

        @Override
        public MasksFragment2 build() {
            MasksFragment2_ fragment_ = new MasksFragment2_();
            // Hands the builder's collected arguments Bundle to the new subclass instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
