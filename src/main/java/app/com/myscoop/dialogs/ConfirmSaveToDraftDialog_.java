/*
 * Subclass of ConfirmSaveToDraftDialog that connects the dialog_confirm_save_to_draft layout to
 * the parent's fields and handlers. Instances are made through builder(), which puts the collected
 * argument bundle on a new object. In onCreate the fragment registers itself with its own
 * view-change notifier. Once the view exists, onViewCreated fires that notifier, and onViewChanged
 * then binds the views, attaches the two click listeners and calls showMessage. onDestroyView
 * drops the view references again.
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

public final class ConfirmSaveToDraftDialog_ extends ConfirmSaveToDraftDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * Root view that every internalFindViewById lookup searches, so lookups return null before
     * onCreateView and after onDestroyView.
     */
    private View contentView_;
    /**
     * Per-instance notifier whose only registered listener, from init_, is this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bean store keyed by class, holding at most one object per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static ConfirmSaveToDraftDialog_.FragmentBuilder_ builder() {
        return new ConfirmSaveToDraftDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle instance) {
        // Swapping in this instance's notifier makes the registration in init_ land on
        // onViewChangedNotifier_ rather than on whichever notifier was current; the previous one
        // is restored after super.onCreate so the static state is left as it was found.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(instance);
        super.onCreate(instance);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply a view. Only when it returns null is the layout inflated here,
        // with attachToRoot false because the fragment's container adds the view itself.
        contentView_ = super.onCreateView(inflater, container,savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_confirm_save_to_draft, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references after super lets the old view tree be collected, and later
        // lookups return null instead of stale views.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        messageTextView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on the registered listener, this fragment, so fields are bound as
        // soon as the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ConfirmSaveToDraftDialog_.FragmentBuilder_, ConfirmSaveToDraftDialog> {

        @Override
        public ConfirmSaveToDraftDialog build() {
            // build always yields this subclass, so the wiring above applies; args is the bundle
            // the builder collected.
            ConfirmSaveToDraftDialog_ fragment_ = new ConfirmSaveToDraftDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume these ids hold these widget types; an id absent from the layout leaves
        // the field null.
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        messageTextView = (TextView) hasViews.internalFindViewById(R.id.dialog_confirm_save_to_draft_tv_message);
        View view_save_to_draft = hasViews.internalFindViewById(R.id.dialog_confirm_save_to_draft_btn_save_to_draft);
        View view_never_mind = hasViews.internalFindViewById(R.id.dialog_confirm_save_to_draft_btn_never_mind);

        // A button missing from the layout is skipped instead of failing.
        if (view_save_to_draft!= null) {
            view_save_to_draft.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ConfirmSaveToDraftDialog_.this.onYesClicked();
                }
            });
        }
        if (null != view_never_mind) {
            view_never_mind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmSaveToDraftDialog_.this.onNoClicked();
                }
            });
        }
        // Called last so it sees every field bound above.
        showMessage();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type must match the widget under that id, or a
        // ClassCastException is thrown where the result is used.
        return contentView_ == null?null:(T) contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        // A second put for the same class replaces the first.
        beans_.put(aClass, t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> aClass) {
        // Returns null when nothing was stored for that class.
        return (T) beans_.get(aClass);
    }
}
