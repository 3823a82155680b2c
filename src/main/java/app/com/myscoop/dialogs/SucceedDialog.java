package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The Class SucceedDialog.
 */
@EFragment(R.layout.dialog_succeed)
public class SucceedDialog extends BaseDialogFragment {

    /**
     * The message.
     */
    private String message = "";

    /**
     * The message view.
     */
    @ViewById(R.id.tvContent)
    TextView messageView;

    /**
     * The listener.
     */
    OnSuccessListener listener;

    /**
     * A public no-arg constructor lets Android recreate the fragment.
     */
    public SucceedDialog() {
    }

    @AfterViews
    void showMessage() {
        // An empty message keeps the text from the layout.
        if (!message.isEmpty()) {
            messageView.setText(message);
        }
    }

    /**
     * The listener must be set first, because it is called without a null check.
     */
    @Click(R.id.tvOK)
    void onOkClicked() {
        listener.Ok();
        this.dismiss();
    }

    /**
     * Sets the message.
     *
     * @param message the new message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Sets the on success listener.
     *
     * @param listener the new on success listener
     */
    public void setOnSuccessListener(OnSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * The listener interface for receiving onSuccess events,
     * registered through setOnSuccessListener.
     */
    public interface OnSuccessListener {

        /**
         * Ok.
         */
        void Ok();
    }
}
