/*
 * Extends CoverageFragment2 with the AndroidAnnotations wiring. onCreate installs this fragment's
 * own OnViewChangedNotifier while init_ registers the fragment as a listener and fetches the cache
 * service. onCreateView keeps the root view, and onViewCreated fires onViewChanged. onViewChanged
 * binds the fields by id, attaches the click, focus and editor-action handlers and finally calls
 * initViews. showErrorMessage is moved onto the UI thread, onDestroyView clears the bound views,
 * and the nested builder creates instances carrying a Bundle of arguments.
 */
package app.com.myscoop.fragments.templates_default_cam;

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

public final class CoverageFragment2_
    extends CoverageFragment2
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView, and lookups then return null.
     */
    private View contentView_;
    /**
     * Collects the listeners registered during onCreate and is fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class; getBean returns null for any class never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    public CoverageFragment2_() {
        super();
    }

    public static CoverageFragment2_.FragmentBuilder_ builder() {
        return new CoverageFragment2_.FragmentBuilder_();
    }

    /**
     * Must run while this fragment's notifier is installed, so the registration lands in it.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so later components register
        // elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view supplied by a superclass if there is one, otherwise inflates the coverage
        // layout without attaching it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_menu_coverage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the fields after teardown keeps a back-stacked fragment from holding the old
        // views.
        super.onDestroyView();
        contentView_ = null;
        parentView = null;
        displayNameView = null;
        headerEdit = null;
        hideKeyboardLayout = null;
        dateView = null;
        timeView = null;
        locationView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Missing ids give null; each listener below is attached only when its view exists.
        parentView = hasViews.internalFindViewById(R.id.parentView);
        displayNameView = ((TextView) hasViews.internalFindViewById(R.id.tvDisplayName));
        headerEdit = ((EditText) hasViews.internalFindViewById(R.id.etHeader));
        hideKeyboardLayout = ((FrameLayout) hasViews.internalFindViewById(R.id.flHideKeyboard));
        dateView = ((TextView) hasViews.internalFindViewById(R.id.tvDate));
        timeView = ((TextView) hasViews.internalFindViewById(R.id.tvTime));
        locationView = ((TextView) hasViews.internalFindViewById(R.id.tvLocation));
        // llInfo is not kept as a field; it is looked up only to attach the location click
        // handler.
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (hideKeyboardLayout!= null) {
            hideKeyboardLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoverageFragment2_.this.onHideKeyboardClicked();
                }
            });
        }
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CoverageFragment2_.this.onLocationClicked();
                }
            });
        }
        if (headerEdit!= null) {
            // The hasFocus argument is ignored because onHeaderFocusChanged reads isFocused
            // itself.
            headerEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    CoverageFragment2_.this.onHeaderFocusChanged();
                }
            });
            headerEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                    CoverageFragment2_.this.onHeaderEditorAction();
                    // Returning true consumes every editor action, whatever its id, so the
                    // keyboard's default action does not also run.
                    return true;
                }
            });
        }
        // Runs after all fields and listeners are set, so initViews sees bound views.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which relies on contentView_ already being set by onCreateView.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void showErrorMessage(final ApplicationException e) {
        // Runs the superclass error display on the UI thread with no delay.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                CoverageFragment2_.super.showErrorMessage(e);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CoverageFragment2_.FragmentBuilder_ , CoverageFragment2 >
    {


        @Override
        public CoverageFragment2 build() {
            // The builder's argument Bundle becomes the new fragment's arguments.
            CoverageFragment2_ fragment_ = new CoverageFragment2_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
