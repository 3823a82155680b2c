/*
 * Subclass of FavoriteConfirmDialog that supplies its layout, binds contentText and okButton, and
 * wires the OK and Cancel clicks through the AndroidAnnotations view-change notifier. onCreate
 * installs this fragment's notifier while super.onCreate runs, and init_ registers the fragment
 * with it. After onCreateView has inflated dialog_favorite_confirm (when the superclass gives no
 * view), onViewCreated fires the notifier. onViewChanged then looks up the views, attaches the
 * click listeners and finally calls updateTexts. onDestroyView clears all view references.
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

public final class FavoriteConfirmDialog_
    extends FavoriteConfirmDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root for internalFindViewById; it is null outside the onCreateView to onDestroyView span,
     * and during that time lookups return null.
     */
    private View contentView_;
    /**
     * Owned by this fragment; it is made current during onCreate and fired from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * One bean per class for BeanHolder; putting the same class again overwrites the stored bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * The builder's build() returns a FavoriteConfirmDialog_ whose arguments are the builder's
     * args.
     */
    public static FavoriteConfirmDialog_.FragmentBuilder_ builder() {
        return new FavoriteConfirmDialog_.FragmentBuilder_();
    }

    /**
     * This only registers with the current notifier, which is correct only while onCreate has
     * swapped in onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @Override
    public<T extends View > T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The old notifier is restored after super.onCreate, so registrations made during this
        // call are the only ones that reach this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is used only when the superclass returns no view; it is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_favorite_confirm, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        // The bound TextViews are nulled along with the root so the destroyed views are not
        // retained.
        contentText = null;
        okButton = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = hasViews.internalFindViewById(R.id.linDialogContent);
        contentText = hasViews.internalFindViewById(R.id.tvFavoriteConfirmContent);
        okButton = hasViews.internalFindViewById(R.id.tvOK);
        View view_tvCancel = hasViews.internalFindViewById(R.id.tvCancel);
        // okButton serves both as a bound field and as the click target for onOkClicked.
        if (okButton!= null) {
            okButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FavoriteConfirmDialog_.this.onOkClicked();
                }

            });
        }
        if (view_tvCancel!= null) {
            view_tvCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FavoriteConfirmDialog_.this.onCancelClicked();
                }

            });
        }
        // Runs after the lookups because updateTexts writes to contentText and okButton.
        updateTexts();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Invokes onViewChanged on this fragment once the view from onCreateView exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FavoriteConfirmDialog_.FragmentBuilder_, FavoriteConfirmDialog>
    {


        @Override
        public FavoriteConfirmDialog build() {
            // Always builds the subclass, so the view binding above applies to dialogs made
            // through the builder.
            FavoriteConfirmDialog_ fragment_ = new FavoriteConfirmDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
