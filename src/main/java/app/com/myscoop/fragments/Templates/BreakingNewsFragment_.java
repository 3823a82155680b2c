/*
 * Subclass of BreakingNewsFragment that binds it to the AndroidAnnotations view lifecycle.
 * onCreate registers this fragment as a listener on its own notifier and fetches the cache
 * service. onCreateView keeps the root view, inflating a fallback layout if needed. onViewCreated
 * then fires the notifier, which runs onViewChanged: it looks up every view field by id, attaches
 * click, focus and editor-action listeners that forward to superclass handlers, and finally calls
 * initializeView. onDestroyView clears those fields. A builder, a class-keyed bean map and a
 * UI-thread wrapper for showErrorMessage complete the class.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.customviews.Edittexts.SmartEdittext;
import app.com.myscoop.customviews.RoundedCornerFrameLayout;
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

public final class BreakingNewsFragment_ extends BreakingNewsFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance. Listeners are registered on it only while onCreate has made it the
     * current static notifier, and it is fired once from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean registry keyed by class, filled only through putBean. A class with no entry makes
     * getBean return null.
     */
    private final Map<Class<?>, Object> beans_;
    /**
     * Root view, set in onCreateView and cleared in onDestroyView. While it is null,
     * internalFindViewById returns null for every id.
     */
    private View contentView_;

    public BreakingNewsFragment_()
    {
        beans_ = new HashMap<>();
    }

    /**
     * Entry point for creating the fragment with arguments. The builder collects the arguments,
     * and build attaches them to a new BreakingNewsFragment_.
     */
    public static FragmentBuilder_ builder()
    {
        return new FragmentBuilder_();
    }

    /**
     * registerOnViewChangedListener is static and registers with whichever notifier is current. It
     * must therefore run while onCreate has swapped in onViewChangedNotifier_, or onViewChanged
     * would never be called for this fragment.
     */
    private void init_(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass)
    {
        // The cast holds because putBean's signature ties each key to a value of that same type,
        // and beans_ is private.
        return (T) beans_.get(beanClass);
    }

    public <T extends View> T internalFindViewById(int i)
    {
        // Reads the field into a local once, so the null check and the lookup use the same
        // reference. Before inflation or after onDestroyView this returns null, and
        // onViewChanged's null guards then skip listener wiring.
        View contentView_ = this.contentView_;
        return contentView_ != null ? contentView_.findViewById(i) : null;
    }

    public void onCreate(Bundle bundle)
    {
        // replaceNotifier returns the notifier that was current, which is restored after
        // super.onCreate so later registrations elsewhere are not captured here. init_ runs before
        // super.onCreate, so cacheService is already set when the superclass code runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The superclass may supply its own view. Only when it returns null is the layout
        // inflated, with attachToRoot false because the fragment manager adds the view to
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if(contentView_ == null)
            contentView_ = inflater.inflate(R.layout.fragment_menu_breaking_new, container, false);
        return contentView_;
    }

    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after super.onDestroyView and drops every reference into the destroyed hierarchy.
        // The fields stay null until the next onCreateView and onViewCreated cycle calls
        // onViewChanged again. Code that reads them in between sees null.
        contentView_ = null;
        parentView = null;
        flContent = null;
        tvDataTime = null;
        tvDisplayName = null;
        tvDisplayNameFake = null;
        flHideKeyboard = null;
        tvLocation = null;
        etHeader = null;
        llUnverified = null;
        ivSelfie = null;
        overlayPurple = null;
        overlayGreen = null;
        tvDisplayNameGreen = null;
        etHeaderGreen = null;
        circleImageViewGreen = null;
        tvLocationGreen = null;
        tvDateGreen = null;
        tvLocationGreenFake = null;
        tvDateGreenFake = null;
        tvDisplayNameSquare = null;
        tvLocationSquare = null;
        tvDateTimeSquare = null;
        etHeaderSquare = null;
        overlay_square = null;
        ivAvatarSquare = null;
        tvDisplayNameGradient = null;
        tvLocationGradient = null;
        tvLocationGradientFake = null;
        tvDateTimeGradient = null;
        tvDateTimeGradientFake = null;
        etHeaderGradient = null;
        overlay_gradient = null;
        circleImageViewGradient = null;
        backgroundHeader = null;
        ivBackgroundHeader = null;
        flContentPurple = null;
        flContentGradient = null;
        flContentCircleGreen = null;
        flContentSquare = null;
        llInfoSquare = null;
        yellowLine = null;
        llRight = null;
        llDisplayName = null;
        backgroundPurple = null;
    }

    public void onViewChanged(HasViews hasViews)
    {
        // Each cast must match the view type in the layout, or a ClassCastException is thrown
        // here. An id absent from the layout yields null, because findViewById returns null.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        flContent = (FrameLayout)hasViews.internalFindViewById(R.id.flContent);
        tvDataTime = (TextView)hasViews.internalFindViewById(R.id.tvDateTime);
        tvDisplayName = (TextView)hasViews.internalFindViewById(R.id.tvDisplayName);
        tvDisplayNameFake = (TextView)hasViews.internalFindViewById(R.id.tvDisplayNameFake);
        flHideKeyboard = (FrameLayout)hasViews.internalFindViewById(R.id.flHideKeyboard);
        tvLocation = (TextView)hasViews.internalFindViewById(R.id.tvLocation);
        etHeader = (EditText)hasViews.internalFindViewById(R.id.etHeader);
        llUnverified = (LinearLayout)hasViews.internalFindViewById(R.id.llUnverified);
        ivSelfie = (ImageView)hasViews.internalFindViewById(R.id.ivSelfie);
        overlayPurple = hasViews.internalFindViewById(R.id.overlay_purple);
        overlayGreen = hasViews.internalFindViewById(R.id.overlay_circle_green);
        tvDisplayNameGreen = (TextView)hasViews.internalFindViewById(R.id.tvDisplayNameGreen);
        etHeaderGreen = (EditText)hasViews.internalFindViewById(R.id.etHeaderGreen);
        circleImageViewGreen = (ImageView)hasViews.internalFindViewById(R.id.circleImageViewGreen);
        tvLocationGreen = (TextView)hasViews.internalFindViewById(R.id.tvLocationGreen);
        tvDateGreen = (TextView)hasViews.internalFindViewById(R.id.tvDateGreen);
        tvLocationGreenFake = (TextView)hasViews.internalFindViewById(R.id.tvLocationGreenFake);
        tvDateGreenFake = (TextView)hasViews.internalFindViewById(R.id.tvDateGreenFake);
        tvDisplayNameSquare = (TextView)hasViews.internalFindViewById(R.id.tvDisplayNameSquare);
        tvLocationSquare = (TextView)hasViews.internalFindViewById(R.id.tvLocationSquare);
        tvDateTimeSquare = (TextView)hasViews.internalFindViewById(R.id.tvDateTimeSquare);
        etHeaderSquare = (SmartEdittext)hasViews.internalFindViewById(R.id.etHeaderSquare);
        overlay_square = hasViews.internalFindViewById(R.id.overlay_square);
        ivAvatarSquare = (ImageView)hasViews.internalFindViewById(R.id.ivAvatarSquare);
        tvDisplayNameGradient = (TextView)hasViews.internalFindViewById(R.id.tvDisplayNameGradient);
        tvLocationGradient = (TextView)hasViews.internalFindViewById(R.id.tvLocationGradient);
        tvLocationGradientFake = (TextView)hasViews.internalFindViewById(R.id.tvLocationGradientFake);
        tvDateTimeGradient = (TextView)hasViews.internalFindViewById(R.id.tvDateTimeGradient);
        tvDateTimeGradientFake = (TextView)hasViews.internalFindViewById(R.id.tvDateTimeGradientFake);
        etHeaderGradient = (SmartEdittext)hasViews.internalFindViewById(R.id.etHeaderGradient);
        overlay_gradient = hasViews.internalFindViewById(R.id.overlay_gradient);
        circleImageViewGradient = (ImageView)hasViews.internalFindViewById(R.id.circleImageViewGradient);
        backgroundHeader = (RoundedCornerFrameLayout)hasViews.internalFindViewById(R.id.backgroundHeader);
        ivBackgroundHeader = (ImageView)hasViews.internalFindViewById(R.id.ivBackgroundHeader);
        flContentPurple = (FrameLayout)hasViews.internalFindViewById(R.id.flContentPurple);
        flContentGradient = (FrameLayout)hasViews.internalFindViewById(R.id.flContentGradient);
        flContentCircleGreen = (FrameLayout)hasViews.internalFindViewById(R.id.flContentCircleGreen);
        flContentSquare = (FrameLayout)hasViews.internalFindViewById(R.id.flContentSquare);
        llInfoSquare = (LinearLayout)hasViews.internalFindViewById(R.id.llInfoSquare);
        yellowLine = hasViews.internalFindViewById(R.id.yellowLine);
        llRight = (LinearLayout)hasViews.internalFindViewById(R.id.llRight);
        llDisplayName = (LinearLayout)hasViews.internalFindViewById(R.id.llDisplayName);
        backgroundPurple = hasViews.internalFindViewById(R.id.backgroundPurple);
        // These four views are looked up only to attach click listeners and are not kept in
        // fields.
        View flSelfieSquare = hasViews.internalFindViewById(R.id.flSelfieSquare);
        View llInfo = hasViews.internalFindViewById(R.id.llInfo);
        View llInfoGreen = hasViews.internalFindViewById(R.id.llInfoGreen);
        View flInfoGradient = hasViews.internalFindViewById(R.id.flInfoGradient);
        // Each listener is attached only if its view exists. Every click forwards to a no-argument
        // handler on the superclass, ignoring the clicked view.
        if(circleImageViewGradient != null)
            circleImageViewGradient.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    circleImageViewGradient();
                }

            });
        if(ivAvatarSquare != null)
            ivAvatarSquare.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    ivAvatarSquare();
                }

            });
        if(flSelfieSquare != null)
            flSelfieSquare.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    flSelfieClick();
                }

            });
        if(circleImageViewGreen != null)
            circleImageViewGreen.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    circleImageViewGreenClick();
                }

            });
        if(flHideKeyboard != null)
            flHideKeyboard.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    hideKeyboardClick();
                }

            });
        if(llInfo != null)
            llInfo.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    updateInfoClick();
                }

            });
        if(llInfoGreen != null)
            llInfoGreen.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    llInfoGreenClick();
                }

            });
        if(flInfoGradient != null)
            flInfoGradient.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    flInfoGradientClick();
                }

            });
        if(llInfoSquare != null)
            llInfoSquare.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v)
                {
                    llInfoSquareClick();
                }

            });
        // The focus listener fires both when focus is gained and when it is lost, and hasFocus is
        // not passed on, so the handler must check focus state itself. The editor-action listener
        // returns true for every actionId and key event. It therefore consumes the action, and the
        // default IME behaviour does not follow.
        if(etHeaderGradient != null)
        {
            etHeaderGradient.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus)
                {
                    etHeaderGradientFocusChange();
                }

            });
            etHeaderGradient.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
                {
                    doneEtHeaderGradientClick();
                    return true;
                }

            });
        }
        // Same pairing as for etHeaderGradient: focus changes go to titleFocusChange, and every
        // editor action is consumed after doneEtHeaderClick.
        if(etHeader != null)
        {
            etHeader.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus)
                {
                    titleFocusChange();
                }

            });
            etHeader.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
                {
                    doneEtHeaderClick();
                    return true;
                }

            });
        }
        // etHeaderSquare is a SmartEdittext. It gets the same focus and editor-action pattern,
        // with every action consumed.
        if(etHeaderSquare != null)
        {
            etHeaderSquare.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus)
                {
                    tetHeaderSquareFocusChange();
                }

            });
            etHeaderSquare.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
                {
                    doneEtHeaderSquareClick();
                    return true;
                }

            });
        }
        // Green-template title field, wired the same way; doneEtHeaderGreenClick runs on any
        // editor action.
        if(etHeaderGreen != null)
        {
            etHeaderGreen.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {

                public void onFocusChange(View v, boolean hasFocus)
                {
                    titleGreenFocusChange();
                }

            });
            etHeaderGreen.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {

                public boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
                {
                    doneEtHeaderGreenClick();
                    return true;
                }

            });
        }
        // Called last, so initializeView can rely on every field above being assigned (or null if
        // absent) and on all listeners being attached.
        initializeView();
    }

    public void onViewCreated(View view, Bundle bundle)
    {
        // The superclass runs first. Notifying then calls onViewChanged with this fragment as
        // HasViews, whose lookups go through contentView_ set in onCreateView.
        super.onViewCreated(view, bundle);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> beanClass, T bean)
    {
        // HashMap.put replaces any earlier bean registered for the same class.
        beans_.put(beanClass, bean);
    }

    public void showErrorMessage(final ApplicationException e)
    {
        // The superclass display is handed to UiThreadExecutor with an empty id and zero delay, so
        // it runs on the UI thread even when the error comes from a background thread. e is final
        // so the Runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {

            public void run()
            {
                BreakingNewsFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    /**
     * Fluent builder whose declared product type is the base BreakingNewsFragment.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BreakingNewsFragment>
    {

        public BreakingNewsFragment build()
        {
            // Creates the subclass rather than the base class, so the listener wiring and view
            // binding above apply. The arguments gathered by the builder become the fragment's
            // arguments.
            BreakingNewsFragment_ fragment = new BreakingNewsFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
