/*
 * Shows an action sheet that offers take-photo, pick-from-gallery and, optionally, pick-video, and
 * passes the chosen action to a SelectPhotoInterface listener before closing. The owner sets the
 * listener and the enableVideo/enableCapture flags through the setters before the views are bound,
 * because setupViews reads the flags only once. Each choice handler calls the listener if one is
 * set and then dismissDialog. Every close path, including cancel and a tap on the root view, ends
 * in onDismiss, which tells the listener.
 */
package app.com.myscoop.dialogs;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.com.myscoop.R;
import app.com.myscoop.interfaces.SelectPhotoInterface;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

@SuppressLint("NonConstantResourceId")
@EFragment(R.layout.dialog_camera_action)
public class ActionCameraDialog extends BaseDialogFragment {
    @ViewById(R.id.flSelectVideo)
    FrameLayout selectVideoLayout;

    @ViewById(R.id.flTakePhoto)
    FrameLayout takePhotoLayout;

    @ViewById(R.id.flSelectGallery)
    FrameLayout selectGalleryLayout;

    @ViewById(R.id.rotate_layout)
    LinearLayout rotateLayout;

    @ViewById(R.id.view_layout)
    View viewLayout;

    public SelectPhotoInterface selectPhotoInterface;

    /**
     * Off by default; setupViews makes the video row visible only when this is true.
     */
    boolean enableVideo = false;

    /**
     * On by default; when false, setupViews hides the take-photo row and view_layout and
     * rearranges the remaining rows.
     */
    boolean enableCapture = true;

    @AfterViews
    void setupViews() {
        // The fullscreen flag goes on the host activity's window, not the dialog's; onCreate
        // already sets it earlier in the lifecycle.
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        if (enableVideo) {
            selectVideoLayout.setVisibility(View.VISIBLE);
            // With the video row shown, the gallery row switches to the
            // bg_bottom_button_action_sheet_midle background.
            selectGalleryLayout.setBackgroundResource(R.drawable.bg_bottom_button_action_sheet_midle);
        }

        // Without capture, the gallery row takes the top-button background, and rotate_layout is
        // centered and turned -90 degrees (a quarter turn counterclockwise).
        if (!enableCapture) {
            takePhotoLayout.setVisibility(View.GONE);
            viewLayout.setVisibility(View.GONE);
            selectGalleryLayout.setBackgroundResource(R.drawable.bg_top_button_action_sheet);

            // The cast requires rotate_layout's parent to be a LinearLayout; the params are
            // changed in place and then set again so the new gravity is applied.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rotateLayout.getLayoutParams();
            params.gravity = Gravity.CENTER;

            rotateLayout.setLayoutParams(params);
            rotateLayout.setRotation(-90);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        // This is guarded because getDialog() can return null; when a dialog exists, its window
        // gets MenuAnimation as its enter/exit animation.
        if (getDialog() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuAnimation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Runs on every dismissal, so after a choice the listener gets the action callback first and
     * onDismiss afterwards.
     */
    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectPhotoInterface != null) {
            selectPhotoInterface.onDismiss();
        }
    }

    @Click(R.id.flTakePhoto)
    void takePhoto() {
        if (selectPhotoInterface != null) {
            selectPhotoInterface.onTakePhoto();
        }
        dismissDialog();
    }

    @Click(R.id.flSelectGallery)
    void selectFromGallery() {
        if (selectPhotoInterface != null) {
            selectPhotoInterface.onSelectGallery();
        }
        dismissDialog();
    }

    @Click(R.id.flSelectVideo)
    void selectVideo() {
        if (selectPhotoInterface != null) {
            selectPhotoInterface.onSelectVideo();
        }
        dismissDialog();
    }

    @Click(R.id.btnCancel)
    void cancel() {
        dismissDialog();
    }

    /**
     * A tap on rootView closes the dialog; cancel and each option handler also close through this
     * method.
     */
    @Click(R.id.rootView)
    void dismissDialog() {
        dismiss();
    }

    public void setSelectPhotoInterface(SelectPhotoInterface selectPhotoInterface) {
        this.selectPhotoInterface = selectPhotoInterface;
    }

    /**
     * Read only in setupViews, so changing this after the views are bound changes nothing on
     * screen until they are bound again.
     */
    public void setEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setEnableCapture(boolean enableCapture) {
        this.enableCapture = enableCapture;
    }
}
