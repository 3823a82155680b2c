/*
 * Adds view binding and click wiring on top of DeleteDialog. onCreate temporarily installs this
 * instance's notifier so that init_ registers with it, onCreateView keeps or inflates
 * dialog_delete, and onViewCreated fires the notifier. The notifier calls onViewChanged, which
 * binds the text views, attaches the yes and no handlers and runs updateTexts last. onDestroyView
 * clears every reference again.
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

public final class DeleteDialog_
    extends DeleteDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Null outside the period between onCreateView and onDestroyView, when lookups return null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Backs getBean and putBean; an absent class gives null.
     */
    private final Map<Class<?> , Object > beans_ = ((new HashMap< >()));

    public static DeleteDialog_ .FragmentBuilder_ builder() {
        return new DeleteDialog_ .FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        // Works only while onCreate has this fragment's notifier installed as the current one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_ .get(beanClass));
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View > T internalFindViewById(int id) {
        // Guards lookups made before the view exists or after it is torn down.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after the parent onCreate, so registration does not
        // leak into other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation is the fallback used only when the parent returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_delete, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Every bound view is nulled so that the old hierarchy can be released; the next
        // onViewChanged rebinds them.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        titleView = null;
        contentBlockView = null;
        yesView = null;
        noView = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // A missing id leaves the field null, which updateTexts would then dereference for
        // EXCLUSIVE_SENT.
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tvTitle));
        contentBlockView = ((TextView) hasViews.internalFindViewById(R.id.tvContentBlock));
        yesView = ((TextView) hasViews.internalFindViewById(R.id.tvYes));
        noView = ((TextView) hasViews.internalFindViewById(R.id.tvNo));
        {
            View view = hasViews.internalFindViewById(R.id.tvYes);
            // Handlers are attached only when the view exists.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DeleteDialog_ .this.onYesClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.tvNo);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        DeleteDialog_ .this.onNoClicked();
                    }

                }
                );
            }
        }
        // Runs after binding, so titleView and contentBlockView are set when it reads the timeline
        // type.
        updateTexts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged once the parent has finished and contentView_ is in place.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_ .put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DeleteDialog_ .FragmentBuilder_, DeleteDialog>
    {


        @Override
        public DeleteDialog build() {
            DeleteDialog_ fragment_ = new DeleteDialog_();
            // Copies the builder's argument Bundle onto the new fragment.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
