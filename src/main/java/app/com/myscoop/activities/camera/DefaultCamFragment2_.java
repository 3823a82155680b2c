/*
 * Subclass of DefaultCamFragment2 that inflates fragment_default_cam_2 and binds cameraView and
 * contentFrame. onCreate registers this fragment with its own notifier. onViewCreated triggers
 * onViewChanged, which looks up both views and then runs setupCamera. The camera is therefore only
 * set up once the views exist.
 */
package app.com.myscoop.activities.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.wysaid.view.CameraRecordGLSurfaceView;

public final class DefaultCamFragment2_
        extends DefaultCamFragment2
        implements BeanHolder, HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Map from class to instance; getBean gives null for a class never stored.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; view lookups return null while
     * it is null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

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
        // The fragment's notifier is made current only for the register call and super.onCreate,
        // then the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept; only when it returns null is the layout inflated,
        // unattached.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_default_cam_2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // After this, contentFrame is null, which the null check in fixLayoutNot16x9 handles if
        // setup runs again.
        cameraView = null;
        contentFrame = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Either field is null when its id is missing from the layout.
        cameraView = (CameraRecordGLSurfaceView) hasViews.internalFindViewById(R.id.surfaceView);
        contentFrame = (FrameLayout) hasViews.internalFindViewById(R.id.flContent);
        // setupCamera runs only after both fields are assigned, so the resize and the camera start
        // see the bound views.
        setupCamera();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This is what fires onViewChanged, and with it the camera setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> type, T instance) {
        beans_.put(type, instance);
    }

    public static class FragmentBuilder_ extends
            FragmentBuilder<FragmentBuilder_, DefaultCamFragment2> {
        @Override
        public DefaultCamFragment2 build() {
            // Returns the subclass so the view wiring applies; args is the bundle collected by the
            // builder.
            DefaultCamFragment2_ fragment_ = new DefaultCamFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
