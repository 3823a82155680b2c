/*
 * Makes EventFragment's annotations work: it inflates fragment_menu_event, binds the view fields
 * and attaches the click, focus and editor-action listeners that call the annotated methods.
 * onCreate registers this fragment with its own OnViewChangedNotifier, onViewCreated fires that
 * notifier, and onViewChanged binds the views and finishes with initializeView. onDestroyView
 * drops every view reference, which is why EventFragment checks them for null.
 */
package app.com.myscoop.fragments.Templates;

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

public final class EventFragment_
    extends EventFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Returns null before onCreateView or after onDestroyView, so bound fields stay null while no
     * view exists.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration there attaches this
        // fragment to onViewChangedNotifier_; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates the layout itself when the superclass returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_menu_event, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulling customMap makes EventFragment's lifecycle methods skip forwarding to the map
        // from here on.
        customMap = null;
        parentView = null;
        ivMaps = null;
        flHideKeyboard = null;
        tvSignature = null;
        etHeader = null;
        autoResizeTextView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view missing from the layout comes back null, and its listener below is then not
        // attached.
        customMap = ((CustomMap) hasViews.internalFindViewById(R.id.mapview));
        parentView = hasViews.internalFindViewById(R.id.parentView);
        ivMaps = ((ImageView) hasViews.internalFindViewById(R.id.ivMaps));
        flHideKeyboard = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        tvSignature = ((TextView) hasViews.internalFindViewById(R.id.tv_signature));
        etHeader = ((EditText) hasViews.internalFindViewById(R.id.etHeader));
        autoResizeTextView = ((AutoResizeTextView) hasViews.internalFindViewById(R.id.tv_auto_resize));
        View view_flbackground = hasViews.internalFindViewById(R.id.flBackground);
        if (view_flbackground!= null) {
            view_flbackground.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventFragment_.this.directionClick();


                    return;
                }

            });


        }
        if (flHideKeyboard!= null) {
            flHideKeyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    EventFragment_.this.hideKeyboardClick();


                    return;
                }

            });


        }
        if (etHeader!= null) {
            etHeader.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean focused) {
                    EventFragment_.this.titleFocusChange();


                    return;
                }

            });


        }
        if (etHeader!= null) {
            etHeader.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                    EventFragment_.this.doneEtHeaderClick();
                    // Returning true marks every editor action as handled.
                    return true;
                }

            });


        }
        // Runs only after all the fields above are bound, because initializeView uses customMap,
        // etHeader, autoResizeTextView and tvSignature.
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base handler to the UI thread with no delay, so this can be called from any
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                EventFragment_.super.showErrorMessage(e);
            }

        }
        , 0);
    }

    /**
     * Builds an EventFragment_ rather than an EventFragment so that the binding above is in
     * effect; the builder's arguments become the fragment's arguments.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_ , EventFragment>
    {


        @Override
        public EventFragment build() {
            EventFragment_ fragment_ = new EventFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
