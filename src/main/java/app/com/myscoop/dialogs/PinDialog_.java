/*
 * Extends PinDialog with AndroidAnnotations wiring. onCreate registers this instance with its own
 * view notifier. onViewCreated fires it, so onViewChanged binds the root views and attaches the
 * tvCancel and tvPin click handlers. FragmentBuilder_ creates the subclass with the builder's
 * arguments.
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

public final class PinDialog_
    extends PinDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Object store keyed by class. A repeated key overwrites the earlier entry.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PinDialog_.FragmentBuilder_ builder() {
        return new PinDialog_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no content view, and every lookup
        // returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is active only while init_ and super.onCreate run. Restoring the
        // previous notifier afterwards keeps other components' registrations separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating dialog_pin when the base class provides no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_pin, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the view references after the base teardown keeps the destroyed view tree from
        // being held by the fragment.
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        View view_tvPin = hasViews.internalFindViewById(R.id.tvPin);
        // A layout without one of these ids gets no handler for it. The other button is still
        // wired.
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Routes the tap to onCancelClicked, which calls the listener's onCancel and
                    // then dismisses the dialog.
                    PinDialog_.this.onCancelClicked();
                }

            }
            );
        }
        if (view_tvPin!= null) {
            view_tvPin.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    PinDialog_.this.onOkClicked();
                }

            }
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged after the base view setup, once the content view can be searched.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PinDialog_.FragmentBuilder_, PinDialog>
    {


        @Override
        public PinDialog build() {
            // The instance is the subclass, so the click wiring exists even though the declared
            // return type is PinDialog.
            PinDialog_ fragment_ = new PinDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
