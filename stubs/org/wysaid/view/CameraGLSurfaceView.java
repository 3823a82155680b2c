// Stands in for wysaid CGE's CameraGLSurfaceView: a GLSurfaceView with no camera or renderer behind it.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;

/**
 * Filters are recorded, not rendered, and a picture is a blank bitmap of the view's size. The back
 * camera is in use until preset or switched; the flash mode is ignored.
 */
public class CameraGLSurfaceView extends GLSurfaceView {
    public interface TakePictureCallback {
        void takePictureOK(Bitmap bmp);
    }

    protected boolean mIsCameraBackForward = true;
    private String filterConfig = "";
    private String filterConfig2 = "";
    private final CameraInstance cameraInstance = new CameraInstance();

    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCameraBackForward() {
        return mIsCameraBackForward;
    }

    public void presetCameraForward(boolean isBackForward) {
        mIsCameraBackForward = isBackForward;
    }

    public void switchCamera() {
        mIsCameraBackForward = !mIsCameraBackForward;
    }

    public void setFlashLightMode(String mode) {
    }

    /** Focus succeeds at once. */
    public void focusAtPoint(float x, float y, Camera.AutoFocusCallback focusCallback) {
        if (focusCallback != null) {
            focusCallback.onAutoFocus(true, null);
        }
    }

    public CameraInstance cameraInstance() {
        return cameraInstance;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterWithConfigLayer2(String config) {
        filterConfig2 = config;
    }

    public String getCurrentConfig2() {
        return filterConfig2;
    }

    public void resumePreview() {
    }

    public void takePicture(TakePictureCallback photoCallback, Camera.ShutterCallback shutterCallback, String config,
            float intensity, boolean isFrontMirror) {
        photoCallback.takePictureOK(Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888));
    }

    /** There is no GL thread to resume. */
    @Override
    public void onResume() {
    }

    /** There is no GL thread to pause. */
    @Override
    public void onPause() {
    }
}
