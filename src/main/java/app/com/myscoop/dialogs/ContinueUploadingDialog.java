/*
 * Dialog offering either to save an upload in drafts or to upload now; the choice goes to an
 * optional listener and the dialog then closes.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_continue_uploading)
public class ContinueUploadingDialog extends BaseDialogFragment {

    /**
     * Empty, but still invoked once the views are bound.
     */
    @AfterViews
    void setupViews(){

    }

    @Click(R.id.tvSaveInDrafts)
    void onSaveInDraftClick(){
        if (onContinueUploadingListener != null)
            onContinueUploadingListener.onSaveInDraft();

        dismiss();
    }

    @Click(R.id.tvUploadNow)
    void onUploadNowClick(){
        if (onContinueUploadingListener != null)
            onContinueUploadingListener.onUploadNow();

        dismiss();
    }

    /**
     * Optional; when null, both buttons only dismiss.
     */
    private OnContinueUploadingListener onContinueUploadingListener;

    public void setOnContinueUploadingListener(OnContinueUploadingListener onContinueUploadingListener) {
        this.onContinueUploadingListener = onContinueUploadingListener;
    }

    /**
     * One of these two methods is called on each button tap, before the dialog is dismissed.
     */
    public interface OnContinueUploadingListener {
        void onSaveInDraft();
        void onUploadNow();
    }

}
