/*
 * Subclass that binds the view fields and click handler MasksFragment declares with annotations.
 * onCreate briefly installs this instance's notifier so init_ registers it as a listener and sets
 * cacheService before super.onCreate. onCreateView inflates the masks layout when super supplies
 * none. onViewCreated then fires the notifier, which calls onViewChanged to bind ivOverlay and
 * parentView, attach the info click listener, and call initializeView. onDestroyView clears those
 * references, and the static builder creates instances with arguments.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class MasksFragment_ extends MasksFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the masks layout with attachToRoot false when the base class
        // returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_masks, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super so contentView_ is set and internalFindViewById can resolve ids.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing ivOverlay makes resetOverlay skip its image update until the view is bound
        // again.
        contentView_ = null;
        parentView = null;
        ivOverlay = null;
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier in place before the call is restored afterwards, so init_'s registration
        // goes to this instance's notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        ivOverlay = hasViews.internalFindViewById(R.id.ivOverlay);
        // Only llInfo gets a listener here; changeOverlayClick is public and is not bound to any
        // view in this class.
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MasksFragment_.this.updateInfoClick();
                }

            });
        }
        // Runs initializeView after binding, which fills listOverlay each time the view is
        // created.
        initializeView();
    }

    /**
     * One bean per class: putBean replaces an earlier one of the same class, and getBean returns
     * null when none was put.
     */
    private Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base class's error display to the UI thread with an empty id and no delay,
        // avoiding re-entry into this override.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                MasksFragment_.super.showErrorMessage(e);
            }

        }
        , 0);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MasksFragment>
    {


        @Override
        public MasksFragment build() {
            // Returns the binding subclass so onViewChanged wiring applies, carrying the builder's
            // args.
            MasksFragment_ fragment_ = new MasksFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
