/*
 * Subclass that wires TermOfUseDialog at run time: it inflates dialog_term_of_use, looks up the
 * root, content and text views and hooks the agree control to onAgreeClick, then calls
 * setupDialog. onCreate installs this fragment's notifier around the super call, and onViewCreated
 * fires it so the lookups run once the view exists. FragmentBuilder_ returns new instances
 * carrying the builder's arguments.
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

public final class TermOfUseDialog_
        extends TermOfUseDialog
        implements BeanHolder, HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private final Map<Class<?> , Object> beans_ = (new HashMap<> ());

    public static TermOfUseDialog_.FragmentBuilder_ builder() {
        return (new TermOfUseDialog_.FragmentBuilder_ ());
    }

    /**
     * Unlike the switch-account dialog, nothing is injected here; init_ only registers for the
     * view callback.
     */
    private void init_(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T> T getBean(Class<T> clazz) {
        return ((T)beans_.get(clazz));
    }

    @Override
    public <T> void putBean(Class<T> clazz, T t) {
        beans_.put(clazz, t);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        } else {
            return ((T)contentView_.findViewById(id));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate so later registrations don't land
        // on this fragment.
        OnViewChangedNotifier onviewchangednotifier1 =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier1);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // Keeps a view from the base class if there is one, otherwise inflates the layout without
        // attaching it.
        contentView_ = super.onCreateView(layoutinflater, viewgroup, bundle);
        if (contentView_ == null) {
            contentView_ = layoutinflater.inflate(R.layout.dialog_term_of_use, viewgroup, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing the references avoids holding a destroyed view; onViewChanged fills them again
        // for a new view.
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        contentText = null;
    }

    @Override
    public void onViewChanged(HasViews hasviews) {
        // The root and content containers must be found before setupDialog, which passes them on
        // for outside-touch handling; the click listener is attached only when the agree control
        // exists.
        mRootViewRel = ((RelativeLayout) hasviews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasviews.internalFindViewById(R.id.linDialogContent));
        contentText = ((TextView) hasviews.internalFindViewById(R.id.content_tv));
        View ivAgree = hasviews.internalFindViewById(R.id.tvIUnderstandAndAgree);
        if (ivAgree != null) {
            ivAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onAgreeClick();
                }
            });
        }
        setupDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // This triggers onViewChanged and therefore setupDialog.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<TermOfUseDialog_.FragmentBuilder_ , TermOfUseDialog>
    {

        @Override
        public TermOfUseDialog build() {
            TermOfUseDialog_ termofusedialog_ = new TermOfUseDialog_();
            termofusedialog_.setArguments(args);
            return termofusedialog_;
        }
    }

}
