/*
 * Extends InterviewFragment2 to bind its views and listeners at run time. onCreate registers the
 * fragment with a private OnViewChangedNotifier and sets cacheService, and onCreateView keeps the
 * root view. onViewCreated then fires that notifier, so onViewChanged looks up each view through
 * internalFindViewById, attaches the listeners and calls setUpViews. onDestroyView drops every
 * held view reference, and FragmentBuilder_ creates instances that carry an arguments Bundle.
 */
package app.com.myscoop.fragments.templates_default_cam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class InterviewFragment2_ extends InterviewFragment2
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view taken from onCreateView. It is null before that call and after onDestroyView, and
     * while it is null internalFindViewById returns null.
     */
    private View contentView_;
    /**
     * Beans stored by class through putBean. getBean returns null for a class that was never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T extends View> T  internalFindViewById(int id) {
        View view = contentView_;
        if(view == null){
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration inside init_ lands in
        // onViewChangedNotifier_. The earlier notifier is put back once super.onCreate returns, so
        // the swap lasts only for this call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so cacheService is already set when the superclass onCreate
        // runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view. The layout is inflated only when it returns
        // null, with attachToRoot false because the fragment framework adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_interview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the root and each bound view so the fragment keeps no reference to the destroyed
        // view tree until the next onViewChanged binds new ones.
        contentView_ = null;
        parentView = null;
        dateTimeText = null;
        hideKeyboardLayout = null;
        nameEdit = null;
        positionEdit = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        dateTimeText = hasViews.internalFindViewById(R.id.tvDateTime);
        hideKeyboardLayout = hasViews.internalFindViewById(R.id.flHideKeyboard);
        nameEdit = hasViews.internalFindViewById(R.id.etName);
        positionEdit = hasViews.internalFindViewById(R.id.etPosition);
        // Uses the tvDateTime id, so the info click listener goes on the same view that is held in
        // dateTimeText.
        View view_llInfo = hasViews.internalFindViewById(R.id.tvDateTime);
        // Each listener is attached only when its view was found, so a layout without that id
        // simply skips that wiring.
        if (hideKeyboardLayout != null) {
            hideKeyboardLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    onHideKeyboardClick();
                }
            });
        }
        if (view_llInfo != null) {
            view_llInfo.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onInfoClick();
                }
            });
        }
        if (nameEdit != null) {
            // The hasFocus flag is not passed on. The handler takes no arguments and is called
            // both when the field gains focus and when it loses it.
            nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    onNameFocusChange();
                }
            });
        }
        if (positionEdit != null) {
            positionEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    onPositionFocusChange();
                }
            });
            positionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(android.widget.TextView view, int actionId, KeyEvent event) {
                    onPositionEditorAction();
                    // Returning true marks every editor action as consumed, so the platform's
                    // default handling for it does not run.
                    return true;
                }
            });
        }
        // Called last so that the setup code runs with every view field already bound.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base implementation to the UI thread with no delay and an empty task id, so an
        // error can be reported from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                InterviewFragment2_.super.showErrorMessage(e);
            }
        }, 0);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        beans_.put(aClass, t);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, InterviewFragment2> {

        @Override
        public InterviewFragment2 build() {
            // Creating the subclass ensures the wiring above applies, and the builder's collected
            // arguments Bundle is passed to it.
            InterviewFragment2_ fragment_ = new InterviewFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
