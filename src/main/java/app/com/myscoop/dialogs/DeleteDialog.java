/*
 * Asks the user to confirm a delete in the dialog_delete layout. Once the views are bound,
 * updateTexts changes the title and body for EXCLUSIVE_SENT timeline items, and the yes and no
 * clicks call the confirm listener's onOK or onCancel before dismissing. The setters should run
 * before the dialog is shown.
 */
package app.com.myscoop.dialogs;

import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.enums.TIMELINE_NORMAL_TYPE;
import app.com.myscoop.listeners.OnConfirmListener;
import app.com.myscoop.models.User;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_delete)
public class DeleteDialog extends BaseDialogFragment {
    /**
     * Called without a null check on either button, so it has to be set before the user can tap.
     */
    OnConfirmListener confirmListener;
    @ViewById(R.id.tvTitle) TextView titleView;
    @ViewById(R.id.tvContentBlock) TextView contentBlockView;
    @ViewById(R.id.tvYes) TextView yesView;
    @ViewById(R.id.tvNo) TextView noView;

    /**
     * Read only in updateTexts; null or any other type keeps the layout's default text.
     */
    private TIMELINE_NORMAL_TYPE timeline_normal_type;
    private User user;

    @AfterViews
    void updateTexts() {
        // Some custom text changes.
        if (timeline_normal_type == TIMELINE_NORMAL_TYPE.EXCLUSIVE_SENT) {
            // Replaces both texts only for sent exclusives; every other type shows the texts from
            // the layout.
            titleView.setText(getString(R.string.delete_this_scoop_title));
            contentBlockView.setText(getString(R.string.confirm_delete));
        }
    }

    @Click(R.id.tvYes)
    void onYesClicked() {
        // The listener runs before dismiss, so it still sees the dialog attached.
        confirmListener.onOK();
        dismiss();
    }

    @Click(R.id.tvNo)
    void onNoClicked() {
        confirmListener.onCancel();
        dismiss();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setTimeline_normal_type(TIMELINE_NORMAL_TYPE timeline_normal_type) {
        this.timeline_normal_type = timeline_normal_type;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
