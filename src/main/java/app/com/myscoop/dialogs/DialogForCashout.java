/*
 * Shows a cash-out total in the dialog_for_cashout layout with one button. The total passed to
 * setData is shown after the views are bound, and the button dismisses the dialog and then calls
 * the optional OnButtonClick callback.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_for_cashout)
public class DialogForCashout extends BaseDialogFragment {
    @ViewById(R.id.total_tv) TextView totalView;
    @ViewById(R.id.dialog_button) TextView dialogButton;
    private String total;
    private OnButtonClick mOnButtonClick;
    @AfterViews
    void updateTotal() {
        // Prefixes a dollar sign, so setData("12.50") shows "$12.50"; if setData was never called,
        // the view shows "$null".
        totalView.setText("$" + total);
    }

    @Click(R.id.dialog_button)
    void onButtonClicked() {
        // Dismisses first, and the callback runs only if one was set.
        dismiss();
        if (mOnButtonClick != null) mOnButtonClick.onClick();
    }

    public interface OnButtonClick {
        void onClick();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public void setData(String total) {
        this.total = total;

    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.mOnButtonClick = onButtonClick;
    }
}
