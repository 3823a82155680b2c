/*
 * Dialog confirming an unfollow. It shows the user's display name, or the username when the
 * profile lacks one, then reports Unfollow or Cancel to an optional listener and closes itself.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * This dialog is used to show a view to confirm unfollow
 */
@EFragment(R.layout.dialog_confirm_unfollow)
public class ConfirmUnfollowDialog extends BaseDialogFragment {

    @ViewById(R.id.tvConfirmUnfollowContent)
    TextView contentText;
    private User mUser;

    @AfterViews
    void updateContentText(){
        // Does nothing unless a user has been set and the text view is bound.
        if (mUser != null && contentText != null) {
            // The display name is used only when the profile exists and the name is non-null and
            // not empty; a display name of "" falls back to getUsername.
            if (mUser.getProfile() != null &&
                    mUser.getProfile().getDisplayName() != null &&
                    !mUser.getProfile().getDisplayName().equalsIgnoreCase("")) {
                contentText.setText(mUser.getProfile().getDisplayName());
            } else {
                contentText.setText(mUser.getUsername());
            }
        }
    }

    @Click(R.id.tvUnfollow)
    void onUnfollowClick(){
        // The listener runs before dismiss, while the dialog is still showing; with no listener
        // the tap only closes the dialog.
        if (onConfirmListener != null)
            onConfirmListener.onOK();
        dismiss();
    }

    @Click(R.id.tvCancel)
    void onCancelClick(){
        // Cancel also dismisses whether or not a listener is set.
        if (onConfirmListener != null)
            onConfirmListener.onCancel();
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's animation style once the dialog exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * A later call does not refresh the text; set the user before the view is created.
     */
    public void setmUser(User mUser) {
        this.mUser = mUser;
    }
}
