/*
 * Extends PostingNoInternetDialog with AndroidAnnotations wiring. onCreate registers this instance
 * on a private notifier. onViewCreated fires that notifier, and onViewChanged then binds the root
 * views and connects the delete and save buttons to the base click methods. FragmentBuilder_
 * builds this subclass with the collected arguments.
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

public final class PostingNoInternetDialog_
    extends PostingNoInternetDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Holds one object per class key. A second put with the same class replaces the earlier
     * object.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static PostingNoInternetDialog_.FragmentBuilder_ builder() {
        return new PostingNoInternetDialog_.FragmentBuilder_();
    }

    @Override
    public<T >T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    @Override
    public<T >void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Any lookup made while the view is absent yields null, which onViewChanged handles by
        // skipping that button.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Temporarily installs this fragment's notifier, so init_ registers onto it, and
        // afterwards reinstates whichever notifier was active before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates dialog_posting_no_internet only when the base class returned no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_posting_no_internet, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the old view tree. A new view cycle rebinds these fields through onViewChanged.
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRootViewRel = ((RelativeLayout) hasViews.internalFindViewById(R.id.relRoot));
        mDialogContentLin = ((LinearLayout) hasViews.internalFindViewById(R.id.linDialogContent));
        View view_tvDeleteScoop = hasViews.internalFindViewById(R.id.tvDeleteScoop);
        // Found by the id tvSaveInDrafts. If the layout lacks that id, the save choice gets no
        // handler.
        View view_tvSaveInDraft = hasViews.internalFindViewById(R.id.tvSaveInDrafts);
        if (view_tvDeleteScoop!= null) {
            view_tvDeleteScoop.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Calls onDeleteScoopClicked, which notifies the listener if one is set and
                    // then dismisses the dialog.
                    PostingNoInternetDialog_.this.onDeleteScoopClicked();
                }

            }
            );
        }
        if (view_tvSaveInDraft!= null) {
            view_tvSaveInDraft.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Calls onSaveInDraftClicked, which saves through the listener when present
                    // and then dismisses the dialog.
                    PostingNoInternetDialog_.this.onSaveInDraftClicked();
                }

            }
            );
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires the notifier after the base setup, so the buttons are wired each time a view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<PostingNoInternetDialog_.FragmentBuilder_, PostingNoInternetDialog>
    {


        @Override
        public PostingNoInternetDialog build() {
            // Returning the subclass makes sure the button wiring from onViewChanged is present on
            // the dialog that gets shown.
            PostingNoInternetDialog_ fragment_ = new PostingNoInternetDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
