/*
 * Adds view binding and layout inflation to ConfirmClearSearchHistoryDialog through an
 * AndroidAnnotations OnViewChangedNotifier. onCreate temporarily makes this instance's notifier
 * current so init_ registers the fragment as a listener. onCreateView inflates
 * dialog_confirm_clear_search_history unless the parent already produced a view. onViewCreated
 * fires the notifier, and onViewChanged then binds mRootViewRel and mDialogContentLin, wires the
 * clear-all and cancel buttons and calls initViews. onDestroyView clears these references, and
 * builder() creates argument-carrying instances.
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

public final class ConfirmClearSearchHistoryDialog_
    extends ConfirmClearSearchHistoryDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Listeners registered during onCreate are kept here and called when onViewCreated fires the
     * notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Beans keyed by class. An unknown class gives null, and a repeated put overwrites the earlier
     * bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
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
        // The previous notifier is kept so it can be restored once this fragment's creation ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Registration must happen while this notifier is current, or the listener would be added
        // elsewhere.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is kept if non-null. Otherwise the layout is inflated unattached
        // (false), since the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_confirm_clear_search_history, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, internalFindViewById returns null, and the fields no longer hold views from
        // a destroyed view.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T extends View >T internalFindViewById(int id) {
        // Returns null whenever there is no content view, before onCreateView or after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is null if its id is absent. The cast throws if the id belongs to another
        // widget type.
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        {
            // Clear all is routed to onClearAllClicked. A missing view is skipped.
            View view = hasViews.internalFindViewById(R.id.dialog_confirm_clear_search_history_btn_clear_all);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onClearAllClicked();
                    }

                }
                );
            }
        }
        {
            // Cancel only dismisses, via onCancelClicked.
            View view = hasViews.internalFindViewById(R.id.dialog_confirm_clear_search_history_btn_cancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onCancelClicked();
                    }

                }
                );
            }
        }
        // Called after all bindings so initViews sees them.
        initViews();
    }

    /**
     * Create the dialog with builder().build().
     */
    public static ConfirmClearSearchHistoryDialog_ .FragmentBuilder_ builder() {
        return new ConfirmClearSearchHistoryDialog_ .FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <ConfirmClearSearchHistoryDialog_ .FragmentBuilder_, ConfirmClearSearchHistoryDialog>
    {


        @Override
        public ConfirmClearSearchHistoryDialog build() {
            ConfirmClearSearchHistoryDialog_ fragment_ = new ConfirmClearSearchHistoryDialog_();
            // Attaches the builder's argument Bundle so it survives fragment recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
