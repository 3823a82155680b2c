/*
 * A confirmation dialog with a title, a message, a cancel button and an allow button. The setters
 * replace the layout's texts, but only when called before the views are set up, because setupViews
 * copies them once. Both buttons dismiss the dialog first and then notify the base class's
 * listener, if one is set. A cancel from outside the buttons also reports onClickCancel.
 */
package app.com.myscoop.dialogs.mission;

import android.content.DialogInterface;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.dialogs.BaseDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_allow)
public class AllowDialog extends BaseDialogFragment {

    private String title = "";
    private String message = "";
    private String allowText = "";

    @ViewById(R.id.title_tv)
    TextView titleView;

    @ViewById(R.id.message_tv)
    TextView messageView;

    @ViewById(R.id.allow_button)
    TextView allowButton;

    /**
     * An empty string keeps the layout's own text, which is why the fields start as "".
     */
    @AfterViews
    void setupViews() {
        if (!title.isEmpty()) {
            this.titleView.setText(title);
        }
        if (!message.isEmpty()) {
            this.messageView.setText(message);
        }
        if (!allowText.isEmpty()) {
            this.allowButton.setText(allowText);
        }
    }

    /**
     * dismiss runs before the callback, so the listener sees the dialog already closing.
     */
    @Click(R.id.cancel_button)
    void onCancelClicked() {
        AllowDialog.this.dismiss();
        if (AllowDialog.this.getOnClickBtnListener() != null) {
            AllowDialog.this.getOnClickBtnListener().onClickCancel();
        }
    }

    @Click(R.id.allow_button)
    void onAllowClicked() {
        AllowDialog.this.dismiss();
        if (AllowDialog.this.getOnClickBtnListener() != null) {
            AllowDialog.this.getOnClickBtnListener().onClickAllow();
        }
    }

    public interface OnClickBtnListener {
        void onClickCancel();

        void onClickAllow();
    }

    /**
     * Reached when the dialog is cancelled rather than dismissed through a button. The listener is
     * told before the parent handles the cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if(AllowDialog.this.getOnClickBtnListener() != null) {
            AllowDialog.this.getOnClickBtnListener().onClickCancel();
        }
        super.onCancel(dialog);
    }

    public void setAllowText(String allowText) {
        this.allowText = allowText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
