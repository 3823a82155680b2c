/*
 * Subclass that binds HiringFragment's two views and runs setup once they exist. onCreate
 * registers this instance on its own notifier, and onViewCreated fires onViewChanged, which looks
 * up view_pager and magic_indicator before calling setup. onDestroyView clears those fields, and
 * showErrorMessage is posted to the UI thread.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.CoreApplication_;
import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HiringFragment_
        extends HiringFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Beans keyed by class; a class that was never put gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the static notifier around init_ and super.onCreate makes the registration land
        // on this fragment's notifier; the earlier notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // application must be set before setup, which injects through it.
        application = CoreApplication_.getInstance();
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_hiring when the parent returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_hiring, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setSentTab sees a null viewPager and skips the page switch.
        contentView_ = null;
        this.viewPager = null;
        this.magicIndicator = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view creation binds both views and reruns setup, which builds a new fragment list
        // and adapter.
        viewPager = (ViewPager) hasViews.internalFindViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) hasViews.internalFindViewById(R.id.magic_indicator);
        setup();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when there is no content view.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, HiringFragment> {

        @Override
        public HiringFragment build() {
            HiringFragment_ fragment_ = new HiringFragment_();
            // Copies the builder's arguments onto the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posted with zero delay so callers on any thread can show errors.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                HiringFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

}
