/*
 * Subclass of ConfirmSendExclusiveDialog that binds contentText and the tvOK and tvCancel views
 * from dialog_confirm_send_exclusive and routes their clicks to onOkClick and onCancelClick.
 * Instances come from builder(). onCreate registers the fragment with its own notifier, and
 * onViewCreated fires it. onViewChanged then binds views, sets listeners and calls
 * updateContentText so the user's name appears. onDestroyView releases the view references.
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

public final class ConfirmSendExclusiveDialog_ extends ConfirmSendExclusiveDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view used by internalFindViewById; null outside the span from onCreateView to
     * onDestroyView, so lookups then return null.
     */
    private View contentView_;
    /**
     * Notifier owned by this instance, with this fragment registered on it during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-class bean store; each class maps to one object.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static ConfirmSendExclusiveDialog_.FragmentBuilder_ builder() {
        return new ConfirmSendExclusiveDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is replaced so init_ registers with this instance's
        // notifier; the old one is put back once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the parent returned no view, and it is not attached to
        // the container here.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_confirm_send_exclusive, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Nulling the views after super keeps the destroyed hierarchy from being held and stops
        // later lookups finding it.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        contentText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment now that the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ConfirmSendExclusiveDialog_.FragmentBuilder_, ConfirmSendExclusiveDialog> {

        @Override
        public ConfirmSendExclusiveDialog build() {
            // args is the builder's argument bundle, attached before the fragment is returned.
            ConfirmSendExclusiveDialog_ fragment_ = new ConfirmSendExclusiveDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        // contentText has to be bound before updateContentText runs at the end of this method,
        // because that method writes into it.
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tvConfirmSendExclusiveContent));
        View view_save_to_draft = hasViews.internalFindViewById(R.id.tvOK);
        View view_never_mind = hasViews.internalFindViewById(R.id.tvCancel);

        // A view missing from the layout gets no listener and causes no error.
        if (view_save_to_draft!= null) {
            view_save_to_draft.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ConfirmSendExclusiveDialog_.this.onOkClick();
                }
            });
        }
        if (null != view_never_mind) {
            view_never_mind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmSendExclusiveDialog_.this.onCancelClick();
                }
            });
        }
        // Runs after binding and listener setup, so the text view is available when the user's
        // name is written.
        updateContentText();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The caller's generic type must match the widget under that id; a mismatch fails with
        // ClassCastException at the use site.
        return contentView_ == null?null:(T) contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        // Putting the same class twice keeps only the later object.
        beans_.put(aClass, t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> aClass) {
        // Null when no bean was stored for the class.
        return (T) beans_.get(aClass);
    }

}
