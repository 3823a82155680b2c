// Stands in for wysaid CGE's CameraInstance: holds the camera parameters it is given, with no camera behind it.
package org.wysaid.camera;

import android.hardware.Camera;

public class CameraInstance {
    private Camera.Parameters params;

    public Camera.Parameters getParams() {
        return params;
    }

    public void setParams(Camera.Parameters param) {
        params = param;
    }
}
