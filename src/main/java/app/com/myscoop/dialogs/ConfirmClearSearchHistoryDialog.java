/*
 * Confirmation dialog for clearing search history. Clear all dismisses and then calls an optional
 * OnConfirmClearSearchHistory callback. Cancel only dismisses.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_confirm_clear_search_history)
public class ConfirmClearSearchHistoryDialog extends BaseDialogFragment {
    public interface OnConfirmClearSearchHistory {
        void onClearSearchHistory();
    }

    /**
     * Optional. When null, clear all just dismisses the dialog.
     */
    private OnConfirmClearSearchHistory mOnConfirmClearSearchHistory;

    @AfterViews
    void initViews() {
    }

    @Click(R.id.dialog_confirm_clear_search_history_btn_clear_all)
    void onClearAllClicked() {
        // The dismiss request is made before the callback. The callback therefore runs while the
        // dialog is already closing.
        dismiss();
        if (this.mOnConfirmClearSearchHistory != null)
            this.mOnConfirmClearSearchHistory.onClearSearchHistory();
    }

    @Click(R.id.dialog_confirm_clear_search_history_btn_cancel)
    void onCancelClicked() {
        dismiss();
    }

    public void setOnConfirmClearSearchHistory(OnConfirmClearSearchHistory onConfirmClearSearchHistory) {
        mOnConfirmClearSearchHistory = onConfirmClearSearchHistory;
    }
}
