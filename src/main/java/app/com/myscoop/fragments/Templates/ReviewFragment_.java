/*
 * Supplies the runtime wiring for ReviewFragment's annotations. onCreate briefly installs this
 * fragment's own notifier, so that init_ registers the fragment as a listener and injects
 * cacheService before the base onCreate runs. onCreateView inflates review_fragment when the base
 * class returns no view. onViewCreated then fires onViewChanged, which looks up every bound view,
 * attaches the click, focus and editor listeners, and finally calls initializeView. onDestroyView
 * drops every view reference, and instances are built through builder().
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

public final class ReviewFragment_
    extends ReviewFragment
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed only during onCreate, so registrations made in init_ reach this fragment alone.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; nothing in this class adds entries.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Root view, set in onCreateView and cleared in onDestroyView; view lookups return null while
     * it is null.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("all")
    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just swapped to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        cacheService = CacheService_.getInstance_(getActivity());
    }

    public <T > T getBean(Class<T> clazz) {
        // Unchecked cast; returns null for a class with no stored bean.
        return((T) beans_.get(clazz));
    }

    public <T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return(null);
        }
        return((T) contentView_.findViewById(id));
    }

    @SuppressWarnings("all")
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored right after super.onCreate, so listeners registered by
        // other objects are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, because the fragment's view is attached by its
            // container rather than here.
            contentView_ = inflater.inflate(R.layout.review_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With the references cleared, the fragment holds no destroyed view hierarchy; several
        // ReviewFragment methods check these fields for null for this reason.
        parentView = null;
        tvSignature = null;
        etHeader = null;
        flHideKeyboard = null;
        iv1 = null;
        iv2 = null;
        iv3 = null;
        fl1 = null;
        fl2 = null;
        fl3 = null;
    }

    public void onViewChanged(HasViews hasViews) {
        parentView = hasViews.internalFindViewById(R.id.parentView);
        tvSignature = hasViews.internalFindViewById(R.id.tv_signature);
        etHeader = hasViews.internalFindViewById(R.id.etHeader);
        flHideKeyboard = hasViews.internalFindViewById(R.id.flHideKeyboard);
        iv1 = hasViews.internalFindViewById(R.id.iv1);
        iv2 = hasViews.internalFindViewById(R.id.iv2);
        iv3 = hasViews.internalFindViewById(R.id.iv3);
        fl1 = hasViews.internalFindViewById(R.id.fl1);
        fl2 = hasViews.internalFindViewById(R.id.fl2);
        fl3 = hasViews.internalFindViewById(R.id.fl3);
        // llInfo is not kept as a field; it only needs a click listener.
        View view_llInfo = hasViews.internalFindViewById(R.id.llInfo);
        if (view_llInfo!= null) {
            view_llInfo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    updateInfo();
                }
            }
            );
        }
        // Each listener is attached only if its view exists in the layout.
        if (iv1 != null) {
            iv1.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv1Click();
                }
            }
            );
        }
        if (iv2 != null) {
            iv2.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv2Click();
                }
            }
            );
        }
        if (iv3 != null) {
            iv3.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    iv3Click();
                }
            }
            );
        }
        if (flHideKeyboard != null) {
            flHideKeyboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    hideKeyboardClick();
                }
            }
            );
        }
        if (etHeader != null) {
            etHeader.setOnFocusChangeListener(new View.OnFocusChangeListener() {


                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    titleFocusChange();
                }
            }
            );
            etHeader.setOnEditorActionListener(new TextView.OnEditorActionListener() {


                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    doneEtHeaderClick();
                    // Returning true consumes every editor action, whatever its action id.
                    return(true);
                }
            }
            );
        }
        // Runs last, once etHeader and tvSignature have been assigned, since initializeView uses
        // both.
        initializeView();
    }

    @SuppressWarnings("all")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the base onViewCreated has finished.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T > void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public void showErrorMessage(final ApplicationException e) {
        // The base showErrorMessage is posted to the UI thread with an empty task id and no delay,
        // so it can be called from any thread.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ReviewFragment_.super.showErrorMessage(e);
            }
        }
        , 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ReviewFragment>
    {


        @Override
        public ReviewFragment build() {
            // Builds this subclass rather than ReviewFragment, so the wiring above applies, and
            // passes in the builder's arguments.
            ReviewFragment_ fragment_ = new ReviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
