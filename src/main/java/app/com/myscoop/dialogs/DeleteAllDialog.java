/*
 * Shows a full-screen, dimmed dialog with delete-all and cancel buttons, and forwards the choice
 * to an ActionDialog.IActions listener. onCreateDialog builds the window, inflates dialog_action2,
 * rotates the content by the stored orientation and wires the clicks, while onActivityCreated adds
 * the show and dismiss animation. setActions and setOrientation should be called before the dialog
 * is created, because the orientation is read only once.
 */
package app.com.myscoop.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.com.myscoop.R;
import app.com.myscoop.models.Orientation;

import org.jetbrains.annotations.NotNull;

public class DeleteAllDialog extends BaseDialogFragment {
    public interface IActions {
        void onCancel();
        void onOK();

    }

    /**
     * May stay null; the buttons then only dismiss the dialog.
     */
    private ActionDialog.IActions mEvent;
    private FrameLayout parentView;
    private FrameLayout flCancel;
    private FrameLayout flDeleteAll;
    private LinearLayout llDialog;

    public void ActionDialog() {
    }

    /**
     * LANDSCAPE leaves the content unrotated; it is read only in onCreateDialog.
     */
    private Orientation orientation = Orientation.LANDSCAPE;
    Dialog dialog;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //animation for show and dismiss here
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The null checks guard the case where no dialog or window exists yet, which would
            // otherwise throw here.
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            // Darkens whatever is behind the dialog to half brightness.
            dialog.getWindow().setDimAmount(0.5f);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(R.layout.dialog_action2);
        dialog.setCanceledOnTouchOutside(true);

        setButtonEffects(new int[]{R.id.okButton, R.id.cancelButton}, dialog);
        flDeleteAll = (FrameLayout) dialog.findViewById(R.id.okButton);
        flCancel = (FrameLayout) dialog.findViewById(R.id.cancelButton);
        parentView = (FrameLayout) dialog.findViewById(R.id.parentView);
        llDialog = (LinearLayout) dialog.findViewById(R.id.llDialog);
        // Any value other than LANDSCAPE rotates the content panel 90 degrees counter-clockwise,
        // for example PORTRAIT gives -90.
        llDialog.setRotation(orientation == Orientation.LANDSCAPE ? 0 : -90);

        flCancel.setOnClickListener(view -> {
            // Dismisses first and then notifies; any exception from either step is printed instead
            // of propagated.
            try {
                dismiss();
                if (mEvent != null) {
                    mEvent.onCancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        flDeleteAll.setOnClickListener(view -> {
            try {
                dismiss();
                if (mEvent != null) {
                    mEvent.onOK();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Tapping the backdrop closes the dialog without calling the listener, so neither onCancel
        // nor onOK fires.
        parentView.setOnClickListener(view -> {
            try {
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        return dialog;
    }

    public void setActions(ActionDialog.IActions event) {
        mEvent = event;
    }

    public void setOrientation(Orientation orientation) {
        // Takes effect only if called before onCreateDialog runs.
        this.orientation = orientation;
    }
}
