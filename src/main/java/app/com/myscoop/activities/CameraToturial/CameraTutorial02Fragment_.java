/*
 * Subclass that does the view lookup and startup call that CameraTutorial02Fragment asks for
 * through its annotations. onCreate registers the fragment with its own notifier, and onCreateView
 * keeps the root view. onViewCreated then fires that notifier, which calls onViewChanged to bind
 * imageView and load the image. Instances are made with builder().build().
 */
package app.com.myscoop.activities.CameraToturial;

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

public final class CameraTutorial02Fragment_
    extends CameraTutorial02Fragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; onCreate makes it the current one for a moment so that init_
     * registers this fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view from onCreateView, searched by internalFindViewById; it is null before
     * onCreateView and after onDestroyView.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    public <T extends android.view.View> T internalFindViewById(int id) {
        // A lookup before onCreateView or after onDestroyView returns null instead of searching a
        // view tree that no longer exists.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns whatever notifier was current, so it can be put back at the end
        // of this method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier, so later registrations elsewhere do not land on this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass returns no view, the fragment inflates the shared step layout itself
        // without attaching it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_camera_toturial_01, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the view references so the destroyed hierarchy is not kept alive; the next
        // onViewChanged binds imageView again.
        imageView = null;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the root view exists, so the lookups in onViewChanged find their views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void onViewChanged(HasViews hasViews) {
        imageView = hasViews.internalFindViewById(R.id.image_view);
        loadTutorialImage();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CameraTutorial02Fragment >
    {


        public CameraTutorial02Fragment build() {
            CameraTutorial02Fragment_ fragment_ = new CameraTutorial02Fragment_();
            // Returns the subclass typed as the base class; args is the Bundle that the builder
            // collected.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
