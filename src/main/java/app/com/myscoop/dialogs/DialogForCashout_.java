/*
 * Adds view binding and click wiring on top of DialogForCashout. During onCreate this instance's
 * notifier is current, so init_ registers with it, and onCreateView keeps the parent's view or
 * inflates dialog_for_cashout. onViewCreated then fires the notifier, and onViewChanged binds
 * totalView and dialogButton, hooks the button and calls updateTotal. onDestroyView nulls all
 * bound views.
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

public final class DialogForCashout_
    extends DialogForCashout
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView and cleared in onDestroyView; internalFindViewById returns null whenever
     * it is null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * getBean returns null for any class that putBean never stored.
     */
    private final Map<Class<?> , Object > beans_ = ((new HashMap< >()));

    public static DialogForCashout_ .FragmentBuilder_ builder() {
        return new DialogForCashout_ .FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Registration goes to the notifier that onCreate installed just before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps this fragment's notifier in around init_ and the parent onCreate, then puts the
        // old one back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout only if the parent supplied no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_for_cashout, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the references lets the destroyed views be released until the next
        // onViewChanged rebinds them.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        totalView = null;
        dialogButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // The cast yields null when the id is missing, and updateTotal would then throw on
        // totalView.
        totalView = ((TextView) hasViews.internalFindViewById(R.id.total_tv));
        dialogButton = ((TextView) hasViews.internalFindViewById(R.id.dialog_button));
        {
            View view = hasViews.internalFindViewById(R.id.dialog_button);
            // The click handler is attached only if the button exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DialogForCashout_ .this.onButtonClicked();
                    }

                }
                );
            }
        }
        // Called after binding, so totalView is available when the total is written.
        updateTotal();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent so that contentView_ is set before the lookups.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DialogForCashout_ .FragmentBuilder_, DialogForCashout>
    {


        @Override
        public DialogForCashout build() {
            DialogForCashout_ fragment_ = new DialogForCashout_();
            // The fragment receives the Bundle built up through the builder.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
