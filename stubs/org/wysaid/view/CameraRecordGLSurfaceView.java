// Stands in for wysaid CGE's CameraRecordGLSurfaceView: recording writes nothing; start and end report success through the callbacks.
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    private boolean recording;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording(String filename, StartRecordingCallback recordingCallback) {
        recording = true;
        if (recordingCallback != null) {
            recordingCallback.startRecordingOver(true);
        }
    }

    public void endRecording(EndRecordingCallback callback) {
        recording = false;
        if (callback != null) {
            callback.endRecordingOK();
        }
    }
}
