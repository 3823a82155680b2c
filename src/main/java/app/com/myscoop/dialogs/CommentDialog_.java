/*
 * Adds view binding and layout inflation to CommentDialog using an AndroidAnnotations
 * OnViewChangedNotifier. During onCreate this instance's notifier is made current so init_
 * registers the fragment, and the previous notifier is then restored. onCreateView inflates
 * dialog_comment unless the parent returns a view. onViewCreated fires the notifier, so
 * onViewChanged attaches four click handlers and calls initViews. CommentDialog has no bound view
 * fields, so onDestroyView only drops the content view, and builder() creates argument-carrying
 * instances.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.com.myscoop.R;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.bean.BeanHolder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentDialog_
    extends CommentDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Stores listeners registered during onCreate and calls each of them when onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    /**
     * Class-keyed beans. An absent class returns null, and a repeated put replaces the previous
     * bean.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

    @Override
    public<T >T getBean(Class<T> beanClass) {
        // Unchecked cast: a bean stored under a class must really be of that type.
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
        // Making this notifier current for the duration of onCreate routes init_'s registration
        // here. Restoring the previous one afterwards leaves other components unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Prefers the parent's view. Otherwise the layout is inflated with attachToRoot false,
        // because the framework attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_comment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the content view is held here. Clearing it makes internalFindViewById return null
        // afterwards.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public<T extends View >T internalFindViewById(int id) {
        // A lookup before the view exists or after it is destroyed gives null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_ .findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        {
            // Tapping fl_root dismisses. Any id missing from the layout is simply not wired.
            View view = hasViews.internalFindViewById(R.id.fl_root);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onDismissClicked();
                    }

                }
                );
            }
        }
        {
            // The edit and delete handlers forward to the listeners in CommentDialog, which then
            // dismisses.
            View view = hasViews.internalFindViewById(R.id.fl_edit_comment);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onEditClicked();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.fl_delete_comment);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onDeleteClicked();
                    }

                }
                );
            }
        }
        {
            // btnCancel dismisses just as fl_root does.
            View view = hasViews.internalFindViewById(R.id.btnCancel);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    public void onClick(View view) {
                        onCloseClicked();
                    }

                }
                );
            }
        }
        // initViews is empty in CommentDialog but is still called once after wiring.
        initViews();
    }

    /**
     * Use builder().build() to get an instance with its arguments set.
     */
    public static CommentDialog_ .FragmentBuilder_ builder() {
        return new CommentDialog_ .FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <CommentDialog_ .FragmentBuilder_, CommentDialog>
    {


        @Override
        public CommentDialog build() {
            CommentDialog_ fragment_ = new CommentDialog_();
            // The builder's Bundle is attached before the fragment is added, so it survives
            // recreation.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
