/*
 * A picker for the sign-up method. Email opens the birthday sign-up screen with the EMAIL type.
 * Facebook and Twitter go to an optional OnSocialPickedListener. Every choice, cancel included,
 * closes the dialog.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;

import app.com.myscoop.R;
import app.com.myscoop.activities.SignUpBirthdayActivity_;
import app.com.myscoop.enums.SIGN_UP_TYPE;
import app.com.myscoop.listeners.OnSocialPickedListener;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_sign_up_options)
public class SignUpOptionsDialog extends BaseDialogFragment {

    private OnSocialPickedListener mOnSocialPickedListener;

    /**
     * Has no body, and runs after the views are bound.
     */
    @AfterViews
    void initViews() {

    }

    @Click(R.id.tvByEmail)
    void onEmailSignUpClicked() {
        // Uses the hosting activity as the launch context, before dismiss removes the dialog.
        SignUpBirthdayActivity_.intent(getActivity()).mSign_Up_Type(SIGN_UP_TYPE.EMAIL).start();
        dismiss();
    }

    @Click(R.id.tvCancel)
    void onCancelClicked() {
        dismiss();
    }

    @Click(R.id.tvByFacebook)
    void onFacebookClicked() {
        // With no listener set, the tap only closes the dialog.
        if (mOnSocialPickedListener != null) {
            mOnSocialPickedListener.onFacebookClicked();
        }
        dismiss();
    }

    @Click(R.id.tvByTwitter)
    void onTwitterClicked() {
        if (mOnSocialPickedListener != null) {
            mOnSocialPickedListener.onTwitterClicked();
        }
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both null checks apply: with no dialog or no window the animation is skipped.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    public void setmOnSocialPickedListener(OnSocialPickedListener mOnSocialPickedListener) {
        this.mOnSocialPickedListener = mOnSocialPickedListener;
    }
}
