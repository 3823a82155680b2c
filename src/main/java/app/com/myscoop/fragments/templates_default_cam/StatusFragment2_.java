/*
 * Subclass of StatusFragment2 that inflates the status layout, binds each annotated view by id,
 * and injects the cache service. It attaches click listeners to the overlay and the info view, and
 * focus and editor-action listeners to the status field. onCreate registers this object with its
 * own notifier, onViewCreated fires it, and onViewChanged binds the views and ends by calling
 * setupViews. Every view reference is cleared in onDestroyView.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

public final class StatusFragment2_ extends StatusFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Carries only this fragment's registration, made in init_ and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Class-keyed bean store; a missing class gives null and the cast is unchecked.
     */
    @SuppressWarnings("all")
    private final Map<java.lang.Class<?> , Object> beans_ = new HashMap<java.lang.Class<?> , Object>();
    @SuppressWarnings("all")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("all")
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Must run while this fragment's notifier is current, which onCreate arranges.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    /**
     * Falls back to inflating the status layout when the base class supplies no view, without
     * attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_status, container, false);
        }
        return contentView_;
    }

    @SuppressWarnings("unchecked")
    public<T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    /**
     * Clearing the fields after the base teardown makes the null checks in the status handlers
     * skip late calls.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        statusInput = null;
        hideKeyboardLayout = null;
        locationText = null;
        displayNameText = null;
        timeText = null;
        dateTimeText = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration goes to whichever notifier is current, so this fragment's own is
        // installed around init_ and the base onCreate, and the previous one is then put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Order matters: views are found first, listeners are attached to the ones present, and
     * setupViews runs last, when statusInput is already set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
        statusInput = ((EditText) hasViews.internalFindViewById(R.id.etStatus));
        hideKeyboardLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        displayNameText = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
        timeText = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        dateTimeText = ((TextView) hasViews.internalFindViewById(R.id.tvDateTime));
        // Looked up only to attach the location-refresh click; it is not kept in a field.
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (hideKeyboardLayout!= null) {
            hideKeyboardLayout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    dismissKeyboard();
                }

            }
            );
        }
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    refreshLocation();
                }

            }
            );
        }
        if (statusInput!= null) {
            // The hasFocus argument is not passed on; onStatusFocusChanged reads isFocused itself.
            statusInput.setOnFocusChangeListener(new OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onStatusFocusChanged();
                }

            }
            );
            statusInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent objects) {
                    onStatusEditorAction();
                    // Every editor action on the status field is reported as handled.
                    return true;
                }

            }
            );
        }
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs the notifier after the base class has seen the new view, which leads to
        // onViewChanged.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Forwards to the base handler through the UI thread executor with zero delay, so the message
     * is shown from the UI thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatusFragment2_ .super.showErrorMessage(e);
            }
        }
        , 0);
    }

    /**
     * build returns a StatusFragment2_ carrying the builder's arguments, typed as StatusFragment2.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, StatusFragment2>
    {


        @Override
        public StatusFragment2 build() {
            StatusFragment2_ fragment_ = new StatusFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
