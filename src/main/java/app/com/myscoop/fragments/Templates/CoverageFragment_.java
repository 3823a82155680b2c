/*
 * Extends CoverageFragment with the runtime wiring its annotations call for. It inflates
 * fragment_menu_coverage when the base class gives no view, binds the header, date, time, location
 * and display-name views, and routes clicks, focus changes and editor actions to the base methods.
 * onCreate registers the fragment on its own view-change notifier, and onViewCreated fires that
 * notifier. onViewChanged then looks the views up in contentView_ before calling initializeView.
 * The builder creates this subclass with its arguments, and showErrorMessage is moved onto the UI
 * thread.
 */
package app.com.myscoop.fragments.Templates;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

public final class CoverageFragment_
    extends CoverageFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root of the inflated layout and the only source for view lookups; null outside the view's
     * lifetime.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-to-bean store. getBean casts without checking and gives null for a missing class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static CoverageFragment_.FragmentBuilder_ builder() {
        return new CoverageFragment_.FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, and onCreate makes that
        // onViewChangedNotifier_ for the duration of this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T extends View >T internalFindViewById(int id) {
        View view = contentView_;
        // Without a root view, every lookup gives null, and each view field stays null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this fragment's notifier before init_ and restoring the old one after
        // super.onCreate keeps registrations from leaking between fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the base class supplies no view. The fragment manager attaches the view
            // itself, so it is not added to container here.
            contentView_ = inflater.inflate(R.layout.fragment_menu_coverage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view, contentView_ included, is cleared so the destroyed hierarchy is not
        // held.
        contentView_ = null;
        parentView = null;
        tvDisplayName = null;
        etHeader = null;
        flHideKeyboard = null;
        tvDate = null;
        tvTime = null;
        tvLocation = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
        tvDisplayName = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
        etHeader = ((EditText) hasViews.internalFindViewById(R.id.etHeader));
        flHideKeyboard = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        tvDate = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        tvTime = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        tvLocation = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        // llInfo is looked up only to attach its click handler; no field keeps it.
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (flHideKeyboard!= null) {
            flHideKeyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoverageFragment_.this.hideKeyboardClick();
                }

            }
            );
        }
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CoverageFragment_.this.updateLocationInfo();
                }

            }
            );
        }
        if (etHeader!= null) {
            etHeader.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    // Called on both gaining and losing focus; titleFocusChange reads isFocused
                    // itself to tell the two apart.
                    CoverageFragment_.this.titleFocusChange();
                }

            }
            );
            etHeader.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Every editor action, whatever its id, is treated as done.
                    CoverageFragment_.this.doneEtHeaderClick();
                    // Returning true consumes the action, so the keyboard's default handling for
                    // it does not run.
                    return true;
                }

            }
            );
        }
        // Runs after every lookup and listener above, so initializeView can rely on the bound
        // fields.
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the base class has seen the view, because contentView_ is
        // set by now.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // The base method runs on the UI thread with no delay, whichever thread calls this.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                CoverageFragment_.super.showErrorMessage(e);
            }

        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CoverageFragment_.FragmentBuilder_, CoverageFragment>
    {


        @Override
        public CoverageFragment build() {
            // Creating the subclass is what makes view binding and listeners work; the builder's
            // arguments are set on it before it is returned.
            CoverageFragment_ fragment_ = new CoverageFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
