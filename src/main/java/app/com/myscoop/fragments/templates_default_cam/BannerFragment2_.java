/*
 * Binds BannerFragment2's annotated view fields and handler methods to the real views at runtime,
 * and adds a builder for creating instances. onCreate installs this instance's notifier while
 * init_ registers it as a listener and fetches cacheService. onCreateView keeps the inflated root
 * in contentView_. onViewCreated then fires the notifier, and onViewChanged looks up each view,
 * attaches the click, focus and editor listeners and finally calls setupViews. onDestroyView
 * clears every view reference, so it must be followed by a new onViewChanged before they are used
 * again.
 */
package app.com.myscoop.fragments.templates_default_cam;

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

public final class BannerFragment2_
    extends BannerFragment2
    implements HasViews, OnViewChangedListener, BeanHolder
{

    /**
     * Owned by this instance; it is installed during onCreate so that init_ registers this
     * fragment with it, and it is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T >T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View > T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so every lookup returns
        // null and the bound fields stay null.
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: swap in this notifier, register via init_, run the base onCreate,
        // then restore the previous notifier so later registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the base class if it made one; otherwise it inflates the banner layout
        // with attachToRoot false, because the fragment manager adds the view to the container
        // itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_banner, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, base methods that read these fields, such as resetAll and
        // onEditTextFocusChange, see null until views are bound again.
        contentView_ = null;
        parentView = null;
        bannerFrame = null;
        bannerEditText = null;
        hideKeyboardFrame = null;
        handImage = null;
        handLayout = null;
        signatureText = null;
        editBannerFrame = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        bannerFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flBanner));
        bannerEditText = ((EditText) hasViews.internalFindViewById(R.id.etBanner));
        hideKeyboardFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        handImage = ((ImageView) hasViews.internalFindViewById(R.id.ivHand));
        handLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.llHand));
        signatureText = ((TextView) hasViews.internalFindViewById(R.id.tv_signature));
        editBannerFrame = ((FrameLayout) hasViews.internalFindViewById(R.id.flEtBanner));
        // Each listener is attached only if its view exists in the inflated layout, so a layout
        // without that id skips the wiring instead of crashing.
        if (hideKeyboardFrame!= null) {
            hideKeyboardFrame.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BannerFragment2_.this.onHideKeyboardClicked();
                }

            }
            );
        }
        if (bannerEditText!= null) {
            bannerEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    BannerFragment2_.this.onEditTextFocusChange();
                }

            }
            );
            bannerEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    BannerFragment2_.this.onEditorDone();
                    // Returning true marks every editor action as handled, whatever its actionId,
                    // so any action key hides the keyboard and trims the text.
                    return true;
                }

            }
            );
        }
        // Runs last because setupViews and its helpers dereference bannerFrame, handImage,
        // editBannerFrame and signatureText, which are only assigned above.
        setupViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Posts the base handler to the UI thread with zero delay, so callers on any thread can
        // report an error without touching views off the main thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                BannerFragment2_.super.showErrorMessage(e);
            }

        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BannerFragment2_.FragmentBuilder_ , BannerFragment2 >
    {


        @Override
        public BannerFragment2 build() {
            // Always creates this subclass rather than BannerFragment2, so the bindings above
            // apply, and passes along the arguments bundle collected by the builder.
            BannerFragment2_ fragment_ = new BannerFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
