/*
 * Yes/no dialog that shows a caller-supplied message about saving to draft. Each button dismisses
 * and then calls the matching method of an optional listener. showMessage reads mMessage once,
 * when the views are bound, so setMessage has to be called before the view is created.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_confirm_save_to_draft)
public class ConfirmSaveToDraftDialog
        extends BaseDialogFragment {

    @ViewById(R.id.dialog_confirm_save_to_draft_tv_message)
    TextView messageTextView;

    /**
     * onYes and onNo are each called after dismiss is requested, one per click.
     */
    public interface OnConfirmSaveToDraftListener {
        void onYes();
        void onNo();
    }

    private OnConfirmSaveToDraftListener mOnConfirmSaveToDraftListener;
    private String mMessage;

    @AfterViews
    void showMessage() {
        // A null message makes TextView show empty text.
        messageTextView.setText(mMessage);
    }

    @Click(R.id.dialog_confirm_save_to_draft_btn_yes)
    void onYesClicked() {
        dismiss();
        if (mOnConfirmSaveToDraftListener != null)
            mOnConfirmSaveToDraftListener.onYes();
    }

    @Click(R.id.dialog_confirm_save_to_draft_btn_no)
    void onNoClicked() {
        dismiss();
        if (mOnConfirmSaveToDraftListener != null)
            mOnConfirmSaveToDraftListener.onNo();
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        // Applies AppTheme with STYLE_NORMAL. setStyle takes effect only if called before the
        // dialog is created, which onCreate guarantees.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOnConfirmSaveToDraftListener(OnConfirmSaveToDraftListener confirmSaveToDraftListener) {
        // May be null; both button handlers check for it.
        mOnConfirmSaveToDraftListener = confirmSaveToDraftListener;
    }
}
