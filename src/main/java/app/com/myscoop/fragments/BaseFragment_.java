/*
 * Wires BaseFragment into the annotation framework. onCreate installs this fragment's view-change
 * notifier and injects cacheService before the parent's onCreate runs. onCreateView keeps the
 * content view for ID lookups, and onViewCreated tells listeners that the views exist.
 * showErrorMessage is rerouted onto the UI thread, and FragmentBuilder_ creates instances carrying
 * their arguments.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseFragment_ extends BaseFragment implements BeanHolder, HasViews {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Beans stored by putBean, keyed by class; getBean returns null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Uses the activity as context, so the fragment must be attached, which holds during
        // onCreate.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and the parent's onCreate run; the
        // previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for internalFindViewById, which returns null while no view exists, including after
        // onDestroyView clears it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posted with an empty ID and no delay, so callers on any thread can report errors.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BaseFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BaseFragment> {

        @Override
        public BaseFragment build() {
            // Builds this subclass rather than BaseFragment, so injection and UI-thread dispatch
            // apply.
            BaseFragment_ fragment_ = new BaseFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
