/*
 * Subclass of UnlinkSocialAccountDialog that binds its views and clicks: onCreate registers this
 * fragment with its own view-change notifier, onCreateView keeps or inflates the content view, and
 * onViewCreated fires that notifier so onViewChanged finds the root, content and message views,
 * attaches the yes and cancel clicks, and shows the message. onDestroyView drops every bound
 * reference, and a static builder creates instances carrying the builder's arguments.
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

public final class UnlinkSocialAccountDialog_
    extends UnlinkSocialAccountDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Installed as the current notifier only during onCreate, so the registration in init_ lands
     * on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Set in onCreateView and cleared in onDestroyView; while null, internalFindViewById returns
     * null for every id.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        // Unchecked cast: returns whatever putBean stored under that class, or null if nothing was
        // stored.
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ must run while this notifier is installed and before super.onCreate, so the
        // listener is registered before any view exists; the previous notifier is put back right
        // after.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to the layout named in the base class annotation when the parent supplies
            // no view.
            contentView_ = inflater.inflate(R.layout.dialog_unlink_soccial_account, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Nulls all bound views so they are not held after teardown; the next onViewChanged binds
        // them again.
        mRootViewRel = null;
        mDialogContentLin = null;
        messageView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        messageView = ((TextView) hasViews.internalFindViewById(R.id.dialog_unlink_social_account_tv_message));
        View view_dialog_unlink_social_account_btn_yes = hasViews.internalFindViewById(R.id.dialog_unlink_social_account_btn_yes);
        View view_dialog_unlink_social_account_btn_cancel = hasViews.internalFindViewById(R.id.dialog_unlink_social_account_btn_cancel);
        // A button missing from the layout just gets no click handler instead of failing.
        if (view_dialog_unlink_social_account_btn_yes!= null) {
            view_dialog_unlink_social_account_btn_yes.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnlinkSocialAccountDialog_.this.onConfirmClicked();
                }

            }
            );
        }
        if (view_dialog_unlink_social_account_btn_cancel!= null) {
            view_dialog_unlink_social_account_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    UnlinkSocialAccountDialog_.this.onCancelClicked();
                }

            }
            );
        }
        // Runs last so messageView is already bound when the message is written.
        showMessage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged only after contentView_ is set, so the lookups there can resolve.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<UnlinkSocialAccountDialog_.FragmentBuilder_, UnlinkSocialAccountDialog>
    {


        @Override
        public UnlinkSocialAccountDialog build() {
            // Returns the subclass so the binding above runs; args carries any values set on the
            // builder.
            UnlinkSocialAccountDialog_ fragment_ = new UnlinkSocialAccountDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
