/*
 * Subclass of AllowDialog that connects it to the dialog_allow layout. onCreate makes this
 * instance's notifier current while init_ registers the dialog as its listener. onCreateView
 * stores the root view, and onViewCreated fires the notifier so that onViewChanged binds the
 * views, attaches both button handlers and calls setupViews. onDestroyView clears the root and the
 * bound view fields. builder() creates instances with their arguments attached.
 */
package app.com.myscoop.dialogs.mission;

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

public final class AllowDialog_
    extends AllowDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view searched by internalFindViewById; it is null outside the interval from
     * onCreateView to onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static AllowDialog_.FragmentBuilder_ builder() {
        return new AllowDialog_.FragmentBuilder_();
    }

    /**
     * Registers with whichever notifier is current, which onCreate has made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    /**
     * Returning null here makes the null checks in onViewChanged skip the button wiring.
     */
    @Override
    public<T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    /**
     * The swap brackets both init_ and super.onCreate, and the previous notifier is restored
     * afterwards so this one does not stay current for other components.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * The layout is inflated only when the parent returns no view, with attachToRoot false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_allow, container, false);
        }
        return contentView_;
    }

    /**
     * Drops the references to the destroyed views after the parent's teardown; the next
     * onViewChanged binds them again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        titleView = null;
        messageView = null;
        allowButton = null;
    }

    /**
     * allowButton serves both as a field and as a click target. setupViews runs after every field
     * is bound, so it can set the texts directly. Both buttons are wired only when found.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.title_tv));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.message_tv));
        allowButton = ((TextView) hasViews.internalFindViewById(R.id.allow_button));
        View view_cancel = hasViews.internalFindViewById(R.id.cancel_button);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllowDialog_.this.onCancelClicked();
                }
            });
        }
        if (allowButton != null) {
            allowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AllowDialog_.this.onAllowClicked();
                }
            });
        }
        setupViews();
    }

    /**
     * Fires after super.onViewCreated, when contentView_ is already available for the lookups.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * build returns the concrete subclass typed as AllowDialog and carries over the arguments
     * bundle collected by FragmentBuilder.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<AllowDialog_.FragmentBuilder_, AllowDialog>
    {

        @Override
        public AllowDialog build() {
            AllowDialog_ fragment_ = new AllowDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
