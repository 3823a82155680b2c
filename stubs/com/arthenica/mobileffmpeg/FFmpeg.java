// Stands in for mobile-ffmpeg's FFmpeg: each command runs Debian's ffmpeg binary.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The command runs on a thread of its own, its output goes to the log, and the callback gets the
 * binary's exit status on that thread.
 */
public class FFmpeg {
    static final String BINARY = "/usr/bin/ffmpeg";

    private static final AtomicLong executionIds = new AtomicLong(3000);

    public static long executeAsync(String command, ExecuteCallback executeCallback) {
        return executeAsync(parseArguments(command), executeCallback);
    }

    public static long executeAsync(String[] arguments, ExecuteCallback executeCallback) {
        long executionId = executionIds.incrementAndGet();
        Thread thread = new Thread(() -> executeCallback.apply(executionId, execute(arguments)), "mobile-ffmpeg-" + executionId);
        thread.start();
        return executionId;
    }

    private static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add(BINARY);
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Log.d(Config.TAG, line);
                }
            }
            return process.waitFor();
        } catch (IOException e) {
            // Unlike the library, which runs ffmpeg inside the app's own process, this depends on
            // an external binary; when the binary cannot be started, the error is logged and the
            // callback gets status 1.
            Log.e(Config.TAG, "Cannot run " + BINARY, e);
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return Config.RETURN_CODE_CANCEL;
        }
    }

    /** Splits a command at spaces; text in single or double quotes stays one argument. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) {
                    arguments.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }
}
