package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Tells the user that the birthday must be a date before today. It uses the plain message layout
 * of SucceedDialog.
 */
@EFragment(R.layout.dialog_succeed)
public class WarningADateBeforeTodayDialog extends BaseDialogFragment {

    @ViewById(R.id.tvContent)
    TextView messageView;

    @AfterViews
    void showMessage() {
        messageView.setText("Please pick a date before today.");
    }

    @Click(R.id.tvOK)
    void onOkClicked() {
        this.dismiss();
    }
}
