/*
 * Sets up preview when the camera capture session is ready. It stores the session and configures
 * the preview request, keeping any pinch zoom from the touch handler. It starts the repeating
 * preview and reattaches listeners. Then, on the UI thread, it resets the media recorder and
 * starts the preview. A failed configuration only shows a toast.
 */
package app.com.myscoop.activities.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.widget.Toast;

import androidx.annotation.NonNull;

class PreviewStateCallback extends CameraCaptureSession.StateCallback{
    final DefaultCameraActivity activity;
    PreviewStateCallback(DefaultCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
        // The session is not stored here, so mCameraCaptureSession keeps its earlier value.
        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
        // Stored first because updatePreview and later steps use the activity's session.
        activity.mCameraCaptureSession = cameraCaptureSession;
        activity.setUpCaptureRequestBuilder(activity.mPreviewBuilder);

        float fingerSpacing = 0;
        float zoomLevel = 1.0f;
        Rect zoom = null;
        // A zoom held by the touch handler is copied into the request's crop region, so the new
        // session keeps the zoomed view.
        if (activity.textureViewTouchEvent != null && activity.textureViewTouchEvent.getZoom() != null) {
            activity.mPreviewBuilder.set(CaptureRequest.SCALER_CROP_REGION, activity.textureViewTouchEvent.getZoom());
            fingerSpacing = activity.textureViewTouchEvent.getFingerSpacing();
            zoomLevel = activity.textureViewTouchEvent.getZoomLevel();
            zoom = activity.textureViewTouchEvent.getZoom();
        }
        activity.updatePreview();
        activity.setListener();
        // The zoom values read before updatePreview and setListener are written back after them,
        // so the touch handler keeps its spacing, level and crop rect.
        if (zoom != null) {
            activity.textureViewTouchEvent.setFingerSpacing(fingerSpacing);
            activity.textureViewTouchEvent.setZoomLevel(zoomLevel);
            activity.textureViewTouchEvent.setZoom(zoom);
        }
        activity.runOnUiThread(() -> {
            try {
                // Resetting the recorder and clearing the video path leaves no earlier recording
                // setup for the next one. Any error shows as a long toast.
                activity.mMediaRecorder.reset();
                activity.mNextVideoAbsolutePath = null;
                activity.startPreview();
            } catch (Exception e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
    }
}
