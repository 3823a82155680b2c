/*
 * Comment action menu extending DialogFragment directly. Edit and delete call listeners supplied
 * by the caller, then dismiss. Tapping the root area or cancel only dismisses.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.dialog_comment)
public class CommentDialog
        extends DialogFragment {
    /**
     * Both listeners are called with a null View, so they must not rely on their argument. Either
     * may be left unset.
     */
    View.OnClickListener deleteCommentListener;
    View.OnClickListener editCommentListener;

    @AfterViews
    void initViews() {
    }

    @Click(R.id.fl_root)
    void onDismissClicked() {
        dismiss();
    }

    @Click(R.id.fl_edit_comment)
    void onEditClicked() {
        // The listener runs before dismiss.
        if (editCommentListener != null)
            editCommentListener.onClick(null);
        dismiss();
    }

    @Click(R.id.fl_delete_comment)
    void onDeleteClicked() {
        if (deleteCommentListener  != null)
            deleteCommentListener.onClick(null);
        dismiss();
    }

    @Click(R.id.btnCancel)
    void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applies MenuAnimation to the dialog window once the activity is created and the window
        // exists.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    public void setDeleteCommentListener(View.OnClickListener deleteCommentListener) {
        this.deleteCommentListener = deleteCommentListener;
    }

    public void setEditCommentListener(View.OnClickListener editCommentListener) {
        this.editCommentListener = editCommentListener;
    }
}
