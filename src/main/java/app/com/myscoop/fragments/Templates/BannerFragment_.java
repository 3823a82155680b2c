/*
 * Subclass that binds BannerFragment to AndroidAnnotations at runtime. onCreate registers this
 * fragment on its own view-change notifier and sets up the cache service. onCreateView inflates
 * the banner layout, and onViewCreated fires the notifier, so onViewChanged looks up every view
 * field, attaches the click, focus and editor listeners, and only then calls initializeView.
 * onDestroyView nulls every view field, which is why the parent class checks for null.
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

public final class BannerFragment_
        extends BannerFragment
        implements BeanHolder, HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Bean instances keyed by their class; getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this fragment's notifier
        // is swapped in for the duration and the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass supplied no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_banner, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The cache service is fetched with the hosting activity before the superclass onCreate
        // runs.
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        flBanner = null;
        etBanner = null;
        flHideKeyboard = null;
        ivHand = null;
        llHand = null;
        tvSignature = null;
        flEtBanner = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = (View) hasViews.internalFindViewById(R.id.parentView);
        flBanner = (FrameLayout) hasViews.internalFindViewById(R.id.flBanner);
        etBanner = (EditText) hasViews.internalFindViewById(R.id.etBanner);
        flHideKeyboard = (FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard);
        ivHand = (ImageView) hasViews.internalFindViewById(R.id.ivHand);
        llHand = (LinearLayout) hasViews.internalFindViewById(R.id.llHand);
        tvSignature = (TextView) hasViews.internalFindViewById(R.id.tv_signature);
        flEtBanner = (FrameLayout) hasViews.internalFindViewById(R.id.flEtBanner);
        // Listeners are attached only to views the layout actually contains.
        if (flHideKeyboard!= null)
        {
            flHideKeyboard.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    BannerFragment_.this.hideKeyboardClick();
                }
            });
        }

        if (etBanner!= null)
        {
            etBanner.setOnFocusChangeListener(new View.OnFocusChangeListener(){

                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    BannerFragment_.this.titleFocusChange();
                }
            }
            );
            // Returning true for every action id consumes the action, so the done handler runs for
            // any editor action and the default action handling is skipped.
            etBanner.setOnEditorActionListener(new TextView.OnEditorActionListener(){

                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    BannerFragment_.this.doneEtHeaderClick();
                    return true;
                }
            }
            );
        }
        // Called last, because it sizes ivHand, flBanner and flEtBanner, which must already be
        // bound.
        initializeView();
    }

    @Override
    public void showErrorMessage(ApplicationException e) {
        // Posts the superclass's error display to the UI thread with no delay, so it can be called
        // from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BannerFragment_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, BannerFragment> {

        @Override
        public BannerFragment build() {
            // Builds the subclass rather than BannerFragment itself, so the view binding and
            // listeners above take effect, and passes on the collected arguments.
            BannerFragment_ fragment_ = new BannerFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
