/*
 * Offers two choices when a post cannot be sent without a connection: delete it or keep it as a
 * draft. Each button tells the optional listener which choice was made and then closes the dialog
 * either way.
 */
package app.com.myscoop.dialogs;

import app.com.myscoop.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_posting_no_internet)
public class PostingNoInternetDialog extends BaseDialogFragment {

    private OnPostingNoInternetInterface mOnPostingNoInternetInterface;

    @Click(R.id.tvDeleteScoop)
    void onDeleteScoopClicked() {
        // When no listener is set, the tap just closes the dialog without reporting anything.
        if (mOnPostingNoInternetInterface != null) {
            mOnPostingNoInternetInterface.onDeleteScoop();
        }
        dismiss();
    }

    @Click(R.id.tvSaveInDrafts)
    void onSaveInDraftClicked() {
        if (mOnPostingNoInternetInterface != null) {
            mOnPostingNoInternetInterface.onSaveInDraft();
        }
        dismiss();
    }

    public void setmOnPostingNoInternetInterface(OnPostingNoInternetInterface mOnPostingNoInternetInterface) {
        this.mOnPostingNoInternetInterface = mOnPostingNoInternetInterface;
    }

    /**
     * Implemented by the caller so it can delete the pending item or save it to drafts.
     */
    public interface OnPostingNoInternetInterface {
        void onDeleteScoop();

        void onSaveInDraft();
    }

}
