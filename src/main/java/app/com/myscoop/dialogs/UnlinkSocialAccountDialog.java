/*
 * Confirmation dialog for unlinking a social account: callers set an optional message and a
 * listener before showing it, the message is written into the text view once the views are bound,
 * and the yes and cancel buttons close the dialog and report the choice to the listener.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_unlink_soccial_account)
public class UnlinkSocialAccountDialog extends BaseDialogFragment {

    @ViewById(R.id.dialog_unlink_social_account_tv_message)
    TextView messageView;

    private String message;
    private OnConfirmUnlinkListener mOnConfirmUnlinkListener;

    @AfterViews
    void showMessage() {
        // A null message leaves the layout's own text; setMessage only takes effect if it is
        // called before the views are bound.
        if (message != null) {
            messageView.setText(message);
        }
    }

    @Click(R.id.dialog_unlink_social_account_btn_yes)
    void onConfirmClicked() {

        // Dismisses before notifying, while cancel notifies first; with a null listener either
        // button just closes the dialog.
        this.dismiss();
        if (mOnConfirmUnlinkListener != null) {
            mOnConfirmUnlinkListener.onUnlink();
        }
    }

    @Click(R.id.dialog_unlink_social_account_btn_cancel)
    void onCancelClicked() {

        if (mOnConfirmUnlinkListener != null) {
            mOnConfirmUnlinkListener.onCancel();
        }
        this.dismiss();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = STYLE_NORMAL;
        int theme = R.style.AppTheme;
        setStyle(style, theme);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Kept only in this field, not in arguments or saved state, so a recreated instance has no
     * listener.
     */
    public void setOnConfirmUnlinkListener(OnConfirmUnlinkListener onConfirmUnlinkListener) {
        mOnConfirmUnlinkListener = onConfirmUnlinkListener;
    }

    public interface OnConfirmUnlinkListener {
        /**
         * Occur when user  click "YES" button to unlink a social account
         */
        void onUnlink();

        /**
         * Occur when user click on "CANCEL" button
         */
        void onCancel();
    }
}
