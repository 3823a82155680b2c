/*
 * Extends SentMissionsFragment to connect it to the fragment lifecycle. onCreate installs this
 * fragment's notifier while init_ registers the fragment and looks up cacheService, then restores
 * the previous notifier. When the view is created, onViewChanged binds viewPager and tabLayout and
 * calls setupTabs. As a result, a new adapter and tab listener are built every time the view is
 * recreated. showErrorMessage is always posted to the UI thread, and the builder only forwards the
 * arguments bundle.
 */
package app.com.myscoop.fragments.mission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.com.myscoop.R;
import app.com.myscoop.services.CacheService_;
import app.com.myscoop.services.common.ApplicationException;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SentMissionsFragment_
    extends SentMissionsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists, which happens before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static SentMissionsFragment_.FragmentBuilder_ builder() {
        return new SentMissionsFragment_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ targets the current notifier, so this fragment's notifier is
        // swapped in around it and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so cacheService is set when the superclass's onCreate code
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_sent_missions only when the superclass returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sent_missions, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the destroyed view's pager and tabs; both stay null until onViewChanged runs
        // for the next view.
        viewPager = null;
        tabLayout = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewpager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.sliding_tabs));
        // setupTabs dereferences both fields, so these ids must exist in the layout.
        setupTabs();
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the superclass handler to the UI thread with zero delay, so it can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SentMissionsFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SentMissionsFragment_.FragmentBuilder_, SentMissionsFragment>
    {

        @Override
        public SentMissionsFragment build() {
            // Unlike the child fragment's builder, this one adds no arguments and passes along
            // only the shared bundle.
            SentMissionsFragment_ fragment_ = new SentMissionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T> T getBean(Class<T> type) {
        // An unregistered class returns null; otherwise the value is cast unchecked to T.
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
        // Only cacheService is looked up; this fragment reads no arguments.
        cacheService = CacheService_.getInstance_(getActivity());
    }

}
