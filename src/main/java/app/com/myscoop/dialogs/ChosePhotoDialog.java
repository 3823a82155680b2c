/*
 * Photo menu dialog offering take photo, choose from library and remove. Each choice is forwarded
 * to an optional ChoosePhotoDialogInterface and the dialog is then dismissed. initViews reads
 * alreadyHasAvatar once, when the views are bound. The caller must therefore call
 * setAlreadyHasAvatar and setChoosePhotoDialogInterface before the dialog's view is created, or
 * the remove button's visibility will not reflect the flag.
 */
package app.com.myscoop.dialogs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.com.myscoop.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_chose_photo)
public class ChosePhotoDialog
        extends BaseDialogFragment {

    /**
     * Callback contract: the matching method runs before dismiss, once per click.
     */
    public interface ChoosePhotoDialogInterface {
        void clickTakePhoto();
        void clickFromLibrary();
        void clickRemove();
    }

    @ViewById(R.id.dialog_choose_photo_btn_take_photo)
    TextView takePhotoButton;
    @ViewById(R.id.dialog_choose_photo_btn_choose_from_library)
    TextView chooseFromLibraryButton;
    @ViewById(R.id.dialog_choose_photo_btn_remove)
    TextView removeButton;

    /**
     * With the default false, the remove button is hidden.
     */
    private boolean alreadyHasAvatar = false;
    private ChoosePhotoDialogInterface choosePhotoDialogInterface;

    @AfterViews
    void initViews() {
        // GONE removes the button from layout, not just from view. When there is no avatar, the
        // take-photo button also gets the top-corner background.
        removeButton.setVisibility(alreadyHasAvatar ? View.VISIBLE : View.GONE);
        if (!alreadyHasAvatar)
            takePhotoButton.setBackgroundResource(R.drawable.bg_white_top_corner_11dot5_no_opacity);

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a click only dismisses the dialog.
                if (choosePhotoDialogInterface != null)
                    choosePhotoDialogInterface.clickTakePhoto();
                dismiss();
            }
        });
        chooseFromLibraryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePhotoDialogInterface != null)
                    choosePhotoDialogInterface.clickFromLibrary();
                dismiss();
            }
        });
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePhotoDialogInterface != null) {
                    choosePhotoDialogInterface.clickRemove();
                    dismiss();

                }
                dismiss();
            }
        });
    }

    @Click(R.id.tvCancel)
    void onDismissClicked() {
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the window's enter/exit animation to MenuAnimation. The dialog's window exists by
        // this point in the fragment lifecycle.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
    }

    public void setAlreadyHasAvatar(boolean alreadyHasAvatar) {
        this.alreadyHasAvatar = alreadyHasAvatar;
    }

    /**
     * May be null; every click handler checks for it.
     */
    public void setChoosePhotoDialogInterface(ChoosePhotoDialogInterface choosePhotoDialogInterface) {
        this.choosePhotoDialogInterface = choosePhotoDialogInterface;
    }
}
