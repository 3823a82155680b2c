/*
 * A subclass of SignUpOptionsDialog that inflates dialog_sign_up_options. It binds the inherited
 * root and content views and attaches click handlers for email, cancel, Facebook and Twitter, then
 * calls initViews. During onCreate it registers itself on a private OnViewChangedNotifier.
 * onViewCreated fires that notifier, so onViewChanged runs once the view exists and looks up views
 * in contentView_. builder() returns a FragmentBuilder_ that creates this subclass and passes
 * along its args.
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

public final class SignUpOptionsDialog_
    extends SignUpOptionsDialog
    implements BeanHolder, HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. Its only listener is this fragment, added in init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored by class. getBean gives null for any class not yet put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
    /**
     * Holds the inflated root between onCreateView and onDestroyView.
     */
    private View contentView_;

    @SuppressWarnings("unchecked")
    @Override
    public<T> T getBean(Class<T> clazz) {
        return((T) beans_.get(clazz));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View >T internalFindViewById(int id) {
        // Lookups made with no live view return null, so the handlers below would simply be
        // skipped.
        if (contentView_ == null) {
            return null;
        }
        return((T) contentView_.findViewById(id));
    }

    @Override
    public<T> void putBean(Class<T> clazz, T bean) {
        beans_.put(clazz, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to whichever notifier is installed, so this instance's
        // notifier is swapped in first and the previous one is restored after super.onCreate.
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
        // Falls back to inflating dialog_sign_up_options when the parent class returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_sign_up_options, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the root and the two inherited view fields when the view goes away.
        contentView_ = null;
        mRootViewRel = null;
        mDialogContentLin = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fills the inherited mRootViewRel and mDialogContentLin from relRoot and
        // linDialogContent.
        mRootViewRel = hasViews.internalFindViewById(R.id.relRoot);
        mDialogContentLin = hasViews.internalFindViewById(R.id.linDialogContent);
        {
            View view = hasViews.internalFindViewById(R.id.tvByEmail);
            View viewCancel = hasViews.internalFindViewById(R.id.tvCancel);
            View viewFacebook = hasViews.internalFindViewById(R.id.tvByFacebook);
            View viewTwitter = hasViews.internalFindViewById(R.id.tvByTwitter);
            // Each of the four handlers is attached only when its view exists in the layout.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Forwards to the email handler, which starts the birthday screen and then
                        // dismisses.
                        SignUpOptionsDialog_.this.onEmailSignUpClicked();
                    }
                }
                );
            }

            if (viewCancel!= null) {
                viewCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SignUpOptionsDialog_.this.onCancelClicked();
                    }
                }
                );
            }

            if (viewFacebook!= null) {
                viewFacebook.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Facebook and Twitter taps go to the methods that call the social
                        // listener.
                        SignUpOptionsDialog_.this.onFacebookClicked();
                    }
                }
                );
            }

            if (viewTwitter!= null) {
                viewTwitter.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        SignUpOptionsDialog_.this.onTwitterClicked();
                    }
                }
                );
            }
        }
        // Runs after every listener is attached.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged for the newly created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SignUpOptionsDialog_.FragmentBuilder_ builder() {
        return new SignUpOptionsDialog_.FragmentBuilder_();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SignUpOptionsDialog_.FragmentBuilder_, SignUpOptionsDialog>
    {


        @Override
        public SignUpOptionsDialog build() {
            // The builder's args bundle becomes the new fragment's arguments.
            SignUpOptionsDialog_ fragment_ = new SignUpOptionsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
