/*
 * A subclass used in place of FreeSubscriptionFragment that supplies its layout and view hook.
 * onCreate swaps in this fragment's notifier so that init_ can register the fragment as a
 * listener, then restores the previous notifier. onCreateView inflates fragment_free_subscription
 * when the parent gives no view. onViewCreated notifies the listeners, which reaches onViewChanged
 * and calls onViewsReady.
 */
package app.com.myscoop.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FreeSubscriptionFragment_
    extends FreeSubscriptionFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?>, Object> beans = new HashMap<>();

    public FreeSubscriptionFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Returns null outside the window between onCreateView and onDestroyView, when contentView_ is
     * unset.
     */
    public<T2 extends View> T2 internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return view.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_free_subscription, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById returns null while no view exists.
        contentView_ = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registrations made during init_ and super.onCreate go to this fragment's notifier. The
        // old notifier is put back so outer code keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // There are no view fields to bind, so the callback only runs the after-views hook, once
        // per view creation.
        onViewsReady();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T object) {
        beans.put(beanClass, object);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FreeSubscriptionFragment>
    {


        @Override
        public FreeSubscriptionFragment build() {
            // Builds the subclass so the hooks above run. The arguments come from the base
            // builder's args.
            FreeSubscriptionFragment_ fragment_ = new FreeSubscriptionFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
