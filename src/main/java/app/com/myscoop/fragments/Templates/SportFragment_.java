/*
 * Subclass that binds the sport template's views and listeners and supplies the fragment's
 * lifecycle plumbing. onCreate registers the fragment with its own view-change notifier.
 * onViewCreated fires that notifier, which runs onViewChanged to look up each view, attach click,
 * focus and editor listeners that call the parent's handler methods, and finally call
 * initializeView. onDestroyView drops every view reference, which is why the parent checks its
 * views for null in late callbacks. A static builder creates instances with arguments.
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

public final class SportFragment_
    extends SportFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds this fragment's view-change listeners and is notified once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean instances keyed by class for putBean and getBean; a second put for the same class
     * replaces the first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();
    /**
     * Root view from onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when a view id is absent, so each listener below is attached only
        // if its view exists.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        ivAddPhoto = (ImageView) hasViews.internalFindViewById(R.id.ivAddPhoto);
        etScore1 = (EditText) hasViews.internalFindViewById(R.id.etScore1);
        etScore2 = (EditText) hasViews.internalFindViewById(R.id.etScore2);
        etTeam1 = (EditText) hasViews.internalFindViewById(R.id.etTeam1);
        etTeam2 = (EditText) hasViews.internalFindViewById(R.id.etTeam2);
        tvLocation = (TextView) hasViews.internalFindViewById(R.id.tvLocation);
        tvDateTime = (TextView) hasViews.internalFindViewById(R.id.tvDateTime);
        flHideKeyboard = (FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard);
        View view_flAddPhoto = hasViews.internalFindViewById(R.id.flAddPhoto);
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (view_flAddPhoto!= null) {
            view_flAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addPhotoClick();
                }
            });
        }
        if (flHideKeyboard!= null) {
            flHideKeyboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboardClick();
                }
            });
        }
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    updateLocationInfo();
                }
            });
        }
        if (etTeam1!= null) {
            // The hasFocus argument is ignored here, because team1FocusChange reads isFocused
            // itself; the same holds for the other focus listeners.
            etTeam1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    team1FocusChange();
                }
            });
        }
        if (etTeam2!= null) {
            etTeam2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    team2FocusChange();
                }
            });
        }
        if (etTeam2!= null) {
            etTeam2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                    // Runs doneEtTeam2Click and then returns true, which consumes every editor
                    // action whatever its action id.
                    doneEtTeam2Click();
                    return true;
                }
            });
        }
        if (etScore1!= null) {
            etScore1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    score1FocusChange();
                }
            });
        }
        if (etScore2!= null) {
            etScore2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(android.view.View view, boolean hasFocus) {
                    score2FocusChange();
                }
            });
        }
        // Runs last so that initializeView sees the views and listeners already bound.
        initializeView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to this fragment's
        // own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The cache service comes from its singleton accessor and is set before super.onCreate
        // runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SportFragment>
    {


        @Override
        public SportFragment build() {
            // The arguments collected by the builder become the new fragment's arguments.
            SportFragment_ fragment_ = new SportFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups made then find
        // nothing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier during init_ and super.onCreate, then restores the
        // previous one so that other components register with their own.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass creates no view, the sport layout is inflated without attaching it to
        // the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sport, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point the views are no longer referenced here, and parent methods that may
        // run later check them for null.
        contentView_ = null;
        parentView = null;
        ivAddPhoto = null;
        etScore1 = null;
        etScore2 = null;
        etTeam1 = null;
        etTeam2 = null;
        tvLocation = null;
        tvDateTime = null;
        flHideKeyboard = null;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged after the base class has handled the view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base error display to the UI thread with no delay, so it runs there whichever
        // thread calls this method.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                SportFragment_.super.showErrorMessage(e);
            }
        }
        , 0);
    }

}
