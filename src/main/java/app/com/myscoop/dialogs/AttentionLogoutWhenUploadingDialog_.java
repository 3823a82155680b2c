/*
 * Subclass of AttentionLogoutWhenUploadingDialog that looks up its views and wires the cancel
 * click. onCreate registers this fragment with a private OnViewChangedNotifier. onCreateView
 * stores the root view, and onViewCreated fires the notifier, so onViewChanged binds the title,
 * message and content fields and then calls applyLayout. onDestroyView clears those fields.
 * builder() creates instances and passes its argument Bundle to each.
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

public final class AttentionLogoutWhenUploadingDialog_
        extends AttentionLogoutWhenUploadingDialog
        implements BeanHolder, HasViews, OnViewChangedListener {


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    public static AttentionLogoutWhenUploadingDialog_.FragmentBuilder_ builder() {
        return new AttentionLogoutWhenUploadingDialog_.FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current only for the registration in init_, then restores
        // the previous one so other registrations are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null whenever no content view is held, before onCreateView or after
        // onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates dialog_attention_logout_when_uploading only when the parent supplied no view,
        // without attaching it to container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_attention_logout_when_uploading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references so the old hierarchy is not kept; onViewChanged binds them
        // again for a new view.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        titleView = null;
        informView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the lookups in onViewChanged search a real hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mRootViewRel and mDialogContentLin are declared higher in the hierarchy; applyLayout
        // later needs mDialogContentLin to be non-null.
        mRootViewRel = (RelativeLayout) hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = (LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tvTitle);
        informView = (TextView) hasViews.internalFindViewById(R.id.tvInform);
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        if (view_tvCancel != null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttentionLogoutWhenUploadingDialog_.this.cancel();
                }
            });
        }

        // Called last, because it reads mDialogContentLin, titleView and informView, which are
        // bound just above.
        applyLayout();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<AttentionLogoutWhenUploadingDialog_.FragmentBuilder_, AttentionLogoutWhenUploadingDialog> {

        @Override
        public AttentionLogoutWhenUploadingDialog build() {
            // Returns the subclass so the lookup and click wiring above apply, with the builder's
            // args as its arguments.
            AttentionLogoutWhenUploadingDialog_ fragment_ = new AttentionLogoutWhenUploadingDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
