// Stands in for ExoPlayer's ExoPlaybackException: the error a failed playback reports.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    ExoPlaybackException(String message) {
        super(message);
    }
}
