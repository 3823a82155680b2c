/*
 * Asks the user to confirm or cancel a PIN step. Each button reports to the OnConfirmListener and
 * then closes the dialog. The listener is called without a null check, so it must be set before
 * the user can tap.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.R;
import app.com.myscoop.listeners.OnConfirmListener;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_pin)
public class PinDialog extends BaseDialogFragment {

    private OnConfirmListener onConfirmListener;

    @Click(R.id.tvCancel)
    void onCancelClicked() {
        onConfirmListener.onCancel();
        dismiss();
    }

    @Click(R.id.tvPin)
    void onOkClicked() {
        onConfirmListener.onOK();
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
