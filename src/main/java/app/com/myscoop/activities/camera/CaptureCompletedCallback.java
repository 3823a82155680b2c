/*
 * Handles the end of a still capture in the camera activity. It records the saved file's path,
 * then either adds the photo to the multiple-shot strip or moves on to the next step. Focus is
 * released every time.
 */
package app.com.myscoop.activities.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.com.myscoop.enums.TemplateMode;

class CaptureCompletedCallback extends CameraCaptureSession.CaptureCallback {
    final DefaultCameraActivity activity;

    CaptureCompletedCallback(DefaultCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCaptureCompleted(@NonNull CameraCaptureSession cameraCaptureSession, @NonNull CaptureRequest captureRequest, @NonNull TotalCaptureResult totalCaptureResult) {
        // The delayed task below reads activity.photoPath when it runs 100 ms later, not the value
        // taken here.
        activity.photoPath = activity.mFile.getPath();
        if (activity.templateMode == TemplateMode.MULTIPLE_SHOT) {
            activity.checkToEnableDraftIcon(false);
            // The no-argument Handler posts to the looper of the thread that runs this callback.
            new Handler().postDelayed(() -> {
                activity.multipleShotFragment.addNewPhoto(activity.photoPath);
                if (activity.multipleShotFragment.photoPaths.size() > 0) {
                    activity.checkToEnableNextButton();
                    activity.enableBackButton(false);
                    activity.enableExistTemplate(true);
                }

                // Ten photos is the cap: at 10 or more, the camera controls are hidden.
                if (activity.multipleShotFragment.photoPaths.size() >= 10) {
                    activity.showCameraControl(false);
                }
            }, 100);
        } else {
            // finish taking photo then go to process next
            new Handler().postDelayed(() -> activity.onNextClick(), 100);
        }
        // This runs right away, before either delayed task fires.
        activity.unlockFocus();
    }
}
