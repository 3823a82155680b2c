/*
 * Dialog asking whether to send an exclusive to one user, naming that user in the question and
 * forwarding OK or Cancel to a listener.
 */
package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * This dialog is used to show a view to confirm sending an exclusive
 */
@EFragment(R.layout.dialog_confirm_send_exclusive)
public class ConfirmSendExclusiveDialog extends BaseDialogFragment {

    @ViewById(R.id.tvConfirmSendExclusiveContent)
    TextView contentText;
    private User mUser;

    @AfterViews
    void updateContentText(){
        // The question is written only if a user was set before the views were bound; for username
        // "ann" it reads as the send_an_exclusive_to text followed by " @ann?".
        if (mUser != null) {
            contentText.setText(getResources().getString(R.string.send_an_exclusive_to) +
                    " @" + mUser.getUsername() + "?");
        }
    }

    /**
     * Neither handler calls dismiss, and with no listener set a tap does nothing.
     */
    @Click(R.id.tvOK)
    void onOkClick(){
        if (onConfirmListener != null)
            onConfirmListener.onOK();
    }

    @Click(R.id.tvCancel)
    void onCancelClick(){
        if (onConfirmListener != null)
            onConfirmListener.onCancel();
    }

    OnConfirmListener onConfirmListener;

    /**
     * Listener and user are set together, and this must happen before the view is built so that
     * updateContentText sees the user.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener, User user) {
        this.onConfirmListener = onConfirmListener;
        this.mUser = user;
    }
}
