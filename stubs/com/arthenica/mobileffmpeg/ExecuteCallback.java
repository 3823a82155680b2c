// Stands in for mobile-ffmpeg's ExecuteCallback: told the exit status of an asynchronous command.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
