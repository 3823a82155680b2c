/*
 * Adds view binding and layout inflation to ChooseMethodResetPasswordDialog, using an
 * AndroidAnnotations OnViewChangedNotifier. During onCreate this instance's notifier is made
 * current so that init_ registers the fragment as a listener, and the previous notifier is then
 * put back. onCreateView falls back to inflating dialog_choose_method_reset_password, and
 * onViewCreated fires the notifier. That calls onViewChanged, which fills mRootViewRel and
 * mDialogContentLin, attaches click handlers and finally calls setUpViews. onDestroyView drops the
 * view references, and builder() creates instances that carry arguments.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChooseMethodResetPasswordDialog_
    extends ChooseMethodResetPasswordDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: listeners registered while it is current are stored here and called
     * once each time onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class. getBean returns null for a class never put, and putBean replaces any
     * earlier bean of the same class.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast, so callers must store a bean of the type they later ask for.
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. Restoring it afterwards
        // confines this swap to this fragment's creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration has to happen while this instance's notifier is current, or the listener
        // would land in the previous one.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence. Otherwise the layout is inflated without
        // attaching it (false), because the fragment framework attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_choose_method_reset_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these makes internalFindViewById return null after the view is gone, and stops
        // the fragment from keeping detached views alive.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T extends View >T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup gives null if the id is absent from the layout. The cast throws if the id
        // belongs to another widget type.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        {
            // btnReset and tvByEmail both lead to resetByEmail. A missing view is simply skipped.
            View view = hasViews.internalFindViewById(R.id.btnReset);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        resetByEmail();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvByEmail);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        resetByEmail();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvCancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        cancelReset();
                    }

                }
                );
            }
        }
        // Called last, so setUpViews sees the bound fields and the click handlers already in
        // place.
        setUpViews();
    }

    /**
     * Typical use: builder().build() returns a new instance with the builder's arguments attached.
     */
    public static ChooseMethodResetPasswordDialog_ .FragmentBuilder_ builder() {
        return new ChooseMethodResetPasswordDialog_ .FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <ChooseMethodResetPasswordDialog_ .FragmentBuilder_, ChooseMethodResetPasswordDialog>
    {


        @Override
        public ChooseMethodResetPasswordDialog build() {
            ChooseMethodResetPasswordDialog_ fragment_ = new ChooseMethodResetPasswordDialog_();
            // args is the Bundle collected by FragmentBuilder. Setting it here, before the
            // fragment is added, lets it survive recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
