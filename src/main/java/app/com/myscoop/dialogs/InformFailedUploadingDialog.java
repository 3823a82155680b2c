/*
 * Dialog shown after an upload fails, offering retry or saving to drafts through an optional
 * listener. The failure case and the message, set before the views are bound, decide the texts and
 * what the first button does.
 */
package app.com.myscoop.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.myscoop.R;
import app.com.myscoop.enums.UPLOADING_FAILED_CASE;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_inform_failed_uploading)
public class InformFailedUploadingDialog extends BaseDialogFragment {

    @ViewById(R.id.tvRetry)
    TextView retryButton;
    @ViewById(R.id.tvSaveInDrafts)
    TextView saveInDraftsButton;
    @ViewById(R.id.tvContentBlock)
    TextView contentBlockText;

    private String errorMessage;
    OnInformFailedUploadDialogListener listener;
    /**
     * Defaults to UNKNOW, in which case the first button calls onRetry.
     */
    private UPLOADING_FAILED_CASE uploading_failed_case = UPLOADING_FAILED_CASE.UNKNOW;

    @AfterViews
    void updateViews() {
        // For REPLY_WAS_DELETED_SCOOP the retry button becomes Cancel and the message is always
        // applied; otherwise the layout text stays unless the message is non-empty.
        if (uploading_failed_case == UPLOADING_FAILED_CASE.REPLY_WAS_DELETED_SCOOP) {
            retryButton.setText(getResources().getString(R.string.cancel));
            contentBlockText.setText(errorMessage);
        } else if (errorMessage != null && !errorMessage.isEmpty()) {
            contentBlockText.setText(errorMessage);
        }
    }

    @Click(R.id.tvRetry)
    void onRetryClicked() {
        // The same button either deletes the draft or retries, depending on the failure case.
        if (uploading_failed_case == UPLOADING_FAILED_CASE.REPLY_WAS_DELETED_SCOOP) {
            if (listener != null) listener.deleteDraft();
        } else {
            if (listener != null) listener.onRetry();
        }

    }

    @Click(R.id.tvSaveInDrafts)
    void onSaveInDraftsClicked() {
        if (listener != null) listener.onSaveInDrafts();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any value that the superclass assigns during that call is
        // overridden with false.
        dismissOnTouchOutside = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnInformFailedUploadDialogListener(OnInformFailedUploadDialogListener listener) {
        this.listener = listener;
    }

    public void setUploading_failed_case(UPLOADING_FAILED_CASE uploading_failed_case, String errorMessage) {
        this.uploading_failed_case = uploading_failed_case;
        this.errorMessage = errorMessage;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        try {
            FragmentTransaction t = fragmentManager.beginTransaction();
            t.add(this, tag);
            t.commit();
        } catch (IllegalStateException ise) {
            // ignored
        }
    }

    /**
     * Changes only the message; the failure case stays as it was.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public interface OnInformFailedUploadDialogListener {
        void onRetry();

        void onSaveInDrafts();

        void deleteDraft();
    }
}
