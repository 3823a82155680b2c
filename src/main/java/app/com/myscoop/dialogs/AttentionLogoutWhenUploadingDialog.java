/*
 * Tells the user that an action is blocked while an upload, processing run or profile load is in
 * progress, with title, message and sizing chosen by an AttentionDisturbUploadingType. The caller
 * must set the type before the views are bound, because applyLayout switches on it once.
 * applyLayout takes the content width and message margins from dimension resources and the texts
 * from string resources. The only action, cancel, dismisses the dialog.
 */
package app.com.myscoop.dialogs;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.enums.AttentionDisturbUploadingType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_attention_logout_when_uploading)
public class AttentionLogoutWhenUploadingDialog extends BaseDialogFragment {

    @ViewById(R.id.tvTitle)
    TextView titleView;

    @ViewById(R.id.tvInform)
    TextView informView;

    /**
     * Read only in applyLayout; any type outside the four handled cases leaves sizes and texts as
     * the layout defines them.
     */
    AttentionDisturbUploadingType uploadingType;

    @AfterViews
    void applyLayout() {
        // The casts require linDialogContent to sit in a RelativeLayout and tvInform in a
        // LinearLayout; mDialogContentLin is bound before this runs.
        RelativeLayout.LayoutParams llParamsRel = (RelativeLayout.LayoutParams) mDialogContentLin.getLayoutParams();
        LinearLayout.LayoutParams llParamsLin = (LinearLayout.LayoutParams) informView.getLayoutParams();
        switch (uploadingType) {
            // CREATE_SCOOP falls through to PROCESSING, so both show the processing title and
            // message.
            case CREATE_SCOOP:
            case PROCESSING:
                // getDimension returns pixels as a float, and the int cast truncates it; for
                // example, 300.7 becomes 300.
                llParamsRel.width = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_width);
                titleView.setText(getResources().getString(R.string.processing_in_process));
                informView.setText(getResources().getString(R.string.you_already_have_another_scoop_in_processing_now));
                llParamsLin.leftMargin = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_margin_left);
                // The right margin reuses the left-margin dimension, so the message is inset
                // equally on both sides.
                llParamsLin.rightMargin = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_margin_left);
                break;

            case LOGOUT:
                llParamsRel.width = (int) getResources().getDimension(R.dimen.cannot_logout_when_uploading_dialog_width);
                titleView.setText(getResources().getString(R.string.cannot_log_out));
                informView.setText(getResources().getString(R.string.you_are_uploading_a_scoop));
                llParamsLin.leftMargin = (int) getResources().getDimension(R.dimen.cannot_logout_when_uploading_dialog_margin_left);
                llParamsLin.rightMargin = (int) getResources().getDimension(R.dimen.cannot_logout_when_uploading_dialog_margin_left);
                break;

            // Same width and margins as the processing case, but with the switch-account title and
            // loading-profile message.
            case LOADING_PROFILE:
                llParamsRel.width = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_width);
                titleView.setText(getResources().getString(R.string.cannot_switch_account));
                informView.setText(getResources().getString(R.string.you_are_loading_a_profile));
                llParamsLin.leftMargin = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_margin_left);
                llParamsLin.rightMargin = (int) getResources().getDimension(R.dimen.uploading_in_process_dialog_margin_left);
                break;

            default:
                break;
        }

        // The params are set again so the changed width and margins take effect in the next layout
        // pass.
        mDialogContentLin.setLayoutParams(llParamsRel);
        informView.setLayoutParams(llParamsLin);
    }

    @Click(R.id.tvCancel)
    void cancel() {
        dismiss();
    }

    public void setAttentionDisturbUploadingType(AttentionDisturbUploadingType uploadingType) {
        this.uploadingType = uploadingType;
    }
}
