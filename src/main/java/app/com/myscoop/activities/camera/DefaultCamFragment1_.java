/*
 * Subclass of DefaultCamFragment1 that builds the fragment's view and wires its view fields.
 * onCreate registers this fragment with its own OnViewChangedNotifier. onCreateView keeps the root
 * view. onViewCreated fires the notifier, which calls onViewChanged to look up each view by id and
 * then call initViews. onDestroyView clears the references. Instances come from builder(), which
 * passes the arguments bundle on.
 */
package app.com.myscoop.activities.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.R;
import app.com.myscoop.customviews.camera.AnimationImageView;
import app.com.myscoop.customviews.camera.AutoFitTextureView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultCamFragment1_
        extends DefaultCamFragment1
        implements BeanHolder, HasViews, OnViewChangedListener {
    /**
     * Holds this fragment's listener registration until onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Map from class to instance for putBean and getBean; getBean returns null for a type never
     * put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Null before onCreateView and after onDestroyView, so internalFindViewById returns null in
     * those windows.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Registers with whichever notifier is current at this point, which onCreate has set to this
     * fragment's own.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        return (T) beans_.get(type);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (contentView_ == null) ? null : contentView_.<T>findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in the own notifier, register, run super.onCreate, then restore
        // the previous one. Registrations go to this fragment, and the shared notifier is left as
        // it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view wins if it returns one; otherwise fragment_default_cam_1 is inflated
        // without attaching, because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_default_cam_1, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All view fields are nulled so no views from a destroyed layout stay reachable.
        contentView_ = null;
        textureView = null;
        focusImage = null;
        topBlackView = null;
        bottomBlackView = null;
        testView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The fields are bound before initViews, so initViews sees the views. A view whose id is
        // not in the layout stays null.
        textureView = (AutoFitTextureView) hasViews.internalFindViewById(R.id.texture);
        focusImage = (AnimationImageView) hasViews.internalFindViewById(R.id.img_focus);
        topBlackView = hasViews.internalFindViewById(R.id.top_black_view);
        bottomBlackView = hasViews.internalFindViewById(R.id.bottom_black_view);
        testView = hasViews.internalFindViewById(R.id.test_view);
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the lookups in onViewChanged find contentView_ set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, DefaultCamFragment1> {
        @Override
        public DefaultCamFragment1 build() {
            // Creates the subclass so the wiring above applies, and returns it typed as the base
            // fragment.
            DefaultCamFragment1_ fragment_ = new DefaultCamFragment1_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
