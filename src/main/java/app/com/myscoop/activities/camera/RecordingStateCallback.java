/*
 * Starts video recording when the camera capture session is ready. It stores the session and sets
 * up the request with any current zoom crop, as the preview callback does. It starts the repeating
 * request and reattaches listeners. Then, on the UI thread, it starts the media recorder and the
 * progress indicator. If configuration fails, only a toast is shown.
 */
package app.com.myscoop.activities.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.widget.Toast;

import androidx.annotation.NonNull;

class RecordingStateCallback extends CameraCaptureSession.StateCallback {
    final DefaultCameraActivity activity;
    RecordingStateCallback(DefaultCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
        // Nothing is stored and recording is not started, so mIsRecordingVideo keeps its earlier
        // value.
        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
        // Saved before updatePreview so the repeating request goes to this session.
        activity.mCameraCaptureSession = cameraCaptureSession;
        activity.setUpCaptureRequestBuilder(activity.mPreviewBuilder);

        float fingerSpacing = 0;
        float zoomLevel = 1.0f;
        Rect zoom = null;
        // The crop region from the touch handler's pinch zoom is put on the request so recording
        // starts at the current zoom.
        if (activity.textureViewTouchEvent != null && activity.textureViewTouchEvent.getZoom() != null) {
            activity.mPreviewBuilder.set(CaptureRequest.SCALER_CROP_REGION, activity.textureViewTouchEvent.getZoom());
            fingerSpacing = activity.textureViewTouchEvent.getFingerSpacing();
            zoomLevel = activity.textureViewTouchEvent.getZoomLevel();
            zoom = activity.textureViewTouchEvent.getZoom();
        }
        activity.updatePreview();
        activity.setListener();
        // The finger spacing, level and crop rect read before setListener are written back so the
        // zoom state survives it.
        if (zoom != null) {
            activity.textureViewTouchEvent.setFingerSpacing(fingerSpacing);
            activity.textureViewTouchEvent.setZoomLevel(zoomLevel);
            activity.textureViewTouchEvent.setZoom(zoom);
        }
        activity.runOnUiThread(() -> {
            try {
                // The flag is set before start(), and all three steps run on the UI thread. A
                // failure is shown as a toast and clears the flag again.
                activity.mIsRecordingVideo = true;
                activity.mMediaRecorder.start();
                // Runs only if start() returned; when start() throws, the progress indicator is
                // never started.
                activity.startProgress2();
            } catch (Exception e) {
                activity.mIsRecordingVideo = false;
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        });
    }
}
