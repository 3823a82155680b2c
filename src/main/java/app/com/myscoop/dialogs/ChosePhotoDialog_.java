/*
 * Adds view binding and layout inflation to ChosePhotoDialog through an AndroidAnnotations
 * OnViewChangedNotifier. onCreate temporarily makes this instance's notifier current so that init_
 * registers the fragment as a listener. onCreateView inflates dialog_chose_photo unless the parent
 * supplies a view. onViewCreated fires the notifier, and onViewChanged then assigns the base and
 * button fields, wires tvCancel and calls initViews. onDestroyView nulls every bound reference,
 * and builder() creates argument-carrying instances.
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

public final class ChosePhotoDialog_
    extends ChosePhotoDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and calls them when onViewCreated fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Class-keyed beans. A missing class yields null, and putting the same class again overwrites
     * it.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept and restored so the swap only covers this fragment's
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must run between the two replaceNotifier calls so the registration reaches this
        // instance's notifier.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when non-null. Otherwise the layout is inflated unattached
        // (false), since the framework attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_chose_photo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the content view makes later internalFindViewById calls return null. Nulling the
        // fields stops views outliving the dialog's view.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
        takePhotoButton = null;
        chooseFromLibraryButton = null;
        removeButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T extends View >T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        // These assignments must precede initViews, which uses all three buttons without null
        // checks. The layout therefore has to contain each id.
        takePhotoButton = ((TextView) hasViews.internalFindViewById(R.id.dialog_choose_photo_btn_take_photo));
        chooseFromLibraryButton = ((TextView) hasViews.internalFindViewById(R.id.dialog_choose_photo_btn_choose_from_library));
        removeButton = ((TextView) hasViews.internalFindViewById(R.id.dialog_choose_photo_btn_remove));
        {
            // tvCancel is wired here from the @Click annotation. A missing view is skipped.
            View view = hasViews.internalFindViewById(R.id.tvCancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onDismissClicked();
                    }

                }
                );
            }
        }
        // Runs last, after every field is bound and cancel is wired.
        initViews();
    }

    /**
     * Entry point for creating the dialog: builder().build().
     */
    public static ChosePhotoDialog_ .FragmentBuilder_ builder() {
        return new ChosePhotoDialog_ .FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <ChosePhotoDialog_ .FragmentBuilder_, ChosePhotoDialog>
    {


        @Override
        public ChosePhotoDialog build() {
            ChosePhotoDialog_ fragment_ = new ChosePhotoDialog_();
            // Attaches the builder's Bundle so arguments survive fragment recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
