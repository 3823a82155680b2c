/*
 * Subclass of ExclusiveLearnMoreDialog that supplies its layout, finds its views and wires its
 * click handlers through the AndroidAnnotations view-change notifier. onCreate installs this
 * fragment's own notifier while super.onCreate runs, and init_ registers the fragment with it.
 * onCreateView inflates dialog_exclusive_learn_more unless the superclass already returned a view.
 * onViewCreated then fires the notifier, which calls onViewChanged to bind views and attach
 * listeners. onDestroyView drops every view reference, and builder() creates instances that carry
 * the builder's arguments.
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

public final class ExclusiveLearnMoreDialog_
    extends ExclusiveLearnMoreDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Root view searched by internalFindViewById; it is null before onCreateView and after
     * onDestroyView, and during those times every lookup returns null.
     */
    private View contentView_;
    /**
     * Notifier owned by this fragment; onCreate makes it current so init_ registers here, and
     * onViewCreated triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds one bean per class for BeanHolder; a second putBean with the same class replaces the
     * first.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * build() on the returned builder creates an ExclusiveLearnMoreDialog_ and sets the builder's
     * args as its arguments.
     */
    public static ExclusiveLearnMoreDialog_.FragmentBuilder_ builder() {
        return new ExclusiveLearnMoreDialog_.FragmentBuilder_();
    }

    /**
     * Registers with whichever notifier is current, so this must run while onCreate has this
     * fragment's notifier installed.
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
        // The previous notifier is kept and restored after super.onCreate, so only registrations
        // made during this call go to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; the layout is inflated only when that view is
        // null, without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_exclusive_learn_more, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these references keeps the fragment from holding the destroyed view hierarchy.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = hasViews.internalFindViewById(R.id.linDialogContent);
        View view_close_tv = hasViews.internalFindViewById(R.id.close_tv);
        View view_tvIUnderstandAndAgree = hasViews.internalFindViewById(R.id.tvIUnderstandAndAgree);
        // If the layout lacks one of these ids, that close click is simply not wired.
        if (view_close_tv!= null) {
            view_close_tv.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ExclusiveLearnMoreDialog_.this.onCloseClicked();
                }

            });
        }
        if (view_tvIUnderstandAndAgree!= null) {
            view_tvIUnderstandAndAgree.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Both close_tv and tvIUnderstandAndAgree run the same onCloseClicked action.
                    ExclusiveLearnMoreDialog_.this.onCloseClicked();
                }

            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // notifyViewChanged calls onViewChanged on the registered listener, which is this
        // fragment; contentView_ is already set by onCreateView at this point.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ExclusiveLearnMoreDialog_.FragmentBuilder_, ExclusiveLearnMoreDialog>
    {


        @Override
        public ExclusiveLearnMoreDialog build() {
            ExclusiveLearnMoreDialog_ fragment_ = new ExclusiveLearnMoreDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
