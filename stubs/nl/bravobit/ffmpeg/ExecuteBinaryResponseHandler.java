// Stands in for bravobit FFmpeg's ExecuteBinaryResponseHandler: callers override the steps they need.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onSuccess(String message) {
    }

    public void onProgress(String message) {
    }

    public void onFailure(String message) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
