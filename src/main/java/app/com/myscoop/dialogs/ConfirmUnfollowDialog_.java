/*
 * Subclass of ConfirmUnfollowDialog that binds contentText, tvUnfollow and tvCancel from
 * dialog_confirm_unfollow and sends their clicks to onUnfollowClick and onCancelClick. builder()
 * creates instances with their arguments. onCreate registers the fragment with its own notifier,
 * and onViewCreated fires it. onViewChanged then binds views, attaches listeners and calls
 * updateContentText. onDestroyView clears the references so the old views are not kept.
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

public final class ConfirmUnfollowDialog_ extends ConfirmUnfollowDialog implements BeanHolder, HasViews, OnViewChangedListener {

    /**
     * View searched by internalFindViewById; null before onCreateView and after onDestroyView,
     * when lookups yield null.
     */
    private View contentView_;
    /**
     * This instance's notifier; onCreate registers the fragment on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans keyed by class, one per class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    public static ConfirmUnfollowDialog_.FragmentBuilder_ builder() {
        return new ConfirmUnfollowDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current only for the span of init_ and super.onCreate,
        // then restores the earlier one, so registration goes to the right notifier.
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
        // The dialog_confirm_unfollow layout is inflated only when the parent supplied no view,
        // and it is left unattached to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_confirm_unfollow, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // After super tears down the view, the references are cleared; a later updateContentText
        // call then skips because contentText is null.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        contentText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment right after the view is created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ConfirmUnfollowDialog_.FragmentBuilder_, ConfirmUnfollowDialog> {

        @Override
        public ConfirmUnfollowDialog build() {
            // Always constructs this subclass and hands it the builder's args bundle.
            ConfirmUnfollowDialog_ fragment_ = new ConfirmUnfollowDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        // Must be bound before the closing updateContentText call, which writes the name into it.
        contentText = ((TextView) hasViews.internalFindViewById(R.id.tvConfirmUnfollowContent));
        View view_save_to_draft = hasViews.internalFindViewById(R.id.tvUnfollow);
        View view_never_mind = hasViews.internalFindViewById(R.id.tvCancel);

        // Each listener is attached only when its view is found in the layout.
        if (view_save_to_draft!= null) {
            view_save_to_draft.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    ConfirmUnfollowDialog_.this.onUnfollowClick();
                }
            });
        }
        if (null != view_never_mind) {
            view_never_mind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmUnfollowDialog_.this.onCancelClick();
                }
            });
        }
        // Runs last, once the text view is bound, so the name can be shown.
        updateContentText();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a type mismatch with the widget under the id surfaces as
        // ClassCastException where the result is used.
        return contentView_ == null?null:(T) contentView_.findViewById(id);
    }

    @Override
    public <T> void putBean(Class<T> aClass, T t) {
        // Later puts for a class overwrite earlier ones.
        beans_.put(aClass, t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getBean(Class<T> aClass) {
        // Returns null for a class with no stored bean.
        return (T) beans_.get(aClass);
    }

}
