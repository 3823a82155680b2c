// Stands in for wysaid CGE's CameraRecordGLSurfaceView: a recording is a black, silent clip of the recorded length made by Debian's ffmpeg.
package org.wysaid.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.arthenica.mobileffmpeg.FFmpeg;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {
    public interface StartRecordingCallback {
        void startRecordingOver(boolean success);
    }

    public interface EndRecordingCallback {
        void endRecordingOK();
    }

    private boolean recording;
    private String recordingFile;
    private long recordingStart;

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording(String filename, StartRecordingCallback recordingCallback) {
        recording = true;
        recordingFile = filename;
        recordingStart = SystemClock.uptimeMillis();
        if (recordingCallback != null) {
            recordingCallback.startRecordingOver(true);
        }
    }

    /** The clip (480x640) is written on ffmpeg's thread, which then reports the end. */
    public void endRecording(EndRecordingCallback callback) {
        recording = false;
        String seconds = String.valueOf((SystemClock.uptimeMillis() - recordingStart) / 1000.0);
        FFmpeg.executeAsync(new String[] {"-y", "-f", "lavfi", "-i", "color=c=black:s=480x640:r=30", "-f", "lavfi",
                "-i", "anullsrc=r=44100:cl=stereo", "-t", seconds, "-pix_fmt", "yuv420p", "-c:a", "aac", recordingFile},
                (executionId, returnCode) -> {
                    if (callback != null) {
                        callback.endRecordingOK();
                    }
                });
    }
}
