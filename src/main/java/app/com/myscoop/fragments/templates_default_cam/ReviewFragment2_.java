/*
 * Extends ReviewFragment2 to bind its ten views at run time, attach the info, photo-slot,
 * hide-keyboard, focus and editor-action listeners, and then call setUpViews. onCreate registers
 * the fragment with its own notifier and sets cacheService. onCreateView keeps the root view for
 * lookups, and onViewCreated fires the notifier that drives onViewChanged. onDestroyView clears
 * every bound reference, and FragmentBuilder_ creates instances with an arguments Bundle.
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

public final class ReviewFragment2_ extends ReviewFragment2
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Collects the listener registered in init_. It is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class. getBean returns null for any class that was not put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    @Override
    public <T extends View> T  internalFindViewById(int id) {
        // Returns null before onCreateView has run or after onDestroyView has cleared the root.
        View view = contentView_;
        if(view == null){
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this fragment's notifier is swapped in, the registration in init_ goes to it. The
        // earlier notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set here before super.onCreate. resetAll and refreshSmallFrames read it later.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates review_fragment only when the superclass returned no view.
            contentView_ = inflater.inflate(R.layout.review_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this runs, the null checks in ReviewFragment2's resetAll, onLocationChanged and
        // onHeaderFocusChange find no bound view.
        contentView_ = null;
        parentView = null;
        signatureText = null;
        headerField = null;
        hideKeyboardLayout = null;
        frame1Image = null;
        frame2Image = null;
        frame3Image = null;
        frame1Layout = null;
        frame2Layout = null;
        frame3Layout = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        signatureText = hasViews.internalFindViewById(R.id.tv_signature);
        headerField = hasViews.internalFindViewById(R.id.etHeader);
        hideKeyboardLayout = hasViews.internalFindViewById(R.id.flHideKeyboard);
        frame1Image = hasViews.internalFindViewById(R.id.iv1);
        frame2Image = hasViews.internalFindViewById(R.id.iv2);
        frame3Image = hasViews.internalFindViewById(R.id.iv3);
        frame1Layout = hasViews.internalFindViewById(R.id.fl1);
        frame2Layout = hasViews.internalFindViewById(R.id.fl2);
        frame3Layout = hasViews.internalFindViewById(R.id.fl3);
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        // Each listener is attached only when its view was found in the layout.
        if (view_llInfo != null) {
            view_llInfo.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onInfoClick();
                }
            });
        }
        // The three photo images, not the layouts around them, receive the taps that start the
        // camera for slots 0 to 2.
        if (frame1Image != null) {
            frame1Image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onFrame1Click();
                }
            });
        }
        if (frame2Image != null) {
            frame2Image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onFrame2Click();
                }
            });
        }
        if (frame3Image != null) {
            frame3Image.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onFrame3Click();
                }
            });
        }
        if (hideKeyboardLayout != null) {
            hideKeyboardLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(android.view.View view) {
                    onHideKeyboardClick();
                }
            });
        }
        if (headerField != null) {
            headerField.setOnFocusChangeListener(new View.OnFocusChangeListener(){
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    // Both gaining and losing focus go to onHeaderFocusChange. Because hasFocus is
                    // dropped, that method reads isFocused itself.
                    onHeaderFocusChange();
                }
            });
            headerField.setOnEditorActionListener(new TextView.OnEditorActionListener(){
                @Override
                public boolean onEditorAction(android.widget.TextView view, int actionId, KeyEvent event) {
                    onHeaderEditorAction();
                    // Returning true consumes every editor action, so the keyboard's default
                    // action for the field is not performed.
                    return true;
                }
            });
        }
        // Runs last because setUpViews uses headerField and signatureText, which must be bound by
        // this point.
        setUpViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base error display to the UI thread with no delay, so it can be called from
        // any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ReviewFragment2_.super.showErrorMessage(e);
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

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ReviewFragment2> {

        @Override
        public ReviewFragment2 build() {
            ReviewFragment2_ fragment_ = new ReviewFragment2_();
            // Hands the builder's arguments Bundle to the new subclass instance.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
