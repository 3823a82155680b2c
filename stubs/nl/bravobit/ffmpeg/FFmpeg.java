// Stands in for bravobit's FFmpeg: each command runs Debian's ffmpeg binary.
package nl.bravobit.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * onStart is called at once; each output line, then success or failure with the whole output, then
 * onFinish are posted to the calling thread's looper, or the main looper when it has none.
 */
public class FFmpeg {
    private static final String BINARY = "/usr/bin/ffmpeg";

    private static FFmpeg instance;

    private FFmpeg() {
    }

    /**
     * The context is ignored and the binary path is fixed, whereas bravobit's FFmpeg uses the
     * context to find the binary bundled with the app.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Only checks that the fixed binary can be executed; bravobit's check also involves the
     * device's CPU architecture.
     */
    public boolean isSupported() {
        return new File(BINARY).canExecute();
    }

    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) {
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Handler callbacks = new Handler(looper);
        handler.onStart();
        new Thread(() -> {
            List<String> command = new ArrayList<>();
            command.add(BINARY);
            command.addAll(Arrays.asList(cmd));
            StringBuilder output = new StringBuilder();
            int exitValue;
            try {
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        String progress = line;
                        callbacks.post(() -> handler.onProgress(progress));
                    }
                }
                exitValue = process.waitFor();
            } catch (IOException e) {
                output.append(e.getMessage());
                exitValue = 1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                exitValue = 255;
            }
            String message = output.toString();
            boolean success = exitValue == 0;
            callbacks.post(() -> {
                if (success) {
                    handler.onSuccess(message);
                } else {
                    handler.onFailure(message);
                }
                handler.onFinish();
            });
        }, "bravobit-ffmpeg").start();
    }
}
