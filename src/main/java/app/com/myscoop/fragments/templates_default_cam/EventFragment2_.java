/*
 * Concrete subclass of EventFragment2 that binds its views and listeners and builds instances.
 * onCreate swaps in this fragment's own OnViewChangedNotifier so init_ registers the fragment,
 * then restores the previous notifier. onViewCreated fires that notifier, and onViewChanged looks
 * up each view through contentView_, attaches the click, focus and editor listeners, and finally
 * calls setupViews. onDestroyView nulls every bound view, which is why the parent class checks
 * them for null.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.AutoTextSize.AutoResizeTextView;
import app.com.myscoop.customviews.CustomMap;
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

public final class EventFragment2_
    extends EventFragment2
    implements BeanHolder,
    HasViews,
    OnViewChangedListener
{

    /**
     * A notifier per instance, so registrations made in init_ reach only this fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class; getBean casts without checking and returns null for an unknown class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * Instances are made through this builder, which applies the arguments bundle.
     */
    public final static EventFragment2_.FragmentBuilder_ builder() {
        return new EventFragment2_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cacheService is assigned before super.onCreate runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then get null
        // views.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so registrations from other
        // instances are not mixed with this one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it creates one; otherwise inflates fragment_menu_event without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_event, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references releases the old view tree; EventFragment2's lifecycle
        // methods then find mapView null and skip forwarding.
        contentView_ = null;
        mapView = null;
        parentView = null;
        mapsImage = null;
        hideKeyboardLayout = null;
        signatureText = null;
        headerEdit = null;
        autoResizeText = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are bound before any listener is attached and before setupViews, which uses them.
        mapView = ((CustomMap) hasViews.internalFindViewById(R.id.mapview));
        parentView = hasViews.internalFindViewById(R.id.parentView);
        mapsImage = ((ImageView) hasViews.internalFindViewById(R.id.ivMaps));
        hideKeyboardLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        signatureText = ((TextView) hasViews.internalFindViewById(R.id.tv_signature));
        headerEdit = ((EditText) hasViews.internalFindViewById(R.id.etHeader));
        autoResizeText = ((AutoResizeTextView) hasViews.internalFindViewById(R.id.tv_auto_resize));
        {
            View view = hasViews.internalFindViewById(R.id.flBackground);
            // Each listener is attached only when its view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        EventFragment2_.this.openNearby();
                    }

                }
                );
            }
        }
        if (hideKeyboardLayout!= null) {
            hideKeyboardLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventFragment2_.this.onHideKeyboardClick();
                }

            }
            );
        }
        if (headerEdit!= null) {
            headerEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    EventFragment2_.this.onHeaderFocusChange();
                }

            }
            );
            headerEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    EventFragment2_.this.onEditorDone();
                    // Returning true marks the editor action as handled, so the default action,
                    // such as moving focus, does not run.
                    return true;
                }

            }
            );
        }
        // Runs the setup once all views and listeners are in place.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired here, after the view exists, so onViewChanged can find views through contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * The Builder for the {@link EventFragment2} fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<EventFragment2_.FragmentBuilder_, EventFragment2>
    {


        @Override
        public EventFragment2 build() {
            EventFragment2_ fragment_ = new EventFragment2_();
            // args comes from FragmentBuilder and becomes the fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the parent's error display to the UI thread with no delay, so this may be called
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            public void run() {
                EventFragment2_.super.showErrorMessage(e);
            }
        }
        , 0);
    }

}
