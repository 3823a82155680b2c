/*
 * Subclass of SimpleInformDialog that binds the views and wires the clicks its annotations ask
 * for, and it is the class that builder() creates. onCreate registers this fragment with its own
 * OnViewChangedNotifier, and onViewCreated fires that notifier. The notifier runs onViewChanged,
 * which looks up the views, attaches the OK listener and calls populateViews. onDestroyView drops
 * every view reference so none outlive the layout.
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

public final class SimpleInformDialog_
    extends SimpleInformDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Its only listener is this fragment, registered during onCreate while this notifier is the
     * current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class object store that putBean fills and getBean reads. Asking for an unknown class
     * gives null.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    private View contentView_;

    /**
     * Returns a builder whose build() creates this subclass with the collected arguments set on
     * it.
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * Returns null until onCreateView sets contentView_, and again after onDestroyView. The cast
     * is unchecked, so a wrong target type fails only at the caller.
     */
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T)(contentView_.findViewById(id)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps the static current notifier so that init_ registers this fragment on its own
        // notifier. The previous notifier is then restored, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is used as is, and the layout is inflated only when it
        // returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_inform_sent_email_reset_password, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        titleView = null;
        informView = null;
        okView = null;
    }

    /**
     * All views, including the superclass's mRootViewRel and mDialogContentLin, are bound before
     * populateViews, which reads them.
     */
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        informView = ((TextView) hasViews.internalFindViewById(R.id.tvInform));
        okView = ((TextView) hasViews.internalFindViewById(R.id.tvOK));
        {
            // When tvOK is missing, the button is left without a listener instead of throwing.
            View view = hasViews.internalFindViewById(R.id.tvOK);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onOkClick();
                    }

                }
                );
            }
        }
        populateViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, so the views are bound and filled only once the layout exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public <T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SimpleInformDialog>
    {


        @Override
        public SimpleInformDialog build() {
            SimpleInformDialog_ fragment_ = new SimpleInformDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
