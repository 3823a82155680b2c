/*
 * Shows a plain message dialog and wires its views. onCreate registers this fragment with its own
 * view-change notifier. Once the view exists, onViewCreated has that notifier call onViewChanged,
 * which binds the fields and the OK click and then shows the message. onDestroyView drops every
 * view reference again. The builder returns this subclass, so dialogs made through it get this
 * wiring.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The Class WarningADateBeforeTodayDialog_.
 */
public final class WarningADateBeforeTodayDialog_
        extends WarningADateBeforeTodayDialog
        implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * The content view_.
     */
    private View contentView_;

    /** The on view changed notifier_. */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /** The beans_. */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Gets the builder.
     *
     * @return the builder
     */
    public static FragmentBuilder_ builder() {
        // Each call starts a fresh builder with its own arguments.
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is made the current one first, so the registration in init_
        // lands on it and not on whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is put back so that later fragments register with their own
        // notifiers.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Registers this fragment as the view changed listener.
     *
     * @param savedInstanceState the saved instance state
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Gets the bean.
     *
     * @param beanClass the bean class
     * @return the bean
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored. The unchecked cast holds because putBean only
        // stores a T under Class<T>.
        return (T) beans_.get(beanClass);
    }

    /**
     * Put bean.
     *
     * @param beanClass the bean class
     * @param bean the bean
     */
    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        // A second put for the same class replaces the first bean.
        beans_.put(beanClass, bean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass supplies no view. Passing false for attach leaves
            // adding the view to the container to the fragment framework.
            contentView_ = inflater.inflate(R.layout.dialog_succeed, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on this fragment, the listener registered in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Gives null before onCreateView and after onDestroyView.
        return contentView_ == null? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields keeps the fragment from holding a destroyed view tree after it is
        // gone from the screen.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        messageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        // messageView must be bound before showMessage runs, because showMessage calls setText on
        // it.
        messageView = (TextView) hasViews.internalFindViewById(R.id.tvContent);
        View view_tvOK = hasViews.internalFindViewById(R.id.tvOK);
        // The click handler is attached only when the layout has an OK view.
        if (view_tvOK != null) {
            view_tvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WarningADateBeforeTodayDialog_.this.onOkClicked();
                }
            });
        }
        showMessage();
    }

    /**
     * The Class FragmentBuilder_.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, WarningADateBeforeTodayDialog> {

        /* (non-Javadoc)
         * @see org.androidannotations.api.builder.FragmentBuilder#build()
         */
        @Override
        public WarningADateBeforeTodayDialog build() {
            WarningADateBeforeTodayDialog_ fragment_ = new WarningADateBeforeTodayDialog_();
            // args holds whatever arguments were set on the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
