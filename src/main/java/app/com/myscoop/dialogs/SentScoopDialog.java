/*
 * A confirmation dialog shown after a post is sent. Its message depends on the post type. It
 * reports the OK tap and every dismissal to an optional callback.
 */
package app.com.myscoop.dialogs;

import android.content.DialogInterface;
import android.widget.TextView;

import app.com.myscoop.R;
import app.com.myscoop.enums.PostType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_sent_scoop)
public class SentScoopDialog extends BaseDialogFragment {

    @ViewById(R.id.tv_messages)
    TextView messagesView;
    String username;
    PostType postType = PostType.EXCLUSIVE;
    onButtonClick callback;

    @AfterViews
    void updateMessage() {
        getDialog().setCanceledOnTouchOutside(true);
        // EXCLUSIVE is the default and formats the username into its message. PUBLIC and MISSION
        // use fixed strings.
        switch (postType) {
            case EXCLUSIVE:
                messagesView.setText(String.format(getString(R.string.sent_scoop_exclusive_messages), username));
                break;
            case PUBLIC:
                messagesView.setText(getString(R.string.public_mission_messages));
                break;
            case MISSION:
                messagesView.setText(getString(R.string.private_mission_messages));
                break;
        }
    }

    @Click(R.id.fl_ok)
    void onOkClicked() {
        if (null != callback) {
            callback.onOKClick();
        }
        dismiss();
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPostType(int type) {
        // Only PUBLIC's ordinal maps to PUBLIC. Any other value, EXCLUSIVE's ordinal included,
        // maps to MISSION, so EXCLUSIVE remains only if this setter is never called.
        this.postType = type == PostType.PUBLIC.ordinal() ? PostType.PUBLIC : PostType.MISSION;
    }

    public void setCallback(onButtonClick callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, so an OK tap reports onOKClick first and then onDismiss.
        if (null != callback) {
            callback.onDismiss();
        }
    }

    public interface onButtonClick {
        void onOKClick();

        void onDismiss();
    }
}
