/*
 * Subclass of SportFragment2 that supplies what its annotations declare. It inflates the sport
 * layout, looks up every view by id, attaches click, focus and editor-action listeners that call
 * the parent class's handlers, and injects the cache service. Binding follows the fragment
 * lifecycle: onCreate registers this object with its own view-change notifier, onViewCreated fires
 * that notifier, and onViewChanged then binds the views and calls initializeView. onDestroyView
 * clears every view reference, which is why the handlers test for null.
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

/**
 * Also serves as its own bean holder and as the view source passed to the notifier.
 */
public final class SportFragment2_ extends SportFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the single listener registered in init_; onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The root view from onCreateView; internalFindViewById searches only inside it and returns
     * null once it is cleared.
     */
    private View contentView_;

    /**
     * Callers get a builder whose build returns this subclass.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Beans are keyed by class; getBean returns null for a class never stored and casts without a
     * check, so a wrong type fails only where the value is used.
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
     * Runs inside onCreate while this fragment's notifier is current, and fetches the cache
     * service for the activity the fragment is attached to.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    /**
     * The base class's view is used when it returns one; otherwise the sport layout is inflated
     * with the container as parent but not attached, as a fragment view must be.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sport, container, false);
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
     * Views go null after the base teardown; handlers still holding this fragment then see null
     * fields and skip their work.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        photoImage = null;
        score1Input = null;
        score2Input = null;
        team1Input = null;
        team2Input = null;
        locationText = null;
        dateTimeText = null;
        hideKeyboardLayout = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration call adds to whichever notifier is current, so this one is
        // swapped in before init_ and the previous one restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Binds views by id, then listeners, then calls initializeView; a view missing from the layout
     * stays null and gets no listener.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = ((View) hasViews.internalFindViewById(R.id.parentView));
        photoImage = ((ImageView) hasViews.internalFindViewById(R.id.ivAddPhoto));
        score1Input = ((EditText) hasViews.internalFindViewById(R.id.etScore1));
        score2Input = ((EditText) hasViews.internalFindViewById(R.id.etScore2));
        team1Input = ((EditText) hasViews.internalFindViewById(R.id.etTeam1));
        team2Input = ((EditText) hasViews.internalFindViewById(R.id.etTeam2));
        locationText = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        dateTimeText = ((TextView) hasViews.internalFindViewById(R.id.tvDateTime));
        hideKeyboardLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        View view_flAddPhoto = hasViews.internalFindViewById(R.id.flAddPhoto);
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (view_flAddPhoto!= null) {
            view_flAddPhoto.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    openCamera();
                }

            }
            );
        }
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
                    onLocationClick();
                }

            }
            );
        }
        // Each focus listener ignores the hasFocus argument; the handlers read isFocused from the
        // view instead.
        if (team1Input!= null) {
            team1Input.setOnFocusChangeListener(new OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onTeam1FocusChanged();
                }

            }
            );
        }
        if (team2Input!= null) {
            team2Input.setOnFocusChangeListener(new OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onTeam2FocusChanged();
                }

            }
            );
            team2Input.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView view, int actionId, KeyEvent objects) {
                    onTeam2EditorAction();
                    // Returning true marks every editor action on the second team field as
                    // handled.
                    return true;
                }

            }
            );
        }
        if (score1Input!= null) {
            score1Input.setOnFocusChangeListener(new OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onScore1FocusChanged();
                }

            }
            );
        }
        if (score2Input!= null) {
            score2Input.setOnFocusChangeListener(new OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    onScore2FocusChanged();
                }

            }
            );
        }
        initializeView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged with this fragment as the view source, after the base onViewCreated.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The base handler is run through the UI thread executor with no delay, so callers on other
     * threads still reach it on the UI thread.
     */
    @Override
    public void showErrorMessage(final ApplicationException e) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                SportFragment2_ .super.showErrorMessage(e);
            }
        }
        , 0);
    }

    /**
     * build creates SportFragment2_ and hands it the arguments gathered by the builder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SportFragment2>
    {


        @Override
        public SportFragment2 build() {
            SportFragment2_ fragment_ = new SportFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
