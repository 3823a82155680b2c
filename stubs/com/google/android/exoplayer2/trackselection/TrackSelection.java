// Stands in for ExoPlayer's TrackSelection (2.7 API); MediaPlayer picks the tracks.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    interface Factory {
    }
}
